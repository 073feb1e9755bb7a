// Stand-in for the old Facebook Android SDK's FacebookError: an error with a type and a code.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int mErrorCode;

	public FacebookError(String message, String type, int code) {
		super(message);
		mErrorCode = code;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
