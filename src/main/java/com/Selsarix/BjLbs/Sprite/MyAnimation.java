/*
 * Plays and draws one parsed sprite animation on an Android Canvas. The parser supplies modules
 * (source rectangles in the bitmaps), frames and actions. setAction picks an action, and update
 * steps through its sequence list, keeping the current entry in the sequence field. paint and
 * logicMove turn that entry's id into a Frame, and paint draws each of the frame's sprites through
 * drawRegion. The last position given to paint or logicMove is kept in tempX/tempY, so colWith and
 * atkWith test the current frame's boxes at that spot; one of those calls must set frame first.
 */
package com.Selsarix.BjLbs.Sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

public class MyAnimation
{
	public Matrix mMatrix = new Matrix();
	public int mCurrentFrame;
	public int mNoOfFrames;
	public List<MyModule> myModules;
	public List<MySprite> mySprites;
	public Frame frame;
	public List<Frame> myFrame;
	public List<MyAction> myAction;
	public MyAction action;
	public MySequence sequence;
	public boolean isOver;
	public Bitmap[] img;
	public int i, tempX, tempY, myduration, mtransform;
	public MyModule module;
	public Bitmap bitmap_module;
	public int bitmap_w, bitmap_h, colX, colY, colW, colH, enemyy;
	public boolean isCirculate = true;
	public int x, y, offy;
	public Paint pp;

	public MyAnimation(Bitmap[] bitmap)
	{
		pp = new Paint();
		pp.setColor(Color.RED);
		this.img = bitmap;
	}

	public MyAnimation()
	{
	}

	/**
	 * 动画赋值
	 * 
	 * @param i
	 */
	public void setAction(int i) {
		isOver = false;
		// Clamps the index into the list, so 7 with three actions becomes 2 and -1 becomes 0. With
		// no actions the clamp still ends at 0, and get(0) throws IndexOutOfBoundsException.
		if (i >= myAction.size())
		{
			i = myAction.size() - 1;
		}
		if (i <= 0)
		{
			i = 0;
		}
		// Restarts from the first sequence, but sequence itself is not loaded here; the parser
		// runs updateS right after, and any other caller must do the same or call update before
		// painting.
		mCurrentFrame = 0;
		myduration = 0;
		action = myAction.get(i);
		setMNoOfFrames();

	}

	public void setMNoOfFrames() {
		mNoOfFrames = action.mySequence.size();
	}

	public void update() {
		if (!isOver)
		{
			// Each call advances, loads the entry at the new index and counts a tick; until
			// myduration reaches that entry's duration the index steps back again. With duration 2
			// from index 0: call one loads index 1, myduration 1, back to 0; call two loads index
			// 1, myduration 2, resets and stays at 1.
			mCurrentFrame++;
			if (mCurrentFrame >= mNoOfFrames)
			{
				mCurrentFrame = 0;
				if (!isCirculate) {
					isOver = true;
				}
			}
			updateS();
			myduration++;

			if (myduration >= sequence.duration)
			{
				myduration = 0;
			}
			else
			{
				mCurrentFrame--;
			}
		}
	}

	public void updateS() {
		sequence = action.mySequence.get(mCurrentFrame);

	}

	public void paint(Canvas canvas, int x, int y) {
		if (!isOver)
		{
			this.tempX = x;
			this.tempY = y;
			paint(canvas, this.mCurrentFrame, x, y);
		}
	}

	/**
	 * 人物移动角色动画逻辑
	 * 
	 * @param x
	 * @param y
	 */
	public void logicMove(int x, int y) {
		this.tempX = x;
		this.tempY = y;
		this.x = x;
		this.y = y;
		this.frame = myFrame.get(this.sequence.id);
	}

	public void paint(Canvas canvas) {
		if (!isOver)
		{
			paint(canvas, this.mCurrentFrame, this.x, this.y);
		}
	}

	/**
	 * 碰撞检测
	 * 
	 * @param x 角色X
	 * @param y Y
	 * @param w 角色W
	 * @param h 角色H
	 * @return
	 */
	public boolean colWith(int x, int y, int w, int h) {
		colX = getColX();
		colY = getColY();
		colW = getColW();
		colH = getColH();
		// Inclusive overlap on both axes, so touching edges count: a box from x 10 to 20 and a
		// target at x 20 with width 5 give 20 >= 20 and 25 >= 10, a hit.
		return (colX + colW >= x && x + w >= colX)
				&& (colY + colH >= y && y + h >= colY);
	}

	public int getColX() {
		colX = tempX + frame.cl;
		return colX;
	}

	public void setColX(int colX) {
		this.colX = colX;
	}

