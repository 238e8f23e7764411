package app.campaign;

/**
 * Ranks water sources.
 */
public interface WaterSourceRanker {

    /**
     * Returns a weight for the given water source.
     *
     * @param ws to weigh
     * @return weight
     */
    int rank(WaterSource ws);
}
