package LorlaTro;

import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.events.PositionEventHandler;
import LorlaTro.tools.Actions;
import LorlaTro.tools.BasicSprite;
import LorlaTro.tools.Defines;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.SuperMath;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * Per-sprite initialisation for the level. It runs each group's init actions when a sprite is
 * created and builds controller sprites by id.
 */
public final class LevelInitData {

	private static GameManager myManager;
	
	public static LevelInitData Instance = null;

	// Runs the init actions of every group the new sprite belongs to, then registers it for position events.
	public static final void onNewSprite(final int newSpriteId) {
		BasicCanvas myCanvas = BasicCanvas.Canvas;
		// This local manager shadows the static field. onNewSprite always uses the canvas's
		// current manager.
		final GameManager myManager = myCanvas.Manager;			
		
		// Saves the globals that this method and its nested onNewSprite calls overwrite. They are
		// restored after the group loop, so calling this from inside another sprite's init or
		// group walk leaves the caller's state as it was.
		final int firstSpriteBackupValue = Variables.firstSprite;
		final int tempElementGroup =  Variables.groupElementIndex;
		final IntVector tempElementGroupVector =  Variables.groupElements;
		
		BasicSprite sprite;
		// From here on, Variables.firstSprite names the new sprite. Every case below reads and
		// writes per-sprite properties through it, so it must be set before the switch runs.
		Variables.firstSprite = newSpriteId;
		sprite = myManager.getSprite(newSpriteId);
		boolean positionRegistered = false;
		
		// Visits the sprite's groups from the last entry to the first, so init actions run in that
		// order. Reordering the loop changes which group's settings win when two groups set the
		// same thing, such as Z position or visibility.
		for (int j = sprite.myGroups.length-1 ; j >= 0 ; --j) {
			final short group = sprite.myGroups[j];
			
			// Only groups with bit 4 set in groupsFlags have init actions. Other groups skip the
			// switch and only take part in position registration below.
			if((myManager.groupsFlags[group] & 4)!=0){
				
				// tempBasicSprite starts as the new sprite. Cases that create children overwrite
				// it, so later steps in those cases fetch it again from firstSprite before using
				// it.
				Variables.tempBasicSprite = sprite;
				int savedFirstSprite, savedFatherSprite, savedGroupElementSecondIndex, newSprite, savedGroupElementIndex, i;
				int currentVariableId, oldValue, newValue;
				IntVector groupVector;
				SpriteCollection collection;
				
				switch(group){
				
					case 9:
						Variables.global_intVolatile[11] = 0;
						Variables.global_intVolatile[4] = 0;
						newSprite = LevelInitData.createAnimatableSprite (181, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[181], true);
						// Child-creation pattern: save firstSprite and fatherSprite, make the
						// parent the father and the child the first sprite, run the child's setup,
						// then restore both. Every step between the save and the restore addresses
						// the child through firstSprite and the parent through fatherSprite.
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						// Runs the child's own group init before the parent records it in its
						// property1 collection. Nested calls restore firstSprite on return, so
						// firstSprite is still the child afterwards.
						LevelInitData.onNewSprite(newSprite);
						// Copy-on-write: a collection with LockDepth above 0 is still being
						// iterated somewhere. It is replaced by a clone before the add, so the
						// iteration in progress keeps seeing the old contents. The fresh clone is
						// read back from the map before it is changed.
						collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);
						if(collection.LockDepth > 0)
							{Variables.property1.put(Variables.fatherSprite, collection.clone());
							collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);}
						collection.addSprite(Variables.firstSprite);
						// put returns the MutableInteger that was stored before. It goes back to
						// the pool, so each property slot owns exactly one pooled object. Every
						// property write below follows the same put-and-recycle pattern.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(14400)));
						// The (long) casts keep the subtraction from overflowing int before the
						// result is narrowed back. Here y = canvasHeight − spriteHeight − 43200.
						// For example, 960000 − 100000 − 43200 = 816800.
						CustomEventHandler._init__175(Variables.firstSprite, 43200L, (int)((long)Indicators.getCanvasHeight(BasicCanvas.Canvas)-Indicators.getSpriteHeight(myManager, Variables.firstSprite)-43200L), 43200L, (int)((long)Indicators.getCanvasHeight(BasicCanvas.Canvas)-Indicators.getSpriteHeight(myManager, Variables.firstSprite)-43200L), 2880000L, 0L);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// Fetched again because the nested init above replaced tempBasicSprite
						// with the child. The timed task must be attached to the parent.
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.addTimedTask(4, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise(2880000L), false);
						newSprite = LevelInitData.createAnimatableSprite (177, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[177], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Right-aligns the child with a 57600 margin: x = canvasWidth −
						// spriteWidth − 57600.
						Actions.setPosition(Variables.tempBasicSprite, (int)((long)Indicators.getCanvasWidth(BasicCanvas.Canvas)-Indicators.getSpriteWidth(myManager, Variables.firstSprite)-57600L), 57600);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// This child is appended directly rather than through
						// createAnimatableSprite, so groupElementIndex is saved and pointed at it
						// too. All three globals are restored below.
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[267], 277, ResourceManager.mySpriteToDefaultAnimationMapping[277], 316800, 328320, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						onNewSprite(newSprite);
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Starts the child fully off the left edge (x = −width − 43200) and 288000
						// above the bottom edge, before it begins moving along the path.
						Actions.setPosition(Variables.tempBasicSprite, (int)(0L-Indicators.getSpriteWidth(myManager, Variables.firstSprite)-43200L), (int)(Indicators.getCanvasHeight(BasicCanvas.Canvas)-288000L-Indicators.getSpriteHeight(myManager, Variables.firstSprite)));
						Actions.moveSpriteInPath(Variables.tempBasicSprite, Variables.__arraydataInt[46], 288000, 0, 3, true);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						break;
				
					case 8:
						myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[203]), false);
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						newSprite = LevelInitData.createCanvasOnlySprite (326, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// The child's Z is set one step (2880) below the father's, so it draws
						// relative to the father. Its x is fixed at −5760 and its y follows the
						// father.
						Actions.setPosition(Variables.tempBasicSprite, (int)(-5760), Indicators.getSpritePositionY(myManager, Variables.fatherSprite));
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, (int)(Indicators.getSpritePositionZ(myManager, Variables.fatherSprite)-2880L), false);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						break;
				
					case 21:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -288000, false);
						break;
				
