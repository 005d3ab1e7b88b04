/*
 * Checks the list of made videos against two empty .mp4 files in the video folder, one dated a
 * minute before the other. AsyncTask work runs at once on the calling thread, so the list is
 * loaded by the time setup idles the main looper. In the share test, ScannerShadow takes over
 * MediaScannerConnection.scanFile so the test can hand back a content Uri itself. The other tests
 * click thumbnail, delete and back, then check the started intents, the dialogs and the files.
 */
package fenbero.editor.videoleap.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.video.maker.core.StoragePaths;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * Named so tests can check row order, paths and deletion.
     */
    File older;
    File newer;

    /**
     * Keeps the scan that share asks for, so that the test can answer it.
     */
    @Implements(MediaScannerConnection.class)
    public static class ScannerShadow {
        /**
         * Static like scanFile itself. They hold only the latest request, and each new call
         * overwrites it.
         */
        static String path;
        static MediaScannerConnection.OnScanCompletedListener listener;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Only the first path is kept, which is the one the share test checks.
            path = paths[0];
            listener = callback;
        }
    }

    @Before
    public void twoVideos() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Reuses HomeTest's cleanup so the folder holds only the two files created below.
        new HomeTest().emptyVideoFolder();
        StoragePaths.videoFolder.mkdirs();
        older = new File(StoragePaths.videoFolder, "older.mp4");
        newer = new File(StoragePaths.videoFolder, "newer.mp4");
        older.createNewFile();
        newer.createNewFile();
        // newer's time minus 60000 ms puts older one minute earlier, so the order check does not
        // depend on how fast the files were created.
        older.setLastModified(newer.lastModified() - 60000);
    }

    MyCreation_Activity creations() {
        MyCreation_Activity screen = Robolectric.setupActivity(MyCreation_Activity.class);
        // Runs work the screen posted while starting, so the list is filled before tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Idles again so rows rebuilt by an earlier click or data change are laid out before the
     * lookup.
     */
    static View item(MyCreation_Activity screen, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheVideosNewestFirst() {
        MyCreation_Activity screen = creations();
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("newer.mp4", ((TextView) item(screen, 0, R.id.list_item_video_title)).getText().toString());
        assertEquals("older.mp4", ((TextView) item(screen, 1, R.id.list_item_video_title)).getText().toString());
        assertEquals(View.GONE, screen.emptyPanel.getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyPanel() {
        // Empties the folder again after setup filled it.
        new HomeTest().emptyVideoFolder();
        assertEquals(View.VISIBLE, creations().emptyPanel.getVisibility());
    }

    @Test
    public void aThumbnailOpensThePlayerFirstThroughTheAdThenDirectly() {
        MyCreation_Activity screen = creations();
        // With the ad flag on, the first tap clears the flag and holds the player back until the
        // main looper runs. The second tap, with the flag off, starts the same player at once.
        GlobalClass.getInstance().setShowAdFlag("true");
        item(screen, 0, R.id.list_item_video_thumb).performClick();
        assertEquals("false", GlobalClass.getInstance().getShowAdFlag());
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("video_path"));

        item(screen, 0, R.id.list_item_video_thumb).performClick();
        assertEquals(play.getComponent(), shadowOf(screen).getNextStartedActivity().getComponent());

        // The player is built from that same intent and is expected to load the video_path it
        // carries.
        VideoPlay_CreationActivity player = Robolectric.buildActivity(VideoPlay_CreationActivity.class, play).setup().get();
        assertEquals(newer.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
    }

    @Test
    @Config(shadows = ScannerShadow.class)
    public void shareScansTheFileThenOffersItsUri() {
        MyCreation_Activity screen = creations();
        // Row 1 is older.mp4, because rows are listed newest first.
        item(screen, 1, R.id.ivShare).performClick();
        assertEquals(older.getAbsolutePath(), ScannerShadow.path);
        Uri scanned = Uri.parse("content://media/external/video/media/7");
        // Share is expected to start the chooser only from the scan callback, carrying back
        // exactly the Uri passed here.
        ScannerShadow.listener.onScanCompleted(ScannerShadow.path, scanned);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheFile() {
        MyCreation_Activity screen = creations();
        // The first delete is answered with the negative button, which must keep the file and both
        // rows. The second is answered with the positive button and removes only newer.
        item(screen, 0, R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(newer.exists());
        assertEquals(2, screen.adapter.getItemCount());

        item(screen, 0, R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(1, screen.adapter.getItemCount());
    }

    @Test
    public void backOpensHome() {
        MyCreation_Activity screen = creations();
        // Back is expected to start the home screen and then finish, rather than only finishing.
        screen.findViewById(R.id.ivBack).performClick();
        assertEquals(AfterSplash_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
