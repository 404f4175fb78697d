/*
 * Drives a drum-loop screen where each of 13 pads owns a MediaPlayer created at startup. A tap on
 * a pad starts its loop, highlights the pad, and repeats the loop as many times as the pad's count
 * button says. Four further buttons fire one-shot sounds through the shared MusicManager. Per-pad
 * state sits in parallel lists and arrays, and playMusic, ReCreate and the completion listener all
 * read and replace the same slot, so a pad's player may change between taps. What a tap on a
 * playing pad does is read from PreferenceManager on every tap.
 */
package com.ralvotec.electrodrummachine;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

/**
 * Screen of 13 loop pads plus four one-shot buttons. Index i ties together mediaPlayers,
 * musicFiles, images, images_selected, imageViews (id "imageView" + (i + 1)), buttonCount (id "b"
 * + (i + 1)), playCount, runCount and isReady, so all of them must list the pads in the same
 * order.
 */
public class DrumAct extends Activity implements View.OnClickListener {


    /**
     * One player per pad; ReCreate swaps in a new object, which is why the listeners look up
     * mediaPlayers[index] instead of holding an earlier reference.
     */
    MediaPlayer[] mediaPlayers = new MediaPlayer[13];
    private ArrayList<Integer> musicFiles = new ArrayList<Integer>();
    /**
     * Count chosen for each pad; playMusic copies it into runCount each time the pad starts, so
     * changing it mid-loop leaves the current run alone.
     */
    private ArrayList<Integer> playCount = new ArrayList<Integer>();
    /**
     * Plays still to go in the current run, lowered by the completion listener; the value 3 is
     * never lowered and means endless repeat.
     */
    public ArrayList<Integer> runCount = new ArrayList<Integer>();
    /**
     * True when the slot's player can be started directly; it is set false after stop(), because a
     * stopped MediaPlayer cannot start until prepared again, and a false value sends playMusic to
     * ReCreate.
     */
    public ArrayList<Boolean> isReady = new ArrayList<Boolean>();
    ImageView imageViews[] = new ImageView[13];
    Button buttonCount[] = new Button[13];
    ArrayList<Integer> images = new ArrayList<Integer>();
    ArrayList<Integer> images_selected = new ArrayList<Integer>();
    Button dhol, sitar, jack, chimes;
    private LinearLayout uppr_layer;
    private MusicManager musicManager;

    AdView BannerFacebook;
    LinearLayout adViewFacebook;
    AppData myData = AppData.getInstance();

