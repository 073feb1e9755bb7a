/*
 * Runs the game's canvas. It owns the single BasicCanvas and wires the per-frame event handlers
 * into the update list. It reacts to sprite property changes, switches rooms, and drives the
 * pause, in-game and yes/no menus. A property change enters through variableChangedEvent, which
 * routes it by property index and sprite group to a private handler. That handler reads the
 * changed sprite through Variables.firstSprite, writes properties of collection members or group
 * members, and raises variableChangedEvent again for each value that really changed, so one write
 * can cascade through several handlers. Room switches are requested with setNextLevel and carried
 * out in afterLogicRun once the frame's logic has run. levelChanged resets engine state, rebuilds
 * menus and preloads resources behind a progress bar. Menu actions come back through
 * handleStateChange and commandAction.
 */
package LorlaTro;

import LorlaTro.events.AnimationEndedEventHandler;
import LorlaTro.events.ApproachEventHandler;
import LorlaTro.events.BackButtonEventHandler;
import LorlaTro.events.CollisionEventHandler;
import LorlaTro.events.ConditionsEventHandler;
import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.FrameEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.events.KeyPressEventHandler;
import LorlaTro.events.DalrodexInitEventHandler;
import LorlaTro.events.PositionEventHandler;
import LorlaTro.events.TimerEventHandler;
import LorlaTro.events.TouchEventHandler;
import LorlaTro.menus.BasicMenu;
import LorlaTro.menus.ChoiceGroup;
import LorlaTro.menus.Highscores;
import LorlaTro.menus.IMenuItemListener;
import LorlaTro.menus.MenuItem;
import LorlaTro.menus.TitlesScreen;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Command;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.TiledBackground;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;
import java.util.Stack;

import platforms.Android.Canvas;
import platforms.Android.LorlaTro_2;
import platforms.base.ResourceManager;
import LorlaTro.tools.CanvasManager;
import LorlaTro.tools.Defines;
import LorlaTro.menus.BasicScreen;
import LorlaTro.tasks.TimerTaskDescription;
import LorlaTro.tools.Configuration;
import java.io.IOException;
import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;

/**
 * Serves as both listeners the menus need: IMenuItemListener for item state changes and
 * CommandListener for soft commands. The constructor is private, so the only instance is the one
 * built by init. Loops over a sprite's collection save and restore Variables.groupElementIndex.
 * Loops over a global group leave it at the last member visited, and only variableChangedEvent
 * restores it for its caller.
 */
