/*
 * Label whose getLabel always returns "NOP" and whose enter and exit do nothing; NOOP is a shared
 * instance.
 */
package app.labels;

public final class NoOpLabel extends Label {

    public final static NoOpLabel NOOP = new NoOpLabel();

    @Override
    public final String getLabel() {
        return "NOP";
    }

    @Override
    public final void enter() {
    }

    @Override
    public final void exit() {
    }

}
