/*
 * Builds a tile scene from a binary stream, draws it and moves characters on it. The constructor
 * reads these sections in order: image paths, a draw table, a tileset, object and NPC frame
 * tables, typed data markers and a packed int grid. It then passes them to init, which fills a
 * DMap, a list of elements ordered by vertical position and a DCarmack built from both. On each
 * frame, run advances the elements and recentres the view on viewWindowElement. draw paints the
 * layers and then purges elements flagged by removeElement(DCharacter). moveCharacter runs edge,
 * marker, element and tile checks in that order before it commits a step.
 */
package and.scene;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Selsarix.BjLbs.Tools.ResManager;
import com.Selsarix.BjLbs.Tools.Tool;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Vector;

public class DBoard {

	/**
	 * Pixel size of one grid cell, used by the screen and map conversions, the map-edge bounds and
	 * the view clamp.
	 */
	public static final int	TILE_WIDTH						= 24;

	public static final int	TILE_HEIGHT						= 24;

	public static final int	TILE_HALF_WIDTH					= 12;

	// 半个格子的高
	public static final int	TILE_HALF_HEIGHT					= 12;

	/**
	 * Column count, taken from the length of the first grid row in init.
	 */
	public int					width;

	// 地图的行数
	public int					height;

	public DMap					map;


	/** 背景偏移量(通过setViewWindowByScreen()方法获取坐标值) */
	public int				screenX;

	public int				screenY;

	/** 显示人物形象的层 */
	public Vector<DCharacter>	pvElementPos						= new Vector<DCharacter>();

	/**
	 * Markers taken from the grid's high byte: canByData blocks on type 2 and data_draw paints
	 * every marker.
	 */
	public Vector<DData>		pvDatas							= new Vector<DData>();

	/** 主人公 */
	public DCharacter			viewWindowElement;

	/** 地府地图 */
	public DCarmack				carmack;

