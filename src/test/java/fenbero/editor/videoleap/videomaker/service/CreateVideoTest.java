/*
 * Drives the video-creation service end to end under Robolectric. Each test writes solid-colour
 * PNGs to a temporary folder, adds them to the shared GlobalClass.imageList and starts
 * Maker_CreateVideoService. It then waits for the service to stop itself before checking the
 * outcome. The first test decodes the single MP4 in StoragePaths.videoFolder with jcodec and
 * checks the progress screens; the second checks the timer screen's failure state.
 */
package fenbero.editor.videoleap.videomaker.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.video.maker.core.StoragePaths;
import app.video.maker.core.model.ImageData;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.activity.HomeTest;
import fenbero.editor.videoleap.videomaker.activity.Progress_Activity;
import fenbero.editor.videoleap.videomaker.activity.Progress_Activity_Timer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateVideoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The image list and the timer screen's instance are static, so they outlive a test; clearing
     * them and the video folder lets each test assert exactly one fresh output.
     */
    @Before
    public void noVideosYet() {
        GlobalClass.imageList.clear();
        Progress_Activity_Timer.instance = null;
        new HomeTest().emptyVideoFolder();
    }

    /**
     * Fills a width by height PNG with one colour and appends it to the selection, so the order of
     * calls is the order of images in the video.
     */
    void select(String name, int width, int height, Color color) throws IOException {
        File file = folder.newFile(name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ImageIO.write(image, "png", file);
        ImageData selected = new ImageData();
        selected.setImagePath(file.getPath());
        GlobalClass.imageList.add(selected);
    }

    /**
     * create() runs before startCommand, as the system would call them; startCommand passes flags
     * 0 and start id 1.
     */
    static Maker_CreateVideoService startService() {
        return Robolectric.buildService(Maker_CreateVideoService.class).create().startCommand(0, 1).get();
    }

    /**
     * Polls every 100 ms for at most 600 tries, about 60 seconds, until the service calls
     * stopSelf. It then idles the main looper so callbacks posted to the activities run before any
     * assertion. Running out of tries is not itself a failure; the later assertions fail instead.
     */
    static void awaitStop(Maker_CreateVideoService service) throws InterruptedException {
        for (int i = 0; i < 600 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Converts a decoded frame to RGB and returns its centre pixel with each channel reduced to
     * 0..3. The plane bytes are signed, so adding 128 maps -128..127 to 0..255 and dividing by 64
     * buckets it. Pure red then comes out as {3, 0, 0} despite small codec error.
     */
    static int[] centre(Picture frame) {
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        // Offset of the centre pixel in the packed plane: row height/2, column width/2, three
        // bytes per pixel. For a 4x2 frame that is (1*4 + 2)*3 = 18.
        int at = (frame.getHeight() / 2 * frame.getWidth() + frame.getWidth() / 2) * 3;
        byte[] data = rgb.getPlaneData(0);
        return new int[]{(data[at] + 128) / 64, (data[at + 1] + 128) / 64, (data[at + 2] + 128) / 64};
    }

    @Test
    public void encodesTheImagesInOrderAndReportsToBothProgressScreens() throws Exception {
        select("wide.png", 800, 300, Color.RED);
        select("tall.png", 200, 500, Color.GREEN);
        select("small.png", 64, 48, Color.BLUE);
        Progress_Activity progress = Robolectric.setupActivity(Progress_Activity.class);
        Maker_CreateVideoService service = startService();
        // As from the preview while a creation is under way: the timer screen opens after the start.
        Progress_Activity_Timer timer = Robolectric.setupActivity(Progress_Activity_Timer.class);
        awaitStop(service);

        File[] videos = StoragePaths.videoFolder.listFiles();
        assertEquals(1, videos.length);
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(videos[0]));
        // Each image fills FRAMES_PER_SECOND * SECONDS_PER_IMAGE frames, so three images give
        // three times that.
        int perImage = Maker_CreateVideoService.FRAMES_PER_SECOND * Maker_CreateVideoService.SECONDS_PER_IMAGE;
        assertEquals(3 * perImage, demuxer.getVideoTrack().getMeta().getTotalFrames());
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(videos[0]));
        Picture first = grab.getNativeFrame();
        // The sources are 800x300, 200x500 and 64x48, yet the output frame has one fixed size.
        assertEquals(Maker_CreateVideoService.FRAME_WIDTH, first.getWidth());
        assertEquals(Maker_CreateVideoService.FRAME_HEIGHT, first.getHeight());
        assertArrayEquals(new int[]{3, 0, 0}, centre(first));
        // Seeking one frame past each image's starting boundary and reading its centre colour
        // shows the images kept their selection order.
        assertArrayEquals(new int[]{0, 3, 0}, centre(grab.seekToFramePrecise(perImage + 1).getNativeFrame()));
        assertArrayEquals(new int[]{0, 0, 3}, centre(grab.seekToFramePrecise(2 * perImage + 1).getNativeFrame()));

        // Both screens must show the done state, including the timer screen that was opened only
        // after the service started.
        assertEquals(View.VISIBLE, progress.doneImage.getVisibility());
        assertEquals(View.VISIBLE, progress.clickHereText.getVisibility());
        assertEquals(View.GONE, progress.progressText.getVisibility());
        assertEquals(View.VISIBLE, timer.doneImage.getVisibility());
        assertEquals(View.GONE, timer.messageText.getVisibility());
    }

    @Test
    public void anUnreadableImageFailsTheCreation() throws Exception {
        // A valid image comes first, then a text file named .png; decoding it should end the
        // creation with the failure message on the timer screen.
        select("first.png", 64, 48, Color.RED);
        File broken = folder.newFile("broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        ImageData selected = new ImageData();
        selected.setImagePath(broken.getPath());
        GlobalClass.imageList.add(selected);
        Progress_Activity_Timer timer = Robolectric.setupActivity(Progress_Activity_Timer.class);
        awaitStop(startService());

        assertEquals(View.VISIBLE, timer.errorImage.getVisibility());
        assertEquals("Creation Failed!", timer.messageText.getText().toString());
        assertEquals(View.GONE, timer.doneImage.getVisibility());
    }
}
