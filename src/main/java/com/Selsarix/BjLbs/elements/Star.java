/*
 * Star animates one MyAnimation at a fixed point; logic steps a frame every frameLoop calls and
 * repositions it, and draw uses that position.
 */
package com.Selsarix.BjLbs.elements;

import android.graphics.Canvas;

import com.Selsarix.BjLbs.Sprite.MyAnimation;

public class Star {
	public MyAnimation myAnimation=null;
	public int time=0;
	public int frameLoop=0;
	public int x=0,y=0;
	
	public void initStar(MyAnimation myAnimation,int frameLoop,int x,int y){
		this.myAnimation=myAnimation;
		this.frameLoop=frameLoop;
		this.x=x;
		this.y=y;
	}
	
	public void initData(){	
	}
	
	public void draw(Canvas canvas){
		myAnimation.paint(canvas);
	}
	
	public void logic(){
		time++;
		if(time%frameLoop==0)
		myAnimation.update();
		myAnimation.logicMove(x, y);
	}
}
