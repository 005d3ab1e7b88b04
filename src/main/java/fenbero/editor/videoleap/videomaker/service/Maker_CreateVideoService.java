/*
 * Runs one creation per start command on a new plain thread, working from a copy of the selection
 * taken on the main thread. Progress is reported in two passes, as percentages: setProgress while
 * frames are prepared and setFinalProgress while they are encoded. The result path is posted to
 * the main thread. If a Progress_Activity_Timer instance exists, it is told of success or failure.
 * The service stops itself when the thread ends, whatever the outcome.
 */
package fenbero.editor.videoleap.videomaker.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import app.video.maker.core.StoragePaths;
import app.video.maker.core.model.ImageData;
import video.maker.progress.listener.ProgressListener;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.activity.Progress_Activity_Timer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes the video from the selection, off the main thread. First it prepares one frame per image,
 * then it encodes the frames in order into a new .mp4 in the video folder, each image held for
 * SECONDS_PER_IMAGE. It reports to the progress listener that GlobalClass holds and to the timer
 * screen, then stops itself.
 */
public class Maker_CreateVideoService extends Service {
    /**
     * Every frame is 640 by 480 whatever the image's shape; prepareFrame fits the image inside and
     * fills the rest with black.
     */
    public static final int FRAME_WIDTH = 640;
    public static final int FRAME_HEIGHT = 480;
    /**
     * At 10 frames per second and 2 seconds per image, each image is encoded as 20 identical
     * frames. Preview_Activity reads SECONDS_PER_IMAGE, so its slideshow timing matches the video.
     */
    public static final int FRAMES_PER_SECOND = 10;
    public static final int SECONDS_PER_IMAGE = 2;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The copy is taken here, on the main thread, so the worker reads its own list while the
        // screens go on changing the shared one.
        final List<ImageData> images = new ArrayList<>(GlobalClass.getInstance().getSelectedImages());
        new Thread(new Runnable() {
            public void run() {
                createVideo(images);
                // This runs after createVideo returns or has caught a failure, so the service
                // stops either way. START_NOT_STICKY keeps the system from restarting the service
                // if it is killed.
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void createVideo(List<ImageData> images) {
        try {
            // Every frame is held in memory before encoding starts, so a large selection can run
            // out of memory; the catch below also handles OutOfMemoryError.
            List<Picture> frames = new ArrayList<>();
            for (ImageData image : images) {
                frames.add(prepareFrame(image.getImagePath()));
                ProgressListener listener = GlobalClass.getInstance().getProgressListener();
                if (listener != null) {
                    // Preparation progress: with 4 images this reports 25, 50, 75 and 100.
                    listener.setProgress(100f * frames.size() / images.size());
                }
            }
            // The folder may not exist on first use; mkdirs simply returns false if it already
            // exists.
            StoragePaths.videoFolder.mkdirs();
            // The millisecond timestamp gives each creation its own file name.
            File output = new File(StoragePaths.videoFolder, "Video_" + System.currentTimeMillis() + ".mp4");
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(output, FRAMES_PER_SECOND);
            // For 4 images: 4 × 10 × 2 = 80 frames, so each encoded frame adds 1.25 percent.
            int total = frames.size() * FRAMES_PER_SECOND * SECONDS_PER_IMAGE;
            int done = 0;
            for (Picture frame : frames) {
                for (int i = 0; i < FRAMES_PER_SECOND * SECONDS_PER_IMAGE; i++) {
                    encoder.encodeNativeFrame(frame);
                    done++;
                    ProgressListener listener = GlobalClass.getInstance().getProgressListener();
                    if (listener != null) {
                        listener.setFinalProgress(100f * done / total);
                    }
                }
            }
            // finish completes the container; the .mp4 is not complete until it returns.
            encoder.finish();
            final String path = output.getAbsolutePath();
            // showResult is posted to the main looper so the listener can update views.
            mainHandler.post(new Runnable() {
                public void run() {
                    ProgressListener listener = GlobalClass.getInstance().getProgressListener();
                    if (listener != null) {
                        listener.showResult(path);
                    }
                }
            });
            // The timer screen may have opened after the creation started, so it is looked up now,
            // once, since it clears itself when destroyed.
            Progress_Activity_Timer timer = Progress_Activity_Timer.getInstance();
            if (timer != null) {
                timer.showDone();
            }
        } catch (Exception | OutOfMemoryError e) {
            // Any failure, such as an image that cannot be decoded, ends the creation without
            // posting a result to the listener.
            Log.e("CreateVideoService", "Creation failed", e);
            Progress_Activity_Timer timer = Progress_Activity_Timer.getInstance();
            if (timer != null) {
                timer.showFailed();
            }
        }
    }

    /**
     * Decodes the image, scales it to fit the frame and centres it on black.
     */
    public static Picture prepareFrame(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Cannot read " + path);
        }
        // The smaller ratio fits the whole image inside the frame. For example, a 1280×720 image
        // gives min(0.5, 0.667) = 0.5, so it becomes 640×360.
        float scale = Math.min((float) FRAME_WIDTH / bitmap.getWidth(), (float) FRAME_HEIGHT / bitmap.getHeight());
        // Math.max keeps at least one pixel on each side for extreme shapes, such as a 1×10000
        // strip.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The pixels are ARGB ints, one per pixel of the scaled image, row by row.
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        Picture frame = Picture.create(FRAME_WIDTH, FRAME_HEIGHT, ColorSpace.RGB);
        byte[] data = frame.getPlaneData(0);
        // jcodec keeps each of R, G and B as value - 128, so black is -128.
        Arrays.fill(data, (byte) -128);
        // For 640×360 the offsets are left 0 and top 60, which leaves black bands of 60 rows above
        // and below the image.
        int left = (FRAME_WIDTH - width) / 2;
        int top = (FRAME_HEIGHT - height) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[y * width + x];
                // Plane 0 holds packed RGB at three bytes per pixel, so the index is the pixel's
                // position within the full frame times 3.
                int at = ((top + y) * FRAME_WIDTH + left + x) * 3;
                // Alpha is dropped, and each channel is shifted by 128 into the signed range, so
                // 255 becomes 127 and 0 becomes -128.
                data[at] = (byte) (((pixel >> 16) & 0xFF) - 128);
                data[at + 1] = (byte) (((pixel >> 8) & 0xFF) - 128);
                data[at + 2] = (byte) ((pixel & 0xFF) - 128);
            }
        }
        return frame;
    }
}
