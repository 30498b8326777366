// Stand-in for XPopup's PopupInfo (a popup library not served by Maven Central): the options a builder sets
// on one popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean autoOpenSoftInput;
    public View atView;
}
