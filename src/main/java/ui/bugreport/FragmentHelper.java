/*
 * Opens the bug-report and attachment screens by putting the message in the arguments under
 * "bug_message" and adding a new fragment to the container R.id.instabug_fragment_container. Each
 * fragment is tagged with its class's TAG and added without a back-stack entry. Both openers go
 * through the shared addFragment step.
 */
package ui.bugreport;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.d0_2;

import com.instabug.bug.R;

import attachment.AttachmentFragment;
import report.BugReportFragment;

public final class FragmentHelper {

    public static void addFragment(@NonNull d0_2 fragmentManager,
                                   @IdRes int fragmentContainerId,
                                   @NonNull Fragment fragment,
                                   @Nullable String tag,
                                   boolean backStackEnabled) {

        // The call order is fixed: the container id, fragment and tag go to i, the tag goes to d
        // only when backStackEnabled is true, and f comes last.
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.i(fragmentContainerId, fragment, tag);

        if (backStackEnabled) {
            fragmentTransaction.d(tag);
        }
        fragmentTransaction.f();
    }

    public static void openBugReportFragment(@NonNull d0_2 fragmentManager, @NonNull String message) {
        // Bundle for passing arguments to the fragment
        Bundle bundle = new Bundle();
        bundle.putString("bug_message", message);

        int fragmentContainerId = R.id.instabug_fragment_container;

        // Arguments are set before the fragment reaches addFragment, so the message is in place
        // when the fragment is created.
        BugReportFragment bugPhotoFragment = new BugReportFragment();
        // attach the bundle as the fragment's arguments
        bugPhotoFragment.setArguments(bundle);

        FragmentHelper.addFragment(fragmentManager, fragmentContainerId, bugPhotoFragment,
                BugReportFragment.TAG, false);
    }

    public static void openAttachmentFragment(@NonNull d0_2 fragmentManager, @NonNull String message) {
        // Bundle for passing arguments to the fragment
        Bundle bundle = new Bundle();
        bundle.putString("bug_message", message);

        int fragmentContainerId = R.id.instabug_fragment_container;

        // Follows the same steps as openBugReportFragment, using AttachmentFragment and its TAG.
        AttachmentFragment bugPhotoFragment = new AttachmentFragment();
        // attach the bundle as the fragment's arguments
        bugPhotoFragment.setArguments(bundle);

        FragmentHelper.addFragment(fragmentManager, fragmentContainerId, bugPhotoFragment,
                AttachmentFragment.TAG, false);
    }
}
