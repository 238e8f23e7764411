package app.di;

import android.app.Application;

import androidx.fragment.app.Fragment;

import app.dailyprogress.DailyProgressFragmentInjector;
import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import app.villages.ui.VillageManagerInjector;

import com.brirador.app.screen.daily_progress.DailyProgressFragment;
import com.brirador.app.screen.villages_manager.view.VillageManagerFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-fragment component. None of the fragments has fields to inject, so every inject method is
 * empty; what the fragments take from it is their view-model factory.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
    VillageManagerInjector, DailyProgressFragmentInjector,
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

  /** The water-source wizard steps' bases; their fragments have no fields to inject either. */
  @Override
  public final void inject() {
  }

  @Override
  public final void inject(DailyProgressFragment fragment) {
  }
}
