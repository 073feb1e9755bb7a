package LorlaTro;

import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.tools.Actions;
import LorlaTro.tools.ConstantTiledBackground;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * Builds each level by hand: it sets the background, room size, background color and world
 * position, creates the level's sprites, and then runs two passes over them. Each levelChangedToN
 * method must match the sprite order in Variables.__arraylevelsShort[N].
 */
public final class LevelInitData {
	
	/**
	 * Sets up level 7. All property rows are applied in the first loop before any onNewSprite call
	 * in the second loop, so no sprite's new-sprite handling sees another sprite of this level
	 * with default parameters.
	 */
	public static final void levelChangedTo7()
    {
	
	
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Tunnel 1
		// [Sprite] 2 = Tunnel 1 Object
		// [Sprite] 3 = Tunnel 1 Object
		// [Sprite] 4 = Tunnel 1 Object
		// [Sprite] 5 = Tunnel 1 Wall
		// [Sprite] 6 = Tunnel 1 Wall
		// [Sprite] 7 = Tunnel 1 Wall
		// [Sprite] 8 = Tunnel 1 Object Path
		// [Sprite] 9 = Tunnel 1 Object
		// [Sprite] 10 = Tunnel 1 Object
		// [Sprite] 11 = Tunnel 1 Object
		// [Sprite] 12 = Tunnel 1 Object Path
		// [Sprite] 13 = Tunnel 1 Light
		// [Sprite] 14 = Tunnel 1 Barrel
		// [Sprite] 15 = Tunnel 1 Ground Path
		// [Sprite] 16 = Tunnel 1 Ground Path
		// [Sprite] 17 = Tunnel Trigger Hit Box
		// [Sprite] 18 = Trigger Hit Box

		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(7));
		
		
        //setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 630;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -8355712;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 432000);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[7]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        // The case labels are positions in the array returned by createObjects, not sprite ids. If
        // the level data is reordered, these cases will initialize the wrong sprites.
        for(int __index = 0; __index < __len; ++__index)
        {
            // The callees read groupElementIndex and firstSprite as globals, so both must be set
            // before every call made for this element.
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
				case 1: // Tunnel 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]);

                    break;
                }
                case 5: // Tunnel 1 Wall
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
                case 6: // Tunnel 1 Wall
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]);

                    break;
                }
                case 7: // Tunnel 1 Wall
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]);

                    break;
                }
                case 9: // Tunnel 1 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]);

                    break;
                }
                case 10: // Tunnel 1 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]);

                    break;
                }
                case 11: // Tunnel 1 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]);

                    break;
                }
                case 13: // Tunnel 1 Light
                {
                    // store the property value and return the replaced one to the pool
                    ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(-345600)));

                    // Indices 13 and 14 both read parameter row 82.
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[82]);

                    break;
                }
                case 14: // Tunnel 1 Barrel
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[82]);

                    break;
                }
                case 15: // Tunnel 1 Ground Path
                case 16: // Tunnel 1 Ground Path
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[83]);

                    break;
                }
                case 17: // Tunnel Trigger Hit Box
                case 18: // Trigger Hit Box
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[41]);

                    break;
                }
			}
        }


        // The two switches below split the indices between them, and each index matches at most
        // one of them. As a result, onNewSprite runs exactly once for indices 0 to 18, and later
        // indices get no call.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
				case 3:	//Tunnel 1 Object
                case 4: // Tunnel 1 Object
                case 5:
                case 6:
                case 7:
                case 8: // Tunnel 1 Object Path
                case 9:
                case 10:
                case 11:
                case 12: // Tunnel 1 Object Path
                case 13: // Tunnel 1 Light
                case 14: // Tunnel 1 Barrel
                case 15: // Tunnel 1 Ground Path
                case 16: // Tunnel 1 Ground Path
                case 17: // Tunnel Trigger Hit Box
                case 18: // Trigger Hit Box
				{
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }
			}	 
            // Index 2 is the only one that gets an extra init call. That call runs after
            // onNewSprite, so it acts on a sprite whose new-sprite handling has already run.
            switch (__index)
            {
				case 0:	// Walkable Area
                case 1: // Tunnel 1
				{
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }	
                case 2: // Tunnel 1 Object
                {
                    onNewSprite(Variables.groupElementIndex);
                    CustomEventHandler._init_params__59(Variables.firstSprite);
                    break;
                }
			}
		}
		
		// This runs only after every sprite of the level has been created and initialized.
		theHost.returnFromPause();
    }



    /**
     * Sets up level 6. It has the same two-pass structure as level 7, but sets no tiled
     * background.
     */
    public static final void levelChangedTo6()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Wall 1
		// [Sprite] 2 = Rectangle Collision
		

		
		
        //setting room size
        int tempRoomWidth = 1000;
        int tempRoomHeight = 600;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -8355712;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[6]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 1: // Wall 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
                case 2: // Rectangle Collision
                {
                    // Only index 2 reads row 54. Index 0 keeps its default parameters.
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[ 54 ] );

                    break;
                }
			}
		}


        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Wall 1
                {
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }	
                case 2: // Rectangle Collision
                {
                    onNewSprite(Variables.groupElementIndex);
                    // This runs after onNewSprite for the same element, with firstSprite still
                    // pointing at it.
                    CustomEventHandler._init__45(Variables.firstSprite, 72000l);
                    break;
                }
			}
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 5. Index 0 gets no parameter row, while indices 1 and 2 each get one.
     */
    public static final void levelChangedTo5()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Lone Wolf Box
		// [Sprite] 2 = Wall 1
		
		
		
        //setting room size
        int tempRoomWidth = 1000;
        int tempRoomHeight = 600;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -16777216;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[5]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 1: // Lone Wolf Box
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[81]);

                    break;
                }
                case 2: // Wall 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
			}
		}


        // All three created sprites go through onNewSprite in array order.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Lone Wolf Box
                case 2: // Wall 1
                {
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }
			}
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 4. Some sprites are transformed in the first pass instead of receiving a
     * parameter row, and index 8 gets an extra init call in the second pass.
     */
    public static final void levelChangedTo4()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Wall 1
		// [Sprite] 2 = Wall 1 Object
		// [Sprite] 3 = Wall 2
		// [Sprite] 4 = Wall 2
		// [Sprite] 5 = Wall 2 Object
		// [Sprite] 6 = Wall 3
		// [Sprite] 7 = Wall 3 Object
		// [Sprite] 8 = Wall 3
		// [Sprite] 9 = Wall 3
		// [Sprite] 10 = Wall 4
		// [Sprite] 11 = Wall 4 Object
		// [Sprite] 12 = Wall 4 Object
		// [Sprite] 13 = Wall 5 Object
		// [Sprite] 14 = Wall 6
		// [Sprite] 15 = Wall 6 Object
		// [Sprite] 16 = Wall 6 Object
		// [Sprite] 17 = Wall 6 Object
		// [Sprite] 18 = Wall 6 Object
		// [Sprite] 19 = Wall 7
		// [Sprite] 20 = Wall 8
		// [Sprite] 21 = Wall 9
		// [Sprite] 22 = Wall 10
		// [Sprite] 23 = Wall 11
		// [Sprite] 24 = Wall 12
		// [Sprite] 25 = Trigger 1 Object
		// [Sprite] 26 = Trigger 1 Object
		// [Sprite] 27 = Trigger 1 Object
		// [Sprite] 28 = Trigger 1 Boxes
		// [Sprite] 29 = Trigger 1 Trigger Hit Box
		// [Sprite] 30 = Trigger 1 End of Area
		// [Sprite] 31 = Sprite 0
		// [Sprite] 32 = Monster Spawn
		// [Sprite] 33 = Monster Spawn
		// [Sprite] 34 = Monster Spawn
		// [Sprite] 35 = Monster Spawn
		// [Sprite] 36 = Monster Spawn
		// [Sprite] 37 = Door 1
		// [Sprite] 38 = Door 1 Trigger Hit Box
		// [Sprite] 39 = Door 2 Trigger Hit Box
		// [Sprite] 40 = Trigger Zone 2 Hit Box
		// [Sprite] 41 = End of Map Trigger
		// [Sprite] 42 = Wall 1 Object
		// [Sprite] 43 = Wall 1 Object
		// [Sprite] 44 = Wall 1 Object Trigger Zone Hit Box
		// [Sprite] 45 = Direction Arrow
		// [Sprite] 46 = Map Portal Trigger Hit Box
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(4));
		
		
		
        //setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 630;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -8355712;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 432000);
		
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[4]);

        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            // Indices not listed here keep whatever parameters createObjects gave them.
            switch (__index)
            {
                case 2: // Wall 1 Object
                case 5: // Wall 2 Object
                {
                    // The sprite is fetched through firstSprite, which was set to this element
                    // just above.
                    Variables.tempBasicSprite = theManager.getSprite(Variables.firstSprite);
					
                    // This transform happens before onNewSprite, so the new-sprite handling
                    // already sees the transformed sprite.
                    Actions.transformSprite(Variables.tempBasicSprite, 2, false);
					
                    break;
                }
                case 7: // Wall 3 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]);

                    break;
                }
                case 11: // Wall 4 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);

                    break;
                }
                case 12: // Wall 4 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]);

                    break;
                }
                case 13: // Wall 5 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]);

                    break;
                }
                case 15: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]);

                    break;
                }
                case 16: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]);

                    break;
                }
                case 17: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]);

                    break;
                }
                case 18: // Wall 6 Object
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]);

                    break;
                }
                case 32: // Monster Spawn
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]);

                    break;
                }
                case 45: // Direction Arrow
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[45]);

                    break;
                }
			}
		}


        // Index 8 is left out of the shared group on purpose, because it needs the extra call
        // below. If it were added to the shared group, the break there would skip that extra call.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Wall 1
                case 2: // Wall 1 Object
                case 3: // Wall 2
                case 4: // Wall 2
                case 5: // Wall 2 Object
                case 6: // Wall 3
                case 7: // Wall 3 Object
                case 9: // Wall 3
                case 10: // Wall 4
                case 11: // Wall 4 Object
                case 12: // Wall 4 Object
                case 13: // Wall 5 Object
                case 14: // Wall 6
                case 15: // Wall 6 Object
                case 16: // Wall 6 Object
                case 17: // Wall 6 Object
                case 18: // Wall 6 Object
                case 19: // Wall 7
                case 20: // Wall 8
                case 21: // Wall 9
                case 22: // Wall 10
                case 23: // Wall 11
                case 24: // Wall 12
                case 25: // Trigger 1 Object
                case 26: // Trigger 1 Object
                case 27: // Trigger 1 Object
                case 28: // Trigger 1 Boxes
                case 29: // Trigger 1 Trigger Hit Box
                case 30: // Trigger 1 End of Area
                case 31: // Sprite 0
                case 32: // Monster Spawn
                case 33: // Monster Spawn
                case 34: // Monster Spawn
                case 35: // Monster Spawn
                case 36: // Monster Spawn
                case 37: // Door 1
                case 38: // Door 1 Trigger Hit Box
                case 39: // Door 2 Trigger Hit Box
                case 40: // Trigger Zone 2 Hit Box
                case 41: // End of Map Trigger
                case 42: // Wall 1 Object
                case 43: // Wall 1 Object
                case 44: // Wall 1 Object Trigger Zone Hit Box
                case 45: // Direction Arrow
                case 46: // Map Portal Trigger Hit Box
				{
                    onNewSprite(Variables.groupElementIndex);
                    break;
                }	
                case 8: // Wall 3
                {
                    onNewSprite(Variables.groupElementIndex);
                    // This must come after onNewSprite for the same element, the same order level
                    // 7 uses for its index 2.
                    CustomEventHandler._init_params__59(Variables.firstSprite);
                    break;
                }
			}
		}
        
        
        // This resumes only after all 47 listed positions have been processed.
        theHost.returnFromPause();
    }



    /**
     * Sets up level 3. Only two of its sprites are adjusted in the first pass.
     */
    public static final void levelChangedTo3()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Wall 1
		// [Sprite] 2 = Trigger 2
		// [Sprite] 3 = Brown Barrel
		// [Sprite] 4 = Brown Barrel Path Light
		// [Sprite] 5 = Trigger 3 Ground Path
		// [Sprite] 6 = Trigger 3 Ground Path
		// [Sprite] 7 = Trigger 3 Ground Path
		// [Sprite] 8 = Trigger 3 Hit Box
		// [Sprite] 9 = Trigger Hit Box
		// [Sprite] 10 = Map Portal Trigger Hit Box
		// [Sprite] 11 = Sprite 0
		// [Sprite] 12 = Brown Barrel
		// [Sprite] 13 = Sprite 0
		// [Sprite] 14 = Sprite 0
		// [Sprite] 15 = Sprite 1
		// [Sprite] 16 = Sprite 1
		// [Sprite] 17 = Sprite 1
		// [Sprite] 18 = Sprite 1
		// [Sprite] 19 = Sprite 1
		// [Sprite] 20 = Sprite 1
		// [Sprite] 21 = Trigger 4 Ground Path
		// [Sprite] 22 = Direction Arrow
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(3));
	
	
	
        //setting room size
        int tempRoomWidth = 1000;
        int tempRoomHeight = 600;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -1;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[3]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
		
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 3: // Brown Barrel
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);
					
                    break;
                }
                // The last listed sprite is transformed rather than given a parameter row, and
                // this happens before its onNewSprite call.
                case 22: // Direction Arrow
                {
                    Variables.tempBasicSprite = theManager.getSprite(Variables.firstSprite);

                    Actions.transformSprite(Variables.tempBasicSprite, 2, false);

                    break;
                }
			}		
		}
		
        
        // Every listed position from 0 to 22 gets exactly one onNewSprite call, in array order.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
			Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Wall 1
                case 2: // Trigger 2
                case 3: // Brown Barrel
                case 4: // Brown Barrel Path Light
                case 5: // Trigger 3 Ground Path
                case 6: // Trigger 3 Ground Path
                case 7: // Trigger 3 Ground Path
                case 8: // Trigger 3 Hit Box
                case 9: // Trigger Hit Box
                case 10: // Map Portal Trigger Hit Box
                case 11: // Sprite 0
                case 12: // Brown Barrel
                case 13: // Sprite 0
                case 14: // Sprite 0
                case 15: // Sprite 1
                case 16: // Sprite 1
                case 17: // Sprite 1
                case 18: // Sprite 1
                case 19: // Sprite 1
                case 20: // Sprite 1
                case 21: // Trigger 4 Ground Path
                case 22: // Direction Arrow
				{
					onNewSprite(Variables.groupElementIndex);
					break;
				}	
			}		
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 2. Parameter rows 69 to 72 go to indices 2 to 5, one row each.
     */
    public static final void levelChangedTo2()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Grass Decals
		// [Sprite] 2 = Pine Tree
		// [Sprite] 3 = Tree Stump
		// [Sprite] 4 = Wild Flowers
		// [Sprite] 5 = Wild Flowers
		// [Sprite] 6 = Sprite 0
		// [Sprite] 7 = Ground Path
		// [Sprite] 8 = Trigger 1
		// [Sprite] 9 = Sprite 0
		// [Sprite] 10 = Trigger 1 Ground Path
		// [Sprite] 11 = Tunnel 1 Object Path
		// [Sprite] 12 = Sprite 0
		// [Sprite] 13 = Sprite 0
		// [Sprite] 14 = Sprite 1
		// [Sprite] 15 = Tunnel 1 Object Path
		// [Sprite] 16 = Tunnel 1 Object Path
		// [Sprite] 17 = Tunnel 1 Object Path
		// [Sprite] 18 = Tunnel 1 Object Path
		// [Sprite] 19 = Tunnel 1 Object Path
		// [Sprite] 20 = Tunnel 1 Object Path
		// [Sprite] 21 = Tunnel 1 Object Path
		// [Sprite] 22 = Direction Arrow
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(2));


		 //setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 1000;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -4144960;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[2]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 2: // Pine Tree
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]);
					
                    break;
                }
                case 3: // Tree Stump
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[70]);
					
                    break;
                }
                case 4: // Wild Flowers
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[71]);
					
                    break;
                }
                case 5: // Wild Flowers
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[72]);
					
                    break;
                }
			}
		}
		
		
        // Every listed position from 0 to 22 gets exactly one onNewSprite call, after all
        // parameters have been assigned.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Grass Decals
                case 2: // Pine Tree
                case 3: // Tree Stump
                case 4: // Wild Flowers
                case 5: // Wild Flowers
                case 6: // Sprite 0
                case 7: // Ground Path
                case 8: // Trigger 1
                case 9: // Sprite 0
                case 10: // Trigger 1 Ground Path
                case 11: // Tunnel 1 Object Path
                case 12: // Sprite 0
                case 13: // Sprite 0
                case 14: // Sprite 1
                case 15: // Tunnel 1 Object Path
                case 16: // Tunnel 1 Object Path
                case 17: // Tunnel 1 Object Path
                case 18: // Tunnel 1 Object Path
                case 19: // Tunnel 1 Object Path
                case 20: // Tunnel 1 Object Path
                case 21: // Tunnel 1 Object Path
                case 22: // Direction Arrow
				{
                    onNewSprite(Variables.groupElementIndex);
					break;
				}	
			}		
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 1. Only indices 2 and 4 get parameter rows, and index 3 keeps its defaults.
     */
    public static final void levelChangedTo1()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;
		
		
		// [Sprite] 0 = Walkable Area
		// [Sprite] 1 = Grass Decals
		// [Sprite] 2 = Crate 1
		// [Sprite] 3 = Crate 2
		// [Sprite] 4 = Crate 3
		
		
        theManager.setBackground(ConstantTiledBackground.CreateInstance(1));
		
	
		//setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 800;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -1;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[1]);
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 2: // Crate 1
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[67]);
					
                    break;
                }
                case 4: // Crate 3
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[68]);
					
                    break;
                }
			}
		}



        // Every listed position from 0 to 4 gets exactly one onNewSprite call, in array order.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Walkable Area
                case 1: // Grass Decals
                case 2: // Crate 1
                case 3: // Crate 2
                case 4: // Crate 3
				{
					onNewSprite(Variables.groupElementIndex);
					break;
				}
			}
		}
		
		theHost.returnFromPause();
    }



    /**
     * Sets up level 0. Only index 1 receives a parameter row, and that same sprite is hidden after
     * its onNewSprite call.
     */
    public static final void levelChangedTo0()
    {
        BasicCanvas theHost = BasicCanvas.Canvas;
        GameManager theManager = theHost.Manager;

		// [Sprite] 0 = Fake Walkable Area To Drag
		// [Sprite] 1 = Intro Sprite
		
		//setting room size
        int tempRoomWidth = 800;
        int tempRoomHeight = 800;
        Actions.setRoomSizeAction(tempRoomWidth, tempRoomHeight);
		
		
        //setting background color
        int tempBackgroundColor = -16777216;
        Actions.setBackgroundColor(tempBackgroundColor);
		
		
        Actions.setWorldPositionX(theManager, 0);
        Actions.setWorldPositionY(theManager, 0);
		
		
		
		
		// create sprites
        int[] spriteIdsToBeCreated = createObjects(Variables.__arraylevelsShort[0]);
		
		
        // assign properties
        final int __len = spriteIdsToBeCreated.length;
        for(int __index = 0; __index < __len; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 1: // Intro Sprite
                {
                    theManager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[66]);
					
                    break;
                }
			}
		}
		
		
        // Every sprite goes through onNewSprite before any visibility change is made.
        for(int __index = 0; __index < spriteIdsToBeCreated.length; ++__index)
        {
            Variables.groupElementIndex = spriteIdsToBeCreated[__index];
            Variables.firstSprite = Variables.groupElementIndex;
            switch (__index)
            {
                case 0: // Fake Walkable Area To Drag
				{
					onNewSprite(Variables.groupElementIndex);
					break;
				}
                case 1: // Intro Sprite
				{
					onNewSprite(Variables.groupElementIndex);
                    
					
					// The sprite is hidden only after onNewSprite has run, so the new-sprite
					// handling still runs on a visible sprite.
					Variables.tempBasicSprite = theManager.getSprite(Variables.firstSprite);
					
					Actions.setVisibility(Variables.tempBasicSprite, false);

          
					break;
                }
			}
		}
			
		// As in every level, pause ends only after all sprites are set up.
		theHost.returnFromPause();
    }
	
	
	
}
