/*
 * Shows three wish categories (birthday, good morning, good night), a back button and a banner ad.
 * Tapping a category first checks connectivity: offline, InterAd shows its alert; online, InterAd
 * runs its interstitial step, and only from its callback is CollectionActivity started with the
 * category key, display name and type "1". The banner follows the activity lifecycle, being
 * paused, resumed and destroyed with it.
 */
package com.sky.videostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class WishesActivity extends AppCompatActivity implements View.OnClickListener {

    AdRequest adRequest;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishes);
        // Mobile Ads is initialized with the app ID from a string resource before the banner's
        // first load request.
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));

        //Init Ad View
        mAdView = findViewById(R.id.adView);
        //Load Ad Request
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.txt_birthday).setOnClickListener(this);
        findViewById(R.id.txt_goodmorning).setOnClickListener(this);
        findViewById(R.id.txt_goodnight).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three category views do nothing here; the back view has its own
        // listener.
        switch (v.getId()) {
            case R.id.txt_birthday:
                openCollection("birthday", "Birthday Video Status");
                break;

            case R.id.txt_goodmorning:
                openCollection("goodmorning", "Good Morning Video Status");
                break;

            case R.id.txt_goodnight:
                openCollection("goodnight", "Good Night Video Status");
                break;
        }
    }

    private void openCollection(final String key, final String name) {
        if (!InterAd.isInternetOn(WishesActivity.this)) {
            InterAd.alert(WishesActivity.this);
        } else {
            InterAd.getInstance().loadintertialads(WishesActivity.this,
                    new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            // CollectionActivity opens only when InterAd invokes this callback, so
                            // a load path that never calls back leaves the user on this screen.
                            Intent i = new Intent(WishesActivity.this, CollectionActivity.class);
                            i.putExtra("key", key);
                            i.putExtra("name", name);
                            i.putExtra("type", "1");
                            startActivity(i);
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        // Pausing the banner before super.onPause stops its work while hidden; onResume restarts
        // it only after super.onResume has run.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy so its resources are released while the
        // activity is still alive.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
