/*
 * Plays the video named by the "video" intent extra and lets the user save it to external storage.
 * Tapping the download view shows a progress view and loads an interstitial ad; the download then
 * starts from the ad listener, after the ad is closed or fails to load. ProgressBack runs
 * DownloadFromUrl off the main thread and reports the result in a toast. The Video field is shared
 * by playback and download, and the banner ad follows the activity lifecycle.
 */
package com.sky.videostatus;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;

public class VideoActivity extends AppCompatActivity {

    // [START Banner Ad]
    AdView mAdView;
    AdRequest adRequest;

    VideoView videoView;

    /**
     * Set once in onCreate from the intent, or null if the extra is absent. The same string goes
     * to the player and later to DownloadFromUrl, which opens it as a URL.
     */
    String Video = "";

    /**
     * A new instance replaces this one on every download tap; showInterstitial reads whichever
     * instance was created last.
     */
    InterstitialAd mInterstitialAd;
    RelativeLayout rl_download, rl_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        MobileAds.initialize(this, getResources().getString(R.string.MobileAds));

        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rl_progress = findViewById(R.id.rl_progress);

        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Video = getIntent().getStringExtra("video");

        videoView = findViewById(R.id.videoView);
        rl_download = findViewById(R.id.rl_download);

        // The controller is anchored to the video view so its playback controls appear over it.
        // Playback starts at once, without waiting for the user.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(Video);
        videoView.requestFocus();
        videoView.start();

        rl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress view stays visible until one of the three listener methods below
                // hides it.
                rl_progress.setVisibility(View.VISIBLE);

                mInterstitialAd = new InterstitialAd(VideoActivity.this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));
                // Reuses the banner's request object for the interstitial.
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        rl_progress.setVisibility(View.GONE);
                        // Showing the ad does not start the download; that waits for onAdClosed.
                        showInterstitial();
                    }

                    @Override
                    public void onAdClosed() {
                        rl_progress.setVisibility(View.GONE);
                        // The download starts only after the ad is dismissed. The empty-string
                        // argument is not read by doInBackground.
                        new ProgressBack().execute("");
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        rl_progress.setVisibility(View.GONE);
                        // A failed ad load still leads to the download, so the user gets the video
                        // without seeing an ad.
                        new ProgressBack().execute("");
                        super.onAdFailedToLoad(i);
                    }
                });

            }
        });

    }

    /**
     * Runs the download on a background thread, because DownloadFromUrl does network and file I/O.
     * onPreExecute and onPostExecute run on the main thread, where the toasts must be shown.
     */
    private class ProgressBack extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            Toast.makeText(VideoActivity.this, "Your Video is Downloading", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The "a" argument appears only in a log line; the saved file is named from a
            // timestamp.
            return DownloadFromUrl(Video, "a") ? "Video is Complete Downloaded" : "Video Download Failed";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Toast.makeText(VideoActivity.this, s, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean DownloadFromUrl(String VideoURL, String fileName) {  //this is the downloader method, true once the video is saved
        File file = null;
        try {
            // The file name is the local time to the second, as year, month and day, an
            // underscore, then hours, minutes and seconds, followed by .mp4.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoStatus/");

            // The result of mkdirs is ignored. If the folder cannot be made, opening the output
            // stream later throws, and the method returns false.
            dir.mkdirs();

            URL url = new URL(VideoURL);
            file = new File(dir, timeStamp + ".mp4");

            long startTime = System.currentTimeMillis();
            Log.d("VideoManager", "download begining");
            Log.d("VideoManager", "download url:" + url);
            Log.d("VideoManager", "downloaded file name:" + fileName);
            /* Open a connection to that URL. */
            URLConnection ucon = url.openConnection();

            /*
             * Define InputStreams to read from the URLConnection.
             */
            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            /*
             * Read bytes to the Buffer until there is nothing more to read(-1).
             */
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            // Reads one byte at a time into a growable in-memory buffer that starts at 50 bytes,
            // so the whole video is held in memory before anything is written.
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append(current);
            }


            // The file is created only after the whole stream has been read, so a read failure
            // leaves no file from this call.
            FileOutputStream fos = new FileOutputStream(file);

            fos.write(baf.toByteArray());
            fos.close();
            // Elapsed time is divided as whole numbers, so 2500 ms logs 2 sec, and anything under
            // one second logs 0.
            Log.d("VideoManager", "download ready in" + ((System.currentTimeMillis() - startTime) / 1000) + " sec");

        } catch (IOException e) {
            Log.d("VideoManager", "Error: " + e);
            if (file != null) { // a malformed address fails before the file is named
                Intent inte = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                inte.setData(Uri.fromFile(file));
                sendBroadcast(inte);
            }
            return false;
        }

        // Asks the media scanner to index the new file. This point is reached only when the try
        // block finishes without an exception.
        Intent inte = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        inte.setData(Uri.fromFile(file));
        sendBroadcast(inte);
        return true;
    }

    /**
     * Shows the ad only when it reports as loaded; otherwise it does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // [START Banner Ad]
    @Override
    public void onPause() {
        // Banner handling matches the home screen, except that onDestroy here releases the banner
        // before the superclass call.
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
