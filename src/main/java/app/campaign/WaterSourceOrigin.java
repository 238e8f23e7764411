package app.campaign;

import app.data.watersource.WaterSource;
import kotlin.NoWhenBranchMatchedException;

/**
 * Origin of a water source.
 */
public enum WaterSourceOrigin {
    DRONE,
    APP;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * Converts the source field of a water source entity to a WaterSourceOrigin.
         *
         * @param waterSourceSource the entity's source field
         * @return corresponding WaterSourceOrigin
         */
        public final WaterSourceOrigin fromSource(WaterSource waterSourceSource) {
            // A null source throws NullPointerException from the switch. A constant without a case
            // here throws NoWhenBranchMatchedException.
            WaterSourceOrigin origin;
            switch (waterSourceSource) {
                case DRONE:
                    origin = WaterSourceOrigin.DRONE;
                    break;
                case APP:
                    origin = WaterSourceOrigin.APP;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return origin;
        }
    }
}
