/*
 * Base for public ad wrappers: holds a controller and only a weak context reference, and answers
 * source queries from the current item's sdkSn.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 包装类
 */

public abstract class AdWrapper<T extends BaseAdController> {


    public WeakReference<Context> mContext;

    public T adCtrl;

    public AdWrapper(Context mContext) {
        this.mContext = new WeakReference<>(mContext);
    }

    /**
     * 获取广告来源
     *
     * @return sn
     */
    public String getSource() {
        if (adCtrl != null) {
            return adCtrl.getCurAdSn();
        }
        return null;
    }

    /**
     * 是否是聚合广告
     *
     * @return true 聚合广告
     */
    public boolean isUnion() {
        // True only when a current item exists and its sdkSn is non-empty.
        if (adCtrl == null) {
            return false;
        } else {
            String adSource = adCtrl.getCurAdSn();
            return !TextUtils.isEmpty(adSource);
        }
    }


}
