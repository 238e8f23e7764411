package app.common;

import lists.ListBase;

/**
 * Declares nothing; all members come from ListBase.
 */
public abstract class ReadOnlyListBase<T> extends ListBase<T> {}
