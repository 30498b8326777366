/*
 * Lets the user write a text message, attach up to nine images and submit them through
 * ContactServiceViewModel. Images come from the Matisse picker once storage permission is granted.
 * onActivityResult passes the chosen URIs and paths to handleImage, which resolves a file path for
 * each and asks the view model to upload them. The view model's uiState then drives the screen:
 * textValid switches the text length limit, submitEnabled styles the submit button, and
 * uploadedImages adds finished uploads to the image editor. The images list and uploadSumImg are
 * shared between the picking, uploading and counting steps.
 */
package com.eltetix.kjq.profile.ui.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.utils.EasyPermissionUtils;
import com.eltetix.basiclib.utils.FileUtil;
import com.eltetix.basiclib.utils.NullChecker;
import com.eltetix.basiclib.utils.Utils;
import com.eltetix.entity.ImageBean;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.imageeditor.ImageEditor;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.data.http.ProfileViewModelFactory;
import com.eltetix.kjq.profile.ui.viewmodel.ContactServiceViewModel;
import com.eltetix.kjq.trend.entity.UploadImageBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ClickUtils;
import unnamed.CommentImageItem;
import unnamed.ContactServiceBindingBase;
import androidx.lifecycle.Observer;
import unnamed.MaxSizeFilter;
import androidx.annotation.Nullable;
import unnamed.PhotoPreviewHelper;
import androidx.lifecycle.ViewModelProviders;

public class ContactServiceActivity extends BaseActivity<ContactServiceBindingBase, ContactServiceViewModel> {

    /**
     * Pending picks, rebuilt by handleImage. The uploadedImages observer reads it by index,
     * pairing each returned ImageBean with the entry at the same index, and then drops the first
     * entry.
     */
    private List<UploadImageBean> images = new ArrayList<>(); // 上传图片的路径
    /**
     * Follows the image editor's count through imageCountChanged. openPic opens no picker once
     * this reaches 9, and otherwise offers 9 minus this many slots.
     */
    public int uploadSumImg = 0;//当前上传了几张图片

    @Override
    public void initData() {
        // Each method starts with the same PatchProxy check. When the result reports isSupported,
        // the method returns at once, with result.result where a value is needed, and the code
        // below does not run.
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        // Adding an image asks for storage permission first, tapping an image opens a full-size
        // preview, and count changes update uploadSumImg.
        binding.imageEditor.setImageSelectedListener(new ImageEditor.ImageEditListener() {
            @Override
            public void imageAdd() {
                if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                    return;
                }
                // The picker opens only from onPermissionGranted. A denial does nothing, so the
                // screen stays as it was with no images added.
                EasyPermissionUtils.showPermissionRequestTips(ContactServiceActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new EasyPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                            return;
                        }
                        openPic();
                    }

                    @Override
                    public void onPermissionDenied() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                            return;
                        }
                    }

