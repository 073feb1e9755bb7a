/*
 * Base class for rectangular on-screen panels, holding the bounds, the font, and up to two soft
 * commands that are sent to one listener. handleKeyPress and handlePointerEvent are final entry
 * points that filter input and then call the subclass hooks handleKeyState and handlePointerState.
 * Command labels are drawn along the bottom edge, and their touch zones are the left and right
 * thirds of a strip around that edge. Flag bit 1 marks the screen as blocking, and bit 4 turns on
 * pointer handling.
 */
package LorlaTro.menus;

import LorlaTro.AbstractCanvas;
import LorlaTro.tools.Command;
import LorlaTro.tools.CommandListener;
import LorlaTro.tools.java.MutableString;

import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;

public abstract class BasicScreen {
	private Command myCmdLeft, myCmdRight;
	private CommandListener myCommandListener;
	private boolean myIsBlocking;
	/**
	 * Once a press moves outside a command's zone its flag is cleared, so dragging back cannot
	 * activate that command until the next release resets both flags.
	 */
	boolean myCanHoverLeft=true;
	boolean myCanHoverRight=true;
	/**
	 * Time of the last accepted key, in milliseconds; ignored keys do not update it.
	 */
	private long myTimeSinceLastKeypress=0;
	
	private boolean myIsVisible = true;
	private boolean myIsSuppressKeys = true;
	
	private boolean myShouldFillScreen;
	private int myFillColor;
	
	
	private int myX;
	private int myY;
	private int myHeight;
	private int myWidth;
	
	private AbstractCanvas myCanvas;
	protected GraphicFont myFont;
	private int myLeftCmdWidth;
	private int myRightCmdWidth;
	private boolean myIsLeftCmdHovered;
	private boolean myIsRightCmdHovered;
	int myFlags;
	
	public BasicScreen(int x, int y, int width, int height,int flags, AbstractCanvas canvas, GraphicFont font) {
		myShouldFillScreen = false;
		myFillColor = 0;
		// flag 1 marks a blocking screen
		setBlocking((flags & 1) != 0);
		myX = x;
		myY = y;
		myHeight = height;
		myWidth = width;
		myCanvas = canvas;
		myFont= font;
		myLeftCmdWidth = 0;
		myRightCmdWidth = 0;
		myIsLeftCmdHovered = false;
		myIsRightCmdHovered = false;
		this.myFlags = flags;
	}
	

	public abstract void doLogic(long timeElapsed);
	
	//template pattern
	public final void handleKeyPress(int keyState) {
		long currentTime = System.currentTimeMillis();
		
		// 300 ms debounce: with a key accepted at 1000, one at 1200 is dropped and one at 1301 is
		// taken; a zero key state is always ignored.
		if (currentTime - myTimeSinceLastKeypress > 300 && keyState != 0	) {
			myTimeSinceLastKeypress = currentTime;
			handleKeyState(keyState);
		
			// The subclass hook runs before the commands; the right bit is tested first, so if
			// both bits are set only the right command fires.
			if ((keyState & 0x20000000) != 0) {
				invokeCommand(myCmdRight);
			} else if ((keyState & 0x10000000) != 0) {
				invokeCommand(myCmdLeft);
			} 
		}
	}
	
	public static final boolean isPointInRectange(int x, int y, int rectX, int rectY, int width, int height) {
		// Half-open bounds: with rectX 0 and width 10, x 9 is inside and x 10 is outside.
		return (x>=rectX && x<rectX+width && y>=rectY && y<rectY+height);
	}
	
	//template pattern
	public final void handlePointerEvent(int x, int y, boolean isRelease) {
		// Without flag bit 4, pointer events are dropped entirely.
		if (isExclusiveKeyHandling()) {
			
		
			if (isRelease) {
				myCanHoverLeft=true;
				myCanHoverRight=true;
				if (myIsLeftCmdHovered) {
					myIsLeftCmdHovered = false;
					invokeCommand(myCmdLeft);
				} else if (myIsRightCmdHovered) {
					myIsRightCmdHovered = false;
					invokeCommand(myCmdRight);
				} else {
					handlePointerState(x,y,isRelease);
				}
			} else {
				myIsLeftCmdHovered = false;
				myIsRightCmdHovered = false;
				// The command strip reaches from font height plus 10 above the bottom to 10 below
				// it: y 0, height 200 and a 16-pixel font give rows 174 to 209.
				if (myCanHoverLeft && myCmdLeft != null && 
						isPointInRectange(x,y,myX, myY+getHeight()-myFont.getHeight()-10, getWidth()/3,myFont.getHeight()+20)) {
					myIsLeftCmdHovered = true;
					myCanHoverLeft=true;
				} else {
					myCanHoverLeft=false;
					boolean hoveringOnRight = false;
					if (myCanHoverRight && myCmdRight != null) {
						hoveringOnRight = isPointInRectange(x,y,myX+getWidth()*2/3, myY+getHeight()-myFont.getHeight()-10,getWidth()/3,myFont.getHeight()+20);	
					}
					if (hoveringOnRight) {
						myIsRightCmdHovered = true;
						myCanHoverRight=true;
					} else {
						myCanHoverRight=false;
						handlePointerState(x,y,isRelease);
					}
				}
			}
		}
	}
	
