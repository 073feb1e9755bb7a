package LorlaTro.tools;

/**
 * The opaque pixels of one sprite frame after a transform (J2ME TRANS codes 0 to 7, as
 * CanvasManager.transformShape uses them), for pixel-level collision tests.
 */
public final class CollisionMap
{
	private final boolean[]	myMask;
	private final int		myWidth;
	private final int		myHeight;

	/**
	 * @param argb      the frame's pixels, row by row, width w; a pixel with any alpha is solid
	 * @param transform the transform the frame is drawn with
	 */
	public CollisionMap(int[] argb, int w, int h, int transform)
	{
		// For a quarter or three quarter turn the map is h wide and w high.
		final boolean onSide = CanvasManager.isOnSide( transform );
		myWidth = onSide ? h : w;
		myHeight = onSide ? w : h;
		// w * h cells, the same count as myWidth * myHeight.
		myMask = new boolean[w * h];
		final int[] point = new int[2];
		for( int y = 0; y < h; y++ )
		{
			for( int x = 0; x < w; x++ )
			{
				if( ( argb[y * w + x] >>> 24 ) != 0 )
				{
					CanvasManager.transformPoint( x, y, w, h, transform, point );
					myMask[point[1] * myWidth + point[0]] = true;
				}
			}
		}
	}

	/**
	 * Whether a solid pixel of this map meets a solid pixel of other when other's top left corner
	 * lies at (dx, dy) in this map.
	 */
	public boolean collidesWith(CollisionMap other, int dx, int dy)
	{
		// Only the overlap of the two maps is scanned; with no overlap start is not below end and
		// the answer is false. Example: this 10 wide, other 4 wide at dx 8: columns 8 and 9 here
		// meet columns 0 and 1 of other.
		final int startX = Math.max( 0, dx );
		final int endX = Math.min( myWidth, dx + other.myWidth );
		final int startY = Math.max( 0, dy );
		final int endY = Math.min( myHeight, dy + other.myHeight );
		for( int y = startY; y < endY; y++ )
		{
			for( int x = startX; x < endX; x++ )
			{
				if( myMask[y * myWidth + x] && other.myMask[( y - dy ) * other.myWidth + x - dx] )
				{
					return true;
				}
			}
		}
		return false;
	}
}
