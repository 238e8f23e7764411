/*
 * Injection hook: HiltFragment casts its generated component to this and calls inject() once on
 * attach.
 */
package app.brinotec;

public interface FragmentInjector {
    void inject();
}
