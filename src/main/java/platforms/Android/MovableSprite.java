package platforms.Android;

import LorlaTro.BasicCanvas;
import LorlaTro.events.AnimationEndedEventHandler;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.CanvasManager;
import LorlaTro.tools.CollisionMap;

import android.graphics.Bitmap;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import platforms.Android.tools.BatchPainter;
import platforms.Android.tools.Texture;
import platforms.base.GraphicsEx;
import platforms.base.IPoolable;
import platforms.base.ResourceManager;

/**
 * Animated sprite made of sub-sprites, drawn through the batch painter
 */
public class MovableSprite implements IPoolable {

	/**
	 * Buffer holding Vertices transformations array
	 */
	private static final int[] sTransformRelativePositionBuffer = new int[5];

	/**
	 * a member identifying the father sprite of this sub sprite, for callback
	 */
	private BasicSprite myFather;

	/**
	 * The current transformation applied to this sprite
	 */
	private int myCurrentTransform;

	/**
	 * The Descriptor of the sprite in use
	 */
	private ResourceManager.SpriteDescriptor mySpriteDescriptor ;

	/**
	 * The images making up this sprite
	 */
	private Texture[] mTextures;

	/**
	 * The current sub sprite descriptors to be drawn during paint
	 */
	private ResourceManager.SubSpriteDescriptor[] myCurrentSubSpriteDescriptors;

	/**
	 * The current animation descriptor to be drawn
	 */
	private ResourceManager.AnimationDescriptor myCurrentAnimationDescriptor;

	/**
	 * Accumulated animation time from last call to animation
	 */
	private long myAnimationTimeElapsed;

	/**
	 * Current frame of the animation
	 */
	private int myCurrentFrame;

	/**
	 * indicates whether the current animation can be broken to anything else
	 */
	private boolean myInterruptable = true;

	/**
	 * Indication that the current animation should run once when called again
	 */
	public boolean IsRunningOnce;

	/**
	 * In case the animation run once we should remember its previous so we can return to it
	 */
	private ResourceManager.AnimationDescriptor myPreviousAnimation;

	/**
	 * The current width of the textures, used for positioning
	 */
	private int myWidth;

	/**
	 * The current height of the textures, used for positioning
	 */
	private int myHeight;

	/**
	 * The current absolute X position of the sprite
	 */
	private int mX;

	/**
	 * The current absolute Y position of the sprite
	 */
	private int mY;

	/**
	 * Y positions of each of the sub frames that are being drawn, relative to our position
	 */
	private int[] myRelativeY;

	/**
	 * X positions of each of the sub frames that are being drawn, relative to our position
	 */
	private int[] myRelativeX;

	/**
	 * Initialize this movable sprite, according to the sprite id and type
	 * 
	 * @param spriteTypeId
	 *            Id of the sprite sub-archive containing this sprite
	 * @param initialAnimId
	 *            the initial id of the animation
	 * @param father
	 *            the sprite containing this movable sprite
	 */
	public void initMovableSprite(int spriteTypeId, int initialAnimId, BasicSprite father) {

		// set the descriptor of the sprite
		mySpriteDescriptor = ResourceManager.getSpriteDescriptor(spriteTypeId);
		myFather = father;
		myCurrentTransform = 0;
		setPosition(0, 0);
		rebuildAnimation(initialAnimId);
	}

