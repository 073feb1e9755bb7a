package LorlaTro.tools;

import LorlaTro.tools.collision.OrientedBox;
import LorlaTro.tools.java.MutableString;

import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.IPoolable;
import platforms.base.ResourceManager;

/**
 * The vector canvas of a sprite: boxes, round boxes, ellipses and texts drawn in the sprite's
 * screen box.
 * <p>
 * A canvas definition is a flat int[] of items, SHAPE_SIZE values each: [0] kind (1 box, a hitbox
 * too where [13] is not 0; 2 round box; 3 ellipse; 4 text only), [1] x, [2] y, [3] width,
 * [4] height (2880 = 1 pixel, from the sprite's top left corner), [5] fill colour (ARGB, 0 none),
 * [6] text colour (ARGB, 0 the font's own), [7] arc width and [8] arc height of a round box,
 * [9] font (GraphicFont.Fonts index), [10] string id of the item's first text (-1 none),
 * [11] anchor of the text in the item (1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM),
 * [12] unused, [13] hitbox flag, [14] hitbox id (given out by getNewCanvasItemId when the canvas is
 * built).
 * <p>
 * Parameter rows, as initParams takes them, are {item, column, value}: each sets one column of one
 * item, as setParam does.
 * <p>
 * Transforms are the J2ME TRANS codes: 0 none, 1 mirror + 180, 2 mirror, 3 180, 4 mirror + 270,
 * 5 90, 6 270, 7 mirror + 90 (clockwise turns, the mirror first).
 */
public final class CanvasManager implements IPoolable
{
	/**
	 * Values per item in a canvas definition; a definition whose length is not a multiple of this
	 * loses the tail in init.
	 */
	public static final int		SHAPE_SIZE		= 15;

	private static int			myCanvasItemIdCount	= 0;

	/** The items as drawn and as hitboxes are taken from: the definition after the transform. */
	public int[][]				myShapes;

	/** The items before the transform. */
	private int[][]				myBaseShapes;
	private MutableString[]		myTexts;
	private boolean[]			mySingleLine;
	private int					myTransform;
	private int					myWidth;
	private int					myHeight;
	PhysicalSprite				myOwner;

	public CanvasManager()
	{
		resetToNew();
	}

	/**
	 * Ids count up across all canvases until resetCanvasItemIdCount, so each hitbox built in
	 * between gets its own id.
	 */
	public static int getNewCanvasItemId()
	{
		return ++myCanvasItemIdCount;
	}

	public static void resetCanvasItemIdCount()
	{
		myCanvasItemIdCount = 0;
	}

	/**
	 * Whether the transform turns width and height over (a quarter or three quarter turn).
	 */
	public static boolean isOnSide(int t)
	{
		return t >= 4 && t <= 7;
	}

	/**
	 * Transforms the rectangle shape[1..4] (x, y, width, height) in place, as the transform t moves
	 * it inside a w x h box that turns with it. The shape's values are doubled (2 per unit of w and
	 * h), so that the centre of an odd box stays exact. params is not used.
	 */
	public static void transformShape(int[] shape, int t, int w, int h, int[][] params)
	{
		final int[] corner = new int[2];
		// Both opposite corners are moved. Taking min and abs makes the result a proper rectangle
		// again, whichever way the turn flips them.
		transformDoubled( shape[1], shape[2], w, h, t, corner );
		final int x1 = corner[0], y1 = corner[1];
		transformDoubled( shape[1] + shape[3], shape[2] + shape[4], w, h, t, corner );
		shape[1] = Math.min( x1, corner[0] );
		shape[2] = Math.min( y1, corner[1] );
		shape[3] = Math.abs( corner[0] - x1 );
		shape[4] = Math.abs( corner[1] - y1 );
	}

	/**
	 * Where the pixel (x, y) of a w x h image lands after the transform t.
	 */
	static void transformPoint(int x, int y, int w, int h, int t, int[] out)
	{
		// Pixel centres are taken at 2x + 1 so they stay whole numbers. Example, t 5 on a 3 x 2
		// image: pixel (0, 0) becomes (1, 1), turns to (3, 1), and lands back on pixel (1, 0) of
		// the 2 x 3 result.
		transformDoubled( 2 * x + 1, 2 * y + 1, w, h, t, out );
		out[0] = ( out[0] - 1 ) / 2;
		out[1] = ( out[1] - 1 ) / 2;
	}

