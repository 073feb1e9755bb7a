package norrolio.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

public class UserAgentStringGetter {
	private static String mUserAgentString = null;
	private static Context mContext = null;
	
	public static void setup(Context context) {		
		// Once a user agent has been found, later calls are ignored and a non-application context
		// is not rejected.
		if (mUserAgentString == null) {
			if (!(context instanceof Application)) {
				throw new RuntimeException("Context must be an application context!");
			}
			
			mContext = context;
		}
	}
	
	public static String get() {
		// Get is allowed without setup only after a user agent has already been cached.
		if (mUserAgentString == null && mContext == null) {
			throw new RuntimeException("Attempted to user UserAgentGetter.get() prior to running UserAgentGetter.setup()");
		}
		
		if (mUserAgentString == null) {
			synchronized (UserAgentStringGetter.class)
			{
				if (mUserAgentString == null)
				{
					try {
						Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
						constructor.setAccessible(true);
						
						try {
							// The WebSettings constructor is reached through reflection with a
							// null WebView; any failure falls through to building a real WebView
							// below.
							WebSettings settings = constructor.newInstance(mContext, null);
							mUserAgentString = settings.getUserAgentString();
						} finally {
							constructor.setAccessible(false);
						}
					} catch (Exception e) {
						Handler handler = new Handler(mContext.getMainLooper());
						final Context context = mContext;

						// A WebView must be built on the main thread, so other threads post the
						// work there and wait on the class lock, releasing it, until it has run.
						if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									synchronized (UserAgentStringGetter.class) {
										if (mUserAgentString == null) {
											String userAgentString = new WebView(context).getSettings().getUserAgentString();
											
											mUserAgentString = userAgentString;
										}
										
										UserAgentStringGetter.class.notifyAll();
									}
								}
							});

							try {
								// An interrupted wait is ignored, so this may return
								// null; the next call will try again.
								while (mUserAgentString == null) {
									UserAgentStringGetter.class.wait();
								}
							} catch (InterruptedException e1) {
							} 
						} else {							
						    String userAgentString = new WebView(mContext).getSettings().getUserAgentString();
						    mUserAgentString = userAgentString;
						}						
					}
				}
			}
			
			// The context is only released after success, which lets a failed attempt be retried.
			if (mUserAgentString != null) {
				mContext = null;
			}
		}
		
		return mUserAgentString;
	}
}
