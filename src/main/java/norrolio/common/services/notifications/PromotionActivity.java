/*
 * Shows one promotion page full screen in a WebView.
 */
package norrolio.common.services.notifications;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the promotion page whose URL comes in the "url.extra" extra.
 */
public class PromotionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String url = getIntent().getStringExtra("url.extra");
		// Without a URL the activity closes at once and shows nothing.
		if (url == null) {
			finish();
			return;
		}
		WebView webView = new WebView(this);
		// A plain WebViewClient keeps followed links inside this WebView.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(url);
	}
}
