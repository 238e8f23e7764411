package watersources

/**
 * The state of a water source for the current work. WaterSource.state holds it as an int code,
 * ordinal + 1 (0 meaning none): a source both sampled (3) and sprayed (4) is treated (5).
 */
enum class WaterSourceState {
    ISSUE, UNTREATED, SAMPLED, SPRAYED, TREATED, INACCESSIBLE;

    companion object {
        fun of(code: Int): WaterSourceState = values()[code - 1]
    }
}
