/*
 * A menu screen that keeps MenuItems in a Vector along with one hovered index. Display mode 1
 * stacks every item, and any other mode shows only the hovered one. appendItem keeps a running
 * item-block height and a count of selectable items. getTopItemsPosition uses that height and the
 * layout (1 top, 2 centre, 3 bottom) to place the block, and both paint and pointer hit-testing
 * start from it so the two stay aligned. An optional tiled border built from one room's tiles is
 * turned on by enableBackground, which also resizes the screen to whole tiles.
 */
package LorlaTro.menus;

import LorlaTro.AbstractCanvas;

import java.util.Enumeration;
import java.util.Vector;

import platforms.Android.TiledLayer;
import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

public class BasicMenu extends BasicScreen
{
	/**
	 * Shared by every menu; the TiledLayer is built from it on first paint, but the tile table is
	 * looked up again on each paint.
	 */
	public static int InGameMenuBgRoomNumber = 0;
	
	private final int ITEM_GAP;
	private final int MENU_BORDER_HEIGHT;
	
	private Vector myMenuItems;
	private int myNumSelectable;
	private int myCurrentIndex;
	private int myLayout;
	private int myDisplayMode;
	private int myItemsHeight;
	private TiledLayer myBackground;
	private int myBgTileWidth;
	private int myBgTileHeight;
	private boolean myEnableBackground;
	private int myBackgroundRows;
	private int myBackgroundCols;
	
	public BasicMenu(int x, int y, int width, int height, int layout, int displayMode, int flags,
			AbstractCanvas canvas, GraphicFont font) {
		super(x, y, width, height, flags, canvas, font);
		
		// Integer division: a 16-pixel font gives a gap of 5 and a border height of 10.
		ITEM_GAP = (int) (myFont.getHeight()/3);
		MENU_BORDER_HEIGHT = ITEM_GAP * 2;
		
		myMenuItems = new Vector();
		// -1 means nothing is hovered, so getHoveredItem returns null until changeHoveredItem sets
		// an index.
		myCurrentIndex = -1;
		
		myEnableBackground = false;
		myBackgroundRows = 0;
		myBackgroundCols = 0;
		
		myLayout = layout;
		myDisplayMode = displayMode;
		
		myItemsHeight = 0;
	}

	public void autoResize() {
		// Example: items 60, border 10 and tile height 16 give 76; before enableBackground the
		// tile height is 0, so the border height is used.
		setHeight(myItemsHeight + Math.max(MENU_BORDER_HEIGHT, myBgTileHeight));
	}
	
	public void appendItem(MenuItem item) {
		myMenuItems.addElement(item);
		
		if (item.isSelectable()) {
			myNumSelectable++;
			
			//If it is the only selectable item in the menu and autoselect or single-item display is on
			boolean autoselect = false;
			// autoselect is a local set to false, so only mode 2 auto-hovers, and only the first
			// selectable item; every other selectable item starts with onHoverEnded.
			if (myNumSelectable==1 && (autoselect||myDisplayMode == 2)) {
				changeHoveredItem(myMenuItems.size()-1);
			} else {
				item.onHoverEnded();
			}
		}
		
		// display mode 1 shows all items, otherwise only the hovered one
		if (myDisplayMode == 1) {
			// Running sum: items of 20 and 30 with gap 5 give 20 + 5 + 30 = 55.
			if (myItemsHeight != 0) //Add gap only if it is not the first item
				myItemsHeight += ITEM_GAP;
			myItemsHeight += item.getHeight(getWidth());
		} else {
			// In single-item modes the height is recomputed from the hovered item alone, including
			// when a non-selectable item is appended.
			myItemsHeight = (getHoveredItem()!=null)?(getHoveredItem().getHeight(getWidth()) + ITEM_GAP) : 0;
		}
	}

