/*
 * Hosts the game as its Android activity: onCreate hands startup to a background thread that
 * records launch and install data, sets up analytics, configuration, resources and the wake lock,
 * then builds the game view on the UI thread and resumes it. The Dalrodex SDK is started lazily by
 * polling getDalrodexInitStatus; the poll that sees init finished restores engine speed, resyncs
 * version info, loads cloud variables and opens any pending target page. Lifecycle callbacks and
 * window focus both drive pause and resume, and one flag ensures each acts once per transition.
 * Banner ads, overlays, catalog pages and shutdown are public methods that post their UI work to
 * the UI thread.
 */
package platforms.Android;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.tools.Configuration;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.Variables;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import norrolio.common.DalrodexSdk;
import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.logger.IRemoteLogger;
import norrolio.common.logger.RemoteLogger;
import norrolio.common.services.account.IAccountService;
import norrolio.common.services.sync.SyncAdapterProvider;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.FilePref;
import norrolio.gameconsole.activities.GamePageActivity;
import norrolio.gameconsole.views.impl.Catalog;

import platforms.Android.ads.AdsProvider;
import platforms.Android.ads.AdsReporter;
import platforms.Android.ads.AndroidViewAdsProvider;
import platforms.Android.ads.InneractiveAdsProvider;
import platforms.Android.ads.MoPubAdsProvider;
import platforms.base.DalrodexOverlayManager;
import platforms.base.ResourceManager;
import platforms.base.ServiceManager;

public class LorlaTro_2 extends Activity
{
	/**
	 * Set in create on the startup thread; shutdown posts its UI work through it, so create must
	 * have run before shutdown is called.
	 */
	public static LorlaTro_2 Instance = null;
	
	/**
	 * Holds the count read in initAnalyticsTracker before storage is incremented; being static, it
	 * keeps its value when the activity is re-created in the same process.
	 */
	private static int mLaunchCount;

	/**
	 * Set once on the UI thread by startGame, so later calls from create or onActivityResult do
	 * not build the view again.
	 */
	private boolean mGameRunning = false;
	/**
	 * Records a focus loss so that the matching focus gain, not onResume, performs the resume.
	 */
	private boolean mReceivedHasFocusFalse = false;
	/**
	 * Starts true so that the first resume, run from the startup thread, takes effect.
	 */
	private AtomicBoolean mIsPaused = new AtomicBoolean(true);
	private Canvas mCanvas;
	private int mLoadDalrodexRequestCode;
	
	private boolean mIsFirstGameLaunch = false;
	private long mFirstLaunchTimestamp = 0;
	
	private Intent mIntentToLaunchAfterInit = null;
	
	/**
	 * Stays true after the first poll, while the future below is cleared to null once its result
	 * is consumed; from then on, polls return 0.
	 */
	private boolean mRequestedDalrodexInit = false;
	private Future<DalrodexSdk.DalrodexInitResult> mDalrodexInitProgress = null;
	
	/**
	 * Static, so the loading dialog appears only on the first onCreate in this process, not when
	 * the activity is re-created.
	 */
	private static boolean sFirstTimeCreated = true;
	
	private IRemoteLogger mRemoteLogger = RemoteLogger.getInstance();
	
	private IAccountService mAccountManager;
		
	// Ads variables
	private RelativeLayout mAdContainer;
	private AdsReporter mAdsReporter = null;
	private AdsProvider mAdsProvider = null;
	private boolean mAdShown = false;
	/**
	 * Gravity for the ad container, kept so a banner can be shown again with the same alignment
	 * after a pause or an overlay.
	 */
	private int mAdAlign = 0;
	
	// Single thread to report analytics info so that it won't hinder play-ability for analytics flush operations
	private static final Executor sAnalyticsExecutor = Executors.newSingleThreadExecutor();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The dialog is shown here on the UI thread, while the rest of startup runs on the thread
		// started below.
		super.onCreate(savedInstanceState);
		
