/*
 * Chain step that shows a popup and then reports to the chain. With no popup it signals false at
 * once. Otherwise it signals true only after the popup is dismissed, so the chain waits until
 * then.
 */
package unnamed;

import com.eltetix.librarycommon.popview.BaseViewShow;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * 推入显示一个弹窗 结束后通知链条
 */
public class ShowViewAndWait extends ChainedProcessor<String> {
    private final BaseViewShow viewShow;

    public ShowViewAndWait(BaseViewShow viewShow) {
        this.viewShow = viewShow;
    }

    @Override
    public void process(String s, Function1<Boolean, Unit> next) {
        if (viewShow == null) {
            next.invoke(false);
            return;
        }
        viewShow.showWithAnim();
        viewShow.addOnDismissListener(() -> {
            next.invoke(true);
            return Unit.INSTANCE;
        });
    }
}
