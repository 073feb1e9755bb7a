package LorlaTro.tools.collision;

/**
 * A shape that can be projected onto an axis for the separating-axis test.
 */
public interface Projectable
{
	/**
	 * Projects this shape onto the given unit axis (2880 = 1) and stores the interval in projection.
	 */
	public void projectTo(Point axis, Segment projection);
}
