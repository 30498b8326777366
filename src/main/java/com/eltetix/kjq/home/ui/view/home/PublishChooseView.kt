/*
 * A full-screen publish overlay: start() fills in up to four topics and an optional blurred
 * screenshot, then a single 0–840 ValueAnimator fades in the background and slides two panels up
 * with a small bounce, with its integer value used as a timeline. Dismissal runs a shorter 0–380
 * animator in reverse and calls closeEvent when it ends. Both animators are reused, so reset()
 * cancels them and strips their listeners before each run, and isStart lets dismissal start only
 * after the show animation has ended. The binding commands send photo, video, suggested-topic and
 * preset-topic taps to clickToPublisk, which needs a login token and opens PublishPostActivity.
 */
package com.eltetix.kjq.home.ui.view.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.ContextUtil
import com.eltetix.basiclib.utils.DimenUtil
import com.eltetix.basiclib.utils.NullChecker
import com.eltetix.basiclib.utils.SPUtils
import com.eltetix.basiclib.utils.StringUtils
import com.eltetix.kjq.R
import com.eltetix.kjq.home.entity.TopicItemBean
import com.eltetix.kjq.trend.ui.activity.PublishPostActivity
import com.eltetix.kjq.trend.ui.view.AddTopicPopView
import com.eltetix.librarycommon.popview.ViewDialog
import com.eltetix.librarycommon.usercenter.UserCenter

import jp.wasabeef.glide.transformations.BlurTransformation

import unnamed.BindingAction
import unnamed.BindingCommand
import unnamed.LoginPopupManager
import unnamed.LottieConfig
import unnamed.PublishChooseBindingBase
import unnamed.SkinPacket
import unnamed.SlideAnimator
import com.eltetix.basiclib.utils.DialogSizeUtil.intoPrecentHeightView
import unnamed.ViewUtils2.playLottie
import unnamed.ViewUtils2.setViewMargin
import unnamed.ViewUtils2.setViewMarginBottom
import unnamed.ViewUtils2.setViewWidthAndHeight

