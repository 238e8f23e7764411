/*
 * Runs one of ten deferred actions chosen by an integer type, casting the single payload to
 * whatever that action needs; a mismatched pair fails with ClassCastException at run time. Most
 * branches make one call. The larger ones poll the process error state every half second to report
 * an unresponsive app, pick an email for a bug report, load the entered email and name, and attach
 * cached user interactions to announcements. Types 0 to 8 are handled explicitly, and any other
 * type clears the camera preview's foreground.
 */
package app.async;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import androidx.camera.core.ImageCaptureException;

import com.instabug.library.Instabug;
import com.instabug.library.c_2$a;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.model.State;
import com.instabug.library.user.UserManagerWrapper;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.survey.SurveyPlugin;
import com.instabug.survey.announcements.cache.AnnouncementCacheManager;
import com.instabug.survey.common.userInteractions.UserInteractionCacheManager;

import announcement.Announcement;
import anr.AnrDetectorThread;
import anrmodel.AnrReport;
import app.camera.CameraFragment;
import app.databinding.CameraPreviewBinding;
import app.dispatch.BinaryTaskRunnable;
import app.dispatch.UnaryTaskRunnable;
import app.survey.announcement.AnnouncementManager;
import bugreport.BugSession;
import interaction.UserInteraction;
import kotlin.jvm.internal.Intrinsics;
import posting.PostTarget;
import profile.UserInfoPresenter;
import work.CallbackHost;
import work.TripleTaskRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

public final class SwitchActionRunnable implements Runnable {
    /**
     * Chooses the branch in run; values outside 0 to 8 fall to the default branch.
     */
    public final int type;
    /**
     * Cast on each run to the type the chosen branch expects.
     */
    public final Object payload;

