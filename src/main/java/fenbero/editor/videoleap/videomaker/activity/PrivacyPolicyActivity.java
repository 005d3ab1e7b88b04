/*
 * Shows the privacy policy web page in a full-screen WebView with a back icon that closes the
 * screen.
 */
package fenbero.editor.videoleap.videomaker.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import fenbero.editor.videoleap.videomaker.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public ImageView backButton;
    public WebView webView;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The full-screen flag is set before setContentView so that the layout is drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        backButton = findViewById(R.id.btn_back);

        webView = findViewById(R.id.webview);
        // Overview mode together with a wide viewport fits the page to the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new PolicyWebClient());
        webView.getSettings().setBuiltInZoomControls(false);
        webView.loadUrl("https://policy.example/home");

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PrivacyPolicyActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public class PolicyWebClient extends WebViewClient {
        public PolicyWebClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }
    }
}
