/*
 * Plays the game through the activity's key and touch dispatch, with frames stepped by hand, then
 * checks game state, sounds, saved preferences and drawn pixels. From the main menu, CENTER, DOWN,
 * CENTER picks Story and then New game, and pressAndLoad waits on the loader thread those presses
 * start. In a story level key 8 wins at once, and continueFrom writes the save before Continue, so
 * late levels are reached directly.
 */
package com.Selsarix.BjLbs.BeachHead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.Selsarix.BjLbs.Screen.GameMenu;
import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.elements.Boss;
import com.Selsarix.BjLbs.elements.Data;
import com.Selsarix.BjLbs.elements.HomeBase;
import com.Selsarix.BjLbs.elements.Npc;
import com.Selsarix.BjLbs.elements.PropBox;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Story, challenge and play, from the menu through the activity's keys. */
public class PlayTest extends GameTestBase {
	/**
	 * CENTER confirms, ENTER skips the story text or cycles props, and BACK opens the pause menu
	 * or leaves a screen.
	 */
	static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			CENTER = KeyEvent.KEYCODE_DPAD_CENTER, ENTER = KeyEvent.KEYCODE_ENTER,
			BACK = KeyEvent.KEYCODE_BACK;

	@Test
	public void newGameLoadsTellsTheStoryAndPlaysChapterZero() throws Exception {
		GameObject g = game();
		Set<Thread> loader = threads();
		Set<Integer> treeFrames = new HashSet<>();
		// Holding the asset lock keeps the loader at its first image, so the loading screen stays.
		synchronized (activity.getAssets()) {
			press(CENTER, DOWN, CENTER);
			assertEquals(GameDefinition.Game_Object, gc.mIGameStatus);
			// Over eight frames the tree's sequence id must take exactly two values while the
			// state stays GAMELOAD.
			for (int i = 0; i < 8; i++) {
				step(1);
				assertEquals(g.GAMELOAD, g.gameState);
				treeFrames.add(g.loadAction.myAnimation.sequence.id);
			}
			// A pixel 20 px into the first loading image must match the screen at
			// Data.loadCoord[0], offset by the same 20 px.
			assertEquals(g.bitmapLoad[0].getPixel(20, 20) & 0xffffff,
					pixel(Data.loadCoord[0][0] + 20, Data.loadCoord[0][1] + 20));
		}
		assertEquals("the tree animates", 2, treeFrames.size());
		joinNew(loader);
		assertEquals(360, g.loadBarLoop);
		assertEquals(g.GAMEMOVIE, g.gameState);
		assertTrue(gc.sound.gameMusic[1].isPlaying());

		// Thirty frames type ten characters. The scan then looks along row 100 from x 129 for any
		// pixel unlike the top-left colour of the story paper.
		step(30);
		assertEquals(10, g.showString.characterNumber);
		int paper = g.bitmapMovie.getPixel(0, 0) & 0xffffff;
		boolean typed = false;
		for (int x = 129; x < 400 && !typed; x++) {
			typed = pixel(x, 100) != paper;
		}
		assertTrue("the story text is typed out", typed);

		press(ENTER);
		assertEquals(g.GAMEIN, g.gameState);
		assertEquals(g.BEGIN, g.gameInState);
		playIntro();
		assertEquals(g.IN, g.gameInState);
		assertEquals(0, g.mIGameChapter);
		assertEquals(0, g.mIGameLevel);
		assertFalse(g.Challenge);
	}

	@Test
	public void aStoryPageLongerThanTheBoxScrollsAndTurns() throws Exception {
		// Joins the first two pages of chapter 0's story into one, so the page overruns the text
		// box and must scroll and then turn to the third page. The finally block puts the static
		// array back for the other tests.
		String[] words = Data.movieWord[0];
		Data.movieWord[0] = new String[] { words[0] + words[1], words[2] };
		try {
			pressAndLoad(CENTER, DOWN, CENTER);
			GameObject g = game();
			for (int i = 0; i < 800 && g.showString.msgLoop == 0; i++) {
				step(1);
			}
			assertEquals(words[2], g.showString.msg);
			assertEquals(0, g.showString.startChar);
		} finally {
			Data.movieWord[0] = words;
		}
	}

