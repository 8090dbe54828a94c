/*
 * Hosts the game view as the activity's whole content and passes it the input and the lifecycle.
 * onCreate must run first, since every other callback reads gameControl. Key downs and ups go to
 * its keyDown and keyUp, a touch while the story text plays goes to that text, and pause and
 * resume set its pause flag.
 */
package com.Selsarix.BjLbs.BeachHead;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The launcher activity: shows GameControl and hands it the keys.
 */
public class GameActivity extends Activity {
	public GameControl gameControl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gameControl = new GameControl(this);
		setContentView(gameControl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return gameControl.keyDown(keyCode);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return gameControl.keyUp(keyCode);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 剧情文字播放时触屏跳过
		if (gameControl.mIGameStatus == GameDefinition.Game_Object
				&& gameControl.gameObject.gameState == gameControl.gameObject.GAMEMOVIE) {
			return gameControl.gameObject.showString.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameControl.pause = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameControl.pause = false;
	}
}
