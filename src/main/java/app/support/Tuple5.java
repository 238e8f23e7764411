/*
 * Immutable five-value tuple of nullable components, with component-wise value equality, a hash
 * folded over all five and a text form that lists each one. Two tuples with equal components in
 * the same order are equal and produce the same hash.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;

public final class Tuple5<T1, T2, T3, T4, T5> {
    public final T1 first;
    public final T2 second;
    public final T3 third;
    public final T4 fourth;
    public final T5 fifth;

    /**
     * No component is validated, and any of them may be null.
     */
    public Tuple5(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5) {
        this.first = t1;
        this.second = t2;
        this.third = t3;
        this.fourth = t4;
        this.fifth = t5;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Tuple5)) {
            return false;
        } else {
            Tuple5 that = (Tuple5)other;
            // Stops at the first unequal component, checking first to fifth; a null equals only a
            // null.
            if (!Intrinsics.areEqual(this.first, that.first)) {
                return false;
            } else if (!Intrinsics.areEqual(this.second, that.second)) {
                return false;
            } else if (!Intrinsics.areEqual(this.third, that.third)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fourth, that.fourth)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fifth, that.fifth);
            }
        }
    }

    public int hashCode() {
        // fifthHash keeps 0 when fifth is null; the other components take 0 in their own null
        // branches.
        int fifthHash = 0;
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
        if (element != null) {
            fifthHash = element.hashCode();
        }

        // Multiplies by 31 at each step: hashes 1 through 5 give 31810*31+5 = 986115; larger
        // hashes overflow and wrap.
        return (((firstHash * 31 + secondHash) * 31 + thirdHash) * 31 + fourthHash) * 31 + fifthHash;
    }

    public String toString() {
        T1 t1 = this.first;
        T2 t2 = this.second;
        T3 t3 = this.third;
        T4 t4 = this.fourth;
        // Renders as NTuple5(t1=a, t2=b, t3=c, t4=d, t5=e); fifth is read directly from the field.
        return "NTuple5(t1=" + t1 + ", t2=" + t2 + ", t3=" + t3 + ", t4=" + t4 + ", t5=" + this.fifth + ")";
    }
}
