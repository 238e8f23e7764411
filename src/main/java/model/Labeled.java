package model;

/**
 * Something with a label that can be entered and exited.
 */
public interface Labeled {
    String getLabel();

    void enter();

    void exit();
}
