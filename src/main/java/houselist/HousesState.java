/*
 * States of the houses list: loading, empty, or loaded with a list of house items. Loading and
 * Empty each expose one shared instance and compare by reference. Success compares and hashes by
 * its list, so two successes holding equal lists are equal, and a consumer can drop a repeated
 * state.
 */
package houselist;

import com.brirador.app.screen.houses.model.HouseItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class HousesState {

    public static final class Loading extends HousesState {
        public static final Loading instance = new Loading();
    }

    public static final class Empty extends HousesState {
        public static final Empty instance = new Empty();
    }

    public static final class Success extends HousesState {
        public final List<HouseItem> houses;

        public Success(List<HouseItem> houses) {
            super();
            // A null list is rejected here, but an empty list is accepted.
            Intrinsics.checkNotNullParameter(houses, "houses");
            this.houses = houses;
        }

        @Override
        public final boolean equals(Object o) {
            boolean equal;
            if (this == o) {
                equal = true;
            } else {
                if (!(o instanceof Success)) {
                    return false;
                }

                Success other = (Success) o;
                // List equality goes element by element in order, so the same houses in a
                // different order are not equal.
                if (!Intrinsics.areEqual(this.houses, other.houses)) {
                    return false;
                }

                equal = true;
            }

            return equal;
        }

        @Override
        public final int hashCode() {
            return this.houses.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(houses=" + this.houses + ")";
        }
    }
}
