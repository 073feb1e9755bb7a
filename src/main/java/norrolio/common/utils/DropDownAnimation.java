/*
 * Animates a view's layout height between zero and a dimension's pixel size, showing it before
 * opening and hiding it after closing.
 */
package norrolio.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a view downwards to the height of a dimension resource (up), or closes it upwards to nothing
 * and then hides it.
 */
public class DropDownAnimation extends Animation {

	private final View mView;
	private final boolean mUp;
	private final int mFullHeight;

	public DropDownAnimation(View view, boolean up, int dimenRes) {
		mView = view;
		mUp = up;
		mFullHeight = view.getResources().getDimensionPixelSize(dimenRes);
		setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Made visible first so the view is drawn while it grows from zero height.
				if (mUp) {
					mView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!mUp) {
					mView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// At interpolated time 0.25 the height is 25% of the full height when opening and 75% when
		// closing.
		float open = mUp ? interpolatedTime : 1f - interpolatedTime;
		ViewGroup.LayoutParams params = mView.getLayoutParams();
		// Without layout params there is no height to set, so that frame changes nothing.
		if (params != null) {
			params.height = (int) (mFullHeight * open);
			mView.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
