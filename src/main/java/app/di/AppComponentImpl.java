/*
 * Builds and holds the app-wide object graph: shared preferences, Crashlytics, one OkHttp client,
 * one Retrofit instance and the API interfaces it creates, a Room database, and the repositories
 * built on them. The constructor only wires providers and creates nothing. Objects are built when
 * a provider's get() runs: AppSwitchingProvider picks a recipe by its integer id and pulls that
 * recipe's dependencies through the component's other provider fields. Most fields wrap their
 * recipe in DoubleCheck, so the first get() builds the object and each later get() returns that
 * same instance to every caller, including the child components built from this one.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import task.assignment.AssignmentApi;
import app.campaign2.CampaignRepo;
import app.campaign2.CampaignRepoImpl;
import app.api.CampaignApi;
import app.repo.chunk.ChunkRepo;
import app.repo.chunk.ChunkRepoImpl;
import config.TimeoutConstants;
import app.feature.BooleanFlowProvider;
import app.repo.house.HouseRepo;
import app.repo.house.HouseRepoImpl;
import village.house.HouseApi;
import app.gzip.ConnectivityInterceptor;
import app.gzip.GzipInterceptor;
import com.patloew.colocation.CoLocation;
import login.LoginApi;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import app.net.FilteredDns;
import network.HiltModule;
import app.repo.pixel.PixelRepoImpl;
import app.repo.pixel.PixelRepository;
import app.api.WaterSourceApi;
import app.support.ImageUploader;
import app.support.UriResolver;
import app.task.TaskRepo;
import app.task.TaskRepoImpl;
import app.upload.ActivityUploadApi;
import app.user.UserPreferences;
import app.user.UserStore;
import app.repo.village.VillageDao;
import app.repo.village.VillageRepoImpl;
import app.village2.VillageApi;
import app.campaign.WaterSourceRepoImpl;
import app.campaign.WaterSourceRepository;
import work.repository.WorkRepository;
import work.repository.WorkRepositoryImpl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.brirador.app.R;
import com.brirador.app.data.RepoImpl;
import com.brirador.app.data.persistance.db.BriraDorDatabase;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import app.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The provider fields are public because AppSwitchingProvider and ViewModelFactories' providers
 * read them directly, so renaming or retyping one means updating those switch cases too.
 */
public final class AppComponentImpl extends FocusTask {
  /**
   * Recipes 4, 5, 6, 13, 14, 17, 20, 22 and 24 only check that this module is non-null, so a null
   * module makes the first get() of any of them throw NullPointerException.
   */
  public final HiltModule hiltModule;

  /**
   * Supplies the application Context to the recipes that need one, and the Application to
   * ViewModelFactories.
   */
  public final ApplicationContextModule contextModule;

  /**
   * Self-reference passed to the child component builders so they can reach the cached bindings.
   */
  public final AppComponentImpl component = this;

  public Provider<SharedPreferences> sharedPreferences;

  /**
   * Holds the FirebaseCrashlytics instance from recipe 3; recipe 1 passes it to UserPreferences.
   */
  public Provider<FirebaseCrashlytics> cacheStore;

  /**
   * Raw recipe 1, kept beside its cached wrapper; calling get() on it directly builds a new
   * UserPreferences each time instead of returning the shared one.
   */
  public AppSwitchingProvider preferenceRepoImplProvider;

  /**
   * The cached UserStore that most repositories and ViewModels share.
   */
  public Provider<UserStore> preferenceRepo;

  public Provider<OkHttpClient> okHttpClient;

  /**
   * Built by recipe 5 on top of okHttpClient, so every API interface shares one client, one base
   * URL and one converter.
   */
  public Provider<Retrofit> retrofit;

  public Provider<CampaignApi> campaignApi;

  /**
   * Recipe 7's single Room database instance; every repository recipe reads through it.
   */
  public Provider<BriraDorDatabase> database;

  public AppSwitchingProvider campaignRepoImplProvider;

  public Provider<CampaignRepo> campaignRepo;

  /**
   * Raw-typed, so callers cast its result to FirebaseRemoteConfig.
   */
  public AppSwitchingProvider appSettings;

  /**
   * Holds the CoLocation client from recipe 9.
   */
  public Provider<CoLocation> networkMonitor;

  public AppSwitchingProvider villageRepoImplProvider;

  /**
   * Holds a ChunkRepo (recipe 10).
   */
  public Provider<ChunkRepo> villageRepo;

  public AppSwitchingProvider workRepositoryImplProvider;

