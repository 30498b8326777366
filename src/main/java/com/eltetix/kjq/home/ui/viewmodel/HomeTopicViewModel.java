package com.eltetix.kjq.home.ui.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.kjq.home.data.http.HomeRepository;

import androidx.annotation.NonNull;

/**
 * Holds only bindable display fields. topicInvalid and errorVisible start false, and creationVisibility starts
 * View.GONE, so the view is hidden until set.
 */
public class HomeTopicViewModel extends BaseViewModel<HomeRepository> {

    /**话题名*/
    public ObservableField<String> topicName = new ObservableField<>();

    /**创作数*/
    public ObservableField<String> creationNum = new ObservableField<>();

    /**浏览数*/
    public ObservableField<String> browseCnt = new ObservableField<>();

    /**讨论数*/
    public ObservableField<String> discussCnt = new ObservableField<>();

    /**话题已失效*/
    public ObservableField<Boolean> topicInvalid = new ObservableField<>(false);

    /**加载失败*/
    public ObservableField<Boolean> errorVisible = new ObservableField<>(false);

    /**创作数显示状态，默认 View.GONE*/
    public ObservableField<Integer> creationVisibility = new ObservableField<>(View.GONE);

    public HomeTopicViewModel(@NonNull Application application, HomeRepository model) {
        super(application, model);
    }
}
