/*
 * Keeps keys and values in parallel lists at matching indices, found through the list's indexOf.
 * put adds only keys that are not already present and reports whether it did, and get returns null
 * for unknown keys. Each new entry also appends an increasing sequence number to order. clear
 * empties the three lists but does not reset nextIndex.
 */
package unnamed;

public final class OrderedMap {
    public ObjectList keys = new ObjectList();
    public IntList order;
    public ObjectList values = new ObjectList();
    public int nextIndex;

    public OrderedMap() {
        order = new IntList();
    }

    public final synchronized int size() {
        return keys.size();
    }

    private synchronized int indexOf(Object key) {
        return this.keys.indexOf(key);
    }

    public final synchronized boolean put(Object key, Object value) {
        if (indexOf(key) < 0) {
            this.keys.add(key);
            this.values.add(value);
            this.order.add(this.nextIndex++);
            return true;
        }
        return false;
    }

    public final synchronized Object get(Object key) {
        int index;
        if ((index = indexOf(key)) < 0) {
            return null;
        }
        return values.get(index);
    }

    public final Object valueAt(int index) {
        return values.get(index);
    }

    public final synchronized void clear() {
        keys.clear();
        values.clear();
        order.clear();
    }
}
