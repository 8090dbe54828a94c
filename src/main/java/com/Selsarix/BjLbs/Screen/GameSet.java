/*
 * Runs the settings screen, whose only option is the Sound flag. The menu and help screens read
 * that flag before each click sound. Left or Right flips the flag, stopping the music when off and
 * playing a click and restarting the music when on. Back returns to the menu. initSet must run
 * before draw.
 */
package com.Selsarix.BjLbs.Screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.Selsarix.BjLbs.BeachHead.GameControl;
import com.Selsarix.BjLbs.BeachHead.GameDefinition;
import com.Selsarix.BjLbs.Tools.CreateImage;
import com.Selsarix.BjLbs.elements.Data;

//游戏设置
public class GameSet {
	public Context context = null;//上下文引用
	public GameControl gameControl = null;
	public Bitmap bitmapBackGround = null;//游戏背景图片
	
	Bitmap[] img;
	public boolean Sound = true;
	public GameSet(Context context,GameControl gameControl)
	{
		this.context = context;
		this.gameControl = gameControl;
		// Read once here, so the menu's initMenu must have run first.
		bitmapBackGround = gameControl.gameMenu.bitmapBackGround;
	}
	//初始化菜单
	public void initSet()
	{
		img = new Bitmap[Data.menuSetID.length];
		for(int i=0;i<Data.menuSetID.length;i++)
			img[i] = CreateImage.readBitMap(context, Data.menuSetID[i]);
	}
	//画场景
	public void draw(Canvas canvas)
	{	
		canvas.drawBitmap(bitmapBackGround, 0, 0, null);
		// The loop skips the final two images. Index 3 or 4 is then drawn at menuSetCoord[3],
		// depending on Sound, so the on and off images swap in place.
		for(int i=0;i<Data.menuSetID.length-2;i++)
			canvas.drawBitmap(img[i], Data.menuSetCoord[i][0], Data.menuSetCoord[i][1], null);
		if(Sound)
			canvas.drawBitmap(img[3], Data.menuSetCoord[3][0], Data.menuSetCoord[3][1], null);
		else if(!Sound)
			canvas.drawBitmap(img[4], Data.menuSetCoord[3][0], Data.menuSetCoord[3][1], null);

	}
	//处理按键事件
	public void keyDown(int keyCode)
	{
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			Sound = !Sound;
			if(!Sound){
				gameControl.sound.stopMusic(0);
			}
			else{
				gameControl.sound.playSound(0);
				// The music is stopped before playMusic, so turning sound on restarts it from its
				// own call.
				gameControl.sound.stopMusic(0);
				gameControl.sound.playMusic(0);
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back returns to the menu and resets the menu cursors; the click plays only while
			// sound is on.
			gameControl.mIGameStatus = GameDefinition.Game_Menu;
			gameControl.gameMenu.initData();
			// Unlike the menu keys, this reads its own Sound field directly.
			if(Sound)
				gameControl.sound.playSound(0);
			break;
		}
	}
}
