/*
 * Npc runs one sprite plus its hit, Xiaoshi and HuoQiu effect animations, all attached by initNpc
 * before any draw or logic call. Each logic tick steps frames every frameLoop ticks, moves left by
 * speed while isLife, copies the collision box and advances whichever effects are active. colProp,
 * colBase, addNpc and show only set flags that logic and draw read later.
 */
package com.Selsarix.BjLbs.elements;

import android.graphics.Canvas;

import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.Sprite.MyAnimation;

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

	public MyAnimation myAnimationHit = null;
	public boolean isShow;
	public boolean icon;
	public MyAnimation myAnimationXiaoshi = null;
	public boolean isXiaoshi;

	public MyAnimation myAnimationHuoQiu = null;
	public boolean isGongJi;
	public int hx, hy;
	public boolean point;
	public boolean bao;
	public boolean isOver;
	/**
	 * Each animation has its own tick counter, so each keeps its own frame phase. frameLoop must
	 * be nonzero, or the modulo in logic throws ArithmeticException.
	 */
	public int time = 0;
	public int timeHit = 0;
	public int timeXiaoshi = 0;
	public int timeHuoQiu = 0;
	
	public void initNpc(GameObject gameObject, MyAnimation myAnimation,MyAnimation myAnimationHit,
			                       MyAnimation myAnimationXiaoshi,MyAnimation myAnimationHuoQiu,int x, int y, int speed,
			                             int frameLoop) {
		this.myAnimation = myAnimation;
		this.myAnimationHit=myAnimationHit;
		this.myAnimationXiaoshi=myAnimationXiaoshi;
		this.myAnimationHuoQiu=myAnimationHuoQiu;
		// The show and vanish effects are made non-looping so their isOver flag ends them in
		// logic(); myAnimationHuoQiu keeps its own looping setting.
		this.myAnimationHit.isCirculate=false;
		this.myAnimationXiaoshi.isCirculate=false;
		this.gameObject=gameObject;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.frameLoop = frameLoop;
	}

	/**
	 * Resets position and visibility flags for reuse; isColBase, isXiaoshi, isGongJi, bao and the
	 * tick counters keep their values.
	 */
	public void initData(int x,int y){
		this.x=x;
		this.y=y;
		isShow=false;
		isOver=false;
		isLife=false;
		icon=false;
	}

	public void draw(Canvas canvas) {
		// The main sprite is hidden once colBase has run or while Xiaoshi plays; later paints land
		// on top, so HuoQiu is drawn last.
		if(!isColBase &&!isXiaoshi)
		    myAnimation.paint(canvas);
		if(isXiaoshi)
			myAnimationXiaoshi.paint(canvas);
		if(isShow)
			myAnimationHit.paint(canvas);
		if(isGongJi)
			myAnimationHuoQiu.paint(canvas);
	}

	public void logic() {
		time++;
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
			timeHit++;
			if(timeHit%frameLoop==0)
				myAnimationHit.update();
			myAnimationHit.logicMove(x+10, y-20);
			// When the hit animation finishes, isShow drops and isOver stays true until show or
			// initData clears it; resetting the animation's own flag lets it play again.
			isShow=!myAnimationHit.isOver;
			isOver=myAnimationHit.isOver;
			myAnimationHit.isOver=false;
		}
		if(isXiaoshi){
			timeXiaoshi++;
			if(timeXiaoshi%frameLoop==0)
				myAnimationXiaoshi.update();
	        myAnimationXiaoshi.logicMove(x, y);
	        isXiaoshi=!myAnimationXiaoshi.isOver;
			myAnimationXiaoshi.isOver=false;
		}
		// colBase sets point, so the launch position is captured once, in the same call and before
		// the first step below.
		if(point){
			hx=x;
			hy=y;
			point=false;
		}
		if(isGongJi){
			timeHuoQiu++;
			if(timeHuoQiu%frameLoop==0)
				myAnimationHuoQiu.update();
			// step the attack effect toward the point (50, 250)
			hx += (float) (60 * Math.cos(((Math.atan2(250 - y, 50 - x) * 180 / Math.PI + 90) % 360 - 90) * Math.PI / 180));
			// Both steps use the angle d from (x, y), not (hx, hy), and the degree round trip
			// reduces to d, so each call adds a fixed 60·cos d and 50·sin d, truncated to int;
			// e.g. from (450, 250) d is 180°, hx goes 390, 330, … and drops below 50 on the
			// seventh call.
			hy += (float) (50 * Math.sin((Math.atan2(250 - y, 50 - x) * 180 / Math.PI + 90 - 90) * Math.PI / 180));
			myAnimationHuoQiu.logicMove(hx, hy-30);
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
		if(!isShow){
			isOver=false;
			isShow=true;
		}
	}
}