					case 35:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11232000, false);
						break;
				
					case 232:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14976000, false);
						break;
				
					case 48:
						newSprite = LevelInitData.createCanvasOnlySprite (167, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// SuperMath.abs on a positive constant leaves 345600 unchanged.
						CustomEventHandler._init__76(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), 1419840L, 8640L, 2880L, (int)SuperMath.abs(345600L), 0L, 0L, 0L, 0L);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// By this point firstSprite has been restored, so it is the parent's
						// drawing that is destroyed, not the new child's.
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 47:
						newSprite = LevelInitData.createCanvasOnlySprite (167, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// The sign of the father's property0 picks the direction argument, −2880
						// or 2880. Its magnitude is passed separately through abs. A value of
						// exactly 0 takes the positive branch.
						if(((MutableInteger)Variables.property0.get(Variables.fatherSprite)).Value<((long)0))
							{CustomEventHandler._init__76(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), 1419840L, 11520L, -2880L, (int)SuperMath.abs((long)((MutableInteger)Variables.property0.get(Variables.fatherSprite)).Value), (int)((long)((MutableInteger)Variables.property1.get(Variables.fatherSprite)).Value), 0L, 0L, 0L);}
						else
							{CustomEventHandler._init__76(Variables.firstSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), 1419840L, 11520L, 2880L, (int)SuperMath.abs((long)((MutableInteger)Variables.property0.get(Variables.fatherSprite)).Value), (int)((long)((MutableInteger)Variables.property1.get(Variables.fatherSprite)).Value), 0L, 0L, 0L);}
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 33:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						newSprite = LevelInitData.createAnimatableSprite (292, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[292], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// The father's property3 records the child's width. The child's drawing is
						// then destroyed while firstSprite still names the child.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.fatherSprite, ResourceManager.getMutableInteger().setValue(Indicators.getSpriteWidth(myManager, Variables.firstSprite))));
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// Runs after the restore, so _init__33 gets the parent sprite.
						CustomEventHandler._init__33(Variables.firstSprite);
						break;
				
					case 38:
						// Divides by global_intVolatile[3]. A zero there throws
						// ArithmeticException. For example, 8294400 / 2880 = 2880.
						CustomEventHandler._upd_bar__38(Variables.firstSprite, (int)(8294400L/Variables.global_intVolatile[3]));
						// Stores the sprite's x offset relative to the screen before the next line
						// moves it. The saved value stays valid after the move.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.getSpritePositionX(myManager, Variables.firstSprite)-Indicators.getScreenPositionX(myManager)))));
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Parks the sprite just past the right edge of the visible screen: screenX
						// + canvasWidth.
						Actions.setPositionX(Variables.tempBasicSprite, (int)((long)Indicators.getScreenPositionX(myManager)+Indicators.getCanvasWidth(BasicCanvas.Canvas)));
						newSprite = LevelInitData.createAnimatableSprite (46, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[46], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPosition(Variables.tempBasicSprite, Indicators.getSpritePositionX(myManager, Variables.fatherSprite), Indicators.getSpritePositionY(myManager, Variables.fatherSprite));
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						break;
				
					case 44:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						CustomEventHandler._step1__44(Variables.firstSprite);
						break;
				
					case 338:
						// Group walk pattern: groupsLocked is raised around the loop so the group
						// is not restructured while it is walked. Slots holding −1 and frozen
						// sprites are skipped. After the decrement the count is clamped at 0, so
						// an unbalanced decrement never leaves it negative.
						groupVector = myManager.groupsArray[338];
						myManager.groupsLocked[338]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);
										if(collection.LockDepth > 0)
											{Variables.property4.put(Variables.groupElementIndex, collection.clone());
											collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);}
										collection.clear();
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[338]--;
						if(myManager.groupsLocked[338]<0){
							myManager.groupsLocked[338]=0;
						}
						groupVector = myManager.groupsArray[338];
						myManager.groupsLocked[338]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);
										if(collection.LockDepth > 0)
											{Variables.property4.put(Variables.groupElementIndex, collection.clone());
											collection = (SpriteCollection)Variables.property4.get(Variables.groupElementIndex);}
										collection.addSprite(Variables.firstSprite);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[338]--;
						if(myManager.groupsLocked[338]<0){
							myManager.groupsLocked[338]=0;
						}
						groupVector = myManager.groupsArray[338];
						myManager.groupsLocked[338]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										// The third pass runs after every member's collection
										// holds the new sprite, so _GetID__338 sees the final
										// membership.
										CustomEventHandler._GetID__338(Variables.groupElementIndex);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[338]--;
						if(myManager.groupsLocked[338]<0){
							myManager.groupsLocked[338]=0;
						}
						// Adds 2880 to the sprite's own property5. property14 then mirrors the new
						// value.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value+2880)));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property14.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)(((MutableInteger)Variables.property5.get(Variables.firstSprite))).Value))));
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// The final true argument is passed here and in a few other cases, where
						// most cases pass false. Keep it as it is when copying a case.
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640, true);
						CustomEventHandler._CreateParts__338(Variables.firstSprite);
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setVisibility(Variables.tempBasicSprite, false);
						// property5 equals 2880 here exactly when it was 0 before the increment
						// above. That case sets property6 to 0, and every other case sets it to
						// 2880.
						if(((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value==((long)2880))
							{ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));}
						else
							{ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));}
						break;
				
					case 40:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 32:
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(5760)));
						break;
				
					case 29:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640000, false);
						if(Variables.global_intPersistent[2]!=2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[43]);}
						break;
				
					case 303:
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						break;
				
					case 197:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 25:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -264960, false);
						break;
				
					case 28:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -259200, false);
						break;
				
					case 83:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 144000, false);
						break;
				
					case 253:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 20160, false);
						groupVector = myManager.groupsArray[120];
						myManager.groupsLocked[120]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property21.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(((MutableInteger)Variables.property21.get(Variables.groupElementIndex)).Value+2880)));
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[120]--;
						if(myManager.groupsLocked[120]<0){
							myManager.groupsLocked[120]=0;
						}
						break;
				
					case 101:
						// 2880L*w/5760L is half the sprite width. For example, w = 192000 gives
						// 57600 + 96000 = 153600.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)(57600L+2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L))));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(115200)));
						break;
				
					case 257:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 54:
						if(Variables.global_intPersistent[2]!=5760)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 1:
						// With zero lives only the status bar is built. Otherwise a new sprite is
						// appended and initialised in its place. In both branches property1 then
						// records the elapsed time.
						if(AbstractCanvas.myLives==0L)
							{CustomEventHandler._BuildStatusBar__1(Variables.firstSprite, 0L);}
						else
							{newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[262], 334, ResourceManager.mySpriteToDefaultAnimationMapping[334], 2304000, 979200, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
							onNewSprite(newSprite);}
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(Indicators.getTotalTimeElapsed(BasicCanvas.Canvas))));
						break;
				
					case 24:
						// Draws a random value from 0 to 11520. Only exact multiples of 2880 pick
						// a transform, and a result of 0 or any other value leaves the sprite
						// untransformed.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.genRandomPrecision(0, 11520L)+Indicators.getRandomSlotRounded(0)))));
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -279360, false);
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==2880)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==5760)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 5, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==8640)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 3, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==11520)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 6, false);}
						break;
				
					case 23:
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.genRandomPrecision(0, 11520L)+Indicators.getRandomSlotRounded(0)))));
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -282240, false);
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==2880)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==5760)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 5, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==8640)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 3, false);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==11520)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 6, false);}
						break;
				
					case 26:
						// The delay is random between 864000 and 1440000 and is converted with
						// unPrecise before being passed to the timed task.
						Actions.addTimedTask(32, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 864000L, 1440000L)+Indicators.getRandomSlotRounded(0)), false);
						break;
				
					case 85:
						if(Variables.global_intVolatile[0]==0)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setVisibility(Variables.tempBasicSprite, false);}
						break;
				
					case 128:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 590400, false);
						break;
				
					case 213:
						Actions.preloadSoundAction(13, 0);
						break;
				
					case 11:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 292:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -28800000, false);
						break;
				
					case 230:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28800000, false);
						break;
				
					case 340:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 206:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 14, true);
						break;
				
					case 108:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 587520, false);
						break;
				
					case 173:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 106:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 1019520, false);
						break;
				
					case 217:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 43202880, false);
						break;
				
					case 37:
						CustomEventHandler._upd__37(Variables.firstSprite, 0L);
						break;
				
					case 67:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 316800, false);
						break;
				
					case 131:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 49:
						CustomEventHandler._create_skin__49(Variables.firstSprite, 0L);
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if((Variables.global_intVolatile[0]==0)&&(Variables.global_intVolatile[6]==0))
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[42]);}
						break;
				
					case 63:
						// When global_intCloud[55] is 2880 the sprite sits centred horizontally
						// and 14400 above the bottom edge. Otherwise it is centred on both axes.
						// For example, canvas 960000 and sprite 192000 give x = screenX + 480000 −
						// 96000.
						if(Variables.global_intCloud[55]==2880)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)((long)Indicators.getScreenPositionY(myManager)+Indicators.getCanvasHeight(BasicCanvas.Canvas)-Indicators.getSpriteHeight(myManager, Variables.firstSprite)-14400L));}
						else
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getScreenPositionY(myManager)+2880L*Indicators.getCanvasHeight(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteHeight(myManager, Variables.firstSprite)/5760L));}
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[268], 95, ResourceManager.mySpriteToDefaultAnimationMapping[95], 1342080, 1071360, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Centres the child on the father: fatherX + fatherWidth/2 − childWidth/2,
						// and the same on the y axis.
						Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getSpritePositionX(myManager, Variables.fatherSprite)+2880L*Indicators.getSpriteWidth(myManager, Variables.fatherSprite)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getSpritePositionY(myManager, Variables.fatherSprite)+2880L*Indicators.getSpriteHeight(myManager, Variables.fatherSprite)/5760L-2880L*Indicators.getSpriteHeight(myManager, Variables.firstSprite)/5760L));
						collection = (SpriteCollection)Variables.property23.get(Variables.fatherSprite);
						if(collection.LockDepth > 0)
							{Variables.property23.put(Variables.fatherSprite, collection.clone());
							collection = (SpriteCollection)Variables.property23.get(Variables.fatherSprite);}
						collection.addSprite(Variables.firstSprite);
						// Keeps the child one step (2880) behind the father in Z.
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, (int)(Indicators.getSpritePositionZ(myManager, Variables.fatherSprite)-2880L), false);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						break;
				
					case 119:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 576000, false);
						break;
				
					case 99:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 288000, false);
						break;
				
					case 231:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14400000, false);
						break;
				
					case 12:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 126:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 260:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 313920, false);
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[266], 262, ResourceManager.mySpriteToDefaultAnimationMapping[262], 92160, 83520, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, null, false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 316800, false);
						collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);
						if(collection.LockDepth > 0)
							{Variables.property1.put(Variables.fatherSprite, collection.clone());
							collection = (SpriteCollection)Variables.property1.get(Variables.fatherSprite);}
						collection.addSprite(Variables.firstSprite);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						break;
				
					case 220:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 267:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 265:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 276480, false);
						break;
				
					case 123:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 39:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 36:
						// appendPrecised formats the level number from global_intVolatile[3]. The
						// last argument is true here, unlike the other setText call.
						myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append("LEVEL ").appendPrecised(Variables.global_intVolatile[3]), true);
						break;
				
					case 137:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 268:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 93:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						Actions.addTimedTask(14, Variables.firstSprite, Variables.tempBasicSprite, 1, false);
						break;
				
					case 45:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						break;
				
					case 15:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 55:
						// The break inside the braces ends case 55 early. With
						// global_intPersistent[2] at 2880 the sprite's drawing is destroyed and it
						// never joins the group-58 collections.
						if(Variables.global_intPersistent[2]==2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
							break;}
						groupVector = myManager.groupsArray[58];
						myManager.groupsLocked[58]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property41.get(Variables.groupElementIndex);
										if(collection.LockDepth > 0)
											{Variables.property41.put(Variables.groupElementIndex, collection.clone());
											collection = (SpriteCollection)Variables.property41.get(Variables.groupElementIndex);}
										collection.addSprite(Variables.firstSprite);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[58]--;
						if(myManager.groupsLocked[58]<0){
							myManager.groupsLocked[58]=0;
						}
						break;
				
					case 66:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 175:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 288000000, false);
						break;
				
					case 43:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 276480, false);
						break;
				
					case 120:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						CustomEventHandler._init__120(Variables.firstSprite);
						break;
				
					case 34:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						// Sound is played and loaded only when global_intVolatile[4] is 28800 or
						// 31680. Any other value leaves the sprite hidden and does nothing more.
						if((Variables.global_intVolatile[4]!=28800)&&(Variables.global_intVolatile[4]!=31680))
							{break;}
						Actions.playSoundAction(0, 34, 1, true);
						CustomEventHandler._load_sounds__34(Variables.firstSprite);
						break;
				
					case 104:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 4, true);
						break;
				
					case 13:
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 98:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[45]);}
						break;
				
					case 236:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -28800, false);
						break;
				
					case 96:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[45]);}
						break;
				
					case 125:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 290880, false);
						break;
				
					case 211:
						Actions.preloadSoundAction(12, 0);
						break;
				
					case 234:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if((Variables.global_intVolatile[0]==0)&&(Variables.global_intVolatile[6]==0))
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[42]);}
						break;
				
					case 291:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 115:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 42:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 170:
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						break;
				
					case 41:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 6:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						CustomEventHandler._init__6(Variables.firstSprite);
						break;
				
					case 111:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 325:
						Actions.setCrossPromotionSkin(Variables.firstSprite);
						break;
				
					case 30:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11234880, false);
						break;
				
					case 293:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if((Variables.global_intVolatile[0]==0)&&(Variables.global_intVolatile[6]==0))
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[42]);}
						break;
				
					case 133:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 302:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28797120, false);
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 109:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 118:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 276480, false);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 7, true);
						break;
				
					case 139:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 596160, false);
						break;
				
					case 51:
						if(Variables.global_intPersistent[2]!=11520)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 77:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 279360, false);
						break;
				
					case 322:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 20:
						newSprite = LevelInitData.createAnimatableSprite (302, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[302], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						onNewSprite(newSprite);
						// Records the child's width on the father before the child's drawing is
						// destroyed.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property12.put(Variables.fatherSprite, ResourceManager.getMutableInteger().setValue(Indicators.getSpriteWidth(myManager, Variables.firstSprite))));
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						// Fetched again after the restore, because the nested init replaced
						// tempBasicSprite with the child.
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// The delay is random between 8640000 and 14400000 before unPrecise is
						// applied.
						Actions.addTimedTask(53, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 8640000L, 14400000L)+Indicators.getRandomSlotRounded(0)), false);
						Variables.global_intVolatile[10] = 0;
						Variables.global_intPersistent[0] = 0;
						groupVector = myManager.groupsArray[10];
						myManager.groupsLocked[10]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										CustomEventHandler._show_ad__10(Variables.groupElementIndex, 2880L, 11520L);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[10]--;
						if(myManager.groupsLocked[10]<0){
							myManager.groupsLocked[10]=0;
						}
						CustomEventHandler._buildLevelSelection__20(Variables.firstSprite);
						groupVector = myManager.groupsArray[304];
						myManager.groupsLocked[304]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										currentVariableId = Variables.groupElementIndex;
										// Writes 2880 to property1 of each group-304 member. The
										// change event fires only when the stored value actually
										// changes, so writing the same value again raises no
										// event.
										oldValue = ((MutableInteger)Variables.property1.get(Variables.groupElementIndex)).Value;
										newValue = 2880;
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
										if(oldValue!=newValue)
											{BasicCanvas.Canvas.variableChangedEvent(6, currentVariableId);}
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[304]--;
						if(myManager.groupsLocked[304]<0){
							myManager.groupsLocked[304]=0;
						}
						groupVector = myManager.groupsArray[304];
						myManager.groupsLocked[304]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										currentVariableId = Variables.groupElementIndex;
										oldValue = ((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
										newValue = 0;
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
										if(oldValue!=newValue)
											{BasicCanvas.Canvas.variableChangedEvent(5, currentVariableId);}
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[304]--;
						if(myManager.groupsLocked[304]<0){
							myManager.groupsLocked[304]=0;
						}
						// Creates two group-304 sprites: one right-aligned at canvasWidth − width
						// − 28800, one at x = 28800. Both are at y = 604800. They differ only in
						// the sign of property2, property3 and property4.
						newSprite = LevelInitData.createAnimatableSprite (304, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[304], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPosition(Variables.tempBasicSprite, (int)((long)Indicators.getCanvasWidth(BasicCanvas.Canvas)-Indicators.getSpriteWidth(myManager, Variables.firstSprite)-28800L), 604800);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
						CustomEventHandler._init__300(Variables.firstSprite);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						newSprite = LevelInitData.createAnimatableSprite (304, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[304], true);
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						Actions.setPosition(Variables.tempBasicSprite, 28800, 604800);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(-2880)));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property3.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(-2880)));
						// This change event is raised here rather than by init because the value
						// is written directly. It fires only if property4 was not already −2880.
						currentVariableId = Variables.firstSprite;
						oldValue = ((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
						newValue = -2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(newValue)));
						if(oldValue!=newValue)
							{BasicCanvas.Canvas.variableChangedEvent(5, currentVariableId);}
						CustomEventHandler._init__300(Variables.firstSprite);
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						newSprite = myManager.append(BasicSprite.CreateAnimatable(Variables.__arraydataShort[265], 94, ResourceManager.mySpriteToDefaultAnimationMapping[94], 440640, 129600, 0, 0, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, Variables.__arraydataInt[1], false));
						savedFirstSprite = Variables.firstSprite;
						savedFatherSprite = Variables.fatherSprite;
						savedGroupElementIndex = Variables.groupElementIndex;
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = newSprite;
						Variables.groupElementIndex = newSprite;
						// groupElementIndex points at the new sprite here, so initParams
						// configures that sprite's canvas.
						myManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[90]);
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(46080)));
						Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
						// Horizontally centred, with the bottom edge 115200 above the screen's
						// bottom: y = screenY + canvasHeight − 115200 − height.
						Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getScreenPositionY(myManager)+Indicators.getCanvasHeight(BasicCanvas.Canvas)-115200L-Indicators.getSpriteHeight(myManager, Variables.firstSprite)));
						Variables.firstSprite = savedFirstSprite;
						Variables.fatherSprite = savedFatherSprite;
						Variables.groupElementIndex = savedGroupElementIndex;
						groupVector = myManager.groupsArray[299];
						myManager.groupsLocked[299]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										currentVariableId = Variables.groupElementIndex;
										oldValue = ((MutableInteger)Variables.property9.get(Variables.groupElementIndex)).Value;
										// firstSprite has been restored by now, so every group-299
										// member copies property10 of the sprite being
										// initialised, not of the last child created.
										newValue = (int)(long)((MutableInteger)Variables.property10.get(Variables.firstSprite)).Value;
										ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
										if(oldValue!=newValue)
											{BasicCanvas.Canvas.variableChangedEvent(3, currentVariableId);}
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[299]--;
						if(myManager.groupsLocked[299]<0){
							myManager.groupsLocked[299]=0;
						}
						break;
				
					case 327:
						myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);
						groupVector = myManager.groupsArray[8];
						myManager.groupsLocked[8]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndex = groupVector.Array[i];
									{
										Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
										Actions.setVisibility(Variables.tempBasicSprite, false);
									}
								}
								++i;
							}
						}
						myManager.groupsLocked[8]--;
						if(myManager.groupsLocked[8]<0){
							myManager.groupsLocked[8]=0;
						}
						break;
				
					case 122:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 343:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 78:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 282240, false);
						break;
				
					case 277:
						Actions.addTimedTask(48, Variables.firstSprite, Variables.tempBasicSprite, 1000, false);
						break;
				
					case 344:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 271:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 593280, false);
						break;
				
					case 341:
						// Param 1 is half the sprite width minus half of property1, which centres
						// a span of width property1 inside the sprite. Param 3 is property1
						// itself.
						myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 1, (int)(2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L-2880L*((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value/5760L), false);
						myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 2, 0, false);
						myManager.getSpriteCanvas(Variables.firstSprite).setParam(0, 3, (int)((long)(((MutableInteger)Variables.property1.get(Variables.firstSprite))).Value), false);
						break;
				
					case 10:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						Variables.global_intVolatile[10] = 0;
						break;
				
					case 14:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880, false);
						Actions.addTimedTask(41, Variables.firstSprite, Variables.tempBasicSprite, Defines.unPrecise((long)Indicators.genRandomPrecision(0, 11520000L, 34560000L)+Indicators.getRandomSlotRounded(0)), false);
						break;
				
					case 27:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -285120, false);
						break;
				
					case 31:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 50:
						CustomEventHandler._init__50(Variables.firstSprite);
						Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
						break;
				
					case 52:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 8640000, false);
						// This loop walks group 51 with groupElementIndexSecond instead.
						// groupElementIndex, which an outer walk may be using, stays untouched.
						// The second index is restored right after the loop.
						savedGroupElementSecondIndex = Variables.groupElementIndexSecond;
						groupVector = myManager.groupsArray[51];
						myManager.groupsLocked[51]++;
						{
							i = 0;
							while (i < groupVector.Size) {
								if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
									Variables.groupElementIndexSecond = groupVector.Array[i];
									{
										collection = (SpriteCollection)Variables.property1.get(Variables.firstSprite);
										if(collection.LockDepth > 0)
											{Variables.property1.put(Variables.firstSprite, collection.clone());
											collection = (SpriteCollection)Variables.property1.get(Variables.firstSprite);}
										collection.addSprite(Variables.groupElementIndexSecond);
									}
								}
								++i;
							}
						}
						Variables.groupElementIndexSecond = savedGroupElementSecondIndex;
						myManager.groupsLocked[51]--;
						if(myManager.groupsLocked[51]<0){
							myManager.groupsLocked[51]=0;
						}
						// When global_intPersistent[2] is anything but 11520, only this sprite's
						// drawing is destroyed. When it is 11520, the drawings of all live members
						// of groups 55, 31 and 29 are destroyed instead.
						if(Variables.global_intPersistent[2]!=11520)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						else
							{
							groupVector = myManager.groupsArray[55];
							myManager.groupsLocked[55]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[55]--;
							if(myManager.groupsLocked[55]<0){
								myManager.groupsLocked[55]=0;
							}
							groupVector = myManager.groupsArray[31];
							myManager.groupsLocked[31]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[31]--;
							if(myManager.groupsLocked[31]<0){
								myManager.groupsLocked[31]=0;
							}
							groupVector = myManager.groupsArray[29];
							myManager.groupsLocked[29]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[29]--;
							if(myManager.groupsLocked[29]<0){
								myManager.groupsLocked[29]=0;
							}
							}
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[43]);}
						break;
				
					case 53:
						if(Variables.global_intPersistent[2]!=5760)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 56:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						if(Variables.global_intPersistent[2]==2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 57:
						if((Variables.global_intPersistent[2]!=8640)&&(Variables.global_intPersistent[2]!=11520))
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 59:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28800000, false);
						if(Variables.global_intPersistent[2]!=2880)
							{Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);}
						break;
				
					case 75:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 28800, false);
						break;
				
					case 82:
						CustomEventHandler._set_pos__82(Variables.firstSprite);
						break;
				
					case 92:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						break;
				
					case 97:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 288000, false);
						break;
				
					case 102:
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)(83520L+2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L-23040L))));
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(106560)));
						break;
				
					case 103:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						else
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[44]);}
						break;
				
					case 105:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 110:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 112:
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColors(0, Variables.__arraydataInt[41], Variables.__arraydataInt[41]);}
						break;
				
					case 121:
						Actions.setVisibility(Variables.tempBasicSprite, false);
						break;
				
					case 124:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 129:
						Actions.setPosition(Variables.tempBasicSprite, (int)(Indicators.getScreenPositionX(myManager)+2880L*Indicators.getCanvasWidth(BasicCanvas.Canvas)/5760L-2880L*Indicators.getSpriteWidth(myManager, Variables.firstSprite)/5760L), (int)(Indicators.getScreenPositionY(myManager)+144000L));
						Actions.addTimedTask(22, Variables.firstSprite, Variables.tempBasicSprite, 500, false);
						break;
				
					case 132:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 134:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 135:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 136:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 145:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14400, false);
						break;
				
					case 166:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 4, true);
						break;
				
					case 167:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 168:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 319680, false);
						break;
				
					case 169:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 578880, false);
						break;
				
					case 172:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 581760, false);
						break;
				
					case 202:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 14, true);
						break;
				
					case 216:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, -276480, false);
						// Random 0..2880: a result of 0 starts the sprite at the right edge moving
						// left. Anything else mirrors it with transform 2 and starts it just off
						// the left edge moving right. The y start is random in 0..1152000 in both
						// branches.
						if((long)Indicators.genRandomPrecision(0, 2880L)+Indicators.getRandomSlotRounded(0)==0L)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setPosition(Variables.tempBasicSprite, Indicators.getCanvasWidth(BasicCanvas.Canvas), (int)((long)Indicators.genRandomPrecision(0, 0L, 1152000L)+Indicators.getRandomSlotRounded(0)));
							Actions.setVelocity(Variables.tempBasicSprite, -1152000, 576000);}
						else
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);
							Actions.setPosition(Variables.tempBasicSprite, (int)(0L-Indicators.getSpriteWidth(myManager, Variables.firstSprite)), (int)((long)Indicators.genRandomPrecision(0, 0L, 1152000L)+Indicators.getRandomSlotRounded(0)));
							Actions.setVelocity(Variables.tempBasicSprite, 1152000, 576000);}
						break;
				
					case 218:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 43205760, false);
						break;
				
					case 221:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 2880000, false);
						break;
				
					case 235:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 254:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 258:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 259:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 261:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 345600, false);
						break;
				
					case 263:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						if(Variables.global_intVolatile[0]==0)
							{myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 5, Variables.__arraydataInt[41]);}
						break;
				
					case 266:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 269:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 17280, false);
						break;
				
					case 270:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 14400, false);
						break;
				
					case 272:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 593280, false);
						break;
				
					case 276:
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					case 294:
						// Random between 2880 and 8640. 5760 and 8640 pick animation sequences 17
						// and 51. Any other result keeps the current sequence.
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue((int)((long)Indicators.genRandomPrecision(0, 2880L, 8640L)+Indicators.getRandomSlotRounded(0)))));
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==5760)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 17);}
						if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value==8640)
							{Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 51);}
						break;
				
					case 297:
						myManager.getSpriteCanvas(Variables.firstSprite).setColor(0, 6, Variables.__arraydataInt[41]);
						break;
				
					case 299:
						Actions.addTimedTask(51, Variables.firstSprite, Variables.tempBasicSprite, 1, false);
						break;
				
					case 301:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 290880, false);
						break;
				
					case 334:
						Actions.setCrossPromotionSkin(Variables.firstSprite);
						// Animation id 2 builds the status bars with 0 and hides this sprite,
						// placing it at y = −2 × height (h*5760/2880) fully above the screen. Any
						// other id builds them with 2880 and reports a page view.
						if(Indicators.getSpriteAnimationId(myManager, Variables.firstSprite)==2)
							{
							groupVector = myManager.groupsArray[1];
							myManager.groupsLocked[1]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											CustomEventHandler._BuildStatusBar__1(Variables.groupElementIndex, 0L);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[1]--;
							if(myManager.groupsLocked[1]<0){
								myManager.groupsLocked[1]=0;
							}
							Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
							Actions.setVisibility(Variables.tempBasicSprite, false);
							// For example, height 96000 gives y = −192000.
							Actions.setPositionY(Variables.tempBasicSprite, (int)(0L-Indicators.getSpriteHeight(myManager, Variables.firstSprite)*5760L/2880L));
							}
						else
							{
							groupVector = myManager.groupsArray[1];
							myManager.groupsLocked[1]++;
							{
								i = 0;
								while (i < groupVector.Size) {
									if (groupVector.Array[i] != -1 && myManager.getSprite(groupVector.Array[i]).isFrozen() == false){
										Variables.groupElementIndex = groupVector.Array[i];
										{
											CustomEventHandler._BuildStatusBar__1(Variables.groupElementIndex, 2880L);
										}
									}
									++i;
								}
							}
							myManager.groupsLocked[1]--;
							if(myManager.groupsLocked[1]<0){
								myManager.groupsLocked[1]=0;
							}
							Actions.reportAnalyticsPageView(ResourceManager.getMutableString().append("/custom/").append("LoadingScreenPromotion/Displayed/").append(Indicators.getPromotionId(Variables.firstSprite)));
							}
						break;
				
					case 342:
						Actions.setPositionZ(myManager, Variables.tempBasicSprite, 11520, true);
						Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, 2, true);
						break;
				
					default:
						break;
				}

			}

			// Registers the sprite for position events once, on the first group visited, whatever
			// that group's flags are. The flag ensures repeated groups never register it twice. A
			// sprite with no groups at all never reaches this and is not registered.
			if(positionRegistered==false){

				if((myManager.groupsFlags[group]& 0x40) == 0)
					;

				PositionEventHandler.getInstance().onNewSprite(newSpriteId);
				positionRegistered = true;

			}

		}
		
		// Restores the three group-iteration globals saved on entry, so a caller that was walking
		// a group sees its own index again after this call. Nested onNewSprite calls and group
		// loops overwrite these globals freely.
		Variables.firstSprite = firstSpriteBackupValue;
		Variables.groupElementIndex = tempElementGroup;
		Variables.groupElements = tempElementGroupVector;

	}
	
	/**
	 * Appends a controller sprite for a known id and returns its index. Id −2 and unknown ids
	 * return −1. groupElementIndex is borrowed to hold the result and restored on the paths that
	 * reach the end of the method.
	 */
	public static int createController (final int controllerId, final boolean createSuperControllers) {
		int createdController = -1;
		int backupIndex = Variables.groupElementIndex;
		Variables.groupElementIndex = -1;
		
		switch (controllerId) {
			case -2:
				break;
				
			case 2:
				// Uses the static myManager, which must be set before any controller is created,
				// or this line throws NullPointerException.
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[210]));
				break;
				
			case 65:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[152]));
				break;
				
			case 20:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[222]));
				break;
				
			case 9:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[209]));
				break;
				
			case 1:
				Variables.groupElementIndex = myManager.append(BasicSprite.CreateController(Variables.__arraydataShort[202]));
				break;
				
			default:
				return createdController;
		}

		// The appended index is taken before the caller's groupElementIndex is put back. Case −2
		// reaches here with −1.
		createdController = Variables.groupElementIndex;
		
		Variables.groupElementIndex = backupIndex;
		
		return createdController;
	}

}
