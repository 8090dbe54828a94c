/*
 * Holds a module's x, y, w, h and imgNum, each set on its own through a setter or the public
 * field.
 */
package com.Selsarix.BjLbs.Sprite;

public class MyModule
{
	// Variable declarations
	public int x, y, w, h, imgNum;

	public MyModule()
	{
		super();
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void setW(int w)
	{
		this.w = w;
	}

	public void setH(int h)
	{
		this.h = h;
	}

	public void setImgNum(int imgNum)
	{
		this.imgNum = imgNum;
	}

}
