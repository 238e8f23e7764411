/*
 * Supplies the ViewModels for one ViewModel scope. hiltViewModelMap maps each ViewModel's fully
 * qualified class name to a ViewModelSwitchingProvider, whose get() builds that ViewModel from the
 * app component's cached bindings plus this scope's SavedStateHandle. The providers are not
 * wrapped in DoubleCheck, so each get() creates a new ViewModel, while the repositories, database
 * and APIs passed to it are the single instances held by AppComponentImpl. The constructor builds
 * no ViewModel; that happens only on request.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import auth.AuthRepository;
import app.campaign2.CampaignRepo;
import app.repo.chunk.ChunkRepo;
import app.feature.BooleanFlowProvider;
import app.repo.house.HouseRepo;
import com.patloew.colocation.CoLocation;
import login.LoginApi;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.repo.pixel.PixelRepository;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.task.TaskRepo;
import app.user.UserStore;
import app.repo.village.VillageDao;
import app.campaign.WaterSourceRepository;
import work.repository.WorkRepository;

import com.brirador.app.data.persistance.db.BriraDorDatabase;
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel;
import com.brirador.app.screen.daily_progress.DailyProgressViewModel;
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel;
import com.brirador.app.screen.houses.HousesViewModel;
import com.brirador.app.screen.login.view.LoginViewModel;
import com.brirador.app.screen.main.MainViewModel;
import com.brirador.app.screen.sample.SampleViewModel;
import com.brirador.app.screen.tasks.TasksViewModel;
import com.brirador.app.screen.villages_manager.view.VillageManagerViewModel;
import com.brirador.app.screen.water_sources.WaterSourceListViewModel;
import com.brirador.app.screen.work.EmptyWorkViewModel;
import com.brirador.app.screen.work.WorkViewModel;

import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ViewModelFactories extends HiltViewModelMap {
  /**
   * Null if the builder's savedStateHandle was never called; cases 0, 4, 7 and 10 pass it directly
   * to their ViewModels.
   */
  public final SavedStateHandle savedStateHandle;

  public ViewModelSwitchingProvider addWaterSourceProvider;

  public ViewModelSwitchingProvider dailyProgressProvider;

  public ViewModelSwitchingProvider editWaterSourceProvider;

  public ViewModelSwitchingProvider emptyWorkProvider;

  public ViewModelSwitchingProvider housesProvider;

  public ViewModelSwitchingProvider loginProvider;

  public ViewModelSwitchingProvider mainProvider;

  public ViewModelSwitchingProvider sampleProvider;

  public ViewModelSwitchingProvider tasksProvider;

  public ViewModelSwitchingProvider villageManagerProvider;

  public ViewModelSwitchingProvider waterSourceListProvider;

  public ViewModelSwitchingProvider workProvider;

  /**
   * Each provider's id, 0 to 11, must match the case in ViewModelSwitchingProvider.get that builds
   * the ViewModel its map key names.
   */
  public ViewModelFactories(AppComponentImpl appComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      SavedStateHandle savedStateHandleParam) {

    this.savedStateHandle = savedStateHandleParam;


    addWaterSourceProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        0);

    dailyProgressProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        1);

    editWaterSourceProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        2);

    emptyWorkProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        3);

    housesProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        4);

    loginProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        5);

    mainProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        6);

    sampleProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        7);

    tasksProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        8);

    villageManagerProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        9);

    waterSourceListProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        10);

    workProvider = new ViewModelSwitchingProvider(appComponent, ViewModelFactories.this, 
        11);

  }

  /**
   * Builds a new map on each call. Keys are exact class names, so renaming or moving a ViewModel
   * class without updating its key means it is no longer found here. For example, key_6 must equal
   * LoginViewModel's fully qualified name for loginProvider (id 5) to be used.
   */
  @Override
  public final Map<String, Provider<ViewModel>> hiltViewModelMap() {
    // Capacity hint matching the twelve entries added below.
    MapBuilder mapBuilder = MapBuilder.newMapBuilder(12);
    String key = "com.brirador.app.screen.add_water_source.AddWaterSourceViewModel";
    mapBuilder.put(key, ((Provider) (addWaterSourceProvider)));
    String key_2 = "com.brirador.app.screen.daily_progress.DailyProgressViewModel";
    mapBuilder.put(key_2, ((Provider) (dailyProgressProvider)));
    String key_3 = "com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel";
    mapBuilder.put(key_3, ((Provider) (editWaterSourceProvider)));
    String key_4 = "com.brirador.app.screen.work.EmptyWorkViewModel";
    mapBuilder.put(key_4, ((Provider) (emptyWorkProvider)));
    String key_5 = "com.brirador.app.screen.houses.HousesViewModel";
    mapBuilder.put(key_5, ((Provider) (housesProvider)));
    String key_6 = "com.brirador.app.screen.login.view.LoginViewModel";
    mapBuilder.put(key_6, ((Provider) (loginProvider)));
    String key_7 = "com.brirador.app.screen.main.MainViewModel";
    mapBuilder.put(key_7, ((Provider) (mainProvider)));
    String key_8 = "com.brirador.app.screen.sample.SampleViewModel";
    mapBuilder.put(key_8, ((Provider) (sampleProvider)));
    String key_9 = "com.brirador.app.screen.tasks.TasksViewModel";
    mapBuilder.put(key_9, ((Provider) (tasksProvider)));
    String key_10 = "com.brirador.app.screen.villages_manager.view.VillageManagerViewModel";
    mapBuilder.put(key_10, ((Provider) (villageManagerProvider)));
    String key_11 = "com.brirador.app.screen.water_sources.WaterSourceListViewModel";
    mapBuilder.put(key_11, ((Provider) (waterSourceListProvider)));
    String key_12 = "com.brirador.app.screen.work.WorkViewModel";
    mapBuilder.put(key_12, ((Provider) (workProvider)));
    Map result = mapBuilder.build();
    // Callers receive a read-only view, so they cannot add or remove entries.
    result = result.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(result);
    return result;
  }

  /**
   * Works like AppSwitchingProvider but for ViewModels: providerId selects the constructor in
   * get(). Dependencies come from appComponent's provider fields, and the handle comes from
   * viewModelComponent. No result is cached.
   */
  public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl appComponent;

    public final ViewModelFactories viewModelComponent;

    public final int providerId;


    public ViewModelSwitchingProvider(AppComponentImpl appComponentParam,
        ViewModelFactories viewModelComponentParam, int providerIdParam) {

      this.appComponent = appComponentParam;
      this.viewModelComponent = viewModelComponentParam;
      this.providerId = providerIdParam;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (providerId) {
        // Field names on appComponent do not follow their types: villageRepo holds the ChunkRepo,
        // waterSourceRepo the WorkRepository, and taskRepo the WaterSourceRepository. The local
        // variable types show which is which.
        case 0: 

          Application applicationInstance = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          BriraDorDatabase database = appComponent.database.get();
          ChunkRepo villagerepo = appComponent.villageRepo.get();
          WorkRepository workRepository = appComponent.waterSourceRepo.get();
          WaterSourceRepository waterSourceRepository = appComponent.taskRepo.get();
          SavedStateHandle savedStateHandleInstance = viewModelComponent.savedStateHandle;
          AddWaterSourceViewModel viewmodel = new AddWaterSourceViewModel(
              applicationInstance, database, villagerepo,
              workRepository, waterSourceRepository,
              savedStateHandleInstance
          );
          return (T) viewmodel;

        // Dependencies are fetched in constructor-argument order. The first
        // dailyProgressRepo.get() also builds workRepo's TaskRepoImpl, so the next line reuses
        // that instance rather than building another.
        case 1: 

          Application applicationInstance_2 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          UserStore preferenceRepo = appComponent.preferenceRepo.get();
          WaterSourceRepository waterSourceRepo = appComponent.taskRepo.get();
          // assignmentRepo holds the HouseRepo.
          HouseRepo houseRepo = appComponent.assignmentRepo.get();
          PixelRepository pixelRepository = appComponent.dailyProgressRepo.get();
          TaskRepo taskRepo = appComponent.workRepo.get();
          DailyProgressViewModel dailyProgressViewModelInstance = new DailyProgressViewModel(
              applicationInstance_2, preferenceRepo,
              waterSourceRepo, houseRepo,
              pixelRepository, taskRepo
          );
          return (T) dailyProgressViewModelInstance;

        case 2: 

          Application applicationInstance_3 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          UserStore preferenceRepo_2 = appComponent.preferenceRepo.get();
          WaterSourceRepository waterSourceRepo_2 = appComponent.taskRepo.get();
          WorkRepository workRepository_2 = appComponent.waterSourceRepo.get();
          EditWaterSourceViewModel editWaterSourceViewModelInstance = new EditWaterSourceViewModel(
              applicationInstance_3, preferenceRepo_2,
              waterSourceRepo_2, workRepository_2
          );
          return (T) editWaterSourceViewModelInstance;

        case 3: 

          Application applicationInstance_4 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          TaskRepo taskRepo_2 = appComponent.workRepo.get();
          // emptyWorkRepo holds the VillageDao, implemented by VillageRepoImpl.
          VillageDao villageDao = appComponent.emptyWorkRepo.get();
          EmptyWorkViewModel emptyworkviewmodel = new EmptyWorkViewModel(
              applicationInstance_4, taskRepo_2, villageDao
          );
          return (T) emptyworkviewmodel;

        case 4: 

          Application applicationInstance_5 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          HouseRepo houserepo = appComponent.assignmentRepo.get();
          TaskRepo taskRepo_3 = appComponent.workRepo.get();
          CoLocation networkMonitor = appComponent.networkMonitor.get();
          // appSettings is unscoped, so this runs recipe 8 again, and the cast is needed because
          // that provider is raw.
          FirebaseRemoteConfig appSettings = (FirebaseRemoteConfig) appComponent.appSettings.get();
          SavedStateHandle savedStateHandleInstance_2 = viewModelComponent.savedStateHandle;
          HousesViewModel housesViewModelInstance = new HousesViewModel(
              applicationInstance_5, houserepo,
              taskRepo_3, networkMonitor,
              appSettings, savedStateHandleInstance_2
          );
          return (T) housesViewModelInstance;

        case 5: 

          Application applicationInstance_6 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          AppComponentImpl appcomponent_2 = appComponent;
          UserStore preferenceRepo_3 = appcomponent_2.preferenceRepo.get();
          LoginApi loginapi = appcomponent_2.loginApi.get();
          // AuthRepository has no binding in the component, so each LoginViewModel gets a new one
          // built from the shared preferences and LoginApi.
          AuthRepository authRepository = new AuthRepository(
              preferenceRepo_3, loginapi);
          CampaignRepo campaignRepository = appComponent.campaignRepo.get();
          LoginViewModel loginViewModelInstance = new LoginViewModel(
              applicationInstance_6, authRepository,
              campaignRepository
          );
          return (T) loginViewModelInstance;

        case 6: 

          Application applicationInstance_7 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          // appRepo holds the BooleanFlowProvider built by RepoImpl.
          BooleanFlowProvider booleanFlowProvider = appComponent.appRepo.get();
          TaskRepo taskRepo_4 = appComponent.workRepo.get();
          CampaignRepo campaignRepo = appComponent.campaignRepo.get();
          VillageDao villageDao_2 = appComponent.emptyWorkRepo.get();
          UserStore userPreferences = appComponent.preferenceRepo.get();
          MainViewModel mainviewmodel = new MainViewModel(
              applicationInstance_7, booleanFlowProvider,
              taskRepo_4, campaignRepo,
              villageDao_2, userPreferences
          );
          return (T) mainviewmodel;

        case 7: 

          // This is the only ViewModel here built without the Application.
          CampaignRepo campaignRepository_2 = appComponent.campaignRepo.get();
          WaterSourceRepository waterSourceRepository_2 = appComponent.taskRepo.get();
          SavedStateHandle savedStateHandleInstance_3 = viewModelComponent.savedStateHandle;
          SampleViewModel sampleViewModelInstance = new SampleViewModel(
              campaignRepository_2, waterSourceRepository_2,
              savedStateHandleInstance_3
          );
          return (T) sampleViewModelInstance;

        case 8: 

          Application applicationInstance_8 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          BooleanFlowProvider booleanFlowProvider_2 = appComponent.appRepo.get();
          CampaignRepo campaignRepository_3 = appComponent.campaignRepo.get();
          TaskRepo taskRepository = appComponent.workRepo.get();
          WaterSourceRepository waterSourceRepository_3 = appComponent.taskRepo.get();
          UserStore userPreferences_2 = appComponent.preferenceRepo.get();
          // networkMonitor holds the shared CoLocation client.
          CoLocation locationClient = appComponent.networkMonitor.get();
          TasksViewModel tasksViewModelInstance = new TasksViewModel(
              applicationInstance_8, booleanFlowProvider_2,
              campaignRepository_3, taskRepository,
              waterSourceRepository_3, userPreferences_2,
              locationClient
          );
          return (T) tasksViewModelInstance;

        case 9: 

          Application applicationInstance_9 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          CampaignRepo campaignRepository_4 = appComponent.campaignRepo.get();
          VillageDao villageDao_3 = appComponent.emptyWorkRepo.get();
          ChunkRepo villageRepo = appComponent.villageRepo.get();
          WaterSourceRepository waterSourceRepo_3 = appComponent.taskRepo.get();
          UserStore preferenceRepo_4 = appComponent.preferenceRepo.get();
          VillageManagerViewModel villageManagerViewModelInstance = new VillageManagerViewModel(
              applicationInstance_9, campaignRepository_4,
              villageDao_3, villageRepo,
              waterSourceRepo_3, preferenceRepo_4
          );
          return (T) villageManagerViewModelInstance;

        case 10: 

          Application applicationInstance_10 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          WaterSourceRepository waterSourceRepo_4 = appComponent.taskRepo.get();
          TaskRepo taskRepo_5 = appComponent.workRepo.get();
          CampaignRepo campaignRepo_2 = appComponent.campaignRepo.get();
          CoLocation locationClient_2 = appComponent.networkMonitor.get();
          FirebaseRemoteConfig appSettings_2 = (FirebaseRemoteConfig) appComponent.appSettings.get();
          SavedStateHandle savedStateHandleInstance_4 = viewModelComponent.savedStateHandle;
          WaterSourceListViewModel waterSourceListViewModelInstance 
              = new WaterSourceListViewModel(
              applicationInstance_10,
              waterSourceRepo_4, taskRepo_5,
              campaignRepo_2, locationClient_2,
              appSettings_2, savedStateHandleInstance_4
          );
          return (T) waterSourceListViewModelInstance;

        case 11: 

          // WorkViewModel takes eleven arguments. Any of these app-scoped bindings not yet built
          // is created now, in the order of the calls below.
          Application applicationInstance_11 = ApplicationContextModule_ProvideApplicationFactory.provideApplication(
              appComponent.contextModule );
          CampaignRepo campaignRepo_3 = appComponent.campaignRepo.get();
          ChunkRepo chunkRepo = appComponent.villageRepo.get();
          VillageDao villageDao_4 = appComponent.emptyWorkRepo.get();
          TaskRepo taskRepo_6 = appComponent.workRepo.get();
          WaterSourceRepository waterSourceRepository_4 = appComponent.taskRepo.get();
          HouseRepo houseRepo_2 = appComponent.assignmentRepo.get();
          PixelRepository pixelRepo = appComponent.dailyProgressRepo.get();
          BooleanFlowProvider booleanflowprovider = appComponent.appRepo.get();
          UserStore userPrefs = appComponent.preferenceRepo.get();
          FirebaseRemoteConfig appSettings_3 = (FirebaseRemoteConfig) appComponent.appSettings.get();
          WorkViewModel workViewModelInstance = new WorkViewModel(
              applicationInstance_11, campaignRepo_3,
              chunkRepo, villageDao_4, taskRepo_6,
              waterSourceRepository_4, houseRepo_2,
              pixelRepo, booleanflowprovider,
              userPrefs, appSettings_3
          );
          return (T) workViewModelInstance;

        // An id outside 0 to 11 fails with an AssertionError carrying the id.
        default:
          throw new AssertionError(providerId);

      }
    }
  }
}
