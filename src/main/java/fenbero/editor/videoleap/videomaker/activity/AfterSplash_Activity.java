/*
 * Home screen with two actions, each gated behind the storage permissions: one resets the shared
 * GlobalClass state and opens image selection, the other opens the creations list only if the
 * video folder holds at least one .mp4 file. A click records which action it wants in
 * frameRequested or albumRequested, then calls checkPermissions. If a request has to be made,
 * onRequestPermissionsResult resumes the recorded action once both permissions are granted. After
 * a denial it shows either a rationale dialog or a toast pointing to settings. The static
 * selectedPaths list is emptied each time the screen is created.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeBannerAd;

import app.video.maker.core.StoragePaths;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSplash_Activity extends AppCompatActivity {
    /**
     * Static, so the list is shared across the process and outlives this activity; onCreate clears
     * it.
     */
    public static ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * onDestroy unregisters this ad's view and drops the reference when it is non-null.
     */
    public NativeBannerAd nativeAd;


    public Intent intent;

    public ImageView albumButton;
    /**
     * These flags remember which button started a permission request so onRequestPermissionsResult
     * can resume that action; after a click exactly one of them is true.
     */
    public boolean albumRequested = false;
    public ImageView frameButton;
    public boolean frameRequested = false;

    public final void bindViews() {
        this.frameButton = findViewById(R.id.llFrame);
        this.albumButton = findViewById(R.id.llAlbum);
    }

    /**
     * Creates the video folder if it is missing, lists the .mp4 names in it, and opens
     * MyCreation_Activity when there is at least one; with none it shows a toast. If File.list
     * returns null, as it does for an unreadable folder, nothing happens.
     */
    public void openCreations() {
        // Clearing the flag means a later permission result will not reopen creations unless the
        // button is pressed again.
        this.albumRequested = false;

        File f = new File(StoragePaths.videoFolder.getAbsolutePath());
        if (!f.exists()) {
            f.mkdirs();
        }

        String[] list = f.list(new FilenameFilter() {

            @Override
            public boolean accept(File arg0, String fileName) {
                // The match is case-sensitive, so a name ending in .MP4 is not counted.
                return fileName.endsWith(".mp4");
            }
        });
        if (list != null) {
            if (list.length >= 1) {
                this.intent = new Intent(this, MyCreation_Activity.class);
                startActivity(this.intent);
                return;
            }
            Toast.makeText(this, "No any videos created!", Toast.LENGTH_SHORT).show();
        }
    }


    public void openImageSelection() {
        startActivity(new Intent(this, ImageSelection_Activity.class));
        // startActivity only queues the launch, so this reset of the shared GlobalClass state runs
        // before the new screen is created.
        GlobalClass.getInstance().reset();
    }

    /**
     * Returns true when both storage permissions are already held. Otherwise it requests only the
     * missing ones under request code 2000 and returns false, leaving the outcome to
     * onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        int hasWriteExternalStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int hasReadExternalStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        List<String> permissions = new ArrayList<>();
        if (hasWriteExternalStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (hasReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (permissions.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2000);
        return false;
    }

    /**
     * Both buttons share one listener, so the listener has to tell them apart by its which
     * argument.
     */
    public final void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", okListener);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Asks for any missing permissions at launch. Neither request flag is set yet, so a grant
        // here opens nothing by itself.
        checkPermissions();
        selectedPaths.clear();

        bindViews();
        findViewById(R.id.tvPrivacy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(AfterSplash_Activity.this, PrivacyPolicyActivity.class));
            }
        });


        this.frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AfterSplash_Activity.this.frameRequested = true;
                AfterSplash_Activity.this.albumRequested = false;
                // Below API 23, permissions are granted at install time, so the runtime check is
                // skipped.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!AfterSplash_Activity.this.checkPermissions()) {
                        return;
                    }
                }
                AfterSplash_Activity.this.openImageSelection();
            }
        });



        this.albumButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AfterSplash_Activity.this.frameRequested = false;
                AfterSplash_Activity.this.albumRequested = true;
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!AfterSplash_Activity.this.checkPermissions()) {
                        return;
                    }
                }
                AfterSplash_Activity.this.openCreations();
            }
        });
    }



    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both permissions start as granted in perms, and the actual results then overwrite them, so a
     * permission left out of the request because it was already held counts as granted. Example:
     * if only READ was requested and denied, WRITE stays granted, READ is denied, and the
     * rationale branch runs.
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2000) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            // An empty result array means the request was interrupted, and nothing is done in that
            // case.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Resumes whichever action the last click recorded; with neither flag set, as
                // after the launch-time request, nothing opens.
                if (perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    if (this.frameRequested) {
                        openImageSelection();
                        return;
                    } else if (this.albumRequested) {
                        openCreations();
                        return;
                    } else {
                        return;
                    }
                }
                // The rationale dialog appears only when the system says a rationale should be
                // shown for either permission; otherwise the user only gets a toast pointing to
                // settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    showPermissionDialog("Permission required for this app", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only OK asks again; Cancel does nothing.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                AfterSplash_Activity.this.checkPermissions();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
