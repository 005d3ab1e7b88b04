package app.video.maker.core.model;

/**
 * One image on the device, in an album or in the selection.
 */
public class ImageData {
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
