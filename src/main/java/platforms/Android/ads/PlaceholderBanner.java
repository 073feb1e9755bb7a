package platforms.Android.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The placeholder banner of the ad network stand-ins: a 320x50 dp solid rectangle with the word
 * "Ad" in white.
 */
final class PlaceholderBanner {
	private PlaceholderBanner() {
	}

	static View create(Activity activity, int color) {
		final float density = activity.getResources().getDisplayMetrics().density;
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setTextColor(Color.WHITE);
		banner.setGravity(Gravity.CENTER);
		banner.setBackgroundColor(color);
		// Converted to pixels and truncated. At density 1.5 the banner is 480x75 px.
		banner.setLayoutParams(new RelativeLayout.LayoutParams((int) (320 * density), (int) (50 * density)));
		return banner;
	}
}