  /**
   * Holds a WorkRepository (recipe 11), not a water-source repository.
   */
  public Provider<WorkRepository> waterSourceRepo;

  public Provider<VillageApi> villageApi;

  public Provider<WaterSourceApi> waterSourceApi;

  public AppSwitchingProvider waterSourceRepoImplProvider;

  /**
   * Holds the WaterSourceRepository built by recipe 12.
   */
  public Provider<WaterSourceRepository> taskRepo;

  public Provider<HouseApi> houseApi;

  public AppSwitchingProvider imageUploaderProvider;

  /**
   * Holds a UriResolver, the ImageUploader from recipe 15.
   */
  public Provider<UriResolver> houseRepo;

  public AppSwitchingProvider houseRepoImplProvider;

  /**
   * Holds the HouseRepo from recipe 16.
   */
  public Provider<HouseRepo> assignmentRepo;

  public Provider<AssignmentApi> assignmentApi;

  public AppSwitchingProvider pixelRepoImplProvider;

  /**
   * Holds the PixelRepository from recipe 18.
   */
  public Provider<PixelRepository> dailyProgressRepo;

  public AppSwitchingProvider taskRepoImplProvider;

  /**
   * Holds the TaskRepo from recipe 19.
   */
  public Provider<TaskRepo> workRepo;

  public AppSwitchingProvider villageRepoImplProvider2;

  /**
   * Holds a VillageDao, implemented by the VillageRepoImpl from recipe 21.
   */
  public Provider<VillageDao> emptyWorkRepo;

  public Provider<LoginApi> loginApi;

  public AppSwitchingProvider appRepoProvider;

  /**
   * Holds a BooleanFlowProvider, implemented by the RepoImpl from recipe 23.
   */
  public Provider<BooleanFlowProvider> appRepo;

  public Provider<ActivityUploadApi> uploadApi;

