/*
 * Scrolls a list of text lines in one of two modes chosen at construction. In auto-scroll mode
 * doLogic moves the text up at a fixed rate and wraps it back once it has all passed. In manual
 * mode keys page by one box height and pointer drags scroll by the finger's movement. Every path
 * changes the position only through scrollText, which clamps or wraps myImageY and recomputes the
 * page number. paint then draws each string offset by myImageY over a filled box and, while
 * dragging, a scroll thumb; the back command pops the screen.
 */
package LorlaTro.menus;

import LorlaTro.AbstractCanvas;
import LorlaTro.tools.Command;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.java.MutableString;

import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public class TitlesScreen extends BasicScreen implements CommandListener {
    
    /**
     * Thousandths of a pixel left over from the last auto-scroll step, carried forward so short
     * frames still add up to whole pixels.
     */
    private long myAdvancementRemainder;
    private int myCurrentIndex;
    /**
     * Vertical offset of the first text line; it goes negative as the text scrolls up.
     */
    private int myImageY;
    final int CONST_LINES_GAP = myFont.getHeight() / 4;
    final int CONST_LINE_HEIGHT = myFont.getHeight();
    final int CONST_TITLES_BORDER = CONST_LINE_HEIGHT + CONST_LINES_GAP;
    public int myTopTextSpacing = CONST_TITLES_BORDER;
    public int myBottomTextSpacing = CONST_TITLES_BORDER;
    
    private Command myCmdBack = new Command(ResourceManager.Strings[234], 2);
    
    private int mScrollRectHeight = 20;
    private final int mScrollRectWidth = 4;
    private boolean myShowScroller = false;
    /**
     * Last pointer y during a drag, or -1 when no drag is in progress, so the next press only
     * records a start point.
     */
    int myPrevTouchY = -1;
    
    private String[] myStrings;
    private boolean myAutoScroll;
    private int myTextBoxWidth;
    private int myTextBoxHeight;
    private int myTextHeight;
    int myTextAlignment;
    
    /**
     * Three x,y vertex pairs of an up-arrow triangle; built only in manual mode and left null
     * otherwise.
     */
    private int[] myCursorPoints;
    
    /** The number of pages in the list. */
    private final int myNumberOfPages;
    /** The current page number. */
    private int myCurrentPage;
    

    public TitlesScreen(int x, int y, int width, int height, String titleList[],
        AbstractCanvas canvas, GraphicFont font, boolean autoScroll) {
        super(x, y, width, height, 7, canvas, font);
        
        myStrings = titleList;
        myAutoScroll = autoScroll;
        
        setLeftCommand(myCmdBack);
        
        myTextBoxWidth = getWidth();

        myTopTextSpacing = 0;
        myTextBoxWidth -= mScrollRectWidth;

        // myTopTextSpacing was zeroed just above, so only the bottom border is taken off the box
        // height.
        myTextBoxHeight = getHeight() - (myTopTextSpacing + myBottomTextSpacing);

        // Total text height sums each string's wrapped height at the box width; clamping, paging
        // and the thumb size all depend on it.
        for (int i = 0; i < myStrings.length; i++) {
               myTextHeight += myFont.stringHeight(new MutableString().append(myStrings[i]), 0, myTextBoxWidth);
        }

        initRuntime();
        setCommandListener(this);
        setFillColor(0);
        setShouldFillScreen(true);
        myTextAlignment = autoScroll ? 1 : 0;
        
        if (!autoScroll) {
           
            // the initial shape should be the upside arrow.
            
            // the height of the triangle will be 40% of its occupied space
            // in the top.
            int h = CONST_TITLES_BORDER * 2 / 5;
            // the width will be the same as the height in an isoceles triangle.
            int w = h;
            // the x value of the point that's on top of the triangle.
            int triX = getWidth() / 2;
            // the y value of the point that's on top of the triangle.
            int triY = (CONST_TITLES_BORDER - h) / 2;
            
            // With a 25-pixel border, h and w are 10 and triY is (25-10)/2 = 7, giving vertices
            // (cx,7), (cx-5,17) and (cx+5,17), where cx is half the width.
            myCursorPoints = new int[] {                // This is the arrow itself.
                triX, triY,                             // Peak of the arrow.
                triX - w / 2, triY + h,                 // Bottom-left of the arrow.
                w / 2 + triX, triY + h,                 // Bottom right of the arrow.
            };
           
        }
        
        //Add a page for the remainder pixels
        myNumberOfPages = myTextHeight / myTextBoxHeight + 
               (myTextHeight % myTextBoxHeight != 0 ? 1 : 0);

        // The page count above rounds up: text 250 high in a 100 box gives 2 full pages plus 1 for
        // the remainder, so 3.
        myCurrentPage = 1;
        
        // The thumb scales with the visible fraction of the text but is never shorter than two
        // font lines; a 100 box over 400 of text gives 100*100/400 = 25.
        mScrollRectHeight = Math.max(myFont.getHeight() * 2, myTextBoxHeight * myTextBoxHeight / myTextHeight);
        
    }

    /**
     * Auto-scroll starts the text a third of the way down the screen and manual mode at the top
     * spacing; scrollText(0) then applies the clamps and sets the page without moving.
     */
    public final void initRuntime() {
        if (myAutoScroll) {
            myImageY = getHeight() / 3;
        }
        else {
            myImageY = myTopTextSpacing;
        }
        
        myCurrentIndex = 0;
        myAdvancementRemainder = 0L;
        scrollText(0L);
    }

    @Override
    public final void doLogic(long timeElapsed) {
        if (myAutoScroll) {
            // Speed is 20 pixels per second, with elapsed time capped at 100 ms so a long pause
            // cannot jump the text. Two 33 ms frames give 660 (no move, remainder 660), then 1320
            // (1 pixel, remainder 320).
            long advancement = 20 * (timeElapsed > 100 ? 100 : timeElapsed) + myAdvancementRemainder;
            myAdvancementRemainder = advancement % 1000;
            scrollText(advancement / 1000);     
        } 
    }
    
    @Override
    protected final void handleKeyState(int keyStates) {
        if (!myAutoScroll) {
            // With -1, the 0x140 bits move the text down by one box height, toward the start, and
            // bit 2 moves it up by one box height; 0x140 is checked first, so it wins when both
            // are set.
            int reverseDirection = -1;  //currently set to 1 or -1 respectively, depending
                //upon which way (up or down) the user expects the menu to scroll.

            if ((keyStates & 0x140) !=0) {
                scrollText(reverseDirection * myTextBoxHeight);
            }
            else if ((keyStates & 2) !=0) {
                scrollText(-reverseDirection * myTextBoxHeight);
            }
        }
    }
    
    
    
    @Override
    protected final void handlePointerState(int x, int y, boolean isRelease) {
        if (isRelease) {
            myShowScroller = false;
            myPrevTouchY = -1;
        }
        else {
            myShowScroller = true;
            if(myPrevTouchY == -1){
                myPrevTouchY = y;
                
            } else{
                // Scrolls by the finger's movement since the last event: dragging up from y 200 to
                // 180 passes 20 and moves the text up 20 pixels.
                scrollText(myPrevTouchY-y);
                myPrevTouchY = y;
                
            }
        }
    }

    private final void scrollText(long advancement) {
                
        // A positive advancement moves the text up.
        myImageY -= advancement;        
        
        if (myAutoScroll) {
            // Once the top of the text is a full text height above the top spacing, all of it has
            // scrolled off, so it restarts near the bottom of the screen.
            if (-myImageY + myTopTextSpacing >= myTextHeight) {         
                myImageY = getHeight() - CONST_TITLES_BORDER;           
            }       
        }
        else
        {
            // In manual mode the first line may not move below the top spacing.
            if(myImageY > myTopTextSpacing){
                myImageY = myTopTextSpacing;
            } else if(myTextHeight -  -myImageY < myTextBoxHeight){
                // Scrolled past the end of the text: clamp to the last full box.
                if(myTextHeight > myTextBoxHeight){
                    // With text 400 and box 100, an offset of -350 leaves only 50 visible, so it
                    // is clamped to -300; text that fits in the box is pinned at 0.
                    myImageY = -(myTextHeight - myTextBoxHeight);
                } else {
                    myImageY = 0;
                }
            }
        }

        // The page is one-based: with a border of 25, a box of 100 and an offset of -150, it is
        // 175/100 + 1 = 2.
        myCurrentPage = (CONST_TITLES_BORDER - myImageY) / myTextBoxHeight + 1;        
    }

    
    @Override
    public final void paint(GraphicsEx g) {
        if (isVisible()) {
            super.paint(g);
            
            if (!myAutoScroll)
            {
                if(myImageY < myTopTextSpacing){
                    g.setColor(-65536);
                }

                if(myShowScroller && myTextHeight > myTextBoxHeight){
                    g.setColor(-65536);
                    // Maps the scrolled distance onto the free track: box 100, thumb 25, text 400
                    // and offset -150 give 75*150/300 = 37. The enclosing check that the text is
                    // taller than the box keeps the divisor above zero.
                    int rectY = (myTextBoxHeight - mScrollRectHeight) * (- myImageY)/
                        (myTextHeight - myTextBoxHeight);
                    
                    g.fillRect(AbstractCanvas.InternalWidth - mScrollRectWidth, rectY,
                        mScrollRectWidth, mScrollRectHeight);
                }
            }

            //Fill solid rectangle under text for text visibility
            g.setColor(0);
            g.fillRect(0,0,myTextBoxWidth,myTextBoxHeight);
            g.setColor(16777215);

            String currentStr;
            int y = 0;

            for (int i = 0; i < myStrings.length; i++) {

                currentStr = myStrings[i];
                // Each string is drawn one line height below the previous one, shifted by myImageY
                // and given the text box width and height.
                myFont.draw(g, new MutableString().append(currentStr), 0, myImageY + y, myTextBoxWidth, myTextBoxHeight, myTextAlignment, true, true, -1);
                y += CONST_LINE_HEIGHT;
            }
        }
    }

    @Override
    public void commandAction(Command cmd, Object screen) {
        if (cmd == myCmdBack) {
            getCanvas().popScreen();
        }
    }
}
