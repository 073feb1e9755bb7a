package LorlaTro;
import LorlaTro.events.ApproachEventHandler;
import LorlaTro.events.CollisionEventHandler;
import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.events.KeyPressEventHandler;
import LorlaTro.events.PositionEventHandler;
import LorlaTro.events.TimerEventHandler;
import LorlaTro.events.TouchEventHandler;
import LorlaTro.menus.BasicMenu;
import LorlaTro.menus.IMenuItemListener;
import LorlaTro.tools.Actions;
import LorlaTro.tools.CanvasManager;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.Defines;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;
import java.util.Stack;

import platforms.Android.Canvas;
import platforms.base.ResourceManager;

final public class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener
{
    public static BasicCanvas Canvas;
    public GameManager Manager;
    public static int LOADING_ROOM = 0;

    private GameManager myManager;
    private boolean myIsBackBufferObtained = false;
    private static boolean myIsLoading = false;

    public Stack myTimedTasksToAdd = new Stack();

    public int myLevelToLoad = 0;
    public int myLevelWeCameFrom = 0;
    private BasicMenu myInvisibleMenu;

    private final void varHandler_property_hit_trgr_70__291()
    {
        int groupElementOriginal_3 = Variables.groupElementIndex;
        SpriteCollection collection_2 = (SpriteCollection)(Variables.property1.get(Variables.firstSprite));
        // Compacting is locked while the collection is iterated, so indices stay stable even if an
        // action removes a member. It is unlocked after the loop.
        collection_2.lockCompacting();
        for (int index_0 = 0; index_0 < collection_2.getLength(); index_0++)
        {
            if (collection_2.isValid(index_0))
            {
                Variables.groupElementIndex = collection_2.getSprite(index_0);
                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
                Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (short)102, true);
            }
        }
        collection_2.unlockCompacting();
        // groupElementIndex is a shared global, so it is restored after the loop for the caller.
        Variables.groupElementIndex = groupElementOriginal_3;
    }

    private final void varHandler_property_on_bullet_hit_trgr_87__293()
    {
        // This only acts when property6 holds one of these two fixed-point values. Each hit
        // subtracts 2880 (one whole unit) from property4.
        if ((((MutableInteger)(Variables.property6.get(Variables.firstSprite))).Value == 34560L) || (((MutableInteger)(Variables.property6.get(Variables.firstSprite))).Value == 31680L))
        {
            // put returns the previous pooled MutableInteger, which goes back to the pool. The new
            // value comes from the pool as well.
            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value - 2880)));
            // Destroy the sprite exactly when property4 reaches zero. Otherwise its current value
            // is copied to every member of its property1 collection.
            if ((((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value == 0L))
            {
                // Begin "Destroy Sprite" for sprite 'firstSprite'.
                Actions.destroySpriteDrawing(myManager, Variables.firstSprite, true);
                // End "Destroy Sprite" for sprite 'firstSprite'.
            }
            else
            {
                int groupElementOriginal_18 = Variables.groupElementIndex;
                SpriteCollection collection_17 = (SpriteCollection)(Variables.property1.get(Variables.firstSprite));
                collection_17.lockCompacting();
                for (int index_15 = 0; index_15 < collection_17.getLength(); index_15++)
                {
                    if (collection_17.isValid(index_15))
                    {
                        Variables.groupElementIndex = collection_17.getSprite(index_15);
                        // Begin "Set Property" for sprite 'Property'.
                        {
                            int groupElement_10 = Variables.groupElementIndex;
                            int oldValue_11 = ((MutableInteger)(Variables.property2.get(Variables.groupElementIndex))).Value;
                            int newValue_12 = (int)(((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value);
                            ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_12)));
                            // variableChangedEvent fires only on an actual change, so writing the
                            // same value twice does not retrigger the handlers that depend on it.
                            if (oldValue_11 != newValue_12)
                            {
                                Canvas.variableChangedEvent(16, groupElement_10);
                            }
                        }
                        // End "Set Property" for sprite 'Property'.
                    }
                }
                collection_17.unlockCompacting();
                Variables.groupElementIndex = groupElementOriginal_18;
            }
        }
    }

    private final void varHandler_property_touch_start_trgr_66__55()
    {
        int groupElementOriginal_32 = Variables.groupElementIndex;
        SpriteCollection collection_31 = (SpriteCollection)(Variables.property3.get(Variables.firstSprite));
        collection_31.lockCompacting();
        for (int index_29 = 0; index_29 < collection_31.getLength(); index_29++)
        {
            if (collection_31.isValid(index_29))
            {
                Variables.groupElementIndex = collection_31.getSprite(index_29);
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        collection_31.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_32;
        // Group 56 is walked twice, once per property, and locked and unlocked around each walk.
        // The lock count is clamped so it never goes below zero.
        IntVector vector_37 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_33 = 0; index_33 < vector_37.Size; index_33++)
        {
            if ((vector_37.Array[index_33] != -1) && !myManager.getSprite(vector_37.Array[index_33]).isFrozen())
            {
                Variables.groupElementIndex = vector_37.Array[index_33];
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
        // The vector is fetched again after the first walk rather than reusing the earlier
        // reference.
        vector_37 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_34 = 0; index_34 < vector_37.Size; index_34++)
        {
            if ((vector_37.Array[index_34] != -1) && !myManager.getSprite(vector_37.Array[index_34]).isFrozen())
            {
                Variables.groupElementIndex = vector_37.Array[index_34];
                // Begin "Set Property" for sprite 'Property'.
                {
                    int groupElement_27 = Variables.groupElementIndex;
                    int oldValue_28 = ((MutableInteger)(Variables.property2.get(Variables.groupElementIndex))).Value;
                    int newValue_30 = 2880;
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_30)));
                    if (oldValue_28 != newValue_30)
                    {
                        Canvas.variableChangedEvent(21, groupElement_27);
                    }
                }
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
    }

    /**
     * Undoes touch start for group 56: property6 and property2 go back to 0. A change event fires
     * only for sprites whose property2 was not already 0.
     */
    private final void varHandler_property_touch_end_trgr_66__55()
    {
        IntVector vector_43 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_40 = 0; index_40 < vector_43.Size; index_40++)
        {
            if ((vector_43.Array[index_40] != -1) && !myManager.getSprite(vector_43.Array[index_40]).isFrozen())
            {
                Variables.groupElementIndex = vector_43.Array[index_40];
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
        vector_43 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_41 = 0; index_41 < vector_43.Size; index_41++)
        {
            if ((vector_43.Array[index_41] != -1) && !myManager.getSprite(vector_43.Array[index_41]).isFrozen())
            {
                Variables.groupElementIndex = vector_43.Array[index_41];
                // Begin "Set Property" for sprite 'Property'.
                {
                    int groupElement_38 = Variables.groupElementIndex;
                    int oldValue_39 = ((MutableInteger)(Variables.property2.get(Variables.groupElementIndex))).Value;
                    int newValue_42 = 0;
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_42)));
                    if (oldValue_39 != newValue_42)
                    {
                        Canvas.variableChangedEvent(21, groupElement_38);
                    }
                }
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
    }

    /**
     * On a double tap, every unfrozen sprite in group 56 gets property6 = 2880. The tapped sprite
     * gets property0 = 2880 and animation sequence 28.
     */
    private final void varHandler_property_dbl_tap_trgr_66__55()
    {
        IntVector vector_442 = GameManager.groupsArray[56];
        GameManager.groupsLocked[56]++;
        for (int index_440 = 0; index_440 < vector_442.Size; index_440++)
        {
            if ((vector_442.Array[index_440] != -1) && !myManager.getSprite(vector_442.Array[index_440]).isFrozen())
            {
                Variables.groupElementIndex = vector_442.Array[index_440];
                // Begin "Set Property" for sprite 'Property'.
                ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(2880)));
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[56]--;
        if (GameManager.groupsLocked[56] < 0)
        {
            GameManager.groupsLocked[56] = 0;
        }
        // Begin "Set Property" for sprite 'firstSprite'.
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
        // End "Set Property" for sprite 'firstSprite'.
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (short)28);
    }

    private final void varHandler_property_enable_right_300__300()
    {
        {
            // The sprite is only shown when property2 is +2880 and property1 is 2880. Otherwise it
            // is hidden, and any other property2 leaves it untouched.
            if ((((MutableInteger)(Variables.property2.get(Variables.firstSprite))).Value == 2880L))
            {
                {
                    if ((((MutableInteger)(Variables.property1.get(Variables.firstSprite))).Value == 2880L))
                    {
                        // Begin "Custom Action".
                        CustomEventHandler._initAnimation__300(Variables.firstSprite);
                        // End "Custom Action".
                        // Begin "Set Animation Sequence" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (short)1);
                        // End "Set Animation Sequence" for sprite 'Sprite'.
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Actions.setVisibility(Variables.tempBasicSprite, true);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                    else
                    {
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setVisibility(Variables.tempBasicSprite, false);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                }
            }
        }
    }

    private final void varHandler_property_enable_left_300__300()
    {
        {
            // The mirror of enable_right: property2 must be -2880 and property4 must be 2880.
            if ((((MutableInteger)(Variables.property2.get(Variables.firstSprite))).Value == -2880L))
            {
                {
                    if ((((MutableInteger)(Variables.property4.get(Variables.firstSprite))).Value == 2880L))
                    {
                        // Begin "Custom Action".
                        CustomEventHandler._initAnimation__300(Variables.firstSprite);
                        // End "Custom Action".
                        // Begin "Set Animation Sequence" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (short)1);
                        // End "Set Animation Sequence" for sprite 'Sprite'.
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Actions.setVisibility(Variables.tempBasicSprite, true);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                    else
                    {
                        // Begin "Set Visibility" for sprite 'Sprite'.
                        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
                        Actions.setVisibility(Variables.tempBasicSprite, false);
                        // End "Set Visibility" for sprite 'Sprite'.
                    }
                }
            }
        }
    }

    private final void varHandler_property_movingNow_20__20()
    {
        IntVector vector_454 = GameManager.groupsArray[299];
        GameManager.groupsLocked[299]++;
        for (int index_452 = 0; index_452 < vector_454.Size; index_452++)
        {
            if ((vector_454.Array[index_452] != -1) && !myManager.getSprite(vector_454.Array[index_452]).isFrozen())
            {
                Variables.groupElementIndex = vector_454.Array[index_452];
                // Begin "Set Property" for sprite 'Property'.
                {
                    int groupElement_449 = Variables.groupElementIndex;
                    int oldValue_450 = ((MutableInteger)(Variables.property9.get(Variables.groupElementIndex))).Value;
                    // Copies this sprite's property10 into property9 of every unfrozen sprite in
                    // group 299.
                    int newValue_451 = (int)(((MutableInteger)(Variables.property10.get(Variables.firstSprite))).Value);
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue_451)));
                    if (oldValue_450 != newValue_451)
                    {
                        Canvas.variableChangedEvent(3, groupElement_449);
                    }
                }
                // End "Set Property" for sprite 'Property'.
            }
        }
        GameManager.groupsLocked[299]--;
        if (GameManager.groupsLocked[299] < 0)
        {
            GameManager.groupsLocked[299] = 0;
        }
    }

    private final void varHandler_property_is_moving_299__302()
    {
        int groupElementOriginal_464 = Variables.groupElementIndex;
        SpriteCollection collection_462 = (SpriteCollection)(Variables.property6.get(Variables.firstSprite));
        collection_462.lockCompacting();
        for (int index_460 = 0; index_460 < collection_462.getLength(); index_460++)
        {
            if (collection_462.isValid(index_460))
            {
                Variables.groupElementIndex = collection_462.getSprite(index_460);
                // Begin "Custom Action".
                CustomEventHandler._vibrate__294(Variables.groupElementIndex, (int)((((MutableInteger)(Variables.property9.get(Variables.firstSprite))).Value + 2880L) % 5760L));
                // End "Custom Action".
            }
        }
        collection_462.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_464;
    }

    private final void varHandler_property_status_6__6()
    {
        {
            // When status equals 31680, advance to the next level.
            if ((((MutableInteger)(Variables.property3.get(Variables.firstSprite))).Value == 31680L))
            {
                // Begin "Custom Action".
                Canvas.setNextLevel((Canvas.myCurrentLevel + 1), false, false);
                // End "Custom Action".
            }
        }
    }

    private final void varHandler_property_BadgeId_338__338()
    {
        int groupElementOriginal_469 = Variables.groupElementIndex;
        SpriteCollection collection_468 = (SpriteCollection)(Variables.property12.get(Variables.firstSprite));
        collection_468.lockCompacting();
        for (int index_466 = 0; index_466 < collection_468.getLength(); index_466++)
        {
            if (collection_468.isValid(index_466))
            {
                Variables.groupElementIndex = collection_468.getSprite(index_466);
                // Begin Set Text
                myManager.getSpriteCanvas(Variables.groupElementIndex).setText(1, ResourceManager.getMutableString().append(ResourceManager.Strings[212]), false);
                // End Set Text
                // Begin Set Text
                myManager.getSpriteCanvas(Variables.groupElementIndex).setText(0, ResourceManager.getMutableString().append(ResourceManager.getBadgeText(Defines.unPrecise(((MutableInteger)(Variables.property0.get(Variables.firstSprite))).Value),0)), true);
                // End Set Text
            }
        }
        collection_468.unlockCompacting();
        Variables.groupElementIndex = groupElementOriginal_469;
        // Begin "Set Property" for sprite 'Property'.
        ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property13.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880)));
        // End "Set Property" for sprite 'Property'.
    }

    public final void performProgressBarStep(int currProgress_index)
    {
        // Clamp the count of levels to preload at zero, so a target below level 1 never gives a
        // negative total. With 2880 per level, level 13 gives 12 levels and a total of 12 * 2880 =
        // 34560.
        int level_0 = (myLevelToLoad - 2 + 1) < 0 ? 0 : myLevelToLoad - 2 + 1;
        int progress_1 = currProgress_index;
        int total_2 = level_0 * 2880;

        {
            int pr = Variables.firstSprite;
            int group_index_3 = 1;
IntVector vector_6 = GameManager.groupsArray[group_index_3];
// Raise the group's lock count for the duration of the loop, so the group's vector is not
// compacted while it is being indexed. The lock is lowered and clamped at zero afterwards.
GameManager.groupsLocked[group_index_3]++;
for (int i = 0; i < vector_6.Size; ++i)
{
// Skip empty slots (-1), instances added during this pass and frozen sprites. This matches the
// filtering the other group loops in this class use.
if ((vector_6.Array[i] != -1) && !GameManager.myNewlyAddedInstance.containsKey(vector_6.Array[i]) && !myManager.getSprite(vector_6.Array[i]).isFrozen())
{
    // firstSprite is a shared global that the custom action reads. It is saved in pr first and
    // restored after the loop, so the caller's sprite context survives.
    Variables.firstSprite = vector_6.Array[i];
//Begin "Custom Action".
CustomEventHandler._progressUpdate__1(Variables.firstSprite, progress_1, total_2);
//End "Custom Action".
}
}
// Restore firstSprite before unlocking, whether or not any sprite matched.
Variables.firstSprite = pr;
GameManager.groupsLocked[group_index_3]--;
if (GameManager.groupsLocked[group_index_3] < 0)
{
  GameManager.groupsLocked[group_index_3] = 0;
}
        }
        // The frame is redrawn by hand because this runs inside levelChanged while the normal game
        // loop is blocked. Without update, paint and flush, the progress bar would not move on
        // screen.
        Manager.update(0L);
        paintOnBuffer(myBackBuffer);
        myCanvas.flushGraphics();
    }

    public final void levelChanged(int level_7, int previousLevel_8)
    {
      // The back buffer is fetched once, on the first level change, and shared through
      // Defines.TargetGraphics from then on.
      if(!myIsBackBufferObtained)
      {
          myIsBackBufferObtained = true;
          Defines.TargetGraphics = myBackBuffer = myCanvas.getBackbufferGraphics();
      }

      // myIsLoading stays true for the whole switch and is cleared only after the new level is set
      // up.
      myIsLoading = true;
      // Sounds and the resource base are reset before the sprites are removed. Every level starts
      // from this cleared state, including the loading room.
      ResourceManager.purgeAllSounds();
ResourceManager.initializeBase();
      myTotalTimeElapsed = 0;
      Manager.clearDestoryedEventQueue();
      Manager.removeAll();
      TimerEventHandler.getInstance().clearTasksStack();
      // Images and the sprite cache are only purged on the loading room, and only when heading to
      // a different level. Re-entering the same level keeps them warm, and the preload step below
      // is skipped to match.
      if(level_7 == LOADING_ROOM && myLevelToLoad != myLevelWeCameFrom) //on the outer loading screen: drop the previous level's images and sprites
      {
	      ResourceManager.purgeAllImages();
        ResourceManager.purgeSpritesCache();
      }

      // Handlers are cleared only if their singleton was ever created, so a level that never used
      // one does not instantiate it here.
      if(ApproachEventHandler.getInstance() != null) ApproachEventHandler.clearState();
      CanvasManager.resetCanvasItemIdCount();
      if(CollisionEventHandler.getInstance() != null) CollisionEventHandler.clearState();
      if(KeyPressEventHandler.getInstance() != null) KeyPressEventHandler.getInstance().clearState();
      if(TouchEventHandler.getInstance() != null) TouchEventHandler.getInstance().clearState();
      if(PositionEventHandler.getInstance() != null) PositionEventHandler.getInstance().clearState();

      Manager.setWorldVelocityX(0); Manager.setWorldVelocityY(0); Manager.setRelativeSprite(null, false);
      Defines.KeyMask = 0;
      Defines.UpcomingKeyMask = 0;

      myTimedTasksToAdd.removeAllElements();
      clearScreens();
      myCanvas.clearScreen();
      // GC plus a short sleep after tearing the old level down, before the new one allocates.
      System.gc();
      try{Thread.sleep(80);}catch(InterruptedException ie){}

      // The invisible menu is pushed as the bottom screen of every level that allows the in-game
      // menu. It is pushed after the main-menu screens are cleaned up.
      if(isIngameMenuAllowed())
      {
          enableIngameMenu(true);
          initInvisibleMenu();
          initIngameMenu();
          cleanupMainMenuScreens();
          pushScreen(myInvisibleMenu);
      }

      // Level 2 also runs gameStarting() before its own init, so returning to it always resets
      // game state.
      if(level_7 == 2)
      { //clean start for game menu.
        gameStarting();
      }

      if(level_7 == 13)
      {
          LevelInitData.levelChangedTo13();
      }
      else if(level_7 == 12)
      {
          LevelInitData.levelChangedTo12();
      }
      else if(level_7 == 11)
      {
          LevelInitData.levelChangedTo11();
      }
      else if(level_7 == 10)
      {
          LevelInitData.levelChangedTo10();
      }
      else if(level_7 == 9)
      {
          LevelInitData.levelChangedTo9();
      }
      else if(level_7 == 8)
      {
          LevelInitData.levelChangedTo8();
      }
      else if(level_7 == 7)
      {
          LevelInitData.levelChangedTo7();
      }
      else if(level_7 == 6)
      {
          LevelInitData.levelChangedTo6();
      }
      else if(level_7 == 5)
      {
          LevelInitData.levelChangedTo5();
      }
      else if(level_7 == 4)
      {
          LevelInitData.levelChangedTo4();
      }
      else if(level_7 == 3)
      {
          LevelInitData.levelChangedTo3();
      }
      else if(level_7 == 2)
      {
          LevelInitData.levelChangedTo2();
      }
      else if(level_7 == 1)
      {
          LevelInitData.levelChangedTo1();
      }
      else if(level_7 == 0)
      {
          LevelInitData.levelChangedTo0();
      }
      else
      {
          //unknown level
          popScreen();
          setNextLevel(2, true, false); //menu
      }

        // On the loading room, paint once and show zero progress before preloading. The bar is
        // then forced to 288000, which is 100 * 2880 in the same fixed-point units.
        if(level_7 == LOADING_ROOM)
        {
            paintOnBuffer(myBackBuffer);
            myCanvas.flushGraphics();
			performProgressBarStep(0);
            if(myLevelToLoad != myLevelWeCameFrom)
            {
							if(myLevelToLoad == 13){preloadLevel13();}
							else if(myLevelToLoad == 12){preloadLevel12();}
							else if(myLevelToLoad == 11){preloadLevel11();}
							else if(myLevelToLoad == 10){preloadLevel10();}
							else if(myLevelToLoad == 9){preloadLevel9();}
							else if(myLevelToLoad == 8){preloadLevel8();}
							else if(myLevelToLoad == 7){preloadLevel7();}
							else if(myLevelToLoad == 6){preloadLevel6();}
							else if(myLevelToLoad == 5){preloadLevel5();}
							else if(myLevelToLoad == 4){preloadLevel4();}
							else if(myLevelToLoad == 3){preloadLevel3();}
							else if(myLevelToLoad == 2){preloadLevel2();}
							else if(myLevelToLoad == 1){preloadLevel1();}

            }
            performProgressBarStep(288000);
        } else if(level_7 >= 2) Actions.reportAnalyticsPageView(ResourceManager.getMutableString().append("/room/").append(level_7 - 2));
      
      System.gc();
      try{Thread.sleep(80);}catch(InterruptedException ie){}

      myIsLoading = false;

      // The timing base is reset after loading, so the time spent loading is not counted as
      // elapsed game time.
      myLastUpdateTime = System.currentTimeMillis();
      myLogicalIterationsInLevel = 0;
    }
		
		/**
		 * Queues level 13's resources and fonts, loads them, then resumes the canvas from pause.
		 */
		public static final void preloadLevel13()
{
	ResourceManager.requestResourcePreload(Variables.__arraydataInt[39], 0);

	ResourceManager.preloadFonts(Variables.__arraydataShort[245]);

		ResourceManager.requestResourcePreload(Variables.__arraydataInt[40], 0);

ResourceManager.preloadResources();
			// returnFromPause runs after the blocking preload, so the time spent loading is not
			// fed into the resumed game.
			Canvas.returnFromPause();
}
/**
 * Same as preloadLevel13 but with level 12's resource entries. The font entry is shared.
 */
public static final void preloadLevel12()
{
	ResourceManager.requestResourcePreload(Variables.__arraydataInt[37], 0);

	ResourceManager.preloadFonts(Variables.__arraydataShort[245]);

		ResourceManager.requestResourcePreload(Variables.__arraydataInt[38], 0);

ResourceManager.preloadResources();
			Canvas.returnFromPause();
}
	}
