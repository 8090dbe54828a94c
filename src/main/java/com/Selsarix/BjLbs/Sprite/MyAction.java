/*
 * A named action made of a list of sequences, filled in through the public field.
 */
package com.Selsarix.BjLbs.Sprite;

import java.util.List;

public class MyAction
{
	// Variable declarations
	String name;
	public List<MySequence> mySequence;

	public MyAction()
	{
		super();
	}

	public void setName(String name)
	{
		this.name = name;
	}

}