	/**
	 * The index is reset directly, without the onHoverEnded call that changeHoveredItem would
	 * make.
	 */
	public void clearItems() {
		myMenuItems.removeAllElements();
		myNumSelectable = 0;
		myItemsHeight = 0;
		myCurrentIndex = -1;
	}
	
	public MenuItem getHoveredItem() {
		return (myNumSelectable > 0 && myCurrentIndex >= 0 && myCurrentIndex < myMenuItems.size()) ? (MenuItem)myMenuItems.elementAt(myCurrentIndex) : null;
	}

	protected void handleKeyState(int keyState) {
		// Any of the bits in 0x124 counts as a click on the hovered item.
		if ((keyState & 0x124) != 0) {
			MenuItem selected = getHoveredItem();
			if (selected != null) {
				// The item's height is removed before the click and added back after it, so a
				// click that resizes the item keeps the total right: 55 becomes 67 if a 20-pixel
				// item grows to 32.
				myItemsHeight -= selected.getHeight(getWidth());
				selected.handleClick(keyState);
				myItemsHeight += selected.getHeight(getWidth());
			}
		}
	}

	/**
	 * A release goes to the hovered item; a press inside the menu sets the hover to the hit item,
	 * or to -1 when no item is hit; a press outside the menu leaves the hover unchanged.
	 */
	protected void handlePointerState(int x, int y, boolean isRelease) {
		int hoveredItem = -1;
		if (isRelease) {
			if(getHoveredItem() != null)
				getHoveredItem().handlePointerEvent();
		} else if (isPointInRectange(x,y, getX(), getY(), getWidth(), getHeight())) {
			int itemYPosition = getTopItemsPosition();
			
			int menuWidth = getWidth();
			if (myDisplayMode == 1) {
				for (int i=0;i<myMenuItems.size();i++) {
					MenuItem item = (MenuItem)myMenuItems.elementAt(i);
					// The hit box includes the gap below the item, so taps between items go to the
					// item above. The rectangle's x starts at getX().
					if (item.isSelectable() && isPointInRectange(x, y, getX(), itemYPosition, menuWidth, item.getHeight(menuWidth)+ITEM_GAP)) {
						hoveredItem = i;
						break;
					}
					
					// Must advance in the same way as paint, or hit boxes drift away from the
					// drawn items.
					itemYPosition += getOffsetToNextItem(item);
				}
			} else {
				MenuItem item = getHoveredItem();
				// In single-item modes the hit box is the item's height only, without the gap.
				if (item!=null && item.isSelectable() && 
						isPointInRectange(x, y, getX(), itemYPosition, menuWidth, item.getHeight(menuWidth))) {
					hoveredItem = myCurrentIndex;
				}
			}
			
			changeHoveredItem(hoveredItem);
		}
	}

	/**
	 * onHoverEnded runs on the old item before the index changes and onHover on the new one after
	 * it; passing the current index does nothing.
	 */
	private void changeHoveredItem(int newItemIndex) {
		if (newItemIndex != myCurrentIndex) {
			if (getHoveredItem() != null) {
				getHoveredItem().onHoverEnded();
			}

			myCurrentIndex = newItemIndex;
			
			if (getHoveredItem() != null) {
				getHoveredItem().onHover();
			}
		}
	}

	private int getTopItemsPosition() {
		int y;
		switch(myLayout) {
			case 1: // top
				y = getY();
				break;
			case 2: // center
				// Example: y 100, height 200 and items 60 give 100 + 70 = 170. Unknown layouts
				// return -1.
				y = getY() + (getHeight()-myItemsHeight)/2;
				break;
			case 3: // bottom
				y = getY() + getHeight()-myItemsHeight;
				break;
			default:
				y = -1;
				break;
		}
		return y;
	}
	