//首页 点击圆形是 显示 该view
class PublishChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    //接收 点击事件 关闭 该view 的监听
    var closeEvent: (() -> Unit)? = null

    //页面 布局 生成的 所有 控件
    val inflater: PublishChooseBindingBase

    //弹出圆形的 动画
    var startAnim = ValueAnimator.ofInt(0,840)

    //关闭 圆形的动画
    var dismissAnim = ValueAnimator.ofInt(0,380)

    var mainActivitySkinPacket: SkinPacket? = null

    /**
     * Pixel keyframes for the bottom margins: chooseLayout rests at dp121 after starting at dp16,
     * and topicLayout rests at dp229 after starting at dp124; dp120, dp228 and dp2 shape the small
     * bounce near the end of the show animation.
     */
    val dp124 = DimenUtil.getDimenValue(124)

    val dp120 = DimenUtil.getDimenValue(120)

    val dp121 = DimenUtil.getDimenValue(121)

    val dp229 = DimenUtil.getDimenValue(229)

    val dp228 = DimenUtil.getDimenValue(228)

    val dp16 = DimenUtil.getDimenValue(16)

    val dp2 = DimenUtil.getDimenValue(2)

    //弹出圆点动画 是否执行
    var isStart = false

    //4个话题
    var topicItemBeanList : List<TopicItemBean>? = null

    /**
     * The layout is inflated straight into this FrameLayout, and this view is passed to the
     * binding under variable id 14.
     */
    init {

        inflater = DataBindingUtil
            .inflate<PublishChooseBindingBase>(LayoutInflater.from(context), R.layout.publish_choose, this, true).apply {
                setVariable(14, this@PublishChooseView)
            }


    }

    //中间 选择项 的透明度

    private fun alpChoose(verticalOffset: Float){

        // The parameter is an alpha in 0..1, not a timeline value; all six option views take the
        // same alpha so they fade as one block.
        inflater.chooseAlphaView1.alpha = verticalOffset
        inflater.chooseAlphaView2.alpha = verticalOffset
        inflater.chooseAlphaView3.alpha = verticalOffset

        inflater.chooseAlphaView4.alpha = verticalOffset
        inflater.chooseAlphaView5.alpha = verticalOffset
        inflater.chooseAlphaView6.alpha = verticalOffset
    }

    /**
     * Sets one shared alpha on the four topic views, the counterpart of alpChoose for the upper
     * panel.
     */
    private fun alpTopic(verticalOffset: Float){

        inflater.topicAlphaView1.alpha = verticalOffset
        inflater.topicAlphaView2.alpha = verticalOffset
        inflater.topicAlphaView3.alpha = verticalOffset
        inflater.topicAlphaView4.alpha = verticalOffset
    }


    /**
     * Stores the topics for the topicNClick commands, fills the views and then starts the show
     * animation, so the panels are filled before they become visible.
     */
    fun start(n: List<TopicItemBean>?, m: SkinPacket, view: View?, topPx: Int, bitmap : Bitmap?) {

        topicItemBeanList = n
        mainActivitySkinPacket = m


        val activity: Activity? = ContextUtil.getActivityFromContext(context)

        // The blur is applied only when the context is valid, an Activity can be found and a
        // bitmap was passed; otherwise bgBlur keeps whatever image it already had.
        if (!NullChecker.isIllegalContext(context) && activity != null && bitmap != null){


            // Centre-crops the bitmap and then applies the wasabeef blur with radius 25 and
            // sampling 5.
            Glide
                .with(this@PublishChooseView)
                .asBitmap()
                .load(bitmap)
                .apply(
                    RequestOptions().transform(
                        CenterCrop() as Transformation<Bitmap>,
                        BlurTransformation(25, 5)))
                .into(
                   inflater.bgBlur
                )

        }


        inflater.publishIcon.setImageResource(m.publishNav.normalRes)

        if (view != null){
            // The icon copies the passed view's width and height, and topPx goes in as the fourth
            // margin value.
            setViewWidthAndHeight(inflater.publishIcon,view.width,view.height)

            setViewMargin(inflater.publishIcon,0,0,0,topPx)
        }

        // With no topics the whole topic area is hidden, and none of the slot views are filled.
        if (NullChecker.isEmpty(n)){

            inflater.topicContainer.visibility = View.GONE

        }else{

            inflater.topicContainer.visibility = View.VISIBLE

            val listSize = NullChecker.listSize(n)

            // The dividers follow the count: one topic shows none, two or three show only
            // topicDivider1, and four show both.
            inflater.topicDivider1.setVisibility(if (listSize>1)View.VISIBLE else View.GONE)

            inflater.topicDivider2.setVisibility(if (listSize>3)View.VISIBLE else View.GONE)



            // All four slots are filled whatever the list size; innerSetData hides a slot whose
            // index is past the end, so a three-item list leaves slot 4 gone.
            innerSetData(inflater.topicTv1,inflater.topicContent1,inflater.topicLn1,inflater.topicHot1,inflater.topicClick1,n!!,0)


            innerSetData(inflater.topicTv2,inflater.topicContent2,inflater.topicLn2,inflater.topicHot2,inflater.topicClick2,n,1)


            innerSetData(inflater.topicTv3,inflater.topicContent3,inflater.topicLn3,inflater.topicHot3,inflater.topicClick3,n,2)

            innerSetData(inflater.topicTv4,inflater.topicContent4,inflater.topicLn4,inflater.topicHot4,inflater.topicClick4,n,3)

            // topicRow2 is shown only when there are three or four topics.
            if (listSize > 2){
                inflater.topicRow2.visibility = View.VISIBLE
            }else{
                inflater.topicRow2.visibility = View.GONE
            }

        }

        playShowAnim()

    }

    //网上弹出动画
    private fun playShowAnim() {

        // Listeners are added again on every call, so the old ones must be removed first or update
        // callbacks from earlier runs would pile up.
        reset()

        // The value runs from 0 to 840 over 840 ms, but the interpolator eases it, so each
        // threshold below is a point in the eased value, not an exact elapsed time.
        startAnim.duration = 840
        startAnim.interpolator = AccelerateDecelerateInterpolator()

        startAnim.addListener(object : AnimatorListenerAdapter() {
            // Snaps both panels to their final alpha and margin in case the last frame fell short,
            // and only from here on can playDismissAnim run.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                //真的 弹出来了
                isStart = true

                //设置 为 显示
                alpChoose(1f)

                setViewMarginBottom(inflater.chooseLayout,dp121)

                alpTopic(1f)

                setViewMarginBottom(inflater.topicLayout,dp229)
            }
        })

        // Starting state: background transparent and panels hidden and lowered, so the first frame
        // does not show the finished layout.
        inflater.bgMask.alpha = 0f
        inflater.bgBlur.alpha = 0f
        inflater.bgCover.alpha = 0f

        alpChoose(0f)
        setViewMarginBottom(
            inflater.chooseLayout,DimenUtil.getDimenValue(16)
        )

        alpTopic(0f)
        setViewMarginBottom(
            inflater.topicLayout,dp124
        )

        startAnim.addUpdateListener {

            val verticalOffset = it.animatedValue as Int


            //进入的时候先显示背景
            if (verticalOffset<170){
                // The background fades in over the first 170 units; at value 85 the alpha is 0.5.
                val offest = verticalOffset/170f

                inflater.bgMask.alpha = offest
                inflater.bgBlur.alpha = offest
                inflater.bgCover.alpha = offest

            }else{
                inflater.bgMask.alpha = 1f
                inflater.bgBlur.alpha = 1f
                inflater.bgCover.alpha = 1f
            }


            //圆点
            if (verticalOffset>140){


                // chooseLayout rises from dp16 to dp121 between 140 and 520 (at 330: offset
                // 190/380 = 0.5, margin dp68.5), then goes from dp121 down to dp119 until 670,
                // from dp120 up to dp122 until 780, and settles at dp121.
                if (verticalOffset<520){

                    val offest = (verticalOffset - 140f)/(520f-140f)

                    setViewMarginBottom(
                        inflater.chooseLayout ,
                        (dp16+offest*(dp121-dp16)).toInt())

                }else if (verticalOffset<670){

                    val offest = (verticalOffset - 520f)/(670f-520f)

                    setViewMarginBottom(
                        inflater.chooseLayout ,
                        (dp121-(dp2*offest)).toInt())

                }else if (verticalOffset<780){

                    val offest = (verticalOffset - 670f)/(780f-670f)

                    setViewMarginBottom(
                        inflater.chooseLayout ,
                        (dp120+(dp2*offest)).toInt())

                }else{
                    setViewMarginBottom(
                        inflater.chooseLayout ,
                        dp121)
                }

            }

            //选择
            if (verticalOffset>330){

                // The options fade in from 330 to 580, so they appear while the panel is already
                // moving.
                if (verticalOffset<580){

                    val offest = (verticalOffset - 330f)/(580f-330f)

                    alpChoose(offest)
                }else{
                    alpChoose(1f)
                }

            }


            //话题
            if (verticalOffset>200){


                // The topic panel follows the same shape but from 200: dp124 to dp229 until 580
                // (at 390 the margin is dp176.5), dp229 down to dp227 until 730, dp228 up to dp230
                // until 840, then dp229.
                if (verticalOffset<580){

                    val offest = (verticalOffset - 200f)/(580f-200f)

                    setViewMarginBottom(
                        inflater.topicLayout ,
                        (dp124+offest*(dp229-dp124)).toInt())

                }else if (verticalOffset<730){

                    val offest = (verticalOffset - 580f)/(730f-580f)

                    setViewMarginBottom(
                        inflater.topicLayout ,
                        (dp229-(dp2*offest)).toInt())

                }else if (verticalOffset<840){

                    val offest = (verticalOffset - 730f)/(840f-730f)

                    setViewMarginBottom(
                        inflater.topicLayout ,
                        (dp228+(dp2*offest)).toInt())

                }else{
                    setViewMarginBottom(
                        inflater.topicLayout ,
                        dp229)
                }

            }

            // The topics fade in from 390 to 640, which is 60 units behind the options fade.
            if (verticalOffset>390){

                if (verticalOffset<640){

                    val offest = (verticalOffset - 390f)/(640f-390f)

                    alpTopic(offest)
                }else{
                    alpTopic(1f)
                }

            }


        }

        startAnim.start()

        // Show and dismiss pass mirrored pairs: close_show with publish_dismiss_icon here,
        // close_dismiss with icon_post on dismissal. A composition from LottieConfig is used when
        // set, otherwise the bundled asset path.
        playLottie(
            inflater.publishIcon,inflater.publishLottie,
            LottieConfig.publishCloseShowComposition?:"lottie/publish_close_show.json",
            R.drawable.publish_dismiss_icon
        )

        // These listeners are set again on each show; taps before isStart is true are ignored by
        // playDismissAnim.
        inflater.publishIcon.setOnClickListener { playDismissAnim() }

        inflater.dismissArea.setOnClickListener { playDismissAnim() }

    }

    fun playDismissAnim(){

        // isStart is cleared right away, so taps during the dismissal, or before the show
        // animation ends, do nothing.
        if (!isStart) return

        isStart = false


        reset()


        dismissAnim.duration = 380
        dismissAnim.interpolator = AccelerateDecelerateInterpolator()

        // When the reverse animation ends, control passes back through closeEvent.
        dismissAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                closeEvent?.invoke()
            }
        })

        // Dismissal always starts from the fully shown state, which matches the state
        // onAnimationEnd of the show animation left.
        inflater.bgMask.alpha = 1f
        inflater.bgBlur.alpha = 1f
        inflater.bgCover.alpha = 1f

        alpChoose(1f)
        setViewMarginBottom(
            inflater.chooseLayout,dp121
        )

        alpTopic(1f)
        setViewMarginBottom(
            inflater.topicLayout,dp229
        )


        dismissAnim.addUpdateListener {

            val verticalOffset = it.animatedValue as Int


            if (verticalOffset<380){
                // The background alpha falls across the whole 380-unit run; at 190 it is 0.5. The
                // else branch is reached only on the final value.
                val offest = verticalOffset/380f

                inflater.bgMask.alpha = (1f-offest)
                inflater.bgBlur.alpha = (1f-offest)
                inflater.bgCover.alpha = (1f-offest)


            }else{
                inflater.bgMask.alpha = 0f
                inflater.bgBlur.alpha = 0f
                inflater.bgCover.alpha = 0f
            }


            if (verticalOffset<200){

                // Both panels drop back within the first 200 units; at 100 the offset is 0.5, so
                // chooseLayout is at dp68.5 and topicLayout at dp176.5. From 200 on, the margins
                // keep the last value set.
                val offest = verticalOffset/200f


                setViewMarginBottom(
                    inflater.chooseLayout,(dp16+(1f-offest)*(dp121-dp16)).toInt())

                setViewMarginBottom(
                    inflater.topicLayout,(dp124+(1f-offest)*(dp229-dp124)).toInt())

            }

            if (verticalOffset>120){

                if (verticalOffset<300) {

                    // Options and topics fade out together between 120 and 300.
                    val offest = (verticalOffset - 120f) / (300f - 120f)

                    alpChoose(1f - offest)
                    alpTopic(1f - offest)
                }else{

                    alpChoose(0f)
                    alpTopic(0f)

                }
            }


        }

        dismissAnim.start()

        playLottie(
            inflater.publishIcon,inflater.publishLottie,
            LottieConfig.publishCloseDismissComposition?:"lottie/publish_close_dismiss.json",
            R.drawable.icon_post
        )



    }

    /**
     * cancel() on a running ValueAnimator also fires onAnimationEnd. Because listeners are removed
     * only after cancel, interrupting a run still calls its end listener: for the show this sets
     * isStart, and for the dismissal it calls closeEvent.
     */
    private fun reset() {


        dismissAnim.cancel()
        dismissAnim.removeAllListeners()
        dismissAnim.removeAllUpdateListeners()

        startAnim.cancel()
        startAnim.removeAllListeners()
        startAnim.removeAllUpdateListeners()

        inflater.publishLottie.removeAllAnimatorListeners()
        inflater.publishLottie.cancelAnimation()

        inflater.publishLottie.visibility = View.INVISIBLE

    }

    private fun innerSetData(
        tv1 :TextView, content : TextView,
        ln : View, icon :View, clickView :View,
        n: List<TopicItemBean>,
        index : Int) {

        // A slot is shown only when index < list size; with two topics, indexes 0 and 1 are shown
        // and 2 and 3 are hidden.
        ln.setVisibility(if (NullChecker.listSize(n) > index) View.VISIBLE else View.GONE)
        clickView.setVisibility(if (NullChecker.listSize(n) > index) View.VISIBLE else View.GONE)
        tv1.setVisibility(if (NullChecker.listSize(n) > index) View.VISIBLE else View.GONE)
        // A null topic name becomes an empty string through NullStr before trimming.
        tv1.text = if (NullChecker.listSize(n) > index) NullChecker.NullStr(n[index].topicName).trim() else ""

        content.setVisibility(if (NullChecker.listSize(n) > index) View.VISIBLE else View.GONE)
        // The read count is shown only when intBrowseCnt is non-zero; otherwise the text is empty
        // but the view stays visible.
        content.text = if (NullChecker.listSize(n) > index && n[index].intBrowseCnt != 0) n[index].browseCnt + BaseApplication.getInstance().getString(R.string.str_read) else ""
        icon.setVisibility(if (NullChecker.listSize(n) > index) View.VISIBLE else View.GONE)
    }

    //1 拍照
    val picClick = BindingCommand<Any>(
        BindingAction {

            // Photo mode with no preset topic.
            clickToPublisk(false,null)

        }
    )

    //2 拍摄
    val videoClick = BindingCommand<Any>(
        BindingAction {

            clickToPublisk(true,null)

        }
    )

    //3 推荐话题
    val suggestTopicClick = BindingCommand<Any>(
        BindingAction {

            // Same preference key and default of 2 as clickToPublisk, so the popup and the publish
            // screen get the same game id.
            val gameId = SPUtils.getInstance().getInt(
                "BDC_SELF_SELECT_CHANNEL_ID"
                , 2)


            // emptyFm serves only as the parent for layout params; the view is not attached to it,
            // and ViewDialog shows it instead.
            val view =  LayoutInflater.from(context)
                .inflate(R.layout.item_add_topic, ViewDialog.emptyFm(context),false) as AddTopicPopView

            val dialog = ViewDialog(context,SlideAnimator()
                .setCustomView(
                    intoPrecentHeightView(context,view,0.86f)).build()).showWithAnim()


            view.suggestMode()

            view.setGameId(gameId)

            view.onClose = {
                dialog.dismissWithAnim()
                true
            }

            // Only the first confirmed topic is used. An empty confirmation just closes the
            // dialog, and a non-empty one also goes through clickToPublisk, which calls
            // closeEvent.
            view.onTopicsConfirmed = { list ->
                if (!NullChecker.isEmpty(list)) {
                    clickToPublisk(false, list!![0])
                }
                dialog.dismissWithAnim()
            }


        }
    )

    //4-1 话题1
    val topic1Click = BindingCommand<Any>(
        BindingAction {

            // The size check skips taps on a slot with no topic behind it.
            if (NullChecker.listSize(topicItemBeanList) > 0)
                clickToPublisk(false,topicItemBeanList!![0])

        }
    )

    //4-2 话题2
    val topic2Click = BindingCommand<Any>(
        BindingAction {

            if (NullChecker.listSize(topicItemBeanList) > 1)
                clickToPublisk(false,topicItemBeanList!![1])

        }
    )

    //4-3 话题3
    val topic3Click = BindingCommand<Any>(
        BindingAction {

            if (NullChecker.listSize(topicItemBeanList) > 2)
                clickToPublisk(false,topicItemBeanList!![2])

        }
    )

    //4-4 话题4
    val topic4Click = BindingCommand<Any>(
        BindingAction {

            if (NullChecker.listSize(topicItemBeanList) > 3)
                clickToPublisk(false,topicItemBeanList!![3])

        }
    )


    /**
     * Without a token, only the login popup is shown and the overlay stays open; otherwise the
     * publish screen is opened with channel, plate and mode extras.
     */
    fun clickToPublisk(isVideo : Boolean, topic : TopicItemBean?){

        if (StringUtils.isEmpty(UserCenter.getInstance().token)) {
            LoginPopupManager.getInstance().showPopupWindow()

            return
        }

        val publicPostActivity = Intent(context, PublishPostActivity::class.java)

        publicPostActivity.putExtra("gameId", SPUtils.getInstance().getInt("BDC_SELF_SELECT_CHANNEL_ID"
            , 2))

        publicPostActivity.putExtra("post_comefrom", "首页")
        publicPostActivity.putExtra("isEditPost", true)
        publicPostActivity.putExtra("plate", SPUtils.getInstance().getString("BDC_SELECT_PLATE_NAME"))
        // plateId falls back to -1 when the preference was never stored.
        publicPostActivity.putExtra("plateId", SPUtils.getInstance().getInt("BDC_SELECT_PLATE_ID", -1))



        //话题
        if (topic != null && !TextUtils.isEmpty(topic.getTopicId()) && !TextUtils.isEmpty(topic.getTopicName())){

            // Only the id and name are copied into the extra. A topic with an empty id or name
            // adds no topic list at all.
            val topicBean = TopicItemBean().apply {
                topicId = topic.getTopicId()
                topicName = topic.getTopicName()
            }


            val topicList = ArrayList<TopicItemBean>()
            topicList.add(topicBean)

            publicPostActivity.putParcelableArrayListExtra("topic_list_tag", topicList)
        }


        // isVideo picks one of two MODE values for PublishPostActivity.
        if (isVideo){
            publicPostActivity.putExtra("MODE", "MODE_ONLY_VIDEO")
        }else {
            publicPostActivity.putExtra("MODE", "MODE_ONLY_IMAGE")
        }

        context.startActivity(publicPostActivity)

        // closeEvent is called directly, so no reverse animation runs and isStart is left as it
        // was.
        closeEvent?.invoke()
    }
}
