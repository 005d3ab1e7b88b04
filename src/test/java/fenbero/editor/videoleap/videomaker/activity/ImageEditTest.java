/*
 * Checks the screen that shows the selected images in a grid for arranging: its layout, drag
 * reordering, and where its done and back buttons lead. Before each test, storage is granted and
 * GlobalClass.imageList holds three images, a1 to a3, so every test starts from the same shared
 * selection. The grid is reached through a static field of ImageEditActivity. The main looper is
 * idled so its rows are laid out before view holders are looked up.
 */
package fenbero.editor.videoleap.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {
    @Before
    public void threeSelected() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeTest.STORAGE);
        // Cleared first because the list is static and select appends to it, so it would otherwise
        // keep images from earlier tests.
        GlobalClass.imageList.clear();
        ImageSelectionTest.select(3);
    }

    @Test
    public void showsTheSelectionInTwoColumnsWithABanner() {
        ImageEditActivity screen = Robolectric.setupActivity(ImageEditActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ImageEditActivity.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) ImageEditActivity.recyclerView.getLayoutManager()).getSpanCount());
        // Each row's view is expected to be tagged with its position as a string, here "2" for the
        // third row.
        assertEquals("2", ImageEditActivity.recyclerView.findViewHolderForAdapterPosition(2).itemView.getTag());
        assertTrue(screen.bannerContainer.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aDragFromFirstToThirdSwapsThem() {
        ImageEditActivity screen = Robolectric.setupActivity(ImageEditActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = ImageEditActivity.recyclerView;
        // Calls the drag callback directly instead of simulating a touch drag. Moving position 0
        // onto 2 swaps the two ends and leaves a2 in the middle.
        screen.dragCallback.onMoved(grid, grid.findViewHolderForAdapterPosition(0), 0,
                grid.findViewHolderForAdapterPosition(2), 2, 0, 0);
        assertEquals("/sdcard/DCIM/a3.png", GlobalClass.imageList.get(0).getImagePath());
        assertEquals("/sdcard/DCIM/a1.png", GlobalClass.imageList.get(2).getImagePath());
        // The lowest index the move touched, 0 here, is recorded, and the reorder flag is set.
        assertEquals(0, GlobalClass.getInstance().minChangedIndex);
        assertTrue(GlobalClass.isReordered);
    }

    @Test
    public void doneOpensThePreviewOrReturnsToIt() {
        ImageEditActivity screen = Robolectric.setupActivity(ImageEditActivity.class);
        screen.findViewById(R.id.toolbar_done).performClick();
        assertEquals(Preview_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With extra_from_preview set, done should return to the preview with RESULT_OK (-1) and
        // finish, instead of opening a new preview.
        Intent fromPreview = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class).putExtra("extra_from_preview", true);
        screen = Robolectric.buildActivity(ImageEditActivity.class, fromPreview).setup().get();
        screen.findViewById(R.id.toolbar_done).performClick();
        assertEquals(-1, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeaves() {
        ImageEditActivity screen = Robolectric.setupActivity(ImageEditActivity.class);
        screen.findViewById(R.id.ic_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
