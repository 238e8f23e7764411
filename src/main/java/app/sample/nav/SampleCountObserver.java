/*
 * Shows the stored counts for one dip whenever an observed map of samples changes. onChanged casts
 * the new value to a Map keyed by boxed dip index and passes it, with the fragment and dip index
 * fixed at construction, to showSamples. showSamples first sets the adapter's total from the view
 * model's selected count. It then fills or clears the five count fields, marks the dip in the
 * adapter, and rewrites the title text. The fragment's adapter and binding must be set before any
 * change arrives, or an uninitialized-property exception is thrown.
 */
package app.sample.nav;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.FormBinding;

import com.brirador.app.R;
import com.brirador.app.screen.sample.SampleFragment;

import java.util.Map;

public final class SampleCountObserver implements Observer {
    public final SampleFragment fragment;
    /**
     * Fixed when the observer is built, so each instance always reads and marks the same map key.
     */
    public final int dipIndex;

    // Fills the form with the counts stored for the dip and refreshes the selection title.
    public static void showSamples(SampleFragment sampleFragment, int dipIndex, Map map) {
        int defaultIndex = SampleFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sampleFragment, "this$0");
        SampleFilledAdapter sampleFilledAdapter = sampleFragment.adapter;
        // A change that arrives before the fragment has created its adapter fails here, before
        // anything is written to the form.
        if (sampleFilledAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        sampleFilledAdapter.setTotal(sampleFragment.getViewModel().getSelectedCount());
        // An absent key, for example a dip that has not yet been counted, yields null and takes
        // the clearing branch below.
        SampleItem sampleItem = (SampleItem) map.get(Integer.valueOf(dipIndex));
        FormBinding formBinding = sampleFragment.binding;
        if (formBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (sampleItem == null) {
            // Clearing all five fields stops counts from a previously shown dip from staying on
            // screen.
            formBinding.edtAnaphelesEarlyCount.setText(null);
            formBinding.edtAnaphelesLateCount.setText(null);
            formBinding.edtCulexEarlyCount.setText(null);
            formBinding.edtCulexLateCount.setText(null);
            formBinding.edtPupaeCount.setText(null);
        } else {
            formBinding.edtAnaphelesEarlyCount.setText(String.valueOf(sampleItem.anapEarlyCount));
            formBinding.edtAnaphelesLateCount.setText(String.valueOf(sampleItem.anapLateCount));
            formBinding.edtCulexEarlyCount.setText(String.valueOf(sampleItem.culexEarlyCount));
            formBinding.edtCulexLateCount.setText(String.valueOf(sampleItem.culexLateCount));
            formBinding.edtPupaeCount.setText(String.valueOf(sampleItem.pupaeCount));
        }
        SampleFilledAdapter sampleFilledAdapter2 = sampleFragment.adapter;
        if (sampleFilledAdapter2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // This runs after the fields are written, whether the item was found or not, so the dip is
        // marked in both cases.
        sampleFilledAdapter2.updateFilled(dipIndex);
        FormBinding formBinding2 = sampleFragment.binding;
        if (formBinding2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = formBinding2.titleText;
        // For dip 3 with total 10, the title is formatted from 3 and 10; a sizeless source's null
        // total shows as 0.
        Integer total = sampleFragment.getViewModel().getSelectedCount();
        if (total == null) {
            total = 0;
        }
        String string = sampleFragment.getString(R.string.dips_selected, new Object[]{Integer.valueOf(dipIndex), total});
        textView.setText(string);
    }

    public SampleCountObserver(SampleFragment sampleFragment, int dipIndex) {
        this.fragment = sampleFragment;
        this.dipIndex = dipIndex;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value would fail at map.get inside showSamples with a NullPointerException.
        showSamples(this.fragment, this.dipIndex, (Map) obj);
    }
}
