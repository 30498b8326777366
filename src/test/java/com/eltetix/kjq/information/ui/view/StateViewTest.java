/*
 * Inflates dialog_state into a StateView inside a plain activity and hooks its submit and close
 * callbacks to atomic holders. It then types text, submits, over-fills the field and cancels,
 * reading the counter after each change. Every check follows its action directly with no looper
 * idle in between.
 */
package com.eltetix.kjq.information.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.kjq.R;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The appeal dialog of a notice (dialog_state): the reason is counted against its 80-character
 * limit, cut there, and handed on by submit; cancel closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StateViewTest {

    @Test
    public void reasonIsCountedCutAndSubmitted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateView view = (StateView) LayoutInflater.from(activity).inflate(R.layout.dialog_state, null, false);
        AtomicReference<String> submitted = new AtomicReference<>();
        AtomicBoolean closed = new AtomicBoolean();
        // onSubmitCallback is a Kotlin function property, so the lambda must return Unit.INSTANCE;
        // onCloseCallback takes no argument and returns nothing.
        view.onSubmitCallback = text -> {
            submitted.set(text);
            return Unit.INSTANCE;
        };
        view.onCloseCallback = () -> closed.set(true);

        TextView counter = view.findViewById(R.id.number);
        assertEquals("0/80", counter.getText().toString());
        EditText edit = view.findViewById(R.id.edit);
        edit.setText("误判了我的帖子");
        // The seven characters count as seven chars, giving 7/80.
        assertEquals("7/80", counter.getText().toString());

        view.findViewById(R.id.submit).performClick();
        assertEquals("误判了我的帖子", submitted.get());

        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 90; i++) {
            tooLong.append('字');
        }
        // Of the 90 characters set, the field keeps the first 80, and the counter reports the kept
        // length rather than 90.
        edit.setText(tooLong);
        assertEquals(80, edit.getText().length());
        assertEquals("80/80", counter.getText().toString());

        view.findViewById(R.id.cancel).performClick();
        assertTrue(closed.get());
    }
}
