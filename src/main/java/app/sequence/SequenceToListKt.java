/*
 * Copies the sequence into a new ArrayList in iteration order. An empty sequence gives an empty
 * list, a once-only sequence is consumed, and an endless one never returns.
 */
package app.sequence;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceToListKt extends SequenceExtensionsKt {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList<T> list = new ArrayList<>();
        for (Iterator<? extends T> iterator = sequence.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            list.add((T) item);
        }
        return list;
    }
}
