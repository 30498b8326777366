/*
 * Builds a confirmation dialog: the constructors only store its texts, optional confirm-button
 * background and content gravity, and onCreate calls init to inflate the layout and apply them.
 * Init picks a two-button layout (confirm and cancel) or a single confirm button, depending on
 * whether the cancel text is empty. Every button click goes through ClickHandler to the
 * ClickListener stored in clickListener; with none set, clicks do nothing. The color setters only
 * take effect once init has run, since the view fields stay null until then.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltetix.basiclib.R;
import com.eltetix.basiclib.base.BaseApplication;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.PhoneUtil;

public class ConfirmDialog extends Dialog {

    private String title;//标题
    private String content;//内容
    private String confirmText;//确定具体文本
    private String cancelText;//取消具体文本
    private Context context;
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView singleConfirmButton;
    private TextView cancelButton;
    private Drawable confirmBackground;
    /**
     * A value of -1 means no gravity was given; init then centers the content text.
     */
    private int gravity = -1;

    public void init() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.single_line_dialog, null);
        setContentView(view);
        // The cast requires the llayout view's parent to be a FrameLayout; its bottom margin is
        // set to the status bar height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.llayout).getLayoutParams();
        layoutParams.setMargins(0, 0, 0, PhoneUtil.getStatusBarHeightCompat(BaseApplication.getInstance()));
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        singleConfirmButton = view.findViewById(R.id.single_confirm);
        // Any positive value is applied, such as Gravity.START; -1 or 0 (Gravity.NO_GRAVITY) falls
        // back to CENTER.
        if (gravity > 0) {
            contentView.setGravity(gravity);
        } else {
            contentView.setGravity(Gravity.CENTER);
        }
        confirmButton = view.findViewById(R.id.confirm);
        // With no custom background, both confirm buttons keep the layout's own background.
        if (confirmBackground != null) {
            confirmButton.setBackground(confirmBackground);
            singleConfirmButton.setBackground(confirmBackground);
        }
        cancelButton = view.findViewById(R.id.cancle);
        confirmButton.setOnClickListener(new ClickHandler());
        singleConfirmButton.setOnClickListener(new ClickHandler());
        cancelButton.setOnClickListener(new ClickHandler());
        titleView.setText(title);
        //没有标题，隐藏标题
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // A null or empty cancel text hides cancel and confirm and shows single_confirm instead,
        // so the four-argument constructor, which passes "", always gives a one-button dialog.
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            singleConfirmButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            singleConfirmButton.setVisibility(View.GONE);
        }
        contentView.setText(content);
        // Both confirm buttons get the same text, so either layout shows the right label.
        confirmButton.setText(confirmText);
        singleConfirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        Window dialogWindow = getWindow();
        // The window spans the full screen width in pixels and matches its parent's height.
        dialogWindow.setLayout(getScreenWidth(context), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文环境
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Reads the current display metrics, so the width follows the device's orientation at call
        // time.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param title       标题
     * @param content     内容
     * @param confirmText 确定按钮的具体文本
     * @param cancleText  取消按钮的具体文本
     */
    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancleText) {
        // Passes null background and -1 gravity, so the layout's default background and centered
        // content are used.
        this(context, title, content, confirmText, cancleText, null, -1);
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancleText, int gravity) {
        this(context, title, content, confirmText, cancleText, null, gravity);
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancleText, Drawable confirmBackground) {
        this(context, title, content, confirmText, cancleText, confirmBackground, -1);
    }

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param title       标题
     * @param content     内容
     * @param confirmText 确定按钮的具体文本
     * @param cancleText  取消按钮的具体文本
     */
    public ConfirmDialog(Context context, String title, String content, String confirmText, String cancleText, Drawable confirmBackground, int gravity) {
        // Only stores the arguments; no views exist until onCreate runs init.
        super(context, R.style.MyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancleText;
        this.confirmBackground = confirmBackground;
        this.gravity = gravity;
    }

    public ConfirmDialog(Context context, String title, String content, String confirmText ) {
        // An empty cancel text selects the single-confirm layout.
        this(context, title, content, confirmText, "", null, -1);
    }

    public class ClickHandler implements View.OnClickListener {
        /**
         * The private constructor means only ConfirmDialog itself creates handlers, one per button
         * in init.
         */
        private ClickHandler() {}

        @Override
        public void onClick(View v) {
            CrashUtil.safeInvoke(() -> {
                // The listener is read at click time, so it may be set or replaced after the
                // dialog is shown.
                if (clickListener == null) {
                    return;
                }
                int id = v.getId();
                // Both confirm buttons report doConfirm, so callers need not know which layout was
                // shown.
                if (id == R.id.confirm || id == R.id.single_confirm) {
                    clickListener.doConfirm();
                } else if (id == R.id.cancle) {
                    clickListener.doCancle();
                }
            });
        }
    }

    public interface ClickListener {
        void doConfirm();

        void doCancle();
    }

    /**
     * Public and also set through setClicklistener; null makes every click a no-op.
     */
    public ClickListener clickListener;

    public void setClicklistener(ClickListener clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * button1 colors the cancel button and button2 the two-button confirm; single_confirm gets no
     * color here, and calls made before init change nothing.
     */
    public void setColors(int title, int msg, int button1, int button2) {
        if (titleView != null) {
            titleView.setTextColor(title);
        }
        if (contentView != null) {
            contentView.setTextColor(msg);
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(button1);
        }
        if (confirmButton != null) {
            confirmButton.setTextColor(button2);
        }
    }

    /**
     * Changes only the two-button confirm view, and only after init has created it.
     */
    public void setConfirmTextColor(int color) {
        if (confirmButton != null) {
            confirmButton.setTextColor(color);
        }
    }
}
