/*
 * Collects (sprite, animation id) events and later dispatches them as one batch to a fixed table
 * of reactions keyed on the sprite's group membership and the animation id. enqueueEvent turns the
 * sprite into its manager index and appends the index and the animation id, so the queue is a flat
 * run of int pairs. update walks those pairs, looks each sprite up again by index, and tests every
 * group/animation rule in source order, so a sprite in several groups can trigger several blocks
 * for one event. Shared context lives in Variables: firstSprite, fatherSprite and
 * groupElementIndex are set before Actions, Indicators and CustomEventHandler calls, and blocks
 * that retarget them save and restore them around the work.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * Singleton: the constructor is private, so the only instance is Instance. The IUpdatable frozen
 * state is fixed at not frozen.
 */
public class AnimationEndedEventHandler implements IUpdatable
{
  public static final AnimationEndedEventHandler Instance = new AnimationEndedEventHandler();
  
  /**
   * Two ints per event: element i is the sprite's manager index and element i+1 is the animation
   * id. enqueueEvent fills it and update reads and then empties it.
   */
  private IntVector mDispatchQueue = new IntVector();
  
  private AnimationEndedEventHandler()
  {
    ;
  }
  
  /**
   * Stores the index from getSpriteIndex rather than the sprite reference, and update resolves it
   * again with getSprite. The two addElement calls must stay together and in this order, because
   * update reads the pair positionally and steps by 2.
   */
  public void enqueueEvent(final BasicSprite sprite, final int animation)
  {
    final GameManager myManager = BasicCanvas.Canvas.Manager;
    mDispatchQueue.addElement(myManager.getSpriteIndex(sprite));
    mDispatchQueue.addElement(animation);
  }

  /**
   * Returns the constant false, so this handler never reports itself as frozen.
   */
  @Override
  public boolean isFrozen()
  {
    return false;
  }

  /**
   * Intentionally ignores the request; freezing has no effect on dispatch.
   */
  @Override
  public void setFrozen(final boolean freeze)
  { ; }

