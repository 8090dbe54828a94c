/*
 * Models one movable scene element. It holds three screen-pixel points (current, probe and target)
 * plus current and target tile ids. run(false) walks the current point toward the target and feeds
 * it waypoints from path, and when path is used up it refills path from the queued characterpath
 * strings. run(true) moves nothing; it only writes the probe point one step toward the target.
 * Animation state and direction pick the action through stateCur*4+direCur, which curActionIsOver
 * and overSide use.
 */
package and.scene;

import android.graphics.Bitmap;

import com.Selsarix.BjLbs.Tools.Tool;

import java.util.Vector;

public class DElement
{
	/**
	 * Some of these type codes share a value: RISKNPC and CHARA are both 1, and BUILD and MONSTER
	 * are both 0. A charType byte alone cannot tell those pairs apart.
	 */
	public final static byte RISKNPC = 1;
	public final static byte BUILD = 0;
	public final static byte CHARA = 1;
	public final static byte MONSTER = 0;
	public final static byte BULLET = 3;
	public final static byte PLAYERS = 2;
	public final static byte EXPL = 4;
	public final static byte START = 5;
	/**
	 * The values 0 to 3 are the cases handled by move() and run(). The index stateCur*4+direCur
	 * relies on there being exactly four directions per state.
	 */
	public final static byte DIRE_UP = 0;
	public final static byte DIRE_LEFT = 1;
	public final static byte DIRE_DOWN = 2;
	public final static byte DIRE_RIGHT = 3;
	public final static byte STATE_COMMON = 0;
	public final static byte STATE_WALK = 1;
	public final static byte STATE_FIRE = 2;
	public static final byte PRO_TYPE_FRAME = 0;
	public static final byte PRO_TYPE_CLASS = 1;
	public static final byte PRO_TYPE_SPEED = 2;
	public static final byte PRO_TYPE_SIZE1 = 3;
	public static final byte PRO_TYPE_SIZE2 = 4;
	public byte charType;
	public int buildType;
	public byte direCur;
	public byte stateCur;
	public DFrame[] frames;
	public DAction[] actions;
	public String[] im_idx;
	public Bitmap[] images;
	public int frame;
	/**
	 * Holds a right-shift count rather than a speed, because setFrameSpeed stores speed-1 and
	 * curActionIsOver uses frame >> frameSpeed.
	 */
	public byte frameSpeed;
	public boolean canThrough;
	public int width;
	public int height;
	/**
	 * The cur fields are the drawn position, the fin fields the target run() walks toward, and the
	 * che fields a probe point written by move(..., true) and run(true).
	 */
	public int scrPixcurx;
	public int scrPixcury;
	public int mapIdcurx;
	public int mapIdcury;
	public boolean elementDle=false;
	public int scrPixfinx;
	public int scrPixfiny;
	public int mapIdfinx;
	public int mapIdfiny;
	public int scrPixchex;
	public int scrPixchey;
	public int scrPixcurz;
	public int mapIdcurz;
	public int scrPixfinz;
	public int mapIdfinz;
	public int scrPixchez;
	public boolean ismomelem;
	public boolean finish;
	public int MOVE=0;
	public boolean isCanMove=true;
	public int property;
	/**
	 * Waypoints are screen pixel pairs {x, y}, and pathIdx indexes the waypoint currently used as
	 * the target.
	 */
	public int[][] path;
	public int pathIdx;
	public String name;
	public String AvatarId;
	public int EditorType;
	/**
	 * Pending waypoints stored flat as alternating x and y decimal strings, which loadPath turns
	 * into path.
	 */
	public Vector<String> characterpath = new Vector<String>();
	public short[][][] npcItem3;
	public short[][] nDrawPos;
	public boolean show=true;
	public static final short[] transformMaping = {
		0, 6, 3, 5, 2, 1, 7, 4
	};
	public void setCharacterName(String name){
		this.name = name;
	}
	public void setMoveSpeed(byte type){
	}
	public void setMOVE(int movespeed){
		MOVE = movespeed;
	}
	public void setShow(boolean bool){
		this.show=bool;
	}
	public void setCurMapId(int x,int y,int z){
		mapIdcurx=x;
		mapIdcury=y;
		mapIdcurz=z;
	}
	public void setCurScrPix(int x,int y,int z){
		scrPixcurx=x;
		scrPixcury=y;
		scrPixcurz=z;
	}
	public void setCheScrPix(int x,int y,int z){
		scrPixchex=x;
		scrPixchey=y;
		scrPixchez=z;
	}
	public void setFinMapId(int x,int y,int z){
		mapIdfinx=x;
		mapIdfiny=y;
		mapIdfinz=z;
	}
	public void setFinScrPix(int x,int y,int z){
		scrPixfinx=x;
		scrPixfiny=y;
		scrPixfinz=z;
	}
	/**
	 * The screen target's z is always set to 0, whatever z is passed.
	 */
	public void setFinMapPos(int x,int y,int z){
		setFinMapId(x, y, z);
		setFinScrPix(
				DBoard.getXMap2Screen(x, y),
				DBoard.getYMap2Screen(x, y),
				0);
	}
	/**
	 * Places the element at a tile with no pending motion: current, probe and target all get the
	 * same converted point, so moveOver() is true right after.
	 */
	public void setPosMapId(int x,int y,int z){
		setCurMapId(x,y,z);
		setCurScrPix(
				DBoard.getXMap2Screen(x, y),
				DBoard.getYMap2Screen(x, y),
				0);
		setCheScrPix(
				DBoard.getXMap2Screen(x, y),
				DBoard.getYMap2Screen(x, y),
				0);
		setFinMapPos(x,y,z);
	}
	/**
	 * Sets all three screen points at once and leaves the tile ids untouched.
	 */
	public void setPosScrPix(int x,int y,int z){
		setCurScrPix(x,y,z);
		setCheScrPix(x,y,z);
		setFinScrPix(x,y,z);
	}
	public boolean moveOver(){
		return (scrPixcurx==scrPixfinx&&scrPixcury==scrPixfiny&&scrPixcurz==scrPixfinz);
	}
	/**
	 * Resetting frame makes the new state's animation start from its first frame.
	 */
	public void setState(byte state){
		stateCur = state;
		frame = 0;
	}
	public void setDire(byte dire){
		direCur = dire;
	}
	public void setBuildType(int type){
		buildType = type;
	}
	/**
	 * Speed 1 stores shift 0, so the shown frame advances every tick; speed 2 stores shift 1, so
	 * it advances every second tick.
	 */
	public void setFrameSpeed(byte speed){
		frameSpeed = (byte)(speed - 1);
	}
	public void setThrouth(boolean canThrough){
		this.canThrough = canThrough;
	}
	// property packs several fields into one int; extract the one selected by prop_type
	public byte getProperty(byte prop_type){
		byte ret = -1;
		switch(prop_type){
		case PRO_TYPE_FRAME:
			ret = (byte)(property & 0xF);
			break;
		case PRO_TYPE_CLASS:
			ret = (byte)((property & 0xF0)>>4);
			break;
		case PRO_TYPE_SPEED:
			ret = (byte)((property & 0xFF00)>>8);
			break;
		case PRO_TYPE_SIZE1:
			ret = (byte)((property & 0xFF0000)>>16);
			break;
		case PRO_TYPE_SIZE2:
			ret = (byte)((property & 0xFF000000)>>24);
			break;
		}
		return ret;
	}
	public boolean inSelfTile(int chex,int chey,int chez){
		return (chex==mapIdcurx&&
				chey==mapIdcury&&
				chez==mapIdcurz);
	}
	/**
	 * Compares the current and target screen points exactly as moveOver() does; the tile ids play
	 * no part.
	 */
	public boolean inSelfTile(){
		return (scrPixcurx==scrPixfinx&&
				scrPixcury==scrPixfiny&&
				scrPixcurz==scrPixfinz);
	}
	/**
	 * Faces the element in dire and sets one axis 12 pixels away: into the probe point when check
	 * is true, otherwise into the target. A dire outside 0 to 3 changes nothing.
	 */
	public void move(byte dire, boolean check)
	{
		switch(dire)
		{
		case 0:
			{
				direCur=0;
				if(check)
				{
					scrPixchey=scrPixcury-12;
				}
				else
				{
					scrPixfiny=scrPixcury-12;
				}
			}
			break;
		case 1:
			{
				direCur=1;
				if(check)
				{
					scrPixchex=scrPixcurx-12;
				}
				else
				{
					scrPixfinx=scrPixcurx-12;
				}
			}
			break;
		case 2:
			{
				direCur=2;
				if(check)
				{
					scrPixchey=scrPixcury+12;
				}
				else
				{
					scrPixfiny=scrPixcury+12;
				}
			}
			break;
		case 3:
			{
				direCur=3;
				if(check)
				{
					scrPixchex=scrPixcurx+12;
				}
				else
				{
					scrPixfinx=scrPixcurx+12;
				}
			}
			break;
		}
	}
	/**
	 * Static, so the base step is shared by every element; the per-element MOVE is added only in
	 * run(false).
	 */
	public static int VY_MOVE=5;
	public static int VX_MOVE=5;
	/**
	 * Returns true when no path is left to follow. The element may still be moving toward its last
	 * target at that point.
	 */
	public boolean run(boolean check) {
		// Moves the probe one base step toward the target on each axis and leaves an axis
		// unchanged where the target is already reached.
		if(check){
			int offx=scrPixfinx-scrPixcurx;
			int offy=scrPixfiny-scrPixcury;
			scrPixchex = offx > 0 ? scrPixcurx + VX_MOVE : offx < 0 ? scrPixcurx-VX_MOVE : scrPixchex;
			scrPixchey = offy > 0 ? scrPixcury + VY_MOVE: offy < 0 ? scrPixcury-VY_MOVE : scrPixchey;
		}
		else{
			int offx=scrPixfinx-scrPixcurx;
			int offy=scrPixfiny-scrPixcury;
			// Direction is updated only for motion along a single axis; diagonal motion keeps the
			// previous facing.
			if(offx==0&&offy<0){
				direCur=0;
			}else if(offx<0&&offy==0){
				direCur=1;
			}else if(offx==0&&offy>0){
				direCur=2;
			}else if(offx>0&&offy==0){
				direCur=3;
			}
			// Steps are clamped at the target. With x 0, target 12, VX_MOVE 5 and MOVE 0, x goes
			// 5, 10, 12.
			if(offx>0){
				scrPixcurx+=VX_MOVE+MOVE;
				if(scrPixcurx>scrPixfinx){
					scrPixcurx=scrPixfinx;
				}
			}else if(offx<0){
				scrPixcurx-=VX_MOVE+MOVE;
				if(scrPixcurx<scrPixfinx){
					scrPixcurx=scrPixfinx;
				}
			}
			if(offy>0){
				scrPixcury+=VY_MOVE+MOVE;
				if(scrPixcury>scrPixfiny){
					scrPixcury=scrPixfiny;
				}
			}else if(offy<0){
				scrPixcury-=VY_MOVE+MOVE;
				if(scrPixcury<scrPixfiny){
					scrPixcury=scrPixfiny;
				}
			}
			// offx and offy were taken before this tick's step. The tick that lands on the target
			// therefore still sets WALK, and the next tick switches back to COMMON.
			if(this.charType == DElement.BULLET){
				stateCur=STATE_COMMON;
			}
			else if(offx==0&&offy==0){
				if(stateCur==STATE_WALK){
					stateCur=STATE_COMMON;
				}
			}else{
				stateCur=STATE_WALK;
			}
			// The next waypoint becomes the target only once the current point equals the present
			// waypoint and isCanMove is set; otherwise the element waits there.
			if(path != null && pathIdx < (path.length-1)){
				if(scrPixcurx == path[pathIdx][0]
						&& scrPixcury == path[pathIdx][1]){
					if(isCanMove){
						pathIdx++;
						tryMoveTo(path[pathIdx][0],path[pathIdx][1], 0);
					}
				}
			}else{
				// Runs when there is no path or the last waypoint is already the target. The path
				// is dropped right away while motion toward that target continues, and any queued
				// characterpath points are loaded.
				path = null;
				pathIdx = 0;
				loadPath();
			}
		}
		return path == null;
	}
	public int[] movepath;
	public boolean haveMove(){
		return movepath != null;
	}
	/**
	 * Appends (x, y) to the flat movepath array unless it equals the last pair. From [3,4], adding
	 * (3,4) keeps [3,4], and adding (5,4) gives [3,4,5,4].
	 */
	public void movePath(int x, int y){
		if(movepath != null){
			int[] temp = new int[movepath.length + 2];
			for(int i=0;i<movepath.length;i++){
				temp[i] = movepath[i];
			}
			temp[temp.length - 2] = x;
			temp[temp.length - 1] = y;
			// skip the point if it repeats the previous one
			if(!(
					(temp[temp.length - 1] == temp[ temp.length - 3 ])
						&&
					(temp[temp.length - 2] == temp[ temp.length - 4 ])
						)){
				movepath = temp;
			}
		}
		else{
			movepath = new int[2];
			movepath[0] = x;
			movepath[1] = y;
		}
	}
	/**
	 * Ignores a null or empty array. Otherwise it restarts at waypoint 0 and makes it the target,
	 * with z 0.
	 */
	public void setPath(int[][] path){
		if(path != null && path.length!=0){
			this.path = path;
			pathIdx = 0;
			tryMoveTo(path[pathIdx][0],path[pathIdx][1], 0);
		}
	}
	/**
	 * An odd trailing string is dropped by size()/2. Integer.parseInt throws if an entry is not a
	 * decimal integer, and addPath only stores such strings.
	 */
	public void loadPath(){
		if(characterpath.size()>0){
			int[][] tempPath = new int[characterpath.size()/2][2];
			for(int i=0;i<tempPath.length;i++){
				tempPath[i][0] = Integer.parseInt(characterpath.elementAt(i*2).toString());
				tempPath[i][1] = Integer.parseInt(characterpath.elementAt(i*2+1).toString());
			}
			this.setPath(tempPath);
			characterpath.removeAllElements();
			characterpath = new Vector<String>();
		}
	}
	public void addPath(int[][] path){
		for(int i=0;i<path.length;i++){
			characterpath.addElement(""+path[i][0]);
			characterpath.addElement(""+path[i][1]);
		}
	}
	/**
	 * Queues one point as two strings; dir is not stored.
	 */
	public void addPath(int xx,int yy,byte dir){
		characterpath.addElement(""+xx);
		characterpath.addElement(""+yy);
	}
	public void setMoveFinish(boolean bool){
		this.finish=bool;
	}
	public void setPixchey(){
		this.scrPixchex=scrPixcurx;
		this.scrPixchey=scrPixcury;
	}
	public boolean isMoveFinish(){
		return this.finish;
	}
	/**
	 * Pairs up a flat byte array, so each coordinate is limited to -128..127, and an odd last byte
	 * is dropped.
	 */
	public int[][] transpath(byte[] movepath){
		int[][] path=new int[movepath.length/2][2];
		for(int i=0;i<path.length;i++){
			path[i][0]=movepath[i*2];
			path[i][1]=movepath[i*2+1];
		}
		return path;
	}
	/**
	 * Only sets the target; the element moves there through later run(false) calls.
	 */
	public void tryMoveTo(int xx,int yy,int zz){
		setFinScrPix(xx, yy, zz);
	}
	public boolean canDraw(int left, int up, int w, int h)
	{
		return true;
	}
	/**
	 * Picks a strip along the screen edge named by dire, sh tall for up/down or sw wide for
	 * left/right, bounded by Tool.WIDTH and Tool.HEIGHT. An unknown dire returns false.
	 */
	public boolean canDrawBuffer(int x, int y, int w, int h, byte dire, int sw, int sh) {
		boolean can = false;
		int si, ei, sj, ej;
		switch(dire){
		case DIRE_UP:
			si = 0;
			ei = Tool.WIDTH;
			sj = 0;
			ej = sh;
			break;
		case DIRE_DOWN:
			si = 0;
			ei = Tool.WIDTH;
			sj = Tool.HEIGHT - sh;
			ej = Tool.HEIGHT;
			break;
		case DIRE_LEFT:
			si = 0;
			ei = sw;
			sj = 0;
			ej = Tool.HEIGHT;
			break;
		case DIRE_RIGHT:
			si = Tool.WIDTH - sw;
			ei = Tool.WIDTH;
			sj = 0;
			ej = Tool.HEIGHT;
			break;
		default:
			return can;
		}
		// A box of w by h centred at (x, y) must touch the strip, edges included. With DIRE_UP, sh
		// 40, y 50 and h 30: 50 <= 15+40 and 65 >= 0, so the result is true.
		if((x <= w/2 + ei) && (x + w/2 >= si))
			if((y <= h/2 + ej) && (y + h/2 >= sj))
				can = true;
		return can;
	}
	/**
	 * EditorType 1 compares the raw frame against the action's FrameNum. Other types compare frame
	 * >> frameSpeed against the npcItem3 entry count, so with shift 1 and 4 entries the action is
	 * over once frame reaches 6.
	 */
	public boolean curActionIsOver(){
		boolean bool = true;
		if(EditorType == 1){
			if(frame < actions[stateCur*4+direCur].FrameNum - 1)
				bool = false;
		}
		else{
			if((frame >> frameSpeed) < npcItem3[stateCur*4+direCur].length - 1)
				bool = false;
		}
		return bool;
	}
	/**
	 * True only when, for every frame of the current action, the att edge facing dire stays at or
	 * inside side: att[1] up and att[0] left must be >= side, att[3] down and att[2] right must be
	 * <= side, each shifted by spi. EditorType 0 always yields false.
	 */
	public boolean overSide(int spi, int side, int dire){
		boolean over = false;
		if(EditorType != 0){
			DAction act = actions[stateCur*4+direCur];
			for(int i=0;i<act.FrameNum;i++){
				DSequence seq = actions[stateCur*4+direCur].seques[i];
				DFrame frame = frames[seq.id];
				if(dire == DIRE_UP){
					if(frame.att[1] + spi < side){
						return over;
					}
				}
				else if(dire == DIRE_DOWN){
					if(frame.att[3] + spi > side){
						return over;
					}
				}
				else if(dire == DIRE_LEFT){
					if(frame.att[0] + spi < side){
						return over;
					}
				}
				else if(dire == DIRE_RIGHT){
					if(frame.att[2] + spi > side){
						return over;
					}
				}
			}
			over = true;
		}
		return over;
	}
	public boolean collection(){
		return false;
	}
	// screen point 20 pixels ahead in the current direction
	public int[] getCurScrPix() {
		// XYZ[2] is always 0, and a direCur outside 0 to 3 returns {0,0,0}.
		int[] XYZ = new int[3];
		switch(direCur){
		case DIRE_UP:{
			XYZ[0] = scrPixcurx;
			XYZ[1] = scrPixcury - 20;
			break;
		}
		case DIRE_LEFT:{
			XYZ[0] = scrPixcurx - 20;
			XYZ[1] = scrPixcury;
			break;
		}
		case DIRE_DOWN:{
			XYZ[0] = scrPixcurx;
			XYZ[1] = scrPixcury + 20;
			break;
		}
		case DIRE_RIGHT:{
			XYZ[0] = scrPixcurx + 20;
			XYZ[1] = scrPixcury;
			break;
		}
		}
		return XYZ;
	}
}
