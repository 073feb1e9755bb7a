/*
 * Tracks a user's progress across games: mission completion, badges, experience points, ranks and
 * two coin balances. It also delivers award notifications through a mailslot. A map from badge id
 * to missions is filled by init() and kept current by a repository observer; badge queries use it
 * first and fall back to cloud values. Completing a mission, directly or through unlockBadge on a
 * single background executor, grants XP, deposits coins scaled by the new rank's bonus and
 * enqueues level-up, rate-us and mission-completed messages. pollForAwards sends those messages to
 * a receiver that condenses them into a queue and runs one of two one-shot callbacks;
 * getPolledAwards then drains the queue and resets the polling state.
 */
package norrolio.gameconsole.services.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import norrolio.common.components.mailslot.MailslotMessage;
import norrolio.common.components.mailslot.MailslotService;
import norrolio.common.mvc.IObservable;
import norrolio.common.mvc.IObserver;
import norrolio.common.mvc.ListChangedEventArgs;
import norrolio.common.utils.AndroidUtils;
import norrolio.common.utils.DataUtils;
import norrolio.common.utils.FilePref;
import norrolio.common.utils.ISharedPreferencesHelper;
import norrolio.common.utils.Inject;
import norrolio.common.utils.L;
import norrolio.common.utils.Ln;
import norrolio.common.utils.MoDi;
import norrolio.gameconsole.bootstrap.MailslotCreationBootstrapper;
import norrolio.gameconsole.common.IResourceHelper;
import norrolio.gameconsole.core.models.Application;
import norrolio.gameconsole.core.models.ExperienceLevel;
import norrolio.gameconsole.core.models.Mission;
import norrolio.gameconsole.core.models.messages.BadgeUnlockedMessage;
import norrolio.gameconsole.core.models.messages.LevelUpMessage;
import norrolio.gameconsole.core.models.messages.MessageCategories;
import norrolio.gameconsole.core.models.messages.MissionCompletedMessage;
import norrolio.gameconsole.core.models.messages.ShowRateUsMessage;
import norrolio.gameconsole.core.repositories.ICloudVariableRepository;
import norrolio.gameconsole.core.repositories.IMissionRepository;
import norrolio.gameconsole.services.IAnalyticsManager;
import norrolio.gameconsole.services.IAwardsManager;
import norrolio.gameconsole.services.WithdrawException;
import norrolio.gameconsole.views.OverlayManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwardsManagerImpl implements IAwardsManager {
	
	/**
	 * Combined with a fresh random salt each time a balance is encoded or decoded; its length sets
	 * both the salt length and the key length.
	 */
	private static final byte[] BALANCE_KEY = new byte[]{};
	
	protected final Context mContext;
	protected final IResourceHelper mResourceHelper;
	protected final IMissionRepository mMissionRepository;
	private IAnalyticsManager mAnalyticsManager = null;
	protected final ICloudVariableRepository mCloudRepository;
	protected MailslotService mMailslotService;
	private final ISharedPreferencesHelper mPrefHelper;
	/**
	 * File-backed store named "UserXP" holding XP, both coin balances and the rated flag; it is
	 * null when no context was given, and every XP, coin and rating method then dereferences null.
	 */
	protected final FilePref mXpPrefs;
	/**
	 * Filled lazily by initializeRanks() on the first getAllLevels() call, sorted by ascending
	 * rank; it stays null until then.
	 */
	protected List<ExperienceLevel> mRanks;

    /**
     * Set by pollForAwards and run at most once: the receiver runs one of the pair and then clears
     * that one.
     */
    private Runnable mAwardsReceivedCallback = null;
    private Runnable mNoAwardsCallback = null;
    /**
     * Highest level-up seen while receiving a poll; only this one is appended to the award queue,
     * and getPolledAwards resets it.
     */
    private LevelUpMessage mPolledHighestLevelUpMesasge = null;
    /**
     * Together with mRateUsLevel, makes the receiver append one newly built ShowRateUsMessage
     * instead of every rate-us message it received.
     */
    private boolean mShowRateUsDialog = false;
    private int mRateUsLevel = -1;
    /**
     * Created on the first pollForAwards(Runnable, Runnable) call and reused for every later poll.
     */
    private MailslotResultReceiver mMailslotResultReceiver = null;
    private boolean mCompletedMission = false;
	
	/** This queue is used when polling for awards.
	 * It is reused for building a list of awards to display.
	 * It is cleared when the polled awards are retrieved*/
	private Queue<MailslotMessage> mPolledAwardMessages = new ConcurrentLinkedQueue<MailslotMessage>();
	/**
	 * Badge id mapped to the missions carrying that badge, typically one per game; each value is a
	 * synchronized set created on first use by updateBadgesCache.
	 */
	private Map<String, Set<Mission>> mBadges = new ConcurrentHashMap<String, Set<Mission>>();
	// A single threaded executor used for running blocking IO (getCloud/setCloud) calls asynchronously.
	private final ExecutorService mBackgroundIOExecutor = Executors.newSingleThreadExecutor();

	/**
	 * Obtained from the context's injector rather than the constructor's parameters; it is told
	 * when a badge unlock starts and finishes, and counts unlocked missions and level-ups.
	 */
	private final OverlayManager mOverlayManager;
	
	@Inject
	public AwardsManagerImpl(
			Context context,
			IResourceHelper resourceHelper,
			IMissionRepository missionRepository,
			ICloudVariableRepository cloudRepository,
			MailslotService mailslotService,
			ISharedPreferencesHelper sharedPreferencesHelper,
			IAnalyticsManager analyticsManager){
		mContext = context;
		mResourceHelper = resourceHelper;
		mMissionRepository = missionRepository;
		mCloudRepository = cloudRepository;
		mMailslotService = mailslotService;
		mPrefHelper = sharedPreferencesHelper;
		// Without a context no preference store exists, so all XP and coin storage depends on a
		// non-null context.
		if (mContext != null) {
			mXpPrefs = new FilePref(mContext, "UserXP", true);
		}
		else {
			mXpPrefs = null;
		}
		mAnalyticsManager = analyticsManager;
        mOverlayManager = MoDi.getInjector(context).getInstance(OverlayManager.class);
	}

    /**
     * Adds the mission to the set for its badge id, creating that set when the badge has none yet;
     * the put re-stores the same set object when one already existed.
     */
    private void updateBadgesCache(Mission m) {
        Set<Mission> missions = mBadges.get(m.getBadgeId());
        if (missions == null) {
            missions = Collections.synchronizedSet(new HashSet<Mission>());
        }
        missions.add(m);

        mBadges.put(m.getBadgeId(), missions);
    }

	@Override
	public void init(){
        try {
            // Seeds the badge cache with every stored mission; on IOException the failure is
            // logged and the observer below is still registered, so later repository changes can
            // still fill the cache.
            List<Mission> allMissions = mMissionRepository.getAll();
            for (Mission m : allMissions){
                updateBadgesCache(m);
            }
        }
        catch (IOException e) {
            L.e("Failed adding badge to cache - mMissinRepository.getAll() failed", e);
        }

        mMissionRepository.registerObserver(new IObserver<ListChangedEventArgs>() {
            @Override
            public void onChanged(IObservable<ListChangedEventArgs> sender, ListChangedEventArgs eventArgs) {
                // Every affected mission of a list change is added to its badge's set.
                for (Object missionObj : eventArgs.getAffected()){
                    Mission m = (Mission)missionObj;
                    updateBadgesCache(m);
                }
            }
        });
    }

    @Override
	public void waitForIOTasks() {
		// Initializing the shutdown sequence.
		mBackgroundIOExecutor.shutdown();
		
		// Waiting for the executor service to terminate (i.e. for all pending tasks to complete).
		try {
			// shutdown() makes the executor refuse new tasks, so a later unlockBadge call gets a
			// RejectedExecutionException from execute. The wait is capped at five seconds and its
			// result is ignored, so tasks may still be running when this returns.
			mBackgroundIOExecutor.awaitTermination(5L, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			L.e(e, "waitForIOTasks() termination interrupted");
		}
	}

	@Override
	public boolean isBadgeUnlocked(Application app, String badgeName){
		Ln.d("isBadgeUnlocked(\"%s\") called...", badgeName);

		boolean result = false;
		boolean foundInCache = false;

		// The first cached mission whose game id equals the app's external id decides the answer.
		// If the badge has no set, or no mission for this game, the cloud is asked whether a value
		// exists under the badge key. For example, a badge cached only for games A and B is looked
		// up in the cloud for game C.
		Set<Mission> relatedMissions = mBadges.get(badgeName);
		if (relatedMissions != null){
			for (Mission m: relatedMissions){
				if (app.getExternalId().equals(m.getGameId())){
					result = m.isCompleted();
					foundInCache = true;
					break;
				}
			}
		}
		else {
			// Can be an expected corner-case, meaning the missions list wasn't sync'd yet ATM.
			if (L.isEnabled())
				L.w("isBadgeUnlocked(\"%s\") cannot find related missions, maybe it was not sync'd yet.", badgeName);
		}

		if (foundInCache == false) {
			String keyName = getBadgeVarKey(badgeName);
			result = mCloudRepository.hasCloudValue(app, keyName);
		}

		return result;
	}

	@Override
	public void unlockBadge(final Application app, final String badgeName){

        // Set before queuing and cleared in the finally block of the task, so the flag covers both
        // the time spent waiting in the executor and the work itself.
        mOverlayManager.unlockingBadge(true);

        // The unlock logic runs asynchronously on the background IO executor.
		mBackgroundIOExecutor.execute(new Runnable() {

            @Override
			public void run(){
                try{
                    // Lowers the priority of the executor's only thread, which keeps that priority
                    // for every later task it runs.
                    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                    Ln.d("unlockBadge(\"%s\") called on app '%s'...", badgeName, app.getExternalId());
                    // Looking for unlocked mission in cache
                    Set<Mission> badgeRelatedMissions = mBadges.get(badgeName);
                    Mission relatedMission = null;
                    if (badgeRelatedMissions != null) {
                        // Every mission of this game under the badge is examined; relatedMission
                        // ends up as the last match.
                        for (Mission m : badgeRelatedMissions) {
                            if (m.getGameId().equals(app.getExternalId())) {
                                relatedMission = m;

                                // Only an incomplete, non-deprecated mission is completed and
                                // announced, so a repeated unlock of the same badge adds no XP,
                                // coins or messages.
                                if (m.isCompleted() == false && m.isDeprecated() == false) {
                                    mOverlayManager.increaseNumUnlockedMissions();

                                    // setCompleted() also updates the persistent storage, so no need to invoke update() again.
                                    setCompleted(app, m, false);

                                    // If we are here, it means the badge wasn't earned yet, post an awards to the mailslot.
                                    BadgeUnlockedMessage msg = new BadgeUnlockedMessage();
                                    msg.Game = app.getExternalId();
                                    msg.Badge = badgeName;
                                    mMailslotService.enqueue(msg);
                                }
                                else if (m.isCompleted() == false && m.isDeprecated() == true) {
                                    if (L.isEnabled())
                                        L.w("Requested unlockBadge() on a deprecated mission: '%s' (app external id: '%s')", m.toString(), app.getExternalId());
                                }
                            }
                        }
                    } else {
                        // It's not really an error, it means the missions list wasn't sync'd and it's OK for the flow to continue.
                        if (L.isEnabled())
                            L.w("Badge: \"%s\" of app whose GameExternalId: \"%s\",  mission cannot be found in repository, probably wasn't sync'd yet.", badgeName, app.getExternalId());
                    }

                    // Deprecated missions are not stored in the cloud.
                    if (relatedMission != null && relatedMission.isDeprecated() == true) {
                    } else {
                        // Written when no mission matched, and also when the mission was already
                        // completed, so isBadgeUnlocked's cloud fallback reports true afterwards;
                        // it is skipped only for a matched deprecated mission.
                        mCloudRepository.storeCloudValue(app, getBadgeVarKey(badgeName), 1.0f);
                    }
                }
                finally {
                    mOverlayManager.unlockingBadge(false);
                }
                if (Ln.isDebugEnabled()) Ln.d("Badge %s unlock finished", badgeName);
            }
        });
	}

	@Override
	public Mission getMission(long missionId) {
		Mission mission = null;
		try {
			// IOException is swallowed and null returned; onMissionCompleted treats null as an
			// unknown mission id.
			mission = mMissionRepository.get(missionId);
		} catch (IOException e) {}

		return mission;
	}

	@Override
	public Mission getMission(Application app, String badgeId) {
        Mission mission;
        try {
            // Returns null on IOException after logging; a mission not found by the repository is
            // returned as the repository gives it.
            mission = mMissionRepository.get(app.getExternalId(), badgeId);
        }
        catch (IOException e) {
            Ln.e("Can't retrieve mission for app: %s, badge: %s", app.getExternalId(), badgeId);
            e.printStackTrace();
            mission = null;
        }

        return mission;
    }

	@Override
	public byte[] getMissionIcon(Mission mission) {
		byte[] missionIcon;
		try {
			// Returns null when the icon can't be read.
			missionIcon = mMissionRepository.getMissionIcon(mission.getID());
		} catch (IOException e) {
			Ln.e(e, "Can't read mission icon for mission: " + mission.toString());
			missionIcon = null;
		}
		return missionIcon;
	}
	
	@Override
	public Comparator<Mission> getMissionSortComparator(MissionsSortOrder sortOrder) {
		Comparator<Mission> comparator;
		
		switch (sortOrder) {
			case MostRewarding:
				comparator = new Comparator<Mission>() {

					@Override
					public int compare(Mission a, Mission b) {
						// In reverse order so most rewarding show first.
						return b.getXp() - a.getXp();
					}
				};
				break;
				
			case Newest:
				comparator = new Comparator<Mission>() {

					@Override
					public int compare(Mission a, Mission b) {
						// Newest creation date first.
						return b.getCreationDate().compareTo(a.getCreationDate());
					}
				};
				break;
		    case Featured:
		        comparator = new Comparator<Mission>() {

		            @Override
		            public int compare(Mission a, Mission b) {
		                // Higher sort order first.
		                return b.getSortOrder() - a.getSortOrder();
		            }
		        };
		        break;
		    case CompletedFirst:
		        comparator = new Comparator<Mission>() {

		            @Override
		            public int compare(Mission a, Mission b) {
		                // Completed missions come before incomplete ones; within each group,
		                // higher sort order comes first.
		                if (a.isCompleted() && !b.isCompleted())
		                    return -1;
		                else if (!a.isCompleted() && b.isCompleted())
		                    return 1;
		                return b.getSortOrder() - a.getSortOrder();
		            }
		        };
		        break;
			default:
				// Any sort order not handled above, such as a newly added constant, fails here
				// instead of returning a null comparator.
				throw new IllegalArgumentException(AndroidUtils.usFormat("Unsupported sort order requested: %s", sortOrder.toString()));
		}
		
		return comparator;
	}
	
	@Override
	public Collection<Mission> getMissions(MissionsFilter filter,
			MissionsSortOrder sortOrder) {
		List<Mission> all;
		try {
			all = mMissionRepository.getAll();
			// Sorts the list the repository returned in place.
			Collections.sort(all, getMissionSortComparator(sortOrder));
		} catch (IOException e) {
			Ln.e("Can't retrieve mission list or filter: %s, sort: %s", filter, sortOrder);
			e.printStackTrace();
			// On failure an empty list is returned, and it can't be added to.
			all = Arrays.asList();
		}
		return all;
	}

	@Override
	public void setCompleted(Application app, Mission mission, boolean isFromSync) {
		// An already completed mission yields only a warning, with no XP, coins or messages, so
		// rewards stay one-time per mission object.
		if (mission.isCompleted()) {
			Ln.w("setCompleted() called on a completed mission: %s, ignoring request.", mission.toString());
		}
		else {
			mission.setCompleted(true);
			
			// When isFromSync is true the repository isn't updated and the analytics calls are
			// skipped, but XP, coins and mailslot messages are still produced.
			if (!isFromSync) {
				try {
					mMissionRepository.update(mission);
				} catch (IOException e) {
					Ln.e("Can't update mission: %d", mission.getID());
					e.printStackTrace();
					// Returns before any reward is granted; the in-memory mission still reads as
					// completed, so a later setCompleted on the same object is ignored.
					return;
				}
			}
		
			// On every mission completion, calculate its reward granted
			// according to current level and grant it.
			
			ExperienceLevel currentLevel = getCurrentExperienceLevel();
			grantExperiencePoints(mission.getXp());		
			ExperienceLevel newLevel = getCurrentExperienceLevel();
			
			// The bonus comes from the level after the grant. With a 20 percent bonus the
			// multiplier is 1.2, so 15 coins become ceil(18.0) = 18 and 7 coins become ceil(8.4) =
			// 9.
			float coinsMultiplier = 1 + (float)newLevel.getBonusPercent() / 100.0f;
			try {
				depositAmount(CoinType.Regular, (int)Math.ceil(mission.getCoins() * coinsMultiplier));
			} catch (WithdrawException e) {
				// Should never happen when depositing a positive amount!
				Ln.e(e, "Should never happen when depositing a positive amount!");
			}
			
			if (app != null && !isFromSync){
                mAnalyticsManager.MissionCompleted(app, mission);
            }

			// One level-up message covers the whole jump, even when several ranks are passed at
			// once; for example, rank 2 to rank 4 gives FromLevel 2 and ToLevel 4.
			if (newLevel.getRank() > currentLevel.getRank()) {
				LevelUpMessage msg = new LevelUpMessage();
				msg.FromLevel = currentLevel.getRank();
				msg.ToLevel = newLevel.getRank();
				msg.NewBonusPercent = newLevel.getBonusPercent();
				msg.MissionIdThatTriggeredLevelUp = mission.getID();

				mMailslotService.enqueue(msg);
                mOverlayManager.increaseNumLevelUps();

				if (app != null && !isFromSync)
					mAnalyticsManager.RankAchieved(newLevel, AndroidUtils.getShortenedPackageName(app.getPackage()));

                if (newLevel.isShowRateUs()) {
                    ShowRateUsMessage msg2 = new ShowRateUsMessage();
                    msg2.Level = newLevel.getRank();
                    mMailslotService.enqueue(msg2);
                }
			} 
            // Sent on every completion, after any level-up and rate-us messages from the same
            // call.
            MissionCompletedMessage msg = new MissionCompletedMessage();
            msg.MissionId = mission.getID();
            msg.BonusPercent = newLevel.getBonusPercent();
            msg.CurrentLevel = newLevel.getRank();
            mMailslotService.enqueue(msg);
            mCompletedMission = true;
		}
	}
	
	@Override
	public int getExperiencePoints() {
		// Returns 100 when no XP has been stored yet.
		return mXpPrefs.getInt("", 100);
	}

	@Override
	public void setExperiencePoints(int xp) {
		mPrefHelper.apply(mXpPrefs.edit().putInt("", xp));
	}
	
	protected void grantExperiencePoints(int points) {
		// Holds the same lock as the coin methods for the read-modify-write, so two concurrent
		// grants can't both read the old total. The total is capped at 745000; for example, 744900
		// plus 500 is stored as 745000.
		synchronized(this) {
			int currentXp = getExperiencePoints();
			FilePref.Editor editor = mXpPrefs.edit();
			currentXp = Math.min(currentXp + points, 745000);
			editor.putInt("", currentXp);
			mPrefHelper.apply(editor);
		}
	}

	@Override
	public ExperienceLevel getCurrentExperienceLevel() {
		// Scans from the last (highest-rank) level down and returns the first whose required XP is
		// at or below the current XP. With requirements 0, 1000 and 5000, 1200 XP gives the second
		// level. A one-level list returns that level regardless of XP.
		List<ExperienceLevel> levels = getAllLevels();
		if (levels.size() == 1)
			return levels.get(0);
		for (int i=levels.size()-1; i>=0; i--) {
			ExperienceLevel level = levels.get(i);
			
			if (getExperiencePoints() >= level.getRequiredExperience()) {
				return level;
			}
		}
		
		// Reached when no level's requirement is met, which includes an empty list left by a
		// failed ranks load.
		throw new RuntimeException("Should never happen - probably an invalid ranks file (the first rank should have a required XP of zero");
	}
	
	@Override
	public ExperienceLevel getNextExperienceLevel() {
		List<ExperienceLevel> ranks = getAllLevels();
		if (ranks.size() == 1)
			return null;
		// Returns the level whose predecessor's requirement is met while its own isn't. With
		// requirements 0, 1000 and 5000, 1200 XP gives the third level. It returns null at the top
		// level, for a one-level list and for an empty list.
		for (int i=1; i<ranks.size(); i++) {
			ExperienceLevel thisLevel = ranks.get(i-1);
			ExperienceLevel level = ranks.get(i);
			
			if (getExperiencePoints() >= thisLevel.getRequiredExperience() &&
					getExperiencePoints() < level.getRequiredExperience())
				return level;
		}
		
		return null;
	}

	@Override
	public List<ExperienceLevel> getAllLevels() {
		initializeRanks();
		return mRanks;
	}

	@Override
	public byte[] getExperienceLevelIcon(ExperienceLevel level) {
		String iconUri = level.getIconUri();
		// Null when the level has no icon URI.
		return iconUri != null ? mResourceHelper.readImageFromAssets(iconUri) : null;
	}

	@Override
	public int getCoinBalance(CoinType type) {
		
		// Uses the same lock as depositAmount and grantExperiencePoints. A balance never stored
		// reads as 0 for both coin types.
		synchronized (this) {
			int currentPremiumCoinBalance = 0;
			if (type == IAwardsManager.CoinType.Regular) {
				String encoded = mXpPrefs.getString("COIN_BALANCE", null);
				currentPremiumCoinBalance = encoded != null ? decodeBalance(encoded) : 0;
			}else {
				String encoded = mXpPrefs.getString("PREMIUM_COIN_BALANCE", null);
				if (encoded != null) {
					currentPremiumCoinBalance = decodeBalance(encoded);
				}
			}
			return currentPremiumCoinBalance;
		}
	}

	@Override
	public void setCoinBalance(CoinType type, int balance) {
		if (type == IAwardsManager.CoinType.Regular) {
			mPrefHelper.apply(mXpPrefs.edit().putString("COIN_BALANCE", encodeBalance(balance)));
			Ln.d("New coin balance: %d", balance);
		}else if (type == IAwardsManager.CoinType.Premium) {
			mPrefHelper.apply(mXpPrefs.edit().putString("PREMIUM_COIN_BALANCE", encodeBalance(balance)));
			Ln.d("New premium coin balance: %d", balance);
		}
	}

	public int depositAmount(CoinType type, int amount) throws WithdrawException {
		synchronized (this) {
			// A negative amount withdraws. If the result would fall below zero, nothing is stored
			// and the exception carries the requested amount and the current balance; for example,
			// a balance of 30 with -50 gives -20 and throws. Results above 745000 are clamped.
			int balance = Math.min(getCoinBalance(type) + amount, 745000);
			if (balance < 0) {
				throw new WithdrawException(amount, getCoinBalance(type));
			}
			String s = "COIN_BALANCE";
			// Every non-Regular type is stored under the premium key.
			if (type != CoinType.Regular) {
				s = "PREMIUM_COIN_BALANCE";
			}
			mPrefHelper.apply(mXpPrefs.edit().putString(s, encodeBalance(balance)));
			Ln.d("Deposited %d %s coins, new balance is: %d", amount, type, balance);

			return balance;
		}
	}

	@Override
	public void appRated() {
		// Committed synchronously; the receiver reads this flag to suppress rate-us prompts.
		mXpPrefs.edit().putBoolean("UserRatedApp", true).commit();
	}
	
	protected void initializeRanks() {
		// The outer check avoids locking once ranks are loaded, and the inner check stops a second
		// thread from loading them again after waiting for the lock.
		if (mRanks == null) {
			synchronized (this) {
				if (mRanks == null) {
					try {
						String ranksJson = mResourceHelper.readAsset("ranks.json"); 
						mRanks = parseLevelsFromJson(ranksJson);
					}
					catch (Exception ex) {
						Ln.e(ex, "Can't load pre-embedded ranks file");
						// After a failure an empty list is kept and the load is never retried, so
						// getCurrentExperienceLevel throws from then on.
						mRanks = new ArrayList<ExperienceLevel>(0);
					}
				}
			}
		}
	}

	protected List<ExperienceLevel> parseLevelsFromJson(String json) throws JSONException {
		JSONArray jsonRanks = new JSONArray(json);
		List<ExperienceLevel> levels = new ArrayList<ExperienceLevel>(jsonRanks.length());
		for (int i=0; i<jsonRanks.length(); i++) {
			// The name, rank, icon and required-XP fields must all exist; a single missing field
			// throws JSONException and aborts the whole parse, which initializeRanks catches.
			JSONObject jsonRank = jsonRanks.getJSONObject(i);
			
			ExperienceLevel level = new ExperienceLevel();
			level.setName(jsonRank.getString("name"));
			level.setRank(jsonRank.getInt("rank"));
			level.setRequiredExperience(jsonRank.getInt(""));
			level.setIconUri(jsonRank.getString("icon"));
            // An absent or JSON-null rate_us means no prompt.
            if (!jsonRank.isNull("rate_us")) {
                level.setShowRateUs(jsonRank.getBoolean("rate_us"));
            } else {
                level.setShowRateUs(false);
            }
			// An absent bonus means 0 percent; a bonus present as JSON null still reaches getInt.
			if (jsonRank.has("bonus")) {
				level.setBonusPercent(jsonRank.getInt("bonus"));
			} else {
				level.setBonusPercent(0);
			}
			
			// Should not happen but able to help in debugging
			if (level.getRank() < 0) {
				Ln.w("Rank: %s has negative rank: %d", level.getName(), level.getRank());
			}
			else if (level.getRequiredExperience() < 0) {
				Ln.w("Rank: %s (%d) has negative required XP: %d", level.getName(), level.getRank(), level.getRequiredExperience());
			}
			else {
				levels.add(level);
			}
		}
		
		// Sorted by ascending rank; both level lookups walk the list by index and assume required
		// XP grows along it.
		Collections.sort(levels, new Comparator<ExperienceLevel>() {

			@Override
			public int compare(ExperienceLevel a, ExperienceLevel b) {
				return a.getRank() - b.getRank();
			}
		});
		
		// Protect from modification
		return Collections.unmodifiableList(levels);
	}

	private static final String missionPref = "BADGE:";
	private static final String getBadgeVarKey(String key) {
		// Both isBadgeUnlocked and unlockBadge build cloud keys here, so a badge is written and
		// read under the same key; the formatting uses the US locale.
		return AndroidUtils.usFormat("", missionPref, key);
	}

    @Override
    public void pollForAwards(Runnable onGotAwards, Runnable onNoAwards) {
        // Created once and reused for all later polls.
        if (mMailslotResultReceiver == null) {
            mMailslotResultReceiver = new MailslotResultReceiver();
        }
        pollForAwards(onGotAwards, onNoAwards, mMailslotResultReceiver);
    }

    public void pollForAwards(Runnable onGotAwards, Runnable onNoAwards, ResultReceiver receiver) {
        // Replaces any callbacks still pending from an earlier poll. Results arrive later in the
        // receiver's onReceiveResult.
        mAwardsReceivedCallback = onGotAwards;
        mNoAwardsCallback = onNoAwards;
        mMailslotService.dequeueAll(MailslotCreationBootstrapper.AWARD_MAILSLOT,
                MessageCategories.AWARD_CATEGORY, receiver);
    }

    public void offerAwardMessage(MailslotMessage msg) {
        // Adds straight to the polled queue, bypassing the receiver's filtering and condensing.
        mPolledAwardMessages.add(msg);
    }

    @Override
    public Queue<MailslotMessage> getPolledAwards() {
        // Returns a copy and clears the shared queue. It also resets the level-up and rate-us
        // state, so the next poll starts fresh.
        Queue<MailslotMessage> awards = new LinkedList<MailslotMessage>(mPolledAwardMessages);
        mPolledAwardMessages.clear();
        mPolledHighestLevelUpMesasge = null;
        mShowRateUsDialog = false;
        mRateUsLevel = -1;
        return awards;
    }
	
	protected static final String encodeBalance(int balance) {
		// A new random salt, seeded from System.nanoTime(), is XORed with the fixed key to seed
		// RC4 for each write, so the same balance is stored differently every time.
		byte[] salt = new byte[BALANCE_KEY.length];
		byte[] key = new byte[BALANCE_KEY.length];
		// Randomize salt
		Random r = new Random(System.nanoTime());
		r.nextBytes(salt);
		for (int i=0; i<BALANCE_KEY.length; i++) {
			key[i] = (byte)(BALANCE_KEY[i] ^ salt[i]);
		}
		DataUtils.RC4 rc4 = new DataUtils.RC4();
		rc4.schedule(key, true);
		
		// The balance is written as hexadecimal text, and each byte of that text is XORed with the
		// RC4 keystream; for example, 255 becomes the two bytes of "ff".
		byte[] buffer = Integer.toHexString(balance).getBytes();
		for (int i=0; i<buffer.length; i++) {
			buffer[i] = (byte)(buffer[i] ^ rc4.next());
		}
		
		// Stored as the hex salt, a space, then the hex ciphertext.
		return DataUtils.hexEncode(salt) + " " + DataUtils.hexEncode((buffer));
	}
	
	protected static final int decodeBalance(String encoded) {
		// The first key-length bytes are read as the salt and the rest as ciphertext; the salt
		// rebuilds the same RC4 key used by encodeBalance.
		byte[] data = DataUtils.hexDecode(encoded);
		byte[] key = new byte[BALANCE_KEY.length];
		for (int i=0; i<BALANCE_KEY.length; i++) {
			key[i] = (byte)(BALANCE_KEY[i] ^ data[i]);
		}
		byte[] buffer = new byte[data.length - BALANCE_KEY.length];
		DataUtils.RC4 rc4 = new DataUtils.RC4();
		rc4.schedule(key, true);
		for (int i=0; i<buffer.length; i++) {
			buffer[i] = (byte)(data[BALANCE_KEY.length+i] ^ rc4.next());
		}
		int balance = 0;    
		try {
			// Text that Long.decode can't parse is logged, and the balance reads as 0.
			balance = (int) Long.decode("" + new String(buffer)).longValue();
		} catch (NumberFormatException e) {
			Ln.d(e.getMessage());
		}
		
		return balance;
	}

    public class MailslotResultReceiver extends ResultReceiver {
        public MailslotResultReceiver() {
            // With a null handler, onReceiveResult runs on whatever thread delivers the result.
            super(null);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            ArrayList<MailslotMessage> messagesList = mMailslotService.extractBundledMessagesList(resultData);

            // Badge messages are dropped, mission completions are queued in arrival order,
            // level-ups are condensed to the highest one and rate-us messages are recorded; these
            // run only while the user hasn't rated the app.
            for (MailslotMessage msg : messagesList) {
                Ln.v("AWARD::ResultReceiver - Got message of type %s", msg.getClass().toString());

                if (msg instanceof BadgeUnlockedMessage) {
                    // Don't do anything currently, and ignore the message.

                } else if (msg instanceof MissionCompletedMessage) {
                    onMissionCompleted((MissionCompletedMessage) msg);

                } else if (msg instanceof LevelUpMessage) {
                    onLevelUp((LevelUpMessage) msg);

                } else if (msg instanceof ShowRateUsMessage) {
                    if (!mXpPrefs.getBoolean("UserRatedApp", false)) {
                        // When several rate-us messages arrive, the last one's level wins.
                        mRateUsLevel = ((ShowRateUsMessage)msg).Level;
                        mShowRateUsDialog = true;
                    }
                }
            }

            // The condensed level-up and the single rate-us message are appended after the mission
            // completions.
            if (mPolledHighestLevelUpMesasge != null) {
                mPolledAwardMessages.offer(mPolledHighestLevelUpMesasge);
            }

            if (mShowRateUsDialog) {
                ShowRateUsMessage msg = new ShowRateUsMessage();
                msg.Level = mRateUsLevel;
                mPolledAwardMessages.offer(msg);
            }

            // The count includes any messages left from earlier polls that getPolledAwards hasn't
            // drained yet.
            if (mPolledAwardMessages.size() > 0) {
                if (mAwardsReceivedCallback != null) {
                    mAwardsReceivedCallback.run();
                } else {
                    L.w("mAwardsReceivedCallback is null");
                }
                // Either way, the callback should be used only once.
                mAwardsReceivedCallback = null;
            } else {
                if (mNoAwardsCallback != null) {
                    mNoAwardsCallback.run();
                } else {
                    L.w("mNoAwardsCallback is null");
                }
                // Either way, the callback should be used only once.
                mNoAwardsCallback = null;
            }
        }

        // Reduce level up messages to only one message for the highest level up.
        private void onLevelUp(LevelUpMessage msg) {
            // Keeps the message with the greatest ToLevel; on a tie the first one received is
            // kept.
            if (mPolledHighestLevelUpMesasge == null || msg.ToLevel > mPolledHighestLevelUpMesasge.ToLevel) {
                mPolledHighestLevelUpMesasge = msg;
            }
            Ln.d("LevelUpMessage: from:%d, to:%d", msg.FromLevel, msg.ToLevel);
            ExperienceLevel val = new ExperienceLevel();
            val.setRank(msg.ToLevel);
        }

        private void onMissionCompleted(MissionCompletedMessage msg) {
            // Completion messages whose mission id the repository can't find are logged and
            // dropped.
            Mission m = getMission(msg.MissionId);
            if (m != null) {
                Ln.v("AWARD::ResultReceiver - Adding to queue => completed mission: %s with id: %d of game id: %s",
                        m.getAfterDesc(), m.getID(), m.getGameId());
                mPolledAwardMessages.offer(msg);
            } else {
                Ln.v("AWARD::ResultReceiver - ERROR received a MissionCompletedMessage with invalid missionId: %d", msg.MissionId);
            }
        }
    }
}
