/*
 * Groups framework attribute ids into int arrays for obtainStyledAttributes, each paired with a
 * nested interface that names positions in that array. Each interface's values must follow the
 * order of entries in its array, because the returned typed array is read by position, not by
 * attribute id. Adding or reordering an entry means updating the matching interface.
 */
package unnamed;

import android.annotation.SuppressLint;
import androidx.annotation.StyleableRes;

/**
 * Attribute arrays and their indices for the XML attributes of transitions.
 */
@SuppressLint("InlinedApi")
public class TransitionAttrs {

    /**
     * Holds only constants; the private constructor stops instances.
     */
    private TransitionAttrs() {}

    @StyleableRes
    public static final int[] TRANSITION_TARGET_ATTRS = {
            android.R.attr.targetClass,
            android.R.attr.targetId,
            android.R.attr.excludeId,
            android.R.attr.excludeClass,
            android.R.attr.targetName,
            android.R.attr.excludeName,
    };

    /**
     * Indices into TRANSITION_TARGET_ATTRS. TARGET_ID is 1 because targetId is the second entry,
     * so reordering the array without these values would read the wrong attribute.
     */
    public interface TransitionTargetAttrs {

        @StyleableRes
        int TARGET_CLASS = 0;

        @StyleableRes
        int TARGET_ID = 1;

        @StyleableRes
        int EXCLUDE_ID = 2;

        @StyleableRes
        int EXCLUDE_CLASS = 3;

        @StyleableRes
        int TARGET_NAME = 4;

        @StyleableRes
        int EXCLUDE_NAME = 5;
    }

    @StyleableRes
    public static final int[] TRANSITION_ATTRS = {
            android.R.attr.fromScene,
            android.R.attr.toScene,
            android.R.attr.transition,
    };

    /**
     * Indices into TRANSITION_ATTRS. TRANSITION_NAME is 2 and points at android.R.attr.transition,
     * the third entry.
     */
    public interface SceneTransitionAttrs {
        @StyleableRes
        int FROM_SCENE = 0;

        @StyleableRes
        int TO_SCENE = 1;

        @StyleableRes
        int TRANSITION_NAME = 2;
    }
    @StyleableRes
    public static final int[] TRANSITION_ANIM_ATTRS = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startDelay,
            android.R.attr.matchOrder,
    };

    /**
     * Indices into TRANSITION_ANIM_ATTRS. For example, MATCH_ORDER is 3 for matchOrder, the fourth
     * entry.
     */
    public interface TransitionAnimAttrs {
        @StyleableRes
        int INTERPOLATOR = 0;

        @StyleableRes
        int DURATION = 1;

        @StyleableRes
        int START_DELAY = 2;

        @StyleableRes
        int MATCH_ORDER = 3;
    }

    /**
     * Single-attribute arrays such as this one pair with an interface whose only index is 0.
     */
    @StyleableRes
    public static final int[] RESIZE_CLIP_ATTRS = {
            android.R.attr.resizeClip,
    };

    public interface ResizeClipAttrs {
        @StyleableRes
        int RESIZE_CLIP = 0;
    }

    @StyleableRes
    public static final int[] VISIBILITY_MODE_ATTRS = {
            android.R.attr.transitionVisibilityMode,
    };

    public interface VisibilityModeAttrs {
        @StyleableRes
        int VISIBILITY_MODE = 0;
    }

    @StyleableRes
    public static final int[] FADING_MODE_ATTRS = {
            android.R.attr.fadingMode,
    };

    public interface FadingModeAttrs {
        @StyleableRes
        int FADING_MODE = 0;
    }

    @StyleableRes
    public static final int[] REPARENT_ATTRS = {
            android.R.attr.reparent,
            android.R.attr.reparentWithOverlay,
    };

    /**
     * Indices into REPARENT_ATTRS. REPARENT_WITH_OVERLAY is 1, the second entry.
     */
    public interface ReparentAttrs {
        @StyleableRes
        int REPARENT = 0;

        @StyleableRes
        int REPARENT_WITH_OVERLAY = 1;
    }

    @StyleableRes
    public static final int[] SLIDE_EDGE_ATTRS = {
            android.R.attr.slideEdge,
    };

    public interface SlideEdgeAttrs {
        @StyleableRes
        int SLIDE_EDGE = 0;
    }

    @StyleableRes
    public static final int[] ORDERING_ATTRS = {
            android.R.attr.transitionOrdering,
    };

    public interface OrderingAttrs {
        @StyleableRes
        int ORDERING = 0;
    }

    @StyleableRes
    public static final int[] ARC_MOTION_ATTRS = {
            android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle,
    };

    /**
     * Indices into ARC_MOTION_ATTRS in listed order: minimum horizontal angle 0, minimum vertical
     * angle 1, maximum angle 2.
     */
    public interface ArcMotionAttrs {
        @StyleableRes
        int MINIMUM_HORIZONTAL_ANGLE = 0;

        @StyleableRes
        int MINIMUM_VERTICAL_ANGLE = 1;

        @StyleableRes
        int MAXIMUM_ANGLE = 2;
    }

    @StyleableRes
    public static final int[] PATTERN_PATH_ATTRS = {
            android.R.attr.patternPathData,
    };

    /**
     * PATTERN_PATH_DATA is 0, the only entry of PATTERN_PATH_ATTRS.
     */
    public interface PatternPathAttrs {
        @StyleableRes
        int PATTERN_PATH_DATA = 0;
    }
}
