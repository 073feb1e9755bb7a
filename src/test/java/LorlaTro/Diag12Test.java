package LorlaTro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platforms.Android.GameRun;

@RunWith(RobolectricTestRunner.class)
public class Diag12Test {
    @Test
    public void diag() {
        final GameRun run = GameRun.start();
        long t0 = System.currentTimeMillis();
        int room = -5;
        boolean set = false;
        while (System.currentTimeMillis() - t0 < 30000) {
            run.run(50);
            if (run.room() != room) { room = run.room(); System.out.println("DIAG " + (System.currentTimeMillis() - t0) + " room " + room + " elapsed " + BasicCanvas.Canvas.myTotalTimeElapsed); }
            if ((System.currentTimeMillis() - t0) % 2000 < 50) System.out.println("DIAG t " + (System.currentTimeMillis() - t0) + " room " + room + " el " + BasicCanvas.Canvas.myTotalTimeElapsed + " it " + BasicCanvas.Canvas.myLogicalIterationsInLevel + " top " + BasicCanvas.Canvas.getBasicScreen());
            if (!set && room == 1) { set = true; BasicCanvas.Canvas.setNextLevel(3, false, false); System.out.println("DIAG set 3"); }
        }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            System.out.println("DIAG THREAD " + e.getKey().getName());
            for (StackTraceElement el : e.getValue()) System.out.println("DIAG   " + el);
        }
    }
}
