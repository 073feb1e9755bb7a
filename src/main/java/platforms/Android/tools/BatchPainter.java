package platforms.Android.tools;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.collision.AlignedBox;
import LorlaTro.tools.collision.OrientedBox;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import platforms.Android.Quad;
import platforms.base.GraphicsEx;

public class BatchPainter {

	public BatchPainter() {
	}
	
	/**
	 * Switching textures flushes the quads already queued, since a batch is drawn with a single
	 * texture; the new texture is stored before flushing.
	 */
	public final void batchBegin(Texture texture, OrientedBox area) {
		if (mBoundTexture != texture) {
			mBoundTexture = texture;
			batchFlush();
		}
		
		texture.bind(true);
		VBO.unbind();
		
		// Positions are fixed point with 2880 units per pixel; dividing by it gives pixels, e.g.
		// 5760 becomes 2.0.
		final int screenPixelSize = 2880;
		final float divider = (float)screenPixelSize;
		
		// The screen drawing offset is in pixels, so it is scaled up to fixed point before the
		// shared division.
		final float x = (area.getLocationX() + BasicCanvas.ScreenDrawingOffsetX * screenPixelSize) / divider;
		final float y = (area.getLocationY() + BasicCanvas.ScreenDrawingOffsetY * screenPixelSize) / divider;
		final float w = area.getWidth()  / divider;
		final float h = area.getHeight() / divider;
		final float pivotX = area.getPivotX() / divider;
		final float pivotY = area.getPivotY() / divider;
		final float scaleX = area.getScaleX() / divider;
		final float scaleY = area.getScaleY() / divider;
		final float angle = area.getAngle() / divider;
		nativeBegin(x, y, w, h, pivotX, pivotY, scaleX, scaleY, angle);
	}
	
	public final void batchBegin(Texture texture, int x, int y) {
		// Pixel coordinates are scaled to the same 2880-per-pixel fixed point that the other
		// overload divides back out.
		sTempBox.Location.X = x * 2880;
		sTempBox.Location.Y = y * 2880;
		
		batchBegin(texture, sTempBox.getOB());
	}
	
	public final void submit(Quad quad, int modulate) {
		submit(quad, modulate, 0);
	}
	
	public final void submit(Quad quad, int modulate, int sfx) {
		nativeSubmit(
			quad.X,
			quad.Y,
			quad.Width,
			quad.Height,
			quad.U,
			quad.V,
			quad.UEnd,
			quad.VEnd,
			modulate,
			sfx
		);
	}
	
	public final void submit(
		float x, float y, float w, float h, 
		short u, short v, short uend, short vend, 
		int modulate,
		int sfx ) 
	{
		nativeSubmit(x, y, w, h, u, v, uend, vend, modulate, sfx);
	}
	
	public final void batchFlush() {
		nativeRender();
	}
	
	private Texture mBoundTexture = null;
	
	/**
	 * Shared scratch box, so this overload must only be used from one thread at a time.
	 */
	private static final AlignedBox sTempBox = new AlignedBox();
	
	/** Quads queued since the last render, at most this many per draw call. */
	private static final int MAX_QUADS = 256;
	
