package app.midelin;

/**
 * Cast from generatedComponent() in AbstractMideLinFragment.onAttach. inject() takes no
 * target argument.
 */
public interface MideLinEntryPoint{
    void inject();
}
