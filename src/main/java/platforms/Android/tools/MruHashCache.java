package platforms.Android.tools;

import LorlaTro.tools.Defines;
import LorlaTro.tools.IntHashtable;

import java.util.Comparator;
import java.util.Enumeration;
import java.util.PriorityQueue;

/**
 * Simple cache based on Hashtable. The least recently used objects will be purged first.
 * What you input in the myPurgeStrategy determines how purging will be done.
 */
public class MruHashCache<V>
{
    private IntHashtable myHashMap;
    private Comparator<PurgeableItem> myComparator;
    private PurgeStrategy<V> myPurgeStrategy;

    public MruHashCache(PurgeStrategy<V> strategy)
    {
        myHashMap = new IntHashtable();
		myComparator = new Comparator<PurgeableItem>(){
			@Override
			public int compare(PurgeableItem x, PurgeableItem y)
			{
				return x . compareTo(y);
			}
		};
        assert strategy != null;
        myPurgeStrategy = strategy;
    }

    public V get(int key)
    {
        // Touching on a hit moves the entry later in purge order; a miss and a stored null value
        // both return null.
        PurgeableItem<V> item = (PurgeableItem<V>)myHashMap.get(key);
        V value;
        if (item != null)
        {
            item.touch();
            value = item.Item;
        }
        else
        {
            value=null;
        }

        return value;
    }

    public V put(int key, V value)
    {
        // Replacing an existing key resets its access time, because a new wrapper is stored; onAdd
        // still fires, but onRemove is not called for the replaced value.
        PurgeableItem<V> result = (PurgeableItem<V>)myHashMap.put(key, new PurgeableItem<V>(key, value));
		myPurgeStrategy.onAdd(key, value);
        // Purging runs inside put, so the entry just added is also a purge candidate if canPurge
        // allows it.
        if(myPurgeStrategy.thersholdReached())
            purge();
        return (result != null ? result.Item : null);
    }

    public void purge()
    {
        // The threshold is checked again here because purge() is public and may be called when
        // nothing needs freeing.
        if (myHashMap.size() == 0 || !myPurgeStrategy.thersholdReached())
            return;
        PriorityQueue<PurgeableItem<V>> pq = new PriorityQueue<PurgeableItem<V>>(myHashMap.size(), myComparator);
        Enumeration<PurgeableItem<V>> elms = myHashMap.elements();
        while (elms.hasMoreElements())
        {
            PurgeableItem<V>item = elms . nextElement();
            // Only entries the strategy allows are queued, so purging can stop with the threshold
            // still reached if too few are purgeable.
            if (myPurgeStrategy.canPurge(item.Key, item.Item))
                pq.add(item);
        }
        // The threshold is rechecked after each removal, so onRemove must update whatever
        // thersholdReached() reads or every candidate gets purged.
        while (myPurgeStrategy.thersholdReached() && !pq.isEmpty())
        {
            PurgeableItem<V> item = pq . poll();
            myPurgeStrategy.onRemove(item.Key, item.Item);
            myHashMap.remove(item.Key);
        }
    }
	
	public void clear() {
		// onClear fires before the per-entry onRemove calls, so a strategy sees the clear first
		// and then each removal.
		myPurgeStrategy.onClear();
		Enumeration<PurgeableItem<V>> elms = myHashMap.elements();
		while (elms.hasMoreElements()) {
			PurgeableItem<V>item = elms . nextElement();
			myPurgeStrategy.onRemove(item.Key, item.Item);
		}
		myHashMap.clear();
	}

    public interface PurgeStrategy<V>
    {
        /**
         * Decides if the values passed can be purged from the cache in a call to MruHashCache.purge().
         * Values for which the method returns true will be purged starting from the least recently used.
         * @param key The key for the value to be purged.
         * @param value    The value of to be purged.
         * @return True if the value can be purged, false if it should not be purged.
         */
        public boolean canPurge(int key, V value);

        /**
         * Decides if we are done purging. After each value purged,
         * <code>thersholdReached</code> will be called to check if we've had enough purging.
         * @return True if more values should be purged or false if we are done purging.
         */
        public boolean thersholdReached();

        public void onAdd(int key, V value);

        public void onRemove(int key, V value);
		
		public void onClear();
    }

    /**
     * Ordered by last access time so the priority queue yields the oldest entry first.
     */
    private static class PurgeableItem<V> implements Comparable<PurgeableItem<V>>
    {
        public long LastAccessTime;
        public int Key;
        //not final
        public V Item;

        public PurgeableItem(int key, V item)
        {
            Key = key;
            Item = item;
            touch();
        }

        public void touch()
        {
            LastAccessTime = System.currentTimeMillis();
        }

        public int hashCode()
        {
            // Item may be null, since put accepts null values, and then this throws.
            return Item.hashCode();
        }

        public boolean equals(Object obj)
        {
            boolean equals = false;
            if (obj instanceof PurgeableItem)
            {
                PurgeableItem<?> pitem = (PurgeableItem<?>) obj;
                if (Key == pitem.Key)
                    equals = Defines.isNullOrEquals(Item, pitem.Item);
            }
            return equals;
        }

        public int compareTo(PurgeableItem<V> other)
        {
            // The difference of two millisecond times is narrowed to int; gaps above about 24.8
            // days overflow and flip the order.
            return (int) (LastAccessTime - other.LastAccessTime);
        }
    }
}