public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener {
    /**
     * Set once by init and returned by getInstance. The handlers call back through this static,
     * for example Canvas.variableChangedEvent, so any nested change event runs on the same
     * instance.
     */
    public static BasicCanvas Canvas;
    /**
     * Created when the class loads, so it exists before any instance does. The constructor later
     * gives it the game manager and adds it to the update list.
     */
    public static BackButtonEventHandler myBackButtonEventHandler = new BackButtonEventHandler();
    /**
     * Room index of the loading screen. levelChanged preloads the target room's resources only
     * when entering it, and afterLogicRun backs up or loads the global variables when a switch is
     * requested from it.
     */
    public static int LOADING_ROOM = 0;
    /**
     * -1 means not computed yet. initIngameMenu or paintOnBuffer sets it on first use to a fifth
     * of InternalHeight, e.g. 96 for a height of 480, and it keeps that value afterwards.
     */
    public static int INGAME_STRIPE_HEIGHT = -1;
    public static int ScreenDrawingOffsetX = 0;
    public static int ScreenDrawingOffsetY = 0;
    public static int ScreenDrawingWidth = 0;
    public static int ScreenDrawingHeight = 0;
    public static int ScreenDrawingScaleRatioX = 2880;
    public static int ScreenDrawingScaleRatioY = 2880;
    /**
     * Lives and score as they were at the last backupGlobalContext. restoreGlobalContext puts them
     * back when a level is restarted.
     */
    private static int myLivesBackup = 0;
    private static int myScoreBackup = 0;
    /**
     * True only while levelChanged runs, from its first engine reset until just before it resets
     * the timing.
     */
    private static boolean myIsLoading = false;
    /**
     * Snapshot arrays filled by backupGlobalContext and copied back by restoreGlobalContext. Each
     * copy uses the length of the matching Variables array, so those arrays must be no longer than
     * 67, 3 and 13 entries or System.arraycopy throws. gameStarting writes exactly indices 0 to 12
     * of the volatile array, matching the 13 here.
     */
    private static int[] global_intCloudBackup = new int[67];
    private static int[] global_intPersistentBackup = new int[3];
    private static int[] global_intVolatileBackup = new int[13];
    private MenuItem btnAbout;
    private MenuItem btnClearState;
    private MenuItem btnExitGame;
    private MenuItem btnGetMoreGames;
    private MenuItem btnHighscores;
    private MenuItem btnInstructions;
    private MenuItem btnMainMenu;
    private MenuItem btnNewGam;
    private MenuItem btnNo;
    private MenuItem btnOptions;
    private MenuItem btnRestartLevel;
    private MenuItem btnResume;
    private MenuItem btnYes;
    /**
     * Volume pickers built by initMenusCommonComponents and appended to the in-game menu. They
     * must exist before initIngameMenu runs.
     */
    ChoiceGroup cgMusic;
    ChoiceGroup cgSound;
    private TitlesScreen myAboutMenu;
    private Highscores myHighscores;
    private TitlesScreen myInstructionsMenu;
    private BasicMenu myInvisibleMenu;
    private BasicMenu myMenuInGame;
    private BasicMenu myOptionsMenu;
    private BasicMenu myYesnoMessageBox;
    /**
     * Question text now shown in the yes/no box. handleStateChange compares it with string 240 or
     * 274 to pick what Yes and No do, then sets it back to null.
     */
    private String myYesnoMessageBoxText;
    /**
     * Records whether a banner was visible when the in-game menu opened, so hideInGameMenu shows
     * it again only in that case.
     */
    private boolean myShowBannerOnResume = false;
    /**
     * Becomes true on the first levelChanged, which fetches the back buffer graphics once and
     * keeps them in both myBackBuffer and Defines.TargetGraphics.
     */
    private boolean myIsBackBufferObtained = false;
    /**
     * Timed tasks queued while logic runs. afterLogicRun hands each one to the timer handler and
     * empties the stack, and levelChanged discards whatever is left when a room changes.
     */
    public Stack myTimedTasksToAdd = new Stack();
    /**
     * The room waiting behind the loading screen and the room it was entered from. When the two
     * are equal, levelChanged skips purging and preloading, so re-entering the same room keeps its
     * images and sprite cache.
     */
    public int myLevelToLoad = 0;
    public int myLevelWeCameFrom = 0;
    public int myCurrentLevel = -1;
    /**
     * -1 means no room switch is pending. setNextLevel fills it in and afterLogicRun consumes it.
     */
    private int myNextLevel = -1;
    public boolean myShowAd = false;
    public int myCurrentRoomLogicalWidth = 0;
    public int myCurrentRoomLogicalHeight = 0;
    public int myCurrentBackColor = 0xffffff;
    /**
     * Set by hideInGameMenu and by the back command. On its next run afterLogicRun pops the menu
     * screens, clears the display and resets this flag.
     */
    boolean myMenuEnded = false;
    private final int MENU_BACKGROUND_COLOR = 0xFF000000;
    private boolean myDisplayGetMoreGames = false;
    private boolean myEnableIngameMenu = true;
    private boolean myFirstShow = true;
    public boolean myHighScoreRequested = false;
    public boolean myTitlesRequested = false;
    public boolean myHasRestarted = false;
    /**
     * The four commands are built from string-table entries. commandAction tells them apart by
     * object identity, never by label, so each field must keep its own instance.
     */
    private Command cmdShowIngameMenu = new Command(ResourceManager.Strings[260], 8, 1);
    private Command cmdExit = new Command(ResourceManager.Strings[261], 7, 1);
    private Command cmdSelect = new Command(ResourceManager.Strings[262], 8, 1);
    private Command cmdBack = new Command(ResourceManager.Strings[234], 2, 1);
    private Command cmdChange = new Command(ResourceManager.Strings[263], 8, 1);
    private TiledBackground myInGameMenuBackground = null;
    /**
     * Rooms listed in this table get no in-game menu. isIngameMenuAllowed scans it against
     * myCurrentLevel on every check.
     */
    private int[] myRoomsWithDisableInGameMenu = Variables.__arraydataInt[50];
    /**
     * Manager and myManager refer to the same GameManager instance, which the constructor takes
     * from GameManager.getInstance.
     */
    public GameManager Manager;
    private GameManager myManager;
    public LevelInitData myLevelInitData;

    /**
     * Returns null until init has run at least once.
     */
    public final static BasicCanvas getInstance() {
        return BasicCanvas.Canvas;
    }

    /**
     * The first call builds the singleton and its handler chain. Later calls keep all game state
     * and only attach the new platform canvas through setCanvas.
     */
    public static void init(Canvas canvas) {
        if(Canvas == null) {
            Canvas = new BasicCanvas(canvas);
        } else {
            Canvas.setCanvas(canvas);
        }
    }

    /**
     * Registers the updatables in a fixed order. First come the manager, a frame handler flagged
     * true and the animation-ended handler. Then come the touch, key, condition, collision,
     * approach, position, timer, init and back-button handlers. A second frame handler flagged
     * false is added last.
     */
    private BasicCanvas(Canvas canvas) {
        super(canvas);
        Manager = GameManager.getInstance();
        myManager = Manager;
        myUpdatables.addElement(Manager);
        myLevelInitData = new LevelInitData(this, Manager);
        // Creates the timer singleton with the manager and this canvas now. The same instance is
        // added to the update list only later, after the position handler.
        TimerEventHandler.getInstance(Manager, this);
        myUpdatables.addElement(new FrameEventHandler(this, Manager, true));
        myUpdatables.addElement(AnimationEndedEventHandler.Instance);
        final TouchEventHandler mytoucheventhandler = new TouchEventHandler(this, myManager);
        myUpdatables.addElement(mytoucheventhandler);
        final KeyPressEventHandler mykeypresseventhandler = new KeyPressEventHandler(this, myManager);
        myUpdatables.addElement(mykeypresseventhandler);
        final ConditionsEventHandler myconditioneventhandler = new ConditionsEventHandler(this, myManager);
        myUpdatables.addElement(myconditioneventhandler);
        final CollisionEventHandler mycollisioneventhandler = new CollisionEventHandler(this, myManager);
        myUpdatables.addElement(mycollisioneventhandler);
        final ApproachEventHandler myapproacheventhandler = new ApproachEventHandler(this, myManager);
        myUpdatables.addElement(myapproacheventhandler);
        final PositionEventHandler mypositioneventhandler = new PositionEventHandler(this, myManager);
        myUpdatables.addElement(mypositioneventhandler);
        myUpdatables.addElement(TimerEventHandler.getInstance());
        final DalrodexInitEventHandler myplayscapeiniteventhandler = new DalrodexInitEventHandler(this, Manager);
        myUpdatables.addElement(myplayscapeiniteventhandler);
        // Constructed but not added to the update list. The property handlers below reach it only
        // through its static event methods.
        new CustomEventHandler(this, Manager);
        // The back-button handler was created statically, so it gets the manager here, just before
        // it joins the update list.
        myBackButtonEventHandler.setGameManager(myManager);
        myUpdatables.addElement(myBackButtonEventHandler);
        myUpdatables.addElement(new FrameEventHandler(this, Manager, false));
    }

    @Override
    public final void gameStarting() {
        Actions.setScoreAction(0);
        myLives = 0;
        myHasRestarted = false;
        Variables.global_intVolatile[0] = 0;
        Variables.global_intVolatile[1] = 0;
        Variables.global_intVolatile[2] = 0;
        // Index 3 starts at 2880 and index 12 at 1440000. Every other volatile global starts at 0.
        Variables.global_intVolatile[3] = 2880;
        Variables.global_intVolatile[4] = 0;
        Variables.global_intVolatile[5] = 0;
        Variables.global_intVolatile[6] = 0;
        Variables.global_intVolatile[7] = 0;
        Variables.global_intVolatile[8] = 0;
        Variables.global_intVolatile[9] = 0;
        Variables.global_intVolatile[10] = 0;
        Variables.global_intVolatile[11] = 0;
        Variables.global_intVolatile[12] = 1440000;
    }

    @Override
    public final void gameEnteringPause() {
        // Pausing holds myPauseMonitor, so it cannot interleave with gameReturningFromPause. Audio
        // is paused and queued sounds purged, and pending key presses are dropped so no input
        // carries over into the paused state.
        synchronized (myPauseMonitor) {
            ResourceManager.onGameEnteringPause();
            myIsPaused = true;
            ResourceManager.pauseAll();
            ResourceManager.purgeAllSounds();
            clearKeyPresses();
        }
    }

    @Override
    public final void gameReturningFromPause() {
        // Resuming runs returnFromPause and onPauseEvent before clearing myIsPaused, so the
        // in-game menu is already pushed when the game is marked as running.
        synchronized (myPauseMonitor) {
            ResourceManager.onGameReturningFromPause();
            returnFromPause();
            onPauseEvent();
            clearKeyPresses();
            // Cleared before notifyAll, so a thread woken from myPauseMonitor that checks the flag
            // again sees the game as running.
            myIsPaused = false;
            myIsGainVisibility = true;
            myPauseMonitor.notifyAll();
        }
    }

    public final void onPauseEvent() {
        // When the room allows the menu and it is not already on top, the pause turns into the
        // in-game menu. Otherwise the manager is asked to dispatch a pause event. If the menu is
        // allowed but turned off through enableIngameMenu, showInGameMenu does nothing and no
        // pause event is flagged either.
        if(isIngameMenuAllowed() && !isIngameMenuVisible()) {
            showInGameMenu();
        } else {
            GameManager.getInstance().DispatchPauseEvent = true;
        }
    }

    public final void showInGameMenu() {
        // Goes through commandAction, so the room check, the enable flag and the pausing steps are
        // the same as for the soft key.
        commandAction(cmdShowIngameMenu, null);
    }

    public final void hideInGameMenu() {
        // The menu screens are not popped here. afterLogicRun pops them on its next run because
        // this flag is set, while audio resumes at once.
        myMenuEnded = true;
        ResourceManager.resumeAll();
        if(myShowBannerOnResume) {
            LorlaTro_2.Instance.reshowBanner();
        }
    }

    /**
     * Routes a change of one property on one sprite to every handler registered for that index and
     * for a group the sprite belongs to. The tests are separate ifs, so a sprite in two matching
     * groups runs both handlers. For example, index 12 on a sprite in groups 16 and 17 runs both
     * act_trgr handlers, 16 first. Handlers call this method again for the values they change, so
     * it runs nested, and the save and restore below keeps the outer loop's cursor intact.
     */
    public final void variableChangedEvent(int propertyIndex, int spriteIndex) {
        // save the caller's sprite/group iteration state, restored at the end
        int tmp = Variables.firstSprite;
        int tmp1 = Variables.groupElementIndex;
        IntVector tmp2 = Variables.groupElements;
        // Handlers read the changed sprite as Variables.firstSprite, so it is set before any test.
        // Each handler reads the new value from the property tables; it is not passed in.
        Variables.firstSprite = spriteIndex;
        // Fetched once. Every group test below uses the same sprite, so group membership is
        // checked against the state it had when the event began.
        BasicSprite basicsprite = Manager.getSprite(spriteIndex);
        // Indices 41 to 44 all apply to group 58. Indices 42 and 43 are handled by copying values
        // down to the sprite's property35 collection.
        if(propertyIndex == 44 && basicsprite.isInGroup((short)58))
            varHandler_property_is_gliding_58__58();
        if(propertyIndex == 43 && basicsprite.isInGroup((short)58))
            varHandler_property_animation_58__58();
        if(propertyIndex == 42 && basicsprite.isInGroup((short)58))
            varHandler_property_direction_58__58();
        if(propertyIndex == 41 && basicsprite.isInGroup((short)58))
            varHandler_property_hp_58__58();
        if(propertyIndex == 40 && basicsprite.isInGroup((short)59))
            varHandler_property_state_59__59();
        if(propertyIndex == 39 && basicsprite.isInGroup((short)63))
            varHandler_property_active_63__63();
        if(propertyIndex == 38 && basicsprite.isInGroup((short)76))
            varHandler_property_direction_76__76();
        // Index 37 has handlers for groups 76 and 79. A sprite in both runs both handlers, the
        // group 76 one first.
        if(propertyIndex == 37) {
            if(basicsprite.isInGroup((short)76))
                varHandler_property_hp_70__76();
            if(basicsprite.isInGroup((short)79))
                varHandler_property_hp_70__79();
        }
        if(propertyIndex == 36) {
            if(basicsprite.isInGroup((short)76))
                varHandler_property_armor_70__76();
            if(basicsprite.isInGroup((short)79))
                varHandler_property_armor_70__79();
        }
        // Index 35 is raised by varHandler_property_armor_70__79 for each property28 member whose
        // property0 changed.
        if(propertyIndex == 35 && basicsprite.isInGroup((short)90))
            varHandler_property_has_armor_90__90();
        // Index 34 is raised by varHandler_property_active_63__63 after it copies property29 into
        // a member's property1.
        if(propertyIndex == 34 && basicsprite.isInGroup((short)32))
            varHandler_property_active_62__32();
        // Index 33 is raised by varHandler_property_direction_58__58 for each property35 member
        // whose property5 changed. Both handlers below then read that property5.
        if(propertyIndex == 33) {
            if(basicsprite.isInGroup((short)69))
                varHandler_property_direction_69__69();
            if(basicsprite.isInGroup((short)99))
                varHandler_property_direction_69__99();
        }
        // Index 32 is raised by varHandler_property_animation_58__58 after it writes a member's
        // property4, which both group 69 and group 99 handlers read.
        if(propertyIndex == 32) {
            if(basicsprite.isInGroup((short)69))
                varHandler_property_animation_69__69();
            if(basicsprite.isInGroup((short)99))
                varHandler_property_animation_69__99();
        }
        if(propertyIndex == 31) {
            if(basicsprite.isInGroup((short)69))
                varHandler_property_is_visible_69__69();
            if(basicsprite.isInGroup((short)99))
                varHandler_property_is_visible_69__99();
        }
        // Index 30 comes from varHandler_property_animation_69__99 and
        // varHandler_property_animation_231__231 for their property1 members. Index 29, below,
        // comes from the same two handlers for their property3 members.
        if(propertyIndex == 30 && basicsprite.isInGroup((short)101))
            varHandler_property_animation_101__101();
        if(propertyIndex == 29 && basicsprite.isInGroup((short)102))
            varHandler_property_animation_102__102();
        if(propertyIndex == 28 && basicsprite.isInGroup((short)120))
            varHandler_property_score_120__120();
        if(propertyIndex == 27 && basicsprite.isInGroup((short)120))
            varHandler_property_score_multiplier_120__120();
        if(propertyIndex == 26 && basicsprite.isInGroup((short)169))
            varHandler_property_type_169__169();
        if(propertyIndex == 25 && basicsprite.isInGroup((short)223))
            varHandler_property_stop_trgr_86__223();
        if(propertyIndex == 24 && basicsprite.isInGroup((short)231))
            varHandler_property_animation_231__231();
        // Index 23 is raised by the group 53 touch handlers, index 22 by the group 54 ones, and
        // index 21 by the group 52 state handler and the group 55 touch handlers. All three land
        // on handlers that call _upd_state__56.
        if(propertyIndex == 23 && basicsprite.isInGroup((short)56))
            varHandler_property_left_56__56();
        if(propertyIndex == 22 && basicsprite.isInGroup((short)56))
            varHandler_property_right_56__56();
        if(propertyIndex == 21 && basicsprite.isInGroup((short)56))
            varHandler_property_up_56__56();
        if(propertyIndex == 20 && basicsprite.isInGroup((short)56))
            varHandler_property_state_56__56();
        if(propertyIndex == 19 && basicsprite.isInGroup((short)57))
            varHandler_property_state_57__57();
        if(propertyIndex == 18 && basicsprite.isInGroup((short)52))
            varHandler_property_state_52__52();
        if(propertyIndex == 17 && basicsprite.isInGroup((short)52))
            varHandler_property_is_left_pressed_52__52();
        // Index 16 is raised by varHandler_property_on_bullet_hit_trgr_87__293 after it copies the
        // reduced property4 into a member's property2.
        if(propertyIndex == 16) {
            if(basicsprite.isInGroup((short)235))
                varHandler_property_hp_89__235();
            if(basicsprite.isInGroup((short)254))
                varHandler_property_hp_89__254();
        }
        // Index 15 is raised by the armor2 handlers below, which copy property16 into each
        // property14 member's property5.
        if(propertyIndex == 15) {
            if(basicsprite.isInGroup((short)255))
                varHandler_property_armor_77__255();
            if(basicsprite.isInGroup((short)260))
                varHandler_property_armor_77__260();
        }
        // Index 14 is raised by varHandler_property_direction_76__76 for each property14 member
        // whose property4 changed.
        if(propertyIndex == 14 && basicsprite.isInGroup((short)260))
            varHandler_property_mirrored_77__260();
        // Index 13 is raised on the same sprite by varHandler_property_armor_70__76. It reaches
        // these handlers only if that sprite is also in group 257 or 263.
        if(propertyIndex == 13) {
            if(basicsprite.isInGroup((short)257))
                varHandler_property_armor2_76__257();
            if(basicsprite.isInGroup((short)263))
                varHandler_property_armor2_76__263();
        }
        if(propertyIndex == 12) {
            if(basicsprite.isInGroup((short)16))
                varHandler_property_act_trgr_91__16();
            if(basicsprite.isInGroup((short)17))
                varHandler_property_act_trgr_91__17();
            if(basicsprite.isInGroup((short)18))
                varHandler_property_act_trgr_91__18();
            if(basicsprite.isInGroup((short)19))
                varHandler_property_act_trgr_91__19();
        }
        if(propertyIndex == 11 && basicsprite.isInGroup((short)291))
            varHandler_property_hit_trgr_70__291();
        if(propertyIndex == 10 && basicsprite.isInGroup((short)293))
            varHandler_property_on_bullet_hit_trgr_87__293();
        if(propertyIndex == 9) {
            if(basicsprite.isInGroup((short)31))
                varHandler_property_touch_start_trgr_66__31();
            if(basicsprite.isInGroup((short)54))
                varHandler_property_touch_start_trgr_66__54();
            if(basicsprite.isInGroup((short)53))
                varHandler_property_touch_start_trgr_66__53();
            if(basicsprite.isInGroup((short)55))
                varHandler_property_touch_start_trgr_66__55();
        }
        if(propertyIndex == 8) {
            if(basicsprite.isInGroup((short)54))
                varHandler_property_touch_end_trgr_66__54();
            if(basicsprite.isInGroup((short)53))
                varHandler_property_touch_end_trgr_66__53();
            if(basicsprite.isInGroup((short)55))
                varHandler_property_touch_end_trgr_66__55();
        }
        if(propertyIndex == 7) {
            if(basicsprite.isInGroup((short)54))
                varHandler_property_dbl_tap_trgr_66__54();
            if(basicsprite.isInGroup((short)53))
                varHandler_property_dbl_tap_trgr_66__53();
            if(basicsprite.isInGroup((short)55))
                varHandler_property_dbl_tap_trgr_66__55();
        }
        if(propertyIndex == 6 && basicsprite.isInGroup((short)300))
            varHandler_property_enable_right_300__300();
        if(propertyIndex == 5 && basicsprite.isInGroup((short)300))
            varHandler_property_enable_left_300__300();
        if(propertyIndex == 4 && basicsprite.isInGroup((short)20))
            varHandler_property_movingNow_20__20();
        // Index 3 is raised by varHandler_property_movingNow_20__20 for each group 299 sprite
        // whose property9 changed.
        if(propertyIndex == 3 && basicsprite.isInGroup((short)302))
            varHandler_property_is_moving_299__302();
        if(propertyIndex == 2 && basicsprite.isInGroup((short)6))
            varHandler_property_status_6__6();
        if(propertyIndex == 1 && basicsprite.isInGroup((short)338))
            varHandler_property_BadgeId_338__338();
        // Restoring all three puts the caller's loop back on the element it was visiting, even
        // after a handler walked a global group and left groupElementIndex elsewhere.
        Variables.firstSprite = tmp;
        Variables.groupElementIndex = tmp1;
        Variables.groupElements = tmp2;
    }

    /**
     * Acts only when property24 is 2880. If property7 is not 2880, every unfrozen group 67 sprite
     * is destroyed, every unfrozen group 56 sprite gets _on_glide_end, and when property4 is 2880
     * the vertical acceleration is set to 4694400. If property7 is 2880, the sprite's current
     * vertical acceleration is scaled by 2880/26784 instead. Any other property24 value does
     * nothing.
     */
    private final void varHandler_property_is_gliding_58__58() {
        if(((MutableInteger)Variables.property24.get(Variables.firstSprite)).Value == 2880) {
            if(((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value != 2880) {
                IntVector tmp = GameManager.groupsArray[67];
                // The lock count is raised for the loop and lowered after it, clamped so it never
                // drops below zero. Because it is a count, nested handlers that walk the same
                // group each add their own hold.
                GameManager.groupsLocked[67]++;
                for(int i = 0; i < tmp.Size; i++)
                    if(tmp.Array[i] != -1 &&  !myManager.getSprite(tmp.Array[i]).isFrozen()) {
                        // groupElementIndex is left on the last member visited. Group loops do not
                        // restore it; only the dispatcher does, on its way out.
                        Variables.groupElementIndex = tmp.Array[i];
                        Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
                    }
                if(--GameManager.groupsLocked[67] < 0)
                    GameManager.groupsLocked[67] = 0;
                tmp = GameManager.groupsArray[56];
                GameManager.groupsLocked[56]++;
                for(int j = 0; j < tmp.Size; j++)
                    if(tmp.Array[j] != -1 && !myManager.getSprite(tmp.Array[j]).isFrozen()) {
                        Variables.groupElementIndex = tmp.Array[j];
                        CustomEventHandler._on_glide_end__56(Variables.groupElementIndex);
                    }
                if(--GameManager.groupsLocked[56] < 0)
                    GameManager.groupsLocked[56] = 0;
                if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 2880) {
                    Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                    Actions.setAccelerationY(Variables.tempBasicSprite, 4694400);
                }
            } else {
                Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                // The product is formed in long because it can pass the int range. 4694400 × 2880
                // is 13,519,872,000, which divided by 26784 truncates to 504,774. An acceleration
                // of 26784 becomes exactly 2880, and the trailing + 0 changes nothing.
                Actions.setAccelerationY(Variables.tempBasicSprite, (int)((long)Indicators.getSpriteAccelerationY(myManager, Variables.firstSprite) * 2880L / 26784L) + 0);
            }
        }
    }

    /**
     * Copies this sprite's property0 into property4 of every valid sprite in its property35
     * collection. It raises index 32 for each member whose value changed, which reaches the group
     * 69 and group 99 animation handlers.
     */
    private final void varHandler_property_animation_58__58() {
        int savedIndex = Variables.groupElementIndex;
        SpriteCollection collection;
        int i;
        // lockCompacting and unlockCompacting bracket the loop and every nested handler it
        // triggers. Slots that fail isValid are skipped, so the index walks fixed positions rather
        // than live members only.
        for(collection = (SpriteCollection)Variables.property35.get(Variables.firstSprite), collection.lockCompacting(), i = 0; i < collection.getLength(); i++)
            if(collection.isValid(i)) {
                Variables.groupElementIndex = collection.getSprite(i);
                int j = Variables.groupElementIndex;
                int k = ((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
                // The (int)(long) pair widens then narrows an int, leaving the value unchanged.
                int l = (int)(long)((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value;
                // put returns the MutableInteger it replaced, which goes back to the pool. The new
                // holder also comes from the pool, so each write keeps pooled objects in
                // circulation.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(l)));
                // Only a real change raises the event, so writing the value a member already holds
                // does not re-enter the handlers.
                if(k != l)
                    Canvas.variableChangedEvent(32, j);
            }

        collection.unlockCompacting();
        Variables.groupElementIndex = savedIndex;
    }

	/**
	 * Same pattern as the animation handler above, but copies property8 into each property35
	 * member's property5 and raises index 33. That reaches the group 69 and group 99 direction
	 * handlers, both of which read property5.
	 */
	private final void varHandler_property_direction_58__58(){
		// Remember the current group element so it can be restored after iterating the set.
		int brush = Variables.groupElementIndex;
		SpriteCollection selectedSet = ((SpriteCollection) Variables.property35.get(Variables.firstSprite));
		selectedSet.lockCompacting();
		for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
			if (selectedSet.isValid(setIndex)) {
				Variables.groupElementIndex = selectedSet.getSprite(setIndex);
				final int spriteID = Variables.groupElementIndex;
				final int oldValue = ((MutableInteger) Variables.property5. get(Variables.groupElementIndex)).Value;
				final int newValue = (int) (long) ((MutableInteger) Variables.property8. get(Variables.firstSprite)).Value;
				ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
				if (oldValue != newValue)  {
					Canvas.variableChangedEvent(33, spriteID);
				}
			}
		}
		selectedSet.unlockCompacting();
		Variables.groupElementIndex = brush;
	}
	
	/**
	 * Spreads this sprite's property12 three ways. It is written into property0 of every unfrozen
	 * group 39 sprite without change events, and passed to _upd_lifes__35 for every unfrozen group
	 * 35 sprite. When it is zero or less, this sprite's property24 is also set to 0.
	 */
	private final void varHandler_property_hp_58__58(){
		IntVector aGroupArray0 = GameManager.groupsArray[39];
		GameManager.groupsLocked[39]++;
		for (int aIndex0 = 0; aIndex0 < aGroupArray0.Size; aIndex0++) {
			if (aGroupArray0.Array[aIndex0] != -1) {
				if (!myManager.getSprite(aGroupArray0.Array[aIndex0]).isFrozen()) {
					Variables.groupElementIndex = aGroupArray0.Array[aIndex0];
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0. put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int) (long) ((MutableInteger) Variables.property12. get(Variables.firstSprite)).Value)));
				}
			}
		}
		// Same lock release as every group loop: decrement, then clamp at zero.
		GameManager.groupsLocked[39]--;
		if (GameManager.groupsLocked[39] < 0) {
			GameManager.groupsLocked[39] = 0;
		}
		IntVector aGroupArray1 = GameManager.groupsArray[35];
		GameManager.groupsLocked[35]++;
		for (int aIndex0 = 0; aIndex0 < aGroupArray1.Size; aIndex0++) {
			if (aGroupArray1.Array[aIndex0] != -1) {
				if (!myManager.getSprite(aGroupArray1.Array[aIndex0]).isFrozen()) {
					Variables.groupElementIndex = aGroupArray1.Array[aIndex0];
					CustomEventHandler._upd_lifes__35(Variables.groupElementIndex, (int) (long) ((MutableInteger) Variables.property12. get(Variables.firstSprite)).Value);
				}
			}
		}
		GameManager.groupsLocked[35]--;
		if (GameManager.groupsLocked[35] < 0) {
			GameManager.groupsLocked[35] = 0;
		}
		// property12 is read again here, after the two event loops, so a value changed by
		// _upd_lifes__35 is what decides.
		if (((MutableInteger) Variables.property12.get(Variables.firstSprite)).Value <= 0) {
			// property24 is written directly, so index 44, the gliding handler, is not raised by
			// this write.
			ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property24.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
		}
	}
	
	/**
	 * Chooses by property3. For 0, -2880 and 2880 it sets sequences 15, 10 and 29, clears
	 * property9 of each property1 member, and then calls _on_idle, _on_left or _on_right on them.
	 * For 8640, 17280 and 14400 it sets sequence 30 and calls an up event followed by
	 * _on_jump_pressed, without clearing property9. Transform 0 is applied only for 0, 2880 and
	 * 8640, and any other value does nothing.
	 */
	private final void varHandler_property_state_59__59(){
		// Each branch reads property3 again. If a called event changes it, a later branch can also
		// run in the same call.
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 0) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 15);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
			// The saved index is restored after each loop and saved again before the next, so
			// every loop starts and ends on the caller's value.
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_idle__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == -2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 10);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_left__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 29);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_right__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 8640) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_up__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 17280) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_up_left__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 14400) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_up_right__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
	}
	
	/**
	 * First copies property29 into property1 of each property25 member, raising index 34 where the
	 * value changed. Then, when property29 is 2880, it shows this sprite and every member of its
	 * property23, property27 and property25 collections. For any other value it hides them all.
	 */
	private final void varHandler_property_active_63__63(){
		int brush = Variables.groupElementIndex;
		SpriteCollection selectedSet = ((SpriteCollection) Variables.property25.get(Variables.firstSprite));
		selectedSet.lockCompacting();
		for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
			if (selectedSet.isValid(setIndex)) {
				Variables.groupElementIndex = selectedSet.getSprite(setIndex);
				final int spriteID = Variables.groupElementIndex;
				final int oldValue = ((MutableInteger) Variables.property1. get(Variables.groupElementIndex)).Value;
				final int newValue = (int) (long) ((MutableInteger) Variables.property29. get(Variables.firstSprite)).Value;
				ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
				if (oldValue != newValue)  {
					// Index 34 reaches the group 32 handler, which sets visibility from property1.
					// That property now equals property29, so it agrees with the direct visibility
					// pass below.
					Canvas.variableChangedEvent(34, spriteID);
				}
			}
		}
		selectedSet.unlockCompacting();
		Variables.groupElementIndex = brush;
		// property29 is read again after the events, so a handler that changed it decides which
		// branch runs.
		if (((MutableInteger) Variables.property29.get(Variables.firstSprite)).Value == 2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setVisibility(Variables.tempBasicSprite, true);
			int brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property23.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, true);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property27.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, true);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property25.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, true);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
		} else {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setVisibility(Variables.tempBasicSprite, false);
			int brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property23.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property27.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property25.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
		}
	}
	
	/**
	 * Calls _fire__58 on every unfrozen group 58 sprite, unless persistent global 2 equals 2880,
	 * in which case the touch does nothing.
	 */
	private final void varHandler_property_touch_start_trgr_66__31(){
		if (Variables.global_intPersistent[2] != 2880) {
			IntVector aGroupArray0 = GameManager.groupsArray[58];
			GameManager.groupsLocked[58]++;
			for (int aIndex0 = 0; aIndex0 < aGroupArray0.Size; aIndex0++) {
				if (aGroupArray0.Array[aIndex0] != -1) {
					if (!myManager.getSprite(aGroupArray0.Array[aIndex0]).isFrozen()) {
						Variables.groupElementIndex = aGroupArray0.Array[aIndex0];
						CustomEventHandler._fire__58(Variables.groupElementIndex);
					}
				}
			}
			GameManager.groupsLocked[58]--;
			if (GameManager.groupsLocked[58] < 0) {
				GameManager.groupsLocked[58] = 0;
			}
		}
	}
	
	/**
	 * property5 of -2880 applies transform 0 and 2880 applies transform 2. Any other value leaves
	 * the sprite's transform as it is.
	 */
	private final void varHandler_property_direction_69__69(){
		if (((MutableInteger) Variables.property5. get(Variables.firstSprite)).Value == -2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
		}
		if (((MutableInteger) Variables.property5. get(Variables.firstSprite)).Value == 2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.transformSprite(Variables.tempBasicSprite, 2, false);
		}
	}

	/**
	 * Maps property4 to an animation sequence; 8640, 14400 and 25920 use run-once sequences. 20160
	 * also queues timed task 6 with 1500, and 17280 also calls _on_dash__39 for every unfrozen
	 * group 39 sprite. Values without a branch, such as 0, leave the animation unchanged.
	 */
	private final void varHandler_property_animation_69__69() {
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:15)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 15);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 20160){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:3)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 3);
			//Add Timed Task [self.entityid] for Entity:temp$basic$sprite(ID:6)
			Actions.addTimedTask(6,Variables.firstSprite,Variables.tempBasicSprite, 1500, false);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 5760){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:11)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 11);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 8640){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:32)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 32, true);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 11520){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:12)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 12);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 17280){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:33)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 33);
			//on dash
			final IntVector temp=GameManager.groupsArray[39];
			{
				// The dash loop uses the same lock, skip and clamp rules as the other group loops.
				// It uses continue in place of a nested if, to the same effect.
				GameManager.groupsLocked[39]=GameManager.groupsLocked[39]+1;
				for(int index=0;index<temp.Size;index++){
					if(temp.Array[index]==-1 || myManager.getSprite(temp.Array[index]).isFrozen())
						continue;
					Variables.groupElementIndex=temp.Array[index];
					CustomEventHandler._on_dash__39(Variables.groupElementIndex);
				}
				GameManager.groupsLocked[39]=GameManager.groupsLocked[39]-1;
				if(GameManager.groupsLocked[39]<0) GameManager.groupsLocked[39]=0;
			}
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 14400){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:34)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 34, true);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 25920){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:35)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 35, true);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 28800){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:36)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 36);
		}
	}
	
	/**
	 * Reached through index 31. property9 of 2880 shows the sprite, and any other value, including
	 * 0, hides it.
	 */
	private final void varHandler_property_is_visible_69__69() {
		if(((MutableInteger)Variables.property9.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to True for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, true);
		}
		else {
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to False for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, false);
		}
	}
	
	// Transforms every sprite in the owner's property14 collection and then sets their property4 to the given value.
	private final void varHandler_property_direction_76__76() {
		// When property8 is 17280, property15 of 2880 gives transform 2 and property4 2880;
		// anything else gives transform 0 and property4 0. When property8 is not 17280, property15
		// of -2880 gives transform 2 and 2880; anything else gives 0 and 0. So property15 = -2880
		// flips members only when property8 is not 17280.
		if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 17280){
			if(((MutableInteger)Variables.property15.get(Variables.firstSprite)).Value == 2880){
				{
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					final int $old$groupElement=Variables.groupElementIndex;
					// Every member is transformed in one pass before any property4 write, so all
					// members are transformed before any index 14 handler runs.
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
							//Transform Sprite (tempbasicsprite) [2]
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
				{
					final int $old$groupElement=Variables.groupElementIndex;
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							int currentVariableId=Variables.groupElementIndex;
							int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
							int newValue=2880;
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
							// Index 14 reaches varHandler_property_mirrored_77__260 for members in
							// group 260. It reads this property4 to transform that member's own
							// property1 collection.
							if(oldValue!=newValue)
								Canvas.variableChangedEvent(14, currentVariableId);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
			}
			else {
				{
					final int $old$groupElement=Variables.groupElementIndex;
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
							//Transform Sprite (tempbasicsprite) [0]
							Actions.transformSprite(Variables.tempBasicSprite, 0, false);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
				{
					final int $old$groupElement=Variables.groupElementIndex;
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							int currentVariableId=Variables.groupElementIndex;
							int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
							int newValue=0;
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
							if(oldValue!=newValue)
								Canvas.variableChangedEvent(14, currentVariableId);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
			}
		}
		else if(((MutableInteger)Variables.property15.get(Variables.firstSprite)).Value == -2880){
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
						//Transform Sprite (tempbasicsprite) [2]
						Actions.transformSprite(Variables.tempBasicSprite, 2, false);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						int currentVariableId=Variables.groupElementIndex;
						int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
						int newValue=2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
						if(oldValue!=newValue)
							Canvas.variableChangedEvent(14, currentVariableId);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
		}
		else {
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
						//Transform Sprite (tempbasicsprite) [0]
						Actions.transformSprite(Variables.tempBasicSprite, 0, false);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						int currentVariableId=Variables.groupElementIndex;
						int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
						int newValue=0;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
						if(oldValue!=newValue)
							Canvas.variableChangedEvent(14, currentVariableId);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
		}
	}
	private final void varHandler_property_armor_70__76() {
		// copy property4 into property16
		{
			int currentVariableId=Variables.firstSprite;
			int oldValue=((MutableInteger)Variables.property16.get(Variables.firstSprite)).Value;
			final int $$variable=((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property16.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue($$variable)));
			// Index 13 is raised on this same sprite. It reaches the armor2 handlers only if the
			// sprite is also in group 257 or 263, which then read the property16 just written.
			if(oldValue!=$$variable)
				Canvas.variableChangedEvent(13, currentVariableId);
		}
		
	}
	/**
	 * When property3 is zero or less, each property14 member gets _create_death_animation__77 and
	 * then this sprite is destroyed. Otherwise every member plays run-once sequence 38. Members
	 * are visited before the destroy, so the collection is still reachable.
	 */
	private final void varHandler_property_hp_70__76() {
		if(((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value <= 0){
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						CustomEventHandler._create_death_animation__77(Variables.groupElementIndex);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			
			//Destroy Entity
			Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
		}
		else {
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
						//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:38)
						Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 38, true);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			
		}
	}
	
	/**
	 * Worked cases. With property3 0, property8 5760 and property21 5760, the sprite splits and is
	 * hidden but not destroyed; with property21 2880 it gets the death animation and is destroyed.
	 * With property3 above zero, only property8 2880 acts: death animation, a smaller bouncer when
	 * property21 exceeds 2880, then destroy. Positive property3 with property8 5760 does nothing.
	 */
	private final void varHandler_property_hp_70__79() {
		if(((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value <= 0){
			if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880){
				CustomEventHandler._create_death_animation__79(Variables.firstSprite);
				//Destroy Entity
				Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
			}
			else if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 5760){
				if(((MutableInteger)Variables.property21.get(Variables.firstSprite)).Value > 2880){
					CustomEventHandler._split__79(Variables.firstSprite);
					Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
					//Set Visibility to False for Entity(ID:temp$basic$sprite)
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
				else {
					CustomEventHandler._create_death_animation__79(Variables.firstSprite);
					//Destroy Entity
					Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
				}
			}
			else {
				CustomEventHandler._create_death_animation__79(Variables.firstSprite);
				//Destroy Entity
				Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
			}
		}
		else if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880){
			CustomEventHandler._create_death_animation__79(Variables.firstSprite);
			// The smaller bouncer is created after the death animation and before the destroy,
			// while this sprite's properties can still be read.
			if(((MutableInteger)Variables.property21.get(Variables.firstSprite)).Value > 2880){
				CustomEventHandler._create_smaller_bouncer__79(Variables.firstSprite);
			}
			//Destroy Entity
			Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
		}
	}
	
	private final void varHandler_property_armor_70__79() {
		// copy this sprite's property4 into property0 of every sprite in its property28 collection
		{
			final int $old$groupElement=Variables.groupElementIndex;
			final SpriteCollection temp=(SpriteCollection)Variables.property28.get(Variables.firstSprite);
			temp.lockCompacting();
			for(int $var$=0; $var$<temp.getLength(); $var$++){
				if(temp.isValid($var$)){
					Variables.groupElementIndex=temp.getSprite($var$);
					int currentVariableId=Variables.groupElementIndex;
					int oldValue=((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
					final int $$variable=((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue($$variable)));
					// Index 35 reaches varHandler_property_has_armor_90__90 for members in group
					// 90, which picks run-once sequence 42 or 43 from this property0.
					if(oldValue!=$$variable)
						Canvas.variableChangedEvent(35, currentVariableId);
				}
			}
			temp.unlockCompacting();
			Variables.groupElementIndex=$old$groupElement;
		}
		
	}
	
	/**
	 * property0 of 2880 plays run-once sequence 42, and any other value plays 43. It is reached
	 * through index 35.
	 */
	private final void varHandler_property_has_armor_90__90() {
		if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:42)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 42, true);
		}
		else {
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:43)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 43, true);
		}
	}
	
	/**
	 * Reached through index 34. It shows the sprite when property1 is 2880 and hides it otherwise.
	 */
	private final void varHandler_property_active_62__32() {
		if(((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to True for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, true);
		}
		else {
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to False for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, false);
		}
	}

    /**
     * Game canvas; this part holds the handlers run when a watched sprite property changes.
     */
	
	private final void varHandler_property_direction_69__99() {
	
	// For property5 of -2880 or 2880, transforms every member of both the property1 and property3
	// collections to 0 or 2, then writes 0 or 2880 into their property2. Other values do nothing.
	// These property2 writes raise no change events. Both locals are reused by every loop.
	int iterator, liveIterator;
	
	
	// Case root - variable - property direction
	if( ((MutableInteger)Variables.property5.get( Variables.firstSprite ) ).Value == -2880 ) {
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1441 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		// Each loop reads its collection afresh from the sprite, locks it, and restores
		// groupElementIndex afterwards. The four passes run in order: transform property1 members,
		// transform property3 members, then write property2 for each.
		SpriteCollection spritesIterated1441 = currentExpressionSprites1441;
		spritesIterated1441.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1441.getLength( ); liveIterator++ ) {
			if ( spritesIterated1441.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1441.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 0 , false );
	
			}
		}
		spritesIterated1441.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1443 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1443 = currentExpressionSprites1443;
		spritesIterated1443.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1443.getLength( ); liveIterator++ ) {
			if ( spritesIterated1443.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1443.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 0 , false );
	
			}
		}
		spritesIterated1443.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1465 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		SpriteCollection spritesIterated1465 = currentExpressionSprites1465;
		spritesIterated1465.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1465.getLength( ); liveIterator++ ) {
			if ( spritesIterated1465.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1465.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 0  ) ) );
		
			}
		}
		spritesIterated1465.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1467 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1467 = currentExpressionSprites1467;
		spritesIterated1467.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1467.getLength( ); liveIterator++ ) {
			if ( spritesIterated1467.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1467.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 0  ) ) );
		
			}
		}
		spritesIterated1467.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} // End of case root - variable - property direction
	// Case root - variable - property direction
	if( ((MutableInteger)Variables.property5.get( Variables.firstSprite ) ).Value == 2880 ) {
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1487 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		SpriteCollection spritesIterated1487 = currentExpressionSprites1487;
		spritesIterated1487.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1487.getLength( ); liveIterator++ ) {
			if ( spritesIterated1487.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1487.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 2 , false );
	
			}
		}
		spritesIterated1487.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1489 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1489 = currentExpressionSprites1489;
		spritesIterated1489.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1489.getLength( ); liveIterator++ ) {
			if ( spritesIterated1489.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1489.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 2 , false );
	
			}
		}
		spritesIterated1489.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1511 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		SpriteCollection spritesIterated1511 = currentExpressionSprites1511;
		spritesIterated1511.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1511.getLength( ); liveIterator++ ) {
			if ( spritesIterated1511.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1511.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 2880 ) ) );
		
			}
		}
		spritesIterated1511.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1513 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1513 = currentExpressionSprites1513;
		spritesIterated1513.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1513.getLength( ); liveIterator++ ) {
			if ( spritesIterated1513.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1513.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 2880 ) ) );
		
			}
		}
		spritesIterated1513.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} // End of case root - variable - property direction
	
	
	return;
	
	
} // end of void varHandler_property_direction_69__99()

