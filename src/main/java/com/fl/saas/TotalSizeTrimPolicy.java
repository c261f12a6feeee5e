/*
 * Trim policy that keeps the cache while its total size stays at or below a positive maximum,
 * ignoring file count and directory.
 */
package com.fl.saas;

import java.io.File;

public class TotalSizeTrimPolicy extends CacheTrimPolicy {

    private final long maxSize;

    public TotalSizeTrimPolicy(long maxSize) {
        if (maxSize <= 0) throw new IllegalArgumentException("Max size must be positive number!");
        this.maxSize = maxSize;
    }

    @Override
    public boolean isWithinLimit(File cacheDir, long currentCacheSize, int cacheFileCount) {
        return currentCacheSize <= maxSize;
    }
}
