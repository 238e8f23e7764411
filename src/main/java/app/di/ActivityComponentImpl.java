/*
 * Serves one activity: it fills MainActivity's fields from the app component's providers, and it
 * supplies the view-model key set and builder that view-model factories need. The key set and the
 * ViewModelComponentBuilder are created anew on each call, and getHiltInternalFactoryFactory
 * combines the two. Fragment components built here keep a reference back to this component and
 * reach the same keys and builder through it.
 */
package app.di;

import android.app.Activity;

import app.bugreport.MainActivityBinder;
import app.hilt.viewmodel.HiltViewModelFactory;

import com.brirador.app.screen.main.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import viewmodel.NetworkStatus;

/**
 * Per-activity component. It binds MainActivity's fields and hands out the view-model keys and
 * builder that the activity's and its fragments' view-model factories use.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
    MainActivityBinder, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    HiltViewModelFactory.ActivityEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public final Activity activity;

  public final ActivityComponentImpl component = this;

  public ActivityComponentImpl(AppComponentImpl appComponentParam,
      ActivityRetainedComponentImpl retainedComponentParam, Activity activityParam) {
    this.appComponent = appComponentParam;
    this.retainedComponent = retainedComponentParam;
    this.activity = activityParam;
  }

  @Override
  public final void bind(MainActivity mainActivity) {
    // prefs and campaignRepo are fetched when bind runs. remoteConfig is wrapped in a DoubleCheck
    // lazy, so the FirebaseRemoteConfig is obtained on the activity's first get and the same value
    // is returned afterwards.
    mainActivity.prefs = appComponent.preferenceRepo.get();
    mainActivity.campaignRepo = appComponent.campaignRepo.get();
    mainActivity.remoteConfig = DoubleCheck.lazy((Provider<FirebaseRemoteConfig>) appComponent.appSettings);
    // NetworkStatus is created directly rather than through a provider, so each bound activity
    // gets its own instance.
    mainActivity.networkStatus = new NetworkStatus();
  }

  /**
   * The keys are the view models' fully qualified names, the same strings as
   * ViewModelFactories.hiltViewModelMap().
   */
  @Override
  public final Set<String> getKeys() {
    // Built anew on every call from twelve names. The unmodifiable wrapper makes any add or remove
    // by a caller throw UnsupportedOperationException.
    return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
        "com.brirador.app.screen.add_water_source.AddWaterSourceViewModel",
        "com.brirador.app.screen.daily_progress.DailyProgressViewModel",
        "com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel",
        "com.brirador.app.screen.work.EmptyWorkViewModel",
        "com.brirador.app.screen.houses.HousesViewModel",
        "com.brirador.app.screen.login.view.LoginViewModel",
        "com.brirador.app.screen.main.MainViewModel",
        "com.brirador.app.screen.sample.SampleViewModel",
        "com.brirador.app.screen.tasks.TasksViewModel",
        "com.brirador.app.screen.villages_manager.view.VillageManagerViewModel",
        "com.brirador.app.screen.water_sources.WaterSourceListViewModel",
        "com.brirador.app.screen.work.WorkViewModel")));
  }

  @Override
  public final ViewModelComponentBuilder getEntryPoint() {
    // Each call returns a new builder holding the app and retained components, so view-model
    // components built from it hang off the same retained component as this activity.
    return new ViewModelComponentBuilder(appComponent, retainedComponent);
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getKeys(),
        getEntryPoint());
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    // Passes component, which is this same instance, so each fragment component can call back into
    // getKeys and getEntryPoint.
    return new FragmentComponentBuilderImpl(appComponent, retainedComponent, component);
  }
}
