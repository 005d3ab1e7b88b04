package app.video.maker.core;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public final class StoragePaths {
    /**
     * The creations: the app's folder under the public Movies folder.
     */
    public static final File videoFolder = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Video Maker");
}
