/*
 * Shows an announcement by building a fragment for its type, passing the first announcement item
 * as a serializable argument, and replacing the contents of the fragment container in one
 * committed transaction. Type 100 opens WhatsNewFragment with a bottom fly-in and fly-out, type
 * 101 opens UpdateMessageFragment with no animation, and any other type does nothing.
 */
package app.announcements;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.instabug.survey.R;

import java.util.ArrayList;

import com.instabug.survey.announcements.ui.fragment.whatsnew.WhatsNewFragment;
import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.models.AnnouncementItem;
import com.instabug.survey.announcements.ui.fragment.versionupdate.UpdateMessageFragment;

public final class AnnouncementDisplayer {

    /**
     * The given fragment manager must host a view with the fragment container id, since replace
     * removes whatever fragment currently sits there.
     */
    public static void showAnnouncement(FragmentManager fragmentManager, Announcement announcement) {
        switch (announcement.getType()) {
            case 100 :
                int enterAnimation = R.anim.instabug_anim_flyin_from_bottom;
                int exitAnimation = R.anim.instabug_anim_flyout_to_bottom;
                java.util.ArrayList<AnnouncementItem> items = announcement.getAnnouncementItems();
                // A null or empty list shows nothing.
                if (items != null && !items.isEmpty()) {
                    // Only the first item is shown, and later items in the list are ignored.
                    AnnouncementItem item = items.get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("announcement_item", item);
                    Fragment fragment = new WhatsNewFragment();
                    fragment.setArguments(bundle);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Animations apply only to operations added after this call, so it has to come
                    // before replace.
                    transaction.setCustomAnimations(enterAnimation, exitAnimation);
                    transaction.replace(R.id.instabug_fragment_container, fragment, null);
                    transaction.commit();
                }
                break;
            case 101 :
                ArrayList<AnnouncementItem> items1 = announcement.getAnnouncementItems();
                if (items1 != null && !items1.isEmpty()) {
                    AnnouncementItem item = items1.get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("announcement_item", item);
                    Fragment fragment = new UpdateMessageFragment();
                    fragment.setArguments(bundle);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Zero resource ids mean no animation, so the update message appears without
                    // the fly-in used for type 100.
                    transaction.setCustomAnimations(0, 0);
                    transaction.replace(R.id.instabug_fragment_container, fragment, null);
                    transaction.commit();
                }
                break;
        }
    }
}
