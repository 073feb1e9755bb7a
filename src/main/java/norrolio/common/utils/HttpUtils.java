package norrolio.common.utils;

import android.net.Uri;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.DateUtils;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.util.Date;
import java.util.Map;

/**
 * GET/POST helpers. A download returns null on any failure; a 304 answer to an ETag gives a result
 * that is not modified and has no body.
 */
public class HttpUtils {

	public enum HttpRequestType {GET, POST}

	public static class HttpDownloadResult<T> {
		private final T mResult;
		private final long mServerCurrentTimestamp;
		private final String mEtag;
		private final boolean mModified;

		HttpDownloadResult(T result, long serverCurrentTimestamp, String etag, boolean modified) {
			mResult = result;
			mServerCurrentTimestamp = serverCurrentTimestamp;
			mEtag = etag;
			mModified = modified;
		}

		public T getResult() {
			return mResult;
		}

		/** The server's clock (its Date header) in ms since the epoch, 0 when it sent none. */
		public long getServerCurrentTimestamp() {
			return mServerCurrentTimestamp;
		}

		public String getEtag() {
			return mEtag;
		}

		public boolean isModified() {
			return mModified;
		}
	}

	/**
	 * @param client null to use a client of its own with timeoutMs
	 * @param etag sent as If-None-Match when not null
	 * @param headers extra request headers, may be null
	 * @param contentType the POST body's type, null for JSON
	 */
	public static HttpDownloadResult<String> downloadDataAsString(String url, IHttpClient client, HttpRequestType type,
			String etag, Map<String, String> headers, String contentType, String postBody, int timeoutMs) {
		HttpDownloadResult<HttpEntity> entity = downloadEntity(url, client, type, etag, headers, contentType, postBody, timeoutMs);
		if (entity == null) {
			return null;
		}
		String body = null;
		try {
			if (entity.getResult() != null) {
				// A 304 result has no entity, so its body stays null.
				body = EntityUtils.toString(entity.getResult(), "UTF-8");
			}
		} catch (Exception e) {
			Ln.e(e, "downloadDataAsString() cannot read the answer of %s", url);
			return null;
		}
		return new HttpDownloadResult<String>(body, entity.getServerCurrentTimestamp(), entity.getEtag(), entity.isModified());
	}

	/** The answer's body is read in full before it returns, so it stays readable. */
	public static HttpDownloadResult<HttpEntity> downloadEntity(String url, IHttpClient client, HttpRequestType type,
			String etag, Map<String, String> headers, String contentType, String postBody, int timeoutMs) {
		// Only a client made here is shut down in the finally block; a client that was passed in
		// belongs to the caller.
		HttpClient httpClient = client != null ? client : newClient(timeoutMs);
		try {
			HttpRequestBase request;
			if (type == HttpRequestType.POST) {
				HttpPost post = new HttpPost(url);
				if (postBody != null) {
					StringEntity body = new StringEntity(postBody, "UTF-8");
					body.setContentType(contentType != null ? contentType : "application/json; charset=utf-8");
					post.setEntity(body);
				}
				request = post;
			} else {
				request = new HttpGet(url);
			}
			if (etag != null) {
				request.setHeader("If-None-Match", etag);
			}
			// These headers are set last, so one named If-None-Match replaces the etag header set
			// above.
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					request.setHeader(header.getKey(), header.getValue());
				}
			}
			HttpResponse response = httpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			long serverTime = serverTime(response);
			Header etagHeader = response.getFirstHeader("ETag");
			String newEtag = etagHeader != null ? etagHeader.getValue() : null;
			HttpEntity entity = response.getEntity();
			if (status == HttpStatus.SC_NOT_MODIFIED) {
				EntityUtils.consume(entity);
				// The sent etag is kept when the server sends no new one.
				return new HttpDownloadResult<HttpEntity>(null, serverTime, newEtag != null ? newEtag : etag, false);
			}
			if (status < 200 || status >= 300) {
				Ln.w("download() %s answered %d", url, status);
				// The body is consumed to release the connection.
				EntityUtils.consume(entity);
				return null;
			}
			// The body is buffered into memory so it can still be read after the connection
			// manager shuts down in the finally block.
			HttpEntity buffered = entity != null ? new BufferedHttpEntity(entity) : null;
			EntityUtils.consume(entity);
			return new HttpDownloadResult<HttpEntity>(buffered, serverTime, newEtag, true);
		} catch (Exception e) {
			Ln.w("download() %s failed: %s", url, e);
			return null;
		} finally {
			if (client == null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Asks (HEAD with If-Modified-Since) whether the resource changed after since (ms). Only a 304
	 * or a Last-Modified not after since say no; when the server cannot be asked it says yes, so
	 * the download itself decides.
	 */
	public static boolean serverHasFreshData(String url, long since, int timeoutMs) {
		// DateUtils here is Apache's HTTP date class from the imports, not norrolio's DateUtils.
		HttpClient httpClient = newClient(timeoutMs);
		try {
			HttpHead head = new HttpHead(url);
			// HTTP dates have whole-second precision, so the milliseconds of since are lost.
			head.setHeader("If-Modified-Since", DateUtils.formatDate(new Date(since)));
			HttpResponse response = httpClient.execute(head);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_MODIFIED) {
				return false;
			}
			Header lastModified = response.getFirstHeader("Last-Modified");
			if (lastModified != null) {
				Date date = DateUtils.parseDate(lastModified.getValue());
				if (date != null && date.getTime() <= since) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			Ln.w("serverHasFreshData() %s failed: %s", url, e);
			return true;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}

	public static String addQueryParam(String url, String name, String value) {
		return url + (url.indexOf('?') < 0 ? '?' : '&') + Uri.encode(name) + '=' + Uri.encode(value);
	}

	/** Makes the URL unique so no cache on the way answers it. */
	public static String dontCacheUrl(String url) {
		return addQueryParam(url, "nocache", Long.toString(System.currentTimeMillis()));
	}

	private static long serverTime(HttpResponse response) {
		Header dateHeader = response.getFirstHeader("Date");
		if (dateHeader != null) {
			Date date = DateUtils.parseDate(dateHeader.getValue());
			if (date != null) {
				return date.getTime();
			}
		}
		// This is 0 when the Date header is missing or cannot be parsed.
		return 0;
	}

	private static HttpClient newClient(int timeoutMs) {
		HttpParams params = new BasicHttpParams();
		// The connect and read timeouts each apply on their own, so a request may take longer than
		// timeoutMs in total.
		HttpConnectionParams.setConnectionTimeout(params, timeoutMs);
		HttpConnectionParams.setSoTimeout(params, timeoutMs);
		return new DefaultHttpClient(params);
	}
}
