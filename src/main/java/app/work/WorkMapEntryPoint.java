/*
 * Injection hook for the work map; injectWorkMap receives no fragment argument.
 */
package app.work;

public interface WorkMapEntryPoint {
  void injectWorkMap();
}
