/*
 * Injection hook that fills a TasksFragment's injected members.
 */
package app.tasks.ui;

import com.brirador.app.screen.tasks.TasksFragment;

public interface TasksFragmentInjector {
    void inject(TasksFragment fragment);
}