	/**
	 * Any read failure is caught and printed, and init is then skipped, so map and carmack stay
	 * null and width and height stay 0.
	 */
	public DBoard(DataInputStream dis) {
		try {
			// Image paths are an int count followed by UTF strings, each resolved to a Bitmap
			// through ResManager in the same order.
			int bLength = dis.readInt();
			String[] bitsrc = new String[bLength];
			for (int i = 0; i < bitsrc.length; i++) {
				bitsrc[i] = dis.readUTF();
			}
			Bitmap[] drawImg = new Bitmap[bitsrc.length];
			for (int i = 0; i < drawImg.length; i++) {
				drawImg[i] = ResManager.getRes(bitsrc[i]);
			}
			// 绘图数据
			short[][] nDrawPos;
			{

				// The draw table is prefixed by its row and column counts as shorts and filled row
				// by row.
				int r_nDrawPos = dis.readShort();
				int c_nDrawPos = dis.readShort();
				nDrawPos = new short[r_nDrawPos][c_nDrawPos];
				for (int i = 0; i < r_nDrawPos; i++) {
					for (int j = 0; j < c_nDrawPos; j++) {
						nDrawPos[i][j] = dis.readShort();
					}
				}
			}
			// 地图的tileset
			short[] mapItem;
			{
				int n_mapItem = dis.readShort();
				mapItem = new short[n_mapItem];
				for (int i = 0; i < n_mapItem; i++) {
					mapItem[i] = dis.readShort();
				}
			}
			// obj
			short[][][][] objItem;
			int[] objProperty;
			{
				// Each object holds an int property, then a frame count, then that many
				// length-prefixed short arrays.
				int objItem3 = dis.readShort();
				short[][][] obj = new short[objItem3][][];
				objProperty = new int[objItem3];
				for (int i = 0; i < obj.length; i++) {
					objProperty[i] = dis.readInt();
					int objItem2 = dis.readShort();
					obj[i] = new short[objItem2][];
					for (int j = 0; j < obj[i].length; j++) {
						int objItem1 = dis.readShort();
						obj[i][j] = new short[objItem1];
						for (int k = 0; k < obj[i][j].length; k++) {
							obj[i][j][k] = dis.readShort();
						}
					}
				}
				// Each object's frames are wrapped as a single action, so objects share the
				// four-level shape of the NPC arrays passed to DCharacter.
				objItem = new short[objItem3][][][];
				for (int i = 0; i < objItem.length; i++) {
					objItem[i] = new short[1][][];
					objItem[i][0] = obj[i];
				}
			}
			// npc
			short[][][][] npcItem;
			int[] npcProperty;
			String[] npcName;
			{
				// Each NPC holds an int property, a UTF name, then actions, each made of frames,
				// each a length-prefixed short array.
				int npcItem4 = dis.readShort();
				npcItem = new short[npcItem4][][][];
				npcProperty = new int[npcItem4];
				npcName = new String[npcItem4];
				for (int i = 0; i < npcItem.length; i++) {
					npcProperty[i] = dis.readInt();
					npcName[i] = dis.readUTF();
					int npcItem3 = dis.readShort();
					npcItem[i] = new short[npcItem3][][];
					for (int j = 0; j < npcItem[i].length; j++) {
						int npcItem2 = dis.readShort();
						npcItem[i][j] = new short[npcItem2][];
						for (int k = 0; k < npcItem[i][j].length; k++) {
							int npcItem1 = dis.readShort();
							npcItem[i][j][k] = new short[npcItem1];
							for (int c = 0; c < npcItem[i][j][k].length; c++) {
								npcItem[i][j][k][c] = dis.readShort();
							}
						}
					}
				}
			}
			// 地图的data

			int dataStr = dis.readShort();
			// Indexed by the grid's high byte minus one. Each entry also has a UTF text that is
			// read to keep the stream aligned.
			byte[] dataType = new byte[dataStr];
			String[] dataText = new String[dataStr];

			for (int i = 0; i < dataType.length; i++) {
				dataType[i] = (byte) dis.readShort();
				dataText[i] = dis.readUTF();
			}
			// 地图

			int[][] nMapData;
			{
				int r_nMapData = dis.readShort();
				int c_nMapData = dis.readShort();
				nMapData = new int[r_nMapData][c_nMapData];
				for (int i = 0; i < r_nMapData; i++) {
					for (int j = 0; j < c_nMapData; j++) {
						nMapData[i][j] = dis.readInt();
						// The unsigned shift keeps a high byte of 0x80 or more positive. For
						// example, 0x02030105 gives index 2, which adds a marker of dataType[1] at
						// column j and row i.
						int index = (nMapData[i][j] & 0xff000000) >>> 24;
						if (index != 0) {
							addData(new DData(j, i, dataType[index - 1]));
						}
					}
				}
			}
			init(drawImg, nDrawPos, nMapData, mapItem, objItem, npcItem, npcName, npcProperty, objProperty);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The grid must have at least one row, because the width comes from row 0.
	 */
	private synchronized void init(Bitmap[] img, short[][] nDrawPos, int[][] nMapData, short[] mapItem, short[][][][] obj, short[][][][] npc, String[] name,
			int[] npcProperty, int[] objProperty) {
		width = nMapData[0].length;
		height = nMapData.length;
		// 初始化地图数据
		map = new DMap(width, height, mapItem, nDrawPos, img);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// The low byte is the tile. For 0x02030105 the tile is 5, the object index is 1
				// (obj[0]) and the NPC index is 3 (npc[2]). In each byte, zero means nothing is
				// placed.
				int index = nMapData[i][j] & 0xff;
				map.setTile(j, i, (byte) index);
				// 加载表面对象
				index = (nMapData[i][j] & 0xff00) >> 8;
				if (index != 0) {
					// 初始一个系统对象
					DCharacter build = new DCharacter("", obj[index - 1], nDrawPos, img, objProperty[index - 1], (byte) 0);
					addElement(build, j, i, 0);
				}
				// 加载人物对象
				index = (nMapData[i][j] & 0xff0000) >> 16;
				if (index != 0) {
					// 初始化一个人物对象
					DCharacter character = new DCharacter(name[index - 1], npc[index - 1], nDrawPos, img, npcProperty[index - 1],
							(byte) 1);
					addElement(character, j, i, 0);
				}
			}
		}
		// 地府地图
		carmack = new DCarmack(pvElementPos, map);
	}

