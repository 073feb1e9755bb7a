/*
 * Fetches the game notifications JSON, passes it to the manager and stores the server's clock as
 * the manager's new JSON timestamp. sync needs both setters called first and reports false
 * otherwise.
 */
package norrolio.common.services.notifications;

import norrolio.common.services.sync.SyncAdapter;
import norrolio.common.utils.Countdown;
import norrolio.common.utils.HttpUtils;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;

/**
 * Downloads the game notifications json and hands it to the manager, which shows what is due.
 */
public class GameNotificationsSyncAdapter implements SyncAdapter {

	private GameNotificationsManager mManager;
	private String mUrl;

	@Inject
	public GameNotificationsSyncAdapter() {
	}

	public void setManager(GameNotificationsManager manager) {
		mManager = manager;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	@Override
	public boolean sync(Countdown timeout) {
		if (mManager == null || mUrl == null) {
			if (L.isEnabled()) L.w("GameNotificationsSyncAdapter: no manager or url, nothing to sync.");
			return false;
		}
		// The manager's last stored server time goes out as the timestamp query parameter, joined
		// with '&' when the URL already has a '?'.
		final String url = HttpUtils.addQueryParam(mUrl, "timestamp", Long.toString(mManager.getJsonTimestamp()));
		final HttpUtils.HttpDownloadResult<String> result = HttpUtils.downloadDataAsString(url, null,
				HttpUtils.HttpRequestType.GET, null, null, null, null, (int) timeout.remaining());
		if (result == null || result.getResult() == null) {
			if (L.isEnabled()) L.e("GameNotificationsSyncAdapter: download of %s failed.", url);
			return false;
		}
		// When the manager rejects the text, the timestamp is not advanced, so the next sync asks
		// again with the old one.
		if (!mManager.setJson(result.getResult())) {
			return false;
		}
		mManager.setJsonTimestamp(result.getServerCurrentTimestamp());
		return true;
	}

	@Override
	public String getAdapterName() {
		return "game-notifications";
	}

	@Override
	public boolean isForActiveUsersOnly() {
		return false;
	}
}
