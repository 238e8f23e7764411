/*
 * Drives a photo step for subclasses. onCreate registers the permission launcher. onViewCreated
 * starts the executor, wires the take-photo button, and then either binds the camera at once or
 * asks for the permission, whose grant also leads to setUpCamera2. Binding waits on the provider
 * future and attaches a back-camera preview and a low-latency capture to the view lifecycle.
 * takePhoto needs that binding to exist and reports through onPhotoSaved or onCameraError.
 */
package app.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brirador.app.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.databinding.CameraPreviewBinding;
import app.location.LocationDialogClickListener;
import app.location.MenuDialogClickListener;
import timber.log.Timber;

/**
 * Camera step: asks for the camera permission, binds a CameraX preview and image capture to this
 * fragment, and writes the photo to the app's files. Subclasses get the saved photo's uri, the
 * user's refusal (onCameraReady, from the permission dialog's cancel) and camera errors.
 */
public abstract class CameraFragment extends Fragment {
    /**
     * Set in onCreateView. The provider listener checks it, together with getView, so a view torn
     * down before the provider arrives is never bound.
     */
    public CameraPreviewBinding fragmentCameraBinding;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * Created on every onViewCreated and shut down in onDestroyView, so its life matches the
     * view's.
     */
    public ExecutorService cameraExecutor;
    public ProcessCameraProvider cameraProvider;
    public Preview preview;
    /**
     * Null until the provider listener has bound the use cases; takePhoto treats null as an error
     * instead of waiting.
     */
    public ImageCapture imageCapture;
    public Camera camera;
    /**
     * Kept so that a repeated refusal dismisses the previous dialog before a new one is shown.
     */
    public AlertDialog dialog;

    public abstract void onPhotoSaved(Uri uri);

    public abstract void onCameraReady();

    public abstract void onCameraError();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen here: the Activity Result API throws if a fragment registers
        // once it has been started, so this cannot move to onViewCreated.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                setUpCamera2();
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.camera_permission_denied_title)
                    .setMessage(R.string.camera_permission_denied_message)
                    .setPositiveButton(R.string.camera_permission_denied_positive_button, new MenuDialogClickListener(this, 1))
                    .setNegativeButton(R.string.camera_permission_denied_negative_button, new LocationDialogClickListener(this, 1))
                    .create();
            dialog.show();
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentCameraBinding = CameraPreviewBinding.inflate(inflater, container, false);
        return fragmentCameraBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraExecutor = Executors.newSingleThreadExecutor();
        view.findViewById(R.id.btn_take_photo).setOnClickListener(v -> takePhoto());
        // With the permission already held the camera binds at once; otherwise binding waits for
        // the launcher's grant callback.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setUpCamera2();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /** Gets the camera provider and binds the use cases once it is there. */
    public void setUpCamera2() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        // The listener runs on the main executor because CameraX binding and setting the surface
        // provider must happen on the main thread.
        future.addListener(() -> {
            // The future can complete after the view is destroyed, and binding to
            // getViewLifecycleOwner then would throw, so the listener stops here.
            if (fragmentCameraBinding == null || getView() == null) {
                return;
            }
            try {
                cameraProvider = future.get();
                preview = new Preview.Builder().build();
                imageCapture = new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .build();
                // setUpCamera2 runs again on every new view and on a grant, so use cases from an
                // earlier binding are dropped before the new pair is bound.
                cameraProvider.unbindAll();
                // Tied to the view's lifecycle, so the camera closes when the view is destroyed
                // without an explicit unbind.
                camera = cameraProvider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture);
                preview.setSurfaceProvider(fragmentCameraBinding.viewFinder.getSurfaceProvider());
            } catch (Exception e) {
                Timber.e(e, "Use case binding failed");
                onCameraError();
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    /** Takes a photo into the app's files; the uri goes to onPhotoSaved, a failure to onCameraError. */
    public void takePhoto() {
        if (imageCapture == null) {
            onCameraError();
            return;
        }
        File dir = new File(requireContext().getFilesDir(), "photos");
        dir.mkdirs();
        // A random name per shot keeps earlier photos from being overwritten.
        File file = new File(dir, UUID.randomUUID() + ".jpg");
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(requireContext()), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults results) {
                Uri saved = results.getSavedUri();
                // Falls back to the target file's own uri when the results carry none.
                onPhotoSaved(saved != null ? saved : Uri.fromFile(file));
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                Timber.e(exception, "Photo capture failed");
                onCameraError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }
}
