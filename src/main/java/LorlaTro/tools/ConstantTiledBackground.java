/*
 * Background whose tile grid is loaded once from the room's tile data and repeats endlessly.
 * getNewCell wraps any grid coordinate, negative ones included, into the array, and updateGrid
 * does nothing.
 */
package LorlaTro.tools;

import platforms.base.ResourceManager;

public final class ConstantTiledBackground extends TiledBackground {
    
    private int[][] myTiles;

    public static ConstantTiledBackground CreateInstance(int logicSpriteIndex) {
        
        return new ConstantTiledBackground(logicSpriteIndex);
    }

    protected ConstantTiledBackground(int logicSpriteIndex) {
        
        super(logicSpriteIndex);
        myTiles = ResourceManager.getRoomTiles(logicSpriteIndex);
        setPositionEx(getLogicalX(), getLogicalY());
    }

    @Override
    public void updateGrid(int diffInPixelsTiles_x, int diffInPixelsTiles_y) {
        
    }

    @Override
    public int getNewCell(int gridTilesX, int gridTilesY) {
        
        int sizex = myTiles.length;
        int sizey = myTiles[0].length;
        
        // Wrap the indices so the tiles repeat in every direction
        if(gridTilesX >= 0) {
            gridTilesX = gridTilesX % sizex;
        }
        else {
            // Negative indices wrap from the end: with size 4, -1 becomes 1 and then 3, while -4
            // becomes 0 and the second modulo keeps it at 0 rather than 4.
            gridTilesX = (-gridTilesX) % sizex;
            gridTilesX = (sizex - gridTilesX) % sizex;
        }
        
        if(gridTilesY >= 0) {
            gridTilesY = gridTilesY % sizey;
        }
        else {
            gridTilesY = (-gridTilesY) % sizey;
            gridTilesY = (sizey - gridTilesY) % sizey;
        }
        
        return myTiles[gridTilesX][gridTilesY];
    }
}
