/*
 * Gives a cached file an age in milliseconds, measured from the timestamp in its metadata, or from
 * the file's last-modified time when readTimestamp returns -1.
 */
package app.cache.file;

import com.instabug.library.util.TimeUtils;

import app.analytics.util.FileMetadata;
import app.cache.core.CacheEntry;

import java.io.File;

public final class CachedFile extends CacheEntry {
    public CachedFile(File file) {
        super(file);
    }
    
       @Override
    public final long getAgeMillis() {
           long metadataAge = FileMetadata.readTimestamp(file);
           return (metadataAge == -1) ? TimeUtils.currentTimeMillis() - file.lastModified() :
                   TimeUtils.currentTimeMillis() - metadataAge;
       }
}