	/**
	 * Change the animation so we can operate new one.
	 * 
	 * @param animationId
	 *            the id of the new animation
	 */
	private void rebuildAnimation(int animationId) {
		// Getting the requested animation
		ResourceManager.AnimationDescriptor newAnimDescriptor = ResourceManager.getAnimationDescriptor(mySpriteDescriptor.Id, animationId);

		// releasing the images
		if (myCurrentSubSpriteDescriptors != null) {
			for (ResourceManager.SubSpriteDescriptor desc : myCurrentSubSpriteDescriptors) {
				ResourceManager.releaseImage(desc.ImageId);
			}
		}

		// setting the current animation
		myCurrentAnimationDescriptor = newAnimDescriptor;

		// Loading the relevant images
		myCurrentSubSpriteDescriptors = myCurrentAnimationDescriptor.NormalSubSprites;

		// The texture array only grows, so after switching to an animation with fewer sub-sprites
		// it keeps stale trailing entries; every loop must bound itself by the sub-sprite
		// descriptor count, never by this array's length.
		if (mTextures == null || mTextures.length < myCurrentSubSpriteDescriptors.length) {
			mTextures = new Texture[myCurrentSubSpriteDescriptors.length];
		}

		// x and y will be calculated in place we do not want to create new
		// instances
		if (myRelativeX == null || myRelativeX.length < myCurrentSubSpriteDescriptors.length) {
			// Both offset arrays are sized together here, so checking only myRelativeX is enough;
			// like the texture array they only grow and may hold stale trailing values.
			myRelativeX = new int[myCurrentSubSpriteDescriptors.length];
			myRelativeY = new int[myCurrentSubSpriteDescriptors.length];
		}

		for (int i = 0; i < myCurrentSubSpriteDescriptors.length; i++) {
			// Every image acquired here is released again on the next rebuild or in dispose, so
			// acquisitions and releases stay paired per sub-sprite.
			mTextures[i] = ResourceManager.getImage(myCurrentSubSpriteDescriptors[i].ImageId, "images", true);

			// Setting the relative position and size (may be overridden
			// by transformations)
			myRelativeX[i] = myCurrentSubSpriteDescriptors[i].RelX;
			myRelativeY[i] = myCurrentSubSpriteDescriptors[i].RelY;
		}

		// setting it around the old transform
		myWidth = mySpriteDescriptor.Width;
		myHeight = mySpriteDescriptor.Height;
		// The offsets were just reset to the untransformed descriptor values, so the current
		// transform must be reapplied or a flipped or rotated sprite would show its new animation
		// unrotated.
		setTransform(myCurrentTransform);
		// A new animation always starts from its first frame, since the old frame index may exceed
		// the new animation's frame count.
		setFrame(0);
	}

	/**
	 * Set a new Transformation for the image to be drawn.
	 * 
	 * @param transformation
	 *            The transformation, please use sprites implementation of it.
	 */
	public void setTransform(int transformation) {
		myCurrentTransform = transformation;
		for (int i = 0; i < myCurrentSubSpriteDescriptors.length; i++) {
			// updating stored positions
			transformRelativePosition(i);
		}

		// For transforms that lie on the side the bounding box swaps axes, so a 40x20 sprite
		// becomes 20x40.
		if (CanvasManager.isOnSide(transformation)) {
			myWidth = mySpriteDescriptor.Height;
			myHeight = mySpriteDescriptor.Width;

		} else {
			myWidth = mySpriteDescriptor.Width;
			myHeight = mySpriteDescriptor.Height;
		}

	}

	/**
	 * Transform the stored relative position. Notice that it is done in-place to avoid additional instances creation
	 * 
	 * @param subSpriteIndex
	 *            the sub-sprite we deal with
	 */
	private void transformRelativePosition(int subSpriteIndex) {
		// Getting the relative sub sprite transformed
		ResourceManager.SubSpriteDescriptor desc = myCurrentSubSpriteDescriptors[subSpriteIndex];

		// Only transform when the sub-sprite is offset or differs in size from the whole sprite
		if (myCurrentSubSpriteDescriptors[subSpriteIndex].RelX != 0 ||
				myCurrentSubSpriteDescriptors[subSpriteIndex].RelY != 0
				|| desc.FrameWidth != mySpriteDescriptor.Width ||
				desc.FrameHeight != mySpriteDescriptor.Height) {
			// multiply by 2 for accuracy
			int[] shape = sTransformRelativePositionBuffer;
			// The buffer is static and shared by every instance, so this method must not be
			// re-entered from another thread while the shape is being transformed.
			shape[0] = 0;
			// Coordinates are doubled so that halving after the transform keeps the centre exact;
			// an offset of 3 becomes 6, rotates, and halves back without losing the half pixel at
			// the pivot.
			shape[1] = myCurrentSubSpriteDescriptors[subSpriteIndex].RelX << 1;
			shape[2] = myCurrentSubSpriteDescriptors[subSpriteIndex].RelY << 1;

			// also rotate the width/height
			shape[3] = desc.FrameWidth << 1;
			shape[4] = desc.FrameHeight << 1;

			// Rotate the relative position using the matrix
			CanvasManager.transformShape(shape, myCurrentTransform,
					mySpriteDescriptor.Width, mySpriteDescriptor.Height,
					(int[][]) null);

			// Integer division here truncates toward zero, so a transformed value of -3 yields -1.
			myRelativeX[subSpriteIndex] = shape[1] / 2;
			myRelativeY[subSpriteIndex] = shape[2] / 2;
		}
	}

