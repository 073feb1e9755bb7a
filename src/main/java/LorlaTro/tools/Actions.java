/*
 * Static entry points that game logic calls to act on sprites, levels, sound and the platform.
 * Sprite methods forward to the sprite's physical sprite or to the GameManager, and level and room
 * methods write the shared BasicCanvas.Canvas state. Badge and cloud methods send requests through
 * ServiceManager. These requests share one static parameter array and two result fields that each
 * request overwrites, so every caller fills mServiceParams, sends a synchronous request and reads
 * the result right after it. Methods taking a MutableString return it to the pool, so callers must
 * not reuse it.
 */
package LorlaTro.tools;

import LorlaTro.BasicCanvas;
import LorlaTro.events.GameManager;
import LorlaTro.tasks.TimerTaskDescription;
import LorlaTro.tools.java.MutableString;

import platforms.Android.LorlaTro_2;
import platforms.base.PromotionsManager;
import platforms.base.ResourceManager;
import platforms.base.ServiceManager;

public final class Actions {
    /**
     * Result and status of the latest service request, written by its callback.
     */
    private static Object mServiceReturnResult;
    private static final Object mServiceMonitor = new Object();
    private static int mServiceReturnStatusCode;
    
	/**
	 * Request arguments; the methods here fill only slot 0.
	 */
	private static final Object[] mServiceParams = new Object[2];
    
	private Actions() {
        //Defeat create
    }
    
    /**
     * Sets a cross promotion banner on the sprite specified.
     * @param spriteIndex The index of the BasicSprite.
     */
    public static void setCrossPromotionSkin(int spriteIndex) {
        // The banner is sized to the sprite's current physical size, and the new animation is
        // built from the sprite's first group frame index.
        BasicSprite sprite = GameManager.getInstance().getSprite(spriteIndex);
        int logicIndex = -1;
        int frameIndex = sprite.myGroups[0];
        int animWidth = sprite.myPhysicalSprite.getWidth();
        int animHeight = sprite.myPhysicalSprite.getHeight();

        int uniqueCampaignId = PromotionsManager.getNextCampaignId();
        
        // -1 means there is no campaign; logicIndex stays -1 when there is no campaign or no
        // banner, which leaves the sprite's animation untouched.
        if (uniqueCampaignId != -1) {
            Object img = PromotionsManager.getBannerForCampaign(uniqueCampaignId, animWidth, animHeight);
            if (img != null) {
                logicIndex = ResourceManager.createOnTheFlyAnimationForSprite(frameIndex, animWidth, animHeight, img);
            }
        }
        
        if (logicIndex != -1) {
            Actions.setAnimationSequence(GameManager.getInstance(), sprite, logicIndex);
            // Once the banner animation is set, the campaign id is kept on the sprite in UserAux.
            sprite.UserAux = uniqueCampaignId;
        }
    }
    
    /**
     * Freezes or unfreezes the game.
     * @param freeze True to freeze, false to unfreeze.
     */
    public static final void freezeAll(boolean freeze) {
        if(freeze) {
            if (GameManager.getInstance().FreezeState != 2) {
                GameManager.getInstance().FreezeState = 2;
            }
        } else {
            if (GameManager.getInstance().FreezeState != 4) {
                GameManager.getInstance().FreezeState = 4;
            }
        }
    }

    public static final void openGameMissions() {
        
        if(LorlaTro_2.Instance != null)
        {
            LorlaTro_2.Instance.openGameMissions();
        }
    }
    
    public static final void openMoreGames() {
        
        if(LorlaTro_2.Instance != null)
        {
            LorlaTro_2.Instance.openMoreGames();
        }
    }
    
    public static final boolean displayDalrodexOverlay() {
        
        return LorlaTro_2.Instance.displayDalrodexOverlay();
    }
    
    public static final void reportAnalyticsPageView(MutableString name) {
        LorlaTro_2.reportAnalyticsPageView(name.toString());
        // The string goes back to the pool after reporting, so the caller's reference must not be
        // used again.
        ResourceManager.MutableStringPool.recycle(name);
    }
    
    public static final void unlockBadge(String badgeName) {
        mServiceParams[0] = badgeName;
        execServiceRequest(0, 0, true);
    }

    public static final boolean isBadgeUnlocked(String badgeName) {
        mServiceParams[0] = badgeName;
        execServiceRequest(0, 1, true);
        // A request whose callback never fires leaves the default 0, so this returns false.
        return (Integer) mServiceReturnResult == 1;
    }

    public static final boolean isBadgeEnabled(String badgeName) {
        mServiceParams[0] = badgeName;
        execServiceRequest(0, 2, true);
        return (Integer) mServiceReturnResult == 1;
    }

    public static final void retrieveCloudValue(int variableIndex, int variableVersion) {
        // The key is the variable's name, '@' and the version; version 3 of a variable named level
        // gives level@3.
        String valueKey = Variables.CloudVarNames[variableIndex] + "@" + variableVersion;
        int cloudValue;
        mServiceParams[0] = valueKey;
        execServiceRequest(0, 8, true);
        // Only status 1 stores a value; any other status leaves the global and the recorded
        // initial value unchanged.
        if (mServiceReturnStatusCode == 1) {
            // The returned float is scaled by 2880 into precise units, so 1.5 becomes 4320.
            cloudValue = (int) ((Float) mServiceReturnResult * 2880.0f);
            Variables.global_intCloud[variableIndex] = cloudValue;
            Variables.setInitialCloudVar(valueKey, cloudValue);
        }
    }

