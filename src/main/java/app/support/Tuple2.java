/*
 * Immutable pair of nullable values with value-based equals and hashCode, so two pairs holding
 * equal components compare and hash alike.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple2<T1, T2> {
    public final T1 first;
    public final T2 second;

    public Tuple2(T1 t1, T2 t2) {
        this.first = t1;
        this.second = t2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple2)) {
            return false;
        } else {
            Tuple2 that = (Tuple2)other;
            // Components are compared in order with null-safe equality, and the first mismatch
            // returns false.
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.second, that.second);
            }

        }
    }

    public int hashCode() {
        int secondHash = 0;
        Object element = this.first;
        int firstHash;
        if (element == null) {
            firstHash = 0;
        } else {
            firstHash = element.hashCode();
        }

        element = this.second;
        if (element != null) {
            secondHash = element.hashCode();
        }

        // Null components count as 0; for example, hashes 2 and 3 give 2*31+3 = 65, and large
        // values wrap around in int arithmetic.
        return firstHash * 31 + secondHash;
    }

    public String toString() {
        T1 t1 = this.first;
        T2 t2 = this.second;
        // Renders as NTuple2(t1=a, t2=b), printing each value's toString or null.
        return "NTuple2(t1=" + t1 + ", t2=" + t2 + ")";
    }
}
