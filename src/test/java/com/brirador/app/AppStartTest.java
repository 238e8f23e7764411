package com.brirador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import com.brirador.app.screen.main.MainActivity;
import com.brirador.app.service.SyncService;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.di.AppComponentImpl;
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

    private UserStore prefs() {
        return ((AppComponentImpl) ((GeneratedComponentManager<?>) context).generatedComponent()).preferenceRepo.get();
    }

    private static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private MainActivity signIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.login, destination(activity));
        ((EditText) activity.findViewById(R.id.text_input)).setText("0700000001");
        activity.findViewById(R.id.submit_button).performClick();
        await(() -> destination(activity) == R.id.empty_work);
        return activity;
    }

    @Test
    public void signInStoresTheUserStartsSyncAndAStoredUserStartsAtWork() throws Exception {
        signIn();
        assertNotNull(prefs().getToken());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        assertTrue(sync.getBooleanExtra("SHOULD_REMOVE_MAPS", false));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.id.empty_work, destination(again));
        Intent resync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), resync.getComponent().getClassName());
        assertFalse(resync.getBooleanExtra("SHOULD_REMOVE_MAPS", true));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        MainActivity activity = signIn();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.login, destination(activity));
        assertNull(prefs().getToken());
    }

    @Test
    public void aNewerMinimumVersionAsksForAnUpdate() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("min_version_code", 200004L));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theAppCreatesItsNotificationChannels() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("CHANNEL_SYNC_DATA_ID"));
        assertEquals("CHANNEL_GROUP_SURVEY_ID", manager.getNotificationChannel("CHANNEL_SURVEY_ISSUE_SCANNING_ID").getGroup());
    }
}
