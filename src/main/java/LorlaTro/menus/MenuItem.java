package LorlaTro.menus;

import LorlaTro.tools.java.MutableString;

import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public class MenuItem
{		
	private String				myLabel;
	private int					myLayout;
	private IMenuItemListener	myListener;
	private boolean				myIsHovered										= false;
	private boolean 			myIsSelectable;
	private GraphicFont 		myFont;
	protected GraphicFont 		myFontInverse;
	private boolean				myUseFontInversing;
	
    /**
     * Creates a selectable menu item, that uses the Menu Items 
     * font inversionn layout for when it is hovered.<br>
     * <br>
     * See {@code MenuItem(String, int, boolean, GraphicFont, GraphicFont)} for
     * more descriptions.
     */
    public MenuItem(String label, int layout, GraphicFont font, GraphicFont fontInverse)
    {
        this(label, layout, true, font, fontInverse);
    }
    
    /**
     * Creates a menu item that does <b>not<b/> use 
     * font inversion for when it is hovered.<br>
     * <br>
     * See {@code MenuItem(String, int, boolean, GraphicFont, GraphicFont)} for
     * more descriptions.
     */
    public MenuItem(String label, int layout, boolean isSelectable, GraphicFont font)
    {
        this(label, layout, isSelectable, font, null);
    }
    
    
	/**
	 * Constructs a menu item.
	 * 
	 * @param label 		    - label to display
	 * @param layout 	     	- layout for the label (0, 1 or 2)
	 * @param isSelectable {@code true} if item is used as a option, 
	 * 								   {@code false} if item is used as non-option.
	 * @param font		 		- Font which is used to draw the menu item
	 * @param fontInverse 		- Font to use when rendering the inversed font when hovering
     *                            - Set to null to disable font inverting
	 * 
	 * @throws IllegalArgumentException if the constraint is not valid
	 */
	public MenuItem(String label, int layout, boolean isSelectable, GraphicFont font, GraphicFont fontInverse)
	{
    	// Check for illegal constraints
    	if(layout != 2 	&& 
           layout != 0 		&& 
           layout != 1)
    	{	
            // Only layouts 0, 1 and 2 match cases in paint(), so any other value is rejected here.
            throw new IllegalArgumentException(ResourceManager.Strings[271]);
        }
    	setLabel(label);
        setLayout(layout);
        
        myIsSelectable 		=	isSelectable;
        myFont				=	font;
        myFontInverse		=   fontInverse;
        
        //Font inverse is disabled if there is no inverse font.
        myUseFontInversing  =   (fontInverse == null) ? false : true;
    }
	
    /**
     * Set whether the font inversing should be used or not.
     * It stays disabled if there is no inverse font.
     *
     * @param useFontInversing  {@code true} to use the inverse font when hovered
     */
    public void setUseFontInversing(boolean useFontInversing)
    {
        // The inverse font cannot be switched on without an inverse font, which prevents drawing
        // with null.
        myUseFontInversing = useFontInversing && myFontInverse != null;
    }
    
	/**
	 * Set a label for the menu item.
	 * The label is what represents the menu item to the user.
	 * 
	 * @param label - label to display
	 */
	private void setLabel(String label)
	{
		myLabel = label;
	}

	/**
	 * Gets the item's label.
	 * 
	 * @return returns the label
	 */
	public String getLabel()
	{
		return myLabel;
	}
	
	/**
	 * Set layout
	 */
	public void setLayout(int layout)
	{
		myLayout = layout;
	}
	
	/**
	 * Gets layout
	 */
	public int getLayout()
	{
		return myLayout;
	}

	/**
	 * This method includes all logic that calculates the size of the item
	 * and the logic of rendering it
	 * 
	 * @param g 		- Graphics object that do the actual rendering
	 * @param x 		- Left x position
	 * @param y 		- Upper y position
	 * @param width 	- Width of the available area
	 */
	public void paint(GraphicsEx g, int x, int y, int width)
	{
        GraphicFont currentFont;

        //We don't show an inverted font unless it is a menu option, it is enabled and the option is hovered
        if (isSelectable() && myUseFontInversing && isHovered())
            currentFont = myFontInverse;
        else
            currentFont = myFont;

		// The colour is saved here and restored at the end, so the hover fill does not change what
		// later drawing uses.
		int colorBackup = g.getColor();
		
		// Width and height of the optional rectangles
		int ovalWidth 	= currentFont.getHeight() / 2;
		int ovalHeight 	= currentFont.getHeight() / 4;
		int ovalSpace	= currentFont.getHeight() / 8;
		
		int width_;
		int dx;
		
		// If item is selectable then we need some space around the labels 
		if(isSelectable())
		{
			// Selectable items keep room on both sides for a marker and its two gaps. For example,
			// with a 16 px font the marker is 8 wide with 2 px gaps, so 12 px is reserved per
			// side.
			width_  = width - (ovalSpace * 2 + ovalWidth) * 2;
			dx = (width - width_) / 2;
		}
		else
		{
			width_ = width;
			dx = 0;
		}

        MutableString displayedLabel = new MutableString().append(getDisplayedLabel());
		// Width of the rendered label
        int fontWidth =  currentFont.stringWidth(
                                                displayedLabel, 
                                                0, 
                                                width_
                                                );

        // Height of the rendered label
        int itemHeight = getHeight(width);

		
		// Render hover background
		if(myIsHovered && myUseFontInversing)
		{
			g.setColor(0xffff0000);
			g.fillRect(x + width / 40, y, width - width / 20, itemHeight);
		}

        switch(getLayout())
        {
            case 0:
                x += dx;
                int alignment = 0;
                currentFont.draw(
                                g,
                                displayedLabel,
                                x,
                                y,
                                width_,
                                1000,
                                alignment, 
                                true,
                                true,
                                -1);
                break;

            case 1:
                alignment = 2;

                currentFont.draw(
                                        g, 
                                        displayedLabel,
                                        x + dx,
                                        y,
                                        width_,
                                        1000,
                                        alignment, 
                                        true,
                                        true,
                                        -1);
                // In these cases x is moved to where the text is estimated to begin. The side
                // markers below are placed from it using fontWidth.
                x = x + width - fontWidth - dx;
                break;

            case 2:
                alignment = 1;

                currentFont.draw(
                                        g, 
                                        displayedLabel,
                                        x + dx,
                                        y,
                                        width_,
                                        1000,
                                        alignment, 
                                        true,
                                        true,
                                        -1);

                // Assumes the centered text starts halfway across the leftover width.
                x += (width - fontWidth) / 2;
                break;
        }
		
		// Render red rectangles beside the item
		if(myIsHovered && !myUseFontInversing)
		{
			g.setColor(0xffff0000);
			g.fillRect(x - ovalWidth - ovalSpace, (itemHeight - ovalHeight) / 2 + y, ovalWidth, ovalHeight);
			g.fillRect(x + fontWidth + ovalSpace, (itemHeight - ovalHeight) / 2 + y, ovalWidth, ovalHeight);
		}
		g.setColor(colorBackup);
	}
	
	
	/**
	 * Override this if you want to show some other text than the default
	 * when displaying the menu item
	 * 
	 * @return The text that should be displayed
	 */
	protected String getDisplayedLabel()
	{
        return getLabel();
	}

	/**
	 * Tag the item as hovered
	 */
	public void onHover()
	{
		myIsHovered = true;
	}	
	
	/**
	 * Removes the hovered tag
	 * 
	 */
	public void onHoverEnded()
	{
		myIsHovered = false;
	}
	
	/**
	 * Override this to specify other keys than left, right and fire
	 * that should trigger an action. On detection of appropriate
	 * key the listener is informed.
	 * 
	 * @param keyState
	 */
	public void handleClick(int keyState)
	{
		// If key is fire (0x100), left (4) or right (0x20) inform the listener
		if ((keyState & 0x100) != 0	||
				(keyState & 4) != 0 	||
				(keyState & 0x20) != 0
				)
		{
			if(myListener != null) myListener.handleStateChange(this, keyState);
		}
	}
	
	public void handlePointerEvent()
	{
		// Unlike handleClick, this has no null check, so a listener must be set before pointer
		// input arrives. The value 256 is the same as the fire bit 0x100.
		myListener.handleStateChange(this, 256);
	}

	/**
	 * Gets the height of the item in pixels. 
	 * 
	 * @return Returns the height of the item in pixels.
	 */
	public int getHeight(int maxWidth)
	{
		// Width of the optional rectangles and the gap around them
		int rectWidth 	= myFont.getHeight() / 2;
		// Named as a height, but it is the same 1/8 gap that paint() uses, so both methods compute
		// the same wrapping width.
		int rectHeight 	= myFont.getHeight() / 8;
		int width_;

		// If item is selectable then we need some space around the labels 
		if(isSelectable())
		{
			width_  = maxWidth - (rectHeight * 2 + rectWidth) * 2;
		}
		else
		{
			width_ = maxWidth;
		}

		MutableString displayedLabel = new MutableString().append(getDisplayedLabel());
		// Adds the gap above and below the wrapped text. The wrap width must match paint(), or the
		// height and the drawing would disagree.
		int itemHeight = myFont.stringHeight(displayedLabel, 0, width_) + rectHeight * 2;
		
		return  itemHeight;
	}
	
	/**
	 * Checks if the menu item is hovered
	 * 
	 * @return	{@code true} if menu item is hovered, {@code false} otherwise
	 */
	public boolean isHovered()
	{
		return myIsHovered;
	}
	
	   /**
     * Adds an object to the broadcast list that is reposnsible
     * for callbacks when the menu item is "pressed".
     * 
     * @param listener - object to broadcast to
     */
    public void setButtonListener(IMenuItemListener listener)
    {
        myListener = listener;
    }
    
    /**
     * Checks if the item is selectable or not
     * 
     * @return boolean {@code true} if the item is selectable, {@code false} if not
     */
    public boolean isSelectable()
    {
    	return myIsSelectable;
    }
}