private final void varHandler_property_animation_69__99() {
	
	// When property4 is 25920, destroys every member of the property1 and property3 collections.
	// Any other value is copied into property3 of each member, raising index 30 for property1
	// members and 29 for property3 members, which reach the group 101 and 102 animation handlers.
	int iterator, liveIterator;
	int currentVariableId, oldValue, newValue;
	
	if( ((MutableInteger)Variables.property4.get( Variables.firstSprite ) ).Value == 25920 ) {
		// Action - destroySpriteDrawing
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		// Each collection is locked while its members are destroyed, and invalid slots are
		// skipped.
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - destroySpriteDrawing
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} else {
		// Action - set sprite property animation
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		currentVariableId = Variables.groupElementIndex;
		oldValue = ((MutableInteger)Variables.property3.get( Variables.groupElementIndex ) ).Value;
		newValue = ((MutableInteger)Variables.property4.get( Variables.firstSprite ) ).Value;
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property3.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( newValue ) ) );
		// notify the listeners only on an actual change
		if( oldValue != newValue ) {
			Canvas.variableChangedEvent( 30, currentVariableId );
		}
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - set sprite property animation
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		currentVariableId = Variables.groupElementIndex;
		oldValue = ((MutableInteger)Variables.property3.get( Variables.groupElementIndex ) ).Value;
		newValue = ((MutableInteger)Variables.property4.get( Variables.firstSprite ) ).Value;
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property3.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( newValue ) ) );
		// notify the listeners only on an actual change
		if( oldValue != newValue ) {
			Canvas.variableChangedEvent( 29, currentVariableId );
		}
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
	}
	
	
	return;
	
	
} // end of void varHandler_property_animation_69__99()

