/*
 * Opens a song page in a WebView with JavaScript on and zoom off. Its address joins the UrlSong
 * string resource, the app name and the "judul" extra, which LamanActivity's play, forward and
 * back buttons all send.
 */
package com.DorvoVex.ElFantasma;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ViewviewWeb extends Activity{
    WebView mWebView;
    private String url;
    private String artist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_web);
        mWebView=findViewById(R.id.MainView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportMultipleWindows(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        artist = getResources().getString(R.string.app_name);
        // The URL is UrlSong followed by the app name. When a title is passed, " - " and the title
        // are appended, giving UrlSong + app name + " - " + encoded title.
        url = getString(R.string.UrlSong) + artist ;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Uri.encode percent-escapes the title so its spaces and reserved characters stay
            // valid in the URL; the " - " separator is added unencoded.
            url += " - "+ Uri.encode(extras.getString("judul"));
        }
        mWebView.loadUrl(url);
    }
}
