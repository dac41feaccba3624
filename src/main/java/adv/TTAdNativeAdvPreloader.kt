/*
 * Keeps one feed ad from the ad SDK ready and shows it in a reader-screen container. loadAd asks
 * for a batch of feed ads and stores the first one as the preloaded ad. showAd moves that ad into
 * currentAd, inflates the native layout into the container and binds it, then starts the next
 * load. bindNativeAdView fills in the title, description, image and creative button, and registers
 * the click views with the SDK. The shared creativeButton field lets the download listener update
 * the label on whichever button was bound last.
 */
package adv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ad.TTAdManagerHolder
import app.config.AdServiceHolder
import app.util.loge
import com.androidquery.AQuery
import com.zenvirel.free.ireader.App
import com.zenvirel.free.ireader.newbook.ui.NewReadBookActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.free.hkxiaoshuo.R
import com.umeng.analytics.MobclickAgent
import java.util.Locale

class TTAdNativeAdvPreloader(val mActivity: NewReadBookActivity) : AdvPreloaderBase() {

    /**
     * The ad now on screen; it is taken from preloadedAd so that one loaded ad is shown only once.
     */
    private var currentAd: TTFeedAd? = null
    /**
     * Filled by the load callback and emptied by showAd; null means nothing is ready yet.
     */
    private var preloadedAd: TTFeedAd? = null
    /**
     * Set during each bind so that downloadListener, which all ads share, writes its progress text
     * to the button on screen.
     */
    private var creativeButton: Button? = null

    private val imageLoader = AQuery(mActivity)
    /**
     * Built from the application instance rather than the activity.
     */
    private val adNative: TTAdNative = TTAdManagerHolder.get().createAdNative(App.instance)

    /**
     * Drops the ad and view references only; a feed load still in flight is not cancelled here.
     */
    override fun destroy() {
        currentAd = null
        preloadedAd = null
        creativeButton = null
    }

