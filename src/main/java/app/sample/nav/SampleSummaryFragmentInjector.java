package app.sample.nav;

// Component entry point that injects SampleSummaryFragment.
public interface SampleSummaryFragmentInjector {
    /**
     * Called at most once per fragment, from whichever onAttach runs first.
     */
    void inject();
}