	/**
	 * Runs the same zone tests as handlePointerEvent but changes no state, so a caller can ask
	 * whether the screen would take the event.
	 */
	public boolean isHandlePointerEvent(int x,int y, boolean isRelease) {
		
		if(!isExclusiveKeyHandling())
			return false;
		if (isRelease && (myIsLeftCmdHovered || myIsRightCmdHovered))
			return true;
		
		if (myCanHoverLeft && myCmdLeft != null &&
				isPointInRectange(x,y,myX,myY+getHeight()-myFont.getHeight()-10,getWidth()/3,myFont.getHeight()+20))
			return true;
		if (myCanHoverRight && myCmdRight != null &&
				isPointInRectange(x,y,myX+getWidth()*2/3, myY+getHeight()-myFont.getHeight()-10,getWidth()/3,myFont.getHeight()+20))
			return true;
		return false;
	}
	
	
	protected void handlePointerState(int x, int y, boolean isRelease) {
		//do nothing
	}
	

	public void paint(GraphicsEx g) {
		if (isVisible()) {
			if (myShouldFillScreen) {
				int color = g.getColor();
				g.setColor(myFillColor);
				g.fillRect(myX,myY,getWidth(),getHeight());
				g.setColor(color);
			}
			
			if (myCmdLeft != null) {
				int x=myX+3;
				// Labels sit one font height above the bottom edge, inside the strip used for
				// hit-testing.
				int y=myY+getHeight()-myFont.getHeight();
				
				if (myIsLeftCmdHovered) {
					g.setColor(0xFFFFFFFF);
					g.drawRect(0,y-10, getWidth()/3,myFont.getHeight()+20);
				}
				myFont.draw(g,new MutableString().append(myCmdLeft.getLabel()),x, y, 20,false,0xFFFFFFFF);
			}
			if (myCmdRight != null) {
				// Right-aligned 3 pixels in from the right edge, using the width cached by
				// setRightCommand: width 240 and a 40-pixel label give myX + 197.
				int x=myX+getWidth()-myRightCmdWidth-3;
				int y=myY+getHeight()-myFont.getHeight();
				
				if (myIsRightCmdHovered) {
					g.setColor(0xFFFFFFFF);
					g.drawRect(myX+getWidth()*2/3, y-10,getWidth()/3,myFont.getHeight()+20);
				}
				
				myFont.draw(g,new MutableString().append(myCmdRight.getLabel()),x, y, 20,false,0xFFFFFFFF);
			}
		}
	}
	
	protected int getYForChild() {
		return myY;
	}
	
	/**
	 * One font line is held back at the bottom for the command labels.
	 */
	protected int getHeightForChild() {
		return getHeight()-myFont.getHeight();
	}
	
	public void setCommandListener(CommandListener l) {
		myCommandListener = l;
	}
	
	protected void handleKeyState(int keyStates) {
	}
	
	/**
	 * The label width is measured once here, so cmd must be non-null; a label changed later keeps
	 * its old width.
	 */
	public void setLeftCommand(Command cmd) {
		myCmdLeft = cmd;
		myLeftCmdWidth = myFont.stringWidth(new MutableString().append(myCmdLeft.getLabel()));
	}
	
	public void setRightCommand(Command cmd) {
		myCmdRight = cmd;
		myRightCmdWidth = myFont.stringWidth(new MutableString().append(myCmdRight.getLabel()));
	}

	public int getX() {
		return myX;
	}

	public int getY() {
		return myY;
	}
	
	public int getHeight() {
		return myHeight;
	}

	public int getWidth() {
		return myWidth;
	}

	public void setHeight(int height) {
		myHeight = height;
	}

	public void setWidth(int width) {
		myWidth = width;
	}
	
	public void setX(int x) {
		myX = x;
	}

	public void setY(int y) {
		myY = y;
	}

	public void setBlocking(boolean isBlocking) {
		myIsBlocking = isBlocking;
	}

	public boolean isBlocking() {
		return myIsBlocking;
	}
	/**
	 * Flag bit 4 gates pointer handling in both handlePointerEvent and isHandlePointerEvent.
	 */
	public boolean isExclusiveKeyHandling(){
		return (this.myFlags&4)!=0;
	}
	protected AbstractCanvas getCanvas()
	{
		return myCanvas;
	}
	
	public void setVisible(boolean isVisible) {
		myIsVisible = isVisible;
	}

	public boolean isVisible() {
		return myIsVisible;
	}	

	public void setSuppressKeys(boolean isSuppressKeys) {
		myIsSuppressKeys = isSuppressKeys;
	}
	
	public boolean isSuppressKeys() {
		return myIsSuppressKeys;
	}

	protected void setFillColor(int myFillColor) {
		this.myFillColor = myFillColor;
	}

	protected void setShouldFillScreen(boolean shouldFillScreen) {
		this.myShouldFillScreen = shouldFillScreen;
	}
	private void invokeCommand(Command c) {
		// Both the listener and the command must be set; the second argument is always null.
		if (myCommandListener!=null && c!=null) {
			myCommandListener.commandAction(c,null);
		}
	}
}