	public int getColY() {
		colY = tempY + frame.ct;
		return colY;
	}

	public void setColY(int colY) {
		this.colY = colY;
	}

	public int getColW() {
		colW = frame.cr - frame.cl;
		return colW;
	}

	public void setColW(int colW) {
		this.colW = colW;
	}

	public int getColH() {
		colH = frame.cb - frame.ct;
		return colH;
	}

	public void setColH(int colH) {
		this.colH = colH;
	}

	public boolean colWith(int x, int y) {
		return true;
	}

	public boolean atkWith(int x, int y, int w, int h) {
		// The a* box is placed from the draw position, as getColX/getColY place the c* box.
		this.colX = tempX + frame.al;
		this.colY = tempY + frame.at;
		this.colW = frame.ar - frame.al;
		this.colH = frame.ab - frame.at;
		// The col* fields now hold the a* box until getColX and the other getters recompute the c*
		// box.
		return (colX + colW >= x && x + w >= colX)
				&& (colY + colH >= y && y + h >= colY);
	}

	public boolean atkWith(int x, int y) {
		return true;
	}

	/**
	 * 绘制图形
	 * 
	 * @param canvas
	 * @param cur
	 * @param x
	 * @param y
	 */
	public void paint(Canvas canvas, int cur, int x, int y) {
		// sequence.id is a position in myFrame; each sprite's module_id and the module's imgNum
		// index myModules and img the same way.
		frame = myFrame.get(sequence.id);
		mySprites = frame.sprite;
		for (MySprite ms : mySprites)
		{
			// 得到Sprite 下module_id找到该对应的module切图参数
			module = myModules.get(ms.module_id);
			// 根据module下imgNum得到图片位图索引
			bitmap_module = img[module.imgNum];
			int xx = (int) ms.m02;
			int yy = (int) ms.m12;
			// The 2x2 part of the sprite matrix is matched exactly against eight rotation and
			// mirror patterns; for example m00 -1 with m11 1 (x mirrored) gives 4. A matrix
			// matching none leaves mtransform at the previous sprite's value, since it is a field.
			if (ms.m00 == 1f && ms.m10 == 0f && ms.m01 == 0f && ms.m11 == 1f)
			{
				mtransform = 0;
			}
			else if (ms.m00 == 0f && ms.m10 == 1f && ms.m01 == -1f
					&& ms.m11 == 0f)
			{
				mtransform = 5;
			}
			else if (ms.m00 == -1f && ms.m10 == 0f && ms.m01 == 0f
					&& ms.m11 == -1f)
			{
				mtransform = 3;
			}
			else if (ms.m00 == 0f && ms.m10 == -1f && ms.m01 == 1f
					&& ms.m11 == 0f)
			{
				mtransform = 6;
			}
			else if (ms.m00 == -1f && ms.m10 == 0f && ms.m01 == 0f
					&& ms.m11 == 1f)
			{
				mtransform = 4;
			}
			else if (ms.m00 == 1f && ms.m10 == 0f && ms.m01 == 0f
					&& ms.m11 == -1f)
			{
				mtransform = 2;
			}
			else if (ms.m00 == 0f && ms.m10 == 1f && ms.m01 == 1f
					&& ms.m11 == 0f)
			{
				mtransform = 8;
			}
			else if (ms.m00 == 0f && ms.m10 == -1f && ms.m01 == -1f
					&& ms.m11 == 0f)
			{
				mtransform = 7;
			}
			drawRegion(canvas, module.x, module.y, module.w, module.h,
					mtransform, xx + x, yy + y, bitmap_module);
		}
	}

