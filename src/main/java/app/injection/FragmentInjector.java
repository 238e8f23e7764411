/*
 * InjectableFragment casts its generated component to this and calls inject() once.
 */
package app.injection;

public interface FragmentInjector {
  void inject();
}
