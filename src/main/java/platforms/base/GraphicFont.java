package platforms.base;

import LorlaTro.tools.IntHashtable;
import LorlaTro.tools.java.MutableString;

import platforms.Android.tools.BatchPainter;
import platforms.Android.tools.Texture;

/**
 * A bitmap font. Fonts[i] is logical font i (0 normal, 1 inverse); its row in
 * ResourceManager.getLogicalFontDescriptors() is {physicalFont, tint}, the tint (ARGB, -1 none) being
 * used where a draw asks for none. A physical font f has the descriptor getFontDescriptor(f) =
 * {imageId, cellWidth, cellHeight, lineHeight, letterSpacing} (page image fonts/imageId.png) and the
 * letters getFontLetterDescriptors(f), one row {charCode, u, v, width, height, advance} per letter,
 * in pixels of the page; a letter the font lacks is drawn as '?'. A line is as wide as the sum of
 * its advances plus the spacing between letters. Text is drawn through GraphicsEx.BatchPainter; it
 * breaks at '\n' and, where asked, wraps at spaces to a width.
 */
public final class GraphicFont
{
	/**
	 * Empty until initializeFonts runs; indexed by logical font number.
	 */
	public static GraphicFont[]	Fonts	= new GraphicFont[0];

	private final short			myImageId;
	private final int			myTint;
	private final int			myHeight;
	private final int			mySpacing;
	private final IntHashtable	myLetters;
	private Texture				myTexture;

	private GraphicFont(int[] logicalFont)
	{
		final short fontId = ( short )logicalFont[0];
		final int[] descriptor = ResourceManager.getFontDescriptor( fontId );
		final int[][] letters = ResourceManager.getFontLetterDescriptors( fontId );
		// A row without a tint draws untinted unless the draw itself gives one.
		myTint = logicalFont.length > 1 ? logicalFont[1] : -1;
		myImageId = ( short )descriptor[0];
		myHeight = descriptor[3];
		mySpacing = descriptor[4];
		myLetters = new IntHashtable( letters.length );
		for( int i = 0; i < letters.length; i++ )
		{
			myLetters.put( letters[i][0], letters[i] );
		}
	}

	/**
	 * Builds Fonts from the logical font table of the selected asset set.
	 */
	public static void initializeFonts()
	{
		// The old fonts give back their pages before Fonts is replaced.
		invalidateAll();
		final int[][][] logicalFonts = ResourceManager.getLogicalFontDescriptors();
		final GraphicFont[] fonts = new GraphicFont[logicalFonts.length];
		for( int i = 0; i < logicalFonts.length; i++ )
		{
			fonts[i] = new GraphicFont( logicalFonts[i][0] );
		}
		Fonts = fonts;
	}

	/**
	 * Lets go of the font pages, for example after the GL context is lost; the next draw takes them
	 * again.
	 */
	public static void invalidateAll()
	{
		for( int i = 0; i < Fonts.length; i++ )
		{
			// Only a font that took its page releases it, so each take is matched by exactly one
			// release.
			if( Fonts[i].myTexture != null )
			{
				Fonts[i].myTexture = null;
				ResourceManager.releaseImage( Fonts[i].myImageId );
			}
		}
	}

	public int getHeight()
	{
		return myHeight;
	}

	public int stringWidth(MutableString s)
	{
		int width = 0;
		// Without newLines the whole text is measured as one line, with '\n' counted as a letter.
		for( int start = 0; start < s.length(); start = nextLineStart( s, start, Integer.MAX_VALUE, false ) )
		{
			width = Math.max( width, lineWidth( s, start, lineEnd( s, start, Integer.MAX_VALUE, false ) ) );
		}
		return width;
	}

	/**
	 * The width of the widest line of the text from start on, wrapped to width.
	 */
	public int stringWidth(MutableString s, int start, int width)
	{
		int widest = 0;
		for( ; start < s.length(); start = nextLineStart( s, start, width, true ) )
		{
			widest = Math.max( widest, lineWidth( s, start, lineEnd( s, start, width, true ) ) );
		}
		return widest;
	}

	/**
	 * The height of the text from start on, wrapped to width.
	 */
	public int stringHeight(MutableString s, int start, int width)
	{
		int lines = 0;
		for( ; start < s.length(); start = nextLineStart( s, start, width, true ) )
		{
			lines++;
		}
		return lines * myHeight;
	}

	/**
	 * Draws the text at an anchor point (J2ME anchors: 1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16
	 * TOP, 32 BOTTOM). With newLines, '\n' starts a new line; otherwise the text is one line.
	 * argb tints the letters; -1 takes the font's tint.
	 */
	public void draw(GraphicsEx g, MutableString s, int x, int y, int anchor, boolean newLines, int argb)
	{
		int lines = 0;
		for( int start = 0; start < s.length(); start = nextLineStart( s, start, Integer.MAX_VALUE, newLines ) )
		{
			lines++;
		}
		// Example: three lines of 12 px move y up by 18 with VCENTER and by 36 with BOTTOM.
		if( ( anchor & 2 ) != 0 )
		{
			y -= lines * myHeight / 2;
		}
		else if( ( anchor & 32 ) != 0 )
		{
			y -= lines * myHeight;
		}
		for( int start = 0; start < s.length(); start = nextLineStart( s, start, Integer.MAX_VALUE, newLines ) )
		{
			final int end = lineEnd( s, start, Integer.MAX_VALUE, newLines );
			final int width = lineWidth( s, start, end );
			int lineX = x;
			// A centred line shifts left by half its width, rounded toward zero.
			if( ( anchor & 1 ) != 0 )
			{
				lineX -= width / 2;
			}
			else if( ( anchor & 8 ) != 0 )
			{
				lineX -= width;
			}
			drawLine( g, s, start, end, lineX, y, argb );
			y += myHeight;
		}
	}

