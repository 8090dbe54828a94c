/*
 * Runs the startup logo sequence, driven by logic() on each tick and drawn by draw(). The LOGO
 * state shows one bitmap for 30 ticks. LOGO1 then shows three fixed pieces plus a fourth piece
 * repeated 0 to 3 times, with the count changing every 10 ticks. On tick 8 of LOGO1, a background
 * thread calls gc.initView and switches the game status to the menu, which ends this screen. The
 * thread runs alongside the frame loop, and both touch gc.
 */
package com.Selsarix.BjLbs.Screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.Selsarix.BjLbs.BeachHead.GameControl;
import com.Selsarix.BjLbs.BeachHead.GameDefinition;
import com.Selsarix.BjLbs.BeachHead.R;

//游戏公司logo
public class GameLogo implements Runnable {
	public GameControl gc;//游戏引用

	//logo图片
	public Bitmap Logo;

	

	public Bitmap[] imageLogo;//logo序列
	public static final int[] Logo_Picture =
		
	{
		R.drawable.logo0,  
		R.drawable.logo1,  
		R.drawable.logo2, 
		R.drawable.logo3 
	};
	public static final int[][] Logo_Number =
	{
		{ 115 , 173 }, 
		{ 438 , 173 }, 
		{ 350 , 257 },	
		{ 459 , 270 } 


	};
	public final int LOGO = 0;
	public final int LOGO1 = 1;
	public int state = 0;//游戏状态
	public int time;//游戏进行时间
	public int m;//晃动计数
	public boolean flag = false;
    public Thread thread;
	//初始化
	public GameLogo(GameControl gc) {
		this.gc = gc;
		// The thread is only created here. logic starts it once LOGO1 reaches tick 8.
		thread = new Thread(this);
		init();
		initData();
		state = LOGO;
	}

	public void init() {

		//logo
		Logo = BitmapFactory.decodeResource(gc.context.getResources(),
				R.drawable.llogo);
		imageLogo = new Bitmap [Logo_Picture.length];
		for (int i = 0;i < imageLogo.length; i++)
		{
			imageLogo[i] = BitmapFactory.decodeResource(gc.context.getResources(),Logo_Picture[i]);
		}


	}

	public void initData() {
		m = 3;
	}

	public void draw(Canvas c) {
		c.drawColor(Color.BLACK);
		switch (state) {
		case LOGO:
			c.drawBitmap(Logo, 145, 115, null);
			break;

		case LOGO1:
			for (int i = 0; i < imageLogo.length - 1; i++)
				c.drawBitmap(imageLogo[i], Logo_Number[i][0], Logo_Number[i][1], null);
			
			// This draws 3 - m copies of piece 3, each 10 px further left. As m steps 3, 2, 1, 0
			// and wraps back to 3, the copy count goes 0, 1, 2, 3, 0.
			for (int i = m; i < 3; i++)
				c.drawBitmap(imageLogo[3], Logo_Number[3][0]-i*10, Logo_Number[3][1], null);
			

			
			break;
		}
	}

	public void logic() {
		switch (state) {
		case LOGO:
			time++;
			// After 30 ticks the counter resets and the sequence moves to LOGO1.
			if (time == 30) {
				time = 0;
				state = LOGO1;
			}
			break;
	
		case LOGO1:
			time++;
			// time is never reset in LOGO1, so this equals 8 only once. That matters because a
			// Thread can be started only once.
			if (time == 8){
				flag = true;
				thread.start();
			}
			if(time % 10 == 0){
				// time first hits 10 after the thread starts, so m goes from 3 to 2 at tick 10, to
				// 1 at tick 20, and so on.
				--m;
				if(m < 0)
				{
					m = 3;
				}
			}
			break;

		}
	}
	@Override
	public void run() {
		// Runs a single pass: loads the main view and switches to the menu.
		while(flag)
		{
			// The loop body clears flag, so it runs at most once per start.
			gc.initView();
			gc.mIGameStatus = GameDefinition.Game_Menu;
			flag = false;
		}
		
	}
}
