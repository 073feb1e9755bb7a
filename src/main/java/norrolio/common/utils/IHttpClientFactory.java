/*
 * Contract for building an IHttpClient whose timeout is given in milliseconds.
 */
package norrolio.common.utils;

public interface IHttpClientFactory {
	IHttpClient create(int timeoutMs);
}
