/*
 * Shows an AdMob banner and a WebView that loads the address held in the Video string resource; no
 * intent extras are read, so every launch opens the same page.
 */
package com.DorvoVex.ElFantasma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VideoR extends AppCompatActivity {
    WebView mWebView;
    private String judul;
    private String artist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videor);

        // Load an ad into the AdMob banner view.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mWebView = findViewById(R.id.nav_video);
        // JavaScript is switched on before loadUrl so the page's scripts can run from the first
        // load.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getString(R.string.Video));
    }
}
