package stubs.gl;

/*
 * Stand-in for the device's window surface under Robolectric: a shadow of SurfaceView whose
 * holder answers getSurface() with a Surface that is valid,
 * where Robolectric's own holder answers null. Install it with ShadowEglHelper (see there):
 *   @Config(shadows = {ShadowEglHelper.class, ShadowValidSurfaceView.class})
 * The holder is still Robolectric's FakeSurfaceHolder, so getFakeSurfaceHolder().getCallbacks()
 * reach the callbacks the game view added.
 */

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowValidSurfaceView extends ShadowSurfaceView {
    private final ValidSurfaceHolder holder = new ValidSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    public static class ValidSurfaceHolder extends FakeSurfaceHolder {
        private Surface surface;

        @Override
        public synchronized Surface getSurface() {
            // A window surface that counts as valid in both graphics modes; nothing draws into it, as
            // the game's frames go to the stand-in GL.
            if (surface == null)
                surface = new Surface() {
                    @Override
                    public boolean isValid() {
                        return true;
                    }
                };
            return surface;
        }
    }
}
