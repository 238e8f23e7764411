package app.feature;

import streams.ReactiveStream;

/**
 * Supplies a stream of Boolean values for callers to observe.
 */
public interface BooleanFlowProvider {
    ReactiveStream<Boolean> flow();
}
