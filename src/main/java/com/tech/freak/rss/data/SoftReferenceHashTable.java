/*
 * put replaces any earlier value for the key. get gives null both for an unknown key and for a
 * collected value.
 */
package com.tech.freak.rss.data;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

/**
 * A table whose values are held through SoftReference, so the garbage collector may take them
 * when memory runs low; get then gives null.
 */
public class SoftReferenceHashTable<K, V> {
    /**
     * Hashtable rejects null keys, so put and get throw on them. A null value is accepted because
     * it sits inside the SoftReference.
     */
    private final Hashtable<K, SoftReference<V>> mTable = new Hashtable<K, SoftReference<V>>();

    public void put(K key, V value) {
        mTable.put(key, new SoftReference<V>(value));
    }

    public V get(K key) {
        SoftReference<V> reference = mTable.get(key);
        return reference == null ? null : reference.get();
    }
}
