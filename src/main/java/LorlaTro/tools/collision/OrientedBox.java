package LorlaTro.tools.collision;

/**
 * A class which describes an oriented (that is to say, a rectangle with a given
 * angle) box. This class is mutable and not thread-safe. If your project uses
 * multiple threads, you should synchronize on instance access.
 * 
 */
public class OrientedBox implements Projectable
{
	// ------------------------------------------------------------------------------------------
	// Instance Fields
	// ------------------------------------------------------------------------------------------

	/** The box location. */
	private final Point						myLocation		= new Point(0, 0);

	/** The axis offset (ie. center of scaling/rotation). */
	private final Point						myAxisOffset	= new Point(0, 0);

	/** The box size. */
	private final Size						mySize			= new Size(0, 0);

	/** The box scale, without axis offset (2880 stands for 1). */
	private final Point						myScale			= new Point(2880, 2880);

	/** The box rotation. */
	private int								myAngle			= 0;

	/**
	 * The calculated result corners (0,0 = top-left; 1,0 = top-right; 1,1 =
	 * bottom-right; 0,1 = bottom-left)
	 */
	private final Point[]					myCorners		= { new Point(0, 0),
			new Point(0, 0),
			new Point(0, 0),
			new Point(0, 0) };

	/**
	 * The calculated normals (0 = horizontal axis; 1 = vertical axis). They are
	 * used in SAT.
	 */
	private final Point[]					myNormals		= { new Point(0, 0),
			new Point(0, 0) };

	/** The calculated aligned box. */
	private final AlignedBox				myAABB			= new AlignedBox(0, 0, 0, 0);

	/** The calculated transform. */
	private final Transform2D				myTransform		= new Transform2D();

	/** The dirty flags */
	private int								myDirty			= 0;

	/** The location at the time the corners were last updated. */
	private Point							myCachedLocation = new Point();

	// ------------------------------------------------------------------------------------------
	// Instance Methods
	// ------------------------------------------------------------------------------------------

	/**
	 * Sets this box's location.
	 * 
	 * @param x The x location.
	 * @param y The y location.
	 */
	public void setLocation(int x, int y)
	{
		myLocation.X = x;
		myLocation.Y = y;
		myDirty |= 0x01;
	}

	/**
	 * Gets this box's x location.
	 * 
	 * @return The x location of this box.
	 */
	public int getLocationX()
	{
		return myLocation.X;
	}

	/**
	 * Gets this box's y location.
	 * 
	 * @return The y location of this box.
	 */
	public int getLocationY()
	{
		return myLocation.Y;
	}

	/**
	 * Sets this box's scale.
	 * 
	 * @param x The x scale.
	 * @param y The y scale.
	 */
	public void setScale(int x, int y)
	{
		myScale.X = x;
		myScale.Y = y;
		myDirty |= 0x02;
	}

	/**
	 * Gets this box's x scale.
	 * 
	 * @return The x scale.
	 */
	public int getScaleX()
	{
		return myScale.X;
	}

	/**
	 * Gets this box's y scale.
	 * 
	 * @return The y scale.
	 */
	public int getScaleY()
	{
		return myScale.Y;
	}

	/**
	 * Sets this box's axis pivot.
	 * 
	 * @param x The pivot's x coordinate.
	 * @param y The pivot's y coordinate.
	 */
	public void setPivot(int x, int y)
	{
		myAxisOffset.X = -x;
		myAxisOffset.Y = -y;
		myDirty |= 0x04;
	}

	/**
	 * Gets this box's axis pivot x coordinate.
	 * 
	 * @return The x coordinate of the pivot.
	 */
	public int getPivotX()
	{
		return -myAxisOffset.X;
	}

	/**
	 * Gets this box's axis pivot y coordinate.
	 * 
	 * @return The y coordinate of the pivot.
	 */
	public int getPivotY()
	{
		return -myAxisOffset.Y;
	}

	/**
	 * Gets this box's axis offset, in the x direction.
	 * 
	 * @return The x offset of this box.
	 */
	public int getAxisOffsetX()
	{
		return myAxisOffset.X;
	}

