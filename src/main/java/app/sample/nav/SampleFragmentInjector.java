package app.sample.nav;

// Component entry point that injects SampleFragment.
public interface SampleFragmentInjector {
    /**
     * Called at most once per fragment, from whichever onAttach runs first.
     */
    void inject();
}
