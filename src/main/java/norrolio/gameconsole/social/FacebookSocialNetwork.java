/*
 * Wraps the Facebook Android SDK behind the SocialNetwork interface, keeping the access token, its
 * expiry and the fetched profile JSON in a FilePref store so a session outlives the process.
 * setAppId and setOwnerActivity must be called first; login, post and isLoggedIn throw
 * IllegalStateException without them. login and post queue blocking network work on one background
 * thread and hop to the activity's UI thread for SDK dialogs. FacebookAsyncResponseListener relays
 * outcomes to the caller, clearing the stored token on error codes 190 and 2500 and storing the
 * profile after login. The static getProfileInfo reads that stored profile back into a flat map
 * without an instance.
 */
package norrolio.gameconsole.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookSocialNetwork implements SocialNetwork {

	private Facebook mFb;
	private Activity mOwnerActivity;
	private final Context mContext;
	private final HashSet<String> mPermissions = new HashSet<String>();

	/**
	 * A single thread runs login and post tasks one at a time in submission order, so their
	 * blocking requests never run on the caller's thread.
	 */
	private final Executor mBackgroundExecutor = Executors
			.newSingleThreadExecutor();

	private final FilePref mPref;

	private static final String PREF_NAME = "norrolio.common.social.FacebookSocialNetwork";
	private static final String PREF_KEY_TOKEN = "norrolio.common.social.FacebookSocialNetwork.Token";
	private static final String PREF_KEY_ACCESSEXPIRES = "norrolio.common.social.FacebookSocialNetwork.AccessExpires";
	private static final String PREF_KEY_VERSION = "norrolio.common.social.FacebookSocialNetwork.Version";
	private static final String PREF_KEY_PROFILE_INFO = "norrolio.common.social.FacebookSocialNetwork.ProfileInfoJson";

	/**
	 * Compared with the value stored under PREF_KEY_VERSION; raising it makes the next
	 * construction wipe the stored token once.
	 */
	private static final int IMPL_VERSION = 1;

	@Inject
	public FacebookSocialNetwork(Context context) {
		mContext = context;
		mPref = new FilePref(context, PREF_NAME);

		// -1 means nothing stored yet, so the version is only recorded. Example: stored 0 with
		// IMPL_VERSION 1 resets the token and stores 1; stored 1 does nothing.
		int currentImplVer = mPref.getInt(PREF_KEY_VERSION, -1);

		if (currentImplVer == -1) // first time
		{
			mPref.edit().putInt(PREF_KEY_VERSION, IMPL_VERSION).commit();
		} else if (IMPL_VERSION > currentImplVer) {
			// cleanup current saved data to ensure we don't get stuck with
			// prevously saved invalid cookies/tokens
			if (Ln.isDebugEnabled()) {
				Ln.d(
						"Detected newer impl ver (current from prefs: %d, new ver: %d), reseting token...",
						currentImplVer, IMPL_VERSION);
			}
			// "INVALID_TOKEN" is the sentinel login checks for, so the next login reauthorizes
			// instead of restoring a token.
			persistTokenAndExpiry("INVALID_TOKEN", 0);
			mPref.edit().putInt(PREF_KEY_VERSION, IMPL_VERSION).commit();
		}

		// These are the permissions passed to authorize when login has no valid session.
		addRequirePermissions();
	}

	private void addRequirePermissions() {
		mPermissions.add("publish_stream");
		mPermissions.add("user_likes");
		mPermissions.add("user_birthday");
		mPermissions.add("user_location");
		mPermissions.add("read_friendlists");
		mPermissions.add("email");
	}

	/**
	 * Adapts SDK dialog callbacks to the caller's listener, tagged with the action that started
	 * them so onComplete knows whether to store or clear the token.
	 */
	private class FacebookAsyncResponseListener implements Facebook.DialogListener {
		private final ListenableAction mAction;
		private final SocialNetworkAsyncResponseListener mListener;

		public FacebookAsyncResponseListener(
				SocialNetworkAsyncResponseListener listener,
				ListenableAction action) {
			mAction = action;
			mListener = listener;
		}

		@Override
		public void onFacebookError(FacebookError e) {
			// Codes 190 and 2500 are treated as an expired or invalid session: the stored token is
			// cleared so the next login reauthorizes, and the error is reported to the listener
			// without being logged as a failure.
			if (e.getErrorCode() == 190 || e.getErrorCode() == 2500) {
				persistTokenAndExpiry("INVALID_TOKEN", 0);
			}

			mListener.onError(new SocialNetworkError(e.getMessage(), e
					.getErrorCode()));

			if (!(e.getErrorCode() == 190 || e.getErrorCode() == 2500)) {
				Ln.e(e,
						"Facebook error (action = %s, error code = %d)!",
						mAction, e.getErrorCode());
			}
		}

		@Override
		public void onError(DialogError e) {
			// DialogError carries no error code, so 0 is reported.
			mListener
					.onError(new SocialNetworkError(e.getMessage(), 0));

			Ln.e(e, "Facebook general error (action = %s)!", mAction);
		}

		@Override
		public void onCancel() {
			if (Ln.isDebugEnabled()) {
				Ln.d("Facebook onCancel (action = %s)", mAction);
			}

			mListener.onCancel();
		}

		@Override
		public void onComplete(final Bundle values) {
			// After login the SDK's current token is persisted, and the profile is fetched on the
			// background thread. The listener's onComplete below runs without waiting for that
			// fetch, so getProfileInfo may briefly return older data or "NA" values; fetch
			// failures are only logged.
			if (ListenableAction.Login.equals(mAction)) {
				persistTokenAndExpiry(mFb.getAccessToken(),
						mFb.getAccessExpires());

				mBackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							Bundle meParams = new Bundle();
							meParams.putString(
									"fields",
									"gender,birthday,location,languages,locale,timezone,location,first_name,last_name,email");
							String meJson = mFb.request("me", meParams);
							mPref.edit()
									.putString(PREF_KEY_PROFILE_INFO, meJson)
									.commit();
							if (Ln.isDebugEnabled()) {
								Ln.d(meJson);
							}
						} catch (Exception e) {
							Ln.e(
									e,
									"Facebook error when trying to get info about self (action = %s)!",
									mAction);
						}
					}
				});
			} else if (ListenableAction.Logout.equals(mAction)) {
				persistTokenAndExpiry("INVALID_TOKEN", 0);
			}

			if (Ln.isDebugEnabled()) {
				Ln.d("Facebook onComplete (action = %s)", mAction);
			}
			mListener.onComplete();
		}
	}

	private enum ListenableAction {
		Login, Logout, Post
	}

	@Override
	public void setAppId(String appId) {
		mFb = new Facebook(appId);
	}

	@Override
	public void setOwnerActivity(Activity ownerActivity) {
		mOwnerActivity = ownerActivity;
	}

	@Override
	public void login(final SocialNetworkAsyncResponseListener listener) {
		if (mFb == null) {
			throw new IllegalStateException(
					"You must call setAppId() prior to using login()");
		}

		if (mOwnerActivity == null) {
			throw new IllegalStateException(
					"You must call setOwnerActivity() prior to using login()");
		}

		// A stored token is loaded into the SDK before validation; the "INVALID_TOKEN" default
		// covers both never stored and cleared.
		final String token = mPref.getString(PREF_KEY_TOKEN,
				"INVALID_TOKEN");
		final long expires = mPref.getLong(PREF_KEY_ACCESSEXPIRES, 0);
		if (!"INVALID_TOKEN".equals(token)) {
			mFb.setAccessExpires(expires);
			mFb.setAccessToken(token);

			if (Ln.isDebugEnabled()) {
				Ln.d("Facebook Login Got session token from persistent storage, token expiry: %s",
						new Date(expires));
			}
		} else {
			if (Ln.isDebugEnabled()) {
				Ln.d("Token is no longer valid token expiry: %s", new Date(
						expires));
			}
		}

		// Runs on the background thread because isSessionValid makes a blocking network request.
		mBackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final FacebookAsyncResponseListener facebookListener = new FacebookAsyncResponseListener(
						listener, ListenableAction.Login);
				// Without a valid session the SDK is logged out first, with errors ignored, then
				// authorize is started on the UI thread since it opens a dialog or activity. With
				// a valid session onComplete is called directly here, so the caller's callback
				// runs on the background thread and the token and profile are stored again.
				if (!isSessionValid()) {
					try {
						mFb.logout(mOwnerActivity);
					} catch (Exception e) {
						if (Ln.isDebugEnabled())
							Ln.d("logout: " + e);
					}
					// authorize takes a String array, so the permission set is copied into one of
					// exactly its size.
					final String[] permissions = new String[mPermissions.size()];
					mPermissions.toArray(permissions);
					mOwnerActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mFb.authorize(mOwnerActivity, permissions,
									facebookListener);
						}
					});
				} else {
					facebookListener.onComplete(null);
				}
			}
		});
	}

	@Override
	@SuppressWarnings("deprecation")
	public void post(final HashMap<String, String> postParams,
			final SocialNetworkAsyncResponseListener listener,
			final boolean useDialog) {
		if (mFb == null) {
			throw new IllegalStateException(
					"You must call setAppId() prior to using post()");
		}

		if (mOwnerActivity == null) {
			throw new IllegalStateException(
					"You must call setOwnerActivity() prior to using post()");
		}

		// The four keys "message", "name", "picture" and "link" are all required; a missing one
		// throws IllegalArgumentException on the caller's thread before anything is queued.
		final String postText = postParams
				.get("message");
		if (postText == null) {
			throw new IllegalArgumentException(
					"You must supply POST_PARAM_MESSAGE!");
		}

		final String urlText = postParams
				.get("name");
		if (urlText == null) {
			throw new IllegalArgumentException(
					"You must supply POST_PARAM_URL_TEXT!");
		}

		final String postImageUrl = postParams
				.get("picture");
		if (postImageUrl == null) {
			throw new IllegalArgumentException(
					"You must supply POST_PARAM_IMAGE_URL!");
		}

		final String postUrl = postParams.get("link");
		if (postUrl == null) {
			throw new IllegalArgumentException("You must supply POST_PARAM_URL!");
		}

		mBackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				final FacebookAsyncResponseListener postListener = new FacebookAsyncResponseListener(
						listener, ListenableAction.Post);

				// An invalid session is reported as a FacebookError with code 190, which also
				// makes the listener clear the stored token.
				if (isSessionValid() == false) {
					postListener.onFacebookError(new FacebookError(
							"Token is invalid",
							"appco-token-invalid", 190));
				} else {
					// Post fields: "message" is sent as "description", and the token and expiry
					// travel with the request.
					final Bundle params = new Bundle();

					params.putString("access_token", mFb.getAccessToken());
					params.putString("expires_in",
							String.valueOf(mFb.getAccessExpires()));
					params.putString("name", urlText);
					params.putString("link", postUrl);
					params.putString("picture", postImageUrl);
					params.putString("description", postText);

					try {
						// Without a dialog the feed is posted directly from this background
						// thread, and success is recognised by an "id" in the JSON reply; with a
						// dialog the SDK shows "stream.publish" on the UI thread and calls the
						// listener itself.
						if (useDialog == false) {
							String response = mFb.request("me/feed", params,
									"POST");

							if (Ln.isDebugEnabled()) {
								Ln.d("Facebook post response: %s", response);
							}

							try {
								if (Util.parseJson(response).has("id")) {
									postListener.onComplete(null);
								}
							} catch (JSONException e) {
								Ln.e(e, "Unable to parse response json");
								postListener
										.onFacebookError(new FacebookError(
												"Unable to parse response json",
												"appco-error",
												0));
							}
						} else {
							mOwnerActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									mFb.dialog(mOwnerActivity,
											"stream.publish", params,
											postListener);
								}
							});
						}

					} catch (FacebookError e) {
						// SDK errors keep their own code, so 190 or 2500 still clear the stored
						// token.
						postListener.onFacebookError(e);
						Ln.e(e, "Facebook post exception");
					} catch (FileNotFoundException e) {
						// I/O failures are wrapped with code 0, so the stored token is kept.
						postListener
								.onFacebookError(new FacebookError(
										"Post failed: " + e.getMessage(),
										"appco-error",
										0));
						Ln.e(e, "Facebook post exception");
					} catch (MalformedURLException e) {
						postListener
								.onFacebookError(new FacebookError(
										"Post failed: " + e.getMessage(),
										"appco-error",
										0));
						Ln.e(e, "Facebook post exception");
					} catch (IOException e) {
						postListener
								.onFacebookError(new FacebookError(
										"Post failed: " + e.getMessage(),
										"appco-error",
										0));
						Ln.e(e, "Facebook post exception");
					}
				}
			}
		});
	}

	/**
	 * Checks the token with a blocking "me" request asking only for "installed"; any reply that
	 * parses counts as valid. A FacebookError with code 190 or 2500 is an expected invalid
	 * session, and any other failure, including no network, also returns false. Call it only off
	 * the UI thread.
	 */
	private boolean isSessionValid() {
		if (mFb == null) {
			throw new IllegalStateException(
					"You must call setAppId() prior to using isSessionValid()");
		}

		Bundle params = new Bundle();
		params.putString("fields", "installed");
		try {
			String response = mFb.request("me", params);
			Util.parseJson(response);
			return true;
		} catch (FacebookError e) {
			if (e.getErrorCode() == 190 || e.getErrorCode() == 2500) {
				if (Ln.isDebugEnabled()) {
					Ln.d("Facebook session is not valid.");
				}
			} else {
				Ln.e(e, "error validating session");
			}
			return false;
		} catch (Exception e) {
			Ln.e(e, "error validating session");
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mFb == null) {
			throw new IllegalStateException(
					"You must call setAppId() prior to using onActivityResult()");
		}

		// Hands the result of the authorize activity back to the SDK so it can finish login and
		// call the listener.
		mFb.authorizeCallback(requestCode, resultCode, data);
	}

	/**
	 * Token and expiry are written in one commit, so they are never stored out of step.
	 */
	private void persistTokenAndExpiry(String token, long expires) {
		mPref.edit().putLong(PREF_KEY_ACCESSEXPIRES, expires)
				.putString(PREF_KEY_TOKEN, token).commit();
	}

	@Override
	public boolean isLoggedIn() {
		if (mFb == null) {
			throw new IllegalStateException(
					"You must call setAppId() prior to using isLoggedIn()");
		}

		if (mOwnerActivity == null) {
			throw new IllegalStateException(
					"You must call setOwnerActivity() prior to using isLoggedIn()");
		}

		// Unlike isSessionValid this makes no request: it trusts the SDK's local token state and
		// adds a connectivity check.
		return mFb.isSessionValid() && AndroidUtils.isConnected(mOwnerActivity);
	}

	/**
	 * Parses the date in the default time zone and subtracts birth year from this year, minus one
	 * if this year's birthday is still ahead. Example: born June 15, and today is March 1 thirty
	 * years later, gives 30 - 1 = 29. An unparsable string returns 0.
	 */
	public static int getAge(String monthDayYear) {

		int age = 0;
		try {

			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
			java.util.Date birthday = formatter.parse(monthDayYear);

			GregorianCalendar today = new GregorianCalendar();
			GregorianCalendar bday = new GregorianCalendar();
			GregorianCalendar bdayThisYear = new GregorianCalendar();

			bday.setTime(birthday);
			bdayThisYear.setTime(birthday);
			bdayThisYear.set(Calendar.YEAR, today.get(Calendar.YEAR));

			age = today.get(Calendar.YEAR) - bday.get(Calendar.YEAR);

			if (today.getTimeInMillis() < bdayThisYear.getTimeInMillis())
				age--;
		} catch (ParseException e) {
			age = 0;
		}
		return age;
	}

	/**
	 * Same pattern as getAge but in UTC, so the result is milliseconds since the epoch at UTC
	 * midnight of the birthday; 0 means unparsable.
	 */
	private static long parseBirthday(String monthDayYear) {
		long timestamp = 0;
		try {

			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			java.util.Date birthday = formatter.parse(monthDayYear);
			timestamp = birthday.getTime();
		} catch (ParseException e) {
			// unparsable birthday leaves the timestamp at 0
		}
		return timestamp;
	}

	/**
	 * Opens its own FilePref on the same store name, so it works from any Context without an
	 * instance. The map always holds the same eleven keys, each "NA" unless found; with no stored
	 * profile all are "NA", and a JSON error keeps fields read before it.
	 */
	public static HashMap<String, String> getProfileInfo(Context context) {
		String gender = "NA";
		String age = "NA";
		String birthday = "NA";
		String language = "NA";
		String location = "NA";
		String locale = "NA";
		String timezone = "NA";
		String email = "NA";
		String fName = "NA";
		String lName = "NA";
		String facebookUserId = "NA";

		HashMap<String, String> map = new HashMap<String, String>();

		FilePref pref = new FilePref(context,
				PREF_NAME);

		String meJson = pref.getString(PREF_KEY_PROFILE_INFO, null);

		if (meJson != null) {

			if (Ln.isDebugEnabled()) {
				Ln.d("Profile json is: %s", meJson);
			}

			try {
				JSONObject o = new JSONObject(meJson);
				if (o.has("gender")) {
					gender = o.getString("gender");
				}
				if (o.has("birthday")) {
					String jsonBirthday = o.getString("birthday");
					int intAge = getAge(jsonBirthday);
					// 0 from getAge signals a parse failure, so age stays "NA".
					if (intAge != 0) {
						age = String.valueOf(intAge);
					}
					long birthdayTimestamp = parseBirthday(jsonBirthday);
					if (birthdayTimestamp != 0) {
						birthday = String.valueOf(birthdayTimestamp);
					}
				}
				if (o.has("languages")) {
					// Only the first language's name is used.
					JSONArray languages = o.getJSONArray("languages");
					if (languages.length() > 0) {
						JSONObject langObj = languages.getJSONObject(0);
						if (langObj.has("name")) {
							language = langObj.getString("name");
						}
					}
				}
				if (o.has("location")) {
					location = o.getString("location");
				}
				if (o.has("locale")) {
					locale = o.getString("locale");
				}
				if (o.has("timezone")) {
					timezone = o.getString("timezone");
				}
				if (o.has("email")) {
					email = o.getString("email");
				}
				if (o.has("first_name")) {
					fName = o.getString("first_name");
				}
				if (o.has("last_name")) {
					lName = o.getString("last_name");
				}
				if (o.has("id")) {
					facebookUserId = o.getString("id");
				}
			} catch (JSONException e) {
				Ln.e("failed parsing meJson!", e);
			}
		}
		map.put("age", age);
		map.put("birthday", birthday);
		map.put("gender", gender);
		map.put("language", language);
		map.put("locale", locale);
		map.put("location", location);
		map.put("timezone", timezone);
		map.put("email", email);
		map.put("fName", fName);
		map.put("lName", lName);
		map.put("userId", facebookUserId);

		return map;
	}

}
