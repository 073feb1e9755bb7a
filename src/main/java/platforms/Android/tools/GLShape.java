/*
 * Builds untextured OpenGL ES 1.1 outlines and fills (rectangles, ellipses, rounded rectangles and
 * capsules) as vertex and index buffers, uploads them to VBOs and draws each in one flat
 * premultiplied colour. The static factories plot points through GLShapeBuilder. Only the two
 * rounded-rectangle factories cache their results, keyed by a hash of their arguments; the purge
 * strategy disposes a shape's VBOs when its cache removes it. Call commitBuffers before begin, and
 * draw only between begin and end, because begin binds both VBOs and draw reads them at offset
 * zero.
 */
package platforms.Android.tools;

import LorlaTro.tools.SuperMath;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import platforms.base.GraphicsEx;

/**
 * Represents shape that can be rendered through OpenGL ES 1.1
 * You should use the static factory methods of this class to 
 * obtain instances of it (and preferably store them
 * instead of generating each time)
 * 
 */
public class GLShape {

	//-----------------drawing helpers.
	
	private static MruHashCache<GLShape> myHollowRoundRectCache = new MruHashCache<GLShape>(new ShapePurgeStrategy());
	private static MruHashCache<GLShape> myFilledRoundRectCache = new MruHashCache<GLShape>(new ShapePurgeStrategy());

	/**
	 * Folds the bit patterns of all six floats into one int with SuperMath.FNV1a; the caches look
	 * shapes up by this value alone, so 0.0f and -0.0f, whose bits differ, give different keys.
	 */
	private static int getRoundRectHash(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		int result = SuperMath.FNV1a(Float.floatToIntBits(x));
		result = SuperMath.FNV1a(result, Float.floatToIntBits(y));
		result = SuperMath.FNV1a(result, Float.floatToIntBits(w));
		result = SuperMath.FNV1a(result, Float.floatToIntBits(h));
		result = SuperMath.FNV1a(result, Float.floatToIntBits(arcWidth));
		result = SuperMath.FNV1a(result, Float.floatToIntBits(arcHeight));
		return result;
	}
	
	public static void invalidateAll() {
		myHollowRoundRectCache.clear();
		myFilledRoundRectCache.clear();
	}
	
	/**
	 * A triangle fan over the four corners fills the rectangle, and a line loop joins the last
	 * corner back to the first for the outline; the result is not cached.
	 */
	public static GLShape createRectangle(int x, int y, int w, int h, boolean filled) {
		GLShapeBuilder builder = new GLShapeBuilder(filled ? GL10.GL_TRIANGLE_FAN : GL10.GL_LINE_LOOP);
		builder.addVertex(x, y, 0);
		builder.addVertex(x + w, y, 0);
		builder.addVertex(x + w, y + h, 0);
		builder.addVertex(x, y + h, 0);
		
		return builder.toShape();
	}
	
	/**
	 * Appends subdivide + 1 points, from beginAngle to endAngle inclusive, on the ellipse with
	 * radii arcWidth and arcHeight. The step is worked out in whole degrees before conversion: 180
	 * to 270 with subdivide 6 gives 15 degrees, so points at 180, 195 and on up to 270.
	 */
	private static void plotEllipseLines(int subdivide, float arcWidth, float arcHeight, float originX, float originY, int beginAngle, int endAngle, GLShapeBuilder builder) {
		float radians = (float)Math.toRadians(((endAngle - beginAngle) / subdivide));
		float beginAngleRadians = (float)Math.toRadians(beginAngle);
		float currAngleRadians = beginAngleRadians;
		for (int i = 0; i <= subdivide; i++) {
			builder.addVertex(originX + (float)(arcWidth * Math.cos(currAngleRadians)), originY + (float)(arcHeight * Math.sin(currAngleRadians)), 0);
			currAngleRadians += radians;
		}
	}
	
