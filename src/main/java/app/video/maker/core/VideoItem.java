package app.video.maker.core;

/**
 * One creation in the video folder.
 */
public class VideoItem {
    public String path;

    public VideoItem(String path) {
        this.path = path;
    }
}
