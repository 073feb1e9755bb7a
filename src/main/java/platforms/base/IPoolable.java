package platforms.base;

public interface IPoolable
{
	/**
	 * Reset the poolable object to its initial 'as-new' state.
	 */
  	public void resetToNew();
}
