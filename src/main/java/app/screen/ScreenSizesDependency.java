package app.screen;

/**
 * Marks a holder of the screen dimensions provider; its users call no member of it.
 */
public interface ScreenSizesDependency {
}
