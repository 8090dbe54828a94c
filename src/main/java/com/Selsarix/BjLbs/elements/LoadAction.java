/*
 * Plays the tree animation on the loading screen. The constructor builds it from Data's tree image
 * and XML layout, and each call to logic moves it and advances it one frame every fourth call.
 */
package com.Selsarix.BjLbs.elements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.Selsarix.BjLbs.Sprite.MyAnimation;
import com.Selsarix.BjLbs.Sprite.SAXService;
import com.Selsarix.BjLbs.Tools.CreateImage;

public class LoadAction {
	
	public Context context=null;
	public Bitmap[] bitmap=null;
	public MyAnimation myAnimation=null;
	public SAXService saxService=null;
	public final int frameLoop=4;
	public int time=0;
	
	
	public LoadAction(Context context) {
		this.context=context;
		saxService=new SAXService(context);
		bitmap=new Bitmap[1];
		bitmap[0]=CreateImage.readBitMap(context,Data.loadTreeID);
		myAnimation=saxService.AniService(bitmap,Data.loadTreeXML);
	}
	
	public void initData(){
		
	}
	
	public void draw(Canvas canvas){
		myAnimation.paint(canvas);
	}

	public void logic(int x,int y) {
		time++;
		// With frameLoop=4, the frame changes on ticks 4, 8, 12 and so on, while the position is
		// updated on every tick.
		if(time%frameLoop==0){
			myAnimation.update();
		}
		myAnimation.logicMove(x, y);
	}
	

}
