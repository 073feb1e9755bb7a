package LorlaTro.tools;

import LorlaTro.events.GameManager;

import platforms.Android.TiledLayer;
import platforms.base.ResourceManager;

/**
 * A scrolling background drawn through a tiled layer.
 * The derived class supplies the cells that become visible while the view moves.
 */
public abstract class TiledBackground extends MovableObject implements IUpdatable {
    /**
     * The tiledlayer holds all information about the cells to be drawn and provides the means to call the drawing routines.
     */
    protected TiledLayer myTiledLayer;

    /**
     * The background data of this room, as provided by the resource manager.
     */
    protected int[] myRoomBg;

    /// The index of the cell-column where the current view starts.
    protected int myCurrentTileColumn = -1;
    /// The index of the cell-row where the current view starts.
    protected int myCurrentTileRow = -1;

    private int myLastWorldPositionX = 0;
    private int myLastWorldPositionY = 0;

    private int myX = 0, myY = 0;
    private int myInternalWidth, myInternalHeight;
    private boolean myIsStatic;
    private boolean myHasEmptyTiles;

    private int myLogicalCellWidth, myLogicalCellHeight;
    private int myOriginX, myOriginY;

    protected TiledBackground(final int roomNumber) {
    	super(false);
        //loads the background data of this room
        myRoomBg = ResourceManager.getRoomBackground(roomNumber);
        //some needed values
        myTiledLayer = new TiledLayer(roomNumber);
        myInternalWidth = getColumns() * getCellWidth();
        myInternalHeight = getRows() * getCellHeight();

        // Room data layout used here: [0] rows, [1] columns, [2] cell width, [3] cell height, [8]
        // static flag, [9] empty-tile flag.
        myIsStatic = myRoomBg[8] != 0;
        myHasEmptyTiles = myRoomBg[9] != 0;

        initWidthHeight(Defines.internalToLogicalX(myInternalWidth), Defines.internalToLogicalY(myInternalHeight));
        setVelocityX(0);
        setVelocityY(0);

        myLogicalCellWidth = Defines.internalToLogicalX(getCellWidth());
        myLogicalCellHeight = Defines.internalToLogicalY(getCellHeight());

        // The layer starts one cell up and left of the view so that partial cells at the edges are
        // covered while scrolling.
        setLogicalX(-myLogicalCellWidth);
        setLogicalY(-myLogicalCellHeight);

        snapToPhysicalGrid();

        myOriginX = -getCellWidth();
        myOriginY = -getCellHeight();
    }

    /**
     * Initializing the cells of the current view.
     * * it sets all needed cells
     */
    protected void initCells()
    {
        for(int y = 0; y < getRows(); ++y)
        {
            for(int x = 0; x < getColumns(); ++x)
            {
                setCell(x, y, getNewCell(myCurrentTileColumn + x, myCurrentTileRow + y));
            }
        }
    }

    @Override
    public final void movePrecise(final int dx, final int dy) {
        // Cell the view was in last frame, using the world position saved then, so the difference
        // below is the whole-cell move.
        final int LastXPosition = (getLogicalX() + myLastWorldPositionX) / myLogicalCellWidth;
        final int LastYPosition = (getLogicalY() + myLastWorldPositionY) / myLogicalCellHeight;

        int logicalX, logicalY;

        // A static background ignores the world position and only follows its own logical
        // position.
        if(!myIsStatic) { // if static background, don't apply the worldposition
            myLastWorldPositionX = GameManager.WorldPositionX;
            myLastWorldPositionY = GameManager.WorldPositionY;
            logicalX = getLogicalX() + GameManager.WorldPositionX;
            logicalY = getLogicalY() + GameManager.WorldPositionY;
        } else {
            logicalX = getLogicalX();
            logicalY = getLogicalY();
        }

        // Integer division truncates toward zero, so negative positions round toward zero rather
        // than down.
        final int moveTileX = (logicalX / myLogicalCellWidth) - LastXPosition;
        final int moveTileY = (logicalY / myLogicalCellHeight) - LastYPosition;
        // Remainder within the current cell becomes the sub-cell drawing offset.
        final int tileOffsetX = logicalX % myLogicalCellWidth;
        final int tileOffsetY = logicalY % myLogicalCellHeight;

        setPositionPrecise(tileOffsetX, tileOffsetY);
        if(moveTileX != 0 || moveTileY != 0)
            moveBG(moveTileX, moveTileY);
    }

    @Override
    public final void setPositionPrecise(final int logicalX, final int logicalY) {
        // The offset is subtracted from the origin so the layer slides opposite to the view.
        setPosition(myOriginX - Defines.logicalToInternalX(logicalX, false), myOriginY - Defines.logicalToInternalY(logicalY, false));
    }

    /**
     * Sets the current position of this background.
     *
     * @param logicalX The x-position of the top-left corner
     * @param logicalY The y-position of the top-left corner
     */
    public void setPositionEx(final int logicalX, final int logicalY) {
        int posX = logicalX; //save the passed postion
        int posY = logicalY;

        if(!myIsStatic) { // if bg is not static
            //apply the world position
            posX += GameManager.WorldPositionX;
            posY += GameManager.WorldPositionY;
            myLastWorldPositionX = GameManager.WorldPositionX;
            myLastWorldPositionY = GameManager.WorldPositionY;
        }

        //calculate the position in tiles
        myCurrentTileColumn = posX / myLogicalCellWidth;
        myCurrentTileRow = posY / myLogicalCellHeight;
        //calculate and set the offset
        setPositionPrecise(posX % myLogicalCellWidth, posY % myLogicalCellHeight);

        initCells();
    }

