/*
 * Refreshes the reporting fragment's attachments through its presenter each time the registered
 * broadcast arrives.
 */
package ui.bugreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.instabug.library.util.InstabugSDKLogger;

/**
 * Refreshes the attachments of the reporting fragment when a broadcast is received.
 */
public final class AttachmentsRefreshReceiver extends BroadcastReceiver {

    public final com.instabug.bug.view.reporting.a_2 reportingFragment;

    public AttachmentsRefreshReceiver(com.instabug.bug.view.reporting.a_2 reportingFragment) {
        this.reportingFragment = reportingFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        InstabugSDKLogger.v("IBG-BR", "Refreshing Attachments");

        // The refresh is skipped when the fragment has no activity or no presenter, so a broadcast
        // arriving while the fragment is detached is only logged.
        if (reportingFragment.getActivity_2() != null && reportingFragment.presenter != null) {
            ((AttachmentsPresenter) reportingFragment.presenter).refreshAttachments();
        }
    }
}
