// Stand-in for Matisse's IncapableCause (the Matisse picker core, not served by Maven Central): why an item
// can't be picked, shown as a toast or a dialog.
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;

    private final int form;
    private final String title;
    private final String message;

    public IncapableCause(String message) {
        this(TOAST, null, message);
    }

    public IncapableCause(int form, String title, String message) {
        this.form = form;
        this.title = title;
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) return;
        if (cause.form == DIALOG) {
            new AlertDialog.Builder(context).setTitle(cause.title).setMessage(cause.message)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (cause.form == TOAST) {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
