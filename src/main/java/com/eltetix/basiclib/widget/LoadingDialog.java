/*
 * Wraps an AlertDialog in the TransparentDialog style that shows the loading_alert layout without
 * dimming and cannot be cancelled by the user. Exceptions while showing are logged through
 * CrashUtil, while those while dismissing are swallowed.
 */
package com.eltetix.basiclib.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.utils.CrashUtil;

public class LoadingDialog {
    private final AlertDialog alertDialog;
    public LoadingDialog(Context context){
        alertDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
    }

    public void dismissDialog(){
       try {
           if(alertDialog != null && alertDialog.isShowing()){
               alertDialog.dismiss();
           }
       }catch (Exception e){

       }

    }

    public void showDialog(){
        try {
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            alertDialog.getWindow()
                    .setDimAmount(0);
            // Neither the back key nor a touch outside closes the dialog; only dismissDialog does.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            // This comes after show() because AlertDialog installs its own layout when it is first
            // created, which would replace a content view set earlier.
            alertDialog.setContentView(R.layout.loading_alert);
        }catch (Exception e){
            CrashUtil.logError(e);

        }
    }

}
