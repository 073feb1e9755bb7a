package platforms.base;

import static org.junit.Assert.assertEquals;

import LorlaTro.AbstractCanvas;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableString;

import org.junit.Test;

public class GraphicFontTest {

	/** Fonts come from the asset set's font tables; text wraps at spaces to the width, a long word is cut. */
	@Test
	public void textWrapsToTheWidth() {
		// The five tables are saved first so that the finally block can put back whatever other
		// tests left in them, including null.
		int[][] ints = Variables.__arraydataInt;
		int[][][] ints2D = Variables.__arraydataInt2D;
		int[][][][] ints3D = Variables.__arraydataInt3D;
		short[][][] shorts2D = Variables.__arraydataShort2D;
		short[][][][] shorts3D = Variables.__arraydataShort3D;
		int width = AbstractCanvas.InternalWidth, height = AbstractCanvas.InternalHeight;
		try {
			AbstractCanvas.InternalWidth = 800;
			AbstractCanvas.InternalHeight = 480;
			// Only an absent int table is replaced, so any shipped entries stay in place.
			if (ints == null)
				Variables.__arraydataInt = new int[54][0];
			Variables.__arraydataInt2D = new int[105][0][];
			Variables.__arraydataInt3D = new int[3][0][][];
			Variables.__arraydataShort2D = new short[3][0][];
			Variables.__arraydataShort3D = new short[2][0][][];
			// logical font 0 is physical font 0: page image 1, line height 10, no spacing; letters advance 6 pixels
			Variables.__arraydataInt3D[0] = new int[][][] { { { 0, -1 } } };
			Variables.__arraydataInt2D[96] = new int[][] { { 1, 8, 10, 10, 0 } };
			int[][] letters = new int[27][];
			for (int i = 0; i < 26; i++)
				letters[i] = new int[] { 'a' + i, i * 8, 0, 8, 10, 6 };
			// The space is cell 26 (x = 26 * 8 = 208) and advances 6 pixels like a letter, so it
			// counts in line widths.
			letters[26] = new int[] { ' ', 208, 0, 8, 10, 6 };
			Variables.__arraydataInt3D[1] = new int[][][] { letters };
			// This must run after the tables are set, because it builds GraphicFont.Fonts from
			// them.
			ResourceManager.selectAssetSet();

			GraphicFont font = GraphicFont.Fonts[0];
			MutableString text = new MutableString().append("resume game now");
			// 15 characters, spaces included, times 6 gives 90.
			assertEquals(90, font.stringWidth(text));
			// 40 pixels hold 6 letters: "resume" / "game" / "now"
			assertEquals(30, font.stringHeight(text, 0, 40));
			// The widest line is "resume": 6 letters times 6 gives 36.
			assertEquals(36, font.stringWidth(text, 0, 40));
			// a word wider than the line is cut: "abcdef" / "ghij"
			assertEquals(20, font.stringHeight(new MutableString().append("abcdefghij"), 0, 36));
		} finally {
			// other tests may hold the shipped tables
			Variables.__arraydataInt = ints;
			Variables.__arraydataInt2D = ints2D;
			Variables.__arraydataInt3D = ints3D;
			Variables.__arraydataShort2D = shorts2D;
			Variables.__arraydataShort3D = shorts3D;
			AbstractCanvas.InternalWidth = width;
			AbstractCanvas.InternalHeight = height;
			// This rebuilds the fonts from the restored tables, but only when tables existed and
			// the saved size is the one this test set.
			if (ints2D != null && width == 800 && height == 480)
				ResourceManager.selectAssetSet();
		}
	}
}
