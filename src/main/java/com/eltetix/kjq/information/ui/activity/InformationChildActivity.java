/*
 * Hosts one of five message-list screens in a single container, chosen by an integer type in the
 * launching intent. initData reads that type and an optional parcelable bundle. It then sets the
 * page title, either from a string resource or from a title extra, and replaces the fragment
 * container with the matching fragment; any other type closes the screen. Each method first asks
 * PatchProxy and returns early, with the proxy's result where one is expected, when the proxy
 * reports the call as supported.
 */
package com.eltetix.kjq.information.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.eltetix.basiclib.base.BaseActivity;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;
import com.eltetix.kjq.information.entity.InformationBundle;
import com.eltetix.kjq.information.ui.fragment.AtReceivedFr;
import com.eltetix.kjq.information.ui.fragment.KuroHelpFr;
import com.eltetix.kjq.information.ui.fragment.ReceivedLikeFr;
import com.eltetix.kjq.information.ui.fragment.RepliesReceivedFr;
import com.eltetix.kjq.information.ui.fragment.RepliesToolFr;

import unnamed.InformationChildBinding;

/**
 * @Description 资讯页面跳转页面
 **/
public class InformationChildActivity extends BaseActivity<InformationChildBinding, BaseViewModel> {


    /**
     * Intent extra key for the integer screen type. Values 1 to 5 each select a fragment, and a
     * missing extra reads as 0, which closes the activity.
     */
    public static final String INFORMATION_TYPE = "INFORMATION_TYPE";
    /**
     * Intent extra key for the page title, read only for types 4 and 5, which have no fixed title
     * resource.
     */
    public static final String INFORMATION_TITLE = "INFORMATION_TITLE";

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], void.class).isSupported) {
            return;
        }
        super.initData();
        binding.backIcon.setOnClickListener(view -> finish());
        int informationType = getIntent().getIntExtra(INFORMATION_TYPE, 0);
        // Stays null when the extra is absent or is not an InformationBundle. Only types 4 and 5
        // pass it on, so their fragments receive null in that case.
        InformationBundle informationBundle = null;
        if(getIntent()!=null){
            Object object = getIntent().getParcelableExtra("INFORMATION_BUNDLE");
            if(object instanceof InformationBundle){
                informationBundle = (InformationBundle) object;
            }
        }
        if (informationType == 1){
            binding.pageTitle.setText(R.string.str_argument_and_reply);
            RepliesReceivedFr exposureFr = RepliesReceivedFr.newInstance();
            // commitAllowingStateLoss lets the transaction run even after state was saved, at the
            // cost that the change may be lost when state is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain , exposureFr).commitAllowingStateLoss();
        }else if (informationType == 2){
            binding.pageTitle.setText(R.string.str_do_like);
            ReceivedLikeFr likeFr = ReceivedLikeFr.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain , likeFr).commitAllowingStateLoss();
        }else if (informationType == 3){
            binding.pageTitle.setText(R.string.str_at_me_1);
            AtReceivedFr atReceivedFr = AtReceivedFr.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain , atReceivedFr).commitAllowingStateLoss();
        }else if (informationType == 4){
            // The title comes from the caller and is null if the extra is missing. For type 4 it
            // is both shown in the header and handed to the fragment.
            String title = getIntent().getStringExtra(INFORMATION_TITLE);
            binding.pageTitle.setText(title);
            KuroHelpFr kuroHelpFr = KuroHelpFr.newInstance(informationBundle , title);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain , kuroHelpFr).commitAllowingStateLoss();
        }else if (informationType == 5){
            String title = getIntent().getStringExtra(INFORMATION_TITLE);
            // Type 5 shows the caller's title but passes only the bundle to its fragment.
            binding.pageTitle.setText(title);
            RepliesToolFr repliesToolFr = RepliesToolFr.newInstance(informationBundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_contain , repliesToolFr).commitAllowingStateLoss();
        }else{
            // Unknown types, including the default 0, show nothing and close at once.
            finish();
        }
    }

    /**
     * Lets other code replace the header text. A null or empty title is ignored, so the current
     * text stays.
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, false, 4, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        binding.pageTitle.setText(title);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, false, 1,
                new Class[]{Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return R.layout.activity_information_child;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }
}
