/*
 * A settings screen for picking how a list is laid out: type 0 (single image) or type 1 (double
 * image). On start, initData asks the repository for the current setting, and check marks the
 * matching option. Tapping an option calls submit with that type. On success, submit marks the
 * option and sets hasChange. When the screen closes, finish sends a style-changed event only if at
 * least one submit succeeded.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.os.Bundle;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.R;

import unnamed.ActivityBindingBase;
import unnamed.BindingCommand;
import unnamed.CommunityRepository;
import unnamed.EventKeys;
import unnamed.Messenger;

/**
 * 论坛列表类型设置页面
 */
public class HomeDisListSetQActivity extends BaseActivity<ActivityBindingBase, BaseViewModel> {

    /**
     * 单图点击事件
     */
    public BindingCommand signleClick = new BindingCommand(() -> {
        submit(0);
    });
    /**
     * 双图点击事件
     */
    public BindingCommand doubleClick = new BindingCommand(() -> {
        submit(1);
    });

    @Override
    public int initVariableId() {
        return 15;
    }


    /**
     * The layout's tap areas read their commands from this screen (variable 1, act).
     */
    @Override
    public void setVariable(ActivityBindingBase binding) {
        binding.setVariable(1, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_home_dis_set;
    }

    /**
     * Set only by a successful submit and never cleared, so any accepted change made during this
     * screen's life triggers the event in finish.
     */
    private boolean hasChange = false; //是否有本地更改的数据

    /**
     * Marks at most one of the two indicators: 0 checks the single option and 1 checks the double
     * option. Any other value leaves both unchecked.
     */
    private void check(int type) {
        /**
         * 单图列表
         */
        binding.ivSingleCheck.setImageResource(type == 0 ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
        /**
         * 双图列表
         */
        binding.ivDoubleCheck.setImageResource(type == 1 ? R.drawable.icon_check_circle : R.drawable.icon_uncheck_circle);
    }

    private void getData() {
        // Load errors are ignored, and so is an unsuccessful response, so the indicators keep
        // whatever the layout shows by default.
        addSubscribe(CommunityRepository.getInstance().userSettingInfo().subscribe(res -> {
            if (res.isSuccess()) {
                check(res.getData().getIndexListLayout().getStyleType());
            }
        }, e -> {

        }));
    }
    @Override public void finish() {
        super.finish();
        // The event is sent after super.finish(), so listeners hear about the change as this
        // screen closes.
        if (hasChange) {
            Messenger.getDefault().send(EventKeys.HOME_LIST_STYLE_CHANGED,EventKeys.HOME_LIST_STYLE_CHANGED);//传出数据修改的事件
        }
    }
    @Override
    public void initData() {
        getWindow().setBackgroundDrawableResource(R.color.color_F5F5F5);
        super.initData();
        getData();
    }

    public void submit(int setType) {
        // The loading dialog is dismissed on both the success and the error path. A failed submit
        // leaves the indicators and hasChange as they were.
        showDialog("");
        addSubscribe(CommunityRepository.getInstance().settingSubmit(setType).subscribe(res -> {
            dismissDialog();
            if (res.isSuccess()) {
                hasChange = true;
                check(setType);
            }
        }, e -> {
            dismissDialog();
        }));
    }
}
