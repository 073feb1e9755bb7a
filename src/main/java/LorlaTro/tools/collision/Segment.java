package LorlaTro.tools.collision;

/**
 * A 1D interval, the projection of a shape onto an axis.
 */
public class Segment
{
	/** The smallest projected value. */
	public int	Start;

	/** The largest projected value. */
	public int	End;
}
