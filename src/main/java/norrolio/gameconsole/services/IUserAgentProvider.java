package norrolio.gameconsole.services;

/**
 * The User-Agent header the console's HTTP requests send.
 */
public interface IUserAgentProvider {

	String getUserAgent();
}
