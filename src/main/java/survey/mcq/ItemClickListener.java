package survey.mcq;

import android.view.View;

/**
 * Common Click Listener to be attached to the separate Views (answer and selector of
 * radio button)
 */
public final class ItemClickListener implements View.OnClickListener {

    public final McqBaseAdapter adapter;
    public final int position;
    public final String answer;

    public ItemClickListener(
            final McqBaseAdapter adapter,
            final int position,
            final String answer
    ) {
        this.adapter = adapter;
        this.position = position;
        this.answer = answer;
    }

    /**
     * Marks this row selected and redraws the list so only it shows as selected. It then reports
     * the answer. The listener is attached only when the adapter has one.
     */
    @Override
    public void onClick(final View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();

        adapter.listener.onAnswerSelected(answer);
    }
}
