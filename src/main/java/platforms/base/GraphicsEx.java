package platforms.base;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.tools.Defines;
import LorlaTro.tools.collision.OrientedBox;

import android.graphics.Rect;
import android.os.Build;
import android.view.SurfaceHolder;

import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import platforms.Android.tools.BatchPainter;
import platforms.Android.tools.EglHelper;
import platforms.Android.tools.GLShape;
import platforms.Android.tools.Utils;

/**
 * OpenGL ES based graphics context with some drawing helpers.
 * Access the shared instance through 'GraphicsEx.getInstance()'.
 */
public class GraphicsEx
{
	/**
	 * GL handles taken from the most recent surface creation; null until a surface has been
	 * created, which makes isGLReady return false.
	 */
	public static GL10 GL;
	public static GL11 GL11;
	public static BatchPainter BatchPainter = new BatchPainter();

	private static Object mySingletonMonitor = new Object();
	private static GraphicsEx myInstance = null;

	public int DrawOffsetX;
	public int DrawOffsetY;

	private GLShape myRectShape;
	private GLShape myHollowEllipseShape;
	private GLShape myFilledEllipseShape;

	private GLShape myFrameShape;
	private int myColor;
	
	private OrientedBox mTargetBox;
	
	/**
	 * Requests a zero-bit depth buffer; depth testing is disabled in setupOpenGL, so no depth
	 * storage is needed.
	 */
	private int myEglConfig[] = new int[] { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_NONE };
	public boolean useHardwareBuffers = true;
	public float vertexOffset = .5f;
	
	private boolean mIsGLInitialized		= false;
	private boolean mPaused			= true;
	private boolean mSurfaceInitialized = false;
	private boolean mHasSurface		= false;
	private boolean mSurfaceChanged = true;
	private boolean mSurfaceSizeChanged = false;

	private EglHelper mEglHelper = new EglHelper();
	
	public int Width;
	public int Height;

	private Rect myViewport;
	
	private GraphicsEx(int width, int height)
	{
		Width = width;
		Height = height;
			
		Defines.TargetGraphics = this;
		myViewport = new Rect(0, 0, width, height);
		
		
		// Devices whose name contains "sapphire" in any case get hardware buffers turned off.
		if (Pattern.matches("(.*sapphire.*)", Build.DEVICE.toLowerCase()))
		{
			useHardwareBuffers = false;
		}
	}
	
	/** Returns the shared instance of {@link GraphicsEx}, creating it with zero width/height on first use.
	 * @return the shared instance
	 */
	public static GraphicsEx getInstance()
	{
		// Double-checked creation; the lock is only taken while no instance exists yet.
		if (myInstance == null)
		{
			synchronized (mySingletonMonitor)
			{
				if (myInstance == null)
				{
					myInstance = new GraphicsEx(0, 0);
				}
			}
		}
		return myInstance;
	}

	/**
	 * Sets a target box for painting operations. Check the {@link OrientedBox} class for more info.
	 * @param box {@link OrientedBox} object to set.
	 */
	public void setTargetBox(OrientedBox box)
	{
		mTargetBox = box;
	}
	
	/**
	 * Draws the outline of an ellipse within the rectangle specified by the x, y, width and height parameters.
	 */
	public void drawArc(int x, int y, int width, int height)
	{
		if (!isGLReady()) { return; }
		
		renderShapeToTargetBox(myHollowEllipseShape, x, y, width, height, true);
	}

	/**
	 * Fills an ellipse covering the area within the rectangle specified by the x, y, width and height parameters.
	 */
	public void fillArc(int x, int y, int width, int height)
	{
		if (!isGLReady()) { return; }
		
		renderShapeToTargetBox(myFilledEllipseShape, x, y, width, height, true);
	}

