/*
 * Runs the game's frame loop on a SurfaceView: a worker thread started in surfaceCreated
 * repeatedly calls logic and then draw, and mIGameStatus picks which screen object receives those
 * calls and the key events. Every screen is built once, in the constructor and initView, with a
 * reference back to this control. The canvas is scaled by sa and sb so that screens draw in the
 * 800x480 design space of GameDefinition. surfaceDestroyed stops the thread and joins it.
 */
package com.Selsarix.BjLbs.BeachHead;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.Selsarix.BjLbs.Screen.GameHelp;
import com.Selsarix.BjLbs.Screen.GameLogo;
import com.Selsarix.BjLbs.Screen.GameMenu;
import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.Screen.GameSet;

public class GameControl extends SurfaceView implements Runnable, SurfaceHolder.Callback {
	public Context context = null;
	private Thread mThread = null;
	public SurfaceHolder surfaceHolder;
	public int mIGameStatus = -1;
	/**
	 * The frame thread reads this on each pass, and surfaceDestroyed clears it from the UI thread;
	 * volatile makes that change visible so the loop ends.
	 */
	public volatile boolean mBLoop = false;
	public long startTime = 0;
	public long useTime = 0;
	/**
	 * Target frame length in milliseconds; run sleeps only for the part of it the frame did not
	 * use.
	 */
	public static long sleepTime = 60;
	public GameLogo gameLogo = null;
	public GameMenu gameMenu = null;
	public GameSet gameSet = null;
	public GameHelp gameHelp = null;
	public GameObject gameObject = null;
	public GameSave gamesave = null;
	public GameSound sound = null;
	public Paint paint;
	public static int screen_w, screen_h;
	/**
	 * When true, run skips both logic and drawing but keeps its sleep timing, so the thread idles
	 * instead of spinning.
	 */
	public boolean pause;
	/**
	 * Horizontal and vertical scale from the 800x480 design size to the real view size, set in
	 * surfaceCreated before the thread starts.
	 */
	public static float sa, sb;

	public GameControl(Context context) {
		super(context);
		this.context = context;
		// The first screen shown is the menu, not the logo, although gameLogo is still created.
		mIGameStatus = GameDefinition.Game_Menu;
		gameLogo = new GameLogo(this);
		paint = new Paint();
		mBLoop = true;
		// Seeds the frame timer, so the first frame's elapsed time counts from construction.
		startTime = System.currentTimeMillis();
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		initView();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		switch (mIGameStatus) {
		case GameDefinition.Game_Logo:
			gameLogo.draw(canvas);
			break;
		case GameDefinition.Game_Menu:
			gameMenu.draw(canvas);
			break;
		case GameDefinition.Game_Set:
			gameSet.draw(canvas);
			break;
		case GameDefinition.Game_Help:
			gameHelp.draw(canvas);
			break;
		case GameDefinition.Game_Object:
			gameObject.draw(canvas);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the logo, menu and object screens have per-frame logic; the settings and help screens
	 * change only through keys.
	 */
	public void logic() {
		switch (mIGameStatus) {
		case GameDefinition.Game_Logo:
			gameLogo.logic();
			break;
		case GameDefinition.Game_Menu:
			gameMenu.logic();
			break;
		case GameDefinition.Game_Object:
			gameObject.logic();
			break;
		default:
			break;
		}

	}

	public void initView() {
		gameMenu = new GameMenu(this.context, this);
		gameMenu.initMenu();
		gameSet = new GameSet(this.context, this);
		gameSet.initSet();
		gameHelp = new GameHelp(this.context, this);
		gameHelp.initSet();
		gameObject = new GameObject(this.context, this);
		gamesave = new GameSave(this.context);
		sound = new GameSound(context);
		// Starts the first Music entry, the menu track, as soon as the screens exist.
		sound.playMusic(0);
	}

	/**
	 * Forwards a key press to the current screen and returns true whatever the state.
	 */
	boolean keyDown(int keyCode) {
		switch (mIGameStatus) {
		case GameDefinition.Game_Menu:
			gameMenu.keyDown(keyCode);
			break;

		case GameDefinition.Game_Set:
			gameSet.keyDown(keyCode);
			break;
		case GameDefinition.Game_Help:
			gameHelp.keyDown(keyCode);
			break;
		case GameDefinition.Game_Object:
			gameObject.keyDown(keyCode);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Only the object screen receives key releases.
	 */
	boolean keyUp(int keyCode) {
		switch (mIGameStatus) {
		case GameDefinition.Game_Object:
			gameObject.keyUp(keyCode);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		screen_w = this.getWidth();
		screen_h = this.getHeight();
		// For example, a 1280x720 view gives sa 1.6 and sb 1.5; the view size is read here because
		// it is known only once the surface exists.
		sa = screen_w / (float) GameDefinition.SCREEN_WIDTH;
		sb = screen_h / (float) GameDefinition.SCREEN_HEIGHT;
		// Set again here because surfaceDestroyed clears it, so a recreated surface restarts the
		// loop.
		mBLoop = true;
		mThread = new Thread(this);
		mThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The frame thread ends with its surface; surfaceCreated starts a new one.
		mBLoop = false;
		try {
			mThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		Canvas c = null;
		while (mBLoop) {
			if (!pause) {
				// Locking on the holder keeps the logic, drawing and posting of one frame together
				// as a single step.
				synchronized (surfaceHolder) {
					try {
						c = surfaceHolder.lockCanvas();
						if (c != null) {
							// Scaling before any screen draws lets every screen use design
							// coordinates.
							c.scale(sa, sb);
							c.save();
						}
						// Logic runs before drawing, so each frame shows the state after that
						// frame's update.
						logic();
						this.draw(c);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (c != null) {
							surfaceHolder.unlockCanvasAndPost(c);
						}
					}
				}
			}
			// Time this frame took since the last sleep ended; with sleepTime 60, 25 ms elapsed
			// gives a 35 ms sleep, and over 60 ms gives none.
			useTime = System.currentTimeMillis() - startTime;
			if (useTime <= sleepTime) {
				try {
					Thread.sleep(sleepTime - useTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			startTime = System.currentTimeMillis();

		}
	}
}
