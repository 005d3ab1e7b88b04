package fenbero.editor.videoleap.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.video.maker.core.model.ImageData;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;
import fenbero.editor.videoleap.videomaker.service.Maker_CreateVideoService;

import java.util.ArrayList;

/**
 * Plays the selection as a slideshow, each image as long as it will stay in the video. From here
 * the images can be arranged again, or the video created.
 */
public class Preview_Activity extends AppCompatActivity {
    public static final int REQUEST_ARRANGE = 1001;

    public ImageView previewImage;
    public int index;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable nextImage = new Runnable() {
        public void run() {
            showImage(index + 1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        previewImage = findViewById(R.id.ivPreview);
        findViewById(R.id.btnArrange).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Preview_Activity.this, ImageEditActivity.class);
                intent.putExtra("extra_from_preview", true);
                startActivityForResult(intent, REQUEST_ARRANGE);
            }
        });
        findViewById(R.id.btnCreate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createVideo();
            }
        });
        showImage(0);
    }

    /**
     * Shows the image at that position of the selection, from the start again after the last, and
     * the next one after SECONDS_PER_IMAGE.
     */
    public void showImage(int position) {
        ArrayList<ImageData> images = GlobalClass.getInstance().getSelectedImages();
        handler.removeCallbacks(nextImage);
        if (images.isEmpty()) {
            return;
        }
        index = position % images.size();
        Glide.with(this).load(images.get(index).getImagePath()).into(previewImage);
        handler.postDelayed(nextImage, Maker_CreateVideoService.SECONDS_PER_IMAGE * 1000L);
    }

    /**
     * While a creation is under way, only its timer screen opens.
     */
    public void createVideo() {
        if (GlobalClass.checkServiceRunning(this, Maker_CreateVideoService.class)) {
            startActivity(new Intent(this, Progress_Activity_Timer.class));
            return;
        }
        startService(new Intent(this, Maker_CreateVideoService.class));
        startActivity(new Intent(this, Progress_Activity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ARRANGE && resultCode == RESULT_OK) {
            showImage(0);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(nextImage);
        super.onDestroy();
    }
}
