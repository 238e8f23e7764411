package app.screen;

/** Provides screen dimensions. */
public interface ScreenSizes {
  /**
   * @return screen height
   */
  float getScreenHeight();

  /**
   * @return maximum height ratio
   */
  float getMaxHeightRatio();
}
