package com.DorvoVex.ElFantasma;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LamanActivity extends AppCompatActivity {
    public static String USER_AGENT = "Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0";

    private String judul;
    private String url;
    private String repUrl;
    private AdView mAdView;
    ProgressDialog mProgressDialog;


    private TextView sLirik;


    private ImageButton pencet_play;
    private ImageButton pencet_forward;
    private ImageButton pencet_backward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laman);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("linklirikkord");
            judul = extras.getString("text");
            // Only set when extras exist; otherwise judul, url and repUrl stay null. A missing
            // "linklirikkord" extra puts the literal text "null" at the end of the path.
            repUrl = "https://www.musica.com/"+ url;
        }
        setTitle(judul);
        sLirik = findViewById(R.id.lirik);

        // sLirik must be assigned before this, because onPostExecute writes into it once the page
        // has loaded.
        new ContentLirik().execute();

        // Load an ad into the AdMob banner view.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        pencet_play     =   findViewById(R.id.pencet_play);
        pencet_play.setImageResource(R.drawable.ic_play_arrow_black_48dp);
        pencet_forward     =   findViewById(R.id.pencet_forward);
        pencet_backward     =   findViewById(R.id.pencet_backward);

        pencet_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent();
            }
        });

        pencet_forward.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View arg0) {
                startIntent();
            }
        });

        pencet_backward.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View arg0) {
                startIntent();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // This chooser opens for every selected item, not only R.id.share. The id check below only
        // decides whether the event counts as handled.
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        final String packageName = getPackageName();
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);


        share.putExtra(Intent.EXTRA_SUBJECT, "Download and enjoy this good application");

        // Add data to the intent, the receiving app will decide what to do with it
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + packageName);

        startActivity(Intent.createChooser(share, "Share Apps !!"));

        //noinspection SimplifiableIfStatement
        if (id == R.id.share) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onDestroy() {
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * All three player buttons open the same screen. Only the title is passed, and ViewviewWeb
     * builds the URL from it.
     */
    void startIntent() {
        Intent intent = new Intent(getApplicationContext(), ViewviewWeb.class);
        intent.putExtra("judul", judul);
        startActivity(intent);
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground runs off it, so text
     * is the only value passed from the fetch to the view.
     */
    private class ContentLirik extends AsyncTask<Void, Void, Void> {
        // Lyrics text loaded from the page
        String text;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgressDialog = new ProgressDialog(LamanActivity.this);
            // Set progressdialog message
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMessage("Loading lyrics ...");
            // Show progressdialog
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Connect to the web site

            try {
                Document nextPage = Jsoup.connect(repUrl).userAgent(USER_AGENT).get();
                // The page needs at least three tables with this width attribute. get(2) is
                // zero-based, so it picks the third.
                Elements hasiluntukTable2 = nextPage.select("table[width=98%]");

                Element table = hasiluntukTable2.get(2); //select the third table.
                Elements rows =table.select("td");
                Element isiLirik = rows.get(0).select("font").get(0);
                //You can't remove from a selection list, so you have to
                //remove from isiLirik
                isiLirik.select("script,ins").remove();
                //get the html after cleaning
                text = isiLirik.html();
                // The TextView shows plain text, so break tags become newlines to keep the verse
                // lines. Other markup and entities are left as they are.
                text = text.replaceAll("<br>","\n");
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Set description into TextView
            sLirik.setText(text);
            // Dismiss the progressdialog
            mProgressDialog.dismiss();
        }
    }

}
