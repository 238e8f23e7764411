package reporting;

import android.content.Intent;
import android.net.Uri;

import com.instabug.library.core.ui.BaseContract;

import java.util.List;

import model.Attachment2;
import model.AttachmentDraft;
import model.AttachmentItem;
import model.ReportCategory;

/**
 * @hide
 */
public interface BugReportingPresenter extends BaseContract.Presenter {

    void launchImagePicker();

    void showAttachmentsPicker();

    void showAttachmentOptions();

    AttachmentDraft createAttachmentItem(String key, Attachment2 attachment);

    AttachmentDraft createAttachmentDraft(String name, String type);

    ReportCategory getSelectedCategory();

    void showSubmitState();

    void hideSubmitState();

    /**
     * The result is a list of AttachmentItem, while the view's showAttachments takes drafts.
     */
    List<AttachmentItem> convertAttachmentDrafts(List<AttachmentDraft> attachmentDrafts);

    void addAttachment(Attachment2 attachment);

    void clearAttachments();

    void removeAttachment(AttachmentDraft attachmentDraft);

    Attachment2 createAttachment(Uri mUri, String type);

    void setSelectedType(String planType);

    /**
     * Matches the arguments of Android's onActivityResult, so a host can forward its result
     * unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