	// 增加地图数据
	private void addData(DData data) {
		pvDatas.addElement(data);
	}

	/**
	 * 根据名称（唯一）查找人物层的对象
	 */
	public DCharacter getElement(String name) {
		// Returns the first element whose name matches. Grid objects all share the empty name, so
		// a search for "" returns whichever of them comes first in list order.
		for (int i = 0; i < pvElementPos.size(); i++) {
			if (pvElementPos.elementAt(i).name.equals(name))
				return pvElementPos.elementAt(i);
		}
		return null;
	}

	/**
	 * 根据地图坐标信息查找对象
	 */
	public DCharacter getElement(int mapIdx, int mapIdy, int mapIdz) {
		// Needs an exact match on column, row and layer, and returns the first such element in
		// list order.
		for (int i = 0; i < pvElementPos.size(); i++) {
			DCharacter element = pvElementPos.elementAt(i);
			if (element.mapIdcurx == mapIdx && element.mapIdcury == mapIdy && element.mapIdcurz == mapIdz)
				return element;
		}
		return null;
	}

	/**
	 * 根据屏幕坐标信息查找对象
	 * 方向：0 上，2 下，1 左，3 右
	 * */
	public DCharacter getElement(DCharacter character, int srcPix_X, int srcPix_Y, int plane, byte direction) {
		for (int i = 0; i < pvElementPos.size(); i++) {
			DCharacter element = pvElementPos.elementAt(i);
			if (element == character || element.buildType == 10)
				continue;
			int x = srcPix_X;
			int y = srcPix_Y;
			int ox = element.scrPixcurx;
			int oy = element.scrPixcury;
			// Elements whose charType is neither 0 nor 1 use a box centred on (ox,oy), ±20 px.
			// Types 0 and 1 use a box that starts at (ox,oy) and extends 40 px.
			if (element.charType != 0 && element.charType != 1) {
				if (direction == 0) {
					if (y - 20 > oy - 20 && y - 20 < oy + 20) {
						if (x - 19 >= ox - 20 && x - 19 < ox + 20 || (x + 19) > ox - 20 && (x + 19) <= ox + 20)
							return element;
					}
				} else if (direction == 2) {
					if (y + 20 > oy - 20 && y + 20 < oy + 20) {
						if (x - 19 >= ox - 20 && x - 19 < ox + 20 || (x + 19) > ox - 20 && (x + 19) <= ox + 20)
							return element;
					}
				} else if (direction == 1) {
					if (x - 20 > ox - 20 && (x - 20) < ox + 20) {
						if ((y - 19) >= oy - 20 && (y - 19) < oy + 20 || (y + 19) > oy - 20 && (y + 19) <= oy + 20)
							return element;
					}
				} else if (direction == 3) {
					if (x + 20 > ox - 20 && x + 20 < ox + 20) {
						if ((y - 19) >= oy - 20 && (y - 19) < oy + 20 || (y + 19) > oy - 20 && (y + 19) <= oy + 20)
							return element;
					}
				}
			} else {
				if (direction == 0) {
					if (y - 20 > oy && y - 20 < oy + 40) {
						if (x - 19 > ox && x - 19 < ox + 40 || (x + 19) > ox && (x + 19) < ox + 40)
							return element;
					}
				} else if (direction == 2) {
					if (y + 20 > oy && y + 20 < oy + 40) {
						if (x - 19 > ox && x - 19 < ox + 40 || (x + 19) > ox && (x + 19) < ox + 40)
							return element;
					}
				} else if (direction == 1) {
					if (x - 20 > ox && (x - 20) < ox + 40) {
						if ((y - 19) >= oy && (y - 19) < oy + 40 || (y + 19) > oy && (y + 19) <= oy + 40)
							return element;
					}
				} else if (direction == 3) {
					if (x + 20 > ox && x + 20 < ox + 40) {
						if ((y - 19) >= oy && (y - 19) < oy + 40 || (y + 19) > oy && (y + 19) <= oy + 40)
							return element;
					}
				}
			}
		}
		return null;
	}

