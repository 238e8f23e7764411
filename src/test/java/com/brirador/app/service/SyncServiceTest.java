package com.brirador.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.threeten.bp.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.AppComponentImpl;
import app.user.UserStore;
import com.brirador.app.data.persistance.db.BriraDorDatabase;
import dagger.hilt.internal.GeneratedComponentManager;
import server.CampaignServer;

/** A sync started as the app starts it, for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    private CampaignServer server;

    @Before
    public void setUp() throws Exception {
        server = CampaignServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static long count(BriraDorDatabase database, String table) {
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void aSyncDownloadsTheCampaignTasksAndVillages() throws Exception {
        System.setProperty("brirador.serverUrl", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        AppComponentImpl component = (AppComponentImpl) ((GeneratedComponentManager<?>) context).generatedComponent();
        UserStore prefs = component.preferenceRepo.get();
        prefs.setUserId(7);
        prefs.setPhone("0700000001");
        prefs.setToken(server.token());

        LocalDateTime before = LocalDateTime.now();
        Intent start = new Intent(context, SyncService.class).putExtra("SHOULD_REMOVE_MAPS", false);
        Robolectric.buildService(SyncService.class, start).create().startCommand(0, 1);
        for (int i = 0; i < 400 && prefs.observeRequestFlag().getValue(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(prefs.getLastUpdate().isBefore(before));
        BriraDorDatabase database = component.database.get();
        assertTrue(count(database, "Tasks") > 0);
        assertEquals(1, count(database, "Campaigns"));
        assertEquals(2, count(database, "Villages"));
    }
}
