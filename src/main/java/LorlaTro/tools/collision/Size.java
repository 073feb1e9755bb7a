package LorlaTro.tools.collision;

/**
 * A class which describes a 2D size. This type is mutable and not thread-safe.
 * 
 */
public class Size
{
	// ------------------------------------------------------------------------------------------
	// Instance Constructors
	// ------------------------------------------------------------------------------------------

	/**
	 * Creates a new size with the specified dimensions.
	 * 
	 * @param w The size width.
	 * @param h The size height.
	 */
	public Size(int w, int h)
	{
		// No validation is done: negative or zero dimensions are stored as given.
		Width = w;
		Height = h;
	}

	// ------------------------------------------------------------------------------------------
	// Instance Fields
	// ------------------------------------------------------------------------------------------

	/** The size's width. */
	public int	Width;

	/** The size's height. */
	public int	Height;

	// ------------------------------------------------------------------------------------------
	// Instance Methods
	// ------------------------------------------------------------------------------------------

	/**
	 * Assigns the given values to this size instance.
	 * 
	 * @param w The new width.
	 * @param h The new height.
	 * @return This size instance, so that calls can be chained.
	 */
	public Size assign(int w, int h)
	{
		// Returns this so calls can be chained.
		Width = w;
		Height = h;
		return this;
	}
}
