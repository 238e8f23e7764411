package app.common;

import kotlin.collections.AbstractList;

/**
 * Declares nothing; all members come from AbstractList.
 */
public abstract class ReadOnlyListBase<T> extends AbstractList<T> {}
