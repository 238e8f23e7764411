/*
 * Starts background downloads for an announcement's assets and records the result in the
 * announcement cache. Each asset of the first version that has a non-empty URL becomes an
 * AnnouncementAssetSource wrapped in a CreateSource. The sources are merged and subscribed on the
 * IO scheduler. Completion sets assetStatus to 1 both in memory and, through a posted IO task, in
 * the cache. An error writes status 2 to the cache only.
 */
package survey.announcements;

import com.instabug.library.model.AssetEntity;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.survey.announcements.cache.AnnouncementCacheManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;

import model.Announcement;
import model.Announcement2;
import model.AnnouncementAsset;
import observers.AbstractObserver;
import operators.CreateSource;
import reactive.Source;
import schedulers.SchedulerHolder;

public final class AnnouncementAssetDownloader {

    public static void downloadAssets(final Announcement s) {
        InstabugSDKLogger.d("IBG-Surveys", "downloading announcement assets for: " + s.id);
        // This stays null when there are no versions or the first version has no asset list, and
        // then the method returns without subscribing anything.
        ArrayList assetSubscribers = null;
        ArrayList<Announcement2> versions = s.versions;
        if (versions != null && !versions.isEmpty()) {
            // Only the first version's assets are fetched; an empty versions list is skipped.
            Announcement2 version = versions.get(0);
            if (version.assets != null) {
                assetSubscribers = new ArrayList<>(version.assets.size());
                for (int i = 0; i < version.assets.size(); i++) {
                    AnnouncementAsset announcementAsset = version.assets.get(i);
                    // Assets with a null or empty URL are skipped, so a version whose URLs are all
                    // blank still reaches the merge, with an empty list.
                    if (announcementAsset.url != null && !announcementAsset.url.equals("")) {
                        assetSubscribers.add(RxJavaPlugins.onAssembly(new CreateSource(new AnnouncementAssetSource(announcementAsset, version.announcementId))));
                    }
                }
            }
        }
        if (assetSubscribers == null) {
            return;
        }
        Source.merge(assetSubscribers)
                .subscribeOn(SchedulerHolder.io)
                .subscribe(new AbstractObserver() {

                    @Override
                    public final void onNext(Object objvar) {
                        AssetEntity asset = (AssetEntity) objvar;
                        InstabugSDKLogger.d("IBG-Surveys", "downloading announcement " + s.id + " asset started");
                    }

                    @Override
                    public final void onError(Throwable exc) {
                        // On failure only the cached status changes, and the in-memory assetStatus
                        // keeps whatever value it had before.
                        InstabugSDKLogger.e("IBG-Surveys", "downloading announcement " + s.id + " assets failed");
                        PoolProvider.postIOTask(new Runnable() {
                            @Override
                            public final void run() {
                                AnnouncementCacheManager.updateAssetStatus(s.id, 2);
                            }
                        });
                    }

                    @Override
                    public final void onComplete() {
                        InstabugSDKLogger.d("IBG-Surveys", "downloading announcement " + s.id + " assets completed");
                        // The in-memory status is set right away, while the matching cache write
                        // is queued as a separate IO task.
                        s.assetStatus = 1;
                        PoolProvider.postIOTask(new Runnable() {
                            @Override
                            public final void run() {
                                AnnouncementCacheManager.updateAssetStatus(s.id, 1);
                            }
                        });
                    }

                });
    }


}
