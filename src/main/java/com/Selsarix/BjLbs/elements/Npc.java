package com.Selsarix.BjLbs.elements;

import android.graphics.Canvas;

import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.Sprite.MyAnimation;

/**
 * An enemy that walks left while isLife is set; when it hits the base it plays a vanish effect and
 * launches an attack effect that flies left until it passes x = 50.
 */
public class Npc {
	public GameObject gameObject = null;
	public MyAnimation myAnimation = null;
	public int frameLoop;
	public int x, y;
	public int speed;
	public int colX;
	public int colY;
	public int colW;
	public int colH;
	public boolean isLife=false;
	public boolean isColBase = false;

	public MyAnimation myAnimation1 = null;
	public boolean isShow;
	public boolean icon;
	public MyAnimation myAnimation2 = null;
	public boolean isXiaoshi;

	public MyAnimation myAnimation3 = null;
	public boolean isGongJi;
	public int hx, hy;
	public boolean point;
	public boolean bao;
	public boolean isOver;
	public int time = 0;
	public int time1 = 0;
	public int time2 = 0;
	public int time3 = 0;
	
	public void initNpc(GameObject gameObject, MyAnimation myAnimation,MyAnimation myAnimation1,
			                       MyAnimation myAnimation2,MyAnimation myAnimation3,int x, int y, int speed,
			                             int frameLoop) {
		this.myAnimation = myAnimation;
		this.myAnimation1=myAnimation1;
		this.myAnimation2=myAnimation2;
		this.myAnimation3=myAnimation3;
		// The show and vanish effects are made non-looping so their isOver flag ends them in
		// logic(); myAnimation3 keeps its own looping setting.
		this.myAnimation1.isCirculate=false;
		this.myAnimation2.isCirculate=false;
		this.gameObject=gameObject;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.frameLoop = frameLoop;
	}

	public void initData(int x,int y){
		this.x=x;
		this.y=y;
		isShow=false;
		isOver=false;
		isLife=false;
		icon=false;
	}

	public void draw(Canvas canvas) {
		if(!isColBase &&!isXiaoshi)
		    myAnimation.paint(canvas);
		if(isXiaoshi)
			myAnimation2.paint(canvas);
		if(isShow)
			myAnimation1.paint(canvas);
		if(isGongJi)
			myAnimation3.paint(canvas);
	}

	public void logic() {
		time++;
		// frameLoop must not be 0, or the modulo throws ArithmeticException; while icon is set the
		// body animation holds its frame.
		if(time%frameLoop==0 && !icon)
			myAnimation.update();
		myAnimation.logicMove(x, y);
		if(isLife)
			x-=speed;
		colX=myAnimation.getColX();
		colY=myAnimation.getColY();
		colW=myAnimation.getColW();
		colH=myAnimation.getColH();
		if(isShow){
			time1++;
			if(time1%frameLoop==0)
				myAnimation1.update();
			myAnimation1.logicMove(x+10, y-20);
			// isOver is copied out and then cleared on the animation, so the next show() starts
			// fresh while this object's isOver stays true for the caller.
			isShow=!myAnimation1.isOver;
			isOver=myAnimation1.isOver;
			myAnimation1.isOver=false;
		}
		if(isXiaoshi){
			time2++;
			if(time2%frameLoop==0)
				myAnimation2.update();
	        myAnimation2.logicMove(x, y);
	        isXiaoshi=!myAnimation2.isOver;
			myAnimation2.isOver=false;
		}
		// Captures the attack start point once, on the first tick after colBase().
		if(point){
			hx=x;
			hy=y;
			point=false;
		}
		if(isGongJi){
			time3++;
			if(time3%frameLoop==0)
				myAnimation3.update();
			// step the attack effect toward the point (50, 250)
			hx += (float) (60 * Math.cos(((Math.atan2(250 - y, 50 - x) * 180 / Math.PI + 90) % 360 - 90) * Math.PI / 180));
			hy += (float) (50 * Math.sin((Math.atan2(250 - y, 50 - x) * 180 / Math.PI + 90 - 90) * Math.PI / 180));
			myAnimation3.logicMove(hx, hy-30);
			if(hx<50){
				bao=true;
				isGongJi=false;
			}
		}
	}
	
	public void colProp(){
		show();
		myAnimation.setAction(1);
		myAnimation.isCirculate=false;
		isLife=false;
	}
	
	/**
	 * Stops walking and starts the vanish and attack effects together; point makes the next
	 * logic() take the start position.
	 */
	public void colBase(){
		isLife=false;
		point=true;
		isColBase=true;
		isXiaoshi=true;
		isGongJi=true;
		if (gameObject.gameControl.gameSet.Sound)
			gameObject.gameControl.sound.playSound(5);
	}
	
	public void addNpc(int x,int y){
		this.x=x;
		this.y=y;
		myAnimation.setAction(0);
		myAnimation.isCirculate=true;
		isLife=true;
		isColBase=false;
	}
	
	public void show(){
		// Repeated calls while the effect is showing do not restart it.
		if(!isShow){
			isOver=false;
			isShow=true;
		}
	}
}
