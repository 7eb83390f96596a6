/*
 * Runs as a JUnit test so Robolectric can host an app activity off a device. System properties
 * become the launch intent, the class name is resolved in this package, and setup() runs the
 * activity to resumed with AsyncTask work inline before the title, the content view tree and the
 * dialog state are printed, in that order.
 */
package com.DorvoVex.ElFantasma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start, not a test: starts the activity named by -Dactivity with each -Dextra.KEY=VALUE as a
 * String extra, lets it settle, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                // Strips the six-character "extra." prefix: -Dextra.text=Hello puts "Hello" under
                // "text"; every extra is a String.
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        // -Dactivity=LamanActivity resolves to com.DorvoVex.ElFantasma.LamanActivity; an unset
        // property yields a name ending in null, hence ClassNotFoundException.
        Class<? extends Activity> type = Class.forName(getClass().getPackage().getName() + "." + System.getProperty("activity"))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("title: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("dialog showing: " + (dialog != null && dialog.isShowing()));
    }

    /**
     * Depth-first; WebView is tested before ViewGroup because it is one, so its children are never
     * visited, and any TextView subclass such as a Button prints as text.
     */
    private void print(View view) {
        if (view instanceof WebView) {
            System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            System.out.println("text:\n" + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
