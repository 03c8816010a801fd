/*
 * Serves as the home screen: it asks for external storage read and write permissions, shows a
 * banner ad, and turns taps on sixteen category views into navigation. Every tap goes through
 * onClick, which checks connectivity with InterAd. When online it hands InterAd a callback that
 * starts the next screen, so navigation happens only if InterAd calls that callback; when offline
 * it shows InterAd's alert instead. Fourteen categories open CollectionActivity with key, name and
 * type extras, while the wishes and god images open their own screens without extras. Back presses
 * are intercepted by a rating dialog.
 */
package com.sky.videostatus;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Implements View.OnClickListener itself, so one onClick can dispatch on the view id for every
 * view registered in onCreate.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These fields are used only to register listeners; six other clickable views are looked up
     * and registered inline without fields.
     */
    ImageView wishes, god;
    TextView romantic, love, sad, cute, funny, female, punjabi, marathi;

    // [START Banner Ad]
    AdView mAdView;
    /**
     * Both are set in onCreate; mAdView is later used by onPause, onResume and onDestroy, which
     * null-check it before use.
     */
    AdRequest adRequest;

    /**
     * Request code that ties the permission request in onCreate to its result in
     * onRequestPermissionsResult; both places must use the same value.
     */
    static final int REQUEST_PERMISSION_KEY = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both storage permissions are requested together, and the grant results come back in this
        // same order.
        String[] PERMISSIONS = {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};

        // The request is made only when InterAd reports the permissions as missing.
        // requestPermissions returns at once, so the rest of onCreate runs before the user
        // answers, and the answer arrives later in onRequestPermissionsResult.
        if (!InterAd.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION_KEY);
        }

        // [START Banner Ad]
        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));

        // findViewById searches the layout set above, so setContentView must run first. The built
        // request is also kept in the adRequest field.
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each id must exist in activity_main; a missing id gives null here, and the
        // setOnClickListener call below would then throw.
        wishes = findViewById(R.id.img_wishes);
        god = findViewById(R.id.img_god);
        romantic = findViewById(R.id.txt_romantic);
        love = findViewById(R.id.txt_love);
        sad = findViewById(R.id.txt_sad);
        cute = findViewById(R.id.txt_cute);
        funny = findViewById(R.id.txt_funny);
        female = findViewById(R.id.txt_female);
        punjabi = findViewById(R.id.txt_punjabi);
        marathi = findViewById(R.id.txt_marathi);

        // Every view registered here, including the six inline ones below, is handled by the one
        // onClick switch. A new clickable view needs both a registration and a matching case.
        romantic.setOnClickListener(this);
        love.setOnClickListener(this);
        sad.setOnClickListener(this);
        cute.setOnClickListener(this);
        funny.setOnClickListener(this);
        female.setOnClickListener(this);
        wishes.setOnClickListener(this);
        god.setOnClickListener(this);
        punjabi.setOnClickListener(this);
        marathi.setOnClickListener(this);

        // These six views keep no field, but onClick still dispatches them by id like the others.
        findViewById(R.id.txt_hollywood).setOnClickListener(this);
        findViewById(R.id.txt_tollywood).setOnClickListener(this);
        findViewById(R.id.txt_friend).setOnClickListener(this);
        findViewById(R.id.txt_gujarati).setOnClickListener(this);
        findViewById(R.id.txt_animated).setOnClickListener(this);
        findViewById(R.id.txt_horror).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There are sixteen cases, one for each registered view; any other id matches no case and
        // nothing happens.
        switch (view.getId()) {
            case R.id.txt_romantic:
                // Every case follows this pattern. Offline, only InterAd.alert runs. Online, the
                // next screen is started only from inside the callback given to loadintertialads,
                // so it opens when InterAd calls callbackCall.
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            // Three string extras are sent: key, name and type. The key is passed
                            // exactly as written and is separate from the displayed name.
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "romantic");
                            inFull.putExtra("name", "Romantic Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    // An offline tap never reaches loadintertialads, so no ad is requested and no
                    // screen opens.
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_love:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "love");
                            inFull.putExtra("name", "Love Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_sad:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "sad");
                            inFull.putExtra("name", "Sad Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_cute:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "cute");
                            inFull.putExtra("name", "Cute Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_funny:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "funny");
                            inFull.putExtra("name", "Funny Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_female:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "female");
                            inFull.putExtra("name", "Female Video Status");
                            // Female is the only category that sends type "1"; every other
                            // category sends "2".
                            inFull.putExtra("type", "1");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            // Tollywood and hollywood are registered inline in onCreate rather than through
            // fields, but they are handled in the same way.
            case R.id.txt_tollywood:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "tollywood");
                            inFull.putExtra("name", "Tollywood Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_hollywood:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "hollywood");
                            inFull.putExtra("name", "Hollywood Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_friend:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            // The key is "friendship" while the name uses "FriendShip". Because
                            // key and name are independent strings, changing the label does not
                            // change the key.
                            inFull.putExtra("key", "friendship");
                            inFull.putExtra("name", "FriendShip Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_punjabi:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "punjabi");
                            inFull.putExtra("name", "Punjabi Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_marathi:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "marathi");
                            inFull.putExtra("name", "Marathi Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_gujarati:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            // This key differs in spelling from both the view id and the name.
                            // Editing it changes what CollectionActivity receives, even though the
                            // shown name stays the same.
                            inFull.putExtra("key", "gujrati");
                            inFull.putExtra("name", "Gujarati Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_animated:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "animated");
                            inFull.putExtra("name", "Animated Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.txt_horror:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent inFull = new Intent(MainActivity.this, CollectionActivity.class);
                            inFull.putExtra("key", "horror");
                            inFull.putExtra("name", "Horror Video Status");
                            inFull.putExtra("type", "2");
                            startActivity(inFull);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            // The two image views open screens that take no extras, so their callbacks build a
            // bare explicit intent.
            case R.id.img_wishes:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {

                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(MainActivity.this, WishesActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;

            case R.id.img_god:
                if (InterAd.isInternetOn(MainActivity.this)) {
                    InterAd.getInstance().loadintertialads(MainActivity.this, new InterAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            Intent intent = new Intent(MainActivity.this, GodesActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    InterAd.alert(MainActivity.this);
                }
                break;
        }
    }


    /**
     * Replaces the default back behaviour with a rating dialog. The activity is left only when the
     * negative button calls the superclass method, so choosing Rate Now or dismissing the dialog
     * keeps the user on this screen.
     */
    @Override
    public void onBackPressed() {

        // A new dialog is built and shown on every back press.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.icon);
        builder.setTitle("Rate this app");
        builder.setMessage("If you enjoy using this app, Please take a moment to rate this app. It won't take more than a minute. Thank you for your support!");
        builder.setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The dialog is cancelled before the store is opened, and this activity stays open
                // underneath.
                dialog.cancel();
                final String appPackageName = getPackageName();
                try {
                    // The store app is tried first through its market scheme. If no installed
                    // activity handles it, startActivity throws ActivityNotFoundException, and the
                    // catch opens the store's web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Calls the superclass directly, because calling onBackPressed here would show
                // this dialog again instead of leaving.
                MainActivity.super.onBackPressed();
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_KEY:
                // Nothing happens when the first two results are both granted. Any other outcome,
                // including an empty results array from an interrupted request, shows the toast;
                // other request codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // so it stops while the screen is in the background.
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
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The same getInstance call used by every onClick case is made here, and InterAd's destroy
        // receives this activity after the banner has been released.
        InterAd.getInstance().destroy(MainActivity.this);
    }
}
