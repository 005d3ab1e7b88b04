/*
 * Answers every query on the "media" authority with the table of image rows a test has built, one
 * file path and one folder name per row, so screens that read the media store see exactly those
 * rows. install must run before add, because add writes into the cursor that install creates. The
 * other provider operations change nothing.
 */
package fenbero.editor.videoleap.videomaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Stands in MediaStore's place for a test: its images are the rows put in with add.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static so add can reach it without an instance. Each install replaces it, which drops the
     * rows of an earlier test.
     */
    public static MatrixCursor images;

    /**
     * Registers the provider with no images.
     */
    public static void install() {
        images = new MatrixCursor(new String[]{"_data", "bucket_display_name"});
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    public static void add(String path, String folder) {
        images.addRow(new Object[]{path, folder});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Ignores projection, selection and sort order, so each query gets all rows in the order
        // they were added.
        return images;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
