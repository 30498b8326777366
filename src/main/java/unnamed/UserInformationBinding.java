/*
 * Exposes the views of the user information layout as final typed fields for the code that fills
 * them in. UserInformationBindingImpl maps the layout's ids to slots and calls the protected
 * constructor, whose argument order is the field order here. Field names often differ from the
 * layout ids, so the slot table in that class is the key from a field back to its view. This class
 * binds no data itself.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.eltetix.kjq.profile.ui.view.FirstGroupExpandLin;
import com.eltetix.kjq.profile.ui.view.head.HeadView;

/**
 * Binding of user_information (UserInformationView): avatar, follow button, name, UID, IP region, signature, designation and editor badges, follow / fans / like counts, the own-profile entry and the login prompt.
 */
public abstract class UserInformationBinding extends ViewDataBinding {
    /**
     * Named differently from its id: this field is the view with id admin_main, and
     * tvEditorIdentify is admin_txt, going by the slots UserInformationBindingImpl passes.
     */
    @NonNull
    public final LinearLayout layoutEditorIdentify;
    @NonNull
    public final TextView tvEditorIdentify;
    @NonNull
    public final TextView tvFollowTitle;
    /**
     * attenIndex and fansIndex are plain Views (ids atten_index and fans_index), so only View
     * methods apply without a cast.
     */
    @NonNull
    public final View attenIndex;
    @NonNull
    public final TextView tvFollowCount;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View centerLine;
    /**
     * Holds the view with id designation_empty.
     */
    @NonNull
    public final View viewIdentifyDivider;
    @NonNull
    public final LinearLayout layoutDesignation;
    @NonNull
    public final View fansIndex;
    @NonNull
    public final TextView tvFansCount;
    @NonNull
    public final ImageView ivFollow;
    /**
     * This is the view with id head, which UserInformationBindingImpl looks up through a different
     * R class than the other ids.
     */
    @NonNull
    public final HeadView headView;
    @NonNull
    public final ImageView ivDesignation;
    @NonNull
    public final TextView tvIpRegion;
    @NonNull
    public final TextView tvLikeTitle;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final ImageView localIcon;
    @NonNull
    public final View layoutHeader;
    @NonNull
    public final TextView tvUserName;
    /**
     * The three Group fields are ConstraintLayout Groups, and changing a Group's visibility
     * changes it for every view the Group references. This one has id rl_attenFanLike,
     * layoutOwnProfile is to_home_page and layoutIpRegion is top.
     */
    @NonNull
    public final Group layoutProfileDetail;
    @NonNull
    public final FirstGroupExpandLin layoutIdentify;
    @NonNull
    public final View layoutProfileEntry;
    @NonNull
    public final ImageView selfPageIcon;
    @NonNull
    public final TextView selfPageTv;
    @NonNull
    public final Group layoutOwnProfile;
    @NonNull
    public final Group layoutIpRegion;
    /**
     * Holds the view with id tvDsec.
     */
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvFansTitle;
    /**
     * tvLoginTip is the view with id tv_login_desc, and tvLoginTitle is tv_login_now.
     */
    @NonNull
    public final TextView tvLoginTip;
    @NonNull
    public final TextView tvLoginTitle;
    @NonNull
    public final TextView tvDesignation;
    @NonNull
    public final TextView tvUid;
    @NonNull
    public final TextView tvUidLabel;

    /**
     * Assigns each argument to the field of the same name. The order must match the one
     * UserInformationBindingImpl uses, because many arguments share TextView, View, ImageView or
     * Group, and a swap still compiles.
     */
    protected UserInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutEditorIdentify, TextView tvEditorIdentify, TextView tvFollowTitle, View attenIndex, TextView tvFollowCount, Barrier barrier, View centerLine, View viewIdentifyDivider, LinearLayout layoutDesignation, View fansIndex, TextView tvFansCount, ImageView ivFollow, HeadView headView, ImageView ivDesignation, TextView tvIpRegion, TextView tvLikeTitle, TextView tvLikeCount, ImageView localIcon, View layoutHeader, TextView tvUserName, Group layoutProfileDetail, FirstGroupExpandLin layoutIdentify, View layoutProfileEntry, ImageView selfPageIcon, TextView selfPageTv, Group layoutOwnProfile, Group layoutIpRegion, TextView tvSignature, TextView tvFansTitle, TextView tvLoginTip, TextView tvLoginTitle, TextView tvDesignation, TextView tvUid, TextView tvUidLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEditorIdentify = layoutEditorIdentify;
        this.tvEditorIdentify = tvEditorIdentify;
        this.tvFollowTitle = tvFollowTitle;
        this.attenIndex = attenIndex;
        this.tvFollowCount = tvFollowCount;
        this.barrier = barrier;
        this.centerLine = centerLine;
        this.viewIdentifyDivider = viewIdentifyDivider;
        this.layoutDesignation = layoutDesignation;
        this.fansIndex = fansIndex;
        this.tvFansCount = tvFansCount;
        this.ivFollow = ivFollow;
        this.headView = headView;
        this.ivDesignation = ivDesignation;
        this.tvIpRegion = tvIpRegion;
        this.tvLikeTitle = tvLikeTitle;
        this.tvLikeCount = tvLikeCount;
        this.localIcon = localIcon;
        this.layoutHeader = layoutHeader;
        this.tvUserName = tvUserName;
        this.layoutProfileDetail = layoutProfileDetail;
        this.layoutIdentify = layoutIdentify;
        this.layoutProfileEntry = layoutProfileEntry;
        this.selfPageIcon = selfPageIcon;
        this.selfPageTv = selfPageTv;
        this.layoutOwnProfile = layoutOwnProfile;
        this.layoutIpRegion = layoutIpRegion;
        this.tvSignature = tvSignature;
        this.tvFansTitle = tvFansTitle;
        this.tvLoginTip = tvLoginTip;
        this.tvLoginTitle = tvLoginTitle;
        this.tvDesignation = tvDesignation;
        this.tvUid = tvUid;
        this.tvUidLabel = tvUidLabel;
    }
}
