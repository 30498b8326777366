/*
 * Holds the thirty-one views of the game-role card as final, typed fields, so the card's code
 * reaches them without id lookups. A concrete subclass finds the views, casts them and passes them
 * to the protected constructor. The constructor assigns each view to its field and forwards the
 * first three arguments to ViewDataBinding. There is no inflate, bind or variable here; creating
 * the binding and binding data are left to that subclass.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of UserInfoBinding (the game-role card of a user: role, level, score, login days and
 * counts): the views of the card, in the order its constructor takes them.
 */
public abstract class UserInfoBindingBase extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier draws nothing. It sits at the edge of the views it references, so
     * other views can be constrained to whichever of them reaches furthest.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final android.widget.ImageView bg;
    /**
     * Several fields like this one are typed as plain View, so only View methods such as
     * setVisibility or getLayoutParams are available without a cast.
     */
    @NonNull
    public final android.view.View dayTvBottomPadding;
    @NonNull
    public final android.view.View dayTvBottomPadding1;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ImageView gameChange;
    @NonNull
    public final android.widget.TextView gameF;
    @NonNull
    public final android.widget.TextView gameId;
    @NonNull
    public final android.widget.TextView gameName;
    @NonNull
    public final com.eltetix.librarycommon.ui.view.roundview.RoundedImageView head;
    @NonNull
    public final android.view.View headBottomPadding;
    @NonNull
    public final android.widget.TextView level;
    @NonNull
    public final android.widget.TextView levelJ;
    @NonNull
    public final android.view.View nameHeadPadding;
    @NonNull
    public final android.widget.ImageView roleDetail;
    @NonNull
    public final android.view.View roleDetailClick;
    @NonNull
    public final android.view.View roleNameBottomPadding;
    @NonNull
    public final android.view.View socreTvTopPadding1;
    /**
     * TextViews come in pairs whose names differ only by a Tv suffix (tvGameLoginDay and
     * tvGameLoginDayTv, tvGameSocre and tvGameSocreTv, tvGameUserNum and tvGameUserNumTv, userDay
     * and userDayTv). Both members of a pair share a type, so mixing them up compiles and shows
     * text in the wrong view.
     */
    @NonNull
    public final android.widget.TextView tvGameLoginDay;
    @NonNull
    public final android.widget.TextView tvGameLoginDayTv;
    @NonNull
    public final android.widget.TextView tvGameSocre;
    @NonNull
    public final android.widget.TextView tvGameSocreTv;
    @NonNull
    public final android.widget.TextView tvGameUserNum;
    @NonNull
    public final android.widget.TextView tvGameUserNumTv;
    @NonNull
    public final android.widget.TextView userDay;
    @NonNull
    public final android.widget.TextView userDayTv;
    @NonNull
    public final android.view.View userDayTvBottomPadding;
    @NonNull
    public final android.view.View userDayTvBottomPadding1;
    @NonNull
    public final android.view.View userNumTvBottomPadding;
    @NonNull
    public final android.view.View userNumTvBottomPadding1;
    @NonNull
    public final android.widget.TextView xunjie;

    /**
     * Types are written fully qualified instead of imported. The argument order is the field
     * order, and the subclass must follow it exactly, since most arguments are TextView or View
     * and a shift by one still compiles.
     */
    protected UserInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier, android.widget.ImageView bg, android.view.View dayTvBottomPadding, android.view.View dayTvBottomPadding1, android.view.View divider, android.widget.ImageView gameChange, android.widget.TextView gameF, android.widget.TextView gameId, android.widget.TextView gameName, com.eltetix.librarycommon.ui.view.roundview.RoundedImageView head, android.view.View headBottomPadding, android.widget.TextView level, android.widget.TextView levelJ, android.view.View nameHeadPadding, android.widget.ImageView roleDetail, android.view.View roleDetailClick, android.view.View roleNameBottomPadding, android.view.View socreTvTopPadding1, android.widget.TextView tvGameLoginDay, android.widget.TextView tvGameLoginDayTv, android.widget.TextView tvGameSocre, android.widget.TextView tvGameSocreTv, android.widget.TextView tvGameUserNum, android.widget.TextView tvGameUserNumTv, android.widget.TextView userDay, android.widget.TextView userDayTv, android.view.View userDayTvBottomPadding, android.view.View userDayTvBottomPadding1, android.view.View userNumTvBottomPadding, android.view.View userNumTvBottomPadding1, android.widget.TextView xunjie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.bg = bg;
        this.dayTvBottomPadding = dayTvBottomPadding;
        this.dayTvBottomPadding1 = dayTvBottomPadding1;
        this.divider = divider;
        this.gameChange = gameChange;
        this.gameF = gameF;
        this.gameId = gameId;
        this.gameName = gameName;
        this.head = head;
        this.headBottomPadding = headBottomPadding;
        this.level = level;
        this.levelJ = levelJ;
        this.nameHeadPadding = nameHeadPadding;
        this.roleDetail = roleDetail;
        this.roleDetailClick = roleDetailClick;
        this.roleNameBottomPadding = roleNameBottomPadding;
        this.socreTvTopPadding1 = socreTvTopPadding1;
        this.tvGameLoginDay = tvGameLoginDay;
        this.tvGameLoginDayTv = tvGameLoginDayTv;
        this.tvGameSocre = tvGameSocre;
        this.tvGameSocreTv = tvGameSocreTv;
        this.tvGameUserNum = tvGameUserNum;
        this.tvGameUserNumTv = tvGameUserNumTv;
        this.userDay = userDay;
        this.userDayTv = userDayTv;
        this.userDayTvBottomPadding = userDayTvBottomPadding;
        this.userDayTvBottomPadding1 = userDayTvBottomPadding1;
        this.userNumTvBottomPadding = userNumTvBottomPadding;
        this.userNumTvBottomPadding1 = userNumTvBottomPadding1;
        this.xunjie = xunjie;
    }
}
