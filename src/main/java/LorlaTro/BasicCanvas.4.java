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

import platforms.base.ResourceManager;

/**
 * Game canvas; this part holds the handlers run when a watched sprite property changes.
 */
public final class BasicCanvas extends AbstractCanvas implements IMenuItemListener, CommandListener {
	/** Canvas holder for the static methods */ public static BasicCanvas Canvas;

	private GameManager myManager;
	
	/**
	 * Runs when the direction property of Variables.firstSprite changes. Only the values -2880 and
	 * 2880 take any action, and they are tested in two separate ifs. Since one value cannot equal
	 * both, at most one block runs. Any other value leaves every child untouched.
	 */
	private final void varHandler_property_direction_69__99() {
	
	// iterator keeps the caller's Variables.groupElementIndex, because every loop below overwrites
	// that shared global. liveIterator is the slot index inside the collection being walked.
	int iterator, liveIterator;
	
	
	// Case root - variable - property direction
	if( ((MutableInteger)Variables.property5.get( Variables.firstSprite ) ).Value == -2880 ) {
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1441 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		// This alias and the ones after it are only a local name for the collection read from
		// firstSprite. Nothing is copied.
		SpriteCollection spritesIterated1441 = currentExpressionSprites1441;
		// Every lockCompacting must be followed by the matching unlockCompacting further down, and
		// nothing here may return in between. Without a finally block, an exception inside the
		// loop leaves the collection locked.
		spritesIterated1441.lockCompacting();
		// getLength() is read again on each pass, and slots that fail isValid are skipped. A
		// collection that is empty or has only invalid slots therefore does nothing.
		for( liveIterator = 0; liveIterator < spritesIterated1441.getLength( ); liveIterator++ ) {
			if ( spritesIterated1441.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1441.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 0 , false );
	
			}
		}
		spritesIterated1441.unlockCompacting();
		// Restores the index saved before the loop, so later actions and the caller see their own
		// group element again.
		Variables.groupElementIndex = iterator;
		
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1443 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1443 = currentExpressionSprites1443;
		spritesIterated1443.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1443.getLength( ); liveIterator++ ) {
			if ( spritesIterated1443.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1443.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 0 , false );
	
			}
		}
		spritesIterated1443.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1465 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		SpriteCollection spritesIterated1465 = currentExpressionSprites1465;
		spritesIterated1465.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1465.getLength( ); liveIterator++ ) {
			if ( spritesIterated1465.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1465.getSprite( liveIterator );
		// put returns the MutableInteger it replaced, and that object goes back to the pool. The
		// order matters: the new pooled value is taken first, then the old one is recycled.
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 0  ) ) );
		
			}
		}
		spritesIterated1465.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1467 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1467 = currentExpressionSprites1467;
		spritesIterated1467.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1467.getLength( ); liveIterator++ ) {
			if ( spritesIterated1467.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1467.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 0  ) ) );
		
			}
		}
		spritesIterated1467.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} // End of case root - variable - property direction
	// Case root - variable - property direction
	if( ((MutableInteger)Variables.property5.get( Variables.firstSprite ) ).Value == 2880 ) {
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1487 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		SpriteCollection spritesIterated1487 = currentExpressionSprites1487;
		spritesIterated1487.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1487.getLength( ); liveIterator++ ) {
			if ( spritesIterated1487.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1487.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 2 , false );
	
			}
		}
		spritesIterated1487.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setSpriteDirection
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1489 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1489 = currentExpressionSprites1489;
		spritesIterated1489.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1489.getLength( ); liveIterator++ ) {
			if ( spritesIterated1489.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1489.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.transformSprite( Variables.tempBasicSprite , 2 , false );
	
			}
		}
		spritesIterated1489.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1511 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		SpriteCollection spritesIterated1511 = currentExpressionSprites1511;
		spritesIterated1511.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1511.getLength( ); liveIterator++ ) {
			if ( spritesIterated1511.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1511.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 2880 ) ) );
		
			}
		}
		spritesIterated1511.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setPropertyValue
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection currentExpressionSprites1513 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		SpriteCollection spritesIterated1513 = currentExpressionSprites1513;
		spritesIterated1513.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesIterated1513.getLength( ); liveIterator++ ) {
			if ( spritesIterated1513.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesIterated1513.getSprite( liveIterator );
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property2.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( 2880 ) ) );
		
			}
		}
		spritesIterated1513.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} // End of case root - variable - property direction
	
	
	return;
	
	
} // end of void varHandler_property_direction_69__99()

