/*
 * Runs the per-frame hooks of a sprite-based game, either at frame start or at frame end,
 * depending on a flag set at construction. The frame-end pass walks a fixed list of sprite groups
 * in a set order. For each live, unfrozen sprite that was not added this frame, it repositions
 * attached sprites, advances per-sprite counters, or calls a CustomEventHandler routine. The
 * handlers share mutable static state in Variables: firstSprite is the current "me", and
 * groupElementIndex is the current element of an inner loop. They also share GameManager's group
 * arrays and per-group lock counters, which each loop raises on entry and lowers on exit. Property
 * values and coordinates are fixed-point, with 2880 standing for one unit, as the paired comments
 * such as "= (8)" against 23040 show.
 */
package LorlaTro.events;

import LorlaTro.BasicCanvas;
import LorlaTro.LevelInitData;
import LorlaTro.tools.Actions;
import LorlaTro.tools.IUpdatable;
import LorlaTro.tools.Indicators;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.base.ResourceManager;

/**
 * An IUpdatable that forwards update() to a frame-start or frame-end dispatch, chosen once by the
 * constructor flag and not changed afterwards.
 */
public class FrameEventHandler implements IUpdatable
{
	// [ ***************************************************************************************************************************** ]
	// Variables
	private final GameManager myManager;
	/**
	 * Held alongside the manager; the shown methods reach the canvas through BasicCanvas.Canvas
	 * instead of this field.
	 */
	private final BasicCanvas myCanvas;
	/**
	 * True makes update() run the frame-start dispatch and false the frame-end dispatch; being
	 * final, one instance serves only one side of the frame.
	 */
	private final boolean myStarted;

	// [ ***************************************************************************************************************************** ]
	public FrameEventHandler(BasicCanvas canvas, GameManager manager, boolean isFrameStart)
	{
		myManager = manager;
		myCanvas = canvas;
		myStarted = isFrameStart;
	}

	// [ ***************************************************************************************************************************** ]
	// IUpdatable
	@Override
	public void update(long timeElapsed)
	{
		// timeElapsed is ignored; both dispatches read time, where they need it, from
		// Indicators.getTotalTimeElapsed.
		if (myStarted)
		{
			dispatchFrameStarted();
		}
		else
		{
			dispatchFrameEnded();
		}
	}

	/**
	 * Returns false unconditionally, and setFrozen below ignores its argument, so freezing never
	 * stops this handler from dispatching.
	 */
	@Override
	public boolean isFrozen()
	{
		return false;
	}

	/**
	 * A no-op, so a freeze request has no effect and isFrozen stays false.
	 */
	@Override
	public void setFrozen(boolean frozen)
	{ }

	// [ ***************************************************************************************************************************** ]
	/** Dispatch current frame started event */
	private void dispatchFrameStarted()
	{

	}

	/** Dispatch current frame completed event */
	private void dispatchFrameEnded()
	{
		// Order matters because later handlers read positions and properties written by earlier
		// ones in the same pass. For example, score_master (group 120) updates group 38 through
		// _upd_bar__38 before hud_combo moves group 46 onto group 38's sprites.
		upd_master_frameEnded();
		bullet_skin_cap_frameEnded();
		hero_hb_cap_frameEnded();
		pu_cap_frameEnded();
		enemy_walker_cap_frameEnded();
		enemy_bouncer_cap_frameEnded();
		combo_msg_cap_frameEnded();
		hero_legs_hb_frameEnded();
		rocket_fire_back_frameEnded();
		rocket_fire_front_frameEnded();
		death_smoke_frameEnded();
		pu_sensor_frameEnded();
		hero_sensor_frameEnded();
		score_master_frameEnded();
		hud_health_bar_frameEnded();
		hud_combo_frameEnded();
		eyerobot_skin_frameEnded();
		ls_ship_frameEnded();
		sync_text_7643636_frameEnded();
	}

