/*
 * Builds the three fields of an extended bug report, in the order steps to reproduce, actual
 * results, expected results. Each field gets its title twice, once in the locale InstabugCore
 * reports for the context and once in English, plus the shared required flag, a key string and a
 * resource id for its edit-text description. Each call returns a new mutable list.
 */
package app.reporting;

import android.content.Context;

import com.instabug.bug.R;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import reportfields.ReportStepField;

public final class ExtendedReportFields {
    /**
     * The required flag is applied to all three fields alike, so either every field is mandatory
     * or none is.
     */
    public static List<ReportStepField> createReportFields(Context context, boolean required) {
        ArrayList<ReportStepField> arrayList = new ArrayList<>();
        // The localized title comes first and the English one second; the last argument is the
        // field's key, here "repro_steps".
        ReportStepField reportStepField = new ReportStepField(LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.instabug_str_steps_to_reproduce, context), LocaleUtils.getLocaleStringResource(Locale.ENGLISH, R.string.instabug_str_steps_to_reproduce, context), required, "repro_steps");
        reportStepField.descriptionResId = R.string.ibg_extended_report_steps_to_reproduce_edit_text_description;
        arrayList.add(reportStepField);
        ReportStepField reportStepField2 = new ReportStepField(LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.instabug_str_actual_results, context), LocaleUtils.getLocaleStringResource(Locale.ENGLISH, R.string.instabug_str_actual_results, context), required, "actual_result");
        reportStepField2.descriptionResId = R.string.ibg_extended_report_actual_results_edit_text_description;
        arrayList.add(reportStepField2);
        ReportStepField reportStepField3 = new ReportStepField(LocaleUtils.getLocaleStringResource(InstabugCore.getLocale(context), R.string.instabug_str_expected_results, context), LocaleUtils.getLocaleStringResource(Locale.ENGLISH, R.string.instabug_str_expected_results, context), required, "expected_result");
        reportStepField3.descriptionResId = R.string.ibg_extended_report_expected_results_edit_text_description;
        arrayList.add(reportStepField3);
        return arrayList;
    }
}
