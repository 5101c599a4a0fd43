/*
 * Growable Object array used as a list: add appends and grows storage by one slot, get returns
 * null outside 0 to size-1, and removeAt shifts later entries left. Mutating methods lock on the
 * instance.
 */
package unnamed;

public final class ObjectList
{
	private int capacity = 1;
	private Object[] elements;
	private int size = 0;

	public ObjectList()
	{
		this.elements = new Object[this.capacity];
	}

	private synchronized void ensureCapacity(int capacity)
	{
		if (capacity < this.size)
		{
			return;
		}
		if (this.size > 0)
		{
			Object[] objs = this.elements;
			this.elements = new Object[capacity];
			System.arraycopy(objs, 0, this.elements, 0, this.size);
		}
		else
		{
			this.elements = new Object[capacity];
		}
		this.capacity = capacity;
	}

	public final synchronized boolean add(Object obj)
	{
		try
		{
			if (this.size >= this.capacity)
			{
				// One slot more per overflow, so n adds to a new list copy the array n-1 times.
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

	public final synchronized Object get(int index)
	{
		if (index >= 0 && index < this.size)
		{
			return this.elements[index];
		}
		return null;
	}

	public final synchronized int indexOf(Object obj)
	{
		for (int i = 0; i < this.size; i++)
		{
			// equals is called on the stored element, so a null stored before the match throws
			// NullPointerException.
			if (this.elements[i].equals(obj))
			{
				return i;
			}
		}
		return -1;
	}

	public final synchronized void removeAt(int index)
	{
		if (index >= 0 && index < this.size)
		{
			System.arraycopy(this.elements, index + 1, this.elements, index,
					this.size - index - 1);
			this.size--;
			// Nulls the vacated last slot so the list holds no stale reference.
			this.elements[this.size] = null;
		}
	}

	public final synchronized void clear()
	{
		// Reference slots are nulled; the array keeps its capacity.
		for (int i = 0; i < this.size; i++)
		{
			this.elements[i] = null;
		}
		this.size = 0;
	}

	public final int size()
	{
		return this.size;
	}

	public final boolean isEmpty()
	{
		if (this.size == 0)
		{
			return true;
		}
		return false;
	}

}
