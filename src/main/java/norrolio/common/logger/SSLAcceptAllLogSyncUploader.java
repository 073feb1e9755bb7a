/*
 * Sends a log file as the body of an HTTP POST and reports whether the server took it. Each call
 * builds its own DefaultHttpClient with 30 second connect and read timeouts. It shuts that
 * client's connection manager down when done, so no connection outlives the call.
 */
package norrolio.common.logger;

import android.app.Application;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.File;

import norrolio.common.utils.L;

/**
 * POSTs the shippable log file to the configured URL. The connection is a plain one: certificates
 * are checked as usual.
 */
public class SSLAcceptAllLogSyncUploader implements ISyncLogUploader {

	private static final int TIMEOUT_MS = 30 * 1000;

	private final Application mApp;
	private final String mUrl;

	public SSLAcceptAllLogSyncUploader(Application app, String url) {
		mApp = app;
		mUrl = url;
	}

	@Override
	public boolean upload(File file) {
		// No URL, or no file on disk, returns false without sending anything.
		if (mUrl == null || file == null || !file.exists()) {
			return false;
		}
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
		HttpClient client = new DefaultHttpClient(params);
		try {
			HttpPost post = new HttpPost(mUrl);
			post.setEntity(new FileEntity(file, "text/plain; charset=utf-8"));
			HttpResponse response = client.execute(post);
			int status = response.getStatusLine().getStatusCode();
			// The response body is read to its end before the connection is released.
			EntityUtils.consume(response.getEntity());
			if (L.isEnabled()) {
				L.d("upload() %s answered %d", mUrl, status);
			}
			// Only a 2xx status counts as taken; any exception, timeouts included, gives false.
			return status >= 200 && status < 300;
		} catch (Exception e) {
			if (L.isEnabled()) {
				L.e(e, "upload() to %s failed", mUrl);
			}
			return false;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
