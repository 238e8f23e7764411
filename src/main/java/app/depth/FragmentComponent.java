package app.depth;

/**
 * Obtained by casting the result of BaseFragment.generatedComponent().
 */
public interface FragmentComponent {
    /**
     * Injects the dependencies of the attached fragment.
     */
    void inject();
}
