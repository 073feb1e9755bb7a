/*
 * Shows one card of the catalog grid; the grid reuses a card for different positions as it
 * scrolls. setApp fills the card from an app and its thumbnail bytes and restores the side stored
 * on the app. swipeFlipMode stores a new side on the app and shows it with a fade. The card keeps
 * its current position so that both Play buttons report the cell it shows now.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import norrolio.gameconsole.controllers.AppPresentation;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * One game card of the catalog grid (catalog_game): thumbnail, title and Play on the front, the
 * description on the flipped side.
 */
public class GameCatalogView extends FrameLayout {

	private final ConsoleGridView mGrid;
	private AppPresentation mApp;
	/**
	 * Updated on each setApp, so a recycled card's Play buttons activate the cell the card
	 * currently shows.
	 */
	private int mPosition;

	public GameCatalogView(Context context, ConsoleGridView grid) {
		super(context);
		mGrid = grid;
		LayoutInflater.from(context).inflate(R.layout.catalog_game, this, true);
		// The front and the flipped side share one handler, so both Play buttons act alike.
		View.OnClickListener play = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mGrid.activate(mPosition);
			}
		};
		findViewById(R.id.PlayBtn).setOnClickListener(play);
		findViewById(R.id.flipped_play_button).setOnClickListener(play);
	}

	void setApp(AppPresentation app, int position, byte[] thumbnail) {
		mApp = app;
		mPosition = position;
		// A null app only updates the stored app and position. The texts, image and shown side
		// stay as they were.
		if (app == null) {
			return;
		}
		((TextView) findViewById(R.id.txtGameTitle)).setText(app.getName());
		((TextView) findViewById(R.id.txtGameDescription)).setText(app.getDescription());
		// Boolean.TRUE.equals treats a null flag as false, for both the new badge here and the
		// flip side below.
		findViewById(R.id.btnNew).setVisibility(Boolean.TRUE.equals(app.isNew()) ? View.VISIBLE : View.GONE);
		Bitmap bitmap = (thumbnail != null) ? BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length) : null;
		ImageView thumbnailView = (ImageView) findViewById(R.id.ThumbnailView);
		if (bitmap != null) {
			thumbnailView.setImageBitmap(bitmap);
		} else {
			// Missing or undecodable bytes fall back to the empty picture, so a recycled card
			// never keeps another game's thumbnail.
			thumbnailView.setImageResource(R.drawable.empty_picture);
		}
		// No animation is used when rebinding; the card simply shows the side stored on the app.
		showFlipped(Boolean.TRUE.equals(app.isInFlippedMode()), false);
	}

	public AppPresentation getApp() {
		return mApp;
	}

	/**
	 * A left-to-right swipe shows the description, a right-to-left swipe the front again.
	 */
	public void swipeFlipMode(boolean leftToRight) {
		if (mApp != null) {
			// The side is stored on the app so that it survives when the card is recycled and
			// rebound.
			mApp.setFlippedMode(leftToRight);
		}
		showFlipped(leftToRight, true);
	}

	private void showFlipped(boolean flipped, boolean animate) {
		View front = findViewById(R.id.game_catalog_container);
		View back = findViewById(R.id.game_catalog_flipped);
		View shown = flipped ? back : front;
		View hidden = flipped ? front : back;
		// The fades run only when the side actually changes. A swipe toward the side already shown
		// just sets the visibility again.
		if (animate && shown.getVisibility() != View.VISIBLE) {
			shown.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation));
			hidden.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation));
		}
		shown.setVisibility(View.VISIBLE);
		hidden.setVisibility(View.GONE);
	}
}
