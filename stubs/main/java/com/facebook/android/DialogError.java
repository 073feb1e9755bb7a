// Stand-in for the old Facebook Android SDK's DialogError: a dialog failure.
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	/**
	 * errorCode and failingUrl are dropped here, while the SDK's class keeps both.
	 */
	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
