/*
 * Drawing and debugging helpers for an Android Canvas that place text and bitmaps by anchor flags
 * and transform codes. getAnchorXY turns an anchor into an offset from the given point for
 * drawString and drawBitmap, while drawRegion pivots the canvas for the transform and then moves
 * the point itself. The class also keeps two short debug message lists and reads and writes
 * length-prefixed GB2312 strings on data streams.
 */
package com.Selsarix.BjLbs.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

public class Tool {

	public static final int TRANS_NONE = 0;
	/**
	 * 水平镜像
	 */
	public static final int TRANS_MIRROR = 2;
	/**
	 * 垂直镜像
	 */
	public static final int TRANS_MIRROR_ROT180 = 1;
	/**
	 * 水平镜像并顺时针旋转270°
	 */
	public static final int TRANS_MIRROR_ROT270 = 4;
	/**
	 * 顺时针旋转270°
	 */
	public static final int TRANS_ROT270 = 6;
	/**
	 * 垂直镜像并顺时针旋转270°
	 */
	public static final int TRANS_MIRROR_ROT90 = 7;
	/**
	 * 逆时针旋转180°
	 */
	public static final int TRANS_ROT180 = 3;
	/**
	 * 顺时针旋转90°
	 */
	public static final int TRANS_ROT90 = 5;
	/**
	 * Anchor flags are bits (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32), so CENTER
	 * is HCENTER|VCENTER and each corner name joins one horizontal bit with one vertical bit.
	 */
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int CENTER = 3;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int LEFTCENTER = LEFT | VCENTER;
	public static final int CENTERTOP = HCENTER | 16;
	public static final int RIGHTTOP = RIGHT | 16;
	public static final int LEFTTOP = LEFT | 16;
	public static final int CENTERBOM = HCENTER | 32;
	public static final int RIGHTBOM = RIGHT | 32;
	public static final int LEFTBOM = LEFT | 32;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	/**
	 * Fixed at 2, so the debug > 1 test in debugPaint always passes.
	 */
	public static final int debug = 2;
	public static Vector<String> pvMessDebug_L = new Vector<String>();
	public static Vector<String> pvMessDebug_R = new Vector<String>();

	public static void debugPrint(String out) {
		System.out.print(out);
	}

	/**
	 * Puts the message at the front of the left list (dire 0) or right list (dire 1) and drops the
	 * sixth, so each list holds the five newest with the newest at index 0; other dire values are
	 * ignored.
	 */
	public static void debugPaint(String out, int dire) {
		if (debug > 1) {
			switch (dire) {
			case 0:
				pvMessDebug_L.insertElementAt(out, 0);
				if (pvMessDebug_L.size() > 5) {
					pvMessDebug_L.removeElementAt(5);
				}
				break;
			case 1:
				pvMessDebug_R.insertElementAt(out, 0);
				if (pvMessDebug_R.size() > 5) {
					pvMessDebug_R.removeElementAt(5);
				}
				break;
			}
		}
	}

	public static int framenum;

	public static int WIDTH = 0;
	public static int HEIGHT = 0;

	/**
	 * Returns the {dx, dy} to add to the point so it becomes the top-left corner; x and y
	 * themselves are unused. Only the seven listed values shift anything, so LEFTCENTER, TOP or
	 * any other anchor gives {0, 0}. Example: CENTER with w 40 and h 21 gives {-20, -10}, since
	 * integer division truncates.
	 */
	public static int[] getAnchorXY(int x, int y, int w, int h, int anchor) {// 根据anchor点
		int[] dwh = new int[2];
		switch (anchor) {
		case CENTER:
			dwh[0] = -w / 2;
			dwh[1] = -h / 2;
			break;
		case LEFTTOP:
			dwh[0] = 0;
			dwh[1] = 0;
			break;
		case LEFTBOM:
			dwh[0] = 0;
			dwh[1] = -h;
			break;
		case RIGHTTOP:
			dwh[0] = -w;
			dwh[1] = 0;
			break;
		case RIGHTBOM:
			dwh[0] = -w;
			dwh[1] = -h;
			break;
		case CENTERTOP:
			dwh[0] = -w / 2;
			dwh[1] = 0;
			break;
		case CENTERBOM:
			dwh[0] = -w / 2;
			dwh[1] = -h;
			break;
		default:
			break;
		}
		return dwh;
	}

	public static void drawString(Canvas canvas, Paint paint, String string, int x,
			int y, int color, int anchor) {
		paint.setColor(color);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Height runs from the font top to its descent, rounded up, minus 2; adding it to y puts
		// the baseline low enough that the anchored box, not the baseline, sits at y.
		int FontHeight = (int) Math.ceil(fm.descent - fm.top) - 2;
		int TextWidth = (int) paint.measureText(string);

		int[] dwh = getAnchorXY(x, y, TextWidth, FontHeight, anchor);
		canvas.drawText(string, dwh[0] + x, dwh[1] + y + FontHeight, paint);
	}

