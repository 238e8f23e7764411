/*
 * Injection hook reached by BaseEmptyWorkFragment casting its generated component.
 */
package app.work;

import com.brirador.app.screen.work.EmptyWorkFragment;

public interface EmptyWorkEntryPoint {
  void injectEmptyWork(EmptyWorkFragment targetFragment);
}
