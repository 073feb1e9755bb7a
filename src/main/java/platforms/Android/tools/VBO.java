package platforms.Android.tools;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL11;

import platforms.base.GraphicsEx;

/**
 * A VBO (Vertex Buffer Object) is a special kind of buffer that
 * stores data on the video card which allows it to render faster.
 * It is specifically useful for storing vertex data.
 */
public class VBO
{
	private static int[] mScratch = new int[1];
	/**
	 * The last bound buffer for each target lets begin() skip redundant glBindBuffer calls.
	 */
	private static VBO mLastArrayVBO=null;
	private static VBO mLastElementVBO=null;

	public static VBO createArrayBuffer(FloatBuffer buffer) {
		// remaining() counts elements, so bytes are four per float; e.g. 30 floats give 120 bytes.
		int size = buffer.remaining() * 4;
		return new VBO(GL11.GL_ARRAY_BUFFER, buffer, size);
	}
	
	public static VBO createElementBuffer(ShortBuffer buffer) {
		// Two bytes per short index; e.g. 6 indices give 12 bytes.
		int size = buffer.remaining() * 2;
		return new VBO(GL11.GL_ELEMENT_ARRAY_BUFFER, buffer, size);
	}

	private int mBufferName;

	//Offsets in the buffer are not supported
	private int mVboOffset=0;
	private int mBufferType;

	public void begin()
	{
		if(mBufferType == GL11.GL_ARRAY_BUFFER && mLastArrayVBO!=this){
			bindBuffer(mBufferType, this);
        }
		else if (mBufferType == GL11.GL_ELEMENT_ARRAY_BUFFER && mLastElementVBO!=this)
			bindBuffer(mBufferType, this);
	}

	public void end() {
	}

	public void dispose()
	{
        GL11 gl = GraphicsEx.GL11;

		// Unbinding first clears the cached last-bound entry so it cannot point at a deleted
		// buffer name.
		bindBuffer(mBufferType, null);
        // Just delete the old buffer
        if(!Utils.isSoftwareRenderer() && mBufferName != 0)
        {
            mScratch[0] = mBufferName;
            gl.glDeleteBuffers(1, mScratch, 0);
            Utils.GLCheck("VBO.dispose()", "glDeleteBuffers", false);
        }
        mBufferName = 0;
	}

	private static void bindBuffer(int bufferType, VBO vbo)
	{	
		GL11 gl = GraphicsEx.GL11;
		if (vbo != null)
		{
			gl.glBindBuffer(bufferType, vbo.mBufferName);
			Utils.GLCheck("VBO.bindBuffer(int,VBO)", "glBindBuffer", false);
		} 
		else
		{
			gl.glBindBuffer(bufferType, 0);
			Utils.GLCheck("VBO.bindBuffer(int,VBO)", "glBindBuffer", false);
		}

        // Only the cache for the target actually bound changes, so the array and element caches
        // stay independent.
        if(bufferType == GL11.GL_ARRAY_BUFFER)
            mLastArrayVBO=vbo;
        else if(bufferType == GL11.GL_ELEMENT_ARRAY_BUFFER)
            mLastElementVBO=vbo;
	}



	public static void unbind()
	{
		if(mLastArrayVBO!=null)
			bindBuffer(GL11.GL_ARRAY_BUFFER, null);
		if(mLastElementVBO!=null)
			bindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, null);
	}

	
	//### PRIVATE STUFF ### 
	/**
	 * Generates a buffer name, binds it and uploads the data as static draw.
	 * @param bufferType - may be GL11.GL_ARRAY_BUFFER or GL11.GL_ELEMENT_ARRAY_BUFFER
	 * @param buffer	- the data to upload
	 * @param size - size of the data in bytes
	 */
	private VBO(int bufferType, Buffer buffer, int size) {
		GL11 gl = GraphicsEx.GL11;

		mBufferType = bufferType;

		gl.glGenBuffers(1, mScratch, 0);
		mBufferName=mScratch[0];

		// Binding here also fills the last-bound cache, so an immediate begin() does no extra
		// bind.
		bindBuffer(mBufferType, this);

		// Data is uploaded from the buffer's current position; size must match its remaining
		// bytes.
		gl.glBufferData(mBufferType, size, buffer,
				GL11.GL_STATIC_DRAW);
		Utils.GLCheck("VBO.VBO()", "glBufferData", true);
	}

}