	/**
	 * Draws the text in the box (x, y, w, h), each line aligned 0 left, 1 centre or 2 right. With
	 * wordWrap, lines are broken at spaces to fit w; with newLines, '\n' starts a new line. Lines
	 * that do not fit in h are left out.
	 */
	public void draw(GraphicsEx g, MutableString s, int x, int y, int w, int h, int align, boolean wordWrap,
			boolean newLines, int argb)
	{
		final int wrapWidth = wordWrap ? w : Integer.MAX_VALUE;
		int lineY = y;
		// A line is drawn only if it fits whole. With h 30 and 12 px lines, two lines show.
		for( int start = 0; start < s.length() && lineY + myHeight <= y + h; start = nextLineStart( s, start,
				wrapWidth, newLines ) )
		{
			final int end = lineEnd( s, start, wrapWidth, newLines );
			final int width = lineWidth( s, start, end );
			int lineX = x;
			if( align == 1 )
			{
				// A line wider than w starts to the left of x.
				lineX += ( w - width ) / 2;
			}
			else if( align == 2 )
			{
				lineX += w - width;
			}
			drawLine( g, s, start, end, lineX, lineY, argb );
			lineY += myHeight;
		}
	}

	private void drawLine(GraphicsEx g, MutableString s, int start, int end, int x, int y, int argb)
	{
		if( !g.isGLReady() )
			return;
		if( myTexture == null )
		{
			// Taken on the first draw and kept until invalidateAll.
			myTexture = ResourceManager.getImage( myImageId, "fonts", false );
		}
		final BatchPainter painter = GraphicsEx.BatchPainter;
		// One batch per line, all drawn from the font's page.
		painter.batchBegin( myTexture, 0, 0 );
		final int tint = argb == -1 ? myTint : argb;
		final int textureWidth = myTexture.getWidth();
		final int textureHeight = myTexture.getHeight();
		for( int i = start; i < end; i++ )
		{
			final int[] letter = getLetter( s.charAt( i ) );
			if( letter != null )
			{
				// UVs are in units of 1/16384 of the page. For example, u = 64 on a 256 px page
				// gives 4096.
				painter.submit( x, y, letter[3], letter[4], ( short )( letter[1] * 16384 / textureWidth ),
						( short )( letter[2] * 16384 / textureHeight ),
						( short )( ( letter[1] + letter[3] ) * 16384 / textureWidth ),
						( short )( ( letter[2] + letter[4] ) * 16384 / textureHeight ), tint, 0 );
			}
			// The pen advances even for a letter that is not drawn, so the rest of the line keeps
			// its spacing.
			x += advance( s.charAt( i ) );
		}
	}

	private int[] getLetter(char c)
	{
		final int[] letter = ( int[] )myLetters.get( c );
		// A missing letter falls back to '?'. This returns null only when the font lacks '?' too.
		return letter != null ? letter : ( int[] )myLetters.get( '?' );
	}

	private int advance(char c)
	{
		final int[] letter = getLetter( c );
		// In a font without '?', an unknown letter advances half the line height. Every advance
		// includes the letter spacing.
		return ( letter != null ? letter[5] : myHeight / 2 ) + mySpacing;
	}

	private int lineWidth(MutableString s, int start, int end)
	{
		int width = 0;
		for( int i = start; i < end; i++ )
		{
			width += advance( s.charAt( i ) );
		}
		// The spacing after the last letter is not counted. Three letters of advance 5 with
		// spacing 1 give 17.
		return width > 0 ? width - mySpacing : 0;
	}

	/**
	 * The end (exclusive) of the line that starts at start: at a '\n' (with newLines), else at the
	 * last space that keeps the line within width, else at the last letter that fits; a line holds
	 * at least one letter. Spaces at the break are left off.
	 */
	private int lineEnd(MutableString s, int start, int width, boolean newLines)
	{
		final int length = s.length();
		int lineWidth = 0;
		int lastSpace = -1;
		int i = start;
		for( ; i < length; i++ )
		{
			final char c = s.charAt( i );
			if( newLines && c == '\n' )
			{
				return trimEnd( s, start, i );
			}
			final int advance = advance( c );
			// Trailing spacing is left out, as in lineWidth. With width 10 and advances of 4 plus
			// spacing 1, two letters fit (9 px) and a third would need 14. i > start keeps at
			// least one letter on a line, however wide.
			if( lineWidth + advance - mySpacing > width && i > start )
			{
				if( c == ' ' )
				{
					return trimEnd( s, start, i );
				}
				// A space at start would leave an empty line, so it is not a break point.
				if( lastSpace > start )
				{
					return trimEnd( s, start, lastSpace );
				}
				// With no space to break at, the word is cut at the last letter that fits.
				return i;
			}
			if( c == ' ' )
			{
				lastSpace = i;
			}
			lineWidth += advance;
		}
		return i;
	}

	private int nextLineStart(MutableString s, int start, int width, boolean newLines)
	{
		int i = lineEnd( s, start, width, newLines );
		// Spaces at the break are skipped, then one '\n'. A blank line between two '\n' therefore
		// still counts as a line.
		while( i < s.length() && s.charAt( i ) == ' ' )
		{
			i++;
		}
		if( newLines && i < s.length() && s.charAt( i ) == '\n' )
		{
			i++;
		}
		return i;
	}

	private static int trimEnd(MutableString s, int start, int end)
	{
		while( end > start && s.charAt( end - 1 ) == ' ' )
		{
			end--;
		}
		return end;
	}
}
