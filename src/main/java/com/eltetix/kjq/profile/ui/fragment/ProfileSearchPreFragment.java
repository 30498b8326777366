/*
 * Builds a fragment with no logic of its own: newInstance attaches an empty argument bundle,
 * initData only defers to BaseFragment, and initContentView returns fragment_profile_search_pre
 * with the plain BaseViewModel. Each method first asks PatchProxy and returns its supported result
 * instead of running its body.
 */
package com.eltetix.kjq.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.hotfix.patch.PatchProxy;
import com.eltetix.hotfix.patch.PatchProxyResult;
import com.eltetix.kjq.R;

import unnamed.FragmentProfileSearchPreBinding;

public class ProfileSearchPreFragment extends BaseFragment<FragmentProfileSearchPreBinding, BaseViewModel> {
    public static ProfileSearchPreFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, true, 4, new Class[0],
                ProfileSearchPreFragment.class);
        if (result.isSupported) {
            return (ProfileSearchPreFragment) result.result;
        }
        // An empty bundle still gives later getArguments calls a non-null value.
        Bundle bundle = new Bundle();
        ProfileSearchPreFragment myPostFragment = new ProfileSearchPreFragment();
        myPostFragment.setArguments(bundle);
        return myPostFragment;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, false, 2, new Class[0], void.class).isSupported) {
            return;
        }
        // Defers entirely to BaseFragment; this class adds no data loading.
        super.initData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, false,
                1, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Layout inflated for this fragment.
        return R.layout.fragment_profile_search_pre;
    }

    @Override
    public int initVariableId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, false, 3, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return 15;
    }
}
