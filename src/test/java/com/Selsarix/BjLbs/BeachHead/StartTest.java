/*
 * Checks the launch, the main menu, settings, help and exit, then the frame thread's lifetime and
 * the parsing of animation data. Menu tests press keys through the activity, step frames by hand
 * and compare screen pixels with the images the menu draws. Exits are caught by the base class's
 * trapped System.exit.
 */
package com.Selsarix.BjLbs.BeachHead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.Selsarix.BjLbs.Screen.GameMenu;
import com.Selsarix.BjLbs.Sprite.MyAnimation;
import com.Selsarix.BjLbs.Sprite.SAXService;
import com.Selsarix.BjLbs.Tools.CreateImage;
import com.Selsarix.BjLbs.elements.Data;

import java.util.Set;

import org.junit.Test;

/** The start, the main menu, settings, help and exit. */
public class StartTest extends GameTestBase {

	@Test
	public void launchShowsMenuWithMusicAndStars() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(gc, content.getChildAt(0));
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertTrue(gc.sound.gameMusic[0].isPlaying());

		step(1);
		// background, then the "Story" word at its place on the menu board
		int sky = gc.gameMenu.bitmapBackGround.getPixel(5, 5) & 0xffffff;
		assertEquals(sky, pixel(5, 5));
		assertNotEquals(sky, pixel(Data.menuWordCoord[0][0] + 5, Data.menuWordCoord[0][1] + 5));
		// The first star's pixel must change within 12 frames as its animation moves on.
		int star = pixel(Data.starCoord[0][0] + 6, Data.starCoord[0][1] + 6);
		boolean twinkled = false;
		for (int i = 0; i < 12 && !twinkled; i++) {
			step(1);
			twinkled = pixel(Data.starCoord[0][0] + 6, Data.starCoord[0][1] + 6) != star;
		}
		assertTrue("the star's frame changes", twinkled);
	}

	@Test
	public void menuCursorStopsAtBothEndsWithClick() {
		GameMenu menu = gc.gameMenu;
		// UP on the first entry stays at B_STORY with no click; only a real move plays
		// gameSound[1].
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(menu.B_STORY, menu.button_y);
		assertFalse(gc.sound.gameSound[1].isPlaying());
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(menu.B_CHANGE, menu.button_y);
		assertTrue(gc.sound.gameSound[1].isPlaying());
		// Four DOWNs from B_CHANGE is one more than needed, so B_EXIT holds as the last entry.
		press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(menu.B_EXIT, menu.button_y);
		press(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(menu.B_HELP, menu.button_y);
	}

	@Test
	public void settingsToggleSoundAndBack() {
		press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameDefinition.Game_Set, gc.mIGameStatus);
		// onOff is a point inside the sound switch's image, and its colour must change when sound
		// goes off.
		int onOff = Data.menuSetCoord[3][0] + 5;
		step(1);
		int onColour = pixel(onOff, Data.menuSetCoord[3][1] + 5);

		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertFalse(gc.gameSet.Sound);
		assertFalse(gc.sound.gameMusic[0].isPlaying());
		step(1);
		assertNotEquals(onColour, pixel(onOff, Data.menuSetCoord[3][1] + 5));

		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(gc.gameSet.Sound);
		assertTrue(gc.sound.gameMusic[0].isPlaying());

		// BACK returns to the menu with the cursor reset to B_STORY.
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertEquals(gc.gameMenu.B_STORY, gc.gameMenu.button_y);
	}

	@Test
	public void helpShowsBoardAndTextThenBack() {
		press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(GameDefinition.Game_Help, gc.mIGameStatus);
		step(1);
		int board = pixel(Data.menuHelpCoord[1][0] + 10, Data.menuHelpCoord[1][1] + 10);
		boolean text = false;
		// Scans row 152 for any pixel unlike the board's colour, which is taken 10 px inside the
		// board.
		for (int x = 180; x < 630 && !text; x++) {
			text = pixel(x, 152) != board;
		}
		assertTrue("help text is drawn on the board", text);
		press(KeyEvent.KEYCODE_BACK);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
	}

	@Test
	public void exitEntryAndBackEndTheProcess() {
		// Four DOWNs reach Exit, and both CENTER there and BACK on the menu call System.exit(0).
		press(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(0, exitStatusOf(KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(0, exitStatusOf(KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void eachSurfaceGetsOneFrameThreadThatEndsWithIt() {
		// After create, destroy and create, only one new thread may be alive, so destroying ended
		// the first. Destroying again must end the second before the final count.
		Set<Thread> before = threads();
		gc.surfaceCreated(gc.getHolder());
		gc.surfaceDestroyed(gc.getHolder());
		gc.surfaceCreated(gc.getHolder());
		assertEquals(1, frameThreadsAlive(before));
		gc.surfaceDestroyed(gc.getHolder());
		assertEquals(0, frameThreadsAlive(before));
	}

	/**
	 * Counts threads absent from before that are still alive.
	 */
	private int frameThreadsAlive(Set<Thread> before) {
		int alive = 0;
		for (Thread t : threads()) {
			if (!before.contains(t) && t.isAlive()) {
				alive++;
			}
		}
		return alive;
	}

	@Test
	public void animationDataParsesIntoModulesFramesAndActions() {
		// Parses the first boss's animation data against its two images.
		SAXService sax = new SAXService(activity);
		Bitmap[] boss = { CreateImage.readBitMap(activity, Data.bossID[0][0]),
				CreateImage.readBitMap(activity, Data.bossID[0][1]) };
		MyAnimation a = sax.AniService(boss, Data.bossXML[0]);
		assertEquals(2, a.myModules.size());
		assertEquals(96, a.myModules.get(0).w);
		assertEquals(4, a.myAction.size());
		// the first sequence is loaded, so it can be placed and collided at once
		a.logicMove(500, 360);
		assertTrue(a.colWith(500, 300, 10, 10));
		assertFalse(a.colWith(700, 300, 10, 10));
		// a collision box twice as wide as tall, and an attack box over its upper half
		a.frame.ct = -48;
		a.frame.ab = -48;
		assertTrue(a.colWith(560, 330, 10, 10));
		assertTrue(a.atkWith(560, 280, 10, 10));

		// a walk that loops, and a hit that plays once and stops
		a.setAction(1);
		a.isCirculate = false;
		// Two update calls finish action 1 once looping is off.
		a.update();
		a.update();
		assertTrue(a.isOver);
		// out-of-range actions are clamped to the last one
		a.setAction(99);
		assertSame(a.myAction.get(3), a.action);
		// Setting an action clears isOver.
		assertFalse(a.isOver);
	}
}