  @Override
  public void update(long timeElapsed)
  {
      // Dispatches every queued pair against all rules below, then clears the queue. Each rule is
      // an isInGroup check plus an animation-id match, evaluated independently of the others.
      final BasicCanvas myCanvas                = BasicCanvas.Canvas;
      final GameManager myManager               = myCanvas.Manager;
      
      // Array and count are captured once, so the loop visits only the entries that were counted
      // when update started.
      final int[] dispatchQueueElements        = mDispatchQueue.Array;
      final int dispatchQueueSize              = mDispatchQueue.ItemCount;
      
      // The queue holds pairs of (sprite index, ended animation id)
      for(int i = 0; i < dispatchQueueSize; i += 2)
      {
        // Both globals start as the ended sprite's index. Blocks use firstSprite for the ended
        // sprite, while group loops overwrite groupElementIndex with each member they visit.
        Variables.groupElementIndex             = dispatchQueueElements[i];
        Variables.firstSprite                   = Variables.groupElementIndex;
        
        final int animation                     = dispatchQueueElements[i + 1];
        
        // Resolved once per pair; every isInGroup test for this event uses this reference, even
        // after an earlier block has called destroySpriteDrawing on it.
        final BasicSprite currentSpriteInList   = myManager.getSprite(Variables.firstSprite);
            
            // Group 69 with animation 3: sets property0 of every valid sprite in the ended
            // sprite's property7 collection to 0.
            boolean flag0 = false;
            if(currentSpriteInList.isInGroup((short)69) 
                           && animation == 3) flag0 = true;
        
        if(flag0)
        {
          // Saved because the loop below writes each member into groupElementIndex; it is put back
          // after the loop.
          final int father = Variables.groupElementIndex;
          // property7 of the ended sprite holds the SpriteCollection whose members are updated.
          final SpriteCollection pGroup8 = (SpriteCollection)Variables.property7.get(
              Variables.firstSprite);
        
          // lockCompacting and unlockCompacting bracket the walk over positions 0..getLength()-1,
          // and positions failing isValid are skipped.
          pGroup8.lockCompacting();
          for(int j = 0; j < pGroup8.getLength(); ++j)
          {
            if(!pGroup8.isValid(j)) continue;
            
            Variables.groupElementIndex = pGroup8.getSprite(j);
            // The old value is copied into an int before the put, because put hands back the
            // previous MutableInteger and it is recycled into the pool on the same line.
            final int tResult = (((MutableInteger)Variables.property0.get(Variables.groupElementIndex))).Value;
            final int newResult = 0;
            // Pool swap: a fresh MutableInteger from getMutableInteger replaces the stored one,
            // and the displaced object goes back to MutableIntegerPool.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newResult)));
            // Change event 43 fires only when the value actually differs; a member already holding
            // 0 produces no event.
            if(tResult !=  newResult)
              BasicCanvas.Canvas.variableChangedEvent(43, Variables.groupElementIndex);
          }
          pGroup8.unlockCompacting();
          Variables.groupElementIndex = father;
        }
            // Group 69 with animation 32: same member update as above but with the value 11520.
            boolean flag1 = false;
            if(currentSpriteInList.isInGroup((short)69) 
                           && animation == 32) flag1 = true;
        
        if(flag1)
        {
          final int father = Variables.groupElementIndex;
          final SpriteCollection pGroup8 = (SpriteCollection)Variables.property7.get(
              Variables.firstSprite);
        
          pGroup8.lockCompacting();
          for(int j = 0; j < pGroup8.getLength(); ++j)
          {
            if(!pGroup8.isValid(j)) continue;
            
            Variables.groupElementIndex = pGroup8.getSprite(j);
            final int tResult = (((MutableInteger)Variables.property0.get(Variables.groupElementIndex))).Value;
            final int newResult = 11520;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newResult)));
            if(tResult !=  newResult)
              BasicCanvas.Canvas.variableChangedEvent(43, Variables.groupElementIndex);
          }
          pGroup8.unlockCompacting();
          Variables.groupElementIndex = father;
        }
        
        // flag1 is reused by the next blocks, so the else branch resets it and a true left over
        // from an earlier test cannot run this block.
        if(currentSpriteInList.isInGroup((short)69) 
                           && animation == 34) flag1 = true;
        else
          flag1 = false;
        
        if(flag1)
        {
          final int father = Variables.groupElementIndex;
          final SpriteCollection pGroup8 = (SpriteCollection)Variables.property7.get(
              Variables.firstSprite);
        
          pGroup8.lockCompacting();
          for(int j = 0; j < pGroup8.getLength(); ++j)
          {
            if(!pGroup8.isValid(j)) continue;
            
            Variables.groupElementIndex = pGroup8.getSprite(j);
            final int tResult = (((MutableInteger)Variables.property0.get(Variables.groupElementIndex))).Value;
            // Group 69 with animation 34 writes 20160. Together the four blocks map animations 3,
            // 32, 34 and 35 to 0, 11520, 20160 and 28800.
            final int newResult = 20160;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newResult)));
            if(tResult !=  newResult)
              BasicCanvas.Canvas.variableChangedEvent(43, Variables.groupElementIndex);
          }
          pGroup8.unlockCompacting();
          Variables.groupElementIndex = father;
        }
        
        if(currentSpriteInList.isInGroup((short)69) 
                           && animation == 35) flag1 = true;
        else
          flag1 = false;
        
        if(flag1)
        {
          final int father = Variables.groupElementIndex;
          final SpriteCollection pGroup8 = (SpriteCollection)Variables.property7.get(
              Variables.firstSprite);
        
          pGroup8.lockCompacting();
          for(int j = 0; j < pGroup8.getLength(); ++j)
          {
            if(!pGroup8.isValid(j)) continue;
            
            Variables.groupElementIndex = pGroup8.getSprite(j);
            final int tResult = (((MutableInteger)Variables.property0.get(Variables.groupElementIndex))).Value;
            // Group 69 with animation 35 writes 28800 to each member, firing event 43 only for
            // members whose value changes.
            final int newResult = 28800;
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newResult)));
            if(tResult !=  newResult)
              BasicCanvas.Canvas.variableChangedEvent(43, Variables.groupElementIndex);
          }
          pGroup8.unlockCompacting();
          Variables.groupElementIndex = father;
        }
            boolean flag2 = false;
            // Group 72 with animation 37: calls destroySpriteDrawing on the ended sprite.
            if(currentSpriteInList.isInGroup((short)72) 
                           && animation == 37) flag2 = true;
        
        if(flag2)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
        
        // Group 78 with animation 2 steps property0 through a four-value cycle, picks a transform
        // for the new value, and restarts sequence 2.
        boolean flag3 = false;
        if(currentSpriteInList.isInGroup((short)78) 
                         && animation == 2) flag3 = true;
      
        if(flag3)
      {
          // Adds 2880 modulo 11520, so starting from 0 the value goes 0 → 2880 → 5760 → 8640 → 0.
          // The get inside setValue is evaluated before put replaces and recycles the old object.
          ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, 
                            ResourceManager.getMutableInteger().setValue(
                              (int)(((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value + 2880L) % 11520L))));
          // The four checks map 0, 2880, 5760 and 8640 to transforms 0, 5, 3 and 6. A stored value
          // that is not a multiple of 2880 matches none of them, so no transform is applied.
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 0L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 0, false);
        
      }
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 2880L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 5, false);
        
      }
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 5760L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 3, false);
        
      }
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 8640L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 6, false);
        
      }
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          // Restarts sequence 2 with setAnimationSequenceRunOnce; each time its end is queued
          // again, this block advances the cycle one more step.
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
          
      }
            // Group 78 with animation 17: identical cycle and transform mapping, but it restarts
            // sequence 17 instead of 2.
            boolean flag4 = false;
            if(currentSpriteInList.isInGroup((short)78) 
                           && animation == 17) flag4 = true;
        
        if(flag4)
      {
          ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, 
                            ResourceManager.getMutableInteger().setValue(
                              (int)(((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value + 2880L) % 11520L))));
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 0L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 0, false);
        
      }
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 2880L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 5, false);
        
      }
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 5760L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 3, false);
        
      }
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 8640L)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.transformSprite(Variables.tempBasicSprite, 6, false);
        
      }
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 17, true);
          
      }
            // Group 90 remaps sequences: ended 42 and 44 start 41, while ended 43 and 45 start 20.
            boolean flag5 = false;
            if(currentSpriteInList.isInGroup((short)90) 
                           && animation == 42) flag5 = true;
        
        if(flag5)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 41);
        
      }
            boolean flag6 = false;
            if(currentSpriteInList.isInGroup((short)90) 
                           && animation == 43) flag6 = true;
        
        if(flag6)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 20);
        
      }
            boolean flag7 = false;
            if(currentSpriteInList.isInGroup((short)90) 
                           && animation == 45) flag7 = true;
        
        if(flag7)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 20);
        
      }
            boolean flag8 = false;
            if(currentSpriteInList.isInGroup((short)90) 
                           && animation == 44) flag8 = true;
        
        if(flag8)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 41);
        
      }
            // Group 104 with animation 4 switches to sequence 46.
            boolean flag9 = false;
            if(currentSpriteInList.isInGroup((short)104) 
                           && animation == 4) flag9 = true;
        
        if(flag9)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 46);
        
      }
            // Group 105 with animation 2: notifies group 120, then calls destroySpriteDrawing on
            // the ended sprite.
            boolean flag10 = false;
            if(currentSpriteInList.isInGroup((short)105) 
                           && animation == 2) flag10 = true;
        
        if(flag10)
      {
          // Group-iteration pattern used several times below: groupsLocked[n] is raised while
          // groupsArray[n] is walked and lowered afterwards. The decrement is clamped so the
          // counter never drops below zero.
          final IntVector pGroup = GameManager.groupsArray[120];
          GameManager.groupsLocked[120]++;
          for(int j = 0; j < pGroup.Size; ++j)
          {
            // Slots holding -1 and sprites reporting isFrozen are skipped; only live, unfrozen
            // members get the call.
            if(pGroup.Array[j] == -1 ||
                myManager.getSprite(pGroup.Array[j]).isFrozen()) continue;
            Variables.groupElementIndex = pGroup.Array[j];
        
        // Each member receives the ended sprite's property0 value. firstSprite is unchanged by the
        // loop, so it still names the ended sprite here.
        CustomEventHandler._on_level_failed__120(Variables.groupElementIndex, (int)((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value));
        
      }
          GameManager.groupsLocked[120]--;
          if(GameManager.groupsLocked[120] < 0) GameManager.groupsLocked[120] = 0;
          // The call comes after the notifications, so group 120 members are handled while the
          // ended sprite's drawing still exists.
          Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag11 = false;
            if(currentSpriteInList.isInGroup((short)106) 
                           && animation == 2) flag11 = true;
        
        if(flag11)
      {
        // Group 106 with animation 2 only calls destroySpriteDrawing.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag12 = false;
            if(currentSpriteInList.isInGroup((short)118) 
                           && animation == 7) flag12 = true;
        
        if(flag12)
      {
          // The random draw uses genRandomPrecision with bounds 0 and 288000 plus
          // getRandomSlotRounded(0). A draw less than or equal to the sprite's property0 takes the
          // first branch, and ties go to it as well.
          final long tempLong = ((long)Indicators.genRandomPrecision(0, 288000L) + Indicators.getRandomSlotRounded(0));
          if(tempLong <= (((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value)
        {
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 47, true);
          // On the first branch, sequence 47 runs once and timed task 19 is scheduled for this
          // sprite with the argument 80.
          Actions.addTimedTask(19, Variables.firstSprite, Variables.tempBasicSprite, 80, false);
        
      }
        
        else
        {
        
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          // Otherwise sequence 48 runs once instead, with no timed task.
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 48, true);
        
        }
      }
            boolean flag13 = false;
            if(currentSpriteInList.isInGroup((short)118) 
                           && animation == 48) flag13 = true;
        
        if(flag13)
      {
        // Group 118 chain: 48 or 47 leads to 49, and 49 leads back to 7, so 7 → (47 or 48) → 49 →
        // 7 repeats with a fresh random draw each round.
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 49, true);
        
      }
            boolean flag14 = false;
            if(currentSpriteInList.isInGroup((short)118) 
                           && animation == 47) flag14 = true;
        
        if(flag14)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 49, true);
        
      }
            boolean flag15 = false;
            if(currentSpriteInList.isInGroup((short)118) 
                           && animation == 49) flag15 = true;
        
        if(flag15)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Ending sequence 49 restarts sequence 7, which closes the loop and triggers the random
        // branch again.
        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 7, true);
        
      }
            boolean flag16 = false;
            if(currentSpriteInList.isInGroup((short)119) 
                           && animation == 2) flag16 = true;
        
        if(flag16)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 119 with animation 2 switches to sequence 17.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 17);
        
      }
            boolean flag17 = false;
            if(currentSpriteInList.isInGroup((short)122) 
                           && animation == 2) flag17 = true;
        
        if(flag17)
      {
        // Groups 122, 123 and 124 each call destroySpriteDrawing when animation 2 is reported.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag18 = false;
            if(currentSpriteInList.isInGroup((short)123) 
                           && animation == 2) flag18 = true;
        
        if(flag18)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag19 = false;
            if(currentSpriteInList.isInGroup((short)124) 
                           && animation == 2) flag19 = true;
        
        if(flag19)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag20 = false;
            if(currentSpriteInList.isInGroup((short)125) 
                           && animation == 2) flag20 = true;
        
        if(flag20)
      {
          // Horizontal velocity sign comes from property0: exactly 2880 gives +288000 and any
          // other value gives -288000. Vertical velocity is 720000 in both cases.
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 2880L)
        {
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setVelocity(Variables.tempBasicSprite, 288000, 720000);
          
        }
        
        else
        {
        
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setVelocity(Variables.tempBasicSprite, -288000, 720000);
        
        }
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Vertical acceleration 4694400 is set after the velocity, then sequence 53 runs once; the
        // end of 53 is handled by the block just below.
        Actions.setAccelerationY(Variables.tempBasicSprite, 4694400);
        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 53, true);
        
      }
            boolean flag21 = false;
            if(currentSpriteInList.isInGroup((short)125) 
                           && animation == 53) flag21 = true;
        
        if(flag21)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 125 with animation 53 switches to sequence 46.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 46);
        
      }
            boolean flag22 = false;
            if(currentSpriteInList.isInGroup((short)126) 
                           && animation == 2) flag22 = true;
        
        if(flag22)
      {
          // Group 126 repeats group 125's rules exactly: the property0-based velocity, the
          // acceleration and sequence 53, then 46 once 53 ends.
          if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 2880L)
        {
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setVelocity(Variables.tempBasicSprite, 288000, 720000);
          
        }
        
        else
        {
        
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setVelocity(Variables.tempBasicSprite, -288000, 720000);
        
        }
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAccelerationY(Variables.tempBasicSprite, 4694400);
        Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 53, true);
        
      }
            boolean flag23 = false;
            if(currentSpriteInList.isInGroup((short)126) 
                           && animation == 53) flag23 = true;
        
        if(flag23)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 46);
        
      }
            boolean flag24 = false;
            if(currentSpriteInList.isInGroup((short)131) 
                           && animation == 2) flag24 = true;
        
        if(flag24)
      {
        // Groups 131 through 136 each call destroySpriteDrawing on animation 2.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag25 = false;
            if(currentSpriteInList.isInGroup((short)132) 
                           && animation == 2) flag25 = true;
        
        if(flag25)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag26 = false;
            if(currentSpriteInList.isInGroup((short)133) 
                           && animation == 2) flag26 = true;
        
        if(flag26)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag27 = false;
            if(currentSpriteInList.isInGroup((short)134) 
                           && animation == 2) flag27 = true;
        
        if(flag27)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag28 = false;
            if(currentSpriteInList.isInGroup((short)135) 
                           && animation == 2) flag28 = true;
        
        if(flag28)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag29 = false;
            if(currentSpriteInList.isInGroup((short)136) 
                           && animation == 2) flag29 = true;
        
        if(flag29)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag30 = false;
            if(currentSpriteInList.isInGroup((short)166) 
                           && animation == 4) flag30 = true;
        
        if(flag30)
      {
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          // Group 166 with animation 4 runs sequence 46 once and then passes the ended sprite's
          // index to _create_enemy__83. A later end of 46 calls destroySpriteDrawing in the next
          // block.
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 46, true);
          
          CustomEventHandler._create_enemy__83(Variables.firstSprite);
        
      }
            boolean flag31 = false;
            if(currentSpriteInList.isInGroup((short)166) 
                           && animation == 46) flag31 = true;
        
        if(flag31)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag32 = false;
            if(currentSpriteInList.isInGroup((short)196) 
                           && animation == 86) flag32 = true;
        
        if(flag32)
      {
          // A group 197 sprite is created at the screen position using sprite 197's default
          // animation mapping, then moved relative to the ended sprite below.
          final int id = LevelInitData.createAnimatableSprite(197, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[197], true);
          
          // firstSprite and fatherSprite are saved. The new sprite becomes firstSprite and the
          // ended one becomes fatherSprite, so onNewSprite and the positioning calls see that
          // context.
          int self = Variables.firstSprite;
          int father = Variables.fatherSprite;
          Variables.fatherSprite = Variables.firstSprite;
          Variables.firstSprite = id;
          
          LevelInitData.onNewSprite(id);
          
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          // Offset from the parent's position: a parent at (1000, 2000) puts the child at (124840,
          // 249680).
          Actions.setPosition(Variables.tempBasicSprite, 
            (int)(Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + 123840L), 
            (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + 247680L));
          // The child is added to the parent's property1 collection. If that collection is locked
          // (LockDepth > 0), a clone replaces it in property1 first and the child goes into the
          // clone, leaving the locked one untouched.
          SpriteCollection group = (SpriteCollection)Variables.property1.get(
              Variables.fatherSprite);
          if(group.LockDepth > 0) 
          {
            Variables.property1.put(Variables.fatherSprite, group.clone());
            group = (SpriteCollection)Variables.property1.get(
                Variables.fatherSprite);
          }
          group.addSprite(Variables.firstSprite);
                            // Restores the saved context so the remaining rules for this event
                            // still see the ended sprite as firstSprite.
                            Variables.firstSprite = self;
              Variables.fatherSprite = father;
          
      }
            boolean flag33 = false;
            if(currentSpriteInList.isInGroup((short)197) 
                           && animation == 2) flag33 = true;
        
        if(flag33)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 197 with animation 2 switches to sequence 17.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 17);
        
      }
            boolean flag34 = false;
            if(currentSpriteInList.isInGroup((short)202) 
                           && animation == 14) flag34 = true;
        
        if(flag34)
      {
          // Group 202 chain: 14 sets property0 to 2880 and runs 87; 87 runs 30 if property0 is
          // 2880, otherwise 14; 30 sets property0 to 0 and runs 87 again. The resulting order is
          // 14, 87, 30, 87, 14, and so on.
          ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, 
                            ResourceManager.getMutableInteger().setValue(2880)));
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 87, true);
          
      }
            boolean flag35 = false;
            if(currentSpriteInList.isInGroup((short)202) 
                           && animation == 87) flag35 = true;
        
        if(flag35)
      {
        // property0 is the only thing that tells the two passes through 87 apart: 2880 after 14,
        // and 0 after 30.
        if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 2880L)
        {
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 30, true);
          
        }
        
        else
        {
        
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 14, true);
        
        }
      }
            boolean flag36 = false;
            if(currentSpriteInList.isInGroup((short)202) 
                           && animation == 30) flag36 = true;
        
        if(flag36)
      {
          ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, 
                            ResourceManager.getMutableInteger().setValue(0)));
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 87, true);
          
      }
            boolean flag37 = false;
            if(currentSpriteInList.isInGroup((short)206) 
                           && animation == 14) flag37 = true;
        
        if(flag37)
      {
          // Group 206 follows the same alternating chain as group 202, with sequence 10 in place
          // of 30.
          ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, 
                            ResourceManager.getMutableInteger().setValue(2880)));
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 87, true);
          
      }
            boolean flag38 = false;
            if(currentSpriteInList.isInGroup((short)206) 
                           && animation == 87) flag38 = true;
        
        if(flag38)
      {
        if((((MutableInteger)Variables.property0.get(Variables.firstSprite))).Value == 2880L)
        {
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 10, true);
          
        }
        
        else
        {
        
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 14, true);
        
        }
      }
            boolean flag39 = false;
            if(currentSpriteInList.isInGroup((short)206) 
                           && animation == 10) flag39 = true;
        
        if(flag39)
      {
          ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, 
                            ResourceManager.getMutableInteger().setValue(0)));
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 87, true);
          
      }
            boolean flag40 = false;
            if(currentSpriteInList.isInGroup((short)26) 
                           && animation == 87) flag40 = true;
        
        if(flag40)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 26 with animation 87 switches to sequence 2. Timed task 32 is then scheduled with
        // a delay drawn between 2304000 and 4320000, plus getRandomSlotRounded(0), and passed
        // through Defines.unPrecise.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 2);
        
        Actions.addTimedTask(32, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 2304000L, 4320000L) + Indicators.getRandomSlotRounded(0)), false);
        
      }
            boolean flag41 = false;
            if(currentSpriteInList.isInGroup((short)211) 
                           && animation == 88) flag41 = true;
        
        if(flag41)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 211 with animation 88 sets vertical velocity to 720000.
        Actions.setVelocityY(Variables.tempBasicSprite, 720000);
        
      }
            boolean flag42 = false;
            if(currentSpriteInList.isInGroup((short)216) 
                           && animation == 2) flag42 = true;
        
        if(flag42)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 216 with animation 2 switches to sequence 17.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 17);
        
      }
            boolean flag43 = false;
            if(currentSpriteInList.isInGroup((short)217) 
                           && animation == 2) flag43 = true;
        
        if(flag43)
      {
        // Groups 217, 218, 220 and 221 each call destroySpriteDrawing on animation 2.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag44 = false;
            if(currentSpriteInList.isInGroup((short)218) 
                           && animation == 2) flag44 = true;
        
        if(flag44)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag45 = false;
            if(currentSpriteInList.isInGroup((short)220) 
                           && animation == 2) flag45 = true;
        
        if(flag45)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag46 = false;
            if(currentSpriteInList.isInGroup((short)221) 
                           && animation == 2) flag46 = true;
        
        if(flag46)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag47 = false;
            if(currentSpriteInList.isInGroup((short)231) 
                           && animation == 32) flag47 = true;
        
        if(flag47)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 231 with animation 32 switches to sequence 12 and writes 11520 to property4. Event
        // 24 fires only if property4 changed, using the same read-before-swap order as the
        // property0 updates.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 12);
        
        final int oldValue = (((MutableInteger)Variables.property4.get(Variables.firstSprite))).Value;
        final int newValue = 11520;
        
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, 
                          ResourceManager.getMutableInteger().setValue(newValue)));
        if(oldValue != newValue)
          BasicCanvas.Canvas.variableChangedEvent(24, Variables.firstSprite);
        
      }
            boolean flag48 = false;
            if(currentSpriteInList.isInGroup((short)231) 
                           && animation == 34) flag48 = true;
        
        if(flag48)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 231 with animation 34 switches to sequence 3 and writes 20160 to property4.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 3);
        
        final int oldValue = (((MutableInteger)Variables.property4.get(Variables.firstSprite))).Value;
        final int newValue = 20160;
        
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, 
                          ResourceManager.getMutableInteger().setValue(newValue)));
        if(oldValue != newValue)
          BasicCanvas.Canvas.variableChangedEvent(24, Variables.firstSprite);
        
      }
            boolean flag49 = false;
            if(currentSpriteInList.isInGroup((short)255) 
                           && animation == 98) flag49 = true;
        
        if(flag49)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Groups 255 and 260 share two rules: ended 98 starts sequence 100, and ended 99 starts
        // sequence 2.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 100);
        
      }
            boolean flag50 = false;
            if(currentSpriteInList.isInGroup((short)255) 
                           && animation == 99) flag50 = true;
        
        if(flag50)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 2);
        
      }
            boolean flag51 = false;
            if(currentSpriteInList.isInGroup((short)258) 
                           && animation == 2) flag51 = true;
        
        if(flag51)
      {
        // Groups 258, 259, 261, 266, 267 and 276 each call destroySpriteDrawing on animation 2.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag52 = false;
            if(currentSpriteInList.isInGroup((short)259) 
                           && animation == 2) flag52 = true;
        
        if(flag52)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag53 = false;
            if(currentSpriteInList.isInGroup((short)260) 
                           && animation == 98) flag53 = true;
        
        if(flag53)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 100);
        
      }
            boolean flag54 = false;
            if(currentSpriteInList.isInGroup((short)260) 
                           && animation == 99) flag54 = true;
        
        if(flag54)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 2);
        
      }
            boolean flag55 = false;
            if(currentSpriteInList.isInGroup((short)261) 
                           && animation == 2) flag55 = true;
        
        if(flag55)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag56 = false;
            if(currentSpriteInList.isInGroup((short)266) 
                           && animation == 2) flag56 = true;
        
        if(flag56)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag57 = false;
            if(currentSpriteInList.isInGroup((short)267) 
                           && animation == 2) flag57 = true;
        
        if(flag57)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag58 = false;
            if(currentSpriteInList.isInGroup((short)276) 
                           && animation == 2) flag58 = true;
        
        if(flag58)
      {
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
      }
            boolean flag59 = false;
            if(currentSpriteInList.isInGroup((short)280) 
                           && animation == 2) flag59 = true;
        
        if(flag59)
      {
          // Group 280 with animation 2 calls _continue__44 for each live, unfrozen member of group
          // 44, then switches the ended sprite to sequence 101.
          final IntVector pGroup = GameManager.groupsArray[44];
          GameManager.groupsLocked[44]++;
          for(int j = 0; j < pGroup.Size; ++j)
          {
            if(pGroup.Array[j] == -1 ||
                myManager.getSprite(pGroup.Array[j]).isFrozen()) continue;
            Variables.groupElementIndex = pGroup.Array[j];
        
        CustomEventHandler._continue__44(Variables.groupElementIndex);
        
      }
          GameManager.groupsLocked[44]--;
          if(GameManager.groupsLocked[44] < 0) GameManager.groupsLocked[44] = 0;
          Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
          Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 101);
          
      }
            boolean flag60 = false;
            if(currentSpriteInList.isInGroup((short)340) 
                           && animation == 2) flag60 = true;
        
        if(flag60)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 340 with animation 2 hides the sprite with setVisibility(false).
        Actions.setVisibility(Variables.tempBasicSprite, false);
        
      }
            boolean flag61 = false;
            if(currentSpriteInList.isInGroup((short)340) 
                           && animation == 17) flag61 = true;
        
        if(flag61)
      {
        // Group 340 with animation 17 calls destroySpriteDrawing, then passes the ended sprite's
        // property14 value to _FadeOut__341 for each member of group 341.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
          final IntVector pGroup = GameManager.groupsArray[341];
          GameManager.groupsLocked[341]++;
          for(int j = 0; j < pGroup.Size; ++j)
          {
            if(pGroup.Array[j] == -1 ||
                myManager.getSprite(pGroup.Array[j]).isFrozen()) continue;
            Variables.groupElementIndex = pGroup.Array[j];
        
        CustomEventHandler._FadeOut__341(Variables.groupElementIndex, (int)((((MutableInteger)Variables.property14.get(Variables.firstSprite))).Value));
        
      }
          GameManager.groupsLocked[341]--;
          if(GameManager.groupsLocked[341] < 0) GameManager.groupsLocked[341] = 0;
        
      }
            boolean flag62 = false;
            if(currentSpriteInList.isInGroup((short)342) 
                           && animation == 2) flag62 = true;
        
        if(flag62)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 342 with animation 2 switches to sequence 101, spawns a group 343 sprite tied to
        // it, and notifies group 338 with the ended sprite's data.
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 101);
        
        // The sprite is built directly and added with append, and newID is the index that append
        // returns.
        final int newID = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[269], 343, ResourceManager.mySpriteToDefaultAnimationMapping[343], 149760, 149760, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
        // All three context globals are saved because each is retargeted to the new sprite while
        // onNewSprite and the setup calls run.
        int self = Variables.firstSprite;
        int father = Variables.fatherSprite;
        int currentEvent = Variables.groupElementIndex;
        
        Variables.fatherSprite = Variables.firstSprite;
        Variables.firstSprite =  newID;
        Variables.groupElementIndex =  newID;
        LevelInitData.onNewSprite(newID);
        
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Each axis places the child so the two centres line up, plus 2880 (2880*W/5760 is W/2
        // truncated for non-negative W). For example, parent x 10000, parent width 5760 and child
        // width 2880 give 10000 + 2880 - 1440 + 2880 = 14320.
        Actions.setPosition(Variables.tempBasicSprite, 
          (int)(Indicators.getSpritePositionX(myManager, Variables.fatherSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.fatherSprite) / 5760L - 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L + 2880L), 
          (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.fatherSprite) / 5760L - 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L + 2880L));
        // The child's z is set 2880 above the parent's.
        Actions.setPositionZ(myManager, Variables.tempBasicSprite, 
          (int)(Indicators.getSpritePositionZ(myManager, Variables.fatherSprite) + 2880L), true);
        SpriteCollection group_1 = (SpriteCollection)Variables.property1.get(
            Variables.fatherSprite);
        // Same clone-on-lock rule as before: a locked property1 collection is replaced by its
        // clone before the child is added.
        if(group_1.LockDepth > 0) 
          {
            Variables.property1.put(Variables.fatherSprite, group_1.clone());
            group_1 = (SpriteCollection)Variables.property1.get(
                Variables.fatherSprite);
          }
        group_1.addSprite(Variables.firstSprite);
        // The child inherits the parent's property14 value.
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property14.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(
          (int)((((MutableInteger)Variables.property14.get(Variables.fatherSprite))).Value))));
        // Context is restored before the group 338 loop, so inside it firstSprite again names the
        // group 342 sprite.
        Variables.firstSprite = self;
        Variables.fatherSprite = father;
        Variables.groupElementIndex = currentEvent;
        
          final IntVector pGroup = GameManager.groupsArray[338];
          GameManager.groupsLocked[338]++;
          for(int j = 0; j < pGroup.Size; ++j)
          {
            if(pGroup.Array[j] == -1 ||
                myManager.getSprite(pGroup.Array[j]).isFrozen()) continue;
            Variables.groupElementIndex = pGroup.Array[j];
        
        // Each group 338 member gets the ended sprite's property14 and a point at its centre plus
        // 2880 on each axis, computed with the same halving arithmetic as the child placement.
        CustomEventHandler._Show__338(Variables.groupElementIndex, (int)((((MutableInteger)Variables.property14.get(Variables.firstSprite))).Value), 
          (int)(Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L + 2880L), 
          (int)(Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L + 2880L));
        
      }
          GameManager.groupsLocked[338]--;
          if(GameManager.groupsLocked[338] < 0) GameManager.groupsLocked[338] = 0;
        
      }
            boolean flag63 = false;
            if(currentSpriteInList.isInGroup((short)343) 
                           && animation == 2) flag63 = true;
        
        if(flag63)
      {
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        // Group 343 with animation 2 hides the sprite.
        Actions.setVisibility(Variables.tempBasicSprite, false);
        
      }
            boolean flag64 = false;
            if(currentSpriteInList.isInGroup((short)343) 
                           && animation == 17) flag64 = true;
        
        if(flag64)
      {
        // Group 343 with animation 17 calls destroySpriteDrawing on the sprite, then hides every
        // live, unfrozen member of group 338.
        Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
        
          final IntVector pGroup = GameManager.groupsArray[338];
          GameManager.groupsLocked[338]++;
          for(int j = 0; j < pGroup.Size; ++j)
          {
            if(pGroup.Array[j] == -1 ||
                myManager.getSprite(pGroup.Array[j]).isFrozen()) continue;
            Variables.groupElementIndex = pGroup.Array[j];
        
        Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
        Actions.setVisibility(Variables.tempBasicSprite, false);
        
      }
          GameManager.groupsLocked[338]--;
          if(GameManager.groupsLocked[338] < 0) GameManager.groupsLocked[338] = 0;
        
      }
            boolean flag65 = false;
            if(currentSpriteInList.isInGroup((short)344) 
                           && animation == 2) flag65 = true;
        
        if(flag65)
      {
          // Group 344 with animation 2 calls _kill__337 for each member of group 337, passing the
          // ended sprite's property14 value.
          final IntVector pGroup = GameManager.groupsArray[337];
          GameManager.groupsLocked[337]++;
          for(int j = 0; j < pGroup.Size; ++j)
          {
            if(pGroup.Array[j] == -1 ||
                myManager.getSprite(pGroup.Array[j]).isFrozen()) continue;
            Variables.groupElementIndex = pGroup.Array[j];
        
        CustomEventHandler._kill__337(Variables.groupElementIndex, (int)((((MutableInteger)Variables.property14.get(Variables.firstSprite))).Value));
        
      }
          GameManager.groupsLocked[337]--;
          if(GameManager.groupsLocked[337] < 0) GameManager.groupsLocked[337] = 0;
          
      }
      }
      
      // Empties the queue once all captured pairs are handled, so the next update starts from an
      // empty queue.
      mDispatchQueue.removeAllElements();
  }
}
