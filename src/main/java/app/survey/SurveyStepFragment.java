/*
 * Survey step screen that adds a close/back arrow and an animated progress bar to
 * SurveyBaseFragment. initViews must run first. It finds both views, themes the bar's background,
 * and tints its progress layer with the primary color. The later methods do nothing to a view that
 * is missing. onSurveyQuestionChanged shows or hides the arrow based on survey type and position,
 * and updateProgress animates the bar in steps of 100 per question.
 */
package app.survey;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.ui.custom.MaterialMenuDrawable;
import com.instabug.library.util.LocaleHelper;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;

public class SurveyStepFragment extends SurveyBaseFragment {

    /**
     * Null until initViews runs, or if the layout lacks the view. It is set up as a click target
     * only when an activity is present.
     */
    public ImageView closeButton;
    public ProgressBar progressBar;



    @Override
    public final int getButtonColor() {
        return InstabugCore.getPrimaryColor();
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        closeButton = (ImageView) findViewById(R.id.instabug_ic_survey_close);
        if (closeButton != null && getActivity() != null) {
            // The arrow is white and thin-stroked, and mirrored for right-to-left locales. The
            // button starts INVISIBLE so animateCloseButton can slide it in later.
            MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(getActivity(), ContextCompat.getColor(getActivity(), android.R.color.white),
                    MaterialMenuDrawable.Stroke.THIN);
            closeButton.setImageDrawable(materialMenu.getCurrent());
            closeButton.setOnClickListener(this);
            closeButton.setVisibility(View.INVISIBLE);

            if (LocaleHelper.isRTL(getActivity())) {
                materialMenu.setRTLEnabled(true);
            }

            materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }

        progressBar = (ProgressBar) findViewById(R.id.survey_step_progressbar);

        if (progressBar != null) {
            // Assumes the progress drawable is a LayerDrawable with an android.R.id.background
            // layer and a layer at index 1, which gets the primary-color tint.
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                layerDrawable.setDrawableByLayerId(android.R.id.background, getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_light));
            } else {
                layerDrawable.setDrawableByLayerId(android.R.id.background, getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_dark));

            }
            layerDrawable.getDrawable(1).setColorFilter(InstabugCore.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
            progressBar.setProgressDrawable(layerDrawable);
        }
    }
    @Override
    public final void onSurveyQuestionChanged(int oldQuestionPosition, Survey survey) {
        super.onSurveyQuestionChanged(oldQuestionPosition, survey);
        // Stops here if initViews found no close button; the base-class update above has already
        // run.
        if (closeButton == null) {
            return;
        }
        // For NPS surveys, when moveToPreviousQuestion() is false, the arrow is hidden at once on
        // the first question and slid in on any other. When it is true, the arrow fades out.
        if (survey.isNPSSurvey()) {
            if (survey.isNPSSurvey()) {
                if (!moveToPreviousQuestion()) {
                    if (isFirstQuestion()) {
                        closeButton.setVisibility(View.INVISIBLE);
                    } else {
                        animateCloseButton(View.VISIBLE);
                    }
                    return;
                }
                animateCloseButton(View.INVISIBLE);
            }
        } else if (!isFirstQuestion()) { // display back button after the first question appears
            // For other surveys, the result of moveToPreviousQuestion() is ignored and the arrow
            // appears without animation. On the first question it fades out instead.
            moveToPreviousQuestion();
            closeButton.setVisibility(View.VISIBLE);
        } else {
            animateCloseButton(View.INVISIBLE);
        }
    }

    @Override
    public final void setProgressVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public final void updateProgress(int current, int numberOfQuestion) {
        if (progressBar == null) return;
        // Scaling by 100 gives the animator fine steps. With 4 questions the max is 400, and
        // moving to index 1 animates from the current progress to 200, so the bar reads 2 of 4.
        progressBar.setMax(numberOfQuestion * 100);
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), (current + 1) * 100);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    public final boolean isProgressEnabled() {
        return true;
    }



    /**
     * Slides in from 30 px left while fading in, but only when asked for VISIBLE while not yet
     * visible. Asking for VISIBLE while already visible leaves the button as it is. Every other
     * call runs the fade-out and leaves the button INVISIBLE.
     */
    public final void animateCloseButton(final int visibility) {
        if (closeButton == null) return;
        AnimationSet animationSet;
        if (visibility == View.VISIBLE && closeButton.getVisibility() != View.VISIBLE) {
            animationSet = new AnimationSet(true);
            // The slide ends at the button's translationX, used as an offset. Fill-after keeps the
            // final frame once the 300 ms slide and the 200 ms fade finish.
            Animation animation = new TranslateAnimation(-30, closeButton.getTranslationX(), 0, 0);
            animation.setDuration(300);
            animation.setFillAfter(true);
            animationSet.addAnimation(animation);

            animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animationSet.addAnimation(animation);

            closeButton.startAnimation(animationSet);
            // Visibility changes right after the start, so the button is on screen while it
            // animates in.
            closeButton.setVisibility(visibility);

        } else if (visibility != View.VISIBLE) {
            animationSet = new AnimationSet(true);
            // Mirror of the slide-in, toward 30 px left. Only the fade fills after, so the button
            // ends transparent.
            Animation animation = new TranslateAnimation(closeButton.getTranslationX(),-30,0,0);
            animation.setDuration(300);
            animation.setFillAfter(false);
            animationSet.addAnimation(animation);

            animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animationSet.addAnimation(animation);

            closeButton.startAnimation(animationSet);
            closeButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public final void showCloseButton() {
        // Shows the button at once, without the slide-in that animateCloseButton would run.
        if(closeButton != null){
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideCloseButton() {
        // Hides it through the animated fade-out; animateCloseButton itself returns early when the
        // button is missing.
        animateCloseButton(View.INVISIBLE);
    }
}
