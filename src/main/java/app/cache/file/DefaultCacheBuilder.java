/*
 * A subclass of CacheOperation.Builder with no members of its own, built by
 * CacheRequest.createBuilder.
 */
package app.cache.file;

import app.cache.core.CacheOperation;

public final class DefaultCacheBuilder extends CacheOperation.Builder {
}
