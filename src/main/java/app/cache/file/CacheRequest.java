/*
 * Pairs a cache key with a configuration: getConfig returns the stored configuration, and each
 * createBuilder call wraps a new DefaultCacheBuilder in a KeyedCacheOperation bound to that key.
 */
package app.cache.file;

import app.cache.config.CacheConfig;
import app.cache.core.CacheOperation;
import app.cache.core.KeyedCacheOperation;

public final class CacheRequest extends BaseCacheRequest {
    public final String cacheKey;
    public final CacheConfig config;

    @Override
    public final CacheOperation createBuilder() {
        return new KeyedCacheOperation(new DefaultCacheBuilder(), cacheKey);
    }

    @Override
    public final CacheConfig getConfig() {
        return config;
    }

    public CacheRequest(String cacheKey, CacheConfig config) {
        this.cacheKey = cacheKey;
        this.config = config;
    }
}
