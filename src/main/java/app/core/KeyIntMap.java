/*
 * Maps a CacheKey to an int using 17 fixed buckets of chained nodes, with no resizing. put adds
 * each entry at the head of its chain and never removes older ones. get scans the whole chain and
 * keeps the last match, which is the oldest entry, and returns -1 when nothing matches.
 */
package app.core;

public class KeyIntMap {
    public MapNode[] buckets = new MapNode[17];

    public int get(CacheKey cacheKey) {
        int result = -1;
        // Masking the sign bit keeps the index in 0..16 even for negative hash codes.
        int index = (cacheKey.hashCode() & 0x7FFFFFFF) % 17;
        MapNode item = buckets[index];
        while (item != null) {
            if (item.key.equals(cacheKey)) {
                result = item.value;
            }
            item = item.next;
        }
        return result;
    }

    // Values above 16383 are not stored.
    public void put(int state, CacheKey cacheKey) {
        if (state > 16383) {
            return;
        }
        int index = (cacheKey.hashCode() & 0x7FFFFFFF) % 17;
        MapNode next = new MapNode();
        next.key = cacheKey;
        next.value = state;
        next.next = buckets[index];
        buckets[index] = next;
    }
}