	/**
	 * Moves the point (x, y), given in doubled units, of a w x h box: the mirror first, then the
	 * clockwise quarter turns.
	 */
	private static void transformDoubled(int x, int y, int w, int h, int t, int[] out)
	{
		final boolean mirror = t == 1 || t == 2 || t == 4 || t == 7;
		final int turns;
		switch( t )
		{
		case 1:
		case 3:
			turns = 2;
			break;
		case 4:
		case 6:
			turns = 3;
			break;
		case 5:
		case 7:
			turns = 1;
			break;
		default:
			turns = 0;
			break;
		}
		// The box turns with the point, so width and height swap after each quarter turn.
		int boxW = 2 * w, boxH = 2 * h;
		if( mirror )
		{
			// Example: in a box 3 wide, pixel 0 (doubled 1) mirrors to 6 - 1 = 5, which is pixel
			// 2.
			x = boxW - x;
		}
		for( int i = 0; i < turns; i++ )
		{
			final int turnedX = boxH - y;
			y = x;
			x = turnedX;
			final int swap = boxW;
			boxW = boxH;
			boxH = swap;
		}
		out[0] = x;
		out[1] = y;
	}

	/**
	 * Builds the items from a canvas definition for a canvas of logical size w x h.
	 */
	void init(int[] canvasDef, int w, int h, PhysicalSprite owner)
	{
		// w and h are taken to be in the same logical units as the items' x, y, width and height.
		final int count = canvasDef.length / SHAPE_SIZE;
		myBaseShapes = new int[count][];
		myShapes = new int[count][];
		myTexts = new MutableString[count];
		mySingleLine = new boolean[count];
		for( int i = 0; i < count; i++ )
		{
			myBaseShapes[i] = new int[SHAPE_SIZE];
			System.arraycopy( canvasDef, i * SHAPE_SIZE, myBaseShapes[i], 0, SHAPE_SIZE );
			if( myBaseShapes[i][13] != 0 )
			{
				// Only hitbox items use up an id.
				myBaseShapes[i][14] = getNewCanvasItemId();
			}
			// A separate copy, so that transforming myShapes never changes the base values.
			myShapes[i] = myBaseShapes[i].clone();
			if( myBaseShapes[i][10] >= 0 )
			{
				// The text is copied, so later setText calls leave ResourceManager.Strings as it
				// is.
				myTexts[i] = new MutableString().append( ResourceManager.Strings[myBaseShapes[i][10]] );
			}
		}
		myWidth = w;
		myHeight = h;
		myOwner = owner;
		myTransform = 0;
	}

	public void setTransform(int t)
	{
		myTransform = t;
		for( int i = 0; i < myShapes.length; i++ )
		{
			applyTransform( i );
		}
	}

	/**
	 * Starts again from the base values each time, so transforms never add up. Items are doubled,
	 * transformed against the doubled box, then halved. Every value is even by then, so the
	 * halving loses nothing.
	 */
	private void applyTransform(int item)
	{
		final int[] shape = myShapes[item];
		System.arraycopy( myBaseShapes[item], 0, shape, 0, SHAPE_SIZE );
		if( myTransform != 0 )
		{
			for( int c = 1; c <= 4; c++ )
			{
				shape[c] *= 2;
			}
			transformShape( shape, myTransform, myWidth, myHeight, null );
			for( int c = 1; c <= 4; c++ )
			{
				shape[c] /= 2;
			}
		}
	}

	public void initParams(int[][] params)
	{
		for( int i = 0; i < params.length; i++ )
		{
			setParam( params[i][0], params[i][1], params[i][2], false );
		}
	}

	/**
	 * Sets one column of an item; with add, the value is added to the present one.
	 */
	public void setParam(int item, int column, int value, boolean add)
	{
		// Edits the base values, so the change holds through a later setTransform.
		myBaseShapes[item][column] = add ? myBaseShapes[item][column] + value : value;
		applyTransform( item );
	}

	/**
	 * Sets the colour {argb} in the given column (5 fill, 6 text).
	 */
	public void setColor(int item, int column, int[] color)
	{
		setParam( item, column, color[0], false );
	}

