/*
 * Shows how far video creation has got, as a percentage, next to a native ad from the
 * com.facebook.ads SDK. Progress arrives through the ProgressListener methods. The activity
 * registers itself with globalClass in onResume and clears that registration in onStop.
 * setProgress fills the first quarter of the scale and setFinalProgress fills the last three
 * quarters. Reaching 100 swaps the loader for a done image, and that image in turn enables the
 * back button. The ad is requested in onCreate, bound in onAdLoaded through bindNativeAd, and
 * released in onDestroy, with mediaView shared between binding and teardown.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.tuyenmonkey.mkloader.MKLoader;

import video.maker.progress.listener.ProgressListener;

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;
import fenbero.editor.videoleap.videomaker.service.Maker_CreateVideoService;

import java.util.ArrayList;
import java.util.List;

public class Progress_Activity extends AppCompatActivity implements ProgressListener, NativeAdListener {
    public GlobalClass globalClass;
    public MKLoader loader;
    public TextView progressText, messageText,clickHereText;
    public ImageView doneImage;
    public NativeAdLayout adContainer;
    public NativeAd nativeAd; //Facebook native code
    public AdOptionsView adOptionsView;
    public LinearLayout adChoicesContainer;
    /**
     * Set by bindNativeAd so onDestroy can destroy it; stays null if no ad was ever bound.
     */
    public MediaView mediaView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // Keeps the display awake for as long as this progress screen is in the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        globalClass = GlobalClass.getInstance();
        // The views are found before the ad request starts, because onAdLoaded and the progress
        // methods use them.
        initViews();
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        adContainer = findViewById(R.id.native_ad_container);
        // The ad loads asynchronously, and this activity receives the result as its own
        // NativeAdListener.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_id));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(this)
                .build());

        }

    public final void initViews() {
        loader = findViewById(R.id.freshDownloadView1);
        initLoaderPlaceholder();
        clickHereText = findViewById(R.id.tv_click_here);
        progressText = findViewById(R.id.tvProgress);
        doneImage = findViewById(R.id.ivDone);
        // The text only becomes visible through showResult. Tapping it opens MyCreation_Activity
        // without finishing this screen, which stays on the back stack.
        clickHereText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Progress_Activity.this, MyCreation_Activity.class);
                startActivity(intent);

            }
        });
        messageText = findViewById(R.id.tvMsg);

    }

    public final void initLoaderPlaceholder() {
    }

    @Override
    public void setProgress(final float progress) {
        // Skips the update until initViews has found the views. The text change is posted with
        // runOnUiThread, so the view is touched only on the UI thread whichever thread reports
        // progress.
        if (loader == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scales the input into the first quarter of the scale. For example, 100 becomes
                // 100 * 25 / 100 = 25, shown as "25%", and 20 becomes 5, shown as "05%" because of
                // the %02d format. Fractions are cut off by the int cast.
                final int progressPercentage = (int) (progress * 25 / 100);
                progressText.setText(String.format("%02d%%", progressPercentage));
            }
        });
    }

    @Override
    public void setFinalProgress(final float progress) {
        if (loader == null)
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Maps the input onto the rest of the scale. For example, 40 becomes 40 * 75 / 100
                // + 25 = 55, and 100 becomes exactly 100.
                final int progressPercentage = (int) (progress * 75 / 100 + 25);//the last 75 percent
                progressText.setText(String.format("%02d%%", progressPercentage));

                // Runs when the truncated percentage equals 100. It hides the loader and the text
                // and shows the done image, which is what lets onBackPressed leave the screen.
                if (progressPercentage== 100.0f){
                    loader.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    doneImage.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(R.drawable.donefinal)
                            .into(doneImage);
                }
            }
        });
    }


    @Override
    public void showResult(String output) {
        // The output argument is not read; the call only reveals the click-here text and hides the
        // message.
        clickHereText.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);

    }
    @Override
    public void onBackPressed() {
        // Back is ignored until the done image is visible. After that, it opens
        // AfterSplash_Activity with the activities above it cleared, and then finishes this
        // screen.
        if (doneImage.getVisibility() == View.VISIBLE) {
            Intent i = new Intent(this, AfterSplash_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
    /**
     * The method is static and the listener captures no state, so it holds no reference to the
     * activity; each media event is only logged.
     */
    public static MediaViewListener createMediaViewListener() {
        return new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i("ProgressActivity", "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: Play");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: Completed");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i("ProgressActivity", "MediaViewEvent: FullscreenForeground");
            }
        };
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.d("ProgressActivity", "Ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adContainer.setVisibility(ViewGroup.VISIBLE);
        // Ignores callbacks for any ad other than the one this activity created.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        // Drops any earlier view registration, so bindNativeAd can register the container again.
        nativeAd.unregisterView();

        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
            // The container is cleared before the add, so a repeated load leaves a single options
            // view at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }
        bindNativeAd(nativeAd, adContainer);

        // Add a touch listener to observe user interactions with the ad components
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture is logged, named by the touched view's id.
                // Returning false leaves the event unconsumed, so normal click handling still
                // runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int id = v.getId();
                    String log;
                    if (id == R.id.native_ad_call_to_action) {
                        log = "Call to action button clicked";
                    } else if (id == R.id.native_ad_media) {
                        log = "Main image clicked";
                    } else {
                        log = "Other ad component clicked";
                    }
                    Log.d("ProgressActivity", log);
                }
                return false;
            }
        });

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("ProgressActivity", "onLoggingImpression");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Media downloads for other ads are ignored.
        if (nativeAd != ad) {
            return;
        }
        Log.d("ProgressActivity", "onMediaDownloaded");
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Registers as the progress listener each time the screen comes to the front.
        globalClass.setProgressListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so globalClass no longer holds this activity as the listener while it is
        // stopped.
        globalClass.setProgressListener(null);
        GlobalClass.checkServiceRunning(this, Maker_CreateVideoService.class);
    }

    @Override
    public void onDestroy() {
        // The bound media view is destroyed first, then the ad is unregistered and destroyed; each
        // step is skipped if its object was never created.
        if (mediaView != null) {
            mediaView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Fills the views found under adView with the ad's texts and media, registers the icon, media
     * and call-to-action views as clickable, and tags each view with its component role. Every
     * looked-up id must exist under adView, because the results are used without null checks.
     */
    public final void bindNativeAd(NativeAd ad, View adView) {
        // Create native UI using the ad metadata and the custom layout
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        mediaView = adView.findViewById(R.id.native_ad_media);
        // Set the Text.
        mediaView.setListener(createMediaViewListener());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // Using INVISIBLE rather than GONE keeps the button's space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        sponsoredLabel.setText(R.string.sponsored);

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(mediaView);
        clickableViews.add(nativeAdCallToAction);
        // Register the icon, media and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adContainer,
                mediaView,
                nativeAdIcon,
                clickableViews);

        // Tags tell the SDK which role each view plays; they are applied after registration.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

}