	/**
	 * Gets this box's axis offset, in the y direction.
	 * 
	 * @return The y offset of this box.
	 */
	public int getAxisOffsetY()
	{
		return myAxisOffset.Y;
	}

	/**
	 * Sets this box's size.
	 * 
	 * @param w The width.
	 * @param h The height.
	 */
	public void setSize(int w, int h)
	{
		mySize.Width = w;
		mySize.Height = h;
		myDirty |= 0x08;
	}

	/**
	 * Gets this box's width.
	 * 
	 * @return The width.
	 */
	public int getWidth()
	{
		return mySize.Width;
	}

	/**
	 * Gets this box's height.
	 * 
	 * @return The height.
	 */
	public int getHeight()
	{
		return mySize.Height;
	}

	/**
	 * Gets this box's angle.
	 * 
	 * @return The angle.
	 */
	public int getAngle()
	{
		return myAngle;
	}

	/**
	 * Sets this box's angle.
	 * 
	 * @param value The angle.
	 */
	public void setAngle(int value)
	{
		myAngle = value;
		myDirty |= 0x10;
	}

	/**
	 * Gets this box's aligned bounding box.
	 * 
	 * @return The aligned bounding box.
	 */
	public AlignedBox getAABB()
	{
		this.updateCorners();
		return myAABB;
	}

	/**
	 * Assigns the other oriented box values into this one.
	 * 
	 * @param other The other oriented box.
	 */
	public OrientedBox assign(OrientedBox other)
	{
		return this.assign(other.getLocationX(),
				other.getLocationY(),
				other.getWidth(),
				other.getHeight(),
				other.getPivotX(),
				other.getPivotY(),
				other.getAngle(),
				other.getScaleX(),
				other.getScaleY());
	}

	/**
	 * Assigns the given field values.
	 * 
	 * @param x      The origin x value.
	 * @param y      The origin y value.
	 * @param width  The oriented box width.
	 * @param height The oriented box height.
	 * @param pivotX The pivot point x value.
	 * @param pivotY The pivot point y value.
	 * @param angle  The oriented box rotation/angle.
	 * @param scaleX The oriented box x scale value.
	 * @param scaleY The oriented box y scale value.
	 */
	public OrientedBox assign(int x,
			int y,
			int width,
			int height,
			int pivotX,
			int pivotY,
			int angle,
			int scaleX,
			int scaleY)
	{
		this.setLocation(x, y);
		this.setSize(width, height);
		this.setPivot(pivotX, pivotY);
		this.setAngle(angle);
		this.setScale(scaleX, scaleY);
		return this;
	}

	@Override
	public void projectTo(Point axis, Segment projection)
	{
		// Sentinels are replaced by the first corner, because there are always four corners.
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;

		this.updateCorners();

		// Iterate over the four corners, find the corner which has the
		// minimum and maximum dot product in the flat direction under test
		for (int i = 0; i < myCorners.length; ++i)
		{
			final int dot = axis.dot(myCorners[i]);
			min = Math.min(min, dot);
			max = Math.max(max, dot);
		}

		projection.Start = min;
		projection.End = max;
	}

	/**
	 * Gets whether this instance collides with the given one.
	 * 
	 * @param that The oriented box to compare with.
	 * @return true if both instances collide, false otherwise.
	 */
	public boolean collidesWith(OrientedBox that)
	{
		this.updateCorners();
		that.updateCorners();
		// Unrotated, unscaled boxes use the cheaper AABB test. Otherwise SAT tests both boxes'
		// normals; a gap on any axis means no hit.
		return this.isOnlyTranslation() && that.isOnlyTranslation()
				? this.getAABB().collidesWith(that.getAABB())
				: SATChecker.collidesOn(this, that, myNormals)
						&& SATChecker.collidesOn(this, that, that.myNormals);
	}

	/**
	 * Gets whether this instance collides with the given one.
	 * 
	 * @param that The circle to compare with.
	 * @return true if both instances collide, false otherwise.
	 */
	public boolean collidesWith(Circle that)
	{
		this.updateCorners();
		// Only this box's two normals are tested, so near corners this can report a hit that a
		// full circle SAT would reject.
		return SATChecker.collidesOn(this, that, myNormals);
	}

