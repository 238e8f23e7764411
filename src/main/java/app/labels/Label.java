package app.labels;

import java.io.Serializable;

import model.Labeled;

public abstract class Label implements Labeled, Serializable {

    /*Fields*/

    public String label;

    /*Methods*/

    /**
     * Returns the textual reference of a label instance.
     *
     * @return A textual reference of a label instance.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns a string representation of the label instance.
     *
     * @return a string representation of the instance.
     */
    @Override
    public final String toString() {
        // toString is final, so every subclass prints as its runtime class name followed by
        // getLabel() in parentheses.
        return this.getClass().getName() + "(" + getLabel() + ")";
    }

}
