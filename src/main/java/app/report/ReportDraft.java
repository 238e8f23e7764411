/*
 * A mutable holder for the parts of a report draft, with no behavior of its own. Only attachments
 * (an empty list) and reportType (1) start with values other than null.
 */
package app.report;

import android.net.Uri;

import com.instabug.library.model.Attachment;
import com.instabug.library.model.State;

import java.util.ArrayList;
import java.util.List;

public final class ReportDraft {
    public State state;
    public Uri screenshotUri;
    public String comment;
    public List<Attachment> attachments = new ArrayList<>();
    public String title, exception, diagnosticsState;
    public String category;
    public int reportType = 1;
}