/**
 * Sets the visibility of every property3 member, then every property1 member. They are shown when
 * property9 is 2880 and hidden for any other value.
 */
private final void varHandler_property_is_visible_69__99() {
	
	int iterator, liveIterator;
	
	if( ((MutableInteger)Variables.property9.get( Variables.firstSprite ) ).Value == 2880 ) {
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , true );
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , true );
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} else {
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , false );
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , false );
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
	}
	
	
	return;
	
	
} // end of void varHandler_property_is_visible_69__99()

/**
 * Reached through index 30. property3 picks a looping sequence, e.g. 8640 gives 32 and 17280 gives
 * 33. Values with no branch, such as 0 or 25920, leave the current sequence. Unlike the group 69
 * handler, 8640 and 14400 are not run once here.
 */
private final void varHandler_property_animation_101__101() {
	
	// Action - setAnimationSequence
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 2880 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 15 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 20160 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 3 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 5760 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 11 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 8640 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 32 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 11520 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 12 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 14400 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 34 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 17280 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 33 );
	}
	
	
} // end of void varHandler_property_animation_101__101()

/**
 * Uses the same value-to-sequence table as the group 101 handler and is reached through index 29.
 */
private final void varHandler_property_animation_102__102() {
	
	// Action - setAnimationSequence
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 2880 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 15 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 20160 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 3 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 5760 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 11 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 8640 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 32 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 11520 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 12 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 14400 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 34 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 17280 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 33 );
	}
	
	
} // end of void varHandler_property_animation_102__102()

/**
 * Passes this sprite's property1 to _upd__37 for every unfrozen group 37 sprite. The value is read
 * again for each call, so a change made by one call is seen by the next.
 */
private final void varHandler_property_score_120__120() {
	
	IntVector groupSprites = GameManager.groupsArray[37];
	// keep the group locked while it is iterated
	GameManager.groupsLocked[37]++;
	for( int spawnIterator = 0; spawnIterator < groupSprites.Size; spawnIterator++ ) {
		// skip removed and frozen sprites
		if( groupSprites.Array[spawnIterator] != -1
				&& !myManager.getSprite( groupSprites.Array[spawnIterator] ).isFrozen() ) {
			Variables.groupElementIndex = groupSprites.Array[spawnIterator];
			CustomEventHandler._upd__37( Variables.groupElementIndex,
					((MutableInteger)Variables.property1.get( Variables.firstSprite ) ).Value );
		}
	}
	GameManager.groupsLocked[37]--;
	if( GameManager.groupsLocked[37] < 0 ) {
		GameManager.groupsLocked[37] = 0;
	}
	
	
} // end of void varHandler_property_score_120__120()

private final void varHandler_property_score_multiplier_120__120() {
	
	// keeps property11 as the highest value reached by property9
	if( ((MutableInteger)Variables.property9.get( Variables.firstSprite ) ).Value
			> ((MutableInteger)Variables.property11.get( Variables.firstSprite ) ).Value ) {
		// Worked: property9 of 7 against property11 of 5 stores 7, while 5 against 7 leaves 7. The
		// write raises no change event for property11.
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property11.put( Variables.firstSprite,
				ResourceManager.getMutableInteger().setValue( ((MutableInteger)Variables.property9.get( Variables.firstSprite ) ).Value ) ) );
	}
	
	
} // end of void varHandler_property_score_multiplier_120__120()

/**
 * property0 selects sequence 9, 67 or 68 for 2880, 8640 and 5760. Any other value leaves the
 * animation as it is.
 */
