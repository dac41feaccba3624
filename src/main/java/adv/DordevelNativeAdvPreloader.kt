/*
 * Preloads one native ad through FFNativeManager and later shows it inside a FrameLayout. loadAd
 * sends the request, and loadListener receives the result. On success it keeps the first
 * FFNativeInfo, builds an FfNativeAdWrapper from it holding a view container and its clickable
 * views, and notifies the preload listener. showAd should follow a successful load: it checks the
 * global gate, the info and the wrapper, calling callback.onShow on any miss, and otherwise
 * attaches the container and hands it to the manager. isReady, getAdView and isAdDisplayed read
 * the shared nativeInfo, nativeAdWrapper and displayed fields.
 */
package adv

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dordevel.ffadsdk.AdViews.Native.FFNativeInfo
import com.dordevel.ffadsdk.AdViews.Native.FFNativeLoadListener
import com.dordevel.ffadsdk.AdViews.Native.FFNativeManager
import com.dordevel.ffadsdk.AdViews.Native.FFNativeShowListener
import com.dordevel.ffadsdk.AdViews.Native.FFNativeViewContainer
import com.dordevel.ffadsdk.Common.Util.FFAdLogger
import com.free.hkxiaoshuo.R
import com.umeng.analytics.MobclickAgent
import app.util.Logger2 as Logger
import image.ImageLoader
import theme.ThemeColors

class DordevelNativeAdvPreloader(val mActivity: Activity) : NoOpAdPreloader() {

    /**
     * Can stay null while nativeInfo is set, when the ad type is neither 0 nor 1 or building the
     * views fails, so isReady may be true while showAd still falls back.
     */
    private var nativeAdWrapper: FfNativeAdWrapper? = null

    private var nativeManager: FFNativeManager? = null

    private var nativeInfo: FFNativeInfo? = null

    /**
     * Set only in showInContainer and never reset.
     */
    private var displayed: Boolean = false

    override fun loadAd() {
        Log.d("book", "loada :  ;preloader:" + hashCode())
        nativeManager = FFNativeManager(mActivity)
        // The result arrives asynchronously in loadListener, which fills nativeInfo and
        // nativeAdWrapper.
        nativeManager!!.requestAd(mActivity, "88", "402", loadListener, false)

    }

    override fun isAdDisplayed(): Boolean {
        return displayed
    }

    override fun showAd(adContainer: FrameLayout, callback: AdDisplayAdapter) {
        // The global gate is checked first, so it wins even over a loaded ad; every early exit
        // reports through callback.onShow.
        if (!AdPreloader.COMPANION.canShowAd()) {
            callback.onShow()
            return
        }
        if (nativeInfo == null) {
            MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_failed", "ad not loaded")
            callback.onShow()
            return
        }
        // A local copy allows the smart cast to non-null for the call below.
        val wrapper = nativeAdWrapper
        if (wrapper == null) {
            callback.onShow()
            return
        }
        showInContainer(adContainer, wrapper, callback)
    }

    override fun isReady(): Boolean {
        return nativeInfo != null
    }

    private fun showInContainer(adContainer: FrameLayout, wrapper: FfNativeAdWrapper, callback: AdDisplayAdapter) {
        val layout = wrapper.ffNativeViewContainer
        val clickableViews = wrapper.clickableViews
        // 在listener中有dislike点击的清除view的操作
        if (adContainer.getChildAt(0) != layout) {
            adContainer.removeAllViews()
            adContainer.visibility = View.VISIBLE
            adContainer.addView(layout)
        }
        nativeManager?.showAd(layout, clickableViews, object : FFNativeShowListener {
            // Exposure is reported to the caller as onDismiss, and failure below as onShow.
            override fun onNativeAdExposured() {
                callback?.onDismiss()
                MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_success")
                FFAdLogger.i("FFNativeManager  .onNativeAdExposured")

            }

            override fun onNativeAdShowFail(failReason: String) {
                callback?.onShow()
                MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_failed")
                FFAdLogger.e("FFNativeManager  .onNativeAdShowFail$failReason")
            }

            override fun onNativeAdClicked() {
                MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_click")
                FFAdLogger.i("FFNativeManager  .onNativeAdClicked")
            }

        })
        // Set as soon as the show request is issued, not on exposure, so it stays true even if
        // onNativeAdShowFail fires later.
        displayed = true
    }

    override fun getAdView(): ViewGroup? {
        return nativeAdWrapper?.ffNativeViewContainer
    }

    override fun setAdvPreloadListener(listener: AdvPreloadListener?) {
        super.setAdvPreloadListener(listener)
        this.listener = listener
        // Replays onAdLoaded for a listener attached after the ad already arrived, so a late
        // listener still learns of it.
        if (this.listener != null && isReady()) {
            this.listener?.onAdLoaded()
        }
    }


    override fun destroy() {
        nativeManager?.destroy()
        nativeInfo?.let{
        }
    }