    private static void execServiceRequest(int service, int request, boolean runSync) {
        // Defaults are set before each request so a result left by an earlier request can never be
        // read as this one's.
        mServiceReturnStatusCode = 2;
        mServiceReturnResult = 0;
        ServiceManager.requestService(service, request, mServiceParams, new ServiceManager.Callback() {
            @Override
            public void resultReceived(int service, int request, Object result, int statusCode) {
                mServiceReturnResult = result;
                mServiceReturnStatusCode = statusCode;
            }
        }, runSync);
    }

    public static void setRoomSizeAction(int sizeX, int sizeY) {
        // Sizes arrive in whole units and are stored times 2880, so 3 becomes 8640.
        BasicCanvas.Canvas.myCurrentRoomLogicalWidth = sizeX * 2880;
        BasicCanvas.Canvas.myCurrentRoomLogicalHeight = sizeY * 2880;
    }

    public static void setScoreAction(int score) {
        BasicCanvas.setScore(score);
    }

    public static void addTimedTask(int taskId, int actionGroupIndex, BasicSprite sprite, int time, boolean guarentee) {
        // Pool type 4 is cast to a TimerTaskDescription. Every field is set here because its
        // resetToNew clears nothing, and the action group index goes into SpriteIndex. The task is
        // only queued on myTimedTasksToAdd, not started here.
        TimerTaskDescription t = (TimerTaskDescription) ResourceManager.getPooledInstance(4);
        t.TaskId = taskId;
        t.SpriteIndex = actionGroupIndex;
        t.Sprite = sprite;
        t.Time = time;
        t.GuarenteePrecision = guarentee;
        BasicCanvas.Canvas.myTimedTasksToAdd.addElement(t);
    }

    public static void setLevelAction(int index) {
        // When already in the loading room, the index is ignored and the level queued earlier
        // becomes current; myLevelWeCameFrom stays as it was recorded.
        if (BasicCanvas.Canvas.myCurrentLevel == BasicCanvas.LOADING_ROOM) {
            BasicCanvas.Canvas.myCurrentLevel = BasicCanvas.Canvas.myLevelToLoad;
        } else {
            BasicCanvas.Canvas.myLevelToLoad = index;
            BasicCanvas.Canvas.myLevelWeCameFrom = BasicCanvas.Canvas.myCurrentLevel;
            // Levels 0 and 1 are entered directly and any other level goes through the loading
            // room. From level 3, setLevelAction(5) stores 5 and 3 and enters the loading room;
            // the next call from there switches to 5.
            if (index < 2) {
                BasicCanvas.Canvas.myCurrentLevel = index;
                
            } else {
                // Go through the loading room first
                BasicCanvas.Canvas.myCurrentLevel = BasicCanvas.LOADING_ROOM;
            }
        }
        // Every level change hides the banner and resets the promotion campaign before telling the
        // canvas the new and the previous level.
        LorlaTro_2.Instance.hideBanner();
        PromotionsManager.resetLastCampaign();
        BasicCanvas.Canvas.levelChanged(BasicCanvas.Canvas.myCurrentLevel, BasicCanvas.Canvas.myLevelWeCameFrom);
    }

    public static final void openUrlAction(MutableString targetUrl) {
        String url = targetUrl.toString();
        LorlaTro_2.Instance.openUrl(url);
        ResourceManager.MutableStringPool.recycle(targetUrl);
    }

    public static void preloadSoundAction(int soundId, int frameId) {
        ResourceManager.loadSound(soundId, frameId, false);
    }

    public static boolean isSound(int soundId, int category, boolean streaming) {
        return ResourceManager.isSound(soundId, category, streaming);
    }

    public static void playSoundAction(int soundId, int frameId, int index, boolean isLooping) {
        // frameId is packed into the upper 16 bits: sound 7 with frame 2 gives 7 | 131072 =
        // 131079. soundId must fit in 16 bits to stay separate from the frame.
        ResourceManager.playSound(soundId | (frameId << 16), index, isLooping, 0);
    }

    public static void setWorldPositionX(GameManager manager, int x) {
        manager.setWorldPositionX(x);
    }

    public static void setWorldPositionY(GameManager manager, int y) {
        manager.setWorldPositionY(y);
    }

    public static void setRelativeSprite(GameManager manager, BasicSprite sprite, boolean isInfinite,
            int x0, int y0, int x1, int y1) {
        // The tracking rectangle is stored in GameManager statics before setRelativeSprite runs.
        GameManager.TrackedInstancePositionX = x0;
        GameManager.TrackedInstancePositionY = y0;
        GameManager.TrackedInstancePositionWidth = x1;
        GameManager.TrackedInstancePositionHeight = y1;
        manager.setRelativeSprite(sprite, isInfinite);
    }

