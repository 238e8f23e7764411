/*
 * Application startup that runs after the base class's onCreate and does two things. It
 * initialises Instabug with no automatic invocation event and themes it with the app's light
 * primary color. Then, on Android 8.0 (API 26) and later, it registers one ungrouped notification
 * channel, one channel group and two channels inside that group. The channel IDs used here are the
 * strings that posted notifications must carry to land in these channels.
 */
package com.brirador.app.core;

import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationChannelGroupCompat;
import androidx.core.app.NotificationManagerCompat;

import app.di.HiltBaseApplication;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.brirador.app.R;

public final class App extends HiltBaseApplication {

    public App() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        (new Instabug.Builder(this, "YOUR_INSTABUG_APP_TOKEN")).setInvocationEvents(new InstabugInvocationEvent[]{InstabugInvocationEvent.NONE}).build(Feature.State.ENABLED);
        Instabug.setColorTheme(InstabugColorTheme.InstabugColorThemeLight);
        Instabug.setPrimaryColor(this.getColor(R.color.md_theme_light_primary));

        // One variable is reused for all three channels; each channel is built and registered
        // before the variable is overwritten.
        NotificationChannelCompat channel;
        // Notification channels exist only from API 26 on
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            String channelName1 = this.getString(R.string.channel_name_sync_data);
            String channelDescription1 = this.getString(R.string.channel_description_sync_data);
            // Importance 4 is NotificationManager.IMPORTANCE_HIGH (sound plus heads-up). Creating
            // an existing ID again on a later launch only updates its name and description, so
            // changing the importance here does not reach installs that already have the channel.
            channel = (new NotificationChannelCompat.Builder("CHANNEL_SYNC_DATA_ID", 4)).setName(channelName1).setDescription(channelDescription1).build();
            notificationManager.createNotificationChannel(channel);
            // The group is registered before the two channels that name CHANNEL_GROUP_SURVEY_ID,
            // because a channel can only join a group that already exists.
            NotificationChannelGroupCompat channelGroup = (new NotificationChannelGroupCompat.Builder("CHANNEL_GROUP_SURVEY_ID")).setName(this.getString(R.string.survey)).build();
            notificationManager.createNotificationChannelGroup(channelGroup);
            String channelName = this.getString(R.string.channel_name_survey);
            String channelDescription = this.getString(R.string.channel_description_survey);
            channel = (new NotificationChannelCompat.Builder("CHANNEL_SURVEY_SCANNING_ID", 4)).setName(channelName).setDescription(channelDescription).setGroup("CHANNEL_GROUP_SURVEY_ID").build();
            notificationManager.createNotificationChannel(channel);
            channelName = this.getString(R.string.channel_name_survey_issue);
            channelDescription = this.getString(R.string.channel_description_survey_issue);
            // In a vibration pattern the first value is the wait before vibrating and the second
            // is the on time, so {0, 2000} vibrates at once for 2 seconds. Lights are enabled so
            // that the yellow light color is used.
            channel = (new NotificationChannelCompat.Builder("CHANNEL_SURVEY_ISSUE_SCANNING_ID", 4)).setName(channelName).setDescription(channelDescription).setGroup("CHANNEL_GROUP_SURVEY_ID").setVibrationPattern(new long[]{0L, 2000L}).setLightColor(Color.YELLOW).setLightsEnabled(true).build();
            notificationManager.createNotificationChannel(channel);
        }

    }
}
