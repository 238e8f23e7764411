package app.announcements;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;

import com.instabug.survey.R;

import java.util.ArrayList;

import app.announcements.fragments.AnnouncementFragment;
import app.announcements.model.Announcement;
import app.announcements.model.AnnouncementItem;
import ui.AnnouncementItemFragment;

public final class AnnouncementDisplayer {

    public static void showAnnouncement(d0_2 fragmentManager, Announcement announcement) {
        // Only types 100 and 101 show anything; any other type returns without a transaction.
        switch (announcement.type) {
            case 100 :
                int enterAnimation = R.anim.instabug_anim_flyin_from_bottom;
                int exitAnimation = R.anim.instabug_anim_flyout_to_bottom;
                java.util.ArrayList<AnnouncementItem> items = announcement.items;
                // A null list shows nothing, but an empty list throws IndexOutOfBoundsException at
                // get(0).
                if (items != null) {
                    // Only the first item is shown, even when the list holds more.
                    AnnouncementItem item = items.get(0);
                    Bundle bundle = new Bundle();
                    // Both branches store the item under the same "announcement_item" key.
                    bundle.putSerializable("announcement_item", item);
                    Fragment fragment = new AnnouncementFragment();
                    fragment.setArguments(bundle);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.j(enterAnimation, exitAnimation);
                    transaction.i(R.id.instabug_fragment_container, fragment, null);
                    transaction.e();
                }
                break;
            case 101 :
                ArrayList<AnnouncementItem> items1 = announcement.items;
                if (items1 != null) {
                    AnnouncementItem item = items1.get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("announcement_item", item);
                    Fragment fragment = new AnnouncementItemFragment();
                    fragment.setArguments(bundle);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    // Type 101 passes 0 for both values, unlike the bottom fly animations used by
                    // type 100.
                    transaction.j(0, 0);
                    transaction.i(R.id.instabug_fragment_container, fragment, null);
                    transaction.e();
                }
                break;
        }
    }
}
