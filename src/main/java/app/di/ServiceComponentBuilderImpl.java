/*
 * Collects the Service for a service component and builds a ServiceComponentImpl on the given app
 * component. If service was never set, build throws IllegalStateException; a null service throws
 * NullPointerException at once.
 */
package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public final AppComponentImpl appComponent;

  public Service service;

  public ServiceComponentBuilderImpl(AppComponentImpl appComponentParam) {
    this.appComponent = appComponentParam;
  }

  @Override
  public final ServiceComponentBuilderImpl service(Service serviceParam) {
    this.service = Preconditions.checkNotNull(serviceParam);
    return this;
  }

  @Override
  public final ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(appComponent, service);
  }
}
