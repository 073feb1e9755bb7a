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
        dump("lvl");
        run.key(KeyEvent.KEYCODE_BACK); run.run(1500); dump("lvl back1");
        run.key(KeyEvent.KEYCODE_BACK); run.run(1500); dump("lvl back2");
        run.key(KeyEvent.KEYCODE_MENU); run.run(1500); dump("lvl menu");
        run.key(KeyEvent.KEYCODE_BACK); run.run(1500); dump("lvl menu back");
        run.run(3000); dump("lvl later");
        System.out.println("DIAG frozen sprites " + GameManager.getInstance().getSprite(GameScenes.group(177)[0]).isFrozen() + " " + GameManager.getInstance().getSprite(GameScenes.group(62)[0]).isFrozen() + " v11 " + Variables.global_intVolatile[11]);
        run.key(KeyEvent.KEYCODE_BACK); run.run(1500); dump("menu back1");
        run.key(KeyEvent.KEYCODE_BACK); run.run(1500); dump("menu back2");
    }
}
