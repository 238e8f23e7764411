/*
 * Manages a floating screen-recording button drawn over the current activity, with mute and stop
 * action buttons and a hint bubble shown while docked. setup builds these views into a full-screen
 * FrameLayout on the decor view and computes the edge limits the fab snaps to. subscribeEvents
 * wires lifecycle and configuration events, and on rotation ConfigurationChangeListener calls
 * detach, undock and setup again. The first fab click starts recording through the callback, and a
 * one-second timer updates the duration text. The stop button and reset end it, and the timer
 * reports stop to the callback once 30 seconds have passed. Layout state lives in public fields
 * that RecordingFab, its animator and the listeners all read and write.
 */
package app.screenrecording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.instabug.library.Instabug;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.R;
import com.instabug.library.core.eventbus.CurrentActivityLifeCycleEventBus;
import com.instabug.library.internal.media.AudioPlayer;
import com.instabug.bug.internal.video.InternalScreenRecordHelper;
import com.instabug.bug.invocation.InvocationManager;
import com.instabug.library.util.AccessibilityUtils;
import com.instabug.library.util.KeyboardUtils;
import com.instabug.library.util.PlaceHolderUtils;
import com.instabug.library.util.TimeUtils;

import io.reactivexport.disposables.CompositeDisposable;

import app.events.ConfigurationEvent;
import app.rx.internal.ErrorHandlers;
import app.screenrecording.hints.HintBubble;
import app.screenrecording.ui.BaseFab;
import app.screenrecording.ui.BaseFab.RecordingState;
import app.screenrecording.ui.MuteButton;
import app.screenrecording.ui.StopButton;
import app.util.KeyboardObserver;
import app.util.MicUtils;

import java.lang.ref.WeakReference;

public final class RecordingFabController implements View.OnClickListener {
    /**
     * Full-screen overlay added to the activity's decor view; it holds the fab, action buttons and
     * hint bubble, and each setup replaces it.
     */
    public FrameLayout container;

    public RecordingFab fab;
    public HintBubble bubbleHint;
    /**
     * True while the hint bubble is in the container; undock removes the bubble and clears it.
     */
    public boolean docked;
    public MuteButton muteButton;
    public StopButton stopButton;

    public final CompositeDisposable disposables = new CompositeDisposable();

    //make fab margins accessible always
    public FrameLayout.LayoutParams fabLayoutParams;

    // current fab position
    public int fabMarginRight = 0;
    /**
     * Despite the names, fabMarginRight holds the fab's left x and fabMarginBottom its top y, as
     * moveTo writes them.
     */
    public int fabMarginBottom = 0;

    /**
     * Snap targets in pixels: rightLimit and bottomLimit are the screen size minus fab size and
     * spacing, and topLimit is the status bar height.
     */
    public int rightLimit;
    public int topLimit;
    public int bottomLimit;

    public int fabSize;
    public int miniSize;
    public int actionsSpacing;
    /**
     * Set by ConfigurationChangeListener and realignFab; setup takes its own width and height
     * parameters and does not store them here.
     */
    public int screenWidthPx = 0;
    public int screenHeightPx = 0;
    /**
     * Real display width including system decorations; moveTo compares it with screenWidthPx to
     * detect extra width in landscape.
     */
    public int displayWidth = 0;
    /**
     * Configuration orientation; moveTo treats 2 as landscape.
     */
    public int orientation = 0;

    public float density;

    /**
     * start is called on the first fab click, and stop receives the elapsed recording time in
     * whole seconds.
     */
    public interface RecordingCallback {
        void start();
        void stop(int duration);
    }

    /**
     * Schedules timerTask once per second and is cleared by stop, reset and the stop button.
     */
    public final Handler handler;
    public final Runnable timerTask;
    /**
     * Weak so the controller does not keep the activity reachable; detach sets it to null.
     */
    public WeakReference<Activity> activityRef;
    public KeyboardObserver keyboardObserver;
    public boolean keyboardVisible = false;

    public boolean isRecording = false;
    public boolean micEnabled = true;
    /**
     * Wall-clock millis of the click that started recording; elapsed times and stop durations are
     * measured from it.
     */
    public long recordingStartTime;

    /**
     * Whether mute and stop are currently in the container; each fab click toggles this.
     */
    public boolean buttonsShown = false;

