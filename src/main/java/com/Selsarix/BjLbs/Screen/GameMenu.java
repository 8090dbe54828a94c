/*
 * Shows the main menu and its story and challenge submenus, chosen by menuState; the game
 * control's status then switches screens. Each submenu has a cursor position that keyDown moves in
 * fixed steps within a range. On Enter, keyDown matches the exact cursor coordinate against the B_
 * constants to choose the action. Story choices start a game through gameObject.initGame with
 * saved or zeroed chapter and level and clear Challenge. Challenge choices start one with
 * Challenge set. initMenu loads every bitmap and the stars and must run before draw or logic.
 */
package com.Selsarix.BjLbs.Screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.Selsarix.BjLbs.BeachHead.GameControl;
import com.Selsarix.BjLbs.BeachHead.GameDefinition;
import com.Selsarix.BjLbs.Sprite.MyAnimation;
import com.Selsarix.BjLbs.Sprite.SAXService;
import com.Selsarix.BjLbs.Tools.CreateImage;
import com.Selsarix.BjLbs.elements.Data;
import com.Selsarix.BjLbs.elements.Star;

//游戏菜单
public class GameMenu {
	public Context context = null;//上下文引用
	public GameControl gameControl = null;//游戏控制类引用
	public Bitmap bitmapBackGround = null;	//菜单背景图片
	public Bitmap bitmapButton = null;	//菜单按钮
	public Bitmap[] bitmapMenu = null;  //菜单名称
	public Bitmap[] bitmapMenuWord = null; //菜单文字
	public Bitmap[] bitmapStory = null;//剧情
	public Bitmap[] bitmapChange = null;//挑战
	public Bitmap bitmapChangeBlackSence = null;//挑战模式背景
	public Bitmap bitmapChangeButton = null;//挑战按钮
	public int touch_x,touch_y;//触屏坐标
	public int button_x = 0,button_y = 0;//菜单按钮坐标
	public int story_button_x = 0,story_button_y = 0;//剧情按钮坐标
	public int change_button_x = 0,change_button_y = 0;//挑战按钮坐标
	/**
	 * The main cursor moves in 40 px steps over five slots, from Data.buttonCoord[1] up to
	 * Data.buttonCoord[1] + 160.
	 */
	public final int buttonLoop = 40;//菜单按钮循环间隔
	/**
	 * The challenge cursor moves in 210 px steps over three slots. This matches the gaps between
	 * B_DISTRESS, B_EXPEDITION and B_TRIBE (59, 269, 479).
	 */
	public final int changeButtonLoop = 210;//挑战按钮循环间隔
	//菜单按钮坐标常量
	public final int B_STORY = 200;
	/**
	 * Enter acts only when the cursor coordinate equals one of these values exactly. The main
	 * entries are 40 apart (200 to 360), the story entries are 50 apart (155 to 255), and the
	 * challenge entries are 210 apart. Changing a step or a start coordinate without changing
	 * these leaves slots that do nothing.
	 */
	public final int B_CHANGE = 240;
	public final int B_SET = 280;
	public final int B_HELP = 320;
	public final int B_EXIT = 360;
	public final int B_CONT = 155;
	public final int B_NEW = 205;
	public final int B_BACK = 255;
	public final int B_DISTRESS = 59;
	public final int B_EXPEDITION = 269;
	public final int B_TRIBE = 479;

	public GameMenu(Context context,GameControl gameControl)
	{
		this.context = context;
		this.gameControl = gameControl;
	}
	//初始化菜单
	public void initMenu()
	{
		// The cursors are reset before any image loads, so a re-entered menu starts on its first
		// slots.
		initData();
		//背景
		bitmapBackGround = CreateImage.readBitMap(context, Data.backgroundID);
		//按钮
		bitmapButton = CreateImage.readBitMap(context, Data.buttonID);
		//菜单
		bitmapMenu = new Bitmap[4];
		// Array sizes are fixed at 4, 5, 4 and 7, so the matching Data ID and coordinate tables
		// need at least that many entries. draw loops over these arrays.
		for(int i=0;i<bitmapMenu.length;i++)
			bitmapMenu[i] = CreateImage.readBitMap(context, Data.menuID[i]);
		//菜单文字
		bitmapMenuWord = new Bitmap[5];
		for(int i=0;i<bitmapMenuWord.length;i++)
			bitmapMenuWord[i] = CreateImage.readBitMap(context, Data.menuWordID[i]);
		//剧情
		bitmapStory = new Bitmap[4];
		for(int i=0;i<bitmapStory.length;i++)
			bitmapStory[i] = CreateImage.readBitMap(context, Data.storyID[i]);
		//挑战
		bitmapChange = new Bitmap[7];
		for(int i=0;i<bitmapChange.length;i++)
			bitmapChange[i] = CreateImage.readBitMap(context, Data.changeID[i]);
		//黑背景
		bitmapChangeBlackSence = CreateImage.readBitMap(context, Data.blackSenceID);
		//按钮
		bitmapChangeButton = CreateImage.readBitMap(context, Data.changeButtonID);
		//初始化飞儿翔
		initStar();
	}
	//初始化飞儿翔
	public SAXService saxService = null;
	public Bitmap[] bitmapStar = null;
	public MyAnimation[] myAnimationStar = null;
	public Star[] star = null;
	
