/*
 * Persists two integers through SharedPreferences, each in its own preferences file whose name
 * doubles as its key, and reads them back as 0 when nothing has been saved.
 */
package com.Selsarix.BjLbs.BeachHead;

import android.content.Context;
import android.content.SharedPreferences;

public class GameSave {
	Context context;
	public final String save_int = "int";
	public final String save_int2 = "int2";
	int level;
	int Chapter;

	public GameSave(Context context) {
		this.context = context;
	}

	/**
	 * commit writes synchronously before returning; its result is not checked, so this method
	 * returns true in every case.
	 */
	public boolean save_intl(int num) {
		SharedPreferences sp = context.getSharedPreferences(save_int,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(save_int, num);
		editor.commit();
		return true;
	}

	public int read_intl() {
		SharedPreferences sp = context.getSharedPreferences(save_int,
				Context.MODE_PRIVATE);
		// The value read is also kept in level.
		level = sp.getInt(save_int, 0);
		return level;

	}

	public boolean save_intc(int num) {
		SharedPreferences sp = context.getSharedPreferences(save_int2,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(save_int2, num);
		editor.commit();
		return true;
	}

	public int read_intc() {
		SharedPreferences sp = context.getSharedPreferences(save_int2,
				Context.MODE_PRIVATE);
		Chapter = sp.getInt(save_int2, 0);
		return Chapter;

	}
}