  /**
   * No get() runs here, so the order of assignments does not affect dependencies: a recipe reads
   * its sibling fields only when it runs, and by then the constructor has set them all.
   */
  @SuppressWarnings("unchecked")
  public AppComponentImpl(
      ApplicationContextModule applicationContextModuleParam, HiltModule hiltModuleParam) {

    this.contextModule = applicationContextModuleParam;
    this.hiltModule = hiltModuleParam;

    // DoubleCheck.provider runs the wrapped recipe at most once, using thread-safe double-checked
    // locking, and returns the cached result on every later call.
    this.sharedPreferences = DoubleCheck.provider(
        new AppSwitchingProvider(AppComponentImpl.this, 2));

    this.cacheStore = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 3));

    this.preferenceRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 1);
    this.preferenceRepo = DoubleCheck.provider(preferenceRepoImplProvider);

    this.okHttpClient = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 6));

    this.retrofit = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 5));

    this.campaignApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 4));

    this.database = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 7));

    this.campaignRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 0);
    this.campaignRepo = DoubleCheck.provider(campaignRepoImplProvider);

    // Not scoped: a new instance on every get().
    this.appSettings = new AppSwitchingProvider(AppComponentImpl.this, 8);

    this.networkMonitor = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 9));

    this.villageRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 10);
    this.villageRepo = DoubleCheck.provider(villageRepoImplProvider);

    this.workRepositoryImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 11);
    this.waterSourceRepo = DoubleCheck.provider(workRepositoryImplProvider);

    this.villageApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 13));

    this.waterSourceApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 14));

    this.imageUploaderProvider = new AppSwitchingProvider(AppComponentImpl.this, 15);
    this.houseRepo = DoubleCheck.provider(imageUploaderProvider);

    this.waterSourceRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 12);
    this.taskRepo = DoubleCheck.provider(waterSourceRepoImplProvider);

    this.houseApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 17));

    this.houseRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 16);
    this.assignmentRepo = DoubleCheck.provider(houseRepoImplProvider);

    this.assignmentApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 20));

    this.pixelRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 18);
    this.dailyProgressRepo = DoubleCheck.provider(pixelRepoImplProvider);

    this.taskRepoImplProvider = new AppSwitchingProvider(AppComponentImpl.this, 19);
    this.workRepo = DoubleCheck.provider(taskRepoImplProvider);

    this.villageRepoImplProvider2 = new AppSwitchingProvider(AppComponentImpl.this, 21);
    this.emptyWorkRepo = DoubleCheck.provider(villageRepoImplProvider2);

    this.loginApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 22));

    this.appRepoProvider = new AppSwitchingProvider(AppComponentImpl.this, 23);
    this.appRepo = DoubleCheck.provider((Provider) appRepoProvider);

    this.uploadApi = DoubleCheck.provider(new AppSwitchingProvider(AppComponentImpl.this, 24));

  }

  /**
   * Each call returns a new builder tied to this component, so every service component built from
   * it sees the same cached singletons.
   */
  @Override
  public final ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilderImpl(component);
  }

  /**
   * Each call returns a new builder tied to this component; activity-retained components and the
   * ViewModels under them share this component's cached bindings.
   */
  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilderImpl(component);
  }


  /**
   * One Provider class serves every app binding: providerId selects the recipe in get(). It caches
   * nothing itself. Caching comes only from a DoubleCheck wrapper, so an unwrapped instance builds
   * a new object on every call. T is unchecked, so a caller must pair each id with the type its
   * recipe returns, or a ClassCastException appears at the use site.
   */
  public static final class AppSwitchingProvider<T> implements Provider<T> {
    public final AppComponentImpl component;

    public final int providerId;


    public AppSwitchingProvider(AppComponentImpl componentParam, int providerIdParam) {
      this.component = componentParam;
      this.providerId = providerIdParam;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (providerId) {
        // Getting preferenceRepo first runs recipes 1, 2 and 3. campaignApi then runs 4, 5 and 6,
        // and database runs 7. The first campaignRepo.get() therefore builds eight objects, and
        // later calls reuse all of them.
        case 0: 

          UserStore userStoreInstance = component.preferenceRepo.get();
          return (T) new CampaignRepoImpl(
              userStoreInstance, component.campaignApi.get(), component.database.get()
          );

        case 1: 

          return (T) new UserPreferences(
              component.sharedPreferences.get(), component.cacheStore.get()
          );

        case 2: 

          // Uses the application context, so the preferences are not tied to any activity; mode 0
          // is Context.MODE_PRIVATE.
          Context contextInstance = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          SharedPreferences sharedprefs = contextInstance.getSharedPreferences(
              "com.brirador.app.prefs", 0
          );
          // Fails at once if the platform returned null, so a null is never cached by the
          // DoubleCheck wrapper.
          Intrinsics.checkNotNullExpressionValue(
              sharedprefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
          return (T) sharedprefs;

        case 3: 

          // Returns the default FirebaseApp's Crashlytics instance; scoping it here only saves
          // repeated lookups.
          return (T) FirebaseCrashlytics.getInstance();

        case 4: 

          // Every Retrofit API recipe (4, 13, 14, 17, 20, 22, 24) has this shape: check the
          // module, take the shared Retrofit, and let Retrofit.create build a proxy that turns
          // interface method calls into HTTP calls on the shared client and base URL. create
          // throws IllegalArgumentException if it is given a class that is not an interface.
          HiltModule hiltModuleInstance = component.hiltModule;
          Retrofit retrofitInstance = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance);
          Intrinsics.checkNotNullParameter(retrofitInstance, "retrofit");
          Object campaignapi = retrofitInstance.create(CampaignApi.class);
          Intrinsics.checkNotNullExpressionValue(campaignapi, "retrofit.create(CampaignApi::class.java)");
          return (T) campaignapi;

        case 5: 

          HiltModule hiltModuleInstance_2 = component.hiltModule;
          OkHttpClient okhttpclientInstance = component.okHttpClient.get();
          Objects.requireNonNull(hiltModuleInstance_2);
          Intrinsics.checkNotNullParameter(okhttpclientInstance, "client");
          // Gson is the only custom converter, and no custom call adapter is added. The base URL
          // is a setting: the system property brirador.serverUrl, else the server_url string. It
          // must end with a slash, or Retrofit.Builder throws.
          Context contextInstance_5 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          String baseUrl = System.getProperty("brirador.serverUrl",
              contextInstance_5.getString(R.string.server_url));
          // A Gson with default settings; because retrofit is scoped, this runs once per
          // component.
          Gson localGson = new Gson();
          return (T) new Retrofit.Builder()
              .client(okhttpclientInstance)
              .baseUrl(baseUrl)
              .addConverterFactory(new GsonConverterFactory(localGson))
              .build();

        case 6: 

          HiltModule hiltModuleInstance_3 = component.hiltModule;
          Context contextInstance_2 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Objects.requireNonNull(hiltModuleInstance_3);
          // Builds the one client behind every API interface, so changes here affect all network
          // calls.
          OkHttpClient.Builder okhttpBl = new OkHttpClient.Builder();
          // Host name lookups go through FilteredDns instead of OkHttp's default system resolver.
          FilteredDns dns = new FilteredDns(2);
          okhttpBl.dns(dns);
          // OkHttp runs application interceptors in the order they were added, so
          // ConnectivityInterceptor handles each request before GzipInterceptor does.
          okhttpBl.addInterceptor(new ConnectivityInterceptor(contextInstance_2));
          okhttpBl.addInterceptor(new GzipInterceptor());
          // Each timeout constant is a Number, and longValue drops any fraction, so 2.5 gives a
          // 2-second timeout; a value of 0 means no timeout in OkHttp.
          Number num = TimeoutConstants.CONNECT_TIMEOUT_SECOND;
          Intrinsics.checkNotNullExpressionValue(num, "CONNECT_TIMEOUT_SECOND");
          okhttpBl.connectTimeout(num.longValue(), TimeUnit.SECONDS);
          Number num_2 = TimeoutConstants.READ_TIMEOUT_SECOND;
          Intrinsics.checkNotNullExpressionValue(num_2, "READ_TIMEOUT_SECOND");
          okhttpBl.readTimeout(num_2.longValue(), TimeUnit.SECONDS);
          Number num_3 = TimeoutConstants.WRITE_TIMEOUT_SECOND;
          Intrinsics.checkNotNullExpressionValue(num_3, "WRITE_TIMEOUT_SECOND");
          okhttpBl.writeTimeout(num_3.longValue(), TimeUnit.SECONDS);
          // callTimeout limits the whole call, including retries and redirects, while the three
          // settings above each limit a single phase.
          Number num_4 = TimeoutConstants.CALL_TIMEOUT_SECOND;
          Intrinsics.checkNotNullExpressionValue(num_4, "CALL_TIMEOUT_SECOND");
          okhttpBl.callTimeout(num_4.longValue(), TimeUnit.SECONDS);
          // true is also OkHttp's default; it lets the client quietly retry a request after
          // certain connection failures.
          okhttpBl.retryOnConnectionFailure(true);
          return (T) okhttpBl.build();

        case 7: 

          Context contextInstance_3 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          // A fixed file name, so each component opens the same on-disk database.
          String name = "brirador.db";
          boolean emptyOrNull = StringsKt.isBlank(name);
          if (!emptyOrNull) {
            // build() does not open the file; Room opens it on first access. Without
            // allowMainThreadQueries, Room rejects queries made on the main thread.
            return (T) Room.databaseBuilder(contextInstance_3, BriraDorDatabase.class, name).build();

          } else {
            String msg_2 = ("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder").toString();
            throw new IllegalArgumentException(msg_2);
          } 

        case 8: 

          return (T) FirebaseRemoteConfig.getInstance();

        case 9: 

          Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          // Passes CoLocation the application context explicitly, so the location client holds no
          // shorter-lived context.
          applicationContext = applicationContext.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
          return (T) CoLocation.from(applicationContext);

        case 10: 

          // Recipes 10 and 11 need only the database.
          ChunkRepoImpl localChunkRepo = new ChunkRepoImpl(component.database.get());
          return (T) localChunkRepo;

        case 11: 

          WorkRepositoryImpl workrepositoryimpl 
              = new WorkRepositoryImpl(component.database.get());
          return (T) workrepositoryimpl;

        case 12: 

          // Seven dependencies. houseRepo here is the ImageUploader from recipe 15, whose first
          // build also reads appSettings.
          WaterSourceRepoImpl waterSourceRepoImplInstance = new WaterSourceRepoImpl(
              component.preferenceRepo.get(),
              component.waterSourceRepo.get(),
              component.campaignRepo.get(),
              component.villageApi.get(),
              component.waterSourceApi.get(),
              component.houseRepo.get(),
              component.database.get()
          );
          return (T) waterSourceRepoImplInstance;

        case 13: 

          HiltModule hiltModuleInstance_4 = component.hiltModule;
          Retrofit retrofitInstance_2 = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance_4);
          Intrinsics.checkNotNullParameter(retrofitInstance_2, "retrofit");
          Object villageapi = retrofitInstance_2.create(VillageApi.class);
          Intrinsics.checkNotNullExpressionValue(villageapi, "retrofit.create(VillageApi::class.java)");
          return (T) villageapi;

        case 14: 

          HiltModule hiltModuleInstance_5 = component.hiltModule;
          Retrofit retrofitInstance_3 = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance_5);
          Intrinsics.checkNotNullParameter(retrofitInstance_3, "retrofit");
          Object watersourceapi = retrofitInstance_3.create(WaterSourceApi.class);
          Intrinsics.checkNotNullExpressionValue(watersourceapi, "retrofit.create(WaterSourceApi::class.java)");
          return (T) watersourceapi;

        case 15: 

          Context contextInstance_4 = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          // The cast is needed because appSettings is a raw AppSwitchingProvider.
          FirebaseRemoteConfig appSettingsInstance = (FirebaseRemoteConfig) component.appSettings.get();
          ImageUploader imageuploader = new ImageUploader(contextInstance_4, appSettingsInstance);
          return (T) imageuploader;

        case 16: 

          // Needs the database, HouseApi (recipe 17) and the shared preferences.
          HouseRepoImpl houserepoimpl = new HouseRepoImpl(
              component.database.get(),
              component.houseApi.get(),
              component.preferenceRepo.get()
          );
          return (T) houserepoimpl;

        case 17: 

          HiltModule hiltModuleInstance_6 = component.hiltModule;
          Retrofit retrofitInstance_4 = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance_6);
          Intrinsics.checkNotNullParameter(retrofitInstance_4, "retrofit");
          Object houseapi = retrofitInstance_4.create(HouseApi.class);
          Intrinsics.checkNotNullExpressionValue(houseapi, "retrofit.create(HouseApi::class.java)");
          return (T) houseapi;

        case 18: 

          // Getting workRepo first builds TaskRepoImpl (recipe 19), and through it the
          // AssignmentApi (recipe 20), before PixelRepoImpl exists.
          return (T) new PixelRepoImpl(component.database.get(), component.workRepo.get());

        case 19: 

          // Reuses campaignRepo, so building it can also trigger recipe 0 and that recipe's
          // dependencies.
          TaskRepoImpl taskrepoimpl = new TaskRepoImpl(
              component.preferenceRepo.get(),
              component.campaignRepo.get(),
              component.assignmentApi.get(),
              component.database.get()
          );
          return (T) taskrepoimpl;

        case 20: 

          HiltModule hiltModuleInstance_7 = component.hiltModule;
          Retrofit retrofitInstance_5 = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance_7);
          Intrinsics.checkNotNullParameter(retrofitInstance_5, "retrofit");
          Object assignmentapi = retrofitInstance_5.create(AssignmentApi.class);
          Intrinsics.checkNotNullExpressionValue(assignmentapi, "retrofit.create(AssignmentApi::class.java)");
          return (T) assignmentapi;

        case 21: 

          // Besides the database, VillageApi and preferences, this needs villageRepo, the
          // ChunkRepo from recipe 10.
          VillageRepoImpl villagerepoimpl = new VillageRepoImpl(
              component.database.get(),
              component.villageApi.get(),
              component.preferenceRepo.get(),
              component.villageRepo.get()
          );
          return (T) villagerepoimpl;

        case 22: 

          HiltModule hiltModuleInstance_8 = component.hiltModule;
          Retrofit retrofitInstance_6 = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance_8);
          Intrinsics.checkNotNullParameter(retrofitInstance_6, "retrofit");
          Object loginapi = retrofitInstance_6.create(LoginApi.class);
          Intrinsics.checkNotNullExpressionValue(loginapi, "retrofit.create(LoginApi::class.java)");
          return (T) loginapi;

        case 23: 

          // Needs only the database.
          RepoImpl repoimpl = new RepoImpl(component.database.get());
          return (T) repoimpl;

        case 24: 

          HiltModule hiltModuleInstance_9 = component.hiltModule;
          Retrofit retrofitInstance_7 = component.retrofit.get();
          Objects.requireNonNull(hiltModuleInstance_9);
          Intrinsics.checkNotNullParameter(retrofitInstance_7, "retrofit");
          Object uploadapi = retrofitInstance_7.create(ActivityUploadApi.class);
          Intrinsics.checkNotNullExpressionValue(uploadapi, "retrofit.create(UploadApi::class.java)");
          return (T) uploadapi;

        // Any id outside 0 to 24 fails on the first get() with an AssertionError carrying the id,
        // instead of returning null.
        default:
          throw new AssertionError(providerId);

      }
    }
  }

  /**
   * Called once from HiltBaseApplication.onCreate; it has no work to do because every binding here
   * is built lazily.
   */
  @Override
  public final void initialize() {

  }

  /**
   * Returns the shared immutable empty set.
   */
  @Override
  public final Set<Boolean> disabledModules() {
    return Collections.<Boolean>emptySet();
  }

}
