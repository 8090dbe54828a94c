/*
 * Holds six double values laid out as a two-by-three grid, m00 to m12, plus a module_id. Each is
 * set on its own by a setter, and nothing in this class reads or combines them.
 */
package com.Selsarix.BjLbs.Sprite;

public class MySprite
{
	// Variable declarations
	public double m00, m01, m02, m10, m11, m12;
	public int module_id;

	public MySprite()
	{
		super();
	}

	public void setM00(double m00)
	{
		this.m00 = m00;
	}

	public void setM01(double m01)
	{
		this.m01 = m01;
	}

	public void setM02(double m02)
	{
		this.m02 = m02;
	}

	public void setM10(double m10)
	{
		this.m10 = m10;
	}

	public void setM11(double m11)
	{
		this.m11 = m11;
	}

	public void setM12(double m12)
	{
		this.m12 = m12;
	}

	public void setModule_id(int module_id)
	{
		this.module_id = module_id;
	}

}
