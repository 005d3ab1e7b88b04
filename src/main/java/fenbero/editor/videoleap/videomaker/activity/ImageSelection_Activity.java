/*
 * Lets the user pick images for a video from device albums, and moves on once more than two are
 * chosen. The selection lives in the shared GlobalClass instance. The album strip, image grid,
 * selected grid and count label all read from it, and each click listener refreshes the views that
 * its own adapter does not redraw. A vertical sliding panel holds the selected grid. Its slide
 * callbacks show or hide the home panel and tell the selected adapter whether it is expanded. Done
 * shows an interstitial ad, then opens the editor, or returns RESULT_OK when opened from the
 * preview, after the ad closes or fails to load.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.video.maker.core.adapter.AlbumAdapter;
import app.video.maker.core.adapter.AlbumImageAdapter;
import app.video.maker.core.adapter.OnItemClickListener;
import app.video.maker.core.adapter.SelectedImageAdapter;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;
import fenbero.editor.videoleap.videomaker.view.Video_Maker_EmptyRecyclerView;
import fenbero.editor.videoleap.videomaker.view.Video_Maker_ExpandIconView;
import fenbero.editor.videoleap.videomaker.view.Video_Maker_VerticalSlidingPanel;

public class ImageSelection_Activity extends AppCompatActivity implements Video_Maker_VerticalSlidingPanel.PanelSlideListener {

    /**
     * True when the launching intent has "extra_from_preview". In that case every exit path
     * finishes with RESULT_OK instead of starting the editor, and the clear text button is hidden.
     */
    public boolean fromPreview = false;
    /**
     * Set in onPause so that onResume refreshes only when coming back from another screen, not on
     * the first resume after onCreate.
     */
    public boolean paused = false;
    /**
     * Static holder of the shared selection and album state, assigned in onCreate before any view
     * or listener reads it.
     */
    public static GlobalClass app;
    public View defaultHomePanel;
    public Video_Maker_ExpandIconView expandIcon;
    public ImageView backButton;
    public TextView clearButton, doneButton;
    public RecyclerView albumList, imageAlbumList;
    public Video_Maker_EmptyRecyclerView selectedImagesList;
    public AlbumImageAdapter imageAdapter;
    public SelectedImageAdapter selectedAdapter;
    public AlbumAdapter albumAdapter;
    public TextView imageCountText;
    public Button clearBtn;
    public InterstitialAd interstitialAd;
    public Video_Maker_VerticalSlidingPanel slidingPanel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_select_activity);
        app = GlobalClass.getInstance();
        fromPreview = getIntent().hasExtra("extra_from_preview");
        // The views must be found before the adapters and listeners are set up, because both steps
        // dereference them.
        findViews();
        setupRecyclerViews();
        bindListeners();
        // Created before the early return below, so onDestroy has an ad to release on both paths.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial));
        // With 3 or more images already selected, this screen is skipped at once, unless it was
        // opened from the preview to change them. When launching the editor, this activity is not
        // finished, so back from the editor lands here.
        if (app.getSelectedImages().size() > 2 && !fromPreview) {
            launchEditor();
            return;
        }
        // Shown on every create where the screen stays open, including when it was opened from the
        // preview.
        Toast.makeText(this, "Select more than 2 Images for create video", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Besides the lookups, this makes the sliding panel drag only by its header view and report
     * slide events to this activity.
     */
    public final void findViews() {
        imageCountText = findViewById(R.id.tvImageCount);
        expandIcon = findViewById(R.id.settings_drag_arrow);
        albumList = findViewById(R.id.rvAlbum);
        imageAlbumList = findViewById(R.id.rvImageAlbum);
        selectedImagesList = findViewById(R.id.rvSelectedImagesList);
        slidingPanel = findViewById(R.id.overview_panel);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.settings_pane_header));
        slidingPanel.setPanelSlideListener(this);
        defaultHomePanel = findViewById(R.id.default_home_screen_panel);
        clearBtn = findViewById(R.id.btnClear);
        clearButton = findViewById(R.id.tvClear);
        doneButton = findViewById(R.id.tvDone);
    }

    public final void setupRecyclerViews() {
        albumAdapter = new AlbumAdapter(this);
        imageAdapter = new AlbumImageAdapter(this);
        selectedAdapter = new SelectedImageAdapter(this);
        // The albums scroll in one horizontal row. The images and the selected images each sit in
        // a three-column grid.
        albumList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);
        imageAlbumList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageAlbumList.setItemAnimator(new DefaultItemAnimator());
        imageAlbumList.setAdapter(imageAdapter);
        selectedImagesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        selectedImagesList.setItemAnimator(new DefaultItemAnimator());
        selectedImagesList.setAdapter(selectedAdapter);
        // The empty view appears in place of the selected grid while no image is selected.
        selectedImagesList.setEmptyView(findViewById(R.id.list_empty));
        // The starting count can be nonzero, for example when the screen is reopened from the
        // preview with images already chosen.
        imageCountText.setText(String.valueOf(app.getSelectedImages().size()));
    }

    /**
     * Both clear controls call clearSelection. The back icon goes through onBackPressed, so the
     * panel-collapse and cleanup rules apply to it as well.
     */
    public final void bindListeners() {
        clearBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSelection();
            }
        });
        albumAdapter.setOnItemClickListener(new AlbumListener());
        imageAdapter.setOnItemClickListener(new ImageListener());
        selectedAdapter.setOnItemClickListener(new SelectedImagesListener());
        clearButton.setVisibility(fromPreview ? View.GONE : View.VISIBLE);
        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // More than 2 means at least 3. With 2 selected, only the toast below runs and
                // nothing else happens.
                if (app.getSelectedImages().size() > 2) {
                    try {
                        // The loading dialog appears before the ad load starts, and every ad
                        // listener path dismisses it again.
                        app.showAdLoadingDialog(ImageSelection_Activity.this);
                        loadAndShowAd();
                        return;
                    } catch (Exception e) {
                        Log.e("Error", String.valueOf(e));
                        return;
                    }
                }
                Toast.makeText(getApplicationContext(), "Select more than 2 Images for create video", Toast.LENGTH_SHORT).show();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearSelection();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The editor or preview may have changed the shared selection while this screen was
        // hidden, so the label and both grids are redrawn.
        if (paused) {
            paused = false;
            imageCountText.setText(String.valueOf(app.getSelectedImages().size()));
            imageAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }

    public void launchEditor() {
        // This activity is not finished here.
        startActivity(new Intent(this, ImageEditActivity.class));
    }

    /**
     * onAdLoaded only shows the ad. Moving on happens in onError or onInterstitialDismissed, and
     * both run the same branch, so the user continues whether or not an ad appears.
     */
    public final void loadAndShowAd() {
        InterstitialAdListener adListener = new InterstitialAdListener() {
            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
                app.dismissAdLoadingDialog();
                interstitialAd.show();
            }

            public void onError(Ad ad, AdError adError) {
                app.dismissAdLoadingDialog();
                if (!fromPreview) {
                    launchEditor();
                    return;
                }
                // Hands control back to the preview caller with the selection kept in the shared
                // state.
                setResult(RESULT_OK);
                finish();
            }

            public void onInterstitialDismissed(Ad ad) {
                app.dismissAdLoadingDialog();
                if (!fromPreview) {
                    launchEditor();
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }

            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public void clearSelection() {
        // Removes items by index from the end so that the indices not yet removed stay valid. For
        // example, with 3 images it removes index 2, then 1, then 0.
        for (int i = app.getSelectedImages().size() - 1; i >= 0; i--) {
            app.removeSelectedImage(i);
        }
        // The label is set directly to "0" instead of being read back from the now-empty list.
        imageCountText.setText("0");
        selectedAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Back is handled in order. An expanded panel collapses first. A preview caller gets RESULT_OK
     * and keeps the selection. Otherwise the album images, current album, cached images and
     * selection are all wiped, so the next visit starts empty.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel.isExpanded()) {
            slidingPanel.collapsePanel();
        } else if (fromPreview) {
            setResult(RESULT_OK);
            finish();
        } else {
            app.albumImages.clear();
            GlobalClass.currentAlbum = null;
            GlobalClass.cachedImages.clear();
            app.resetSelection();
            super.onBackPressed();
        }
    }

    /**
     * The expand icon follows the offset. The home panel is visible at offsets of 0.005 or more
     * and hidden below that, so an offset of 0.003 hides it. Each branch checks the current
     * visibility first, so no redundant visibility change is made.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (expandIcon != null) {
            expandIcon.setFraction(slideOffset, false);
        }
        if (slideOffset >= 0.005f) {
            if (defaultHomePanel != null && defaultHomePanel.getVisibility() != View.VISIBLE) {
                defaultHomePanel.setVisibility(View.VISIBLE);
            }
        } else {
            if (defaultHomePanel != null && defaultHomePanel.getVisibility() == View.VISIBLE) {
                defaultHomePanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPanelAnchored(View view) {
    }

    @Override
    public void onPanelCollapsed(View view) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.VISIBLE);
        }
        selectedAdapter.panelExpanded = false;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelExpanded(View view) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.GONE);
        }
        selectedAdapter.panelExpanded = true;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelShown(View view) {
    }

    /**
     * After an album tap, only the image grid is redrawn. The count and the selected grid are left
     * as they are.
     */
    public class AlbumListener implements OnItemClickListener<Object> {
        @Override
        public void onItemClick(View view, Object obj) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping an image in the album grid changes the shared selection, so the count and the
     * selected grid are refreshed.
     */
    public class ImageListener implements OnItemClickListener<Object> {
        @Override
        public void onItemClick(View view, Object obj) {
            imageCountText.setText(String.valueOf(app.getSelectedImages().size()));
            selectedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping an item in the selected grid changes the shared selection, so the count and the
     * album grid are refreshed, since its items reflect what is selected.
     */
    public class SelectedImagesListener implements OnItemClickListener<Object> {
        @Override
        public void onItemClick(View view, Object obj) {
            imageCountText.setText(String.valueOf(app.getSelectedImages().size()));
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both onCreateView overloads only delegate to the superclass.
     */
    @Override
    public View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, str, context, attributeSet);
    }

    @Override
    public View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return super.onCreateView(str, context, attributeSet);
    }
}
