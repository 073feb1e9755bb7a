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

public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener{
	private GameManager myManager;
	public static BasicCanvas Canvas;
	private final void varHandler_property_animation_69__69() {
		// Each test below is a separate if that reads property4 again, not an else-if chain. If an
		// action in one branch changes property4 to another listed value, a later branch also runs
		// in the same call.
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:15)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 15);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 20160){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:3)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 3);
			//Add Timed Task [self.entityid] for Entity:temp$basic$sprite(ID:6)
			Actions.addTimedTask(6,Variables.firstSprite,Variables.tempBasicSprite, 1500, false);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 5760){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:11)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 11);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 8640){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:32)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 32, true);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 11520){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:12)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 12);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 17280){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:33)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 33);
			//on dash
			final IntVector temp=GameManager.groupsArray[39];
			{
				// The lock count on group 39 is raised for the whole loop and lowered after it, so
				// the group's array stays put while _on_dash__39 runs handlers that may add or
				// remove members. Nested dashes stack the count.
				GameManager.groupsLocked[39]=GameManager.groupsLocked[39]+1;
				for(int index=0;index<temp.Size;index++){
					// Slots holding -1 are emptied members left in place while the group is
					// locked. Frozen sprites are skipped and receive no dash event.
					if(temp.Array[index]==-1 || myManager.getSprite(temp.Array[index]).isFrozen())
						continue;
					// This is published through the shared Variables.groupElementIndex because the
					// event handler reads the current element from there. It is not restored
					// afterwards.
					Variables.groupElementIndex=temp.Array[index];
					CustomEventHandler._on_dash__39(Variables.groupElementIndex);
				}
				GameManager.groupsLocked[39]=GameManager.groupsLocked[39]-1;
				// Clamps the count at zero so an unbalanced unlock elsewhere cannot leave a
				// negative lock count.
				if(GameManager.groupsLocked[39]<0) GameManager.groupsLocked[39]=0;
			}
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 14400){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:34)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 34, true);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 25920){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:35)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 35, true);
		}
		if(((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == 28800){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence for Entity:temp$basic$sprite(ID:36)
			Actions.setAnimationSequence(myManager,Variables.tempBasicSprite, 36);
		}
	}
	
	private final void varHandler_property_is_visible_69__69() {
		// Any value other than 2880 hides the sprite, including values never written by this
		// class.
		if(((MutableInteger)Variables.property9.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to True for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, true);
		}
		else {
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to False for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, false);
		}
	}
	
	// Transforms every sprite in the owner's property14 collection and then sets their property4 to the given value.
	private final void varHandler_property_direction_76__76() {
		// The branch on property8 is taken first. When property8 is not 17280, only property15 ==
		// -2880 picks transform 2 and property4 2880; every other value picks transform 0 and
		// property4 0.
		if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 17280){
			if(((MutableInteger)Variables.property15.get(Variables.firstSprite)).Value == 2880){
				{
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					// groupElementIndex is saved and restored around every loop because Actions
					// and event handlers reached from here overwrite the shared global. The
					// caller's element must survive the nested iteration.
					final int $old$groupElement=Variables.groupElementIndex;
					// Compacting is locked so that removals made during the loop leave holes
					// instead of shifting entries. The index $var$ then keeps pointing at the same
					// members, and isValid skips the holes.
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
							//Transform Sprite (tempbasicsprite) [2]
							Actions.transformSprite(Variables.tempBasicSprite, 2, false);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
				{
					// The collection is fetched again rather than reused from the transform loop.
					// The transform pass may have replaced the sprite's property14 entry.
					final int $old$groupElement=Variables.groupElementIndex;
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							int currentVariableId=Variables.groupElementIndex;
							// The old value is read before put, because the MutableInteger that
							// put returns goes back to the pool and may be reused at once.
							int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
							int newValue=2880;
							// put returns the replaced MutableInteger, which is recycled. A fresh
							// pooled instance is stored, so no two keys ever share one object.
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
							// The change event fires only on a real change. Writing the same value
							// again stays silent, which keeps handlers bound to event 14 from
							// being re-entered by a no-op write.
							if(oldValue!=newValue)
								Canvas.variableChangedEvent(14, currentVariableId);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
			}
			else {
				{
					final int $old$groupElement=Variables.groupElementIndex;
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
							//Transform Sprite (tempbasicsprite) [0]
							Actions.transformSprite(Variables.tempBasicSprite, 0, false);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
				{
					final int $old$groupElement=Variables.groupElementIndex;
					final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
					temp.lockCompacting();
					for(int $var$=0; $var$<temp.getLength(); $var$++){
						if(temp.isValid($var$)){
							Variables.groupElementIndex=temp.getSprite($var$);
							int currentVariableId=Variables.groupElementIndex;
							int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
							int newValue=0;
							ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
							if(oldValue!=newValue)
								Canvas.variableChangedEvent(14, currentVariableId);
						}
					}
					temp.unlockCompacting();
					Variables.groupElementIndex=$old$groupElement;
				}
			}
		}
		else if(((MutableInteger)Variables.property15.get(Variables.firstSprite)).Value == -2880){
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
						//Transform Sprite (tempbasicsprite) [2]
						Actions.transformSprite(Variables.tempBasicSprite, 2, false);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						int currentVariableId=Variables.groupElementIndex;
						int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
						int newValue=2880;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
						if(oldValue!=newValue)
							Canvas.variableChangedEvent(14, currentVariableId);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
		}
		else {
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
						//Transform Sprite (tempbasicsprite) [0]
						Actions.transformSprite(Variables.tempBasicSprite, 0, false);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						int currentVariableId=Variables.groupElementIndex;
						int oldValue=((MutableInteger)Variables.property4.get(Variables.groupElementIndex)).Value;
						int newValue=0;
						ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property4.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
						if(oldValue!=newValue)
							Canvas.variableChangedEvent(14, currentVariableId);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
		}
	}
	private final void varHandler_property_armor_70__76() {
		// copy property4 into property16
		{
			int currentVariableId=Variables.firstSprite;
			int oldValue=((MutableInteger)Variables.property16.get(Variables.firstSprite)).Value;
			// This copies the current property4 into property16. Event 13 fires only if the copied
			// value differs, so re-running this with an unchanged property4 raises nothing.
			final int $$variable=((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
			ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property16.put(Variables.firstSprite, ResourceManager.getMutableInteger().setValue($$variable)));
			if(oldValue!=$$variable)
				Canvas.variableChangedEvent(13, currentVariableId);
		}
		
	}
	private final void varHandler_property_hp_70__76() {
		// Zero and negative hp both count as dead.
		if(((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value <= 0){
			{
				final int $old$groupElement=Variables.groupElementIndex;
				// Each member of property14 gets its death animation before the owner is
				// destroyed. Reversing the order would read property14 of a sprite already torn
				// down.
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						CustomEventHandler._create_death_animation__77(Variables.groupElementIndex);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			
			//Destroy Entity
			Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
		}
		else {
			{
				final int $old$groupElement=Variables.groupElementIndex;
				final SpriteCollection temp=(SpriteCollection)Variables.property14.get(Variables.firstSprite);
				temp.lockCompacting();
				for(int $var$=0; $var$<temp.getLength(); $var$++){
					if(temp.isValid($var$)){
						Variables.groupElementIndex=temp.getSprite($var$);
						// While still alive, every member of property14 replays sequence 38 once,
						// so each hit restarts it.
						Variables.tempBasicSprite=myManager.getSprite(Variables.groupElementIndex);
						//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:38)
						Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 38, true);
					}
				}
				temp.unlockCompacting();
				Variables.groupElementIndex=$old$groupElement;
			}
			
		}
	}
	
	private final void varHandler_property_hp_70__79() {
		if(((MutableInteger)Variables.property3.get(Variables.firstSprite)).Value <= 0){
			if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880){
				CustomEventHandler._create_death_animation__79(Variables.firstSprite);
				//Destroy Entity
				Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
			}
			else if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 5760){
				// On the 5760 path, a sprite with property21 above 2880 is split and only hidden,
				// not destroyed, so it stays in the manager. At 2880 or below it dies as in the
				// other paths.
				if(((MutableInteger)Variables.property21.get(Variables.firstSprite)).Value > 2880){
					CustomEventHandler._split__79(Variables.firstSprite);
					Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
					//Set Visibility to False for Entity(ID:temp$basic$sprite)
					Actions.setVisibility(Variables.tempBasicSprite, false);
				}
				else {
					CustomEventHandler._create_death_animation__79(Variables.firstSprite);
					//Destroy Entity
					Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
				}
			}
			else {
				CustomEventHandler._create_death_animation__79(Variables.firstSprite);
				//Destroy Entity
				Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
			}
		}
		else if(((MutableInteger)Variables.property8.get(Variables.firstSprite)).Value == 2880){
			// This branch runs with hp still above zero and destroys the sprite anyway when
			// property8 is 2880. The death animation is created before the optional smaller
			// bouncer, and both come before the destroy while the sprite's values can still be
			// read.
			CustomEventHandler._create_death_animation__79(Variables.firstSprite);
			if(((MutableInteger)Variables.property21.get(Variables.firstSprite)).Value > 2880){
				CustomEventHandler._create_smaller_bouncer__79(Variables.firstSprite);
			}
			//Destroy Entity
			Actions.destroySpriteDrawing(myManager,Variables.firstSprite,true);
		}
	}
	
	private final void varHandler_property_armor_70__79() {
		// copy this sprite's property4 into property0 of every sprite in its property28 collection
		{
			final int $old$groupElement=Variables.groupElementIndex;
			final SpriteCollection temp=(SpriteCollection)Variables.property28.get(Variables.firstSprite);
			temp.lockCompacting();
			for(int $var$=0; $var$<temp.getLength(); $var$++){
				if(temp.isValid($var$)){
					Variables.groupElementIndex=temp.getSprite($var$);
					int currentVariableId=Variables.groupElementIndex;
					int oldValue=((MutableInteger)Variables.property0.get(Variables.groupElementIndex)).Value;
					// The source value is reread for each member, so a change event raised for one
					// member that alters this sprite's property4 affects the members after it.
					final int $$variable=((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value;
					ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property0.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue($$variable)));
					// Event 35 is raised per member, carrying the member's id, not this sprite's.
					if(oldValue!=$$variable)
						Canvas.variableChangedEvent(35, currentVariableId);
				}
			}
			temp.unlockCompacting();
			Variables.groupElementIndex=$old$groupElement;
		}
		
	}
	
	private final void varHandler_property_has_armor_90__90() {
		// Only exactly 2880 plays sequence 42. Every other value plays 43.
		if(((MutableInteger)Variables.property0.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:42)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 42, true);
		}
		else {
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Animation Sequence (RunOnce) for Entity:temp$basic$sprite(ID:43)
			Actions.setAnimationSequenceRunOnce(myManager,Variables.tempBasicSprite, 43, true);
		}
	}
	
	private final void varHandler_property_active_62__32() {
		// Visibility follows property1. Only 2880 shows the sprite; every other value hides it.
		if(((MutableInteger)Variables.property1.get(Variables.firstSprite)).Value == 2880){
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to True for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, true);
		}
		else {
			Variables.tempBasicSprite=myManager.getSprite(Variables.firstSprite);
			//Set Visibility to False for Entity(ID:temp$basic$sprite)
			Actions.setVisibility(Variables.tempBasicSprite, false);
		}
	}
	
}
