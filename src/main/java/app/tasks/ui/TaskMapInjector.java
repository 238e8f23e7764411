/*
 * Injection hook for the task map fragment; it takes no argument.
 */
package app.tasks.ui;

public interface TaskMapInjector {
    void inject();
}
