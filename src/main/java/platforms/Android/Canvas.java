/*
 * Bridges the Android drawing surface, key presses and touch input to the game's shared logic
 * object (BasicCanvas) and its graphics back buffer (GraphicsEx). Touch coordinates go through
 * Defines.screenToInternal, are read back from the static Defines.TransformedCoords, and are then
 * forwarded as press, drag or release calls with a pointer id. The logic is created and started
 * only once, on the first surfaceCreated. Until then, touch events are swallowed. Surface sizes
 * reach the graphics and logic only when they fit the orientation declared for the game activity.
 */
package platforms.Android;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.Defines;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import platforms.base.GraphicsEx;

public class Canvas extends SurfaceView implements SurfaceHolder.Callback {

    private Context mContext;

    private SurfaceHolder mHolder;

    private GraphicsEx mGraphics;

    private boolean mStarted;

    private TouchDispatcher mTouchDispatcher;

    /**
     * Strategy for turning a MotionEvent into logic pointer calls, picked once by
     * createTouchDispatcher according to the API level.
     */
    private abstract class TouchDispatcher {
        public abstract void onTouchEvent(MotionEvent event);
    }

    /**
     * Single-pointer dispatch. The pointer id is always 0, and actions other than down, move and
     * up (such as cancel) are dropped.
     */
    private class CupcakeTouchDispatcher extends TouchDispatcher {
        @Override
        public void onTouchEvent(MotionEvent event) {
            // screenToInternal writes its result into the shared Defines.TransformedCoords array,
            // so the read in each case below must follow it with no other conversion in between.
            Defines.screenToInternal((int) event.getX(), (int) event.getY(), 0, 0);

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLogic.pointerPressed(Defines.TransformedCoords[0], Defines.TransformedCoords[1], 0);
                break;
            case MotionEvent.ACTION_MOVE:
                mLogic.pointerDragged(Defines.TransformedCoords[0], Defines.TransformedCoords[1], 0);
                break;
            case MotionEvent.ACTION_UP:
                mLogic.pointerReleased(Defines.TransformedCoords[0], Defines.TransformedCoords[1], 0);
                break;
            }

        }
    }

    private class EclairTouchDispatcher extends TouchDispatcher {
        @Override
        public void onTouchEvent(MotionEvent event) {
            int pointerId;

            int pointerCount = event.getPointerCount();

            // The pointer index is packed into the action's high bits. For example, action 0x0105
            // gives index (0x0105 & 0xff00) >> 8 = 1, and the masked action below is 0x05,
            // ACTION_POINTER_DOWN.
            int ptrIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            pointerId = event.getPointerId(ptrIndex);

            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: // a new pointer went down

                Defines.screenToInternal((int) event.getX(ptrIndex), (int) event.getY(ptrIndex), 0, 0);
                mLogic.pointerPressed(Defines.TransformedCoords[0], Defines.TransformedCoords[1], pointerId);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event names no single pointer, so every pointer still down is reported,
                // each with its own id rather than its index.
                for (int ctr = 0; ctr < pointerCount; ctr++) {
                    Defines.screenToInternal((int) event.getX(ctr), (int) event.getY(ctr), 0, 0);
                    mLogic.pointerDragged(Defines.TransformedCoords[0], Defines.TransformedCoords[1], event.getPointerId(ctr));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: // a pointer went up
                Defines.screenToInternal((int) event.getX(ptrIndex), (int) event.getY(ptrIndex), 0, 0);
                mLogic.pointerReleased(Defines.TransformedCoords[0], Defines.TransformedCoords[1], pointerId);
                break;

            }

        }
    }

    private void createTouchDispatcher() {
        // Build.VERSION.SDK is a string, so it is parsed. API levels below 7 get the
        // single-pointer dispatcher, and 7 and above get the multi-pointer one.
        if (Integer.parseInt(Build.VERSION.SDK) < 7) {
            mTouchDispatcher = new CupcakeTouchDispatcher();
        }
        else {
            mTouchDispatcher = new EclairTouchDispatcher();
        }
    }

    private boolean mIsTracking = false;

    /*
     * UI separation from game logic
     */

    private BasicCanvas mLogic;

    /**
     * Construct the View and read the orientation declared for the game activity.
     */
    public Canvas(Context context) {
        super(context);

        mContext = context;

        // Created before anything else so that mTouchDispatcher is never null once onTouchEvent
        // can run.
        createTouchDispatcher();

        init();

        // Focus in touch mode lets MENU and BACK reach onKeyDown below.
        setFocusableInTouchMode(true);
        requestFocus();

        // Looks up the screenOrientation declared for the LorlaTro_2 activity. If the lookup
        // fails, the portrait default stays in place.
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ActivityInfo ai = pm.getActivityInfo(new ComponentName(context, LorlaTro_2.class), 0);
                if (ai != null)
                    mOrientation = ai.screenOrientation;
            }
        }
        catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Java runs field initializers right after super() and before the rest of the constructor
     * body, so this default is already set when the lookup above may overwrite it.
     */
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    private void init() {

        mHolder = this.getHolder();
        mHolder.addCallback(this);

        mHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);

        mGraphics = GraphicsEx.getInstance();
        // Makes the same call that surfaceDestroyed makes, so the graphics start in the no-surface
        // state until surfaceCreated.
        mGraphics.onSurfaceDestroyed();

    }

    public void onSizeChanged() {
        // The offsets are copied from BasicCanvas before updateSize, so the resize sees the
        // current values.
        mGraphics.DrawOffsetX = BasicCanvas.ScreenDrawingOffsetX;
        mGraphics.DrawOffsetY = BasicCanvas.ScreenDrawingOffsetY;
        mGraphics.updateSize();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        boolean ok = false;

        // Only sizes that match the declared orientation pass. In landscape, 800x480 is accepted
        // and 480x800 is ignored. Any other declared orientation accepts width <= height, so a
        // square 480x480 passes in portrait but not in landscape.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (width > height)
                ok = true;
        }
        else {
            if (width <= height)
                ok = true;
        }

        if (ok) {
            mGraphics.onResize(width, height);
            // mLogic stays null until surfaceCreated has started the logic.
            if (mLogic != null)
                mLogic.sizeChanged(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The graphics are told about every new surface, but the mStarted guard below means a
        // surface created again after a destroy does not restart the logic.
        mGraphics.onSurfaceCreated();

        if (!mStarted) {

            // BasicCanvas.init must receive this view before getInstance is asked for the logic
            // object.
            BasicCanvas.init(this);
            mLogic = BasicCanvas.getInstance();
            mLogic.start();

            mStarted = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mGraphics.onSurfaceDestroyed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

        // MENU pauses through the static BasicCanvas.Canvas, and BACK goes to the registered
        // handler. Both return true even when there is no target, while all other keys go to the
        // default handling.
        case KeyEvent.KEYCODE_MENU: {
            if (BasicCanvas.Canvas != null) {
                BasicCanvas.Canvas.onPauseEvent();
            }
        }
            break;

        case KeyEvent.KEYCODE_BACK: {
            if (BasicCanvas.myBackButtonEventHandler != null)
                BasicCanvas.myBackButtonEventHandler.requestBackButton();
            break;
        }

        default:
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /*
     * Graphic Methods
     */

    public void clearScreen() {
        mGraphics.clearScreen();
    }

    public void flushGraphics() {
        mGraphics.flushGraphics();
    }

    public GraphicsEx getBackbufferGraphics() {
        return mGraphics;
    }

    public void setViewPort(int cx, int cy, int width, int height) {
        mGraphics.setViewPort(cx, cy, width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that come before the logic has started are consumed but dropped. Returning true
        // keeps the rest of the gesture coming to this view.
        if (mLogic != null) {
            mTouchDispatcher.onTouchEvent(event);
        }
        return true;
    }

    /*
     * Status Callback Methods
     */

    public void handleGraphicsEvents() {
        // Hands the current holder to the graphics so it can bring its GL state up to date with
        // the surface.
        mGraphics.updateGLState(this.getHolder());
    }

    public boolean isRendererReady() {
        return mGraphics.isGLReady();
    }

    public void onPause() {
        mGraphics.onPause();
    }

    public void onResume() {
        mGraphics.onResume();
    }
}
