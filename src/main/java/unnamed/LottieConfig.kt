package unnamed

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.KLog

/**
 * The app's shared lottie animations, parsed once in the background from the bundled assets so a
 * like or the publish button plays without parsing first. Until an animation is parsed (or when
 * its asset is missing) its property is null, and callers play the asset path themselves.
 */
object LottieConfig {

    var likeSmallComposition: LottieComposition? = null
        private set

    var postDetailLikeComposition: LottieComposition? = null
        private set

    var publishCloseShowComposition: LottieComposition? = null
        private set

    var publishCloseDismissComposition: LottieComposition? = null
        private set

    private var mainDrawerBgComposition: LottieComposition? = null

    init {
        val context: Context = BaseApplication.getInstance()
        preload(context, "lottie/like_small.json") { likeSmallComposition = it }
        preload(context, "lottie/post_detail_like.json") { postDetailLikeComposition = it }
        preload(context, "lottie/publish_close_show.json") { publishCloseShowComposition = it }
        preload(context, "lottie/publish_close_dismiss.json") { publishCloseDismissComposition = it }
        preload(context, "lottie/main_drawer_bg.json") { mainDrawerBgComposition = it }
    }

    private fun preload(context: Context, asset: String, onLoaded: (LottieComposition) -> Unit) {
        LottieCompositionFactory.fromAsset(context, asset)
            .addListener { onLoaded(it) }
            .addFailureListener { KLog.e("lottie", "no $asset: $it") }
    }

    /**
     * Plays the drawer's background animation, looping, behind the drawer's content; while it is
     * not parsed the drawer keeps the background its layout gives it.
     */
    fun loadMainDrawerBg(view: View) {
        val composition = mainDrawerBgComposition ?: return
        val drawable = LottieDrawable()
        drawable.composition = composition
        drawable.repeatCount = LottieDrawable.INFINITE
        view.background = drawable
        drawable.playAnimation()
    }
}
