/*
 * Declares four methods, d, e, i and w, each taking a Tag, a Message2 and a Throwable and
 * returning nothing; implementations decide what each one does.
 */
package app.logging;

import app.log.Message2;
import app.log.Tag;

public interface LogWriter {

    void d(Tag tag, Message2 msg, Throwable t);

    void e(Tag tag, Message2 msg, Throwable t);

    void i(Tag tag, Message2 msg, Throwable t);

    void w(Tag tag, Message2 msg, Throwable t);

}
