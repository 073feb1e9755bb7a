/*
 * Tracks, per sprite, where its physical bounding box sits relative to the screen box and to the
 * current room, and runs fixed per-group reactions when that placement changes. getStatesToExecute
 * builds a 16-bit mask of leaving and left flags for a sprite. It keeps only the bits that were
 * not set in the last stored mask, and stages both masks in myChangesToMake so repeated calls in
 * one pass reuse them. update() walks several groups in a fixed order and acts on the bits each
 * group cares about, then commits the staged masks into myPositionStates. onNewSprite and
 * updateNewObjectsPosition let a sprite created this frame record a first mask without firing
 * anything.
 */
package LorlaTro.events;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.PhysicalSprite;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.collision.AlignedBox;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * Helper class that caches information for intersections between objects and the screen
 * and the room, and launches the position related events.
 */
public final class PositionEventHandler implements IUpdatable
{
	/**
	 * Singleton instance of the class.
	 */
	private static PositionEventHandler myInstance;
	
	/// Cached, previously known position states
	private static final IntHashtable myPositionStates = new IntHashtable( 100, 75, 1000 );
	
	/// Cached new objects that where created and needs to be added in the set
	private static final IntHashtable myNewSprites = new IntHashtable( 100, 75, 500 );
	
	/// Cached information about what values needs to be stored
	private static final IntHashtable myChangesToMake = new IntHashtable( 100, 75, 1000 );
	
	/**
	 * Public shared object with no use in this class.
	 */
	public static final Object staticObject = new Object();

	/**
	 * Sixteen flag bits, four per nibble: screen leaving, screen left, room leaving, room left.
	 * All fit below 0x10000, which the packing of event bits into the upper 16 bits of a staged
	 * value depends on.
	 */
	private final int LeavingFromBottom = 0x8000;
	private final int LeavingFromLeft = 0x4000;
	private final int LeavingFromRight = 0x2000;
	private final int LeavingFromTop = 0x1000;
	private final int LeftFromBottom = 0x800;
	private final int LeftFromLeft = 0x400;
	private final int LeftFromRight = 0x200;
	private final int LeftFromTop = 0x100;
	private final int LeavingRoomFromBottom = 0x80;
	private final int LeavingRoomFromLeft = 0x40;
	private final int LeavingRoomFromRight = 0x20;
	private final int LeavingRoomFromTop = 0x10;
	private final int LeftRoomFromBottom = 0x8;
	private final int LeftRoomFromLeft = 0x4;
	private final int LeftRoomFromRight = 0x2;
	private final int LeftRoomFromTop = 0x1;

	/**
	 * A reference to the game manager.
	 */
	private GameManager myManager;
	/**
	 * Kept alongside the manager; room and screen sizes below are read through the static canvas
	 * references instead.
	 */
	private BasicCanvas myCanvas;
	/**
	 * Constructor.
	 */
	public PositionEventHandler( BasicCanvas canvas, GameManager manager )
	{
		myManager = manager;
		myCanvas = canvas;
		// Registers this object as the instance returned by getInstance().
		PositionEventHandler.myInstance = this;
	}
	/**
	 * Returns the singleton instance of this class.
	 * @return a reference to an object of type PositionEventHandler.
	 */
	public static PositionEventHandler getInstance() {
		return PositionEventHandler.myInstance;
	}

