/*
 * Pairs one house with a list of its actions. Equality, hashing and text form are built from both
 * parts, with the list compared by its own equals.
 */
package app.house;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HouseWithActions {
    public final HouseEntity house;

    public final List<HouseActionEntity> actions;

    /**
     * Neither argument is checked for null, but hashCode dereferences both, so both must be
     * non-null before the object is hashed.
     */
    public HouseWithActions(final HouseEntity house, final List<HouseActionEntity> actions) {
        this.house = house;
        this.actions = actions;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HouseWithActions)) {
            return false;
        }
        final HouseWithActions other = (HouseWithActions) obj;
        if (!Intrinsics.areEqual(this.house, other.house)) {
            return false;
        }
        // List equality is element by element in order, so the same actions in a different order
        // are not equal.
        if (!Intrinsics.areEqual(this.actions, other.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.house.hashCode() * 31 + this.actions.hashCode();
    }

    @Override
    public String toString() {
        return "HouseWithActions(house=" + this.house + ", actions=" + this.actions + ')';
    }
}