	/**
	 * Calls _on_tick__65 once per eligible sprite of group 65. The group-loop shape used here
	 * repeats in every handler below with a different group index.
	 */
	private void upd_master_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[65];
		// The lock is a counter, not a flag, so loops nested through callbacks over the same group
		// each add and remove their own level; it is raised before the first element is read.
		++GameManager.groupsLocked[65];
		for(int i = 0; i < sprites.Size; ++i)
		{
			// Skips three kinds of entries: slots holding -1, which are empty, sprites listed in
			// myNewlyAddedInstance, which were added during this frame, and frozen sprites.
			// Sprites created by callbacks inside this loop are therefore not ticked until a later
			// frame.
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				// Publishes the current sprite as the shared "me" so that code reached from the
				// callback can read it; it is left pointing at the last processed sprite after the
				// loop.
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._on_tick__65(Variables.firstSprite);
			}
		}
		// Undoes the increment on entry; a return or exception thrown inside the loop would skip
		// this step.
		--GameManager.groupsLocked[65];
		// Clamps at zero so that an extra decrement elsewhere cannot leave the counter negative
		// and offset later lock levels.
		if(GameManager.groupsLocked[65] < 0) GameManager.groupsLocked[65] = 0;
	}

	/**
	 * Syncs bullet skins in group 72, but only for sprites whose current animation id is 1;
	 * sprites playing any other animation are left where they are.
	 */
	private void bullet_skin_cap_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[72];
		++GameManager.groupsLocked[72];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				if(Indicators.getSpriteAnimationId(myManager, Variables.firstSprite) == 1)
				{
					CustomEventHandler._sync_pos__72(Variables.firstSprite);
				}
			}
		}
		--GameManager.groupsLocked[72];
		if(GameManager.groupsLocked[72] < 0) GameManager.groupsLocked[72] = 0;
	}

	/**
	 * Calls _sync_pos__73 for each eligible sprite of group 73, with no extra condition.
	 */
	private void hero_hb_cap_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[73];
		++GameManager.groupsLocked[73];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._sync_pos__73(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[73];
		if(GameManager.groupsLocked[73] < 0) GameManager.groupsLocked[73] = 0;
	}

	/**
	 * For each sprite in group 74, places two attached sets of sprites. The prop$2 collection is
	 * centred on the sprite and shifted down, and the prop$4 collection has its top-left placed on
	 * the sprite's centre.
	 */
	private void pu_cap_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[74];
		++GameManager.groupsLocked[74];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// center ((prop$2) of(me)) on me, shifted down by 20160
				int savedSprite_6230070 = Variables.groupElementIndex;
				// For sprites of this group, property2 holds a SpriteCollection; the same map
				// holds a MutableInteger for group 96 and group 8, so the cast depends on which
				// group the key belongs to.
				SpriteCollection col_6230070 = (SpriteCollection) Variables.property2.get(Variables.firstSprite);
				// Locking keeps the collection's structure fixed while indexes are walked; compare
				// the enemy_bouncer code, which clones a locked collection before adding to it.
				col_6230070.lockCompacting();
				for(int k_6230070 = 0; k_6230070 < col_6230070.getLength(); ++k_6230070)
				{
					if(col_6230070.isValid(k_6230070))
					{
						Variables.groupElementIndex = col_6230070.getSprite(k_6230070);
						Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
						// x = myX + myW/2 − firstW/2, and y is the same in heights plus 20160,
						// which is 7 units. Here firstW is the size of the first sprite in the
						// collection, or 0 when it is empty, so every member is placed by the
						// first member's size. Example: myX=0, myW=57600, firstW=11520 gives
						// 0+28800−5760=23040. The long casts keep 2880·w from overflowing int
						// before the division.
						Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property2.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteWidth(myManager, ((SpriteCollection) Variables.property2.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property2.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteHeight(myManager, ((SpriteCollection) Variables.property2.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L + 20160L));
					}
				}
				col_6230070.unlockCompacting();
				// Restores the outer element index so that any enclosing loop over a group still
				// sees its own current element.
				Variables.groupElementIndex = savedSprite_6230070;
				// set position of ((prop$4) of(me)) to the center of me
				savedSprite_6230070 = Variables.groupElementIndex;
				// A second, separate collection; the saved index is reread first because the
				// previous block has already restored it.
				SpriteCollection col_6230071 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
				col_6230071.lockCompacting();
				for(int k_6230071 = 0; k_6230071 < col_6230071.getLength(); ++k_6230071)
				{
					if(col_6230071.isValid(k_6230071))
					{
						Variables.groupElementIndex = col_6230071.getSprite(k_6230071);
						Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
						// Only the top-left corner is placed, at the sprite's centre (myX + myW/2,
						// myY + myH/2), so attached sprites are not centred by their own size.
						Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L));
					}
				}
				col_6230071.unlockCompacting();
				Variables.groupElementIndex = savedSprite_6230070;
			}
		}
		--GameManager.groupsLocked[74];
		if(GameManager.groupsLocked[74] < 0) GameManager.groupsLocked[74] = 0;
	}

	/**
	 * Calls _sync_skin_pos__76 for each eligible sprite of group 76.
	 */
	private void enemy_walker_cap_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[76];
		++GameManager.groupsLocked[76];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._sync_skin_pos__76(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[76];
		if(GameManager.groupsLocked[76] < 0) GameManager.groupsLocked[76] = 0;
	}

	/**
	 * For each sprite in group 79 (a bouncer), centres its prop$18 sprites, then places its
	 * prop$28 sprites according to the state held in prop$8. It then keeps a prop$24 marker while
	 * the sprite is above the camera and destroys it once the sprite comes back into view.
	 */
	private void enemy_bouncer_cap_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[79];
		++GameManager.groupsLocked[79];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// center ((prop$18) of(me)) on me
				int savedSprite_6440102 = Variables.groupElementIndex;
				// The centring uses the same formula as pu_cap with no vertical shift.
				SpriteCollection col_6440102 = (SpriteCollection) Variables.property18.get(Variables.firstSprite);
				col_6440102.lockCompacting();
				for(int k_6440102 = 0; k_6440102 < col_6440102.getLength(); ++k_6440102)
				{
					if(col_6440102.isValid(k_6440102))
					{
						Variables.groupElementIndex = col_6440102.getSprite(k_6440102);
						Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
						// Centre on me horizontally and vertically, sized by the first prop$18
						// sprite; an empty collection puts the top-left at my centre.
						Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property18.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteWidth(myManager, ((SpriteCollection) Variables.property18.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property18.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteHeight(myManager, ((SpriteCollection) Variables.property18.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L));
					}
				}
				col_6440102.unlockCompacting();
				Variables.groupElementIndex = savedSprite_6440102;
				// if ((get prop$8) of(me)) = (8)
				if(((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 23040L)
				{
					// center ((prop$28) of(me)) on me
					int savedSprite_6490103 = Variables.groupElementIndex;
					// State 8, which is 23040 in scaled units: centre the prop$28 sprites fully on
					// me.
					SpriteCollection col_6490103 = (SpriteCollection) Variables.property28.get(Variables.firstSprite);
					col_6490103.lockCompacting();
					for(int k_6490103 = 0; k_6490103 < col_6490103.getLength(); ++k_6490103)
					{
						if(col_6490103.isValid(k_6490103))
						{
							Variables.groupElementIndex = col_6490103.getSprite(k_6490103);
							Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
							Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteWidth(myManager, ((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteHeight(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteHeight(myManager, ((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L));
						}
					}
					col_6490103.unlockCompacting();
					Variables.groupElementIndex = savedSprite_6490103;
				}
				// if ((get prop$8) of(me)) = (9)
				if(((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 25920L)
				{
					// center ((prop$28) of(me)) horizontally on me, aligned to my bottom
					int savedSprite_6490103 = Variables.groupElementIndex;
					SpriteCollection col_6490103 = (SpriteCollection) Variables.property28.get(Variables.firstSprite);
					col_6490103.lockCompacting();
					for(int k_6490103 = 0; k_6490103 < col_6490103.getLength(); ++k_6490103)
					{
						if(col_6490103.isValid(k_6490103))
						{
							Variables.groupElementIndex = col_6490103.getSprite(k_6490103);
							Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
							// State 9, which is 25920: x is centred as before, but y = myY + myH −
							// firstH, so bottoms line up. Example: myY=0, myH=57600, firstH=8640
							// gives y=48960. The two states are tested with separate ifs; a value
							// of neither leaves prop$28 unmoved.
							Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L - 2880L * (((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteWidth(myManager, ((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite())) / 5760L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + Indicators.getSpriteHeight(myManager, Variables.firstSprite) - (((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : Indicators.getSpriteHeight(myManager, ((SpriteCollection) Variables.property28.get(Variables.firstSprite)).retrieveFirstSprite()))));
						}
					}
					col_6490103.unlockCompacting();
					Variables.groupElementIndex = savedSprite_6490103;
				}
				// if((get pos_y) of(me) plus (get height) of(me)) < ((get y) of (camera))
				if((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + ((long) Indicators.getSpriteHeight(myManager, Variables.firstSprite)) < (long) Indicators.getScreenPositionY(myManager))
				{
					// if ((count of valid sprites in (prop$24) of(me)) = (0))
					if((((SpriteCollection) Variables.property24.get(Variables.firstSprite)).countValidSprites() * 2880) == 0L)
					{
						// Reached only when the sprite's bottom edge (y + height) is above the
						// camera's top y and prop$24 has no valid sprite, so at most one sprite
						// 149 is created per bouncer while it stays off-screen. The count times
						// 2880 is zero exactly when the count is zero. The new sprite starts at
						// the camera's top-left and is moved by _upd_pos__149 below.
						int savedSprite_6520104 = LevelInitData.createAnimatableSprite(149, Indicators.getScreenPositionX(myManager), Indicators.getScreenPositionY(myManager), Integer.MAX_VALUE, false, ResourceManager.mySpriteToDefaultAnimationMapping[149], true);
						int savedVar_6520104 = Variables.firstSprite;
						int savedFather_6520104 = Variables.fatherSprite;
						// Temporarily makes the owner the "father" and the new sprite "me", the
						// convention used for newly created sprites; both globals are restored
						// right after the add.
						Variables.fatherSprite = Variables.firstSprite;
						Variables.firstSprite = savedSprite_6520104;
						SpriteCollection col_6520105 = (SpriteCollection) Variables.property24.get(Variables.fatherSprite);
						// If the collection is being iterated (LockDepth above 0), it is replaced
						// in the map by a clone and the add goes into that copy, so a loop already
						// walking the old object is not disturbed.
						if(col_6520105.LockDepth > 0)
						{
							// Rereads the map so that col refers to the clone that was just
							// stored, not the locked original.
							Variables.property24.put(Variables.fatherSprite, col_6520105.clone());
							col_6520105 = (SpriteCollection) Variables.property24.get(Variables.fatherSprite);
						}
						// The key used is fatherSprite, which still holds the bouncer;
						// firstSprite, the new sprite, is the one added.
						col_6520105.addSprite(Variables.firstSprite);
						// Restores "me" to the bouncer before the following update loop reads
						// Variables.firstSprite for its position.
						Variables.firstSprite = savedVar_6520104;
						Variables.fatherSprite = savedFather_6520104;
					}
					// _upd_pos__149((prop$24) of(me))((get pos_x) of(me) plus (get width) of(me) / 2)
					int savedSprite_6530106 = Variables.groupElementIndex;
					// Runs on every off-screen frame, including the frame in which the marker was
					// just created, so the marker is placed at once.
					SpriteCollection col_6530106 = (SpriteCollection) Variables.property24.get(Variables.firstSprite);
					col_6530106.lockCompacting();
					for(int k_6530106 = 0; k_6530106 < col_6530106.getLength(); ++k_6530106)
					{
						if(col_6530106.isValid(k_6530106))
						{
							Variables.groupElementIndex = col_6530106.getSprite(k_6530106);
							// Passes the bouncer's horizontal centre, myX + myW/2; for example,
							// myX=28800 and myW=57600 give 57600.
							CustomEventHandler._upd_pos__149(Variables.groupElementIndex, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 2880L * Indicators.getSpriteWidth(myManager, Variables.firstSprite) / 5760L));
						}
					}
					col_6530106.unlockCompacting();
					Variables.groupElementIndex = savedSprite_6530106;
				}
				// else
				else
				{
					// destroy all of (prop$24) of(me)
					int savedSprite_6840107 = Variables.groupElementIndex;
					// Once the bouncer's bottom edge is at or below the camera top, any markers
					// are destroyed; with an empty collection this does nothing.
					SpriteCollection col_6840107 = (SpriteCollection) Variables.property24.get(Variables.firstSprite);
					col_6840107.lockCompacting();
					for(int k_6840107 = 0; k_6840107 < col_6840107.getLength(); ++k_6840107)
					{
						if(col_6840107.isValid(k_6840107))
						{
							Variables.groupElementIndex = col_6840107.getSprite(k_6840107);
							// Destroys each marker through Actions.destroySpriteDrawing while the
							// collection is lock-compacted, so indexes stay valid during the walk.
							Actions.destroySpriteDrawing(myManager, Variables.groupElementIndex, true);
						}
					}
					col_6840107.unlockCompacting();
					Variables.groupElementIndex = savedSprite_6840107;
				}
			}
		}
		--GameManager.groupsLocked[79];
		if(GameManager.groupsLocked[79] < 0) GameManager.groupsLocked[79] = 0;
	}

	/**
	 * Calls _set_pos__82 for each eligible sprite of group 82.
	 */
	private void combo_msg_cap_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[82];
		++GameManager.groupsLocked[82];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._set_pos__82(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[82];
		if(GameManager.groupsLocked[82] < 0) GameManager.groupsLocked[82] = 0;
	}

	/**
	 * Consumes a one-frame trigger. When prop$2 equals 1 (2880), it is reset to 0, and if prop$1
	 * holds no valid sprites, _fall__58 runs on each prop$4 sprite. If prop$1 holds a sprite, the
	 * trigger is still cleared but no fall happens.
	 */
	private void hero_legs_hb_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[96];
		++GameManager.groupsLocked[96];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// if ((get prop$2) of(me)) = (1)
				if(((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 2880L)
				{
					// set prop$2 of(me) to (0)
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property2.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0))));
					// if ((count of valid sprites in (prop$1) of(me)) = (0))
					if((((SpriteCollection) Variables.property1.get(Variables.firstSprite)).countValidSprites() * 2880) == 0L)
					{
						// _fall__58((prop$4) of(me))
						int savedSprite_6940108 = Variables.groupElementIndex;
						// Here prop$2 is an integer; the collections are prop$1, which is tested
						// for emptiness, and prop$4, whose sprites are told to fall.
						SpriteCollection col_6940108 = (SpriteCollection) Variables.property4.get(Variables.firstSprite);
						col_6940108.lockCompacting();
						for(int k_6940108 = 0; k_6940108 < col_6940108.getLength(); ++k_6940108)
						{
							if(col_6940108.isValid(k_6940108))
							{
								Variables.groupElementIndex = col_6940108.getSprite(k_6940108);
								// The sprite id is passed explicitly; firstSprite still names the
								// legs sprite rather than the faller.
								CustomEventHandler._fall__58(Variables.groupElementIndex);
							}
						}
						col_6940108.unlockCompacting();
						Variables.groupElementIndex = savedSprite_6940108;
					}
				}
			}
		}
		--GameManager.groupsLocked[96];
		if(GameManager.groupsLocked[96] < 0) GameManager.groupsLocked[96] = 0;
	}

	/**
	 * Calls _update_pos__101 for each eligible sprite of group 101.
	 */
	private void rocket_fire_back_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[101];
		++GameManager.groupsLocked[101];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._update_pos__101(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[101];
		if(GameManager.groupsLocked[101] < 0) GameManager.groupsLocked[101] = 0;
	}

	/**
	 * Calls _update_pos__102 for each eligible sprite of group 102, run after group 101.
	 */
	private void rocket_fire_front_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[102];
		++GameManager.groupsLocked[102];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._update_pos__102(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[102];
		if(GameManager.groupsLocked[102] < 0) GameManager.groupsLocked[102] = 0;
	}

	/**
	 * Calls _sync_pos__104 for each eligible sprite of group 104.
	 */
	private void death_smoke_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[104];
		++GameManager.groupsLocked[104];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._sync_pos__104(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[104];
		if(GameManager.groupsLocked[104] < 0) GameManager.groupsLocked[104] = 0;
	}

	/**
	 * Calls _sync_pos__110 for each eligible sprite of group 110.
	 */
	private void pu_sensor_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[110];
		++GameManager.groupsLocked[110];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._sync_pos__110(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[110];
		if(GameManager.groupsLocked[110] < 0) GameManager.groupsLocked[110] = 0;
	}

	/**
	 * Calls _sync_pos__111 for each eligible sprite of group 111.
	 */
	private void hero_sensor_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[111];
		++GameManager.groupsLocked[111];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				CustomEventHandler._sync_pos__111(Variables.firstSprite);
			}
		}
		--GameManager.groupsLocked[111];
		if(GameManager.groupsLocked[111] < 0) GameManager.groupsLocked[111] = 0;
	}

	/**
	 * For each sprite in group 120, first recomputes the global at index 2 by clearing it and
	 * letting _is_exist__63 run over group 63. Then, if prop$8 is 1 and that global is still 0, it
	 * either drives the group 38 bar from the time elapsed since prop$7 or resets the combo once
	 * that time reaches 8640000.
	 */
	private void score_master_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[120];
		++GameManager.groupsLocked[120];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// var is_enemy_defeated to (0)
				Variables.global_intVolatile[2] = 0;
				// _is_exist__63() for all sprites of group 63
				IntVector forArr_6090109_65 = GameManager.groupsArray[63];
				// A nested group loop with its own lock level on group 63.
				++GameManager.groupsLocked[63];
				for(int k_6090109_65 = 0; k_6090109_65 < forArr_6090109_65.Size; ++k_6090109_65)
				{
					// Unlike the outer loops, this check does not skip sprites added this frame;
					// it filters only empty slots and frozen sprites.
					if(forArr_6090109_65.Array[k_6090109_65] != -1 && !myManager.getSprite(forArr_6090109_65.Array[k_6090109_65]).isFrozen())
					{
						Variables.groupElementIndex = forArr_6090109_65.Array[k_6090109_65];
						// The routine is expected to raise the global at index 2; that value is
						// read right after this loop, so the clearing before the loop must stay in
						// front of it.
						CustomEventHandler._is_exist__63(Variables.groupElementIndex);
					}
				}
				--GameManager.groupsLocked[63];
				if(GameManager.groupsLocked[63] < 0) GameManager.groupsLocked[63] = 0;
				// if (((get prop$8) of(me)) = (1) and (get is_enemy_defeated) = (0))
				if(((MutableInteger) Variables.property8.get(Variables.firstSprite)).Value == 2880L && Variables.global_intVolatile[2] == 0L)
				{
					// if ((total_time -  prop$7) of(me) less_than (timer_value))
					if((long) Indicators.getTotalTimeElapsed(BasicCanvas.Canvas) - ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value < 8640000L)
					{
						// _upd_bar__38() for all sprites of group 38, with (total_time - prop$7) of(me) scaled by timer_value
						IntVector forArr_6090109_38 = GameManager.groupsArray[38];
						++GameManager.groupsLocked[38];
						for(int k_6090109_38 = 0; k_6090109_38 < forArr_6090109_38.Size; ++k_6090109_38)
						{
							if(forArr_6090109_38.Array[k_6090109_38] != -1 && !myManager.getSprite(forArr_6090109_38.Array[k_6090109_38]).isFrozen())
							{
								Variables.groupElementIndex = forArr_6090109_38.Array[k_6090109_38];
								// Passes the elapsed time as a fraction of 8640000, scaled to
								// 2880. Example: elapsed 4320000 gives 2880·4320000/8640000 =
								// 1440, half a unit. The long arithmetic keeps 2880·elapsed from
								// overflowing. The branch test keeps the result below 2880; it can
								// be negative if prop$7 is later than the current total time.
								CustomEventHandler._upd_bar__38(Variables.groupElementIndex, (int) (2880L * ((long) Indicators.getTotalTimeElapsed(BasicCanvas.Canvas) - ((MutableInteger) Variables.property7.get(Variables.firstSprite)).Value) / 8640000L));
							}
						}
						--GameManager.groupsLocked[38];
						if(GameManager.groupsLocked[38] < 0) GameManager.groupsLocked[38] = 0;
					}
					else
					{
						// _reset_combo__120()(me, (0), (1))
						CustomEventHandler._reset_combo__120(Variables.firstSprite, 0L, 2880L);
					}
				}
			}
		}
		--GameManager.groupsLocked[120];
		if(GameManager.groupsLocked[120] < 0) GameManager.groupsLocked[120] = 0;
	}

	/**
	 * Keeps each group 35 sprite's prop$0 sprites at a fixed offset of (−15, −16) units, that is
	 * (−43200, −46080), from its own position.
	 */
	private void hud_health_bar_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[35];
		++GameManager.groupsLocked[35];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// set position of ((prop$0) of(me)) relative to me
				int savedSprite_2310085 = Variables.groupElementIndex;
				SpriteCollection col_2310085 = (SpriteCollection) Variables.property0.get(Variables.firstSprite);
				col_2310085.lockCompacting();
				for(int k_2310085 = 0; k_2310085 < col_2310085.getLength(); ++k_2310085)
				{
					if(col_2310085.isValid(k_2310085))
					{
						Variables.groupElementIndex = col_2310085.getSprite(k_2310085);
						Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
						// This is a plain offset from the owner's top-left; sizes are not used,
						// unlike the centring handlers.
						Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) - 43200L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) - 46080L));
					}
				}
				col_2310085.unlockCompacting();
				Variables.groupElementIndex = savedSprite_2310085;
			}
		}
		--GameManager.groupsLocked[35];
		if(GameManager.groupsLocked[35] < 0) GameManager.groupsLocked[35] = 0;
	}

	/**
	 * For each group 38 sprite, moves every sprite of group 46 to its top-left. With several group
	 * 38 sprites, group 46 ends at the position of the last one processed.
	 */
	private void hud_combo_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[38];
		++GameManager.groupsLocked[38];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// set position of all sprites of group 46 to (get x) of(me), (get y) of(me)
				IntVector forArr_3719195_46 = GameManager.groupsArray[46];
				// A nested lock on group 46 for the length of the inner loop.
				++GameManager.groupsLocked[46];
				for(int k_3719195_46 = 0; k_3719195_46 < forArr_3719195_46.Size; ++k_3719195_46)
				{
					// Filters only empty slots and frozen sprites; sprites in group 46 added this
					// frame are still moved.
					if(forArr_3719195_46.Array[k_3719195_46] != -1 && !myManager.getSprite(forArr_3719195_46.Array[k_3719195_46]).isFrozen())
					{
						Variables.groupElementIndex = forArr_3719195_46.Array[k_3719195_46];
						Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
						// Copies the position exactly, with no offset or centring.
						Actions.setPosition(Variables.tempBasicSprite, Indicators.getSpritePositionX(myManager, Variables.firstSprite), Indicators.getSpritePositionY(myManager, Variables.firstSprite));
					}
				}
				--GameManager.groupsLocked[46];
				if(GameManager.groupsLocked[46] < 0) GameManager.groupsLocked[46] = 0;
			}
		}
		--GameManager.groupsLocked[38];
		if(GameManager.groupsLocked[38] < 0) GameManager.groupsLocked[38] = 0;
	}

	/**
	 * Places each group 260 sprite's prop$1 sprites at an offset chosen by prop$4. An offset of
	 * (−18, 98) units applies when prop$4 is 0, and (98, 98) applies for any other value.
	 */
	private void eyerobot_skin_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[260];
		++GameManager.groupsLocked[260];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// if ((get prop$4) of(me)) = (0)
				if(((MutableInteger) Variables.property4.get(Variables.firstSprite)).Value == 0L)
				{
					// set position of ((prop$1) of(me)) to ((get pos_x) of(me), (get pos_y) of(me)) plus (-18, 98)
					int savedSprite_2610150 = Variables.groupElementIndex;
					SpriteCollection col_2610150 = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
					col_2610150.lockCompacting();
					for(int k_2610150 = 0; k_2610150 < col_2610150.getLength(); ++k_2610150)
					{
						if(col_2610150.isValid(k_2610150))
						{
							Variables.groupElementIndex = col_2610150.getSprite(k_2610150);
							Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
							// The offsets −51840 and 282240 are −18 and 98 scaled by 2880,
							// matching the comment above.
							Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) - 51840L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 282240L));
						}
					}
					col_2610150.unlockCompacting();
					Variables.groupElementIndex = savedSprite_2610150;
				}
				// else
				else
				{
					// set position of ((prop$1) of(me)) to ((get pos_x) of(me), (get pos_y) of(me)) plus (98, 98)
					int savedSprite_2610153 = Variables.groupElementIndex;
					SpriteCollection col_2610153 = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
					col_2610153.lockCompacting();
					for(int k_2610153 = 0; k_2610153 < col_2610153.getLength(); ++k_2610153)
					{
						if(col_2610153.isValid(k_2610153))
						{
							Variables.groupElementIndex = col_2610153.getSprite(k_2610153);
							Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
							// Only the x offset differs from the other branch: +282240 (98 units)
							// instead of −51840.
							Actions.setPosition(Variables.tempBasicSprite, (int) ((long) Indicators.getSpritePositionX(myManager, Variables.firstSprite) + 282240L), (int) ((long) Indicators.getSpritePositionY(myManager, Variables.firstSprite) + 282240L));
						}
					}
					col_2610153.unlockCompacting();
					Variables.groupElementIndex = savedSprite_2610153;
				}
			}
		}
		--GameManager.groupsLocked[260];
		if(GameManager.groupsLocked[260] < 0) GameManager.groupsLocked[260] = 0;
	}

	/**
	 * Chooses how a group 294 sprite is updated from the prop$9 of the first sprite in its prop$5.
	 * If that value is 1, _upd_pos__294 runs on the sprite itself; otherwise, including when
	 * prop$5 is empty and the value is taken as 0, _upd_pos__84 runs on each prop$2 sprite.
	 */
	private void ls_ship_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[294];
		++GameManager.groupsLocked[294];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// if ((get prop$9) of (first of(prop$5) of(me))) = (1)
				if((((SpriteCollection) Variables.property5.get(Variables.firstSprite)).retrieveFirstSprite() == -1 ? 0 : ((MutableInteger) Variables.property9.get(((SpriteCollection) Variables.property5.get(Variables.firstSprite)).retrieveFirstSprite())).Value) == 2880L)
				{
					// _upd_pos__294()(me)
					CustomEventHandler._upd_pos__294(Variables.firstSprite);
				}
				// else
				else
				{
					// _upd_pos__84()((prop$2) of(me))
					int savedSprite_3180155 = Variables.groupElementIndex;
					// Entered for any prop$9 value other than 2880, including an empty prop$5.
					SpriteCollection col_3180155 = (SpriteCollection) Variables.property2.get(Variables.firstSprite);
					col_3180155.lockCompacting();
					for(int k_3180155 = 0; k_3180155 < col_3180155.getLength(); ++k_3180155)
					{
						if(col_3180155.isValid(k_3180155))
						{
							Variables.groupElementIndex = col_3180155.getSprite(k_3180155);
							// Receives each member's id; "me" stays the ship sprite throughout the
							// loop.
							CustomEventHandler._upd_pos__84(Variables.groupElementIndex);
						}
					}
					col_3180155.unlockCompacting();
					Variables.groupElementIndex = savedSprite_3180155;
				}
			}
		}
		--GameManager.groupsLocked[294];
		if(GameManager.groupsLocked[294] < 0) GameManager.groupsLocked[294] = 0;
	}

	/**
	 * For each group 8 sprite whose prop$2 is 0, counts frames in prop$0; every 10th frame, it
	 * resets the counter and advances a four-step text cycle in prop$1. The cycle sets
	 * Strings[203], then [204], then [205], then [202], moving prop$1 from 0 to 1 to 2 to 3 and
	 * back to 0. Each value swapped out of the property maps is returned to the MutableInteger
	 * pool. A prop$1 outside 0 to 3 matches no branch and stops the cycle, and the counter
	 * restarts on that 10th frame anyway.
	 */
	private void sync_text_7643636_frameEnded()
	{
		// on every frame
		IntVector sprites = (IntVector) GameManager.groupsArray[8];
		++GameManager.groupsLocked[8];
		for(int i = 0; i < sprites.Size; ++i)
		{
			if(sprites.Array[i] != -1 && !GameManager.myNewlyAddedInstance.containsKey(sprites.Array[i]) && !myManager.getSprite(sprites.Array[i]).isFrozen())
			{
				Variables.firstSprite = sprites.Array[i];
				// if ((get prop$2) of(me)) = (0)
				if(((MutableInteger) Variables.property2.get(Variables.firstSprite)).Value == 0L)
				{
					// set prop$0 of(me) to ((get prop$0) of(me) plus (1))
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value + 2880))));
					// if ((get prop$0) of(me)) = (10)
					if(((MutableInteger) Variables.property0.get(Variables.firstSprite)).Value == 28800L)
					{
						// set prop$0 of(me) to (0)
						ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property0.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0))));
						// if ((get prop$1) of(me)) = (0)
						if(((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value == 0L)
						{
							// set text of me to Strings[203]
							myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[203]), false);
							// set prop$1 of(me) to (1)
							ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(2880))));
						}
						// else
						else
						{
							// if ((get prop$1) of(me)) = (1)
							if(((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value == 2880L)
							{
								// set text of me to Strings[204]
								myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[204]), false);
								// set prop$1 of(me) to (2)
								ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(5760))));
							}
							// else
							else
							{
								// if ((get prop$1) of(me)) = (2)
								if(((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value == 5760L)
								{
									// set text of me to Strings[205]
									myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[205]), false);
									// set prop$1 of(me) to (3)
									ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(8640))));
								}
								// else
								else
								{
									// if ((get prop$1) of(me)) = (3)
									if(((MutableInteger) Variables.property1.get(Variables.firstSprite)).Value == 8640L)
									{
										// set text of me to Strings[202]
										myManager.getSpriteCanvas(Variables.firstSprite).setText(0, ResourceManager.getMutableString().append(ResourceManager.Strings[202]), false);
										// set prop$1 of(me) to (0)
										ResourceManager.MutableIntegerPool.recycle((MutableInteger) (Variables.property1.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0))));
									}
								}
							}
						}
					}
				}
			}
		}
		// Releases the group 8 lock only after every text update of the pass has been made.
		--GameManager.groupsLocked[8];
		if(GameManager.groupsLocked[8] < 0) GameManager.groupsLocked[8] = 0;
	}


}
