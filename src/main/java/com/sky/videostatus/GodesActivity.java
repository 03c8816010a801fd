/*
 * Shows a menu of nine named entries under a banner ad. Tapping an entry first checks for a
 * network connection and shows InterAd's offline alert when there is none. Otherwise it asks the
 * shared InterAd instance to load and show an interstitial ad. CollectionActivity is started only
 * from the callback InterAd runs after that ad is closed or fails to load, so navigation waits for
 * the ad to finish. The banner is paused, resumed and destroyed in step with the activity
 * lifecycle.
 */
package com.sky.videostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Registers itself as the one click listener for all nine entries, so a single switch on the view
 * id decides which collection to open.
 */
public class GodesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate and used only for the banner's single load.
     */
    AdRequest adRequest;
    /**
     * Kept as a field so onPause, onResume and onDestroy can reach the banner after onCreate
     * returns.
     */
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_godes);
        // The ads library is initialized with the id held in the MobileAds string resource before
        // the banner asks for its first ad.
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));

        //Init Ad View
        mAdView = findViewById(R.id.adView);
        //Load Ad Request
        adRequest = new AdRequest.Builder().build();
        // Loading runs in the background. The banner fills itself when the response arrives, and
        // nothing else in this class waits on it.
        mAdView.loadAd(adRequest);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control does the same as the system back button, since this class does
                // not override onBackPressed.
                onBackPressed();
            }
        });

        // A view added to the layout needs both a line here and a case in onClick, or taps on it
        // do nothing.
        findViewById(R.id.txt_ganesha).setOnClickListener(this);
        findViewById(R.id.txt_hanuman).setOnClickListener(this);
        findViewById(R.id.txt_krishna).setOnClickListener(this);
        findViewById(R.id.txt_mahadev).setOnClickListener(this);
        findViewById(R.id.txt_saibaba).setOnClickListener(this);
        findViewById(R.id.txt_swaminarayan).setOnClickListener(this);
        findViewById(R.id.txt_mataji).setOnClickListener(this);
        findViewById(R.id.txt_ram).setOnClickListener(this);
        findViewById(R.id.txt_jesus).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case follows one pattern. Offline, it shows the alert and does not navigate.
        // Online, it hands InterAd a callback that builds the intent only after the interstitial
        // is closed or fails to load. For example, a tap on the first entry while on wifi creates
        // an ad that is not yet loaded, so a progress dialog appears. When the user closes the ad,
        // CollectionActivity opens with key "ganesh".
        switch (v.getId()) {

            case R.id.txt_ganesha: {
                // Connectivity is checked before any ad request, so an offline tap gets the
                // settings alert and never reaches the ad code.
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    // InterAd holds one callback at a time, so a second tap before the first ad
                    // finishes replaces the first entry's callback.
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // Runs later from InterAd's ad listener, so GodesActivity.this
                                    // names the activity rather than the anonymous callback.
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "ganesh");
                                    i.putExtra("name", "Ganesha Video Status");
                                    // Every case in this screen sends type "1". Only the key and
                                    // the title differ between entries.
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            // The break sits after the braced block, so control leaves the switch once this entry
            // is handled.
            break;

            case R.id.txt_hanuman: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    // Same flow as the first entry, with the key "hanuman" used once the ad
                    // finishes.
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "hanuman");
                                    i.putExtra("name", "Hanuman Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_krishna: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // The intent is created inside the callback, not before the ad
                                    // request, so no activity starts while the ad is still
                                    // pending.
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "krishna");
                                    i.putExtra("name", "Krishna Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_mahadev: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // The key is the lowercase entry name, and the title is that
                                    // name followed by " Video Status".
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "mahadev");
                                    i.putExtra("name", "Mahadev Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_saibaba: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // startActivity runs on this activity even if the user has
                                    // since moved on, because the callback keeps a reference to
                                    // it.
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "saibaba");
                                    i.putExtra("name", "Saibaba Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_swaminarayan: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // Of all the cases, only this key and title differ from the
                                    // pattern above.
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "swaminarayan");
                                    i.putExtra("name", "Swaminarayan Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_mataji: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // An entry can be added by copying one of these cases and
                                    // changing the view id, the key and the title.
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "mataji");
                                    i.putExtra("name", "Mataji Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_ram: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "ram");
                                    i.putExtra("name", "Ram Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;

            case R.id.txt_jesus: {
                if (!InterAd.isInternetOn(GodesActivity.this)) {
                    InterAd.alert(GodesActivity.this);
                } else {
                    InterAd.getInstance().loadintertialads(GodesActivity.this,
                            new InterAd.MyCallback() {
                                @Override
                                public void callbackCall() {
                                    // The last case. Any id not matched by a case leaves the
                                    // switch without doing anything.
                                    Intent i = new Intent(GodesActivity.this, CollectionActivity.class);
                                    i.putExtra("key", "jesus");
                                    i.putExtra("name", "Jesus Video Status");
                                    i.putExtra("type", "1");
                                    startActivity(i);
                                }
                            });
                }
            }
            break;
        }

    }

    /**
     * Pauses the banner before the superclass call, and the null check covers a field that was
     * never assigned.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Mirrors onPause in reverse order: the activity resumes first, then the banner restarts.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still intact.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
