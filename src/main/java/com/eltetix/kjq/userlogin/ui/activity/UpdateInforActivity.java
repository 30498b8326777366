/*
 * Screen that shows the logged-in user's name, gender and signature and lets the user change
 * gender or open the signature editor. initData fills the labels from UserCenter's stored login
 * data. initViewObservable then reacts to three LiveData fields on the view model's profile: a
 * gender event opens a three-choice picker whose pick is saved through editGender, a signature
 * event starts SignActivity, and a mine event redraws avatar, name and signature from a MineBean.
 * onResume calls requestMine on every resume. Every method first asks PatchProxy and returns early
 * when it reports the call as supported.
 */
package com.eltetix.kjq.userlogin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.profile.entity.ProfileResponse;
import com.eltetix.kjq.userlogin.data.http.UserViewModelFactory;
import com.eltetix.kjq.userlogin.ui.viewmodel.UpdateInforViewModel;
import com.eltetix.librarycommon.usercenter.UserCenter;

import unnamed.GenderPickerDialog;
import androidx.lifecycle.Observer;
import unnamed.UpdateInforBinding;
import androidx.lifecycle.ViewModelProviders;

public class UpdateInforActivity extends BaseActivity<UpdateInforBinding, UpdateInforViewModel> {
    @Override
    public void initData() {
        // Each method here opens with this PatchProxy check: when isSupported is true the body is
        // skipped, and methods with a return value return result.result instead.
        if (PatchProxy.proxy(new Object[0], this, false, 5, new Class[0], void.class).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawableResource(com.eltetix.kjq.R.color.color_F5F5F5);
        super.initData();
        binding.tvUserName.setText(UserCenter.getInstance().getLoginResponse().getUserName());
        // Codes 1, 2 and 3 map to the man, woman and secrect strings. Any other value leaves the
        // label as laid out and viewModel.gender untouched; in this class only the picker
        // callbacks below set it otherwise.
        int gender = UserCenter.getInstance().getLoginResponse().getGender();
        if (gender == 1) {
            binding.tvGender.setText(getResources().getString(R.string.man));
            viewModel.gender = 1;


        } else if (gender == 2) {
            binding.tvGender.setText(getResources().getString(R.string.woman));
            viewModel.gender = 2;
        } else if (gender == 3) {
            binding.tvGender.setText(getResources().getString(R.string.secrect));
            viewModel.gender = 3;
        }

        /**
         * 审核相关逻辑
         */
        if (UserCenter.getInstance().getSignatureReviewStatus() == 0) {
            if (UserCenter.getInstance().getSignatureReview() != null && !TextUtils.isEmpty(UserCenter.getInstance().getSignatureReview())) {
                binding.tvSignature.setText(UserCenter.getInstance().getSignatureReview());
            } else {
                binding.tvSignature.setText("这个人很懒，还没有签名。");
            }
        } else {
            if (UserCenter.getInstance().getSignature() != null && !TextUtils.isEmpty(UserCenter.getInstance().getSignature())) {
                binding.tvSignature.setText(UserCenter.getInstance().getSignature());
            } else {
                binding.tvSignature.setText("这个人很懒，还没有签名。");
            }
        }

    }

    @Override
    public void initViewObservable() {
        if (PatchProxy.proxy(new Object[0], this, false, 6, new Class[0], void.class).isSupported) {
            return;
        }
        // Every change of genderText builds and shows a new picker, with labels from the same
        // string resources initData uses, in the order man, woman, secrect, cancel.
        viewModel.profile.genderText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 1, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }

                GenderPickerDialog dialog = new GenderPickerDialog(UpdateInforActivity.this, getResources().getString(R.string.man), getResources().getString(R.string.woman), getResources().getString(R.string.secrect), getResources().getString(R.string.cancel), true);
                dialog.show();

                // doFirst, doSecond and doThird set the label and viewModel.gender to 1, 2 or 3
                // before calling editGender(), so the screen shows the pick whatever that call
                // does. doCancle only dismisses.
                dialog.setClicklistener(new GenderPickerDialog.ClickListener() {
                    @Override
                    public void doCancle() {
                        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void doFirst() {
                        if (PatchProxy.proxy(new Object[0], this, false, 1, new Class[0], void.class).isSupported) {
                            return;
                        }
                        binding.tvGender.setText(getResources().getString(R.string.man));
                        viewModel.gender = 1;
                        viewModel.editGender();
                        dialog.dismiss();
                    }

                    @Override
                    public void doSecond() {
                        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
                            return;
                        }
                        binding.tvGender.setText(getResources().getString(R.string.woman));
                        viewModel.gender = 2;
                        viewModel.editGender();
                        dialog.dismiss();
                    }

                    @Override
                    public void doThird() {
                        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
                            return;
                        }
                        binding.tvGender.setText(getResources().getString(R.string.secrect));
                        viewModel.gender = 3;
                        viewModel.editGender();
                        dialog.dismiss();
                    }
                });
            }
        });
        // Any change of signatureText, whatever its value, opens SignActivity. The label here is
        // rewritten only by initData or the mine observer.
        viewModel.profile.signatureText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, false, 1, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(UpdateInforActivity.this, SignActivity.class);
                startActivity(intent);
            }
        });


        viewModel.profile.mine.observe(this, new Observer<ProfileResponse.MineBean>() {
            @Override
            public void onChanged(ProfileResponse.MineBean mineBean) {
                if (PatchProxy.proxy(new Object[]{mineBean}, this, false, 1, new Class[]{ProfileResponse.MineBean.class}, void.class).isSupported) {
                    return;
                }
                // The avatar is drawn first, then the name. The signature then follows the same
                // review-status rule as initData; TextUtils.isEmpty treats null as empty, so a
                // null text also gets the placeholder.
                binding.headView.start(mineBean, true, true);

                binding.tvUserName.setText(mineBean.getUserName());
                /**
                 * 审核相关逻辑
                 */
                if (mineBean.getSignatureReviewStatus() == 0) {
                    if (!TextUtils.isEmpty(mineBean.getSignatureReview())) {
                        binding.tvSignature.setText(mineBean.getSignatureReview());
                    } else {
                        binding.tvSignature.setText("这个人很懒，还没有签名。");
                    }
                } else {
                    if (!TextUtils.isEmpty(mineBean.getSignature())) {
                        binding.tvSignature.setText(mineBean.getSignature());
                    } else {
                        binding.tvSignature.setText("这个人很懒，还没有签名。");
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, false, 4, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // Runs on every resume, including the return from SignActivity started above, so the
        // profile is requested again each time the screen comes back.
        viewModel.requestMine();
    }

    @Override
    public UpdateInforViewModel initViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], UpdateInforViewModel.class);
        if (result.isSupported) {
            return (UpdateInforViewModel) result.result;
        }
        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes; the factory made from the Application creates it on first use.
        return ViewModelProviders.of(this, UserViewModelFactory.getInstance(getApplication())).get(UpdateInforViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1, new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_update_information;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // data binding variable id of the view model
        return 15;
    }

}
