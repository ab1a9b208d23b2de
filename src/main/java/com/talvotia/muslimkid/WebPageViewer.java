/*
 * Opens the URL passed in the "address" extra in a landscape WebView that keeps link navigation
 * inside itself and enables zoom, wide viewport, overview mode and JavaScript. An ad is shown on
 * each resume, and the WebView is blanked and destroyed along with the activity.
 */
package com.talvotia.muslimkid;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.utils.AdsManager;

public class WebPageViewer extends AppCompatActivity {
	WebView webview;
    @Override
	protected void onResume() {
		super.onResume();
		new AdsManager(this).showAdActivity(R.id.ad);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// force landscape
		setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        webview = new WebView(this);
        setContentView(R.layout.activity_web_page_viewer);
        webview = (WebView) findViewById(R.id.webview);

        webview.setWebViewClient(new WebViewClient() {        
            // Loading the link in this view and returning true stops it from opening in another
            // app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
           }
      });
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.invokeZoomPicker();
        // The "address" extra supplies the page to open.
        webview.loadUrl(getIntent().getStringExtra("address"));
    }
    @Override
	protected void onDestroy() {
		// cleanup !
		super.onDestroy();
		// Loads an empty page first so the current page stops before the WebView is destroyed.
		webview.loadData("", "text/html", "utf-8");
		webview.destroy();
	}
}
