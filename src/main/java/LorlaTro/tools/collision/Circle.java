package LorlaTro.tools.collision;

/**
 * A class which describes a circle hit box.
 * 
 */
public class Circle implements Projectable
{
	// ------------------------------------------------------------------------------------------
	// Instance Methods
	// ------------------------------------------------------------------------------------------

	/**
	 * Public constructor.
	 */
	public Circle(int x, int y, int r)
	{
		Center = new Point(x, y);
		Radius = r;
	}

	/**
	 * Gets a point which describes this circle's center.
	 */
	public final Point	Center;

	/**
	 * Gets or sets this circle's radius.
	 */
	public int			Radius;

	/**
	 * Projects this instance unto the given axis. The given axis must be an unit
	 * vector.
	 * 
	 * @param axis       The axis unto which this instance should be projected.
	 * @param projection The segment in which to store the projection's start and
	 *                   end values.
	 */
	@Override
	public void projectTo(Point axis, Segment projection)
	{
		// Center projected on the unit axis, minus the radius. For a center dot of 100 and radius
		// 5, this gives [95, 105].
		projection.Start = axis.dot(Center) - Radius;
		// Assumes the axis is unit length in the same scale as Radius; a non-normalized axis
		// stretches the center but not the radius.
		projection.End = projection.Start + Radius * 2;
	}
}
