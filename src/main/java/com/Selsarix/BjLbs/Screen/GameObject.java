/*
 * Runs a play session of the game as a two-level state machine. gameState moves between a loading
 * screen, a chapter movie and in-game play, and within play gameInState picks the intro, live
 * play, the pause menu, or the win or loss screen; draw, logic, keyDown and keyUp each switch on
 * both. initGame and initLevel load bitmaps, XML-built animations, NPC pools, the boss, the prop
 * box and the home base on a background thread, raising loadBarLoop as the progress bar width and
 * switching gameState at the end. During live play, logic spawns NPCs from a fixed schedule keyed
 * on the countdown gameLoop, advances every NPC, the boss, the prop box and the base, then settles
 * prop hits in colNpcAction and base contacts in colBaseAction. State is held in public fields,
 * and the Npc, Boss, PropBox and ShowString objects are each given this instance.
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
import com.Selsarix.BjLbs.BeachHead.R;
import com.Selsarix.BjLbs.Sprite.MyAnimation;
import com.Selsarix.BjLbs.Sprite.SAXService;
import com.Selsarix.BjLbs.Tools.CreateImage;
import com.Selsarix.BjLbs.Tools.DrawNumber;
import com.Selsarix.BjLbs.Tools.ShowString;
import com.Selsarix.BjLbs.elements.Boss;
import com.Selsarix.BjLbs.elements.Data;
import com.Selsarix.BjLbs.elements.HomeBase;
import com.Selsarix.BjLbs.elements.LoadAction;
import com.Selsarix.BjLbs.elements.Npc;
import com.Selsarix.BjLbs.elements.PropBox;
import com.Selsarix.BjLbs.elements.Sence;

import java.util.Random;

public class GameObject 
{
	//初始化
	public Context context = null;
	/**
	 * One Paint is reused for two things: the red loading bar and the pause board. draw sets its
	 * colour to red on every loading frame.
	 */
	public Paint paint = null;
	/**
	 * Random source for spawn lanes in logic and spawn floors in randomNpcY_text.
	 */
	public Random random = null;
	/**
	 * Owner object. It supplies the sound switch gameSet.Sound, music and sound effects, progress
	 * saving, and the menu that every exit path hands control back to.
	 */
	public GameControl gameControl = null;
	/**
	 * Built again for each chapter in initMovie. During GAMEMOVIE, draw, logic and keyDown all
	 * pass straight to it.
	 */
	public ShowString showString = null;
	/**
	 * Digit renderer for the score, the timer and the kill counts, drawn from bitmapNum or
	 * bitmapNum2.
	 */
	public DrawNumber drawNumber = null;
	
	/**
	 * Top-level screen, one of the three constants below. It starts at GAMELOAD. initGame's thread
	 * changes it to GAMEMOVIE and initLevel's thread changes it to GAMEIN when loading ends. It is
	 * set back to GAMELOAD before every reload and every exit to the menu.
	 */
	public int gameState = 0;
	public final int GAMELOAD = 0;
	public final int GAMEMOVIE = 1;
	public final int GAMEIN = 2;
	/**
	 * Sub-state read only while gameState is GAMEIN. BEGIN, CALL, SUCCESS and OVER are drawn over
	 * a darkened scene. Of these, only BEGIN does work on each tick, to run the intro. IN is live
	 * play.
	 */
	public int gameInState = 0;
	public final int BEGIN = 0;
	public final int CALL = 1;
	public final int SUCCESS = 2;
	public final int OVER = 3;
	public final int IN = 4;
	
	/**
	 * Y positions the pause cursor buttonCall_y can rest on. keyDown moves the cursor in steps of
	 * 50 from Data.huButtonCoord[1] up to that value plus 100, so these three match only when the
	 * start is 155. The positions then mean: 155 continues, 205 replays the level, 255 returns to
	 * the menu.
	 */
	public final int CONT = 155;
	public final int REPLAY = 205;
	public final int RETURN = 255;
	//游戏参数
	public Bitmap bitmapBackGround = null;
	
	//选关参数
	public int mIGameMode = 0;
	/**
	 * Chapter index, 0 to 2. It selects per-chapter assets from the Data tables, the music track
	 * chapter + 1 and the entry of baseReachX. Finishing level 3 of chapter 2 returns to the menu
	 * instead of advancing.
	 */
	public int mIGameChapter = 0;
	/**
	 * Level within the chapter, 0 to 3. Levels 0 to 2 use NPC rows 0 through the level number.
	 * Level 3 uses all three rows plus the boss and the fourth prop.
	 */
	public int mIGameLevel = 0;
	
	//加载参数
	public LoadAction loadAction = null;
	/**
	 * Loading-screen image array, filled by initLoad; entry 0 is drawn at Data.loadCoord[0].
	 */
	public Bitmap[] bitmapLoad = null;
	/**
	 * Origin of the red progress bar, read from Data.loadBarCoord by initLoadData.
	 */
	public int load_bar_x = 0;
	public int load_bar_y = 0;
	/**
	 * Bar height in pixels. The bar's width is loadBarLoop itself, so it grows from 0 to 360
	 * pixels as loading steps complete.
	 */
	public final int load_bar_height = 20;
	/**
	 * Origin of the loading animation. logic passes it to loadAction.logic shifted right by
	 * loadTreeLoop and down by 70.
	 */
	public int load_tree_x = 0;
	public int load_tree_y = 0;
	/**
	 * Progress value written by the loader threads and read by draw as the bar width. It is zeroed
	 * on every live-play tick.
	 */
	public int loadBarLoop = 0;
	/**
	 * Moves in step with loadBarLoop and sets how far along the bar the loading animation has
	 * travelled.
	 */
	public int loadTreeLoop = 0;
	int loadLoop;
	
	//动画参数
	public Bitmap bitmapMovie = null;
	/**
	 * Tile drawn 240 times, as a 20 by 12 grid at 40-pixel spacing covering 800 by 480 from the
	 * origin. It darkens the scene behind the intro, pause and result screens.
	 */
	public Bitmap bitmapBlack = null;
	
	//场景参数
	public Bitmap bitmapSenceBoard = null;
	/**
	 * Three overlay images drawn at Data.senceElementCoord after the NPCs, so they sit above them
	 * during play.
	 */
	public Bitmap bitmapSenceElement[] = null;
	/**
	 * Digit sheet for the in-play score, the timer and the kill counts. bitmapNum2 is used only
	 * for the total score on the result screens.
	 */
	public Bitmap bitmapNum = null;
	public Bitmap bitmapNum2 = null;
	/**
	 * Strip of prop pictures, propWidth pixels per frame. draw clips it so each prop button shows
	 * a single frame of it.
	 */
	public Bitmap bitmapPropType = null;
	/**
	 * Two button backgrounds. Index 1 marks the slot equal to propBoxState and index 0 marks every
	 * other slot.
	 */
	public Bitmap bitmapPropButton[] = null;
	/**
	 * Width in pixels of one frame in bitmapPropType. It is also the width of the clip window in
	 * draw.
	 */
	public final int propWidth = 52;
	/**
	 * Scratch value set inside draw's button loop; it carries nothing between frames.
	 */
	public int propButtonState = 0;
	/**
	 * Scrolling scene. It is drawn first under everything in GAMEIN, and logic1 advances it on
	 * every live-play tick.
	 */
	public Sence sence = null;
	public Bitmap bitmapSence = null;
	/**
	 * Base speed. The scene is given controlSpeed - 10, which is 10, and the prop box is given the
	 * full 20.
	 */
	public int controlSpeed = 20;
	
	//npc参数
	public Npc npc[][] = null;
	/**
	 * Frames per NPC type, three slots each, indexed [type][frame]. initNpc leaves a slot null
	 * when its Data.npcID entry is 0.
	 */
	public Bitmap bitmapNpc[][] = null;
	/**
	 * Number of NPC rows, used for the sizes of npc, bitmapNpc, myAnimationNpc and
	 * myAnimationIconnpc.
	 */
	public final int npcTypeNum = 3;
	/**
	 * Speed and frame step handed to every Npc built in initNpc.
	 */
	public int  npcSpeed = 3;
	public final int npcFrameLoop = 2;
	
	//boss参数
	public Boss boss = null;
	/**
	 * Two boss frames for the current chapter. initBoss loads them, and only for level 3.
	 */
	public Bitmap bitmapBoss[] = null;
	public final int bossTypeNum = 3;
	public int  bossSpeed = 2;
	public final int bossFrameLoop = 2;
	
	//道具盒参数
	public PropBox propBox = null;
	/**
	 * One image per prop type, indexed [type][0]. propBoxState selects the first index when the
	 * prop box animation is rebuilt.
	 */
	public Bitmap bitmapPropBox[][] = null;
	public final int propBoxTypeNum = 4;
	/**
	 * Selected prop, 0 to 3. It sets the prop box animation and the highlighted button. In
	 * colNpcAction it also decides which NPC row, or the boss, the prop can hit.
	 */
	public int propBoxState = 0;
	public final int propBoxFrameLoop = 2;
	
	//基地参数
	public HomeBase homeBase = null;
	/**
	 * Single-frame array from which the home base animation is built.
	 */
	public Bitmap bitmapBaseHit[] = null;
	
	//npc动画参数
	public Bitmap bitmapNpcHit[] = null;
	/**
	 * Five vanish frames shared by every vanish animation built in initNpc.
	 */
	public Bitmap bitmapNpcxiaoshi[] = null;
	/**
	 * Four fireball frames shared by every fireball animation built in initNpc.
	 */
	public Bitmap bitmapHuoQiu[] = null;
	
	//动画接口
	public SAXService saxService = null;
	/**
	 * Per-slot NPC animations, shaped like npc. Every slot gets the result of its own AniService
	 * call instead of sharing one result.
	 */
	public MyAnimation myAnimationNpc[][] = null;
	public MyAnimation myAnimationBoss = null;
	/**
	 * Current prop box animation. It is rebuilt from the chosen prop's image and XML entry each
	 * time the prop changes, then handed to propBox.initPropType.
	 */
	public MyAnimation myAnimationPropBox = null;
	public MyAnimation myAnimationHomeBase = null;
	/**
	 * Hit, vanish and fireball animations indexed by slot number only. Because of this, NPCs in
	 * different rows that share a slot index are handed the same entry; for example, npc[0][5] and
	 * npc[1][5] both get myAnimationNpcHit[5].
	 */
	public MyAnimation myAnimationNpcHit[] = null;
	public MyAnimation myAnimationNpcxiaoshi[] = null;
	public MyAnimation myAnimationHuoQiu[] = null;
	
	//游戏时间
	public int gameTime = 0;
	/**
	 * Countdown that starts at 100 and drops by one every 36 live-play ticks, stopping at 0. Its
	 * value picks the spawn wave in logic, it is shown as the timer outside challenge mode, and
	 * reaching 0 is part of every win condition.
	 */
	public int gameLoop = 100;
	/**
	 * Count-up timer that rises once per countdown step and is capped at 999. It is shown instead
	 * of gameLoop in challenge mode.
	 */
	public int gamechallengeTime = 0;
	/**
	 * Lane and floor indexes for the NPC being placed. They only carry values from the random draw
	 * to addNpc.
	 */
	public int randomNpcX = 0;
	public int randomNpcY = 0;
	/**
	 * Count of NPCs whose isLife is false. It is rebuilt from 0 on every tick and compared with
	 * the total row sizes to detect a win.
	 */
	public  int npcLoop = 0;
	
	//游戏总分数
	public int gameScore = 0;
	/**
	 * Hit counts per prop: entries 0 to 2 are the NPC rows and entry 3 is the boss. initSUCCESS
	 * creates the array, and the loader threads zero it.
	 */
	public int killCount[];
	
	//是否为挑战模式
	public boolean Challenge;
	
	//游戏成功参数
	public Bitmap bitmapSuccess[] = null;
	/**
	 * Multiplication-sign image drawn beside each kill count on the result screens.
	 */
	public Bitmap bitmapSuccessX = null;
	/**
	 * One icon animation per NPC row the level uses. Each is set to action 0 and painted on the
	 * result screens.
	 */
	public MyAnimation myAnimationIconnpc[] = null;
	/**
	 * Boss icon for the result screens of level 3, built in initBoss from the same frames as the
	 * boss.
	 */
	public MyAnimation myAnimationIconboss = null;
	/**
	 * Intro panel image. bitmapTishi below is the hint image drawn with it on the BEGIN screen.
	 */
	public Bitmap bitmapBegin = null;
	public Bitmap bitmapTishi = null;
	/**
	 * Intro figure: the level's newest NPC type or, on level 3, the boss. It slides left from x
	 * 500 while myAnimationbegin2, built from the prop image, slides right from x 300.
	 */
	public MyAnimation myAnimationbegin = null;
	public MyAnimation myAnimationbegin2 = null;
	/**
	 * Ticks counted after the intro figures meet; play starts once it passes 10.
	 */
	int time;
	
	/**
	 * Intro position of the prop animation. The loaders reset it to (300, 260) and the figure's
	 * position beginx1/beginy1 to (500, 260).
	 */
	public int beginx;
	public int beginy;
	
	public int beginx1;
	public int beginy1;
	
	/**
	 * Set on the first tick after the intro figures meet, once the figure's closing action has
	 * started. It is cleared when play begins.
	 */
	public boolean going;
	
    /**
     * Pause cursor position. x stays at Data.huButtonCoord[0]; y steps by 50 and is compared with
     * CONT, REPLAY and RETURN when a selection is made.
     */
    public int buttonCall_y; 
    public int buttonCall_x;
    /**
     * Pause board, cursor image and the three option labels, all loaded by initCall.
     */
    public Bitmap bitmapBoard;
    public Bitmap bitmapButton;
    public Bitmap[] bitmapCall;
    
    public int touch_x;
    public int touch_y;
    
	//构造函数
	public GameObject(Context context, GameControl gameControl)
	{
		// The context is kept for every bitmap read and for the SAXService built below.
		this.context = context;
		paint  = new Paint();
		this.gameControl = gameControl;
		// The loading background is the menu's own bitmap, so gameControl.gameMenu must exist
		// before this object is built.
		bitmapBackGround = gameControl.gameMenu.bitmapBackGround;
		// Builds every MyAnimation in this class from a bitmap array and an XML resource id.
		saxService = new SAXService(context);
		drawNumber = new DrawNumber(10);
		random = new Random();
		
		// Loading-screen assets are read now, on the caller's thread, so draw can show GAMELOAD as
		// soon as initGame's background thread starts.
		initLoad();
	}
	
	//初始化加载数据
	public void initLoadData()
	{	
		// Bar origin comes from Data.loadBarCoord and the animation origin from the second entry
		// of Data.loadCoord. Both progress values then restart at 0.
		load_bar_x = Data.loadBarCoord[0];
		load_bar_y = Data.loadBarCoord[1];
		load_tree_x = Data.loadCoord[1][0];
		load_tree_y = Data.loadCoord[1][1];
		loadBarLoop = 0;
		loadTreeLoop = 0; 
	}
	//初始化游戏数据
	public void initGameData()
	{
		// Resets the per-run counters. gameLoop returns to 100, so the spawn schedule restarts
		// from its first wave. Every reload and every exit to the menu calls this.
		gameTime = 0;
		gameLoop = 100;
		gamechallengeTime = 0;
		randomNpcX = 0;
		randomNpcY = 0;
		npcLoop =0;
		gameScore = 0;
		
	}
	//初始化加载图片
	public void initLoad()
	{
		// A single loading image, read by id from Data.loadID.
		bitmapLoad = new Bitmap[1];
		for(int i=0;i<bitmapLoad.length;i++)
		{
		 	bitmapLoad[i] = CreateImage.readBitMap(context, Data.loadID[i]);
		}
		
		// Animation shown moving along the bar on the loading screen; logic positions it from the
		// tree origin and the progress.
		loadAction = new LoadAction(context);
		
		initLoadData();
	}
	//游戏动画图片
	public void initMovie()
	{
		// Each chapter has its own movie image. The ShowString is built with this object and then
		// told the chapter so it can load that chapter's text.
		bitmapMovie = null;
		bitmapMovie = CreateImage.readBitMap(context, Data.movieID[mIGameChapter]);
		
		showString = new ShowString(this);
		showString.initString(mIGameChapter);
	}
	//初始化场景元素
	public void initSenceElement()
	{
		// The old references are dropped before new bitmaps are read, so this object no longer
		// holds the previous set while the new one loads.
		bitmapBlack = null;
		bitmapSenceBoard = null;
		bitmapSenceElement = null;
		bitmapNum = null;
		bitmapNum2 = null;
		bitmapPropType = null;
		bitmapPropButton = null;
		
		// Dark tile for the overlay grid, the pause board's backdrop and the result screens.
		bitmapBlack = CreateImage.readBitMap(context, Data.blackID);
		bitmapSenceBoard = CreateImage.readBitMap(context, Data.senceBoardID);
		// Three scene overlay images, read in order from Data.senceElementId.
		bitmapSenceElement = new Bitmap[3];
		for(int i=0;i<bitmapSenceElement.length;i++)
		{
			bitmapSenceElement[i] = CreateImage.readBitMap(context, Data.senceElementID[i]);
		}
		bitmapNum = CreateImage.readBitMap(context, Data.numID);
		// Second digit sheet, read straight from a drawable resource rather than through a Data
		// id.
		bitmapNum2 = CreateImage.readBitMap(context, R.drawable.num2);
		bitmapPropType = CreateImage.readBitMap(context, Data.propTypeID);
		bitmapPropButton = new Bitmap[2];
		for(int i=0;i<bitmapPropButton.length;i++)
		{
			bitmapPropButton[i] = CreateImage.readBitMap(context, Data.propButtonID[i]);
		}

	}
	//初始化场景数据
	public void initSence()
	{
		// A new scene bitmap is read for the chapter each time, and a new Sence is built around
		// it.
		bitmapSence = null;
		bitmapSence = CreateImage.readBitMap(context, Data.senceID[mIGameChapter]);
		
		sence = new Sence();
		// The scene gets speed controlSpeed - 10 = 10 and the chapter index.
		sence.init(context, bitmapSence, controlSpeed - 10, mIGameChapter);
	}
	
	//初始化场景动画参数
	public void initSenceAction()
	{
		// Builds the base animation from one frame and places the base through initBase. initGame
		// is the only caller; reloads instead call homeBase.initData on the existing base.
		bitmapBaseHit = null;
		homeBase = null;
		bitmapBaseHit = new Bitmap[1];
		for(int i=0;i<bitmapBaseHit.length;i++)
		{
			bitmapBaseHit[i] = CreateImage.readBitMap(context, Data.baseID);
		}
		
		myAnimationHomeBase = saxService.AniService(bitmapBaseHit, Data.baseXML);
		homeBase = new HomeBase();
		homeBase.initBase(context, myAnimationHomeBase, 50, 250, 2, 1000.0F);
		
	}
	
	
	//初始化npc动画图片及开场图片
	public void initNpcAnimation()
	{
		// Allocates containers only. bitmapNpc gets three empty frame slots per type, and npc and
		// myAnimationNpc get rows that are not yet allocated. initNpc fills the rows for the
		// current level, so this method must run before it.
		bitmapNpc = null;
		bitmapNpc = new Bitmap[npcTypeNum][3];
		myAnimationNpc = null;
		myAnimationNpc = new MyAnimation[npcTypeNum][];
		
		myAnimationIconnpc = null;
		// One icon slot per NPC type; initNpc fills the slots for the rows the level uses.
		myAnimationIconnpc = new MyAnimation[npcTypeNum];
		npc = null;
		npc = new Npc[npcTypeNum][];
		
		bitmapNpcHit = null;
		// The single hit frame shared by every NPC's hit animation.
		bitmapNpcHit = new Bitmap[1];
		bitmapNpcHit[0] = CreateImage.readBitMap(context, Data.npcHitID);
		
		bitmapNpcxiaoshi = null;
		bitmapNpcxiaoshi = new Bitmap[5];
		for(int i=0;i<bitmapNpcxiaoshi.length;i++)
		{
			bitmapNpcxiaoshi[i] =  CreateImage.readBitMap(context, Data.npcXiaoshiID[i]);
		}
		
		bitmapHuoQiu = null;
		bitmapHuoQiu = new Bitmap[4];
		for(int i=0;i<bitmapHuoQiu.length;i++)
		{
			bitmapHuoQiu[i] = CreateImage.readBitMap(context, Data.npcHuoQiuID[i]);
		}
		//初始化介绍
		bitmapBegin = null;
		// The intro panel reuses the second help image from the menu tables.
		bitmapBegin = CreateImage.readBitMap(context, Data.menuHelpID[1]);
		//初始化提示
		bitmapTishi = null;
		bitmapTishi = CreateImage.readBitMap(context, R.drawable.tishi);
		// Both intro animations are cleared here. initNpc sets the figure and initPropAnimation
		// sets the prop.
		myAnimationbegin = null;
		myAnimationbegin2 = null;
	}
	//初始化npc其他参数
	public void initNpc()
	{
		// Reads the frames of all three NPC types for the chapter, whatever the level. An id of 0
		// marks an empty frame slot, which is left null.
		for(int i=0;i<bitmapNpc[0].length;i++)
		{
			if(Data.npcID[mIGameChapter][0][i] !=0)
			{
				bitmapNpc[0][i] = CreateImage.readBitMap(context,Data.npcID[mIGameChapter][0][i]);
			}
		}
		for(int j=0;j<bitmapNpc[1].length;j++)
		{
			if(Data.npcID[mIGameChapter][1][j] !=0)
			{
				bitmapNpc[1][j] = CreateImage.readBitMap(context,Data.npcID[mIGameChapter][1][j]);
			}
		}
		for(int w=0;w<bitmapNpc[2].length;w++)
		{
			if(Data.npcID[mIGameChapter][2][w] !=0)
			{
				bitmapNpc[2][w] = CreateImage.readBitMap(context,Data.npcID[mIGameChapter][2][w]);
			}
		}
		
		// The bar sits at 210 while the pools are built. Levels 0 to 2 then raise it to 240, 270
		// or 300; level 3 leaves it at 210.
		loadBarLoop = 210;
		loadTreeLoop = 210;
		myAnimationNpcxiaoshi = null;
		myAnimationNpcHit = null;
		myAnimationHuoQiu = null;
		
		// Pool sizes per level. Level 0 has 100 of type 0. Level 1 has 51 of type 0 and 53 of type
		// 1. Levels 2 and 3 have 32, 30 and 31 of types 0, 1 and 2. The hit, vanish and fireball
		// arrays match the longest row, so every slot index in every row has an entry.
		switch(mIGameLevel)
		{
		//初级
		case 0:
			myAnimationNpc[0] = null;
			npc[0] = null;
			
			// Level 0 builds each of the 100 slots' four animations in the same pass.
			myAnimationNpc[0] = new MyAnimation[100];
			
			
			myAnimationNpcxiaoshi = new MyAnimation[100];
			myAnimationNpcHit = new MyAnimation[100];
			myAnimationHuoQiu = new MyAnimation[100];
			
			for(int i=0;i<myAnimationNpc[0].length;i++)
			{
				myAnimationNpc[0][i] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
				myAnimationNpcxiaoshi[i] = saxService.AniService(bitmapNpcxiaoshi, Data.npcXiaoshiXML);
				myAnimationNpcHit[i] = saxService.AniService(bitmapNpcHit, Data.npcHitXML);
				myAnimationHuoQiu[i] = saxService.AniService(bitmapHuoQiu, Data.npcHuoQiuXML);
			}
			
			// Each NPC starts at Data.npcInitCoord with the shared speed and frame step. logic
			// later moves it into play with addNpc.
			npc[0] = new Npc[100];
			for(int i=0;i<npc[0].length;i++)
			{
				npc[0][i] = new Npc();
				npc[0][i].initNpc(this,myAnimationNpc[0][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			loadBarLoop = 240;
			loadTreeLoop = 240;
			// The icon and the intro figure each come from their own AniService call, though both
			// use row 0's frames.
			myAnimationIconnpc[0] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			
			//设置开场动画
			myAnimationbegin = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			
			break;
			//中级
		case 1:
			// Only rows 0 and 1 are rebuilt. At level 1, draw, logic and colBaseAction read no
			// other row.
			myAnimationNpc[0] = null;
			npc[0] = null;
			myAnimationNpc[1] = null;
			npc[1] = null;
			
			myAnimationNpc[0] = new MyAnimation[51];
			myAnimationNpcxiaoshi = new MyAnimation[53];
			myAnimationNpcHit = new MyAnimation[53];
			myAnimationHuoQiu = new MyAnimation[53];
			// Side animations are built for all 53 slots first, since both rows index them by slot
			// number.
			for(int i=0;i<myAnimationNpcxiaoshi.length;i++)
			{
				myAnimationNpcxiaoshi[i] = saxService.AniService(bitmapNpcxiaoshi, Data.npcXiaoshiXML);
				myAnimationNpcHit[i] = saxService.AniService(bitmapNpcHit, Data.npcHitXML);
				myAnimationHuoQiu[i] = saxService.AniService(bitmapHuoQiu, Data.npcHuoQiuXML);
			}
			for(int i=0;i<myAnimationNpc[0].length;i++)
			{
				myAnimationNpc[0][i] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			}
			
			npc[0] = new Npc[51];
			for(int i=0;i<npc[0].length;i++)
			{
				npc[0][i] = new Npc();
				npc[0][i].initNpc(this,myAnimationNpc[0][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			myAnimationNpc[1] = new MyAnimation[53];
			for(int i=0;i<myAnimationNpc[1].length;i++)
			{
				myAnimationNpc[1][i] = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);			
			}
			
			npc[1] = new Npc[53];
			for(int i=0;i<npc[1].length;i++)
			{
				npc[1][i] = new Npc();
				// Row 1's slots take the same hit, vanish and fireball entries as row 0's slots
				// with the same index.
				npc[1][i].initNpc(this,myAnimationNpc[1][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			loadBarLoop = 270;
			loadTreeLoop = 270;
			myAnimationIconnpc[0] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			myAnimationIconnpc[1] = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);
			
			//设置开场动画
			myAnimationbegin = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);
			break;
		// Level 2 rebuilds all three rows. The side arrays hold 32 entries, enough for the largest
		// row.
		case 2:
			myAnimationNpc[0] = null;
			npc[0] = null;
			myAnimationNpc[1] = null;
			npc[1] = null;
			myAnimationNpc[2] = null;
			npc[2] = null;
			
			myAnimationNpc[0] = new MyAnimation[32];
			myAnimationNpcxiaoshi = new MyAnimation[32];
			myAnimationNpcHit = new MyAnimation[32];
			myAnimationHuoQiu = new MyAnimation[32];
			for(int i=0;i<myAnimationNpcxiaoshi.length;i++)
			{
				myAnimationNpcxiaoshi[i] = saxService.AniService(bitmapNpcxiaoshi, Data.npcXiaoshiXML);
				myAnimationNpcHit[i] = saxService.AniService(bitmapNpcHit, Data.npcHitXML);
				myAnimationHuoQiu[i] = saxService.AniService(bitmapHuoQiu, Data.npcHuoQiuXML);
			}
			for(int i=0;i<myAnimationNpc[0].length;i++)
			{
				myAnimationNpc[0][i] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			}
			
			npc[0] = new Npc[32];
			for(int i=0;i<npc[0].length;i++)
			{
				npc[0][i] = new Npc();
				npc[0][i].initNpc(this,myAnimationNpc[0][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			myAnimationNpc[1] = new MyAnimation[30];
			for(int i=0;i<myAnimationNpc[1].length;i++)
			{
				myAnimationNpc[1][i] = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);			
			}
				
			npc[1] = new Npc[30];
			for(int i=0;i<npc[1].length;i++)
			{
				npc[1][i] = new Npc();
				npc[1][i].initNpc(this,myAnimationNpc[1][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			// Row 2 has 31 slots, built from type 2's frames and the chapter's third XML entry.
			myAnimationNpc[2] = new MyAnimation[31];
			for(int i=0;i<myAnimationNpc[2].length;i++)
			{
				myAnimationNpc[2][i] = saxService.AniService(bitmapNpc[2], Data.npcXML[mIGameChapter][2]);			
			}
				
			npc[2] = new Npc[31];
			for(int i=0;i<npc[2].length;i++)
			{
				npc[2][i] = new Npc();
				npc[2][i].initNpc(this,myAnimationNpc[2][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			loadBarLoop = 300;
			loadTreeLoop = 300;
			myAnimationIconnpc[0] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			myAnimationIconnpc[1] = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);
			myAnimationIconnpc[2] = saxService.AniService(bitmapNpc[2], Data.npcXML[mIGameChapter][2]);
			
			//设置开场动画
			myAnimationbegin = saxService.AniService(bitmapNpc[2], Data.npcXML[mIGameChapter][2]);
			break;
		// Level 3 builds the same three pools as level 2 and then adds the boss.
		case 3:
			myAnimationNpc[0] = null;
			npc[0] = null;
			myAnimationNpc[1] = null;
			npc[1] = null;
			myAnimationNpc[2] = null;
			npc[2] = null;
			
			myAnimationNpc[0] = new MyAnimation[32];
			myAnimationNpcxiaoshi = new MyAnimation[32];
			myAnimationNpcHit = new MyAnimation[32];
			myAnimationHuoQiu = new MyAnimation[32];
			for(int i=0;i<myAnimationNpcxiaoshi.length;i++)
			{
				myAnimationNpcxiaoshi[i] = saxService.AniService(bitmapNpcxiaoshi, Data.npcXiaoshiXML);
				myAnimationNpcHit[i] = saxService.AniService(bitmapNpcHit, Data.npcHitXML);
				myAnimationHuoQiu[i] = saxService.AniService(bitmapHuoQiu, Data.npcHuoQiuXML);
			}
			for(int i=0;i<myAnimationNpc[0].length;i++)
			{
				myAnimationNpc[0][i] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			}
			
			npc[0] = new Npc[32];
			for(int i=0;i<npc[0].length;i++)
			{
				npc[0][i] = new Npc();
				npc[0][i].initNpc(this,myAnimationNpc[0][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			myAnimationNpc[1] = new MyAnimation[30];
			for(int i=0;i<myAnimationNpc[1].length;i++)
			{
				myAnimationNpc[1][i] = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);			
			}
				
			npc[1] = new Npc[30];
			for(int i=0;i<npc[1].length;i++)
			{
				npc[1][i] = new Npc();
				npc[1][i].initNpc(this,myAnimationNpc[1][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			myAnimationNpc[2] = new MyAnimation[31];
			for(int i=0;i<myAnimationNpc[2].length;i++)
			{
				myAnimationNpc[2][i] = saxService.AniService(bitmapNpc[2], Data.npcXML[mIGameChapter][2]);			
			}
				
			npc[2] = new Npc[31];
			for(int i=0;i<npc[2].length;i++)
			{
				npc[2][i] = new Npc();
				npc[2][i].initNpc(this,myAnimationNpc[2][i],myAnimationNpcHit[i],myAnimationNpcxiaoshi[i],myAnimationHuoQiu[i],Data.npcInitCoord[0], Data.npcInitCoord[1], npcSpeed, npcFrameLoop);
			}
			
			myAnimationIconnpc[0] = saxService.AniService(bitmapNpc[0], Data.npcXML[mIGameChapter][0]);
			myAnimationIconnpc[1] = saxService.AniService(bitmapNpc[1], Data.npcXML[mIGameChapter][1]);
			myAnimationIconnpc[2] = saxService.AniService(bitmapNpc[2], Data.npcXML[mIGameChapter][2]);
			// initBoss must run before the intro figure is built on the next line, because that
			// figure uses the boss frames it loads.
			initBoss();
			//设置开场动画
			myAnimationbegin = saxService.AniService(bitmapBoss, Data.bossXML[mIGameChapter]);
			break;
		}
	}
	//初始化boss动画
	public void initBoss()
	{
		// Loads the chapter's two boss frames, then builds the boss animation, the Boss itself and
		// a separate icon animation from the same frames. initNpc's level-3 case is the only
		// caller.
		bitmapBoss = null;
		myAnimationBoss = null;
		boss = null;
		
		bitmapBoss = new Bitmap[2];
		for(int i=0;i<bitmapBoss.length;i++)
		{
			bitmapBoss[i] = CreateImage.readBitMap(context, Data.bossID[mIGameChapter][i]);
		}
		
		myAnimationBoss = saxService.AniService(bitmapBoss, Data.bossXML[mIGameChapter]);
		boss = new Boss();
		// The boss starts at Data.bossCoord, the same point that logic later passes to addBoss.
		boss.initBoss(this, myAnimationBoss, Data.bossCoord[0], Data.bossCoord[1], bossSpeed, bossFrameLoop);
		
		myAnimationIconboss = saxService.AniService(bitmapBoss, Data.bossXML[mIGameChapter]);
	}
	//初始化道具盒
	public void initProp()
	{
		// Selection returns to prop 0, but the first animation built below comes from the level's
		// own entry. After loading, initGame replaces it with prop 0's animation.
		propBoxState = 0;
		bitmapPropBox = null;
		myAnimationPropBox = null;
		propBox = null;
		
		// Four prop types, one frame each.
		bitmapPropBox = new Bitmap[propBoxTypeNum][1];
		initPropAnimation();
		
		myAnimationPropBox = saxService.AniService(bitmapPropBox[mIGameLevel], Data.propBoxXML[mIGameChapter][mIGameLevel]);
		propBox = new PropBox();
		// The prop box gets the full controlSpeed of 20 and starts at Data.propBoxInitCoord.
		propBox.initPropBox(this, myAnimationPropBox, Data.propBoxInitCoord[0],Data.propBoxInitCoord[1], controlSpeed, propBoxFrameLoop);
	}
	//初始化道具盒动画
	public void initPropAnimation()
	{
		// Reads the chapter's four prop images, one per type. initLevel calls this without
		// initProp, so the PropBox object is reused across reloads while its images and intro
		// animation are refreshed.
		bitmapPropBox[0][0] =  CreateImage.readBitMap(context,Data.propBoxID[mIGameChapter][0]);
		bitmapPropBox[1][0] =  CreateImage.readBitMap(context,Data.propBoxID[mIGameChapter][1]);
		bitmapPropBox[2][0] =  CreateImage.readBitMap(context,Data.propBoxID[mIGameChapter][2]);
		bitmapPropBox[3][0] =  CreateImage.readBitMap(context,Data.propBoxID[mIGameChapter][3]);
		// The intro prop animation is indexed by level, so level 3's intro shows prop 3.
		myAnimationbegin2 = saxService.AniService(bitmapPropBox[mIGameLevel], Data.propBoxXML[mIGameChapter][mIGameLevel]);
	}
	//初始化游戏成功图片
	public void initSUCCESS()
	{
		// killCount is created again on every load. Its four slots match the three NPC rows and
		// the boss.
		killCount = new int[4];
		
		bitmapSuccessX = null;
		bitmapSuccessX = CreateImage.readBitMap(context, Data.successXID);
		
		bitmapSuccess = null;
		// One bitmap per Data.successID entry. draw reads indexes 5 and 6, so that table needs at
		// least seven entries.
		bitmapSuccess = new Bitmap[Data.successID.length];
		for(int i=0;i<bitmapSuccess.length;i++)
		{
			bitmapSuccess[i] = CreateImage.readBitMap(context, Data.successID[i]);
		}
		
	}

	/**
	 * Resets the cursor, then loads the pause board, the cursor image and three label images drawn
	 * at Data.menuHuCoord.
	 */
	public void initCall()
	{
		initCallData();
		
		bitmapCall = null;
		bitmapButton = null;
		bitmapBoard = null;
		
		bitmapBoard = CreateImage.readBitMap(context,R.drawable.board1);
		bitmapButton = CreateImage.readBitMap(context, Data.buttonID);
		bitmapCall = new Bitmap[3];
		for(int i=0;i<bitmapCall.length;i++)
		{
			bitmapCall[i] = CreateImage.readBitMap(context, Data.menuHuID[i]);
		}
		
	}
	
	public void initCallData()
	{
		// The cursor starts on the first option. keyDown calls this again each time the pause menu
		// opens, so the menu always opens there.
		buttonCall_x = Data.huButtonCoord[0];
		buttonCall_y = Data.huButtonCoord[1];
	}
	//初始化游戏
	public void initGame(int index_Mode,int index_Chapter,int index_level)
	{
		// The selection is stored before the thread starts, so every init step reads the new
		// chapter, level and mode.
		mIGameChapter = index_Chapter;
		mIGameLevel = index_level;
		mIGameMode = index_Mode;
		// The bar restarts empty. loadTreeLoop keeps its old value until the thread's first step.
		loadBarLoop = 0;
			
		// Loading runs off the drawing thread. draw keeps showing GAMELOAD until the state switch
		// near the end, and loadBarLoop is raised after each step as a progress value. The order
		// matters: initNpcAnimation allocates the arrays initNpc fills, and initSUCCESS creates
		// killCount.
		new Thread(new Runnable(){
			
			public void run()
			{
				// Progress after each step: movie 30, scene 60, pause menu 130, scene elements
				// 160, base and NPC containers 190, NPC pools 210 to 300 inside initNpc, result
				// assets 330, prop box 350, final setup 360.
				initMovie();
				
				loadBarLoop = 30;
				loadTreeLoop = 30;
				
				initSence();
				
				loadBarLoop = 60;
				loadTreeLoop = 60;
			
				
				initCall();
				
				loadBarLoop = 130;
				loadTreeLoop = 130;
			
				initSenceElement();
				
				loadBarLoop = 160;
				loadTreeLoop = 160;
			
				
				// The base is rebuilt here with no progress step of its own.
				initSenceAction();
				
				
				initNpcAnimation();
				
				loadBarLoop = 190;
				loadTreeLoop = 190;
			
				
				
				initNpc();
				
				//加载游戏成功
				initSUCCESS();
				
				// Result assets are loaded; initSUCCESS has just created killCount.
				loadBarLoop = 330;
				loadTreeLoop = 330;
				
				
				//初始化道具盒
				initProp();
			
				loadBarLoop = 350;
				loadTreeLoop = 350;
			
				
				
				//初始化结束
				gameState = GAMEMOVIE;
				// gameState changed to GAMEMOVIE on the line above, before the setup below. The
				// movie can therefore be showing while killCount, the prop animation and the intro
				// positions are still being set. In GAMEMOVIE, draw and logic touch only
				// bitmapMovie and showString.
				gameInState = BEGIN;
				
				// killCount is created by initSUCCESS, which must run earlier in this thread or
				// this loop fails.
				for(int i=0;i<4;i++)
				{
					killCount[i]=0;
				}
				
				//设置道具盒动画
				myAnimationPropBox = null;
				// The prop box is given prop 0's image and XML entry, which matches the
				// propBoxState of 0 set in initProp.
				myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState],Data.propBoxXML[mIGameChapter][0]);
				propBox.initPropType(myAnimationPropBox);
				
				loadBarLoop = 360;
				loadTreeLoop = 360;
			
				
				// The two intro positions start 200 pixels apart, and logic closes the gap by 10
				// each tick.
				beginx = 300;
				beginy = 260;
				
				beginx1 = 500;
				beginy1 = 260;
				
				// Action 0 is the figure's approach. logic later switches it to action 1, or to
				// action 3 on level 3.
				myAnimationbegin.setAction(0);
				// Music track chapter + 1 starts here at any level. initLevel, by contrast, picks
				// track 4 for level 3.
				if(gameControl.gameSet.Sound)
				{
					gameControl.sound.playMusic(mIGameChapter + 1);
				}

			}
			
		}).start();
	
	}
	/**
	 * Reloads the current chapter for a replay or the next level, without the movie. It reuses the
	 * movie, pause menu, scene elements, base, NPC containers, boss icon slot and prop box left by
	 * an earlier initGame, so initGame must have run first.
	 */
	public void initLevel(int index_level)
	{
		
		mIGameLevel = index_level;
		// The bar restarts empty so the GAMELOAD screen starts from zero.
		loadBarLoop = 0;

		new Thread(new Runnable(){

			public void run()
			{
				// Progress jumps to 100, since the containers and shared frames from initGame are
				// reused.
				loadBarLoop = 100;
				loadTreeLoop = 100;
				
				//初始化npc
				initNpc();
				
				// The pools are built; killCount and the result images are reloaded next.
				loadBarLoop = 330;
				loadTreeLoop = 330;
				
				//加载游戏成功
				initSUCCESS();
				
				// A new Sence replaces the old one, so the scene starts again from its initial
				// state.
				initSence();
				
				
				initPropAnimation();	
				
				// The intro prop image for the new level is ready.
				loadBarLoop = 350;
				loadTreeLoop = 350;
				
				propBoxState = 0;
				// The existing prop box is moved back to its start point rather than rebuilt.
				propBox.initData(Data.propBoxInitCoord[0], Data.propBoxInitCoord[1]);
				//设置道具盒动画
				myAnimationPropBox = null;
				
				// Prop 0's image and XML entry, because propBoxState was just reset to 0.
				myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState],Data.propBoxXML[mIGameChapter][propBoxState]);
				propBox.initPropType(myAnimationPropBox);
				
				//清空击杀计数
				for(int i=0;i<4;i++)
				{
					killCount[i] = 0;
				}
				
				loadBarLoop = 360;
				loadTreeLoop = 360;
				
				beginx = 300;
				beginy = 260;
				
				beginx1 = 500;
				beginy1 = 260;
				
				// The intro figure restarts its approach action before the state switch below.
				myAnimationbegin.setAction(0);
				//初始化结束
				gameState = GAMEIN;
				// The game is drawable from this point with gameInState BEGIN. Everything the
				// BEGIN screen draws and updates, such as bitmapSuccess, bitmapBegin,
				// myAnimationbegin2 and the intro positions and action, was set before this switch.
				gameInState = BEGIN;
				// Level 3 plays track 4 and other levels play track chapter + 1, matching the
				// tracks stopped when leaving play.
				if(gameControl.gameSet.Sound)
				{
					if(mIGameLevel != 3)
					{
						gameControl.sound.playMusic(mIGameChapter + 1);
					}
					else
					{
						gameControl.sound.playMusic(4);
					}
				}
				
			}
			
		}).start();
	}
	//绘制
	public void draw(Canvas canvas)
	{
		// Draws one frame for the current screen. Nothing here changes game state except
		// propButtonState and the canvas clip.
		switch(gameState)
		{
		case GAMELOAD://绘制加载
			// Loading screen: background, loading image, a red bar loadBarLoop pixels wide, and
			// then the moving animation.
			canvas.drawBitmap(bitmapBackGround, 0,0,null);
			canvas.drawBitmap(bitmapLoad[0], Data.loadCoord[0][0],Data.loadCoord[0][1], null);
			paint.setColor(Color.RED);
			// Bar width equals progress. For example, after initSence it is 60 pixels wide, and it
			// ends at 360.
			canvas.drawRect(load_bar_x, load_bar_y, load_bar_x+loadBarLoop, load_bar_y+load_bar_height, paint);
			loadAction.draw(canvas);
			break;
			
		case GAMEMOVIE: //绘制动画
			// Movie image first; ShowString draws its text on top.
			canvas.drawBitmap(bitmapMovie, 0, 0, null);
			showString.draw(canvas);
			break;
		case GAMEIN:
			// The scene is drawn first in every in-game state; the darkening tiles and panels go
			// over it.
			sence.draw(canvas);
			
			// Every overlay state darkens the scene; only live play (IN) leaves it clear.
			if(gameInState == BEGIN||gameInState == CALL||gameInState == SUCCESS || gameInState == OVER )
			{
				// 20 columns by 12 rows of 40-pixel tiles, from (0, 0) to (800, 480).
				for(int i=0;i<20;i++)
				{
					for(int j=0;j<12;j++)
					{
						canvas.drawBitmap(bitmapBlack, i*40,j*40, null);
					}
				}
			}
			
			switch(gameInState)
			{
			case BEGIN: //初始化
				// Intro: panel background, the intro image and the hint, each placed by
				// Data.menuHelpCoord, then the two sliding animations.
				canvas.drawBitmap(bitmapSuccess[0], Data.menuHelpCoord[0][0], Data.menuHelpCoord[0][1], null);
				canvas.drawBitmap(bitmapBegin, Data.menuHelpCoord[1][0], Data.menuHelpCoord[1][1], null);
				canvas.drawBitmap(bitmapTishi, Data.menuHelpCoord[2][0], Data.menuHelpCoord[2][1], null);
				// The level-3 intro figure is the boss, drawn 40 pixels lower than the NPC figure
				// of other levels.
				if(mIGameLevel !=3)
				{
					myAnimationbegin.paint(canvas, beginx1, beginy1);
				}
				else if(mIGameLevel ==3)
				{
					myAnimationbegin.paint(canvas, beginx1, beginy1+40);
				}
				
				myAnimationbegin2.paint(canvas, beginx, beginy);
				
				
				break;
			case CALL:
				canvas.drawBitmap(bitmapBoard, Data.storyCoord[0][0], Data.storyCoord[0][1], paint);
				canvas.drawBitmap(bitmapButton, buttonCall_x, buttonCall_y, null);
				
				for(int i=0;i<bitmapCall.length;i++)
				{
					canvas.drawBitmap(bitmapCall[i], Data.menuHuCoord[i][0], Data.menuHuCoord[i][1], null);
				}
				
				break;
				
			case SUCCESS:
				// Win screen: images up to index length - 3, then image 5 at slot 5. With seven
				// images that is images 0 to 4 and then 5.
				for(int i=0;i<bitmapSuccess.length - 2;i++)
				{
					canvas.drawBitmap(bitmapSuccess[i], Data.successCoord[i][0], Data.successCoord[i][1], null);
				}
				canvas.drawBitmap(bitmapSuccess[5], Data.successCoord[5][0], Data.successCoord[5][1], null);
				
				if(mIGameLevel !=3)
				{
					// One icon, kill count and multiplication sign per row played, rows 0 to
					// mIGameLevel. Icons sit 135 pixels apart starting at x 112, so row 2's icon
					// is at x 382.
					for(int i=0;i<=mIGameLevel;i++)
					{
						myAnimationIconnpc[i].setAction(0);
						myAnimationIconnpc[i].paint(canvas, i*135 + 82 + 30, 210);
						drawNumber.draw(canvas, bitmapNum, killCount[i],Data.successShuziCoord[i][0],Data.successShuziCoord[i][1],1);
						canvas.drawBitmap(bitmapSuccessX, Data.successXCoord[i][0], Data.successXCoord[i][1], null);
					}
				}
				else if(mIGameLevel ==3)
				{
					// Level 3 shows the three NPC rows, then the boss icon at a per-chapter spot,
					// with its count and sign 50 pixels right of slot 3's coordinates.
					for(int i=0;i<=mIGameLevel-1;i++)
					{
						myAnimationIconnpc[i].setAction(0);
						myAnimationIconnpc[i].paint(canvas, i*135 + 82 + 30, 210);
						drawNumber.draw(canvas, bitmapNum, killCount[i],Data.successShuziCoord[i][0],Data.successShuziCoord[i][1],1);
						canvas.drawBitmap(bitmapSuccessX, Data.successXCoord[i][0], Data.successXCoord[i][1], null);
					}
					// The icon is reset to action 0 before every paint, so the result screens
					// always show that action.
					myAnimationIconboss.setAction(0);
					if(mIGameChapter ==0)
					{
						myAnimationIconboss.paint(canvas, 537, 280);
					}
					else if(mIGameChapter ==1)
					{
						myAnimationIconboss.paint(canvas, 567, 290);
					}
					else if(mIGameChapter ==2)
					{
						myAnimationIconboss.paint(canvas, 537, 270);
					}
					drawNumber.draw(canvas, bitmapNum, killCount[3],Data.successShuziCoord[3][0] +50,Data.successShuziCoord[3][1],1);
					canvas.drawBitmap(bitmapSuccessX, Data.successXCoord[3][0] + 50, Data.successXCoord[3][1], null);
				}
				
				// Total score, drawn with the second digit sheet.
				drawNumber.draw(canvas, bitmapNum2, gameScore, Data.successScoreCoord[0][0], Data.successScoreCoord[0][1], 1);
				break;
				
			case OVER: //游戏结束
				// Loss screen: one image fewer than the win loop, then image 6 drawn where the win
				// screen puts image 5. The kill summary below matches the win screen.
				for(int i=0;i<bitmapSuccess.length - 3;i++)
				{
					canvas.drawBitmap(bitmapSuccess[i], Data.successCoord[i][0], Data.successCoord[i][1], null);
				}
				canvas.drawBitmap(bitmapSuccess[6], Data.successCoord[5][0], Data.successCoord[5][1], null);
				
				if(mIGameLevel !=3)
				{
					for(int i=0;i<=mIGameLevel;i++)
					{
						myAnimationIconnpc[i].setAction(0);
						myAnimationIconnpc[i].paint(canvas, i*135 + 82 + 30, 210);
						drawNumber.draw(canvas, bitmapNum, killCount[i],Data.successShuziCoord[i][0],Data.successShuziCoord[i][1],1);
						canvas.drawBitmap(bitmapSuccessX, Data.successXCoord[i][0], Data.successXCoord[i][1], null);
					}
					
				}
				else if(mIGameLevel ==3)
				{
					for(int i=0;i<=mIGameLevel-1;i++)
					{
						myAnimationIconnpc[i].setAction(0);
						myAnimationIconnpc[i].paint(canvas, i*135 + 82 + 30, 210);
						drawNumber.draw(canvas, bitmapNum, killCount[i],Data.successShuziCoord[i][0],Data.successShuziCoord[i][1],1);
						canvas.drawBitmap(bitmapSuccessX, Data.successXCoord[i][0], Data.successXCoord[i][1], null);
					}
					myAnimationIconboss.setAction(0);
					if(mIGameChapter ==0)
					{
						myAnimationIconboss.paint(canvas, 537, 280);
					}
					else if(mIGameChapter ==1)
					{
						myAnimationIconboss.paint(canvas, 567, 290);
					}
					else if(mIGameChapter ==2)
					{
						myAnimationIconboss.paint(canvas, 537, 270);
					}
					drawNumber.draw(canvas, bitmapNum, killCount[3],Data.successShuziCoord[3][0] +50,Data.successShuziCoord[3][1],1);
					canvas.drawBitmap(bitmapSuccessX, Data.successXCoord[3][0] + 50, Data.successXCoord[3][1], null);
				}
				
				
				drawNumber.draw(canvas, bitmapNum2, gameScore, Data.successScoreCoord[0][0], Data.successScoreCoord[0][1], 1);
				break;
				
			case IN: //游戏开始
				switch(mIGameLevel)
				{
				case 0:
					// Every slot of each row the level uses is asked to draw, whether or not it
					// has been placed; Npc.draw decides what appears.
					for(int j=0;j<npc[0].length;j++)
					{
						npc[0][j].draw(canvas);
					}
					break;
				case 1:
					for(int j=0;j<npc[0].length;j++)
					{
						npc[0][j].draw(canvas);
					}
					for(int i=0;i<npc[1].length;i++)
					{
						npc[1][i].draw(canvas);
					}
					break;
				case 2:
					for(int j=0;j<npc[0].length;j++)
					{
						npc[0][j].draw(canvas);
					}
					for(int i=0;i<npc[1].length;i++)
					{
						npc[1][i].draw(canvas);
					}
					for(int w=0;w<npc[2].length;w++)
					{
						npc[2][w].draw(canvas);
					}
					break;
				case 3:
					for(int j=0;j<npc[0].length;j++)
					{
						npc[0][j].draw(canvas);
					}
					for(int i=0;i<npc[1].length;i++)
					{
						npc[1][i].draw(canvas);
					}
					for(int w=0;w<npc[2].length;w++)
					{
						npc[2][w].draw(canvas);
					}
					// On level 3 the boss is drawn after all three rows, so it appears on top of
					// them.
					boss.draw(canvas);
					break;
				}

				// Overlays are drawn after the NPCs, so they cover them.
				for(int j=0;j<bitmapSenceElement.length;j++)
				{
					canvas.drawBitmap(bitmapSenceElement[j], Data.senceElementCoord[j][0],Data.senceElementCoord[j][1], null);
				}
				
				// Running score at Data.scoreCoord; it rises by 10 per NPC hit and 100 per boss
				// kill.
				drawNumber.draw(canvas, bitmapNum, gameScore,Data.scoreCoord[0], Data.scoreCoord[1], 1);
				//判断是否为挑战
				if(!Challenge)
				{
					// Outside challenge mode the timer shows the countdown gameLoop. In challenge
					// mode it shows the count-up gamechallengeTime.
					drawNumber.draw(canvas, bitmapNum, gameLoop,Data.timeCoord[0], Data.timeCoord[1], 1);
				}
				else if(Challenge)
				{
					drawNumber.draw(canvas, bitmapNum, gamechallengeTime,Data.timeCoord[0], Data.timeCoord[1], 1);
				}
				
				homeBase.draw(canvas);
				
				// One button per prop the level allows: level L shows buttons 0 to L. The button
				// matching propBoxState uses the highlighted background.
				for(int j=0;j<mIGameLevel+1;j++)
				{
					if(j == propBoxState)
					{
						propButtonState = 1;
					}
					else
					{
						propButtonState = 0;	
					}
					canvas.drawBitmap(bitmapPropButton[propButtonState], Data.propCoord[j][0], Data.propCoord[j][1], null);
					// Only a 52 by 51 window over the button is drawable, so just one frame of the
					// prop strip shows. For example, if Data.propLoop[chapter][j] is 2, the strip
					// is drawn 104 pixels to the left, which places its third 52-pixel frame in
					// the window.
					canvas.clipRect(Data.propCoord[j][0], Data.propCoord[j][1], Data.propCoord[j][0]+propWidth, Data.propCoord[j][1] + 51);
					canvas.drawBitmap(bitmapPropType, Data.propCoord[j][0] - Data.propLoop[mIGameChapter][j]*propWidth, Data.propCoord[j][1], null);
					// restore returns the canvas to its last saved state, removing the clip. save
					// then records a state again, so the next button's restore has one to return
					// to.
					canvas.restore();
					canvas.save();
				}
				
				
				// The prop box is drawn last, so it is on top of everything in play.
				propBox.draw(canvas);
				
				break;
			}
			
			
			break;
		}

	}
	/**
	 * Holds the floor indexes, 0 to 4, for one spawn wave. randomNpcY_text fills them distinct and
	 * in ascending order.
	 */
	int[] randomNpcY_text=new int[5];
	//npc随机楼层
	public void randomNpcY_text(int num)
	{
		
		// Fills the first num entries with distinct values from 0 to 4. When a draw repeats an
		// earlier value, i steps back so the same entry is drawn again. num must be at most 5,
		// since there are only five values and five entries.
		for(int i=0;i<num;i++)
		{
			
			randomNpcY_text[i]=random.nextInt(5);
			if(i>0)
			{
				for(int j=0;j<i;j++)
				{
					if(randomNpcY_text[j]==randomNpcY_text[i])
					{
						i--;
					}
				}
			}
			
		}
		//冒泡排序
		 int temp;
		 // Bubble sort of the first num entries, so each wave's floors are assigned in ascending
		 // order. For example, draws of 3, 0, 4 become 0, 3, 4.
		 for (int i = 0; i < num; i++){
			  for (int j = 0; j < num-i-1; j++)
			   {
		         if (randomNpcY_text [j] > randomNpcY_text [j+1])
		         {
		                temp = randomNpcY_text [j];
			            randomNpcY_text [j] = randomNpcY_text [j+1];
			            randomNpcY_text [j+1] = temp;
		         }
			  }
		 }
	}
	public int baseReachX[]={180,150,150};//npc到达基地的x坐标
	//流程处理
	public void logic()
	{
		// Advances one tick for the current screen.
		switch(gameState)
		{
		case GAMELOAD:
			
			// The loading animation's x follows the progress: tree origin plus loadTreeLoop, with
			// y 70 below the tree origin.
			loadAction.logic(load_tree_x + loadTreeLoop, load_tree_y + 70);
			break;
			
		case GAMEMOVIE:
			// ShowString advances the movie text; this class does not move gameState out of
			// GAMEMOVIE itself.
			showString.logic();
			break;
			
		case GAMEIN://游戏开始
			switch(gameInState)
			{
			case BEGIN://初始状态
				
				// Both intro animations advance on every intro tick, during the slide and after
				// it.
				myAnimationbegin.update();
				myAnimationbegin2.update();
				
				
				// The intro figures move 5 pixels toward each other per tick, closing the gap by
				// 10 each tick. From 300 and 500 the gap goes 200, 190 and so on, stopping at 10
				// after 19 ticks with beginx at 395 and beginx1 at 405.
				if(Math.abs(beginx - beginx1)>10)
				{
					beginx += 5;
					
					beginx1 -= 5;
				}
				else
				{
				
					// On the first tick after the figures meet, the figure's closing action starts
					// and going is set, so this branch runs once per intro. After that, time
					// counts, and on the eleventh tick play begins and the intro counters are
					// cleared for next time.
					if(!going)
					{
						if(mIGameLevel !=3)
						{
							myAnimationbegin.setAction(1);
						}
						else if(mIGameLevel ==3)
						{
							myAnimationbegin.setAction(3);
						}
						
						// The closing action is played with isCirculate off, and going is set in
						// the same step.
						myAnimationbegin.isCirculate = false;
						going =true;
					}
					else if(going)
					{
						// Counts ticks after the meeting: time reaches 11 and play starts on that
						// tick.
						time++;
						
						if(time >10)
						{
							gameInState = IN;
							time = 0;
							going =false;
						}
					}
				}

				break;
			// Pause and result screens do no work on each tick; only keyDown moves them on.
			case CALL: 

				break;
				
			case SUCCESS: 

				break;
				
			case OVER: 

				break;
				
			case IN: 
				
				
				// The scene advances first on every live-play tick, at any level.
				sence.logic1();
				
				
				// Progress is zeroed while playing, so a later GAMELOAD screen starts with an
				// empty bar.
				loadBarLoop = 0;
				loadTreeLoop = 0;
			
				
				// Each level has its own spawn table keyed by gameLoop. A wave draws distinct
				// sorted floors for its count, gives each NPC a random lane out of five, and
				// places a fixed range of slots with addNpc. gameLoop keeps each value for 36
				// ticks, so the case for the current value is entered on every one of those ticks.
				switch(mIGameLevel)
				{
					//初级
				case 0:
					//对NPC进行出现控制
					switch(gameLoop)
					{
					case 5:
						randomNpcY_text(4);
						// Worked case: at gameLoop 5, four floors are drawn and slots 42 to 45
						// take them in order. Slot 42 gets randomNpcY_text[0], the lowest floor
						// index.
						for(int i=42;i<46;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-42];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 6:
						randomNpcY_text(3);
						for(int i=39;i<42;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-39];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 8:
						randomNpcY_text(2);
						for(int i=37;i<39;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-37];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 11:
						randomNpcY_text(3);
						for(int i=34;i<37;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-34];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 14:
						randomNpcY_text(4);
						for(int i=30;i<34;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-30];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 16:
						randomNpcY_text(5);
						for(int i=25;i<30;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-25];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 18:
						randomNpcY_text(4);
						for(int i=21;i<25;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-21];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 19:
						randomNpcY_text(3);
						for(int i=18;i<21;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-18];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 20:
						randomNpcY_text(2);
						for(int i=16;i<18;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-16];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 21:
						randomNpcY_text(3);
						for(int i=13;i<16;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-13];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 22:
						randomNpcY_text(4);
						for(int i=9;i<13;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-9];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 23:
						randomNpcY_text(5);
						for(int i=4;i<9;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 25:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 27:
						randomNpcY_text(3);
						// Slots 97 to 99 are the top of the 100-slot row; this wave's ranges are
						// offset by 97 to read floor entries 0 to 2.
						for(int i=97;i<100;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-97];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 29:
						randomNpcY_text(2);
						for(int i=95;i<97;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-95];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 32:
						randomNpcY_text(3);
						for(int i=92;i<95;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-92];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 35:
						randomNpcY_text(4);
						for(int i=88;i<92;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-88];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 38:
						randomNpcY_text(5);
						for(int i=83;i<88;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-83];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 42:
						randomNpcY_text(5);
						for(int i=78;i<83;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-78];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 46:
						randomNpcY_text(4);
						for(int i=74;i<78;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-74];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 50:
						randomNpcY_text(3);
						for(int i=71;i<74;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-71];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 54:
						randomNpcY_text(3);
						for(int i=68;i<71;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-68];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 58:
						randomNpcY_text(2);
						for(int i=66;i<68;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-66];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 61:
						randomNpcY_text(3);
						for(int i=63;i<66;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-63];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 64:
						randomNpcY_text(4);
						for(int i=59;i<63;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-59];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 66:
						randomNpcY_text(5);
						for(int i=54;i<59;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-54];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 68:
						randomNpcY_text(4);
						for(int i=50;i<54;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-50];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 69:
						randomNpcY_text(3);
						for(int i=47;i<50;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-47];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 70:
						randomNpcY_text(2);
						for(int i=45;i<47;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-45];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 71:
						randomNpcY_text(3);
						for(int i=42;i<45;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-42];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 72:
						randomNpcY_text(4);
						for(int i=38;i<42;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-38];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 73:
						randomNpcY_text(5);
						for(int i=33;i<38;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-33];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 75:
						randomNpcY_text(4);
						for(int i=29;i<33;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-29];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 77:
						randomNpcY_text(3);
						for(int i=26;i<29;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-26];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 79:
						randomNpcY_text(2);
						for(int i=24;i<26;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-24];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 82:
						randomNpcY_text(3);
						for(int i=21;i<24;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-21];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 85:
						randomNpcY_text(4);
						for(int i=17;i<21;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-17];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 88:
						randomNpcY_text(5);
						for(int i=12;i<17;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-12];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 92:
						randomNpcY_text(5);
						for(int i=7;i<12;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-7];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 96:
						randomNpcY_text(4);
						for(int i=3;i<7;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-3];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					// gameLoop starts at 100, so this case is the first wave played: three NPCs in
					// slots 0 to 2. The cases above it follow as the countdown falls, ending with
					// the wave at 5.
					case 100:
						randomNpcY_text(3);
						for(int i=0;i<3;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					}
					
					// Runs every row-0 slot, then counts the slots that are not alive.
					npcLoop = 0;
					for(int i=0;i<npc[0].length;i++)
					{
						npc[0][i].logic();
						if(!npc[0][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					// Level 0 is won when all 100 slots are not alive and the countdown has
					// reached 0.
					if(npcLoop >= 100 && gameLoop == 0)
					{
						gameInState = SUCCESS;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(6);
						}
					}
					
					
					break;
					//中级
				case 1:
					// Level 1 waves draw from row 0 (51 slots) or row 1 (53 slots); every case's
					// slot range stays inside its row.
					switch(gameLoop)
					{
					case 5:
						randomNpcY_text(4);
						for(int i=17;i<21;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-17];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 6:
						randomNpcY_text(3);
						for(int i=19;i<22;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-19];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 8:
						randomNpcY_text(2);
						for(int i=15;i<17;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-15];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 11:
						randomNpcY_text(3);
						for(int i=16;i<19;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-16];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 14:
						randomNpcY_text(4);
						for(int i=11;i<15;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 16:
						randomNpcY_text(5);
						for(int i=11;i<16;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 18:
						randomNpcY_text(4);
						for(int i=7;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-7];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 19:
						randomNpcY_text(3);
						for(int i=4;i<7;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 20:
						randomNpcY_text(2);
						for(int i=9;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-9];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 21:
						randomNpcY_text(3);
						for(int i=6;i<9;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-6];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 22:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 23:
						randomNpcY_text(5);
						for(int i=47;i<52;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-47];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 25:
						randomNpcY_text(4);
						for(int i=2;i<6;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-2];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 27:
						randomNpcY_text(3);
						for(int i=44;i<47;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-44];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 29:
						randomNpcY_text(2);
						for(int i=0;i<2;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 32:
						randomNpcY_text(3);
						for(int i=48;i<51;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-48];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 35:
						randomNpcY_text(4);
						for(int i=40;i<44;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-40];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 38:
						randomNpcY_text(5);
						for(int i=43;i<48;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-43];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 42:
						randomNpcY_text(5);
						for(int i=38;i<43;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-38];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 46:
						randomNpcY_text(4);
						for(int i=36;i<40;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-36];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 50:
						randomNpcY_text(3);
						for(int i=33;i<36;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-33];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 54:
						randomNpcY_text(3);
						for(int i=35;i<38;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-35];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 58:
						randomNpcY_text(2);
						for(int i=31;i<33;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-31];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 61:
						randomNpcY_text(3);
						for(int i=32;i<35;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-32];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 64:
						randomNpcY_text(4);
						for(int i=28;i<32;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-28];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 66:
						randomNpcY_text(5);
						for(int i=26;i<31;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-26];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 68:
						randomNpcY_text(4);
						for(int i=24;i<28;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-24];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 69:
						randomNpcY_text(3);
						for(int i=21;i<24;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-21];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 70:
						randomNpcY_text(2);
						for(int i=24;i<26;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-24];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 71:
						randomNpcY_text(3);
						for(int i=18;i<21;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-18];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 72:
						randomNpcY_text(4);
						for(int i=20;i<24;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-20];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 73:
						randomNpcY_text(5);
						for(int i=15;i<20;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-15];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 75:
						randomNpcY_text(4);
						for(int i=14;i<18;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 77:
						randomNpcY_text(3);
						for(int i=11;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 79:
						randomNpcY_text(2);
						for(int i=13;i<15;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-13];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 82:
						randomNpcY_text(3);
						for(int i=10;i<13;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-10];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 85:
						randomNpcY_text(4);
						for(int i=7;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-7];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 88:
						randomNpcY_text(5);
						for(int i=5;i<10;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-5];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 92:
						randomNpcY_text(5);
						for(int i=0;i<5;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 96:
						randomNpcY_text(4);
						for(int i=3;i<7;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-3];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 100:
						randomNpcY_text(3);
						for(int i=0;i<3;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					}
					
					// The count covers both rows, 51 + 53 slots.
					npcLoop = 0;
					for(int i=0;i<npc[0].length;i++)
					{
						npc[0][i].logic();
						if(!npc[0][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					for(int i=0;i<npc[1].length;i++)
					{
						npc[1][i].logic();
						if(!npc[1][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					// Both rows must be entirely not alive (51 + 53 = 104) with the countdown at
					// 0.
					if(npcLoop >= 104 && gameLoop == 0)
					{
						gameInState = SUCCESS;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(6);
						}
					}
					
					break;
					//高级
				case 2:
					// Level 2 waves draw from rows of 32, 30 and 31 slots. The highest slots used
					// are 31, 29 and 30, each one below its row length.
					switch(gameLoop)
					{
					case 5:
						randomNpcY_text(4);
						for(int i=17;i<21;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-17];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 6:
						randomNpcY_text(3);
						for(int i=16;i<19;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-16];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 8:
						randomNpcY_text(2);
						for(int i=14;i<16;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 11:
						randomNpcY_text(3);
						for(int i=14;i<17;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 14:
						randomNpcY_text(4);
						for(int i=9;i<13;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-9];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 16:
						randomNpcY_text(5);
						for(int i=4;i<9;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 18:
						randomNpcY_text(4);
						for(int i=10;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-10];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 19:
						randomNpcY_text(3);
						for(int i=11;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 20:
						randomNpcY_text(2);
						for(int i=9;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-9];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 21:
						randomNpcY_text(3);
						for(int i=7;i<10;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-7];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 22:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 23:
						randomNpcY_text(5);
						for(int i=27;i<32;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-27];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 25:
						randomNpcY_text(4);
						for(int i=3;i<7;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-3];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 27:
						randomNpcY_text(3);
						for(int i=6;i<9;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-6];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 29:
						randomNpcY_text(2);
						for(int i=4;i<6;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 32:
						randomNpcY_text(3);
						for(int i=0;i<3;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 35:
						randomNpcY_text(4);
						for(int i=23;i<27;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-23];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 38:
						randomNpcY_text(5);
						for(int i=18;i<23;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-18];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 42:
						randomNpcY_text(5);
						for(int i=25;i<30;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-25];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 46:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 50:
						randomNpcY_text(3);
						for(int i=28;i<31;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-28];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 54:
						randomNpcY_text(3);
						for(int i=22;i<25;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-22];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 58:
						randomNpcY_text(2);
						for(int i=16;i<18;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-16];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 61:
						randomNpcY_text(3);
						for(int i=13;i<16;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-13];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 64:
						randomNpcY_text(4);
						for(int i=18;i<22;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-18];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 66:
						randomNpcY_text(5);
						for(int i=23;i<28;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-23];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 68:
						randomNpcY_text(4);
						for(int i=19;i<23;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-19];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 69:
						randomNpcY_text(3);
						for(int i=15;i<18;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-15];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 70:
						randomNpcY_text(2);
						for(int i=11;i<13;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 71:
						randomNpcY_text(3);
						for(int i=8;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-8];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 72:
						randomNpcY_text(4);
						for(int i=11;i<15;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 73:
						randomNpcY_text(5);
						for(int i=14;i<19;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 75:
						randomNpcY_text(4);
						for(int i=10;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-10];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 77:
						randomNpcY_text(3);
						for(int i=8;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-8];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 79:
						randomNpcY_text(2);
						for(int i=6;i<8;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-6];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 82:
						randomNpcY_text(3);
						for(int i=3;i<6;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-3];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 85:
						randomNpcY_text(4);
						for(int i=4;i<8;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 88:
						randomNpcY_text(5);
						for(int i=5;i<10;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-5];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 92:
						randomNpcY_text(5);
						for(int i=0;i<5;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 96:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 100:
						randomNpcY_text(3);
						for(int i=0;i<3;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					}
					
					// All three rows are run and counted, 32 + 30 + 31 = 93 slots.
					npcLoop = 0;
					for(int i=0;i<npc[0].length;i++)
					{
						npc[0][i].logic();
						if(!npc[0][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					for(int i=0;i<npc[1].length;i++)
					{
						npc[1][i].logic();
						if(!npc[1][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					for(int i=0;i<npc[2].length;i++)
					{
						npc[2][i].logic();
						if(!npc[2][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					// Outside challenge mode, level 2 is won when all 93 slots are not alive and
					// the countdown is at 0.
					if(!Challenge)
					{
						if(npcLoop >= 93 && gameLoop == 0)
						{
							gameInState = SUCCESS;
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(6);
							}
						}
						
					}
					else if(Challenge)
					{
						//挑战模式循环计时
						if(gameLoop <=0)
						{
							
							// In challenge mode level 2 has no win. When the countdown reaches 0
							// it is set back to 100, so the whole schedule repeats while
							// gamechallengeTime keeps rising. The run ends through a loss or the
							// pause menu.
							gameLoop = 100;
							
						
						}
					}
					break;
					
					
				// Level 3 uses the same three rows and the same wave table as level 2, with the
				// boss added in the wave at 5.
				case 3:
					//对NPC进行出现控制
					switch(gameLoop)
					{
					case 5:
						randomNpcY_text(4);
						for(int i=17;i<21;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-17];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						// The boss enters in the wave at 5, the last wave in countdown order,
						// together with four row-1 NPCs.
						boss.addBoss(Data.bossCoord[0], Data.bossCoord[1]);	
						break;
					case 6:
						randomNpcY_text(3);
						for(int i=16;i<19;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-16];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 8:
						randomNpcY_text(2);
						for(int i=14;i<16;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 11:
						randomNpcY_text(3);
						for(int i=14;i<17;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 14:
						randomNpcY_text(4);
						for(int i=9;i<13;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-9];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 16:
						randomNpcY_text(5);
						for(int i=4;i<9;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 18:
						randomNpcY_text(4);
						for(int i=10;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-10];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 19:
						randomNpcY_text(3);
						for(int i=11;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 20:
						randomNpcY_text(2);
						for(int i=9;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-9];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 21:
						randomNpcY_text(3);
						for(int i=7;i<10;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-7];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 22:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 23:
						randomNpcY_text(5);
						for(int i=27;i<32;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-27];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 25:
						randomNpcY_text(4);
						for(int i=3;i<7;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-3];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 27:
						randomNpcY_text(3);
						for(int i=6;i<9;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-6];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 29:
						randomNpcY_text(2);
						for(int i=4;i<6;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 32:
						randomNpcY_text(3);
						for(int i=0;i<3;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 35:
						randomNpcY_text(4);
						for(int i=23;i<27;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-23];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 38:
						randomNpcY_text(5);
						for(int i=18;i<23;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-18];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 42:
						randomNpcY_text(5);
						for(int i=25;i<30;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-25];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 46:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 50:
						randomNpcY_text(3);
						for(int i=28;i<31;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-28];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 54:
						randomNpcY_text(3);
						for(int i=22;i<25;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-22];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 58:
						randomNpcY_text(2);
						for(int i=16;i<18;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-16];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 61:
						randomNpcY_text(3);
						for(int i=13;i<16;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-13];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 64:
						randomNpcY_text(4);
						for(int i=18;i<22;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-18];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 66:
						randomNpcY_text(5);
						for(int i=23;i<28;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-23];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 68:
						randomNpcY_text(4);
						for(int i=19;i<23;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-19];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 69:
						randomNpcY_text(3);
						for(int i=15;i<18;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-15];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 70:
						randomNpcY_text(2);
						for(int i=11;i<13;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 71:
						randomNpcY_text(3);
						for(int i=8;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-8];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 72:
						randomNpcY_text(4);
						for(int i=11;i<15;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-11];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 73:
						randomNpcY_text(5);
						for(int i=14;i<19;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-14];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 75:
						randomNpcY_text(4);
						for(int i=10;i<14;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-10];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 77:
						randomNpcY_text(3);
						for(int i=8;i<11;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-8];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 79:
						randomNpcY_text(2);
						for(int i=6;i<8;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-6];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 82:
						randomNpcY_text(3);
						for(int i=3;i<6;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-3];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 85:
						randomNpcY_text(4);
						for(int i=4;i<8;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-4];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 88:
						randomNpcY_text(5);
						for(int i=5;i<10;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i-5];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 92:
						randomNpcY_text(5);
						for(int i=0;i<5;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[2][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 96:
						randomNpcY_text(4);
						for(int i=0;i<4;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[1][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					case 100:
						randomNpcY_text(3);
						for(int i=0;i<3;i++)
						{
							randomNpcX = random.nextInt(5);
							randomNpcY = randomNpcY_text[i];
							npc[0][i].addNpc(Data.npcCoordX[randomNpcX], Data.npcCoordY[randomNpcY]);
						}
						break;
					}
					
					
					
					// The three rows are counted as on level 2; the boss is checked separately.
					npcLoop = 0;
					for(int i=0;i<npc[0].length;i++)
					{
						npc[0][i].logic();
						if(!npc[0][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					for(int i=0;i<npc[1].length;i++)
					{
						npc[1][i].logic();
						if(!npc[1][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					for(int i=0;i<npc[2].length;i++)
					{
						npc[2][i].logic();
						if(!npc[2][i].isLife)
						{
							npcLoop ++;
						}
					}
					
					// The boss advances after the NPCs, whether or not it has been added yet.
					boss.logic();
					
					// Level 3 needs all 93 NPC slots not alive, the countdown at 0 and the boss
					// not alive.
					if(npcLoop >=93 && gameLoop ==0 && !boss.isLife)
					{
						gameInState = SUCCESS;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(6);
						}
					}
					break;
				}
			
			
				{
					// Shared by every level. gameTime counts ticks, and on reaching 36 it resets
					// and one countdown step passes. Starting from gameLoop 100, 36 ticks give 99
					// and 3600 ticks give 0, where it stays. gamechallengeTime gains one per step
					// up to 999.
					gameTime ++;
					
					if(gameTime > 35)
					{
						gameTime = 0;
						gameLoop--;
						if(gameLoop < 0)
						{
							gameLoop = 0;
						}
						gamechallengeTime++;
						if(gamechallengeTime>=999)
						{
							gamechallengeTime=999;
						}
					}
				}
				
				// The prop box moves before hits are tested, so collisions use this tick's
				// position.
				propBox.logic();
				
				// The base is given the scene's x offset plus 50.
				homeBase.logic(sence.x +50);
				// Prop hits are tested before base contacts, so an NPC a prop hits this tick goes
				// through colProp before colBaseAction looks at it.
				colNpcAction();
				
				colBaseAction();
				
				// This check comes after the win checks, so if both happen on the same tick the
				// loss screen replaces the win screen.
				if(homeBase.isBlood)
				{
					gameInState = OVER;
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(7);
					}
				}
				
				break;
				
			}
			
			break;
		}
	}
	
	//npc碰撞检测
	public void colNpcAction()
	{
		// A prop can hit only the NPC row whose index equals the selected prop, so prop k hits
		// only npc[k]. Each hit adds 10 to the score and increments killCount[k], the kill count
		// shown on the result screens. A prop whose row or boss this level does not build, which
		// the prop keys allow outside mode 0, hits nothing.
		if(propBoxState == 0)
		{
			// Every live NPC in the row is tested against the prop box rectangle. Several can be
			// hit on one tick, and each adds its own 10 points.
			for(int j=0;j<npc[propBoxState].length;j++)
			{
				if(npc[propBoxState][j].isLife)
				{
					if(colwith(npc[propBoxState][j].colX, npc[propBoxState][j].colY, npc[propBoxState][j].colW, npc[propBoxState][j].colH, propBox.colX, propBox.colY, propBox.colW, propBox.colH))
					{
						gameScore = gameScore + 10;
						npc[propBoxState][j].colProp();
						if(gameControl.gameSet.Sound)
						{
							// The hit sound depends on chapter and prop. Prop 0 uses effects 3, 4
							// and 5 for chapters 0 to 2, prop 1 uses 4, 6 and 7, and prop 2 uses
							// 5, 7 and 8.
							if(mIGameChapter ==0)
							{
								gameControl.sound.playSound2(3);
							}
							else if(mIGameChapter ==1)
							{
								gameControl.sound.playSound2(4);
							}
							else if(mIGameChapter ==2)
							{
								gameControl.sound.playSound2(5);	
							}
						}
						
						killCount[0]++;
					}
				}
				
			}
		}
		
		else if(propBoxState == 1 && mIGameLevel >= 1)
		{
			for(int j=0;j<npc[propBoxState].length;j++)
			{
				if(npc[propBoxState][j].isLife)
				{
					if(colwith(npc[propBoxState][j].colX, npc[propBoxState][j].colY, npc[propBoxState][j].colW, npc[propBoxState][j].colH, propBox.colX, propBox.colY, propBox.colW, propBox.colH))
					{
						gameScore = gameScore + 10;
						npc[propBoxState][j].colProp();
						if(gameControl.gameSet.Sound)
						{
							if(mIGameChapter ==0)
							{
								gameControl.sound.playSound2(4);
							}
							else if(mIGameChapter ==1)
							{
								gameControl.sound.playSound2(6);
							}
							else if(mIGameChapter ==2)
							{
								gameControl.sound.playSound2(7);	
							}
						}
						
						killCount[1]++;
					}
				}
				
			}
		}
		
		else if(propBoxState == 2 && mIGameLevel >= 2)
		{
			for(int j=0;j<npc[propBoxState].length;j++)
			{
				if(npc[propBoxState][j].isLife)
				{
					if(colwith(npc[propBoxState][j].colX, npc[propBoxState][j].colY, npc[propBoxState][j].colW, npc[propBoxState][j].colH, propBox.colX, propBox.colY, propBox.colW, propBox.colH))
					{
						gameScore = gameScore + 10;
						npc[propBoxState][j].colProp();
						if(gameControl.gameSet.Sound)
						{
							if(mIGameChapter ==0)
							{
								gameControl.sound.playSound2(5);
							}
							else if(mIGameChapter ==1)
							{
								gameControl.sound.playSound2(7);
							}
							else if(mIGameChapter ==2)
							{
								gameControl.sound.playSound2(8);	
							}
						}
						
						killCount[2]++;
					}
				}
				
			}
		}
		
		else if(propBoxState == 3 && mIGameLevel == 3)
		{
			if(boss.isLife)
			{
				if(colwith(boss.colX, boss.colY, boss.colW, boss.colH, propBox.colX, propBox.colY, propBox.colW, propBox.colH))
				{
					// boss.hit also turns off base damage from the boss in colBaseAction; nothing
					// in this class clears it.
					boss.hit = true;
					// The boss score is not given on contact. hitboss records that prop 3 touched
					// the living boss, and the 100 points and killCount[3] are given on the first
					// frame the boss is found dead. Clearing the flag gives them once; a boss that
					// dies without ever being touched gives nothing.
					hitboss = true;
				}
			}
			else if(!boss.isLife && hitboss)
			{
				
				gameScore = gameScore + 100;
				killCount[3]++;
				hitboss = false;
			}
		}
	}
	
	
	/**
	 * Set when prop 3 touches the living boss and cleared when its 100 points are paid out.
	 */
	public boolean hitboss;
	//npc与boss撞击基地检测
 int boss_hitbase;
	public void colBaseAction()
	{
		switch(mIGameLevel)
		{
		case 0:
			
			// For each slot, a live NPC at the base gets colBase. Then any slot with bao set
			// triggers one homeBase.Show and has the flag cleared, so each raised flag is acted on
			// once. bao is read for every slot, live or not.
			for(int i=0;i<npc[0].length;i++)
			{
				if(npc[0][i].isLife)
				{
					// baseReachX is indexed by chapter (0 to 2). An NPC whose left edge reaches x 180
					// in chapter 0 or x 150 in chapters 1 and 2 hits the base.
					if(npc[0][i].colX <= baseReachX[mIGameChapter])
					{
						npc[0][i].colBase();
					}
					
				}
				
				// Example: if two NPCs raise bao on the same tick, Show is called twice, once for
				// each.
				if(npc[0][i].bao)
				{
					homeBase.Show();
					npc[0][i].bao = false;
				}
			}
			break;
			
		case 1:
			for(int i=0;i<npc[0].length;i++)
			{
				if(npc[0][i].isLife)
				{
					if(npc[0][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[0][i].colBase();
					}
					
				}
				
				if(npc[0][i].bao)
				{
					homeBase.Show();
					npc[0][i].bao = false;
				}
			}
			
			for(int i=0;i<npc[1].length;i++)
			{
				if(npc[1][i].isLife)
				{
					if(npc[1][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[1][i].colBase();
					}
					
				}
				
				if(npc[1][i].bao)
				{
					homeBase.Show();
					npc[1][i].bao = false;
				}
			}
			break;
		case 2:
			for(int i=0;i<npc[0].length;i++)
			{
				if(npc[0][i].isLife)
				{
					if(npc[0][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[0][i].colBase();
					}
					
				}
				
				if(npc[0][i].bao)
				{
					homeBase.Show();
					npc[0][i].bao = false;
				}
			}
			
			for(int i=0;i<npc[1].length;i++)
			{
				if(npc[1][i].isLife)
				{
					if(npc[1][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[1][i].colBase();
					}
					
				}
				
				if(npc[1][i].bao)
				{
					homeBase.Show();
					npc[1][i].bao = false;
				}
			}
			
			for(int i=0;i<npc[2].length;i++)
			{
				if(npc[2][i].isLife)
				{
					if(npc[2][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[2][i].colBase();
					}
					
				}
				
				if(npc[2][i].bao)
				{
					homeBase.Show();
					npc[2][i].bao = false;
				}
			}
			break;
		case 3:
			for(int i=0;i<npc[0].length;i++)
			{
				if(npc[0][i].isLife)
				{
					if(npc[0][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[0][i].colBase();
					}
					
				}
				
				if(npc[0][i].bao)
				{
					homeBase.Show();
					npc[0][i].bao = false;
				}
			}
			
			for(int i=0;i<npc[1].length;i++)
			{
				if(npc[1][i].isLife)
				{
					if(npc[1][i].colX <= baseReachX[mIGameChapter] )
					{
						npc[1][i].colBase();
					}
					
				}
				
				if(npc[1][i].bao)
				{
					homeBase.Show();
					npc[1][i].bao = false;
				}
			}
			
			for(int i=0;i<npc[2].length;i++)
			{
				if(npc[2][i].isLife)
				{
					if(npc[2][i].colX <= baseReachX[mIGameChapter])
					{
						npc[2][i].colBase();
					}
					
				}
				
				if(npc[2][i].bao)
				{
					homeBase.Show();
					npc[2][i].bao = false;
				}
			}
			
			// While the living boss is at the base, attack is set on every tick and boss_hitbase
			// counts ticks. homeBase.Show runs only on even counts, so at most every second tick,
			// and not at all once boss.hit is set. The counter is never reset here, so the
			// even/odd pattern continues across visits.
			if(boss.isLife)
			{
				if(boss.colX <= baseReachX[mIGameChapter] )
				{
					boss.attack = true;
					boss_hitbase++;
					if(boss_hitbase % 2==0)
					{
						if(!boss.hit)
						{
							homeBase.Show();
						}
					}
				}
			}
			break;
		}
	}
	//按键处理
	public void keyDown(int keyCode)
	{
		// Key presses for the current screen. The loading screen ignores keys.
		switch(gameState)
		{
		case GAMELOAD:
			
			break;
			
		case GAMEMOVIE:
			// Movie keys go to ShowString.
			showString.keyDown(keyCode);
			
			break;
			
		case GAMEIN:
			switch(gameInState)
			{
			case BEGIN://初始状态
				
				// Keys are ignored during the intro.
				break;
			case CALL:
				switch(keyCode)
				{
				case KeyEvent.KEYCODE_DPAD_UP:
					// Up moves the cursor 50 higher when it is below the first option. With a
					// start of 155 it goes from 255 to 205 or from 205 to 155, and does nothing at
					// 155.
					if((buttonCall_y <= Data.huButtonCoord[1] + 100) && (buttonCall_y > Data.huButtonCoord[1]))
					{
						buttonCall_y -= 50;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(1);
						}
					}
					break;
					
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Down is the mirror: it moves from 155 to 205 or from 205 to 255, and does
					// nothing at 255.
					if((buttonCall_y < Data.huButtonCoord[1] + 100) && (buttonCall_y >= Data.huButtonCoord[1]))
					{
						buttonCall_y += 50;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(1);
						}
					}
					break;
					
				
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:

					// The cursor's y value is the selection, compared with the CONT, REPLAY and
					// RETURN positions.
					switch(buttonCall_y)
					{
					case CONT:
						// Continue resumes play and restarts the music that was stopped when the
						// pause menu opened: track 4 on level 3, otherwise chapter + 1.
						gameInState = IN;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(0);	
							if(mIGameLevel != 3)
							{
								gameControl.sound.playMusic(mIGameChapter + 1);
							}
							else
							{
								gameControl.sound.playMusic(4);
							}
						}
						
						
						break;
					case REPLAY:
						// Every case reloads the level already being played; the level is written
						// back unchanged. gameState goes to GAMELOAD before initLevel starts its
						// thread, and homeBase.initData runs right after the thread starts, while
						// loading continues.
						switch(mIGameLevel)
						{
						case 0:
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(0);	
							}
							gameState = GAMELOAD;
							initGameData();
							mIGameLevel = 0;
							initLevel(mIGameLevel);
							homeBase.initData();
							break;
						case 1:
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(0);	
							}
							gameState = GAMELOAD;
							initGameData();
							mIGameLevel = 1;
							initLevel(mIGameLevel);
							homeBase.initData();
							break;
						case 2:
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(0);	
							}
							gameState = GAMELOAD;
							initGameData();
							mIGameLevel = 2;
							initLevel(mIGameLevel);
							homeBase.initData();
							break;
						case 3:
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(0);	
							}
							gameState = GAMELOAD;
							initGameData();
							mIGameLevel = 3;
							initLevel(mIGameLevel);
							homeBase.initData();
							break;
						}
						
						break;
					case RETURN:
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(0);
						}
						// Back to the main menu. gameControl switches status, the menu is reset,
						// and this object is left in GAMELOAD with the base and counters reset for
						// the next initGame.
						gameControl.mIGameStatus = GameDefinition.Game_Menu;
						gameControl.gameMenu.initData();
						gameControl.gameMenu.menuState = gameControl.gameMenu.MENU_MAIN;
						
						gameState = GAMELOAD;
						
						homeBase.initData();
						
						initGameData();
						// Chapter and level are saved only outside challenge mode. The music is
						// already stopped from pausing, so the menu track 0 starts next.
						if(!Challenge)
						{
							gameControl.gamesave.save_intc(mIGameChapter);
							gameControl.gamesave.save_intl(mIGameLevel);
						}
						
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playMusic(0);	
						}
						break;
						
						
					}
					break;
					
				}
				
				break;
				
				
			case SUCCESS: //游戏成功
				switch(keyCode)
				{
				// Leaving from the win screen. The level music is still playing here, so it is
				// stopped first: track 4 on level 3, otherwise chapter + 1. Then the same menu
				// exit as the pause menu runs, including the save outside challenge mode.
				case KeyEvent.KEYCODE_BACK:
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					if(mIGameLevel != 3)
					{
						gameControl.sound.stopMusic(mIGameChapter+1);
					}
					else
					{
						gameControl.sound.stopMusic(4);
					}
					gameControl.mIGameStatus = GameDefinition.Game_Menu;
					gameControl.gameMenu.initData();
					gameControl.gameMenu.menuState = gameControl.gameMenu.MENU_MAIN;
					
					gameState = GAMELOAD;
					
					homeBase.initData();
					
					initGameData();
					if(!Challenge)
					{
						gameControl.gamesave.save_intc(mIGameChapter);
						gameControl.gamesave.save_intl(mIGameLevel);
					}
					
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playMusic(0);	
					}
					break;
					
				//进入下一关
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
					// Enter moves on. Levels 0 to 2 go to the next level of the same chapter
					// through initLevel. After level 3, chapters 0 and 1 go on to the next chapter
					// through a full initGame at level 0, movie included; after chapter 2 the
					// player returns to the menu. No progress is saved on this path.
					switch(mIGameLevel)
					{
					case 0:
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(0);	
						}
						// The current level's music stops; initLevel's thread starts the next
						// level's music.
						gameControl.sound.stopMusic(mIGameChapter+1);
						gameState = GAMELOAD;
						initGameData();
						mIGameLevel = 1;
						initLevel(mIGameLevel);
						homeBase.initData();
						break;
					case 1:
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(0);	
						}
						gameControl.sound.stopMusic(mIGameChapter+1);
						gameState = GAMELOAD;
						initGameData();
						mIGameLevel = 2;
						initLevel(mIGameLevel);
						homeBase.initData();
						break;
					case 2:
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(0);	
						}
						gameControl.sound.stopMusic(mIGameChapter+1);
						gameState = GAMELOAD;
						initGameData();
						mIGameLevel = 3;
						initLevel(mIGameLevel);
						homeBase.initData();
						break;
					case 3:
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(0);	
						}
						gameControl.sound.stopMusic(4);
						if(mIGameChapter != 2)
						{
							//进入下一章
							gameState = GAMELOAD;
							initGameData();
							mIGameChapter++;
							// initGame is given mode 0, so the next chapter runs in mode 0
							// whatever mode was in use.
							initGame(0, mIGameChapter, 0);
							homeBase.initData();
						}
						else
						{
							//最后一章结束后返回主菜单
							gameControl.mIGameStatus = GameDefinition.Game_Menu;
							gameControl.gameMenu.initData();
							gameControl.gameMenu.menuState = gameControl.gameMenu.MENU_MAIN;
							
							gameState = GAMELOAD;
							
							homeBase.initData();
							
							initGameData();
							
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playMusic(0);	
							}
						}
						break;
					}
					break;
				}
				
				break;
				
			case OVER: //游戏结束
				switch(keyCode)
				{
				// The loss screen has only this exit; it follows the same steps as the win
				// screen's back key.
				case KeyEvent.KEYCODE_BACK:
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playSound(0);
					}
					if(mIGameLevel != 3)
					{
						gameControl.sound.stopMusic(mIGameChapter+1);
					}
					else
					{
						gameControl.sound.stopMusic(4);
					}
					gameControl.mIGameStatus = GameDefinition.Game_Menu;
					gameControl.gameMenu.initData();
					gameControl.gameMenu.menuState = gameControl.gameMenu.MENU_MAIN;
					
					gameState = GAMELOAD;
					
					homeBase.initData();
					
					initGameData();
					if(!Challenge)
					{
						gameControl.gamesave.save_intc(mIGameChapter);
						gameControl.gamesave.save_intl(mIGameLevel);
					}
					
					if(gameControl.gameSet.Sound)
					{
						gameControl.sound.playMusic(0);	
					}
					break;
				}
				
				break;
				
			case IN: 
				switch(keyCode)
				{
				//打开暂停菜单
				case KeyEvent.KEYCODE_BACK:
					
					 // Back pauses play. The level music stops here and restarts only on continue.
					 // While gameInState is CALL, logic does nothing, so play is frozen.
					 if(gameControl.gameSet.Sound)
					 {
						 gameControl.sound.playSound(0);
					 }
					
					 if(mIGameLevel != 3)
					 {
						 gameControl.sound.stopMusic(mIGameChapter+1); 
					 }
					 else
					 {
						 gameControl.sound.stopMusic(4); 
					 }

					gameInState = CALL;
					// The cursor is reset so the pause menu opens on its first option.
					initCallData();
					break;
				
				// Number keys 1 to 4 select props 0 to 3. Each change rebuilds the prop box
				// animation from that prop's image and XML entry and plays effect 3.
				case KeyEvent.KEYCODE_1:
					// Key 1 does nothing when prop 0 is already chosen. Keys 2 to 4 rebuild and
					// play the sound even when their prop is already chosen.
					if(propBoxState != 0)
					{
						propBoxState = 0;
						myAnimationPropBox = null;
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
					}
					
					break;
					
				case KeyEvent.KEYCODE_2:
					// In mode 0, key k + 1 works only from level k upward; other modes allow any
					// prop at any level.
					if(mIGameMode == 0)
					{
						if(mIGameLevel != 0)
						{
							propBoxState = 1;
							myAnimationPropBox = null;
							myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
							propBox.initPropType(myAnimationPropBox);
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(3);
							}
						}
					}
					else
					{
						propBoxState = 1;
						myAnimationPropBox = null;
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
					}

					break;
					
				case KeyEvent.KEYCODE_3:
					if(mIGameMode == 0)
					{
						if((mIGameLevel != 0)&&(mIGameLevel != 1))
						{
							propBoxState = 2;
							myAnimationPropBox = null;
							myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
							propBox.initPropType(myAnimationPropBox);
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(3);
							}
						}
					}
					else
					{
						propBoxState = 2;
						myAnimationPropBox = null;
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
					}
					break;
					
				case KeyEvent.KEYCODE_4:
					if(mIGameMode == 0)
					{
						if((mIGameLevel != 0)&&(mIGameLevel != 1)&&(mIGameLevel != 2))
						{
							propBoxState = 3;
							myAnimationPropBox = null;
							myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
							propBox.initPropType(myAnimationPropBox);
							if(gameControl.gameSet.Sound)
							{
								gameControl.sound.playSound(3);
							}
						}
					}
					else
					{
						propBoxState = 3;
						myAnimationPropBox = null;
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
					}
					
					break;
					
				//直接过关
				case KeyEvent.KEYCODE_8:
					
					// Key 8 jumps straight to the win screen outside challenge mode.
					if(!Challenge)
					{
						gameInState = SUCCESS;
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(6);	
						}
					}
					
					break;
					
				//循环切换道具
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
					// Enter cycles through the props the level allows, wrapping after the level
					// number. At level 2 it goes 0, 1, 2, 0. Level 0 only reselects prop 0, with
					// no sound.
					switch(mIGameLevel)
					{
					case 0:
						propBoxState = 0;
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						break;
					case 1:
						propBoxState++;
						if(propBoxState > 1)
						{
							propBoxState = 0;
						}
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
						break;
					case 2:
						propBoxState++;
						if(propBoxState > 2)
						{
							propBoxState = 0;
						}
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
						break;
					case 3:
						propBoxState++;
						if(propBoxState > 3)
						{
							propBoxState = 0;
						}
						myAnimationPropBox = saxService.AniService(bitmapPropBox[propBoxState], Data.propBoxXML[mIGameChapter][propBoxState]);
						propBox.initPropType(myAnimationPropBox);
						if(gameControl.gameSet.Sound)
						{
							gameControl.sound.playSound(3);
						}
						break;
					}
					
					break;
				}
				
				// The prop box also receives every key pressed during play, after the handling
				// above, including the back and prop keys.
				propBox.keyDown(keyCode);
				break;
				
			default:
				
				break;
			}
			
			break;
		}
	}
	
	//按键处理
	public void keyUp(int keyCode)
	{
		// Key releases matter only during live play, where they go to the prop box.
		switch(gameState)
		{
		case GAMELOAD:
			
			break;
			
		case GAMEMOVIE:

			break;
		
		case GAMEIN:
			switch(gameInState)
			{
			case IN:
				
				propBox.keyUp(keyCode);
				break;
			}
			break;
		}
	}
	
	/**
	 * Axis-aligned overlap test for two rectangles given as x, y, width and height. Touching edges
	 * count as overlap because the comparisons use >=. Example: (0, 0, 10, 10) and (10, 4, 5, 5)
	 * overlap, since 0 + 10 >= 10 and 10 + 5 >= 0 on x, and 0 + 10 >= 4 and 4 + 5 >= 0 on y.
	 */
	public boolean colwith(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2)
	{
		// The x ranges must meet before y is tested; either test failing returns false.
		if(x1+w1>=x2&&x2+w2>=x1)
		{
			if(y1+h1>=y2&&y2+h2>=y1)
			{
				return true;
			}
		}
		return false;
	}
	
	
	
}
