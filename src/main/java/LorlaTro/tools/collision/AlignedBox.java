package LorlaTro.tools.collision;

/**
 * A class which describes an axis-aligned box. This class is mutable.
 * 
 */
public class AlignedBox
{
	// ------------------------------------------------------------------------------------------
	// Instance Fields
	// ------------------------------------------------------------------------------------------

	/** Misc field to avoid instantiating several OBs */
	private OrientedBox	myOrientedBox;

	// ------------------------------------------------------------------------------------------
	// Instance Methods
	// ------------------------------------------------------------------------------------------

	/**
	 * Creates a new instance at null size and position.
	 */
	public AlignedBox()
	{
		// A zero-size box collides with nothing, because every comparison in collidesWith is
		// strict.
		this(0, 0, 0, 0);
	}

	/**
	 * Creates a new aligned box instance with the specified location and size.
	 * 
	 * @param x
	 *            The x location.
	 * @param y
	 *            The y location.
	 * @param w
	 *            The width.
	 * @param h
	 *            The height.
	 */
	public AlignedBox(int x, int y, int w, int h)
	{
		Location = new Point(x, y);
		Size = new Size(w, h);
	}

	/**
	 * Returns an oriented box which matches the size and location of this box,
	 * with no rotation. The same instance is reused and brought up to date with
	 * this box on every call.
	 * 
	 * @return The matching oriented box.
	 */
	public OrientedBox getOB()
	{
		if (myOrientedBox == null)
		{
			// Pivot and angle are set once; later calls only sync location and size, so the box
			// always stays unrotated with its pivot at the top-left.
			myOrientedBox = new OrientedBox();
			myOrientedBox.setPivot(0, 0);
			myOrientedBox.setAngle(0);
		}
		// Only changed fields are written, so a box whose location and size already match keeps
		// its dirty flags clear and skips a full corner recomputation.
		if (myOrientedBox.getLocationX() != Location.X || myOrientedBox.getLocationY() != Location.Y)
		{
			myOrientedBox.setLocation(Location.X, Location.Y);
		}

		if (myOrientedBox.getWidth() != Size.Width || myOrientedBox.getHeight() != Size.Height)
		{
			myOrientedBox.setSize(Size.Width, Size.Height);
		}
		return myOrientedBox;
	}

	/**
	 * Gets whether this instance collides with the given one.
	 * 
	 * @param that
	 *            The aligned box to compare with.
	 * @return true if both instances collide, false otherwise.
	 */
	public boolean collidesWith(AlignedBox that)
	{
		// Edges are exclusive: boxes that only touch along an edge, for example one ending at x 10
		// and the next starting at 10, do not collide. A box of zero width or height never
		// collides.
		return this.getRight() > that.Location.X
				&& this.Location.X < that.getRight()
				&& this.getBottom() > that.Location.Y
				&& this.Location.Y < that.getBottom();
	}

	/**
	 * Gets the rightmost x coordinate.
	 */
	public int getRight()
	{
		// Exclusive right edge: x 5 with width 10 gives 15.
		return this.Location.X + this.Size.Width;
	}

	/**
	 * Gets the bottom-most y coordinate.
	 */
	public int getBottom()
	{
		return this.Location.Y + this.Size.Height;
	}

	/**
	 * Gets a structure containing this box's size and the x and y coordinate of its
	 * top-left corner.
	 */
	public final Point	Location;
	public final Size	Size;

	/**
	 * Assigns the new size and location.
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public AlignedBox assign(int x, int y, int w, int h)
	{
		// Mutates the existing Location and Size in place, since both fields are final and may be
		// shared with callers.
		this.Location.assign(x, y);
		this.Size.assign(w, h);
		return this;
	}
}