/**
 * Runs when the animation property of firstSprite changes. If property4 equals 25920, the drawings
 * of children in property1 and property3 are destroyed. Otherwise property4 is copied into
 * property3 of every valid child.
 */
private final void varHandler_property_animation_69__99() {
	
	int iterator, liveIterator;
	int currentVariableId, oldValue, newValue;
	
	if( ((MutableInteger)Variables.property4.get( Variables.firstSprite ) ).Value == 25920 ) {
		// Action - destroySpriteDrawing
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		// The child is destroyed while its collection is still locked against compaction. Its slot
		// can then stop being valid without shifting the later slots, so the loop index stays
		// correct.
		Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - destroySpriteDrawing
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		Actions.destroySpriteDrawing( myManager, Variables.groupElementIndex, true );
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} else {
		// Action - set sprite property animation
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		currentVariableId = Variables.groupElementIndex;
		// The old value must be read before the put below. That put hands the replaced object back
		// to the pool for reuse.
		oldValue = ((MutableInteger)Variables.property3.get( Variables.groupElementIndex ) ).Value;
		// newValue is read again for each child, from firstSprite rather than from the child, so
		// every child gets the same value unless an event changes it in between.
		newValue = ((MutableInteger)Variables.property4.get( Variables.firstSprite ) ).Value;
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property3.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( newValue ) ) );
		// notify the listeners only on an actual change
		if( oldValue != newValue ) {
			// Children walked from property1 report event id 30, and those from property3 report
			// 29. Keep the ids in step with the collection they belong to.
			Canvas.variableChangedEvent( 30, currentVariableId );
		}
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - set sprite property animation
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		currentVariableId = Variables.groupElementIndex;
		oldValue = ((MutableInteger)Variables.property3.get( Variables.groupElementIndex ) ).Value;
		newValue = ((MutableInteger)Variables.property4.get( Variables.firstSprite ) ).Value;
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property3.put( Variables.groupElementIndex, ResourceManager.getMutableInteger().setValue( newValue ) ) );
		// notify the listeners only on an actual change
		if( oldValue != newValue ) {
			// This call may run handlers that change property3 or property4 of firstSprite during
			// this loop. The loop only reads them again on the next pass.
			Canvas.variableChangedEvent( 29, currentVariableId );
		}
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
	}
	
	
	return;
	
	
} // end of void varHandler_property_animation_69__99()

/**
 * Runs when property9 of firstSprite changes. The value 2880 shows the children in property3 and
 * property1, and any other value, zero included, hides them. Both branches visit property3 first.
 */
private final void varHandler_property_is_visible_69__99() {
	
	int iterator, liveIterator;
	
	if( ((MutableInteger)Variables.property9.get( Variables.firstSprite ) ).Value == 2880 ) {
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , true );
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , true );
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
	} else {
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty3 = (SpriteCollection) Variables.property3.get( Variables.firstSprite );
		spritesOfProperty3.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty3.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty3.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty3.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , false );
	
			}
		}
		spritesOfProperty3.unlockCompacting();
		Variables.groupElementIndex = iterator;
		
		// Action - setVisibility
		iterator = Variables.groupElementIndex;
		// iterates over children
		SpriteCollection spritesOfProperty1 = (SpriteCollection) Variables.property1.get( Variables.firstSprite );
		spritesOfProperty1.lockCompacting();
		for( liveIterator = 0; liveIterator < spritesOfProperty1.getLength( ); liveIterator++ ) {
			if ( spritesOfProperty1.isValid( liveIterator ) ){
				Variables.groupElementIndex = spritesOfProperty1.getSprite( liveIterator );
		Variables.tempBasicSprite = myManager.getSprite( Variables.groupElementIndex );
		Actions.setVisibility( Variables.tempBasicSprite , false );
	
			}
		}
		spritesOfProperty1.unlockCompacting();
		Variables.groupElementIndex = iterator;
	}
	
	
	return;
	
	
} // end of void varHandler_property_is_visible_69__99()

/**
 * Sets the animation sequence of firstSprite from its property3 value. The tested values are all
 * different, so at most one sequence is applied. A value not listed leaves the current sequence as
 * it is.
 */
