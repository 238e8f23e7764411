package app.di;

import androidx.lifecycle.ViewModel;

import app.hilt.viewmodel.HiltViewModelFactory;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Provider;

/**
 * Base of the per-view-model component. Both view-model factories, the tree's own and
 * hilt-android's, read the same map of view-model providers through it.
 */
public abstract class HiltViewModelMap implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelMapEntryPoint,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  public abstract Map<String, Provider<ViewModel>> hiltViewModelMap();

  @Override
  public final Map<String, Provider<ViewModel>> getViewModelMap() {
    return hiltViewModelMap();
  }

  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return hiltViewModelMap();
  }
}
