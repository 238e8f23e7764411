/*
 * Declares what a bug-report screen offers its caller, with Fragment as the base view type. That
 * covers progress and loading indicators, the title, the email and message fields with their
 * hints, and the attachment list, which can be replaced, cleared, extended or shown as empty. It
 * also covers send-button state, read-back of the entered email, title, description and message,
 * the host activity and context, and localized strings looked up by resource id.
 */
package ui.bugreport;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.model.Attachment;

import java.util.List;

public interface BugReportView extends BaseContract.View<Fragment> {

    void showProgressDialog();

    void dismissProgressDialog();

    void showTitle(Spanned message);

    // Email
    void setEmailHint(String hint);

    String getEmail();

    void setEmail(String email);

    void hideKeyboard();

    void showSuccessToast();

    void finishView();

    void showMessage(String message);

    void showDescription(Spanned spanned, String validationErrorMessage);

    void setMessageHint(String hint);

    void showAttachments(List<Attachment> attachments);

    void clearAttachments();

    void addAttachment(Attachment attachment);

    void showAttachmentsEmpty();

    Activity getHostActivity();

    void showAddAttachmentMenu();

    Context getContext();


    void setSendEnabled(boolean isAllowed);

    String getDescription();

    String getTitle();

    void showLoading();

    void hideLoading();

    void showSendButton();

    String getMessage();

    String getLocalizedString(@StringRes int id);
}
