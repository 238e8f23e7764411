package app.net;

import android.content.Context;

import java.util.Objects;

/**
 * Provides the Context held by the application context module
 */
public final class ContextModule implements wo.a_2 {
  /**
   * Throws NullPointerException rather than returning null, since this provider is not nullable.
   */
  public static Context provideContext(yn.a_2 contextModule) {
    Context context = contextModule.a;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
