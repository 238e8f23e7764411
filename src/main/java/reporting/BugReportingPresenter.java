/*
 * Presenter contract for a bug-reporting screen. It builds attachment drafts as Message objects,
 * manages Attachment items, tracks the selected Chat category and type, and toggles the submit
 * state. The host forwards activity results to it.
 */
package reporting;

import android.content.Intent;
import android.net.Uri;

import com.instabug.library.core.ui.BaseContract;

import java.util.List;

import com.instabug.chat.model.Attachment;
import com.instabug.chat.model.Chat;
import com.instabug.chat.model.FlatMessage;
import com.instabug.chat.model.Message;

/**
 * @hide
 */
public interface BugReportingPresenter extends BaseContract.Presenter {

    void launchImagePicker();

    void showAttachmentsPicker();

    void showAttachmentOptions();

    /**
     * Pairs an attachment with a key to form a Message the view can list.
     */
    Message createAttachmentItem(String key, Attachment attachment);

    Message createAttachmentDraft(String name, String type);

    Chat getSelectedCategory();

    void showSubmitState();

    void hideSubmitState();

    /**
     * The result is a list of FlatMessage, while the view's showAttachments takes drafts.
     */
    List<FlatMessage> convertAttachmentDrafts(List<Message> attachmentDrafts);

    void addAttachment(Attachment attachment);

    void clearAttachments();

    void removeAttachment(Message attachmentDraft);

    /**
     * Builds an attachment from a content URI and a type string, typically after picking.
     */
    Attachment createAttachment(Uri mUri, String type);

    void setSelectedType(String planType);

    /**
     * Receives picker results that the host activity or fragment forwards.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
