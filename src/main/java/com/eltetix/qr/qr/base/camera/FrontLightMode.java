/*
 * Reads and writes the front-light mode as its constant name under a single shared-preferences
 * key; AUTO is the default when nothing is stored.
 */
package com.eltetix.qr.qr.base.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public enum FrontLightMode {

  /** Always on. */
  ON,
  AUTO,
  /** Always off. */
  OFF;

  private static FrontLightMode parse(String modeString) {
    // A null string gives AUTO; any other string goes to valueOf, so it must match a constant name
    // exactly.
    return modeString == null ? AUTO : valueOf(modeString);
  }

  public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
    return parse(sharedPrefs.getString("preferences_front_light_mode", AUTO.toString()));
  }

  public static void put(Context context, FrontLightMode mode){
    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    sharedPrefs.edit().putString("preferences_front_light_mode", mode.toString()).commit();
  }
}