	@Test
	public void touchSkipsTheStoryText() throws Exception {
		pressAndLoad(CENTER, DOWN, CENTER);
		assertEquals(game().GAMEMOVIE, game().gameState);
		// The touch goes through GameActivity.onTouchEvent, which during GAMEMOVIE hands it to the
		// story text. The level must then start and the story bitmap be dropped.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
		assertEquals(game().GAMEIN, game().gameState);
		assertNull(game().bitmapMovie);
	}

	@Test
	public void continueStartsAtTheSavedChapterAndLevel() throws Exception {
		press(CENTER, DOWN, DOWN, CENTER); // Story > Back
		assertEquals(gc.gameMenu.MENU_MAIN, gc.gameMenu.menuState);
		continueFrom(2, 1);
		assertEquals(game().IN, game().gameInState);
		assertEquals(2, game().mIGameChapter);
		assertEquals(1, game().mIGameLevel);
		assertFalse(game().Challenge);
	}

	@Test
	public void challengeMapsStartLevelTwoWithElapsedTimeAndNoEnd() throws Exception {
		GameMenu menu = gc.gameMenu;
		// DOWN, CENTER opens the challenge maps. BACK there must return to the main menu rather
		// than exit, so no exit status is trapped.
		press(DOWN, CENTER);
		assertEquals(-1, exitStatusOf(BACK));
		assertEquals(menu.MENU_MAIN, menu.menuState);

		// Three RIGHTs land on B_TRIBE and a LEFT steps back to B_EXPEDITION, the map that starts
		// chapter 1 level 2.
		press(DOWN, CENTER, RIGHT, RIGHT, RIGHT);
		assertEquals(menu.B_TRIBE, menu.change_button_x);
		press(LEFT);
		assertEquals(menu.B_EXPEDITION, menu.change_button_x);
		pressAndLoad(CENTER);
		press(CENTER);
		playIntro();
		GameObject g = game();
		assertEquals(1, g.mIGameChapter);
		assertEquals(2, g.mIGameLevel);
		assertTrue(g.Challenge);

		// Key 8 does not end a challenge, and the challenge clock counts up, reading 1 after 36
		// frames.
		step(36);
		assertEquals(1, g.gamechallengeTime);
		press(KeyEvent.KEYCODE_8);
		assertEquals(g.IN, g.gameInState);
		// the waves start over when the countdown runs out
		g.gameLoop = 0;
		step(1);
		// One frame after reaching 0, gameLoop is back at 100, the value a replayed level starts
		// with.
		assertEquals(100, g.gameLoop);
		assertEquals(g.IN, g.gameInState);
	}

	@Test
	public void propBoxMovesWithinBoundsAndKillsTheNpcItTouches() throws Exception {
		startNewGame();
		PropBox box = game().propBox;
		// Twenty frames of RIGHT push the box to its right limit, Data.propBoxArea[0], where it
		// stops.
		hold(RIGHT, true);
		step(20);
		assertEquals(Data.propBoxArea[0], box.x);
		hold(RIGHT, false);
		hold(UP, true);
		step(20);
		assertEquals(50, box.y);
		hold(UP, false);
		step(2);
		assertEquals(50, box.y);

		Npc target = null;
		for (Npc n : game().npc[0]) {
			if (n.isLife && target == null) {
				target = n;
			}
		}
		// steer aims 24 px right of the NPC but never past the box's right limit, and gives up
		// after 500 frames.
		for (int i = 0; i < 500 && target.isLife; i++) {
			steer(Math.min(target.x + 24, Data.propBoxArea[0]), target.y);
		}
		assertFalse(target.isLife);
		assertFalse(target.isColBase);
		assertTrue(game().killCount[0] >= 1);
		assertEquals(10 * game().killCount[0], game().gameScore);
	}

	@Test
	public void propsUnlockWithTheLevelAndEnterCyclesThem() throws Exception {
		startNewGame();
		GameObject g = game();
		// On level 0, keys 2, 3, 4 and ENTER all leave propBoxState at 0 (prop 1), since no other
		// prop is open yet.
		press(KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, ENTER);
		assertEquals(0, g.propBoxState);

		// key 8 wins level 0 at once; CENTER goes on to level 1
		press(KeyEvent.KEYCODE_8);
		assertEquals(g.SUCCESS, g.gameInState);
		pressAndLoad(CENTER);
		playIntro();
		assertEquals(1, g.mIGameLevel);
		// On level 1, key 3 is still locked, key 2 picks state 1, and ENTER toggles between the
		// two open props.
		press(KeyEvent.KEYCODE_3);
		assertEquals(0, g.propBoxState);
		press(KeyEvent.KEYCODE_2);
		assertEquals(1, g.propBoxState);
		press(ENTER);
		assertEquals(0, g.propBoxState);
		press(ENTER);
		assertEquals(1, g.propBoxState);
		// prop 2 passes through the NPCs of the first kind
		Npc walker = g.npc[0][10];
		walker.addNpc(600, 310);
		PropBox box = g.propBox;
		boolean touched = false;
		for (int i = 0; i < 30; i++) {
			steer(walker.x + 24, walker.y);
			// touched records whether the two collision boxes ever overlapped, so the NPC living
			// on proves a pass-through and not a miss.
			touched |= g.colwith(walker.colX, walker.colY, walker.colW, walker.colH, box.colX,
					box.colY, box.colW, box.colH);
		}
		assertTrue(touched);
		assertTrue(walker.isLife);
		assertEquals(0, g.killCount[0]);
	}

