/*
 * Plain holder for one animation frame, filled from a Frame element by SAXService: two boxes given
 * as edge offsets, a name and the sprites to draw. MyAnimation reads the c* box in colWith, the a*
 * box in atkWith and the sprites in paint.
 */
package com.Selsarix.BjLbs.Sprite;

import java.util.List;

public class Frame
{
	// Variable declarations
	public int ab, al, ar, at, cb, cl, cr, ct;
	String name;
	public List<MySprite> sprite;

	public Frame()
	{
		super();
	}

	public List<MySprite> getSprite()
	{
		return sprite;
	}

	public void setSprite(List<MySprite> sprite)
	{
		this.sprite = sprite;
	}

	public int getAb()
	{
		return ab;
	}

	public void setAb(int ab)
	{
		this.ab = ab;
	}

	public int getAl()
	{
		return al;
	}

	public void setAl(int al)
	{
		this.al = al;
	}

	public int getAr()
	{
		return ar;
	}

	public void setAr(int ar)
	{
		this.ar = ar;
	}

	public int getAt()
	{
		return at;
	}

	public void setAt(int at)
	{
		this.at = at;
	}

	public int getCb()
	{
		return cb;
	}

	public void setCb(int cb)
	{
		this.cb = cb;
	}

	public int getCl()
	{
		return cl;
	}

	public void setCl(int cl)
	{
		this.cl = cl;
	}

	public int getCr()
	{
		return cr;
	}

	public void setCr(int cr)
	{
		this.cr = cr;
	}

	public int getCt()
	{
		return ct;
	}

	public void setCt(int ct)
	{
		this.ct = ct;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String toString()
	{
		return ab + "**" + al + "**" + ar + "**" + at + "**" + cb + "**" + cl + "**" + cr + "**" + ct + name;
	}

}