private final void varHandler_property_type_169__169() {
	
	// Action - setAnimationSequence
	if( ((MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value == 2880 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 9 );
	}
	if( ((MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value == 8640 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 67 );
	}
	if( ((MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value == 5760 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 68 );
	}
	
	
} // end of void varHandler_property_type_169__169()

/**
 * Passes the sprite straight to _bip_bip__223, whatever the new value is.
 */
private final void varHandler_property_stop_trgr_86__223() {
	
	
	// Action - callEvent
	CustomEventHandler._bip_bip__223( Variables.firstSprite );
	
	
} // end of void varHandler_property_stop_trgr_86__223()

    /**
     * Copies property4 into property3 of every property3 member, raising index 29, and then of
     * every property1 member, raising index 30. This is the reverse order of
     * varHandler_property_animation_69__99. As there, property3 is a collection on this sprite and
     * an integer on its members.
     */
    private final void varHandler_property_animation_231__231(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_231:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            int index15 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_15_29 = ((MutableInteger)Variables.property3.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            int newVar22 = (int)(long)((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newVar22)));
            // Index 29 reaches the group 102 animation handler for members in that group. Other
            // members just keep the new value.
            if(old_value_15_29 != newVar22) Canvas.variableChangedEvent(29, index15);
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
        //Сохр. том. цикла
        final int save_i0 = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection1.lockCompacting();
        //Цикл обраб. всех эл.
        loop_231:for(int i = 0;i < spriteCollection1.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection1.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection1.getSprite(i);
            int index14 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_14_30 = ((MutableInteger)Variables.property3.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            int newVar23 = (int)(long)((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newVar23)));
            // Index 30 reaches the group 101 animation handler for members in that group.
            if(old_value_14_30 != newVar23) Canvas.variableChangedEvent(30, index14);
        }
        //Разблок. операции с коллекцией
        spriteCollection1.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i0;
    }

    /**
     * Clears property9 of each property3 member without events. It then sets property1 of every
     * unfrozen group 56 sprite to 2880 and raises index 22 on a change, which calls _upd_state__56
     * on that sprite.
     */
    private final void varHandler_property_touch_start_trgr_66__54(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        // The group lock is held for the whole write loop, including the nested index 22 handlers
        // it triggers.
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            int index36 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_36_31 = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 2880
            int newVar24 = 2880;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
            if(old_value_36_31 != newVar24) Canvas.variableChangedEvent(22, index36);
        }
        GameManager.groupsLocked[56]--;
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * Calls _dash_right__58 on each property3 member and writes no property.
     */
    private final void varHandler_property_dbl_tap_trgr_66__54(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            //Вызвать событие dash_right
            CustomEventHandler._dash_right__58(Variables.groupElementIndex);
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
    }

    /**
     * Sets property1 of every unfrozen group 56 sprite back to 0, raising index 22 where it was
     * not already 0. The touch-start handler is what set it to 2880.
     */
    private final void varHandler_property_touch_end_trgr_66__54(){
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            int index36 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_36_31 = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 0
            int newVar25 = 0;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            if(old_value_36_31 != newVar25) Canvas.variableChangedEvent(22, index36);
        }
        GameManager.groupsLocked[56]--;
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * Same as the group 54 touch-start handler, but writes property0 and raises index 23, which
     * also ends in _upd_state__56.
     */
    private final void varHandler_property_touch_start_trgr_66__53(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            int index51 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_51_32 = ((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 2880
            int newVar26 = 2880;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
            if(old_value_51_32 != newVar26) Canvas.variableChangedEvent(23, index51);
        }
        GameManager.groupsLocked[56]--;
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * Calls _dash_left__58 on each property3 member and writes no property.
     */
    private final void varHandler_property_dbl_tap_trgr_66__53(){
        //Сохр. том. цикла
        final int save_i = Variables.groupElementIndex;
        //Защит. целостн. индекс коллекции
        final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property3.get(Variables.firstSprite);
        //Блок. операции с коллекцией
        spriteCollection0.lockCompacting();
        //Цикл обраб. всех эл.
        loop_57:for(int i = 0;i < spriteCollection0.getLength();i++){
            //Пропуск удаленных эл.
            if(!spriteCollection0.isValid(i)) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = spriteCollection0.getSprite(i);
            ///////Действие///////
            //Вызвать событие dash_left
            CustomEventHandler._dash_left__58(Variables.groupElementIndex);
        }
        //Разблок. операции с коллекцией
        spriteCollection0.unlockCompacting();
        //Восст. том. цикла
        Variables.groupElementIndex = save_i;
    }

    /**
     * Resets property0 of group 56 sprites to 0, raising index 23 on a change, which undoes the
     * touch-start write.
     */
    private final void varHandler_property_touch_end_trgr_66__53(){
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            int index51 = Variables.groupElementIndex;
            //Запомн. значение до изм.
            int old_value_51_33 = ((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
            ///////Действие///////
            //Сохр. в переменной 0
            int newVar27 = 0;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            if(old_value_51_33 != newVar27) Canvas.variableChangedEvent(23, index51);
        }
        GameManager.groupsLocked[56]--;
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * Reached through index 23. Like the right and up handlers below, it only calls _upd_state__56
     * on the changed sprite, whatever the new value is.
     */
    private final void varHandler_property_left_56__56(){
        ///////Действие///////
        //Вызвать событие upd_state
        CustomEventHandler._upd_state__56(Variables.firstSprite);
    }

    private final void varHandler_property_right_56__56(){
        ///////Действие///////
        //Вызвать событие upd_state
        CustomEventHandler._upd_state__56(Variables.firstSprite);
    }

    private final void varHandler_property_up_56__56(){
        ///////Действие///////
        //Вызвать событие upd_state
        CustomEventHandler._upd_state__56(Variables.firstSprite);
    }

    /**
     * Mirrors varHandler_property_state_59__59, but reads property5 and the property4 collection
     * and sets no animation. 0, -2880 and 2880 clear property9 of the members and then call
     * _on_idle, _on_left or _on_right; _on_idle needs property6 to be 0 as well. 8640, 17280 and
     * 14400 call _on_up, _on_up_left or _on_up_right, then _on_jump_pressed. The long literals
     * only widen the int.
     */
    private final void varHandler_property_state_56__56(){
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 0L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сравн. знач.
            if(((MutableInteger)Variables.property6.get(Variables.firstSprite)).Value == 0L){
                ///////Действие///////
                //Сохр. том. цикла
                final int save_i1 = Variables.groupElementIndex;
                //Защит. целостн. индекс коллекции
                final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
                //Блок. операции с коллекцией
                spriteCollection1.lockCompacting();
                //Цикл обраб. всех эл.
                loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                    //Пропуск удаленных эл.
                    if(!spriteCollection1.isValid(i)) continue;
                    //Получ. индекс эл.
                    Variables.groupElementIndex = spriteCollection1.getSprite(i);
                    ///////Действие///////
                    //Вызвать событие on_idle
                    CustomEventHandler._on_idle__58(Variables.groupElementIndex);
                }
                //Разблок. операции с коллекцией
                spriteCollection1.unlockCompacting();
                //Восст. том. цикла
                Variables.groupElementIndex = save_i1;
            }
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == -2880L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_left
                CustomEventHandler._on_left__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 2880L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_right
                CustomEventHandler._on_right__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 8640L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_up
                CustomEventHandler._on_up__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_jump_pressed
                CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 17280L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_up_left
                CustomEventHandler._on_up_left__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_jump_pressed
                CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == 14400L){
            ///////Действие///////
            //Сохр. том. цикла
            final int save_i0 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection0 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection0.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection0.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection0.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection0.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_up_right
                CustomEventHandler._on_up_right__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection0.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i0;
            //Сохр. том. цикла
            final int save_i1 = Variables.groupElementIndex;
            //Защит. целостн. индекс коллекции
            final SpriteCollection spriteCollection1 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
            //Блок. операции с коллекцией
            spriteCollection1.lockCompacting();
            //Цикл обраб. всех эл.
            loop_58:for(int i = 0;i < spriteCollection1.getLength();i++){
                //Пропуск удаленных эл.
                if(!spriteCollection1.isValid(i)) continue;
                //Получ. индекс эл.
                Variables.groupElementIndex = spriteCollection1.getSprite(i);
                ///////Действие///////
                //Вызвать событие on_jump_pressed
                CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
            }
            //Разблок. операции с коллекцией
            spriteCollection1.unlockCompacting();
            //Восст. том. цикла
            Variables.groupElementIndex = save_i1;
        }
    }

    /**
     * property0 of 0, -2880 or 2880 sets sequence 15, 10 or 29. Then, for every value, property0
     * is passed to _joybutton_upd__56 for each unfrozen group 56 sprite.
     */
    private final void varHandler_property_state_57__57(){
        //Сравн. знач.
        if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 0L){
            ///////Действие///////
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 15);
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == -2880L){
            ///////Действие///////
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 10);
        }
        //Сравн. знач.
        if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880L){
            ///////Действие///////
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 29);
        }
        //Чтение группы
        final IntVector vGroup0 = GameManager.groupsArray[56];
        // This group loop runs even when no sequence branch matched, so group 56 always hears
        // about the new value.
        GameManager.groupsLocked[56]++;
        //Цикл обраб. всех эл.
        loop_66:for(int i = 0;i < vGroup0.Size;i++){
            //Пропуск обраб. эл.
            if(vGroup0.Array[i] == -1) continue loop_66;
            //Пропуск на паузе
            if(myManager.getSprite(vGroup0.Array[i]).isFrozen()) continue;
            //Получ. индекс эл.
            Variables.groupElementIndex = vGroup0.Array[i];
            ///////Действие///////
            //Вызвать событие joybutton_upd
            CustomEventHandler._joybutton_upd__56(Variables.groupElementIndex, (int)(long)((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value);
        }
        GameManager.groupsLocked[56]--;
        if(GameManager.groupsLocked[56] < 0) GameManager.groupsLocked[56] = 0;
    }

    /**
     * Reached through index 16, which the bullet-hit handler raises. property2 of 14400, 11520,
     * 8640, 5760 and 2880 selects sequences 19, 2, 17, 51 and 50. Any other value, including 0 and
     * negatives, leaves the sequence.
     */
    private final void varHandler_property_hp_89__235() {
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )14400))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 19);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )11520))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 2);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )8640))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 17);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )5760))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 51);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 50);
        }

    }

    /**
     * Four cases of property2, each first setting the sequence of every property1 member: 0 gives
     * 15, 2880 gives 10, 5760 gives 29 and 8640 gives 97. Cases 0, 2880 and 5760 then write group
     * 56's property2 as 0, 2880 and 0, raising index 21. Group 56's property6 becomes 0, 2880, 0
     * and 2880 without events. 5760 and 8640 also queue timed task 44 with 1.
     */
    private final void varHandler_property_state_52__52() {
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )0))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 15);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            // the group stays locked while its members are visited
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	// Declared once per branch and reassigned for each group member, so they always
        	// describe the member being written.
        	int destinationVariable, variableOldValue, currentVariableId;
	        GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                 // destinationVariable 21 reaches varHandler_property_up_56__56, which
		                 // calls _upd_state__56 on that member.
		                 destinationVariable = 21;
		                 currentVariableId = Variables.groupElementIndex;
		                 variableOldValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
		                 int newValue = (int) 0;
		                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
		                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if( GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
            group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)0)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 10);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	int destinationVariable, variableOldValue, currentVariableId;
	        GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                 destinationVariable = 21;
		                 currentVariableId = Variables.groupElementIndex;
		                 variableOldValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
		                 int newValue = (int) 2880;
		                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
		                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if( GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
            group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)2880)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )5760))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 29);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	int destinationVariable, variableOldValue, currentVariableId;
	        GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                 destinationVariable = 21;
		                 currentVariableId = Variables.groupElementIndex;
		                 variableOldValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
		                 int newValue = (int) 0;
		                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
		                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if( GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            // Timed task 44 is queued after group 56's property2 is cleared and before its
            // property6 is cleared.
            Actions.addTimedTask((int) 44, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
            group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)0)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )8640))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 97);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            // In the 8640 case group 56's property2 is not written, so no index 21 event follows;
            // only property6 changes, silently.
            Actions.addTimedTask((int) 44, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)2880)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

    }

    /**
     * Copies this sprite's property4 into property6 of every unfrozen group 56 sprite, raising no
     * change events.
     */
    private final void varHandler_property_is_left_pressed_52__52() {
        IntVector group = GameManager.groupsArray[(int) ( int )56];
        GameManager.groupsLocked[ (int) 56]++;
        for (int i = 0; i < group.Size; i++) {
            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value)));
            }
        }
        GameManager.groupsLocked[ (int) 56]--;
        if(GameManager.groupsLocked[ (int )56] < 0){
        	GameManager.groupsLocked[ (int )56] = 0;
        }
    }

    /**
     * Uses the same value-to-sequence table as the group 235 handler, so both group kinds animate
     * alike for the same property2.
     */
    private final void varHandler_property_hp_89__254() {
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )14400))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 19);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )11520))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 2);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )8640))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 17);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )5760))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 51);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 50);
        }

    }

    /**
     * property5 of 2880 plays run-once sequence 98, and anything else plays 99. Index 15 reaches
     * it from the armor2 handlers.
     */
    private final void varHandler_property_armor_77__255() {
        if ((((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 98, true);
        } else

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 99, true);
        }

    }

    /**
     * Copies property16 into property5 of each property14 member, raising index 15 on a change.
     * property16 is filled by varHandler_property_armor_70__76, which raises index 13 to get here.
     */
    private final void varHandler_property_armor2_76__257() {
        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property14.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
	            	Variables.groupElementIndex = spriteCollection.getSprite(i);
	            	final int destinationVariable = 15;
	                 final int currentVariableId = Variables.groupElementIndex;
	                 final int variableOldValue = ((MutableInteger)Variables.property5.get(Variables.groupElementIndex)).Value;
	                 final int newValue = (int) ((MutableInteger)Variables.property16.get(Variables.firstSprite)).Value;
	                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
	                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
        }

    }

    /**
     * Identical to the group 255 armor handler.
     */
    private final void varHandler_property_armor_77__260() {
        if ((((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 98, true);
        } else

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 99, true);
        }

    }

    /**
     * Reached through index 14. property4 of 2880 transforms each property1 member with 2, and any
     * other value transforms with 0.
     */
    private final void varHandler_property_mirrored_77__260() {
        if ((((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
                        {
                            int savedIndex = Variables.groupElementIndex;
                            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
		        spriteCollection.lockCompacting();
		        for (int i = 0; i < spriteCollection.getLength(); i++) {
		            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.transformSprite(Variables.tempBasicSprite, (int) 2, false);
		            }
		        }
		        spriteCollection.unlockCompacting();
                            Variables.groupElementIndex = savedIndex;
                        }

        } else

        {
                        {
                            int savedIndex = Variables.groupElementIndex;
                            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
		        spriteCollection.lockCompacting();
		        for (int i = 0; i < spriteCollection.getLength(); i++) {
		            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.transformSprite(Variables.tempBasicSprite, (int) 0, false);
		            }
		        }
		        spriteCollection.unlockCompacting();
                            Variables.groupElementIndex = savedIndex;
                        }

        }

    }

    /**
     * Identical to the group 257 armor2 handler.
     */
    private final void varHandler_property_armor2_76__263() {
        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property14.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
	            	Variables.groupElementIndex = spriteCollection.getSprite(i);
	            	final int destinationVariable = 15;
	                 final int currentVariableId = Variables.groupElementIndex;
	                 final int variableOldValue = ((MutableInteger)Variables.property5.get(Variables.groupElementIndex)).Value;
	                 final int newValue = (int) ((MutableInteger)Variables.property16.get(Variables.firstSprite)).Value;
	                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
	                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
        }

    }

    /**
     * Calls _next_room__10 on every unfrozen group 10 sprite.
     */
    private final void varHandler_property_act_trgr_91__16() {
        IntVector group = GameManager.groupsArray[(int) ( int )10];
	        GameManager.groupsLocked[ (int) 10]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                CustomEventHandler._next_room__10(Variables.groupElementIndex);
	            }
	        }
	        GameManager.groupsLocked[ (int) 10]--;
	        if( GameManager.groupsLocked[ (int )10] < 0){
	        	GameManager.groupsLocked[ (int )10] = 0;
	        }
    }

    /**
     * Sets volatile global 11 to 2880, excludes this sprite from freezing before freezeAll is
     * applied, and queues timed task 45 with 1 for it. The group 18 and 19 handlers below differ
     * only in tasks 46 and 47.
     */
    private final void varHandler_property_act_trgr_91__17() {
        Variables.global_intVolatile[11] = (int) ( int )2880;
        myManager.excludeFromFreeze(Variables.firstSprite);
        Actions.freezeAll(true);
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.addTimedTask((int) 45, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
    }

    private final void varHandler_property_act_trgr_91__18() {
        Variables.global_intVolatile[11] = (int) ( int )2880;
        myManager.excludeFromFreeze(Variables.firstSprite);
        Actions.freezeAll(true);
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.addTimedTask((int) 46, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
    }

    private final void varHandler_property_act_trgr_91__19() {
        Variables.global_intVolatile[11] = (int) ( int )2880;
        myManager.excludeFromFreeze(Variables.firstSprite);
        Actions.freezeAll(true);
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.addTimedTask((int) 47, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
    }

    /**
     * Plays run-once sequence 102 on every property1 member.
     */
    private final void varHandler_property_hit_trgr_70__291()
    {
        int groupElementOriginal_3 = Variables.groupElementIndex;
        SpriteCollection collection_2 = (SpriteCollection)(Variables.property1.get(Variables.firstSprite));
        collection_2.lockCompacting();
        for (int index_0 = 0; index_0 < collection_2.getLength(); index_0++)
        {
            if (collection_2.isValid(index_0))
            {
                Variables.groupElementIndex = collection_2.getSprite(index_0);
                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (short)102, true);
            }
        }
        collection_2.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_3;
    }

    /**
     * Acts only when property6 is 34560 or 31680. property4 is lowered by 2880 without a change
     * event. A result of exactly 0 destroys the sprite; otherwise the new value goes to each
     * property1 member's property2 with index 16. Worked: 8640 becomes 5760, the members get 5760
     * and the hp handler picks sequence 51, while 2880 becomes 0 and the sprite is destroyed.
     */
    private final void varHandler_property_on_bullet_hit_trgr_87__293()
    {
        if ((((MutableInteger)(Variables.property6.get(Variables.firstSprite))).Value == 34560L) || (((MutableInteger)(Variables.property6.get(Variables.firstSprite))).Value == 31680L))
        {
            // The current value is read inside the same expression, before put replaces it, and
            // the replaced holder goes back to the pool.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value - 2880)));
            if ((((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value == 0L))
            {
                // Begin "Destroy Sprite" for sprite 'firstSprite'.
                Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                // End "Destroy Sprite" for sprite 'firstSprite'.
            }
            else
            {
                int groupElementOriginal_18 = Variables.groupElementIndex;
                SpriteCollection collection_17 = (SpriteCollection)(Variables.property1.get(Variables.firstSprite));
                collection_17.lockCompacting();
                for (int index_15 = 0; index_15 < collection_17.getLength(); index_15++)
                {
                    if (collection_17.isValid(index_15))
                    {
                        Variables.groupElementIndex = collection_17.getSprite(index_15);
                        // Begin "Set Property" for sprite 'Property'.
                        {
                            int groupElement_10 = Variables.groupElementIndex;
                            int oldValue_11 = ((MutableInteger)(Variables.property2.get(Variables.groupElementIndex))).Value;
                            int newValue_12 = (int)(((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value);
                            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_12)));
                            if (oldValue_11 != newValue_12)
                            {
                                Canvas.variableChangedEvent(16, groupElement_10);
                            }
                        }
                        // End "Set Property" for sprite 'Property'.
                    }
                }
                collection_17.unlockCompacting();
                Variables.groupElementIndex = groupElementOriginal_18;
            }
        }
    }

    /**
     * Clears property9 of each property3 member. It then sets property6 of every unfrozen group 56
     * sprite to 2880 without events, and in a second pass sets their property2 to 2880, raising
     * index 21. The property6 writes are finished before any index 21 handler runs.
     */
    private final void varHandler_property_touch_start_trgr_66__55()
    {
        int groupElementOriginal_32 = Variables.groupElementIndex;
        SpriteCollection collection_31 = (SpriteCollection)(Variables.property3.get(Variables.firstSprite));
        collection_31.lockCompacting();
        for (int index_29 = 0; index_29 < collection_31.getLength(); index_29++)
        {
            if (collection_31.isValid(index_29))
            {
                Variables.groupElementIndex = collection_31.getSprite(index_29);
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        collection_31.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_32;
        IntVector vector_37 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_33 = 0; index_33 < vector_37.Size; index_33++)
        {
            if ((vector_37.Array[index_33] != -1) && !myManager.getSprite(vector_37.Array[index_33]).isFrozen())
            {
                Variables.groupElementIndex = vector_37.Array[index_33];
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
        vector_37 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_34 = 0; index_34 < vector_37.Size; index_34++)
        {
            if ((vector_37.Array[index_34] != -1) && !myManager.getSprite(vector_37.Array[index_34]).isFrozen())
            {
                Variables.groupElementIndex = vector_37.Array[index_34];
                // Begin "Set Property" for sprite 'Property'.
                {
                    int groupElement_27 = Variables.groupElementIndex;
                    int oldValue_28 = ((MutableInteger)(Variables.property2.get(Variables.groupElementIndex))).Value;
                    int newValue_30 = 2880;
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_30)));
                    if (oldValue_28 != newValue_30)
                    {
                        Canvas.variableChangedEvent(21, groupElement_27);
                    }
                }
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
    }

    /**
     * Reverse of the touch-start handler: group 56's property6 and then property2 go back to 0,
     * and only the second write raises index 21.
     */
    private final void varHandler_property_touch_end_trgr_66__55()
    {
        IntVector vector_43 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_40 = 0; index_40 < vector_43.Size; index_40++)
        {
            if ((vector_43.Array[index_40] != -1) && !myManager.getSprite(vector_43.Array[index_40]).isFrozen())
            {
                Variables.groupElementIndex = vector_43.Array[index_40];
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
        vector_43 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_41 = 0; index_41 < vector_43.Size; index_41++)
        {
            if ((vector_43.Array[index_41] != -1) && !myManager.getSprite(vector_43.Array[index_41]).isFrozen())
            {
                Variables.groupElementIndex = vector_43.Array[index_41];
                // Begin "Set Property" for sprite 'Property'.
                {
                    int groupElement_38 = Variables.groupElementIndex;
                    int oldValue_39 = ((MutableInteger)(Variables.property2.get(Variables.groupElementIndex))).Value;
                    int newValue_42 = 0;
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_42)));
                    if (oldValue_39 != newValue_42)
                    {
                        Canvas.variableChangedEvent(21, groupElement_38);
                    }
                }
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
    }

    /**
     * Sets property6 of group 56 sprites to 2880 and this sprite's property0 to 2880, both without
     * events, then plays sequence 28 on this sprite.
     */
    private final void varHandler_property_dbl_tap_trgr_66__55()
    {
        IntVector vector_442 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_440 = 0; index_440 < vector_442.Size; index_440++)
        {
            if ((vector_442.Array[index_440] != -1) && !myManager.getSprite(vector_442.Array[index_440]).isFrozen())
            {
                Variables.groupElementIndex = vector_442.Array[index_440];
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
        // Begin "Set Property" for sprite 'firstSprite'.
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
        // End "Set Property" for sprite 'firstSprite'.
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (short)28);
    }

    /**
     * Acts only when property2 is 2880. If property1 is also 2880, _initAnimation__300 runs,
     * sequence 1 is set and the sprite is shown; otherwise it is hidden. Other property2 values
     * leave it untouched.
     */
    private final void varHandler_property_enable_right_300__300()
    {
        {
            if ((((MutableInteger)(Variables.property2.get(Variables.firstSprite))).Value == 2880L))
            {
                {
                    if ((((MutableInteger)(Variables.property1.get(Variables.firstSprite))).Value == 2880L))
                    {
                        // Begin "Custom Action".
                        CustomEventHandler._initAnimation__300(Variables.firstSprite);
                        // End "Custom Action".
                        // Begin "Set Animation Sequence" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (short)1);
                        // End "Set Animation Sequence" for sprite 'Sprite'.
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Actions.setVisibility(Variables.tempBasicSprite, true);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                    else
                    {
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setVisibility(Variables.tempBasicSprite, false);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                }
            }
        }
    }

    /**
     * Mirror of the enable-right handler. It needs property2 of -2880, and property4 rather than
     * property1 decides between showing and hiding.
     */
    private final void varHandler_property_enable_left_300__300()
    {
        {
            if ((((MutableInteger)(Variables.property2.get(Variables.firstSprite))).Value == -2880L))
            {
                {
                    if ((((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value == 2880L))
                    {
                        // Begin "Custom Action".
                        CustomEventHandler._initAnimation__300(Variables.firstSprite);
                        // End "Custom Action".
                        // Begin "Set Animation Sequence" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (short)1);
                        // End "Set Animation Sequence" for sprite 'Sprite'.
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Actions.setVisibility(Variables.tempBasicSprite, true);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                    else
                    {
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setVisibility(Variables.tempBasicSprite, false);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                }
            }
        }
    }

    /**
     * Copies property10 into property9 of every unfrozen group 299 sprite, raising index 3 on a
     * change. That calls the vibration handler for members of group 302.
     */
    private final void varHandler_property_movingNow_20__20()
    {
        IntVector vector_454 = GameManager.groupsArray[299];
        GameManager.groupsLocked[299]++;
        for (int index_452 = 0; index_452 < vector_454.Size; index_452++)
        {
            if ((vector_454.Array[index_452] != -1) && !myManager.getSprite(vector_454.Array[index_452]).isFrozen())
            {
                Variables.groupElementIndex = vector_454.Array[index_452];
                // Begin "Set Property" for sprite 'Property'.
                {
                    int groupElement_449 = Variables.groupElementIndex;
                    int oldValue_450 = ((MutableInteger)(Variables.property9.get(Variables.groupElementIndex))).Value;
                    int newValue_451 = (int)(((MutableInteger)(Variables.property10.get(Variables.firstSprite))).Value);
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_451)));
                    if (oldValue_450 != newValue_451)
                    {
                        Canvas.variableChangedEvent(3, groupElement_449);
                    }
                }
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[299]--;
        if (GameManager.groupsLocked[299] < 0)
        {
            GameManager.groupsLocked[299] = 0;
        }
    }

    /**
     * Passes (property9 + 2880) mod 5760 to _vibrate__294 for each property6 member. Worked: 0
     * gives 2880, 2880 gives 0, 5760 gives 2880 and -2880 gives 0. The sum is taken in long and
     * Java's remainder keeps the sign, so -11520 gives -2880.
     */
    private final void varHandler_property_is_moving_299__302()
    {
        int groupElementOriginal_464 = Variables.groupElementIndex;
        SpriteCollection collection_462 = (SpriteCollection)(Variables.property6.get(Variables.firstSprite));
        collection_462.lockCompacting();
        for (int index_460 = 0; index_460 < collection_462.getLength(); index_460++)
        {
            if (collection_462.isValid(index_460))
            {
                Variables.groupElementIndex = collection_462.getSprite(index_460);
                // Begin "Custom Action".
                CustomEventHandler._vibrate__294(Variables.groupElementIndex, (int)((((MutableInteger)(Variables.property9.get(Variables.firstSprite))).Value + 2880L) % 5760L));
                // End "Custom Action".
            }
        }
        collection_462.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_464;
    }

    /**
     * When property3 is 31680, asks for the room after the current one. setNextLevel ignores this
     * while another switch is pending, unless the new target is room 2.
     */
    private final void varHandler_property_status_6__6()
    {
        {
            if ((((MutableInteger)(Variables.property3.get(Variables.firstSprite))).Value == 31680L))
            {
                // Begin "Custom Action".
                Canvas.setNextLevel((Canvas.myCurrentLevel + 1), false, false);
                // End "Custom Action".
            }
        }
    }

    /**
     * For each property12 member, sets text slot 1 to string 212 and slot 0 to the badge text for
     * property0 after Defines.unPrecise. It then sets property13 to 2880 without a change event.
     */
    private final void varHandler_property_BadgeId_338__338()
    {
        int groupElementOriginal_469 = Variables.groupElementIndex;
        SpriteCollection collection_468 = (SpriteCollection)(Variables.property12.get(Variables.firstSprite));
        collection_468.lockCompacting();
        for (int index_466 = 0; index_466 < collection_468.getLength(); index_466++)
        {
            if (collection_468.isValid(index_466))
            {
                Variables.groupElementIndex = collection_468.getSprite(index_466);
                // Begin Set Text
                myManager.getSpriteCanvas(Variables.groupElementIndex).setText(1, ResourceManager.getMutableString().append(ResourceManager.Strings[212]), false);
                // End Set Text
                // Begin Set Text
                myManager.getSpriteCanvas(Variables.groupElementIndex).setText(0, ResourceManager.getMutableString().append(ResourceManager.getBadgeText(Defines.unPrecise(((MutableInteger)(Variables.property0.get(Variables.firstSprite))).Value),0)), true);
                // End Set Text
            }
        }
        collection_468.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_469;
        // Begin "Set Property" for sprite 'Property'.
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property13.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
        // End "Set Property" for sprite 'Property'.
    }

    /**
     * Tells every loading sprite in group 1 the progress and a total derived from the target room,
     * then runs one manager update with 0 elapsed time and paints and flushes at once. Worked:
     * myLevelToLoad 5 gives level_0 = 4 and total_2 = 11520, while room 0 gives -1, clamped to 0,
     * so total_2 is 0.
     */
    public final void performProgressBarStep(int currProgress_index)
    {
        int level_0 = (myLevelToLoad - 2 + 1) < 0 ? 0 : myLevelToLoad - 2 + 1;
        int progress_1 = currProgress_index;
        int total_2 = level_0 * 2880;

        {
            // Each member becomes firstSprite for its call, and the saved value is put back after
            // the loop so the caller's subject is unchanged.
            int pr = Variables.firstSprite;
            int group_index_3 = 1;
IntVector vector_6 = GameManager.groupsArray[group_index_3];
GameManager.groupsLocked[group_index_3]++;
for (int i = 0; i < vector_6.Size; ++i)
{
// Sprites still listed in myNewlyAddedInstance are skipped, along with removed and frozen ones.
if ((vector_6.Array[i] != -1) && !GameManager.myNewlyAddedInstance.containsKey(vector_6.Array[i]) && !myManager.getSprite(vector_6.Array[i]).isFrozen())
{
    Variables.firstSprite = vector_6.Array[i];
//Begin "Custom Action".
CustomEventHandler._progressUpdate__1(Variables.firstSprite, progress_1, total_2);
//End "Custom Action".
}
}
Variables.firstSprite = pr;
GameManager.groupsLocked[group_index_3]--;
if (GameManager.groupsLocked[group_index_3] < 0)
{
  GameManager.groupsLocked[group_index_3] = 0;
}
        }
        // A zero-length update lets the sprites react to the new progress without moving game
        // time. Painting and flushing here puts the bar on screen before the next preload step
        // starts.
        Manager.update(0L);
        paintOnBuffer(myBackBuffer);
        myCanvas.flushGraphics();
    }

    /**
     * Runs when a room is entered: reset, menu rebuild, room init, and for the loading room a
     * progress-bar preload. All resets happen before the room's init, so init starts with an empty
     * manager, no timer tasks, no key state and no screens.
     */
    public final void levelChanged(int level_7, int previousLevel_8)
    {
      // The back buffer is fetched once, on the first room change, and reused for every later
      // room.
      if(!myIsBackBufferObtained)
      {
          myIsBackBufferObtained = true;
          Defines.TargetGraphics = myBackBuffer = myCanvas.getBackbufferGraphics();
      }

      myIsLoading = true;
      ResourceManager.purgeAllSounds();
ResourceManager.initializeBase();
      myTotalTimeElapsed = 0;
      Manager.clearDestoryedEventQueue();
      Manager.removeAll();
      TimerEventHandler.getInstance().clearTasksStack();
      // Images and the sprite cache are purged only when entering the loading room for a different
      // room than the one left, so reloading the same room keeps them.
      if(level_7 == LOADING_ROOM && myLevelToLoad != myLevelWeCameFrom) //on the outer loading screen: drop the previous level's images and sprites
      {
	      ResourceManager.purgeAllImages();
        ResourceManager.purgeSpritesCache();
      }

      // These handler singletons may not exist yet, so each is checked before its state is
      // cleared.
      if(ApproachEventHandler.getInstance() != null) ApproachEventHandler.clearState();
      CanvasManager.resetCanvasItemIdCount();
      if(CollisionEventHandler.getInstance() != null) CollisionEventHandler.clearState();
      if(KeyPressEventHandler.getInstance() != null) KeyPressEventHandler.getInstance().clearState();
      if(TouchEventHandler.getInstance() != null) TouchEventHandler.getInstance().clearState();
      if(PositionEventHandler.getInstance() != null) PositionEventHandler.getInstance().clearState();

      Manager.setWorldVelocityX(0); Manager.setWorldVelocityY(0); Manager.setRelativeSprite(null, false);
      Defines.KeyMask = 0;
      Defines.UpcomingKeyMask = 0;

      myTimedTasksToAdd.removeAllElements();
      clearScreens();
      myCanvas.clearScreen();
      // A garbage collection and an 80 ms sleep happen here, after the purges, and again once
      // loading ends.
      System.gc();
      try{Thread.sleep(80);}catch(InterruptedException ie){}

      // In rooms that allow the menu, the invisible menu becomes the bottom screen, carrying the
      // soft commands that open the in-game menu. References to the main menu screens are dropped
      // first.
      if(isIngameMenuAllowed())
      {
          enableIngameMenu(true);
          initInvisibleMenu();
          // initIngameMenu appends cgMusic and cgSound, so initMenusCommonComponents must have
          // built them before the first room change.
          initIngameMenu();
          cleanupMainMenuScreens();
          pushScreen(myInvisibleMenu);
      }

      // Room 2 resets the game globals here, before its own init below, so that init sees the
      // fresh values.
      if(level_7 == 2)
      { //clean start for game menu.
        gameStarting();
      }

      // Exactly one branch runs. Rooms 0 to 13 have an init method, and any other index pops the
      // top screen and requests room 2.
      if(level_7 == 13)
      {
          LevelInitData.levelChangedTo13();
      }
      else if(level_7 == 12)
      {
          LevelInitData.levelChangedTo12();
      }
      else if(level_7 == 11)
      {
          LevelInitData.levelChangedTo11();
      }
      else if(level_7 == 10)
      {
          LevelInitData.levelChangedTo10();
      }
      else if(level_7 == 9)
      {
          LevelInitData.levelChangedTo9();
      }
      else if(level_7 == 8)
      {
          LevelInitData.levelChangedTo8();
      }
      else if(level_7 == 7)
      {
          LevelInitData.levelChangedTo7();
      }
      else if(level_7 == 6)
      {
          LevelInitData.levelChangedTo6();
      }
      else if(level_7 == 5)
      {
          LevelInitData.levelChangedTo5();
      }
      else if(level_7 == 4)
      {
          LevelInitData.levelChangedTo4();
      }
      else if(level_7 == 3)
      {
          LevelInitData.levelChangedTo3();
      }
      else if(level_7 == 2)
      {
          LevelInitData.levelChangedTo2();
      }
      else if(level_7 == 1)
      {
          LevelInitData.levelChangedTo1();
      }
      else if(level_7 == 0)
      {
          LevelInitData.levelChangedTo0();
      }
      else
      {
          //unknown level
          popScreen();
          setNextLevel(2, true, false); //menu
      }

        // In the loading room, the screen is painted and progress 0 shown. The target room's
        // resources are preloaded unless it is the room we came from, and progress 288000 is shown
        // afterwards; a target of 0 or above 13 has no preload call. Any other room of 2 or more
        // reports a page view "/room/" plus level minus 2, e.g. room 5 reports /room/3.
        if(level_7 == LOADING_ROOM)
        {
            paintOnBuffer(myBackBuffer);
            myCanvas.flushGraphics();
			performProgressBarStep(0);
            if(myLevelToLoad != myLevelWeCameFrom)
            {
							if(myLevelToLoad == 13){preloadLevel13();}
							else if(myLevelToLoad == 12){preloadLevel12();}
							else if(myLevelToLoad == 11){preloadLevel11();}
							else if(myLevelToLoad == 10){preloadLevel10();}
							else if(myLevelToLoad == 9){preloadLevel9();}
							else if(myLevelToLoad == 8){preloadLevel8();}
							else if(myLevelToLoad == 7){preloadLevel7();}
							else if(myLevelToLoad == 6){preloadLevel6();}
							else if(myLevelToLoad == 5){preloadLevel5();}
							else if(myLevelToLoad == 4){preloadLevel4();}
							else if(myLevelToLoad == 3){preloadLevel3();}
							else if(myLevelToLoad == 2){preloadLevel2();}
							else if(myLevelToLoad == 1){preloadLevel1();}

            }
            performProgressBarStep(288000);
        } else if(level_7 >= 2) Actions.reportAnalyticsPageView(ResourceManager.getMutableString().append("/room/").append(level_7 - 2));
      
      System.gc();
      try{Thread.sleep(80);}catch(InterruptedException ie){}

      // Loading ends here. The last-update time is set to now and the iteration count to 0, so the
      // new room's timing starts from this point.
      myIsLoading = false;

      myLastUpdateTime = System.currentTimeMillis();
      myLogicalIterationsInLevel = 0;
    }
		
		/**
		 * Queues two resource lists with a font preload between them, runs the preload, then calls
		 * returnFromPause. The other levels follow the same pattern with their own lists.
		 */
		public static final void preloadLevel13()
{
	ResourceManager.requestResourcePreload(Variables.__arraydataInt[39], 0);

	ResourceManager.preloadFonts(Variables.__arraydataShort[245]);

		ResourceManager.requestResourcePreload(Variables.__arraydataInt[40], 0);

ResourceManager.preloadResources();
			Canvas.returnFromPause();
}
public static final void preloadLevel12()
{
	ResourceManager.requestResourcePreload(Variables.__arraydataInt[37], 0);

	ResourceManager.preloadFonts(Variables.__arraydataShort[245]);

		ResourceManager.requestResourcePreload(Variables.__arraydataInt[38], 0);

ResourceManager.preloadResources();
			Canvas.returnFromPause();
}

	


	/**
	 * Levels 11 down to 7 are identical: they use lists 32 and 33 and font set 245, so they
	 * preload the same resources.
	 */
	public static final void preloadLevel11()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel10()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel9()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel8()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel7()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[32], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[33], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	/**
	 * Levels 6 and 5 use font set 247, while levels 4, 3 and 2 each use their own lists and font
	 * sets.
	 */
	public static final void preloadLevel6()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[28], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[247]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[29], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel5()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[26], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[247]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[27], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel4()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[24], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[245]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[25], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel3()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[20], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[230]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[21], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	public static final void preloadLevel2()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[18], 0);
		 ResourceManager.preloadFonts(Variables.__arraydataShort[221]);
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[19], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}
	/**
	 * Level 1 queues a single list and preloads no fonts.
	 */
	public static final void preloadLevel1()
	{
		 ResourceManager.requestResourcePreload(Variables.__arraydataInt[16], 0);
		 ResourceManager.preloadResources();
		 Canvas.returnFromPause();
	}

	/**
	 * Runs after each logic pass and applies what that pass requested, in order: positions, queued
	 * destruction and removal, a pending room switch, timed tasks, highscore and titles screens,
	 * and closing the in-game menu.
	 */
	@Override
	protected final void afterLogicRun()
	{
		// update world position based on objects attached to the root draw units
		PositionEventHandler peh = PositionEventHandler.getInstance();

		// update new objects before destroying existing ones
		if(peh != null)
		{
			peh.updateNewObjectsPosition();
		}
		
		myManager.updateWorldPosition();
		
		// currentLevel is read before the switch below is requested. The highscore and titles
		// checks later use it to tell whether the frame ran in room 2.
		int currentLevel = myCurrentLevel;


		// do the destructions in the queue
		Manager.flushDestroyedEventQueue();
		Manager.flushRemovalQueue();

		Variables.tempBasicSprite = null;

		// The score is read now, before a possible switch, and handed to the highscore table
		// further down.
		int score = getUnprecisedScore();

		// follow next level request
		if(myNextLevel != -1)
		{
			int temp = myNextLevel;
			// The request is cleared before setLevelAction runs, so a new setNextLevel made during
			// the switch is accepted rather than ignored.
			myNextLevel = -1;

			// A switch requested from the loading room snapshots the globals, which
			// restoreGlobalContext brings back on a level restart. If the cloud variables were
			// never loaded, they are loaded instead and no snapshot is taken.
			if(Canvas.myCurrentLevel == BasicCanvas.LOADING_ROOM)
			{
				// back up the game variables, or load them if not loaded yet
				if(Variables.CloudVariabledLoaded)
				{
					backupGlobalContext();
				}
				else
				{
					Variables.loadCloudVariables();
				}
			}

			Actions.setLevelAction(temp);
		}

		// add any pending tasks to timer
		for(int i=0; i < myTimedTasksToAdd.size(); i++)
		{
			TimerEventHandler.getInstance().addTask((TimerTaskDescription)myTimedTasksToAdd.elementAt(i));
		}
		myTimedTasksToAdd.removeAllElements();

		// Outside the loading room the flag is cleared whether or not the screen appeared, so a
		// request made in room 2 is dropped. In the loading room the request waits.
		if(myHighScoreRequested && myCurrentLevel != LOADING_ROOM)
		{
			final int level2 = 2;
			// highscores are not shown in the main menu room
			if(currentLevel != level2)
			{

				if(myHighscores == null)
				{
					initHighscoresScreen();
				}
				// The screen is pushed before the score is added to it, and it is created on the
				// first request.
				pushScreen(myHighscores);

				myHighscores.addNewScore(score);
			}

			myHighScoreRequested = false;
		}

		// Handled like the highscore request: skipped in room 2, deferred in the loading room, and
		// the titles screen is built on first use.
		if(myTitlesRequested && myCurrentLevel != LOADING_ROOM)
		{
			final int level2 = 2;
			// titles are not shown in the main menu room
			if(currentLevel != level2)
			{
				if(myAboutMenu==null)
				{
					initAboutScreen();
				}
				pushScreen(myAboutMenu);
			}

			myTitlesRequested = false;
		}


		// Pops the top screen, and pops again if the in-game menu is then on top. For example, the
		// back command pressed over the exit box closes both the box and the in-game menu under
		// it.
		if(myMenuEnded)
		{
			//Return from pause
			ResourceManager.onGameReturningFromPause();

			popScreen();

		    if(getBasicScreen() == myMenuInGame)
		    {
		    	popScreen();
		    }

		    //clear the screen
		    myCanvas.clearScreen();

		    try
		    {
		    	Thread.sleep(10);
		    } catch (InterruptedException e)
		    {

		    }
			// Cleared last, after the screens are popped and the display cleared.
			myMenuEnded = false;
		}
	}




	/**
	 * Draws the scene with the current background color. When the top screen is the in-game menu
	 * or the yes/no box, the stripe height is set on first use, and the back buffer color is read
	 * and then set back to the same value.
	 */
	@Override
	public final void paintOnBuffer(GraphicsEx g)
	{
		// render the scene with the current background color
		Manager.renderScene(g, myCurrentBackColor);

		BasicScreen currentScreen = getBasicScreen();


		BasicScreen toPaintScreen = null;
		if (currentScreen == myMenuInGame)
		{
			toPaintScreen = myMenuInGame;

		}

		else if (currentScreen == myYesnoMessageBox)
		{
			toPaintScreen = myYesnoMessageBox;
		}

		if (toPaintScreen != null )
		{
				int color = myBackBuffer.getColor();

				if(INGAME_STRIPE_HEIGHT < 0)
				{
					INGAME_STRIPE_HEIGHT = InternalHeight / 5;
				}

				//restore the previous color
				myBackBuffer.setColor(color);
		}

	}

	/**
	 * Saves lives, score and all three global arrays, then persists the persistent variables. Its
	 * only caller is afterLogicRun, when a switch is requested from the loading room with cloud
	 * variables already loaded.
	 */
	private final static void backupGlobalContext()
	{
		myLivesBackup = AbstractCanvas.myLives;
		myScoreBackup = AbstractCanvas.myScore;
		System.arraycopy(Variables.global_intCloud, 0, global_intCloudBackup, 0, Variables.global_intCloud.length);
		System.arraycopy(Variables.global_intPersistent, 0, global_intPersistentBackup, 0, Variables.global_intPersistent.length);
		System.arraycopy(Variables.global_intVolatile, 0, global_intVolatileBackup, 0, Variables.global_intVolatile.length);

		Variables.savePersistentVariables();
	}

	/**
	 * Copies the snapshot back on a level restart. Lives go straight into the field, while the
	 * score goes through setScore.
	 */
	private final static void restoreGlobalContext()
	{
		AbstractCanvas.myLives = myLivesBackup;
		setScore(myScoreBackup);
		System.arraycopy(global_intCloudBackup, 0, Variables.global_intCloud, 0, Variables.global_intCloud.length);
		System.arraycopy(global_intPersistentBackup, 0, Variables.global_intPersistent, 0, Variables.global_intPersistent.length);
		System.arraycopy(global_intVolatileBackup, 0, Variables.global_intVolatile, 0, Variables.global_intVolatile.length);
	}

	/**
	 * Accepts the request when none is pending, or when the target is room 2, which replaces any
	 * pending request. Worked: with 5 pending, a request for 7 is ignored and a request for 2
	 * takes over. showAd is stored only when the request is accepted.
	 */
	public final void setNextLevel(int nextLevel, boolean supportMenus, boolean showAd)
	{


		if(myNextLevel == -1 || 2 == nextLevel)
		{


			myNextLevel = nextLevel;

			myShowAd = showAd;
		}
	}

	/**
	 * Drops the references to the main menu screens. afterLogicRun creates the highscores and
	 * titles screens again on their next request.
	 */
	private final void cleanupMainMenuScreens()
	{

		myAboutMenu = null;
		myInstructionsMenu = null;
		myHighscores = null;
		myOptionsMenu = null;
		myYesnoMessageBox = null;
	}



	/**
	 * Full-screen highscore table using the first font, created by afterLogicRun on the first
	 * highscore request.
	 */
	private final void initHighscoresScreen()
	{
		getInstance();
		myHighscores = new Highscores(0, // x
			0,
			AbstractCanvas.InternalWidth, // width
			AbstractCanvas.InternalHeight, // height
			getInstance(),
			GraphicFont.Fonts[0]);
	}



	/**
	 * Builds a full-screen titles screen with a one-entry empty title and the first font.
	 * afterLogicRun creates it on the first titles request.
	 */
	private final void initAboutScreen()
	{
		String [] aboutLines = {
			"Love is in the air",
			 "",
			 "Help cupid hit the hearts",
			 " and bring the two lovers ",
			 "together",
			 "",
			 "Created by studio.example"
			 };
		getInstance();
		String[] emptyTitle =
		{
			""
		};
		myAboutMenu = new TitlesScreen(
			0, // x
			0,
			AbstractCanvas.InternalWidth, // width
			AbstractCanvas.InternalHeight, // height
			emptyTitle,
			Canvas,
			GraphicFont.Fonts[0],
			true
			);
	}



	/**
	 * Builds the yes/no box on first use and clears its items on later uses. It then adds the
	 * question and the Yes and No buttons and centers the box. Width is 80% of InternalWidth, e.g.
	 * 256 for 320. The stored text is what handleStateChange matches to choose the action.
	 */
	private final void setYesNoMenuText(String name)
	{
		if(myYesnoMessageBox == null)
		{
			getInstance();
			myYesnoMessageBox = new BasicMenu(0, 0, AbstractCanvas.InternalWidth * 8 / 10, AbstractCanvas.InternalHeight,
				2,
				1,
				7, Canvas,

				GraphicFont.Fonts[0]);
		}
		else
		{
			myYesnoMessageBox.clearItems();
		}


		// The question is a plain item with no button listener, unlike the Yes and No items that
		// follow it.
		MenuItem questionLabel = new MenuItem(name, 2, false, GraphicFont.Fonts[0]);
		myYesnoMessageBox.appendItem(questionLabel);

		btnYes = registerButtonToMainMenu(
			myYesnoMessageBox, ResourceManager.Strings[251], 2, true);
		btnYes.setUseFontInversing(false);
		btnNo = registerButtonToMainMenu(
			myYesnoMessageBox, ResourceManager.Strings[252], 2, true);
				btnNo.setUseFontInversing(false);


		myYesnoMessageBox.enableBackground();
		//go center of the screen
		myYesnoMessageBox.setY((AbstractCanvas.InternalHeight - myYesnoMessageBox.getHeight()) / 2);
		// Centering halves the leftover space on each axis, using the box's measured size after
		// its items were added.
		myYesnoMessageBox.setX((AbstractCanvas.InternalWidth - myYesnoMessageBox.getWidth()) / 2);

		myYesnoMessageBoxText = name;
	}




	/**
	 * Lays the in-game menu out between two stripes. With InternalWidth 320 and InternalHeight
	 * 480, the stripe is 96, the box starts at 40,96 and is 240 by 288, and it is then recentered
	 * from its measured size. Items are Resume, music, sound, Restart, Main menu and Exit, in that
	 * order.
	 */
	private final void initIngameMenu()
	{



		if(INGAME_STRIPE_HEIGHT < 0)
		{
			INGAME_STRIPE_HEIGHT = InternalHeight / 5;
		}




		myMenuInGame = new BasicMenu(
			AbstractCanvas.InternalWidth / 8, INGAME_STRIPE_HEIGHT, // x, y
			AbstractCanvas.InternalWidth - AbstractCanvas.InternalWidth / 4, // width
			AbstractCanvas.InternalHeight - INGAME_STRIPE_HEIGHT * 2,
			// height
			2,
			1,
			7, this, GraphicFont.Fonts[0]);

		boolean flipFonts = false;

		btnResume = registerButtonToMainMenu(myMenuInGame, ResourceManager.Strings[247], 2, flipFonts);
		myMenuInGame.appendItem(cgMusic);
		myMenuInGame.appendItem(cgSound);
		btnRestartLevel = registerButtonToMainMenu(
			myMenuInGame, ResourceManager.Strings[248], 2, flipFonts);
		btnMainMenu = registerButtonToMainMenu(
			myMenuInGame, ResourceManager.Strings[249], 2, flipFonts);
		btnExitGame = registerButtonToMainMenu(
			myMenuInGame, ResourceManager.Strings[261], 2, flipFonts);
		//go center of the screen
		myMenuInGame.enableBackground();

		myMenuInGame.setY((AbstractCanvas.InternalHeight - myMenuInGame.getHeight()) / 2);
		myMenuInGame.setX((AbstractCanvas.InternalWidth - myMenuInGame.getWidth()) / 2);
		myMenuInGame.setCommandListener(this);

	}

	/**
	 * Full-screen hidden menu whose left and right commands both open the in-game menu, with key
	 * suppression turned off. levelChanged pushes it as the bottom screen in rooms that allow the
	 * menu.
	 */
	private final void initInvisibleMenu()
	{

		getInstance();
		myInvisibleMenu = new BasicMenu(
			0, 0, // x, y
			AbstractCanvas.InternalWidth, // width
			AbstractCanvas.InternalHeight, // height
			3,
			2,
			0
			, Canvas, GraphicFont.Fonts[0]);

		myInvisibleMenu.setLeftCommand(cmdShowIngameMenu);
		myInvisibleMenu.setRightCommand(cmdShowIngameMenu);

		myInvisibleMenu.setVisible(false);

		myInvisibleMenu.setSuppressKeys(false);

		myInvisibleMenu.setCommandListener(this);
	}


	/**
	 * isInverse gives the item a second font, Fonts[1]; false leaves that font null. Every button
	 * reports to this canvas through handleStateChange.
	 */
	private final MenuItem registerButtonToMainMenu(BasicMenu menu, String name, int layout, boolean isInverse)
	{
		MenuItem newItem = null;
		if(!isInverse)
		{
			newItem = new MenuItem(name, layout, GraphicFont.Fonts[0], null);
		}
		else
		{
			newItem = new MenuItem(name, layout, GraphicFont.Fonts[0], GraphicFont.Fonts[1]);
		}

		newItem.setButtonListener(this);

		menu.appendItem(newItem);

		return newItem;
	}
	/**
	 * Builds the two volume choices, 0 to 100 in steps of 25, and the clear-state button. The
	 * starting index is volume / 25 with integer division, so 60 gives index 2, which shows 50.
	 */
	@Override
	protected final void initMenusCommonComponents()
    {


                                   cgMusic = new ChoiceGroup(ResourceManager.Strings[250],
                                	      2, GraphicFont.Fonts[0], null);
                                                   //music
                                                   cgMusic.append("0");
                                                   cgMusic.append("25");
                                                   cgMusic.append("50");
                                                   cgMusic.append("75");
                                                   cgMusic.append("100");
                                                   cgMusic.setIndex(Configuration.getMusicVolume() / 25);
                                                                cgMusic.setButtonListener(this);

                                                                cgSound = new ChoiceGroup(ResourceManager.Strings[253],
                                                                        2, GraphicFont.Fonts[0], null);
                                                                // sfx
                                                                cgSound.append("0");
                                                                cgSound.append("25");
                                                                cgSound.append("50");
                                                                cgSound.append("75");
                                                                cgSound.append("100");
                                                                cgSound.setIndex(Configuration.getSoundsVolume() / 25);

                                                                cgSound.setButtonListener(this);

   //button for clearing the saved state
    	btnClearState = new MenuItem(ResourceManager.Strings[274], 2, GraphicFont.Fonts[0], GraphicFont.Fonts[1]);
		btnClearState.setButtonListener(this);
    }

	/**
	 * While yes/no text is set, any item event is treated as a yes/no answer and the text is
	 * cleared. Only after that are the other items checked by identity, most requiring event 256,
	 * the code commandAction passes to handleClick. Yes on string 240 stops the logic; Yes on
	 * string 274 resets the persistent variables and requests room 2; No pops the box.
	 */
	@Override
	public final void handleStateChange(MenuItem item, int event)
	{
		if(ResourceManager.Strings[240].equals(myYesnoMessageBoxText))
		{
			if(item == btnYes)
			{
				stopLogic();
			}
			else if(item == btnNo)
			{
				popScreen();
			}

			// Cleared whichever item reported, so the question ends even if the event did not come
			// from Yes or No.
			myYesnoMessageBoxText = null;
		}
		else if(ResourceManager.Strings[274].equals(myYesnoMessageBoxText))
		{
			if(item == btnNo)
			{
				popScreen();
			}
			else if(item == btnYes)
			{
				Variables.resetPersistentVariables();
				//Reset the game status and go to the main menu
				Canvas.setNextLevel(2,true,false);
			}

			myYesnoMessageBoxText = null;
		}
		else if(item == btnNewGam && event == 256)
		{
			setNextLevel(3, true, false);


		}
		else if(item == btnOptions && event == 256)
		{

            // Font inversing is switched on for both choices each time the options menu opens. The
            // in-game menu's flipFonts setting applies only to its buttons.
            cgMusic.setUseFontInversing(true);
            cgSound.setUseFontInversing(true);
			pushScreen(myOptionsMenu);
		}
		else if(item == btnAbout && event == 256)
		{
			myAboutMenu.initRuntime();
			pushScreen(myAboutMenu);

		}
		else if(item == btnInstructions && event == 256)
		{
			myInstructionsMenu.initRuntime();
			pushScreen(myInstructionsMenu);
		}
		else if(item == btnHighscores && event == 256)
		{
			pushScreen(myHighscores);
		}
		else if(item == btnGetMoreGames && event == 256)
		{
			// nothing to do for "get more games"
		}
		else if(item == btnResume && event == 256)
		{
			// Resume only sets the close flag and resumes audio. The screens themselves are popped
			// in afterLogicRun.
			hideInGameMenu();
		}
		else if(item == btnMainMenu && event == 256)
		{

			ResourceManager.onGameReturningFromPause();
			setNextLevel(2, true, false);

		}
		else if(item == btnRestartLevel && event == 256)
		{

			// The current room is requested again, and the globals are put back from the snapshot
			// taken when the room was entered from the loading screen. The restore runs now,
			// before afterLogicRun performs the switch.
			myHasRestarted = true;
			ResourceManager.onGameReturningFromPause();
			setNextLevel(myCurrentLevel, true, false);
			// restore the states of numeric variables to those that were saved in the beginning of
			// a level
			restoreGlobalContext();
		}
		else if(item == cgSound)
		{
			// Index times 25 gives the volume, e.g. index 3 stores 75. Sound uses category 0 and
			// music category 1. A failure to store the configuration is ignored, so the new volume
			// still applies for this session.
			Configuration.setSoundsVolume(cgSound.getIndex() * 25);
			ResourceManager.setCategoryVolume(0, Configuration.getSoundsVolume());
			try {
				Configuration.storeConfiguration();
			} catch (IOException e) {
			}
		}
		else if(item == cgMusic)
		{
			Configuration.setMusicVolume(cgMusic.getIndex() * 25);
			ResourceManager.setCategoryVolume(1, Configuration.getMusicVolume());
			try {
				Configuration.storeConfiguration();
			} catch (IOException e) {
			}
		}
		else if(item == btnExitGame)
		{
			setYesNoMenuText(ResourceManager.Strings[240]);
			pushScreen(myYesnoMessageBox);
		}
		else if(item == btnClearState)
		{
			setYesNoMenuText(ResourceManager.Strings[274]);
			pushScreen(myYesnoMessageBox);
		}

	}


	@Override
	public final void commandAction(Command c, Object it)
	{

		// cmdSelect and cmdChange assume the top screen is a BasicMenu. They click its hovered
		// item with event 256 and do nothing when no item is hovered.
		if(c == cmdExit){
			setYesNoMenuText(ResourceManager.Strings[240]);
			pushScreen(myYesnoMessageBox);

		} else if(c == cmdSelect || c == cmdChange){

		 MenuItem item = ((BasicMenu)getBasicScreen()).getHoveredItem();
		 if(item != null){
		  item.handleClick(256);
		 }
		} else if(c == cmdBack){
			// Closes the menu on the next afterLogicRun and stores the configuration, ignoring
			// write errors.
			myMenuEnded = true;
	        try {
		    	Configuration.storeConfiguration();
			} catch (IOException e) {
			}
		}else if(c == cmdShowIngameMenu &&
			   isIngameMenuAllowed()


				&& myEnableIngameMenu)
		{

			// Opening the menu remembers and hides the banner, runs the pause hook, resyncs both
			// choices from the stored volumes, pauses all audio and pushes the menu. All of it is
			// skipped in rooms that forbid the menu or after enableIngameMenu(false).
			myShowBannerOnResume = LorlaTro_2.Instance.isBannerShown();
			LorlaTro_2.Instance.hideBanner();
			ResourceManager.onGameEnteringPause();

			if(cgSound!=null)
			{
				cgSound.setIndex(Configuration.getSoundsVolume() / 25);
			}

			if(cgMusic!=null)
			{
				cgMusic.setIndex(Configuration.getMusicVolume() / 25);
			}

			//in all cases pause music and game
			ResourceManager.pauseAll();

			pushScreen(myMenuInGame);
		}


	}


	/**
	 * Linear scan of the disabled-room table. An empty table allows the menu in every room.
	 */
	private final boolean isIngameMenuAllowed()
	{
		for(int i = 0; i < myRoomsWithDisableInGameMenu.length; i++)
		{
			if(myRoomsWithDisableInGameMenu[i] == myCurrentLevel)
			{
				return false;
			}
		}

		return true;
	}
	/**
	 * levelChanged turns this back on in every room that allows the menu, so a false set here
	 * lasts only until the next room change.
	 */
	public void enableIngameMenu(boolean enable)
	{
		myEnableIngameMenu = enable;
	}

	/**
	 * True only while the in-game menu is the top screen. A yes/no box pushed over it makes this
	 * false.
	 */
	public boolean isIngameMenuVisible()
	{
		return myMenuInGame != null && getBasicScreen() == myMenuInGame;
	}
}
