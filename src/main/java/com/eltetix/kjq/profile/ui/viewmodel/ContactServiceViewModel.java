/*
 * Backs a feedback screen: it tracks the typed text, uploads attached pictures one at a time, and
 * submits the text with a picture list. The TextWatcher keeps feedbackContent, the character
 * counter and the validity and submit events in step with the input. uploadImages fills
 * pendingImages and starts a chain. In it, checkImage takes the head entry and compresses it
 * unless it is a GIF, then uploadPicture sends it, reports the resulting ImageBean list through
 * uiState and calls checkImage again until the queue is empty. requestNet is the separate final
 * submit, and the submitting flag makes it ignore calls while one is in flight.
 */
package com.eltetix.kjq.profile.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.basiclib.http.ResponseThrowable;
import com.eltetix.basiclib.http.TimeBasicResponse;
import com.eltetix.basiclib.utils.BitmapUtil;
import com.eltetix.basiclib.utils.CrashUtil;
import com.eltetix.basiclib.utils.RxUtils;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.basiclib.utils.toast.ToastUtils;
import com.eltetix.entity.ImageBean;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileRepository;
import com.eltetix.kjq.trend.entity.UploadImageBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BindingAction;
import unnamed.SingleLiveEvent;
import unnamed.BindingCommand;
import unnamed.CommunityRepository;
import unnamed.ImageCompressTask;
import androidx.annotation.NonNull;

public class ContactServiceViewModel extends BaseViewModel<ProfileRepository> {

    /**
     * Feedback text with every newline removed. It is written by afterTextChanged and sent by
     * requestNet, and stays null until the first edit.
     */
    public String feedbackContent;

    public ContactUiState uiState = new ContactUiState();
    /**
     * Shown character count; it uses the raw length, so newlines are counted here even though they
     * are stripped from feedbackContent.
     */
    public ObservableField<String> textCount = new ObservableField<>();

    private long lastClickTime = 0;
    /**
     * Set when the feedback request is subscribed and cleared by both its success and error
     * handlers; requestNet returns early while it is true.
     */
    private boolean submitting = false;

    /**
     * One-shot events the view observes: text validity, each batch of uploaded images (null after
     * a failed upload) and whether submitting is allowed.
     */
    public class ContactUiState {
        public SingleLiveEvent<Boolean> textValid = new SingleLiveEvent<Boolean>();
        public SingleLiveEvent<List<ImageBean>> uploadedImages = new SingleLiveEvent<List<ImageBean>>();
        public SingleLiveEvent<Boolean> submitEnabled = new SingleLiveEvent<Boolean>();
    }

    public ContactServiceViewModel(@NonNull Application application, ProfileRepository model) {
        super(application, model);
        // Starts the counter at zero so it shows before any typing.
        textCount.set("0");
    }

    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only ever emits true, for 200 raw characters or fewer; the false case is left to
            // afterTextChanged, which measures without newlines. With 205 raw characters of which
            // 10 are newlines, neither branch fires and textValid keeps its last value.
            textCount.set(String.valueOf(s.length()));
            if (s.length() <= 200) {
                uiState.textValid.setValue(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            feedbackContent = editable.toString().replaceAll("\n", "");
            if (feedbackContent.length() > 200) {
                uiState.textValid.setValue(false);
            }
            // Submit is enabled only when something besides newlines was typed; text made only of
            // line breaks gives length 0 here.
            uiState.submitEnabled.setValue(feedbackContent.length() > 0);
        }
    };

    public BindingCommand finishCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * Works on the head of pendingImages, so it needs a non-empty queue; get(0) throws on an empty
     * list. The compressed file name uses imageIndex, which nothing here changes, so every
     * compressed upload is named boxCompress0.jpg.
     */
    private void checkImage() {
        UploadImageBean imageBean = pendingImages.get(0);
        // GIFs are uploaded as they are, other images are compressed first
        if (imageBean.isGif()) {
            uploadPicture(imageBean.getRealPath());
        } else {
            // Compression runs asynchronously and only then hands the output path to
            // uploadPicture.
            new ImageCompressTask(new ImageCompressTask.OnCompressListener() {
                @Override
                public void Success(String compressPath) {
                    uploadPicture(compressPath);
                }
            }).execute(imageBean.getUriPath(), "boxCompress" + imageIndex + ".jpg");
        }
    }