	private final FloatBuffer mVertices = ByteBuffer.allocateDirect(MAX_QUADS * 4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private final FloatBuffer mTexCoords = ByteBuffer.allocateDirect(MAX_QUADS * 4 * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private final ByteBuffer mColors = ByteBuffer.allocateDirect(MAX_QUADS * 4 * 4).order(ByteOrder.nativeOrder());
	private static final ShortBuffer sIndices = ByteBuffer.allocateDirect(MAX_QUADS * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
	static {
		// Two triangles per quad over its corners in the order top-left, top-right,
		// bottom-right, bottom-left.
		for (int q = 0; q < MAX_QUADS; ++q) {
			final int v = q * 4;
			sIndices.put((short)v).put((short)(v + 1)).put((short)(v + 2));
			sIndices.put((short)v).put((short)(v + 2)).put((short)(v + 3));
		}
		((Buffer) sIndices).position(0);
	}
	private int mQuadCount = 0;
	
	// The begin transform: a point p of the batch's box goes to
	// (x, y) + rotate(angle) * scale * (p - pivot), in virtual screen pixels.
	private float mX, mY, mPivotX, mPivotY;
	private float mM00 = 1, mM01 = 0, mM10 = 0, mM11 = 1;
	
	private final float[] mCornerU = new float[4];
	private final float[] mCornerV = new float[4];
	
	/**
	 * Keeps the transform for the quads submitted from now on; the quads already queued keep the
	 * transform they were submitted with. The box size is not needed to place them.
	 */
	private void nativeBegin(float x, float y, float w, float h, float pivotX, float pivotY, float scaleX, float scaleY, float angleDeg) {
		final double radians = Math.toRadians(angleDeg);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		mX = x;
		mY = y;
		mPivotX = pivotX;
		mPivotY = pivotY;
		mM00 = cos * scaleX;
		mM01 = -sin * scaleY;
		mM10 = sin * scaleX;
		mM11 = cos * scaleY;
	}
	
	/**
	 * Queues a quad at (x, y) in the begin box, under the begin transform. u..uend and v..vend
	 * are texture coordinates in 1/16384 units (GraphicsEx scales the texture matrix to match).
	 * modulate is the ARGB colour the texture is multiplied by, premultiplied here by its alpha.
	 * sfx 2 mirrors the image left to right, then 4, 8 and 16 turn it clockwise by 90, 180
	 * and 270 degrees; a quarter turn swaps the quad's width and height on screen.
	 */
	private void nativeSubmit(
		float x, float y, float w, float h, 
		short u, short v, short uend, short vend, 
		int modulate,
		int sfx
	) {
		if (mQuadCount == MAX_QUADS) {
			nativeRender();
		}
		
		final int turns = (sfx & 4) != 0 ? 1 : (sfx & 8) != 0 ? 2 : (sfx & 16) != 0 ? 3 : 0;
		if ((turns & 1) != 0) {
			final float t = w;
			w = h;
			h = t;
		}
		
		// Image corners in the order top-left, top-right, bottom-right, bottom-left.
		mCornerU[0] = u;    mCornerV[0] = v;
		mCornerU[1] = uend; mCornerV[1] = v;
		mCornerU[2] = uend; mCornerV[2] = vend;
		mCornerU[3] = u;    mCornerV[3] = vend;
		final boolean mirror = (sfx & 2) != 0;
		
		for (int corner = 0; corner < 4; ++corner) {
			final float px = (corner == 1 || corner == 2 ? x + w : x) - mPivotX;
			final float py = (corner >= 2 ? y + h : y) - mPivotY;
			mVertices.put(mX + mM00 * px + mM01 * py);
			mVertices.put(mY + mM10 * px + mM11 * py);
			
			// A clockwise turn shows at each screen corner the image corner that was 'turns'
			// places before it; mirroring first swaps left and right (0 with 1, 2 with 3).
			int source = (corner - turns) & 3;
			if (mirror) {
				source ^= 1;
			}
			mTexCoords.put(mCornerU[source]);
			mTexCoords.put(mCornerV[source]);
		}
		
		final int alpha = (modulate >>> 24) & 0xff;
		final byte r = (byte) (((modulate >> 16) & 0xff) * alpha / 255);
		final byte g = (byte) (((modulate >> 8) & 0xff) * alpha / 255);
		final byte b = (byte) ((modulate & 0xff) * alpha / 255);
		for (int corner = 0; corner < 4; ++corner) {
			mColors.put(r).put(g).put(b).put((byte) alpha);
		}
		++mQuadCount;
	}
	
	/**
	 * Draws the queued quads with the bound texture and empties the queue. Turns back on the
	 * texturing and arrays that shape drawing turns off.
	 */
	private void nativeRender() {
		if (mQuadCount == 0) {
			return;
		}
		final GL10 gl = GraphicsEx.GL;
		((Buffer) mVertices).position(0);
		((Buffer) mTexCoords).position(0);
		((Buffer) mColors).position(0);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
		gl.glColorPointer(4, GL10.GL_UNSIGNED_BYTE, 0, mColors);
		gl.glDrawElements(GL10.GL_TRIANGLES, mQuadCount * 6, GL10.GL_UNSIGNED_SHORT, sIndices);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		((Buffer) mVertices).position(0);
		((Buffer) mTexCoords).position(0);
		((Buffer) mColors).position(0);
		mQuadCount = 0;
	}
}
