/*
 * Holds the shared string and int keys the SDK uses to tag ad slot kinds, their layout styles, ad
 * networks, JavaScript bridge names, activity lifecycle states and per-network flow statistics.
 * Nothing here is computed: every member is a literal, and all of them except ktCountDownBun are
 * final. The same text can appear in different groups, so a constant's meaning comes from the
 * group it belongs to, not from its value alone.
 */
package com.dordevel.ffadsdk.Common.Constants;

public class FFAdConstants {
    /**
     * Not final, so any code can reassign it at runtime and every later reader sees the new value;
     * it starts at 1000.
     */
    public static int ktCountDownBun = 1000;



    public static final String kttimeStampKey = "kttimeStampKey";
    public static final String ktsplsCachekey = "ktsplsCachekey";

    // 请求使用参数 T : RT
    public static final String ktRequrlTY = "{RETY}";
    /**
     * Unlike the values around them, the three brace-wrapped strings in this group keep their
     * braces as part of the text, so any code that matches them must include the braces.
     */
    public static final String ktRequrlTYStatus1 = "10";
    public static final String ktRequrlTYStatus2 = "21";
    public static final String ktRequrlT = "{RT}";
    public static final String ktRequrlIndex = "{INDEX}";

    public static final String H_REWARD_VIDEO = "H_REWARD_VIDEO";   //横版激励视频
    public static final String V_REWARD_VIDEO = "V_REWARD_VIDEO";   //竖版激励视频
    public static final String H_FULLSCREEN_VIDEO = "H_FULL_SCREEN";         //横版视频
    public static final String V_FULLSCREEN_VIDEO = "V_FULL_SCREEN";         //竖版视频
    /**
     * These orientation ints are separate from the reward and full-screen string codes above,
     * which carry their orientation in an H_ or V_ prefix instead.
     */
    public static final int VERTICAL = 1; //竖版
    public static final int HORIZONTAL = 2; //横版


    /*
     用于广告算法的广告阶段的 key 值
     */
    public static final String kAdSplash = "OPEN_SCREEN";               // 开屏广告接口
    public static final String kAdBannerCode = "BANNER";               // 通栏广告
    public static final String kAdRewardVideo = "REWARD_VIDEO";           // 激励视频广告接口
    public static final String kAdInfoFlow = "INFO_FLOW";                // 信息流广告接口
    public static final String kAdStickVideo = "STICK_VIDEO";             // 视频流广告接口
    public static final String kAdTableCode = "TABLE_SCREEN";                // 插屏广告接口
    /**
     * INFORMATION_FLOW is different text from kAdInfoFlow's INFO_FLOW, so the two cannot be
     * swapped even though both are marked as information flow.
     */
    public static final String kAdFLowCode = "INFORMATION_FLOW";         // 信息流广告id
    public static final String kAdDrawVideo = "VERTICAL_VIDEO";
    public static final String kAdFULLSCREEN = "FULL_SCREEN";




    /**
     * These _INFO codes differ from the _FLOW style codes further down that name the same image
     * kinds, so a comparison must use the right group.
     */
    public static final String kAdInfoFlowTextImg      = "I_IMAGE_TEXT_INFO";          // 信息流广告：图+文
    public static final String kAdInfoFlowSingleImg =   "I_SINGLE_IMAGE_INFO";        // 信息流广告：单图
    public static final String kAdInfoFlowGroupImgs     = "I_GROUP_IMAGE_INFO";   // 信息流广告：多图



    /*
     用于Banner 阶段Key值的定义
     */
    public static final String kAdSOnlyTextBannerCode = "B_ONLY_TEXT";               // Banner类型-小文本
    /**
     * Style codes carry a prefix for their slot kind: B_ for banner, O_ for splash, T_ for
     * interstitial and I_ for information flow.
     */
    public static final String kAdSDoubleTextBannerCode = "B_DOUBLE_TEXT";           // Banner类型-大文本
    public static final String kAdSImageTextBannerCode = "B_IMAGE_TEXT";             // Banner类型-图+文本
    public static final String kAdSImageBannerCode     = "B_ONLY_IMAGE";             // Banner类型-大图


    /*
     用于开屏 阶段Key值的定义
     */
    public static final String kAdSFullOpenCode = "O_FULL_SCREEN";           // 开屏类型-满屏大图
    public static final String kAdSHalfOpenCode = "O_HALF_SCREEN";           // 开屏类型-半屏大图

    /*
     用于插屏 阶段Key值的定义
     */
    public static final String kAdSOnlyImageTableCode = "T_ONLY_IMAGE";             // 插屏类型-仅图片



