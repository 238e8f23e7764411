/*
 * Fills the fields of SyncService and SurveyService, mostly from the app component's providers.
 * villageDownloader builds a new VillageDownloaderImpl from the application context, several
 * repositories and a new MapDownloader; SyncService is its one caller here. Nothing is cached on
 * this component, so each inject call reads the providers again.
 */
package app.di;

import android.app.Service;
import android.content.Context;

import app.maps.download.MapDownloader;
import app.maps.download.VillageDownloaderImpl;
import app.gpsalert.LocationModeReceiver;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.sync.SyncServiceInjector;

import androidx.work.WorkManager;

import com.brirador.app.service.SyncService;
import com.brirador.app.service.survey.SurveyService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import survey.SurveyServiceInjector;

/**
 * Per-service component. Its fields come from the app component's scoped providers; the field
 * names there don't match their types (see AppComponentImpl).
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent,
    SyncServiceInjector, SurveyServiceInjector {
  public final AppComponentImpl appComponent;

  public final Service service;

  public ServiceComponentImpl(AppComponentImpl appComponentParam, Service serviceParam) {
    this.appComponent = appComponentParam;
    this.service = serviceParam;
  }

  @Override
  public final void inject(SyncService syncService) {
    // Keep each field paired with the provider it is assigned from here. The assignments are
    // checked only by type, so a provider's name is no guide to which field it feeds.
    syncService.workRepo = appComponent.waterSourceRepo.get();
    syncService.pixelRepo = appComponent.dailyProgressRepo.get();
    syncService.taskRepo = appComponent.workRepo.get();
    syncService.uploadApi = appComponent.uploadApi.get();
    syncService.villageRepo = appComponent.emptyWorkRepo.get();
    syncService.houseRepo = appComponent.assignmentRepo.get();
    syncService.campaignRepo = appComponent.campaignRepo.get();
    syncService.prefs = appComponent.preferenceRepo.get();
    // Calls villageDownloader, which builds a new downloader for each injected SyncService rather
    // than sharing one.
    syncService.villageDownloader = villageDownloader();
    syncService.waterSourceRepo = appComponent.taskRepo.get();
    syncService.mapRepo = appComponent.villageRepo.get();
    syncService.photoDownloader = appComponent.houseRepo.get();
    syncService.database = appComponent.database.get();
  }

  @Override
  public final void inject(SurveyService surveyService) {
    surveyService.taskRepo = appComponent.workRepo.get();
    surveyService.coLocation = appComponent.networkMonitor.get();
    // WorkManager.getInstance is given the application context from the context module rather than
    // the service itself.
    surveyService.workManager =
        WorkManager.getInstance(
            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule));
    surveyService.campaignRepo = appComponent.campaignRepo.get();
    surveyService.chunkRepo = appComponent.villageRepo.get();
    surveyService.pixelRepo = appComponent.dailyProgressRepo.get();
    // Creates a new LocationModeReceiver for each injected service; this method only assigns it
    // and does not register it.
    surveyService.locationBroadcastReceiver = new LocationModeReceiver();
  }

  public final VillageDownloaderImpl villageDownloader() {
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.contextModule);
    // The cast narrows emptyWorkRepo's value to VillageRepo and throws ClassCastException if that
    // value is of another type. The MapDownloader gets the same application context as the
    // downloader.
    return new VillageDownloaderImpl(context, appComponent.preferenceRepo.get(),
        (app.repo.village.VillageRepo) appComponent.emptyWorkRepo.get(), appComponent.assignmentRepo.get(),
        appComponent.taskRepo.get(), appComponent.dailyProgressRepo.get(),
        new MapDownloader(context));
  }
}
