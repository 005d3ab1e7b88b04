package fenbero.editor.videoleap.videomaker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.video.maker.core.model.ImageData;
import video.maker.progress.listener.ProgressListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app object. It holds the image selection and the state the screens share, the device's
 * images grouped by folder, the interstitial flag, the ad loading dialog and the progress listener
 * that the video service reports to.
 */
public class GlobalClass extends Application {
    /**
     * After an interstitial, the next one may show once this much time has passed.
     */
    public static final long AD_INTERVAL_MS = 30000;

    public static GlobalClass instance;
    /**
     * The selected images, in video order.
     */
    public static ArrayList<ImageData> imageList = new ArrayList<>();
    /**
     * The folder whose images the grid shows, and those images.
     */
    public static String currentAlbum;
    public static ArrayList<ImageData> cachedImages = new ArrayList<>();
    public static int editIndex;
    public static boolean fixedEnds;
    public static boolean isReordered;

    /**
     * The device's images by folder name, newest first.
     */
    public final Map<String, ArrayList<ImageData>> albumImages = new LinkedHashMap<>();
    public boolean isEditMode;
    public int minChangedIndex = Integer.MAX_VALUE;
    public String showAdFlag = "true";
    public LoadingDialog loadingDialog;
    public ProgressListener progressListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static GlobalClass getInstance() {
        return instance;
    }

    /**
     * Starts a new video: an empty selection and no edits.
     */
    public void reset() {
        resetSelection();
        isEditMode = false;
        minChangedIndex = Integer.MAX_VALUE;
        isReordered = false;
        editIndex = 0;
    }

    public void resetSelection() {
        imageList.clear();
    }

    public ArrayList<ImageData> getSelectedImages() {
        return imageList;
    }

    public void addSelectedImage(ImageData image) {
        imageList.add(image);
    }

    public void removeSelectedImage(int index) {
        imageList.remove(index);
    }

    /**
     * Reads the device's images from MediaStore into albumImages unless they are there already,
     * and makes the first folder current when none is.
     */
    public void loadAlbums() {
        if (albumImages.isEmpty()) {
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ImageData image = new ImageData();
                    image.setImagePath(cursor.getString(0));
                    ArrayList<ImageData> images = albumImages.get(cursor.getString(1));
                    if (images == null) {
                        images = new ArrayList<>();
                        albumImages.put(cursor.getString(1), images);
                    }
                    images.add(image);
                }
                cursor.close();
            }
        }
        if (currentAlbum == null && !albumImages.isEmpty()) {
            setCurrentAlbum(albumImages.keySet().iterator().next());
        }
    }

    public void setCurrentAlbum(String album) {
        currentAlbum = album;
        cachedImages.clear();
        cachedImages.addAll(albumImages.get(album));
    }

    public String getShowAdFlag() {
        return showAdFlag;
    }

    public void setShowAdFlag(String showAdFlag) {
        this.showAdFlag = showAdFlag;
    }

    /**
     * Lets interstitials show again once AD_INTERVAL_MS have passed.
     */
    public void startAdTimer() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                showAdFlag = "true";
            }
        }, AD_INTERVAL_MS);
    }

    public void showAdLoadingDialog(AppCompatActivity activity) {
        loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(activity.getSupportFragmentManager(), "loading");
    }

    public void dismissAdLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * True while the given service of this app runs.
     */
    public static boolean checkServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