                    @Override
                    public void onPermissionDialogShow() {
                        EasyPermissionUtils.OnPermissionListener.super.onPermissionDialogShow();
                    }
                });
            }

            @Override
            public void imageSelected(int position, String smallImg, String bigImg) {
                if (PatchProxy.proxy(new Object[]{position, smallImg, bigImg}, this, false, 1,
                        new Class[]{int.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                // The preview is built from the editor's whole URL list, not just the tapped
                // image, so the viewer can page through all of them starting at position.
                ArrayList<String> imageList = (ArrayList<String>) binding.imageEditor.getImageUrlList();
                // Nothing is previewed when the editor holds no URLs.
                if (NullChecker.isEmpty(imageList)) return;
                List<CommentImageItem> itemList = new ArrayList<>();
                CommentImageItem item;
                for (String bigImage : imageList) {
                    if (TextUtils.isEmpty(bigImage)) continue;
                    item = new CommentImageItem(bigImage, false, 2);
                    itemList.add(item);
                }
                PhotoPreviewHelper.showBig(itemList, null, position, 2);
            }

            @Override
            public void imageCountChanged(int sum) {
                if (PatchProxy.proxy(new Object[]{sum}, this, false, 3, new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // Within this class uploadSumImg changes only here, so openPic's limit tracks the
                // editor's own count, removals included.
                uploadSumImg = sum;
            }
        });


        // Tapping anywhere in the input area focuses the text field, puts the cursor after the
        // last character and forces the soft keyboard open, so the field itself need not be hit.
        binding.inputArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                binding.contentEdit.requestFocus();
                binding.contentEdit.setFocusable(true);
                binding.contentEdit.setSelection(binding.contentEdit.getText().toString().length());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.contentEdit, InputMethodManager.SHOW_FORCED);
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, false, 1, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The request goes out only when ClickUtils.isFastClick() returns true. The
                // content string comes straight from the image editor and is passed unchanged to
                // requestNet.
                if (ClickUtils.isFastClick()) {
                    String s = binding.imageEditor.getImageListContent();
                    viewModel.requestNet(s);
                }
            }
        });

        binding.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, actionId, event}, this, false, 1,
                        new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                try {
                    // Returns true, consuming the action, only for the Enter key. Any other action
                    // returns false, and so does an exception such as a null key event.
                    return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Clears the text field 100 ms after setup, on a Handler bound to the thread running
        // initData, so whatever the field holds at that moment is discarded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                    return;
                }
                binding.contentEdit.setText("");
            }
        }, 100);
    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        // textValid chooses between two input modes for the field: unrestricted when true, and
        // capped at 200 characters when false.
        viewModel.uiState.textValid.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean limitText) {
                if (PatchProxy.proxy(new Object[]{limitText}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (limitText) {
                    InputFilter filter = new InputFilter() {
                        public CharSequence filter(CharSequence source, int start, int end,
                                                   Spanned dest, int dstart, int dend) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{source, start, end, dest, dstart, dend}, this, false, 1,
                                    new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class);
                            if (result.isSupported) {
                                return (CharSequence) result.result;
                            }
                            // null keeps the input as typed
                            return null;
                        }
                    };
                    // Setting a new array replaces every existing filter, so this also removes the
                    // 200-character LengthFilter set in the other branch.
                    binding.contentEdit.setFilters(new InputFilter[]{filter});
                } else {
                    // Example: text of 250 characters is cut to its first 200, the cursor moves to
                    // the end, and the LengthFilter then blocks typing past 200.
                    binding.contentEdit.setText(binding.contentEdit.getText().toString().substring(0, 200));
                    binding.contentEdit.setSelection(binding.contentEdit.getText().toString().length());
                    binding.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
                }
            }
        });
        // Each state sets enabled, text colour and background together, so the button's look
        // always matches whether it can be pressed.
        viewModel.uiState.submitEnabled.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enable) {
                if (PatchProxy.proxy(new Object[]{enable}, this, false, 1, new Class[]{Boolean.class}, void.class).isSupported) {
                    return;
                }
                if (enable) {
                    binding.submitButton.setEnabled(true);
                    binding.submitButton.setTextColor(Utils.getContext().getResources().getColor(R.color.color_common_text_222222));
                    binding.submitButton.setBackgroundResource(R.drawable.shape_1aedde_r10);
                } else {
                    binding.submitButton.setEnabled(false);
                    binding.submitButton.setTextColor(Utils.getContext().getResources().getColor(R.color.color_set_51));
                    binding.submitButton.setBackgroundResource(R.drawable.shape_f7f7f7_r10);
                }
            }
        });

        viewModel.uiState.uploadedImages.observe(this, new Observer<List<ImageBean>>() {
            @Override
            public void onChanged(List<ImageBean> uploadImageBeans) {
                if (PatchProxy.proxy(new Object[]{uploadImageBeans}, this, false, 1, new Class[]{List.class}, void.class).isSupported) {
                    return;
                }
                // Each uploaded ImageBean takes the URI path of the pending image at the same
                // index before the editor adds it. This relies on the list arriving in the order
                // the images were sent.
                if (uploadImageBeans != null) {
                    for (int i = 0; i < uploadImageBeans.size(); i++) {
                        uploadImageBeans.get(i).setPath(images.get(i).getUriPath());
                    }

                    binding.imageEditor.addImage(uploadImageBeans);
                }
                // The first pending entry is removed on every emission, a null one included, as
                // long as any entries remain.
                if (images.size() > 0) {
                    images.remove(0);
                }
            }
        });
    }

    /**
     * Converts each picked URI to a file path and pairs it with the Matisse path at the same index
     * in an UploadImageBean. resultPath must be at least as long as result and in the same order.
     * The previous batch is cleared first, and nothing is uploaded when result is empty.
     */
    private void handleImage(List<Uri> result, List<String> resultPath) {
        if (PatchProxy.proxy(new Object[]{result, resultPath}, this, false, 8, new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        images.clear();
        String imagePath = null;
        for (int i = 0; i < result.size(); i++) {
            Uri uri = result.get(i);
            // Reset for each URI, so a URI that matches no branch below, or a document from
            // another provider, gets a null path rather than the previous image's.
            imagePath = null;
            if (DocumentsContract.isDocumentUri(this, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Media document ids have the form type:id. For example, image:42 gives id 42
                    // and the selection _id=42 against the external images table.
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = AppUtils.getImagePath(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // For a downloads document with a numeric id, the whole document id is parsed
                    // as a long and appended to the public downloads URI.
                    if (TextUtils.isDigitsOnly(docId)) {
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = AppUtils.getImagePath(this, contentUri, null);
                    } else {
                        // A downloads document whose id is not all digits falls back to FileUtil.
                        imagePath = FileUtil.getFilePathFromURI(this, uri);
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                imagePath = FileUtil.getFilePathFromURI(this, uri);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                imagePath = uri.getPath();
            }
            UploadImageBean uploadImageBean = new UploadImageBean(resultPath.get(i), imagePath);
            images.add(uploadImageBean);
        }
        if (images.size() > 0) {
            // The whole batch goes in one call. Results return through the uploadedImages observer
            // set up in initViewObservable.
            viewModel.uploadImages(images);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_contact_service;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }

    @Override
    public ContactServiceViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 4, new Class[0],
                ContactServiceViewModel.class);
        if (result.isSupported) {
            return (ContactServiceViewModel) result.result;
        }
        // The factory is built from the application. ViewModelProviders returns the same
        // ContactServiceViewModel for this activity across configuration changes.
        return ViewModelProviders.of(this, ProfileViewModelFactory.getInstance(getApplication())).get(ContactServiceViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, false, 6,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 23 is the request code openPic passes to forResult, so only that picker's results are
        // handled here.
        if (requestCode == 23 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = Matisse.obtainPathResult(data);
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList.size() > 0) {
                // Handling runs 200 ms later on a new Handler. Both Matisse lists are passed
                // together so handleImage can pair them by index.
                new Handler().postDelayed(() -> handleImage(uriList, pathList), 200);
            }
        }
    }

    public void openPic() {
        if (PatchProxy.proxy(new Object[0], this, false, 7, new Class[0], void.class).isSupported) {
            return;
        }
        // The picker offers images only, with numbered selection and camera capture through the
        // app's file provider. It allows at most 9 minus uploadSumImg images, for example 6 when
        // three are already in the editor.
        if (uploadSumImg < 9) {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.eltetix.kjq.fileprovider"))
                    .maxSelectablePerMediaType(9 - uploadSumImg, 1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .addFilter(new MaxSizeFilter(0, 0, 10485760))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .showSingleMediaType(true)
                    .maxOriginalSize(20)
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(23);
        }
    }
}