    override fun loadAd() {
        val adSlot = AdSlot.Builder()
            .setCodeId(AdServiceHolder.instance.config.feedAdCodeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(640, 320)
            .setAdCount(3)
            .build()
        // The result arrives through this listener, so the preloaded ad is set after this call
        // returns.
        adNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                loge("onError")
                loge(String.format(Locale.ENGLISH, "code: %d", code))
                loge(String.format("message: %s", message))
            }

            override fun onFeedAdLoad(list: List<TTFeedAd>?) {
                if (list.isNullOrEmpty()) {
                    loge("on FeedAdLoaded: ad is null!")
                    return
                }
                // Up to three ads are requested, but only the first is kept and the rest are
                // dropped.
                preloadedAd = list[0]
            }
        })
    }

    override fun showAd(container: FrameLayout, callback: AdvDisplayCallback) {
        // When the gate is closed, the container is emptied and hidden and the method returns
        // before loadAd, so no reload starts.
        if (!AdPreloader.isAdDisplayed()) {
            container.removeAllViews()
            container.visibility = View.GONE
            callback.onShow()
            return
        }

        // With no ad ready, the caller gets onShow and a new load is still started at the end.
        if (preloadedAd != null) {
            currentAd = preloadedAd
            preloadedAd = null
            // Inflated with attachToRoot false, so the layout parameters come from the container;
            // the explicit addView below is what attaches the view.
            val adView = LayoutInflater.from(mActivity).inflate(R.layout.ttad_native_ad, container, false)
            if (adView == null) {
                callback.onShow()
                return
            }

            if (creativeButton != null) {
                creativeButton = null
            }
            container.removeAllViews()
            container.addView(adView)
            // onDismiss is reported only on this path, after the ad view has been added; every
            // other path reports onShow.
            callback.onDismiss()
            MobclickAgent.onEvent(mActivity, "ttad_feed_adv_show")
            bindNativeAdView(adView, currentAd!!, container)
        } else {
            callback.onShow()
        }

        // Refills the preloaded slot so the next showAd has an ad ready.
        loadAd()
    }

    private fun bindNativeAdView(rootView: View, ad: TTFeedAd, adContainer: FrameLayout) {
        val titleTextView = rootView.findViewById<TextView>(R.id.tv_native_ad_title)
        titleTextView.text = ad.title

        val descriptionTextView = rootView.findViewById<TextView>(R.id.tv_native_ad_desc)
        descriptionTextView.text = ad.description

        val dislikeImageView = rootView.findViewById<ImageView>(R.id.img_native_dislike)
        bindDislikeAction(ad, dislikeImageView, adContainer)

        // The image list may be null or empty; then the image view keeps whatever the layout gives
        // it.
        if (ad.imageList?.isNotEmpty() == true) {
            val image = ad.imageList[0]
            if (image != null && image.isValid) {
                val imageView = rootView.findViewById<ImageView>(R.id.iv_native_image)
                imageLoader.id(imageView).image(image.imageUrl)
            }
        }

        // Replaces the button reference, so download text from an earlier ad now goes to this ad's
        // button.
        creativeButton = rootView.findViewById(R.id.btn_native_creative)
        // The interaction type decides the creative button: 2/3 show details, 4 downloads an app, 5 dials a number
        when (ad.interactionType) {
            4 -> {
                ad.setActivityForDownloadApp(mActivity)
                creativeButton?.visibility = View.VISIBLE
                ad.setDownloadListener(downloadListener)
            }
            2, 3 -> {
                creativeButton?.visibility = View.VISIBLE
                creativeButton?.text = "查看详情"
            }
            5 -> {
                creativeButton?.visibility = View.VISIBLE
                creativeButton?.text = "立即拨打"
            }
            else -> {
                creativeButton?.visibility = View.GONE
                loge("交互类型异常")
            }
        }

        // The whole root view counts as a plain click area, while the creative button is
        // registered apart so that its taps reach onAdCreativeClick.
        val clickViewList = ArrayList<View>().apply {
            add(rootView)
        }
        val creativeViewList = ArrayList<View>().apply {
            // The layout must contain the creative button, or this throws.
            add(creativeButton!!)
        }
        ad.registerViewForInteraction(
            rootView as ViewGroup,
            clickViewList,
            creativeViewList,
            dislikeImageView,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View, ad: TTNativeAd?) {
                    if (ad != null) {
                        loge("广告${ad.title}被点击")
                    }
                }

                override fun onAdCreativeClick(view: View, ad: TTNativeAd?) {
                    if (ad != null) {
                        loge("广告${ad.title}被创意按钮被点击")
                    }
                }

                override fun onAdShow(ad: TTNativeAd?) {
                    if (ad != null) {
                        loge("广告${ad.title}展示")
                    }
                }
            }
        )
    }

    /**
     * Each callback sets the button text for one download state.
     */
    private val downloadListener = object : TTAppDownloadListener {
        @SuppressLint("SetTextI18n")
        override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
            // Integer division over Long values: 512 of 2048 bytes gives 51200 / 2048 = 25. A
            // total of zero or less shows 0 and avoids dividing by zero.
            if (totalBytes <= 0L) {
                creativeButton?.text = "下载中 percent: 0"
            } else {
                val percent = (currBytes * 100 / totalBytes)
                creativeButton?.text = "下载中 percent: $percent"
            }
        }

        override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
            creativeButton?.text = "重新下载"
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
            creativeButton?.text = "点击安装"
        }

        @SuppressLint("SetTextI18n")
        override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
            // Only an exact zero is guarded here; a negative total still goes to the division.
            if (totalBytes == 0L) {
                creativeButton?.text = "下载暂停 percent: 0"
            } else {
                val percent = (currBytes * 100 / totalBytes)
                creativeButton?.text = "下载暂停 percent: $percent"
            }
        }

        override fun onIdle() {
            creativeButton?.text = "开始下载"
        }

        override fun onInstalled(fileName: String, appName: String) {
            creativeButton?.text = "点击打开"
        }
    }

    /**
     * The dislike dialog is built once per binding. Picking a reason removes the ad view from the
     * container but leaves the container visible.
     */
    private fun bindDislikeAction(ad: TTNativeAd, dislike: View, adContainer: FrameLayout) {
        val dislikeDialog = ad.getDislikeDialog(mActivity)
        dislikeDialog?.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String) {
                adContainer.removeAllViews()
            }

            override fun onCancel() {
            }
        })
        dislike.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The SDK may return no dialog; the tap then does nothing.
                if (dislikeDialog != null) {
                    dislikeDialog.showDislikeDialog()
                }
            }

        })
    }
}
