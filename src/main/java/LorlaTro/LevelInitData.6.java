package LorlaTro;

import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.tools.Actions;
import LorlaTro.tools.ConstantTiledBackground;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

public final class LevelInitData{

	/**
	 * Decodes a level's object table into sprite ids. data[0] must equal the number of records
	 * that follow, because it sizes the result array. Each record starts with a type code: 0 takes
	 * 3 shorts, 3 takes 8 and 2 takes 7. Positions and size are stored in whole units and scaled
	 * by 2880 here, so a stored 141 becomes 406080.
	 */
	public static int[] createObjects(short[] data) {
		int[] ids;
		// A table shorter than 3 shorts cannot hold a count plus a controller record, so no
		// objects are created.
		if (data.length < 3) {
			ids = new int[0];
		} else {
			// If data[0] is smaller than the number of records, writing past the end throws. If it
			// is larger, the extra ids stay 0.
			ids = new int[data[0]];
			int outIndex = 0, inIndex = 1;
			while (inIndex < data.length) {
				switch (data[inIndex]) {
					case 0: //application controller
						ids[outIndex++] = createController(data[inIndex+1], data[inIndex+2]==1);
						// Each step must match that record's length exactly, or every later record
						// is read out of alignment.
						inIndex += 3;
						break;
					case 3: //animated canvas
						ids[outIndex++] = createAnimatableSprite(data[inIndex + 1], data[inIndex + 2]*2880, data[inIndex + 3]*2880, data[inIndex + 4]*2880, data[inIndex + 5]==1, data[inIndex + 6], data[inIndex + 7]==1);
						inIndex += 8;
						break;
					case 2: //still canvas
						ids[outIndex++] = createCanvasOnlySprite(data[inIndex + 1], data[inIndex + 2]*2880, data[inIndex + 3]*2880, data[inIndex + 4]*2880, data[inIndex + 5]==1, data[inIndex + 6]==1);
						inIndex += 7;
						break;
					// An unknown type code stops the whole level load, because the remaining
					// shorts cannot be realigned.
					default:
						throw new RuntimeException("Error: Invalid sprite collection definition");
				}
			}
		}
		return ids;
	}

	/**
	 * The order is room and camera setup, then object creation, then parameters, then per-sprite
	 * events, and resuming last. The game comes back from pause only after every object is fully
	 * set up.
	 */
	public final static void levelChangedTo13() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		// World coordinates use the same 2880 scale as object positions: 3*2880 = 8640.
		Actions.setWorldPositionX(manager, 3*2880);
		Actions.setWorldPositionY(manager, 141*2880);

		// The index passed to initParams is the object's position in this level's table.
		// Reordering the table shifts which sprite receives which parameter set.
		int[] ids = createObjects(Variables.__arraylevelsShort[12]);		
		for (int i=0; i<ids.length; i++) {
			// Handlers and initParams read the current sprite from these shared fields, so both
			// must be set before any call for that sprite.
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 2: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]); break;
				case 3: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[85]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 8: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 12: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 13: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				case 14: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]); break;
				case 16: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[86]); break;
				case 17: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[87]); break;
				case 19: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 20: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[88]); break;
				default: break;
			}
		}
		// This second pass runs only after every sprite has its parameters. Any onNewSprite
		// handler can therefore read the parameters of any other object in the level.
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// Together with the switch below, every index from 0 to 21 gets exactly one
			// onNewSprite call, in table order. Indices above 21 get none.
			if (i>=5 && i<=21) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
					break;
				case 0:
				case 1:
				case 2:
				case 3:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 4:
					onNewSprite(Variables.groupElementIndex);
					// This runs after the object's own onNewSprite, so it sees whatever state that
					// handler set.
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		// Resuming comes last so no frame runs against a partly built level.
		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Same sequence as level 13, but the table has one more object at index 15 or 16. From that
	 * point the parameter indices are shifted by one.
	 */
	public final static void levelChangedTo12() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		Actions.setRoomSizeAction(1250, 634);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 217*2880);
		Actions.setWorldPositionY(manager, 145*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[11]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 2: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[80]); break;
				case 3: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[85]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 8: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 12: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 13: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				case 14: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[79]); break;
				case 17: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[86]); break;
				case 18: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[87]); break;
				case 20: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 21: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[88]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// Covers one more index than level 13, matching the longer object table.
			if (i>=5 && i<=22) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
					break; 
				case 0:
				case 1:
				case 2:
				case 3:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 4:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Unlike levels 12 and 13, this level installs a tiled background before sizing the room. Its
	 * object table has a controller-like object at index 2 instead of 4, so the event ranges start
	 * at 3.
	 */
	public final static void levelChangedTo11() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(11));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		// Reads the same object table as level 9. Edits to that table affect both levels.
		int[] ids = createObjects(Variables.__arraylevelsShort[9]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// Indices 3 to 12 are handled here, and 0 to 2 in the switch, so each of 0 to 12 gets
			// one onNewSprite call.
			if (i>=3 && i<=12) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					break;
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Same layout and parameter mapping as levels 9 and 11, built from table 10.
	 */
	public final static void levelChangedTo10() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(10));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[10]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			if (i>=3 && i<=12) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					break;
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Same setup as level 11 with background 9. It shares object table 9 with level 11.
	 */
	public final static void levelChangedTo9() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(9));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[9]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			if (i>=3 && i<=12) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					break; 
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

	/**
	 * Matches level 9 except for index 13, which gets extra properties before its parameters, and
	 * the event range extends to 13.
	 */
	public final static void levelChangedTo8() {
		GameManager manager = BasicCanvas.Canvas.Manager;
		manager.setBackground(ConstantTiledBackground.CreateInstance(8));
		Actions.setRoomSizeAction(800, 630);
		Actions.setBackgroundColor(0xff808080);
		Actions.setWorldPositionX(manager, 0);
		Actions.setWorldPositionY(manager, 150*2880);

		int[] ids = createObjects(Variables.__arraylevelsShort[8]);		
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			switch (i) {
				case 1: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[73]); break;
				case 5: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[69]); break;
				case 6: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[74]); break;
				case 7: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[75]); break;
				case 9: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[76]); break;
				case 10: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[77]); break;
				case 11: manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[78]); break;
				// put returns the value previously stored for this sprite, and that value goes
				// back to the pool so the pooled integer is reused rather than dropped. The values
				// use the 2880 scale: 800*2880 = 2304000, 500*2880 = 1440000, 3*2880 = 8640.
				case 13: ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(800*2880)));
						 ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(500*2880)));
						 ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(3*2880)));
						 // The properties are stored before initParams, so the parameter setup can
						 // already read them.
						 manager.getSpriteCanvas(Variables.groupElementIndex).initParams(Variables.__arraydataInt2D[84]); 
						 break;
				default: break;
			}
		}
		for (int i=0; i<ids.length; i++) {
			Variables.groupElementIndex = ids[i];
			Variables.firstSprite = Variables.groupElementIndex;
			// The range grows to 13 so the extra object also receives onNewSprite.
			if (i>=3 && i<=13) {
				onNewSprite(Variables.groupElementIndex);
			}

			switch (i) {
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					break; 
				case 0:
				case 1:
					onNewSprite(Variables.groupElementIndex);
					break;
				case 2:
					onNewSprite(Variables.groupElementIndex);
					CustomEventHandler._init_params__59(Variables.firstSprite);
					break;
				default: break;
			}
		}

		BasicCanvas.Canvas.returnFromPause();
	}

}