    /**
     * Property initialized at construction, so it already exists when loadAd passes it to
     * requestAd.
     */
    private val loadListener = object : FFNativeLoadListener {
        override fun onDownloadStatusChange(status: Int) {
            Logger.log("adv_loader","DordevelNativeAdvPreloader --- onDownloadStatusChange: $status")
        }

        override fun onNativeAdReceiveFailed(reason: String?) {
            listener?.onAdLoadFailed()
        }

        // Only list[0] is kept. With three ads received, the other two are dropped; a null or
        // empty list counts as a failure.
        override fun onNativeAdReceived(list: ArrayList<FFNativeInfo>?) {
            if (list == null || list.isEmpty()) {
                listener?.onAdLoadFailed()
                return
            }
            nativeInfo = list[0]
            nativeInfo?.let {
                // A null wrapper is stored as is, and onAdLoaded still fires below.
                nativeAdWrapper = createWrapper(it)

            }
            listener?.onAdLoaded()
        }

    }

    /**
     * Pairs the view handed to the manager with the views it should register for clicks.
     */
    data class FfNativeAdWrapper(
            var ffNativeViewContainer: FFNativeViewContainer,
            var clickableViews: List<View>
    )

    private fun createWrapper(nativeInfo: FFNativeInfo): FfNativeAdWrapper? {
        val nativeAdWrapper: FfNativeAdWrapper?
        when (nativeInfo.adType) {
            0 -> {
                nativeAdWrapper = createTemplateWrapper(nativeInfo)
            }
            1 -> {
                nativeAdWrapper = createLayoutWrapper(nativeInfo)
            }
            else -> {
                MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_failed", "ad type error")
                Log.d("book", "showa -- no ad type: ")
                return null
            }
        }

        return nativeAdWrapper
    }


    private fun createLayoutWrapper(nativeInfo: FFNativeInfo): FfNativeAdWrapper? {
        val container = FFNativeViewContainer(mActivity)
        // With attachToRoot true, inflate returns the container itself rather than the layout
        // root, so the lookups below search inside the container.
        val itemView = LayoutInflater.from(mActivity).inflate(R.layout.ttad_native_ad, container, true)

        if (itemView == null) {
            MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_failed", "layout error")
            return null
        }
        val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.layout_root)
        // The ad background follows the current theme instead of the layout's color.
        layoutRoot.setBackgroundColor(ThemeColors.backgroundColor())
        val clickableViews: MutableList<View> = bindAdViews(itemView, container, nativeInfo)


        return FfNativeAdWrapper(container, clickableViews)
    }

    private fun createTemplateWrapper(nativeInfo: FFNativeInfo): FfNativeAdWrapper? {
        val container = FFNativeViewContainer(mActivity)
        val childView = nativeInfo.childView

        if (childView == null) {
            Log.d("book", "showa -- no template error: ")
            MobclickAgent.onEvent(mActivity, "ffad_feed_adv_show_failed", "ad template error")
            return null
        }
        // A view can have only one parent; a childView still attached elsewhere, such as a
        // previous container, is detached first or addView would throw.
        if (childView.parent != null) {
            val parent: ViewGroup = childView.parent as ViewGroup
            parent.removeView(childView)
        }
        container.addView(childView)

        // An empty list means no app views are registered for clicks.
        return FfNativeAdWrapper(container, mutableListOf())
    }

    private fun bindAdViews(
            itemView: View, container: FFNativeViewContainer?,
            nativeInfo: FFNativeInfo
    ): MutableList<View> {
        val title = itemView.findViewById<TextView>(R.id.tv_native_ad_title)
        title.text = nativeInfo.getkAdTitle()
        val desc = itemView.findViewById<TextView>(R.id.tv_native_ad_desc)
        desc.text = nativeInfo.getkAdDesc()
        val imgDislike = itemView.findViewById<ImageView>(R.id.img_native_dislike)
        val creativeButton = itemView.findViewById<Button>(R.id.btn_native_creative)
        val adPatternType = nativeInfo.getAdType()
        val data = nativeInfo.getkAdimgList()
        val ivNativeImage = itemView.findViewById<ImageView>(R.id.iv_native_image)
        // Pattern 2 loads the first entry of the image list, when present and non-empty. Pattern 1
        // loads the single image URL. Any other pattern leaves the image unset.
        if (adPatternType == 2) {
            if (data != null && !data.isEmpty()) {
                val imageUrl = data[0]
                Logger.log("doms", "image: $imageUrl")

                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoader.load(ivNativeImage, imageUrl)
                }
            }
        }else if(adPatternType == 1) {
            val kAdImageUrl = nativeInfo.getkAdImageUrl()
            ImageLoader.load(ivNativeImage, kAdImageUrl)
        }

        // The dislike icon empties the container, removing the whole ad.
        imgDislike.setOnClickListener(ContainerClearListener(container))
        // The dislike icon is left out, so only these four views are registered as clickable.
        return mutableListOf(title, desc, ivNativeImage, creativeButton)
    }


}
