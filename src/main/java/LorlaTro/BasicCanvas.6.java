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
 * Holds the handlers run when a sprite property changes. Each one works on the sprite in
 * Variables.firstSprite and uses shared static scratch fields such as tempBasicSprite and
 * groupElementIndex, so it is not reentrant across threads.
 */
public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener {

    public static BasicCanvas Canvas;

    private GameManager myManager;

    /**
     * Picks an animation sequence from the exact value of property2. The checks are exact
     * equalities on steps of 2880 (2880, 5760, ... 14400), so any value in between leaves the
     * current animation as it is. No branch changes property2, so at most one branch runs.
     */
    private final void varHandler_property_hp_89__235() {
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )14400))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 19);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )11520))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 2);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )8640))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 17);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )5760))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 51);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 50);
        }

    }

    /**
     * Each branch plays an animation on every sprite in this sprite's property1 collection, then
     * resets property2 and property6 across group 56. Setting property2 in group 56 can raise
     * variable events that call back into handlers like this one.
     */
    private final void varHandler_property_state_52__52() {
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )0))

        {
            // groupElementIndex is shared by every loop of this kind, so it is saved here and put
            // back after the loop for the code that called this handler.
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        // Compacting is locked while the collection is indexed, so slots keep their positions
	        // even if an animation change removes a member; isValid skips the slots left empty.
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 15);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            // the group stays locked while its members are visited
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	int destinationVariable, variableOldValue, currentVariableId;
	        // groupsLocked counts nested visits, so a handler reached from variableChangedEvent
	        // inside this loop adds its own lock on top of this one.
	        GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            // A slot of -1 is an empty entry that is left in place while the group is locked,
	            // so the loop has to skip it; frozen sprites are skipped as well.
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                 destinationVariable = 21;
		                 currentVariableId = Variables.groupElementIndex;
		                 // The old value is read before put so that the change event below fires
		                 // only when the value really changes; writing the same value again raises
		                 // nothing.
		                 variableOldValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
		                 int newValue = (int) 0;
		                 // put hands back the MutableInteger it replaced, and that object goes
		                 // back to the pool; the new value always comes from the pool, never from
		                 // a fresh allocation.
		                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
		                if (variableOldValue != newValue) {
	                		// This can run other handlers, which may change
	                		// Variables.groupElementIndex or this group, so the loop takes
	                		// group.Array[i] again on every pass.
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        // The count is clamped at zero so that an unbalanced decrement elsewhere cannot leave
	        // the group with a negative lock.
	        if( GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
            group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)0)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

        // This branch and the ones after it test property2 of firstSprite again. If the reset
        // above set that sprite's property2 to 0 through group 56, these later tests see the new
        // value.
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 10);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	int destinationVariable, variableOldValue, currentVariableId;
	        GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                 destinationVariable = 21;
		                 currentVariableId = Variables.groupElementIndex;
		                 variableOldValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
		                 // Here group 56 gets 2880 in place of the 0 used in the branch above, so
		                 // firstSprite keeps this value if it belongs to the group.
		                 int newValue = (int) 2880;
		                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
		                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if( GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
            group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)2880)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )5760))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 29);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	int destinationVariable, variableOldValue, currentVariableId;
	        GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                 destinationVariable = 21;
		                 currentVariableId = Variables.groupElementIndex;
		                 variableOldValue = ((MutableInteger)Variables.property2.get(Variables.groupElementIndex)).Value;
		                 int newValue = (int) 0;
		                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property2.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
		                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if( GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
            // The timed task is queued only after the property2 reset has finished, so anything it
            // does later sees the updated values.
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.addTimedTask((int) 44, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
            group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)0)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )8640))

        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 97);
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
            // Unlike the other branches, this one leaves property2 of group 56 alone and only sets
            // property6 to 2880.
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.addTimedTask((int) 44, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
            IntVector group = GameManager.groupsArray[(int) ( int )56];
        	GameManager.groupsLocked[ (int) 56]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)2880)));
	            }
	        }
	        GameManager.groupsLocked[ (int) 56]--;
	        if(GameManager.groupsLocked[ (int )56] < 0){
	        	GameManager.groupsLocked[ (int )56] = 0;
	        }
        }

    }

    /**
     * Copies firstSprite's property4 into property6 of every unfrozen member of group 56. The
     * value is read again for each member, and since this loop raises no events, each member gets
     * the same value.
     */
    private final void varHandler_property_is_left_pressed_52__52() {
        IntVector group = GameManager.groupsArray[(int) ( int )56];
        GameManager.groupsLocked[ (int) 56]++;
        for (int i = 0; i < group.Size; i++) {
            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
	            	 Variables.groupElementIndex = group.Array[i];
	            	 // The (int) cast matches the other writes; property4 is read through
	            	 // MutableInteger.Value.
	            	 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property6.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue((int)((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value)));
            }
        }
        GameManager.groupsLocked[ (int) 56]--;
        if(GameManager.groupsLocked[ (int )56] < 0){
        	GameManager.groupsLocked[ (int )56] = 0;
        }
    }

    /**
     * The same value-to-animation mapping as varHandler_property_hp_89__235, used for a different
     * trigger. Change both together to keep them in step.
     */
    private final void varHandler_property_hp_89__254() {
        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )14400))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 19);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )11520))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 2);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )8640))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 17);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )5760))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 51);
        }

        if ((((MutableInteger)Variables.property2.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequence(myManager, Variables.tempBasicSprite, (int) 50);
        }

    }

    /**
     * Any property5 value other than 2880 takes the else branch, including 0 and values that were
     * never set by this code.
     */
    private final void varHandler_property_armor_77__255() {
        if ((((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 98, true);
        } else

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 99, true);
        }

    }

    /**
     * Pushes firstSprite's property16 into property5 of each sprite in its property14 collection.
     * Because the event fires only on a real change, copying the same value again raises nothing.
     */
    private final void varHandler_property_armor2_76__257() {
        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property14.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
	            	Variables.groupElementIndex = spriteCollection.getSprite(i);
	            	final int destinationVariable = 15;
	                 final int currentVariableId = Variables.groupElementIndex;
	                 final int variableOldValue = ((MutableInteger)Variables.property5.get(Variables.groupElementIndex)).Value;
	                 // The new value is read again inside the loop, so if an event handler changes
	                 // property16 partway through, the members visited later get the new value.
	                 final int newValue = (int) ((MutableInteger)Variables.property16.get(Variables.firstSprite)).Value;
	                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
	                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
        }

    }

    /**
     * Same as varHandler_property_armor_77__255, used for a different trigger.
     */
    private final void varHandler_property_armor_77__260() {
        if ((((MutableInteger)Variables.property5.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 98, true);
        } else

        {
            Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
            Actions.setAnimationSequenceRunOnce(myManager, Variables.tempBasicSprite, (int) 99, true);
        }

    }

    /**
     * Applies transform 2 to the whole property1 collection when property4 is 2880, and transform
     * 0 for any other value.
     */
    private final void varHandler_property_mirrored_77__260() {
        if ((((MutableInteger)Variables.property4.get(Variables.firstSprite)).Value == (long) ( int )2880))

        {
                        {
                            int savedIndex = Variables.groupElementIndex;
                            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
		        spriteCollection.lockCompacting();
		        for (int i = 0; i < spriteCollection.getLength(); i++) {
		            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.transformSprite(Variables.tempBasicSprite, (int) 2, false);
		            }
		        }
		        spriteCollection.unlockCompacting();
                            Variables.groupElementIndex = savedIndex;
                        }

        } else

        {
                        {
                            int savedIndex = Variables.groupElementIndex;
                            SpriteCollection spriteCollection = (SpriteCollection) Variables.property1.get(Variables.firstSprite);
		        spriteCollection.lockCompacting();
		        for (int i = 0; i < spriteCollection.getLength(); i++) {
		            if (spriteCollection.isValid(i)) {
		            	Variables.groupElementIndex = spriteCollection.getSprite(i);
		                Variables.tempBasicSprite = myManager.getSprite(Variables.groupElementIndex);
		                Actions.transformSprite(Variables.tempBasicSprite, (int) 0, false);
		            }
		        }
		        spriteCollection.unlockCompacting();
                            Variables.groupElementIndex = savedIndex;
                        }

        }

    }

    /**
     * Same as varHandler_property_armor2_76__257, used for a different trigger.
     */
    private final void varHandler_property_armor2_76__263() {
        {
            int savedIndex = Variables.groupElementIndex;
            SpriteCollection spriteCollection = (SpriteCollection) Variables.property14.get(Variables.firstSprite);
	        spriteCollection.lockCompacting();
	        for (int i = 0; i < spriteCollection.getLength(); i++) {
	            if (spriteCollection.isValid(i)) {
	            	Variables.groupElementIndex = spriteCollection.getSprite(i);
	            	final int destinationVariable = 15;
	                 final int currentVariableId = Variables.groupElementIndex;
	                 final int variableOldValue = ((MutableInteger)Variables.property5.get(Variables.groupElementIndex)).Value;
	                 final int newValue = (int) ((MutableInteger)Variables.property16.get(Variables.firstSprite)).Value;
	                 ResourceManager.MutableIntegerPool.recycle((MutableInteger)Variables.property5.put(Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue(newValue)));
	                if (variableOldValue != newValue) {
	                		Canvas.variableChangedEvent(destinationVariable, currentVariableId);
	                	}
	            }
	        }
	        spriteCollection.unlockCompacting();
            Variables.groupElementIndex = savedIndex;
        }

    }

    /**
     * Calls _next_room__10 for each unfrozen member of group 10. The lock keeps slot positions
     * fixed, so members removed during the call show up as -1 and are not shifted.
     */
    private final void varHandler_property_act_trgr_91__16() {
        IntVector group = GameManager.groupsArray[(int) ( int )10];
	        GameManager.groupsLocked[ (int) 10]++;
	        for (int i = 0; i < group.Size; i++) {
	            if (group.Array[i] != -1 && !myManager.getSprite(group.Array[i]).isFrozen()) {
		            	 Variables.groupElementIndex = group.Array[i];
		                CustomEventHandler._next_room__10(Variables.groupElementIndex);
	            }
	        }
	        GameManager.groupsLocked[ (int) 10]--;
	        if( GameManager.groupsLocked[ (int )10] < 0){
	        	GameManager.groupsLocked[ (int )10] = 0;
	        }
    }

    /**
     * The order matters: firstSprite is excluded before freezeAll so that it keeps running and its
     * timed task can fire. global_intVolatile[11] is set first, so anything that reacts to the
     * freeze sees the new value.
     */
    private final void varHandler_property_act_trgr_91__17() {
        Variables.global_intVolatile[11] = (int) ( int )2880;
        myManager.excludeFromFreeze(Variables.firstSprite);
        Actions.freezeAll(true);
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.addTimedTask((int) 45, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
    }

    /**
     * Same sequence as varHandler_property_act_trgr_91__17, with timed task 46.
     */
    private final void varHandler_property_act_trgr_91__18() {
        Variables.global_intVolatile[11] = (int) ( int )2880;
        myManager.excludeFromFreeze(Variables.firstSprite);
        Actions.freezeAll(true);
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.addTimedTask((int) 46, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
    }

    /**
     * Same sequence as varHandler_property_act_trgr_91__17, with timed task 47.
     */
    private final void varHandler_property_act_trgr_91__19() {
        Variables.global_intVolatile[11] = (int) ( int )2880;
        myManager.excludeFromFreeze(Variables.firstSprite);
        Actions.freezeAll(true);
        Variables.tempBasicSprite = myManager.getSprite(Variables.firstSprite);
        Actions.addTimedTask((int) 47, Variables.firstSprite, Variables.tempBasicSprite, (int) 1, false);
    }

}
