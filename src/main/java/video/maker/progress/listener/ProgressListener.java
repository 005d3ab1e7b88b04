package video.maker.progress.listener;

/**
 * Told how the video creation goes: the frames' preparation, then the encoding, each 0 to 100,
 * then the path of the new video.
 */
public interface ProgressListener {
    void setProgress(float progress);

    void setFinalProgress(float progress);

    void showResult(String path);
}
