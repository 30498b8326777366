package com.eltetix.kjq.home.ui.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.home.data.http.HomeRepository;

import androidx.annotation.NonNull;

/**
 * Holds only bindable display fields. isChecked and isFollowed start false, and visibility starts
 * View.GONE, so the view is hidden until set.
 */
public class HomeTopicViewModel extends BaseViewModel<HomeRepository> {

    /**标题文本*/
    public ObservableField<String> titleText = new ObservableField<>();

    /**副标题文本*/
    public ObservableField<String> subtitleText = new ObservableField<>();

    /**内容文本*/
    public ObservableField<String> contentText = new ObservableField<>();

    /**按钮文本*/
    public ObservableField<String> actionText = new ObservableField<>();

    /**是否选中*/
    public ObservableField<Boolean> isChecked = new ObservableField<>(false);

    /**是否关注*/
    public ObservableField<Boolean> isFollowed = new ObservableField<>(false);

    /**显示状态，默认 View.GONE*/
    public ObservableField<Integer> visibility = new ObservableField<>(View.GONE);

    public HomeTopicViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }
}
