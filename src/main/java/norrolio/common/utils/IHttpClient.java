/*
 * Marker type for the app's HTTP clients; it adds nothing to Apache's HttpClient.
 */
package norrolio.common.utils;

import org.apache.http.client.HttpClient;

public interface IHttpClient extends HttpClient {
}
