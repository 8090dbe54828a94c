/*
 * Tracks a base's health bar and plays a one-shot hit animation when it is struck. initBase must
 * run first, since it loads the two blood bitmaps that draw uses and switches the animation to
 * non-looping. Each call to Show takes a share off the bar and starts the animation, logic steps
 * it until it ends, and draw paints the bar clipped to the remaining width.
 */
package com.Selsarix.BjLbs.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.Selsarix.BjLbs.Sprite.MyAnimation;
import com.Selsarix.BjLbs.Tools.CreateImage;

public class HomeBase {
	
	public Context context=null;
	public MyAnimation myAnimation=null;
	public int x,y;
	public boolean isShow;
	public boolean isOver;
	public int time=0;
	public int frameLoop;
	public Bitmap[] bitmapBlood=null;
	public float bloodVol=0;
	public float bloodLoop=189;
	public boolean isBlood=false;
	
	
	public void initData() {
		isShow=false;
		isOver=false;
		bloodLoop=189;
		isBlood=false;
	}
	
	public void initBase(Context context, MyAnimation myAnimation,int x,int y,int frameLoop,float bloodVol){
		this.context=context;
		this.myAnimation=myAnimation;
		this.x=x;
		this.y=y;
		this.frameLoop=frameLoop;
		this.bloodVol=bloodVol;
		myAnimation.isCirculate=false;
		bitmapBlood=new Bitmap[2];
		for(int i=0;i<bitmapBlood.length;i++){
			bitmapBlood[i]=CreateImage.readBitMap(context,Data.bloodID[i]);
		}
	}
		
		public void draw(Canvas canvas){
			
			canvas.drawBitmap(bitmapBlood[0],Data.bloodCoord[0][0], Data.bloodCoord[0][1], null);
			// The visible bar width is bloodLoop, 189 px when full.
			canvas.clipRect(Data.bloodCoord[1][0], Data.bloodCoord[1][1], Data.bloodCoord[1][0]+bloodLoop, Data.bloodCoord[1][1]+14);
			canvas.drawBitmap(bitmapBlood[1],Data.bloodCoord[1][0], Data.bloodCoord[1][1], null);
			// Pops the save that GameControl.run makes after scaling each frame, so the clip does
			// not narrow the animation below. The save re-arms it for the next clipped draw.
			canvas.restore();
			canvas.save();
			
			if(isShow){
				myAnimation.paint(canvas);
			}
		}

	public void logic(int i) {
		x=i;
		if(isShow){
			time++;
			if(time%frameLoop==0){
				myAnimation.update();
			}
			// The animation does not loop, so when it ends, isShow drops and isOver is raised. The
			// flag is then reset so that a later Show can play it again.
			isShow=!myAnimation.isOver;
			isOver=myAnimation.isOver;
			myAnimation.isOver=false;
			
			
			myAnimation.logicMove(x+20, y);
		}
	}
	
	public void Show(){
		// Each hit removes 10/bloodVol of the 189 px; with bloodVol=100 that is 18.9 px, so ten
		// hits empty the bar and set isBlood.
		bloodLoop=bloodLoop-10/bloodVol*189;
		if(bloodLoop<=0)isBlood=true;
		if(!isShow){
			isOver=false;
			isShow=true;
		}
	}

}
