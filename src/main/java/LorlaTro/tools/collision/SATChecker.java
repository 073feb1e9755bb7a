package LorlaTro.tools.collision;

/**
 * Separating-axis test: two convex shapes overlap unless their projections onto one of the given
 * axes are disjoint. Touching projections count as separated, like AlignedBox.collidesWith.
 */
public final class SATChecker
{
	/**
	 * Scratch shared by every call, so collidesOn must not run on two threads at once.
	 */
	private static final Segment	myFirst		= new Segment();
	private static final Segment	mySecond	= new Segment();

	private SATChecker()
	{
	}

	public static boolean collidesOn(Projectable a, Projectable b, Point[] axes)
	{
		// With no axes the shapes count as overlapping.
		for (int i = 0; i < axes.length; ++i)
		{
			a.projectTo(axes[i], myFirst);
			b.projectTo(axes[i], mySecond);
			if (myFirst.End <= mySecond.Start || mySecond.End <= myFirst.Start)
			{
				return false;
			}
		}
		return true;
	}
}
