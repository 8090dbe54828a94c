/*
 * Loads game assets from the app's raw and drawable resources by name and reads length-prefixed
 * binary blocks from them. getDAnimat caches each DAnimat in the shared animatContain table,
 * building it from a DataInputStream that getDataInputStream opens through openFileStream using
 * the static GameControl.context, so that context must be set before any load. The class also
 * holds fixed byte arrays named after PNG chunk types and a table-driven CRC-32 routine.
 */
package com.Selsarix.BjLbs.Tools;

import and.scene.DAnimat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.Log;

import com.Selsarix.BjLbs.BeachHead.GameControl;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Loads game resources. Every DAnimat is read once and then kept in a
 * hashtable under its key.
 */
public class ResManager {

	/**
	 * Shared cache keyed by raw resource name; this class only adds to it, so each loaded DAnimat
	 * stays reachable for the life of the process.
	 */
	public static Hashtable<String, DAnimat> animatContain = new Hashtable<String, DAnimat>();

	/**
	 * Returns the cached DAnimat for the key, loading it on first use.
	 * 
	 * @param url
	 *            raw resource name
	 * @param type
	 * @return the animation, or null if loading failed
	 */
	public static DAnimat getDAnimat(String url, byte type) {
		DAnimat sp = null;
		try {
			// If building the DAnimat throws, the put is never reached, so nothing is cached and
			// the next call with the same name tries to load it again.
			if (animatContain.get(url) != null)
				sp = (DAnimat) animatContain.get(url);
			else {
				sp = new DAnimat(getDataInputStream(url), url, type);
				animatContain.put(url, sp);
			}

		} catch (Exception ex) {
			// Any exception is printed and swallowed, so the caller sees null.
			ex.printStackTrace();
		}
		return sp;
	}

	public static final byte[] SIGN = { (byte) 0x89, (byte) 0x50, (byte) 0x4E,
			(byte) 0x47, (byte) 0x0D, (byte) 0x0A, (byte) 0x1A, (byte) 0x0A };
	public static final byte[] IHDR = { (byte) 0x49, (byte) 0x48, (byte) 0x44,
			(byte) 0x52 };
	public static final byte[] PLTE = { (byte) 0x50, (byte) 0x4c, (byte) 0x54,
			(byte) 0x45 };
	public static final byte[] tRNS = { (byte) 0x74, (byte) 0x52, (byte) 0x4e,
			(byte) 0x53 };
	public static final byte[] IDAT = { (byte) 0x49, (byte) 0x44, (byte) 0x41,
			(byte) 0x54 };
	public static final byte[] IEND = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x49, (byte) 0x45, (byte) 0x4E, (byte) 0x44,
			(byte) 0xAE, (byte) 0x42, (byte) 0x60, (byte) 0x82 };
	/**
	 * Filled once at class load, in field order, before crc32 can read it.
	 */
	public static final int[] CRC_TABLE = makeCrcTable();

	/**
	 * Each entry is its byte value shifted right eight times, XORing the constant whenever the bit
	 * shifted out was 1; entry 0 stays 0 because no bit is ever set.
	 */
	public static final int[] makeCrcTable() {
		int cr;
		int[] crc_table = new int[256];
		for (int n = 0; n < 256; n++) {
			cr = n;
			for (int k = 8; --k >= 0;) {
				if ((cr & 1) != 0) {
					cr = 0xedb88320 ^ (cr >>> 1);
				} else {
					cr >>>= 1;
				}
			}
			crc_table[n] = cr;
		}
		return crc_table;
	}

	/**
	 * Covers buf[off] up to buf[off+len-1]: start with all ones, fold in one byte per step through
	 * the table, invert at the end; len 0 returns 0.
	 */
	public static final int crc32(byte[] buf, int off, int len) {
		int c = 0xffffffff;
		while (--len >= 0) {
			c = CRC_TABLE[(c ^ buf[off++]) & 0xff] ^ (c >>> 8);
		}
		return c ^ 0xffffffff;
	}

	/**
	 * read picture
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		return CreateImage.readBitMap(context, resId);
	}

	/**
	 * getIdentifier returns 0 for an unknown name, and that id is passed to CreateImage.readBitMap
	 * unchanged.
	 */
	public static Bitmap getRes(String url) {
		ApplicationInfo appInfo = GameControl.context.getApplicationInfo();
		int resID = GameControl.context.getResources().getIdentifier(url,
				"drawable", appInfo.packageName);
		return readBitMap(GameControl.context, resID);
	}

	/**
	 * assets dir
	 * 
	 * @param context
	 * @param strUrl
	 * @return
	 */
	public InputStream readAssets(Context context, String strUrl) {
		InputStream in = null;
		try {
			in = context.getAssets().open(strUrl);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return in;
	}

	public static InputStream openFileStream(String file_name) {
		ApplicationInfo appInfo = GameControl.context.getApplicationInfo();
		System.out.println(appInfo.packageName);
		// An unknown name gives id 0, for which openRawResource throws
		// Resources.NotFoundException.
		int resID = GameControl.context.getResources().getIdentifier(file_name,
				"raw", appInfo.packageName);
		return GameControl.context.getResources().openRawResource(resID);
	}

	public static byte[] openStream(DataInputStream input) throws IOException {
		return openStream(input, 0);
	}

	/**
	 * Skips DoubleLength bytes, then reads a 4-byte big-endian length and exactly that many bytes;
	 * e.g. 00 00 00 03 41 42 43 yields a 3-byte array, and readFully throws EOFException if the
	 * stream ends early.
	 */
	public static byte[] openStream(DataInputStream input, int DoubleLength)
			throws IOException {
		input.skip(DoubleLength);
		int lenght = input.readInt();
		byte[] buffer = new byte[lenght];
		input.readFully(buffer);
		return buffer;
	}

	/**
	 * Returns null instead of throwing when the resource cannot be opened, logging the requested
	 * name.
	 */
	public static DataInputStream getDataInputStream(String file_name) {
		DataInputStream input = null;
		try {
			input = new DataInputStream(openFileStream(file_name));
		} catch (Exception e) {
			Log.v("Exception", file_name);
			e.printStackTrace();
		}
		return input;
	}
}
