package LorlaTro.tools;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A hashtable keyed on int values. put returns the value it replaced, so callers can recycle it.
 * keys() hands out a snapshot, so the table may be changed while the keys are walked.
 */
public final class IntHashtable
{
	private final HashMap<Integer, Object> myTable;

	public IntHashtable()
	{
		this( 16 );
	}

	public IntHashtable(int initialCapacity)
	{
		// The capacity is kept at 1 or more, since HashMap rejects a negative one.
		myTable = new HashMap<Integer, Object>( Math.max( initialCapacity, 1 ) );
	}

	/**
	 * loadFactorPercent is the fill level in percent at which the table grows; growth is left to
	 * the map, so the increment is only a hint.
	 */
	public IntHashtable(int initialCapacity, int loadFactorPercent, int increment)
	{
		// Example: 75 gives a load factor of 0.75. Zero or less makes HashMap throw
		// IllegalArgumentException.
		myTable = new HashMap<Integer, Object>( Math.max( initialCapacity, 1 ), loadFactorPercent / 100f );
	}

	/**
	 * Null values are taken, so get returns null both for a missing key and for a stored null.
	 */
	public Object put(int key, Object value)
	{
		return myTable.put( key, value );
	}

	public Object get(int key)
	{
		return myTable.get( key );
	}

	public boolean containsKey(int key)
	{
		return myTable.containsKey( key );
	}

	public Object remove(int key)
	{
		return myTable.remove( key );
	}

	public void clear()
	{
		myTable.clear();
	}

	public int size()
	{
		return myTable.size();
	}

	/**
	 * Unlike keys(), this walks the live map: changing the table during the walk makes the
	 * iterator throw ConcurrentModificationException.
	 */
	public Enumeration elements()
	{
		final Iterator<Object> it = myTable.values().iterator();
		return new Enumeration() {
			public boolean hasMoreElements()
			{
				return it.hasNext();
			}

			public Object nextElement()
			{
				return it.next();
			}
		};
	}

	public IntHashtableEnumerator keys()
	{
		final int[] keys = new int[myTable.size()];
		int i = 0;
		for( Integer k : myTable.keySet() )
		{
			keys[i++] = k.intValue();
		}
		return new IntHashtableEnumerator( keys );
	}

	public static class IntHashtableEnumerator implements Enumeration
	{
		private final int[] myKeys;
		private int myIndex;

		IntHashtableEnumerator(int[] keys)
		{
			myKeys = keys;
		}

		public boolean hasMoreElements()
		{
			return myIndex < myKeys.length;
		}

		public Object nextElement()
		{
			return Integer.valueOf( nextElementInt() );
		}

		/**
		 * Avoids boxing the key; throws once the snapshot is used up.
		 */
		public int nextElementInt()
		{
			if( myIndex >= myKeys.length )
				throw new java.util.NoSuchElementException();
			return myKeys[myIndex++];
		}
	}
}
