/*
 * Runs a game's main loop on its own thread and holds the screen metrics that other code reads
 * statically. run waits for the renderer, fits the canvas to one of the configured internal
 * resolutions, then repeatedly calls updateObjects. updateObjects steps every registered updatable
 * and the top screen of a screen stack in capped time slices, then paints into the back buffer
 * before the canvas is flushed. Pointer callbacks store the latest touch for the loop to hand to
 * the current screen, and a pause monitor keeps the logic pass apart from the pause waits. Static
 * helpers read length-prefixed short and int arrays from a stream.
 */
package LorlaTro;

import LorlaTro.events.GameManager;
import LorlaTro.events.KeyPressEventHandler;
import LorlaTro.events.TimerEventHandler;
import LorlaTro.events.TouchEventHandler;
import LorlaTro.menus.BasicScreen;
import LorlaTro.tools.Actions;
import LorlaTro.tools.Configuration;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.SuperMath;
import LorlaTro.tools.Variables;
import LorlaTro.tools.collision.AlignedBox;
import LorlaTro.tools.java.MutableString;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

import platforms.Android.Canvas;
import platforms.Android.LorlaTro_2;
import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public abstract class AbstractCanvas
        implements Runnable {
    private static Runnable myGameStartedRunnable;
    public static int myLives;
    public static int myScore;
    private static int[][] ScreenConfigurations = (int[][]) null;
    public static int[] ScreenConfig = null;
    public static int InternalWidth = -1;
    public static int InternalHeight = -1;
    public static int ScreenWidth = -1;
    public static int ScreenHeight = -1;
    public static final AlignedBox ScreenBox = new AlignedBox(0, 0, 0, 0);
    public static int VirtualScreenWidth = -1;
    public static int VirtualScreenHeight = -1;

    public static int DPI = -1;

    /**
     * Volatile because run polls it on every pass; while it is set, the loop sleeps 5 ms per pass
     * at thread priority 1.
     */
    public static volatile boolean SlowDownEngine = false;
    /**
     * Set once the loop has restored normal priority after SlowDownEngine clears, so that restore
     * happens a single time.
     */
    private static boolean mySlowDoneEngineFinished = false;


    private long myLastPaintSystemRequest;

    /**
     * Wall-clock time of the last accepted logic pass; updateObjects measures real elapsed time
     * from it.
     */
    protected long myLastUpdateTime;
    private int myNumOfUpdatesInCycle;
    private int myTotalTimeInCycle;
    long frameStartTime = System.nanoTime();
    protected Object myPauseMonitor = new Object();
    private boolean myPerformedPauseActions = false;
    private int myKeysStates = 0;
    private int myNewKeys = 0;
    protected GraphicsEx myBackBuffer = null;
    private boolean myFirstTimePaint = true;
    private boolean myIsDisplayStable = false;
    protected boolean myIsGainVisibility = true;
    private Thread myGameThread = null;
    public int myTotalTimeElapsed = 0;
    private int myLongestUpdateInCycle = 0;
    /**
     * Starts very large so the spike clamp in updateObjects cannot trigger until a first real
     * average has been computed.
     */
    private int myAverageUpdateTimeInCycle = 2147483;
    /**
     * Counts logic passes; the first two passes run with zero elapsed time, and painting through
     * paintOnBuffer starts only after them.
     */
    protected int myLogicalIterationsInLevel = 0;
    /**
     * Leftover logical milliseconds, smaller than the minimal unit, carried into the next
     * updateObjects call.
     */
    protected int myLogicalTimeFromLastIteration = 0;
    protected int myMinimalLogicalIterationUnit = 20;
    private boolean myIsOrientationSupported = true;
    private long myGestureStartTime = -1L;
    private int myPointerPressedX = -1, myPointerPressedY = -1;
    private int myGestureStartX = -1;
    private int myGestureStartY = -1;
    private int myGesture = -1;
    /**
     * -1 when no touch is waiting, 1 for a press or drag, 2 for a release; the loop hands it to
     * the current screen once and then resets it.
     */
    private int myCurrentTouchOperation = -1;
    private final int CONST_TOUCH_PRESS = 1;
    private final int CONST_TOUCH_RELEASE = 2;
    private int CONST_GESTURE_SENSITIVITY = 2;
    private final int CONST_GESTURE_TIMEOUT = 500;
    private final int SOFTKEY_LEFT = 13;
    private final int SOFTKEY_RIGHT = 14;
    private boolean myPointerReleased = true;

    protected Canvas myCanvas;

    protected Vector myUpdatables;

    /**
     * Stack of screens whose top element is kept in myCurrentScreen.
     */
    private Stack myBasicScreens;

    private BasicScreen myCurrentScreen;

    protected boolean myIsPaused;
    private boolean shouldStop;

    public static void setGameStartedRunnable(Runnable runnable) {
        myGameStartedRunnable = runnable;
    }


    protected AbstractCanvas(Canvas canvas) {
        this.myCanvas = canvas;
        this.myUpdatables = new Vector();

        this.myBasicScreens = new Stack();
        this.myCurrentScreen = null;
        this.myIsPaused = false;
        this.shouldStop = false;
    }

    /**
     * Restarting the clock keeps the time spent paused from reaching the updatables as one large
     * step.
     */
    public final void returnFromPause() {
        this.myLastUpdateTime = System.currentTimeMillis();
    }


    public final void setCanvas(Canvas newCanvas) {
        this.myCanvas = newCanvas;
    }


    /**
     * Gives the current screen its waiting touch, the combined key state and a logic tick, in that
     * order. Returns true when the screen blocks or the game is paused, which callers treat as a
     * signal to drop the pending logical time.
     */
    private final boolean handleScreensAndTextBubble(long timeElapsed) {
        boolean isPausing = false;

        if (this.myCurrentScreen != null) {
            if (this.myCurrentTouchOperation != -1) {
                this.myCurrentScreen.handlePointerEvent(this.myPointerPressedX, this.myPointerPressedY, this.myCurrentTouchOperation == 2);


                this.myCurrentTouchOperation = -1;
            }
            this.myCurrentScreen.handleKeyPress(getCustomKeyStates());
            this.myCurrentScreen.doLogic(timeElapsed);

            // A screen with exclusive key handling consumes the fresh presses, so later steps do
            // not see them through getCustomKeyStates.
            if (this.myCurrentScreen.isExclusiveKeyHandling()) {
                clearNewKeys();
            }
            if (this.myCurrentScreen.isBlocking()) {
                isPausing = true;
            }
        }

        if (this.myIsPaused) {
            isPausing = true;
        }
        return isPausing;
    }


    /**
     * Converts real time since the last pass into logical time, runs as many capped steps as that
     * allows, then paints. Returns false without painting and without moving myLastUpdateTime when
     * less than one minimal unit has built up, so the same real time is counted again on the next
     * call.
     */
    protected boolean updateObjects() {
        long updateObjectsStartTime = System.currentTimeMillis();
        long timeElapsed;
        long logicalTimeElapsed = updateObjectsStartTime - this.myLastUpdateTime;
        // Scales real milliseconds by speed over 5; for example, speed 5 turns 40 ms into 40, and
        // speed 10 turns it into 80.
        logicalTimeElapsed = Configuration.getSpeed() * logicalTimeElapsed / 5L;
        logicalTimeElapsed += this.myLogicalTimeFromLastIteration;
        this.myLogicalTimeFromLastIteration = 0;
        boolean forceLogicalRun = false;


        if (logicalTimeElapsed < this.myMinimalLogicalIterationUnit) {
            return false;
        }

        // A blocking screen or a pause drops the logical time but forces one zero-length pass, so
        // updatables and afterLogicRun still run.
        if (handleScreensAndTextBubble(logicalTimeElapsed)) {
            forceLogicalRun = true;

            logicalTimeElapsed = 0L;
        }


        if (logicalTimeElapsed != 0L) this.myNumOfUpdatesInCycle += 1;
        this.myTotalTimeInCycle = ((int) (this.myTotalTimeInCycle + logicalTimeElapsed));
        if (logicalTimeElapsed > this.myLongestUpdateInCycle) {
            this.myLongestUpdateInCycle = ((int) logicalTimeElapsed);
        }

        // Spike clamp: a step over four times the average is replaced by the average. Example:
        // after 11 updates totalling 300 ms with a longest of 60, the average becomes (300 - 60) /
        // 10 = 24, and a later 120 ms step, being over 96, is cut to 24.
        if (logicalTimeElapsed > this.myAverageUpdateTimeInCycle * 4) {
            logicalTimeElapsed = this.myAverageUpdateTimeInCycle;
        }
        // Every 11 counted updates the average is recomputed with the longest step left out, and
        // the cycle counters restart.
        if (this.myNumOfUpdatesInCycle > 10) {
            this.myAverageUpdateTimeInCycle = ((this.myTotalTimeInCycle - this.myLongestUpdateInCycle) / (this.myNumOfUpdatesInCycle - 1));
            this.myTotalTimeInCycle = 0;
            this.myNumOfUpdatesInCycle = 0;
            this.myLongestUpdateInCycle = 0;
        }

        // Each step is at most 100 ms and never runs past the next guaranteed timer task. Reaching
        // that task forces the step to run even when it is shorter than the minimal unit. Example:
        // 250 ms pending with a task due in 30 gives a forced 30 ms step and leaves 220.
        timeElapsed = logicalTimeElapsed < 100L ? logicalTimeElapsed : 100L;
        long timeOfNextTask = TimerEventHandler.getInstance().getNextGuarenteedTime();
        if (timeElapsed >= timeOfNextTask) {
            forceLogicalRun = true;

            timeElapsed = timeOfNextTask;
        }
        logicalTimeElapsed -= timeElapsed;

        long timeInLogic = System.currentTimeMillis();
        // Recorded before the loop, so the real time the loop itself takes counts toward the next
        // call.
        this.myLastUpdateTime = updateObjectsStartTime;
        // Keeps looping while time remains, a forced step is due, or the level has had fewer than
        // two passes.
        while ((timeElapsed > 0L) || (this.myLogicalIterationsInLevel < 2) || (forceLogicalRun)) {
            // The first two passes in a level always run with zero time.
            if (this.myLogicalIterationsInLevel < 2) {
                timeElapsed = 0;
            } else {
                // A remainder below the minimal unit is saved in myLogicalTimeFromLastIteration
                // instead of being run as a tiny step.
                if ((timeElapsed < this.myMinimalLogicalIterationUnit) && (!forceLogicalRun)) {
                    this.myLogicalTimeFromLastIteration = ((int) timeElapsed);
                    break;
                }
            }
            forceLogicalRun = false;


            this.myLogicalIterationsInLevel += 1;
            this.myTotalTimeElapsed += (int) timeElapsed;

            // Size is read once, so an updatable added during this pass is first updated on the
            // next pass.
            int size = this.myUpdatables.size();
            for (int i = 0; i < size; i++) {
                IUpdatable updatable = (IUpdatable) this.myUpdatables.elementAt(i);
                updatable.update(timeElapsed);
            }

            if (GameManager.getInstance().DispatchPauseEvent) {
                GameManager.getInstance().DispatchPauseEvent = false;
                GameManager.getInstance();
            }

            afterLogicRun();


            // Screens get a tick after every step as well; a blocking result discards the
            // remaining logical time.
            if (handleScreensAndTextBubble(logicalTimeElapsed)) {
                logicalTimeElapsed = 0L;

            }

            timeElapsed = logicalTimeElapsed < 100L ? logicalTimeElapsed : 100L;
            long timeOfNextTask1 = TimerEventHandler.getInstance().getNextGuarenteedTime();
            if (timeElapsed >= timeOfNextTask1) {
                forceLogicalRun = true;

                timeElapsed = timeOfNextTask1;
            }
            logicalTimeElapsed -= timeElapsed;


            // New presses and the waiting touch are consumed after one step, so a single press is
            // not seen by several steps.
            clearNewKeys();
            this.myCurrentTouchOperation = -1;

            // After more than 150 ms spent in logic, a 1 ms sleep lets other threads run before
            // the loop continues.
            if (System.currentTimeMillis() - timeInLogic > 150L) {
                try {
                    Thread.sleep(1L);
                } catch (InterruptedException ignored) {
                }
                timeInLogic = System.currentTimeMillis();
            }
        }


        if (this.myIsGainVisibility) {
            this.myCanvas.clearScreen();
        }

        // Game drawing waits for the first two passes; when a current screen exists it is always
        // painted on top.
        if (this.myLogicalIterationsInLevel >= 2) {
            paintOnBuffer(this.myBackBuffer);
        }
        if (this.myCurrentScreen != null) {
            this.myCurrentScreen.paint(this.myBackBuffer);
        }

        return true;
    }

    private void clearNewKeys() {
        if (this.myNewKeys != 0) {
            this.myNewKeys = 0;
        }
    }


    /**
     * Creates the loop thread only when none exists. run sets myGameThread back to null on exit,
     * so start can launch the loop again after that.
     */
    public final void start() {
        if (this.myGameThread == null) {
            this.myGameThread = new Thread(this);
            this.myGameThread.start();
        }
    }

    /**
     * Fills the canvas black, draws resource string 273 across it with the first font, returns the
     * pooled string and flushes; the previous color is restored afterwards.
     */
    private void drawOrientationUnsupportedMessage() {
        GraphicsEx g = this.myBackBuffer;
        int oldColor = g.getColor();
        g.setColor(0);
        g.fillRect(0, 0, this.myCanvas.getWidth(), this.myCanvas.getHeight());
        MutableString msg = ResourceManager.getMutableString().append(ResourceManager.Strings[273]);
        GraphicFont.Fonts[0].draw(this.myBackBuffer, msg, 0, 0, this.myCanvas.getWidth(), this.myCanvas.getHeight(), 1, true, true, -1);
        ResourceManager.MutableStringPool.recycle(msg);
        this.myCanvas.flushGraphics();
        g.setColor(oldColor);
    }


    /**
     * Size changes are applied only after waitForCanvas has marked the display stable; earlier
     * ones are dropped, because run applies the canvas size itself after that wait. Setting
     * myIsGainVisibility makes the next flushed frame start from a cleared screen.
     */
    public void sizeChanged(int w, int h) {
        this.myLastPaintSystemRequest = System.currentTimeMillis();
        if (this.myIsDisplayStable) {
            onCanvasSizeChange(w, h);
            this.myIsGainVisibility = true;
        }
    }


    /**
     * Picks the internal resolution from the configuration table, then derives uniform scale
     * ratios, the virtual screen size and the centring offsets. It saves the virtual size in
     * Configuration and resets the canvas viewport.
     */
    protected final void onCanvasSizeChange(int w, int h) {
        int currentDelta = 2147483647;
        int configIndex = -1;
        int smallestDelta = 2147483647;
        int smallestConfigIndex = -1;
        boolean wasOrientationSupported = this.myIsOrientationSupported;

        ScreenWidth = w;
        ScreenHeight = h;

        if (ScreenConfigurations == null) {
            ScreenConfigurations = Variables.__arraydataInt2D[95];
        }


        // Each entry begins with a width and a height. The delta is the smaller of the two spare
        // amounts and is negative when the entry does not fit. Example: a 480x800 canvas gives 160
        // for a 320x480 entry and 0 for a 480x800 entry, so the 480x800 entry wins as the closest
        // fit.
        for (int i = 0; i < ScreenConfigurations.length; i++) {
            int[] currentConfig = ScreenConfigurations[i];


            int configDelta = (int) SuperMath.min(w - currentConfig[0], h - currentConfig[1]);
            if (configDelta < smallestDelta) {
                smallestDelta = configDelta;
                smallestConfigIndex = i;
            }


            if ((configDelta < 0) || (configDelta >= currentDelta)) continue;
            currentDelta = configDelta;
            configIndex = i;
        }


        // When no entry fits, the entry with the lowest delta is used and myIsOrientationSupported
        // keeps its earlier value.
        if (configIndex == -1) {
            configIndex = smallestConfigIndex;

            ScreenConfig = ScreenConfigurations[configIndex];
        } else {
            ScreenConfig = ScreenConfigurations[configIndex];

            // A nonnegative delta means both dimensions fit, so this check is true whenever this
            // branch runs.
            this.myIsOrientationSupported = ((w >= ScreenConfig[0]) && (h >= ScreenConfig[1]));
        }

        InternalWidth = ScreenConfig[0];
        InternalHeight = ScreenConfig[1];
        ScreenBox.Size.Width = (InternalWidth * 2880);
        ScreenBox.Size.Height = (InternalHeight * 2880);
        Defines.updateLogicalToInternalRatios();


        ResourceManager.selectAssetSet();


        initMenusCommonComponents();

        if (!this.myIsOrientationSupported) {
            BasicCanvas.ScreenDrawingOffsetX = 0;
            BasicCanvas.ScreenDrawingOffsetY = 0;
        }


        // Moving between supported and unsupported orientation pauses or resumes the game through
        // the subclass hooks.
        if (wasOrientationSupported != this.myIsOrientationSupported) {
            if (this.myIsOrientationSupported) {
                gameReturningFromPause();
            } else {
                gameEnteringPause();
            }
        }
        // Ratios use 2880 as the fixed-point unit. When the two axes differ, the smaller ratio is
        // applied to both so the picture keeps its aspect. Example: a 960x1700 screen over a
        // 480x800 internal size gives 5760 and 6120, so both become 5760.
        BasicCanvas.ScreenDrawingScaleRatioX = (ScreenWidth * 2880 / InternalWidth);
        BasicCanvas.ScreenDrawingScaleRatioY = (ScreenHeight * 2880 / InternalHeight);
        if (SuperMath.abs(2880 - BasicCanvas.ScreenDrawingScaleRatioX * 2880 / BasicCanvas.ScreenDrawingScaleRatioY) > 0) {
            if (BasicCanvas.ScreenDrawingScaleRatioX <= BasicCanvas.ScreenDrawingScaleRatioY) {
                BasicCanvas.ScreenDrawingScaleRatioY = BasicCanvas.ScreenDrawingScaleRatioX * 2880 / 2880;
            } else {
                BasicCanvas.ScreenDrawingScaleRatioX = BasicCanvas.ScreenDrawingScaleRatioY * 2880 / 2880;
            }
        }

        BasicCanvas.ScreenDrawingWidth = Defines.unPrecise(InternalWidth * BasicCanvas.ScreenDrawingScaleRatioX);
        BasicCanvas.ScreenDrawingHeight = Defines.unPrecise(InternalHeight * BasicCanvas.ScreenDrawingScaleRatioY);

        // The virtual size is the screen size in internal units, and the internal area is centred
        // inside it. Continuing the example, the virtual size is 480x850, which gives offsets 0
        // and (850 - 800 + 1) / 2 = 25.
        VirtualScreenWidth = (ScreenWidth * 2880 / BasicCanvas.ScreenDrawingScaleRatioX);
        VirtualScreenHeight = (ScreenHeight * 2880 / BasicCanvas.ScreenDrawingScaleRatioY);
        BasicCanvas.ScreenDrawingOffsetX = ((VirtualScreenWidth - InternalWidth) / 2);
        BasicCanvas.ScreenDrawingOffsetY = ((VirtualScreenHeight - InternalHeight + 1) / 2);

        Configuration.setLastScreenWidth(VirtualScreenWidth);


        Configuration.setLastScreenHeight(VirtualScreenHeight);
        // A failed store is ignored; the new layout still takes effect.
        try {
            Configuration.storeConfiguration();
        } catch (IOException ignored) {
        }


        this.myCanvas.onSizeChanged();
        this.myCanvas.setViewPort(0, 0, InternalWidth, InternalHeight);
        this.myCanvas.clearScreen();
    }


    /**
     * Order matters: the canvas must be ready before its size is fitted, and the fit must happen
     * before gameStarting. The one-shot started callback is cleared after it runs. On stop,
     * persistent variables are saved and the platform instance is shut down.
     */
    @Override
    public final void run()
    {
        this.shouldStop = false;
        long timeElapsed;
        if (SlowDownEngine) {
            Thread.currentThread().setPriority(1);
        }
        this.myLastUpdateTime = System.currentTimeMillis();

        long lastTime = System.currentTimeMillis();
        // Starts above 100, so the first performLogicalIteration yields and resets the counter.
        timeElapsed = 1000L;



        waitForCanvas();
        onCanvasSizeChange(this.myCanvas.getWidth(), this.myCanvas.getHeight());
        this.myCanvas.clearScreen();
        this.myCanvas.flushGraphics();
        gameStarting();

        Actions.setLevelAction(1);
        if (myGameStartedRunnable != null) {
            myGameStartedRunnable.run();
            myGameStartedRunnable = null;
        }

        while (!this.shouldStop) {
            if (SlowDownEngine) {
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                }
            } else if (!mySlowDoneEngineFinished) {
                Thread.currentThread().setPriority(5);
                mySlowDoneEngineFinished = true;
            }

            timeElapsed += System.currentTimeMillis() - lastTime;
            lastTime = System.currentTimeMillis();


            this.myCanvas.handleGraphicsEvents();

            // While paused, the loop shows the orientation message if needed and saves persistent
            // variables once per pause. It then waits up to 500 ms on the pause monitor, so a
            // notify can wake it early.
            if (this.myIsPaused) {
                if ((!this.myIsOrientationSupported) && (this.myCanvas.isRendererReady())) {
                    drawOrientationUnsupportedMessage();
                }

                if (!this.myPerformedPauseActions) {
                    Variables.savePersistentVariables();

                    this.myPerformedPauseActions = true;
                }
                synchronized (this.myPauseMonitor) {
                    try {
                        this.myPauseMonitor.wait(500L);
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }

            }

            // Logic runs only while the renderer is ready; each pass here re-arms the pause save
            // for the next pause.
            if (this.myCanvas.isRendererReady()) {
                this.myPerformedPauseActions = false;

                timeElapsed = performLogicalIteration(timeElapsed);
            }
        }


        Variables.savePersistentVariables();
       LorlaTro_2.Instance.shutdown();
        this.myGameThread = null;
    }

    /**
     * updateObjects runs while holding the pause monitor, so it cannot run while another thread
     * holds that monitor. The frame is flushed only when one was painted, and the first frame
     * after visibility returns is flushed after a clear. Once more than 100 ms has built up, the
     * thread yields and the count restarts at 0.
     */
    private long performLogicalIteration(long timeElapsed) {
        boolean result;
        synchronized (this.myPauseMonitor) {
            result = updateObjects();
        }

        if (result) {
            if (this.myIsGainVisibility) {
                this.myCanvas.clearScreen();
                this.myCanvas.flushGraphics();
                this.myIsGainVisibility = false;
            } else {
                this.myCanvas.flushGraphics();
            }
        }
        if (timeElapsed > 100L) {
            Thread.yield();
            timeElapsed = 0L;
        }
        return timeElapsed;
    }

    /**
     * Polls every 100 ms, pumping graphics events, until the renderer is ready; while paused it
     * waits on the monitor instead. Marking the display stable lets sizeChanged take effect from
     * then on.
     */
    private void waitForCanvas() {
        while (!this.myCanvas.isRendererReady()) {
            if (this.myIsPaused) {
                synchronized (this.myPauseMonitor) {
                    try {
                        this.myPauseMonitor.wait(500L);
                    } catch (InterruptedException ignored) {
                    }
                    continue;
                }
            }


            this.myCanvas.handleGraphicsEvents();
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignored) {
            }
        }
        this.myIsDisplayStable = true;
    }

    /**
     * A score above the stored high score is also stored as the new high score.
     */
    public static final void setScore(int score) {
        myScore = score;
        if (myScore > Configuration.getHighScore()) {
            Configuration.setHighScore(myScore);
        }
    }

    public final int getUnprecisedScore() {
        return Defines.unPrecise(myScore);
    }

    /**
     * The flag is read at the top of each loop pass, so the thread exits after its current pass
     * finishes.
     */
    public final void stopLogic() {
        this.shouldStop = true;
    }


    protected abstract void afterLogicRun();

    protected abstract void initMenusCommonComponents();

    protected abstract void gameStarting();

    public abstract void gameEnteringPause();

    public abstract void gameReturningFromPause();

    public abstract void paintOnBuffer(GraphicsEx paramGraphicsEx);

    public final BasicScreen getBasicScreen() {
        return this.myCurrentScreen;
    }


    /**
     * Also drops any pending gesture and touch, so a newly shown screen starts with no input.
     */
    public final void clearKeyPresses() {
        this.myKeysStates = 0;
        this.myNewKeys = 0;


        this.myGesture = -1;

        this.myCurrentTouchOperation = -1;
    }

    /**
     * True when the current screen takes all input or claims this point.
     */
    private boolean isScreenHandlesTouchEvents(int x, int y, boolean isRelease) {
        return (this.myCurrentScreen != null) && (this.myCurrentScreen.isExclusiveKeyHandling() || this.myCurrentScreen.isHandlePointerEvent(x, y, isRelease));
    }

    /**
     * Records the press for the current screen and also queues it in TouchEventHandler as event
     * type 1.
     */
    public final void pointerPressed(int x, int y, int pointerID) {
        this.myPointerPressedX = x;
        this.myPointerPressedY = y;
        this.myCurrentTouchOperation = 1;

        TouchEventHandler.getInstance().pushTouchEvent(x, y, 1, pointerID);
    }


    /**
     * A release uses operation 2, which handleScreensAndTextBubble passes on as the release flag,
     * and is queued as event type 4.
     */
    public final void pointerReleased(int x, int y, int pointerID) {
        this.myPointerPressedX = x;
        this.myPointerPressedY = y;
        this.myCurrentTouchOperation = 2;


        TouchEventHandler.getInstance().pushTouchEvent(x, y, 4, pointerID);
    }


    /**
     * A drag counts as a press at the new point; it is queued as event type 2 only when the
     * current screen does not take it.
     */
    public final void pointerDragged(int x, int y, int pointerID) {
        this.myPointerPressedX = x;
        this.myPointerPressedY = y;
        this.myCurrentTouchOperation = 1;

        if (isScreenHandlesTouchEvents(x, y, false)) {
            this.myGestureStartTime = System.currentTimeMillis();
        } else {
            TouchEventHandler.getInstance().pushTouchEvent(x, y, 2, pointerID);
        }
    }


    /**
     * Held keys combined with the new presses since the last clear.
     */
    public final int getCustomKeyStates() {
        return this.myKeysStates | this.myNewKeys;
    }

    /**
     * A null screen is not pushed, but it still sets the current screen to null while the stack
     * keeps its contents.
     */
    public final void pushScreen(BasicScreen screen) {
        if (screen != null) {
            this.myBasicScreens.push(screen);
        }

        this.myCurrentScreen = screen;

        clearKeyPresses();
    }

    /**
     * Shows the screen below the popped one, or none; popping an empty stack changes nothing.
     */
    public final void popScreen() {
        if (!this.myBasicScreens.empty()) {
            this.myBasicScreens.pop();
            if (this.myBasicScreens.size() > 0) {
                this.myCurrentScreen = ((BasicScreen) this.myBasicScreens.peek());
            } else {
                this.myCurrentScreen = ((BasicScreen) null);
            }
            if (KeyPressEventHandler.getInstance() != null)
                KeyPressEventHandler.getInstance().clearState();
        }
    }

    public final void clearScreens() {
        this.myBasicScreens.removeAllElements();

        this.myCurrentScreen = ((BasicScreen) null);

        clearKeyPresses();
    }

    // A length of -1 means the next short is an index into the shared collection
    public static final short[] getNextShortArray(DataInputStream stream, short[][] collection)
            throws IOException {
        // Inline form: a short length followed by that many shorts.
        short len = stream.readShort();
        short[] result;
        if (len == -1) {
            result = collection[stream.readShort()];
        } else {
            result = new short[len];
            for (int i = 0; i < len; i++) {
                result[i] = stream.readShort();
            }
        }
        return result;
    }

    /**
     * Same format one level up: a length, or -1 with an index, followed by each element as a short
     * array.
     */
    public static final short[][] getNextShort2DArray(DataInputStream stream, short[][][] collection)
            throws IOException {
        short len = stream.readShort();
        short[][] result;
        if (len == -1) {
            result = collection[stream.readShort()];
        } else {
            result = new short[len][];
            for (int i = 0; i < len; i++) {
                // Inner arrays are read with no collection, so they must be stored inline rather
                // than as -1 references.
                result[i] = getNextShortArray(stream, (short[][]) null);
            }
        }
        return result;
    }

    public static final short[][][] getNextShort3DArray(DataInputStream stream, short[][][][] collection)
            throws IOException {
        short len = stream.readShort();
        short[][][] result;
        if (len == -1) {
            result = collection[stream.readShort()];
        } else {
            result = new short[len][][];
            for (int i = 0; i < len; i++) {
                result[i] = getNextShort2DArray(stream, (short[][][]) null);
            }
        }
        return result;
    }

    /**
     * Lengths and indexes are still shorts here, while the values are 4-byte ints.
     */
    public static final int[] getNextIntArray(DataInputStream stream, int[][] collection)
            throws IOException {
        short len = stream.readShort();
        int[] result;
        if (len == -1) {
            result = collection[stream.readShort()];
        } else {
            result = new int[len];
            for (int i = 0; i < len; i++) {
                result[i] = stream.readInt();
            }
        }
        return result;
    }

    public static final int[][] getNextInt2DArray(DataInputStream stream, int[][][] collection)
            throws IOException {
        short len = stream.readShort();
        int[][] result;
        if (len == -1) {
            result = collection[stream.readShort()];
        } else {
            result = new int[len][];
            for (int i = 0; i < len; i++) {
                result[i] = getNextIntArray(stream, (int[][]) null);
            }
        }
        return result;
    }

    /**
     * Three-level int form built from getNextInt2DArray; only the outermost level may refer into
     * the collection.
     */
    public static final int[][][] getNextInt3DArray(DataInputStream stream, int[][][][] collection)
            throws IOException {
        short len = stream.readShort();
        int[][][] result;
        if (len == -1) {
            result = collection[stream.readShort()];
        } else {
            result = new int[len][][];
            for (int i = 0; i < len; i++) {
                result[i] = getNextInt2DArray(stream, (int[][][]) null);
            }
        }
        return result;
    }
}
