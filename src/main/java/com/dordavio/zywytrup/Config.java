/*
 * Single-instance store over the app's private SharedPreferences file for boolean flags and the
 * last game's score text; init must get a Context before any other method is called, because each
 * one uses the preferences field, which starts null.
 */
package com.dordavio.zywytrup;

import android.content.Context;
import android.content.SharedPreferences;

public enum Config {
	INSTANCE;

	public static final String PREFS_NAME = "preferences";

	private SharedPreferences preferences = null;

	public void init(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void save(String pref, boolean isChecked) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(pref, isChecked);
		editor.commit();
	}

	public boolean load(String pref) {
		// A key that was never saved reads as false.
		return preferences.getBoolean(pref, false);
	}
	
	public String getScore() {
		return preferences.getString("totalscore", "0");
	}

	public void setScore(String newScore) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("totalscore", newScore);
		editor.commit();
	}
	
}
