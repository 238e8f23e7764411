/*
 * Converts an integer state code into a WaterSourceType2 by reading the code's slot in a static
 * table and switching on the value stored there.
 */
package app.map;

import androidx.fragment.app.EnumParameterChecks;
import app.dispatch.IntUtils;
import kotlin.NoWhenBranchMatchedException;

public final class StateMapper {
    public static final WaterSourceType2 toState(int i) {
        EnumParameterChecks.check(i, "state");
        int[] ordinalMap = StateMappingTable.ordinalMap;
        // Zero is rejected before the lookup, which reads slot i - 1; a code beyond the table's
        // length would fail on the array access.
        if (i == 0) {
            throw null;
        }
        switch (ordinalMap[i - 1]) {
            case 1:
                return WaterSourceType2.ISSUE;
            case 2:
                return WaterSourceType2.NEW;
            case 3:
                return WaterSourceType2.SAMPLED;
            case 4:
                return WaterSourceType2.SPRAYED;
            case 5:
                return WaterSourceType2.TREATED;
            case 6:
                return WaterSourceType2.INACCESSIBLE;
            // Reached by any table value outside 1 to 6, such as the 0 left in a slot that was
            // never filled.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class StateMappingTable {
        public static final int[] ordinalMap;

        static {
            // The array is sized from IntUtils.copyPrefix(6), and each slot chosen by
            // IntUtils.decrement receives the case number that selects one state in the switch
            // above.
            int[] iArr = new int[IntUtils.copyPrefix(6).length];
            iArr[IntUtils.decrement(1)] = 1;
            iArr[IntUtils.decrement(2)] = 2;
            iArr[IntUtils.decrement(3)] = 3;
            iArr[IntUtils.decrement(4)] = 4;
            iArr[IntUtils.decrement(5)] = 5;
            iArr[IntUtils.decrement(6)] = 6;
            ordinalMap = iArr;
        }
    }
}
