// Stand-in for the stand-alone game console app (package dalrodex.norrolio.gameconsole.com, a
// separate app, not part of this project) as the SDK's migration finds it on a device: the
// installed package, its bound social service (coin balance, badges) and its two content
// providers (player stats; persistent shared cloud values, which it stores).
package stubs.console;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.IBinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norrolio.gameconsole.services.IGameSocialServiceAndroid;
import norrolio.gameconsole.services.ParcelableFloatResult;

import org.robolectric.Robolectric;

public final class StandaloneConsole {

	public static final String PACKAGE = "dalrodex.norrolio.gameconsole.com";

	private static int sXp;
	private static final Map<String, Float> sSharedCloud = new HashMap<String, Float>();

	private StandaloneConsole() {
	}

	/** Installs the old console holding this player's data. */
	public static void install(Application app, int versionCode, int xp, final int coins, String... unlockedBadges) {
		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(info);

		sXp = xp;
		sSharedCloud.clear();
		final List<String> badges = Arrays.asList(unlockedBadges);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(PACKAGE, "norrolio.gameconsole.services.impl.SocialService"),
				new IGameSocialServiceAndroid.Stub() {
					public IBinder asBinder() {
						return this;
					}

					public int queryCoinBalance() {
						return coins;
					}

					public boolean isBadgeUnlocked(String badgeId) {
						return badges.contains(badgeId);
					}

					public void setGameUID(String gameUid) {
					}

					public void unlockBadge(String badgeId) {
					}

					public boolean isBadgeEnabled(String badgeId) {
						return true;
					}

					public void submitScore(int score, int gameMode) {
					}

					public int getHighScore(int gameMode) {
						return 0;
					}

					public void onGameExit() {
					}

					public void earnCoins(int coinsAmount) {
					}

					public boolean spendCoins(int coinsAmount) {
						return false;
					}

					public ParcelableFloatResult getCloudVar(String key) {
						return null;
					}

					public void setCloudVar(String key, float value) {
					}

					public String getGameUidFromStartingIntent(Intent startingIntent) {
						return null;
					}
				});
		provide("norrolio.gameconsole.services.contentprovider.playerstats");
		provide("norrolio.gameconsole.services.contentprovider.persistent");
	}

	private static void provide(String authority) {
		ProviderInfo info = new ProviderInfo();
		info.authority = authority;
		Robolectric.buildContentProvider(Provider.class).create(info);
	}

	public static class Provider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.getAuthority().endsWith("playerstats")) {
				cursor.addRow(new Object[] {sXp});
			} else if (sSharedCloud.containsKey(uri.getLastPathSegment())) {
				cursor.addRow(new Object[] {sSharedCloud.get(uri.getLastPathSegment())});
			}
			return cursor;
		}

		@Override
		public int bulkInsert(Uri uri, ContentValues[] values) {
			for (ContentValues value : values) {
				sSharedCloud.put(value.getAsString("name"), value.getAsFloat("value"));
			}
			return values.length;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
