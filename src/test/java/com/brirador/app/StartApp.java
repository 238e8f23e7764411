package com.brirador.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CampaignServer;

/**
 * The start command (see README): under Robolectric, the host here, the stand-in campaign server
 * starts on this machine, the app's base-URL setting points at it, and the launcher activity of
 * the manifest starts from the launcher intent as Android would start it. It prints the screen
 * shown and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CampaignServer server = CampaignServer.start(0);
        System.setProperty("brirador.serverUrl", server.baseUrl());
        System.setProperty("CLOUDINARY_URL", "cloudinary://brirador?upload_prefix=" + server.root());
        try {
            Context context = RuntimeEnvironment.getApplication();
            startProviders(context);
            // A device always holds this setting; the screens read it without a default.
            Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
            System.out.println("Screen: " + context.getResources().getResourceEntryName(nav.getCurrentDestination().getId()));
            printTexts(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Android starts the manifest's content providers (Firebase's and androidx.startup's
     * initializers) when the process starts; Robolectric leaves that to the test.
     */
    static void startProviders(Context context) throws Exception {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
