/*
 * Draws the help screen and returns to the menu on Back. The background bitmap is taken from the
 * menu when the object is built, and initSet loads the images listed in Data.menuHelpID; initSet
 * must run before draw. draw paints the background, then each help image at its Data.menuHelpCoord
 * point, then a fixed help text one character at a time in rows of 18. Each character gets a white
 * outline under a dark fill.
 */
package com.Selsarix.BjLbs.Screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.Selsarix.BjLbs.BeachHead.GameControl;
import com.Selsarix.BjLbs.BeachHead.GameDefinition;
import com.Selsarix.BjLbs.Tools.CreateImage;
import com.Selsarix.BjLbs.elements.Data;

//游戏帮助
public class GameHelp {
	public Context context = null;//上下文引用
	public GameControl gameControl = null;
	public Bitmap bitmapBackGround = null;//游戏背景图片
	
	Bitmap[] img;
	String text = "9种小怪物，3个超级Boss，源源不断冲击你的基地，你要做的是选择不同的武器，对付他们。记住：一种武器只能对付一个怪物。挑战模式中怪物将无穷尽，看谁坚持的更久。";
	int line = 18;
	public GameHelp(Context context,GameControl gameControl)
	{
		this.context = context;
		this.gameControl = gameControl;
		// The reference is read only once, here, so the menu's initMenu must already have run;
		// otherwise this field stays null.
		bitmapBackGround = gameControl.gameMenu.bitmapBackGround;
	}
	//初始化菜单
	public void initSet()
	{
		img = new Bitmap[Data.menuHelpID.length];
		for(int i=0;i<Data.menuHelpID.length;i++)
			img[i] = CreateImage.readBitMap(context, Data.menuHelpID[i]);
	}
	//画场景
	public void draw(Canvas canvas)
	{	
		canvas.drawBitmap(bitmapBackGround, 0, 0, null);
		for(int i=0;i<Data.menuHelpID.length;i++)
			canvas.drawBitmap(img[i], Data.menuHelpCoord[i][0], Data.menuHelpCoord[i][1], null);
		// Row count is length/18 + 1. For example, 40 characters give 3 rows, and the last row
		// holds 40 - 36 = 4 characters. A length that is an exact multiple of 18 gives a final row
		// with 0 characters.
		int lines = (text.length()/line)+1;
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(24);
		Paint paint2 = new Paint();
		paint2.setARGB(255, 57, 39, 38);
		paint2.setTextSize(24);
		// Character i of row a is placed at x = 180 + 25*i and baseline y = 160 + 36*a, so row 1
		// starts at (180, 196).
		for(int a=0;a<lines;a++)
		{
			if(a == lines-1){
				// The count of characters left for the last row, which may be shorter than the
				// others.
				int b = text.length()-((lines-1)*line);
				for(int i=0;i<b;i++)
				{
					// Four white copies shifted by 1 px left, right, up and down form the outline.
					// The dark copy drawn last sits on top of them.
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180-1, a*36+160, paint);	
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180+1, a*36+160, paint);
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180, a*36+160-1, paint);	
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180, a*36+160+1, paint);
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180, a*36+160, paint2);	
				}
			}
			else{
				for(int i=0;i<line;i++)
				{
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180, a*36+160+1, paint);	
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180-1, a*36+160, paint);
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180+1, a*36+160, paint);	
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180, a*36+160-1, paint);
					canvas.drawText(""+text.charAt((line*a)+i), i*25+180, a*36+160, paint2);	
				}
			}
		}

	}
	//处理按键事件
	public void keyDown(int keyCode)
	{
		switch(keyCode){
		// Back returns to the menu and puts the menu cursors back on their first slots.
		case KeyEvent.KEYCODE_BACK:
			gameControl.mIGameStatus = GameDefinition.Game_Menu;
			gameControl.gameMenu.initData();
			if(gameControl.gameSet.Sound)
				gameControl.sound.playSound(0);
			break;
		}
	}
}
