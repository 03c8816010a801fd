/*
 * Runs the video screens end to end against a local VideoServer that serves a temporary folder.
 * Each test writes files into category sub-folders and opens CollectionActivity or VideoActivity
 * with the extras the app passes. It pumps the main looper until background work shows a result,
 * then checks rows, playback paths and downloaded bytes. A server is started before every test and
 * stopped after it. Files written by video() become both list rows and downloadable bodies. Rows
 * are named by file name without extension and ordered by file name.
 */
package com.sky.videostatus;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import videoserver.VideoServer;

import static android.os.Looper.getMainLooper;
import static com.sky.videostatus.NavigationTest.click;
import static com.sky.videostatus.NavigationTest.next;
import static com.sky.videostatus.NavigationTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Rule
    public TemporaryFolder videos = new TemporaryFolder();
    private VideoServer server;

    @Before
    public void startServer() throws Exception {
        server = new VideoServer(videos.getRoot());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void godCategoryListsItsVideos() throws Exception {
        // The server sorts files by name, so "aarti" is row 0 and "puja" row 1, with the .mp4
        // extension dropped.
        video("ganesh", "aarti.mp4");
        video("ganesh", "puja.mp4");
        RecyclerView list = collection("ganesh", "Ganesha Video Status", "1").findViewById(R.id.recyclerview);
        // Every row must show the category's drawable and the category name from the "name" extra.
        assertRows(list, R.drawable.ganesh, "Ganesha Video Status", "aarti", "puja");
    }

    @Test
    public void mainCategoryListsItsVideosFromTheDecryptedAddress() throws Exception {
        video("love", "together.mp4");
        // Type "2" is the kind of category that the main screen opens.
        RecyclerView list = collection("love", "Love Video Status", "2").findViewById(R.id.recyclerview);
        assertRows(list, R.drawable.love, "Love Video Status", "together");
    }

    @Test
    public void categoryWithoutVideosLeavesTheListEmpty() throws Exception {
        CollectionActivity collection = collection("sad", "Sad Video Status", "2");
        // With no folder the server answers an empty data array. The adapter is then never set,
        // yet the progress overlay must still be hidden.
        assertNull(((RecyclerView) collection.findViewById(R.id.recyclerview)).getAdapter());
        assertEquals(View.GONE, collection.findViewById(R.id.rl_progress).getVisibility());
    }

    @Test
    public void rowPlaysItsVideoAndHidesItsCard() throws Exception {
        video("krishna", "flute.mp4");
        video("krishna", "leela.mp4");
        CollectionActivity collection = collection("krishna", "Krishna Video Status", "1");
        // Taps index 1, which is "leela" after "flute" in name order. CollectionActivity must pass
        // that index as "position".
        click(card(collection.findViewById(R.id.recyclerview), 1));
        Intent chosen = next(collection);
        assertEquals(1, chosen.getIntExtra("position", -1));
        VideoPlayActivity play = (VideoPlayActivity) open(chosen, VideoPlayActivity.class);
        RecyclerView others = play.findViewById(R.id.recyclerview);

        // VideoPlayActivity's onCreate already started VideoActivity for position 1, so that
        // intent is the first one waiting.
        VideoActivity video = (VideoActivity) open(next(play), VideoActivity.class);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoView));
        // The server builds each URL from the request's Host header, so the app's host name
        // appears here instead of the loopback address.
        assertEquals("http://videostatus.example/krishna/leela.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, card(others, 0).getVisibility());
        assertEquals(View.GONE, card(others, 1).getVisibility());

        // Clicking row 0 in place swaps which card is hidden and starts VideoActivity for "flute".
        click(card(others, 0));
        assertEquals("http://videostatus.example/krishna/flute.mp4", next(play).getStringExtra("video"));
        assertEquals(View.GONE, card(others, 0).getVisibility());
        assertEquals(View.VISIBLE, card(others, 1).getVisibility());
    }

    @Test
    public void downloadSavesTheServedVideo() throws Exception {
        // Keeps the written bytes, the text "love/rain.mp4", so the saved file can be compared
        // byte for byte.
        byte[] bytes = video("love", "rain.mp4");
        // Only the path /love/rain.mp4 matters to the server, which maps it under its root folder.
        Intent intent = new Intent().putExtra("video", "http://shutterstockfashion.com/love/rain.mp4");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();

        click(activity.findViewById(R.id.rl_download));
        // The download finishes off the main thread, so the test polls for the completion toast.
        // The earlier progress toast is no longer the latest, so it is checked through
        // showedToast.
        waitFor(() -> "Video is Complete Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Video is Complete Downloaded", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Your Video is Downloading"));
        // Exactly one file must land in VideoStatus under external storage. Its name is not
        // checked.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "VideoStatus").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(bytes, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void failedDownloadIsToastedAsFailed() throws Exception {
        // The first address gets a 404 because no such file exists. The second has no scheme. Both
        // must end in the failure toast.
        for (String address : new String[]{"http://shutterstockfashion.com/love/missing.mp4", "shutterstockfashion.com/love/rain.mp4"}) {
            VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("video", address)).setup().get();
            click(activity.findViewById(R.id.rl_download));
            waitFor(() -> "Video Download Failed".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(address, "Video Download Failed", ShadowToast.getTextOfLatestToast());
            // Without the reset, the next address's wait would pass at once on the previous
            // failure toast.
            ShadowToast.reset();
        }
    }

    private byte[] video(String category, String name) throws Exception {
        File folder = new File(videos.getRoot(), category);
        folder.mkdirs();
        // The content is the category and file name, e.g. "krishna/leela.mp4", so every file's
        // bytes differ.
        byte[] bytes = (category + "/" + name).getBytes();
        Files.write(new File(folder, name).toPath(), bytes);
        return bytes;
    }

    private static CollectionActivity collection(String key, String name, String type) throws Exception {
        Intent intent = new Intent().putExtra("key", key).putExtra("name", name).putExtra("type", type);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.rl_progress);
        // Progress turning GONE signals that the list request finished, whether or not rows came
        // back.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper between checks
        // so results posted from background threads run. On timeout it returns quietly and leaves
        // the next assert to fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static View card(RecyclerView list, int position) {
        // A RecyclerView has no view holders until it is measured and laid out, so each lookup
        // forces a 480 by 800 pass. A position off screen would give a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardview);
    }

    private static void assertRows(RecyclerView list, int picture, String category, String... names) {
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View card = card(list, i);
            assertEquals(names[i], ((TextView) card.findViewById(R.id.tvName)).getText().toString());
            assertEquals(category, ((TextView) card.findViewById(R.id.tv_cat)).getText().toString());
            // Compares the resource id the drawable was created from, not its pixels.
            assertEquals(picture, shadowOf(((ImageView) card.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        }
    }
}
