/*
 * Describes one entry in a profile services list: a drawable icon, a label, a click callback, a
 * gif flag, a red-dot badge state and a key. The short constructor reuses the text as the key,
 * uses no badge and turns off gif.
 */
package com.eltetix.librarycommon.entity;

import androidx.annotation.DrawableRes;

public class ProfileServiceData {
    @DrawableRes
    public int icon;
    public String text;
    public OnItemClick onItemClick;
    public boolean isGif;
    public enum RedDot{NONE,DOT,NEW}
    public RedDot redDot = RedDot.NONE;
    public String key;

    public interface OnItemClick{
        void onClick();
    }
    public ProfileServiceData(int icon,String text,OnItemClick onItemClick){
        this(icon,text,text,onItemClick,RedDot.NONE, false);
    }
    public ProfileServiceData(int icon, String text, String key, OnItemClick onItemClick, RedDot redDot, boolean isGif){
        this.icon = icon;
        this.text = text;
        this.key = key;
        this.onItemClick = onItemClick;
        // A null badge becomes NONE, so redDot is non-null right after construction. The field
        // stays public and can still be reassigned.
        this.redDot = redDot!=null?redDot:RedDot.NONE;
        this.isGif = isGif;
    }
}
