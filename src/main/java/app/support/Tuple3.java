/*
 * Immutable triple of nullable values that are compared, hashed and printed component by
 * component.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple3<T1, T2, T3> {
    public final T1 first;
    public final T2 second;
    public final T3 third;

    public Tuple3(T1 t1, T2 t2, T3 t3) {
        this.first = t1;
        this.second = t2;
        this.third = t3;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple3)) {
            return false;
        } else {
            Tuple3 that = (Tuple3)other;
            // Checks stop at the first unequal component, going from first to third; a null
            // matches only a null.
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.second, that.second)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.third, that.third);
            }
        }
    }

    public int hashCode() {
        // thirdHash starts at 0, so a null third component adds nothing to the sum.
        int thirdHash = 0;
        Object element = this.first;
        int firstHash;
        if (element == null) {
            firstHash = 0;
        } else {
            firstHash = element.hashCode();
        }

        element = this.second;
        int secondHash;
        if (element == null) {
            secondHash = 0;
        } else {
            secondHash = element.hashCode();
        }

        element = this.third;
        if (element != null) {
            thirdHash = element.hashCode();
        }

        // Folds with multiplier 31: hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026; overflow wraps
        // without error.
        return (firstHash * 31 + secondHash) * 31 + thirdHash;
    }

    public String toString() {
        T1 t1 = this.first;
        T2 t2 = this.second;
        T3 t3 = this.third;
        // Renders as NTuple3(t1=a, t2=b, t3=c), printing each value's toString or null.
        return "NTuple3(t1=" + t1 + ", t2=" + t2 + ", t3=" + t3 + ")";
    }
}
