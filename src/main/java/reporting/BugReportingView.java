/*
 * View contract backed by a Fragment: it shows loading, empty, progress and error states, lists
 * attachment drafts, previews an attachment by URI and type, and hides the keyboard.
 */
package reporting;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

import java.util.List;

import com.instabug.chat.model.Message;

/**
 * @hide
 */
public interface BugReportingView extends BaseContract.View<Fragment> {

    void showLoading();

    void showPicker();

    void showEmptyState();

    void hideEmptyState();

    void showAttachments(List<Message> items);

    void hideAttachments();

    void showProgress();

    void hideProgress();

    void showAttachment(Uri uri, String type);

    void hideKeyboard();

    void showError();
}
