/*
 * View contract on an AppCompatActivity for showing an int-coded error and toggling loading.
 */
package app.announcements;

import com.instabug.library.core.ui.BaseContract;

public interface AnnouncementView extends com.instabug.library.core.ui.BaseContract.View<androidx.appcompat.app.AppCompatActivity> {
    void showError(final int message);

    void setLoading(boolean isLoading);
}
