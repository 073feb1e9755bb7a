package LorlaTro.tools;

/**
 * Something the game loop advances once per logic step. Frozen objects are skipped by their owners.
 */
public interface IUpdatable
{
	/**
	 * Called once per logic step by the owner, unless the object is frozen.
	 */
	public void update(long elapsedTime);

	public boolean isFrozen();

	/**
	 * Only marks the object; skipping it is up to its owner.
	 */
	public void setFrozen(boolean frozen);
}
