package LorlaTro.tools.collision;

/**
 * A 2D point or vector in fixed point (2880 = 1).
 */
public class Point
{
	/** The point's x coordinate. */
	public int	X;

	/** The point's y coordinate. */
	public int	Y;

	public Point()
	{
	}

	public Point(int x, int y)
	{
		X = x;
		Y = y;
	}

	public void assign(int x, int y)
	{
		X = x;
		Y = y;
	}

	public void assign(Point that)
	{
		X = that.X;
		Y = that.Y;
	}

	/**
	 * Dot product with the given unit vector (2880 = 1), so the result keeps this point's scale.
	 */
	public int dot(Point axis)
	{
		return dot(axis.X, axis.Y);
	}

	/**
	 * Dot product with (x, y) given in fixed point (2880 = 1); computed in long to avoid overflow.
	 */
	public int dot(int x, int y)
	{
		// Truncates toward zero. Example: X 5760 on axis (2880, 0) gives 5760. In int, products
		// past about 745000 x 2880 would overflow.
		return (int)(((long)X * x + (long)Y * y) / 2880);
	}
}
