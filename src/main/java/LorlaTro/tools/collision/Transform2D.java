package LorlaTro.tools.collision;

import LorlaTro.tools.SuperMath;

/**
 * A class which provides basic fixed-point 2D transforms (2880 stands for 1).
 * That is to say, translation, rotation and scaling. The operations can be
 * concatenated using prepend(). The matrix is a row-major 2x3 matrix:
 * 
 * <pre>
 * [m00 m01 dX]
 * [m10 m11 dY]
 * </pre>
 * 
 * The static factory methods share a single temporary instance, so this class
 * is not thread-safe.
 * 
 */
public class Transform2D
{
	// ------------------------------------------------------------------------------------------
	// Class Static Fields
	// ------------------------------------------------------------------------------------------

	/** Temp instance to avoid creating lots of short-lived instances. */
	private static final Transform2D	sTempTrans		= new Transform2D();

	/**
	 * Temp array to avoid creating too many short-lived matrices.
	 */
	private static final int[]			sTempBuffer		= new int[6];

	// ------------------------------------------------------------------------------------------
	// Static Methods
	// ------------------------------------------------------------------------------------------

	/**
	 * Creates an instance which represents the given translation movement.
	 * 
	 * @param x The x translation.
	 * @param y The y translation.
	 * @return An instance which represents the given translation.
	 */
	public static final Transform2D translation(int x, int y)
	{
		// Every factory resets and returns the same shared instance, so its result must be
		// consumed, for example by prepend, before the next factory call.
		sTempTrans.reset();
		sTempTrans.matrix[2] = x;
		sTempTrans.matrix[5] = y;
		return sTempTrans;
	}

	/**
	 * Creates an instance which represents the given rotation movement.
	 * 
	 * @param rad The rotation angle.
	 * @return An instance which represents the given rotation.
	 */
	public static final Transform2D rotation(int rad)
	{
		sTempTrans.reset();
		// Scales the thousandth-based sine and cosine into the 2880 fixed-point base. The cast
		// happens before the multiply, and integer division truncates.
		final int sin = (int) SuperMath.sinTimesThousand(rad) * 2880 / 1000;
		final int cos = (int) SuperMath.cosTimesThousand(rad) * 2880 / 1000;
		sTempTrans.matrix[0] = cos;
		sTempTrans.matrix[1] = -sin;
		sTempTrans.matrix[3] = sin;
		sTempTrans.matrix[4] = cos;
		return sTempTrans;
	}

	/**
	 * Creates an instance which represents the given scaling movement.
	 * 
	 * @param x The degree of scaling in the x direction.
	 * @param y The degrees of scaling in the y direction.
	 * @return An instance which represents the given scaling.
	 */
	public static final Transform2D scaling(int x, int y)
	{
		sTempTrans.reset();
		sTempTrans.matrix[0] = x;
		sTempTrans.matrix[4] = y;
		return sTempTrans;
	}

	// ------------------------------------------------------------------------------------------
	// Instance Fields
	// ------------------------------------------------------------------------------------------

	/** Matrix[0,0] (x), [0,1] (y), [0,2] (dX), [1,0] (x), [1,1] (y), [1,2] (dY). */
	private final int[]	matrix	= new int[6];

	/**
	 * Creates a new identity transformation.
	 */
	public Transform2D()
	{
		this.reset();
	}

	/**
	 * Resets this instance as representing an identity transform matrix.
	 */
	public void reset()
	{
		matrix[0] = 2880;
		matrix[1] = 0;
		matrix[2] = 0;
		matrix[3] = 0;
		matrix[4] = 2880;
		matrix[5] = 0;
	}

	/**
	 * Prepends a second transform matrix's transform onto this one.
	 * 
	 * @param that The transform to prepend.
	 */
	public void prepend(Transform2D that)
	{
		final int[] m = matrix;
		final int[] a = that.matrix;

		// Compute a [dot] m
		sTempBuffer[0] = (int) ((long) a[0] * m[0] / 2880L + (long) a[3] * m[1] / 2880L);
		sTempBuffer[1] = (int) ((long) a[1] * m[0] / 2880L + (long) a[4] * m[1] / 2880L);
		// The translation column picks up this matrix's offset unscaled, because it is already in
		// plain units.
		sTempBuffer[2] = (int) ((long) a[2] * m[0] / 2880L + (long) a[5] * m[1] / 2880L + m[2]);

		sTempBuffer[3] = (int) ((long) a[0] * m[3] / 2880L + (long) a[3] * m[4] / 2880L);
		sTempBuffer[4] = (int) ((long) a[1] * m[3] / 2880L + (long) a[4] * m[4] / 2880L);
		sTempBuffer[5] = (int) ((long) a[2] * m[3] / 2880L + (long) a[5] * m[4] / 2880L + m[5]);

		// Copy into field matrix
		System.arraycopy(sTempBuffer, 0, matrix, 0, 6);
	}

	/**
	 * Transforms the given point by the transform amounts specified by this
	 * instance's field values.
	 * 
	 * @param vertex The vertex to transform.
	 * @see #prepend(Transform2D)
	 */
	public void transform(Point vertex)
	{
		// vertex.dot with the matrix row. Whether the 2880 scale is divided out depends on
		// Point.dot.
		final int x = vertex.dot(matrix[0], matrix[1]) + matrix[2];
		final int y = vertex.dot(matrix[3], matrix[4]) + matrix[5];
		vertex.X = x;
		vertex.Y = y;
	}

	/**
	 * Transforms the given points by the transform amounts specified by this
	 * instance's field values.
	 * 
	 * @param vertices The vertices to transform.
	 * @see #prepend(Transform2D)
	 */
	public void transform(Point[] vertices)
	{
		for (int i = 0; i < vertices.length; ++i)
		{
			this.transform(vertices[i]);
		}
	}
}
