package platforms.Android;

import platforms.Android.tools.BatchPainter;
import platforms.Android.tools.Texture;
import platforms.base.GraphicsEx;
import platforms.base.ResourceManager;

/**
 * A grid of tiles drawn from a room's tile sets (ResourceManager.getBackgroundDescriptor). A cell
 * holds a tile index; the tile set whose range holds it gives the image and the UV of the tile.
 * A cell whose index no tile set holds, such as EMPTY_CELL, is not drawn.
 */
public class TiledLayer
{
	public static final int									EMPTY_CELL	= -1;

	private final ResourceManager.BackgroundDescriptor	myDescriptor;
	private final int[][]									myCells;
	private int											myX;
	private int											myY;

	/**
	 * A layer of the room's own size.
	 */
	public TiledLayer(int room)
	{
		// The room background gives the row count at index 0 and the column count at index 1.
		this( room, ResourceManager.getRoomBackground( room )[1], ResourceManager.getRoomBackground( room )[0] );
	}

	public TiledLayer(int room, int cols, int rows)
	{
		myDescriptor = ResourceManager.getBackgroundDescriptor( room );
		// Indexed [col][row]. Indices outside 0..cols-1 or 0..rows-1 throw
		// ArrayIndexOutOfBoundsException.
		myCells = new int[cols][rows];
		for( int c = 0; c < cols; c++ )
		{
			java.util.Arrays.fill( myCells[c], EMPTY_CELL );
		}
	}

	public int getCell(int col, int row)
	{
		return myCells[col][row];
	}

	public void setCell(int col, int row, int tile)
	{
		myCells[col][row] = tile;
	}

	public void setPosition(int x, int y)
	{
		myX = x;
		myY = y;
	}

	public void paint(GraphicsEx g)
	{
		if( !g.isGLReady() )
			return;
		final BatchPainter painter = GraphicsEx.BatchPainter;
		final ResourceManager.TileSetDescriptor[] tileSets = myDescriptor.Tiles;
		// One pass per tile set, so a set's image is taken only if some cell uses it, and it is
		// given back after that pass.
		for( int s = 0; s < tileSets.length; s++ )
		{
			final ResourceManager.TileSetDescriptor tileSet = tileSets[s];
			Texture texture = null;
			for( int c = 0; c < myCells.length; c++ )
			{
				for( int r = 0; r < myCells[c].length; r++ )
				{
					// A set starting at 100 with 50 tiles draws cell 120 as its tile 20 and skips
					// cell 150.
					final int tile = myCells[c][r] - tileSet.TilesStartIndex;
					if( tile < 0 || tile >= tileSet.TilesCount )
						continue;
					if( texture == null )
					{
						texture = ResourceManager.getImage( tileSet.ImageId, "images", false );
						painter.batchBegin( texture, 0, 0 );
					}
					final short[] uv = tileSet.UVMappings[tile];
					// Cell (2, 3) with 16x16 tiles lands at (myX + 32, myY + 48).
					painter.submit( myX + c * myDescriptor.TileWidth, myY + r * myDescriptor.TileHeight,
							myDescriptor.TileWidth, myDescriptor.TileHeight, uv[0], uv[1], uv[2], uv[3], -1, 0 );
				}
			}
			if( texture != null )
			{
				ResourceManager.releaseImage( tileSet.ImageId );
			}
		}
	}

	/**
	 * Empties the grid; the tile images are held only while painting.
	 */
	public void dispose()
	{
		for( int c = 0; c < myCells.length; c++ )
		{
			java.util.Arrays.fill( myCells[c], EMPTY_CELL );
		}
	}
}
