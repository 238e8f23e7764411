package network;

/**
 * The app's network module. Its bindings are written out in AppComponentImpl's switch cases, which
 * only null-check this instance.
 */
public final class HiltModule {
}
