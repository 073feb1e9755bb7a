package platforms.Android.tools;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Owns the EGL display, config, context and window surface that GraphicsEx renders into. start()
 * and finish() bracket the context's life; createSurface() may be called again whenever the
 * window surface changes.
 */
public class EglHelper {

	private EGL10 mEgl;
	private EGLDisplay mEglDisplay;
	private EGLConfig mEglConfig;
	private EGLContext mEglContext;
	private EGLSurface mEglSurface;

	public EglHelper() {
	}

	/**
	 * Initializes the default display and creates a context for the first config matching
	 * configSpec (an EGL attribute list ending with EGL_NONE).
	 */
	public void start(int[] configSpec) {
		mEgl = (EGL10) EGLContext.getEGL();
		mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		mEgl.eglInitialize(mEglDisplay, version);

		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		// Only one slot is asked for, so the first matching config is taken.
		mEgl.eglChooseConfig(mEglDisplay, configSpec, configs, 1, numConfigs);
		if (numConfigs[0] < 1) {
			throw new RuntimeException("No EGL config matches the requested attributes");
		}
		mEglConfig = configs[0];

		// The context is not shared, and the null attribute list gives EGL's default client
		// version.
		mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, null);
		// There is no surface until createSurface, and swap needs one.
		mEglSurface = null;
	}

	/**
	 * Replaces the window surface with one for the holder's surface, makes it current on the
	 * calling thread and returns the context's GL.
	 */
	public GL createSurface(SurfaceHolder holder) {
		// The old surface is unbound and destroyed first, so a new window surface keeps the same
		// context.
		destroySurface();

		mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, holder, null);
		mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);

		return mEglContext.getGL();
	}

	/**
	 * Posts the back buffer. Returns false when the context was lost and has to be created
	 * again.
	 */
	public boolean swap() {
		mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
		// Only a lost context returns false; other swap errors go unreported.
		return mEgl.eglGetError() != EGL11.EGL_CONTEXT_LOST;
	}

	/**
	 * Releases the surface, the context and the display.
	 */
	public void finish() {
		destroySurface();
		// The display is terminated last, after the surface and context made on it.
		if (mEglContext != null) {
			mEgl.eglDestroyContext(mEglDisplay, mEglContext);
			mEglContext = null;
		}
		if (mEglDisplay != null) {
			mEgl.eglTerminate(mEglDisplay);
			mEglDisplay = null;
		}
	}

	private void destroySurface() {
		if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
			// Unbound before it is destroyed, because EGL keeps a surface that is still current
			// alive.
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
		}
		mEglSurface = null;
	}
}
