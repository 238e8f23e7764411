package app.di;

import android.app.Application;

import androidx.fragment.app.Fragment;

import app.dailyprogress.DailyProgressFragmentInjector;
import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.tasks.ui.TaskMapInjector;
import app.tasks.ui.TasksFragmentInjector;
import app.villages.ui.VillageManagerInjector;
import app.sample.nav.SampleFragmentInjector;
import app.sample.nav.SampleSummaryFragmentInjector;
import app.watersource.ui.WaterSourcesInjector;
import com.brirador.app.screen.water_sources.WaterSourcesFragment;

import com.brirador.app.screen.daily_progress.DailyProgressFragment;
import com.brirador.app.screen.tasks.TasksFragment;
import com.brirador.app.screen.villages_manager.view.VillageManagerFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-fragment component. None of the fragments has fields to inject, so every inject method is
 * empty; what the fragments take from it is their view-model factory.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
    VillageManagerInjector, DailyProgressFragmentInjector, TasksFragmentInjector, TaskMapInjector,
    SampleFragmentInjector, SampleSummaryFragmentInjector, WaterSourcesInjector,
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
    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule);
    return new HiltViewModelFactories.ViewModelFactoryImpl(application,
        activityComponent.getKeys(), activityComponent.getEntryPoint());
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public final void inject(VillageManagerFragment villageManagerFragment) {
  }

  @Override
  public final void inject(DailyProgressFragment fragment) {
  }

  @Override
  public final void inject(TasksFragment fragment) {
  }

  @Override
  public final void inject() {
  }

  /** The location fragment's location client and prefs, which its permission flow reads. */
  @Override
  public final void inject(WaterSourcesFragment fragment) {
    fragment.location = appComponent.networkMonitor.get();
    fragment.prefs = appComponent.preferenceRepo.get();
  }
}
