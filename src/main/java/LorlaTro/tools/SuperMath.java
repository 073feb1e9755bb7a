/*
 * Fixed-point math helpers for angles measured in 1/2880 of a degree, with 1036800 units in a full
 * turn. sinTimesThousand and cosTimesThousand read a per-degree sine table and interpolate between
 * entries; the rotate methods build on them and round the scaled products back down. It also holds
 * integer square root, a fast vector-length estimate, a stretch-distortion measure and a 32-bit
 * FNV-1a hash.
 */
package LorlaTro.tools;

public final class SuperMath {
    static private final short [] sinTable = Variables.__arraydataShort[272];
    static private final int [] arctanTable = Variables.__arraydataInt[48];
    static private final int [] arcsinTable = Variables.__arraydataInt[49];

    // angles are measured in 1/2880 of a degree
    static final private int COMPLETE_ANGLE = 1036800;
    static final private int COMPLETE_ANGLE_LOGICAL = 1036800;
    static final private int ROTATION_FACTOR = 2880;

    /**
     * It happens, that modulu operator will result in return a negative angle!!
     * So...here's a fix ;-)
     */
    public static int moduluAngle(final int angle) {
        // Java's % keeps the dividend's sign, so -2880 gives -2880 here and 1033920 after the
        // correction.
        int res = angle % COMPLETE_ANGLE_LOGICAL;
        //the problem is with modulu on negative values!
        if (res < 0) res += COMPLETE_ANGLE_LOGICAL;
        return res;
    }

    static public final long abs(final long value) {
    	if (value < 0) return -value;
    	else return value;
    }
    static public final int abs(final int value) {
    	if (value < 0) return -value;
    	else return value;
    }

    /**
     * Calculate the square root of a long
     * @param number	the number for which to calculate the square root
     * @return			the calculated square root
     */
    static final public long lsqrt(final long number)
    {
        if(number < 0)
        {
        	throw new ArithmeticException("cannot lsqrt " + number);
        }

        // Newton iteration from 1; for 10 the estimates run 5, 3, 3, and the loop below keeps 3
        // because 9 <= 10.
        long previous = 1;
        long newton = lsqrtNext(previous, number);

        // Check for convergence
        while(abs(newton - previous) > 1)
        {
        	previous = newton;
        	newton = lsqrtNext(previous, number);
        }

        // Correct off-by-one convergence errors
        while(newton*newton > number)
        {
        	--newton;
        }

        return newton;
    }
    static final private long lsqrtNext(final long root, final long number)
    {
    	return (number/root+root)>>1;
    }

    /**
     * return the value of the sin function, with the parameter in 1/2880 degree units
     * return value is multiplied by 1000
     */
    static public final long sinTimesThousand(long angle) {
        angle %= COMPLETE_ANGLE_LOGICAL;
        if (angle < 0) angle += COMPLETE_ANGLE_LOGICAL;

        // COMPLETE_ANGLE / 360 is 2880 units per degree; index + 1 is read too, so the table needs
        // an entry past the last degree.
        final int index = (int)(angle / (COMPLETE_ANGLE / 360));
        final int itpfactor = (int)(angle - index * (COMPLETE_ANGLE / 360)); //interpolationfactor
        return ((sinTable[index] * ((COMPLETE_ANGLE / 360) - itpfactor)) / (COMPLETE_ANGLE / 360)) +
               ((sinTable[index + 1] * itpfactor) / (COMPLETE_ANGLE / 360));
    }

    static public final long cosTimesThousand(final long angle) {
        // A quarter turn is 90 degrees, using cos(a) = sin(90 - a).
        return sinTimesThousand(COMPLETE_ANGLE_LOGICAL / 4 - angle);
    }

    static public final long unPreciseTrigo(final long value) {
        // Divides by 1000, rounding halves away from zero: 1500 gives 2, -1500 gives -2.
        return abs(value) % 1000 >= 500 ? (value / 1000) + (value > 0 ? +1 : -1) : value / 1000;
    }

    static public final long rotateAndGetX(final long x, final long y, final long angle) {
        final long res = (x * cosTimesThousand(angle)) - (y * sinTimesThousand(angle));
        // Negative results have a remainder of at most zero, so they are truncated toward zero
        // rather than rounded.
        return res % 1000 >= 500 ? (int)((res / 1000) + 1) : (int)(res / 1000);
    }

    static public final long rotateAndGetY(final long x, final long y, final long angle) {
        final long res = (x * sinTimesThousand(angle)) + (y * cosTimesThousand(angle));
        return res % 1000 >= 500 ? (int)((res / 1000) + 1) : (int)(res / 1000);
    }

    static public long vectorLength (final long x, final long y) {
    	long xabs, yabs;
    	if(x < 0){
    		xabs = -x;
    	}else{
    		xabs = x;
    	}

    	if(y < 0){ 
    		yabs = -y;
    	}else{
    		yabs = y;
    	}

        // If either component is zero, the other's magnitude is returned as is.
        if (xabs != 0) {
            if (yabs == 0) yabs = xabs;
            else {
                if (xabs < yabs) {
                	// XOR swap so xabs holds the larger magnitude.
                	xabs ^= yabs;
                	yabs ^= xabs;
                	xabs ^= yabs;
                }
                final long yabs2 = yabs + (yabs >> 1);
                // Shift-only estimate of the hypotenuse: for 3 and 4 it gives 4 - 0 - 0 + 1 + 0 =
                // 5.
                yabs = xabs - (xabs >> 5) - (xabs >> 7) + (yabs2 >> 2) + (yabs2 >> 6);
            }
        }
     return	yabs;
    }

    static public long max (final long a, final long b) {
        return a <= b ? b : a;
    }

    static public long min (final long a, final long b) {
        return a >= b ? b : a;
    }

    /**
     * calculate the maximal distortion when stretching the source to the target rect
     * range: 0 to infinite
     * idle: 0
     */
    static public int measureStretchDistortion(final int targetWidth, final int targetHeight, final int sourceWidth, final int sourceHeight) {

        if (sourceWidth == 0 || sourceHeight == 0) return Integer.MAX_VALUE;
        // Scale ratio in 1/2880 units minus one: target 200 over source 100 gives 5760 - 2880 =
        // 2880.
        final int distortionX = SuperMath.abs((targetWidth * ROTATION_FACTOR / sourceWidth) - ROTATION_FACTOR);
        final int distortionY = SuperMath.abs((targetHeight * ROTATION_FACTOR / sourceHeight) - ROTATION_FACTOR);
        return Math.max(distortionX, distortionY);
    }
    
    /**
     * Standard 32-bit FNV-1a offset basis, written as a signed int.
     */
    static final private int FNV_offset_basis = -2128831035;
    static final private int FNV_prime = 16777619;
    
    static final public int FNV1a(final int octet){
    	return FNV1a(FNV_offset_basis, octet);
    }

    static final public int FNV1a(int hash, final int octet){
    	// Hashes the four bytes of octet, lowest byte first.
    	hash = (octet & 0xFF ^ hash) * FNV_prime;
    	hash = (((octet >> 8) & 0xFF) ^ hash) * FNV_prime;
    	hash = (((octet >> 16) & 0xFF) ^ hash) * FNV_prime;
    	return (((octet >> 24) & 0xFF) ^ hash) * FNV_prime;
    }


}
