/*
 * Injects one fragment. Seven of its inject methods pass the fragment to injectLocationFragment,
 * which sets its location and prefs fields from the app component's providers, and WorkFragment
 * also gets the campaign repository. Both view-model factory routes take their keys and builder
 * from the activity component, so a fragment sees the same key set as its activity. Two inject
 * methods take no argument and set nothing.
 */
package app.di;

import android.app.Application;

import androidx.fragment.app.Fragment;

import app.dailyprogress.DailyProgressFragmentInjector;
import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.tasks.ui.TaskMapInjector;
import app.tasks.ui.TasksFragmentInjector;
import app.location.LocationFragment;
import app.villages.ui.VillageManagerInjector;
import app.work.EmptyWorkEntryPoint;
import app.work.WorkFragmentEntryPoint;
import app.work.WorkMapEntryPoint;
import houselist.HousesInjector;
import app.sample.nav.SampleFragmentInjector;
import app.sample.nav.SampleSummaryFragmentInjector;
import app.watersource.ui.WaterSourcesInjector;
import com.brirador.app.screen.water_sources.WaterSourcesFragment;

import com.brirador.app.screen.daily_progress.DailyProgressFragment;
import com.brirador.app.screen.houses.HousesFragment;
import com.brirador.app.screen.tasks.TasksFragment;
import com.brirador.app.screen.villages_manager.view.VillageManagerFragment;
import com.brirador.app.screen.work.EmptyWorkFragment;
import com.brirador.app.screen.work.WorkFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-fragment component. The location fragments get their location client and prefs; the others
 * have no fields to inject. What every fragment takes from it is its view-model factory.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
    VillageManagerInjector, DailyProgressFragmentInjector, TasksFragmentInjector, TaskMapInjector,
    WorkFragmentEntryPoint, EmptyWorkEntryPoint, WorkMapEntryPoint, HousesInjector,
    SampleFragmentInjector, SampleSummaryFragmentInjector, WaterSourcesInjector,
    app.depth.FragmentComponent, app.watersource.type.Injectable, app.navigation.args.Injectable,
    app.brinotec.FragmentInjector, app.injection.FragmentInjector, app.midelin.MideLinEntryPoint,
    HiltViewModelFactories.ViewModelEntryPoint, DefaultViewModelFactories.FragmentEntryPoint {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public final ActivityComponentImpl activityComponent;

  public final Fragment fragment;

  public FragmentComponentImpl(AppComponentImpl appComponentParam,
      ActivityRetainedComponentImpl retainedComponentParam,
      ActivityComponentImpl activityComponentParam, Fragment fragmentParam) {
    this.appComponent = appComponentParam;
    this.retainedComponent = retainedComponentParam;
    this.activityComponent = activityComponentParam;
    this.fragment = fragmentParam;
  }

  @Override
  public final HiltViewModelFactories.ViewModelFactoryImpl getFactory() {
    // The Application is read from the app component's context module on each getFactory call. The
    // keys and entry point come fresh from the activity component.
    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule);
    return new HiltViewModelFactories.ViewModelFactoryImpl(application,
        activityComponent.getKeys(), activityComponent.getEntryPoint());
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates instead of building its own, so the fragment's factory uses the activity's key set
    // and ViewModelComponentBuilder.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public final void inject(VillageManagerFragment villageManagerFragment) {
    // Only the location fields are set; VillageManagerFragment gets nothing else from this
    // component.
    injectLocationFragment(villageManagerFragment);
  }

  @Override
  public final void inject(DailyProgressFragment fragment) {
    injectLocationFragment(fragment);
  }

  @Override
  public final void inject(TasksFragment fragment) {
    injectLocationFragment(fragment);
  }

  /**
   * Has no body, so a caller of this overload gets no fields set.
   */
  @Override
  public final void inject() {
  }

  @Override
  public final void inject(HousesFragment fragment) {
    injectLocationFragment(fragment);
  }

  @Override
  public final void injectWorkFragment(WorkFragment targetFragment) {
    // The location fields are set first, then the campaign repository, which comes from the same
    // app-wide provider that MainActivity's bind reads.
    injectLocationFragment(targetFragment);
    targetFragment.repository = appComponent.campaignRepo.get();
  }

  @Override
  public final void injectEmptyWork(EmptyWorkFragment targetFragment) {
    injectLocationFragment(targetFragment);
  }

  /**
   * Like the no-argument inject above, this sets nothing.
   */
  @Override
  public final void injectWorkMap() {
  }

  @Override
  public final void inject(WaterSourcesFragment fragment) {
    injectLocationFragment(fragment);
  }

  /** The location fragment's location client and prefs, which its permission flow reads. */
  private void injectLocationFragment(LocationFragment<?, ?> fragment) {
    // Both values come from app-wide providers, so each location fragment gets whatever instances
    // those providers return. Nothing here is created per fragment.
    fragment.location = appComponent.networkMonitor.get();
    fragment.prefs = appComponent.preferenceRepo.get();
  }
}