	/**
	 * 根据变换矩阵后的参数绘制图形
	 * 
	 * @param canvas 画布
	 * @param x_src 切图区域起始位置x
	 * @param y_src 切图区域起始位置y
	 * @param width 切图宽度
	 * @param height 切图高度
	 * @param transform 切图参数
	 * @param x_dest 绘制位置
	 * @param y_dest
	 * @param bitmap 图片位图
	 */
	public void drawRegion(Canvas canvas, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, Bitmap bitmap) {

		// offy is how far y_dest lies above enemyy: enemyy 100 and y_dest 80 give 20, so cases 0
		// and 4 start their clip 20 lower and rows above enemyy are not drawn.
		if (y_dest < enemyy)
		{
			offy = enemyy - y_dest;
		}
		else
		{
			offy = 0;
		}
		// In every case the drawBitmap offsets undo the canvas rotation or mirror so the source
		// corner (x_src, y_src) lands on (x_dest, y_dest); in case 3, rotate(180) maps (u, v) to
		// (-u, -v), and u = -x_dest - x_src + x_src gives screen x = x_dest.
		switch (transform)
		{
			case 0:// 不变换
				canvas.clipRect(x_dest, y_dest + offy, x_dest + width, y_dest
						+ height);// 裁减矩阵
				// Shifting the whole bitmap by -x_src, -y_src puts the module's corner at the
				// destination: x_src 32 and x_dest 100 draw the bitmap from x 68, and the clip
				// hides the rest of the sheet.
				canvas.drawBitmap(bitmap, -x_src + x_dest,
						-y_src + y_dest, null);
				// restore drops this case's clip and transform, and save pushes a fresh state for
				// the next call's restore, so the canvas needs one outstanding save before the
				// first drawRegion; otherwise the first restore has no state to pop.
				canvas.restore();
				canvas.save();
				break;
			case 5:// 旋转90度
				canvas.clipRect(x_dest, y_dest + width, x_dest - height, y_dest);
				canvas.rotate(90);
				canvas.drawBitmap(bitmap, y_dest - x_src,
						(-y_src - x_dest), null);
				canvas.restore();
				canvas.save();
				break;
			case 6:// 旋转270度
				canvas.clipRect(x_dest, y_dest, x_dest + height, y_dest - width);
				canvas.rotate(270);
				canvas.drawBitmap(bitmap, (-x_src - y_dest),
						x_dest - y_src, null);
				canvas.restore();
				canvas.save();
				break;
			case 3:// 旋转180度
				canvas.clipRect(x_dest - width, y_dest, x_dest, y_dest - height);
				canvas.rotate(180);
				canvas.drawBitmap(bitmap, -x_dest - x_src,
						-y_dest - y_src, null);
				canvas.restore();
				canvas.save();
				break;
			case 2:// 投影变换
					// 假使当前画笔的坐标为(x,y),转换后的坐标为(x',y')则其变换关系为
					//			{x' = ax + by + e;
					//			{y' = cx + dy +f; 
					// 注意其中的矩阵变换
					// {a,c,e}
					// |b,d,f|
					// {0,0,1}
				canvas.clipRect(x_dest + width, y_dest, x_dest, y_dest - height);
				mMatrix.reset();
				mMatrix.setScale(1, -1);
				// 用矩阵Matrix和Canvas进行联合
				canvas.setMatrix(mMatrix);
				canvas.drawBitmap(bitmap, -x_src + x_dest,
						-y_src + -y_dest, null);
				canvas.restore();
				canvas.save();
				break;
			case 4:// 投影变换
				canvas.clipRect(x_dest - width, y_dest + offy, x_dest, y_dest
						+ height);
				mMatrix.reset();
				mMatrix.setScale(-1, 1);
				// 用矩阵Matrix和Canvas进行联合
				canvas.setMatrix(mMatrix);
				canvas.drawBitmap(bitmap, -x_dest - x_src,
						-y_src + y_dest, null);
				canvas.restore();
				canvas.save();
				break;
			case 7:
				canvas.clipRect(x_dest, y_dest - width, x_dest - height, y_dest);
				mMatrix.reset();
				mMatrix.setScale(1, -1);
				// 用矩阵Matrix和Canvas进行联合
				canvas.setMatrix(mMatrix);
				canvas.rotate(90);// 旋转图像
				canvas.drawBitmap(bitmap, (-y_dest - x_src), -x_dest
						- y_src, null);
				canvas.restore();
				canvas.save();
				break;
			case 8:
				canvas.clipRect(x_dest, y_dest + width, x_dest + height, y_dest);
				mMatrix.reset();
				mMatrix.setScale(-1, 1);
				// 用矩阵Matrix和Canvas进行联合
				canvas.setMatrix(mMatrix);
				canvas.rotate(90);
				canvas.drawBitmap(bitmap, -x_src + y_dest,
						x_dest - y_src, null);
				canvas.restore();
				canvas.save();
				break;

		}

	}

	public List<MyModule> getMyModules()
	{
		return myModules;
	}

	public void setMyModules(List<MyModule> myModules)
	{
		this.myModules = myModules;
	}

	public List<MySprite> getMySprites()
	{
		return mySprites;
	}

	public void setMySprites(List<MySprite> mySprites)
	{
		this.mySprites = mySprites;
	}

	public List<Frame> getMyFrame()
	{
		return myFrame;
	}

	public void setMyFrame(List<Frame> myFrame)
	{
		this.myFrame = myFrame;
	}

	public List<MyAction> getMyAction()
	{
		return myAction;
	}

	public void setMyAction(List<MyAction> myAction)
	{
		this.myAction = myAction;
	}
}
