/*
 * Shows one banner image, picked from the index and gameId that newInstance stores in the
 * arguments. It inflates kjq_desktop_frame and binds it to BR.viewModel. initData chooses a
 * drawable for each index, with one image when gameId equals "2" and another for any other value.
 */
package com.eltetix.desktop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eltetix.basiclib.base.BaseFragment;
import com.eltetix.basiclib.base.BaseViewModel;
import com.eltetix.desktop.R;

import java.util.Objects;

import com.eltetix.kjq.BR;
import unnamed.DesktopFrameBinding;
import androidx.annotation.Nullable;

public class DesktopFrameFragment extends BaseFragment<DesktopFrameBinding, BaseViewModel> {

    /**
     * Arguments must be set here: initData reads them without a null check, so a fragment built
     * any other way fails there.
     */
    public static DesktopFrameFragment newInstance(int index, String gameId) {
        DesktopFrameFragment bannerFragment = new DesktopFrameFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("gameId", gameId);
        bannerFragment.setArguments(args);
        return bannerFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.kjq_desktop_frame;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // getInt returns 0 when the key is absent, and 0 falls into the default branch.
        int index = getArguments().getInt("index");
        String gameId = getArguments().getString("gameId");

        // For example, index 3 with gameId "2" shows desktop_banner_three, while index 3 with "7"
        // or null shows desktop_banner_one_mc_two_2. Objects.equals keeps a null gameId from
        // throwing. Index 4 with a gameId other than "2" reuses desktop_banner_three.
        switch (index) {
            case 1:
                if (Objects.equals(gameId, "2")) {
                    binding.banner.setImageResource(R.drawable.desktop_banner_one);
                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_one_mc_two);
                }
                break;
            case 2:
                if (Objects.equals(gameId, "2")) {
                    binding.banner.setImageResource(R.drawable.desktop_banner_two_new);
                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_one_mc_two_1);
                }
                break;
            case 3:
                if (Objects.equals(gameId, "2")) {
                    binding.banner.setImageResource(R.drawable.desktop_banner_three);
                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_one_mc_two_2);
                }
                break;
            case 4:
                if (Objects.equals(gameId, "2")) {
                    binding.banner.setImageResource(R.drawable.desktop_banner_four);
                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_three);
                }
                break;
            case 5:
                if (Objects.equals(gameId, "2")) {
                    binding.banner.setImageResource(R.drawable.desktop_banner_five);
                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_three_mc);
                }
                break;
            case 6:
                if (Objects.equals(gameId, "2")) {

                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_four_mc);
                }
                break;
            default:
                if (Objects.equals(gameId, "2")) {
                    binding.banner.setImageResource(R.drawable.desktop_banner_two);
                } else {
                    binding.banner.setImageResource(R.drawable.desktop_banner_one_mc);
                }
                break;
        }

    }
}