	public static GLShape createFilledRoundRectangle(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		GLShape result;
		
		int hash = getRoundRectHash(x, y, w, h, arcWidth, arcHeight);
		result = myFilledRoundRectCache.get(hash);
		
		if (result == null) {
			// When the corner radii take half a side or more, the corner arcs would meet or
			// overlap, so a capsule with fully round ends is built instead; for example w 40 with
			// arcWidth 20 gives 40 >= 40.
			if (((2 * arcWidth) >= w) || ((2 * arcHeight) >= h)) {
				result = createFilledCapsule(x, y, w, h);
			} else {
				final int subdivide = 6;
				
				GLShapeBuilder builder = new GLShapeBuilder(GL10.GL_TRIANGLE_FAN);
				builder.addVertex((w/2) + x, (h/2)+y, 0);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + arcWidth, y + arcHeight, 180, 270, builder);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + w - arcWidth, y + arcHeight, 270, 360, builder);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + w - arcWidth, y + h - arcHeight, 0, 90, builder);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + arcWidth, y + h - arcHeight, 90, 180, builder);
			    // Repeats the first rim point, the first arc at 180 degrees (x + arcWidth -
			    // arcWidth, y + arcHeight), so the fan's last triangle closes the gap.
			    builder.addVertex(x, y + arcHeight, 0);
				
				result = builder.toShape();
			}
			
			myFilledRoundRectCache.put(hash, result);
		}
		
		return result;
	}
	
	public static GLShape createHollowRoundRectangle(float x, float y, float w, float h, float arcWidth, float arcHeight) {
		GLShape result;
		
		int hash = getRoundRectHash(x, y, w, h, arcWidth, arcHeight);
		result = myHollowRoundRectCache.get(hash);
		
		if (result == null) {
			if (((2 * arcWidth) >= w) || ((2 * arcHeight) >= h)) {
				result = createHollowCapsule(x, y, w, h);
			} else {
				final int subdivide = 6;
				
				// A line loop joins the last rim point to the first by itself, so neither a centre
				// hub nor a closing vertex is added here.
				GLShapeBuilder builder = new GLShapeBuilder(GL10.GL_LINE_LOOP);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + arcWidth, y + arcHeight, 180, 270, builder);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + w - arcWidth, y + arcHeight, 270, 360, builder);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + w - arcWidth, y + h - arcHeight, 0, 90, builder);
			    plotEllipseLines(subdivide, arcWidth, arcHeight, x + arcWidth, y + h - arcHeight, 90, 180, builder);
				
				result = builder.toShape();
			}
			
			myHollowRoundRectCache.put(hash, result);
		}
		
		return result;
	}
	
	private static GLShape createHollowCapsule(float x, float y, float w, float h) {
		GLShape result;
		
		// Equal sides turn the capsule into a circle, which the 24-segment ellipse draws.
		if (w == h) {
			result = createHollowEllipse(x, y, w, h);
		} else {
			GLShapeBuilder builder = new GLShapeBuilder(GL10.GL_LINE_LOOP);
			final int subdivide = 12;
			
			// A wide capsule puts half-circles of radius h/2 on its left and right ends, swept
			// from 90 to 270 and from 270 to 450 degrees; a tall one puts them on top and bottom,
			// from 180 to 360 and from 0 to 180.
			if (w > h) {
				plotEllipseLines(subdivide, h/2, h/2, (h/2) + x, (h/2) + y, 90, 270, builder);
				plotEllipseLines(subdivide, h/2, h/2, x + w - (h/2), (h/2) + y, 270, 270 + 180, builder);
			} else {
				plotEllipseLines(subdivide, w/2, w/2, (w/2) + x, (w/2) + y, 180, 360, builder);
				plotEllipseLines(subdivide, w/2, w/2, (w/2) + x, y + h - (w/2), 0, 180, builder);
			}
			
			result = builder.toShape();
		}
		
		return result;
	}
	
	private static GLShape createFilledCapsule(float x, float y, float w, float h) {
		GLShape result;
		
		if (w == h) {
			result = createFilledEllipse(x, y, w, h);
		} else {
			final int subdivide = 12;
			GLShapeBuilder builder = new GLShapeBuilder(GL10.GL_TRIANGLE_FAN);
			builder.addVertex((w/2) + x, (h/2)+y, 0);
			if (w > h) {
				plotEllipseLines(subdivide, h/2, h/2, (h/2) + x, (h/2) + y, 90, 270, builder);
				plotEllipseLines(subdivide, h/2, h/2, x + w - (h/2), (h/2) + y, 270, 270 + 180, builder);
				// Repeats the left arc's first point at 90 degrees, (x + h/2, y + h/2 + h/2), so
				// the fan closes.
				builder.addVertex((h/2) + x, y + h, 0);
			} else {
				plotEllipseLines(subdivide, w/2, w/2, (w/2) + x, (w/2) + y, 180, 360, builder);
				plotEllipseLines(subdivide, w/2, w/2, (w/2) + x, y + h - (w/2), 0, 180, builder);
				builder.addVertex(x, (w/2)+y, 0);
			}
			
			result = builder.toShape();
		}
		
		return result;
	}
	
	public static GLShape createHollowEllipse(float x, float y, float w, float h) {
		
		float originX = x + (w / 2);
		float originY = y + (h / 2);
		
		GLShapeBuilder builder = new GLShapeBuilder(GL10.GL_LINE_LOOP);
		
		final int SUB_SHAPES_COUNT = 24;
		
		// 24 steps of 15 degrees give 25 points, the last of them landing on the first.
		plotEllipseLines(SUB_SHAPES_COUNT, w/2, h/2, originX, originY, 0, 360, builder);
		
		return builder.toShape();
	}
	
	public static GLShape createFilledEllipse(float x, float y, float w, float h) {
		
		final int SUB_SHAPES_COUNT = 24;
		float radians = (float)Math.toRadians(360.0 / SUB_SHAPES_COUNT);
		float currAngleRadians = 0;
		GLShapeBuilder builder = new GLShapeBuilder(GL10.GL_TRIANGLE_FAN);
		float originX = x + (w / 2);
		float originY = y + (h / 2);
		builder.addVertex(originX, originY, 0);

		// After the centre hub come 24 rim points from 0 to 345 degrees; the step is in floating
		// degrees here, unlike in plotEllipseLines.
		for (int i = 0; i < SUB_SHAPES_COUNT; i++) {
			builder.addVertex(originX + (float)(w * Math.cos(currAngleRadians) / 2), originY + (float)(h * Math.sin(currAngleRadians) / 2), 0);
			currAngleRadians += radians;
		}
		// Adds the 0-degree point again so the fan's last triangle reaches back to the first rim
		// point.
		builder.addVertex(x + w, originY, 0);
		
		return builder.toShape();
	}
	//------------instance.
	
	public GLShape(int vertexMode) {
		mDrawingMode = vertexMode;
	}
	
	public void setBuffers(FloatBuffer vertexBuffer, ShortBuffer indexBuffer) {
		mVertexBuffer = vertexBuffer;
		mIndexBuffer = indexBuffer;
		// The element count is the index buffer's limit; the builder's buffers have a limit equal
		// to their filled count.
		mElementsCount = indexBuffer.limit();
	}
	
	/**
	 * Each buffer is uploaded only while no VBO exists for it, so after dispose this builds the
	 * VBOs again.
	 */
	public void commitBuffers() {
		if (mVertexVBO == null) {
			mVertexVBO = VBO.createArrayBuffer(mVertexBuffer);
		}
		if (mIndexVBO == null) {
			mIndexVBO = VBO.createElementBuffer(mIndexBuffer);
		}
	}
	
	/**
	 * For 0x80FF0000, alpha is 128/255, about 0.502, and red becomes 1.0 times 0.502, giving the
	 * same premultiplied colour that BatchPainter computes for its quads.
	 */
	public void setColor(int argb) {
		alpha = (argb >> 24 & 0xFF) / 255.0f;
		red = (argb >> 16 & 0xFF) / 255.0f;
		green = (argb >> 8 & 0xFF) / 255.0f;
		blue = (argb & 0xFF) / 255.0f;
		
		red *= alpha;
		green *= alpha;
		blue *= alpha;
	}
	
	public void draw() {
		draw(mDrawingMode);
	}
	
	/**
	 * With the VBOs bound by begin, the zeros passed as pointer and index arguments are offsets
	 * into the bound buffers, three floats per vertex. primitiveMode may differ from the mode the
	 * shape was built with.
	 */
	public void draw(int primitiveMode) {
		GL11 gl = GraphicsEx.GL11;
		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);
		Utils.GLCheck("GLShape.draw(int)", "glVertexPointer", false);
		gl.glColor4f(red, green, blue, alpha);
		Utils.GLCheck("GLShape.draw(int)", "glColor4f", false);
		gl.glDrawElements(primitiveMode, mElementsCount, GL10.GL_UNSIGNED_SHORT, 0);
		Utils.GLCheck("GLShape.draw(int)", "glDrawElements", false);
		
	}
	
	/**
	 * Flushes BatchPainter first, so its queued quads draw before this shape. Then it turns off
	 * texturing and the texture-coordinate and colour arrays that the flush turns on, so glColor4f
	 * alone colours the shape.
	 */
	public void begin() {
		BatchPainter painter = GraphicsEx.BatchPainter;
		painter.batchFlush();
		
		GL11 gl = GraphicsEx.GL11;
		gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL11.GL_COLOR_ARRAY);
		gl.glDisable(GL11.GL_TEXTURE_2D);
		gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL11.GL_NORMAL_ARRAY);
		
		mVertexVBO.begin();
		mIndexVBO.begin();
	}
	
	public void end() {
		mVertexVBO.end();
		mIndexVBO.end();
		
		GraphicsEx.GL11.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	
	/**
	 * Nulls each VBO after freeing it, so a second call does nothing and commitBuffers can upload
	 * again.
	 */
	public void dispose() {
		if (mVertexVBO != null) {
			mVertexVBO.dispose();
			mVertexVBO = null;
		}
		if (mIndexVBO != null) {
			mIndexVBO.dispose();
			mIndexVBO = null;
		}
	}

	private VBO mVertexVBO;
	private VBO mIndexVBO;
	private FloatBuffer mVertexBuffer;
	private ShortBuffer mIndexBuffer;
	private int mElementsCount;
	private int mDrawingMode;
	private float alpha, red, green, blue;
	
	///////////// - static helpers
	
	private static class ShapePurgeStrategy implements MruHashCache.PurgeStrategy<GLShape> {

		/**
		 * Rises on each add, falls on each removal and resets on clear.
		 */
		private int myShapeCount = 0;
		private final static int THERSHOLD = 50;
		
		@Override
		public boolean canPurge(int key, GLShape value) {
			return true;
		}

		@Override
		public void onAdd(int key, GLShape value) {
			++myShapeCount;
		}

		@Override
		public void onClear() {
			myShapeCount = 0;
		}

		@Override
		public void onRemove(int key, GLShape value) {
			// Disposing here frees the VBOs of a shape a caller may still hold; that caller must
			// commitBuffers again before drawing it.
			--myShapeCount;
			if (value != null) {
				value.dispose();
			}
		}

		@Override
		public boolean thersholdReached() {
			return myShapeCount >= THERSHOLD;
		}
		
	}
}
