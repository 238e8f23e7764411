package app.sequence;

/**
 * Empty link in the chain between SequenceToListKt and SequenceFactoriesKt.
 */
public class SequenceExtensionsKt extends SequenceFactoriesKt {}
