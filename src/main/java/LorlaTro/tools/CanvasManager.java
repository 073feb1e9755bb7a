package LorlaTro.tools;

import LorlaTro.tools.collision.OrientedBox;
import LorlaTro.tools.java.MutableString;

import platforms.base.GraphicFont;
import platforms.base.GraphicsEx;
import platforms.base.IPoolable;
import platforms.base.ResourceManager;

/**
 * The vector canvas of a sprite: rectangles, round rectangles, ellipses and text items drawn in the
 * sprite's screen box.
 * <p>
 * A canvas definition is a flat int[] of items, SHAPE_SIZE values each:
 * [0] type (0 text, 1 rectangle, 2 round rectangle, 3 ellipse), [1] x, [2] y, [3] width,
 * [4] height (logical units, 2880 = 1 pixel of the 800x480 set, from the sprite's top left corner),
 * [5] fill colour and [6] line or text colour (ARGB; alpha 0 leaves it out), [7] arc width and
 * [8] arc height of a round rectangle (logical), [9] string id of a text item's first text (-1
 * none), [10] text alignment (0 left, 1 centre, 2 right), [11] font (GraphicFont.Fonts index),
 * [12] visible (0 hides the item), [13] hitbox (a rectangle with a value other than 0 is a
 * hitbox), [14] hitbox id (given out by getNewCanvasItemId when the canvas is built).
 * <p>
 * Parameter rows, as initParams takes them, are {item, column, value}: each sets one column of one
 * item, as setParam does.
 * <p>
 * Transforms are the J2ME TRANS codes: 0 none, 1 mirror + 180, 2 mirror, 3 180, 4 mirror + 270,
 * 5 90, 6 270, 7 mirror + 90 (clockwise turns, the mirror first).
 */
public final class CanvasManager implements IPoolable
{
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
		int boxW = 2 * w, boxH = 2 * h;
		if( mirror )
		{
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
				myBaseShapes[i][14] = getNewCanvasItemId();
			}
			myShapes[i] = myBaseShapes[i].clone();
			if( myBaseShapes[i][0] == 0 && myBaseShapes[i][9] >= 0 )
			{
				myTexts[i] = new MutableString().append( ResourceManager.Strings[myBaseShapes[i][9]] );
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
		myBaseShapes[item][column] = add ? myBaseShapes[item][column] + value : value;
		applyTransform( item );
	}

	/**
	 * Sets the colour in the given column (5 fill, 6 line or text) from {a, r, g, b}, {r, g, b}
	 * (opaque) or {argb}.
	 */
	public void setColor(int item, int column, int[] color)
	{
		setParam( item, column, toArgb( color ), false );
	}

	public void setColors(int item, int[] fillColor, int[] lineColor)
	{
		setColor( item, 5, fillColor );
		setColor( item, 6, lineColor );
	}

	private static int toArgb(int[] color)
	{
		switch( color.length )
		{
		case 1:
			return color[0];
		case 3:
			return 0xff000000 | ( color[0] & 0xff ) << 16 | ( color[1] & 0xff ) << 8 | ( color[2] & 0xff );
		default:
			return ( color[0] & 0xff ) << 24 | ( color[1] & 0xff ) << 16 | ( color[2] & 0xff ) << 8
					| ( color[3] & 0xff );
		}
	}

	/**
	 * Copies the text into the item and recycles the given string into the pool. A single-line text
	 * is not wrapped to the item's width.
	 */
	public void setText(int item, MutableString text, boolean singleLine)
	{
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
		ResourceManager.MutableStringPool.recycle( text );
	}

	public void drawCanvas(GraphicsEx g)
	{
		final OrientedBox box = myOwner.getScreenOBB();
		final int oldColor = g.getColor();
		g.setTargetBox( box );
		for( int i = 0; i < myShapes.length; i++ )
		{
			final int[] shape = myShapes[i];
			if( shape[12] == 0 )
				continue;
			final int x = Defines.logicalToInternalX( shape[1], false );
			final int y = Defines.logicalToInternalY( shape[2], false );
			final int w = Defines.logicalToInternalX( shape[3], false );
			final int h = Defines.logicalToInternalY( shape[4], false );
			switch( shape[0] )
			{
			case 0:
				if( myTexts[i] != null && GraphicFont.Fonts.length > shape[11] )
				{
					// Text is drawn unturned at the box's top left corner.
					final int left = ( box.getLocationX() + box.getAxisOffsetX() ) / 2880 + x;
					final int top = ( box.getLocationY() + box.getAxisOffsetY() ) / 2880 + y;
					GraphicFont.Fonts[shape[11]].draw( g, myTexts[i], left, top, w, h, shape[10], !mySingleLine[i], true,
							( shape[6] >>> 24 ) != 0 ? shape[6] : -1 );
				}
				break;
			case 1:
				if( ( shape[5] >>> 24 ) != 0 )
				{
					g.setColor( shape[5] );
					g.fillRect( x, y, w, h );
				}
				if( ( shape[6] >>> 24 ) != 0 )
				{
					g.setColor( shape[6] );
					g.drawRect( x, y, w, h );
				}
				break;
			case 2:
				final int arcW = Defines.logicalToInternalX( shape[7], false );
				final int arcH = Defines.logicalToInternalY( shape[8], false );
				if( ( shape[5] >>> 24 ) != 0 )
				{
					g.setColor( shape[5] );
					g.fillRoundRect( x, y, w, h, arcW, arcH );
				}
				if( ( shape[6] >>> 24 ) != 0 )
				{
					g.setColor( shape[6] );
					g.drawRoundRect( x, y, w, h, arcW, arcH );
				}
				break;
			case 3:
				if( ( shape[5] >>> 24 ) != 0 )
				{
					g.setColor( shape[5] );
					g.fillArc( x, y, w, h );
				}
				if( ( shape[6] >>> 24 ) != 0 )
				{
					g.setColor( shape[6] );
					g.drawArc( x, y, w, h );
				}
				break;
			}
		}
		g.setTargetBox( null );
		g.setColor( oldColor );
	}

	@Override
	public void resetToNew()
	{
		myShapes = new int[0][];
		myBaseShapes = myShapes;
		myTexts = new MutableString[0];
		mySingleLine = new boolean[0];
		myTransform = 0;
		myWidth = 0;
		myHeight = 0;
		myOwner = null;
	}
}