	/**
	 * Empties the stored, staged and new-sprite tables together, so after this every sprite is
	 * treated as having no previous position state.
	 */
	public final void clearState()
	{
		myPositionStates.clear();
		myChangesToMake.clear();
		myNewSprites.clear();
	}
	/**
	 *  Called every frame by the game manager. On this method all position
	 *  event related information is updated and the position events of the
	 *  sprites in the handled groups are launched.
	 *  @param ellapsedMilliseconds is the ellapsed milliseconds since the last
	 *  call to <code>update()</code>.
	 */
	public void update( long ellapsedMilliseconds )
	{
		// Each block below reuses the shared Variables.groupElements and Variables.firstSprite. It
		// walks the group's whole backing array up to Size and skips slots holding -1, because
		// ItemCount only tells whether any members exist.
		Variables.groupElements = GameManager.groupsArray[ 58 ];
		int ItemCount_4 = Variables.groupElements.ItemCount;
		if( ItemCount_4 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					// Group slots can name sprites that no longer resolve; those are skipped so
					// getStatesToExecute never dereferences a missing sprite.
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							// If a sprite is in several groups, only the first call this frame
							// computes the mask; the later calls return the cached upper 16 bits
							// from myChangesToMake.
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							// Any failure while computing the mask is replaced by a
							// RuntimeException whose message holds the sprite id and its group
							// list; the original exception is not attached.
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						// Each flag is tested on its own, so several blocks can run for the same
						// sprite in one frame when several bits are newly set.
						if( ( state & LeavingRoomFromRight ) != 0 )
						{
							// Only sprites whose property24 entry equals 2880 are stopped and
							// moved; others in this group are left alone. The cast assumes the
							// table holds a MutableInteger for this sprite.
							if( ( (MutableInteger)Variables.property24.get( Variables.firstSprite ) ).Value == 2880l )
							{
								Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
								// Horizontal velocity and acceleration are zeroed before
								// repositioning, so the sprite does not keep moving past the new
								// X.
								Actions.setVelocityX( Variables.tempBasicSprite, 0 );
								Actions.setAccelerationX( Variables.tempBasicSprite, 0 );
								
								// The threshold is screen X plus 2880*canvasWidth/5760, which is
								// half the canvas width in integer math. For example, a 240-wide
								// canvas gives 120, so a sprite left of the screen's middle goes
								// to screenX+2880 and any other goes to
								// roomWidth-spriteWidth-2880.
								if( ( Indicators.getSpritePositionX( myManager, Variables.firstSprite ) < ( Indicators.getScreenPositionX( myManager ) + 2880l * Indicators.getCanvasWidth( BasicCanvas.Canvas ) / ( 2880l * 2l )) ) )
								{
									Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
									Actions.setPositionX( Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX( myManager ) + 2880l) );
								}
								else
								{
									Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
									Actions.setPositionX( Variables.tempBasicSprite, (int)((long)(BasicCanvas.Canvas.myCurrentRoomLogicalWidth) - Indicators.getSpriteWidth( myManager, Variables.firstSprite )- 2880l) );
								}
							}
							// Puts the current group element back into the shared variable, so the
							// next flag check acts on this sprite even if the called actions
							// changed Variables.firstSprite.
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						// Same stop-and-place handling as the right side, with the same two target
						// positions.
						if( ( state & LeavingRoomFromLeft ) != 0 )
						{
							if( ( (MutableInteger)Variables.property24.get( Variables.firstSprite ) ).Value == 2880l )
							{
								Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
								Actions.setVelocityX( Variables.tempBasicSprite, 0 );
								Actions.setAccelerationX( Variables.tempBasicSprite, 0 );
								
								if( ( Indicators.getSpritePositionX( myManager, Variables.firstSprite ) < ( Indicators.getScreenPositionX( myManager ) + 2880l * Indicators.getCanvasWidth( BasicCanvas.Canvas ) / ( 2880l * 2l ) ) ) )
								{
									Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
									Actions.setPositionX( Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX( myManager ) + 2880l ) );
								}
								else
								{
									Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
									Actions.setPositionX( Variables.tempBasicSprite, (int)((long)(BasicCanvas.Canvas.myCurrentRoomLogicalWidth) - Indicators.getSpriteWidth( myManager, Variables.firstSprite ) - 2880l) );
								}
							}
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 71 ];
		int ItemCount_5 = Variables.groupElements.ItemCount;
		if( ItemCount_5 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						if( ( state & LeftRoomFromTop ) != 0 )
						{
							// The shared groupElementIndex is saved here because the loop below
							// overwrites it, and it is restored afterwards.
							int groupElementIndexInt_1 = Variables.groupElementIndex;
							// Members of this sprite's property4 collection are destroyed first.
							// Compacting is locked for the length of the walk, and isValid skips
							// empty slots.
							SpriteCollection collection_1 = (SpriteCollection)Variables.property4.get( Variables.firstSprite );
							collection_1.lockCompacting();
							for( int i_48 = 0; i_48 < collection_1.getLength(); i_48++ )
							{
								if( collection_1.isValid( i_48 ) )
								{
									Variables.groupElementIndex = collection_1.getSprite( i_48 );
									Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
								}
							}
							collection_1.unlockCompacting();
							Variables.groupElementIndex = groupElementIndexInt_1;
							// The sprite itself is destroyed only after its collection members.
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							IntVector vec_27 = GameManager.groupsArray[ 120 ];
							// The lock counter for group 120 is raised while that group is walked
							// and handlers run. It is lowered afterwards and clamped at zero.
							GameManager.groupsLocked[ 120 ]++;
							for( int i_49 = 0; i_49 < vec_27.Size; i_49++ )
							{
								if( vec_27.Array[ i_49 ] != -1 )
								{
									// Frozen members of group 120 are not notified. Each other
									// member receives the destroyed sprite's property0 and
									// property1 values, cast from long to int.
									if( !myManager.getSprite( vec_27.Array[ i_49 ] ).isFrozen() )
									{
										Variables.groupElementIndex = vec_27.Array[ i_49 ];
										CustomEventHandler._on_bullet_miss__120( Variables.groupElementIndex, (int)(long)( (MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value, (int)(long)( (MutableInteger)Variables.property1.get( Variables.firstSprite ) ).Value );
									}
								}
							}
							GameManager.groupsLocked[ 120 ]--;
							if( GameManager.groupsLocked[ 120 ] < 0 ) GameManager.groupsLocked[ 120 ] = 0;
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						// Same teardown and notification as the top case, triggered when the
						// sprite has fully passed the room's bottom edge.
						if( ( state & LeftRoomFromBottom ) != 0 )
						{
							int groupElementIndexInt_1 = Variables.groupElementIndex;
							SpriteCollection collection_1 = (SpriteCollection)Variables.property4.get( Variables.firstSprite );
							collection_1.lockCompacting();
							for( int i_50 = 0; i_50 < collection_1.getLength(); i_50++ )
							{
								if( collection_1.isValid( i_50 ) )
								{
									Variables.groupElementIndex = collection_1.getSprite( i_50 );
									Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
								}
							}
							collection_1.unlockCompacting();
							Variables.groupElementIndex = groupElementIndexInt_1;
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							IntVector vec_28 = GameManager.groupsArray[ 120 ];
							GameManager.groupsLocked[ 120 ]++;
							for( int i_51 = 0; i_51 < vec_28.Size; i_51++ )
							{
								if( vec_28.Array[ i_51 ] != -1 )
								{
									if( !myManager.getSprite( vec_28.Array[ i_51 ] ).isFrozen() )
									{
										Variables.groupElementIndex = vec_28.Array[ i_51 ];
										CustomEventHandler._on_bullet_miss__120( Variables.groupElementIndex, (int)(long)( (MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value, (int)(long)( (MutableInteger)Variables.property1.get( Variables.firstSprite ) ).Value );
									}
								}
							}
							GameManager.groupsLocked[ 120 ]--;
							if( GameManager.groupsLocked[ 120 ] < 0 ) GameManager.groupsLocked[ 120 ] = 0;
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 74 ];
		int ItemCount_6 = Variables.groupElements.ItemCount;
		if( ItemCount_6 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						if( ( state & LeavingRoomFromRight ) != 0 )
						{
							Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
							// Reverses horizontal velocity; for example, 3 becomes -3. A sprite
							// wider than the room can get both room bits in one frame, and then
							// the two flips cancel.
							Actions.setVelocityX( Variables.tempBasicSprite, Indicators.getSpriteVelocityX( myManager, Variables.firstSprite ) * -1 );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeavingRoomFromLeft ) != 0 )
						{
							Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
							Actions.setVelocityX( Variables.tempBasicSprite, Indicators.getSpriteVelocityX( myManager, Variables.firstSprite ) * -1 );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 81 ];
		int ItemCount_7 = Variables.groupElements.ItemCount;
		if( ItemCount_7 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						// Any sprite in this group is destroyed once it has fully passed any
						// screen edge.
						if( ( state & LeftFromTop ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromRight ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromLeft ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromBottom ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 104 ];
		int ItemCount_8 = Variables.groupElements.ItemCount;
		if( ItemCount_8 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						// Same as the previous group, except that leaving through the top edge is
						// not handled.
						if( ( state & LeftFromRight ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromLeft ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromBottom ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 216 ];
		int ItemCount_10 = Variables.groupElements.ItemCount;
		if( ItemCount_10 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						// Destroys the sprite once its box lies entirely outside the room on any
						// side.
						if( ( state & LeftRoomFromTop ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftRoomFromRight ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftRoomFromLeft ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftRoomFromBottom ) != 0 )
						{
							Actions.destroySpriteDrawing( myManager, Variables.firstSprite, true );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 302 ];
		int ItemCount_11 = Variables.groupElements.ItemCount;
		if( ItemCount_11 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						if( ( state & LeftFromRight ) != 0 )
						{
							int groupElementIndexInt_1 = Variables.groupElementIndex;
							// Members of the property8 collection are destroyed before the sprite
							// is shifted, under the same compacting lock.
							SpriteCollection collection_1 = (SpriteCollection)Variables.property8.get( Variables.firstSprite );
							collection_1.lockCompacting();
							for( int i_72 = 0; i_72 < collection_1.getLength(); i_72++ )
							{
								if( collection_1.isValid( i_72 ) )
								{
									Variables.groupElementIndex = collection_1.getSprite( i_72 );
									Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
								}
							}
							collection_1.unlockCompacting();
							Variables.groupElementIndex = groupElementIndexInt_1;
							Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
							// New X = X - spriteWidth - canvasWidth + 2880. For example, X=3200,
							// width 32, canvas 240 gives 3200-32-240+2880 = 5808.
							Actions.setPositionX( Variables.tempBasicSprite, (int)( 0l - Indicators.getSpriteWidth( myManager, Variables.firstSprite ) + Indicators.getSpritePositionX( myManager, Variables.firstSprite ) - Indicators.getCanvasWidth( BasicCanvas.Canvas ) + 2880l ) );
							// property0 is replaced by a pooled value 28800 lower. put returns the
							// previous MutableInteger, which goes back to the pool.
							ResourceManager.MutableIntegerPool.recycle( (MutableInteger)Variables.property0.put( Variables.firstSprite, ResourceManager.getMutableInteger().setValue( ( (MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value - ( 2880 * 10 ) ) ) );
							// The state check runs after both the position and property0 have been
							// updated, so it sees the new values.
							CustomEventHandler._checkState__302( Variables.firstSprite );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromLeft ) != 0 )
						{
							int groupElementIndexInt_2 = Variables.groupElementIndex;
							SpriteCollection collection_2 = (SpriteCollection)Variables.property8.get( Variables.firstSprite );
							collection_2.lockCompacting();
							for( int i_73 = 0; i_73 < collection_2.getLength(); i_73++ )
							{
								if( collection_2.isValid( i_73 ) )
								{
									Variables.groupElementIndex = collection_2.getSprite( i_73 );
									Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
								}
							}
							collection_2.unlockCompacting();
							Variables.groupElementIndex = groupElementIndexInt_2;
							Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
							// Mirror of the right case: new X = canvasWidth + X + spriteWidth -
							// 2880, and property0 is raised by 28800.
							Actions.setPositionX( Variables.tempBasicSprite, (int)(Indicators.getCanvasWidth( BasicCanvas.Canvas ) + ((long)(Indicators.getSpritePositionX( myManager, Variables.firstSprite ) ) + Indicators.getSpriteWidth( myManager, Variables.firstSprite))- 2880l ) );
							ResourceManager.MutableIntegerPool.recycle( (MutableInteger)Variables.property0.put( Variables.firstSprite, ResourceManager.getMutableInteger().setValue( ( (MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value + ( 2880 * 10 ) ) ) );
							CustomEventHandler._checkState__302( Variables.firstSprite );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		Variables.groupElements = GameManager.groupsArray[ 303 ];
		int ItemCount_12 = Variables.groupElements.ItemCount;
		if( ItemCount_12 != 0 )
		{
			for( int loop = 0; loop < Variables.groupElements.Size; loop++ )
			{
				if( Variables.groupElements.Array[ loop ] != -1 )
				{
					Variables.firstSprite = Variables.groupElements.Array[ loop ];
					if( myManager.getSprite( Variables.firstSprite ) != null )
					{
						String strGroups="";
						int state = 0;
						try {
							state = this.getStatesToExecute( Variables.firstSprite, false );
						}
						catch( Exception e ) {
							for( int i=0; i<myManager.getSprite(Variables.firstSprite).myGroups.length; i++ ) {
								strGroups += ", " + (int)myManager.getSprite(Variables.firstSprite).myGroups[i];
							}
							throw new RuntimeException( "Position issue - " + Variables.firstSprite + " groups - " + strGroups );
						}
						// Same X shifts as the previous group, without destroying collection
						// members or touching property0.
						if( ( state & LeftFromRight ) != 0 )
						{
							Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
							Actions.setPositionX( Variables.tempBasicSprite, (int)( 0l - Indicators.getSpriteWidth( myManager, Variables.firstSprite ) + Indicators.getSpritePositionX( myManager, Variables.firstSprite ) - Indicators.getCanvasWidth( BasicCanvas.Canvas ) + 2880l ) );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
						if( ( state & LeftFromLeft ) != 0 )
						{
							Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
							Actions.setPositionX( Variables.tempBasicSprite, (int)(Indicators.getCanvasWidth( BasicCanvas.Canvas ) + ((long)(Indicators.getSpritePositionX( myManager, Variables.firstSprite ) ) + Indicators.getSpriteWidth( myManager, Variables.firstSprite))- 2880l ) );
							Variables.firstSprite = Variables.groupElements.Array[ loop ];
						}
					}
				}
			}
		}
		// store the newly calculated position states
		IntHashtable.IntHashtableEnumerator e = myChangesToMake.keys();
		// Commits each staged value into myPositionStates. The value it replaces is recycled, and
		// the staged object now belongs to myPositionStates, which is why the staging table is
		// only cleared and not recycled.
		while( e.hasMoreElements() )
		{
			int sprite = e.nextElementInt();
			ResourceManager.MutableIntegerPool.recycle( (MutableInteger)myPositionStates.put( sprite, myChangesToMake.get( sprite ) ) );
		}
		// Clearing after the commit makes the next frame's first call for each sprite recompute
		// its mask instead of reusing this frame's.
		myChangesToMake.clear();
	}

	/// Always returns false
	public boolean isFrozen()
	{
		// Part of IUpdatable; this handler never reports itself frozen, and setFrozen ignores its
		// argument.
		return false;
	}

	/// Does nothing
	public void setFrozen( boolean value )
	{
	}
	
	/**
	* Calculate all the intersections for new objects created this frame.
	*/
	public void updateNewObjectsPosition()
	{
		// Each pending sprite that still resolves gets a first mask with isNewSprite true. That
		// mask fires nothing but is staged as the sprite's starting state.
		IntHashtable.IntHashtableEnumerator e = myNewSprites.keys();
		while( e.hasMoreElements() )
		{
			int newSprite = e.nextElementInt();
			if( myManager.getSprite( newSprite ) != null )
			{
				getStatesToExecute( newSprite, true );
			}
		}

		// After this, getStatesToExecute no longer suppresses events for these sprites.
		myNewSprites.clear();
	}

	/**
	* Registers a newly created sprite so its position is calculated.
	*/
	public void onNewSprite( int newSprite )
	{
		// only sprites that exist and have a physical sprite are tracked
		BasicSprite bs = myManager.getSprite(newSprite);
		// Only sprites with a physical sprite are queued, since the mask computation reads its
		// bounding boxes. The stored value is just a placeholder; only the key is checked, and
		// queuing the same id twice keeps one entry.
		if( bs != null )
		{
			if( bs.myPhysicalSprite != null )
			{
				myNewSprites.put( newSprite, this );
			}
		}
	}

	/**
	* Releases the cached position state of a destroyed sprite.
	*/
	public void onSpriteDestroy( int destroyedSprite )
	{
		// Drops the committed mask so a later sprite reusing the id starts with no previous state,
		// and returns the MutableInteger to the pool.
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger)myPositionStates.remove( destroyedSprite ) );
	}

	/**
	 * Returns a integer with bits on indicating all the calculated event states for
	 * this object, looking at which position related events should be launched for
	 * the current position (also creating a changed bit mask at the same time).
	 * @param sprite is the sprite to be checked.
	 * @param isNewSprite whether the sprite was created this frame.
	 * @return an <code>int</code> with the bits of the events that should be launched.
	 */
	private int getStatesToExecute( int sprite, boolean isNewSprite )
	{
		// Events are edge-triggered: a bit is returned only on the first frame it becomes set,
		// compared with the last committed mask.
		int result;
		// A sprite still waiting in myNewSprites fires nothing from update() unless it is frozen.
		// It also stages nothing, so its first real mask comes from updateNewObjectsPosition.
		if( myNewSprites.containsKey( sprite ) && !isNewSprite && !myManager.getSprite( sprite ).isFrozen() )
		{
			result = 0;
		}
		else
		{
			MutableInteger existingChanges = (MutableInteger)myChangesToMake.get(sprite);
			if( existingChanges != null )
			{
				// Staged values hold event bits in the upper 16 bits, so an unsigned shift returns
				// exactly the events computed earlier this pass.
				result = existingChanges.Value >>> 16;
			}
			else
			{
				int state = 0;

				// The room tests use the global box and the screen tests use the screen-space box,
				// both as axis-aligned bounds.
				PhysicalSprite ps = myManager.getSprite( sprite ).myPhysicalSprite;
				AlignedBox globalAABB = ps.getOBB().getAABB();
				AlignedBox screenAABB = ps.getScreenOBB().getAABB();

				int spriteRoomLeft = globalAABB.Location.X;
				int spriteRoomTop = globalAABB.Location.Y;
				int spriteRoomWidth = globalAABB.Size.Width;
				int spriteRoomHeight= globalAABB.Size.Height;
				
				int spriteScreenLeft = screenAABB.Location.X;
				int spriteScreenTop = screenAABB.Location.Y;
				int spriteScreenWidth = screenAABB.Size.Width;
				int spriteScreenHeight= screenAABB.Size.Height;
				
				final int roomWidth = BasicCanvas.Canvas.myCurrentRoomLogicalWidth;
				final int roomHeight = BasicCanvas.Canvas.myCurrentRoomLogicalHeight;

				// Left and top use a strict less-than on the far edge. For example, with the
				// screen at X=0, a box at -10 with width 8 ends at -2, giving
				// LeavingFromLeft|LeftFromLeft = 0x4400.
				if( spriteScreenLeft < AbstractCanvas.ScreenBox.Location.X )
				{
					state |= LeavingFromLeft;
					if( spriteScreenLeft + spriteScreenWidth < AbstractCanvas.ScreenBox.Location.X )
					{
						state |= LeftFromLeft;
					}
				}
				if( spriteScreenTop < AbstractCanvas.ScreenBox.Location.Y )
				{
					state |= LeavingFromTop;
					if( spriteScreenTop + spriteScreenHeight < AbstractCanvas.ScreenBox.Location.Y )
					{
						state |= LeftFromTop;
					}
				}
				int screenRight = spriteScreenLeft + spriteScreenWidth;
				// Right and bottom use greater-or-equal. A box whose right edge touches
				// ScreenBox.getRight() is already leaving, and one whose left edge reaches it has
				// left.
				if( screenRight >= AbstractCanvas.ScreenBox.getRight() )
				{
					state |= LeavingFromRight;
					if( spriteScreenLeft >= AbstractCanvas.ScreenBox.getRight() )
					{
						state |= LeftFromRight;
					}
				}
				int screenBottom = spriteScreenTop + spriteScreenHeight;
				if( screenBottom >= AbstractCanvas.ScreenBox.getBottom() )
				{
					state |= LeavingFromBottom;
					if( spriteScreenTop >= AbstractCanvas.ScreenBox.getBottom() )
					{
						state |= LeftFromBottom;
					}
				}
				// Room bounds run from 0 to the room's logical width and height, with the same
				// strict and inclusive comparisons as the screen tests.
				if( spriteRoomLeft < 0 )
				{
					state |= LeavingRoomFromLeft;
					if( spriteRoomLeft + spriteRoomWidth < 0 )
					{
						state |= LeftRoomFromLeft;
					}
				}
				if( spriteRoomTop < 0 )
				{
					state |= LeavingRoomFromTop;
					if( spriteRoomTop + spriteRoomHeight < 0 )
					{
						state |= LeftRoomFromTop;
					}
				}
				// For example, with room width 1000, a box at X=980 and width 30 ends at 1010,
				// giving LeavingRoomFromRight only; at X=1000 it also gets LeftRoomFromRight.
				if( spriteRoomLeft + spriteRoomWidth >= roomWidth )
				{
					state |= LeavingRoomFromRight;
					if( spriteRoomLeft >= roomWidth )
					{
						state |= LeftRoomFromRight;
					}
				}
				if( spriteRoomTop + spriteRoomHeight >= roomHeight )
				{
					state |= LeavingRoomFromBottom;
					if( spriteRoomTop >= roomHeight )
					{
						state |= LeftRoomFromBottom;
					}
				}

				result = state;

				// Bits already set in the committed mask are cleared from the result. For example,
				// state 0x0050 with old 0x0040 yields 0x0010. Only the old low 16 bits matter
				// here, because state never sets higher bits.
				MutableInteger existingValue = (MutableInteger)myPositionStates.get(sprite);
				if( existingValue != null )
				{
					int oldState = existingValue.Value;
					result &= ~oldState;
				}
				else if( isNewSprite )
				{
					// A first-seen new sprite has no previous mask, so nothing fires; its state is
					// still staged, so only later changes trigger events.
					result = 0;
				}

				// upper 16 bits: events to launch, lower 16 bits: current state
				myChangesToMake.put( sprite, ((MutableInteger)ResourceManager.MutableIntegerPool.get()).setValue( (result << 16) | state ) );
			}
		}
		// If the staged value is 0x00100050, the result is 0x0010, and update() will store
		// 0x00100050 as the sprite's committed mask.
		return result;
	}
}
