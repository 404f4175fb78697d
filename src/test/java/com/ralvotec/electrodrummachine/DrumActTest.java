/*
 * Robolectric tests that reach DrumAct the way a user does: they build MainActivity, click its
 * drums button and build DrumAct from the intent it started. The shadow media info gives every
 * sound a length of 500 ms. Idling the main looper for set times therefore plays sounds through to
 * their end. Helpers read a pad's background drawable id and whether its MediaPlayer is playing.
 */
package com.ralvotec.electrodrummachine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class DrumActTest {

    MainActivity main;
    DrumAct drum;

    @Before
    public void setUp() {
        // The phone's media: every sound lasts 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // MainActivity's onCreate fills AppData.Width and Height, which DrumAct's pad sizes are
        // checked against.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns DrumAct without running its lifecycle, so each test picks how far to drive it.
     */
    ActivityController<DrumAct> openDrums() {
        main.findViewById(R.id.drums).performClick();
        return Robolectric.buildActivity(DrumAct.class, shadowOf(main).getNextStartedActivity());
    }

    void openAndPrepare() {
        drum = openDrums().setup().get();
    }

    /**
     * Gives the R.drawable id the pad's background was made from, to tell normal images from
     * _selected ones.
     */
    int background(int pad) {
        return shadowOf(drum.imageViews[pad].getBackground()).getCreatedFromResId();
    }

    boolean playing(int pad) {
        return drum.mediaPlayers[pad].isPlaying();
    }

    /**
     * Moves the main looper's clock forward and runs the tasks and media callbacks due within that
     * time.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void screenIsSizedFromScreenAndPreparesPlayersInTurn() {
        // Create alone builds only the first player. After resume and an idle, every entry of
        // isReady is true, which shows the players are prepared one after another.
        ActivityController<DrumAct> controller = openDrums().create();
        drum = controller.get();
        assertNotNull(drum.mediaPlayers[0]);
        assertNull(drum.mediaPlayers[1]);
        controller.start().resume().visible();
        idle(0);
        assertFalse(drum.isReady.contains(false));

        AppData data = AppData.getInstance();
        assertEquals(drum.getResources().getDisplayMetrics().widthPixels, data.Width);
        // Pads are 169 of 720 design units wide, and imageViews[12] is 240 of 1280 units high.
        assertEquals(data.getWidth(169), drum.imageViews[0].getWidth());
        assertEquals(data.getHeight(240), drum.imageViews[12].getHeight());
        for (Button counter : drum.buttonCount)
            assertEquals("1", counter.getText().toString());
        assertEquals(data.getWidth(110), drum.chimes.getLayoutParams().width);
        assertEquals(R.drawable.string, background(0));
    }

    @Test
    public void tapPlaysPadOnceThenShowsNormalImage() {
        openAndPrepare();
        // A tap shows the _selected image and starts the sound. At 600 ms, past the 500 ms length,
        // the sound has stopped and the normal image is back.
        drum.imageViews[2].performClick();
        assertEquals(R.drawable.piano_selected, background(2));
        assertTrue(playing(2));
        idle(600);
        assertFalse(playing(2));
        assertEquals(R.drawable.piano, background(2));
    }

    @Test
    public void counterCyclesAndSetsPlays() {
        openAndPrepare();
        Button counter = drum.buttonCount[4];
        // The counter cycles 1, 2, ∞, 1. With 2 plays, the second play is running at 600 ms, and
        // by 1100 ms both 500 ms plays have ended.
        counter.performClick();
        assertEquals("2", counter.getText().toString());
        drum.imageViews[4].performClick();
        idle(600);
        assertTrue(playing(4));
        idle(500);
        assertFalse(playing(4));
        assertEquals(R.drawable.open, background(4));

        counter.performClick();
        assertEquals("\u221e", counter.getText().toString());
        drum.imageViews[4].performClick();
        // With ∞ the pad is still playing after 5000 ms, ten sound lengths.
        idle(5000);
        assertTrue(playing(4));
        counter.performClick();
        assertEquals("1", counter.getText().toString());
    }

    @Test
    public void tapOnPlayingPadStopsInModeZero() {
        openAndPrepare();
        // In the default mode 0, a second tap on a playing pad stops it and restores its image,
        // and a third tap plays it again.
        drum.imageViews[0].performClick();
        drum.imageViews[0].performClick();
        assertFalse(playing(0));
        assertEquals(R.drawable.string, background(0));
        drum.imageViews[0].performClick();
        idle(0);
        assertTrue(playing(0));
    }

    @Test
    public void tapOnPlayingPadRestartsInModeOne() {
        // Picking radio1 in Setting saves mode 1 before DrumAct opens.
        main.findViewById(R.id.settings).performClick();
        Robolectric.buildActivity(Setting.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.radio1).performClick();
        openAndPrepare();
        drum.imageViews[1].performClick();
        // Tapping at 300 ms, mid-sound, swaps in a new player that restarts at position 0.
        idle(300);
        MediaPlayer first = drum.mediaPlayers[1];
        drum.imageViews[1].performClick();
        idle(0);
        assertNotSame(first, drum.mediaPlayers[1]);
        assertTrue(playing(1));
        assertEquals(0, drum.mediaPlayers[1].getCurrentPosition());
        assertEquals(R.drawable.snare_selected, background(1));
    }

    @Test
    public void padTappedBeforeItsPlayerIsReadyIsRebuiltAndPlays() {
        // The players are not prepared here, so the tap ends the old player and builds a new one
        // that plays.
        drum = openDrums().create().get();
        MediaPlayer old = drum.mediaPlayers[0];
        drum.imageViews[0].performClick();
        idle(0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        assertTrue(playing(0));
        assertEquals(R.drawable.string_selected, background(0));
    }

    @Test
    public void oneShotButtonsPlayTheirSounds() {
        openAndPrepare();
        drum.dhol.performClick();
        drum.sitar.performClick();
        drum.jack.performClick();
        drum.chimes.performClick();
        // The four one-shot buttons play through MusicManager's spool1 SoundPool, not through the
        // pad players.
        ShadowSoundPool pool = shadowOf(MusicManager.getInstance(drum).spool1);
        for (int sound : new int[] {R.raw.dhol, R.raw.sitarsound, R.raw.jack_1, R.raw.chimes})
            assertTrue(pool.wasResourcePlayed(sound));
    }

    @Test
    public void backFinishesAndReleasesPlayers() {
        openAndPrepare();
        // Going back both finishes the screen and moves every pad player to END.
        drum.onBackPressed();
        assertTrue(drum.isFinishing());
        for (MediaPlayer player : drum.mediaPlayers)
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bannerSitsInItsSlotAndNoAdShows() {
        // The banner AdView sits in banner_fb. The stub interstitial never loads, so no screen is
        // started.
        openAndPrepare();
        ViewGroup slot = drum.findViewById(R.id.banner_fb);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        assertNull(shadowOf(drum).getNextStartedActivity());
    }
}
