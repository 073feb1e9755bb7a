package LorlaTro.menus;

import LorlaTro.tools.SuperMath;

import java.util.Vector;

import platforms.base.GraphicFont;

/**
 * Represents a menu item which can contain strings,
 * one of which can be selected at a time.
 */
public class ChoiceGroup extends MenuItem 
{
	// Represents the index of the currently selected index
	private int	myCurrentIndex;
	
	// List of all the choices for the choice group
	private Vector	myChoices			= new Vector();
	
	/**
	 * Creates a empty ChoiceGroup
	 * 
	 * @param label			- label of the MenuItem
	 * @param layout		- layout of the MenuItem
	 * @param font			- Font which is used to draw the menu item
	 * @param fontInverse	- Font used to draw the menu item in inversed mode, if null no inversed mode is used
	 */
	public ChoiceGroup(String label, int layout, GraphicFont font, GraphicFont fontInverse)
	{
		// Initialize the Menu Item base class
		super(label, layout, true, font, fontInverse);
	}
	
	/**
	 * Adds a String to the choice group. Note that no duplicates are added.
	 * 
	 * @param choice - String to add
	 */
	public void append(String choice)
	{
		// Check for duplicate before adding
		if(!myChoices.contains(choice))
		{
			myChoices.addElement(choice);
		}
	}

	/**
	 * Retrieves the currently selected string,
	 * 
	 * @return Return the currently selected string.
	 * 		   Null is returned if there no strings in the group.
	 */
	public String getSelected()
	{
		// Reads at myCurrentIndex without re-checking the range; setIndex keeps the index inside
		// the list, but only for the size it had at that call.
		return myChoices.size() > 0 ? (String)myChoices.elementAt(myCurrentIndex) : null;
	}
	
    /**
     * Handles a left/right and fire events.
     * 
     * @param keyState - Flag indicating which keys are pressed
     */
	public void handleClick(int keyState)
	{
    	// Fire (0x100) or right (0x20) moves forward, left (4) moves backward
    	if((keyState & 0x20) != 0 || (keyState & 0x100) != 0)
    	{
    		// Only one direction is applied per call, so right or fire takes priority when left is
    		// held in the same key state.
    		moveForward();
    	}
    	else if((keyState & 4) != 0)
    	{
    		moveBackward();
    	}
    	
    	// Notify the listener
    	super.handleClick(keyState);
	}
	
	public void handlePointerEvent()
	{
		// A pointer tap cycles forward only, the same as fire, and then the base class notifies
		// the listener with the fire value 256.
		moveForward();
		super.handlePointerEvent();
	}
	
	/**
	 * Gets the label currently displayed
	 * The format is "'label' ':' 'string selected'".
	 * If there are no string in the choice group only the label and ": " are returned.
	 */
    protected String getDisplayedLabel()
	{
    	String str 			= getSelected();
    	String toDisplay	= getLabel() + ": ";
    	if (str != null)
    		toDisplay += str;
        return toDisplay;
	}
    
    /**
     * Moves the index backward 1 step
     */
    public void moveBackward()
    {
    	setIndex(getIndex() - 1);
    }
    
    /**
     * Moves the index forward 1 step
     */
    public void moveForward()
    {
    	setIndex(getIndex() + 1);
    }
    
	/**
	 * Gets the index of the currently selected String
	 * 
	 * @return the index of the currently selected String
	 */
	public int getIndex()
	{
		return myCurrentIndex;
	}
 
	/**
	 * Sets the index of the currently selected String
	 * Note that if the size of the list is zero the index is always set to 0.
	 * 
	 * @param index - index to set 
	 */
	public void setIndex(int index)
	{
		if(myChoices.size() > 0)
		{
			// Handle negative indexes
			myCurrentIndex = index < 0 ? myChoices.size() - SuperMath.abs(index) : index; 
			// The remainder wraps forward past the end, so with 4 choices, index 4 becomes 0.
			myCurrentIndex %= myChoices.size();
		}
		else
		{
			// An empty group keeps the index at 0, so later appends start from the first choice.
			myCurrentIndex = 0;
		}
	}
}