    public static void setAccelerationX(BasicSprite sprite, int accelerationX) {
        sprite.myPhysicalSprite.setAccelerationX(accelerationX);
    }

    public static void setAccelerationY(BasicSprite sprite, int accelerationY) {
        sprite.myPhysicalSprite.setAccelerationY(accelerationY);
    }

    public static void setAcceleration(BasicSprite sprite, int accelerationX, int accelerationY) {
        sprite.myPhysicalSprite.setAcceleration(accelerationX, accelerationY);
    }

    public static void setBackgroundColor(int color) {
        BasicCanvas.Canvas.myCurrentBackColor = color;
    }

    public static void setVisibility(BasicSprite sprite, boolean isVisible) {
        sprite.myPhysicalSprite.setVisibility(isVisible);
    }

    public static void setPositionZ(GameManager manager, BasicSprite sprite, int positionZ, boolean isInterface) {
        // The sprite list is re-sorted only when Z actually changes.
        if (sprite.myPhysicalSprite.getLogicalZ() != positionZ) {
            sprite.myPhysicalSprite.setLogicalZ(positionZ);
            manager.replaceSpriteInSortedList(sprite, isInterface);
        }
    }

    public static void setPositionY(BasicSprite sprite, int logicalY) {
        // The position setters cancel any path movement before placing the sprite; move() does
        // not.
        sprite.myPhysicalSprite.stopMovingInPath();
        sprite.myPhysicalSprite.setPositionPrecise(sprite.myPhysicalSprite.getLogicalX(), logicalY);
    }

    public static void setPositionX(BasicSprite sprite, int logicalX) {
        sprite.myPhysicalSprite.stopMovingInPath();
        sprite.myPhysicalSprite.setPositionPrecise(logicalX, sprite.myPhysicalSprite.getLogicalY());
    }

    public static void move(BasicSprite sprite, int x, int y) {
        sprite.myPhysicalSprite.movePrecise(x, y);
    }

    public static void setPosition(BasicSprite sprite, int logicalX, int logicalY) {
        sprite.myPhysicalSprite.stopMovingInPath();
        sprite.myPhysicalSprite.setPositionPrecise(logicalX, logicalY);
    }

    public static void transformSprite(BasicSprite sprite, int transform, boolean isRelative) {
        // In relative mode, transforms 2, 7, 1 and 4 first pass through mirror(). The result then
        // picks a rotation count: 0 or 2 give 0, 5 or 7 give 1, 3 or 1 give 2, and any other gives
        // 3; for example, 5 becomes rotateClockwise(5, 1). In absolute mode the transform is set
        // as given.
        if (isRelative) {

            // Transformations that include a mirror
            boolean hasSlashTransform = transform == 2 ||
                    transform == 7 ||
                    transform == 1 ||
                    transform == 4;
            
            if (hasSlashTransform) {
                transform = PhysicalSprite.mirror(transform);
            }

            int counterClockwiseAmount;
            switch (transform) {

                case 0:
                case 2: {
                    counterClockwiseAmount = 0;
                    break;
                }

                case 5:
                case 7: {
                    counterClockwiseAmount = 1;
                    break;
                }

                case 3:
                case 1: {
                    counterClockwiseAmount = 2;
                    break;
                }

                default: {
                    counterClockwiseAmount = 3;
                    break;
                }
            }
            transform = PhysicalSprite.rotateClockwise(transform, counterClockwiseAmount);
        }
        sprite.myPhysicalSprite.setTransform(transform);
    }

    public static void moveSpriteInPath(BasicSprite sprite, int[] path, int velocity, int acceleration, int movementType, boolean relative) {
        sprite.myPhysicalSprite.startMovingInPath(path, velocity, acceleration, movementType, relative);
    }

    public static void setVelocityY(BasicSprite sprite, int velocityY) {
        sprite.myPhysicalSprite.setVelocityY(velocityY);
    }

    public static void setVelocityX(BasicSprite sprite, int velocityX) {
        sprite.myPhysicalSprite.setVelocityX(velocityX);
    }

    public static void setVelocity(BasicSprite sprite, int velocityX, int velocityY) {
        sprite.myPhysicalSprite.setVelocity(velocityX, velocityY);
    }

    public static void destroySpriteDrawing(GameManager manager, int spriteIndex, boolean replicate) {
        BasicCanvas canvas = BasicCanvas.Canvas;

        // The removal is only queued; with replicate set, a destroyed event is also queued for the
        // same index.
        manager.addToRemoveQueue(spriteIndex);
        if (replicate) {
            manager.addToDestroyedEventQueue(spriteIndex);
        }
    }

    public static void setAnimationSequenceRunOnce(GameManager manager, BasicSprite sprite, int stateIndex, boolean forceSet) {
        // Passes run-once as true along with the caller's force flag; setAnimationSequence passes
        // false for both.
        manager.setAnimation(sprite, stateIndex, true, forceSet);
    }

    public static void setAnimationSequence(GameManager manager, BasicSprite sprite, int stateIndex) {
        manager.setAnimation(sprite, stateIndex, false, false);
    }
}
