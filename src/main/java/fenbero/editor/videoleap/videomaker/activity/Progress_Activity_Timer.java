/*
 * Shows a thirty-second countdown message while a video is made, with a native ad from the
 * com.facebook.ads SDK on the same screen. The screen receives no progress values. The countdown
 * text runs on its own, and code outside the activity ends the wait by calling showDone or
 * showFailed on the instance returned by getInstance. Both of those methods cancel countDownTimer,
 * but only showDone makes the done image visible, and that is what lets back leave the screen. The
 * ad is requested in onCreate, bound by bindNativeAd in onAdLoaded, and released in onDestroy
 * together with the timer and the static instance.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import fenbero.editor.videoleap.videomaker.GlobalClass;
import fenbero.editor.videoleap.videomaker.R;
import fenbero.editor.videoleap.videomaker.service.Maker_CreateVideoService;

import java.util.ArrayList;
import java.util.List;

public class Progress_Activity_Timer extends AppCompatActivity implements NativeAdListener {
    public static Progress_Activity_Timer instance;
    public ImageView errorImage;
    public MKLoader loader;
    public TextView progressText, messageText,clickHereText;
    public ImageView doneImage;
    public NativeAdLayout adContainer;
    public NativeAd nativeAd; //Facebook native code
    public AdOptionsView adOptionsView;
    public LinearLayout adChoicesContainer;
    public MediaView mediaView;
    public CountDownTimer countDownTimer;
    /**
     * Counts down independently of the timer's millisUntilFinished. onTick shows the value and
     * then decrements it, so the first message reads 30, the next reads 29, and so on.
     */
    public int remainingSeconds = 30;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        // Keeps the display awake while the countdown screen is in the window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stored statically so code outside this activity can reach it through getInstance. The
        // field holds the most recently created instance until that one is destroyed.
        instance = this;
        adChoicesContainer = findViewById(R.id.ad_choices_container);
        adContainer = findViewById(R.id.native_ad_container);
        // Requested before the views are found; the result arrives later through this activity's
        // NativeAdListener methods.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_id));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(this)
                .build());
        loader = findViewById(R.id.freshDownloadView1);
        clickHereText = findViewById(R.id.tv_click_here);
        progressText = findViewById(R.id.tvProgress);
        doneImage = findViewById(R.id.ivDone);
        messageText = findViewById(R.id.tvMsg);
        errorImage = findViewById(R.id.ivError);
        // Opens MyCreation_Activity without finishing this screen, so the screen stays on the back
        // stack.
        clickHereText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Progress_Activity_Timer.this, MyCreation_Activity.class);
                startActivity(intent);

            }
        });
        // The done animation is loaded into doneImage at once, so it is already in place when
        // showDone makes the view visible.
        Glide.with(this)
                .asGif()
                .load(R.drawable.donefinal)
                .into(doneImage);
     // Ticks once a second for 30000 ms. Each tick rewrites the text, while onFinish only logs, so
     // the last message stays on screen until showDone or showFailed changes the views.
     countDownTimer=  new CountDownTimer(30000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The seconds shown come from remainingSeconds, not from millisUntilFinished.
                progressText.setText("Video created within\n"+ remainingSeconds+ " Seconds...");
                remainingSeconds--;

            }

            public void onFinish() {
                Log.e("showprogressnew", "Finished");

            }

        }.start();


        }
    /**
     * Returns null until an instance has been created, and again once it is destroyed.
     */
    public static Progress_Activity_Timer getInstance() {
        return instance;
    }
    /**
     * Posted to the UI thread, so callers need not be on it. It hides the loader and the countdown
     * text, shows the error image with a failure message, and cancels the timer so no later tick
     * rewrites the text.
     */
    public void showFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.setVisibility(View.GONE);
                messageText.setText("Creation Failed!");
                errorImage.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.GONE);
                countDownTimer.cancel();
            }
        });
    }

    /**
     * Posted to the UI thread. It hides the loader, message and countdown text, shows the done
     * image and the click-here text, and cancels the timer. The visible done image is what
     * onBackPressed checks.
     */
    public void showDone(){
    runOnUiThread(new Runnable() {
        @Override
        public void run() {
            loader.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            doneImage.setVisibility(View.VISIBLE);
            clickHereText.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            countDownTimer.cancel();
        }
    });
    }


    @Override
    public void onBackPressed() {
        // Back does nothing until showDone has made the done image visible. After that, it opens
        // AfterSplash_Activity with the activities above it cleared, and finishes this screen.
        if (doneImage.getVisibility() == View.VISIBLE) {
            Intent i = new Intent(this, AfterSplash_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
    }
    /**
     * Static and capturing no state, so the listener keeps no reference to the activity; every
     * event is only logged.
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
        // Callbacks for any ad other than the one created in onCreate are ignored.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        // Clears any earlier registration before bindNativeAd registers the container again.
        nativeAd.unregisterView();

        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
            // Emptied first, so a repeated load leaves exactly one options view at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }
        bindNativeAd(nativeAd, adContainer);

        // Add a touch listener to observe user interactions with the ad components
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logs only the first touch of a gesture, named by view id. Returning false leaves
                // the event unconsumed, so the ad's own click handling still runs.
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
        // Media downloads for any other ad are ignored.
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
    public void onStop() {
        super.onStop();
        // Nothing is unregistered when the screen stops, and the countdown keeps ticking until it
        // finishes or onDestroy cancels it.
        GlobalClass.checkServiceRunning(this, Maker_CreateVideoService.class);
    }

    @Override
    public void onDestroy() {
        // Stop the countdown, forget this screen if it is the one getInstance returns, and release
        // the media view and the ad before the activity is torn down.
        countDownTimer.cancel();
        if (instance == this) {
            instance = null;
        }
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
     * Puts the ad's texts and media into the views found under adView, registers the icon, media
     * and call-to-action views as clickable, and tags each view with its role. Every looked-up id
     * must exist under adView, since no result is null-checked before use.
     */
    public final void bindNativeAd(NativeAd ad, View adView) {
        // Create native UI using the ad metadata and the custom layout
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Kept in the field so onDestroy can destroy it.
        mediaView = adView.findViewById(R.id.native_ad_media);
        // Set the Text.
        mediaView.setListener(createMediaViewListener());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE keeps the button's layout space when the ad has no call to action.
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

        // Each tag marks a view's role for the SDK; the tags are applied after registration.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

}
