package platforms.Android.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.util.Arrays;
import java.util.List;

import LorlaTro.tools.collision.OrientedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import platforms.base.GraphicsEx;
import stubs.gl.ShadowEglHelper;
import stubs.gl.ShadowValidSurfaceView;
import stubs.gl.StandInGL;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
public class BatchPainterTest {

    // Searches the current frame from its end, so the latest call of that name is returned.
    private static StandInGL.Call last(String name) {
        List<StandInGL.Call> calls = StandInGL.currentFrame();
        for (int i = calls.size() - 1; i >= 0; i--)
            if (calls.get(i).name.equals(name))
                return calls.get(i);
        throw new AssertionError(name + " was not called");
    }

    @Test
    public void drawsEachQuadUnderTheTransformItWasSubmittedWith() {
        // The GL as the game thread gets it once the surface exists and has its size.
        GraphicsEx graphics = GraphicsEx.getInstance();
        graphics.onResume();
        graphics.onSurfaceCreated();
        graphics.onResize(800, 480);
        graphics.updateGLState(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        // Clears the setup calls, so the frame holds only what the painter does below.
        StandInGL.reset();

        Texture texture = Texture.createFromBitmap(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // At (100, 50), turned 90 degrees, scaled 2 along x.
        OrientedBox box = new OrientedBox().assign(100 * 2880, 50 * 2880, 64 * 2880, 64 * 2880, 0, 0, 90 * 2880, 2 * 2880, 2880);
        BatchPainter painter = GraphicsEx.BatchPainter;
        painter.batchBegin(texture, box);
        painter.submit(10, 0, 20, 10, (short) 0, (short) 0, (short) 16384, (short) 16384, 0xFFFFFFFF, 0);
        // Same texture, so nothing is drawn yet; the next quad goes under a plain offset.
        painter.batchBegin(texture, 300, 200);
        painter.submit(0, 0, 20, 10, (short) 0, (short) 0, (short) 16384, (short) 16384, 0xFFFFFFFF, 0);
        painter.batchFlush();

        // Two quads of four corners with x and y each make 16 floats, taken from the pointer
        // passed as the fourth argument.
        float[] corners = Arrays.copyOf(last("glVertexPointer").floats(3), 16);
        // First quad: its corner (30, 0) is scaled to (60, 0), turned to (0, 60) and moved by
        // (100, 50), landing at (100, 110).
        assertArrayEquals(new float[] {
                100, 70, 100, 110, 90, 110, 90, 70,
                300, 200, 320, 200, 320, 210, 300, 210 }, corners, 0.01f);
        // Two quads of two triangles each need 6 indices apiece, 12 in one draw.
        assertEquals(12, last("glDrawElements").args[1]);
    }
}