	@Test
	public void bossWalksInTakesPropFourAndDiesForAHundred() throws Exception {
		// Winning chapter 0 level 2 with key 8 leads to level 3, which plays gameMusic[4].
		continueFrom(0, 2);
		press(KeyEvent.KEYCODE_8);
		pressAndLoad(CENTER);
		playIntro();
		GameObject g = game();
		assertEquals(3, g.mIGameLevel);
		assertTrue(gc.sound.gameMusic[4].isPlaying());

		Boss boss = g.boss;
		g.gameLoop = 6; // the boss comes with the wave at 5
		for (int i = 0; i < 100 && !boss.isLife; i++) {
			step(1);
		}
		assertTrue(boss.isLife);
		press(KeyEvent.KEYCODE_4);
		assertEquals(3, g.propBoxState);
		int score = g.gameScore;
		boolean hitShown = false;
		for (int i = 0; i < 1000 && boss.isLife; i++) {
			// steer aims 48 px right of the boss, and hitShown notes whether the boss showed its
			// second action while still alive.
			steer(boss.x + 48, boss.y);
			hitShown |= boss.isLife && boss.myAnimation.action == boss.myAnimation.myAction.get(1);
		}
		assertFalse(boss.isLife);
		assertTrue("the boss shows its hit animation", hitShown);
		step(1);
		assertEquals(score + 100, g.gameScore);
		assertEquals(1, g.killCount[3]);
	}

	@Test
	public void levelEndsInSuccessOnlyWhenTheNpcsAreGoneAndTimeIsUp() throws Exception {
		startNewGame();
		GameObject g = game();
		// Forcing gameLoop to 1 lets the countdown run out in a few frames instead of from 100.
		step(1);
		g.gameLoop = 1;
		// In a story level, gameLoop stops at 0 after 35 frames from 1, instead of wrapping to 100
		// as a challenge does.
		step(35);
		assertEquals(0, g.gameLoop);
		// the first wave is still walking in
		assertEquals(g.IN, g.gameInState);
		// With time up, the level turns to SUCCESS, with gameSound[6], only after every NPC of the
		// first kind is gone.
		for (int i = 0; i < 600 && g.gameInState == g.IN; i++) {
			step(1);
		}
		assertEquals(g.SUCCESS, g.gameInState);
		for (Npc n : g.npc[0]) {
			assertFalse(n.isLife);
		}
		assertTrue(gc.sound.gameSound[6].isPlaying());
	}

	@Test
	public void npcsAtTheBaseEmptyTheBloodBarIntoGameOver() throws Exception {
		startNewGame();
		GameObject g = game();
		HomeBase base = g.homeBase;
		hold(UP, true); // out of the NPCs' way
		for (int i = 0; i < 600 && base.bloodLoop == 189; i++) {
			step(1);
		}
		// each hit takes 1.89 px; NPCs from the same column hit in the same frame
		float hits = (189 - base.bloodLoop) / 1.89f;
		assertTrue(hits > 0.5f);
		// The hit count must be whole, so every drop is a multiple of 1.89. For example, two NPCs
		// hitting together take the bar from 189 to 185.22.
		assertEquals(Math.round(hits), hits, 0.01f);
		base.bloodLoop = 1; // the bar nearly empty
		for (int i = 0; i < 600 && g.gameInState == g.IN; i++) {
			step(1);
		}
		assertEquals(g.OVER, g.gameInState);
		assertTrue(gc.sound.gameSound[7].isPlaying());

		press(BACK);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertTrue(saved());
		assertTrue(gc.sound.gameMusic[0].isPlaying());
	}

