/*
 * Single linked-list node holding one CacheKey-to-int entry for KeyIntMap buckets.
 */
package app.core;

public class MapNode {
    public CacheKey key;
    public int value;
    public MapNode next;

    public MapNode() {}
}
