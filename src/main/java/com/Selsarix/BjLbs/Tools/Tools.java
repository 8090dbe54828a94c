/*
 * Maps design coordinates to screen coordinates with the shared factors Data.scaleX and
 * Data.scaleY and draws bitmaps and text at the scaled position. Only positions are scaled; bitmap
 * and text sizes come unchanged from the bitmap and the Paint.
 */
package com.Selsarix.BjLbs.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.Selsarix.BjLbs.elements.Data;

public class Tools {
	public static int scaleX(int len) {
		// The cast truncates toward zero; e.g. 3 at a scale of 0.5 gives 1.
		return (int) (len * Data.scaleX);
	}
	public static int scaleY(int len) {
		return (int) (len * Data.scaleY);
	}
	public static float scaleX(float len) {
		return len * Data.scaleX;
	}
	public static float scaleY(float len) {
		return len * Data.scaleY;
	}
	
	public static void drawBitmap(Canvas c, Bitmap bitmap, float x, float y, Paint paint) {
		c.drawBitmap(bitmap, scaleX(x), scaleY(y), paint);
	}
	
	public static void drawBitmap(Canvas c, Bitmap bitmap, int x, int y, Paint paint) {
		c.drawBitmap(bitmap, scaleX(x), scaleY(y), paint);
	}
	
	public static void drawString(Canvas c, String string, float x, float y, Paint paint) {
		c.drawText(string, scaleX(x), scaleY(y), paint);
	}
	
	public static void drawString(Canvas c, String string, int x, int y, Paint paint) {
		c.drawText(string, scaleX(x), scaleY(y), paint);
	}


}
