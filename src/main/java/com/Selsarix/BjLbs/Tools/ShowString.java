/*
 * Shows a chapter's messages as outlined typewriter text: logic reveals one more character every
 * third call, and draw lays out the revealed characters in rows of characterEachLine, scrolling up
 * a row once more than maxChar are counted. When a message is fully out, logic moves to the next
 * one from Data.movieWord. After the last message, or on Enter, the centre key or any touch, it
 * clears gameObject.bitmapMovie and sets the game state to GAMEIN. initString must run before draw
 * or logic so that msg is set.
 */
package com.Selsarix.BjLbs.Tools;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.Selsarix.BjLbs.Screen.GameObject;
import com.Selsarix.BjLbs.elements.Data;

public class ShowString {

	public Paint paint = null;
	public GameObject gameObject = null;
	public int mIGameChapter = 0 ;
	public float textSize = 23;
	public int characterEachLine = 19;
	public int characterSpanX = 26;
	public int characterSpanY = 25;
	public int characterNumber = 0;
	public int textStartX = 129;
	public int textStartY = 105;
	public int characterControl;
	public int startChar = 0;
	public int maxChar = 200;
	
	public int alpha = 255;
	public String msg = null ;
	public int msgNum = 0 ;
	public int msgLoop = 0 ;
	public int status ;
	
	public ShowString(GameObject gameObject){
		this.gameObject = gameObject ;
		paint = new Paint();
	}
	
	/**
	 * Restarts at the chapter's first message; msgNum is the number of strings that chapter has.
	 */
	public void initString(int mIGameChapter){
		this.mIGameChapter = mIGameChapter ;
		characterNumber = 0 ;
		msgLoop = 0 ;
		msgNum = Data.movieWord[mIGameChapter].length ;
		changeString() ;
	}
	
	/**
	 * Leaves msg at the last message once msgLoop reaches msgNum, so that logic's msg.length()
	 * still has a string to read.
	 */
	public void changeString() {
		if (msgLoop < msgNum) {
			this.msg = Data.movieWord[mIGameChapter][msgLoop];
		}
	} 

	public void draw(Canvas canvas){
		paint.setAlpha(alpha);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		if (characterNumber>maxChar) {
			startChar+=characterEachLine;
			characterNumber-=characterEachLine;
		}
		// Rounds the row count up for a partial last row: 40 characters at 19 per line is 2 full
		// rows plus 1, so 3 rows.
		int temp = characterNumber % characterEachLine == 0 ? 0 : 1;
		int lineNumber = characterNumber / characterEachLine + temp;
		for(int i = 0 ; i < lineNumber ; i++ ){
			if(i == lineNumber - 1){
				int lastCharNumber = characterNumber - characterEachLine * (lineNumber - 1);
				// The last row draws one fewer than its count, so the screen shows characterNumber
				// minus one characters; with 21 counted and 19 per line, row two draws just one.
				for (int j = 0; j < lastCharNumber - 1 ; j++) {
					// setColor replaces alpha as well, so the four white copies offset by one
					// pixel are opaque, and only the dark fill drawn on top uses alpha.
					paint.setColor(Color.WHITE);
					canvas.drawText(msg.charAt(startChar  + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j - 1, textStartY + characterSpanY * i, paint);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j + 1, textStartY + characterSpanY * i, paint);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j, textStartY + characterSpanY * i - 1, paint);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j, textStartY + characterSpanY * i + 1, paint);
					paint.setARGB(alpha, 57, 39, 38);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j, textStartY + characterSpanY * i, paint);
				}
			}else{
				for (int j = 0; j < characterEachLine; j++) {
					paint.setColor(Color.WHITE);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j - 1, textStartY + characterSpanY * i, paint);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j + 1, textStartY + characterSpanY * i, paint);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j, textStartY + characterSpanY * i - 1, paint);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j, textStartY + characterSpanY * i + 1, paint);
					paint.setARGB(alpha, 57, 39, 38);
					canvas.drawText(msg.charAt(startChar + characterEachLine * i + j) + "", 
							textStartX + characterSpanX * j, textStartY + characterSpanY * i, paint);
				}
			}
		}
	}
	
	public void logic(){
		characterControl++;
		if (characterControl % 3 == 0) {
			// At a count of length plus one every character is visible, and reaching length plus
			// two moves on before draw could index past the end of msg.
			characterNumber++;
			// Scrolling moves shown characters into startChar, so the end test counts both.
			if(startChar + characterNumber == msg.length() + 2){
				characterNumber = 0;
				startChar = 0;
				msgLoop++;
			}
			if(msgLoop == msgNum){
				characterNumber = msg.length() + 2 ;
				gameObject.bitmapMovie = null;
				gameObject.gameState = gameObject.GAMEIN;
			}
			changeString();
		}
	}
	public void keyDown(int keyCode){
		switch(keyCode){
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			gameObject.bitmapMovie = null;
			gameObject.gameState = gameObject.GAMEIN;
			break;
		}
	}
	public boolean onTouchEvent(MotionEvent event) {
		gameObject.bitmapMovie = null;
		gameObject.gameState = gameObject.GAMEIN;
		return true;
	}
	
}
