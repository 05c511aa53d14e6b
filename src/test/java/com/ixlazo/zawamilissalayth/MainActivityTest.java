/*
 * Robolectric tests drive MainActivity through its title list, its three buttons, the more-apps
 * image and its lifecycle, then check the shadowed media player's state and stream, the latest
 * toast, the next started intent and a count of closed interstitials. A fresh activity is built
 * before each test, with every stream taking 500 ms to prepare. The activity's private fields mp,
 * url, interstitial and listContent are read by reflection. Taps go through withoutWaiting, which
 * asserts the tap did not advance the clock and then idles the main looper 500 ms so the pending
 * prepare completes.
 */
package com.ixlazo.zawamilissalayth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The tall screen qualifier lets the list lay out a child view for every row, which the title test
 * needs because getChildCount only counts laid-out rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;
    /**
     * Stays zero until countShownAds installs its listener; only closes after that call are
     * counted.
     */
    private int shownAds;

    @Before
    public void setUp() {
        // Every stream is ready half a second after it is asked for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 500));
        // setup() takes the activity through create, start, resume and visible, so the list and
        // buttons exist before any test taps them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView1);
    }

    private ShadowMediaPlayer player() {
        return shadowOf((MediaPlayer) ReflectionHelpers.getField(activity, "mp"));
    }

    private DataSource stream(int row) {
        // Row n of the list is expected to play the nth entry of the activity's url array.
        return DataSource.toDataSource(ReflectionHelpers.<String[]>getField(activity, "url")[row]);
    }

    private InterstitialAd interstitial() {
        return ReflectionHelpers.getField(activity, "interstitial");
    }

    private void countShownAds() {
        // Replaces whatever listener the activity set, so from here on a close only increments the
        // count and no longer triggers the activity's own reload.
        interstitial().setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shownAds++;
            }
        });
    }

    private void tapTitle(int position) {
        withoutWaiting(() -> shadowOf(list).performItemClick(position));
    }

    private void tap(int buttonId) {
        withoutWaiting(() -> activity.findViewById(buttonId).performClick());
    }

    // A tap must not hold the UI thread while a stream loads.
    private void withoutWaiting(Runnable tap) {
        // Under Robolectric the clock only moves when the test advances it, so an unchanged
        // reading means the tap returned without waiting for the stream.
        long before = SystemClock.uptimeMillis();
        tap.run();
        assertEquals(before, SystemClock.uptimeMillis());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void launchShowsTheTenTitlesInOrder() {
        String[] shown = new String[list.getChildCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = ((TextView) list.getChildAt(i)).getText().toString();
        }
        assertArrayEquals(ReflectionHelpers.getField(activity, "listContent"), shown);
    }

    @Test
    public void tappingTitlesPlaysEachRowsStreamAndShowsTheInterstitial() {
        countShownAds();
        tapTitle(0);
        assertEquals(stream(0), player().getDataSource());
        assertEquals(State.STARTED, player().getState());
        assertEquals(1, shownAds);

        tapTitle(9);
        assertEquals(stream(9), player().getDataSource());
        assertEquals(State.STARTED, player().getState());

        // Clicked without idling, so the error arrives before the 500 ms preparation has finished.
        shadowOf(list).performItemClick(2);
        player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(activity.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pausePlayAndStopActOnTheChosenSong() {
        tapTitle(4);
        tap(R.id.pause);
        assertEquals(State.PAUSED, player().getState());
        tap(R.id.play);
        assertEquals(State.STARTED, player().getState());
        tap(R.id.stop);
        // After stop the same stream is back in PREPARED, so the next play works without tapping
        // the title again.
        assertEquals(State.PREPARED, player().getState());
        assertEquals(stream(4), player().getDataSource());
        tap(R.id.play);
        assertEquals(State.STARTED, player().getState());
    }

    @Test
    public void buttonsDoNothingBeforeATitleIsTapped() {
        countShownAds();
        tap(R.id.play);
        tap(R.id.pause);
        tap(R.id.stop);
        // IDLE means no data source was ever set, since no title was tapped.
        assertEquals(State.IDLE, player().getState());
        assertEquals(0, shownAds);
    }

    @Test
    public void moreAppsOpensTheStorePageAndShowsTheInterstitial() {
        countShownAds();
        activity.findViewById(R.id.imgmore).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+App+Studio",
                intent.getDataString());
        assertEquals(1, shownAds);
    }

    @Test
    public void optionsMenuIsInflatedAndShown() {
        assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
    }

    @Test
    public void interstitialsAreReloadedWhenClosedAndShownByButtonsOnlyWhenLoaded() {
        assertTrue(interstitial().isLoaded());
        // The activity's own listener reloads on close, so the ad is loaded again right after
        // being shown.
        interstitial().show();
        assertTrue(interstitial().isLoaded());

        tapTitle(1);
        countShownAds();
        // Pause shows the still-loaded ad, making the count 1 and leaving it unloaded because
        // countShownAds dropped the reload; play then finds nothing loaded, so the count stays 1
        // while playback still starts.
        tap(R.id.pause);
        assertEquals(1, shownAds);
        tap(R.id.play);
        assertEquals(1, shownAds);
        assertEquals(State.STARTED, player().getState());
    }

    @Test
    public void closingTheScreenReleasesThePlayer() {
        // END is the state the shadow player reaches once released.
        controller.pause().stop().destroy();
        assertEquals(State.END, player().getState());
    }
}
