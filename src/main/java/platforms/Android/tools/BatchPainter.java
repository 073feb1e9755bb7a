package platforms.Android.tools;

import LorlaTro.BasicCanvas;
import LorlaTro.tools.collision.AlignedBox;
import LorlaTro.tools.collision.OrientedBox;

import platforms.Android.Quad;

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
	
	static {
		System.loadLibrary("engine");
	}
	
	private native void nativeBegin(float x, float y, float w, float h, float pivotX, float pivotY, float scaleX, float scaleY, float angle);
	
	private native void nativeSubmit(
		float x, float y, float w, float h, 
		short u, short v, short uend, short vend, 
		int modulate,
		int sfx
	);
	
	private native void nativeRender();
}