	public boolean contain(DCharacter em) {
		return pvElementPos.contains(em);
	}

	/**
	 * 增加层元素
	 * 
	 * @param em
	 *            层元素
	 */
	public synchronized void addElement(DCharacter em, int mapIdx, int mapIdy, int mapIdz) {
		em.setPosMapId(mapIdx, mapIdy, mapIdz);
		if (!contain(em))
			addNewElement(em);
	}

	/**
	 * 标记删除场景上的人物
	 * 
	 * @param em
	 *            删除的对象
	 */
	public synchronized void removeElement(DCharacter em) {
		if (!em.elementDle) {
			em.elementDle = true;
		}
	}

	public synchronized void removeElement() {
		// Stepping i back after a removal rechecks the slot that the next element shifted into, so
		// two flagged neighbours are both removed.
		for (int i = 0; i < pvElementPos.size(); i++) {
			try {
				DCharacter elm = pvElementPos.elementAt(i);
				if (elm.elementDle) {
					pvElementPos.removeElement(elm);
					i--;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private synchronized void addNewElement(DCharacter em) {
		if (pvElementPos.contains(em))
			return;
		else {
			pvElementPos.insertElementAt(em, find(pvElementPos, em));
		}
	}

	/**
	 * 角色移动
	 * 
	 * @param cht
	 *            要移动的角色
	 * @param dire
	 *            移动方向
	 */
	public boolean moveCharacter(DCharacter cht, byte dire) {
		// 判断方向改变
		byte oldDire = cht.direCur;
		boolean move = false;
		// 得到将要到达的屏幕坐标
		cht.move(dire, true);
		// The candidate pixel is turned into a cell, for example (50,30) becomes column 2, row 1.
		int mapIdchex = getXScreen2Map(cht.scrPixchex, cht.scrPixchey);
		int mapIdchey = getYScreen2Map(cht.scrPixchex, cht.scrPixchey);
		// 判断是否可以进行移动
		if (ScreenMove(cht, cht.scrPixchex, cht.scrPixchey, dire)) {
			if (canByData(mapIdchex, mapIdchey)) {
				if (haveElem(cht, cht.scrPixchex, cht.scrPixchey, dire)) {
					if (mapMove(mapIdchex, mapIdchey)) {
						move = true;
						cht.move(dire, false);
						// 寻路时进行坐标修正
						if (cht == viewWindowElement) {
							cht.movePath(cht.scrPixfinx, cht.scrPixfiny);
						}
					}
				}
			}
		}
		// When the view element turns and has no movepath, its path toward scrPixfinx and
		// scrPixfiny is recomputed.
		if (cht == viewWindowElement) {
			if (oldDire != cht.direCur)
				if (cht.movepath == null)
					cht.movePath(cht.scrPixfinx, cht.scrPixfiny);
		}
		// If any check fails, the character's move is ended with setMoveFinish(true) followed by
		// setPixchey().
		if (!move) {
			cht.setMoveFinish(true);
			cht.setPixchey();
		}
		return false;
	}

	// 判定人物是否移动到屏幕边缘（方向：0 上，2 下，1 左，3 右）
	public boolean ScreenMove(DCharacter cht, int edgeX, int edgeY, byte direction) {
		boolean result = false;
		if (direction == 0) {
			result = cht.overSide(edgeY, 0, direction);
		} else if (direction == 2) {
			result = cht.overSide(edgeY, height * TILE_HEIGHT, direction);
		} else if (direction == 1) {
			result = cht.overSide(edgeX, 0, direction);
		} else if (direction == 3) {
			result = cht.overSide(edgeX, width * TILE_WIDTH, direction);
		}
		return result;
	}

	// 判定人物是否能移动（类型为2的数据不可通过）
	public boolean canByData(int mapIdx, int mapIdy) {
		boolean result = true;
		for (int i = pvDatas.size(); --i >= 0;) {
			DData data = pvDatas.elementAt(i);
			if (data.mapIdx == mapIdx && (data.mapIdy == mapIdy || (data.mapIdy + 1) == mapIdy) && data.type == 2) {
				result = false;
				break;
			}
		}
		return result;
	}

	// 判定人物是否遇到障碍
	public boolean haveElem(int mapIdx, int mapIdy) {
		boolean result = true;
		DCharacter fincht = getElement(mapIdx, mapIdy, 0);
		if (fincht != null && !fincht.canThrough) {
			result = false;
		}
		return result;
	}

	// 判定人物是否遇到障碍
	public boolean haveElem(DCharacter cht, int scrPixchex, int scrPixchey, byte direction) {
		boolean result = true;
		DCharacter fincht = getElement(cht, scrPixchex, scrPixchey, 0, direction);
		if (fincht != null && !fincht.canThrough) {
			result = false;
		}
		return result;
	}

	// 判定人物是否能移动
	public boolean mapMove(int mapIdx, int mapIdy) {
		boolean result = true;
		if (!map.canMove(mapIdx, mapIdy)) {
			result = false;
		}
		return result;
	}

	/***************************************************************************
	 * 运行对象
	 * */
	public synchronized void run() {
		// Walks the list backwards, skips buildType 11, and runs only charType 0. After the view
		// element's turn the view is recentred on its current pixel.
		for (int i = pvElementPos.size(); --i >= 0;) {
			DCharacter elm = pvElementPos.elementAt(i);
			if (elm.buildType == 11)
				continue;
			if (elm.charType == 0)
				elm.run(false);
			if (viewWindowElement == elm) {

				setViewWindowByScreen(viewWindowElement.scrPixcurx, viewWindowElement.scrPixcury);
			}
		}

	}

	/***************************************************************************
	 * 绘制人物层
	 * */
	public void draw(Canvas canvas, Paint paint, boolean battleout) {

		// 显示地图
		if (carmack != null)
			carmack.draw(canvas, paint, screenX, screenY);
		else {
			map.draw(canvas, paint, screenX, screenY);
			// 显示特殊元素
			for (int i = 0; i < pvElementPos.size(); i++) {
				try {
					DCharacter elm = pvElementPos.elementAt(i);
					if (elm.buildType == 10)// 特殊对象
						elm.draw(canvas, paint, screenX, screenY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 显示mark
		for (int i = 0; i < pvElementPos.size(); i++) {
			try {
				DCharacter elm = pvElementPos.elementAt(i);
				if (elm.buildType == 9)// 特殊对象
					elm.draw(canvas, paint, screenX, screenY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < pvElementPos.size(); i++) {
			try {
				DCharacter elm = pvElementPos.elementAt(i);
				if (elm.buildType == 1 && elm.show)// 普通对象
					elm.draw(canvas, paint, screenX, screenY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		data_draw(canvas, paint, screenX, screenY);
		removeElement();

	}

	/**
	 * 
	 * 画提示数据
	 */
	public void data_draw(Canvas canvas, Paint paint, int x, int y) {
		// Every marker is drawn with the same screen offset as the map.
		for (int i = pvDatas.size(); --i >= 0;) {
			pvDatas.elementAt(i).draw(canvas, paint, x, y, true);
		}

	}

	/**
	 * 设置窗口偏移量（避开边界）
	 * */
	public void setViewWindowByScreen(int x, int y) {
		// Centres (x,y) on the screen and then clamps it to the map edges. With Tool.WIDTH 480 and
		// a 40-column map (960 px), x=100 gives 140, which is clamped to 0. x=900 gives -660,
		// which is raised to -480.
		this.screenX = Tool.WIDTH / 2 - x;
		this.screenY = Tool.HEIGHT / 2 - y;
		if (this.screenX >= 0)
			this.screenX = 0;
		if (this.screenY >= 0)
			this.screenY = 0;
		if (this.screenX < Tool.WIDTH - width * TILE_WIDTH) {
			this.screenX = Tool.WIDTH - width * TILE_WIDTH;
		}
		if (this.screenY < Tool.HEIGHT - height * TILE_HEIGHT) {
			this.screenY = Tool.HEIGHT - height * TILE_HEIGHT;
		}
	}

	/**
	 * 设置主要角色（主角）
	 * 
	 * @param elm
	 *            主角
	 */
	public void setViewWindowElement(DCharacter elm) {
		this.viewWindowElement = elm;
	}

	public void tryMoveCharacterTo(DCharacter cht, int mapIdfinx, int mapIdfiny, int mapIdfinz) {
		cht.tryMoveTo(mapIdfinx, mapIdfiny, mapIdfinz);
	}

	/**
	 * 地图到屏幕的转换
	 */
	public static int getXMap2Screen(int mapIdx, int mapIdy) {
		// Gives the top-left pixel of a cell. The other coordinate is ignored.
		return mapIdx * TILE_WIDTH;
	}

	public static int getYMap2Screen(int mapIdx, int mapIdy) {
		return mapIdy * TILE_HEIGHT;
	}

	/**
	 * 屏幕到地图的转换
	 */
	public static int getXScreen2Map(int x, int y) {
		// Uses integer division, which truncates toward zero, so pixels from -23 up to 23 all map
		// to column 0.
		return x / TILE_WIDTH;
	}

	public static int getYScreen2Map(int x, int y) {
		return y / TILE_HEIGHT;
	}

	/**
	 * Binary search by scrPixcury for the insertion index. On an equal y it returns the index of
	 * the matching element, so the new one goes before it. Otherwise it returns the first position
	 * with a larger y. For ys [10,30,50] and a new y of 40, it returns 2.
	 */
	private int find(Vector<DCharacter> pvElementPos, DCharacter em) {
		if (pvElementPos.size() == 0) {
			return 0;
		}
		int iStart = 0;

		int iIndex;
		int iEnd = pvElementPos.size() - 1;

		while (iStart <= iEnd) {
			iIndex = (iStart + iEnd) / 2;

			DCharacter temp = pvElementPos.elementAt(iIndex);

			if (temp.scrPixcury < em.scrPixcury) {
				iStart = iIndex + 1;
			} else if (temp.scrPixcury > em.scrPixcury) {
				iEnd = iIndex - 1;
			} else {
				iStart = iIndex;
				break;
			}
		}
		return iStart;
	}

	ArrayList<Integer>	integers	= new ArrayList<Integer>();

	/**
	 * Bubble sort by ascending scrPixcury, with ties ordered by descending scrPixcurx. Each swap
	 * is done with two removals and two inserts at j. The sort stops early after a pass with no
	 * swaps.
	 */
	private void sort(Vector<DCharacter> pvElementPos) {
		boolean exchange;
		int n = pvElementPos.size() - 1;
		for (int i = 0; i < n; i++) {

			exchange = false;
			for (int j = 0; j < n - i; j++) {
				DCharacter tempj = pvElementPos.elementAt(j);
				DCharacter tempjj = pvElementPos.elementAt(j + 1);

				if (tempjj.scrPixcury < tempj.scrPixcury) {
					pvElementPos.removeElementAt(j);
					pvElementPos.removeElementAt(j);

					pvElementPos.insertElementAt(tempj, j);
					pvElementPos.insertElementAt(tempjj, j);
					exchange = true;
				} else if (tempjj.scrPixcury == tempj.scrPixcury) {
					if (tempjj.scrPixcurx > tempj.scrPixcurx) {
						pvElementPos.removeElementAt(j);
						pvElementPos.removeElementAt(j);

						pvElementPos.insertElementAt(tempj, j);
						pvElementPos.insertElementAt(tempjj, j);
						exchange = true;
					}
				}
			}
			if (!exchange)
				return;

		}
	}

	/**
	 * Replaces the lists instead of clearing them, so any caller still holding the old vectors
	 * keeps their contents.
	 */
	public void free() {
		pvElementPos = new Vector<DCharacter>();
		pvDatas = new Vector<DData>();
		map = null;
		carmack = null;
	}
}
