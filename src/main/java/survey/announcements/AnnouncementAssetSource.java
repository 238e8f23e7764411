/*
 * Emits the downloaded or cached icon of one announcement asset and stores its local file path
 * against the announcement. On subscribe it builds an empty image entity for the icon URL and
 * passes it to AssetsCacheManager. On success a background task inserts the asset row, then emits
 * the entity and completes. On failure the error is passed on unless the emitter is already
 * disposed, in which case it is only logged.
 */
package survey.announcements;

import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.storage.cache.AssetsCacheManager;
import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.survey.announcements.cache.AnnouncementCacheManager;

import com.instabug.survey.announcements.models.NewFeature;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AnnouncementAssetSource implements ObservableOnSubscribe<AssetEntity> {

    public final NewFeature asset;
    public final long announcementId;

    @Override
    public final void subscribe(final ObservableEmitter<AssetEntity> emitter) {
        if (Instabug.getApplicationContext() == null) {
            // Without an application context nothing is emitted, so the stream neither completes
            // nor fails.
            return;
        }
        // A null icon URL likewise leaves the emitter untouched.
        if (asset.getIconUrl() != null) {
            AssetEntity assetEntity = AssetsCacheManager.createEmptyEntity(Instabug.getApplicationContext(), asset.getIconUrl(), AssetEntity.AssetType.IMAGE);
            AssetsCacheManager.getAssetEntity(assetEntity, new AssetsCacheManager.OnDownloadFinished() {
                @Override
                public final void onSuccess(AssetEntity asset) {
                    final AssetEntity assetEntity = asset;
                    InstabugCore.doOnBackground(new Runnable() {
                        @Override
                        public final void run() {
                            // The row is inserted before onNext, so the cache entry exists by the
                            // time downstream observers receive the entity.
                            AnnouncementCacheManager.insertAnnouncementAsset(AnnouncementAssetSource.this.announcementId, AnnouncementAssetSource.this.asset.getId(), assetEntity.getFile().getPath());
                            emitter.onNext(assetEntity);
                            emitter.onComplete();
                        }
                    });
                }

                @Override
                public final void onFailed(Throwable throwable) {
                    Throwable th = throwable;
                    // Calling onError on a disposed emitter is avoided, and the error is logged
                    // instead.
                    if (!emitter.isDisposed()) {
                        emitter.onError(th);
                    } else {
                        InstabugSDKLogger.e("IBG-Surveys", "Assets Request got error: " + th);
                    }
                }
            });
        }
    }


    public AnnouncementAssetSource(NewFeature asset, long announcementId) {
        this.asset = asset;
        this.announcementId = announcementId;
    }

}
