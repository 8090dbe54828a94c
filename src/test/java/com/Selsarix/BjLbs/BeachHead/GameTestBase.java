package com.Selsarix.BjLbs.BeachHead;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.elements.PropBox;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Launches the game as the launcher activity and steps its frames as GameControl.run does; the
 * SurfaceView never gets a surface here, so no frame thread runs on its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTestBase {
	protected GameActivity activity;
	protected GameControl gc;
	protected Bitmap screen;

	@Before
	public void launch() {
		// Robolectric's MediaPlayer.create hands back null unless it knows the clip.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameControl.sa = 1;
		GameControl.sb = 1;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		gc = activity.gameControl;
		screen = Bitmap.createBitmap(GameDefinition.SCREEN_WIDTH, GameDefinition.SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
	}

	/** One frame of GameControl.run: scale, save, logic, draw. */
	protected void step(int frames) {
		for (int i = 0; i < frames; i++) {
			Canvas c = new Canvas(screen);
			c.scale(GameControl.sa, GameControl.sb);
			c.save();
			gc.logic();
			gc.draw(c);
		}
	}

	protected int pixel(int x, int y) {
		return screen.getPixel(x, y) & 0xffffff;
	}

	protected void press(int... keyCodes) {
		for (int k : keyCodes) {
			hold(k, true);
			hold(k, false);
		}
	}

	protected void hold(int keyCode, boolean down) {
		activity.dispatchKeyEvent(new KeyEvent(down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode));
	}

	/** Presses the keys and waits for the loading thread that initGame or initLevel starts. */
	protected void pressAndLoad(int... keyCodes) throws InterruptedException {
		Set<Thread> before = threads();
		press(keyCodes);
		joinNew(before);
	}

	protected Set<Thread> threads() {
		return new HashSet<>(Thread.getAllStackTraces().keySet());
	}

	protected void joinNew(Set<Thread> before) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(60000);
			}
		}
	}

	protected GameObject game() {
		return gc.gameObject;
	}

	/** Story > New game, then CENTER skips the story text and the intro plays into the level. */
	protected void startNewGame() throws InterruptedException {
		pressAndLoad(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		playIntro();
	}

	/** Story > Continue at the chapter and level in the preferences, into play. */
	protected void continueGame() throws InterruptedException {
		pressAndLoad(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		playIntro();
	}

	/** Steps the BEGIN intro until play starts. */
	protected void playIntro() {
		for (int i = 0; i < 100 && game().gameInState != game().IN; i++) {
			step(1);
		}
	}

	/** One frame with the D-pad held toward (x, y), as a player steers the prop box. */
	protected void steer(int x, int y) {
		PropBox box = game().propBox;
		holdIf(KeyEvent.KEYCODE_DPAD_LEFT, box.LEFT, box.x > x + 10);
		holdIf(KeyEvent.KEYCODE_DPAD_RIGHT, box.RIGHT, box.x < x - 10);
		holdIf(KeyEvent.KEYCODE_DPAD_UP, box.UP, box.y > y + 10);
		holdIf(KeyEvent.KEYCODE_DPAD_DOWN, box.DOWN, box.y < y - 10);
		step(1);
	}

	private void holdIf(int keyCode, boolean held, boolean wanted) {
		if (held != wanted) {
			hold(keyCode, wanted);
		}
	}

	/** Presses the key with System.exit trapped; -1 when the process would go on. */
	protected int exitStatusOf(int keyCode) {
		SecurityManager old = System.getSecurityManager();
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit");
			}
		});
		try {
			press(keyCode);
		} catch (SecurityException e) {
			// the exit was trapped
		} finally {
			System.setSecurityManager(old);
		}
		return status[0];
	}
}
