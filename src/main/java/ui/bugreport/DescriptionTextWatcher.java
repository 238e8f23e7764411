/*
 * Forwards the report description to the presenter after every edit, so the presenter always sees
 * the current text.
 */
package ui.bugreport;

import android.text.Editable;

import com.instabug.library.util.SimpleTextWatcher;

public final class DescriptionTextWatcher extends SimpleTextWatcher {
    public final com.instabug.bug.view.reporting.a_2 reportingFragment;

    public DescriptionTextWatcher(com.instabug.bug.view.reporting.a_2 reportingFragment) {
        this.reportingFragment = reportingFragment;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (reportingFragment.r != null) {

            // The full text is read from the fragment's field r rather than from the Editable s,
            // and nothing is sent while r is null.
            String body = reportingFragment.r.getText().toString();
            if (reportingFragment.presenter != null) {
                ((AttachmentsPresenter) reportingFragment.presenter).onDescriptionChanged(body);
            }
        }
    }
}
