/*
 * Shows the shared GlobalClass image list in a two-column grid, lets the user reorder it by
 * dragging, and then moves on to preview. Setup runs only when AppUtils.isReady passes: it turns
 * on edit mode in the shared GlobalClass, binds the static recycler, builds the adapter and
 * attaches the drag helper. Each drag move swaps adapter items and records the lowest changed
 * index and a reorder flag in GlobalClass. Done either returns RESULT_OK to a caller that came
 * from preview or starts Preview_Activity, and back may relaunch image selection. A banner ad is
 * loaded at creation and destroyed with the activity.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.video.maker.core.adapter.AlbumAdapter;
import app.video.maker.core.adapter.OnItemClickListener;
import app.video.maker.core.model.ImageData;
import app.video.maker.core.util.AppUtils;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;
import fenbero.editor.videoleap.videomaker.view.Video_Maker_EmptyRecyclerView;

public class ImageEditActivity extends AppCompatActivity {
    /**
     * These static fields outlive any one activity instance; every setupRecycler call replaces
     * albumAdapter with a new adapter.
     */
    public static AlbumAdapter albumAdapter;
    public static GlobalClass globalClass;
    /**
     * Set to true once the album is set up, and back to false on back press.
     */
    public static boolean isActive = false;
    /**
     * When true, back press relaunches image selection with a marker extra instead of just
     * closing.
     */
    public static boolean returnToSelection = false;
    public static Video_Maker_EmptyRecyclerView recyclerView;

    public AdView bannerAd;
    public TextView doneButton;
    /**
     * Set when the activity is launched with extra_from_preview; it makes Done hand a result back
     * instead of opening another preview.
     */
    public boolean fromPreview = false;

    public RelativeLayout bannerContainer;
    public ImageView backButton;


    /**
     * Turns edit mode off first, then either returns RESULT_OK to the preview screen that launched
     * this one or starts a fresh Preview_Activity.
     */
    public void openPreview() {
        globalClass.isEditMode = false;
        if (this.fromPreview) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        startActivity(new Intent(this, Preview_Activity.class));
    }

    /**
     * The recycler is configured before it is passed to ItemTouchHelper together with dragCallback.
     */
    public final void setupAlbum() {
        setupRecycler();
        new ItemTouchHelper(this.dragCallback).attachToRecyclerView(recyclerView);
        // The screen is marked active only after the recycler and drag helper are in place.
        isActive = true;
    }

    /**
     * Allows dragging in all four directions and no swiping. onMove accepts every target by
     * returning true, and the actual swap happens in onMoved.
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // makeFlag with ACTION_STATE_DRAG sets drag directions only; no swipe directions are
            // set.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            // When GlobalClass.fixedEnds is set, these checks block moves from or to position 0 in
            // album mode and from or to the last position in selection mode; any other move swaps
            // the two adapter items.
            if (!GlobalClass.fixedEnds || !ImageEditActivity.this.isAlbumMode() || fromPos != 0) {
                if (!GlobalClass.fixedEnds || !ImageEditActivity.this.isSelectionMode() || fromPos != GlobalClass.imageList.size() - 1) {
                    if (!GlobalClass.fixedEnds || !ImageEditActivity.this.isAlbumMode() || toPos != 0) {
                        if (!GlobalClass.fixedEnds || !ImageEditActivity.this.isSelectionMode() || toPos != GlobalClass.imageList.size() - 1) {
                            ImageEditActivity.albumAdapter.swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                            // minChangedIndex only ever goes down. Example: a drag from 3 to 1
                            // with minChangedIndex at 5 leaves it at 1.
                            globalClass.minChangedIndex = Math.min(globalClass.minChangedIndex, Math.min(fromPos, toPos));
                            GlobalClass.isReordered = true;
                        }
                    }
                }
            }
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Refreshes the whole grid once the drag ends; an IllegalStateException from the
            // refresh is printed and otherwise ignored.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                try {
                    ImageEditActivity.albumAdapter.notifyDataSetChanged();
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                }
            }
        }
    };


    /**
     * Both mode checks return false, so the fixed-end rules in onMoved never block a move here.
     */
    public boolean isSelectionMode() {
        return false;
    }

    public boolean isAlbumMode() {
        return false;
    }

    public final void setupListeners() {
    }

    public final void bindAlbumView() {
        recyclerView = findViewById(R.id.rvVideoAlbum);
    }

    /**
     * Builds a new adapter on every call, stores it in the static field, and registers list_empty
     * as the recycler's empty view.
     */
    public final void setupRecycler() {
        // 2 columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        albumAdapter = new AlbumAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setEmptyView(findViewById(R.id.list_empty));
        recyclerView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(View view, Object item) {
                Integer.parseInt((String) view.getTag());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1111 with RESULT_OK replaces the image at GlobalClass.editIndex with a new
        // ImageData holding the returned ImgPath extra, keeping its position. Example: with
        // editIndex 2 in a list of 5, item 2 is removed and the new one is inserted at 2, so the
        // size stays 5. The grid is then rebuilt.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            GlobalClass.imageList.remove(GlobalClass.editIndex);
            ImageData imageData = new ImageData();
            imageData.setImagePath(data.getExtras().getString("ImgPath"));
            GlobalClass.imageList.add(GlobalClass.editIndex, imageData);
            setupRecycler();
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared before leaving, on either path.
        isActive = false;
        if (returnToSelection) {
            Intent intent = new Intent(this, ImageSelection_Activity.class);
            // Tells image selection that it was opened from this screen.
            intent.putExtra("isFromImageEditActivity", true);
            startActivity(intent);
            finish();
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_album);
        this.doneButton = findViewById(R.id.toolbar_done);

        // When AppUtils.isReady fails, album setup is skipped and the static globalClass may stay
        // unset; onResume checks the same condition before using it.
        if (AppUtils.isReady(this)) {
            if (getIntent().hasExtra("extra_from_preview")) {
                this.fromPreview = true;
            }
            globalClass = GlobalClass.getInstance();
            globalClass.isEditMode = true;
            bindAlbumView();
            setupAlbum();
            setupListeners();
        }
        this.bannerContainer = findViewById(R.id.bannerAdContainer);
        // The banner is built with the application context, the banner_id string and the 50-dp
        // height, and is added to its container before it loads.
        this.bannerAd = new AdView(getApplicationContext(), getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        this.bannerContainer.addView(bannerAd);
        // Every listener callback is empty, so load results and errors are not acted on.
        AdListener  adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        AdView.AdViewLoadConfig loadAdConfig = bannerAd.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        bannerAd.loadAd(loadAdConfig);


        this.doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageEditActivity.this.openPreview();
            }
        });

        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(v -> onBackPressed());

    }


    @Override
    public void onDestroy() {
        // Destroys the ad view and drops the reference before the activity is torn down.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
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
        // Turns edit mode back on when the screen returns, since openPreview turns it off, and
        // refreshes the grid to pick up any list changes.
        if (AppUtils.isReady(this)) {
            globalClass.isEditMode = true;
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
            }
        }
    }
}
