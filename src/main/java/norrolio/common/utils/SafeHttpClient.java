/*
 * Wraps an Apache DefaultHttpClient whose connection and socket timeouts and user agent are fixed
 * at construction. Every execute overload first calls failIfRoamingOrTimeout, which refuses the
 * request while the connectivity monitor reports roaming or when the timeout is not positive, and
 * then delegates to the wrapped client. Overloads that return an HttpResponse pass it through
 * verifyResponse, which logs a 404 with the request's URI or text and returns the response
 * unchanged. Overloads that take a ResponseHandler return the handler's result without that
 * logging. The connection manager, params and cookie store are the wrapped client's own, so
 * changes made through them apply to later requests.
 */
package norrolio.common.utils;

import java.io.IOException;

import norrolio.gameconsole.services.IConnectivityMonitor;
import norrolio.gameconsole.services.IUserAgentProvider;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * An IHttpClient implementation that uses DefaultHttpClient.
 */
public class SafeHttpClient implements IHttpClient {

    private final DefaultHttpClient mClient;
    private final IUserAgentProvider mUserAgentProvider;
    private final IConnectivityMonitor mMon;
    /**
     * Holds the same value given to the connection params and is read only by
     * failIfRoamingOrTimeout, before each request.
     */
    private int mTimeout;

    public SafeHttpClient(IConnectivityMonitor conMon, IUserAgentProvider userAgentProvider, int timeout) {
        mTimeout = timeout;
        mMon = conMon;

        mUserAgentProvider = userAgentProvider;
        // The user agent is read once, here, so later changes in the provider reach requests only
        // if the param is reset through getParams.
        String assignedUserAgent = mUserAgentProvider.getUserAgent();
        Ln.v("Got user agent from device: %s", assignedUserAgent);

        HttpParams params = new BasicHttpParams();
        // One value bounds both establishing the connection and waiting for data on the socket, in
        // milliseconds as HttpConnectionParams expects.
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpConnectionParams.setSoTimeout(params, timeout);

        mClient = new DefaultHttpClient(params);
        // Set on the client's own params after construction, so every request sent through this
        // client carries it.
        mClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, assignedUserAgent);
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        failIfRoamingOrTimeout();
        HttpResponse resp = mClient.execute(request);
        // The full request URI is used as the text that a 404 log line shows.
        return verifyResponse(resp, request.getURI().toString());
    }

    public HttpResponse execute(HttpUriRequest request, HttpContext context)
            throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        return verifyResponse(mClient.execute(request, context), request.getURI().toString());
    }

    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        // This request may hold only a path relative to target, so its own text is logged and the
        // host is not part of the log line.
        return verifyResponse(mClient.execute(target, request), request.toString());
    }

    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        // The handler consumes the response itself, so a 404 is not logged by verifyResponse on
        // this path.
        return mClient.execute(request, responseHandler);
    }

    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context)
            throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        return verifyResponse(mClient.execute(target, request, context), request.toString());
    }

    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler, HttpContext context)
            throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        return mClient.execute(request, responseHandler, context);
    }

    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        return mClient.execute(target, request, responseHandler);
    }

    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> responseHandler,
            HttpContext context) throws IOException, ClientProtocolException {
        failIfRoamingOrTimeout();
        return mClient.execute(target, request, responseHandler, context);
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return mClient.getConnectionManager();
    }

    @Override
    public HttpParams getParams() {
        return mClient.getParams();
    }

    /**
     * @throws RoamingException if device is roaming
     * @throws IOException if timeout is not positive
     */
    private void failIfRoamingOrTimeout() throws IOException {
        // Roaming is checked first, so when roaming and a non-positive timeout coincide, the
        // roaming error is the one thrown.
        if (mMon.isRoaming()) {
            throw new RoamingException("Cannot execute request while in roaming mode");
        } else if (mTimeout <= 0) {
            throw new IOException(
                    "Executing a request with timeout = 0 always times out");
        }
    }

    public CookieStore getCookieStore() {
        return mClient.getCookieStore();
    }

    /**
     * Logs attempts to access webpages which are not found
     *
     * @return response
     */
    private HttpResponse verifyResponse(HttpResponse response, String uri) {
        // A null response is passed through untouched; only status 404 is logged, and any other
        // status, such as 500, returns silently.
        if ((response != null) &&
                (response.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND)) {

            Ln.e("Page not found (404) for url %s", uri);
        }

        return response;
    }
}
