package app.watersource.ui;

/**
 * The kinds of work done at a water source
 */
public enum WaterSourceKind {
    /**
     * Only two kinds exist, and other work types have no entry here.
     */
    SPRAY,
    SAMPLE
}
