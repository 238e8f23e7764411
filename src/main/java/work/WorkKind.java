package work;

/** The kind of work a task or campaign asks for; stored by name. */
public enum WorkKind {
    SURVEY,
    SAMPLE,
    SPRAY
}
