/*
 * Plays one video in a VideoView with a MediaController anchored to it. The file path comes from
 * the launching intent, and playback starts as soon as the screen is created.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import fenbero.editor.videoleap.videomaker.R;

/**
 * Plays one creation, named by the extra video_path, with the media controls.
 */
public class VideoPlay_CreationActivity extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.videoView);
        MediaController controller = new MediaController(this);
        // Anchoring places the playback controls over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
    }
}
