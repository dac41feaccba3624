package adv;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.model.ApiConfig;
import com.zenvirel.free.ireader.model.Global;

import app.util.Logger2;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\0 \u00122\u00020\u0001:\u0001\u0012J\b\u0010\u0002\u001a\u00020\u0003H&J\n\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\b\u0010\u0006\u001a\u00020\u0007H&J\b\u0010\b\u001a\u00020\u0007H&J\b\u0010\t\u001a\u00020\u0003H&J\u0012\u0010\n\u001a\u00020\u00032\b\u0010\u000b\u001a\u0004\u0018\u00010\fH&J\u0018\u0010\r\u001a\u00020\u00032\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H&\u00a8\u0006\u0013", d2 = {"Lcom/zenvirel/free/ireader/newbook/adv/AdvPreloader;", "", "destroy", "", "getAdView", "Landroid/view/ViewGroup;", "isAdDisplayed", "", "isReady", "loadAd", "setAdvPreloadListener", "listener", "Lcom/zenvirel/free/ireader/newbook/adv/AdvPreloadListener;", "showAd", "container", "Landroid/widget/FrameLayout;", "callback", "Lcom/zenvirel/free/ireader/newbook/adv/AdvDisplayCallback;", "Companion", "app_aph1Release"}, k = 1, mv = {1, 1, 15})
public abstract interface AdPreloader {
    public abstract void loadAd();
    
    public abstract boolean isReady();
    
    public abstract void setAdvPreloadListener(@org.jetbrains.annotations.Nullable()
    AdvPreloadListener listener);
    
    public abstract void showAd(@org.jetbrains.annotations.NotNull()
    FrameLayout container, @org.jetbrains.annotations.NotNull()
    AdDisplayAdapter callback);
    
    public static final class Companion {
        
        public final boolean canShowAd() {
            Logger2.d("attach");
            Logger2.d("\u5206\u4eab\u514d\u5e7f\u544a\uff0c\u6216\u8005\u540e\u53f0\u5173\u95ed\u5e7f\u544a"
                    + ApiConfig.INSTANCE.isNoAd());
            Logger2.d("\u5c55\u793a\u5e7f\u544a\u7b56\u7565\uff1a" + Global.INSTANCE.isCanShowNativeAd());
            Logger2.d("\u540e\u53f0\u662f\u5426\u5f00\u542f\u5e7f\u544a\uff1a" + ApiConfig.INSTANCE.getStrategy_ad_open());
            if (!ApiConfig.INSTANCE.isNoAd() && Global.INSTANCE.isCanShowNativeAd()) {
                Logger2.d("\u5c55\u793a\u5e7f\u544a");
                Logger2.d("attach end");
                return true;
            }
            return false;
        }
        
        @org.jetbrains.annotations.NotNull()
        public static final java.lang.String LOADER_TAG = "adv_loader";
        
        public static final Companion INSTANCE = new Companion();
    }
    
    /**
     * 广告是否给用户展示了
     */
    public abstract boolean isAdDisplayed();
    
    public abstract void destroy();
    
    @org.jetbrains.annotations.Nullable()
    public abstract ViewGroup getAdView();
    
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String LOADER_TAG = "adv_loader";
    
    public static final Companion COMPANION = Companion.INSTANCE;
}
