/*
 * Lists the videos found in the app's video folder as a two-column grid, in reverse of scan order,
 * with play, share and delete on each item. onCreate starts LoadVideosTask, which clears the lists
 * and shows a spinner, scans the folder in the background, then builds VideoAdapter and shows or
 * hides the empty panel. A thumbnail tap stores its target in pendingIntent. When the shared
 * show-ad flag reads "true", the tap turns the flag off, starts the app's ad timer and loads an
 * interstitial, whose listener opens pendingIntent after the ad closes or fails. Otherwise the
 * video opens at once.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.video.maker.core.StoragePaths;
import app.video.maker.core.VideoItem;
import app.video.maker.core.util.VideoFileScanner;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation_Activity extends AppCompatActivity implements View.OnClickListener {
    public GlobalClass app;
    public ImageView backButton;
    public LinearLayout emptyPanel;
    /**
     * Built only after a scan finishes, so it is null until then.
     */
    public VideoAdapter adapter;
    public InterstitialAdListener adListener;
    public InterstitialAd interstitialAd;
    /**
     * Written by the thumbnail click just before the ad load and read by the ad listener. The ad
     * flow therefore opens whichever video was tapped last.
     */
    public Intent pendingIntent;
    public RecyclerView recyclerView;
    public String selectedVideoPath;
    /**
     * Replaced as a whole by the background scan. The adapter reads this field directly rather
     * than keeping a copy of the list.
     */
    public ArrayList<VideoItem> videoPaths;

    /**
     * Loads the list of saved videos. The scan runs on a background thread, and the adapter is
     * built only afterwards on the main thread.
     */
    public class LoadVideosTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        public LoadVideosTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(MyCreation_Activity.this);
            this.progressDialog.setMessage("Loading...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Both the activity list and the scanner's static results are cleared before scanning,
            // so the new scan cannot add onto results from an earlier one.
            MyCreation_Activity.this.videoPaths.clear();
            VideoFileScanner.foundFiles.clear();
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs on the worker thread. The grid has no adapter yet, so nothing on screen reads
            // the list while it is being built.
            MyCreation_Activity.this.videoPaths = VideoFileScanner.listFiles(StoragePaths.videoFolder, "video", MyCreation_Activity.this);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // The grid shows the scan results in reverse of the order in which the scanner
            // returned them.
            Collections.reverse(MyCreation_Activity.this.videoPaths);
            MyCreation_Activity.this.adapter = new VideoAdapter();
            MyCreation_Activity.this.recyclerView.setAdapter(MyCreation_Activity.this.adapter);
            // With no videos found, the empty panel is shown in place of the grid.
            if (MyCreation_Activity.this.adapter.getItemCount() == 0) {
                MyCreation_Activity.this.emptyPanel.setVisibility(View.VISIBLE);
            } else {
                MyCreation_Activity.this.emptyPanel.setVisibility(View.GONE);
            }
        }
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public GlobalClass app = GlobalClass.getInstance();

        public VideoAdapter() {
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item layout; the view type is ignored.
            return new VideoViewHolder(LayoutInflater.from(MyCreation_Activity.this).inflate(R.layout.my_album_item, null));
        }

        @Override
        public int getItemCount() {
            return MyCreation_Activity.this.videoPaths.size();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder videoViewHolder, final int position) {
            Glide.with(MyCreation_Activity.this).load(MyCreation_Activity.this.videoPaths.get(position).path).into(videoViewHolder.thumbView);
            videoViewHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyCreation_Activity.this.selectedVideoPath =  MyCreation_Activity.this.videoPaths.get(position).path;
                    if (MyCreation_Activity.this.selectedVideoPath != null) {
                         MyCreation_Activity.this.pendingIntent = new Intent( MyCreation_Activity.this, VideoPlay_CreationActivity.class);
                         MyCreation_Activity.this.pendingIntent.putExtra("video_path",  MyCreation_Activity.this.selectedVideoPath);

                        // The flag is a string compared with "true". Setting it to "false" first
                        // means later taps open videos directly until the flag is set back
                        // elsewhere.
                        if (VideoAdapter.this.app.getShowAdFlag().equals("true")) {
                            VideoAdapter.this.app.setShowAdFlag("false");
                            VideoAdapter.this.app.startAdTimer();
                            VideoAdapter.this.app.showAdLoadingDialog( MyCreation_Activity.this);
                            loadAdThenOpen();
                            return;
                        }
                         MyCreation_Activity.this.startActivity( MyCreation_Activity.this.pendingIntent);
                    }
                }
            });
            videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The path is read when the delete icon is tapped and kept for the
                    // confirmation dialog's callback.
                    final String path = MyCreation_Activity.this.videoPaths.get(position).path;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MyCreation_Activity.this, R.style.CustomDialogTheme);
                    dialog.setTitle("Confirmation !");
                    dialog.setMessage("Are you sure you want to delete this file ?");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            File file = new File(path);
                            // The list and grid change only if the file existed and was actually
                            // deleted. Otherwise the dialog simply closes.
                            if (file.exists() && file.delete()) {
                                try {
                                     MyCreation_Activity.this.videoPaths.remove(position);
                                    VideoAdapter.this.notifyDataSetChanged();
                                    // Deleting the last video shows the empty panel.
                                    if (VideoAdapter.this.getItemCount() == 0) {
                                        MyCreation_Activity.this.emptyPanel.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    dialog.create();
                    dialog.show();
                }
            });
            videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                     MyCreation_Activity.this.shareVideo("Slide Show Video Maker\n\n" +  MyCreation_Activity.this.getPackageName(), MyCreation_Activity.this.videoPaths.get(position).path);
                }
            });
            // Shows only the file name. For example, a path ending in "clip.mp4" is titled
            // "clip.mp4".
            videoViewHolder.titleView.setText(new File(MyCreation_Activity.this.videoPaths.get(position).path).getName());
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public Toolbar toolbar;
            public ImageView thumbView;
            public ImageView shareButton;
            public ImageView deleteButton;
            public TextView titleView;

            public VideoViewHolder(View view) {
                super(view);
                thumbView = view.findViewById(R.id.list_item_video_thumb);
                shareButton = view.findViewById(R.id.ivShare);
                deleteButton = view.findViewById(R.id.ivDelete);
                titleView = view.findViewById(R.id.list_item_video_title);
            }
        }
    }

    /**
     * The back icon sends its clicks to this activity's onClick, and the grid has two vertical
     * columns.
     */
    public final void findViews() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        emptyPanel = findViewById(R.id.lin_vertical_slide_panel2);
        recyclerView = findViewById(R.id.rv_my_album);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
    }

    /**
     * The file is passed through the media scanner first, so that the completion callback receives
     * a content URI for it. The share chooser is built inside that callback, with the URI as the
     * stream.
     */
    public void shareVideo(final String text, String videoPath) {
        MediaScannerConnection.scanFile(this, new String[]{videoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_TEXT, "Slideshow Video Maker \n\nhttps://play.google.com/store/apps/details?id=" + MyCreation_Activity.this.getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                MyCreation_Activity.this.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }

    /**
     * onAdLoaded only shows the ad. The stored pendingIntent is opened from onError or
     * onInterstitialDismissed, so the video opens whether or not an ad appears.
     */
    public final void loadAdThenOpen() {
        this.adListener = new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                MyCreation_Activity.this.app.dismissAdLoadingDialog();
                MyCreation_Activity.this.interstitialAd.show();
            }

            public void onError(Ad ad, AdError adError) {
                MyCreation_Activity.this.app.dismissAdLoadingDialog();
                MyCreation_Activity.this.startActivity(MyCreation_Activity.this.pendingIntent);
            }

            public void onInterstitialDismissed(Ad ad) {
                MyCreation_Activity.this.app.dismissAdLoadingDialog();
                MyCreation_Activity.this.startActivity(MyCreation_Activity.this.pendingIntent);
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.adListener).build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this returns to AfterSplash_Activity with NEW_TASK and
        // CLEAR_TOP, and closes this screen.
        startActivity(new Intent(MyCreation_Activity.this, AfterSplash_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        this.app = GlobalClass.getInstance();
        this.interstitialAd = new InterstitialAd(this, getString(R.string.interstitial));
        // The list must exist before the task runs, because onPreExecute clears it.
        this.videoPaths = new ArrayList<>();
        findViews();
        // The interstitial is created above, before the grid exists, so it is ready before any
        // thumbnail tap can call loadAdThenOpen.
        new LoadVideosTask().execute(new String[0]);
    }

    @Override
    public void onDestroy() {
        // The ad is released before the superclass teardown.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
