package app.screen;

/**
 * Holds the provider of screen dimensions.
 */
public final class ScreenSizesHolder implements ScreenSizesDependency {
  public final ScreenSizes metrics;

  /**
   * Keeps the given provider as is; no null check is made.
   */
  public ScreenSizesHolder(ScreenSizes metrics) {
    this.metrics = metrics;
  }
}
