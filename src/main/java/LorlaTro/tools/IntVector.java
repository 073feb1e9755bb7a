package LorlaTro.tools;

/**
 * This class mimics the Vector class,
 * but in a simple fashion.
 * 
 * The functions used here are not synchronized etc
 * so there might be some problems with this
 * implementation when running in multithreaded
 * enviroment.
 * 
 */
public final class IntVector
{
	/**
	 * Removed slots hold -1, so -1 cannot be stored as a real value.
	 */
	public int [] Array;
	/**
	 * Size is the high-water mark of used slots, holes included. ItemCount counts only live items.
	 */
	public int Size;
	public int ItemCount; // How many items we actually have in this one
	private int myCapacity;

	public IntVector()
	{
		this(512);
	}
	
	public IntVector (IntVector copyValue)
	{
		Size = copyValue.Size;
		ItemCount = copyValue.ItemCount;
		myCapacity = copyValue.myCapacity;
		
		Array = new int[copyValue.Array.length];
		System.arraycopy(copyValue.Array, 0, Array, 0, copyValue.Array.length);
	}
	
	public IntVector(int capacity)
	{
		Array = new int[capacity];
		Size = 0;
		ItemCount = 0;
		
		myCapacity = capacity;
	}
	
	
	@Override
	public final IntVector clone()
	{
		IntVector returnValue = new IntVector(this);
		return returnValue;
	}

	// Check to see if this vector contains an element
	public final boolean contains(int elem)
	{
		for(int i = 0; i < Size; i++)
		{
			if(Array[i] == elem)
				return true;
		}
		return false;
	}

	public final int addElement(int newElem)
	{
		int DefaultArraySize = Array.length;
		if(Size >= DefaultArraySize)
		{
			// Grow by at least one so tiny arrays can expand
			int [] newArray = new int[DefaultArraySize*3/2 + 1];
			System.arraycopy(Array, 0, newArray, 0, DefaultArraySize);
			Array = newArray;
		}
		Array[Size] = newElem;
		ItemCount++;
		
		return ++Size;
	}
	
	public final int addElements(int [] elems)
	{
		int sizeOfElems = elems.length;
		// Grows when the new items would fill the array or exceed its length.
		if(Size + elems.length >= Array.length)
		{
			// We need to expand the array
			int [] newArray = new int[Array.length*3/2 + sizeOfElems + Size];
			System.arraycopy(Array, 0, newArray, 0, Array.length);
			Array = newArray;
		}
		
		System.arraycopy(elems, 0, Array, Size, elems.length);
		ItemCount += elems.length;
		
		return (Size += elems.length);
	}
	
	public final int elementAt(int index)
	{
		return Array[index];
	}
	
	public final void removeElement(int elem)
	{
		for(int i = 0; i < Size; i++)
		{
			if(Array[i] == elem)
			{
				ItemCount--;
				Array[i] = -1;
				// Trims trailing holes left by earlier removals, so Size only shrinks from the
				// end.
				while(Size > 0 && i == Size-1 && Array[i] == -1)
				{
					Size--;
					i--;
				}
				return;
			}
		}
	}
	
	public final void removeElementAt(int index)
	{
		Array[index] = -1;
		ItemCount--;
		
		// Same trailing trim as removeElement; index must be below Size or the counts drift.
		while(Size > 0 && index == Size-1 && Array[index] == -1)
		{
			Size--;
			index--;
		}
	}
	
	public final void removeAllElements()
	{
		Size = 0;
		ItemCount = 0;
		
		// Shrink the array back to its default size
		if(Array.length > myCapacity)
		{
			Array = new int[myCapacity];
		}
	}
	
	public final void compactArray()
	{
		// Runs when the array is over 90 percent used or fewer than half of the slots hold live
		// items.
		if(Size > Array.length*9/10 || ItemCount < Size/2)
		{
			// Compact in place, moving each element only once
			int offset = 0;
			// Shifts each live item left past the holes seen so far; the order is kept.
			for (int index = 0; index < Size; index++)
			{
				if (Array[index] == -1)

				{
					offset++;
				}
				else if (offset != 0)
				{
					Array[index - offset] = Array[index];
					Array[index] = -1;
				}
			}
			Size = Size - offset;
		}
	}
	
	public final void shrinkCapacity()
	{
		int arrayLenght = Array.length;
		// Only shrinks when Size is above the initial capacity and below half the current length.
		if(Size > myCapacity && Size < Array.length/2)
		{
			int [] newArray = new int[Size*3/2];
			System.arraycopy(Array, 0, newArray, 0, Size);
			Array = newArray;
		}
	}
}
