/*
 * Reports OpenGL errors and detects the software renderer; both helpers read GraphicsEx.GL, so it
 * must be set before either is called.
 */
package platforms.Android.tools;

import javax.microedition.khronos.opengles.GL10;

import platforms.base.GraphicsEx;

public class Utils
{
	private static boolean mIsPixelFlingerRead=false;
	private static boolean mIsPixelFlinger=false;
	private static Boolean hasVboExt=null;
	
	public static void GLCheck(String location, String glCall, boolean shouldThrow)
	{

        GL10 gl = GraphicsEx.GL;
        
		// glGetError returns one pending error flag and clears it, so a later check will not see
		// the same error again.
		int err=gl. glGetError();
		if(err!=0)
		{
			String msg=String.format("GL call '%s' failed in '%s' with error code: 0x%08x (%s)",
										glCall, location, err, gl.glGetString(err));
            
			if(shouldThrow)
				throw new RuntimeException(msg);
		}
	}

	/**Checks to see if we are using android's software renderer.*/
	public static boolean isSoftwareRenderer()
	{
		if(GraphicsEx.GL==null)
			throw new RuntimeException("Fatal Error: Attempted to use isSoftwareRenderer() before initializing GLGraphicsEx.GL!");

		// The renderer string is read once; the flag keeps later calls from querying GL again.
		if(mIsPixelFlingerRead==false){
			mIsPixelFlinger=GraphicsEx.GL.glGetString(GL10.GL_RENDERER).contains("PixelFlinger");
			mIsPixelFlingerRead=true;
		}
		return mIsPixelFlinger;
	}
}
