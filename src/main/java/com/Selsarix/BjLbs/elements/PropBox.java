/*
 * PropBox is a key-steered sprite: keyDown and keyUp set or clear one flag per D-pad direction,
 * and each logic call moves it by speed along every held direction, clamps it, then positions the
 * animation and copies its collision box. initPropBox must run before logic or draw.
 */
package com.Selsarix.BjLbs.elements;

import android.graphics.Canvas;
import android.view.KeyEvent;

import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.Sprite.MyAnimation;

public class PropBox {
	public GameObject gameObject = null;
	public MyAnimation myAnimation = null;// 动画
	public int x = 0; // 坐标
	public int y = 0;
	public int frameLoop;
	public boolean UP = false, DOWN = false, LEFT = false, RIGHT = false;// 按键移动
	boolean isMove;
	public int speed = 0; // 速度
	public int touch_x; // 记录触摸坐标
	public int touch_y; // 记录触摸坐标
	public int colX, colY, colW, colH; // 碰撞框坐标

	public void initData(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean isLife = true;
	public int time=0;

	public void initPropBox(GameObject gameObject, MyAnimation myAnimation, int x, int y, int speed,int frameLoop) {
		this.gameObject = gameObject;
		this.myAnimation = myAnimation;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.frameLoop=frameLoop;
	}
	
	/**
	 * Swaps the animation but keeps the box's position and speed.
	 */
	public void initPropType(MyAnimation myAnimation){
		this.myAnimation =myAnimation;
	}
	// 绘制
	public void draw(Canvas canvas) {
		myAnimation.paint(canvas);
	}

	public void logic() {
		time++;
		if(time%frameLoop==0)
			myAnimation.update();
		// 按键移动
		if (UP) {
			// Each axis is clamped between 50 and Data.propBoxArea; with UP and DOWN both held the
			// clamp can leave a net move, e.g. y=52, speed 5: 47, clamped to 50, then 55.
			y -= speed;
			if (y <= 50) {
				y = 50;
			}
		}
		if (DOWN) {
			y += speed;
			if (y >= Data.propBoxArea[1]) {
				y = Data.propBoxArea[1];
			}
		}
		if (LEFT) {
			x -= speed;
			if (x <= 50) {
				x = 50;
			}
		}
		if (RIGHT) {
			x += speed;
			if (x >= Data.propBoxArea[0]) {
				x = Data.propBoxArea[0];
			}
		}

		myAnimation.logicMove(x, y);
		colX = myAnimation.getColX();
		colY = myAnimation.getColY();
		colW = myAnimation.getColW();
		colH = myAnimation.getColH();
	}

	public void keyDown(int keyCode) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_UP:
			UP = true;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			DOWN = true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			LEFT = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			RIGHT = true;
			break;
		}
	}

	/**
	 * Other key codes are ignored, so releasing an unrelated key leaves all flags as they are.
	 */
	public void keyUp(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			UP = false;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			DOWN = false;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			LEFT = false;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			RIGHT = false;
			break;
		}
	}

}
