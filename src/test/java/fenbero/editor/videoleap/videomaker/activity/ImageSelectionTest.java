/*
 * Exercises the image picking screen against the FakeMediaStore rows: three Camera images and one
 * Download image, added out of folder order. Tests tap rows in the album strip, the album's image
 * grid and the selected list, then read the shared static state in GlobalClass. The setup resets
 * that state because it outlives each test. Other screen tests reuse select to fill the selection
 * and idle to move the main looper's clock, so those helpers are relied on outside this file.
 */
package fenbero.editor.videoleap.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.video.maker.core.model.ImageData;

import fenbero.editor.videoleap.videomaker.FakeMediaStore;
import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionTest {
    @Before
    public void twoAlbums() {
        GlobalClass.imageList.clear();
        // With no current album, the screen is expected to open on Camera, as the count of three
        // below shows.
        GlobalClass.currentAlbum = null;
        GlobalClass.cachedImages.clear();
        FakeMediaStore.install();
        FakeMediaStore.add("/sdcard/DCIM/a1.png", "Camera");
        FakeMediaStore.add("/sdcard/DCIM/a2.png", "Camera");
        FakeMediaStore.add("/sdcard/Download/b1.png", "Download");
        // a3 comes after the Download row, so the Camera album has to gather its rows by folder
        // rather than by position.
        FakeMediaStore.add("/sdcard/DCIM/a3.png", "Camera");
    }

    /**
     * Appends count images with paths a1, a2 and so on, so select(3) gives a1, a2 and a3, matching
     * the Camera rows. It does not clear the list first.
     */
    static void select(int count) {
        for (int i = 0; i < count; i++) {
            ImageData image = new ImageData();
            image.setImagePath("/sdcard/DCIM/a" + (i + 1) + ".png");
            GlobalClass.imageList.add(image);
        }
    }

    /**
     * Idles first so the list has bound its rows. findViewHolderForAdapterPosition gives null for
     * a row that is not laid out, and the click would then throw.
     */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Moves the main looper's clock forward, running posted and delayed work that falls due within
     * that time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theAlbumStripListsEachFolderAndATapShowsThatAlbum() {
        ImageSelection_Activity screen = Robolectric.setupActivity(ImageSelection_Activity.class);
        // Opening with fewer than three images selected is expected to show the minimum toast.
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        assertEquals(2, screen.albumAdapter.getItemCount());
        assertEquals(3, screen.imageAdapter.getItemCount());
        // Tapping the second album switches to Download, whose single image becomes the cached
        // list.
        tap(screen.albumList, 1);
        assertEquals("Download", GlobalClass.currentAlbum);
        assertEquals(1, screen.imageAdapter.getItemCount());
        assertEquals("/sdcard/Download/b1.png", GlobalClass.cachedImages.get(0).getImagePath());
    }

    @Test
    public void tappedImagesAreSelectedAndMarkedAndATappedSelectionIsRemoved() {
        ImageSelection_Activity screen = Robolectric.setupActivity(ImageSelection_Activity.class);
        // The taps go in the order 2, 0, 1, which is a3, a1, a2. The first image tapped becomes
        // the first one selected, as the path check below shows.
        tap(screen.imageAlbumList, 2);
        tap(screen.imageAlbumList, 0);
        tap(screen.imageAlbumList, 1);
        assertEquals("3", screen.imageCountText.getText().toString());
        assertEquals(3, screen.selectedAdapter.getItemCount());
        assertEquals("/sdcard/DCIM/a3.png", GlobalClass.imageList.get(0).getImagePath());
        shadowOf(Looper.getMainLooper()).idle();
        // Grid position 0 is a1, which the second tap selected, so its mark is shown.
        View mark = screen.imageAlbumList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMark);
        assertEquals(View.VISIBLE, mark.getVisibility());

        // Tapping a selected image removes it. Removing a3 from the head leaves a1 first and the
        // count at 2.
        tap(screen.selectedImagesList, 0);
        assertEquals("2", screen.imageCountText.getText().toString());
        assertEquals("/sdcard/DCIM/a1.png", GlobalClass.imageList.get(0).getImagePath());
    }

    @Test
    public void bothClearControlsEmptyTheSelection() {
        ImageSelection_Activity screen = Robolectric.setupActivity(ImageSelection_Activity.class);
        // Runs the same check for both clear controls, refilling two images before each one.
        for (int id : new int[]{R.id.tvClear, R.id.btnClear}) {
            select(2);
            screen.findViewById(id).performClick();
            assertTrue(GlobalClass.imageList.isEmpty());
            assertEquals("0", screen.imageCountText.getText().toString());
        }
    }

    @Test
    public void doneWantsThreeImagesThenOpensTheEditorAfterTheAd() {
        ImageSelection_Activity screen = Robolectric.setupActivity(ImageSelection_Activity.class);
        select(2);
        // Clears the toast shown on opening, so the assertion sees only the toast from done.
        ShadowToast.reset();
        // Two images is below the minimum of three, so done only shows the toast.
        screen.doneButton.performClick();
        assertEquals("Select more than 2 Images for create video", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // One more image makes three. Done then shows a loading dialog, which is cleared and
        // dismissed once the main looper runs, and only then is the editor started.
        select(1);
        screen.doneButton.performClick();
        assertNotNull(GlobalClass.getInstance().loadingDialog);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GlobalClass.getInstance().loadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ImageEditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withThreeSelectedTheScreenIsSkipped() {
        // When three images are already selected before the screen opens, it forwards straight to
        // the editor.
        select(3);
        ImageSelection_Activity screen = Robolectric.setupActivity(ImageSelection_Activity.class);
        assertEquals(ImageEditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromThePreviewTheScreenStaysAndDoneReturnsOk() {
        select(3);
        // Coming from the preview, the screen stays open even with three selected, and done
        // finishes with RESULT_OK instead of starting the editor.
        Intent fromPreview = new Intent(RuntimeEnvironment.getApplication(), ImageSelection_Activity.class).putExtra("extra_from_preview", true);
        ImageSelection_Activity screen = Robolectric.buildActivity(ImageSelection_Activity.class, fromPreview).setup().get();
        assertFalse(screen.isFinishing());
        screen.doneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theHeaderSlidesThePanelAndBackFirstCollapsesIt() {
        select(1);
        ImageSelection_Activity screen = Robolectric.setupActivity(ImageSelection_Activity.class);
        View header = screen.findViewById(R.id.settings_pane_header);
        // The vertical middle of a header lying along the panel's bottom edge. An x of 20 keeps
        // the touch near its left side.
        float y = screen.slidingPanel.getHeight() - header.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time count as a tap, not a drag.
        screen.slidingPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        screen.slidingPanel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, y, 0));
        // One second lets the slide finish.
        idle(1000);
        assertTrue(screen.slidingPanel.isExpanded());
        assertTrue(screen.selectedAdapter.panelExpanded);
        assertEquals(View.GONE, screen.defaultHomePanel.getVisibility());
        assertEquals(180f, screen.expandIcon.getRotation(), 0.01f);

        // The first back only collapses the panel and keeps the selection. Only the second back
        // leaves the screen and empties the selection.
        screen.onBackPressed();
        idle(1000);
        assertFalse(screen.isFinishing());
        assertFalse(screen.slidingPanel.isExpanded());
        assertEquals(1, GlobalClass.imageList.size());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(GlobalClass.imageList.isEmpty());
    }
}
