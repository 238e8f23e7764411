package app.feature;

import kotlinx.coroutines.flow.Flow;

public interface BooleanFlowProvider {
    /** True while any work, water source, report, pixel, house, house action or task is not uploaded. */
    Flow<Boolean> isDataUnsynced();

    default Flow<Boolean> observe() {
        return isDataUnsynced();
    }

    default Flow<Boolean> observeUploading() {
        return isDataUnsynced();
    }
}
