/*
 * Overlays a video player and switches between a loading indicator and a tip panel as playback and
 * errors are reported. The panel shows an icon, a message and an optional button. As a
 * PlayerListener it lets the player's loading, state-change and error callbacks pick which layer
 * shows, and the public state methods set the same panel directly. Every tip goes through
 * setTipState, which hides the loading view first. The button runs whatever retry action was last
 * set.
 */
package com.eltetix.video.view.tipsview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.eltetix.basiclib.base.BaseApplication
import com.eltetix.basiclib.utils.GsonUtils
import com.eltetix.basiclib.utils.KLog
import com.jalvono.photo.preview.R
import unnamed.PlayerListener
import unnamed.VideoTipsViewBinding

class KuroVideoTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),PlayerListener {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child at
     * construction; binding is the only handle to its views.
     */
    private val binding:VideoTipsViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.video_tips_view, this, true
    )

    private var retryAction:(() -> Unit)? = null

    init {
        // The listener reads retryAction at click time, so an action set after init still takes
        // effect; while it is null a click does nothing.
        binding.retryButton.setOnClickListener {
            retryAction?.invoke()
        }
    }

    /**
     * Exposes the binding so callers can change layout views directly, outside the state methods.
     */
    fun getInflate():VideoTipsViewBinding = binding

    fun getOnRetryAction(): (() -> Unit)? = retryAction
    fun setOnRetryAction(value:(() -> Unit)?){
        this.retryAction = value
    }

    fun showNetLoadingTipView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.tipLayout.visibility = View.GONE
    }

    /**
     * netError and vidError differ only in their message; both show the button with the error
     * label.
     */
    fun netError(){
        setTipState(R.drawable.ic_video_error,context.getString(R.string.str_video_timeout),true,true)
    }

    fun vidError(){
        setTipState(R.drawable.ic_video_error,context.getString(R.string.str_video_retry),true,true)
    }

    /**
     * This method and both abnormalState overloads hide the button; isError true still sets its
     * label, which stays invisible.
     */
    fun noTranState(){
        setTipState(R.drawable.ic_video_load,context.getString(R.string.str_video_tran_tip),false,true)
    }

    fun abnormalState(){
        setTipState(R.drawable.ic_video_wran,context.getString(R.string.str_video_abnormal),false,true)
    }

    /**
     * Uses the load icon, not the warning icon of the no-argument overload.
     */
    fun abnormalState(str:String){
        setTipState(R.drawable.ic_video_load,str,false,true)
    }

    /**
     * reTryVis controls only the button's visibility; isError picks its label, the retry label
     * when true and the non-error label otherwise.
     */
    private fun setTipState(icon:Int, tipStr:String, reTryVis:Boolean, isError:Boolean){
        binding.loadingView.visibility = View.GONE
        binding.tipLayout.visibility = View.VISIBLE
        binding.tipIcon.setImageResource(icon)
        binding.tipText.text = tipStr
        binding.retryButton.visibility = if(reTryVis) View.VISIBLE else View.GONE
        binding.retryButton.text = if(isError) context.getString(R.string.str_video_complete_re_try) else context.getString(R.string.str_video_complete_re_tx_tip)
    }

    override fun sourceVideoLoadingState(loadingState: Int, value: Int) {
        // Only states 1 and 3 are handled: 1 shows loading and 3 hides both layers; any other
        // value leaves the view unchanged.
        when(loadingState){
            1 ->{
                binding.loadingView.visibility = View.VISIBLE
                binding.tipLayout.visibility = View.GONE
            }
            3 ->{
                binding.loadingView.visibility = View.GONE
                binding.tipLayout.visibility = View.GONE
            }
        }
    }

    override fun stateChange(newState: Int, aliyunMediaInfo: MediaInfo?, during: Long, currentQuality: TrackInfo?) {
        super.stateChange(newState,aliyunMediaInfo,during,currentQuality)
        // Prepared and started clear both overlays. Completion shows the completion tip with a
        // visible button that uses the non-error label.
        when(newState){
            IPlayer.prepared,
            IPlayer.started ->{
                binding.loadingView.visibility = View.GONE
                binding.tipLayout.visibility = View.GONE
            }
            IPlayer.completion -> {
                // The message comes from the application instance, while the other tips use the
                // view's context.
                setTipState(
                    R.drawable.icon_type_video_retry,
                    BaseApplication.getInstance().getString(R.string.str_video_complete_tip),
                    reTryVis = true,
                    isError =  false
                )
            }
        }
    }

    override fun sourceVideoPlayerError(errorInfo: ErrorInfo?) {
        super.sourceVideoPlayerError(errorInfo)
        // Logs the whole error as JSON before classifying it.
        KLog.e("dev","?? ${GsonUtils.toJson(errorInfo)}")
        // A null errorInfo leaves the screen unchanged.
        errorInfo?.let {
            // Timeouts, auth timeout and HTTP 4xx/5xx go to netError; for example
            // ERROR_NETWORK_HTTP_403 shows the timeout message, while any code not listed falls to
            // vidError's retry message.
            if (it.code == ErrorCode.ERROR_SERVER_MPS_INVALID_AUTHTIMEOUT
                || it.code == ErrorCode.ERROR_LOADING_TIMEOUT
                || it.code == ErrorCode.ERROR_NETWORK_CONNECT_TIMEOUT
                || it.code == ErrorCode.ERROR_NETWORK_HTTP_400
                || it.code == ErrorCode.ERROR_NETWORK_HTTP_403
                || it.code == ErrorCode.ERROR_NETWORK_HTTP_4XX
                || it.code == ErrorCode.ERROR_NETWORK_HTTP_5XX
            ){
                netError()
            }else{
                vidError()
            }
        }
    }
}
