/*
 * Start screen with a banner ad, an interstitial ad, shortcut buttons and an address box. Every
 * shortcut and the search button hand an address to Main2Activity through the "url_address" Intent
 * extra, which that activity loads. Before that hand-off, the search button turns the typed text
 * into a full https address unless it already has a scheme. The activity is its own click
 * listener, so a single onClick sorts clicks by comparing the clicked view with each button field.
 */
package com.norrotix.brucelee.chetahbrowser;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageButton gbtn;
    private ImageButton yahoobtn;
    private ImageButton gmailbtn;
    private ImageButton facebookbtn;
    private ImageButton youtubebtn;
    private ImageButton twitterbtn;
    private EditText searchurl;
    private ImageButton searchbtn;
    private ProgressDialog Loadingbar;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The banner is loaded right away with a default request, separately from the interstitial
        // below.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Shows the interstitial the moment it reports loaded; the isLoaded check keeps the show
        // call from running before an ad is available.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override

            public void onAdLoaded() {

                displayInterstitial();

            }



            private void displayInterstitial() {

                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();

                }

            }

        });

        Loadingbar=new ProgressDialog(this);
        gbtn=findViewById(R.id.google);
        yahoobtn=findViewById(R.id.yahoo);
        gmailbtn=findViewById(R.id.gmail);
        facebookbtn=findViewById(R.id.facebook);
        youtubebtn=findViewById(R.id.youtube);
        twitterbtn=findViewById(R.id.twitter);
        searchurl=findViewById(R.id.searchbar);
        searchbtn=findViewById(R.id.search);

        // All seven buttons share this activity as their listener, and onClick tells them apart.
        gbtn.setOnClickListener(this);
        yahoobtn.setOnClickListener(this);
        gmailbtn.setOnClickListener(this);
        youtubebtn.setOnClickListener(this);
        facebookbtn.setOnClickListener(this);
        twitterbtn.setOnClickListener(this);
        searchbtn.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {

        // These are separate if checks rather than else-if, but a view can equal at most one
        // field, so only one branch runs per click.
        if(view==searchbtn)
        {
            Openwebsite();
        }

        if (view==gbtn)
        {
            // Each shortcut starts a new Main2Activity with a fixed https address, leaving this
            // screen underneath so the back key can return to it.
            Intent openg = new Intent(this,Main2Activity.class);
            openg.putExtra("url_address","https://www.google.com");
            startActivity(openg);

        }
        if (view==yahoobtn)
        {
            Intent openyahoo = new Intent(this,Main2Activity.class);
            openyahoo.putExtra("url_address","https://www.yahoo.com");
            startActivity(openyahoo);

        }
        if (view==gmailbtn)
        {
            Intent opengmail = new Intent(this,Main2Activity.class);
            opengmail.putExtra("url_address","https://www.gmail.com");
            startActivity(opengmail);

        }
        if (view==youtubebtn)
        {
            Intent openyoutube = new Intent(this,Main2Activity.class);
            openyoutube.putExtra("url_address","https://www.youtube.com");
            startActivity(openyoutube);

        }
        if (view==facebookbtn)
        {
            Intent openf = new Intent(this,Main2Activity.class);
            openf.putExtra("url_address","https://www.facebook.com");
            startActivity(openf);

        }
        if (view==twitterbtn)
        {
            Intent opent = new Intent(this,Main2Activity.class);
            opent.putExtra("url_address","https://www.twitter.com");
            startActivity(opent);

        }

    }




    private void Openwebsite() {
        // Empty text only shows a toast and starts nothing, so the browser is never opened without
        // an address.
        String Url_Address=searchurl.getText().toString();
        if(TextUtils.isEmpty(Url_Address))
        {
            Toast.makeText(MainActivity.this, "please Enter URL or Web Address", Toast.LENGTH_LONG).show();
        }
        else
        {
            String url_without_https=Url_Address.replaceFirst("^https://www\\.","");
            // An address that still has its scheme, or starts with www., gets no prefix again.
            String https=url_without_https.matches("(?s)https?://.*")?"":"https://";
            String www=https.isEmpty()||url_without_https.startsWith("www.")?"":"www.";
            Intent search = new Intent(this,Main2Activity.class);
            search.putExtra("url_address", https+www+url_without_https);
            startActivity(search);
            // Cleared after the browser is started, so the box is empty when the user returns to
            // this screen.
            searchurl.setText("");
            searchurl.requestFocus();
        }

    }
}
