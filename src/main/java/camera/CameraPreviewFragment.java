package camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brirador.app.R;

/**
 * Shows the photo just taken with Retake and Use photo. Subclasses say where the photo is and what
 * each answer does.
 */
public abstract class CameraPreviewFragment extends Fragment {

    public CameraPreviewFragment() {
        super(R.layout.fragment_camera_preview);
    }

    public abstract Uri getImageUri();

    public abstract void onPhotoConfirmed(Uri uri);

    public abstract void onRetake();

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = getImageUri();
        ImageView image = view.findViewById(R.id.img_camera_preview);
        image.setImageURI(uri);
        view.findViewById(R.id.btn_retake).setOnClickListener(v -> onRetake());
        view.findViewById(R.id.btn_use_photo).setOnClickListener(v -> onPhotoConfirmed(uri));
    }
}
