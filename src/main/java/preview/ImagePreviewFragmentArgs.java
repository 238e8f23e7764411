package preview;

/**
 * Arguments of the image_preview destination (imageUri: String). ImagePreviewFragment reads its
 * argument from the bundle itself and uses this class only for the class loader it sets there.
 */
public final class ImagePreviewFragmentArgs {
    private ImagePreviewFragmentArgs() {
    }
}