	/**
	 * Updates this box's corners locations.
	 */
	private void updateCorners()
	{
		// A dirty value of exactly 0x01 means only the location changed. The cached corners and
		// AABB are shifted by the delta, not rebuilt. Any other set bit forces a full rebuild.
		if (myDirty == 0x01) // Pure translation change?
		{
			// Offset since the last update
			int xOffset = myLocation.X - myCachedLocation.X;
			// The delta is measured from the location stored at the last update, so
			// myCachedLocation must be refreshed after every update.
			int yOffset = myLocation.Y - myCachedLocation.Y;

			// Now move all the corners!
			for (int i = 0; i < myCorners.length; ++i)
			{
				Point corner = myCorners[i];
				corner.X += xOffset;
				corner.Y += yOffset;
			}

			// Now move the AABB!
			myAABB.Location.X += xOffset;
			myAABB.Location.Y += yOffset;
		}
		else if (myDirty != 0x0)
		// Some other component changed
		{
			// Rectangle:
			// top-left, top-right, bottom-right and bottom-left
			// 0,0 ----- 1,0
			// |           |
			// 0,1 ----- 1,1
			myCorners[0].assign(0, 0);
			// Corners are built relative to the origin. Location is added only after the AABB
			// extents are measured.
			myCorners[1].assign(myCorners[0]);
			myCorners[1].X += mySize.Width;
			myCorners[2].assign(myCorners[1]);
			myCorners[2].Y += mySize.Height;
			myCorners[3].assign(myCorners[0]);
			myCorners[3].Y += mySize.Height;

			// Only the rotation is applied to the normals. Scale and pivot offset are prepended
			// afterwards, so the normals stay pure unit directions (2880 = 1).
			myTransform.reset();
			myTransform.prepend(Transform2D.rotation(myAngle));

			myNormals[0].X = 2880;
			myNormals[0].Y = 0;
			myNormals[1].X = 0;
			myNormals[1].Y = 2880;

			myTransform.transform(myNormals);

			// Prepending makes the offset apply first, then scale, then rotation. For example,
			// pivot (5, 5) moves corner (0, 0) to (-5, -5) before scaling, so rotation happens
			// around the pivot.
			myTransform.prepend(Transform2D.scaling(myScale.X, myScale.Y));
			myTransform.prepend(Transform2D.translation(myAxisOffset.X, myAxisOffset.Y));
			myTransform.transform(myCorners);

			// Now, we have to compute the aligned bounding box
			int minX = Integer.MAX_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int maxY = Integer.MIN_VALUE;

			for (int i = 0; i < myCorners.length; ++i)
			{
				Point corner = myCorners[i];
				minX = Math.min(minX, corner.X);
				minY = Math.min(minY, corner.Y);
				maxX = Math.max(maxX, corner.X);
				maxY = Math.max(maxY, corner.Y);
			}

			// minX and minY are relative to the origin, so the location is added here. Width and
			// height are the span of the transformed corners.
			myAABB.Location.X = myLocation.X + minX;
			myAABB.Location.Y = myLocation.Y + minY;
			myAABB.Size.Width = maxX - minX;
			myAABB.Size.Height = maxY - minY;

			// Now we have to apply the translation to all corners
			for (int i = 0; i < myCorners.length; ++i)
			{
				Point corner = myCorners[i];
				corner.X += myLocation.X;
				corner.Y += myLocation.Y;
			}
		}
		// Runs on every path, including the no-change path, so the next pure translation delta is
		// correct.
		myCachedLocation.X = myLocation.X;
		myCachedLocation.Y = myLocation.Y;
		myDirty = 0x0;
	}

	/**
	 * Gets whether this instance is representing an aligned box (i.e. if its scale
	 * == (1,1) and its angle == 0).
	 * 
	 * @return true if this box is only translated, false otherwise.
	 */
	public boolean isOnlyTranslation()
	{
		// 2880 is fixed-point 1, so this means scale (1, 1) with no rotation.
		return myAngle == 0 && myScale.X == 2880 && myScale.Y == 2880;
	}
}
