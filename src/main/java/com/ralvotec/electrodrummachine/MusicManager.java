/*
 * Plays the four one-shot sounds through one process-wide instance kept in a static field.
 * getInstance builds it on first use, and the constructor loads all four sounds into spool1, a
 * pool limited to one stream, so starting one sound stops any still playing. release frees both
 * pools and clears the static field, so the next getInstance builds a fresh instance.
 */
package com.ralvotec.electrodrummachine;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class MusicManager {

	public static MusicManager musicManager;
	public SoundPool spool;
	public SoundPool spool1;

	Context mcontext;

	private final int Dhol ;

	private final int jack_1;


	private final  int sitarsound;


	private final int chimes;


	public static void initInstance(Context context){
		if(musicManager==null)
			musicManager=new MusicManager(context);
	}

	public static MusicManager getInstance(Context context){
		if(musicManager==null)
			initInstance(context);
		return musicManager;
	}

	public MusicManager(Context context) {


		// API 21 and later use the builder with game usage and music content type; older devices
		// use the constructor on the music stream.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();

			spool = new SoundPool.Builder()
					.setMaxStreams(10)
					.setAudioAttributes(audioAttributes)
					.build();

			spool1 = new SoundPool.Builder()
					.setMaxStreams(1)
					.setAudioAttributes(audioAttributes)
					.build();
		} else {
			spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
			spool1 = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
		}

		this.mcontext = context;

		 // SoundPool loads in the background, so a play issued before a sound has finished loading
		 // produces nothing.
		 Dhol = spool1.load(mcontext, R.raw.dhol, 0);
		 jack_1 = spool1.load(mcontext, R.raw.jack_1, 0);
		 sitarsound = spool1.load(mcontext, R.raw.sitarsound, 0);
		 chimes = spool1.load(mcontext, R.raw.chimes, 0);
	}





	//This will use for small sounds
	public void Dhol() {
		try {
			// Arguments are left and right volume, priority 0, no loop and normal rate; any
			// failure is only logged.
			spool1.play(Dhol,0.7f,0.7f, 0, 0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void jack_1() {
		try {
			spool1.play(jack_1,0.8f,0.8f, 0, 0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void sitarsound() {
		try {
			spool1.play(sitarsound,0.8f,0.8f, 0, 0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void chimes() {
		try {

			spool1.play(chimes,0.9f,0.9f, 0, 0, 1);


		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void release() {
		try {
			spool.release();
			spool1.release();
			musicManager = null;

		} catch (Exception e) {
			e.printStackTrace();
			musicManager = null;
		}
	}
}
