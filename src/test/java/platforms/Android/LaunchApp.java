package platforms.Android;

import LorlaTro.BasicCanvas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: runs the app as a user starts it, under Robolectric.
 *
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch="SECONDS [EVENT@SECOND ...]"
 *
 * EVENT is tap:X,Y (screen pixels on the 800x480 game view) or key:MENU / key:BACK. It prints the rooms entered,
 * the game's current screen, the game's and the started activities' view trees (saved as PNG in target/launch/), and
 * the drawn calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // With no property the run lasts 20 seconds and has no events; args[0] is always the
        // length in seconds, and the events follow it.
        String[] args = System.getProperty("launch", "20").trim().split("\\s+");
        long seconds = Long.parseLong(args[0]);
        GameRun run = GameRun.start();
        long t0 = System.currentTimeMillis();
        int rooms = 0, activities = 0;
        Object screen = null;
        // nextArg points at the next event not yet fired. The loop below stops at the first event
        // whose time has not come, so events must be listed in time order.
        int nextArg = 1;
        while (System.currentTimeMillis() - t0 < seconds * 1000) {
            run.run(50);
            double now = (System.currentTimeMillis() - t0) / 1000.0;
            // rooms and activities count the entries already printed; the lists only grow, so each
            // entry is printed once.
            for (; rooms < run.rooms.size(); rooms++)
                System.out.println(String.format("[%5.1fs] room %d (drawn calls in the last frames before: %s)", now, run.rooms.get(rooms), lastDrawCounts()));
            Object top = BasicCanvas.Canvas == null ? null : BasicCanvas.Canvas.getBasicScreen();
            // Compared by identity, so a new screen object of the same class is still reported.
            if (top != screen) {
                screen = top;
                System.out.println(String.format("[%5.1fs] screen %s", now, top == null ? "-" : top.getClass().getSimpleName()));
            }
            for (; activities < run.startedIntents.size(); activities++) {
                Intent i = run.startedIntents.get(activities);
                System.out.println(String.format("[%5.1fs] started %s", now, i));
            }
            while (nextArg < args.length && now >= Double.parseDouble(args[nextArg].substring(args[nextArg].indexOf('@') + 1))) {
                String ev = args[nextArg].substring(0, args[nextArg].indexOf('@'));
                System.out.println(String.format("[%5.1fs] %s", now, ev));
                if (ev.startsWith("tap:")) {
                    String[] xy = ev.substring(4).split(",");
                    run.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                } else if (ev.startsWith("key:")) {
                    // Any key event whose name does not end in MENU sends BACK.
                    run.key(ev.endsWith("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
                }
                nextArg++;
            }
        }
        System.out.println("frames drawn: " + stubs.gl.StandInGL.frameCount()
                + ", drawn calls in the last frames: " + lastDrawCounts());
        System.out.println("server requests: " + run.server.requests());
        run.stop();
        File dir = new File("target/launch");
        dir.mkdirs();
        int n = 0;
        // A copy, so run.started is left as it is. The game's activity goes first, so its file is
        // 0-LorlaTro_2.png.
        java.util.List<Activity> screens = new java.util.ArrayList<Activity>(run.started);
        screens.add(0, run.activity);                       // the game's own, with what the SDK shows over it
        for (Activity a : screens) {
            View root = a.getWindow().getDecorView();
            System.out.println("screen " + a.getClass().getName() + ":");
            printTree(root, "  ");
            File png = new File(dir, (n++) + "-" + a.getClass().getSimpleName() + ".png");
            save(root, png);
            System.out.println("  saved " + png);
        }
    }

    /**
     * The counts of the last three frames, or of all frames when there are fewer: with two frames
     * this is subList(0, 2).
     */
    private static String lastDrawCounts() {
        java.util.List<Integer> counts = stubs.gl.StandInGL.drawCallsPerFrame();
        return counts.subList(Math.max(0, counts.size() - 3), counts.size()).toString();
    }

    static void printTree(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = v.getId() > 0 ? " #" + idName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Children of a hidden group are not printed, since the user sees none of them.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                printTree(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private static String idName(View v) {
        // Views given an id with no resource entry make the lookup throw, and then the number is
        // shown instead.
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "" + v.getId(); }
    }

    private static void endAnimations(View v) {
        v.clearAnimation();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                endAnimations(((ViewGroup) v).getChildAt(i));
    }

    static void save(View root, File png) throws Exception {
        // A root that was never laid out has width and height 0, so it falls back to the game
        // view's 800x480.
        int w = root.getWidth() > 0 ? root.getWidth() : 800, h = root.getHeight() > 0 ? root.getHeight() : 480;
        // as a user sees it: show animations run to their end, views added since the last frame laid out
        endAnimations(root);
        // An exact measure followed by layout gives views added since the last frame their bounds
        // before they are drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect on PNG, which is lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