	/**
	 * Clears whole screen (with black background).
	 */
	public void clearScreen()
	{
		if (!isGLReady()) { return; }
		
		/* Clear Screen and Depth Buffer */
		GL.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
		GL.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * Draws rectangle with current color
	 */
	public void drawRect(int x, int y, int width, int height)
	{
		if (!isGLReady()) { return; }
		
		renderShapeToTargetBox(myFrameShape, x, y, width, height, true);
	}

	/**
	 * Fills a rectangle with current color
	 */
	public void fillRect(int x, int y, int width, int height)
	{
		if (!isGLReady()) { return; }
		
		renderShapeToTargetBox(myRectShape, x, y, width, height, true);
	}

	/**
	 * Paints a hollow round rectangle
	 */
	public void drawRoundRect(int x, int y, int width, int height, int arcW, int arcH)
	{
		if (!isGLReady()) { return; }
		
		// convert to screen space
		Defines.internalToScreen(x, y, width, height, arcW, arcH, false);
		
		// The arc sizes are halved into radii; the shape is built at the origin and moved to
		// position by the transform.
		GLShape rect = GLShape.createHollowRoundRectangle(0, 0, Defines.TransformedCoords[2],
				Defines.TransformedCoords[3], Defines.TransformedCoords[4] / 2,
				Defines.TransformedCoords[5] / 2);
		rect.commitBuffers();
		
		renderShapeToTargetBox(rect, Defines.TransformedCoords[0], Defines.TransformedCoords[1],
				Defines.TransformedCoords[2], Defines.TransformedCoords[3], false);
	}

	/**
	 * Paints a filled round rectangle
	 */
	public void fillRoundRect(int x, int y, int width, int height, int arcW, int arcH)
	{
		if (!isGLReady()) { return; }
		
		// convert to screen space
		Defines.internalToScreen(x, y, width, height, arcW, arcH, false);
		
		GLShape rect = GLShape.createFilledRoundRectangle(0, 0, Defines.TransformedCoords[2],
				Defines.TransformedCoords[3], Defines.TransformedCoords[4] / 2,
				Defines.TransformedCoords[5] / 2);
		rect.commitBuffers();

		renderShapeToTargetBox(rect, Defines.TransformedCoords[0], Defines.TransformedCoords[1],
				Defines.TransformedCoords[2], Defines.TransformedCoords[3], false);
	}

	/**
	 * Shapes are built as unit-size geometry, so with scale true the width and height become the
	 * scale factors. Round rectangles pass false because they are already built at full size.
	 */
	private void renderShapeToTargetBox(GLShape shape, int x, int y, int width, int height, boolean scale)
	{
		shape.setColor(myColor);
		shape.begin();
		GL.glLoadIdentity();
		// Transform order: screen offset, then the target box transform, then the shape position,
		// so the shape is placed inside the target box's space.
		GL.glTranslatef(BasicCanvas.ScreenDrawingOffsetX, BasicCanvas.ScreenDrawingOffsetY, 0);
		setupTargetBoxTransform();
		// vertexOffset shifts by half a pixel onto pixel centres; it is 0 for software renderers.
		GL.glTranslatef(x + vertexOffset, y + vertexOffset, 0);
		
		if (scale)
		{
			GL.glScalef(width - vertexOffset, height - vertexOffset, 0);
		}
		
		shape.draw();
		shape.end();
	}
	
	/**
	 * OrientedBox values are fixed point divided by 2880, so a location of 5760 becomes a
	 * translation of 2 units.
	 */
	private final void setupTargetBoxTransform()
	{
		if (mTargetBox != null)
		{
			GL.glTranslatef(mTargetBox.getLocationX()/2880f, mTargetBox.getLocationY()/2880f, 0);
			GL.glRotatef(mTargetBox.getAngle()/2880f, 0, 0, 1);
			GL.glScalef(mTargetBox.getScaleX()/2880f, mTargetBox.getScaleY()/2880f, 0);
			GL.glTranslatef(mTargetBox.getAxisOffsetX()/2880f, mTargetBox.getAxisOffsetY()/2880f, 0);
		}
	}
	
	/**
	 * Called after every new surface, because shapes committed under the old context have to be
	 * released and committed again.
	 */
	private void rebuildShapes()
	{
		if (myFrameShape != null)
		{
			myFrameShape.dispose();
		}
		myFrameShape = GLShape.createRectangle(0, 0, 1, 1, false);
		myFrameShape.commitBuffers();

		if (myRectShape != null)
		{
			myRectShape.dispose();
		}
		myRectShape = GLShape.createRectangle(0, 0, 1, 1, true);
		myRectShape.commitBuffers();
		
		if (myHollowEllipseShape != null)
		{
			myHollowEllipseShape.dispose();
		}
		myHollowEllipseShape = GLShape.createHollowEllipse(0, 0, 1, 1);
		myHollowEllipseShape.commitBuffers();
		
		if (myFilledEllipseShape != null)
		{
			myFilledEllipseShape.dispose();
		}
		myFilledEllipseShape = GLShape.createFilledEllipse(0, 0, 1, 1);
		myFilledEllipseShape.commitBuffers();
	}

	
	public int getColor()
	{
		return myColor;
	}
	
	/**
	 * Restricts further drawing to the given rectangle.
	 */
	public void setClip(int x, int y, int width, int height)
	{
		updateGLClipping(x, y, x + width, y + height);
	}

	/**
	 * Applies the clipping rectangle as a GL scissor box.
	 * @param x
	 * @param y
	 * @param Right
	 * @param Bottom
	 */
	private void updateGLClipping(int x, int y, int Right, int Bottom)
	{
		if (!isGLReady()) { return; }
		
		// Batched drawing is flushed first so it is still clipped by the previous scissor box.
		BatchPainter.batchFlush();
		GL.glEnable(GL10.GL_SCISSOR_TEST);
		int w = Right - x;
		int h = Bottom - y;
		if (w > 0 && h > 0)
		{
			x += BasicCanvas.ScreenDrawingOffsetX;
			// GL scissor coordinates start at the bottom edge, so y is flipped within the virtual
			// screen height.
			y = AbstractCanvas.VirtualScreenHeight - (BasicCanvas.ScreenDrawingOffsetY + y + h);
	
			int unPreciseWidth = Defines.unPrecise(w * BasicCanvas.ScreenDrawingScaleRatioX);
			int unPreciseHeight = Defines.unPrecise(h * BasicCanvas.ScreenDrawingScaleRatioY);
			GL.glScissor(Defines.unPrecise((x * BasicCanvas.ScreenDrawingScaleRatioX)),
					Defines.unPrecise((y * BasicCanvas.ScreenDrawingScaleRatioY)), unPreciseWidth,
					unPreciseHeight);
		}
		else
		{
			// An empty or inverted rectangle clips everything away rather than turning clipping
			// off.
			GL.glScissor(0, 0, 0, 0);
		}
	}

	/**
	 * Sets drawing color. All further painting actions will be based on this color
	 * @param ARGB
	 */
	public void setColor(int ARGB)
	{
		myColor = ARGB;
	}

	/** 
	 * Flushes all drawing to screen.
	 */
	public void flushGraphics()
	{
		if (!isGLReady()) { return; }
		
		// Pending batches are drawn before the swap. The scissor is then cleared so the buffer
		// clear covers the whole screen for the next frame.
		BatchPainter.batchFlush();
		mEglHelper.swap();
		GL.glDisable(GL10.GL_SCISSOR_TEST);
		GL.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	/**
	 * GL related
	 */
	public synchronized boolean isGLReady()
	{
		return !mPaused && mHasSurface && mIsGLInitialized && mSurfaceInitialized && GL != null;
	}
	
	/**
	 * Runs on the render thread. With no surface it wakes onSurfaceDestroyed, which may be waiting
	 * for the current frame to end.
	 */
	public synchronized void updateGLState(SurfaceHolder surfaceHolder)
	{
		if (!mHasSurface)
		{
			notifyAll();
		}
		else
		{
			// RELEASE THE GL AND EGL
			if (mPaused && mIsGLInitialized)
			{
				mEglHelper.finish();
				mIsGLInitialized = false;
			}

			// ACQUIRE THE GL AND EGL
			if (!mPaused && !mIsGLInitialized)
			{
				mEglHelper.start(myEglConfig);
				mIsGLInitialized = true;
				mSurfaceChanged = true;
				mSurfaceInitialized = false;
			}
			
			if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid())
			{
				if (mSurfaceChanged || mSurfaceSizeChanged)
				{
					// CREATE A NEW SURFACE
					if (mIsGLInitialized && Width > 0 && Height > 0)
					{
						GL = (GL10)mEglHelper.createSurface(surfaceHolder);
						GL11 = (GL11)GL;
						
						if (Utils.isSoftwareRenderer())
						{
							vertexOffset = 0f;
						}
				
						// this must be called whenever the surface changes
						ResourceManager.invalidateAll();
						rebuildShapes();
						setupOpenGL();
						// deliberately flushing graphics here to properly clear buffer
						flushGraphics();
						flushGraphics();
						flushGraphics();
				
						mSurfaceChanged = false;
						mSurfaceSizeChanged = false;

						mSurfaceInitialized = true;
					}
				}
			}
		}
	}
	
	private void setupOpenGL()
	{
		GL.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		GL.glClearColor(0, 0, 0, 1);
		GL.glShadeModel(GL10.GL_FLAT);
		GL.glDisable(GL10.GL_DEPTH_TEST);
		GL.glEnable(GL10.GL_TEXTURE_2D);
		GL.glEnable(GL10.GL_DITHER);
		GL.glDisable(GL10.GL_LIGHTING);
		GL.glMatrixMode(GL10.GL_TEXTURE);
		GL.glLoadIdentity();
		// Texture coordinates are fixed point with 16384 per unit, so 16384 maps to 1.0.
		GL.glScalef(1.0f/16384.0f, 1.0f/16384.0f, 1);
		GL.glMatrixMode(GL10.GL_MODELVIEW);
		
		updateSize();
		GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void updateSize()
	{
 		if (AbstractCanvas.ScreenConfig != null)
		{
			GL.glViewport(0, 0, AbstractCanvas.ScreenWidth, AbstractCanvas.ScreenHeight);
			GL.glMatrixMode(GL10.GL_PROJECTION);
			GL.glLoadIdentity();
			// Top and bottom are swapped so y grows downward in virtual screen units, while the
			// viewport covers the real screen pixels.
			GL.glOrthof(0, AbstractCanvas.VirtualScreenWidth, AbstractCanvas.VirtualScreenHeight, 0, 0, 1);
			GL.glShadeModel(GL10.GL_FLAT);
			GL.glEnable(GL10.GL_BLEND);
			// ONE with ONE_MINUS_SRC_ALPHA is blending for premultiplied alpha.
			GL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			GL.glColor4x(0x10000, 0x10000, 0x10000, 0x10000);
			GL.glEnable(GL10.GL_TEXTURE_2D);
			GL.glMatrixMode(GL10.GL_MODELVIEW);
			GL.glLoadIdentity();
		}
	}

	/*
	 * Marks rendering as paused; GL is released on the next updateGLState.
	 */
	public synchronized void onPause()
	{
		mPaused = true;
	}

	/*
	 * Marks rendering as resumed; GL is acquired on the next updateGLState.
	 */
	public synchronized void onResume()
	{
		mPaused = false;
	}

	/**
	 * Blocks the UI thread until updateGLState calls notifyAll, so the surface is not destroyed in
	 * the middle of a frame.
	 */
	public synchronized void onSurfaceDestroyed()
	{
		mHasSurface = false;

		//////////////////////////////////////////////////////////////////////
		// also need to make sure that there is no frame in progress
		//////////////////////////////////////////////////////////////////////
		if (mSurfaceInitialized)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
			}
		}

		mSurfaceInitialized = false;
		// no need to reset size - in "updateGLState", there's check if surface is valid
		// so the glSurface will be disposed
	}

	public synchronized void onSurfaceCreated()
	{
		mHasSurface = true;
		mSurfaceInitialized = false;
		
		// force surface getting recreated - see updateGLState above
		Width = 0;
		Height = 0;
	}
	
	public synchronized void onResize(int width, int height)
	{
		Width = width;
		Height = height;
		mSurfaceSizeChanged = true;
	}



	/*
	 * Texture drawing is always supported on this platform.
	 */
	public static boolean isDrawTextureSupported()
	{
		return true;
	}

	/**
	 * The second pair is passed to Rect.set as right and bottom, not as width and height.
	 */
	public void setViewPort(int x, int y, int width, int height)
	{
		myViewport.set(x, y, width, height);
	}

	public void flushPendingGraphics()
	{
		BatchPainter.batchFlush();
	}
}