    @SuppressLint("CheckResult")
    public void requestNet(String picList) {
        // A second call while a submission is pending is dropped without any message.
        if (submitting) {
            return;
        }

        model
                .feedback(picList, feedbackContent)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The flag is raised at subscription, and both outcomes below clear it and
                        // close the dialog.
                        showDialog("");
                        submitting = true;
                    }
                })
                .subscribe(new Consumer<TimeBasicResponse>() {
                    @Override
                    public void accept(TimeBasicResponse timeBasicResponse) throws Exception {
                        submitting = false;
                        dismissDialog();
                        // A response that is not successful just closes the dialog; only success
                        // shows the toast and closes the screen.
                        if (timeBasicResponse.isSuccess()) {
                            ToastUtils.showText(Utils.getContext().getString(R.string.str_submit_success));
                            finish();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        submitting = false;
                        dismissDialog();
                        // Only a ResponseThrowable carries a message to show; other errors close
                        // the dialog silently.
                        if (throwable instanceof ResponseThrowable) {
                            ToastUtils.showText(((ResponseThrowable) throwable).message);
                        }
                    }
                });

    }

    /**
     * Queue of images still to upload; the head is the one in progress, and each finished or
     * failed upload removes it.
     */
    private List<UploadImageBean> pendingImages = new ArrayList<>();
    private int imageIndex = 0;

    /**
     * Replaces any previous queue, shows a progress dialog and starts the chain. It expects a
     * non-empty list because checkImage reads index 0.
     */
    public void uploadImages(List<UploadImageBean> list) {
        pendingImages.clear();
        pendingImages.addAll(list);
        showDialog(Utils.getContext().getString(R.string.str_in_request));
        checkImage();
    }

    /**
     * Uploads one file path. On success it turns each returned URL into an ImageBean sized from
     * the local file, emits them, drops the consumed queue entries, and then continues with the
     * next queued image or closes the dialog.
     */
    @SuppressLint("CheckResult")
    public void uploadPicture(String filePathImg) {
        CommunityRepository.getInstance()
                .uploadFeedBack(filePathImg)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<TimeBasicResponse<List<String>>>() {
                    @Override
                    public void accept(TimeBasicResponse<List<String>> response) throws Exception {
                        if (response.isSuccess()) {
                            List<String> uriList = response.getData();
                            List<ImageBean> image = new ArrayList<>();
                            File compressFile = null;
                            if (uriList != null && !uriList.isEmpty()) {
                                // Each URL is paired with pendingImages.get(i), and then the head
                                // is removed. In the one-URL case i is 0, so the head is measured,
                                // its URL stored, and the head removed, which leaves the next
                                // image at index 0.
                                for (int i = 0; i < uriList.size(); i++) {
                                    ImageBean imageBean = new ImageBean();
                                    if (pendingImages.get(i).isGif()) {
                                        compressFile = new File(pendingImages.get(i).getRealPath());
                                    } else {
                                        // Rebuilds the compressed copy's name from i, which in the
                                        // one-URL case is 0 and so matches the boxCompress0.jpg
                                        // name that checkImage used.
                                        compressFile = new File(BitmapUtil.parentFile, "boxCompress" + i + ".jpg");
                                    }
                                    // The returned list is read as width at index 0 and height at
                                    // index 1.
                                    List<Integer> size = BitmapUtil.getImageSize(compressFile.getAbsolutePath());
                                    imageBean.setUrl(uriList.get(i));
                                    imageBean.setWidth(size.get(0));
                                    imageBean.setHeight(size.get(1));
                                    // The temporary compressed copy is deleted once measured; a
                                    // GIF's own file is left in place.
                                    if (!pendingImages.get(i).isGif() && compressFile.exists()) {
                                        compressFile.delete();
                                    }
                                    image.add(imageBean);
                                    pendingImages.remove(0);
                                }
                            } else if (pendingImages.size() > 0) {
                                pendingImages.remove(0);
                            }
                            // Emits once per upload, so the view receives one list per image
                            // rather than one for the whole batch.
                            uiState.uploadedImages.setValue(image);
                            if (pendingImages.size() == 0) {
                                dismissDialog();
                            } else {
                                checkImage();
                            }
                        } else {
                            // A response that is not successful ends the chain: the rest of the
                            // queue stays, but checkImage is not called again.
                            dismissDialog();
                            ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CrashUtil.logError(throwable);
                        if (throwable instanceof ResponseThrowable) {
                            //显示错误信息
                            ToastUtils.showText(Utils.getContext().getString(R.string.str_upload_image_failed));
                        }
                        // A failed upload drops the head and emits null, then continues with the
                        // next image, so one failure does not stop the rest.
                        if (pendingImages.size() > 0) {
                            pendingImages.remove(0);
                        }
                        uiState.uploadedImages.setValue(null);//上传失败了
                        if (pendingImages.size() > 0) {
                            checkImage();
                        } else {
                            dismissDialog();
                        }
                    }
                });
    }
}
