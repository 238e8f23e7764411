package reportfields;

import com.instabug.bug.model.ExtraReportField;

/**
 * An extended bug report field (the SDK's ExtraReportField) with the string resource that
 * describes its edit text.
 */
public class ReportStepField extends ExtraReportField {
    public int descriptionResId;

    public ReportStepField(CharSequence hint, CharSequence unlocalizedHint, boolean required, String id) {
        super(hint, unlocalizedHint, required, id);
    }
}