    /*
     用于信息流 阶段Key值的定义
     */
    public static final String kAdSFocusFLowCode = "I_FOCUS_IMAGE";                 // 信息流：焦点图
    public static final String kAdSImageTextFLowCode = "I_IMAGE_TEXT_FLOW";         // 信息流：图+文
    public static final String kAdSSingleImageFLowCode = "I_SINGLE_IMAGE_FLOW";     // 信息流：单图
    public static final String kAdSGroupImageFLowCode = "I_GROUP_IMAGE_FLOW";        // 信息流：多图
    public static final String kAdSSingleVideoFLowCode = "I_SINGLE_VIDEO_FLOW";     // 信息流：视频



    /*
     用于广告算法中广告类型（PLATFORM）的 key 值
     */
    public static final String kAdSkipAppIn = "1";                      // 广告点击跳转应用内浏览器
    /**
     * The click-target codes "1" and "2" share their text with PLATFORM_BAIDU and PLATFORM_CSJ, so
     * a bare "1" means nothing unless you know which field it came from.
     */
    public static final String kAdSkipWebView = "2";                    // 广告点击跳转系统浏览器
    /**
     * Platform ids are not consecutive (1, 2, 3, 8, 10, 15) and are strings, so they must be
     * compared with equals, not by numeric range.
     */
    public static final String PLATFORM_BAIDU = "1";                    // 百度
    public static final String PLATFORM_CSJ = "2";                      // 穿山甲
    public static final String PLATFORM_GDT = "3";                      // 广点通
    public static final String PLATFORM_SIGMOB = "8";                      // 思盟
    public static final String PLATFORM_MOBVISTA = "10";               // MOBVISTA;
    public static final String PLATFORM_INMOBI = "15";               // inmobi;
    
    
    /**
     * A second set of network codes, this time as text, kept apart from the numeric PLATFORM ids;
     * a value in one form must never be compared with the other.
     */
    public static final String ktAdBaiduCode = "UNION_BAIDU";              //百度
    public static final String ktAdGDTCode = "UNION_QQ";                    //腾讯
    public static final String ktAdToutiaoCode = "UNION_TOUTIAO";           //头条
    public static final String ktAdSigmobCode = "UNION_SIGMOB";             //思盟
    public static final String ktAdSougouCode = "UNION_SOGOU";             //搜狗
    public static final String ktAdMoVistaCode = "UNION_MOBVISTA";
    public static final String ktAdInmobiCode  = "UNION_INMOBI";
    public static final String ktAdFengyuCode  = "DSP_IFENG";



    //激励视频JSCALLFIENG
    public final static String ktJSCallLoadRewaredVideo = "requestRewardVideo";
    /**
     * Per the group comment, these are JavaScript call names and they are matched as exact text,
     * so any change must be made on both sides of the bridge.
     */
    public final static String ktJSCallShowRewaredVideo = "showRewardVideo";
    public final static String ktJSCallMessageHandlers = "messageHandlers";
    public final static String ktJavaCallJSFuction = "FFRewardVideoBack";



    public final static String ktMaterialReport = "crtivmd5";


    //cache
    public final static String ktCacheTime = "ktcachetime";

    /**
     * Lifecycle states are lower-case strings rather than Android constants, so comparisons must
     * use these exact values.
     */
    public final static String ACTIVITY_RESUME = "resume";
    public final static String ACTIVITY_PAUSE = "pause";
    public final static String ACTIVITY_STOP = "stop";

    //百度 流量统计
    public final static String FLOW_CODE_BAIDU_TEMP = "UNION_BAIDU_TEMP";
    /**
     * Each flow statistics code is its network's UNION_ code followed by a suffix, for example
     * UNION_BAIDU plus _TEMP.
     */
    public final static String FLOW_CODE_BAIDU_RETURN_ELE = "UNION_BAIDU_RETURN_ELE";
    public final static String FLOW_CODE_BAIDU_INTE_OPT = "UNION_BAIDU_INTE_OPT";

    //腾讯 流量统计
    public final static String FLOW_CODE_QQ_TEMP = "UNION_QQ_TEMP";
    public final static String FLOW_CODE_QQ_RENDER1 = "UNION_QQ_RENDER1";
    public final static String FLOW_CODE_QQ_RENDER2 = "UNION_QQ_RENDER2";

    //头条 流量统计
    public final static String FLOW_CODE_TOUTIAO_TEMP = "UNION_TOUTIAO_TEMP";
    public final static String FLOW_CODE_TOUTIAO_RENDER = "UNION_TOUTIAO_RENDER";








}
