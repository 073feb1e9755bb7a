package platforms.Android.tools;

import LorlaTro.tools.java.AbstractObjectPool;

import java.util.Vector;

import platforms.Android.Quad;
import platforms.base.GraphicsEx;
import platforms.base.IPoolable;

/**
 * represents immutable GL sprite that contains only quads.
 * A rectangular shape could also be defined through many quads
 * 
 * These are drawn through BatchPainter
 *
 */
public class ImmutableGLSprite implements IPoolable {
	
	public Texture Texture;
	private Vector<Quad> mQuads;
	/**
	 * Shared pool for all sprites; quads return to it only through resetToNew.
	 */
	private static final AbstractObjectPool sQuadPool = new AbstractObjectPool(1000) {
		@Override
		protected IPoolable newObject() {
			return new Quad();
		}
	};
	
	public ImmutableGLSprite(int maxQuads, Texture texture) {
		Texture = texture;
		mQuads = new Vector<Quad>(maxQuads);
	}
	
	public void mapTexture(int quadIndex, short u, short v, short uend, short vend) {
		Quad quad = mQuads.elementAt(quadIndex);
		quad.U = u;
		quad.V = v;
		quad.UEnd = uend;
		quad.VEnd = vend;
	}

	public void setQuad(int quadIndex, float x, float y, float w, float h) {
		Quad quad = mQuads.elementAt(quadIndex);
		quad.X = x;
		quad.Y = y;
		quad.Width = w;
		quad.Height = h;
	}
	
	/**
	 * initialized this quad with x,y w,h. u,v parameters should be invoked at a later moment
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public int addQuad(int x, int y, int w, int h) {
		// New quads get the next index; their texture coordinates keep whatever the pooled quad
		// held until mapTexture is called.
		int ix = mQuads.size();
		mQuads.add((Quad)sQuadPool.get());
		
		setQuad(ix, x, y, w, h);
		
		return ix;
	}
	
	/**
	 * Queues quads into the current batch only; the caller must have begun a batch with this
	 * sprite's texture.
	 */
	public void drawBatched(int a8r8g8b8) {
		BatchPainter painter = GraphicsEx.BatchPainter;
		for (int i = 0; i < mQuads.size(); i++) {
			painter.submit(mQuads.elementAt(i), a8r8g8b8);
		}
	}

	@Override
	public void resetToNew() {
		for (int i = 0; i < mQuads.size(); i++) {
			sQuadPool.recycle(mQuads.elementAt(i));
		}
		// Quads go back to the pool first, then the list is emptied so the sprite holds none of
		// them.
		mQuads.clear();
	}
}
