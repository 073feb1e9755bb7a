package LorlaTro.tools;

import platforms.Android.MovableSprite;
import platforms.base.IPoolable;
import platforms.base.ResourceManager;

/**
 * A scene object: a PhysicalSprite (position, size, collisions) with an animated MovableSprite
 * and/or a CanvasManager, or, for a controller, no visible part at all. Instances and their parts
 * come from the ResourceManager pools; each use gets a fresh uid, so a stale index to a reused slot
 * can be told apart.
 */
public class BasicSprite implements IUpdatable, IPoolable
{
	/**
	 * Counts up on every CreateController call, so the first uid handed out is 1 and 0 marks a
	 * sprite that is not in use.
	 */
	private static int		myUIDCount	= 0;

	public PhysicalSprite	myPhysicalSprite;
	public CanvasManager	myCanvasManager;
	public short[]			myGroups;
	public int				myUID;
	public boolean			IsDying;
	public Object			UserAux;
	/** The tint the sprite's images are drawn with; opaque white leaves them as they are. */
	public int				A8R8G8B8;
	private boolean			myIsFrozen;

	public BasicSprite()
	{
		resetToNew();
	}

	/**
	 * A sprite with an animated image. The pools give: 0 the PhysicalSprite, 1 the MovableSprite,
	 * 2 the BasicSprite, 3 the CanvasManager. With a null canvasDef the sprite gets no canvas.
	 */
	public static BasicSprite CreateAnimatable(short[] groups, int spriteType, int initialAnim, int w, int h,
			int pivotX, int pivotY, int x, int y, int z, int[] canvasDef, boolean isStatic)
	{
		final BasicSprite sprite = CreateController( groups );
		final MovableSprite movable = ( MovableSprite )ResourceManager.getPooledInstance( 1 );
		movable.initMovableSprite( spriteType, initialAnim, sprite );
		sprite.myPhysicalSprite = ( PhysicalSprite )ResourceManager.getPooledInstance( 0 );
		// Taken before initPhysicalSprite, which is handed the canvas.
		sprite.myCanvasManager = canvasDef == null ? null : ( CanvasManager )ResourceManager.getPooledInstance( 3 );
		sprite.myPhysicalSprite.initPhysicalSprite( movable, w, h, pivotX, pivotY, sprite.myCanvasManager, isStatic );
		sprite.place( canvasDef, w, h, x, y, z );
		return sprite;
	}

	/**
	 * A sprite drawn only by its canvas. A null canvasDef still gives a canvas, one with no items.
	 */
	public static BasicSprite CreateOnlyCanvas(short[] groups, int w, int h, int pivotX, int pivotY, int x, int y,
			int z, int[] canvasDef, boolean isStatic)
	{
		final BasicSprite sprite = CreateController( groups );
		sprite.myPhysicalSprite = ( PhysicalSprite )ResourceManager.getPooledInstance( 0 );
		sprite.myCanvasManager = ( CanvasManager )ResourceManager.getPooledInstance( 3 );
		sprite.myPhysicalSprite.initPhysicalSprite( w, h, pivotX, pivotY, sprite.myCanvasManager, isStatic );
		sprite.place( canvasDef == null ? new int[0] : canvasDef, w, h, x, y, z );
		return sprite;
	}

	/**
	 * A sprite with groups only: it takes part in events but has no position and is not drawn.
	 */
	public static BasicSprite CreateController(short[] groups)
	{
		// The pooled instance may have been used before; the fresh uid tells its uses apart.
		final BasicSprite sprite = ( BasicSprite )ResourceManager.getPooledInstance( 2 );
		sprite.myGroups = groups;
		sprite.myUID = ++myUIDCount;
		return sprite;
	}

	/**
	 * Builds the canvas and then sets the position and depth. Needs myPhysicalSprite set.
	 */
	private void place(int[] canvasDef, int w, int h, int x, int y, int z)
	{
		if( myCanvasManager != null )
		{
			myCanvasManager.init( canvasDef, w, h, myPhysicalSprite );
		}
		myPhysicalSprite.setPositionPrecise( x, y );
		myPhysicalSprite.setLogicalZ( z );
	}

	/**
	 * A linear scan; a sprite with no groups is in none.
	 */
	public boolean isInGroup(short group)
	{
		for( int i = 0; i < myGroups.length; i++ )
		{
			if( myGroups[i] == group )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * With a physical part, that part holds the frozen state; myIsFrozen counts only for
	 * controllers.
	 */
	public boolean isFrozen()
	{
		return myPhysicalSprite != null ? myPhysicalSprite.isFrozen() : myIsFrozen;
	}

	/**
	 * Sets both, so the state stays right whichever of the two isFrozen reads.
	 */
	public void setFrozen(boolean frozen)
	{
		myIsFrozen = frozen;
		if( myPhysicalSprite != null )
		{
			myPhysicalSprite.setFrozen( frozen );
		}
	}

	/**
	 * A controller has nothing to advance.
	 */
	public void update(long elapsedTime)
	{
		if( myPhysicalSprite != null )
		{
			myPhysicalSprite.update( elapsedTime );
		}
	}

	/**
	 * Brings a pooled instance back to the state of a new one, so nothing of its last use remains.
	 */
	public void resetToNew()
	{
		myPhysicalSprite = null;
		myCanvasManager = null;
		myGroups = new short[0];
		myUID = 0;
		IsDying = false;
		UserAux = null;
		A8R8G8B8 = 0xffffffff;
		myIsFrozen = false;
	}
}
