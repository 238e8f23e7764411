/*
 * Starts the app under Robolectric against a local CampaignServer and drives MainActivity through
 * login, sync, the task list, logout, the bug report and the forced-update dialog. setUp points
 * the app at the server through a system property before StartApp.startProviders runs, and the
 * tests reach app objects through the Hilt component held by the application. The helpers chain:
 * signIn opens the activity at login, submit enters a number and waits for empty_work, and sync
 * runs the SyncService that sign-in started and waits for tasks. The await helper idles the main
 * looper between short sleeps so that background network and database work can finish.
 */
package com.brirador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.brirador.app.screen.main.MainActivity;
import com.brirador.app.service.SyncService;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.instabug.library.Instabug;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDateTime;

import app.di.AppComponentImpl;
import app.task.data.TaskEntity;
import app.task.data.TaskStatus;
import app.tasks.ui.HeaderViewHolder;
import app.user.UserStore;
import dagger.hilt.internal.GeneratedComponentManager;
import server.CampaignServer;

/** The app's start as the launcher starts it: sign-in, a stored user, logout, the forced update. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private CampaignServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Started with 0 and its base URL handed to the app, so each test gets its own server.
        server = CampaignServer.start(0);
        System.setProperty("brirador.serverUrl", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        StartApp.startProviders(context);
        Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppComponentImpl component() {
        // The application context doubles as Hilt's component manager; its generated component
        // gives the tests the app's own UserStore and database.
        return (AppComponentImpl) ((GeneratedComponentManager<?>) context).generatedComponent();
    }

    private UserStore prefs() {
        return component().preferenceRepo.get();
    }

    private static int destination(Activity activity) {
        // The id of the nav graph destination that the activity's nav host currently shows.
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of idling the main looper and sleeping 25 ms, about ten seconds of
        // sleep. The sleep gives background threads time, while the idle runs posted main-thread
        // work.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checked once more, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private MainActivity signIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a stored user the activity must open at login.
        assertEquals(R.id.login, destination(activity));
        return submit(activity);
    }

    private static MainActivity submit(MainActivity activity) throws Exception {
        ((EditText) activity.findViewById(R.id.text_input)).setText("0700000001");
        activity.findViewById(R.id.submit_button).performClick();
        // Sign-in ends at empty_work, before any sync has brought tasks.
        await(() -> destination(activity) == R.id.empty_work);
        return activity;
    }

    @Test
    public void signInStoresTheUserStartsSyncAndAStoredUserStartsAtWork() throws Exception {
        signIn();
        assertNotNull(prefs().getToken());
        // getNextStartedService hands back started services in order and removes each one, so
        // later calls see later starts.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        // The default false means the extra must be present and true: a first sign-in asks the
        // sync to remove maps.
        assertTrue(sync.getBooleanExtra("SHOULD_REMOVE_MAPS", false));

        // A second launch with the stored token skips login.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.empty_work, destination(again));
        Intent resync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), resync.getComponent().getClassName());
        // Here the default is true, so the extra must be present and false.
        assertFalse(resync.getBooleanExtra("SHOULD_REMOVE_MAPS", true));
    }

    private MainActivity signInAndSync() throws Exception {
        return sync(signIn());
    }

    private static MainActivity sync(MainActivity activity) throws Exception {
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the SyncService with the exact intent the app started, with flags 0 and start id 1.
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        // The end of the sync shows up as the move to the tasks screen.
        await(() -> destination(activity) == R.id.tasks);
        return activity;
    }

    @Test
    public void afterSignInTheSyncDownloadsTheTasksVillagesAndTheAppShowsTheTasksAndTheCampaign() throws Exception {
        MainActivity activity = signInAndSync();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The server supplies two tasks.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The drawer's header shows the synced campaign and the signed-in worker.
        TextView campaign = activity.findViewById(R.id.txt_campaign);
        await(() -> "Dry season 2026".contentEquals(campaign.getText()));
        assertEquals("Amina Field", ((TextView) activity.findViewById(R.id.txt_worker_name)).getText().toString());
    }

    @Test
    public void startingTheFirstTaskMarksItStartedAndShowsItsWork() throws Exception {
        MainActivity activity = signInAndSync();
        RecyclerView list = activity.findViewById(R.id.recycler);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first row asks to start it, and the dialog's positive button confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirmed start reaches the database as WIP for task 1001.
        await(() -> taskStatus(1001L) == TaskStatus.WIP);
        // The started task's row now opens its work when tapped.
        await(() -> ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.status_view)).getText()
                .toString().equals(context.getString(R.string.task_wip)));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        // Sent as touch events instead of performClick, so the list's own touch handling sees the
        // tap, 5 px inside the row's corner.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        await(() -> destination(activity) == R.id.work);
    }

    @Test
    public void aTaskCompletedFiftyTwoWeeksAgoIsListedUnderFiftyTwoWeeksAgo() throws Exception {
        MainActivity activity = signInAndSync();
        RecyclerView list = activity.findViewById(R.id.recycler);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Task 1002 was done 52 weeks ago: last year, in the same week of the year as now.
        TaskEntity task = (TaskEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component().database.get().taskDao().getTaskById(1002L, continuation));
        // A copy of task 1002 marked DONE with a time 52 weeks before now.
        TaskEntity done = TaskEntity.copy(task, TaskStatus.DONE, null, LocalDateTime.now().minusWeeks(52), false, 0x1fff & ~(0x8 | 0x80));
        // As with the read above, Java calls the suspend DAO method through runBlocking and passes
        // the continuation by hand.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> component().database.get().taskDao().updateTasks(new TaskEntity[]{done}, continuation));

        shadowOf(activity).clickMenuItem(R.id.menu_completed);
        // The completed list puts a header first, and its title gives the task's age.
        await(() -> list.findViewHolderForAdapterPosition(0) instanceof HeaderViewHolder);
        assertEquals("52 weeks ago", ((HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleText.getText().toString());
    }

    private TaskStatus taskStatus(long id) {
        try {
            return ((TaskEntity) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> component().database.get().taskDao().getTaskById(id, continuation))).status;
        } catch (InterruptedException e) {
            // Wrapping runBlocking's InterruptedException in AssertionError lets this method run
            // inside await's BooleanSupplier, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aWrongNumberShowsTheServerErrorAndStaysAtLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_input)).setText("0799999999");
        activity.findViewById(R.id.submit_button).performClick();
        // The toast text starts as null, so its arrival marks the failed sign-in.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.server_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.login, destination(activity));
        assertNull(prefs().getToken());
    }

    @Test
    public void reportBugInTheDrawerHandsTheCampaignAndDeviceDetailsToTheBugReporter() throws Exception {
        MainActivity activity = signInAndSync();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.report_bug, 0);
        // String.valueOf turns missing user data into the text null, so the wait keeps polling
        // instead of throwing. The data must begin with the synced campaign's line and then the
        // connection type.
        await(() -> String.valueOf(Instabug.getUserData()).startsWith("Campaign: Dry season 2026\nConnection type: "));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        // Signed in but not synced, so the drawer acts before any tasks arrive.
        MainActivity activity = signIn();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        // Runs the posted logout work before the destination and the token are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login, destination(activity));
        assertNull(prefs().getToken());
        // Signing in again in the same activity (a switch of users) reaches the work, then the tasks.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The started-service list was cleared just before, so sync() runs the SyncService start
        // from this second sign-in and not the first.
        sync(submit(activity));
    }

    @Test
    public void aNewerMinimumVersionAsksForAnUpdate() throws Exception {
        // A remote-config default for min_version_code is set, and the idle lets that async call
        // finish before the activity starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("min_version_code", 200004L));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A dialog that is not cancelable cannot be dismissed by back or by a tap outside it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void aNewerMinimumVersionAsksForAnUpdateOnceAfterTheAppComesBack() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("min_version_code", 200004L));
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // To the background and back.
        controller.pause().stop().restart().start().resume();
        // The activity has just gone through a full pause, stop, restart, start and resume cycle,
        // as when the app leaves and returns.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the dialogs still showing among all those shown: coming back must not add a
        // second update prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void theAppStartsInstabugAndCreatesItsNotificationChannels() {
        // No activity is launched here, so Instabug and the channels come from the application
        // start and setUp alone.
        assertTrue(Instabug.isBuilt());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("CHANNEL_SYNC_DATA_ID"));
        assertEquals("CHANNEL_GROUP_SURVEY_ID", manager.getNotificationChannel("CHANNEL_SURVEY_ISSUE_SCANNING_ID").getGroup());
    }
}
