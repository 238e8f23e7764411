package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a camera PreviewView inside a frame; getRoot returns the frame, not the preview.
 */
public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  public CameraPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
