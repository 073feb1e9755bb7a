/*
 * Backs the mission wall list. It holds a copy of the wall entries and builds each row from the
 * entry's mission, choosing texts, colours and icons by whether the mission is completed. Icons
 * are fetched through an optional provider factory while each row is bound. With no factory, with
 * no data, or on an IOException, the row shows the empty picture.
 */
package norrolio.gameconsole.views.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import norrolio.common.utils.Ln;
import norrolio.gameconsole.controllers.AbstractMissionWallController.MissionWallEntry;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.services.ImageCache;

import dalrodex.norrolio.gameconsole.com.R;

/**
 * Rows of the mission wall (mw_custom_row_view): icon, title, description, XP and coins; a
 * completed mission is greyed and marked.
 */
public class MissionWallAdapter extends BaseAdapter {

	/**
	 * Hands out the icon data of a mission.
	 */
	public interface MissionIconProviderFactory {
		/**
		 * getView asks for a provider once for every row it binds; this adapter keeps no cache.
		 */
		ImageCache.ImageDataProvider getMissionIconProvider(Mission mission);
	}

	private final Context mContext;
	/**
	 * Starts empty, so the list can be attached before any entries arrive.
	 */
	private List<MissionWallEntry> mEntries = new ArrayList<MissionWallEntry>();
	private MissionIconProviderFactory mIconProviderFactory;

	public MissionWallAdapter(Context context) {
		mContext = context;
	}

	public void setEntries(Collection<MissionWallEntry> entries) {
		// Copies the collection, so the caller's later changes do not reach the list until
		// setEntries is called again. notifyDataSetChanged then makes the list rebind its rows.
		mEntries = new ArrayList<MissionWallEntry>(entries);
		notifyDataSetChanged();
	}

	public void setIconProviderFactory(MissionIconProviderFactory iconProviderFactory) {
		mIconProviderFactory = iconProviderFactory;
	}

	@Override
	public int getCount() {
		return mEntries.size();
	}

	@Override
	public MissionWallEntry getItem(int position) {
		return mEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the mission ID as the row id, so ids stay tied to missions when the sort order
		// changes.
		return mEntries.get(position).getMission().getID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Each field and icon below is set on every call, so
		// nothing from the previous mission remains.
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(parent.getContext()).inflate(R.layout.mw_custom_row_view, parent, false);
		}
		Mission mission = getItem(position).getMission();
		boolean completed = mission.isCompleted();

		TextView title = (TextView) row.findViewById(R.id.MissionTitleTextView);
		title.setText(mission.getTitle());
		title.setTextColor(mContext.getResources().getColorStateList(
				completed ? R.drawable.mw_item_text_color_completed : R.drawable.mw_item_text_color));
		TextView description = (TextView) row.findViewById(R.id.MissionDescriptionTextView);
		// A completed mission shows its after-text; any other mission shows its before-text.
		description.setText(completed ? mission.getAfterDesc() : mission.getBeforeDesc());
		description.setTextColor(mContext.getResources().getColorStateList(
				completed ? R.drawable.mw_item_description_text_color_completed : R.drawable.mw_item_description_text_color));
		((TextView) row.findViewById(R.id.MissionWallXpValue)).setText(String.valueOf(mission.getXp()));
		((TextView) row.findViewById(R.id.MissionWallCoinValue)).setText(String.valueOf(mission.getCoins()));
		((ImageView) row.findViewById(R.id.mission_entity_xp_icon)).setImageResource(
				completed ? R.drawable.xp_icon_gray : R.drawable.xp_icon);
		((ImageView) row.findViewById(R.id.mission_entity_coin_icon)).setImageResource(
				completed ? R.drawable.coin_icon_gray : R.drawable.coin_icon);
		row.findViewById(R.id.mw_completed_imageView).setVisibility(completed ? View.VISIBLE : View.GONE);

		ImageView icon = (ImageView) row.findViewById(R.id.MissionWallImageView);
		Bitmap bitmap = null;
		if (mIconProviderFactory != null) {
			try {
				// The icon is read while the row is being bound, so a slow provider delays that
				// row. An IOException is logged and the row falls back to the empty picture.
				byte[] data = mIconProviderFactory.getMissionIconProvider(mission).getImageData();
				if (data != null) {
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				}
			} catch (IOException e) {
				Ln.w("No icon for mission %s: %s", mission.getTitle(), e);
			}
		}
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		} else {
			icon.setImageResource(R.drawable.empty_picture);
		}
		return row;
	}
}
