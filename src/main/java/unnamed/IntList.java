/*
 * Growable int array: add appends and grows storage one slot at a time, and removeAt shifts later
 * values left; every method but the constructor locks on the instance.
 */
package unnamed;

public final class IntList
{
	private int capacity = 1;
	private int[] elements;
	private int size = 0;

	public IntList()
	{
		this.elements = new int[this.capacity];
	}

	/**
	 * Copies the first size values into a new array of the given length; a length below size is
	 * ignored.
	 */
	private synchronized void ensureCapacity(int capacity)
	{
		if (capacity < this.size)
		{
			return;
		}
		if (this.size > 0)
		{
			int[] objs = this.elements;
			this.elements = new int[capacity];
			System.arraycopy(objs, 0, this.elements, 0, this.size);
		}
		else
		{
			this.elements = new int[capacity];
		}
		this.capacity = capacity;
	}

	public final synchronized boolean add(int obj)
	{
		try
		{
			if (this.size >= this.capacity)
			{
				// Grows by exactly one, so from capacity 1 the second add makes it 2 and the third
				// makes 3, each with a full copy.
				ensureCapacity(this.capacity + 1);
			}
			this.elements[this.size] = obj;
			this.size++;
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public final synchronized void removeAt(int index)
	{
		if (index >= 0 && index < this.size)
		{
			System.arraycopy(this.elements, index + 1, this.elements, index,
					this.size - index - 1);
			this.size--;
		}
	}

	public final synchronized void clear()
	{
		// Old values stay in the array and are overwritten by later adds.
		this.size = 0;
	}

}
