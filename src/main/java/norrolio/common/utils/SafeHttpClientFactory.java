/*
 * Builds a new SafeHttpClient for each requested timeout. Each client gets the connectivity
 * monitor and user agent provider that MoDi injected into the factory, so every client from one
 * factory shares those two services.
 */
package norrolio.common.utils;

import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.services.IUserAgentProvider;

public class SafeHttpClientFactory implements IHttpClientFactory {

	private final IConnectivityMonitor mConnectivityMonitor;
	private final IUserAgentProvider mUserAgentProvider;

	@Inject
	public SafeHttpClientFactory(IConnectivityMonitor connectivityMonitor, IUserAgentProvider userAgentProvider) {
		mConnectivityMonitor = connectivityMonitor;
		mUserAgentProvider = userAgentProvider;
	}

	@Override
	public IHttpClient create(int timeoutMs) {
		return new SafeHttpClient(mConnectivityMonitor, mUserAgentProvider, timeoutMs);
	}
}