	public void setColors(int item, int[] fillColor, int[] textColor)
	{
		setColor( item, 5, fillColor );
		setColor( item, 6, textColor );
	}

	/**
	 * Copies the text into the item and recycles the given string into the pool. A single-line text
	 * is not wrapped to the item's width.
	 */
	public void setText(int item, MutableString text, boolean singleLine)
	{
		// The item's string object is reused where there is one.
		if( myTexts[item] == null )
		{
			myTexts[item] = new MutableString();
		}
		else
		{
			myTexts[item].resetToNew();
		}
		myTexts[item].append( text );
		mySingleLine[item] = singleLine;
		// Recycled after its content is copied; the caller must not use text after this call.
		ResourceManager.MutableStringPool.recycle( text );
	}

	public void drawCanvas(GraphicsEx g)
	{
		// Fills are drawn relative to the target box. The text is placed from the box's screen
		// position instead: fixed point / 2880 gives pixels, then the item's offset is added.
		final OrientedBox box = myOwner.getScreenOBB();
		final int oldColor = g.getColor();
		for( int i = 0; i < myShapes.length; i++ )
		{
			final int[] shape = myShapes[i];
			final int x = Defines.logicalToInternalX( shape[1], false );
			final int y = Defines.logicalToInternalY( shape[2], false );
			final int w = Defines.logicalToInternalX( shape[3], false );
			final int h = Defines.logicalToInternalY( shape[4], false );
			// With no GL ready, fills are skipped and only the texts are drawn.
			if( shape[5] != 0 && g.isGLReady() )
			{
				// quads batched so far (sprites below this one) go out first, so the fill lies over them
				GraphicsEx.BatchPainter.batchFlush();
				g.setTargetBox( box );
				g.setColor( shape[5] );
				switch( shape[0] )
				{
				case 1:
					g.fillRect( x, y, w, h );
					break;
				case 2:
					g.fillRoundRect( x, y, w, h, Defines.logicalToInternalX( shape[7], false ),
							Defines.logicalToInternalY( shape[8], false ) );
					break;
				case 3:
					g.fillArc( x, y, w, h );
					break;
				}
				g.setTargetBox( null );
			}
			// The font index is checked only against the top of GraphicFont.Fonts.
			if( myTexts[i] != null && shape[9] < GraphicFont.Fonts.length )
			{
				drawText( g, GraphicFont.Fonts[shape[9]], myTexts[i], !mySingleLine[i], shape,
						( box.getLocationX() + box.getAxisOffsetX() ) / 2880 + x,
						( box.getLocationY() + box.getAxisOffsetY() ) / 2880 + y, w, h );
			}
		}
		// The caller's colour is restored, since the fills change it.
		g.setColor( oldColor );
	}

	/**
	 * Draws an item's text, unturned, at its place in the item's box (x, y, w, h in screen pixels).
	 */
	private static void drawText(GraphicsEx g, GraphicFont font, MutableString text, boolean wrap, int[] shape, int x,
			int y, int w, int h)
	{
		final int anchor = shape[11];
		final int textHeight = wrap ? font.stringHeight( text, 0, w ) : font.getHeight();
		// VCENTER wins over BOTTOM; with neither, the text sits at the top. Example: h 40 and text
		// height 16 with VCENTER give y + 12.
		if( ( anchor & 2 ) != 0 )
		{
			y += ( h - textHeight ) / 2;
		}
		else if( ( anchor & 32 ) != 0 )
		{
			y += h - textHeight;
		}
		// 1 centres and 2 aligns right, with HCENTER winning over RIGHT; otherwise the text goes
		// left.
		final int align = ( anchor & 1 ) != 0 ? 1 : ( anchor & 8 ) != 0 ? 2 : 0;
		// The box handed over is never shorter than the text. Text colour 0 passes -1.
		font.draw( g, text, x, y, w, Math.max( h, textHeight ), align, wrap, true, shape[6] != 0 ? shape[6] : -1 );
	}

	@Override
	public void resetToNew()
	{
		myShapes = new int[0][];
		// Both share the empty array until init replaces them.
		myBaseShapes = myShapes;
		myTexts = new MutableString[0];
		mySingleLine = new boolean[0];
		myTransform = 0;
		myWidth = 0;
		myHeight = 0;
		myOwner = null;
	}
}
