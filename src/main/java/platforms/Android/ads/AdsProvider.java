package platforms.Android.ads;

/**
 * A banner ad network as the game activity drives it: shown, hidden, and destroyed with the
 * activity. Calls come on the UI thread.
 */
public interface AdsProvider {
	public void show();

	public void hide();

	public void destroy();

	/**
	 * The listener receives onAdShown each time the banner shows.
	 */
	public void setListener(AdsReporter listener);
}