    @Override
    public void onBackPressed() {
        // The players are released after finish() so none keeps playing once the screen closes;
        // empty slots are skipped and any failure is only logged.
        finish();
        try {
            for (int i = 0; i < mediaPlayers.length; i++) {
                if (mediaPlayers[i] != null)
                    mediaPlayers[i].release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drum);

        try {

            // The screen size goes into the shared AppData instance before DefineIds and
            // DrawScreen ask that same instance for scaled sizes.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            myData.Width = metrics.widthPixels;
            myData.Height = metrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        musicManager=MusicManager.getInstance(getApplicationContext());
        SetupFacebookAds();
        DefineIds();
    }

    private void DefineIds() {
        // Thirteen entries are added to each of musicFiles, images and images_selected; a missing
        // or extra entry would shift every later pad's sound or picture.
        musicFiles.add(R.raw.strings);
        musicFiles.add(R.raw.snare);
        musicFiles.add(R.raw.piano);
        musicFiles.add(R.raw.pads);
        musicFiles.add(R.raw.open);
        musicFiles.add(R.raw.kick);
        musicFiles.add(R.raw.hats);
        musicFiles.add(R.raw.drum_mix);
        musicFiles.add(R.raw.chords);
        musicFiles.add(R.raw.brass);
        musicFiles.add(R.raw.bells);
        musicFiles.add(R.raw.arp);
        musicFiles.add(R.raw.arp_2);

        images.add(R.drawable.string);
        images.add(R.drawable.snare);
        images.add(R.drawable.piano);
        images.add(R.drawable.pads);
        images.add(R.drawable.open);
        images.add(R.drawable.kicks);
        images.add(R.drawable.hats);
        images.add(R.drawable.drum);

        images.add(R.drawable.chords);
        images.add(R.drawable.brass);
        images.add(R.drawable.bells);
        images.add(R.drawable.arp);
        images.add(R.drawable.arp2);

        images_selected.add(R.drawable.string_selected);
        images_selected.add(R.drawable.snare_selected);
        images_selected.add(R.drawable.piano_selected);
        images_selected.add(R.drawable.pads_selected);
        images_selected.add(R.drawable.open_selected);
        images_selected.add(R.drawable.kicks_selected);
        images_selected.add(R.drawable.hats_selected);
        images_selected.add(R.drawable.drum_selected);

        images_selected.add(R.drawable.chords_selected);
        images_selected.add(R.drawable.brass_selected);
        images_selected.add(R.drawable.bells_selected);
        images_selected.add(R.drawable.arp_selected);
        images_selected.add(R.drawable.arp2_selected);
        // Every pad starts not ready with a count of 1, so a pad whose count was never changed
        // plays its loop once.
        for (int i = 0; i < mediaPlayers.length; i++)
            isReady.add(false);
        for (int i = 0; i < mediaPlayers.length; i++) {
            playCount.add(1);
            runCount.add(1);
        }

        uppr_layer = findViewById(R.id.uppr_layer);
        dhol = findViewById(R.id.dhol);
        sitar = findViewById(R.id.sitar);
        jack = findViewById(R.id.jack);
        chimes = findViewById(R.id.chimes);

        dhol.setOnClickListener(this);
        chimes.setOnClickListener(this);
        sitar.setOnClickListener(this);
        jack.setOnClickListener(this);
        // Starts creating players from slot 0; a tap on a pad whose slot is not yet marked ready
        // goes through ReCreate instead.
        setDataSourceAndPrepare(0);
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = findViewById(getResources().getIdentifier("imageView" + (i + 1), "id", getPackageName()));
            imageViews[i].setOnClickListener(this);
        }
        for (int i = 0; i < buttonCount.length; i++) {
            buttonCount[i] = findViewById(getResources().getIdentifier("b" + (i + 1), "id", getPackageName()));
            buttonCount[i].setOnClickListener(buttonCountClick);
            buttonCount[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, myData.getSize(30));
        }

        MainActivity.showInterstitialFB();
        // Sizing runs last, once every view field it touches has been assigned above.
        DrawScreen();
    }

    private void DrawScreen() {

        // Pads 0 to 3 are squares of 169 design units; pads 4 to 12 are 228 wide by 240 tall.
        for (int i = 0; i < imageViews.length; i++) {
            ConstraintLayout.LayoutParams padLayoutParams = (ConstraintLayout.LayoutParams) imageViews[i].getLayoutParams();

            if (i == 0 || i == 1 || i == 2 || i == 3) {
                padLayoutParams.height = myData.getHeight(169);
                padLayoutParams.width = myData.getWidth(169);

            } else {
                padLayoutParams.height = myData.getHeight(240);
                padLayoutParams.width = myData.getWidth(228);
            }

            // Pad 0 gets both margins, pads 4, 7 and 10 get only a top margin, and every other pad
            // gets only a left margin; pad 5, for example, is offset 10 units on the left and none
            // on top.
            if (i == 0) {
                padLayoutParams.topMargin = myData.getHeight(10);
                padLayoutParams.leftMargin = myData.getWidth(10);
            } else if (i == 4 || i == 7 || i == 10) {
                padLayoutParams.topMargin = myData.getHeight(10);
            } else
                padLayoutParams.leftMargin = myData.getWidth(10);

            imageViews[i].setLayoutParams(padLayoutParams);
        }

        for (int i = 0; i < buttonCount.length; i++) {

            ConstraintLayout.LayoutParams countLayoutParams = (ConstraintLayout.LayoutParams) buttonCount[i].getLayoutParams();
            // Height is taken from the width scale too, so the count buttons stay square on any
            // screen shape.
            countLayoutParams.height = countLayoutParams.width = myData.getWidth(36);
            buttonCount[i].setLayoutParams(countLayoutParams);
        }
        ConstraintLayout.LayoutParams upprLayoutParams = (ConstraintLayout.LayoutParams) uppr_layer.getLayoutParams();
        upprLayoutParams.bottomMargin = myData.getWidth(20);
        LinearLayout.LayoutParams dhol_layout = (LinearLayout.LayoutParams) dhol.getLayoutParams();
        dhol_layout.height = dhol_layout.width = myData.getWidth(110);

        // jack's LayoutParams object is also handed to chimes and sitar, so the three buttons
        // share one instance and a later change to it resizes all three; dhol keeps its own and
        // gets no left margin.
        LinearLayout.LayoutParams sitar_jack_layout = (LinearLayout.LayoutParams) jack.getLayoutParams();
        sitar_jack_layout.height = sitar_jack_layout.width = myData.getWidth(110);
        sitar_jack_layout.leftMargin = myData.getWidth(20);
        chimes.setLayoutParams(sitar_jack_layout);
        sitar.setLayoutParams(sitar_jack_layout);


    }

    /**
     * Each tap cycles a pad's count as "1" to "2" to infinity and back to "1", storing 1, 2 or 3
     * in playCount. The infinity text comes from the default locale's symbol, and the same call
     * is used for the check.
     */
    private View.OnClickListener buttonCountClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            for (int i = 0; i < buttonCount.length; i++) {

                if (v == buttonCount[i]) {

                    // A new count only takes effect when the pad next starts, because playMusic
                    // copies playCount into runCount at that moment.
                    if (!buttonCount[i].getText().toString().equals(DecimalFormatSymbols.getInstance().getInfinity())) {
                        if (Integer.parseInt(buttonCount[i].getText().toString()) == 1) {
                            buttonCount[i].setText("2");
                            playCount.set(i, 2);
                        } else if (Integer.parseInt(buttonCount[i].getText().toString()) == 2) {
                            buttonCount[i].setText(DecimalFormatSymbols.getInstance().getInfinity());
                            playCount.set(i, 3);
                        }
                    } else {
                        buttonCount[i].setText("1");
                        playCount.set(i, 1);

                    }
                }
            }
        }
    };


    private void SetupFacebookAds() {

        // A height-50 banner is placed in the banner_fb container and an ad is requested; the
        // listener callbacks are empty, so load errors and clicks change nothing on the screen.
        adViewFacebook = findViewById(R.id.banner_fb);
        BannerFacebook = new AdView(this, getResources().getString(R.string.fbbanner_ad), AdSize.BANNER_HEIGHT_50);
        adViewFacebook.addView(BannerFacebook);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        BannerFacebook.loadAd();

        BannerFacebook.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) { }
        });
    }


    private void setDataSourceAndPrepare(final int index) {

        // Indexes past the last slot end the chain; when the listener below runs, it marks its own
        // slot ready and calls this again with index + 1, so slots are set up in pad order.
        if (index > (mediaPlayers.length - 1)) {
            return;
        }
        mediaPlayers[index] = MediaPlayer.create(getApplicationContext(), musicFiles.get(index));
        mediaPlayers[index].setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayers[index].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                isReady.set(index, true);
                setDataSourceAndPrepare(index + 1);
            }
        });
    }

    public void playMusic(final int index) {

        // The mode is read on every tap, so a choice made on the Setting screen applies from the
        // next tap.
        boolean isSingle = PreferenceManager.GetId()==0;

        // In mode 0 a tap on a playing pad stops it, restores its normal image and returns; in the
        // other mode the pad is stopped and the code falls through to start it again from the
        // beginning.
        if(isSingle) {
            if (mediaPlayers[index] != null && mediaPlayers[index].isPlaying()) {
                mediaPlayers[index].stop();
                imageViews[index].setBackgroundResource(images.get(index));
                // Marked not ready because a stopped player must be prepared again, so the next
                // start goes through ReCreate.
                isReady.set(index, false);
                System.out.println("SSSSSS 1 ");
                return;
            }
        }else {
            if (mediaPlayers[index] != null && mediaPlayers[index].isPlaying()) {
                mediaPlayers[index].stop();
                isReady.set(index, false);
                System.out.println("SSSSSS 2 ");
            }
        }
        imageViews[index].setBackgroundResource(images_selected.get(index));

        // The count is copied fresh on each start. Example: count 2 gives runCount 2; the first
        // completion lowers it to 1 and restarts, the second lowers it to 0 and restores the
        // normal image, so the loop plays twice.
        runCount.set(index, playCount.get(index));
        System.out.println("PLAYING IS READY : "+index+" , "+isReady.get(index));
        // A ready player is started directly; if start throws IllegalStateException, or the slot
        // is not ready, ReCreate replaces the player, which starts once prepared.
        if (isReady.get(index)) {
            try {
                mediaPlayers[index].start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                isReady.set(index, false);
                ReCreate(index);
            }
        } else {
            ReCreate(index);
        }
        // Attached after start or ReCreate so the listener lands on whichever player now sits in
        // the slot, including a replacement made by ReCreate.
        mediaPlayers[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                int count = runCount.get(index);
                // a count of 3 means endless repeat
                int counter = count != 3 ? count - 1 : count;
                runCount.set(index, counter);
                System.out.println("PLAY COMPLETE MUSIC : " + index);
                // With count 3 the counter stays 3, so the loop restarts on each completion until
                // the pad is tapped again.
                if (counter > 0) {
                    System.out.println("PLAY AGAIN MUSIC : " + index);
                    mediaPlayers[index].start();
                } else
                {
                    imageViews[index].setBackgroundResource(images.get(index));
                }
            }
        });
    }

    /**
     * Releases the old player and puts a fresh one for the same file in its slot. When the new
     * player reports prepared, it starts from position 0 and is marked ready.
     */
    private void ReCreate(final int index) {
        // Release errors are only logged, so a failing old player cannot keep the slot from being
        // refilled.
        if (mediaPlayers[index] != null) {
            try {
                mediaPlayers[index].release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mediaPlayers[index] = MediaPlayer.create(getApplicationContext(), musicFiles.get(index));
        mediaPlayers[index].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mediaPlayers[index].seekTo(0);
                mediaPlayers[index].start();
                isReady.set(index, true);
            }
        });
        try {
            mediaPlayers[index].prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Pad taps are matched by identity against imageViews; the four one-shot buttons go to
        // MusicManager and never touch the pad players.
        for (int i = 0; i < imageViews.length; i++) {
            if (v == imageViews[i]) {
                playMusic(i);
            }
        }
        if (v == dhol) {
            musicManager.Dhol();
        } else if (v == chimes) {
            musicManager.chimes();
        } else if (v == sitar) {
            musicManager.sitarsound();
        } else if (v == jack) {
            musicManager.jack_1();
        }
    }


}
