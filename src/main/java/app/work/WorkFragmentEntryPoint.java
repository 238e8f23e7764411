/*
 * Injection hook reached by BaseWorkFragment through its generated component.
 */
package app.work;

import com.brirador.app.screen.work.WorkFragment;

public interface WorkFragmentEntryPoint {
  void injectWorkFragment(WorkFragment targetFragment);
}
