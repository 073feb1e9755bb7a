/*
 * Keeps a stack of reusable IPoolable objects: get pops a cached one or builds one with newObject,
 * and recycle resets each object, caching it only while under the size limit.
 */
package LorlaTro.tools.java;

import java.util.Stack;

import platforms.base.IPoolable;

public abstract class AbstractObjectPool
{
	private final Stack	cache;
	private final int	maxPoolSize;

	public AbstractObjectPool()
	{
		this(100);
	}

	public AbstractObjectPool(final int maxPoolSize)
	{
		this.cache = new Stack();
		this.maxPoolSize = maxPoolSize;

		// Prefills a quarter of the limit, 25 for the default 100; newObject runs inside this
		// constructor, before subclass fields are set.
		for (int i = 0; i < maxPoolSize/4; ++i)
		{
			this.cache.push(this.newObject());
		}
	}

	public IPoolable get()
	{
		return this.cache.size() > 0 ? (IPoolable) this.cache.pop() : this.newObject();
	}

	public void recycle(final IPoolable object)
	{
		if (object != null)
		{
			if (this.cache.size() < this.maxPoolSize)
			{
				this.cache.push(object);
			}
			object.resetToNew();
		}
	}

	protected abstract IPoolable newObject();
}