    public final RecordingCallback callback;

//==============================//  Lifecycle  //==============================//

    public RecordingFabController(RecordingCallback callback) {
        // new Handler() binds to the calling thread's looper, so the controller must be built on a
        // thread that has one.
        this.handler = new Handler();
        this.timerTask = new RecordingTimerTask();
        this.callback = callback;
    }

    /**
     * Returns the lowest fab y that stays above the keyboard: visible frame height less spacing
     * and fab size. Example: a 1200 px frame with spacing 16 and fab 56 gives 1128.
     */
    public final int computeAvailableHeight(Activity activity) {
        final View rootview = activity.getWindow().getDecorView().getRootView();
        Rect r = new Rect();
        rootview.getWindowVisibleDisplayFrame(r);
        return r.height() - actionsSpacing - fabSize;
    }

    /**
     * Builds every view for the activity and attaches the container to its decor view, with sizes
     * in pixels. Existing fabLayoutParams keep the fab's position; otherwise it goes to the
     * configured corner. The old container is only emptied here, not removed from its parent, so a
     * rerun needs detach first.
     */
    public final void setup(final Activity activity, int screenWidthPx, int screenHeightPx) {
        if (container != null) {
            container.removeAllViews();
        }
        container = new FrameLayout(activity);
        orientation = activity.getResources().getConfiguration().orientation;

        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        // The top of the visible frame is the status bar height, used as topLimit.
        final int statusBarHeight = rectangle.top;
        density = activity.getResources().getDisplayMetrics().density;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        // getRealMetrics counts system bars, so in landscape displayWidth can exceed
        // screenWidthPx.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;

        fabSize = (int) activity.getResources().getDimension(R.dimen.instabug_fab_size_normal);
        miniSize = (int) activity.getResources().getDimension(R.dimen.instabug_fab_size_mini);
        actionsSpacing = (int) activity.getResources().getDimension(R.dimen.instabug_fab_actions_spacing);
        // Limits keep the whole fab plus spacing on screen. Example: width 1080, fab 56, spacing
        // 16 gives rightLimit 1008.
        final int margin = fabSize + actionsSpacing;
        rightLimit = screenWidthPx - margin;
        topLimit = statusBarHeight;
        bottomLimit = screenHeightPx - margin;

        bubbleHint = new HintBubble(activity);
        bubbleHint.setText(PlaceHolderUtils.getPlaceHolder(
            Instabug.getApplicationContext(),
            InstabugCustomTextPlaceHolder.Key.VIDEO_RECORDING_FAB_BUBBLE_HINT,
            R.string.instabug_str_video_recording_hint));
        muteButton = new MuteButton(activity);
        // The mute button is hidden when no microphone is available.
        if (!MicUtils.isMicAvailable() &&
            muteButton.getVisibility() == View.VISIBLE) {
            muteButton.setVisibility(View.GONE);
        }
        // Restores mute appearance from micEnabled, which survives setup reruns and is set back to
        // true by reset.
        if (micEnabled) {
            muteButton.showActive();
        } else {
            muteButton.showInactive();
        }
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NULL_DEREFERENCE")
            public void onClick(View v) {
                Context context = Instabug.getApplicationContext();
                if (context != null) {
                    if (muteButton != null) {
                        // Both the look and the mic action follow muteButton.active as read at
                        // click time; when it is active the mic is disabled and micEnabled becomes
                        // false.
                        if (muteButton.active) {
                            muteButton.showActive();
                        } else {
                            muteButton.showInactive();
                        }

                        if (muteButton.active) {
                            MicUtils.disableMic(context);
                            micEnabled = false;
                        } else {
                            MicUtils.enableMic(context);
                            micEnabled = true;
                        }
                    } else {
                        MicUtils.enableMic(context);
                        micEnabled = true;
                    }
                }
            }
        });

        stopButton = new StopButton(activity);
        // Enables stop only while the recorder reports it can be stopped. Each setup adds one more
        // subscription to disposables, and only reset clears them.
        disposables.add(InternalScreenRecordHelper.getInstance().getIsStoppableObservable()
            .subscribe(
                new app.rx.Consumer<Boolean>() {
                    @Override
                    @SuppressLint("NULL_DEREFERENCE")
                    public void onConfigurationChanged(Boolean isStoppable) {
                        if (stopButton != null) {
                            stopButton.setEnabled(isStoppable);
                        }
                    }
                },
                ErrorHandlers.DEFAULT
            )
        );

        if (stopButton != null) {
            // Reports whole seconds since recordingStartTime, then stops the timer; clicks while
            // not recording do nothing.
            stopButton.setOnClickListener(v -> {
                if (isRecording) {
                    KeyboardUtils.hide(activity);
                    if (callback != null) {
                        callback.stop(TimeUtils.millisToSeconds(System.currentTimeMillis() - recordingStartTime));
                    }
                    isRecording = false;
                    handler.removeCallbacks(timerTask);
                }
            });
        }

        fab = new RecordingFab(activity);

        // On first setup, or after the params were cleared, the fab goes to the corner chosen in
        // SettingsManager, bottom right by default.
        if (fabLayoutParams == null) {
            fabLayoutParams = new FrameLayout.LayoutParams(fabSize, fabSize, Gravity.TOP | Gravity.LEFT);

            fab.setLayoutParams(fabLayoutParams);
            switch (com.instabug.library.settings.SettingsManager.getInstance().getVideoRecordingButtonPosition()) {
                case TOP_RIGHT:
                    fab.moveTo(rightLimit, topLimit);
                    break;
                case BOTTOM_LEFT:
                    fab.moveTo(0, bottomLimit);
                    break;
                case TOP_LEFT:
                    fab.moveTo(0, topLimit);
                    break;
                default:
                    fab.moveTo(rightLimit, bottomLimit);
                    break;
            }
        } else {
            // Multiplying and dividing by the same width returns the stored position apart from
            // rounding, so the fab keeps its pixel coordinates: 500 times 1080 over 1080 is 500.
            float newMarginRight = (float) (fabMarginRight * screenWidthPx) / screenWidthPx;
            float newMarginBottom = (float) (fabMarginBottom * screenHeightPx) / screenHeightPx;

            fabMarginRight = Math.round(newMarginRight);
            fabMarginBottom = Math.round(newMarginBottom);

            // Right and bottom margins are the distances from the fab's left and top to the screen
            // edges, as moveTo sets them but without its landscape adjustment.
            fabLayoutParams.leftMargin = fabMarginRight;
            fabLayoutParams.rightMargin = screenWidthPx - fabMarginRight;
            fabLayoutParams.topMargin = fabMarginBottom;
            fabLayoutParams.bottomMargin = screenHeightPx - fabMarginBottom;
            fab.setLayoutParams(fabLayoutParams);
            // Then slides it to the nearest edges for the new screen size.
            fab.animateToEdge();
        }

        if (fab != null) {
            fab.setOnClickListener(this);
            if (container != null) container.addView(fab);
        }

        // Restores the recording look when setup runs mid-recording, for example after rotation.
        RecordingState state;
        if (isRecording) {
            state = RecordingState.RECORDING;
        } else {
            state = RecordingState.STOPPED;
        }
        if (fab != null) fab.setRecordingState(state);
        // The cast requires the decor view to be a FrameLayout and throws otherwise.
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        rootView.addView(container, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Runs 100 ms later on the main thread to check the keyboard and possibly show the hint
        // bubble.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // move the fab if the keyboard is already open
                boolean closed = true;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // isAcceptingText is true while an editor holds input, and here that counts as the
                // keyboard being open.
                if (imm != null && imm.isAcceptingText()) {
                    closed = false;
                }
                if (!closed) {
                    keyboardVisible = true;
                    if (fab != null) fab.animateToEdge();
                }

                // The bubble appears only when not recording, not already docked and the fab is
                // not at x 0.
                if (!isRecording && fabLayoutParams != null && !docked && fabLayoutParams.leftMargin != 0) {
                    docked = true;
                    final FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    if (bubbleHint != null) {
                        bubbleHint.setLayoutParams(layoutParams);
                        // Schedules a FocusTask with the bubble's params 100 ms after this point.
                        bubbleHint.postDelayed(new FocusTask(RecordingFabController.this,
                            layoutParams), 100);
                    }
                    if (container != null && bubbleHint != null) {
                        container.addView(bubbleHint);
                    }
                }
            }
        }, 100);

        // Stored so the keyboard and realign logic can reach the activity; detach clears it.
        activityRef = new WeakReference<>(activity);
        // Each setup creates a new observer; detach stops the current one.
        keyboardObserver = new KeyboardObserver(
            activity,
            new KeyboardVisibilityListener(RecordingFabController.this)
        );
    }

    //==============================//  Actions  //==============================//

    public final void hideButtons() {
        // Null views are skipped; buttonsShown is cleared either way.
        if (container != null && muteButton != null) {
            container.removeView(muteButton);
        }
        if (container != null && stopButton != null) {
            container.removeView(stopButton);
        }
        buttonsShown = false;
    }

    public final void showButtons() {
        // y is the top snap row, or the above-keyboard row when the keyboard is open and the fab
        // is not pinned at the top.
        int y = topLimit;
        Activity activity = null;
        if (activityRef != null) activity = activityRef.get();
        final int[] argumentPosition = new int[]{0, 0};
        if (fab != null) {
            fab.getLocationOnScreen(argumentPosition);
        }
        //prevent buttons from appearing in the fab position
        if (keyboardVisible && activity != null && argumentPosition[1] != topLimit) {
            y = computeAvailableHeight(activity);
        }

        if (fabLayoutParams != null) {
            // Buttons appear only when the fab is within 20 px of a horizontal edge (0 or
            // rightLimit) and within 20 px of a vertical one (y or bottomLimit). Example:
            // leftMargin 500 with rightLimit 1008 is far from both, so the method returns.
            if (Math.abs(fabLayoutParams.leftMargin + 0) > 20 && Math.abs(fabLayoutParams.leftMargin - rightLimit) > 20 ||
                Math.abs(fabLayoutParams.topMargin - y) > 20 && Math.abs(fabLayoutParams.topMargin - bottomLimit) > 20) {
                return;
            }
        }

        // Button positions are derived from fabLayoutParams before the views are added.
        layoutButtons();

        // Each button is first removed from any previous parent, because addView throws for a view
        // that already has one.
        if (muteButton != null && muteButton.getParent() != null) {
            ((ViewGroup) muteButton.getParent()).removeView(muteButton);
        }
        if (container != null && muteButton != null) {
            container.addView(muteButton);
            // Sets the mute button as the next forward focus target from the container.
            container.setNextFocusForwardId(R.id.instabug_video_mute_button);
        }

        if (stopButton != null && stopButton.getParent() != null) {
            ((ViewGroup) stopButton.getParent()).removeView(stopButton);
        }
        if (container != null && stopButton != null) {
            container.addView(stopButton);
        }
        buttonsShown = true;
    }

    /**
     * Moves a fab that is not pinned at topLimit back to the bottom row, keeping its x, and
     * removes the hint bubble if docked.
     */
    public final void realignFab() {
        final int[] argumentPosition = new int[]{0, 0};
        if (fab != null) {
            fab.getLocationOnScreen(argumentPosition);
        }
        // A fab at topLimit, or a missing fab, needs no move.
        if (argumentPosition[1] == topLimit || fab == null) {
            return;
        }

        if (activityRef != null && activityRef.get() != null) {
            // Takes the height from the live activity's display metrics when one is still
            // referenced.
            screenHeightPx = activityRef.get().getResources().getDisplayMetrics().heightPixels;
        }
        // fab sits at the right edge
        if (argumentPosition[0] == rightLimit) {
            // bottomLimit is recomputed only when the fab sits exactly at rightLimit; otherwise
            // the previous value is used.
            bottomLimit = screenHeightPx - (fabSize + actionsSpacing);
        }
        fab.moveTo(argumentPosition[0], bottomLimit);
        if (docked) {
            undock();
        }
    }

    /**
     * Undoes the attachment done by setup: drops the activity, stops keyboard observation and
     * removes the container from its parent, while keeping the view objects.
     */
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final void detach() {
        activityRef = null;
        if (keyboardObserver != null) {
            keyboardObserver.stop();
        }
        if (container != null) {
            container.setOnClickListener(null);
            if (container.getParent() != null && container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
        }
    }

    /**
     * Does nothing unless docked.
     */
    public final void undock() {
        if (docked) {
            docked = false;
            if (container != null && bubbleHint != null) {
                container.removeView(bubbleHint);
            }
        }
    }

    //==============================//  Events  //==============================//

    public final void subscribeEvents() {
        // Registers activity lifecycle tracking and configuration changes; both subscriptions live
        // in disposables, so after reset this must be called again.
        disposables.add(AppStartTracker.on(CurrentActivityLifeCycleEventBus.INSTANCE)
            .subscribe(new AppStartTracker(this)));
        disposables.add(ConfigurationEvent.getBus().subscribe(new ConfigurationChangeListener(this)));
    }

    /**
     * Ends the whole session: stops the timer without notifying the callback, drops every
     * subscription, detaches, and nulls the views so the next setup creates fresh ones.
     */
    public final void reset() {
        // Must run before the views are nulled, since it reads the fab.
        realignFab();
        // dispose all active subscriptions
        disposables.clear();

        isRecording = false;
        micEnabled = true;
        buttonsShown = false;

        // Removes any pending tick, so no further stop calls reach the callback from the timer.
        handler.removeCallbacks(timerTask);
        detach();

        // Delete references
        fab = null;
        container = null;
        muteButton = null;
        stopButton = null;
        bubbleHint = null;
    }

    //==============================//  Views  //==============================//

    public final void layoutButtons() {
        // Stacks stop and mute in a column centered on the fab, above it when its top margin
        // exceeds actionsTop and below it otherwise. Centering shifts by half the size difference:
        // fab 56 and mini 40 gives 8.
        FrameLayout.LayoutParams muteLayoutParams = new FrameLayout.LayoutParams(miniSize, miniSize);
        if (fabLayoutParams != null) {
            muteLayoutParams.leftMargin = fabLayoutParams.leftMargin + ((fabSize - miniSize) / 2);
            muteLayoutParams.rightMargin = fabLayoutParams.rightMargin + ((fabSize - miniSize) / 2);
        }
        FrameLayout.LayoutParams stopLayoutParams = null;

        if (stopButton != null && fabLayoutParams != null) {
            // Stop uses its current measured size, which is 0 before the view has been laid out.
            stopLayoutParams = new FrameLayout.LayoutParams(stopButton.getWidth(), stopButton.getHeight());
            stopLayoutParams.leftMargin = fabLayoutParams.leftMargin + ((fabSize - miniSize) / 2);
            stopLayoutParams.rightMargin = fabLayoutParams.rightMargin + ((fabSize - miniSize) / 2);
        }

        // fab is on the lower side
        int offset = miniSize + actionsSpacing * 2;
        // Example: mini 40 and spacing 16 give offset 72 and actionsTop 144; a fab at top 300 puts
        // stop at 244 and mute at 188.
        int actionsTop = offset * 2;
        if (fabLayoutParams != null) {
            if (fabLayoutParams.topMargin > actionsTop) {
                if (stopLayoutParams != null) {
                    stopLayoutParams.topMargin = fabLayoutParams.topMargin - (miniSize + actionsSpacing);
                }
                muteLayoutParams.topMargin = fabLayoutParams.topMargin - (miniSize + actionsSpacing) * 2;
            } else {
                // Below the fab, stop sits one spacing under it and mute one mini size plus
                // another spacing further; with fab 56 and top 50 that gives 122 and 178.
                if (stopLayoutParams != null) {
                    stopLayoutParams.topMargin = fabLayoutParams.topMargin + fabSize + actionsSpacing;
                }
                muteLayoutParams.topMargin = fabLayoutParams.topMargin + fabSize + miniSize + actionsSpacing * 2;
            }
        }
        if (muteButton != null) muteButton.setLayoutParams(muteLayoutParams);
        if (stopButton != null && stopLayoutParams != null) stopButton.setLayoutParams(stopLayoutParams);
    }

    /**
     * Toggles the action buttons on every click and always removes the hint bubble; recording
     * starts only when isRecording is false.
     */
    @Override
    public final void onClick(View v) {
        if (buttonsShown) {
            hideButtons();
        } else {
            showButtons();
        }
        // start recording on the first click
        if (!isRecording) {
            if (fab != null) {
                fab.setDurationText("00:00", true);
            }
            isRecording = true;
            recordingStartTime = System.currentTimeMillis();
            // First tick comes after one second, and each tick reschedules itself.
            handler.postDelayed(timerTask, 1000);
            if (callback != null) {
                callback.start();
            }
            if (fab != null) {
                fab.setRecordingState(RecordingState.RECORDING);
            }
        }
        undock();
    }

    /**
     * Ticks once per second while isRecording: it updates the duration text, announces elapsed
     * time under TalkBack and reschedules itself.
     */
    private final class RecordingTimerTask implements Runnable {
        @Override
        public void run() {
            if (isRecording) {
                final long elapsed = System.currentTimeMillis() - recordingStartTime;
                // don't update duration text if component is detached
                if (fab != null) {
                    final String formattedDurationText = AudioPlayer.getFormattedDurationText(elapsed);
                    fab.setDurationText(formattedDurationText, true);
                    if (AccessibilityUtils.isTalkbackEnabled()) {
                        int duration = TimeUtils.millisToSeconds(elapsed);
                        // Announces only at whole-second counts that are non-zero multiples of 10.
                        if (duration != 0 && duration % 10 == 0) {
                            if (fab != null) {
                                duration = TimeUtils.millisToSeconds(System.currentTimeMillis() - recordingStartTime);
                                final String text = fab == null
                                    ? ""
                                    : fab.getContext().getResources().getString(R.string.ibg_screen_recording_duration_for_accessibility, (long) (duration));

                                AccessibilityUtils.sendTextEvent(text);
                            }
                        }
                    }
                }
                // Past 30000 ms every tick reports stop; this does not clear isRecording or cancel
                // the timer, so ticks continue until something else ends recording.
                if (elapsed > 30 * 1000) {
                    callback.stop(TimeUtils.millisToSeconds(System.currentTimeMillis() - recordingStartTime));
                }
                handler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * The draggable fab view. It writes its position straight into the controller's shared margins
     * and layout params, snaps to edges with FabAnimator, and turns short taps into clicks.
     */
    public final class RecordingFab extends BaseFab {
        public GestureDetector gestureDetector;
        /**
         * Raw screen coordinates of the previous touch event, used as the base for drag deltas.
         */
        public float lastY;
        public float lastX;
        public FabAnimator animator;
        public boolean isPressed = false;
        /**
         * Time of the last ACTION_DOWN; an up within 200 ms counts as a click.
         */
        public long pressTime;

        public static final int STATE_IDLE = 0;


        public RecordingFab(Activity activity) {
            super(activity);
            this.gestureDetector = new GestureDetector(activity, new FabGestureListener());
            this.animator = new FabAnimator();
            this.setId(R.id.instabug_floating_button);
        }

        /**
         * Places the fab's top-left at x, y in pixels, storing both in the shared position fields
         * even when fabLayoutParams is null.
         */
        public final void moveTo(int x, int y) {
            fabMarginRight = x;
            fabMarginBottom = y;
            if (fabLayoutParams != null) {
                fabLayoutParams.leftMargin = x;
                fabLayoutParams.rightMargin = screenWidthPx - x;
                // in landscape, account for the wider real display
                if (orientation == 2 && displayWidth > screenWidthPx) {
                    // The compound assignment truncates the float; density 2.75 adds 132 px.
                    fabLayoutParams.rightMargin += 48 * density;
                }
                fabLayoutParams.topMargin = y;
                fabLayoutParams.bottomMargin = screenHeightPx - y;

                // Goes through the override below, which stores the params back into
                // fabLayoutParams.
                this.setLayoutParams(fabLayoutParams);
            }
        }

        /**
         * Picks left or right by comparing x with half the width, then top or bottom by y; with
         * the keyboard open, the bottom target is the row above it. Example: width 1080 and x 600
         * gives rightLimit.
         */
        public final void animateToEdge() {
            final int xTo = fabMarginRight >= screenWidthPx / 2 ? rightLimit : 0;
            int yTo;
            if (keyboardVisible && activityRef != null && activityRef.get() != null) {
                yTo = computeAvailableHeight(activityRef.get());
                // Example: screen 2000 and row 1128 give a threshold of 436, so a fab at y 300
                // goes to topLimit.
                if (fabMarginBottom < (screenHeightPx - yTo) / 2) {
                    yTo = topLimit;
                }

            } else {
                if (fabMarginBottom >= screenHeightPx / 2) {
                    yTo = bottomLimit;
                } else {
                    yTo = topLimit;
                }
            }

            if (animator != null) {
                animator.setTo(xTo, yTo);
                animator.start();
            }
        }

        /**
         * A fling snaps the fab to an edge; other events are handled as press, release or drag.
         * Returning true consumes every event.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final boolean isFling = gestureDetector != null && gestureDetector.onTouchEvent(event);
            if (isFling) {
                animateToEdge();
            } else {
                final float eventX = event.getRawX();
                final float eventY = event.getRawY();
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    pressTime = System.currentTimeMillis();
                    if (animator != null) {
                        animator.cancel();
                    }
                    isPressed = true;
                } else if (action == MotionEvent.ACTION_UP) {
                    final long now = System.currentTimeMillis();
                    // A release within 200 ms counts as a tap and triggers the controller's
                    // onClick; the fab snaps to an edge either way.
                    if ((now - pressTime) < 200) {
                        performClick();
                    }
                    isPressed = false;
                    animateToEdge();
                } else if (action == MotionEvent.ACTION_MOVE && isPressed) {
                    // Deltas use the previous event's raw position; lastX and lastY are updated
                    // after every non-fling event.
                    final float movementX = eventX - lastX;
                    final float movementY = eventY - lastY;

                    //prevent dragging over the status bar
                    if (fabMarginBottom + movementY > 50) {
                        // The action buttons follow the drag through layoutButtons.
                        moveTo((int) (fabMarginRight + movementX),
                            (int) (fabMarginBottom + movementY));
                        layoutButtons();
                        if (buttonsShown) {
                            // Buttons are hidden when the product of the two deltas exceeds 1 in
                            // magnitude, meaning both axes moved.
                            if ((movementX != 0.0f && movementY != 0.0f && movementX * movementY > 1) || movementX * movementY < -1) {
                                hideButtons();
                            }
                        }
                        undock();
                    }

                    if (!isPressed) {
                        if (fabLayoutParams != null &&
                            Math.abs(fabLayoutParams.rightMargin) < 50 &&
                            Math.abs(fabLayoutParams.topMargin - getContext().getResources().getDisplayMetrics().heightPixels / 2) < 250) {
                            this.animateToEdge();
                        }
                    }
                }
                lastX = eventX;
                lastY = eventY;
            }
            return true;
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            // Every layout change is mirrored into fabLayoutParams, and the cast requires
            // FrameLayout params.
            fabLayoutParams = (FrameLayout.LayoutParams) params;
            super.setLayoutParams(params);
        }

        /**
         * Eases the fab toward the target by re-posting itself on the main looper until 400 ms
         * have passed since start.
         */
        public final class FabAnimator implements Runnable {
            public final Handler handler;
            public float targetY;
            public float targetX;
            public long startTime;

            FabAnimator() {
                this.handler = new Handler(Looper.getMainLooper());
            }

            private void start() {
                startTime = System.currentTimeMillis();
                handler.post(this);
            }

            private void setTo(int xTo, int yTo) {
                targetX = xTo;
                targetY = yTo;
            }

            /**
             * Called on touch down so that a running snap does not fight the drag.
             */
            private void cancel() {
                handler.removeCallbacks(this);
            }

            @Override
            public void run() {
                //check if its isAttachedToWindow()
                if (RecordingFab.this.getParent() != null) {
                    final long now = System.currentTimeMillis() - startTime;
                    // Progress rises from 0 to 1 over 400 ms, and each step moves that fraction of
                    // the remaining distance, so motion slows near the target. Example: a step at
                    // 200 ms from x 0 toward 1008 lands at 504.
                    final float progress = Math.min(1, now / 400f);
                    final float xDiff = (targetX - fabMarginRight) * progress;
                    final float yDiff = (targetY - fabMarginBottom) * progress;

                    moveTo((int) (fabMarginRight + xDiff), (int) (fabMarginBottom + yDiff));

                    // At progress 1 the fab lands exactly on the target and no further step is
                    // posted.
                    if (progress < 1) {
                        handler.post(this);
                    }
                }
            }
        }
    }

    /**
     * Reports a fling only for a downward swipe under 90 px sideways and over 90 px down, using
     * view-relative coordinates.
     */
    public static final class FabGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2,
                                     float velocityX, float velocityY) {
            final float dx = Math.abs(e2.getX() - e1.getX());
            final float dy = e2.getY() - e1.getY();
            return dx < 90 && dy > 90; // consider it a swipe down if abs(dx) < 90 && dy > 90
        }
    }
}
