package LorlaTro.tools.java;

import platforms.base.IPoolable;

public final class MutableLong implements IPoolable
{
    public long Value;

    /**
     * Assigns a new value to this instance.
     *
     * @param value The new value.
     */
    public MutableLong set(final long value)
    {
        this.Value = value;
        return this;
    }

    @Override
    public void resetToNew()
    {
        // There is nothing to reset.
    }
}
