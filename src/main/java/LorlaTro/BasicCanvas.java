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

public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener {
    public static BasicCanvas Canvas;
    public static BackButtonEventHandler myBackButtonEventHandler = new BackButtonEventHandler();
    public static int LOADING_ROOM = 0;
    public static int INGAME_STRIPE_HEIGHT = -1;
    public static int ScreenDrawingOffsetX = 0;
    public static int ScreenDrawingOffsetY = 0;
    public static int ScreenDrawingWidth = 0;
    public static int ScreenDrawingHeight = 0;
    public static int ScreenDrawingScaleRatioX = 2880;
    public static int ScreenDrawingScaleRatioY = 2880;
    private static int myLivesBackup = 0;
    private static int myScoreBackup = 0;
    private static boolean myIsLoading = false;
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
    ChoiceGroup cgMusic;
    ChoiceGroup cgSound;
    private TitlesScreen myAboutMenu;
    private Highscores myHighscores;
    private TitlesScreen myInstructionsMenu;
    private BasicMenu myInvisibleMenu;
    private BasicMenu myMenuInGame;
    private BasicMenu myOptionsMenu;
    private BasicMenu myYesnoMessageBox;
    private String myYesnoMessageBoxText;
    private boolean myShowBannerOnResume = false;
    private boolean myIsBackBufferObtained = false;
    public Stack myTimedTasksToAdd = new Stack();
    public int myLevelToLoad = 0;
    public int myLevelWeCameFrom = 0;
    public int myCurrentLevel = -1;
    private int myNextLevel = -1;
    public boolean myShowAd = false;
    public int myCurrentRoomLogicalWidth = 0;
    public int myCurrentRoomLogicalHeight = 0;
    public int myCurrentBackColor = 0xffffff;
    boolean myMenuEnded = false;
    private final int MENU_BACKGROUND_COLOR = 0xFF000000;
    private boolean myDisplayGetMoreGames = false;
    private boolean myEnableIngameMenu = true;
    private boolean myFirstShow = true;
    public boolean myHighScoreRequested = false;
    public boolean myTitlesRequested = false;
    public boolean myHasRestarted = false;
    private Command cmdShowIngameMenu = new Command(ResourceManager.Strings[260], 8, 1);
    private Command cmdExit = new Command(ResourceManager.Strings[261], 7, 1);
    private Command cmdSelect = new Command(ResourceManager.Strings[262], 8, 1);
    private Command cmdBack = new Command(ResourceManager.Strings[234], 2, 1);
    private Command cmdChange = new Command(ResourceManager.Strings[263], 8, 1);
    private TiledBackground myInGameMenuBackground = null;
    private int[] myRoomsWithDisableInGameMenu = Variables.__arraydataInt[50];
    public GameManager Manager;
    private GameManager myManager;
    public LevelInitData myLevelInitData;

    public final static BasicCanvas getInstance() {
        return BasicCanvas.Canvas;
    }

    public static void init(Canvas canvas) {
        // Only the first call builds the singleton; later calls, for example after the platform
        // recreates its view, just rebind the new platform canvas, so game state and the
        // registered handlers survive.
        if(Canvas == null) {
            Canvas = new BasicCanvas(canvas);
        } else {
            Canvas.setCanvas(canvas);
        }
    }

    private BasicCanvas(Canvas canvas) {
        super(canvas);
        Manager = GameManager.getInstance();
        myManager = Manager;
        // The updatables run in the order they are added, so the manager updates first and the
        // FrameEventHandler built with false comes last, after every other event handler.
        myUpdatables.addElement(Manager);
        myLevelInitData = new LevelInitData(this, Manager);
        // The timer handler singleton is created here with the manager and canvas; the
        // argument-less getInstance() call further down depends on this having happened first.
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
        // The custom handler is constructed but not added to the updatables; its static handlers,
        // such as _on_glide_end__56, are called directly.
        new CustomEventHandler(this, Manager);
        // The back button handler is static and exists before any canvas, so it is bound to the
        // manager only here.
        myBackButtonEventHandler.setGameManager(myManager);
        myUpdatables.addElement(myBackButtonEventHandler);
        myUpdatables.addElement(new FrameEventHandler(this, Manager, false));
    }

    @Override
    public final void gameStarting() {
        // This resets score, lives and the volatile globals to their new-game values; slot 3
        // starts at 2880 and slot 12 at 1440000, and every other slot starts at zero.
        Actions.setScoreAction(0);
        myLives = 0;
        myHasRestarted = false;
        Variables.global_intVolatile[0] = 0;
        Variables.global_intVolatile[1] = 0;
        Variables.global_intVolatile[2] = 0;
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
        // Pausing runs under myPauseMonitor so the flag and the audio state change together with
        // respect to threads that wait on the monitor.
        synchronized (myPauseMonitor) {
            ResourceManager.onGameEnteringPause();
            myIsPaused = true;
            ResourceManager.pauseAll();
            ResourceManager.purgeAllSounds();
            // Pending key presses are dropped so input held at the moment of pausing does not fire
            // after resume; the same reason applies on return.
            clearKeyPresses();
        }
    }

    @Override
    public final void gameReturningFromPause() {
        synchronized (myPauseMonitor) {
            ResourceManager.onGameReturningFromPause();
            // Pause-event handling runs before myIsPaused is cleared and waiters are woken, so the
            // in-game menu is already showing when the loop resumes.
            returnFromPause();
            onPauseEvent();
            clearKeyPresses();
            myIsPaused = false;
            myIsGainVisibility = true;
            myPauseMonitor.notifyAll();
        }
    }

    public final void onPauseEvent() {
        // If the in-game menu cannot be shown, or is already visible, the pause is passed on as a
        // game event instead.
        if(isIngameMenuAllowed() && !isIngameMenuVisible()) {
            showInGameMenu();
        } else {
            GameManager.getInstance().DispatchPauseEvent = true;
        }
    }

    public final void showInGameMenu() {
        // Showing the menu goes through commandAction so it takes the same path as the user
        // picking the menu command; a null displayable is passed.
        commandAction(cmdShowIngameMenu, null);
    }

    public final void hideInGameMenu() {
        myMenuEnded = true;
        ResourceManager.resumeAll();
        if(myShowBannerOnResume) {
            LorlaTro_2.Instance.reshowBanner();
        }
    }

    public final void variableChangedEvent(int propertyIndex, int spriteIndex) {
        // save the caller's sprite/group iteration state, restored at the end
        int tmp = Variables.firstSprite;
        int tmp1 = Variables.groupElementIndex;
        IntVector tmp2 = Variables.groupElements;
        Variables.firstSprite = spriteIndex;
        BasicSprite basicsprite = Manager.getSprite(spriteIndex);
        // Each property index maps to the handlers of the groups the sprite belongs to; for the
        // shared indices a sprite that is in several of the listed groups runs every matching
        // handler, in the order written.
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
        if(propertyIndex == 35 && basicsprite.isInGroup((short)90))
            varHandler_property_has_armor_90__90();
        if(propertyIndex == 34 && basicsprite.isInGroup((short)32))
            varHandler_property_active_62__32();
        if(propertyIndex == 33) {
            if(basicsprite.isInGroup((short)69))
                varHandler_property_direction_69__69();
            if(basicsprite.isInGroup((short)99))
                varHandler_property_direction_69__99();
        }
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
        if(propertyIndex == 16) {
            if(basicsprite.isInGroup((short)235))
                varHandler_property_hp_89__235();
            if(basicsprite.isInGroup((short)254))
                varHandler_property_hp_89__254();
        }
        if(propertyIndex == 15) {
            if(basicsprite.isInGroup((short)255))
                varHandler_property_armor_77__255();
            if(basicsprite.isInGroup((short)260))
                varHandler_property_armor_77__260();
        }
        if(propertyIndex == 14 && basicsprite.isInGroup((short)260))
            varHandler_property_mirrored_77__260();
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
        if(propertyIndex == 3 && basicsprite.isInGroup((short)302))
            varHandler_property_is_moving_299__302();
        if(propertyIndex == 2 && basicsprite.isInGroup((short)6))
            varHandler_property_status_6__6();
        if(propertyIndex == 1 && basicsprite.isInGroup((short)338))
            varHandler_property_BadgeId_338__338();
        Variables.firstSprite = tmp;
        Variables.groupElementIndex = tmp1;
        Variables.groupElements = tmp2;
    }

    private final void varHandler_property_is_gliding_58__58() {
        // A value of 2880 is treated as the "true" value of a property, the same unit that
        // gameStarting writes into volatile slot 3.
        if(((MutableInteger)Variables.property24.get(Variables.firstSprite)).Value == 2880) {
            if(((MutableInteger)Variables.property7.get(Variables.firstSprite)).Value != 2880) {
                IntVector tmp = GameManager.groupsArray[67];
                // The group lock count is raised while iterating so the group's IntVector is not
                // compacted under the loop; destroyed members show up as -1 slots, which are
                // skipped.
                GameManager.groupsLocked[67]++;
                for(int i = 0; i < tmp.Size; i++)
                    if(tmp.Array[i] != -1 &&  !myManager.getSprite(tmp.Array[i]).isFrozen()) {
                        Variables.groupElementIndex = tmp.Array[i];
                        Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
                    }
                // The count is clamped at zero in case a nested handler already released the lock,
                // so an unbalanced decrement cannot leave it negative.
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
                // This rescales the current vertical acceleration by 2880/26784 in 64-bit math to
                // avoid int overflow. For example, 4694400 * 2880 / 26784 = 504774 after
                // truncation.
                Actions.setAccelerationY(Variables.tempBasicSprite, (int)((long)Indicators.getSpriteAccelerationY(myManager, Variables.firstSprite) * 2880L / 26784L) + 0);
            }
        }
    }

    private final void varHandler_property_animation_58__58() {
        int savedIndex = Variables.groupElementIndex;
        SpriteCollection collection;
        int i;
        // Compacting is locked while iterating so that indices stay stable even if the nested
        // variableChangedEvent call below changes membership; unlockCompacting must run after the
        // loop, or the collection is never compacted again.
        for(collection = (SpriteCollection)Variables.property35.get(Variables.firstSprite), collection.lockCompacting(), i = 0; i < collection.getLength(); i++)
            if(collection.isValid(i)) {
                Variables.groupElementIndex = collection.getSprite(i);
                int j = Variables.groupElementIndex;
                int k = ((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
                int l = (int)(long)((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value;
                // The old MutableInteger that put() displaces goes back to the pool, so every
                // write to a property map must recycle what it replaces, or pooled objects leak.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(l)));
                // The change event fires only when the value really differs, which stops a handler
                // that writes the same value from recursing without end.
                if(k != l)
                    Canvas.variableChangedEvent(32, j);
            }

        collection.unlockCompacting();
        Variables.groupElementIndex = savedIndex;
    }
}
