package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import platforms.Android.GameRun;
import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class Diag12bTest {
    static void dump(String w) {
        StringBuilder b = new StringBuilder("DIAG " + w + " room " + BasicCanvas.Canvas.myCurrentLevel + " frozen " + GameManager.getInstance().isCurrentlyFrozen());
        for (int g : new int[]{63, 62, 177, 317, 322, 323, 44, 10})
            for (int d : GameScenes.group(g)) {
                b.append(" [g" + g + " #" + d);
                for (LorlaTro.tools.IntHashtable p : new LorlaTro.tools.IntHashtable[]{Variables.property0, Variables.property1, Variables.property28, Variables.property29})
                    b.append(" " + (p.get(d) instanceof LorlaTro.tools.java.MutableInteger ? GameScenes.value(p, d) : -1));
                b.append(" vis " + GameManager.getInstance().getSprite(d).myPhysicalSprite.isVisible() + "]");
            }
        System.out.println(b);
    }
    @Test
    public void diag() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("DIAG UNCAUGHT " + t.getName()); e.printStackTrace(System.out); });
        GameRun run = GameScenes.toLevel();
        run.key(KeyEvent.KEYCODE_MENU); run.run(2000); dump("lvl menu");
        run.key(KeyEvent.KEYCODE_BACK);
        run.runUntil(() -> run.room() == 2 && LorlaTro.BasicCanvas.Canvas.myTotalTimeElapsed > 500, 15000);
        for (int k = 0; k < 8; k++) {
            run.run(500);
            int s177 = GameScenes.group(177)[0];
            System.out.println("DIAG t" + k + " el " + LorlaTro.BasicCanvas.Canvas.myTotalTimeElapsed + " 177 frozen " + GameManager.getInstance().getSprite(s177).isFrozen() + " new " + GameManager.myNewlyAddedInstance.containsKey(s177) + " mgr " + (LorlaTro.BasicCanvas.Canvas.Manager == GameManager.getInstance()));
            if (k == 3) { run.key(KeyEvent.KEYCODE_BACK); System.out.println("DIAG back"); }
            dump("t" + k);
        }
    }
}
