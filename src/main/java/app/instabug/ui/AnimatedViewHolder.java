/*
 * Concrete subclass of AnimatedViewBase that adds no members of its own.
 */
package app.instabug.ui;

public class AnimatedViewHolder extends AnimatedViewBase {
}