	/**
	 * Set a specific animation to run.Warning: calling this Method too often (every frame) may cause setting the new
	 * animation IDs to the images anew, in other words - you will lose performance.
	 * 
	 * @param animationId
	 */
	public void setAnimation(int animationId) {
		// While a non-interruptable run-once animation plays, requests are silently ignored rather
		// than queued.
		if (myInterruptable) {
			rebuildAnimation(animationId);
			myAnimationTimeElapsed = 0;
			IsRunningOnce = false;
		}
	}

	/**
	 * Tell if we are right now interruptable, or we should just run out the current animation.
	 * 
	 * @return true if this sprite is interruptable
	 */
	public boolean IsInterruptible() {
		return myInterruptable;
	}

	/**
	 * @return The number of frames in the <b>Current</b> animation
	 */
	public int getAnimationLength() {
		return myCurrentAnimationDescriptor.Frames;
	}

	/**
	 * Set the current frame of the animation
	 * 
	 * @param frame
	 *            the frame to display of the current animation
	 */
	public void setFrame(int frame) {
		myCurrentFrame = frame;
	}

	/**
	 * Pixel level collision detection check
	 * 
	 * @param sprite
	 *            the sprite to check collision with
	 * @return true if sprites collides, or false if they do not
	 */
	public boolean pixelLevelCollidesWith(MovableSprite sprite) {
		for (int i = 0; i < myCurrentSubSpriteDescriptors.length; i++) {
			CollisionMap currMap = getCollisionMap(i); // Cache for minor optimization
			int currX = mX + myRelativeX[i], currY = mY + myRelativeY[i];

			// Running through the other sprite's subsprites
			for (int j = 0; j < sprite.myCurrentSubSpriteDescriptors.length; j++) {
				int otherX = sprite.mX + sprite.myRelativeX[j], otherY = sprite.mY + sprite.myRelativeY[j];

				CollisionMap otherMap = sprite.getCollisionMap(j);

				// Performing the test
				if (currX > otherX) {
					if (otherMap.collidesWith(currMap, currX - otherX, currY - otherY)) {
						return true;
					}
				} else {
					if (currMap.collidesWith(otherMap, otherX - currX, otherY - currY)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Retrieves collision map to the supplied sub-sprites currently viewed frame, either from cache or creates a new
	 * one
	 * 
	 * @param subSprite
	 *            a specific subSprite to get the collision map of
	 * @return a CollisionMap implementation for the sub-sprite
	 */
	private final CollisionMap getCollisionMap(int subSprite) {
		ResourceManager.SubSpriteDescriptor desc = myCurrentSubSpriteDescriptors[subSprite];
		int frameIndex;

		// A sub-sprite with a single-entry sequence stays on that frame for the whole animation,
		// so myCurrentFrame is never used to index it.
		if (desc.FrameSequence.length > 1) {
			frameIndex = desc.FrameSequence[myCurrentFrame];
		} else {
			frameIndex = desc.FrameSequence[0];
		}

		CollisionMap result = ResourceManager.getSpritesCollisionMap(desc, frameIndex, myCurrentTransform);

		// Collision maps are cached per descriptor, frame and transform, so pixel data is read
		// from the bitmap only on the first test for each combination.
		if (result == null) {
			Texture strip = ResourceManager.getImage(desc.ImageId, "images", false);
			int[] rgb = new int[desc.FrameWidth * desc.FrameHeight];
			// UV coordinates are fixed-point fractions of the strip where 16384 means the full
			// extent; on a 512 pixel wide strip, U 8192 gives x 256.
			int x = (strip.getWidth() * desc.FramesUVMapping[frameIndex][0]) / 16384;
			int y = (strip.getHeight() * desc.FramesUVMapping[frameIndex][1]) / 16384;

			// Getting the image data
			int width = desc.FrameWidth;
			int height = desc.FrameHeight;
			try {
				Bitmap stripBmp = strip.getBitmap();
				stripBmp.getPixels(rgb, 0, width, x, y, width, height);
				stripBmp.recycle();
			} catch (IOException e) {
				throw new RuntimeException();
			}

			// The image was acquired above only to read pixels, so it is released at once to keep
			// the reference count balanced.
			ResourceManager.releaseImage(desc.ImageId);
			result = new CollisionMap(rgb, desc.FrameWidth, desc.FrameHeight, myCurrentTransform);
			ResourceManager.putSpritesCollisionMap(desc, frameIndex, myCurrentTransform, result);
		}

		return result;
	}

	/**
	 * releases the rendering utilities entities of the sprite, and instructs the resource manager that it no longer
	 * needs to hold the movable sprite's image it may decrement the image reference count, deleting it in case no other
	 * sprite uses it.
	 */
	public void dispose() {
		// Pending batched quads may still reference this sprite's textures, so they are flushed
		// before the images are released.
		GraphicsEx.BatchPainter.batchFlush();

		// Releasing the image
		for (int i = 0; i < myCurrentSubSpriteDescriptors.length; i++) {
			ResourceManager.releaseImage(myCurrentSubSpriteDescriptors[i].ImageId);
		}

		// Setting members to null
		myCurrentAnimationDescriptor = null;
		myRelativeX = null;
		myRelativeY = null;
		myCurrentSubSpriteDescriptors = null;

		// Setting members to null
		myCurrentSubSpriteDescriptors = null;
		mTextures = null;
		myFather = null;

	}

	/**
	 * Repaint the sprite with its current subsprite, transformations, etc.
	 * 
	 * @param g
	 *            the graphics in which to draw this sprite
	 */
	public void paint(GraphicsEx g) {
		GL10 gl = GraphicsEx.GL;

		gl.glLoadIdentity();
		BatchPainter batch = GraphicsEx.BatchPainter;
		for (int i = 0; i < myCurrentSubSpriteDescriptors.length; i++) {
			ResourceManager.SubSpriteDescriptor desc = myCurrentSubSpriteDescriptors[i];
			Texture texture = mTextures[i];
			int frameIndex;
			if (desc.FrameSequence.length > 1) {
				frameIndex = desc.FrameSequence[myCurrentFrame];
			} else {
				frameIndex = desc.FrameSequence[0];
			}
			int x = mX + myRelativeX[i] + BasicCanvas.ScreenDrawingOffsetX;
			int y = mY + myRelativeY[i] + BasicCanvas.ScreenDrawingOffsetY;
			short[] uv = desc.FramesUVMapping[frameIndex];
			// Untransformed sprites are clipped against the owner's on-screen bounding box;
			// transformed ones begin the batch without it.
			if (myCurrentTransform == 0) {
				batch.batchBegin(texture, myFather.myPhysicalSprite.getScreenOBB());
			} else {
				batch.batchBegin(texture, 0, 0);
			}

			// Each transform is handed to the painter as its own orientation code; the default
			// branch passes the relative offset without the sprite position or screen offset
			// added.
			switch (myCurrentTransform) {
			case 1:
				batch.submit(x, y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,10);
				break;
			case 2:
				batch.submit(x, y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,2);
				break;
			case 3:
				batch.submit(x, y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,8);
				break;
			case 4:
				batch.submit(x,y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,18);
				break;
			case 5:
				batch.submit(x,y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,4);
				break;
			case 6:
				batch.submit(x,y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8, 16);
				break;
			case 7:
				batch.submit(x,y,
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,6);
				break;

			default:
				batch.submit(myRelativeX[i], myRelativeY[i],
						desc.FrameWidth, desc.FrameHeight,
						uv[0], uv[1],
						uv[2], uv[3], myFather.A8R8G8B8,0);
				break;
			}
		}

	}

	/**
	 * Advances the current animation by the elapsed time. When a run-once animation ends, the previous animation is
	 * restored and an animation ended event is queued.
	 * 
	 * @param timeElapsed
	 *            the time that has elapsed since the last animation time.
	 * @return false if a run-once animation ended and the restored animation has at most one frame, true otherwise
	 */
	public boolean animate(long timeElapsed) {
		boolean isAnimatable = true;

		// updating stored animation time
		myAnimationTimeElapsed += timeElapsed;
		int rate = myCurrentAnimationDescriptor.Rate;
		// Leftover time beyond whole frames is discarded rather than carried over, so a rate of
		// 100 with 250 elapsed advances two frames and drops 50.
		if (rate <= myAnimationTimeElapsed) {
			// The frames we passed since last elapsed time (more than one
			// is possible)
			int framesPassed = (int) myAnimationTimeElapsed / rate;

			// Incrementing the old frame value
			myCurrentFrame += framesPassed;

			// resetting the building-up timer
			myAnimationTimeElapsed = 0;

			// Animate with last frame update
			if (myCurrentFrame >= myCurrentAnimationDescriptor.Frames) {
				// Check if the animation is flagged to run once
				if (IsRunningOnce) {
					// Check if there is previous animation stored
					if (myPreviousAnimation == null) {
						// A run-once animation must have an animation to return to; reaching its
						// end without one is treated as a fatal state.
						throw new RuntimeException("Finished running once with no animation to resume to!");
					}

					// Getting the animation that ended, so it could be given to
					// our callbacks
					int endedAnimation = myCurrentAnimationDescriptor.AbstractId;

					// setting the animation back to the old animation, after
					// setting interruptible to properly set animation
					myInterruptable = true;
					setAnimation(myPreviousAnimation.AbstractId);
					myPreviousAnimation = null;
					// Clearing the flag again after setAnimation keeps the restored animation
					// looping instead of finishing once.
					IsRunningOnce = false;

					// A restored animation of one frame or fewer has nothing to step through,
					// which the caller learns from the false result.
					isAnimatable = getAnimationLength() > 1;

					// Running animation ended callbacks
					AnimationEndedEventHandler.Instance.enqueueEvent(myFather, endedAnimation);
				}
				// if animation is set to repeat, do it with modulus of the
				// number of frames!
				else {
					// Looping animations wrap, so frame 7 of a 5 frame animation becomes frame 2.
					myCurrentFrame = myCurrentFrame % myCurrentAnimationDescriptor.Frames;
				}
			}
			setFrame(myCurrentFrame);
		}
		return isAnimatable;

	}

	/**
	 * Set a specific animation to run once, and then return to the last animation. Calling this Method will cause the
	 * sprite to mess up the images, and your sprites might have lack of performance. Call it only when it is really
	 * required to set an animation.
	 * 
	 * @param animationID
	 *            the id of the animation to run
	 * @param interruptable
	 *            indicates whether this animation can be broke in the middle of the run by a simple call to set
	 *            animation
	 */
	public void setAnimationRunOnce(int animationID, boolean interruptable) {
		// According to current interruptable
		if (myInterruptable) {
			// Store the value of the current animation.
			ResourceManager.AnimationDescriptor oldAnimation = myCurrentAnimationDescriptor;
			// If we are not already in run once put the
			// current animation into prev animation
			if (!IsRunningOnce) {
				// A nested run-once keeps the first saved animation, so the sprite returns to what
				// it showed before the first run-once started.
				myPreviousAnimation = oldAnimation;
			}

			// set the new animation.
			setAnimation(animationID);

			// setting the run once flag to true
			IsRunningOnce = true;
			// setting the value of interruptable animation
			myInterruptable = interruptable;
		}
	}

	/**
	 * Returns the ID of the TYPE of the animation currently running
	 * 
	 * @return An id as declared in the resource manager
	 */
	public int getCurrentAnimation() {
		return myCurrentAnimationDescriptor.AbstractId;
	}

	/**
	 * Set a specific position for the sprite
	 * 
	 * @param x
	 *            the absolute position of the sprite on the screen
	 * @param y
	 *            the absolute position of the sprite on the screen
	 */
	public void setPosition(int x, int y) {
		mX = x;
		mY = y;
	}

	/**
	 * Called when the object is reused from a pool; it only clears state and releases no images,
	 * so dispose must already have run.
	 */
	@Override
	public void resetToNew() {
		IsRunningOnce = false;

		myFather = null;
		myCurrentTransform = 0;
		mySpriteDescriptor = null 
		;

		mTextures = null;

		myCurrentSubSpriteDescriptors = null;
		myCurrentAnimationDescriptor = null 
		;
		myAnimationTimeElapsed = 0;
		myCurrentFrame = 0;
		myInterruptable = true;

		myPreviousAnimation = null;

		myWidth = 0;
		myHeight = 0;

		myRelativeY = null
		;
		myRelativeX = null
		;
	}

}