    public SwitchActionRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }
    @Override
    public final void run() {

        switch (type) {
            // Type 0 reports an ImageCaptureException with code 0, the message Request is canceled
            // and no cause.
            case 0:
                ((androidx.camera.core.h_2.m_2) payload).a(new ImageCaptureException(0,
                        "Request is canceled",
                        (Throwable) null));
                break;
            // Type 1 calls the host's stored callback, the same action as type 2 in
            // SwitchTaskRunnable.
            case 1: {
                CallbackHost host = (CallbackHost) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.callback.call();
                break;
            }
            // Type 2 builds a UnaryTaskRunnable of type 2 from the same target and posts it on
            // that target's poster.
            case 2: {
                PostTarget postTarget = (PostTarget) payload;
                postTarget.poster.post(new UnaryTaskRunnable(postTarget, 2));
                break;
            }
            // Type 3 loops on the calling thread and blocks it. The loop stops when the SDK is
            // disabled, the detector thread is interrupted or stopped, or a sleep is interrupted.
            case 3: {
                AnrDetectorThread detector = (AnrDetectorThread) payload;
                Objects.requireNonNull(detector);

                while (Instabug.isEnabled() && !detector.isInterrupted() && !detector.stopped) {
                    // While a debugger is attached or awaited, no state is read and the loop only
                    // sleeps.
                    if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
                        Objects.requireNonNull(detector.errorStateProvider);
                        Context applicationContext = Instabug.getApplicationContext();
                        ActivityManager.ProcessErrorStateInfo errorState = null;
                        if (applicationContext != null) {
                            // A null list means no process is in an error state, which leaves
                            // errorState null.
                            List<ActivityManager.ProcessErrorStateInfo> processesInErrorState = ((ActivityManager) applicationContext
                                    .getSystemService("activity")).getProcessesInErrorState();
                            if (processesInErrorState != null) {
                                try {
                                    Iterator<ActivityManager.ProcessErrorStateInfo> iterator = processesInErrorState.iterator();
                                    try {
                                        while (iterator.hasNext()) {
                                            ActivityManager.ProcessErrorStateInfo info = iterator.next();
                                            // If several entries match this process's pid, the
                                            // last one wins.
                                            if (info.pid == android.os.Process.myPid()) {
                                                errorState = info;
                                            }
                                        }
                                    } catch (Exception e) {
                                        // keeps the match found before the failure
                                    }
                                } catch (Exception e) {
                                    // An exception from obtaining the iterator leaves no match at
                                    // all.
                                    errorState = null;
                                }
                            }
                        }

                        // anrReported makes each error episode report once. A first poll in error
                        // reports and sets the flag. Later polls in error do nothing, and a poll
                        // with no error state clears the flag so the next episode reports again.
                        // An error state whose condition is not 2 neither reports nor clears the
                        // flag.
                        if (!detector.anrReported && detector.listener != null) {
                            // condition 2 marks a process that is not responding
                            if (errorState != null && errorState.condition == 2) {
                                try {
                                    AnrReport.Factory anrFactory = detector.anrFactory;
                                    String shortMsg = errorState.shortMsg;
                                    Objects.requireNonNull(detector.errorStateProvider);
                                    // A 250-character long message keeps characters 0 to 198, a
                                    // 199-character one stays whole, and null becomes empty.
                                    String longMsg = errorState.longMsg;
                                    // long messages are cut to 199 characters
                                    AnrReport report = anrFactory.create(shortMsg,
                                            longMsg != null
                                            ? longMsg.length() >= 200 ? errorState.longMsg.substring(0, 199)
                                            : errorState.longMsg : "");
                                    // If the factory returns null, the listener is skipped, but
                                    // the flag is still set below.
                                    if (report != null) {
                                        detector.listener.onAnrDetected(report);
                                    }
                                } catch (JSONException e) {
                                    InstabugSDKLogger.e("IBG-CR", "Couldn't create a new ANR object due to a JSON exception", e);
                                } catch (IOException e) {
                                    InstabugSDKLogger.e("IBG-CR", "Couldn't create a new ANR object due to an IO exception", e);
                                }

                                // Set even when building the report threw, so a failing episode is
                                // not retried on every poll.
                                detector.anrReported = true;
                            }
                        } else if (errorState == null) {
                            detector.anrReported = false;
                        }
                    }

                    try {
                        // Polls every 500 ms.
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        InstabugSDKLogger.e("IBG-CR", "Can't detect ANR because InstabugANRDetector thread was interrupted.");
                        // Restores the interrupted status that sleep cleared, then leaves the
                        // loop.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                break;
            }
            // Type 4 prefers the current bug's state email and falls back to the stored bug report
            // email; an empty state email with a non-empty stored one uses the stored one. With no
            // current bug, or with both emails null or empty, no email task is posted.
            case 4: {
                com.instabug.bug.view.reporting.a_2 reportingView = (com.instabug.bug.view.reporting.a_2) payload;
                Objects.requireNonNull(reportingView);
                String emailForBugReport = UserManagerWrapper.getEmailForBugReport();
                String email = null;
                if (BugSession.getInstance().currentBug != null) {
                    State state = BugSession.getInstance().currentBug.getState();
                    String userEmail;
                    if (state != null) {
                        userEmail = state.getUserEmail();
                    } else {
                        userEmail = null;
                    }

                    if (userEmail != null && !userEmail.isEmpty()) {
                        email = userEmail;
                    } else if (emailForBugReport != null && !emailForBugReport.isEmpty()) {
                        email = emailForBugReport;
                    }

                    if (email != null) {
                        PoolProvider.postMainThreadTask(new BinaryTaskRunnable(reportingView, email, 10));
                    }
                }

                // Posted on every run of this branch, after any email task, whether or not a bug
                // exists.
                PoolProvider.postMainThreadTask(new androidx.activity.c_2(reportingView, 8));
                break;
            }
            case 5: {
                UserInfoPresenter presenter = (UserInfoPresenter) payload;
                Objects.requireNonNull(presenter);
                // Type 5 saves the entered email on the presenter, then posts the email and
                // username to the main thread as a TripleTaskRunnable of type 3.
                String enteredEmail = presenter.enteredEmail = InstabugCore.getEnteredEmail();
                String enteredUsername = InstabugCore.getEnteredUsername();
                PoolProvider.postMainThreadTask(new TripleTaskRunnable(presenter, enteredEmail, enteredUsername, 3));
                break;
            }
            case 6:
                ((c_2$a) payload).this$0.E.a();
                break;
            case 7:
                SurveyPlugin.b((Context) payload);
                break;
            case 8:
                Objects.requireNonNull((AnnouncementManager) payload);
                // Type 8 keeps only announcements that have a cached interaction for the current
                // user UUID, and attaches that interaction to each one.
                List<Announcement> allAnnouncement = AnnouncementCacheManager.getAllAnnouncement();
                if (!allAnnouncement.isEmpty()) {
                    String userUUID = UserManagerWrapper.getUserUUID();
                    ArrayList<Announcement> updated = new ArrayList<>();
                    Iterator<Announcement> iterator = allAnnouncement.iterator();

                    while (iterator.hasNext()) {
                        Announcement announcement = iterator.next();
                        UserInteraction interaction = UserInteractionCacheManager.retrieveUserInteraction(announcement.id, userUUID, 1);
                        if (interaction != null) {
                            announcement.userInteraction = interaction;
                            updated.add(announcement);
                        }
                    }

                    if (!allAnnouncement.isEmpty()) {
                        // The bulk update receives only the announcements collected above, and
                        // runs even when none were collected.
                        AnnouncementCacheManager.updateBulk(updated);
                    }
                }
                break;
            default: {
                // The default branch throws if the fragment's binding has not been set yet.
                // Otherwise it removes the root view's foreground.
                CameraFragment fragment = (CameraFragment) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CameraPreviewBinding binding = fragment.fragmentCameraBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentCameraBinding");
                    throw null;
                }
                binding.rootView.setForeground(null);
            }
        }

    }
}
