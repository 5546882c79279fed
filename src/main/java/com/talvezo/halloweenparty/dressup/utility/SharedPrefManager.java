/*
 * Keeps the item locks in the private preferences file "dressup". Puts gather in one shared
 * editor, made on the first put. commit() writes them together and drops the editor, so the next
 * put starts a new one. getBoolean reads the file directly, so it does not see a put until that
 * put is committed.
 */
package com.talvezo.halloweenparty.dressup.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvezo.halloweenparty.dressup.ResourceManager;

/**
 * The game's one preferences file, where the item locks are kept. Puts are written by commit().
 */
public class SharedPrefManager {

	private static SharedPreferences.Editor	editor;

	private static SharedPreferences prefs() {
		return ResourceManager.getInstance().context.getSharedPreferences("dressup", Context.MODE_PRIVATE);
	}

	public static void putBoolean(String key, boolean value) {
		if (editor == null)
			editor = prefs().edit();
		editor.putBoolean(key, value);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public static void commit() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
