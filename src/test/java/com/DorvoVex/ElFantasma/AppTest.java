/*
 * Robolectric tests that build app activities in-process with setup(), which carries each through
 * create, start and resume, then check views, the shadow's record of started intents, or a WebView
 * shadow's last loaded URL. The lyric-screen tests share the laman and lyricsShown helpers, and
 * the @Before hook runs AsyncTask work inline, so whatever the activity loads that way is settled
 * without waiting.
 */
package com.DorvoVex.ElFantasma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Before
    public void runFetchInPlace() {
        // Runs each AsyncTask's background work on the calling thread instead of an executor pool;
        // without it the assertions could read the screen before that work finished.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private LamanActivity laman(String path) {
        Intent intent = new Intent().putExtra("linklirikkord", path).putExtra("text", "Cielito Lindo");
        return Robolectric.buildActivity(LamanActivity.class, intent).setup().get();
    }

    /**
     * Besides returning the lirik text, this requires that a dialog was shown and later closed:
     * getLatestDialog() is null when none was ever shown, and isShowing() would then throw.
     */
    private String lyricsShown(String path) {
        LamanActivity activity = laman(path);
        assertEquals("Cielito Lindo", activity.getTitle());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) activity.findViewById(R.id.lirik)).getText().toString();
    }

    @Test
    public void lyricsScreenShowsTheSongsLines() throws Exception {
        // Splitting on runs of newlines drops blank lines and a trailing break, so shown text
        // "a\n\nb\n" gives [a, b]; the file must hold no empty lines, since readAllLines keeps
        // them.
        assertEquals(Files.readAllLines(Path.of("stubs/site/lyrics/cielito-lindo.txt")),
                Arrays.asList(lyricsShown("cielito-lindo").split("\n+")));
    }

    @Test
    public void lyricsScreenStaysEmptyForAMissingOrOtherPage() {
        assertEquals("", lyricsShown("no-such-song"));
        assertEquals("", lyricsShown("artistas"));
    }

    @Test
    public void playerButtonsOpenTheSongVideoWithTheTitle() {
        LamanActivity activity = laman("cielito-lindo");
        // getNextStartedActivity removes the intent it returns, so each pass sees only what its
        // own click started; a click that starts nothing gives null and fails on getComponent().
        for (int id : new int[] {R.id.pencet_play, R.id.pencet_forward, R.id.pencet_backward}) {
            activity.findViewById(id).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ViewviewWeb.class.getName(), started.getComponent().getClassName());
            assertEquals("Cielito Lindo", started.getStringExtra("judul"));
        }
    }

    @Test
    public void shareItemOffersTheStoreLink() {
        LamanActivity activity = laman("cielito-lindo");
        // Looked up by the appcompat id, so the menu checked is the one in the support action bar;
        // performIdentifierAction is true only if the share item was handled.
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertTrue(bar.getMenu().performIdentifierAction(R.id.share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Apps !!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the tail is fixed: the link's host and path may change as long as it ends with the
        // package name as a query value.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("=com.DorvoVex.ElFantasma"));
    }

    private String songUrl(Intent intent) {
        ViewviewWeb activity = Robolectric.buildActivity(ViewviewWeb.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.MainView);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void songVideoSearchesAppNameAndTitle() {
        String search = "https://m.youtube.com/results?search_query=El Fantasma";
        // With a title, only the title's space is percent-encoded (Cielito%20Lindo) while the
        // prefix and " - " keep raw spaces; with no judul extra the URL is the bare search without
        // the separator.
        assertEquals(search + " - Cielito%20Lindo", songUrl(new Intent().putExtra("judul", "Cielito Lindo")));
        assertEquals(search, songUrl(new Intent()));
    }

    @Test
    public void videoPageLoadsWithAdBanner() {
        VideoR activity = Robolectric.buildActivity(VideoR.class).setup().get();
        WebView web = activity.findViewById(R.id.nav_video);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(activity.getString(R.string.Video), shadowOf(web).getLastLoadedUrl());
        // The adView entry must inflate as com.google.android.gms.ads.AdView, not merely as some
        // View.
        assertTrue(activity.findViewById(R.id.adView) instanceof com.google.android.gms.ads.AdView);
    }
}
