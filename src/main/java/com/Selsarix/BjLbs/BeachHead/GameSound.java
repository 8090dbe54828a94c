/*
 * Preloads one MediaPlayer per audio resource listed in GameDefinition, in three arrays for music,
 * effects and death effects, and plays or stops them by array index. Each play call stops the
 * player, prepares it again and starts it, so a sound that is already playing restarts from the
 * beginning instead of overlapping. Music loops and effects play once. The stop methods ignore any
 * exception, and stopAllSound calls them over every array.
 */
package com.Selsarix.BjLbs.BeachHead;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class GameSound {
	public MediaPlayer[] gameMusic, gameSound, gameSound2;
	public Context c;
	/**
	 * Index of the last track started by playMusic, -1 until the first call; static, so it is
	 * shared across instances.
	 */
	static public int curMusicIndex = -1;

	public GameSound(Context context) {
		c = context;
		int i = 0;
		gameMusic = new MediaPlayer[GameDefinition.Music.length];
		for (i = 0; i < gameMusic.length; i++)
			gameMusic[i] = MediaPlayer.create(c, GameDefinition.Music[i]);
		gameSound = new MediaPlayer[GameDefinition.Sound.length];
		for (i = 0; i < gameSound.length; i++)
			gameSound[i] = MediaPlayer.create(c, GameDefinition.Sound[i]);
		gameSound2 = new MediaPlayer[GameDefinition.Sound2.length];
		for (i = 0; i < gameSound2.length; i++)
			gameSound2[i] = MediaPlayer.create(c, GameDefinition.Sound2[i]);
	}

	// play background music
	public void playMusic(int state) {
		if (gameMusic[state] != null) {
			// A stopped MediaPlayer must be prepared again before start, which is why prepare
			// follows stop.
			gameMusic[state].stop();
		}
		curMusicIndex = state;
		gameMusic[state].setLooping(true);
		try {
			gameMusic[state].prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// start is reached even when prepare threw, since both exceptions are only printed.
		gameMusic[state].start();
	}

	// play sound effect
	public void playSound(int state) {
		if (gameSound[state] != null)
			gameSound[state].stop();
		gameSound[state].setLooping(false);
		try {
			gameSound[state].prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		gameSound[state].start();
	}

	// play death sound effect
	public void playSound2(int num) {
		if (gameSound2[num] != null) {
			gameSound2[num].stop();
		}
		gameSound2[num].setLooping(false);
		try {
			gameSound2[num].prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		gameSound2[num].start();
	}

	// stop music
	public void stopMusic(int state) {
		if (gameMusic[state] != null)
			try {
				// stop can throw IllegalStateException in some player states; the empty catch lets
				// stopAllSound go on to the remaining players.
				gameMusic[state].stop();
			} catch (Exception e) {
			}
	}

	// stop sound effect
	public void stopSound(int state) {
		if (gameSound[state] != null) {
			try {
				gameSound[state].stop();
			} catch (Exception e) {
			}
		}
	}

	// stop death sound effect
	public void stopSound2(int state) {
		if (gameSound2[state] != null) {
			try {
				gameSound2[state].stop();
			} catch (Exception e) {
			}
		}

	}

	// stop all music and sound effects
	public void stopAllSound() {
		int i;
		for (i = 0; i < gameMusic.length; i++)
			stopMusic(i);
		for (i = 0; i < gameSound.length; i++)
			stopSound(i);
		for (i = 0; i < gameSound2.length; i++)
			stopSound2(i);
	}
}