	public static void drawBitmap(Canvas g, Paint pt, Bitmap mbit, int x, int y,
			int anchor) {
		int[] dwh = getAnchorXY(x, y, mbit.getWidth(), mbit.getHeight(),
				anchor);
		// The pt argument is not used here; the bitmap is drawn with a null paint.
		g.drawBitmap(mbit, dwh[0] + x, dwh[1] + y, null);
	}

	public static void drawRegion(Canvas g, Paint pt, Bitmap img, int x_src,
			int y_src, int w, int h, int transform, int x, int y, int anchor) {
		// save and the final restore bracket the scale, rotate and clip, so none of them carries
		// over to later drawing on this canvas.
		g.save();

		// Each case pivots the canvas around the unadjusted point (x, y) and only then moves the
		// point by the anchor; a transform value not listed gets no pivot and no anchor
		// adjustment.
		switch (transform) {
		case TRANS_NONE:
			if ((anchor & HCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & RIGHT) != 0)// 水平靠右
			{
				x -= w;
			}

			if ((anchor & VCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & BOTTOM) != 0)// 垂直靠下
			{
				y -= h;
			}
			break;
		case TRANS_MIRROR_ROT180:
			g.scale(-1.0f, 1.0f, x, y);
			g.rotate(180.0f, x, y);
			if ((anchor & HCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & RIGHT) != 0)// 水平靠右
			{
				x -= w;
			}

			if ((anchor & VCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & TOP) != 0)// 垂直靠下
			{
				y -= h;
			}
			break;
		case TRANS_MIRROR:
			g.scale(-1.0f, 1.0f, x, y);
			if ((anchor & HCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & LEFT) != 0)// 水平靠右
			{
				x -= w;
			}
			if ((anchor & VCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & BOTTOM) != 0)// 垂直靠下
			{
				y -= h;
			}
			break;
		case TRANS_ROT180:
			g.rotate(180.0f, x, y);
			if ((anchor & HCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & LEFT) != 0)// 水平靠右
			{
				x -= w;
			}

			if ((anchor & VCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & TOP) != 0)// 垂直靠下
			{
				y -= h;
			}
			break;
		case TRANS_MIRROR_ROT270:
			g.scale(-1.0f, 1.0f, x, y);
			g.rotate(90.0f, x, y);
			// In the quarter-turn cases the horizontal flags move y and the vertical flags move x,
			// since the rotated canvas swaps the axes.
			if ((anchor & HCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & RIGHT) != 0)// 垂直靠下
			{
				y -= h;
			}
			if ((anchor & VCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & BOTTOM) != 0)// 水平靠右
			{
				x -= w;
			}
			break;
		case TRANS_ROT90:
			g.rotate(90.0f, x, y);
			if ((anchor & HCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & LEFT) != 0)// 垂直靠下
			{
				y -= h;
			}
			if ((anchor & VCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & BOTTOM) != 0)// 水平靠右
			{
				x -= w;
			}
			break;
		case TRANS_ROT270:
			g.rotate(270.0f, x, y);
			if ((anchor & HCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & RIGHT) != 0)// 垂直靠下
			{
				y -= h;
			}
			if ((anchor & VCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & TOP) != 0)// 水平靠右
			{
				x -= w;
			}
			break;
		case TRANS_MIRROR_ROT90:
			g.scale(-1.0f, 1.0f, x, y);
			g.rotate(270.0f, x, y);
			if ((anchor & HCENTER) != 0)// 垂直居中
			{
				y -= h >> 1;
			} else if ((anchor & LEFT) != 0)// 垂直靠下
			{
				y -= h;
			}
			if ((anchor & VCENTER) != 0)// 水平居中
			{
				x -= w >> 1;
			} else if ((anchor & TOP) != 0)// 水平靠右
			{
				x -= w;
			}
			break;

		}
		// This changes the caller's Paint, and the setting stays after the call.
		pt.setAntiAlias(true);

		// Clipping to the w by h box at (x, y) and drawing the whole image shifted back by (x_src,
		// y_src) shows only the source rectangle at that offset; e.g. x_src 32, y_src 0, w 32
		// shows the second 32-pixel column of a sprite strip.
		g.clipRect(x, y, (x + w), (y + h));
		g.drawBitmap(img, x - x_src, y - y_src, pt);
		g.restore();
	}

	public static void writeUTF(DataOutputStream dos, String str) {
		try {
			// Writes a one-byte length, keeping only the low 8 bits of the byte count, followed by
			// the GB2312 bytes; exceptions are printed, not thrown.
			byte[] bb = str.getBytes("GB2312");
			byte l = (byte) bb.length;
			dos.writeByte(l);
			dos.write(bb);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String readUTF(DataInputStream dis) {
		String str = "";
		try {
			// The prefix is read as a signed byte, so only 0 to 127 gives a valid array size; a
			// negative size throws, is caught, and the empty string is returned, as on any other
			// failure.
			int l = dis.readByte();
			byte[] bb = new byte[l];
			dis.read(bb);
			str = new String(bb, "GB2312");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return str;
	}

}