	public void paint(GraphicsEx g) {
		if (myEnableBackground) {
			if (myBackground == null) {
				myBackground = new TiledLayer(InGameMenuBgRoomNumber, myBackgroundCols, myBackgroundRows);
			}
			int[][] myTiles = ResourceManager.getRoomTiles(InGameMenuBgRoomNumber);
			
			myBackground.setPosition(getX(),getY());
			
			// Corner tests come first, so in a one-row or one-column grid the end cells get corner
			// tiles. Tile rows 0 to 3 are the bottom-left, bottom-right, top-left and top-right
			// corners, 4 and 5 the left and right edges, 6 and 7 the top and bottom edges, and 8
			// the interior.
			for (int r=0; r<myBackgroundRows; r++) {
		        for (int c=0; c<myBackgroundCols; c++) {
		            if (c==0 && r==myBackgroundRows-1) {
		                myBackground.setCell(c, r, myTiles[0][0]);
		            } else if (c==myBackgroundCols-1 && r==myBackgroundRows-1) {
		                myBackground.setCell(c, r, myTiles[1][0]);
		            } else if ((c==0) && (r==0)) {
		                myBackground.setCell(c, r, myTiles[2][0]);
		            } else if ((c==myBackgroundCols-1) && (r==0)) {
		                myBackground.setCell(c, r, myTiles[3][0]);
		            } else if (c==0) {
		                myBackground.setCell(c, r, myTiles[4][0]);
		            } else if (c==myBackgroundCols-1) {
		                myBackground.setCell(c, r, myTiles[5][0]);
		            } else if (r==0) {
		                myBackground.setCell(c, r, myTiles[6][0]);
		            } else if (r==myBackgroundRows-1) {
		                myBackground.setCell(c, r, myTiles[7][0]);
		            } else {
		                myBackground.setCell(c, r, myTiles[8][0]);
		            }
		        }
			}
			
			myBackground.paint(g);
		}
		
		// Runs after the background so the fill and command labels are drawn over it.
		super.paint(g);

		int y = getTopItemsPosition();
		
		if (myDisplayMode == 1) {
			for (Enumeration e=myMenuItems.elements(); e.hasMoreElements();) {
				MenuItem currentItem = (MenuItem)e.nextElement();
				currentItem.paint(g, getX(),y,getWidth());
				
				y += getOffsetToNextItem(currentItem);
			}
		} else if (getHoveredItem() != null) {
			MenuItem currentItem = getHoveredItem();
			currentItem.paint(g, getX(),y,getWidth());
		}
	}

	private int getOffsetToNextItem(MenuItem currentItem) {
		int offset;
		
		// Both branches give the item height plus the gap, so every layout spaces items the same
		// way.
		switch(myLayout) {
			// The bottom layout advances by the item height plus the gap.
			case 3:
				offset = currentItem.getHeight(getWidth()) + ITEM_GAP;
				break;
			default:
				offset = currentItem.getHeight(getWidth());
				offset += ITEM_GAP;
		}
		
		return offset;
	}

	/**
	 * Menus have no per-frame logic; all changes come from input.
	 */
	public void doLogic(long timeElapsed) {
	}
	
	public void enableBackground() {
		// Only the first call acts. It sizes the screen with autoResize and then rounds it up to
		// whole tiles.
		if (!myEnableBackground) {
			myEnableBackground = true;
			int[] roomBgDesc = ResourceManager.getRoomBackground(InGameMenuBgRoomNumber);
			// entries 2 and 3 hold the tile width and height
			myBgTileWidth = roomBgDesc[2];
			myBgTileHeight = roomBgDesc[3];
			
			autoResize();
			
			// Rounds up: width 100 with 16-pixel tiles gives 7 columns, and the width becomes 112.
			myBackgroundCols = (getWidth()+myBgTileWidth-1)/myBgTileWidth;
			myBackgroundRows = (getHeight()+myBgTileHeight-1)/myBgTileHeight;
			
			setWidth(myBackgroundCols*myBgTileWidth);
			setHeight(myBackgroundRows*myBgTileHeight);
		}
	}
}
