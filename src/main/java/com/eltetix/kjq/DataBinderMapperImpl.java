/*
 * Maps this app's layouts to their binding classes for Android data binding. A static initializer
 * fills three tables through layout(): the binding class name and the expected root tag by layout
 * id, and the layout id by tag. getDataBinder checks that an inflated view's tag matches the
 * layout and then builds the binding by reflection, so a binding class is loaded only when its
 * layout is bound. getLayoutId reads the tag table backwards. collectDependencies builds the
 * mappers of other modules from their names and skips any that cannot be built.
 */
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

    /** Binding classes by layout id, named so that a layout's binding is loaded only when it is inflated. */
    private static final SparseArray<String> BINDERS = new SparseArray<>();

    /**
     * The tag each layout's root view must carry, by layout id, always "layout/" + file name +
     * "_0". getDataBinder compares a view's tag against it, so a view inflated from one layout
     * cannot be bound with another layout's id.
     */
    private static final SparseArray<String> TAGS = new SparseArray<>();

    /**
     * The same tags mapped back to layout ids for getLayoutId, with one entry per distinct name
     * passed to layout().
     */
    private static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<>();

    /**
     * Registers one layout in all three tables at once, which keeps them in step. Only the static
     * initializer below calls it, so the tables are full before any instance method reads them and
     * are not changed afterwards. Calling it again with the same id replaces that id's class and
     * tag, but a tag from an earlier, different name would stay in LAYOUT_IDS_BY_TAG.
     */
    private static void layout(int layoutId, String name, String bindingClass) {
        // For example the name "activity_main" gives "layout/activity_main_0". The name must be
        // the layout file's name exactly, or the tag of an inflated root view will not match.
        String tag = "layout/" + name + "_0";
        BINDERS.put(layoutId, bindingClass);
        TAGS.put(layoutId, tag);
        LAYOUT_IDS_BY_TAG.put(tag, layoutId);
    }

    static {
        // One line per layout with a binding, e.g.:
        // layout(R.layout.activity_about, "activity_about", "unnamed.AboutFragmentBindingImpl");
        layout(R.layout.layout_loading, "layout_loading", "unnamed.FrameLayoutDataBinding");
        // Each call is keyed by its own layout id, so the order of these lines has no effect on
        // lookups. The class names are plain strings and are checked only when create runs.
        layout(R.layout.layout_error, "layout_error", "unnamed.ContentLayoutBinding");
        layout(R.layout.layout_empty, "layout_empty", "unnamed.EmptyLayoutBindingImpl");
        layout(R.layout.layout_trend_error, "layout_trend_error", "unnamed.TrendErrorLayoutBindingImpl");
        layout(R.layout.layout_trend_empty, "layout_trend_empty", "unnamed.TrendEmptyLayoutBindingImpl");
        layout(R.layout.activity_choose_game, "activity_choose_game", "unnamed.ChooseGameBindingImpl");
        layout(R.layout.activity_teen_arguement, "activity_teen_arguement", "unnamed.TeenArgumentBindingImpl");
        layout(R.layout.teen_mode_open, "teen_mode_open", "unnamed.PrivacyDialogBinding");
        layout(R.layout.activity_sign, "activity_sign", "unnamed.SignBindingImpl");
        layout(R.layout.activity_teen_password, "activity_teen_password", "unnamed.PasswordInputBinding");
        layout(R.layout.activity_splash, "activity_splash", "unnamed.SplashBindingImpl");
        layout(R.layout.activity_login, "activity_login", "unnamed.LoginBindingImpl");
        layout(R.layout.activity_account_cancle, "activity_account_cancle", "unnamed.ActivityAccountCancleBindingImpl");
        layout(R.layout.activity_account_cancle_next, "activity_account_cancle_next", "unnamed.AccountCancleNextBindingImpl");
        layout(R.layout.activity_account_cancle_phone, "activity_account_cancle_phone", "unnamed.ActivityAccountCanclePhoneBindingImpl");
        layout(R.layout.activity_account_cancle_reason, "activity_account_cancle_reason", "unnamed.ActivityAccountCancleReasonBindingImpl");
        // Trace: take a view inflated from activity_main, tagged "layout/activity_main_0", passed
        // with this layout's id. getDataBinder finds "unnamed.MainDrawerBinding", matches the tag
        // and calls that class's (DataBindingComponent, View) constructor.
        layout(R.layout.activity_main, "activity_main", "unnamed.MainDrawerBinding");
        layout(R.layout.activity_account_info, "activity_account_info", "unnamed.ActivityAccountInfoBinding");
        layout(R.layout.activity_update_information, "activity_update_information", "unnamed.ProfileEditBinding");
        layout(R.layout.activity_teen_detail, "activity_teen_detail", "unnamed.SureDialogBinding");
        // the mine tab's role card of a guest (ClickableItemViewModel), which the main screen's tabs reach
        layout(R.layout.user_card_no_login_item, "user_card_no_login_item", "unnamed.PreviewImageBinding");
        layout(R.layout.fragment_base_pager, "fragment_base_pager", "unnamed.FragmentBasePagerBinding");
        layout(R.layout.fragment_official_water, "fragment_official_water", "unnamed.HomeLayoutBinding");
        layout(R.layout.home_information_view, "home_information_view", "unnamed.BannerLayoutBinding");
        layout(R.layout.banner_view, "banner_view", "unnamed.HomeBannerBindingBaseImpl");
        layout(R.layout.tab_main_top, "tab_main_top", "unnamed.TabMainTopBindingImpl");
        layout(R.layout.popup_game_select, "popup_game_select", "unnamed.GameItemBinding");
        layout(R.layout.fragment_discuss_area, "fragment_discuss_area", "unnamed.DiscussAreaViewBinding");
        layout(R.layout.discuss_area_filter_ln2, "discuss_area_filter_ln2", "unnamed.DiscussAreaFilterBindingImpl");
        layout(R.layout.off_item_text, "off_item_text", "unnamed.PostDetailBinding");
        layout(R.layout.off_item_onever_img, "off_item_onever_img", "unnamed.PostCardBindingImpl");
        layout(R.layout.off_item_two_img, "off_item_two_img", "unnamed.OffItemTwoImgBindingImpl");
        layout(R.layout.discuss_area_staggered_item, "discuss_area_staggered_item", "unnamed.FeedItemBinding");
        layout(R.layout.fragment_home_information, "fragment_home_information", "unnamed.InformationFragmentBindingImpl");
        layout(R.layout.publish_choose, "publish_choose", "unnamed.PublishChooseBinding");
        layout(R.layout.discuss_area_head, "discuss_area_head", "unnamed.FilterPanelBinding");
        layout(R.layout.discuss_area_filter_item, "discuss_area_filter_item", "unnamed.DiscussAreaFilterItemBindingImpl");
        layout(R.layout.item_information_event, "item_information_event", "unnamed.TitleBinding");
        layout(R.layout.item_information_other, "item_information_other", "unnamed.ItemInformationOtherBindingImpl");
        layout(R.layout.item_post_empty, "item_post_empty", "unnamed.ItemPostEmptyBindingImpl");
        layout(R.layout.item_empty_data, "item_empty_data", "unnamed.TopAreaBinding");
        layout(R.layout.activity_home_dis_set, "activity_home_dis_set", "unnamed.HomeDisListSetBinding");
        layout(R.layout.activity_post_detail, "activity_post_detail", "unnamed.PostDetailBindingImpl");
        layout(R.layout.activity_reply_list, "activity_reply_list", "unnamed.ReplyListBindingImpl");
        layout(R.layout.post_manager, "post_manager", "unnamed.CommentItemBinding");
        layout(R.layout.comment_item, "comment_item", "unnamed.CommentReplyBinding");
        layout(R.layout.comment_hot, "comment_hot", "unnamed.TitleCommentBinding");
        layout(R.layout.comment_head, "comment_head", "unnamed.CommentHeadBindingImpl");
        layout(R.layout.post_body, "post_body", "unnamed.PostViewBinding");
        layout(R.layout.post_view_layout, "post_view_layout", "unnamed.PostViewLayoutBindingImpl");
        layout(R.layout.comment_detail_recyclerview, "comment_detail_recyclerview", "unnamed.CommentDetailRecyclerviewBindingImpl");
        layout(R.layout.comment_reply_item, "comment_reply_item", "unnamed.CommentReplyItemViewBindingImpl");
        layout(R.layout.comment_view, "comment_view", "unnamed.CommentViewBindingImpl");
        layout(R.layout.reply_head, "reply_head", "unnamed.ReplyHeadBindingImpl");
        layout(R.layout.reply_head_item, "reply_head_item", "unnamed.ReplyHeadItemBindingImpl");
        layout(R.layout.reply_item, "reply_item", "unnamed.ReplyItemBinding");
        layout(R.layout.reply_head_emoji_recyclerview, "reply_head_emoji_recyclerview", "unnamed.ReplyCommentBinding");
        layout(R.layout.reply_content_emoji_recyclerview, "reply_content_emoji_recyclerview", "unnamed.CommentReplyItemBinding");
        layout(R.layout.activity_post_detail_pre, "activity_post_detail_pre", "unnamed.ConstraintLayoutBinding");
        layout(R.layout.activity_link_transit, "activity_link_transit", "unnamed.LinkTransitActivityBindingImpl");
        layout(R.layout.editor_at_pop, "editor_at_pop", "unnamed.EditorAtPopBindingImpl");
        layout(R.layout.item_comment_at, "item_comment_at", "unnamed.CommentAtBindingImpl");
        layout(R.layout.item_comment_at_item, "item_comment_at_item", "unnamed.UserCardBinding");
        layout(R.layout.item_editor_at, "item_editor_at", "unnamed.UserItemBinding");
        layout(R.layout.item_empty, "item_empty", "unnamed.ItemEmptyBindingImpl");
        // Binding classes may live in any package. Class.forName resolves the name only when the
        // layout is bound, so a name with no class in the build shows up then, as an
        // IllegalStateException from create, not while this table is filled.
        layout(R.layout.activity_collect_top_view, "activity_collect_top_view", "com.eltetix.kjq.databinding.ActivityCollectTopViewBindingImpl");
        layout(R.layout.collect_activity_main, "collect_activity_main", "com.eltetix.kjq.databinding.CollectActivityMainBindingImpl");
        layout(R.layout.fragment_my_comment, "fragment_my_comment", "unnamed.CommentFragmentBinding");
        layout(R.layout.activity_publish_post, "activity_publish_post", "unnamed.PublishPostBindingImpl");
        layout(R.layout.activity_publish_setting, "activity_publish_setting", "unnamed.PublishSettingBinding");
        layout(R.layout.fragment_publish_post, "fragment_publish_post", "unnamed.FragmentPublishPostBindingImpl");
        layout(R.layout.fragment_publish_video, "fragment_publish_video", "unnamed.PublishVideoBindingImpl");
        layout(R.layout.publish_video, "publish_video", "unnamed.UploadVideoItemBinding");
        layout(R.layout.publish_channel_item, "publish_channel_item", "unnamed.GameForumItemBinding");
        layout(R.layout.activity_draft, "activity_draft", "unnamed.ActivityDraftBindingImpl");
        layout(R.layout.fr_draft_image, "fr_draft_image", "unnamed.FrDraftImageBindingImpl");
        layout(R.layout.fr_draft_video, "fr_draft_video", "unnamed.DraftVideoListBinding");
        layout(R.layout.draft_top_item, "draft_top_item", "unnamed.DraftTopItemBindingImpl");
        layout(R.layout.draft_text_item, "draft_text_item", "unnamed.DraftTextItemBindingImpl");
        layout(R.layout.draft_video_top_item, "draft_video_top_item", "unnamed.DraftVideoTopItemBindingImpl");
        layout(R.layout.draft_video_item, "draft_video_item", "unnamed.DraftVideoItemBindingImpl");
        layout(R.layout.wiki_view, "wiki_view", "unnamed.WikiViewBindingImpl");
        layout(R.layout.activity_home_discu_area, "activity_home_discu_area", "unnamed.LinearViewBindingImpl");
        layout(R.layout.tab_item_wiki, "tab_item_wiki", "unnamed.TabItemWikiBindingImpl");
        layout(R.layout.activity_all_topic, "activity_all_topic", "unnamed.AllTopicBindingImpl");
        layout(R.layout.fragment_base_pager_topic, "fragment_base_pager_topic", "unnamed.HomeTopicBindingImpl");
        // SparseArray keeps its keys sorted and finds an id by binary search, so a lookup stays
        // cheap as this list grows.
        layout(R.layout.fragment_search_result, "fragment_search_result", "unnamed.SearchResultBinding");
        layout(R.layout.fragment_search_topic, "fragment_search_topic", "unnamed.SearchTopicListBinding");
        layout(R.layout.fragment_profile_search_post, "fragment_profile_search_post", "unnamed.SearchProfilePostBindingImpl");
        layout(R.layout.item_inner_wiki_search, "item_inner_wiki_search", "unnamed.WikiItemBinding");
        layout(R.layout.item_topic_new_big, "item_topic_new_big", "unnamed.TopicItemBinding");
        layout(R.layout.item_search_topic, "item_search_topic", "unnamed.TopicItemViewBinding");
        layout(R.layout.fragment_search_post, "fragment_search_post", "unnamed.SearchPostBinding");
        layout(R.layout.browse_img_item, "browse_img_item", "unnamed.BrowseImgItemBinding");
        layout(R.layout.fragment_search_pre, "fragment_search_pre", "unnamed.FragmentSearchPreBindingImpl");
        layout(R.layout.item_wiki_search, "item_wiki_search", "unnamed.WikiSearchTopBinding");
        layout(R.layout.fragment_profile_search_result, "fragment_profile_search_result", "unnamed.FragmentProfileSearchResultBindingImpl");
        layout(R.layout.item_filter_search, "item_filter_search", "unnamed.SearchFilterItemBinding");
        layout(R.layout.activity_browse, "activity_browse", "unnamed.BrowseHistoryBindingImpl");
        layout(R.layout.activity_search_main, "activity_search_main", "unnamed.ActivitySearchMainBinding");
        layout(R.layout.activity_search_user, "activity_search_user", "unnamed.ActivitySearchUserBinding");
        layout(R.layout.fragment_search_user, "fragment_search_user", "unnamed.FragmentSearchUserBindingImpl");
        layout(R.layout.fragment_search_wiki, "fragment_search_wiki", "unnamed.FragmentSearchWikiBinding");
        layout(R.layout.item_search_hot, "item_search_hot", "unnamed.SearchHotItemBindingImpl");
        layout(R.layout.search_user_item_viewmodel, "search_user_item_viewmodel", "unnamed.ProfileHeaderBinding");
        layout(R.layout.fragment_profile_search_pre, "fragment_profile_search_pre", "unnamed.FragmentProfileSearchPreBinding");
        layout(R.layout.item_search_type_1, "item_search_type_1", "unnamed.ContentBinding");
        layout(R.layout.item_search_type_2, "item_search_type_2", "unnamed.ImageContentBinding");
        layout(R.layout.fragment_topic_list, "fragment_topic_list", "unnamed.FragmentTopicListBinding");
        layout(R.layout.activity_notify_set, "activity_notify_set", "unnamed.NotifySetActivityBinding");
        layout(R.layout.activity_change_name, "activity_change_name", "unnamed.ChangeNameBinding");
        layout(R.layout.activity_privacy_set, "activity_privacy_set", "unnamed.FragmentPrivacySetBinding");
        layout(R.layout.activity_setting_shiled, "activity_setting_shiled", "unnamed.ShieldSettingBinding");
        layout(R.layout.activity_about, "activity_about", "unnamed.AboutFragmentBindingImpl");
        layout(R.layout.activity_contain_head, "activity_contain_head", "unnamed.ActivityContainHeadBindingImpl");
        layout(R.layout.activity_setting, "activity_setting", "unnamed.SettingBinding");
        layout(R.layout.user_information, "user_information", "unnamed.UserInformationBindingImpl");
        layout(R.layout.activity_mine_fans, "activity_mine_fans", "unnamed.ActivityMineFansBinding");
        layout(R.layout.activity_mine_atten, "activity_mine_atten", "unnamed.MineFollowActivityBindingImpl");
        layout(R.layout.mine_follow_item_viewmodel, "mine_follow_item_viewmodel", "unnamed.MineFollowItemBindingImpl");
        layout(R.layout.activity_setting_black_shiled, "activity_setting_black_shiled", "unnamed.BlackShieldListBinding");
        layout(R.layout.activity_setting_post_shiled, "activity_setting_post_shiled", "unnamed.SettingPostShieldBinding");
        layout(R.layout.activity_setting_video, "activity_setting_video", "unnamed.MoreSettingsBinding");
        layout(R.layout.activity_privacy_permission_set, "activity_privacy_permission_set", "unnamed.PrivacyPermissionBinding");
        layout(R.layout.fragment_homepage_profile, "fragment_homepage_profile", "unnamed.ProfileHomepageBinding");
        layout(R.layout.fragment_profile, "fragment_profile", "unnamed.ProfileFragmentBindingImpl");
        layout(R.layout.setting_black_shiled_item_viewmodel, "setting_black_shiled_item_viewmodel", "unnamed.UserHeadBinding");
        layout(R.layout.fragment_post_profile, "fragment_post_profile", "unnamed.FragmentPostProfileBindingImpl");
        layout(R.layout.activity_profile_child, "activity_profile_child", "unnamed.ProfileChildBindingImpl");
        layout(R.layout.creator_select_item, "creator_select_item", "unnamed.CreatorSelectItemBindingImpl");
        layout(R.layout.notice_tips, "notice_tips", "unnamed.TopBarBinding");
        layout(R.layout.profile_head, "profile_head", "com.eltetix.kjq.databinding.ProfileHeadBindingImpl");
        layout(R.layout.activity_contact_service, "activity_contact_service", "unnamed.ContactServiceBindingImpl");
        layout(R.layout.off_item_clean_collect, "off_item_clean_collect", "unnamed.OffItemCleanCollectBinding");
        layout(R.layout.postshiled_text_item, "postshiled_text_item", "unnamed.PostShiledTextItemBinding");
        layout(R.layout.item_mine_comment2, "item_mine_comment2", "unnamed.MineCommentItemBindingImpl");
        layout(R.layout.activity_at_received, "activity_at_received", "unnamed.AtReceivedBinding");
        layout(R.layout.activity_hero_help, "activity_hero_help", "unnamed.HeroHelpBinding");
        layout(R.layout.fragment_received_tools, "fragment_received_tools", "unnamed.RepliesToolBindingImpl");
        // fragment_received_like and activity_received_like share one binding class but keep
        // separate ids and tags, so each is still checked against its own root tag.
        layout(R.layout.fragment_received_like, "fragment_received_like", "unnamed.ReceivedLikeBindingImpl");
        layout(R.layout.fragment_information, "fragment_information", "unnamed.InformationFragmentBinding");
        layout(R.layout.fragment_trend, "fragment_trend", "unnamed.TrendFragmentBinding");
        layout(R.layout.information_head, "information_head", "unnamed.MessageItemBinding");
        layout(R.layout.information_data, "information_data", "unnamed.NoticeItemBinding");
        layout(R.layout.item_notice_tool, "item_notice_tool", "unnamed.ItemNoticeToolBindingImpl");
        layout(R.layout.item_hero_help, "item_hero_help", "unnamed.ItemHeroHelpBindingImpl");
        layout(R.layout.item_trend_recommend_follow, "item_trend_recommend_follow", "unnamed.FollowUserItemBindingImpl");
        layout(R.layout.mine_fans_item_viewmodel, "mine_fans_item_viewmodel", "unnamed.MineFansItemViewmodelBindingImpl");
        layout(R.layout.activity_notice_detail, "activity_notice_detail", "unnamed.NoticeDetailBindingImpl");
        layout(R.layout.item_trend_recommend_header, "item_trend_recommend_header", "unnamed.TrendRecommendHeaderBindingImpl");
        layout(R.layout.activity_information_child, "activity_information_child", "unnamed.InformationChildBindingImpl");
        layout(R.layout.activity_received_like, "activity_received_like", "unnamed.ReceivedLikeBindingImpl");
        layout(R.layout.activity_replies_received, "activity_replies_received", "unnamed.RepliesReceivedBindingImpl");
        layout(R.layout.atten_item, "atten_item", "unnamed.AttenItemBindingImpl");
        layout(R.layout.atten_item_hor, "atten_item_hor", "unnamed.RecommendUserItemBinding");
        layout(R.layout.information_login_data, "information_login_data", "unnamed.ErrorPageBinding");
        layout(R.layout.item_information, "item_information", "unnamed.ItemInformationBindingImpl");
        layout(R.layout.comment_notify_text, "comment_notify_text", "unnamed.NoticeLinkItemBinding");
        layout(R.layout.item_error_data, "item_error_data", "unnamed.ErrorItemDataBinding");
        layout(R.layout.activity_order_detail, "activity_order_detail", "unnamed.ActivityOrderItemBinding");
        layout(R.layout.activity_order_help, "activity_order_help", "unnamed.ActivityOrderHelpBinding");
        layout(R.layout.activity_user_experience, "activity_user_experience", "unnamed.UserExperienceBindingImpl");
        layout(R.layout.item_growth_task, "item_growth_task", "unnamed.ItemGrowthTaskBindingImpl");
        layout(R.layout.item_daily_task, "item_daily_task", "unnamed.TaskItemBinding");
        layout(R.layout.fragment_gold_goods, "fragment_gold_goods", "unnamed.FragmentGoldGoodsBindingImpl");
        layout(R.layout.item_gold_goods, "item_gold_goods", "unnamed.GoodsItemBinding");
        layout(R.layout.fragment_gold_record, "fragment_gold_record", "unnamed.GoldRecordDetailBinding");
        layout(R.layout.fragment_gold_record_item, "fragment_gold_record_item", "unnamed.TimerViewModelBinding");
        layout(R.layout.dialog_sku, "dialog_sku", "unnamed.DialogSkuBinding");
        layout(R.layout.sign_view, "sign_view", "unnamed.SignViewBinding");
        layout(R.layout.sign_in_dialog, "sign_in_dialog", "unnamed.SignInDialogBinding");
        layout(R.layout.layout_level_title, "layout_level_title", "unnamed.LevelTitleBinding");
        layout(R.layout.activity_shop_detail, "activity_shop_detail", "unnamed.ActivityShopDetailBindingImpl");
        layout(R.layout.activity_add_detail, "activity_add_detail", "unnamed.AddressRecordBinding");
        layout(R.layout.activity_gold_mall, "activity_gold_mall", "unnamed.GoldMallBindingImpl");
        layout(R.layout.activity_gold_record, "activity_gold_record", "unnamed.GoldRecordFragmentBinding");
        layout(R.layout.community_sign_in_dialog, "community_sign_in_dialog", "unnamed.CommunitySignInDialogBinding");
        layout(R.layout.kjq_desktop_open, "kjq_desktop_open", "unnamed.GameSelectBindingImpl");
        layout(R.layout.kjq_desktop_frame, "kjq_desktop_frame", "unnamed.DesktopFrameBinding");
        layout(R.layout.activity_web_share, "activity_web_share", "unnamed.WebViewShareBinding");
        layout(R.layout.gamecenter_detail_activity, "gamecenter_detail_activity", "unnamed.GameCenterDetailActivityBinding");
        layout(R.layout.game_center_view, "game_center_view", "unnamed.GameCardItemBinding");
        layout(R.layout.game_center_item_img, "game_center_item_img", "unnamed.ScareImageBinding");
        layout(R.layout.money_enter_view, "money_enter_view", "unnamed.SectionedDialogBinding");
        layout(R.layout.activity_simple_web_hor, "activity_simple_web_hor", "unnamed.SimpleWebActivityBindingImpl");
        layout(R.layout.activity_brow_jump, "activity_brow_jump", "unnamed.FrameViewBindingImpl");
        layout(R.layout.game_server_view, "game_server_view", "unnamed.GameServerViewBinding");
        layout(R.layout.user_new_character_card, "user_new_character_card", "unnamed.UserNewCharacterCardViewBinding");
        layout(R.layout.dialog_choose, "dialog_choose", "unnamed.DialogChooseBinding");
        layout(R.layout.dialog_hor_choose, "dialog_hor_choose", "unnamed.DialogHorChooseBinding");
        layout(R.layout.dialog_choose_user, "dialog_choose_user", "unnamed.PopupBindingBase");
        layout(R.layout.activity_role_set, "activity_role_set", "unnamed.RoleListBinding");
        layout(R.layout.hor_bind_game_user, "hor_bind_game_user", "unnamed.BindAccountDialogBinding");
        layout(R.layout.activity_bind_game_user, "activity_bind_game_user", "unnamed.ActivityBindGameUserBinding");
        layout(R.layout.hor_view_game_user_manger, "hor_view_game_user_manger", "unnamed.GameUserManageBindingImpl");
        layout(R.layout.view_game_user_manger, "view_game_user_manger", "unnamed.GameUserViewBinding");
        layout(R.layout.activity_game_user_manger, "activity_game_user_manger", "unnamed.GameUserManagerBinding");
        layout(R.layout.activity_hor_game_user_manger, "activity_hor_game_user_manger", "unnamed.ActivityHorGameUserMangerBinding");
        layout(R.layout.item_hor_game_user_manager, "item_hor_game_user_manager", "unnamed.NewCharacterCardBindingImpl");
        layout(R.layout.item_game_user_manager, "item_game_user_manager", "unnamed.UserNewCharacterCardBinding");
        layout(R.layout.dialog_hor_choose_user, "dialog_hor_choose_user", "unnamed.GameChooseBinding");
        layout(R.layout.user_card_role_item, "user_card_role_item", "unnamed.CharacterCardBinding");
        layout(R.layout.user_card_no_role_item, "user_card_no_role_item", "unnamed.RoleSetItemBinding");
        layout(R.layout.user_card_bind_role_item, "user_card_bind_role_item", "unnamed.FindGameUserItemBinding");
        layout(R.layout.activity_hor, "activity_hor", "unnamed.LinearLayoutBinding");
        // the QR module's layouts, while its own mapper (com.eltetix.qr.DataBinderMapperImpl) is left out
        layout(R.layout.acitivty_qr_camera, "acitivty_qr_camera", "unnamed.QrScanBinding");
        // These lines use this module's R.layout ids and tags like every other line, so
        // getDataBinder here handles them without any other module's mapper.
        layout(R.layout.activity_qr_manager, "activity_qr_manager", "unnamed.RefreshListBinding");
        layout(R.layout.activity_role_login, "activity_role_login", "unnamed.ActivityRoleLoginBinding");
        layout(R.layout.item_role_manager, "item_role_manager", "unnamed.MultiTextViewBindingImpl");
        layout(R.layout.qr_confirm_entry_dialog, "qr_confirm_entry_dialog", "unnamed.ActivityDetailBinding");
        layout(R.layout.qr_verify_success_dialog, "qr_verify_success_dialog", "unnamed.AlertDialogBinding");
        layout(R.layout.role_check, "role_check", "unnamed.BindCodeDialogBinding");
        layout(R.layout.role_check_phone_code, "role_check_phone_code", "unnamed.BindMobileDialogBinding");
        layout(R.layout.activity_all_emoji, "activity_all_emoji", "unnamed.ActivityAllEmojiBinding");
        layout(R.layout.activity_detail_emoji, "activity_detail_emoji", "unnamed.ListPageBinding");
        // A binding class from a library package is still built through create, so it must have a
        // public constructor taking (DataBindingComponent, View).
        layout(R.layout.activity_video_preview, "activity_video_preview", "com.zhihu.matisse.databinding.ActivityVideoPreviewBindingImpl");
        layout(R.layout.activity_video_remote_preview, "activity_video_remote_preview", "unnamed.ActivityVideoRemotePreviewBindingImpl");
        layout(R.layout.post_detail_video, "post_detail_video", "unnamed.VideoPlayerBinding");
        // A new layout with a binding needs its own line here, with the file name spelled as on
        // disk, since that name is the only source of the tag the root view is checked against.
        layout(R.layout.ucrop_activity_photobox, "ucrop_activity_photobox", "unnamed.ImageCropBindingImpl");
    }

    /** The mappers of the other modules, by name. */
    private static final String[] MODULE_MAPPERS = {
            "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
            "com.eltetix.camera.DataBinderMapperImpl",
            "com.eltetix.desktop.DataBinderMapperImpl",
            "com.eltetix.editor.DataBinderMapperImpl",
            "com.eltetix.gamecenter.DataBinderMapperImpl",
            "com.eltetix.hotfix.DataBinderMapperImpl",
            "com.eltetix.librarycommon.DataBinderMapperImpl",
            "com.eltetix.qr.DataBinderMapperImpl",
            "com.eltetix.router.DataBinderMapperImpl",
            "com.eltetix.sharestatistic.DataBinderMapperImpl",
            "com.eltetix.kjq.umpush.DataBinderMapperImpl",
            "com.eltetix.kjq.webeditor.DataBinderMapperImpl",
            "com.jalvono.photo.preview.DataBinderMapperImpl",
            "me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl",
            "me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl",
    };

    /**
     * Builds each mapper named in MODULE_MAPPERS through its no-argument constructor, in list
     * order. Any reflective failure, such as a missing class, no such constructor or a constructor
     * that throws, skips that name silently. The list can therefore be shorter than
     * MODULE_MAPPERS, or even empty. A class that loads but is not a DataBinderMapper throws
     * ClassCastException, which is not caught.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list and new mapper instances on every call; nothing here caches them.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>();
        for (String name : MODULE_MAPPERS) {
            try {
                // getDeclaredConstructor also finds a non-public constructor. newInstance on one
                // this class cannot reach throws IllegalAccessException, and that name is skipped.
                result.add((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                // a module that is not in this build maps none of its layouts
            }
        }
        return result;
    }

    /**
     * This mapper names no binding variable ids: every id, known or not, gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Binds a single-root view. An unknown layout id gives null. A known id with an untagged view
     * throws, a matching tag builds the binding, and any other tag throws
     * IllegalArgumentException. For a known id a null view is not checked and fails at getTag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String bindingClass = BINDERS.get(layoutId);
        // null here means this mapper has no binding for the id, such as a layout from another
        // module; the view is not read at all in that case.
        if (bindingClass == null) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root view has no tag cannot be checked, so binding fails rather
        // than going ahead.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The stored tag is the receiver of equals, so a tag of any type is compared without a
        // cast; only a String with the same text matches.
        if (TAGS.get(layoutId).equals(tag)) {
            // Only on this path is the binding class loaded and constructed.
            return create(bindingClass, bindingComponent, view);
        }
        // For example, the id of layout_loading with a view tagged "layout/layout_error_0" fails
        // here, and the message names both tags.
        throw new IllegalArgumentException("The tag for " + TAGS.get(layoutId) + " is invalid. Received: " + tag);
    }

    /**
     * Loads the binding class by name and calls its public (DataBindingComponent, View)
     * constructor, so the class is loaded at its first bind, not when the table is filled.
     */
    private static ViewDataBinding create(String bindingClass, DataBindingComponent bindingComponent, View view) {
        try {
            // Class.forName with one argument uses this class's own loader and initializes the
            // class, so a binding from another module is found only if that loader can see it.
            return (ViewDataBinding) Class.forName(bindingClass)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, view);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // This catch must come before the ReflectiveOperationException one, since
            // InvocationTargetException is a subclass of it. A RuntimeException from the binding's
            // constructor is rethrown as it is; any other cause, a checked exception or an Error,
            // is wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            // Reached when the class is absent, has no public constructor of that shape, is
            // abstract, or cannot be accessed.
            throw new IllegalStateException("binding " + bindingClass + " is not in this build", e);
        }
    }

    /**
     * Multi-root layouts: null for a null or empty array or an unknown id. A known id whose first
     * view has no tag throws. Otherwise the result is also null, so no binding is built here for
     * several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || BINDERS.get(layoutId) == null) {
            return null;
        }
        // Only the first view's tag is checked; the other views are not read.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Reached for a known layout with a tagged first view; the views are left unbound.
        return null;
    }

    /**
     * Turns a root tag back into its layout id, e.g. "layout/activity_main_0" gives
     * R.layout.activity_main. A null or unknown tag gives 0, which is never a valid resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // HashMap.get(null) would also miss, so this check only skips the lookup.
            return 0;
        }
        // The lookup needs the exact text, including the "layout/" prefix and the "_0" suffix.
        Integer id = LAYOUT_IDS_BY_TAG.get(tag);
        // The Integer is unboxed only when it was found, so an unknown tag cannot cause a
        // NullPointerException here.
        return id == null ? 0 : id;
    }
}
