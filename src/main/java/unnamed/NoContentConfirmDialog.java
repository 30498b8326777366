/*
 * Full-width dialog with an optional title and confirm and cancel buttons, shown in the MyDialog
 * style. The constructor only stores the texts, and onCreate calls init, which inflates the
 * layout, wires both buttons to one click listener and applies the texts. The title hides when it
 * is empty, and the cancel button hides when its text is empty. Clicks are sent by view id to a
 * ConfirmDialogListener set through setClicklistener, and nothing here dismisses the dialog on a
 * click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.PhoneUtil;

public class NoContentConfirmDialog extends Dialog {
    private TextView titleView;
    private TextView confirmButton;
    private TextView cancelButton;
    private String title;
    private String confirmText;
    private String cancelText;
    private Context context;
    public ConfirmDialogListener listener;


    /**
     * The parameter cancle holds the cancel-button text; all three texts are read only in init.
     */
    public NoContentConfirmDialog(Context context, String title, String confirm, String cancle) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.confirmText = confirm;
        this.cancelText = cancle;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 初始化界面控件
     */
    public void init() {
        // The layout is inflated without a parent and becomes the whole content view.
        View view = LayoutInflater.from(context).inflate(R.layout.single_line_no_content_dialog, null);
        setContentView(view);
        View layout = findViewById(R.id.llayout);
        // This cast requires the llayout view to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layout.getLayoutParams();
        int i = PhoneUtil.getStatusBarHeightCompat(BaseApplication.getInstance());
        // The bottom margin equals the status bar height; for example, a 72 px status bar gives a
        // 72 px bottom margin.
        params.setMargins(0,0,0,i);
        titleView = (TextView) view.findViewById(R.id.title);
        confirmButton = (TextView) view.findViewById(R.id.confirm);
        cancelButton = (TextView) view.findViewById(R.id.cancle);

        //确定按钮的点击
        confirmButton.setOnClickListener(new ButtonClickListener());

        //取消按钮的点击
        cancelButton.setOnClickListener(new ButtonClickListener());
        // 标题，确定文字，取消文字
        titleView.setText(title);
        // TextUtils.isEmpty counts both null and an empty string as empty.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);

        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // With no else branch, the cancel button keeps its layout visibility whenever the text is
        // not empty.
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
        }
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        Window dialogWindow = getWindow();
        // The width is the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display, and the height fills the parent.
        dialogWindow.setLayout(getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * 作用：dialog的点击事件
     *
     */
    public class ButtonClickListener implements View.OnClickListener {


        /**
         * Only the enclosing dialog can create this listener, because its constructor is private.
         */
        private ButtonClickListener() {
        }

        @Override
        public void onClick(View v) {
            CrashUtil.safeInvoke(() -> {
                // The listener is read at click time, so a listener set after the dialog is shown
                // still receives clicks.
                if (null == listener) {
                    return;
                }
                // Only the confirm and cancle ids are handled, and other views do nothing.
                int id = v.getId();
                if (id == R.id.confirm) {
                    //确定点击
                    listener.doConfirm();
                } else if (id == R.id.cancle) {
                    //取消点击
                    listener.doCancle();
                }
            });
        }
    }

    /**
     * 作用：dialog中点击后的事件
     */
    public interface ConfirmDialogListener {
        public void doConfirm();

        public void doCancle();
    }

    /**
     * 作用：dialog的加载
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after this call, so the title and buttons are null until the dialog is
        // created.
        init();
    }

    /**
     * 作用：添加监听器
     */
    public void setClicklistener(ConfirmDialogListener clickListenerInterface) {
        // This call replaces any earlier listener, and passing null turns clicks into no-ops.
        this.listener = clickListenerInterface;
    }
}
