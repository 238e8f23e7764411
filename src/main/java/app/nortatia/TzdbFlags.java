/*
 * Holds one process-wide atomic boolean flag, which stays false until some caller sets it.
 */
package app.nortatia;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TzdbFlags {

  public static final AtomicBoolean loaded = new AtomicBoolean();

}
