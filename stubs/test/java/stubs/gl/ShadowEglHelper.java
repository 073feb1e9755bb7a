package stubs.gl;

/*
 * Stand-in for the device's EGL under Robolectric: a shadow of the game's
 * platforms.Android.tools.EglHelper that hands out the recording GL of StandInGL.
 *
 * Why EglHelper and not javax.microedition.khronos.egl.EGLContext: Robolectric never loads
 * javax.* classes into its sandbox, so it cannot shadow EGLContext or skip its native static
 * initializer (com.google.android.gles_jni.EGLImpl), and it loads its own copy of
 * javax.microedition.khronos.opengles.GL, so sandbox code calling EGLContext.getGL() fails with
 * a loader-constraint LinkageError whatever EGL stands behind it. The real EglHelper therefore
 * runs on devices only; under Robolectric this shadow takes its four calls.
 *
 * Usage (tests and the launcher):
 *   @RunWith(RobolectricTestRunner.class)
 *   @Config(shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
 * ShadowValidSurfaceView gives the game's SurfaceView a holder whose getSurface() is a valid
 * Surface, which GraphicsEx.updateGLState needs before it creates the GL surface. The surface
 * callbacks are still the runner's to fire (surfaceCreated, then surfaceChanged at 800x480).
 * Read what was drawn with StandInGL (frameCount, countsPerFrame, drawCallsPerFrame, lastFrame,
 * currentFrame); call StandInGL.reset() first, as the sandbox and its statics are shared by the
 * tests of one configuration.
 */

import android.view.SurfaceHolder;

import javax.microedition.khronos.opengles.GL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import platforms.Android.tools.EglHelper;

@Implements(EglHelper.class)
public class ShadowEglHelper {
    private GL gl;

    /** Starts a context: a new recording GL is handed out by the next createSurface. */
    @Implementation
    protected void start(int[] configSpec) {
        gl = (GL) StandInGL.create();
    }

    @Implementation
    protected GL createSurface(SurfaceHolder holder) {
        return gl;
    }

    /** Ends the frame in StandInGL's log. */
    @Implementation
    protected boolean swap() {
        StandInGL.endFrame();
        return true;
    }

    @Implementation
    protected void finish() {
        gl = null;
    }
}
