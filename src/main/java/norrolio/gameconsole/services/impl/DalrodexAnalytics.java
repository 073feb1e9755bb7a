/*
 * Turns console events (app launch, catalog browsing, game download and install, missions, ranks
 * and rating prompts) into slash-joined page paths and reports each one as a page view through
 * GoogleAnalytics. Every event method builds a list of string parts and hands it to
 * constructAndTrack, which joins them with "/" and passes the result to track. Launch counters,
 * the installation time and the market referrer are read from the private "analytics" shared
 * preferences. The download start time is kept in a field so the matching end event can report
 * elapsed milliseconds. configure supplies the referrer and the installation-id choice later read
 * by getCustomVarsString.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import norrolio.common.analytics.GoogleAnalytics;
import norrolio.common.bi.Installation;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.ISharedPreferencesHelper;
import norrolio.common.utils.Inject;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.common.StringUtils;
import norrolio.gameconsole.controllers.CatalogController;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAwardsManager;

public class DalrodexAnalytics implements IAnalyticsManager
{
    private final int INTERVAL = 20;

    protected Context mContext;

    protected String mReferrer;

    protected String mTrackId;
    
	/**
	 * Private "analytics" preferences. They hold the two launch counters written here, plus the
	 * installation time and market referrer that this class only reads.
	 */
	final SharedPreferences preferences;
	/**
	 * Set when a download starts and reset to 0 when it ends. An end event with no start before it
	 * therefore measures elapsed time from 0.
	 */
	private long mStartDownloadTimeMillis;

    protected boolean mUseUUID;
    private final ISharedPreferencesHelper mPrefHelper;
    
    
    @Inject
    public DalrodexAnalytics(Context context, ISharedPreferencesHelper prefHelper)
    {
        mContext = context;
        mPrefHelper = prefHelper;
        preferences = mContext.getSharedPreferences("analytics", Context.MODE_PRIVATE);

    }


    @Override
    public void configure (String trackId, String referrer, boolean useUuid)
    {
        mTrackId = trackId;
        mReferrer = referrer;
        mUseUUID = useUuid;
        GoogleAnalytics.setReferrer(referrer);
    }

    /**
     * Uses Installation.id when configure enabled UUIDs, otherwise AndroidUtils.getPhoneNumber.
     * Before configure runs, the flag is false.
     */
    protected String getInstallationId ()
    {
        return mUseUUID ? Installation.id (mContext) :
            AndroidUtils.getPhoneNumber(mContext);
    }

    protected int getDaysSinceActivation ()
    {
    	// With no stored installation time the default is now, so the result is 0. Integer
    	// division floors to whole days: 36 hours elapsed gives 1.
    	long insTimeMillis = preferences.getLong("analytics.installationTimeMillis", System.currentTimeMillis());
        return (int) ((System.currentTimeMillis() - insTimeMillis) / (86400 * 1000));
    }

    protected int getNumGameLaunches ()
    {
        return preferences.getInt("analytics.launchGameCount", 0);
    }

    // **** Interface methods ****

    @Override
    public void launched (String landingPage, String referrer, String packageName)
    {
        // A null in either argument drops the event before the launch counter is touched.
        if (landingPage == null || referrer == null)
            return;

        List <String> data = new LinkedList <String> ();
        
        data.add ("Launch");
        
        // An absent key defaults to -1, so the first launch is counted as 0; a stored 2 gives 3.
        // commit writes synchronously before the event is reported.
        int launchCount = preferences.getInt("analytics.dalrodex.launchCount", -1) + 1;
        preferences.edit().putInt("analytics.dalrodex.launchCount", launchCount).commit();
        
        // Connection type
        data.add ("conn=" + AndroidUtils.getConnectionType (mContext));


        // Resulting path order is Launch/conn=<type>/<referrer>/<landingPage>/<count>, then the
        // shortened package name when one is given.
        data.add (referrer);
        data.add (landingPage);
        data.add (String.valueOf (launchCount));
        
        if (packageName != null)
            data.add (AndroidUtils.getShortenedPackageName(packageName));
        
        // The device details, the other installed norrolio packages and the market referrer are
        // only reported on the very first launch (count 0).
        if (launchCount == 0)
        {
            boolean sdcardMounted = AndroidUtils.hasSdCard ();
            data.add ("SD=" + (sdcardMounted ? "1" : "0"));
            
            // Adds every installed package whose name starts with "norrolio", except this app's
            // own package.
            List<PackageInfo> apps = mContext.getPackageManager().getInstalledPackages(0);
    		for (PackageInfo packageInfo : apps) {
    			if (packageInfo.packageName.startsWith ("norrolio") && !packageInfo.packageName.equals (mContext.getPackageName ()))
    			{
    				data.add(AndroidUtils.getShortenedPackageName(packageInfo.packageName));
    			}
    		}
    		
    		// Appended only when a market referrer has been stored; otherwise nothing is added.
    		String marketReferrer = preferences.getString("analytics.marketreferrer", null);
    		if (marketReferrer != null)
    		{
    			data.add (marketReferrer);
    		}
        }
        
        constructAndTrack(data);

    }
    
    
    @Override
	public void GameLaunched(Application app)
	{
        // Increments launchGameCount, the counter getNumGameLaunches reads, before the event is
        // reported.
        mPrefHelper.apply(preferences.edit().putInt("analytics.launchGameCount", preferences.getInt("analytics.launchGameCount", 0) + 1));

		List<String> data = Arrays.asList("catalog", "launched", AndroidUtils.getShortenedPackageName(app.getPackage()));
		constructAndTrack(data);
    }
    
    @Override
    public void ChangedFilterMode(CatalogController.CatalogFilterMode filter, String category)
    {
    	List <String> data;

		// The category argument is used only for ONLINE_GAMES_BY_CATEGORY; every other mode
		// reports the enum's toString under the same "changed_category" action.
		if(filter == CatalogController.CatalogFilterMode.ONLINE_GAMES_BY_CATEGORY)
		{
			data = Arrays.asList("catalog", "changed_category", category);
		}
		else
			data = Arrays.asList("catalog", "changed_category", filter.toString());

		constructAndTrack(data);
    }
    
    @Override
    public void GameDownloadStart(Application app)
    {
    	// With start set to true, the success and cancel flags are ignored and only the start time
    	// is recorded.
    	GameDownload(app, true, false, false);
	}

    
    @Override
    public void GameInstallStart(Application app)
    {
		List<String> data = Arrays.asList("catalog", "install", AndroidUtils.getShortenedPackageName(app.getPackage()));
		constructAndTrack(data);
	}
    
    
    public void GameDownload(Application app,
    							boolean start,
    							boolean succesfully,
    							boolean userCancelled)
    {
    	// A mutable list is needed here because the end branch may append a cancellation reason
    	// after the fixed parts.
    	List<String> data = new ArrayList<String>();

    	if (start)
    	{
    		mStartDownloadTimeMillis = System.currentTimeMillis();
    		data.addAll(
    				Arrays.asList("download_screen",
    	    				start ? "download_start" : "download_end",
    	    						AndroidUtils.getShortenedPackageName(app.getPackage())));
    	}
    	else
    	{
    		// For example, a user cancel 5000 ms after the start reports
    		// download_screen/download_end/<pkg>/failed_or_aborted/5000/user_cancelled.
    		data.addAll(
    				Arrays.asList("download_screen", "download_end", AndroidUtils.getShortenedPackageName(app.getPackage()),
    								succesfully ? "successfully" : "failed_or_aborted",
    								String.valueOf(System.currentTimeMillis() - mStartDownloadTimeMillis)));

    		if (!succesfully)
    		{
    			data.add(userCancelled ? "user_cancelled" : "error"); 
    		}
    		
    		mStartDownloadTimeMillis = 0;
    	}
    	constructAndTrack(data);
    }

    
	@Override
	public void DescriptionViewed(Application game, boolean descriptionDisplayed)
	{
		// Logs the installation id, launch count, days since activation and campaign at debug
		// level before reporting.
		Ln.d("track:" + getCustomVarsString());
		// A null game leaves a null part in the list passed to join.
		List <String> data = Arrays.asList("catalog", "description", (game != null) ? AndroidUtils.getShortenedPackageName(game.getPackage()) : null,
										descriptionDisplayed ? "shown": "hidden");
		constructAndTrack(data);
	}

	@Override
	public void MissionCompleted(Application app, Mission mission)
	{
		List <String> data = Arrays.asList("catalog/social", "mission_completed", AndroidUtils.getShortenedPackageName(app.getPackage()), mission.getBadgeId());
		constructAndTrack(data);
	}

	@Override
	public void MissionWallView() {
		List <String> data = Arrays.asList("catalog/social", "mission_wall_open",
				String.valueOf(MoDi.getInjector(mContext).getInstance(IAwardsManager.class).getCurrentExperienceLevel().getRank()));
		constructAndTrack(data);
	}

	@Override
	public void MissionSelected(Application app, Mission mission, MissionSelectionSource source)
	{
		String sourceStr = "unknown";
		// Any source other than the two listed keeps the value "unknown".
		switch(source)
		{
		case MISSION_WALL:
			sourceStr = "wall";
			break;
		case MISSIONS_PAGE:
			sourceStr = "game_page";
			break;
		}
		
		List <String> data = Arrays.asList("catalog/social", "mission_selected", sourceStr, 
				AndroidUtils.getShortenedPackageName(app.getPackage()), mission.getBadgeId());
		constructAndTrack(data);
	}

	@Override
	public void RankAchieved(ExperienceLevel level, String rankName)
	{
		// Experience points come from the awards manager at the moment of reporting, not from the
		// level argument.
		int xp = MoDi.getInjector(mContext).getInstance(IAwardsManager.class).getExperiencePoints();
		List <String> data = Arrays.asList("catalog/social", "rank_achieved", rankName, String.valueOf(level.getRank()), String.valueOf(xp));
		constructAndTrack(data);
	}

	@Override
	public void MissionsSorted(String sortOrder) {
		List <String> data = Arrays.asList("catalog/social", "mission_sort", sortOrder, 
				String.valueOf(MoDi.getInjector(mContext).getInstance(IAwardsManager.class).getCurrentExperienceLevel().getRank()));
		constructAndTrack(data);
	}


	@Override
	public void gameCardClicked(Application app)
	{
		// A null app is logged as an error, and nothing is reported.
		if(app != null)
		{
			List <String> data = Arrays.asList("catalog", "game_card_click", AndroidUtils.getShortenedPackageName(app.getPackage()));
			constructAndTrack(data);
		}
		else
		{
			Ln.e("gameCardClicked Track failure, given app is null!");
		}
	}

	
	@Override
	public void moreGamesMissionPage(Application app)
	{
		if (app != null)
		{
			List <String> data = Arrays.asList("catalog/social", "more_games_mission_page", AndroidUtils.getShortenedPackageName(app.getPackage()));
			constructAndTrack(data);
		}
		else
		{
			Ln.e("moreGamesMissionPage Track failure, given app is null!");
		}
	}

	@Override
	public void redirectMarketCancel(Application app)
	{
		// Both redirect events put the user's choice before the package name.
		constructAndTrack (Arrays.asList("download_screen", "download_redirect", "Cancel", AndroidUtils.getShortenedPackageName(app.getPackage())));
	}
	
	@Override
	public void redirectMarketOk(Application app)
	{
		constructAndTrack (Arrays.asList("download_screen", "download_redirect", "OK", AndroidUtils.getShortenedPackageName(app.getPackage())));
	}

	@Override
	public void rateUsDisplayed(int launchCount)
	{
		// The three rating events differ only in their action word, and each reports the launch
		// count the prompt was shown at.
		constructAndTrack (Arrays.asList("catalog/social/Rating", "Displayed", Integer.toString(launchCount)));		
	}
	
	@Override
	public void rateUsCancel(int launchCount)
	{
		constructAndTrack (Arrays.asList("catalog/social/Rating", "No", Integer.toString(launchCount)));		
	}

	@Override
	public void rateUsOk(int launchCount)
	{
		constructAndTrack (Arrays.asList("catalog/social/Rating", "Yes", Integer.toString(launchCount)));		
	}

	
	/*
	 * This is the most common way we report:
	 * the parts are joined into a single page path
	 */
	void constructAndTrack(List<String> list)
	{
		/* track */
		String page = StringUtils.join(list, "/");
		// track is protected, so a subclass can change where the joined path goes. For example,
		// [catalog, install, pkg] becomes catalog/install/pkg.
		track(page);
	}

	private String getCustomVarsString() {
		// registrationStatus is a fixed text, and campaignId is the referrer from configure, which
		// is null before configure runs.
		String cs = "installationId: " + getInstallationId() + ", "
		+ "gameLaunches: " + getNumGameLaunches() + ", "
		+ "daysSinceActivation: " + getDaysSinceActivation() + ", "
		+ "registrationStatus: USER_LOGGED_IN_REGISTERED, "
		+ "campaignId: " + mReferrer;
		return cs;
	}

	protected void track(String page)
	{
		GoogleAnalytics.reportDalrodexAnalyticsPageView(page);
	}

	
}
