/*
 * Holds the shared constants: the 800x480 design resolution, key codes, the screen states
 * GameControl switches on, mode, chapter and level indices, and the audio resource tables that
 * GameSound loads by index.
 */
package com.Selsarix.BjLbs.BeachHead;

public class GameDefinition {
	public static final int SCREEN_WIDTH = 800;
	public static final int SCREEN_HEIGHT = 480;
	/**
	 * These values equal Android's KeyEvent codes for the D-pad, back and digit keys; 23 is the
	 * D-pad centre.
	 */
	public static final int KEY_LEFT = 21;
	public static final int KEY_RIGHT = 22;
	public static final int KEY_UP = 19;
	public static final int KEY_DOWN = 20;
	public static final int KEY_BACK = 4;
	public static final int KEY_NUM0 = 7;
	public static final int KEY_NUM1 = 8;
	public static final int KEY_NUM2 = 9;
	public static final int KEY_NUM3 = 10;
	public static final int KEY_NUM4 = 11;
	public static final int KEY_NUM5 = 12;
	public static final int KEY_NUM6 = 13;
	public static final int KEY_NUM7 = 14;
	public static final int KEY_NUM8 = 15;
	public static final int KEY_NUM9 = 16;
	public static final int KEY_OK = 23;
	public static final int KEY_MENU = 99;
	/**
	 * Values for GameControl.mIGameStatus; GameControl has no case for Game_Exit, so in that state
	 * it only clears the screen to black.
	 */
	public static final int Game_Logo = 0;
	public static final int Game_Menu = 1;
	public static final int Game_Set = 2;
	public static final int Game_Help = 3;
	public static final int Game_Object = 4;
	public static final int Game_Exit = 5;
	public static final int Story_Mode = 0;
	public static final int Challenge_Mode = 1;
	public static final int Distress = 0;
	public static final int Expedition = 1;
	public static final int Tribe = 2;
	public static final int Level_1 = 0;
	public static final int Level_2 = 1;
	public static final int Level_3 = 2;
	public static final int Level_4 = 3;
	/**
	 * Array position is the index passed to GameSound.playMusic, so reordering entries changes
	 * which track each caller plays; index 0 is started at startup.
	 */
	public static final int[] Music = { R.raw.music_menu, R.raw.music_one,
			R.raw.music_two, R.raw.music_three, R.raw.music_boss };
	public static final int[] Sound = { R.raw.sound_menu_ok,
			R.raw.sound_menu_choose, R.raw.sound_dazi, R.raw.sound_huanwuqi,
			R.raw.sound_hit_boss, R.raw.sound_boss_hit, R.raw.sound_pass,
			R.raw.sound_over };
	public static final int[] Sound2 = { R.raw.dead_boss1, R.raw.dead_boss2,
			R.raw.dead_boss3, R.raw.dead_n_pao, R.raw.dead_n_fire,
			R.raw.dead_n_rabbit1, R.raw.dead_n_wood0, R.raw.dead_n_stone,
			R.raw.dead_n_mall };
}