		if (sFirstTimeCreated)
		{
			ProgressDialog progress = ProgressDialog.show(this, "Loading", "Please Wait...", false, false);
			// The dialog is dismissed when the game reports it has started; any exception from
			// dismissing is ignored.
			AbstractCanvas.setGameStartedRunnable(new Runnable() {
				@Override
				public void run() {
					try{ progress.dismiss(); } catch (Exception e) { }
				}
			});
			
			sFirstTimeCreated = false;
		}
		
		// create runs before resume. startGame only posts its view building, so resume may run
		// while mCanvas is still null; its null check then skips the canvas, and startGame resumes
		// the canvas itself.
		new Thread(new Runnable(){
			@Override
			public void run() {
				LorlaTro_2.this.create();
				LorlaTro_2.this.resume();
			}
		}).start();
			
		
	}
	
	/**
	 * Order matters here: the first-launch timestamp must exist before initAnalyticsTracker
	 * computes days since first launch, and startGame comes last, after configuration, resources
	 * and availability flags are set.
	 */
	private void create()
	{
		// Save the last launch time
		GameApplication.sSharedPreferences.edit().putLong("platforms.Android.LorlaTro.LAST_LAUNCH_TIME_KEY", System.currentTimeMillis()).commit();
		
		// Save the installation's first launch timestamp
		long now = System.currentTimeMillis();
		// getLong returns now when the key is absent, so the check below holds only for a missing
		// entry or a stored time not in the past. Example: a value stored yesterday is less than
		// now and skips the block.
		mFirstLaunchTimestamp = GameApplication.sSharedPreferences.getLong("installation.first_run", now);
		if (now <= mFirstLaunchTimestamp) // We have never initialized the first launch timestamp
		{
			// Check if an older version of the game is installed, if so, use that installation's timestamp for this installation as well
			long oldLaunch = getSharedPreferences("installation", 0).getLong("installation.first_run", now);
			// oldLaunch equals now only when the older "installation" preferences have no entry
			// either, which marks this as the first launch; otherwise the older timestamp is
			// carried over.
			if (oldLaunch == now)
			{
				mFirstLaunchTimestamp = now;
				mIsFirstGameLaunch = true;
				
				GameApplication.sSharedPreferences.edit().putLong("installation.first_run", mFirstLaunchTimestamp).commit();
			}
			else
			{
				mFirstLaunchTimestamp = oldLaunch;
			}
			
			GameApplication.sSharedPreferences.edit().putLong("installation.first_run", mFirstLaunchTimestamp).commit();
		}
		
		// Detect DPI
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Density 1.0 is the 160 dpi baseline, so density 1.5 gives 240 and 2.0 gives 320.
		AbstractCanvas.DPI = (int)(160 * dm.density);
		
		// Initialize ads provider
		mAdsReporter = new AdsReporter(this);
		
		PersistenceStorage.setContext(this);

		Instance = this;
		
		// Reads mFirstLaunchTimestamp and mIsFirstGameLaunch from the block above and sets
		// mLaunchCount, which the next report uses.
		initAnalyticsTracker();
		
		// Report the launch count
		GoogleAnalytics.reportGameAnalyticsPageView(AndroidUtils.usFormat("Launches/%d", mLaunchCount));

		Variables.init();
		
		// A failure to load configuration is ignored and startup continues.
		try{ Configuration.loadConfiguration(); } catch (Exception e) {}
		
		ResourceManager.initialize(this);
		// The wake lock is released in shutdown and again in onDestroy.
		ResourceManager.acquireWakeLock();
		
		initAvailability();

		DalrodexSdk.LifecycleListener listener = DalrodexSdk.getLifecycleListener();
		if (listener != null)
			listener.onGameStart();
		
		startGame();
	}
	
	// Status codes: 1 = in progress, 2 = succeeded, 3 = failed, 4 = timed out
	public int getDalrodexInitStatus()
	{
		// Polled repeatedly. The first call starts init and checks it in the same call; while the
		// task runs the result is 1; the call that finds it done returns 2, 3 or 4 once and clears
		// the future, so every later call returns 0.
		int returnValue = 0;

		if (!mRequestedDalrodexInit)
		{
			List<SyncAdapterProvider.SyncAdapterCategory> categoriesToUnblockAfterInit = Arrays.asList(
					new SyncAdapterProvider.SyncAdapterCategory[] {
							SyncAdapterProvider.SyncAdapterCategory.Notifications,
							SyncAdapterProvider.SyncAdapterCategory.Promotions });

			// Slow down the engine to maintain game state throughout the loading phase
			AbstractCanvas.SlowDownEngine = true;
			// The engine stays slowed until postDalrodexInitTasks clears the flag, which happens
			// only on the poll that finds this future done.
			mDalrodexInitProgress = DalrodexSdk.init(getApplication(), 6000, categoriesToUnblockAfterInit);			
			mRequestedDalrodexInit = true;
		}
		else if (mDalrodexInitProgress == null)
		{
			return returnValue;
		}
		
		if (!mDalrodexInitProgress.isDone())
		{
			returnValue = 1;
		}
		else // The init task is finished
		{
			// TIMEOUT is kept when the SDK reports a timed-out init, without reading the future;
			// otherwise the future's result is used, with interruption mapped to INTERRUPTED and
			// execution failure to FAILURE.
			DalrodexSdk.DalrodexInitResult res = DalrodexSdk.DalrodexInitResult.TIMEOUT;
			
			if (!DalrodexSdk.isInitTimedOut())
			{
				try{ res = mDalrodexInitProgress.get(); } catch (InterruptedException e) { res = DalrodexSdk.DalrodexInitResult.INTERRUPTED; } catch (ExecutionException e) { res = DalrodexSdk.DalrodexInitResult.FAILURE; }
			}
			
			// Cleared before the follow-up work so later polls return 0 instead of handling the
			// result again.
			mDalrodexInitProgress = null;
			
			postDalrodexInitTasks();

			// An intent saved by onNewIntent takes priority; otherwise the target comes from the
			// intent that started the activity. If neither yields one, nothing is launched.
			if (mIntentToLaunchAfterInit == null)
			{
				// Resolve the target page from the launch intent
				mIntentToLaunchAfterInit = DalrodexSdk.getCatalogService().getTargetIntentFromLaunchIntent(getIntent());
			}
			
			// Launch the intent for launching the target page
			if (mIntentToLaunchAfterInit != null)
				startActivity(mIntentToLaunchAfterInit);
							
			// Example: FAILURE and INTERRUPTED both give 3, TIMEOUT gives 4; any other value
			// throws.
			switch (res)
			{
				case SUCCESS: 
					returnValue = 2;
					break;
				case INTERRUPTED:
				case FAILURE:
					returnValue = 3;
					break;
				case TIMEOUT:
					returnValue = 4;
					break;
				default:
					throw new RuntimeException("Unknown init result: " + res);
			}
		}
		
		return returnValue;
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		// Only stored; getDalrodexInitStatus launches it on the poll that finds init finished.
		mIntentToLaunchAfterInit = DalrodexSdk.getCatalogService().getTargetIntentFromLaunchIntent(intent);
	}
	
	private void postDalrodexInitTasks()
	{
		// Undoes the slowdown set when init was requested.
		AbstractCanvas.SlowDownEngine = false;
		mAccountManager = DalrodexSdk.getAccountService();
		
		// Version resync needs the account service; cloud variables are loaded either way.
		if (mAccountManager != null)
		{
			resyncVersionInfo(mAccountManager);
		}
		
		Variables.loadCloudVariables();
	}	
	
	private static final void initAvailability()
	{
		Defines.isDalrodexInstalled = 2880;
		Defines.isDalrodexCompatible = 2880;
		Defines.hasWallet = 2880;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// startGame does nothing once the game is running, so a repeated result cannot rebuild the
		// view.
		if (requestCode == mLoadDalrodexRequestCode)
		{
			startGame();
		}
	}
	
	public static void reportAnalyticsPageView(final String page)
	{	
		// Queued on the single analytics thread so the caller does not wait for the report.
		sAnalyticsExecutor.execute(new Runnable() {
			@Override
			public void run() {
				GoogleAnalytics.reportGameAnalyticsPageView(page);				
			}
		});
	}
	
	/*-------------------------------------------------------------------------------------------------------------------------------------------------
	 Google Analytics
	---------------------------------------------------------------------------------------------------------------------------------------------------*/
	private void initAnalyticsTracker() {
		
		// FilePref "installation" is the current store; getSharedPreferences("installation") is
		// read only as a fallback for older data.
		FilePref persistentPref = new FilePref(this, "installation");
		
		final long MS_IN_DAY = 86400000L;
		// Whole days, truncated. Example: 36 hours after first launch gives 129600000 / 86400000 =
		// 1.
		int daysSinceFirstLaunch = (int)((System.currentTimeMillis() - mFirstLaunchTimestamp) / MS_IN_DAY);
		
		// The default 1 also means not found, which triggers the fallback below; a stored count of
		// 1 rereads the old store too.
		mLaunchCount = persistentPref.getInt("installation.launches", 1);
		
		// Check to see if the old storage contained any data
		if (mLaunchCount == 1)
		{
			mLaunchCount = getSharedPreferences("installation", 0).getInt("installation.launches", 1);
		}
		
		// The stored count is one ahead of the reported value, so the first launch reports 1 and
		// stores 2.
		persistentPref.edit().putInt("installation.launches", mLaunchCount + 1).commit();
		
		// Every installation gets a unique UUID.
		// Try to obtain an existing UUID or create a new, pseudo-random one.
		String uuid = persistentPref.getString("installation.uuid", UUID.randomUUID().toString());
		// A new UUID is generated on each call but kept only when none was stored; writing it back
		// makes it permanent.
		persistentPref.edit().putString("installation.uuid", uuid).commit();
		
		// Custom variable slots 1 to 3 carry the UUID, the launch count and the whole days since
		// first launch.
		GoogleAnalytics.setCustomVar(1, "installationUuid", uuid);
		GoogleAnalytics.setCustomVar(2, "gameLaunches", Integer.toString(mLaunchCount));
		GoogleAnalytics.setCustomVar(3, "daysSinceFirstLaunch", Integer.toString(daysSinceFirstLaunch));
		
		if (mIsFirstGameLaunch)
		{
			String referrer = GoogleAnalytics.getReferrer();
			
			// A fully organic referrer reports the bare activation page; any other referrer is put
			// into the page path along with an SD-card flag, as /activation/SD=1/ followed by the
			// referrer.
			if ("utm_campaign=organic&utm_source=organic&utm_medium=organic&utm_term=organic&utm_content=organic".equals(referrer) && referrer != null)
			{
				GoogleAnalytics.reportGameAnalyticsPageView("/activation");
			}
			else
			{
				boolean isSDPresent = AndroidUtils.hasSdCard();
				GoogleAnalytics.reportGameAnalyticsPageView(AndroidUtils.usFormat("/activation/%s/%s", "SD=" + (isSDPresent ? "1" : "0"), referrer));
			}
		}
	}

	public void hideBanner()
	{
		// The flag and provider call change on the UI thread; mAdShown is cleared even when no
		// provider exists yet.
		this.runOnUiThread(new Runnable() {
			public void run() {
				mAdShown = false;
				if (mAdsProvider != null)
				{
					mAdsProvider.hide();
				}
			}
		});		
	}
	
	/**
	 * Returns the last value set by a UI-thread runnable; a show or hide still queued is not
	 * reflected.
	 */
	public boolean isBannerShown(){
		return mAdShown;
	}
	
	/**
	 * The alignment is stored on the UI thread and reshowBanner then posts a second runnable, so
	 * the banner appears after both have run.
	 */
	public void showBanner(final int align){
		this.runOnUiThread(new Runnable() {
			public void run() {
				mAdAlign = align;
				reshowBanner();
			}
		});		
	}
	
	/**
	 * Needs mAdContainer from startGame. The provider is created on first show, given the ads
	 * reporter as listener, and reused until onDestroy destroys it.
	 */
	public void reshowBanner(){
		this.runOnUiThread(new Runnable() {
			public void run() {
				mAdShown = true;
				mAdContainer.setGravity(mAdAlign);
				if (mAdsProvider == null)
				{
					mAdsProvider = newAdsProvider(mAdContainer);
					mAdsProvider.setListener(mAdsReporter);
				}
				
				mAdsProvider.show();
			}
		});		
	}
	
	private void startGame()
	{
		// All view building happens on the UI thread; the mGameRunning check makes every call
		// after the first do nothing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!mGameRunning)
				{
					mGameRunning = true;
					DalrodexSdk.mGameRunning = true;
					
					mCanvas = new Canvas(LorlaTro_2.this);
					ServiceManager.initializeServices();					
					
					final RelativeLayout rootLayout = new RelativeLayout(LorlaTro_2.this);
					
					// Full size with zero margins and padding so the canvas covers the whole
					// layout.
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
					layoutParams.bottomMargin = 0;
					layoutParams.topMargin = 0;
					layoutParams.leftMargin = 0;
					layoutParams.rightMargin = 0;
					
					rootLayout.setLayoutParams(layoutParams);
					rootLayout.setPadding(0, 0, 0, 0);
					rootLayout.addView(mCanvas);
					
					// Ad container
					mAdContainer = new RelativeLayout(LorlaTro_2.this);
					// The ad container also fills the layout and, added after the canvas, is drawn
					// above it; its gravity decides where a banner sits.
					RelativeLayout.LayoutParams adContainerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
					adContainerLayoutParams.bottomMargin = 0;
					adContainerLayoutParams.topMargin = 0;
					adContainerLayoutParams.leftMargin = 0;
					adContainerLayoutParams.rightMargin = 0;
					
					mAdContainer.setLayoutParams(adContainerLayoutParams);
					mAdContainer.setPadding(0, 0, 0, 0);
					rootLayout.addView(mAdContainer);
					
					// This method does not attach the root layout itself; it hands it to the
					// lifecycle listener.
					DalrodexSdk.getLifecycleListener().onMainActivityCreate(LorlaTro_2.this, rootLayout);

					// Resumes the canvas here, since resume on the startup thread may have run
					// before mCanvas existed.
					mCanvas.onResume();
				}
			}
		});
	}
	
	
	// Provider ids: 2 = MoPub, 3 = Inneractive
	private AdsProvider newAdsProvider(ViewGroup parentContainer)
	{
		// Rolls 1..100 against Defines.unPrecise of cloud variable 64: below it, a provider is
		// drawn at random from the list, which holds only 2; otherwise provider 3 is used.
		// Example: threshold 30 picks provider 2 for rolls 1..29, 29% of the time.
		int provider = -1;
		
		IntVector vect = new IntVector();
		vect.addElement(2);
		final boolean display = ((new Random(System.currentTimeMillis()).nextInt(100) +  1) < Defines.unPrecise(Variables.global_intCloud[64]));
		if (display)
		{
			if (vect.ItemCount != 0) {
				provider = vect.elementAt( new Random(System.currentTimeMillis()).nextInt( vect.ItemCount)); 
			} 
		}
		else
		{
			provider = 3;
		}
		
		AndroidViewAdsProvider adsProvider;
		switch (provider)
		{
			case 3:
				// Provider 3 takes its refresh rate in seconds from cloud variable 65.
				int refreshRateInSeconds = Defines.unPrecise(Variables.global_intCloud[65]);
				adsProvider = new InneractiveAdsProvider(this, parentContainer, refreshRateInSeconds);
				break;
				
			case 2:
				adsProvider = new MoPubAdsProvider(this, parentContainer);
				break;
				
			// Only ids 2 and 3 are built; any other id throws.
			default:
				throw new RuntimeException("Unknown ads provider: " + provider);
		}
		
		return adsProvider;
	}
	
	/**
	 * Sizes the buffer by available() and reads in a loop, since one read may return fewer bytes
	 * than asked; the loop stops when the buffer is full or read returns -1.
	 */
	public static final byte[] readBytesFromFile(String dataFile) throws IOException {
		byte[] arrayData = null; int offset = 0;
		InputStream dataInputStream = openInputStream(dataFile);
		arrayData = new byte[dataInputStream.available()];
		do{ 
			int bytesRead = dataInputStream.read(arrayData, offset, arrayData.length - offset);
			offset += bytesRead;

			if (bytesRead == -1)
				break;
		} while (offset < arrayData.length);
		dataInputStream.close();
		return arrayData;
	}

	public static final InputStream openInputStream(String path) throws IOException {
		return GameApplication.openInputStream(path);
	}
	

	/**
	 * Services are destroyed on the calling thread; the rest runs on the UI thread. Pending logs
	 * are dumped and the wake lock released before the process can be killed.
	 */
	public void shutdown()
	{
		ServiceManager.destroyServices();
		
		Instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRemoteLogger.dumpDeferred(); // Try to dump any traces that are pending dumping before destroying the app.
				ResourceManager.releaseWakeLock();
				DalrodexSdk.LifecycleListener listener = DalrodexSdk.getLifecycleListener();
				if (listener != null)
					listener.onGameExit();

				// The catalog is opened with the exit launch event before the activity finishes or
				// the process is killed.
				openDalrodexCatalog("launchEvent_exitGame");
				
				// While a cloud save is running, the activity finishes and CloudPersistService
				// kills the process when done; otherwise the process is killed at once.
				if (CloudPersistService.isWorking())
				{
					CloudPersistService.killGameProcessWhenDone();
					LorlaTro_2.this.finish();
				}
				else
				{
					killGameProcess();
				}
			}
		});
	}

	public static void killGameProcess() {
		// Ends the whole process at once, so activity callbacks such as onDestroy do not run.
		android.os.Process.killProcess(android.os.Process.myPid()); 
	}

	public void openUrl(String url) {
		
		try
		{
			// Any failure to start a viewer, including no matching activity, is swallowed.
			Intent	launchNativeBrowser = new Intent("android.intent.action.VIEW", Uri.parse(url));
			startActivity(launchNativeBrowser);
		}
		catch (Exception e)
		{
			// Do not do anything...
		}
		
	}
	
	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		// Focus loss pauses even without onPause; only a focus gain that follows such a loss
		// resumes.
		if (!hasFocus)
		{
			mReceivedHasFocusFalse = true;
			pause();
		}
		else if (mReceivedHasFocusFalse)
		{
			mReceivedHasFocusFalse = false;
			resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// pause does nothing when already paused, so focus loss followed by onPause pauses once.
		pause();
	}
	
	private void pause()
	{
		// Acts only on a running-to-paused change: ads hidden, canvas paused, the game notified,
		// then the lifecycle listener.
		if (!mIsPaused.get())
		{
			mIsPaused.set(true);
			if (mAdsProvider != null)
			{
				mAdsProvider.hide();
			}

			if (mCanvas != null)
			{
				mCanvas.onPause();
			}
			
			if (BasicCanvas.getInstance() != null)
			{
				BasicCanvas.getInstance().gameEnteringPause();
			}
			
			DalrodexSdk.LifecycleListener listener = DalrodexSdk.getLifecycleListener();
			if (listener != null)
				listener.onGamePause();	
		}
	}
	
	private void resume()
	{
		// Acts only on a paused-to-running change; the banner returns only if it was showing.
		if (mIsPaused.get())
		{
			mIsPaused.set(false);
			if (isBannerShown())
			{
				if (mAdsProvider != null)
					mAdsProvider.show();
			}

			// Volume keys adjust the music stream while the game is in front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			if (mCanvas != null)
			{
				mCanvas.onResume();
			}
			
			if (BasicCanvas.getInstance() != null)
			{
				BasicCanvas.getInstance().gameReturningFromPause();
			}
			
			// Dim the system bars again - dynamically
			LorlaTro_2.this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Posted because resume can run on the startup thread, while views are changed
					// on the UI thread; setSystemUiVisibility needs API 11.
					if (Build.VERSION.SDK_INT >= 11)
					{
						View decorView = LorlaTro_2.this.findViewById(android.R.id.content);
						decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
					}
				}
			});
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// If focus was lost and not yet regained, resuming waits for onWindowFocusChanged.
		if (!mReceivedHasFocusFalse)
		{
			resume();
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Destroying ads provider
		if (mAdsProvider != null)
		{
			// Destroyed and dropped, so a later reshowBanner would build a new provider.
			mAdsProvider.destroy();
			mAdsProvider = null;
		}
		
		super.onDestroy();
		
		// The wake lock from create is released here as well as in shutdown.
		ResourceManager.releaseWakeLock();
	}
	
	public void openGameMissions()
	{
		// Starts GamePageActivity with this package and the missions launch event; does nothing if
		// the activity is not found.
		try {
			Intent intent = new Intent(this, GamePageActivity.class);
			intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY", getPackageName());		
			intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", "launchEvent_gameMissionPage");
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {}
	}

	public void openMoreGames() {
		openDalrodexCatalog("launchEvent_moreGames");
	}
		
	public void openDalrodexCatalog(String launchEvent)
	{
		// Shared by openMoreGames and shutdown, which differ only in the launch event; a missing
		// Catalog activity is ignored.
		try {
			Intent intent = new Intent(this, Catalog.class);
			intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.BUNDLED_PACKAGE_NAME_KEY", getPackageName());
			intent.putExtra("norrolio.gameconsole.services.SocialServiceFactory.LAUNCH_EVENT_KEY", launchEvent);
			intent.setAction(Intent.ACTION_VIEW);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {}
	}

	public boolean displayDalrodexOverlay() {
		// Blocks the caller until the UI thread has run displayOverlay, then returns its result
		// through this array. Called on the UI thread, runOnUiThread runs the work at once and the
		// wait finds the flag already set.
		final boolean[] result = new boolean[1];
		
		final ReentrantLock lock = new ReentrantLock();
		final Condition waitForUiToShow = lock.newCondition();
		final AtomicBoolean isUiShowing = new AtomicBoolean(false);
		
		// If there is a notification icon on the screen, wait until the UI is ready
		DalrodexOverlayManager.waitIfUnlockingBadge();
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try{
					// Always call signal!
					lock.lock();
					// The arrays let both callbacks share the banner state captured when the
					// overlay opened.
					final boolean[] shouldShowAdAfterClose = new boolean[1];
					final int[] adAlignment = new int[1];
					
					
					// When the overlay appears, the banner's visibility and alignment are saved
					// and the banner hidden; on close it is shown again with that alignment, only
					// if it was showing.
					Runnable onOverlayDisplayedInternal = new Runnable() {
						
						@Override
						public void run() {
							shouldShowAdAfterClose[0] = LorlaTro_2.this.isBannerShown();
							adAlignment[0] = mAdAlign;
							if (LorlaTro_2.this.isBannerShown())
							{
								LorlaTro_2.this.hideBanner();
							}
						}
					};
					
					Runnable onOverlayClosedInternal = new Runnable() {
						
						@Override
						public void run() {
							if (shouldShowAdAfterClose[0])
							{
								LorlaTro_2.this.showBanner(adAlignment[0]);
							}							
						}
					};
					
					result[0] = DalrodexOverlayManager.displayOverlay(LorlaTro_2.this, onOverlayDisplayedInternal, onOverlayClosedInternal);
					isUiShowing.set(true);
				}
				finally
				{
					// The signal is sent while holding the lock, after the flag is set.
					waitForUiToShow.signal();
					lock.unlock();
				}
			}
		});
		
		try{
			lock.lock();
			
			// Looping on the flag covers a signal sent before the caller began waiting and
			// spurious wakeups; interrupts are ignored and the wait goes on.
			while (!isUiShowing.get())
			{
				try{ waitForUiToShow.await(); } catch (InterruptedException e) {}
			}
		}
		finally
		{
			lock.unlock();
		}
		
		return result[0];
	}
	
	
	public void updateCloudVariables(Hashtable<?, ?> cloudVariables)
	{
		// Raw cast to pass the wildcard table to CloudPersistService.
		CloudPersistService.persistCloudVars(this, (Hashtable)cloudVariables);
	}
	
	public static int compareVersions(int major1, int minor1, int build1, int major2, int minor2, int build2)
	{
		// Returns 0 for equal versions, -1 when the first is newer and 1 when the second is.
		// Example: (1,3,0) against (1,2,9): majors equal, minor 3 > 2, so -1.
		if (major1 == major2 && minor1 == minor2 && build1 == build2)
			return 0;
		else if (major1 > major2 || (major1 == major2 && minor1 > minor2) || (major1 == major2 && minor1 == minor2 && build1 > build2))
			return -1;
		else
			return 1;
	}
	
	public static void setIsUpdateMandatory(boolean isUpdateMandatory)
	{
		// commit writes synchronously, so the flag is stored before this returns.
		GameApplication.sSharedPreferences.edit().putBoolean("platforms.Android.LorlaTro.IsUpdateMandatory", isUpdateMandatory).commit();
	}
	
	public static void setSyncedVersion(int major, int minor, int build)
	{
		// All three parts are written in one commit.
		GameApplication.sSharedPreferences.edit()
											.putInt("platforms.Android.LorlaTro.SyncedVersionMajor", major)
											.putInt("platforms.Android.LorlaTro.SyncedVersionMinor", minor)
											.putInt("platforms.Android.LorlaTro.SyncedVersionBuild", build)
											.commit();
	}
	
	public static void resyncVersionInfo(IAccountService accountService)
	{
		int majorCloud;
		int minorCloud;
		int buildCloud;
		
		// Example: cloud 1.3.0 with 1.2.5 installed gives -1, so the service's mandatory flag is
		// stored; cloud 1.2.5 or older gives 0 or 1, so the synced version becomes the installed
		// one and the flag is cleared.
		IAccountService.Version ver = accountService.getLatestGameVersion();
		if (ver != null)
		{
			majorCloud = ver.major;
			minorCloud = ver.minor;
			buildCloud = ver.build;
			
			setSyncedVersion(majorCloud, minorCloud, buildCloud);
		}
		else
		{
			// We were unable to retrieve the version info from the cloud... default to the synced version in case it is different than the current version
			majorCloud = GameApplication.sSharedPreferences.getInt("platforms.Android.LorlaTro.SyncedVersionMajor", GameApplication.sVersionMajor);
			// Each part defaults to the installed version, so with nothing synced yet the
			// comparison gives 0 and the flag is cleared.
			minorCloud = GameApplication.sSharedPreferences.getInt("platforms.Android.LorlaTro.SyncedVersionMinor", GameApplication.sVersionMinor);
			buildCloud = GameApplication.sSharedPreferences.getInt("platforms.Android.LorlaTro.SyncedVersionBuild", GameApplication.sVersionBuild);
		}
		
		final int cmpResult = compareVersions(majorCloud, minorCloud, buildCloud, GameApplication.sVersionMajor, GameApplication.sVersionMinor, GameApplication.sVersionBuild);
		
		if (cmpResult >= 0) // The current installed version is the same as or newer than the cloud version
		{
			setSyncedVersion(GameApplication.sVersionMajor, GameApplication.sVersionMinor, GameApplication.sVersionBuild);
        	
        	// The game was updated, clear the mandatory update flag
        	GameApplication.sSharedPreferences.edit().putBoolean("platforms.Android.LorlaTro.IsUpdateMandatory", false).commit(); 
		}
		else
		{
			// Stores whatever the service reports for the newer cloud version.
			setIsUpdateMandatory(accountService.isUpdateMandatory());
		}
	}
}
