/*
 * Immutable four-value tuple of nullable components, with value equality, a hash folded over all
 * four components, a text form and positional accessors.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple4<T1, T2, T3, T4> {
    public final T1 first;
    public final T2 second;
    public final T3 third;
    public final T4 fourth;

    /**
     * No null checks are made; any component may be null.
     */
    public Tuple4(T1 t1, T2 t2, T3 t3, T4 t4) {
        this.first = t1;
        this.second = t2;
        this.third = t3;
        this.fourth = t4;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple4)) {
            return false;
        } else {
            Tuple4 that = (Tuple4)other;
            // Compares first through fourth in order and returns false at the first mismatch; two
            // null components count as equal.
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.second, that.second)) {
                return false;
            } else if (!Intrinsics.areEqual(this.third, that.third)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fourth, that.fourth);
            }
        }
    }

    public int hashCode() {
        // Each null component contributes 0 to the fold.
        int fourthHash = 0;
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
        int thirdHash;
        if (element == null) {
            thirdHash = 0;
        } else {
            thirdHash = element.hashCode();
        }

        element = this.fourth;
        if (element != null) {
            fourthHash = element.hashCode();
        }

        // Hashes 1, 2, 3 and 4 give 1026*31+4 = 31810; with larger hashes the int result wraps and
        // may become negative.
        return ((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash;
    }

    public String toString() {
        T1 t1 = this.first;
        T2 t2 = this.second;
        T3 t3 = this.third;
        T4 t4 = this.fourth;
        // Renders as NTuple4(t1=a, t2=b, t3=c, t4=d).
        return "NTuple4(t1=" + t1 + ", t2=" + t2 + ", t3=" + t3 + ", t4=" + t4 + ")";
    }

    // Kotlin destructures the tuple through these.
    public T1 component1() { return first; }
    public T2 component2() { return second; }
    public T3 component3() { return third; }
    public T4 component4() { return fourth; }
}
