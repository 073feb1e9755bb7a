package platforms.base;

import static org.junit.Assert.assertEquals;

import LorlaTro.AbstractCanvas;
import LorlaTro.tools.Variables;
import LorlaTro.tools.java.MutableString;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphicFontTest {

	/** Fonts come from the asset set's font tables; text wraps at spaces to the width, a long word is cut. */
	@Test
	public void textWrapsToTheWidth() {
		AbstractCanvas.InternalWidth = 800;
		AbstractCanvas.InternalHeight = 480;
		Variables.__arraydataInt2D = new int[105][0][];
		Variables.__arraydataInt3D = new int[3][0][][];
		Variables.__arraydataShort2D = new short[3][0][];
		Variables.__arraydataShort3D = new short[2][0][][];
		// logical font 0 is physical font 0: page image 1, line height 10; letters 6 pixels wide
		Variables.__arraydataInt3D[0] = new int[][][] { { { 0 } } };
		Variables.__arraydataInt2D[96] = new int[][] { { 1, 10 } };
		int[][] letters = new int[27][];
		for (int i = 0; i < 26; i++)
			letters[i] = new int[] { 'a' + i, i * 6, 0, 6, 10 };
		letters[26] = new int[] { ' ', 156, 0, 6, 10 };
		Variables.__arraydataInt3D[1] = new int[][][] { letters };
		ResourceManager.selectAssetSet();

		GraphicFont font = GraphicFont.Fonts[0];
		MutableString text = new MutableString().append("resume game now");
		assertEquals(90, font.stringWidth(text));
		// 40 pixels hold 6 letters: "resume" / "game" / "now"
		assertEquals(30, font.stringHeight(text, 0, 40));
		assertEquals(36, font.stringWidth(text, 0, 40));
		// a word wider than the line is cut: "abcdef" / "ghij"
		assertEquals(20, font.stringHeight(new MutableString().append("abcdefghij"), 0, 36));
	}
}
