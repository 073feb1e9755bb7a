/*
 * Collects vertices as x, y, z floats into fixed-size arrays, adding an index for each. It then
 * copies the filled parts into heap NIO buffers and hands them to a new GLShape with the drawing
 * mode given at construction.
 */
package platforms.Android.tools;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Helper utility to batch vertexes that make up
 * the OpenGL shape
 */
public class GLShapeBuilder {
	float[] mVertexes;
	short[] mIndexBuffer;
	int mIndexBufferIndex = 0;
	int mVertexIndex = 0;
	private int mDrawingMode;
	
	/**
	 * The vertex array holds expectedVertexSize vertices of three floats each, while the index
	 * array is always 200 long; adding past either throws ArrayIndexOutOfBoundsException.
	 */
	public GLShapeBuilder(int drawingMode, int expectedVertexSize) {
		mVertexes = new float[expectedVertexSize * 3];
		mIndexBuffer = new short[200];
		mDrawingMode = drawingMode;
	}
	
	public GLShapeBuilder(int drawingMode) {
		this(drawingMode, 100);
	}
	
	/**
	 * Returns the new vertex's number (floats so far divided by three) and also appends it as an
	 * index, so vertices are drawn in the order they were added.
	 */
	public int addVertex(float x, float y, float z) {
		int result = (mVertexIndex / 3);
		mVertexes[mVertexIndex++] = x;
		mVertexes[mVertexIndex++] = y;
		mVertexes[mVertexIndex++] = z;
		addVertexReference(result);
		return result;
	}
	
	public void addVertexReference(int vertexIndex) {
		mIndexBuffer[mIndexBufferIndex++] = (short)vertexIndex;	
	}
	
	/**
	 * Copies only the filled indices and rewinds to 0, so the limit equals the index count that
	 * GLShape.setBuffers uses.
	 */
	public ShortBuffer getIndexBuffer() {
		ShortBuffer result = ShortBuffer.allocate(mIndexBufferIndex);
		result.put(mIndexBuffer, 0, mIndexBufferIndex);
		((Buffer) result).position(0);
		return result;
	}
	
	public FloatBuffer getVertexBuffer() {
		FloatBuffer result = FloatBuffer.allocate(mVertexIndex);
		result.put(mVertexes, 0, mVertexIndex);
		((Buffer) result).position(0);
		return result;
	}
	
	public GLShape toShape() {
		GLShape result = new GLShape(mDrawingMode);
		result.setBuffers(getVertexBuffer(), getIndexBuffer());
		return result;
	}
}
