/*
 * Shows one web page in an embedded WebView, loading the address passed in the "url_address" extra
 * of the launching Intent. Toolbar buttons drive the WebView's history and reload. A chrome client
 * feeds load progress into a progress bar held in a frame, and the frame is hidden once progress
 * reaches 100. Link clicks stay inside the same WebView through HelpClient. A new search or the
 * search-engine button starts a fresh instance of this activity, while the home button finishes
 * this one and starts MainActivity.
 */
package com.norrotix.brucelee.chetahbrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Main2Activity extends AppCompatActivity  implements View.OnClickListener {
    /**
     * Set once in onCreate from the Intent extra and not updated as the user follows links.
     */
    String url;
    private WebView webpage;
    private EditText searchurl;
    private ImageButton searchbtn;
    private ImageButton googlebtn;
    private ImageButton btnback;
    private ImageButton btnforward;
    private ImageButton btnreload;
    private ImageButton home;
    private FrameLayout frameLayout;
    private ProgressBar progressBar;
    private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        frameLayout=findViewById(R.id.frameLayout);
        progressBar=findViewById(R.id.progressbar);
        // Matches the 0 to 100 range that WebChromeClient reports, so each callback value can be
        // passed to the bar unchanged.
        progressBar.setMax(100);
        btnforward=findViewById(R.id.forward);
        btnback=findViewById(R.id.back);
        btnreload=findViewById(R.id.reload);
        home=findViewById(R.id.homebtn);

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Shows the interstitial as soon as it reports loaded, so it can appear over the page
        // without any user action.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override

            public void onAdLoaded() {

                displayInterstitial();

            }



            private void displayInterstitial() {

                // Guards the show call so it only runs once an ad is actually available.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();

                }

            }

        });



        webpage=findViewById(R.id.web);
        searchbtn=findViewById(R.id.search);
        googlebtn=findViewById(R.id.google);
        searchurl=findViewById(R.id.searchbox);





        btnforward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webpage.canGoForward()){
                    webpage.goForward();
                }
            }
        });

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webpage.canGoBack()){
                    webpage.goBack();
                }
            }
        });
        btnreload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webpage.reload();
            }
        });

        // Set before the first loadUrl so even the first page keeps its link clicks in this
        // WebView and reports progress.
        webpage.setWebViewClient(new HelpClient());
        webpage.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view,int progress){
                // Made visible on every callback, so a reload or a link opened by HelpClient
                // brings the bar back; at 100 the frame is hidden and the page title becomes the
                // activity title.
                frameLayout.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                if(progress==100)
                {
                    frameLayout.setVisibility(View.GONE);
                    setTitle(view.getTitle());
                }
                super.onProgressChanged(view,progress);
            }
        });

        // Both MainActivity and this class's own onClick put the address under this key before
        // starting the activity.
        url=getIntent().getExtras().get("url_address").toString();
        searchurl.setText(url);
        webpage.getSettings().setJavaScriptEnabled(true);
        webpage.loadUrl(url);
        progressBar.setProgress(0);

        searchbtn.setOnClickListener(this);
        home.setOnClickListener(this);
        googlebtn.setOnClickListener(this);

    }



    private class HelpClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loads the new address in this same WebView and returns true so the system does not
            // hand the link elsewhere; the progress frame is shown again until loading reaches
            // 100.
            view.loadUrl(url);
            frameLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first walks the WebView's history and only closes the activity when there
        // is no earlier page.
        if (webpage.canGoBack())
        {
            webpage.goBack();
        }
        else
        {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by reference; the search-engine button stacks a new instance, so
        // the current page stays behind it on the back stack.
        if (view==googlebtn)
        {
            Intent open2google = new Intent(this,Main2Activity.class);
            open2google.putExtra("url_address","https://www.google.com");
            startActivity(open2google);

        }
        if (view==home)
        {
            // Closing this page before starting MainActivity means back from the new start screen
            // does not return here.
            finish();
            Intent openhome = new Intent(this,MainActivity.class);
            startActivity(openhome);

        }

        if (view==searchbtn)
        {
            SearchWebAddress();
        }
    }

    private void SearchWebAddress() {


        String Url_Address=searchurl.getText().toString();
        if(TextUtils.isEmpty(Url_Address))
        {
            Toast.makeText(Main2Activity.this, "please Enter URL or Web Address", Toast.LENGTH_LONG).show();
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
            // Cleared after the new instance is started, so this page's box is empty when the user
            // comes back to it.
            searchurl.setText("");
            searchurl.requestFocus();
        }

    }


}