private final void varHandler_property_animation_101__101() {
	
	// Action - setAnimationSequence
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 2880 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 15 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 20160 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 3 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 5760 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 11 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 8640 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 32 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 11520 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 12 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 14400 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 34 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 17280 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 33 );
	}
	
	
} // end of void varHandler_property_animation_101__101()

/**
 * Same table as varHandler_property_animation_101__101. Changing a mapping in one handler means
 * checking the other.
 */
private final void varHandler_property_animation_102__102() {
	
	// Action - setAnimationSequence
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 2880 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 15 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 20160 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 3 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 5760 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 11 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 8640 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 32 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 11520 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 12 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 14400 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 34 );
	}
	if( ((MutableInteger)Variables.property3.get( Variables.firstSprite ) ).Value == 17280 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 33 );
	}
	
	
} // end of void varHandler_property_animation_102__102()

/**
 * Calls CustomEventHandler._upd__37 for each live member of group 37, passing property1 of
 * firstSprite.
 */
private final void varHandler_property_score_120__120() {
	
	// groupSprites refers to the group's shared IntVector. Size is read again on each pass.
	IntVector groupSprites = GameManager.groupsArray[37];
	// keep the group locked while it is iterated
	GameManager.groupsLocked[37]++;
	for( int spawnIterator = 0; spawnIterator < groupSprites.Size; spawnIterator++ ) {
		// skip removed and frozen sprites
		if( groupSprites.Array[spawnIterator] != -1
				&& !myManager.getSprite( groupSprites.Array[spawnIterator] ).isFrozen() ) {
			// groupElementIndex is left pointing at the last visited member. Unlike the property
			// handlers above, it is not restored afterwards.
			Variables.groupElementIndex = groupSprites.Array[spawnIterator];
			CustomEventHandler._upd__37( Variables.groupElementIndex,
					((MutableInteger)Variables.property1.get( Variables.firstSprite ) ).Value );
		}
	}
	GameManager.groupsLocked[37]--;
	// Clamping at zero keeps an extra unlock from elsewhere from leaving a negative count.
	if( GameManager.groupsLocked[37] < 0 ) {
		GameManager.groupsLocked[37] = 0;
	}
	
	
} // end of void varHandler_property_score_120__120()

/**
 * Keeps property11 as a running maximum. For example, values 3, 7, 5 leave property11 at 7. An
 * equal value is not written again, so no pooled object is swapped.
 */
private final void varHandler_property_score_multiplier_120__120() {
	
	// keeps property11 as the highest value reached by property9
	if( ((MutableInteger)Variables.property9.get( Variables.firstSprite ) ).Value
			> ((MutableInteger)Variables.property11.get( Variables.firstSprite ) ).Value ) {
		// The object replaced in property11 goes back to the pool. The value is copied into a new
		// pooled integer, never shared with property9.
		ResourceManager.MutableIntegerPool.recycle( (MutableInteger) Variables.property11.put( Variables.firstSprite,
				ResourceManager.getMutableInteger().setValue( ((MutableInteger)Variables.property9.get( Variables.firstSprite ) ).Value ) ) );
	}
	
	
} // end of void varHandler_property_score_multiplier_120__120()

/**
 * Chooses the animation sequence from property0 of firstSprite: 2880 gives 9, 8640 gives 67 and
 * 5760 gives 68. Any other value changes nothing.
 */
private final void varHandler_property_type_169__169() {
	
	// Action - setAnimationSequence
	if( ((MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value == 2880 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 9 );
	}
	if( ((MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value == 8640 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 67 );
	}
	if( ((MutableInteger)Variables.property0.get( Variables.firstSprite ) ).Value == 5760 ) {
		Variables.tempBasicSprite = myManager.getSprite( Variables.firstSprite );
		Actions.setAnimationSequence( myManager, Variables.tempBasicSprite, 68 );
	}
	
	
} // end of void varHandler_property_type_169__169()

/**
 * Passes firstSprite on to CustomEventHandler._bip_bip__223 and does nothing else.
 */
private final void varHandler_property_stop_trgr_86__223() {
	
	
	// Action - callEvent
	CustomEventHandler._bip_bip__223( Variables.firstSprite );
	
	
} // end of void varHandler_property_stop_trgr_86__223()

}
