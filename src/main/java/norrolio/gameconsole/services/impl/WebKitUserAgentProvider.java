/*
 * Supplies the device's user agent through UserAgentStringGetter, which the constructor sets up
 * with the context before any getUserAgent call on this instance.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;

import norrolio.common.utils.Inject;
import norrolio.common.utils.UserAgentStringGetter;
import norrolio.gameconsole.services.IUserAgentProvider;

/**
 * The WebKit user agent of the device, through UserAgentStringGetter.
 */
public class WebKitUserAgentProvider implements IUserAgentProvider {

	@Inject
	public WebKitUserAgentProvider(Context context) {
		UserAgentStringGetter.setup(context);
	}

	@Override
	public String getUserAgent() {
		return UserAgentStringGetter.get();
	}
}
