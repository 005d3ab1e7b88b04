/*
 * Checks the preview, which steps through the selected images and hands off to arranging or to
 * video creation. Each test starts with the three images from ImageSelectionTest.select. The clock
 * moves in steps of Maker_CreateVideoService.SECONDS_PER_IMAGE, so the timing follows that
 * constant. The last test makes ActivityManager report the creation service as running, to check
 * that create then starts no second service.
 */
package fenbero.editor.videoleap.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;
import fenbero.editor.videoleap.videomaker.service.Maker_CreateVideoService;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Before
    public void threeSelected() {
        GlobalClass.imageList.clear();
        ImageSelectionTest.select(3);
    }

    @Test
    public void stepsThroughTheSelectionAndStartsAgainAfterArranging() {
        Preview_Activity preview = Robolectric.setupActivity(Preview_Activity.class);
        assertEquals(0, preview.index);
        // One image's time moves the index to 1. Two more steps go 1 to 2 to 0, which shows the
        // preview loops over the three images.
        ImageSelectionTest.idle(Maker_CreateVideoService.SECONDS_PER_IMAGE * 1000);
        assertEquals(1, preview.index);
        ImageSelectionTest.idle(Maker_CreateVideoService.SECONDS_PER_IMAGE * 2000);
        assertEquals(0, preview.index);
        // One more step leaves the index at 1, so the check after the arrange result shows that
        // the result restarts the preview at 0.
        ImageSelectionTest.idle(Maker_CreateVideoService.SECONDS_PER_IMAGE * 1000);

        preview.findViewById(R.id.btnArrange).performClick();
        ShadowActivity.IntentForResult arrange = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(ImageEditActivity.class.getName(), arrange.intent.getComponent().getClassName());
        assertTrue(arrange.intent.hasExtra("extra_from_preview"));
        // Answers the arrange request with RESULT_OK (-1), which is what the editor returns when
        // opened from the preview.
        shadowOf(preview).receiveResult(arrange.intent, -1, null);
        assertEquals(0, preview.index);
    }

    @Test
    public void createStartsTheServiceAndShowsItsProgress() {
        Preview_Activity preview = Robolectric.setupActivity(Preview_Activity.class);
        preview.findViewById(R.id.btnCreate).performClick();
        assertEquals(Maker_CreateVideoService.class.getName(), shadowOf(preview).getNextStartedService().getComponent().getClassName());
        assertEquals(Progress_Activity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whileACreationRunsCreateOnlyShowsItsTimer() {
        // Only the component is filled in, which is enough for the preview to treat a creation as
        // running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), Maker_CreateVideoService.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setServices(Collections.singletonList(running));

        Preview_Activity preview = Robolectric.setupActivity(Preview_Activity.class);
        preview.findViewById(R.id.btnCreate).performClick();
        // No second service is started. The timer screen for the running creation is shown
        // instead.
        assertNull(shadowOf(preview).getNextStartedService());
        Intent timer = shadowOf(preview).getNextStartedActivity();
        assertEquals(Progress_Activity_Timer.class.getName(), timer.getComponent().getClassName());
    }
}
