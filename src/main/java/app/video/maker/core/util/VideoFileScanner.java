package app.video.maker.core.util;

import android.content.Context;

import app.video.maker.core.VideoItem;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Finds the creations in a folder.
 */
public final class VideoFileScanner {
    /**
     * What the scans found. It is never cleared here: callers clear it before a new scan.
     */
    public static ArrayList<VideoItem> foundFiles = new ArrayList<>();

    /**
     * Adds the folder's .mp4 files to foundFiles, oldest first, and returns that list.
     */
    public static ArrayList<VideoItem> listFiles(File folder, String type, Context context) {
        File[] files = folder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".mp4");
            }
        });
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (File file : files) {
                foundFiles.add(new VideoItem(file.getAbsolutePath()));
            }
        }
        return foundFiles;
    }
}
