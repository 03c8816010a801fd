/*
 * Runs the interstitial-ad flow shared by the app's screens, plus static helpers for connectivity,
 * an offline alert, runtime permission checks and the progress dialog. A caller gets the lazily
 * created singleton and calls loadintertialads with a callback. That method makes a fresh
 * interstitial, starts its load, attaches a listener and then calls displayInterstitial. That call
 * shows the ad if it is ready, or else puts up a non-cancelable waiting dialog. The listener shows
 * the ad once loaded and runs the stored callback at most once, when the ad is closed or fails,
 * then clears it.
 */
package com.sky.videostatus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterAd {

    AdRequest adRequest;
    MyCallback myCallback;
    public InterstitialAd interstitial;
    /**
     * Created on the first getInstance call. There is no locking, so creation relies on callers
     * using a single thread, as the click handlers do.
     */
    private static InterAd mInstance = null;
    /**
     * Static, so the static helpers and every call share one dialog, and only one progress dialog
     * is tracked at a time.
     */
    private static ProgressDialog progressDialog;

    public static InterAd getInstance() {
        if (mInstance == null) {
            mInstance = new InterAd();
        }
        return mInstance;
    }

    /**
     * Holds the action to run after the ad is closed or fails to load.
     */
    interface MyCallback {
        void callbackCall();
    }

    //load intertial ad
    public void loadintertialads(final Context con, MyCallback callback) {
        // Stored on the singleton so the listener below, which fires after this method returns,
        // can still reach it.
        myCallback = callback;


        // A new ad object is made on every call, so each tap sends its own request instead of
        // reusing an ad loaded earlier.
        interstitial = new InterstitialAd(con);
        interstitial.setAdUnitId(con.getResources().getString
                (R.string.interstial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            // On success the waiting dialog is removed first, then the ad is shown, which leads to
            // onAdOpened and later onAdClosed.
            public void onAdLoaded() {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                if (interstitial != null) {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
//                dismiss progress dialog
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback = null;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (myCallback != null) {
                    myCallback.callbackCall();
                    myCallback = null;
                }
            }

            @Override
            public void onAdOpened() {
                // Removes the waiting dialog if it is still up when the ad covers the screen.
                super.onAdOpened();
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        });
        // The ad was just created, so it is normally not yet loaded and this call puts up the
        // progress dialog.
        displayInterstitial(con, callback);
    }

    //replace the interstitial ad with a fresh instance
    public void destroy(final Context con) {
        // Leaves the stored callback and the progress dialog as they are, and only swaps an
        // existing interstitial for an empty, unloaded one.
        if (interstitial != null) {
            interstitial = new InterstitialAd(con);
        }
    }


    //show intertial ad if it is loaded
    public void displayInterstitial(Context context, MyCallback callback) {
        myCallback = callback;
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                String messageAlert = "Please wait...";
                String title = "Progress Dialog";
                int style;
                // API 23 and above use the Material light dialog theme, and older versions fall
                // back to the Holo light theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    style = android.R.style.Theme_Material_Light_Dialog;
                } else {
                    style = android.app.AlertDialog.THEME_HOLO_LIGHT;
                }
                progressDialog = new ProgressDialog(context, style);
                progressDialog.setTitle(title);
                progressDialog.setMessage(messageAlert);
                // Not cancelable, so the dialog stays until a listener path or dismissDialog
                // removes it.
                progressDialog.setCancelable(false);
                // The context is cast to Activity, so callers must pass an Activity. No dialog is
                // shown on a finishing activity, and any exception from showing is printed instead
                // of thrown.
                if (!((Activity) context).isFinishing()) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        progressDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // check internet is given or not
    public static boolean isInternetOn(Context con) {
        boolean haveConnection = false;

        ConnectivityManager connec = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // a device without a mobile or wifi radio has no network info for it
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
                wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing network gives a null state, which never equals a State constant, so it counts
        // as not connected.
        NetworkInfo.State mobileState = mobile == null ? null : mobile.getState();
        NetworkInfo.State wifiState = wifi == null ? null : wifi.getState();
        // True when mobile or wifi is connected or connecting. For example, wifi CONNECTED with no
        // mobile radio gives true, while both DISCONNECTED gives false.
        if (mobileState == NetworkInfo.State.CONNECTED
                || mobileState == NetworkInfo.State.CONNECTING
                || wifiState == NetworkInfo.State.CONNECTING
                || wifiState == NetworkInfo.State.CONNECTED) {
            haveConnection = true;
        } else if (mobileState != NetworkInfo.State.DISCONNECTED
                && wifiState == NetworkInfo.State.DISCONNECTED) {
        }

        return haveConnection;
    }


    //method call when internet is not connect
    public static void alert(final Context context) {
        // The same context both builds the dialog and starts the settings screen. The dialog can
        // be left only through its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setIcon(R.mipmap.icon);
        builder.setCancelable(false);
        builder.setMessage("It looks like your Internet connection is off. Please turn " +
                "it on and try again");
        builder.setPositiveButton("Open Setting", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the general settings screen rather than a specific network page.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.show();
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns false at the first permission not granted. It returns true below API 23, where
        // runtime checks do not apply, and also for a null context, a null array or an empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Acts only if a dialog is currently tracked, dismissing it and showing it again.
     */
    public static void showDialog(final Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.show();
        }


    }

    /**
     * Clears the shared field only when the dialog was showing, so a tracked but hidden dialog
     * stays referenced.
     */
    public static void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
