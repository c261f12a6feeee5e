/*
 * Contract for a store that maps String keys to CacheEntry values.
 */
package com.fl.saas;

public interface KeyedStore {

    CacheEntry get(String key);

    void put(String key, CacheEntry value);

}