    /**
     * Moves the background by whole tiles.
     *
     * @param moveX The tile-number to be moved in x-direction
     * @param moveY The tile-number to be moved in y-direction
     */
    public void moveBG(final int moveX, final int moveY) {
        //new position
        myCurrentTileColumn += moveX;
        myCurrentTileRow += moveY;

        //move both directions positive
        if(moveX >= 0 && moveY >= 0)
        {
            for(int y = 0; y < getRows() - moveY; ++y)
            {
                for(int x = 0; x < getColumns() - moveX; ++x)
                {
                    // For a positive move, cells are shifted toward index 0; the trailing cells
                    // are refilled by generateTiles.
                    setCell(x, y, getCell(x + moveX, y + moveY));
                }
            }
        }
        //move bg up and right
        else if(moveX >= 0 && moveY < 0)
        {
            for(int y = getRows() - 1; y >= -moveY; --y)
            {
                for(int x = 0; x < getColumns() - moveX; ++x)
                {
                    setCell(x, y, getCell(x + moveX, y + moveY));
                }
            }
        }
        //move bg down and left
        else if(moveX < 0 && moveY >= 0)
        {
            for(int y = 0; y < getRows() - moveY; ++y)
            {
                for(int x = getColumns() - 1; x >= -moveX; --x)
                {
                    setCell(x, y, getCell(x + moveX, y + moveY));
                }
            }
        }
        //move both directions negative (up and left)
        else
        {
            for(int y = getRows() - 1; y >= -moveY; --y)
            {
                for(int x = getColumns() - 1; x >= -moveX; --x)
                {
                    setCell(x, y, getCell(x + moveX, y + moveY));
                }
            }
        }

        //generate new cells
        generateTiles(moveX, moveY);
    }

    /**
     * Generate the newly needed cells after moving the background manually.
     * First the x and y moves are reduced to the remainder of moveX/columns and moveY/rows.
     * Calls updateGrid(x,y) to notify the derived class.
     * Then, four cases:
     * * if x > 0, generate tiles on the very right (max x - x)
     * * if x < 0, generate tiles on the very left (-x)
     * * if y > 0, generate tiles on the very bottom (max y - y)
     * * if y < 0, generate tiles on the very top (-y)
     *
     * @param moveX The number of tiles that moved in x-direction
     * @param moveY The number of tiles that moved in y-direction
     */
    public void generateTiles(final int moveX, final int moveY) {
        //calculate the moved tiles in the current view
        final int x = moveX % getColumns();
        final int y = moveY % getRows();

        //update the grid
        updateGrid(x, y);

        //tiles on the right side have to be generated
        if (x > 0) {
            for (int iy = 0; iy < getRows(); ++iy) {
                // Right edge: the last x columns are filled; for 10 columns and x = 3, columns 9,
                // 8 and 7.
                for (int ix = getColumns() - 1; ix > getColumns() - 1 - x; --ix) {
                    setCell(ix, iy, getNewCell(myCurrentTileColumn + ix, myCurrentTileRow + iy));
                }
            }
        }
        //tiles on the left side have to be generated
        else if (x < 0) {
            for (int iy = 0; iy < getRows(); ++iy) {
                for (int ix = 0; ix < -x; ++ix) {
                    setCell(ix, iy, getNewCell(myCurrentTileColumn + ix, myCurrentTileRow + iy));
                }
            }
        }

        //tiles on the bottom side have to be generated
        if (y > 0) {
            for (int ix = 0; ix < getColumns(); ++ix) {
                // Corner cells may be generated twice when both axes move; the last call wins.
                for (int iy = getRows() - 1; iy > getRows() - 1 - y; --iy) {
                    setCell(ix, iy, getNewCell(myCurrentTileColumn + ix, myCurrentTileRow + iy));
                }
            }
        }
        //tiles on the top side have to be generated
        else if (y < 0) {
            for (int ix = 0; ix < getColumns(); ++ix) {
                for (int iy = 0; iy < -y; ++iy) {
                    setCell(ix, iy, getNewCell(myCurrentTileColumn + ix, myCurrentTileRow + iy));
                }
            }
        }
    }

    /**
     * This method is called by generateTiles().
     * The derived class can update its grid now.
     *
     * @param x The number of tiles that moved in x-direction
     * @param y The number of tiles that moved in y-direction
     */
    public abstract void updateGrid(final int x, final int y);

    /**
     * Returns the new cell on the specified position.
     *
     * @param col The grid-column
     * @param row The grid-row
     */
    public abstract int getNewCell(final int col, final int row);

    public int getCellHeight() {
        return myRoomBg[3];
    }

    public int getCellWidth() {
        return myRoomBg[2];
    }

    public int getRows() {
        return myRoomBg[0];
    }

    public int getColumns() {
        return myRoomBg[1];
    }

    public int getCell(final int col, final int row) {
        return myTiledLayer.getCell(col, row);
    }

    public void setCell(final int col, final int row, final int tile) {
        myTiledLayer.setCell(col, row, tile);
    }

    protected void setPosition(final int X, final int Y) {
        myX = X;
        myY = Y;
        myTiledLayer.setPosition(X, Y);
    }

    public boolean hasEmptyTiles() {
        return myHasEmptyTiles;
    }

    public TiledLayer getTiledLayer() {
        return myTiledLayer;
    }

    /**
     * Free all the resources held by this object.
     */
    public void dispose() {
        // The tiled layer is owned by this background and is released with it.
        myTiledLayer.dispose();
    }
}
