package platforms.Android;

import LorlaTro.BasicCanvas;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.device.Background;
import stubs.server.MakerServer;

/**
 * The device's part of a run, and no more: starts LorlaTro_2 as the launcher does, fires the game view's surface
 * callbacks at 800x480 once the Canvas exists, keeps the main looper going, feeds touches and keys, and builds each
 * activity that the app starts. Used by the launcher (LaunchApp) and by the tests that run the game from its start.
 */
public class GameRun {
    public final ActivityController<LorlaTro_2> controller;
    public final LorlaTro_2 activity;
    /** Activities the app started, built in order. */
    public final List<Activity> started = new ArrayList<Activity>();
    public Canvas canvas;

    /** The maker's servers' stand-in, answering from stubs/test/server and the shipped catalog. */
    public final MakerServer server;

    /**
     * The server is up and ANDROID_ID is stored before setup() runs the activity's create, start
     * and resume, so the first launch already finds both. An IOException ends the run here,
     * because the final server field cannot be left unassigned.
     */
    private GameRun() {
        try {
            File folder = new File("target/maker-server");
            server = new MakerServer(folder).start();
            server.serveCopiesOf(new File("stubs/test/server"));
            server.serveBootstrapCatalog(new File("src/main/assets/dalrodex_bootstrap"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // a device has an ANDROID_ID (the sync's client user id); Robolectric's has none
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        controller = Robolectric.buildActivity(LorlaTro_2.class).setup();
        activity = controller.get();
    }

    /** Every room the game entered, in order, as a watcher sees them (it looks every millisecond). */
    public final List<Integer> rooms = java.util.Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * Runs until the JVM exits; as a daemon it never keeps it alive. A room held for less than one
     * sampling tick can be missed, and a repeat is recorded only after a different room came
     * between. The initial -1 is never added, so the list starts with the first real room.
     */
    private void watchRooms() {
        Thread watcher = new Thread(() -> {
            int last = -1;
            while (true) {
                int now = room();
                if (now != last)
                    rooms.add(last = now);
                try { Thread.sleep(1); } catch (InterruptedException e) { return; }
            }
        }, "room watcher");
        watcher.setDaemon(true);
        watcher.start();
    }

    /** Starts the game and waits until its logic runs (the surface is fired once the Canvas exists). */
    public static GameRun start() {
        GameRun run = new GameRun();
        run.watchRooms();
        // Both are needed: the view found in the window, which step() has given its surface, and
        // the static Canvas that room() reads.
        if (!run.runUntil(() -> run.canvas != null && BasicCanvas.Canvas != null, 30000))
            throw new AssertionError("the game view was not created");
        return run;
    }

    /**
     * Runs the main looper until cond holds or timeoutMs passes; returns whether it holds. The game thread goes on
     * meanwhile, so a check may meet a sprite that is half removed; such a check is made again at the next step.
     */
    public boolean runUntil(BooleanSupplier cond, long timeoutMs) {
        // The condition is always checked after at least one step, so a zero timeout still steps
        // and checks once. Condition exceptions are swallowed, so a condition that always throws
        // ends in false at the timeout.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            step();
            try {
                if (cond.getAsBoolean())
                    return true;
            } catch (RuntimeException halfRemoved) {
                // the next step reads it again
            }
            if (System.currentTimeMillis() > end)
                return false;
            try { Thread.sleep(5); } catch (InterruptedException e) { return false; }
        }
    }

    /** Runs the main looper for ms milliseconds. */
    public void run(long ms) {
        // Never ends early, so it runs for at least ms.
        runUntil(() -> false, ms);
    }

    /** Stops the game's server stand-in. */
    public void stop() {
        server.stop();
    }

    private void step() {
        // Main-looper messages run before the background services, and both run before the surface
        // is fired.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Background.runServices(activity.getApplication(), 30000);
        if (canvas == null) {
            Canvas found = find(activity.getWindow().getDecorView(), Canvas.class);
            if (found != null) {
                canvas = found;
                SurfaceHolder holder = canvas.getHolder();
                // Created, then changed, as the platform orders them; this happens only once,
                // since canvas stays set afterwards.
                canvas.surfaceCreated(holder);
                canvas.surfaceChanged(holder, android.graphics.PixelFormat.RGB_565, 800, 480);
            }
        }
        Intent next;
        // Drains every start request queued since the last step, so activities are built in the
        // order they were asked for.
        while ((next = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null)
            onStarted(next);
    }

    /** Builds an activity the app asked for; intents that name no class of this app are only recorded. */
    protected void onStarted(Intent intent) {
        // Every intent is recorded first, including implicit ones and LorlaTro_2's own.
        startedIntents.add(intent);
        if (intent.getComponent() == null)
            return;
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The run's own activity is already built by the constructor and is not built a second
            // time.
            if (cls == LorlaTro_2.class)
                return;
            started.add(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            // not an activity of this app
        }
    }

    /**
     * Holds every started intent, built or not; started holds only the activities that were built.
     */
    public final List<Intent> startedIntents = new ArrayList<Intent>();

    /** A tap at screen coordinates on the game view. */
    public void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The up event's time, t + 100, matches the 100 ms the
        // looper runs between them.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        run(100);
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A key press (down and up) on the game view. */
    public void key(int keyCode) {
        // No looper step runs between down and up.
        canvas.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        canvas.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The room the game is in, -1 before the first. */
    public int room() {
        return BasicCanvas.Canvas == null ? -1 : BasicCanvas.Canvas.myCurrentLevel;
    }

    /**
     * Depth-first, with a parent checked before its children; returns the first match, which may
     * be v itself, or null.
     */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }
}
