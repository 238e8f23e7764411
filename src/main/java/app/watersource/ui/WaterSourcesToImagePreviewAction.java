/*
 * Describes one navigation step from the water sources screen to the image preview. It pairs a
 * fixed action id with a Bundle holding a single "imageUri" string, built fresh on each
 * getArguments call. Two actions are equal when their image URI strings are equal, and hashCode is
 * based on that same string.
 */
package app.watersource.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.brirador.app.R;

/**
 * A directions implementation for allowing navigation from the water sources fragment to the image
 * preview
 */
public final class WaterSourcesToImagePreviewAction implements NavDirections {

    /**
     * Dereferenced in equals and hashCode, so a null value makes those throw, while getArguments
     * stores it unchanged.
     */
    public final String imageUri;
    public final int actionId;

    public WaterSourcesToImagePreviewAction(String imageUri) {
        this.imageUri = imageUri;
        // Every instance gets the same resource id; it is kept in a field only so that getActionId
        // can return it.
        this.actionId = R.id.action_water_sources_to_image_preview;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("imageUri", this.imageUri);
        return result;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WaterSourcesToImagePreviewAction)) return false;
        WaterSourcesToImagePreviewAction args = (WaterSourcesToImagePreviewAction) obj;
        if (!imageUri.equals(args.imageUri)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return imageUri.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionWaterSourcesToImagePreview(imageUri=" + this.imageUri + ")";
    }

}
