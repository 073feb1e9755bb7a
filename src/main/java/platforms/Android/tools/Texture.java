package platforms.Android.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import platforms.Android.LorlaTro_2;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public class Texture
{	
	/**Reusable workspace.*/
	private static int[] mTextureNameWorkspace=new int[1];
	/**
	 * Crop rectangle as {x, y, width, height}, filled again on every load.
	 */
	private static int[] mCropWorkspace=new int[4];
	
	private static BitmapFactory.Options sBoundsDecodeOptions; //lazily created
	private static BitmapFactory.Options sFullDecodeOptions;  //lazily created

	// reusable temp storage for BitmapFactory decodes
	private static final byte[] sTempStorage = new byte[16 * 1024];

	/**
	 * We reuse one instance.
	 */
	private static final BitmapLoader sBitmapLoader = new BitmapLoader();
	/**
	 * We reuse one instance.
	 */
	private static final GPUTextureLoader sGPUTextureLoader = new GPUTextureLoader();
	
    /**
	 * Texture name
	 */
	private int mName=-1;

	/**The last Texture that was sent to OpenGL using bind().  We use this to 
	 * optimize calls to glBindTexture (in order to make sprite rendering faster).
	 */
	private static Texture mLastTexture;

	/**If this texture was created from a bitmap this is
	 * what we use instead of the file path.
	 */
	private Bitmap mSourceBitmap=null;
    /**The path this texture was loaded from.  Null if created from a bitmap*/
    private final String mIdentifier;
	
	/**
	 * Texture width (this is what the user sees as the texture width,
	 * not necessarily the backing texture width).
	 */
	public final int Width;
	/**
	 * Texture height (this is what the user sees as the texture height, 
	 * not necessarily the backing texture height).
	 */
	public final int Height;
	

	
    /**
     * Set by dispose(); bind() on a disposed texture then fails in load().
     */
    private boolean myDisposed; //load() throws once this is set


    /**
	 * Creates the texture from a Bitmap.  
	 * @param sourceBmp Source image for texture.
	 */
	private Texture(Bitmap sourceBmp)
	{	
		mSourceBitmap=sourceBmp;
		Width=sourceBmp.getWidth();
		Height=sourceBmp.getHeight();
        mIdentifier=null;
        myDisposed=false;
		
	}

	/**
	 * Creates a texture from a file (asset or resource).  
	 * @param path Path to a resource in res or an asset.
	 */
	private Texture(String path) throws IOException
	{
		// Bounds-only decode reads the image size without allocating pixels, so a texture can
		// exist before any pixel memory is spent.
		if(sBoundsDecodeOptions==null) {
			sBoundsDecodeOptions=new BitmapFactory.Options();
			sBoundsDecodeOptions.inJustDecodeBounds = true;
			sBoundsDecodeOptions.inTempStorage = sTempStorage;
		}
	    
		InputStream in = LorlaTro_2.openInputStream(path);
	    BitmapFactory.decodeStream(in, null, sBoundsDecodeOptions);
	    in.close();
	    
	    // Width and Height come from this header decode; an undecodable stream leaves them as
	    // reported by BitmapFactory, typically -1.
	    Width=sBoundsDecodeOptions.outWidth;
	    Height=sBoundsDecodeOptions.outHeight;
        mIdentifier=path;
        myDisposed=false;
	}
	
	
	
	public static Texture loadTexture(String path) throws IOException
	{
		return new Texture(path);
	}
	
	/**
	 * Creates a Texture object from a bitmap.
	 * @param bmp Source image.
	 * @return Texture.
	 */
	public static Texture createFromBitmap(Bitmap bmp)
	{	
		return new Texture(bmp);
	}

    /**Generates the OpenGL texture id and allocates video memory.  Then loads the bitmap
     * at the file path and passes it to OpenGL.  It will then free the loaded bitmap BUT
     * NOT the GPU's.
     */
    private void load(boolean withTryMemoryAction)
    {
        if(myDisposed)
            throw new RuntimeException("load() was called on a disposed texture! ("+mIdentifier+")");

		GL10 gl=GraphicsEx.GL;

		//Create texture name

		gl. glGenTextures(1, mTextureNameWorkspace, 0);
		Utils.GLCheck("Texture.load", "glGenTextures", true);
		// mName stays -1 until here, and bind() treats -1 as not yet uploaded.
		mName=mTextureNameWorkspace[0];

		//Bind texture to opengl
		gl. glBindTexture(GL10.GL_TEXTURE_2D, mName);
		Utils.GLCheck("Texture.load", "glBindTexture", true);

		//Set to linear interpolation filter
		gl. glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		//Set to linear interpolation filter
		gl. glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		//Set wrap mode
		gl. glTexParameterf(GL10.GL_TEXTURE_2D, GL10. GL_TEXTURE_WRAP_S,
				GL10. GL_REPEAT);
		gl. glTexParameterf(GL10.GL_TEXTURE_2D, GL10. GL_TEXTURE_WRAP_T,
				GL10. GL_REPEAT);
		Utils.GLCheck("Texture.load", "glTexParameterf", false);

		//Replace mode: the texture colors are used as they are
		gl. glTexEnvf(GL10. GL_TEXTURE_ENV, GL10. GL_TEXTURE_ENV_MODE, GL10. GL_REPLACE);
		Utils.GLCheck( "Texture.load", "glTexEnvf", false);

		//Set some workspace values
		sBitmapLoader.Texture=this;

        try{
            //Load bitmap from disk/memory
            if(mSourceBitmap == null) {
                if(withTryMemoryAction)
                    ResourceManager.tryMemoryAction("Load texture bitmap", Width*Height, sBitmapLoader, false);
                else
                    sBitmapLoader.run();
            }
            else
                sBitmapLoader.LoadedBitmap=mSourceBitmap;

            // A caller-supplied bitmap is uploaded as is and is not recycled below, because its
            // owner still uses it.
            sGPUTextureLoader.Bitmap=sBitmapLoader.LoadedBitmap;

            //Allocate video memory, and load the bitmap on to it.
            try{
                if(withTryMemoryAction)
                    ResourceManager.tryMemoryAction("Allocate texture on GPU", Width*Height, sGPUTextureLoader, false);
                else
                    sGPUTextureLoader.run();
            }
            finally{
                sGPUTextureLoader.Bitmap=null;
            }

        }finally{
            //Free the bitmap loaded from disk; the GPU keeps its own copy
            if(mSourceBitmap==null&&sBitmapLoader.LoadedBitmap!=null)
                sBitmapLoader.LoadedBitmap.recycle();
            // Both shared fields are reset even when loading throws, so the next load starts
            // clean.
            sBitmapLoader.LoadedBitmap=null;
            sBitmapLoader.Texture=null;
        }

        // Counted only after a successful upload; invalidate() and dispose() subtract the same
        // amount.
        ResourceManager.myAllocatedPixels += Width*Height;

		//Tell OpenGLES renderer how much of the backing texture is used by the image.
		if(GraphicsEx.isDrawTextureSupported()) {
			mCropWorkspace[0]=0;
			mCropWorkspace[1]=Height;
			mCropWorkspace[2]=Width;
			// A negative height with y at Height flips the crop vertically for glDrawTexOES; e.g.
			// a 64-high image gives {0, 64, w, -64}.
			mCropWorkspace[3]=-Height;
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, mCropWorkspace, 0);
		}
    }
	
	/**Binds the texture in OpenGLES making subsequent calls to glDraw 
	 * use this texture. Optimized so that it won't call glBindTexture on the
	 * last texture loaded.
	 */
	public void bind(boolean withTryMemoryAction)
	{		
		//If this texture has not yet been loaded
		if(mName==-1) {
			load(withTryMemoryAction);
			// load() bound the new name directly, so the cache is cleared to force the rebind
			// below.
			mLastTexture=null;
		}
		
		//Optimization so we don't call glBindTexture twice on consecutive calls.
		//This is worth optimizing because we may render many 
		//sprites from the same texture on the screen in a frame.
		if(mLastTexture!=this&&mName!=-1)
		{
			GraphicsEx.GL. glBindTexture(GL10. GL_TEXTURE_2D, mName);
			mLastTexture=this;
		}
	}

    public void invalidate(){
        // Used when the GL context has been lost: the old name is forgotten without
        // glDeleteTextures and the next bind() uploads again.
        if(mName!=-1)
            ResourceManager.myAllocatedPixels -= Width * Height;
        mName=-1;
        mLastTexture=null;
    }


	/**Loads the source bitmap from the texture's path and returns a reference to it.
	 * @return The decoded bitmap, or null if it could not be decoded.
	 */
	public Bitmap getBitmap() throws IOException
	{
		if(sFullDecodeOptions==null){
			sFullDecodeOptions=new BitmapFactory.Options();
			sFullDecodeOptions.inTempStorage=sTempStorage;
		}
		
		Bitmap out;

            // Only valid for path-based textures; for a bitmap-based one mIdentifier is null.
            InputStream in = LorlaTro_2.openInputStream(mIdentifier);
            try{
                out= BitmapFactory.decodeStream(in,null,sFullDecodeOptions);
            }
            finally{
                in.close();
            }
		return out;
	}

	public int getHeight() {
		return Height;
	}

	public int getWidth() {
		return Width;
	}


	
	/**Frees the texture's memory from the GPU.*/
	public void dispose()
	{
		GL10 gl=GraphicsEx.GL;
        if(mIdentifier!=null){}
        ResourceManager.unregisterTexture(this);
		// The GPU name is deleted only if uploaded, so the pixel count is subtracted exactly once.
		if(mName!=-1)
		{
			mTextureNameWorkspace[0]=mName;
			gl. glDeleteTextures(1, mTextureNameWorkspace, 0);

			mName=-1;
			mLastTexture=null;
            ResourceManager.myAllocatedPixels -= Width * Height;
		}
        myDisposed=true;
	}
		
	
	//### PRIVATE STUFF ### 
	
	/**Private struct for allocating a GPU texture.*/
	private static final class GPUTextureLoader implements Runnable{
		public Bitmap Bitmap;

		public void run() {
			// Errors left by earlier calls are cleared so the check below reports only the upload.
			GraphicsEx.GL.glGetError(); //clear any previous errors.
				GLUtils. texImage2D(GL10. GL_TEXTURE_2D, 0, Bitmap, 0);
				Utils.GLCheck( "Texture.GPUTextureLoader.run()", "GLUtils.texImage2D", true);
		}
	}
	
	/**Private struct for loading a texture's bitmap onto the heap
	 * before it is stored on the GPU. Run directly or through
	 * ResourceManager.tryMemoryAction.*/
	private static final class BitmapLoader implements Runnable{
		public Bitmap LoadedBitmap;
		public Texture Texture;
		
		public void run() {
			try {
				LoadedBitmap=Texture.getBitmap();
			} catch (IOException ex) {
				throw new RuntimeException(ex);
			}
		}		
	}
}
