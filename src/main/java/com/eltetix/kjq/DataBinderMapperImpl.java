package com.eltetix.kjq;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the app module: maps each layout of the app to its binding class. The
 * layouts of the other modules are found through the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent bindingComponent, View view);
    }

    private static final SparseArray<BindingFactory> BINDERS = new SparseArray<>();

    private static final SparseArray<String> TAGS = new SparseArray<>();

    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

    private static void layout(int layoutId, String name, BindingFactory factory) {
        String tag = "layout/" + name + "_0";
        BINDERS.put(layoutId, factory);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS_BY_TAG.put(tag, layoutId);
    }

    static {
        // Each part registers its layouts in its own section:
        // layout(R.layout.activity_about, "activity_about", AboutFragmentBindingImpl::new);
        // P01
        // /P01
        // P02
        // /P02
        // P03
        layout(R.layout.activity_choose_game, "activity_choose_game", unnamed.ChooseGameBindingImpl::new);
        layout(R.layout.activity_teen_arguement, "activity_teen_arguement", unnamed.TeenArgumentBindingImpl::new);
        layout(R.layout.teen_mode_open, "teen_mode_open", unnamed.PrivacyDialogBinding::new);
        layout(R.layout.activity_sign, "activity_sign", unnamed.SignBindingImpl::new);
        layout(R.layout.activity_teen_password, "activity_teen_password", unnamed.PasswordInputBinding::new);
        // /P03
        // P04
        layout(R.layout.fragment_base_pager, "fragment_base_pager", unnamed.FragmentBasePagerBinding::new);
        layout(R.layout.fragment_official_water, "fragment_official_water", unnamed.HomeLayoutBinding::new);
        layout(R.layout.home_information_view, "home_information_view", unnamed.BannerLayoutBinding::new);
        layout(R.layout.banner_view, "banner_view", unnamed.HomeBannerBindingBaseImpl::new);
        layout(R.layout.tab_main_top, "tab_main_top", unnamed.TabMainTopBindingImpl::new);
        layout(R.layout.popup_game_select, "popup_game_select", unnamed.GameItemBinding::new);
        layout(R.layout.fragment_discuss_area, "fragment_discuss_area", unnamed.DiscussAreaViewBinding::new);
        layout(R.layout.discuss_area_filter_ln2, "discuss_area_filter_ln2", unnamed.DiscussAreaFilterBindingImpl::new);
        layout(R.layout.off_item_text, "off_item_text", unnamed.PostDetailBinding::new);
        layout(R.layout.off_item_onever_img, "off_item_onever_img", unnamed.PostCardBindingImpl::new);
        layout(R.layout.off_item_two_img, "off_item_two_img", unnamed.PostCardBindingImpl2::new);
        layout(R.layout.discuss_area_staggered_item, "discuss_area_staggered_item", unnamed.FeedItemBinding::new);
        layout(R.layout.fragment_home_information, "fragment_home_information", unnamed.InformationFragmentBindingImpl::new);
        layout(R.layout.publish_choose, "publish_choose", unnamed.PublishChooseBinding::new);
        layout(R.layout.discuss_area_head, "discuss_area_head", unnamed.FilterPanelBinding::new);
        layout(R.layout.discuss_area_filter_item, "discuss_area_filter_item", unnamed.DiscussAreaFilterItemBindingImpl::new);
        layout(R.layout.item_information_event, "item_information_event", unnamed.TitleBinding::new);
        layout(R.layout.item_information_other, "item_information_other", unnamed.ItemInformationOtherBindingImpl::new);
        layout(R.layout.item_post_empty, "item_post_empty", unnamed.ItemPostEmptyBindingImpl::new);
        // /P04
        // P05
        layout(R.layout.activity_link_transit, "activity_link_transit", unnamed.LinkTransitActivityBindingImpl::new);
        layout(R.layout.item_comment_at, "item_comment_at", unnamed.CommentAtBindingImpl::new);
        layout(R.layout.editor_at_pop, "editor_at_pop", unnamed.EditorAtPopBindingImpl::new);
        layout(R.layout.item_empty, "item_empty", unnamed.ItemEmptyBindingImpl::new);
        layout(R.layout.activity_collect_top_view, "activity_collect_top_view", com.eltetix.kjq.databinding.ActivityCollectTopViewBindingImpl::new);
        // /P05
        // P06
        // /P06
        // P07
        // /P07
        // P08
        // /P08
        // P09
        // /P09
        // P10
        // /P10
        // P11
        // /P11
        // P12
        // /P12
        // P13
        // /P13
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.eltetix.camera.DataBinderMapperImpl());
        result.add(new com.eltetix.desktop.DataBinderMapperImpl());
        result.add(new com.eltetix.editor.DataBinderMapperImpl());
        result.add(new com.eltetix.gamecenter.DataBinderMapperImpl());
        result.add(new com.eltetix.hotfix.DataBinderMapperImpl());
        result.add(new com.eltetix.librarycommon.DataBinderMapperImpl());
        result.add(new com.eltetix.qr.DataBinderMapperImpl());
        result.add(new com.eltetix.router.DataBinderMapperImpl());
        result.add(new com.eltetix.sharestatistic.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.umpush.DataBinderMapperImpl());
        result.add(new com.eltetix.kjq.webeditor.DataBinderMapperImpl());
        result.add(new com.jalvono.photo.preview.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
        result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        BindingFactory factory = BINDERS.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (TAGS.get(layoutId).equals(tag)) {
            return factory.create(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || BINDERS.get(layoutId) == null) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer id = LAYOUT_IDS_BY_TAG.get(tag);
        return id == null ? 0 : id;
    }
}
