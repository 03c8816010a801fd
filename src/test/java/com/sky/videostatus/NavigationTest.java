/*
 * Drives MainActivity under Robolectric and checks where its buttons and dialogs lead. Category
 * taps must start CollectionActivity with key, name and type extras, and the wishes and gods
 * screens must pass on the same extras. With no connection an alert appears instead, back offers a
 * rating, and a refused storage permission is toasted. Each test gets a fresh, fully set-up
 * activity. Started intents are read back from its shadow in order. The helpers click, next and
 * open are shared with VideosTest.
 */
package com.sky.videostatus;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * JUnit makes a new instance per test, so each test method gets its own activity. setup() runs
     * the whole start-up sequence, so anything MainActivity requests on start has already
     * happened.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void mainCategoryOpensCollection() {
        click(main.findViewById(R.id.txt_friend));
        // Main-screen categories carry type "2", while those reached through the wishes and gods
        // screens carry "1".
        assertCollection(next(main), "friendship", "FriendShip Video Status", "2");
        // click has already idled the looper, so the interstitial's posted onAdFailedToLoad has
        // run before this call.
        InterAd.showDialog(main); // the ad's wait dialog is gone once the ad failed
    }

    @Test
    public void wifiOnlyDeviceOpensCollection() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile info is removed and only Wi-Fi is connected, so the category must open on Wi-Fi
        // alone.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(main.findViewById(R.id.txt_sad));
        assertCollection(next(main), "sad", "Sad Video Status", "2");
    }

    @Test
    public void wishesOpenCollection() {
        click(main.findViewById(R.id.img_wishes));
        Activity wishes = open(next(main), WishesActivity.class);
        click(wishes.findViewById(R.id.txt_goodnight));
        assertCollection(next(wishes), "goodnight", "Good Night Video Status", "1");
    }

    @Test
    public void godsOpenCollection() {
        click(main.findViewById(R.id.img_god));
        Activity gods = open(next(main), GodesActivity.class);
        click(gods.findViewById(R.id.txt_swaminarayan));
        assertCollection(next(gods), "swaminarayan", "Swaminarayan Video Status", "1");
    }

    @Test
    public void offlineCategoryAlertsAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are marked disconnected, leaving no connected network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // Drops intents started during setup, so the null from next(main) reflects only the tap.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.txt_love));
        assertNull(next(main));

        AlertDialog alert = latestAlert("No Internet Connection");
        // The negative button only dismisses the alert. A second tap must raise it again, and its
        // positive button opens the system settings screen.
        click(alert.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(alert.isShowing());

        click(main.findViewById(R.id.txt_love));
        click(latestAlert("No Internet Connection").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_SETTINGS, next(main).getAction());
    }

    @Test
    public void backAsksForRating() {
        // Back does not finish at once: it shows a rating alert. The positive button starts a
        // market URI and keeps the activity open, while the negative button finishes it.
        main.onBackPressed();
        click(latestAlert("Rate this app").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.sky.videostatus", next(main).getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        click(latestAlert("Rate this app").getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateNowWithoutStoreOpensTheWebPage() {
        String page = "https://play.google.com/store/apps/details?id=com.sky.videostatus";
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so the
        // market URI has no handler. Only the https store page gets a resolver, and the positive
        // button must fall back to that page.
        shadowOf(main.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);

        main.onBackPressed();
        click(latestAlert("Rate this app").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(page, next(main).getDataString());
    }

    @Test
    public void missingStoragePermissionIsAskedAndRefusalToasted() {
        // Read without any action, so the request was made during setup. Write permission comes
        // first, read second.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[1]);

        main.onRequestPermissionsResult(MainActivity.REQUEST_PERMISSION_KEY, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Two grants show no toast. A denial of the second permission must toast the refusal.
        assertNull(ShadowToast.getLatestToast());
        main.onRequestPermissionsResult(MainActivity.REQUEST_PERMISSION_KEY, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
    }

    // a click, and what it posts: the ad stand-in's report that it filled no ad, a dialog button's action
    static void click(View view) {
        view.performClick();
        // Without idling, the dialog button actions and posted ad callbacks would still be queued
        // when the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        // Pops the next started intent in start order, or null when none is left. Each call
        // consumes one intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Activity open(Intent intent, Class<? extends Activity> expected) {
        // Checks that the intent targets the expected class, then fully sets up that activity with
        // the same intent so its extras reach onCreate.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void assertCollection(Intent intent, String key, String name, String type) {
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("key"));
        assertEquals(name, intent.getStringExtra("name"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    private static AlertDialog latestAlert(String title) {
        // Takes the newest dialog from any activity, so it must follow right after the action that
        // shows it. A dialog that is not an AlertDialog fails the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return (AlertDialog) dialog;
    }
}
