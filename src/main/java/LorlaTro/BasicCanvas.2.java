package LorlaTro;
import LorlaTro.events.CustomEventHandler;
import LorlaTro.events.GameManager;
import LorlaTro.menus.IMenuItemListener;
import LorlaTro.tools.Actions;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.IntVector;
import LorlaTro.tools.SpriteCollection;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableInteger;

import platforms.Android.Canvas;
import platforms.base.ResourceManager;

/**
 * Sprite-group property handlers. Each works on the sprite held in Variables.firstSprite and walks
 * related sprites through the shared cursor Variables.groupElementIndex, which must hold its old
 * value again on return because callers may still be iterating with it.
 */
public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener
{

	/**
	 * Static handle used by the handlers to raise variableChangedEvent. It must be assigned before
	 * any handler runs, or those calls throw NullPointerException.
	 */
	public static BasicCanvas Canvas;
	private GameManager myManager;

	private final void varHandler_property_direction_58__58(){
		// Remember the current group element so it can be restored after iterating the set.
		int brush = Variables.groupElementIndex;
		SpriteCollection selectedSet = ((SpriteCollection) Variables.property35.get(Variables.firstSprite));
		// Compacting stays locked while iterating, so entries removed by called code are only
		// marked invalid and the indices in this loop keep pointing at the same slots.
		selectedSet.lockCompacting();
		for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
			if (selectedSet.isValid(setIndex)) {
				Variables.groupElementIndex = selectedSet.getSprite(setIndex);
				final int spriteID = Variables.groupElementIndex;
				final int oldValue = ((MutableInteger) Variables.property5. get(Variables.groupElementIndex)).Value;
				final int newValue = (int) (long) ((MutableInteger) Variables.property8. get(Variables.firstSprite)).Value;
				// The map hands back the MutableInteger it replaced, and that object goes back to
				// the pool. The old number must be read before this put, since the returned
				// instance may be reused at once.
				ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property5.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
				// The change event fires only when the value really differs, so writing the same
				// value again triggers no listeners.
				if (oldValue != newValue)  {
					// The event id 33 has to match the id the listeners for this property expect.
					Canvas.variableChangedEvent(33, spriteID);
				}
			}
		}
		selectedSet.unlockCompacting();
		Variables.groupElementIndex = brush;
	}
	
	/**
	 * Copies property12 of firstSprite into property0 of every unfrozen member of group 39, then
	 * passes the same value to _upd_lifes__35 for every unfrozen member of group 35. A value of
	 * zero or less also sets property24 of firstSprite to 0.
	 */
	private final void varHandler_property_hp_58__58(){
		IntVector aGroupArray0 = GameManager.groupsArray[39];
		// The lock count is raised so the group array is not compacted while it is walked. Slots
		// freed during the loop read as -1 and are skipped.
		GameManager.groupsLocked[39]++;
		for (int aIndex0 = 0; aIndex0 < aGroupArray0.Size; aIndex0++) {
			if (aGroupArray0.Array[aIndex0] != -1) {
				if (!myManager.getSprite(aGroupArray0.Array[aIndex0]).isFrozen()) {
					Variables.groupElementIndex = aGroupArray0.Array[aIndex0];
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property0. put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int) (long) ((MutableInteger) Variables.property12. get(Variables.firstSprite)).Value)));
				}
			}
		}
		GameManager.groupsLocked[39]--;
		// The count is clamped at zero so that a lock released elsewhere during the loop cannot
		// leave it negative.
		if (GameManager.groupsLocked[39] < 0) {
			GameManager.groupsLocked[39] = 0;
		}
		IntVector aGroupArray1 = GameManager.groupsArray[35];
		GameManager.groupsLocked[35]++;
		for (int aIndex0 = 0; aIndex0 < aGroupArray1.Size; aIndex0++) {
			if (aGroupArray1.Array[aIndex0] != -1) {
				if (!myManager.getSprite(aGroupArray1.Array[aIndex0]).isFrozen()) {
					Variables.groupElementIndex = aGroupArray1.Array[aIndex0];
					// The value is read again on every pass rather than cached, so a change made
					// inside _upd_lifes__35 is seen by the members that follow.
					CustomEventHandler._upd_lifes__35(Variables.groupElementIndex, (int) (long) ((MutableInteger) Variables.property12. get(Variables.firstSprite)).Value);
				}
			}
		}
		GameManager.groupsLocked[35]--;
		if (GameManager.groupsLocked[35] < 0) {
			GameManager.groupsLocked[35] = 0;
		}
		// This check comes after both loops, so the members get the value before property24 is
		// cleared.
		if (((MutableInteger) Variables.property12.get(Variables.firstSprite)).Value <= 0) {
			ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property24.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue(0)));
		}
	}
	
	/**
	 * Branches on the value of property3 for firstSprite. The checks are separate ifs, not
	 * else-ifs, so a handler that changes property3 can let a later branch run in the same call.
	 */
	private final void varHandler_property_state_59__59(){
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 0) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			// Animation sequence 15 is set before the loops, so the handlers called below already
			// see the new sequence.
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 15);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			// In this branch and in the left and right branches, the first pass zeroes property9
			// on every sprite in the set. The second pass raises the direction event, so each
			// handler already sees all members reset.
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			// The set is fetched again instead of reusing the earlier reference, so a collection
			// replaced by the first pass is the one walked here.
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_idle__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		// In the left branch no transformSprite call is made, while the idle and right branches
		// reset the transform with 0.
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == -2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 10);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_left__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 29);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property9.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(0)));
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_right__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		// These three branches call _on_jump_pressed__58 after the direction event and do not
		// clear property9.
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 8640) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_up__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 17280) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_up_left__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
		if (((MutableInteger) Variables.property3. get(Variables.firstSprite)).Value == 14400) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, 30);
			int brush = Variables.groupElementIndex;
			SpriteCollection selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_up_right__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
			brush = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property1. get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					CustomEventHandler._on_jump_pressed__58(Variables.groupElementIndex);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush;
		}
	}
	
	/**
	 * Copies property29 of firstSprite into property1 of each sprite in set property25 and raises
	 * event 34 on each change. Then firstSprite and the sprites in sets property23, property27 and
	 * property25 are shown when the value equals 2880 and hidden for any other value.
	 */
	private final void varHandler_property_active_63__63(){
		int brush = Variables.groupElementIndex;
		SpriteCollection selectedSet = ((SpriteCollection) Variables.property25.get(Variables.firstSprite));
		selectedSet.lockCompacting();
		for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
			if (selectedSet.isValid(setIndex)) {
				Variables.groupElementIndex = selectedSet.getSprite(setIndex);
				final int spriteID = Variables.groupElementIndex;
				final int oldValue = ((MutableInteger) Variables.property1. get(Variables.groupElementIndex)).Value;
				final int newValue = (int) (long) ((MutableInteger) Variables.property29. get(Variables.firstSprite)).Value;
				ResourceManager.MutableIntegerPool.recycle((MutableInteger) Variables.property1.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
				if (oldValue != newValue)  {
					// Event 34 fires per changed sprite, inside the loop, before any visibility
					// update below.
					Canvas.variableChangedEvent(34, spriteID);
				}
			}
		}
		selectedSet.unlockCompacting();
		Variables.groupElementIndex = brush;
		// The value is read again after the loop, since listeners of event 34 may have changed
		// property29.
		if (((MutableInteger) Variables.property29.get(Variables.firstSprite)).Value == 2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setVisibility(Variables.tempBasicSprite, true);
			int brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property23.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, true);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property27.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, true);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property25.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, true);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
		} else {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.setVisibility(Variables.tempBasicSprite, false);
			int brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property23.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property27.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
			brush2 = Variables.groupElementIndex;
			selectedSet = ((SpriteCollection) Variables.property25.get(Variables.firstSprite));
			selectedSet.lockCompacting();
			for (int setIndex = 0; setIndex < selectedSet.getLength(); ++setIndex) {
				if (selectedSet.isValid(setIndex)) {
					Variables.groupElementIndex = selectedSet.getSprite(setIndex);
					Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
			}
			selectedSet.unlockCompacting();
			Variables.groupElementIndex = brush2;
		}
	}
	
	/**
	 * Runs _fire__58 on every unfrozen member of group 58 unless persistent global slot 2 holds
	 * 2880.
	 */
	private final void varHandler_property_touch_start_trgr_66__31(){
		if (Variables.global_intPersistent[2] != 2880) {
			IntVector aGroupArray0 = GameManager.groupsArray[58];
			GameManager.groupsLocked[58]++;
			for (int aIndex0 = 0; aIndex0 < aGroupArray0.Size; aIndex0++) {
				if (aGroupArray0.Array[aIndex0] != -1) {
					if (!myManager.getSprite(aGroupArray0.Array[aIndex0]).isFrozen()) {
						Variables.groupElementIndex = aGroupArray0.Array[aIndex0];
						CustomEventHandler._fire__58(Variables.groupElementIndex);
					}
				}
			}
			GameManager.groupsLocked[58]--;
			if (GameManager.groupsLocked[58] < 0) {
				GameManager.groupsLocked[58] = 0;
			}
		}
	}
	
	/**
	 * Sets the transform of firstSprite from property5: -2880 selects transform 0 and 2880 selects
	 * transform 2. Any other value leaves the transform as it is.
	 */
	private final void varHandler_property_direction_69__69(){
		if (((MutableInteger) Variables.property5. get(Variables.firstSprite)).Value == -2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.transformSprite(Variables.tempBasicSprite, 0, false);
		}
		if (((MutableInteger) Variables.property5. get(Variables.firstSprite)).Value == 2880) {
			Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
			Actions.transformSprite(Variables.tempBasicSprite, 2, false);
		}
	}
}