	public void initStar()
	{
		// Makes seven stars. Each gets the animation from its own AniService call, plus the speed
		// and start point at the same index in Data.starSpeed and Data.starCoord.
		saxService = new SAXService(context);
		bitmapStar = new Bitmap[1];
		bitmapStar[0] = CreateImage.readBitMap(context, Data.starID);
		myAnimationStar = new MyAnimation[7];
		for(int i=0;i<myAnimationStar.length;i++)
			myAnimationStar[i] = saxService.AniService(bitmapStar, Data.starXML);
		star = new Star[7];
		for(int i=0;i<star.length;i++)
		{
			star[i] = new Star();
			star[i].initStar(myAnimationStar[i], Data.starSpeed[i],
					Data.starCoord[i][0], Data.starCoord[i][1]);
		}
	}
	
	//初始化数据
	public void initData()
	{
		// Puts all three cursors back on their first slots. The help and settings screens call
		// this on Back.
		button_x = Data.buttonCoord[0];
		button_y = Data.buttonCoord[1];
		
		story_button_x = Data.storyButtonCoord[0];
		story_button_y = Data.storyButtonCoord[1];
		
		change_button_x = Data.changeButtonCoord[0];
		change_button_y = Data.changeButtonCoord[1];
	}
	
	//画场景
	public void draw(Canvas canvas)
	{
		//背景
		canvas.drawBitmap(bitmapBackGround, 0, 0, null);
		
		// menuState 0, 1 and 2 draw the main, story and challenge views. Any other value draws
		// only the background.
		switch(menuState)
		{
		case MENU_MAIN:
			//菜单
			for(int i=0;i<bitmapMenu.length;i++)
				canvas.drawBitmap(bitmapMenu[i], Data.menuCoord[i][0], Data.menuCoord[i][1], null);
			//按钮
			canvas.drawBitmap(bitmapButton, button_x, button_y, null);
			//菜单文字
			for(int i=0;i<bitmapMenuWord.length;i++)
				canvas.drawBitmap(bitmapMenuWord[i], Data.menuWordCoord[i][0], Data.menuWordCoord[i][1], null);
			//飞儿祥
			for(int i=0;i<star.length;i++)
				star[i].draw(canvas);
			break;
		case MENU_STORY:
			for(int i=0;i<bitmapStory.length;i++)
			{
				canvas.drawBitmap(bitmapStory[i],
						Data.storyCoord[i][0], Data.storyCoord[i][1], null);
				// The cursor is drawn right after the first story image, so it appears above that
				// image but under the later ones.
				if(i == 0)
					canvas.drawBitmap(bitmapButton, story_button_x, story_button_y, null);
			}
			break;
		case MENU_CHANGE:
			// The dark panels are drawn first so that the cursor and then the challenge images are
			// layered on top of them.
			for(int i=0;i<Data.blackSenceCoord.length;i++)
			{
				canvas.drawBitmap(bitmapChangeBlackSence, 
						Data.blackSenceCoord[i][0], Data.blackSenceCoord[i][1], null);		
			}
			canvas.drawBitmap(bitmapChangeButton, change_button_x, change_button_y, null);
			for(int i=0;i<bitmapChange.length;i++)
			{
				canvas.drawBitmap(bitmapChange[i], 
						Data.changeCoord[i][0], Data.changeCoord[i][1], null);
			}
			
			break;
		}
	}
	//游戏逻辑
	public void logic()
	{
		//飞儿祥
		for(int i=0;i<star.length;i++)
			star[i].logic();
	}

	
	//菜单状态
	public int menuState = 0;
	/**
	 * menuState starts at 0, so the menu opens on the main view.
	 */
	public final int MENU_MAIN = 0;
	public final int MENU_STORY = 1;
	public final int MENU_CHANGE = 2;
	//处理按键
	public void keyDown(int keyCode)
	{
		switch(menuState)
		{
		case MENU_MAIN:
			switch(keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_UP:
				// Up moves only when the cursor is below the first slot, and Down only when it is
				// above the last. This keeps button_y within buttonCoord[1] to buttonCoord[1] +
				// 160, and a blocked move plays no sound.
				if((button_y <= Data.buttonCoord[1]+buttonLoop*4) && 
					(button_y > Data.buttonCoord[1]))
				{
					button_y -= buttonLoop;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(1);
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if((button_y < Data.buttonCoord[1]+buttonLoop*4) && 
					(button_y >= Data.buttonCoord[1]))
				{
					button_y += buttonLoop;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(1);
					}

				}
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				// A cursor value that matches no entry does nothing.
				switch(button_y)
				{
				case B_STORY:
					story_button_y = Data.storyButtonCoord[1];
					menuState = MENU_STORY;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					break;
				case B_CHANGE:
					change_button_x = Data.changeButtonCoord[0];
					menuState = MENU_CHANGE;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					break;
				case B_SET:
					gameControl.mIGameStatus = GameDefinition.Game_Set;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					break;
				case B_HELP:
					gameControl.mIGameStatus = GameDefinition.Game_Help;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					break;
				case B_EXIT:
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					System.exit(0);
					break;
				}
				break;
			}
			break;
		case MENU_STORY:
			switch(keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_UP:
				// The story cursor has three slots, 50 px apart, from storyButtonCoord[1] to
				// storyButtonCoord[1] + 100.
				if((story_button_y <= Data.storyButtonCoord[1]+50*2) && 
					(story_button_y > Data.storyButtonCoord[1]))
				{
					story_button_y -= 50;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(1);
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if((story_button_y < Data.storyButtonCoord[1]+50*2) && 
					(story_button_y >= Data.storyButtonCoord[1]))
				{
					story_button_y += 50;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(1);
					}

				}
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				switch(story_button_y)
				{
				case B_CONT:
					//继续游戏
					gameControl.sound.stopMusic(0);
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					// Continue reads the saved chapter and level from gamesave and starts the game
					// with them.
					gameControl.gameObject.mIGameChapter = gameControl.gamesave.read_intc();
					gameControl.gameObject.mIGameLevel = gameControl.gamesave.read_intl();
					gameControl.gameObject.initGame(0, gameControl.gameObject.mIGameChapter, gameControl.gameObject.mIGameLevel);
					gameControl.mIGameStatus = GameDefinition.Game_Object;
					// Challenge is set only after initGame returns, so story games always run with
					// it false.
					gameControl.gameObject.Challenge = false;
					break;
				case B_NEW:
					//新游戏
					gameControl.sound.stopMusic(0);
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					// A new game starts at chapter 0, level 0.
					gameControl.gameObject.initGame(0, 0, 0);
					gameControl.mIGameStatus = GameDefinition.Game_Object;
					gameControl.gameObject.Challenge = false;
					break;
				case B_BACK:
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					// Returning to the main view puts its cursor back on the first entry.
					button_y = Data.buttonCoord[1];
					menuState = MENU_MAIN;
					break;
				}
				break;
			}
			break;
		case MENU_CHANGE:
			switch(keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Right is allowed only below the last slot, keeping change_button_x within
				// changeButtonCoord[0] to changeButtonCoord[0] + 420.
				if((change_button_x < Data.changeButtonCoord[0]+changeButtonLoop*2)
						&& change_button_x >= Data.changeButtonCoord[0])
				{
					change_button_x += changeButtonLoop;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(1);
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if((change_button_x <= Data.changeButtonCoord[0]+changeButtonLoop*2)
						&& change_button_x > Data.changeButtonCoord[0])
				{
					change_button_x -= changeButtonLoop;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(1);
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				switch(change_button_x)
				{
				case B_DISTRESS:
					gameControl.sound.stopMusic(0);
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					// The three challenge entries differ only in initGame's second argument (0, 1
					// or 2). The third argument is 2 for all of them.
					gameControl.gameObject.initGame(0, 0, 2);
					gameControl.mIGameStatus = GameDefinition.Game_Object;
					gameControl.gameObject.Challenge = true;
					break;
				case B_EXPEDITION:
					gameControl.sound.stopMusic(0);
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					gameControl.gameObject.initGame(0, 1, 2);
					gameControl.mIGameStatus = GameDefinition.Game_Object;
					gameControl.gameObject.Challenge = true;
					break;
				case B_TRIBE:
					gameControl.sound.stopMusic(0);
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					gameControl.gameObject.initGame(0, 2, 2);
					gameControl.mIGameStatus = GameDefinition.Game_Object;
					gameControl.gameObject.Challenge = true;
					break;
				}
				break;
			// Back here returns early, so the exit check after the switch is skipped and the app
			// goes back to the main view.
			case KeyEvent.KEYCODE_BACK:
				if(gameControl.gameSet.Sound)
				{
					gameControl.sound.playSound(0);
				}
				button_y = Data.buttonCoord[1];
				menuState = MENU_MAIN;
				//返回主菜单，不退出
				return;
			}
			break;
		}
		//退出
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back in the main or story view falls through to here and ends the process, because
			// only the challenge case returns before this check.
			if(gameControl.gameSet.Sound)
			{
				gameControl.sound.playSound(0);
			}
			System.exit(0);
		}
	}
}
