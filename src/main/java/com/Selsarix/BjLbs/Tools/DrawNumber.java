/*
 * Draws a non-negative integer from digit images on a Canvas, using m as scratch space for the
 * digits. One overload uses ten separate bitmaps and a fixed digit count; the other cuts digits
 * out of one strip of ten equal cells.
 */
package com.Selsarix.BjLbs.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DrawNumber {
	public int [] m = null;

	public DrawNumber(int num_max){
		this.m = new int[num_max];
	}
	
	public void draw(Canvas canvas,
			Bitmap [] allBitmap,int number,int x,int y, int distance) {
		int temp = number ;
		// Fills m from the right, so 7 with m.length 3 gives 0,0,7, and any higher digits are
		// dropped.
		for(int i = m.length -1 ;i >= 0 ; i--){
			m[i] = temp % 10 ;
			temp = temp / 10 ;
		}
		for(int i = 0 ; i < m.length ; i++){
			canvas.drawBitmap(allBitmap[m[i]], x + i * distance,
				y , null);
		}
	}
	public void draw(Canvas canvas,Bitmap bmpNumber, 
			int number, int x, int y,int anchor) {
		int ww = bmpNumber.getWidth() / 10 ;
		int hh = bmpNumber.getHeight() ;
		int tNumber = number ;
		int tNum = 0 ;
		int loop = 0 ;
		while (number>9) {
			tNum ++ ;
			number = number /10 ;
		}
		for(loop = 0 ; loop < tNum + 1; loop++){
			m[loop] = tNumber % 10 ;
			tNumber = tNumber / 10 ;
		}
		
		if (anchor==0) { 
			for(loop = 0 ; loop < tNum + 1; loop++)
			{
				canvas.clipRect(x-loop*ww,y,x-loop*ww+ww,y+hh);
				// Shifting the strip left by digit*ww puts that digit's cell under the clip: for
				// 42 with ww 10 and x 100, the strip for the 2 is drawn at 80 and shows at 100,
				// and the 4 shows at 90.
				canvas.drawBitmap(bmpNumber,x-m[loop]*ww-loop*ww,y, null);
				canvas.restore();
				canvas.save();
			}
		}
		else
		{ 
			for(loop=tNum;loop>=0;loop--)
			{
			   canvas.clipRect(x+(-loop+tNum)*ww,y,
					   x+ww+(-loop+tNum)*ww,y+hh);
			   canvas.drawBitmap(bmpNumber,x-m[loop]*ww+(-loop+tNum)*ww,y,
					   null);
			   canvas.restore();
			   canvas.save();
			} 
		} 
	}

}
