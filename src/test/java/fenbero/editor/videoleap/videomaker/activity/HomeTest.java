/*
 * Drives the home screen in Robolectric. Each test builds the screen with or without the two
 * storage permissions, clicks one of its views, and checks the screen it opens, the toast it shows
 * or the permission request it makes. The video folder is emptied before each test, so the
 * creations checks see only files that test put there. Permission answers are passed straight to
 * onRequestPermissionsResult with request code 2000, the code the screen is expected to use.
 */
package fenbero.editor.videoleap.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.video.maker.core.StoragePaths;
import app.video.maker.core.model.ImageData;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Both permissions the home screen asks for. The other screen tests also use this array to
     * grant them up front.
     */
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Before
    public void emptyVideoFolder() {
        // listFiles gives null when the folder does not exist yet, and the loop condition then
        // ends at once.
        File[] files = StoragePaths.videoFolder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * With granted false the permissions are left ungranted, so clicks that need storage make a
     * request instead of acting.
     */
    AfterSplash_Activity home(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        return Robolectric.setupActivity(AfterSplash_Activity.class);
    }

    @Test
    public void createOpensImageSelectionWithAFreshSelection() {
        AfterSplash_Activity home = home(true);
        // Puts a leftover image in the shared selection, so the last assertion shows that opening
        // image selection empties it.
        GlobalClass.imageList.add(new ImageData());
        home.findViewById(R.id.llFrame).performClick();
        assertEquals(ImageSelection_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GlobalClass.getInstance().getSelectedImages().isEmpty());
    }

    @Test
    public void creationsToastsWhileTheFolderHoldsNoVideo() throws Exception {
        AfterSplash_Activity home = home(true);
        StoragePaths.videoFolder.mkdirs();
        // A folder that holds only a non-video file must still count as holding no videos.
        new File(StoragePaths.videoFolder, "notes.txt").createNewFile();
        home.findViewById(R.id.llAlbum).performClick();
        assertEquals("No any videos created!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void creationsOpenWhenTheFolderHoldsAVideo() throws Exception {
        AfterSplash_Activity home = home(true);
        StoragePaths.videoFolder.mkdirs();
        new File(StoragePaths.videoFolder, "a.mp4").createNewFile();
        home.findViewById(R.id.llAlbum).performClick();
        assertEquals(MyCreation_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsResumeThePendingAction() {
        AfterSplash_Activity home = home(false);
        home.findViewById(R.id.llFrame).performClick();
        assertEquals(2000, shadowOf(home).getLastRequestedPermission().requestCode);
        // Drops anything started so far, so the next assertion sees only what the grant result
        // starts.
        shadowOf(home).clearNextStartedActivities();
        // Grant results of 0 mean both permissions were granted. The screen is then expected to
        // carry out the click it deferred.
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{0, 0});
        assertEquals(ImageSelection_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDenialWithRationaleAsksAgainOnOk() {
        AfterSplash_Activity home = home(false);
        // With rationale on, a denial should bring up an explaining dialog rather than the
        // settings toast.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        home.findViewById(R.id.llAlbum).performClick();
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{-1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Kept so it can be compared by identity, since a fresh request made after OK is a
        // different object.
        Object firstRequest = shadowOf(home).getLastRequestedPermission();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The repeated request may be posted, so the main looper runs pending work before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(firstRequest, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void aDenialWithoutRationalePointsToSettings() {
        AfterSplash_Activity home = home(false);
        // Denying one permission without rationale is enough for the settings toast, even though
        // the other one is granted.
        home.onRequestPermissionsResult(2000, STORAGE, new int[]{-1, 0});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrivacyLinkOpensThePolicyPage() {
        AfterSplash_Activity home = home(true);
        home.findViewById(R.id.tvPrivacy).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The policy screen is built from the intent that the click started, so the check covers
        // what that intent carries through to the loaded page.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertEquals("https://policy.example/home", shadowOf(policy.webView).getLastLoadedUrl());
        policy.findViewById(R.id.btn_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
