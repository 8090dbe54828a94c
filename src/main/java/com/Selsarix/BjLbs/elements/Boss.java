/*
 * Runs one boss each frame: logic reacts to the hit and attack flags, moves the boss left unless
 * it is attacking, advances its animation and copies the collision box out of it. HP counts hits
 * upward, and at 100 the boss stops living, so the next logic call plays the death once. addBoss
 * revives it at a new position.
 */
package com.Selsarix.BjLbs.elements;

import android.graphics.Canvas;

import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.Sprite.MyAnimation;

public class Boss {

	public int x, y,colX,colY,colW,colH,HP,HP_time,speed,frameLoop;
	public GameObject gameObject = null;
	public MyAnimation myAnimation = null;
	public boolean isLife = false ,isLife_true = false,hit,attack;
	public int time = 0;
	public boolean attack_true = true;
	
	public void initBoss(GameObject gameObject, MyAnimation myAnimation, int x,
			int y, int speed, int frameLoop) {
		this.myAnimation = myAnimation;
		this.gameObject = gameObject;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.frameLoop = frameLoop;
	}

	public void draw(Canvas canvas) {
		myAnimation.paint(canvas);
	}

	public void logic() {
		if (isLife) {
			if (hit) {
				hit = false;
				colAction();
			} 
			if (attack && attack_true) {
				attackAction();
			}

			// Integer halving makes this true from HP 100 on, since 99 / 2 is 49.
			if ((HP / 2) >= 50) {
				isLife = false;
			}
		} else if(!isLife&&isLife_true){
			deadAction();
		}
		time++;
		// frameLoop must not be zero; with 4, the frame advances every fourth call.
		if (time % frameLoop == 0) {
			myAnimation.update();
		}
		// The drawing position adds gameObject.sence.x to the boss's own x.
		myAnimation.logicMove(x+gameObject.sence.x, y);
		if(isLife&&!attack){
			x -= speed;
		}
		// Once the hit animation has played out, the boss walks or attacks again.
		if(isLife&&myAnimation.isOver){
			if(!attack){
				myAnimation.setAction(0);
			}
			else if(attack){
				myAnimation.setAction(2);
			}
			myAnimation.isCirculate = true;
		}
		colX= myAnimation.getColX();
		colY= myAnimation.getColY();
		colW= myAnimation.getColW();
		colH= myAnimation.getColH();
	}

	public void colAction() {
		myAnimation.setAction(1);
		myAnimation.isCirculate = false;
		HP++;
		if(gameObject.gameControl.gameSet.Sound){
			 gameObject.gameControl.sound.playSound(4);
		}
	}

	/**
	 * attack_true is cleared here and set again only by addBoss, so each revived boss starts at
	 * most one attack.
	 */
	public void attackAction() {
		myAnimation.setAction(2);
		myAnimation.isCirculate = true;
		attack_true=false;
		if(gameObject.gameControl.gameSet.Sound)
			 gameObject.gameControl.sound.playSound(5);
	}

	public void deadAction() {
		myAnimation.setAction(3);
		myAnimation.isCirculate = false;
		isLife = false;
		isLife_true=false;
		if(gameObject.gameControl.gameSet.Sound)
		{
				if (gameObject.mIGameChapter == 0) {
		 			 gameObject.gameControl.sound.playSound2(0);
				} else if (gameObject.mIGameChapter == 1) {
					gameObject.gameControl.sound.playSound2(1);
				} else if (gameObject.mIGameChapter == 2) {
					gameObject.gameControl.sound.playSound2(2);
				} 
		}
	}

	public void addBoss(int x, int y) {
			this.x = x;
			this.y = y;
			attack_true = true;
			isLife_true=true;
			isLife = true;
	}
	
	
}
