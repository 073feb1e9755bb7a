/*
 * Global mutable settings shared across the game, plus fixed-point conversions in which 2880
 * precise units make one whole unit. The ratio fields are filled by updateLogicalToInternalRatios
 * from the internal canvas size and must be set before the logical/internal converters are used.
 * internalToScreen and screenToInternal write their results into TransformedCoords instead of
 * returning them.
 */
package LorlaTro.tools;

import LorlaTro.AbstractCanvas;
import LorlaTro.BasicCanvas;

import platforms.base.GraphicsEx;

public final class Defines {
    
    public static int LogicalToInternalWidthRatio = 0;
    public static int LogicalToInternalHeightRatio = 0;
    public static long InternalToLogicalWidthRatio = 0;
    public static long InternalToLogicalHeightRatio = 0;
    public static int SpriteCounter = 0;
    public static boolean KeysEnabled = true;
    public static int KeyMask = 0;
    public static int UpcomingKeyMask = 0;
    public static GraphicsEx TargetGraphics = null;
    /**
     * Output slots: 0 to 3 hold x, y, width and height, and 4 and 5 hold text width and height.
     */
    public static final int[] TransformedCoords = new int[6];
    public static boolean showHighScores = false;
    public static int hasWallet = 0;
    public static int isDalrodexCompatible = 0;
    public static int isDalrodexInstalled = 0;
    public static String COMPILATION_GUID = "ee2abfe9-e07d-4f0d-9f68-d71e766fb9da";

    /**
     * Converts a precise value to the nearest whole pixel value
     * that would be used for display.
     */
    public static final int unPrecise(long value) {

        // Rounds half away from zero: 4320 gives 5760/2880 = 2, -4320 gives -2, and zero takes the
        // negative branch but still yields 0.
        return (int) ((value > 0 ? value + 1440L : value - 1440L) / 2880L);
    }

    /**
     * Returns the fractional part of a precise number
     * @param value The precised number
     * @return the fractional part
     */
    public static final int preciseFraction(long value) {
        return (int) (SuperMath.abs(value) % 2880L);
    }

    public static final void internalToScreen(int x, int y, int w, int h, boolean inclDrawOffs) {
        // With no target graphics only x and y are zeroed; the other slots keep their old values.
        if (TargetGraphics == null) {
            TransformedCoords[0] = 0;
            TransformedCoords[1] = 0;
            return;
        }
        TransformedCoords[0] = x;
        TransformedCoords[1] = y;
        TransformedCoords[2] = w;
        TransformedCoords[3] = h;
        if (inclDrawOffs) {
            TransformedCoords[0] += TargetGraphics.DrawOffsetX;
            TransformedCoords[1] += TargetGraphics.DrawOffsetY;
        }
    }

    public static final void internalToScreen(int x, int y, int w, int h, int textWidth, int textHeight, boolean inclDrawOffs) {
        internalToScreen(x, y, w, h, inclDrawOffs);
        TransformedCoords[4] = textWidth;
        TransformedCoords[5] = textHeight;
    }

    public static final void screenToInternal(int x, int y, int w, int h) {
        if (TargetGraphics == null) {
            TransformedCoords[0] = 0;
            TransformedCoords[1] = 0;
            return;
        }
        TransformedCoords[0] = x;
        TransformedCoords[1] = y;
        // Screen pixels are scaled to internal units by 2880 over the drawing scale ratio, and
        // then the draw offset is removed.
        TransformedCoords[0] = TransformedCoords[0] * 2880 / BasicCanvas.ScreenDrawingScaleRatioX;
        TransformedCoords[1] = TransformedCoords[1] * 2880 / BasicCanvas.ScreenDrawingScaleRatioY;
        TransformedCoords[0] -= TargetGraphics.DrawOffsetX;
        TransformedCoords[1] -= TargetGraphics.DrawOffsetY;
    }

    public static final void updateLogicalToInternalRatios() {
        // An internal width of 800 gives 2304000/800 = 2880 logical units per internal pixel, and
        // the reverse ratio is 800*8294400/2304000 = 2880.
        LogicalToInternalWidthRatio = 2304000 / AbstractCanvas.InternalWidth;
        LogicalToInternalHeightRatio = 1382400 / AbstractCanvas.InternalHeight;
        InternalToLogicalWidthRatio = (AbstractCanvas.InternalWidth * 8294400L) / 2304000L;
		InternalToLogicalHeightRatio = (AbstractCanvas.InternalHeight * 8294400L) / 1382400L;
	}

    public static final int internalToLogicalX(int x) {
        return x * LogicalToInternalWidthRatio;
    }

    public static final int internalToLogicalY(int y) {
        return y * LogicalToInternalHeightRatio;
    }

    public static final int logicalToInternalX(int x, boolean ceil) {
        // Divides by 8294400 (2880 squared). Adding 2879 first rounds up, so with a ratio of 2880,
        // 2881 gives 2 instead of 1.
        return (int) (((long) (ceil ? x + 2879 : x) * InternalToLogicalWidthRatio) / 8294400L);
    }

    public static final int logicalToInternalY(int y, boolean ceil) {
        return (int) (((long) (ceil ? y + 2879 : y) * InternalToLogicalHeightRatio) / 8294400L);
    }

    public static final boolean isNullOrEquals(Object obj1, Object obj2) {
        // True when both are null or obj1 equals obj2; a single null gives false.
        if ((obj1 == null) != (obj2 == null)) {
            return false;
        }
        if (obj1 != null && !obj1.equals(obj2)) {
            return false;
        }
        return true;
    }

    public static int toDip(int pxNum) {
        final int HI_DENMINATOR = AbstractCanvas.DPI;
        final int HI_NUMERATOR = 160;
        // Rounds up: 100 px at 240 dpi gives (16000+239)/240 = 67.
        return (pxNum * HI_NUMERATOR + HI_DENMINATOR - 1) / HI_DENMINATOR;
    }
}
