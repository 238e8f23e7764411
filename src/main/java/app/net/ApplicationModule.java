package app.net;

import android.app.Application;

import java.util.Objects;

import s0.d_2;

/**
 * Provides the Application taken from the application context module
 */
public final class ApplicationModule implements wo.a_2 {
  /**
   * Throws NullPointerException rather than returning null, since this provider is not nullable.
   */
  public static Application provideApplication(yn.a_2 contextModule) {
    Application app = d_2.n(contextModule.a);
    Objects.requireNonNull(app, "Cannot return null from a non-@Nullable @Provides method");
    return app;
  }
}
