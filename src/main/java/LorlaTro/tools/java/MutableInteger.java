/*
 * Poolable holder of a mutable int; setValue chains, and resetToNew keeps the value.
 */
package LorlaTro.tools.java;

import platforms.base.IPoolable;

public class MutableInteger implements IPoolable
{
	public int	Value;

	public MutableInteger setValue(final int value)
	{
		this.Value = value;
		return this;
	}

	@Override
	public void resetToNew()
	{
		return;
	}
}
