/*
 * Sence draws a horizontally scrolling level background plus decorations chosen by level: flowers
 * and twelve stars for 0, three mushrooms for 1, a drifting cloud for 2, nothing extra otherwise.
 * init loads them and must run first; logic(dir) moves the shared scroll offset x, logic1 animates
 * the decorations, and draw paints everything shifted by x.
 */
package com.Selsarix.BjLbs.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.Selsarix.BjLbs.BeachHead.GameDefinition;
import com.Selsarix.BjLbs.Sprite.MyAnimation;
import com.Selsarix.BjLbs.Sprite.SAXService;
import com.Selsarix.BjLbs.Tools.CreateImage;

public class Sence {
	public Bitmap bitmapSence;
	public int x = 0;
	public int y = 0;
	public int speed = 0; 
	public int mIGameChapter = 0;// 游戏关卡数
	public Context context = null;
	public SAXService saxService = null;

	public Bitmap[] bitmapFlower;// 花
	public MyAnimation myAnimationFlower;
	public Bitmap[] bitmapFlower1;// 花
	public MyAnimation[] myAnimationFlower1;
	public int time = 0;
	/**
	 * Decorations advance one frame per six logic1 calls.
	 */
	public final int frameLoop=6;
	
	//星星
	public Bitmap[] bitmapStar=null;
	public MyAnimation[] myAnimationStar=null;
	public Star[] star=null;
	
	//蘑菇
	public MyAnimation[] myAnimationMushroom=null;
	public Bitmap[] bitmapMushroom=null;
	
	//云
	public Bitmap bitmapCloud=null;
	public int cloud_x=850,cloud_y=20;

	/**
	 * Each call builds a new SAXService and loads only the current level's decorations; fields for
	 * other levels are left untouched.
	 */
	public void init(Context context, Bitmap bitmapSence, int speed,int level) {
		this.context = context;
		this.bitmapSence = bitmapSence;
		this.speed = speed;
		this.mIGameChapter=level;
		saxService = new SAXService(context);
		
		switch(mIGameChapter){
		case 0:
			bitmapFlower = new Bitmap[1];
			bitmapFlower[0] = CreateImage.readBitMap(context, Data.flowerID[0]);
			myAnimationFlower = saxService
					.AniService(bitmapFlower, Data.flowerXML[0]);
			bitmapFlower1 = new Bitmap[1];
			bitmapFlower1[0] = CreateImage.readBitMap(context, Data.flowerID[1]);
			// The two copies share one bitmap array but are separate animations; they use
			// flowerCoord rows 0 and 1, while the single flower uses row 2.
			myAnimationFlower1 = new MyAnimation[2];
			for (int i = 0; i < myAnimationFlower1.length; i++) {
				myAnimationFlower1[i] = saxService.AniService(bitmapFlower1,
						Data.flowerXML[1]);
			}
			initStar();
			break;
		case 1:
			bitmapMushroom = new Bitmap[1];
			bitmapMushroom[0] = CreateImage.readBitMap(context, Data.mushroomID);
			myAnimationMushroom = new MyAnimation[3];
			for (int  i = 0; i < myAnimationMushroom.length; i++) {
				myAnimationMushroom[i] = saxService.AniService(bitmapMushroom,Data.mushroomXML);
			}
			break;
		case 2:
			bitmapCloud=CreateImage.readBitMap(context, Data.cloudID);
			break;
		}		
	}
	
	public void initStar(){
		bitmapStar = new Bitmap[1];
		bitmapStar[0] = CreateImage.readBitMap(context,Data.starID);
		// Each star gets its own animation and uses starSpeed1[i] as its frameLoop, so
		// Data.starSpeed1 and starCoord1 need at least twelve entries, with nonzero speeds.
		myAnimationStar = new MyAnimation[12];
		for (int i = 0; i < myAnimationStar.length; i++) {
			myAnimationStar[i] = saxService.AniService(bitmapStar, Data.starXML);
		}
		star=new Star[12];
		for(int i=0;i<star.length;i++){
			star[i]=new Star();
			star[i].initStar(myAnimationStar[i], Data.starSpeed1[i], Data.starCoord1[i][0], Data.starCoord1[i][1]);
		}
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmapSence, Data.senceCoord[0] + x,
				Data.senceCoord[1],null);
		switch(mIGameChapter){
		case 0:
			myAnimationFlower.paint(canvas, Data.flowerCoord[2][0] + x,Data.flowerCoord[2][1]);
			for (int i = 0; i < myAnimationFlower1.length; i++) {
				myAnimationFlower1[i].paint(canvas, Data.flowerCoord[i][0]+ x, Data.flowerCoord[i][1]);
			}
			for(int i=0;i<star.length;i++){
				// Stars paint where their last logic call placed them, so logic1 must run before
				// the first draw.
				star[i].draw(canvas);
			}
			break;
		case 1:
			for (int i = 0; i < myAnimationMushroom.length; i++) {
				myAnimationMushroom[i].paint(canvas, Data.mushroomCoord[i][0] + x,Data.mushroomCoord[i][1]);
			}
			break;
		case 2:
			canvas.drawBitmap(bitmapCloud, cloud_x + x,cloud_y, null);
			break;
		}		
	}

	/**
	 * dir 0 raises x up to senceCoord[0], dir 1 lowers it to SCREEN_WIDTH - senceCoord[2], and
	 * any other value leaves x unchanged.
	 */
	public void logic(int dir) {
		switch (dir) {
		case 0:
			x += speed;
			if (x >= Data.senceCoord[0]) {
				x = Data.senceCoord[0];
			}
			break;
		case 1:
			x -= speed;
			if (x < GameDefinition.SCREEN_WIDTH - Data.senceCoord[2]) {
				x = GameDefinition.SCREEN_WIDTH - Data.senceCoord[2];
			}
			break;
		}
	}

	public void logic1() {
		switch(mIGameChapter){
		case 0:
			time++;
			if(time%frameLoop==0){
				myAnimationFlower.update();
				for (int i = 0; i < myAnimationFlower1.length; i++) {
					myAnimationFlower1[i].update();
				}
			}
			
			for(int i=0;i<star.length;i++){
				// Stars are re-placed from the scroll offset each tick, so they pan with the
				// background like the flowers drawn at flowerCoord + x.
				star[i].x=this.x + Data.starCoord1[i][0];
				star[i].logic();
			}
			break;
		case 1:
			time++;
			if (time % frameLoop == 0){
				for(int i=0;i<myAnimationMushroom.length;i++)
				myAnimationMushroom[i].update();
			}
			break;
		case 2:
			// The cloud drifts 5 per call and wraps back to 850 once at -450 or below; from 850
			// that takes 260 calls, and draw shifts it by x as well.
			cloud_x-=5;
			if(cloud_x<=-450)
				cloud_x=850;
			break;
		}	
	}
}
