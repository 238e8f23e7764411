/*
 * Supplies one grid row per option of a multiple-choice question. The constructor preselects the
 * option equal to the stored answer. getView builds or recycles a row, styles it by whether its
 * position equals selectedPosition, and attaches an ItemClickListener to its text and selector. A
 * click stores the new position, redraws every row, and passes the option text to listener.
 */
package survey.mcq;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.DrawableUtils;
import com.instabug.survey.R;

import androidx.core.graphics.ColorUtils;
import com.instabug.survey.models.Question;

/**
 * Backs the option grid from question.getOptionalAnswers(). selectedPosition is the index of the chosen option,
 * or -1 for none.
 */
public abstract class McqBaseAdapter extends BaseAdapter {

    /**
     * Built from the activity passed to the constructor; getView uses it to inflate new rows.
     */
    public final LayoutInflater inflater;
    public Question question;

    /**
     * getView reads this for every row, so after changing it call notifyDataSetChanged to restyle
     * visible rows.
     */
    public int selectedPosition = -1;

    public OnAnswerSelectedListener listener;

    public Activity activity;


    public McqBaseAdapter(Activity activity, Question question, OnAnswerSelectedListener listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.question = question;
        // The first option that exactly equals the stored answer wins. With options [A, B, C] and
        // answer "B" the index becomes 1. A null answer, a null list or no match leaves -1.
        if (question.getOptionalAnswers() != null) {
            for (int i = 0; i < question.getOptionalAnswers().size(); i++) {
                if (question.getAnswer() != null && question.getAnswer().equals(question.getOptionalAnswers().get(i))) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        // When listener is null, getView attaches no click handlers and rows cannot be selected.
        this.listener = listener;
    }

    @Override
    public final String getItem(int position) {
        // With no option list this returns the literal text "null". Otherwise an out-of-range
        // position throws from List.get.
        if (question.getOptionalAnswers() == null) {
            return "null";
        }
        return question.getOptionalAnswers().get(position);
    }

    @Override
    public final int getCount() {
        // A null question or option list gives 0 rows, so the grid shows nothing.
        if (question != null && question.getOptionalAnswers() != null) {
            return question.getOptionalAnswers().size();
        }

        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A new row is inflated and its views are cached in a ViewHolder stored as the tag. A
        // recycled row reuses that tag, so every row view must carry a ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.instabug_survey_mcq_item, null);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.mcq_item);
            holder.answerText = (TextView) view.findViewById(R.id.survey_optional_answer_textview);
            holder.selectorImage = (ImageView) view.findViewById(R.id.selector_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (question.getOptionalAnswers() != null && holder.answerText != null) {
            holder.answerText.setText(question.getOptionalAnswers().get(position));
        }

        // Selected rows get the primary color as background at alpha 25 of 255 (about 10%) in the
        // light theme, or 50 (about 20%) otherwise.
        if (position == selectedPosition) {
            if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                if (holder.itemLayout != null) {
                    int tintColor = ColorUtils.setAlphaComponent(InstabugCore.getPrimaryColor(), 25);
                    DrawableUtils.setColor(holder.itemLayout, tintColor);
                }
            } else {
                if (holder.itemLayout != null) {
                    int tintColor = ColorUtils.setAlphaComponent(InstabugCore.getPrimaryColor(), 50);
                    DrawableUtils.setColor(holder.itemLayout, tintColor);
                }
            }

            if (holder.answerText != null)
                holder.answerText.setTextColor(AttrResolver.resolveAttributeColor(activity, R.attr.instabug_survey_mcq_text_color_selected));


            if (holder.selectorImage != null) {
                holder.selectorImage.setColorFilter(InstabugCore.getPrimaryColor());
                holder.selectorImage.setImageResource(R.drawable.ibg_survey_ic_mcq_selected);
            }
        } else {
            // Rows are recycled, so this branch must reset every property the selected branch set.
            // Otherwise a reused row would keep the highlight.
            if (holder.itemLayout != null)
                DrawableUtils.setColor(holder.itemLayout, AttrResolver.resolveAttributeColor(activity, R.attr.instabug_survey_mcq_unselected_bg));

            if (activity != null && holder.answerText != null)
                holder.answerText.setTextColor(AttrResolver.resolveAttributeColor(activity, R.attr.instabug_survey_mcq_text_color));


            if (holder.selectorImage != null) {
                holder.selectorImage.setColorFilter(AttrResolver.resolveAttributeColor(activity, R.attr.instabug_survey_mcq_radio_icon_color));
                holder.selectorImage.setImageResource(R.drawable.ibg_survey_ic_mcq_unselected);
            }
        }

        // A fresh listener per bind captures this row's position and option text, and it goes on
        // both the text and the selector so tapping either selects the row.
        if (listener != null) {
            if (question.getOptionalAnswers() != null) {
                if (holder.answerText != null)
                    holder.answerText.setOnClickListener(
                            new ItemClickListener(this, position, question.getOptionalAnswers().get(position))
                    );

                if (holder.selectorImage != null)
                    holder.selectorImage.setOnClickListener(
                            new ItemClickListener(this, position, question.getOptionalAnswers().get(position))
                    );
            }
        }

        return view;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they are stable only while the option list stays unchanged.
        return (long) position;
    }

    /**
     * Receives the chosen option's text, not its index.
     */
    public interface OnAnswerSelectedListener {
        void onAnswerSelected(String answer);
    }

    /**
     * Each field stays null if the inflated layout lacks its id, which is why getView checks every
     * one before use.
     */
    public static final class ViewHolder {
        public LinearLayout itemLayout;
        public TextView answerText;
        public ImageView selectorImage;
    }
}
