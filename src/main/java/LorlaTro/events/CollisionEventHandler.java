package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.PhysicalSprite;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.collision.OrientedBox;
import LorlaTro.tools.java.MutableInteger;

import java.util.Enumeration;

import platforms.base.ResourceManager;

/**
 * Runs once per frame as an IUpdatable. It tests fixed pairs of sprite groups for bounding-box
 * overlap, turns each pair's overlap into a start, occurring, end or no-collision state, and runs
 * the game reaction on a start or an end. Pair states carry over between frames in pooled
 * MutableInteger values, so every value taken out of a table is recycled to
 * ResourceManager.MutableIntegerPool.
 */
public final class CollisionEventHandler
implements IUpdatable
{
  /**
   * Hash table used to map collision keys to their states.
   */
  private static IntHashtable myCollisions;

  /**
   * Hash table used to map collision keys to the time they last occurred.
   */
  private static IntHashtable myCollisionsLastTime;

  /**
   * Hash table used to remember collision updates.
   */
  private static IntHashtable myCollisionsOccurringUpdates;

  /**
   * Hash table used to remember collision updates.
   */
  private static IntHashtable myCollisionsUpdated;

  /**
   * Hashes whose pair includes a sprite passed to removeSprite. They are dropped from myCollisions
   * and myCollisionsLastTime at the start of the next update, not while those tables are being
   * enumerated.
   */
  private static IntVector myEntriesToRemove;
  
  
  /**
   * The loop indices and groups below are shared static scratch state for all handlers. That only
   * works because the handlers run one after another and none of them is re-entered.
   */
  private static int firstIndex;
  
  private static IntVector firstGroup;

  private static int secondIndex;

  private static IntVector secondGroup;

  /**
   * tempIndex, savedElementIndex and auxIndex are reused for different things in each handler: a
   * loop index, a spawned sprite id, or a saved Variables field. Check every use in a handler
   * before giving one of them a new meaning.
   */
  private static int tempIndex;
  
  private static int savedElementIndex;
  
  private static int auxIndex;
  
  /**
   * Scratch reference for iterating group 120 inside a collision reaction. It is kept apart from
   * firstGroup and secondGroup so the outer loops are not disturbed.
   */
  private static IntVector bulletGroup;

  /**
   * Scratch reference to the SpriteCollection being walked inside a reaction. It is overwritten by
   * each nested walk, so it is only valid until the next assignment.
   */
  private static SpriteCollection spriteCollection;

  /**	
   * A dummy object.
   */ 
  private static Object dummyObject = new Object();  
  
  /**
   * Instance of this class.
   */
  private static CollisionEventHandler myInstance = null;

  /**
   * Array used internally to fetch the sprite of a hash.
   */
  private static BasicSprite[] mySpritePair = new BasicSprite[2];
  
  /**
   * OrientedBox for first sprite retrieved inside the method getCollisionState.
   */
  private static OrientedBox myFirstSpriteOB;
  
  /**
   * OrientedBox for second sprite retrieved inside the method getCollisionState.
   */
  private static OrientedBox mySecondSpriteOB;
  
  /**
   * The total time elapsed.
   */
  private static int myTotalTimeElapsed;
  
  /**
   * State for no collision.
   */
  public static final Integer NO_COLLISION = new Integer(1);

  /**
   * State for collision start.
   */
  public static final Integer COLLISION_START = new Integer(2);

  /**
   * State for collision end.
   */
  public static final Integer COLLISION_END = new Integer(3);
  
  /**
   * State for collision occurring.
   */
  public static final Integer COLLISION_OCCURING = new Integer(4);

  /**
   * State for collision occuring, ignoring collision event handlers.
   */
  public static final Integer COLLISION_OCCURING_IGNORE = new Integer(5);
  
  /**
   * The game manager.
   */
  private GameManager myManager;
  
  /**
   * The canvas.
   */
  private BasicCanvas myCanvas;
  
  // Init the class at load time
  static
  {
    // Reused as output buffers by getHitbox, so sub-hitbox lookups do not allocate a box each
    // frame. Only one pair is tested at a time, so one box per side is enough.
    myFirstSpriteOB = new OrientedBox();
    mySecondSpriteOB = new OrientedBox();
    myTotalTimeElapsed  = 0;
  }
  
  /**
   * Constructs the class.
   * @param canvas is the canvas responsible for this game mananger.
   * @param manager is the manager of the game.
   */
  public CollisionEventHandler(BasicCanvas canvas, GameManager manager)
  {
    // Assign the manager
    myManager = manager;
    
    // Assign the canvas
    myCanvas = canvas;

    // Create the collisions caches
    myCollisions =
      new IntHashtable(100, 75, 1000);
      
    // Create the collisions caches
    myCollisionsLastTime =
      new IntHashtable(100, 75, 1000);
      
    // Create the collisions caches
    myCollisionsUpdated =
      new IntHashtable(100, 75, 1000);

    // Create the collisions caches
    myEntriesToRemove =
      new IntVector();
      
    // Create the collisions caches
    myCollisionsOccurringUpdates =
      new IntHashtable(100, 75, 1000);

    // Check there is only one instance of this class
    if (myInstance != null)
    {
      // The tables above were already replaced before this check, so a second construction also
      // resets the collision tables of the first instance.
      throw new RuntimeException("Only one instance is allowed");
    }
    
    // Set the instance of this collision event handler
    myInstance = this;
      
  }
  
  /**
   * Called at each frame to do some work.
   * @param timeElapsed how much time in the world has elapsed
   * since the last frame, in milliseconds.
   */
  public void update(long timeElapsed)
  {
    // Clean the cache - remove entries that need to be removed.
    cleanCache();
    
    // Get the time since the beginning of the game
    myTotalTimeElapsed = BasicCanvas.Canvas.myTotalTimeElapsed;

    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[70].Size > 0) &&
        (GameManager.groupsArray[71].Size > 0))
    {
      // Handlers run in a fixed order. A pair already tested this frame by an earlier handler
      // reuses its cached state through getCollisionResultFromCache, so reordering these calls can
      // change which handler sees the fresh transition.
      handleCollision_71_70_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[73].Size > 0) &&
        (GameManager.groupsArray[71].Size > 0))
    {
      handleCollision_71_73_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[87].Size > 0) &&
        (GameManager.groupsArray[71].Size > 0))
    {
      handleCollision_71_87_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[70].Size > 0) &&
        (GameManager.groupsArray[73].Size > 0))
    {
      handleCollision_73_70_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[119].Size > 0) &&
        (GameManager.groupsArray[73].Size > 0))
    {
      handleCollision_73_119_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[61].Size > 0) &&
        (GameManager.groupsArray[74].Size > 0))
    {
      handleCollision_74_61_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[293].Size > 0) &&
        (GameManager.groupsArray[76].Size > 0))
    {
      handleCollision_76_293_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[61].Size > 0) &&
        (GameManager.groupsArray[96].Size > 0))
    {
      handleCollision_96_61_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[87].Size > 0) &&
        (GameManager.groupsArray[96].Size > 0))
    {
      handleCollision_96_87_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[40].Size > 0) &&
        (GameManager.groupsArray[138].Size > 0))
    {
      handleCollision_138_40_boundingbox_boundingbox();
    }
    
    // Check if there are pairs of sprites to check collisions for

    if ((GameManager.groupsArray[71].Size > 0) &&
        (GameManager.groupsArray[232].Size > 0))
    {
      handleCollision_232_71_boundingbox_boundingbox();
    }
    
    // Update all the timelapse
    IntHashtable.IntHashtableEnumerator e =
      myCollisionsOccurringUpdates.keys();
    // Every hash listed here gets its last-time counter advanced. A missing counter starts at 0
    // and is only advanced from the next update onward.
    while (e.hasMoreElements())
    {
      int hash = e.nextElementInt();
      MutableInteger lastTime =
        (MutableInteger) myCollisionsLastTime.get(
          hash);
      if (lastTime == null)
      {
        // put returns the previous value, which is null here; the pool is given whatever was
        // displaced.
        ResourceManager.MutableIntegerPool.recycle(
          (MutableInteger)myCollisionsLastTime.put(hash, ResourceManager.getMutableInteger().setValue(0)));
      }
      else
      {
        // The step is a fixed 100 per update and does not depend on timeElapsed.
        lastTime.Value +=
          100; // Always delta = 100
      }
    }
    
    // Clear the collisions occuring updates
    myCollisionsOccurringUpdates.clear();
        
    // This walks last frame's states. A pair that was not re-tested this frame disappears at the
    // swap below, unless one of its sprites is frozen and it is carried over here.
    e =
      myCollisions.keys();
    
    // Process every collision that was already in the hashtable
    while (e.hasMoreElements())
    {
      // The stored value is a setHashValue packing, so the sprite ids can be recovered from it.
      // The key alone is a hashCollision of hitbox ids.
      int hash = e.nextElementInt();
            
      // Get the sprites for this collision
      getSpritePair(
        (int) ((MutableInteger) myCollisions.get(hash)).Value,
        mySpritePair,
        myManager);

    
      // If one (or both) of the sprites is frozen, carry the
      // collision over unchanged
      if (mySpritePair[0] != null &&
          mySpritePair[1] != null  && 
         (mySpritePair[0].isFrozen() || mySpritePair[1].isFrozen()))
      {

        // A frozen pair keeps its old state in the new table. Any value a handler already wrote
        // this frame for the same hash is displaced and recycled.
        ResourceManager.MutableIntegerPool.recycle(
          (MutableInteger)myCollisionsUpdated.put(hash,
          (MutableInteger) myCollisions.get(hash)));
        
        // Remove the collision here, so the carried over value is not
        // recycled below
        myCollisions.remove(hash);
      }
    }
       
    // Swap the caching tables
    IntHashtable temp = myCollisions;
    // After the swap, myCollisions holds exactly the states written this frame, and the old table
    // becomes the scratch table for the next frame.
    this.myCollisions = myCollisionsUpdated;
    this.myCollisionsUpdated = temp;
        
    // Get all the objects for some recycling
    Enumeration e1 = myCollisionsUpdated.elements();
    while (e1.hasMoreElements())
    {
      // Every value left in the old table is now unreferenced. Frozen carry-overs were removed
      // from it above, so they are not recycled while still in use.
      ResourceManager.MutableIntegerPool.recycle(
        (MutableInteger)e1.nextElement());
    }     
    myCollisionsUpdated.clear();
  }
  
  /**
   * Returns true if this behavior is frozen
   * @return the frozen subject status.
   */
  public boolean isFrozen()
  {
    // Collision handling is never paused by freezing, so frozen sprites are skipped pair by pair
    // instead.
    return false;
  }
  
  /**
   * Set the frozen subject status.
   * @param setFrozen true if IUpdatable should be frozen.
   */
  public void setFrozen(boolean setFrozen)
  {
    // Collisions are never frozen
  }

  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_71_70_boundingbox_boundingbox()
  {
    // Shadows the instance fields, because this method is static and reads the live canvas and
    // manager.
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[71];
    // Raising the lock count marks the group as being iterated while reactions may add or remove
    // sprites. Every increment is paired with a decrement clamped at zero after the loop.
    GameManager.groupsLocked[71]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
          firstGroup.Array[firstIndex];

           
        // Group 70 is locked once per first-group sprite and unlocked after its inner loop, so the
        // count returns to its prior value on each pass.
        secondGroup = GameManager.groupsArray[70];
        GameManager.groupsLocked[70]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
              secondGroup.Array[
                secondIndex];
      
            // A sprite that belongs to both groups is never tested against itself.
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              // While the destroyed-event queue is flushing, a pair where both sprites are dying
              // is skipped. If only one is dying, the pair is still tested and getCollisionState
              // drives it toward an end.
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                // The states are shared Integer constants, so comparing with == is reliable as
                // long as every state comes from getStateFromHashValue, nextCollisionState or the
                // constants themselves.
                if (state == COLLISION_START)
                {
                  // property3, property7 and property4 are read from the group-70 sprite. A
                  // missing entry would fail the cast unboxing with a NullPointerException.
                  if ((((MutableInteger) Variables.property3.get(Variables.secondSprite)).Value > 0))
                  {
                    if ((((MutableInteger) Variables.property7.get(Variables.secondSprite)).Value == 2880) && (((MutableInteger) Variables.property4.get(Variables.secondSprite)).Value == 2880))
                    {
                      /* bounce - invert velocity y */
                      Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                      // The branch below reads the velocity after this inversion, so it orients
                      // the attached sprites by the new direction of travel.
                      Actions.setVelocityY(Variables.tempBasicSprite, ((Indicators.getSpriteVelocityY(myManager, Variables.firstSprite) * (-1))));
                      /* orient the attached sprites by direction */
                      if ((Indicators.getSpriteVelocityY(myManager, Variables.firstSprite) < 0))
                      {
                        // groupElementIndex is saved and restored around the walk, because the
                        // caller may be inside its own group iteration that relies on it.
                        savedElementIndex = Variables.groupElementIndex;
                        spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                        // Locking compaction keeps indices stable while the collection is walked.
                        // isValid skips slots emptied during the walk, and the unlock must always
                        // follow.
                        spriteCollection.lockCompacting();
                        for (tempIndex = 0; tempIndex < spriteCollection.getLength(); tempIndex++)
                        {
                          if (spriteCollection.isValid(tempIndex))
                          {
                            Variables.groupElementIndex = spriteCollection.getSprite(tempIndex);
                            /* sprite is directional */
                            Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                            Actions.transformSprite(Variables.tempBasicSprite, 0, false);
                          }
                        }
                        spriteCollection.unlockCompacting();
                        Variables.groupElementIndex = savedElementIndex;
                      }
                      else
                      {
                        savedElementIndex = Variables.groupElementIndex;
                        spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                        spriteCollection.lockCompacting();
                        for (tempIndex = 0; tempIndex < spriteCollection.getLength(); tempIndex++)
                        {
                          if (spriteCollection.isValid(tempIndex))
                          {
                            Variables.groupElementIndex = spriteCollection.getSprite(tempIndex);
                            /* sprite is directional */
                            Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                            Actions.transformSprite(Variables.tempBasicSprite, 3, false);
                          }
                        }
                        spriteCollection.unlockCompacting();
                        Variables.groupElementIndex = savedElementIndex;
                      }
                      // Writes 2880 to property5 of the first sprite. The 71_73 handler tests for
                      // exactly this value before it reacts.
                      ResourceManager.MutableIntegerPool.recycle((MutableInteger)
                      Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((2880))));
                    }
                    else
                    {
                      /* take hit */
                      CustomEventHandler._on_hit__70(Variables.secondSprite, (2880));
                      /* spawn a hit effect sprite */
                      LevelInitData data = LevelInitData.Instance;
                      // The spawned sprite id is stored in tempIndex, which is not a loop index at
                      // this point.
                      tempIndex = LevelInitData.createCanvasOnlySprite(109 , Indicators.getScreenPositionX(myManager) , Indicators.getScreenPositionY(myManager) , Integer.MAX_VALUE , false, true);
                      // _init__109 reads the new sprite from Variables.firstSprite and its origin
                      // from Variables.fatherSprite. Both are swapped in here and restored
                      // afterwards so the outer loop keeps its current pair.
                      savedElementIndex = Variables.firstSprite;
                      auxIndex = Variables.fatherSprite;
                      Variables.fatherSprite = Variables.firstSprite;
                      Variables.firstSprite = tempIndex;
                      LevelInitData.onNewSprite(tempIndex);
                      // The spawn point is the centre of the father sprite, because 2880*size/5760
                      // is half the size. For example, x=100 and width=40 gives 120.
                      CustomEventHandler._init__109(Variables.firstSprite, ((int) (((long) Indicators.genRandomPrecision(0, 51840L, 80640L)) + Indicators.getRandomSlotRounded(0))), (5760L), ((int) ((Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.fatherSprite)) / 5760L)))), ((int) ((Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite)) / 5760L)))), ((int) ((long) ((MutableInteger) Variables.property8.get(Variables.secondSprite)).Value)));
                      // The restore must come before the code below, which uses firstSprite as the
                      // group-71 sprite again.
                      Variables.firstSprite = savedElementIndex;
                      Variables.fatherSprite = auxIndex;
                      /* destroy the physical object, sprite keeps ticking */
                      Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                      /* set the animation to run once */
                      savedElementIndex = Variables.groupElementIndex;
                      spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                      spriteCollection.lockCompacting();
                      for (tempIndex = 0; tempIndex < spriteCollection.getLength(); tempIndex++)
                      {
                        if (spriteCollection.isValid(tempIndex))
                        {
                          Variables.groupElementIndex = spriteCollection.getSprite(tempIndex);
                          /* sprite is animatable */
                          Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 37, true);
                        }
                      }
                      spriteCollection.unlockCompacting();
                      Variables.groupElementIndex = savedElementIndex;
                      // The bullet notice is sent only when property8 of the second sprite is not
                      // 37440 and its property4 is 0.
                      if ((((MutableInteger) Variables.property8.get(Variables.secondSprite)).Value != (37440)) && (((MutableInteger) Variables.property4.get(Variables.secondSprite)).Value == (0)))
                      {
                        /* notify every element of group 120 of the hit position */
                        bulletGroup = GameManager.groupsArray[120];
                        // Group 120 is locked during the broadcast, because _on_bullet_hit__120
                        // may change group membership.
                        GameManager.groupsLocked[120]++;
                        for (tempIndex = 0; tempIndex < bulletGroup.Size; tempIndex++)
                        {
                          if (bulletGroup.Array[tempIndex] != -1 && !myManager.getSprite(bulletGroup.Array[tempIndex]).isFrozen())
                          {
                            /* memoise the value of the current element in parent group */
                            Variables.groupElementIndex = bulletGroup.Array[tempIndex];
                            // Reads property0 and property1 of the group-71 sprite, since
                            // firstSprite was restored above.
                            CustomEventHandler._on_bullet_hit__120(Variables.groupElementIndex, ((int) ((long) ((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value)), ((int) ((long) ((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value)));
                          }
                        }
                        GameManager.groupsLocked[120]--;
                        if (GameManager.groupsLocked[120] < 0)
                        {
                          GameManager.groupsLocked[120] = 0;
                        }
                      }
                    }
                  }
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        // The clamp at zero keeps a count already cleared elsewhere from going negative.
        GameManager.groupsLocked[70]--;
        if (GameManager.groupsLocked[70] < 0)
        {
          GameManager.groupsLocked[70] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[71]--;
    if (GameManager.groupsLocked[71] < 0)
    {
      GameManager.groupsLocked[71] = 0;
    }
  
  } // End of handleCollision_71_70_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_71_73_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[71];
    GameManager.groupsLocked[71]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[73];
        GameManager.groupsLocked[73]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // This only reacts when the 71_70 handler, or another writer, has set property5
                  // to 2880 on this sprite.
                  if ((((MutableInteger) Variables.property5.get(Variables.firstSprite)).Value == (2880)))
                  {
                    CustomEventHandler._on_hit_by_bullet__73(Variables.secondSprite);
                    /* create a hit effect sprite */
                    LevelInitData data = LevelInitData.Instance;
                    // Here auxIndex holds the spawned id and tempIndex saves fatherSprite. This is
                    // the opposite of the other handlers, but the save and restore pairing is the
                    // same.
                    auxIndex = LevelInitData.createCanvasOnlySprite(109 , Indicators.getScreenPositionX(myManager) , Indicators.getScreenPositionY(myManager) , Integer.MAX_VALUE , false, true);
                    savedElementIndex = Variables.firstSprite;
                    tempIndex = Variables.fatherSprite;
                    Variables.fatherSprite = Variables.firstSprite;
                    Variables.firstSprite = auxIndex;
                    LevelInitData.onNewSprite(auxIndex);
                    CustomEventHandler._init__109(Variables.firstSprite, ((int) (((long) Indicators.genRandomPrecision(0, 51840L, 80640L)) + Indicators.getRandomSlotRounded(0))), (5760L), ((int) ((Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.fatherSprite)) / 5760L)))), ((int) ((Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite)) / 5760L)))), (0L));
                    Variables.firstSprite = savedElementIndex;
                    Variables.fatherSprite = tempIndex;
                    /* set the animation to run once */
                    savedElementIndex = Variables.groupElementIndex;
                    spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                    spriteCollection.lockCompacting();
                    // auxIndex is reused as the loop index only after the spawn has consumed it.
                    for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                    {
                      if (spriteCollection.isValid(auxIndex))
                      {
                        Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                        /* sprite is animatable */
                        Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 37, true);
                      }
                    }
                    spriteCollection.unlockCompacting();
                    Variables.groupElementIndex = savedElementIndex;
                    /* destroy the physical object, sprite keeps ticking */
                    Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                  }
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[73]--;
        if (GameManager.groupsLocked[73] < 0)
        {
          GameManager.groupsLocked[73] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[71]--;
    if (GameManager.groupsLocked[71] < 0)
    {
      GameManager.groupsLocked[71] = 0;
    }
  
  } // End of handleCollision_71_73_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_71_87_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[71];
    GameManager.groupsLocked[71]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[87];
        GameManager.groupsLocked[87]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // The destroy-and-tip reaction depends on property4 of the group-87 sprite. The
                  // hit effect below is spawned on every start, whatever that value is.
                  if ((((MutableInteger) Variables.property4.get(Variables.secondSprite)).Value > 0))
                  {
                    CustomEventHandler._on_hit__87(Variables.secondSprite);
                    /* de activate myself */
                    Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                    /* set the animation to run once */
                    savedElementIndex = Variables.groupElementIndex;
                    spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                    spriteCollection.lockCompacting();
                    for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                    {
                      if (spriteCollection.isValid(auxIndex))
                      {
                        Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                        /* sprite is animatable */
                        Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 37, true);
                      }
                    }
                    spriteCollection.unlockCompacting();
                    Variables.groupElementIndex = savedElementIndex;
                    // Called after destroySpriteDrawing. The sprite is still present here, because
                    // its drawing is destroyed but it keeps ticking.
                    CustomEventHandler._display_tip_if_needed__71(Variables.firstSprite);
                  }
                  /* create a hit effect sprite */
                  LevelInitData data = LevelInitData.Instance;
                  tempIndex = LevelInitData.createCanvasOnlySprite(109 , Indicators.getScreenPositionX(myManager) , Indicators.getScreenPositionY(myManager) , Integer.MAX_VALUE , false, true);
                  savedElementIndex = Variables.firstSprite;
                  auxIndex = Variables.fatherSprite;
                  Variables.fatherSprite = Variables.firstSprite;
                  Variables.firstSprite = tempIndex;
                  LevelInitData.onNewSprite(tempIndex);
                  // The last argument is property6 of the group-87 sprite. firstSprite is the
                  // spawned sprite at this point, but secondSprite is unchanged.
                  CustomEventHandler._init__109(Variables.firstSprite, ((int) (((long) Indicators.genRandomPrecision(0, 51840L, 80640L)) + Indicators.getRandomSlotRounded(0))), (5760L), ((int) ((Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.fatherSprite)) / 5760L)))), ((int) ((Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite)) / 5760L)))), ((int) ((long) ((MutableInteger) Variables.property6.get(Variables.secondSprite)).Value)));
                  Variables.firstSprite = savedElementIndex;
                  Variables.fatherSprite = auxIndex;
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[87]--;
        if (GameManager.groupsLocked[87] < 0)
        {
          GameManager.groupsLocked[87] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[71]--;
    if (GameManager.groupsLocked[71] < 0)
    {
      GameManager.groupsLocked[71] = 0;
    }
  
  } // End of handleCollision_71_87_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_73_70_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[73];
    GameManager.groupsLocked[73]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[70];
        GameManager.groupsLocked[70]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // global_intVolatile[5] must be 0 for any hit to register. Both group-73
                  // handlers share this gate.
                  if ((((MutableInteger) Variables.property3.get(Variables.secondSprite)).Value > 0) && (Variables.global_intVolatile[5] == (0)))
                  {
                    /* get the directionality of the hit */
                    CustomEventHandler._calc_hit_dir__73(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.secondSprite), Indicators.getSpritePositionY(myManager, Variables.secondSprite), Indicators.getSpriteWidth(myManager, Variables.secondSprite), Indicators.getSpriteHeight(myManager, Variables.secondSprite));

                    // Captured before the write, so the change event names the sprite that owns
                    // the variable.
                    final int currentVariableId = Variables.secondSprite;
                    
                    auxIndex = (((MutableInteger)Variables.property2.get( Variables.secondSprite )).Value);
                    
                    // Adds 2880 to property2. The old value is kept in auxIndex so the event fires
                    // only on a real change; an int overflow wrap would still count as a change.
                    savedElementIndex = (((MutableInteger)Variables.property2.get( Variables.secondSprite )).Value)+(2880);
                    
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.secondSprite,ResourceManager.getMutableInteger().setValue( savedElementIndex )));
                    /* fire the variable changed event only if the value changed */
                    if(auxIndex != savedElementIndex)
                    {
                      // Variable id 11 is passed as it stands to the canvas change listener.
                      BasicCanvas.Canvas.variableChangedEvent( 11 , currentVariableId );
                    }
    
                    savedElementIndex = Variables.groupElementIndex;
                    // auxIndex is free for reuse as the loop index once the comparison above is
                    // done.
                    spriteCollection = ((SpriteCollection) Variables.property1.get(Variables.firstSprite));
                    spriteCollection.lockCompacting();
                    for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                    {
                      if (spriteCollection.isValid(auxIndex))
                      {
                        Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                        CustomEventHandler._on_hit__58(Variables.groupElementIndex, (2880), ((int) (long) ((MutableInteger) Variables.property4.get(Variables.firstSprite)).Value), ((int) (long) ((MutableInteger) Variables.property8.get(Variables.secondSprite)).Value));
                      }
                    }
                    spriteCollection.unlockCompacting();
                    Variables.groupElementIndex = savedElementIndex;
                    
                  }
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[70]--;
        if (GameManager.groupsLocked[70] < 0)
        {
          GameManager.groupsLocked[70] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[73]--;
    if (GameManager.groupsLocked[73] < 0)
    {
      GameManager.groupsLocked[73] = 0;
    }
  
  } // End of handleCollision_73_70_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_73_119_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[73];
    GameManager.groupsLocked[73]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[119];
        GameManager.groupsLocked[119]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // Unlike 73_70, this handler has no property condition on the group-119 sprite
                  // beyond the shared gate.
                  if ((Variables.global_intVolatile[5] == (0)))
                  {
                    /* get the directionality of the hit */
                    CustomEventHandler._calc_hit_dir__73(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.secondSprite), Indicators.getSpritePositionY(myManager, Variables.secondSprite), Indicators.getSpriteWidth(myManager, Variables.secondSprite), Indicators.getSpriteHeight(myManager, Variables.secondSprite));
                    savedElementIndex = Variables.groupElementIndex;
                    spriteCollection = ((SpriteCollection) Variables.property1.get(Variables.firstSprite));
                    spriteCollection.lockCompacting();
                    for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                    {
                      if (spriteCollection.isValid(auxIndex))
                      {
                        Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                        CustomEventHandler._on_hit__58(Variables.groupElementIndex, (2880), ((int) (long) ((MutableInteger) Variables.property4.get(Variables.firstSprite)).Value), ((int) (long) ((MutableInteger) Variables.property0.get(Variables.secondSprite)).Value));
                      }
                    }
                    spriteCollection.unlockCompacting();
                    Variables.groupElementIndex = savedElementIndex;
                    /* destroy the second sprite */
                    Actions.destroySpriteDrawing(myManager, Variables.secondSprite, true);
                  }
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[119]--;
        if (GameManager.groupsLocked[119] < 0)
        {
          GameManager.groupsLocked[119] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[73]--;
    if (GameManager.groupsLocked[73] < 0)
    {
      GameManager.groupsLocked[73] = 0;
    }
  
  } // End of handleCollision_73_119_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_74_61_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[74];
    GameManager.groupsLocked[74]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[61];
        GameManager.groupsLocked[61]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // Landing fires only on a start while the first sprite moves downward (positive
                  // Y velocity). Side or upward contacts are ignored.
                  if ((Indicators.getSpriteVelocityY(myManager, Variables.firstSprite) > 0))
                  {
                    CustomEventHandler._on_land__74(Variables.firstSprite, Indicators.getSpritePositionY(myManager, Variables.secondSprite));
                  }
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[61]--;
        if (GameManager.groupsLocked[61] < 0)
        {
          GameManager.groupsLocked[61] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[74]--;
    if (GameManager.groupsLocked[74] < 0)
    {
      GameManager.groupsLocked[74] = 0;
    }
  
  } // End of handleCollision_74_61_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_76_293_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[76];
    GameManager.groupsLocked[76]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[293];
        GameManager.groupsLocked[293]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // The u-turn fires once per start. The pair must report an end before it can
                  // turn again.
                  CustomEventHandler._u_turn__76(Variables.firstSprite);
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[293]--;
        if (GameManager.groupsLocked[293] < 0)
        {
          GameManager.groupsLocked[293] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[76]--;
    if (GameManager.groupsLocked[76] < 0)
    {
      GameManager.groupsLocked[76] = 0;
    }
  
  } // End of handleCollision_76_293_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_96_61_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[96];
    GameManager.groupsLocked[96]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[61];
        GameManager.groupsLocked[61]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // When the first collection is empty, retrieveFirstSprite returns -1 and each
                  // term falls back to 0. The last two clauses require the second sprite's top to
                  // lie strictly between the first sprite's top+7*2880 and its bottom+7*2880.
                  if (((((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : (long) ((MutableInteger) Variables.property24.get(((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite())).Value) == (2880)) && ((((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteVelocityY(myManager, ((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite())) >= 0) && ((((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + Indicators.getSpriteHeight(myManager, Variables.firstSprite)) + (7 * 2880L)) > Indicators.getSpritePositionY(myManager, Variables.secondSprite)) && ((Indicators.getSpritePositionY(myManager, Variables.firstSprite) + (7 * 2880L)) < Indicators.getSpritePositionY(myManager, Variables.secondSprite)))
                  {
                    // Teleporting needs at least one valid sprite in property3 of the target and
                    // property4 equal to 0. countValidSprites*2880 > 0 is true exactly when the
                    // count is positive, barring overflow.
                    if (((((SpriteCollection) Variables.property3.get(Variables.secondSprite)).countValidSprites()) * (2880) > 0) && (((MutableInteger) Variables.property4.get(Variables.secondSprite)).Value == (0)))
                    {
                      // Computed before teleporting, so the target sprite's own reaction runs
                      // first.
                      CustomEventHandler._on_teleportation__61(Variables.secondSprite);
                      /* teleport to the first sprite of the target collection */
                      CustomEventHandler._teleport_to__96(Variables.firstSprite, ((int) ((((((SpriteCollection) Variables.property3.get(Variables.secondSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpritePositionX(myManager, ((SpriteCollection) Variables.property3.get(Variables.secondSprite)).retrieveFirstSprite())) + (((2880L * (((SpriteCollection) Variables.property3.get(Variables.secondSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteWidth(myManager, ((SpriteCollection) Variables.property3.get(Variables.secondSprite)).retrieveFirstSprite())))) / 5760L))))), ((((SpriteCollection) Variables.property3.get(Variables.secondSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpritePositionY(myManager, ((SpriteCollection) Variables.property3.get(Variables.secondSprite)).retrieveFirstSprite()))));
                    }
                    else
                    {
                      // A landing, as opposed to a teleport, also records the second sprite in
                      // property1 and resets its property4 to 0.
                      savedElementIndex = Variables.groupElementIndex;
                      spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                      spriteCollection.lockCompacting();
                      for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                      {
                        if (spriteCollection.isValid(auxIndex))
                        {
                          Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                          /* land on top of the second sprite */
                          CustomEventHandler._on_landing__58(Variables.groupElementIndex, ((int) ((Indicators.getSpritePositionY(myManager, Variables.secondSprite) + 2880L))));
                        }
                      }
                      spriteCollection.unlockCompacting();
                      Variables.groupElementIndex = savedElementIndex;
                      CustomEventHandler._update_owner_pos__60(Variables.firstSprite);
                      /* add the second sprite to the collection, cloning it if locked */
                      spriteCollection = ((SpriteCollection) Variables.property1.get(Variables.firstSprite));
                      // A collection with LockDepth above zero is being walked somewhere. The
                      // write goes to a clone stored back in property1, so the walker keeps its
                      // unchanged copy.
                      if( spriteCollection.LockDepth > 0 )

                      {

                        // Replaces the stored reference without recycling the old collection,
                        // which is still owned by whoever holds the lock.
                        Variables.property1.put( Variables.firstSprite , spriteCollection.clone());
                        spriteCollection = (SpriteCollection)Variables.property1.get( Variables.firstSprite );

                      }

                      spriteCollection.addSprite(Variables.secondSprite);
                      ResourceManager.MutableIntegerPool.recycle((MutableInteger)
                      Variables.property4.put(Variables.secondSprite, ResourceManager.getMutableInteger().setValue((0))));
                    }
                  }
    
                  // End of state == START
                }
                else if (state == COLLISION_END)
                {
                  // An end is handled even if no start reaction ran, provided the first attached
                  // sprite has property24 equal to 2880.
                  if ((((((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : (long) ((MutableInteger) Variables.property24.get(((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite())).Value) == (2880))))
                  {
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)
                    Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((2880))));
                    /* remove the second sprite from the collection, cloning it if locked */
                    spriteCollection = ((SpriteCollection) Variables.property1.get(Variables.firstSprite));
                    if( spriteCollection.LockDepth > 0 )

                    {

                      Variables.property1.put( Variables.firstSprite , spriteCollection.clone());
                      spriteCollection = (SpriteCollection)Variables.property1.get( Variables.firstSprite );

                    }

                    spriteCollection.remove(Variables.secondSprite);
                    // Read back from property1, because it may now hold the clone made above.
                    if (((((SpriteCollection) Variables.property1.get(Variables.firstSprite)).countValidSprites()) * (2880)) == (0))
                    {
                      savedElementIndex = Variables.groupElementIndex;
                      spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                      spriteCollection.lockCompacting();
                      for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                      {
                        if (spriteCollection.isValid(auxIndex))
                        {
                          Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                          /* nothing left underneath - fall */
                          CustomEventHandler._fall__58(Variables.groupElementIndex);
                        }
                      }
                      spriteCollection.unlockCompacting();
                      Variables.groupElementIndex = savedElementIndex;
                    }
                  }
    
                // End of state == END
                }
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[61]--;
        if (GameManager.groupsLocked[61] < 0)
        {
          GameManager.groupsLocked[61] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[96]--;
    if (GameManager.groupsLocked[96] < 0)
    {
      GameManager.groupsLocked[96] = 0;
    }
  
  } // End of handleCollision_96_61_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_96_87_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[96];
    GameManager.groupsLocked[96]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[87];
        GameManager.groupsLocked[87]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // Pushback needs the first attached sprite to have property24 equal to 2880 and
                  // a horizontal velocity other than 0. An empty collection yields 0 for both, so
                  // there is no pushback.
                  if ((((((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : (long) ((MutableInteger) Variables.property24.get(((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite())).Value) == (2880)) && (((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteVelocityX(myManager, ((SpriteCollection) Variables.property4.get(Variables.firstSprite)).retrieveFirstSprite())) != (0)))
                  {
                    /* push away to the side of the second sprite it came from */
                    if ((Indicators.getSpritePositionX(myManager, Variables.firstSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite)) / 5760L) - (4 * 7200L) < Indicators.getSpritePositionX(myManager, Variables.secondSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.secondSprite)) / 5760L)))
                    {
                      // The first sprite's centre lies to the left of the second's, with a 4*7200
                      // bias, so it is placed left of the second sprite with a 4*7200 gap.
                      Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                      Actions.setPositionX(Variables.tempBasicSprite, ((int) ((((long) Indicators.getSpritePositionX(myManager, Variables.secondSprite) - Indicators.getSpriteWidth(myManager, Variables.firstSprite)) - (4 * 7200L)))));
                    }
                    else
                    {
                      // Otherwise it is placed right of the second sprite's far edge with the same
                      // gap.
                      Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                      Actions.setPositionX(Variables.tempBasicSprite, ((int) ((((long) Indicators.getSpritePositionX(myManager, Variables.secondSprite) + Indicators.getSpriteWidth(myManager, Variables.secondSprite)) + (4 * 7200L)))));
                    }
                    /* stop the horizontal movement */
                    savedElementIndex = Variables.groupElementIndex;
                    spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                    spriteCollection.lockCompacting();
                    for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                    {
                      if (spriteCollection.isValid(auxIndex))
                      {
                        Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                        Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                        // Velocity and acceleration are both zeroed so the push is not undone on
                        // the next frame.
                        Actions.setVelocityX(Variables.tempBasicSprite, 0);
                        Actions.setAccelerationX(Variables.tempBasicSprite, 0);
                      }
                    }
                    spriteCollection.unlockCompacting();
                    Variables.groupElementIndex = savedElementIndex;
                    /* revert to idle state */
                    savedElementIndex = Variables.groupElementIndex;
                    spriteCollection = ((SpriteCollection) Variables.property4.get(Variables.firstSprite));
                    spriteCollection.lockCompacting();
                    for (auxIndex = 0; auxIndex < spriteCollection.getLength(); auxIndex++)
                    {
                      if (spriteCollection.isValid(auxIndex))
                      {
                        Variables.groupElementIndex = spriteCollection.getSprite(auxIndex);
                        CustomEventHandler._on_idle__58(Variables.groupElementIndex);
                      }
                    }
                    spriteCollection.unlockCompacting();
                    Variables.groupElementIndex = savedElementIndex;
                    // The owner position is updated after the attached sprites go idle, so it
                    // reflects the moved first sprite.
                    CustomEventHandler._update_owner_pos__60(Variables.firstSprite);
                  }
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[87]--;
        if (GameManager.groupsLocked[87] < 0)
        {
          GameManager.groupsLocked[87] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[96]--;
    if (GameManager.groupsLocked[96] < 0)
    {
      GameManager.groupsLocked[96] = 0;
    }
  
  } // End of handleCollision_96_87_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_138_40_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[138];
    GameManager.groupsLocked[138]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[40];
        GameManager.groupsLocked[40]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // The first sprite's drawing is destroyed before its property3 is read in the
                  // broadcast below, which relies on the sprite staying readable after
                  // destroySpriteDrawing.
                  Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                  /* add the first sprite's value to every element of group 120 */
                  bulletGroup = GameManager.groupsArray[120];
                  GameManager.groupsLocked[120]++;
                  for (tempIndex = 0; tempIndex < bulletGroup.Size; tempIndex++)
                  {
                    if (bulletGroup.Array[tempIndex] != -1 && !myManager.getSprite(bulletGroup.Array[tempIndex]).isFrozen())
                    {
                      /* memoize the value of the current element in parent group */
                      Variables.groupElementIndex = bulletGroup.Array[tempIndex];

                      final int currentVariableId = Variables.groupElementIndex;
                        
                      // Old value of property1 on the group-120 element, used to decide whether
                      // the change event fires.
                      savedElementIndex = (((MutableInteger)Variables.property1.get( Variables.groupElementIndex )).Value);
                        
                      auxIndex = (((MutableInteger)Variables.property1.get( Variables.groupElementIndex )).Value)+((int) ((long) ((MutableInteger) Variables.property3.get(Variables.firstSprite)).Value));
                        
                      ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex,ResourceManager.getMutableInteger().setValue( auxIndex )));
                      /* fire the variable changed event only if the value changed */
                      if(savedElementIndex != auxIndex)
                      {
                        // Variable id 28 is passed as it stands, for the group-120 element just
                        // changed.
                        BasicCanvas.Canvas.variableChangedEvent( 28 , currentVariableId );
                      }
                    }
                  }
                  GameManager.groupsLocked[120]--;
                  if (GameManager.groupsLocked[120] < 0)
                  {
                    GameManager.groupsLocked[120] = 0;
                  }
                  LevelInitData data = LevelInitData.Instance;
                  // Spawned only after group 120 is unlocked, and tempIndex is free again once
                  // that loop ends.
                  tempIndex = LevelInitData.createCanvasOnlySprite(109 , Indicators.getScreenPositionX(myManager) , Indicators.getScreenPositionY(myManager) , Integer.MAX_VALUE , false, true);
                  savedElementIndex = Variables.firstSprite;
                  auxIndex = Variables.fatherSprite;
                  Variables.fatherSprite = Variables.firstSprite;
                  Variables.firstSprite = tempIndex;
                  LevelInitData.onNewSprite(tempIndex);
                  // Here y is the father's top edge, not its centre, and the last argument is
                  // -2880.
                  CustomEventHandler._init__109(Variables.firstSprite, ((int) (((long) Indicators.genRandomPrecision(0, 72000L, 100800L)) + Indicators.getRandomSlotRounded(0))), (5760L), ((int) ((Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.fatherSprite)) / 5760L)))), (Indicators.getSpritePositionY(myManager, Variables.fatherSprite)), (-2880L));
                  Variables.firstSprite = savedElementIndex;
                  Variables.fatherSprite = auxIndex;
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[40]--;
        if (GameManager.groupsLocked[40] < 0)
        {
          GameManager.groupsLocked[40] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[138]--;
    if (GameManager.groupsLocked[138] < 0)
    {
      GameManager.groupsLocked[138] = 0;
    }
  
  } // End of handleCollision_138_40_boundingbox_boundingbox
  
  /**
   * Handle collisions for group pair.
   */
  public final static void handleCollision_232_71_boundingbox_boundingbox()
  {
    BasicCanvas myCanvas = BasicCanvas.Canvas;
    GameManager myManager = myCanvas.Manager;
  
  
    // Get the two groups whose objects need to be tested
    firstGroup = GameManager.groupsArray[232];
    GameManager.groupsLocked[232]++;
    for (firstIndex =
      0;
      firstIndex < firstGroup.Size;
      firstIndex++)
    {
      // If this non-null and active
      if (
        firstGroup.Array[firstIndex] != -1 &&
        !GameManager.myNewlyAddedInstance.containsKey(firstGroup.Array[firstIndex]) &&
        !myManager.getSprite(firstGroup.Array[firstIndex]).isFrozen())
      {
        // Memoize the first sprite
        Variables.firstSprite =
        firstGroup.Array[firstIndex];

           
        secondGroup = GameManager.groupsArray[71];
        GameManager.groupsLocked[71]++;
        for (secondIndex =
          0;
          secondIndex < secondGroup.Size;
          secondIndex++)
        {
              
          // If this non-null and active
          if (secondGroup.Array[secondIndex] != -1 &&
              !GameManager.myNewlyAddedInstance.containsKey(secondGroup.Array[secondIndex]) &&
              !myManager.getSprite(secondGroup.Array[secondIndex]).isFrozen())
          {
        
            // Memoize the second sprite
            Variables.secondSprite =
            secondGroup.Array[
              secondIndex];
      
            if (Variables.secondSprite !=
              Variables.firstSprite)
            {
    
              if (!(myManager.myFlushingDestroyedEventQueue &&
                myManager.getSprite(Variables.secondSprite).IsDying &&
                myManager.getSprite(Variables.firstSprite).IsDying))
              {
      
                // Get the collision state of the pair
                Integer state =
                  getCollisionState(
                    myManager,
                    Variables.firstSprite,
                    Variables.secondSprite,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    PhysicalSprite.CollisionResolution.BOUNDING_BOX,
                    0,
                    0);
              
                if (state == COLLISION_START)
                {
                  // Both drawings are destroyed. The replacement below still reads the father's
                  // position and size, so the sprite must stay readable after destruction.
                  Actions.destroySpriteDrawing(myManager, Variables.secondSprite, true);
                  Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                  /* spawn a replacement sprite centered on the first sprite */
                  LevelInitData data = LevelInitData.Instance;
                  // An animatable sprite of type 124 is created with its default animation from
                  // the resource mapping.
                  tempIndex = LevelInitData.createAnimatableSprite(124 , Indicators.getScreenPositionX(myManager) , Indicators.getScreenPositionY(myManager) , Integer.MAX_VALUE , false, ResourceManager.mySpriteToDefaultAnimationMapping[124] ,true);
                  savedElementIndex = Variables.firstSprite;
                  auxIndex = Variables.fatherSprite;
                  Variables.fatherSprite = Variables.firstSprite;
                  Variables.firstSprite = tempIndex;
                  LevelInitData.onNewSprite(tempIndex);
                  Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                  // Centres the new sprite on the father: father centre minus half the new width.
                  // For example, x=100, father width 40 and new width 10 gives 115.
                  Actions.setPosition(Variables.tempBasicSprite, ((int) (Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteWidth(myManager, Variables.fatherSprite)) / 5760L) - ((2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite)) / 5760L))), ((int) (Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + ((2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite)) / 5760L) - ((2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite)) / 5760L))));
                  Variables.firstSprite = savedElementIndex;
                  Variables.fatherSprite = auxIndex;
                } // End of state == START
              } // End of check for disposed
  
            } // End of check for same sprite
          } // End of inactive subject
  
        } // End of second loop
        GameManager.groupsLocked[71]--;
        if (GameManager.groupsLocked[71] < 0)
        {
          GameManager.groupsLocked[71] = 0;
        }
  
      } // End of inactive object
    } // End of first loop
    GameManager.groupsLocked[232]--;
    if (GameManager.groupsLocked[232] < 0)
    {
      GameManager.groupsLocked[232] = 0;
    }
  
  } // End of handleCollision_232_71_boundingbox_boundingbox
  
  /**
   * Cleans the cache if needed, by removing all the elements
   * that were removed between the last update() and the new
   * update().
   */
  public final static void cleanCache()
  {
    // ItemCount is the number of live entries. Size also counts emptied slots, which is why -1
    // entries are skipped in the loop.
    if (myEntriesToRemove.ItemCount != 0)
    {
      for (int i = 0; i < myEntriesToRemove.Size; i++)
      {
        if (myEntriesToRemove.Array[i] != -1)
        {          
          // remove returns null for a hash already gone, for instance one marked twice. That null
          // is passed to recycle.
          ResourceManager.MutableIntegerPool.recycle( 
            (MutableInteger)myCollisions.remove(myEntriesToRemove.Array[i]));
          
          ResourceManager.MutableIntegerPool.recycle(
            (MutableInteger)myCollisionsLastTime.remove(myEntriesToRemove.Array[i]));
        }
      }
      myEntriesToRemove.removeAllElements();
    }
  }
  
  /**
   * Removes all the collisions for the sprite passed
   * to this function.
   * @param spriteId is the id of the sprite that was removed from
   * the game.
   */
  public void removeSprite(int spriteId)
  {
    // Only marks entries for removal. Deleting from myCollisions here could break an enumeration
    // in progress, so cleanCache does it at the next update.
    IntHashtable.IntHashtableEnumerator e =
      myCollisions.keys();
    while (e.hasMoreElements())
    {
      int hash = e.nextElementInt();
      // The ids are read from the stored packed value, not from the key, because the key hashes
      // hitbox ids.
      if (getFirstSpriteFromHashValue((int) ((MutableInteger) myCollisions.get(hash)).Value) == spriteId ||
        getSecondSpriteFromHashValue((int) ((MutableInteger) myCollisions.get(hash)).Value) == spriteId)
      {
        // Mark the element for removal
        myEntriesToRemove.addElement(hash);
      }
    }
  }
  
  /**
   * Sets the hash value.
   */
  private static int setHashValue(int firstSprite, int secondSprite, int state)
  {
    // min and max are sorted so the value does not depend on argument order. Each id keeps only 14
    // bits, so ids of 16384 or more share a value with smaller ids.
    int maxId = Math.max(firstSprite, secondSprite);
    int minId = Math.min(firstSprite, secondSprite);
    // Layout: bits 0 to 2 hold the state, bits 3 to 16 the smaller id, and bits 17 to 30 the
    // larger id. For example, (5, 2, state 2) gives 2 | 2<<3 | 5<<17 = 655378.
    return (state & 0x07) | ((minId & 0x3FFF) << 3) | ((maxId & 0x3FFF) << 17);
  }
  
  /**
   * Returns the state from the hash value.
   */
  private static Integer getStateFromHashValue(int hash)
  {
    // Only states 1 to 5 are ever stored. Anything else means a key was read as a value, or the
    // packing was corrupted.
    switch(hash & 0x07)
    {
      case 1:
        return NO_COLLISION;
        
      case 2:
        return COLLISION_START;
        
      case 3:
        return COLLISION_END;
        
      case 4:
        return COLLISION_OCCURING;
        
      case 5:
        return COLLISION_OCCURING_IGNORE;
        
      default:
        throw new RuntimeException("Unknown state");
    }
  }

  /**
   * Returns the first sprite from the hash value.
   */
  private static int getFirstSpriteFromHashValue(int hash)
  {
    // Returns the larger id stored by setHashValue, not necessarily the sprite passed first.
    return ((hash >> 17 ) & 0x3FFF);
  }

  /**
   * Returns the second sprite from the hash value.
   */
  private static int getSecondSpriteFromHashValue(int hash)
  {
    // Returns the smaller id stored by setHashValue.
    return ((hash >> 3 ) & 0x3FFF);
  }
  
  /**
   * Return a unique hash for two sprites.
   */
  private static int hashCollision(int id1, int id2, boolean pixel)
  {
    // Order-independent, so (a,b) and (b,a) share one table entry. Ids keep 15 bits, and bit 0
    // separates pixel-level entries from hitbox entries.
    int maxId = Math.max(id1, id2);
    int minId = Math.min(id1, id2);
    // For example, ids 3 and 7, not pixel level, give 3<<1 | 7<<16 = 458758.
    return (pixel ? 1 : 0) | ((minId & 0x7FFF) << 1) | ((maxId & 0x7FFF) << 16);
  }
  
  /**
   * Assign to the array the pair of sprites from the hash value.
   */
  private static void getSpritePair(
    int hash, BasicSprite[] array, GameManager gameManager)
  {
    int maxId = getFirstSpriteFromHashValue(hash);
    int minId = getSecondSpriteFromHashValue(hash);
    // array[0] is the larger id and array[1] the smaller. Either slot is null if the manager no
    // longer has that sprite, which the frozen check in update allows for.
    array[0] = gameManager.getSprite(maxId);
    array[1] = gameManager.getSprite(minId);
  }
 
  /**
   * Returns the state of the collision between the sprites.
   */
  private static Integer getCollisionState(GameManager myManager,
                                           int firstId,
                                           int secondId,
                                           PhysicalSprite.CollisionResolution firstHitbox,
                                           PhysicalSprite.CollisionResolution secondHitbox,
                                           int firstHitboxId,
                                           int secondHitboxId)
  {
    // Get the two sprites
    BasicSprite firstSprite = myManager.getSprite(firstId);
    // Pixel-level, transformed, plain-box and ANY_HITBOX are handled in that order of priority. A
    // pixel-level first hitbox wins even if the sprite is rotated.
    BasicSprite secondSprite = myManager.getSprite(secondId);
  
    // Check if the first sprite uses pixel level collision
    boolean pixelPerfect =
      firstHitbox == PhysicalSprite.CollisionResolution.PIXEL_LEVEL;
  
    // Variable used to hold transformation value of the sprite
    boolean transformed =
      firstSprite.myPhysicalSprite.getTransformation() != 0;
  
    // Check if none of the objects is using ANY_HITBOX
    boolean noHitboxNeeded =
      firstHitbox != PhysicalSprite.CollisionResolution.ANY_HITBOX &&
      secondHitbox != PhysicalSprite.CollisionResolution.ANY_HITBOX;
      
    // This only becomes true in the ANY_HITBOX branch, so the other branches run the loop body
    // once.
    boolean groupsAreHitboxChecked = false;
    OrientedBox firstSpriteOB = null;
    OrientedBox secondSpriteOB = null;
    PhysicalSprite.CollisionResult currentCollision = null;
    PhysicalSprite.SubCollisionIterator subSpritesCollisions = null;
    
    // Initialize the result to no collision
    Integer spriteCollisionNewState = NO_COLLISION;
      
    // Each pass handles one hitbox pair. The merged result reports the strongest state across all
    // sub-collisions of the two sprites.
    do
    {  
      // Find the IDs used to check hitbox
      int firstHitboxIdToUse = 0;
      int secondHitboxIdToUse = 0;
      int hash = 0;
      if (pixelPerfect)
      {
        firstHitboxIdToUse = firstId;
        secondHitboxIdToUse = secondId;
        hash = hashCollision(firstId, secondId, true);
      }
      else if (transformed)
      {
        firstHitboxIdToUse = firstId;
        secondHitboxIdToUse = secondId;
        // In both the transformed and the plain-box paths, the key uses hitbox ids while the
        // stored value uses sprite ids.
        hash =
          hashCollision(
            firstSprite.myPhysicalSprite.getHitboxId(firstHitbox, firstHitboxId),
            secondSprite.myPhysicalSprite.getHitboxId(secondHitbox, secondHitboxId),
            false);
      }
      else if (noHitboxNeeded)
      {
        firstHitboxIdToUse = firstId;
        secondHitboxIdToUse = secondId;
        hash =
          hashCollision(
            firstSprite.myPhysicalSprite.getHitboxId(firstHitbox, firstHitboxId),
            secondSprite.myPhysicalSprite.getHitboxId(secondHitbox, secondHitboxId),
            false);
        
        // Get the boxes used for the overlap test
        if (firstHitbox == PhysicalSprite.CollisionResolution.BOUNDING_BOX)
        {
          // The sprite's own box is used for BOUNDING_BOX. Other kinds fill the shared scratch
          // boxes.
          firstSpriteOB = firstSprite.myPhysicalSprite.getOBB();
        }
        else
        {
          firstSpriteOB = firstSprite.myPhysicalSprite.getHitbox(myFirstSpriteOB, firstHitboxId);
        }
        if (secondHitbox == PhysicalSprite.CollisionResolution.BOUNDING_BOX)
        {
          secondSpriteOB = secondSprite.myPhysicalSprite.getOBB();
        }
        else
        {
          secondSpriteOB = secondSprite.myPhysicalSprite.getHitbox(mySecondSpriteOB, secondHitboxId);
        }
      }
      else
      {
        // Get sub-collisions - if needed
        if (subSpritesCollisions == null)
        {
          // Created once on the first pass and then advanced on later passes. When either sprite
          // has no box, it yields nothing and the pair does not collide.
          subSpritesCollisions =
            firstSprite.myPhysicalSprite.getCollisionsWith(
              secondSprite.myPhysicalSprite,
              firstHitbox,
              secondHitbox,
              firstHitboxId,
              secondHitboxId);
        }
        if (!subSpritesCollisions.hasNext())
        {
          break;
        }
        PhysicalSprite.CollisionResult subSpritesCollisionsResult =
          (PhysicalSprite.CollisionResult)subSpritesCollisions.next();
          
        // Remember the sub collision currently checked
        currentCollision =
          subSpritesCollisionsResult;
        
        firstHitboxIdToUse = subSpritesCollisionsResult.selfHitboxId;
        secondHitboxIdToUse = subSpritesCollisionsResult.otherHitboxId;
        hash =
          hashCollision(
            subSpritesCollisionsResult.selfHitboxId,
            subSpritesCollisionsResult.otherHitboxId,
            false);            
      
        // Assign if there is another collision to check
        groupsAreHitboxChecked =
          subSpritesCollisions.hasNext();
      }
        
      // Variable used to hold the result of the cached collision in the current frame
      Integer collisionResultFromCache =
        getCollisionResultFromCache(
          hash,
          firstSprite,
          secondSprite,
          firstHitboxIdToUse,
          secondHitboxIdToUse);
  
      // A pair already tested this frame, for example by an earlier handler, is not tested again.
      // Its state for this frame is reused, so it does not advance twice.
      if (collisionResultFromCache != null)
      {
        // Since it exists already, merge the cached state
        spriteCollisionNewState =
          mergeTwoCollisionStates(
            spriteCollisionNewState, collisionResultFromCache);
      }
      else
      {       
        // Fetch the current state of this collision, if any
        MutableInteger currentValue =
          (MutableInteger)myCollisions.get(hash);
  
        // This variable holds the stored state for these two objects
        Integer state;
  
        // Get the existing collision state, or NO_COLLISION
        if (currentValue != null)
        {
          // No entry means the pair was not touching last frame, and the state defaults to
          // NO_COLLISION.
          state = getStateFromHashValue((int) currentValue.Value);
        }
        else
        {
          state = NO_COLLISION;
        }
        Integer newState;
        // A dying sprite is treated as not colliding, so an ongoing contact reports an end once
        // and then no collision.
        if (!firstSprite.IsDying && !secondSprite.IsDying)
        {
          // Objects are alive.
          
          boolean collision;
          if (pixelPerfect)
          {
            // Use pixel perfect detection
            collision =
              firstSprite.myPhysicalSprite.pixelLevelCollidesWith(
               secondSprite.myPhysicalSprite);
          }
          else
          {
            // Check if both sprites are visible
            if (firstSprite.myPhysicalSprite.isVisible() &&
                secondSprite.myPhysicalSprite.isVisible())
            {      
              if (transformed)
              {
                // Special case for transformed (rotated) sprites
                collision =
                  firstSprite.myPhysicalSprite.transformedCollidesWith(
                    secondSprite.myPhysicalSprite);
              }
              else if (noHitboxNeeded)
              {
                // Detection using OrientedBox overlapping
                collision =
                  firstSpriteOB.collidesWith(secondSpriteOB);
              }
              else
              {
                // Use the result of the current sub collision
                collision = currentCollision.doesCollide();
              }
            }
            else
            {
              // Not visible means no collision can take place
              collision = false;
            }
          }
          // Compute the next collision state
          newState =
            nextCollisionState(state, collision);
            
          // Intercept END
          if ((state == COLLISION_OCCURING || 
              state == COLLISION_OCCURING_IGNORE) && 
              newState == COLLISION_END)
          {
            // The collision ended, drop its last time entry
            ResourceManager.MutableIntegerPool.recycle(
              (MutableInteger)myCollisionsLastTime.remove(hash));
          }
        }
        else
        {
          // Object is dead, the collision ends
          newState =
            nextCollisionState(state, false);
        } 
    
        // Merge into the result
        spriteCollisionNewState =
        mergeTwoCollisionStates(spriteCollisionNewState,
          newState);
    
        // Update the updates table
        ResourceManager.MutableIntegerPool.recycle(
          (MutableInteger)myCollisionsUpdated.put(hash,
            ResourceManager.getMutableInteger().setValue(setHashValue(firstId,
              secondId,
              newState.intValue()))));
      } // end of collision has value
    }
    // The loop repeats only while the ANY_HITBOX sub-collision iterator has more results.
    while (
      groupsAreHitboxChecked);
  
    // Return to the caller the event, if any, that this collision
    // represent
    return spriteCollisionNewState;
  }
  
  /**
   * Returns the collision state already computed in this frame,
   * or null if there is none.
   */
  private static Integer getCollisionResultFromCache(
    int hash,
    BasicSprite firstSprite,
    BasicSprite secondSprite,
    int firstHitboxIdToUse,
    int secondHitboxIdToUse)
  {
    // Variable used to hold the result of the cached collision in the current frame
    Integer collisionResultFromCache;
      
    // Check if the collision was already updated in this frame
    MutableInteger collisionStateAndSpritesAndTimeHashValue =
      (MutableInteger)myCollisionsUpdated.get(hash);
      
    // Present means the hash was already written this frame. If both sprites are alive, that state
    // is final for the frame.
    if (collisionStateAndSpritesAndTimeHashValue != null)
    {
      // Objects are alive.
      if (!firstSprite.IsDying && !secondSprite.IsDying)
      {
        // Extract the collision state from the hash value
        collisionResultFromCache =
          getStateFromHashValue((int) collisionStateAndSpritesAndTimeHashValue.Value);
      }
      else
      {
        // Get current state from the cache
        MutableInteger currentValue =
          (MutableInteger)myCollisions.get(hash);
          
        // Initialize the state
        collisionResultFromCache = NO_COLLISION;
          
        // Update the state variables
        if (currentValue != null)
        {
          // With a dying sprite, the state is advanced from last frame's value as a non-collision.
          // It is stored again only if it changed, with this call's hitbox ids as the sprite ids.
          collisionResultFromCache =
            getStateFromHashValue((int) currentValue.Value);
        }
          
        // Compute the next collision state
        Integer newState =
          nextCollisionState(collisionResultFromCache, false);
        
        if (newState != collisionResultFromCache)
        {
          // Store 
          ResourceManager.MutableIntegerPool.recycle(
            (MutableInteger)myCollisionsUpdated.put(hash,
              ResourceManager.getMutableInteger().setValue(setHashValue(firstHitboxIdToUse,
                secondHitboxIdToUse,
                newState.intValue()))));
        }
      }
    }
    else
    {
      // Set to default value since no collision result is cached
      collisionResultFromCache = null;
    }
    
    return collisionResultFromCache;
  }
  
  /**
   * Merges two collision states, by priority: occurring, occurring
   * ignored, start, end, and finally no collision.
   */  
  private static Integer mergeTwoCollisionStates(
    Integer firstCollisionState,
    Integer secondCollisionState)
  {
    // Priority runs from occurring, to occurring-ignore, to start, to end, to none. If any
    // sub-hitbox is still touching, the whole pair counts as occurring, not as ending.
    return
      firstCollisionState == COLLISION_OCCURING ||
      secondCollisionState == COLLISION_OCCURING ?
      COLLISION_OCCURING :
      firstCollisionState == COLLISION_OCCURING_IGNORE ||
      secondCollisionState == COLLISION_OCCURING_IGNORE ?
      COLLISION_OCCURING_IGNORE :
      firstCollisionState == COLLISION_START ||
      secondCollisionState == COLLISION_START ?
      COLLISION_START :
      firstCollisionState == COLLISION_END ||
      secondCollisionState == COLLISION_END ?
      COLLISION_END :
      NO_COLLISION;
  }
  
  /**
   * Returns this class instance.
   * @return the instance held by this class.
   */
  public static CollisionEventHandler getInstance()
  {
    return myInstance;
  }

  /**
   * Clears the state of the class.
   */
  public final static void clearState()
  {
    // Each table is checked for null because this can be called before any instance has created
    // the tables.
    if (myCollisions != null)
    {
      // Get all the objects for some recycling
      Enumeration e = myCollisions.elements();
      while (e.hasMoreElements())
      {
        ResourceManager.MutableIntegerPool.recycle(
          (MutableInteger)e.nextElement());
      }            
      // Clearing after recycling leaves the table empty without sharing pooled values. Pending
      // removals are also discarded below.
      myCollisions.clear();
    }
    if (myCollisionsLastTime != null)
    {
      Enumeration e = myCollisionsLastTime.elements();
      while (e.hasMoreElements())
      {
        ResourceManager.MutableIntegerPool.recycle(
          (MutableInteger)e.nextElement());
      }            
      myCollisionsLastTime.clear();
    }
    if (myCollisionsUpdated != null)
    {
      Enumeration e = myCollisionsUpdated.elements();
      while (e.hasMoreElements())
      {
        ResourceManager.MutableIntegerPool.recycle(
          (MutableInteger)e.nextElement());
      }            
      myCollisionsUpdated.clear();
    }
    if (myEntriesToRemove != null)
    {
      myEntriesToRemove.removeAllElements();
    }
  }
  
  /**
   * Returns the next state of a collision state,
   * given the actual state.
   * @param currentState is the current state.
   * @param collision indicates if the sprites are colliding.
   */
  private static Integer nextCollisionState(
    Integer currentState, boolean collision)
  {
    // Transitions: none or end becomes start on contact, otherwise none. Start, occurring or
    // occurring-ignore becomes occurring on contact, otherwise end. So a start lasts a single
    // frame.
    if (currentState == NO_COLLISION ||
        currentState == COLLISION_END)
    {
      return collision ? COLLISION_START : NO_COLLISION;
    }
    else if (currentState == COLLISION_START ||
             currentState == COLLISION_OCCURING ||
             currentState == COLLISION_OCCURING_IGNORE)
    {
      return collision ? COLLISION_OCCURING : COLLISION_END;
    }
    else
    {
      // Reached only for an Integer that is not one of the five shared constants, for instance an
      // equal value made with new Integer.
      throw new RuntimeException("Unknown state");
    }
  }
}
