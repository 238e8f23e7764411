/*
 * Immutable six-value tuple of nullable components. Two tuples are equal when each pair of
 * components is equal in order, and equal tuples get equal hashes from the same 31-based fold.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple6<T1, T2, T3, T4, T5, T6> {
    public final T1 first;
    public final T2 second;
    public final T3 third;
    public final T4 fourth;
    public final T5 fifth;
    public final T6 sixth;

    /**
     * Components are kept exactly as passed, and any of them may be null.
     */
    public Tuple6(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6) {
        this.first = t1;
        this.second = t2;
        this.third = t3;
        this.fourth = t4;
        this.fifth = t5;
        this.sixth = t6;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple6)) {
            return false;
        } else {
            Tuple6 that = (Tuple6)other;
            // Each component is compared null-safely through Intrinsics.areEqual, from first to
            // sixth, returning false at the first mismatch.
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.second, that.second)) {
                return false;
            } else if (!Intrinsics.areEqual(this.third, that.third)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fourth, that.fourth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fifth, that.fifth)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.sixth, that.sixth);
            }
        }
    }

    public int hashCode() {
        // sixthHash defaults to 0 when sixth is null; every other null component also maps to 0.
        int sixthHash = 0;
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
        int fourthHash;
        if (element == null) {
            fourthHash = 0;
        } else {
            fourthHash = element.hashCode();
        }

        element = this.fifth;
        int fifthHash;
        if (element == null) {
            fifthHash = 0;
        } else {
            fifthHash = element.hashCode();
        }

        element = this.sixth;
        if (element != null) {
            sixthHash = element.hashCode();
        }

        // Hashes 1 through 6 give 986115*31+6 = 30569571; with typical hashes the int product
        // wraps without error.
        return ((((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash) * 31 + fifthHash) * 31 + sixthHash;
    }

    public String toString() {
        T1 t1 = this.first;
        T2 t2 = this.second;
        T3 t3 = this.third;
        T4 t4 = this.fourth;
        // Text form is NTuple6(t1=a, t2=b, t3=c, t4=d, t5=e, t6=f), with null printed for null
        // components.
        return "NTuple6(t1=" + t1 + ", t2=" + t2 + ", t3=" + t3 + ", t4=" + t4 + ", t5=" + this.fifth + ", t6=" + this.sixth + ")";
    }
}
