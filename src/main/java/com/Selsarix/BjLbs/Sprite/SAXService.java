/*
 * Builds a MyAnimation by SAX-parsing an XML raw resource. AniService stores the bitmaps and then
 * runs the nested handler. startDocument creates the MyAnimation and empty lists. startElement
 * turns each Module, Frame, Sprite, Action and Sequence element's attributes into a new object
 * held as the current one, and endElement appends it to its list or its parent. Only the closing
 * Animation tag attaches the lists and selects action 0, so nothing is playable before that tag is
 * read.
 */
package com.Selsarix.BjLbs.Sprite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class SAXService
{
	public Context context; // 平台上下文
	public Bitmap[] bitmap = null;

	public SAXService(Context context)
	{
		super();
		this.context = context;
	}

	/**
	 * 解析RCM文件得到动画
	 * 
	 * @param bit 动画使用的图片位图
	 * @param resId RCM文件的raw资源id
	 * @return 解析RCM文件所得到的MyAnimation对象
	 */
	public MyAnimation AniService(Bitmap[] bit, int resId)
	{

		// The handler hands this array to the MyAnimation it creates, so it must be set before
		// parsing.
		this.bitmap = bit;
		// 得到DefaultHandler
		MyAnimationDefaultHandler myAnimationDefaultHandler = new MyAnimationDefaultHandler();
		// 得到解析工厂
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// localName is filled only by a namespace-aware parser
		factory.setNamespaceAware(true);
		// try-with-resources closes the stream on every path. Parse and I/O errors are printed and
		// swallowed, so the caller gets whatever the handler built: null if parsing failed before
		// startDocument, or a MyAnimation without lists if it failed before the Animation end tag.
		try (InputStream in = context.getResources().openRawResource(resId))
		{
			// 创建解析器
			SAXParser saxParser = factory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			// 设置事件处理器，处理后得到MyAnimation
			xmlReader.setContentHandler(myAnimationDefaultHandler);
			// 解析
			xmlReader.parse(new InputSource(in));
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		} catch (SAXException e)
		{
			e.printStackTrace();
		} catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// 返回解析得到的动画
		return myAnimationDefaultHandler.getMyModule();
	}

	/**
	 * 自己编写的用于处理XML档事件的类DefaultHandler
	 */
	class MyAnimationDefaultHandler extends DefaultHandler {

		public MyAnimation myAnimation;
		// 所有的Module类，后面的就是其属性
		public List<MyModule> myModule = null;
		public List<Frame> myframe = null;
		public List<MySprite> mySprite = null;
		public List<MyAction> myAction = null;
		// 保存正在操作的元素的名称
		public String tagName = null;
		// 当前的对象
		public MyModule currentMyModule;
		public Frame currentMyframe;
		public MySprite currentMySprite;
		public MyAction currentMyAction;
		public MySequence currentMySequence;

		/**
		 * 获得解析后得到的MyAnimation对象
		 * 
		 * @return 保存有所有结点信息的MyAnimation对象
		 */
		public MyAnimation getMyModule()
		{
			return myAnimation;
		}

		// 接收元素结束的通知
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException
		{
			// 对元素"Module"的结束标记进行特别处理
			if ("Module".equals(localName))
			{
				// 当前的currentMyModule处理结束后，就将其加入到myModule中
				myModule.add(currentMyModule);
				// 清空
				currentMyModule = null;
			}

			if ("Frame".equals(localName))
			{
				myframe.add(currentMyframe);
				currentMyframe = null;
			}
			else if ("Sprite".equals(localName))
			{
				// A Sprite must close inside an open Frame, or currentMyframe is null and this
				// throws NullPointerException; the sprite joins that frame's own list.
				currentMyframe.sprite.add(currentMySprite);
				currentMySprite = null;
			}

			if ("Action".equals(localName))
			{
				myAction.add(currentMyAction);
				currentMyframe = null;
			}
			else if ("Sequence".equals(localName))
			{
				// Likewise a Sequence must sit inside an Action, whose list gains it in document
				// order.
				currentMyAction.mySequence.add(currentMySequence);
				currentMySequence = null;
			}

			// 表示读到Animation元素的结束位置
			if ("Animation".equals(localName))
			{
				myAnimation.setMyModules(myModule);
				myAnimation.setMyFrame(myframe);
				myAnimation.setMyAction(myAction);
				// Action 0 is selected and updateS loads its first sequence, so paint and
				// logicMove have an entry to read; the document needs at least one Action with one
				// Sequence, or these calls throw.
				myAnimation.setAction(0);
				myAnimation.updateS();
			}
			// 同样设置tagName为null
			tagName = null;
		}

		// 接收文档开始的通知
		@Override
		public void startDocument() throws SAXException
		{
			myAnimation = new MyAnimation(bitmap);
			// 初始时将myModule分配空间
			myModule = new ArrayList<MyModule>();
			myframe = new ArrayList<Frame>();
			myAction = new ArrayList<MyAction>();
		}

		// 接收元素开始的通知
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException
		{
			// 判断元素名，进行相应的对象实例化
			if ("Module".equals(localName))
			{
				// getValue returns null for a missing attribute, and parseInt then throws
				// NumberFormatException, as it does for non-numeric text; image_id indexes the
				// bitmap array given to AniService.
				currentMyModule = new MyModule();
				currentMyModule.setH(Integer
						.parseInt(attributes.getValue("h")));
				currentMyModule.setImgNum(Integer.parseInt(attributes
						.getValue("image_id")));
				currentMyModule.setW(Integer.parseInt(attributes.getValue("w")));
				currentMyModule
						.setX(Integer.parseInt(attributes.getValue("x")));
				currentMyModule
						.setY(Integer.parseInt(attributes.getValue("y")));
			}

			if ("Frame".equals(localName))
			{
				// Each frame gets its own empty sprite list here, which endElement fills from the
				// nested Sprite elements.
				currentMyframe = new Frame();
				currentMyframe.setSprite(new ArrayList<MySprite>());
				currentMyframe.setAb(Integer.parseInt(attributes.getValue("ab")));
				currentMyframe.setAl(Integer.parseInt(attributes.getValue("al")));
				currentMyframe.setAr(Integer.parseInt(attributes.getValue("ar")));
				currentMyframe.setAt(Integer.parseInt(attributes.getValue("at")));
				currentMyframe.setCb(Integer.parseInt(attributes.getValue("cb")));
				currentMyframe.setCl(Integer.parseInt(attributes.getValue("cl")));
				currentMyframe.setCr(Integer.parseInt(attributes.getValue("cr")));
				currentMyframe.setCt(Integer.parseInt(attributes.getValue("ct")));
				currentMyframe.setName(attributes.getValue("name"));
				
			}
			else if ("Sprite".equals(localName))
			{
				
				currentMySprite = new MySprite();
				// m00, m01, m10 and m11 choose MyAnimation's transform and m02, m12 the offset;
				// module_id is a position in the Module list, in document order.
				currentMySprite.setM00(Double.parseDouble(attributes
						.getValue("m00")));
				currentMySprite.setM01(Double.parseDouble(attributes
						.getValue("m01")));
				currentMySprite.setM02(Double.parseDouble(attributes
						.getValue("m02")));
				currentMySprite.setM10(Double.parseDouble(attributes
						.getValue("m10")));
				currentMySprite.setM11(Double.parseDouble(attributes
						.getValue("m11")));
				currentMySprite.setM12(Double.parseDouble(attributes
						.getValue("m12")));
				currentMySprite.setModule_id(Integer.parseInt(attributes
						.getValue("module_id")));
			}

			if ("Action".equals(localName))
			{
				currentMyAction = new MyAction();
				currentMyAction.mySequence = new ArrayList<MySequence>();
				currentMyAction.setName(attributes.getValue("name"));
			}
			else if ("Sequence".equals(localName))
			{
				currentMySequence = new MySequence();
				currentMySequence.setDuration(Integer.parseInt(attributes
						.getValue("duration")));
				// id is a position in the Frame list, resolved only at draw time, so Frame
				// elements may also come after the actions.
				currentMySequence
						.setId(Integer.parseInt(attributes.getValue("id")));
			}

			// 将正在操作的元素名称赋给tagName
			this.tagName = localName;
		}

	}
}