	@Test
	public void successCenterGoesToTheNextChapterWithItsStory() throws Exception {
		continueFrom(1, 3);
		press(KeyEvent.KEYCODE_8);
		pressAndLoad(CENTER);
		GameObject g = game();
		assertEquals(g.GAMEMOVIE, g.gameState);
		assertEquals(2, g.mIGameChapter);
		assertEquals(0, g.mIGameLevel);
		assertEquals(Data.movieWord[2][0], g.showString.msg);

		press(CENTER);
		playIntro();
		// After a win and BACK, the save holds chapter 2 level 0, the level just played.
		press(KeyEvent.KEYCODE_8, BACK);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertEquals(2, gc.gamesave.read_intc());
		assertEquals(0, gc.gamesave.read_intl());
	}

	@Test
	public void theLastBossLevelWonGoesBackToTheMenu() throws Exception {
		continueFrom(2, 3);
		press(KeyEvent.KEYCODE_8, CENTER);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertEquals(gc.gameMenu.MENU_MAIN, gc.gameMenu.menuState);
		assertTrue(gc.sound.gameMusic[0].isPlaying());
	}

	@Test
	public void pauseMenuContinuesReplaysAndReturns() throws Exception {
		startNewGame();
		GameObject g = game();
		step(40);
		// BACK opens the CALL pause menu and stops gameMusic[1], and CENTER resumes both play and
		// the music.
		press(BACK);
		assertEquals(g.CALL, g.gameInState);
		assertFalse(gc.sound.gameMusic[1].isPlaying());
		press(CENTER);
		assertEquals(g.IN, g.gameInState);
		assertTrue(gc.sound.gameMusic[1].isPlaying());

		// The second pause entry replays the level: BEGIN intro, gameLoop at 100 and a full bar of
		// 189.
		press(BACK, DOWN);
		pressAndLoad(CENTER);
		assertEquals(g.GAMEIN, g.gameState);
		assertEquals(g.BEGIN, g.gameInState);
		assertEquals(100, g.gameLoop);
		assertEquals(189, g.homeBase.bloodLoop, 0);

		playIntro();
		press(BACK, DOWN, DOWN, CENTER);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertTrue(saved());
	}

	@Test
	public void challengeIsNotSavedAndContinueAfterItIsAStoryGame() throws Exception {
		press(DOWN, CENTER);
		pressAndLoad(CENTER);
		press(CENTER);
		playIntro();
		assertTrue(game().Challenge);
		press(BACK, DOWN, DOWN, CENTER);
		assertEquals(GameDefinition.Game_Menu, gc.mIGameStatus);
		assertFalse(saved());

		// Continue then starts a story game at level 0, where key 8 wins at once.
		continueGame();
		assertFalse(game().Challenge);
		assertEquals(0, game().mIGameLevel);
		press(KeyEvent.KEYCODE_8);
		assertEquals(game().SUCCESS, game().gameInState);
	}

	@Test
	public void withSoundOffNoMusicOrEffectStarts() throws Exception {
		press(DOWN, DOWN, CENTER, LEFT, BACK);
		assertFalse(gc.gameSet.Sound);
		// the menu's click from before plays to its end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		startNewGame();
		// Presses more keys and plays 500 frames, which would make sounds if sound were on.
		press(ENTER, KeyEvent.KEYCODE_1, BACK, CENTER);
		step(500);
		// NPCs were hit or reached the base, which would have made sounds
		assertTrue(game().gameScore > 0 || game().homeBase.bloodLoop < 189);
		press(KeyEvent.KEYCODE_8, BACK);
		for (MediaPlayer[] players : new MediaPlayer[][] { gc.sound.gameMusic, gc.sound.gameSound,
				gc.sound.gameSound2 }) {
			for (MediaPlayer p : players) {
				assertFalse(p.isPlaying());
			}
		}
	}

	/** Continue, with the chapter and level that an earlier story game saved. */
	private void continueFrom(int chapter, int level) throws InterruptedException {
		gc.gamesave.save_intc(chapter);
		gc.gamesave.save_intl(level);
		continueGame();
	}

	/**
	 * save_int2 names both the preferences file and the key, and a save counts as present only
	 * when that key is there.
	 */
	private boolean saved() {
		return activity.getSharedPreferences(gc.gamesave.save_int2, Context.MODE_PRIVATE)
				.contains(gc.gamesave.save_int2);
	}
}
