/*
 * Declares one no-argument inject method for implementers to carry out.
 */
package app.bugreport;

public interface ActivityInjectable {
    void inject();
}
