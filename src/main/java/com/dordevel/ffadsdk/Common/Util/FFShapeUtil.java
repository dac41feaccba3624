/*
 * Builds Android drawables and color lists in code from string colors and dp sizes. Color strings
 * go through isColor, which accepts only #RRGGBB or #AARRGGBB, and then parseColor, which turns
 * any parse failure into 0. Invalid input therefore falls back to a caller default, to black, or
 * to transparent. Sizes in dp are converted by dipToPx using the context's display density. The
 * shape builders all funnel into createGradientDrawable or createDrawable. The state-list builders
 * give pressed and selected states one look and every other state another. All methods are static
 * and keep no state.
 */
package com.dordevel.ffadsdk.Common.Util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

/**
 * 返回shape工具类
 */
public class FFShapeUtil {

    /**
     * 创建带颜色选择的 ColorStateList
     *
     * @param normalColor   正常颜色
     * @param selectedColor 选择颜色
     */
    public static ColorStateList createColorState(int normalColor, int selectedColor) {
        // Colors line up by index with the states below. The first four entries cover the selected
        // or pressed cases; only the last one, the empty state set, gets normalColor.
        int[] colors = new int[]{selectedColor, selectedColor, selectedColor, selectedColor, normalColor};

        int[][] states = new int[5][];

        //enable and selected
        states[0] = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};

        //selected
        states[1] = new int[]{android.R.attr.state_selected};

        //enable and press
        states[2] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};

        //press
        states[3] = new int[]{android.R.attr.state_pressed};

        //default
        states[4] = new int[]{};

        // ColorStateList returns the color of the first state set the view matches, so the empty
        // set must stay last. If it were placed earlier it would match every view and hide the
        // selected and pressed colors.
        return new ColorStateList(states, colors);
    }

    /**
     * 创建带圆角属性的渐变drawable
     *
     * @param context      上下文
     * @param colors       渐变颜色值
     * @param gradientType 渐变类型（线性渐变-GradientDrawable.LINEAR_GRADIENT / 放射性渐变-GradientDrawable.RADIAL_GRADIENT）
     * @param cornerRadius 带圆角属性
     * @param orientation  渐变方向
     */
    public static GradientDrawable createCycleGradientShape(Context context, String[] colors, int gradientType, float cornerRadius, GradientDrawable.Orientation orientation) {
        // Passes shape 0, which GradientDrawable treats as RECTANGLE, so the result is a rounded
        // rectangle filled with the gradient.
        return createGradientDrawable(context, colors, gradientType, cornerRadius, 0, orientation);
    }

    /**
     * 创建带圆角属性的渐变drawable（默认方向）
     *
     * @param context      上下文
     * @param colors       渐变颜色值
     * @param gradientType 渐变类型
     * @param cornerRadius 带圆角属性
     */
    public static GradientDrawable createCycleGradientShape(Context context, String[] colors, int gradientType, float cornerRadius) {
        // Same as the overload above but with a null orientation, so the drawable keeps
        // GradientDrawable's default direction.
        return createGradientDrawable(context, colors, gradientType, cornerRadius, 0, null);
    }


    /**
     * @param context      上下文
     * @param mColor       渐变颜色值
     * @param gradientType 渐变类型 GradientDrawable.LINEAR_GRADIENT RADIAL_GRADIENT
     * @param cornerRadius 带圆角属性 单位：dp
     * @param shape        形状
     * @param orientation  渐变方向
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable createGradientDrawable(Context context, String[] mColor, int gradientType,
                                                          float cornerRadius, int shape, GradientDrawable.Orientation orientation) {
        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setGradientType(gradientType);

        try {
            // cornerRadius is given in dp and converted here; for example, 4 dp at density 2.0
            // gives (int)(8 + 0.5) = 8 px.
            gradientDrawable.setCornerRadius(dipToPx(context, cornerRadius));

            if (mColor != null) {
                int[] colors = new int[mColor.length];
                for (int i = 0; i < mColor.length; i++) {
                    // A color string that fails isColor becomes opaque black instead of being
                    // dropped, so the gradient keeps one stop per input entry. A null array leaves
                    // the drawable without colors.
                    colors[i] = getColor(mColor[i], "#000000");
                }

                // setColors needs JELLY_BEAN. On older releases only the first color is kept,
                // which gives a solid fill instead of a gradient.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    gradientDrawable.setColors(colors);
                else gradientDrawable.setColor(colors[0]);
            }

            //设置形状
            gradientDrawable.setShape(shape);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (orientation != null) {
                    gradientDrawable.setOrientation(orientation);
                }
            }
        } catch (Exception e) {
            // An exception stops configuration at that step, but the partly set-up drawable is
            // still returned, never null.
            e.printStackTrace();
        }

        return gradientDrawable;
    }

    /**
     * 圆角图片
     *
     * @param context          上下文
     * @param color            颜色值
     * @param cornerRadiusSize 圆角大小 单位dp
     * @param widthRadiusSize  宽度 单位dp
     * @param heightRadiusSize 高度 单位dp
     * @return GradientDrawable
     */
    public static GradientDrawable createCycleRectangleShape(Context context, String color, float cornerRadiusSize,
                                                             float widthRadiusSize, float heightRadiusSize) {
        // Width and height are applied only when both are above 0, so this overload does size the
        // drawable. The empty stroke color means no border is drawn.
        return createDrawable(context, color, "", 0, cornerRadiusSize, widthRadiusSize, heightRadiusSize, 0);
    }

    /**
     * 直角矩形图片 四圆角
     *
     * @param context            上下文
     * @param color              颜色值
     * @param cornerRadiusSize   边框角半径
     * @param borderColor        边框颜色
     * @param borderRadiusSize   边框宽度
     */
    public static GradientDrawable createCycleRectangleShape(Context context, String color, String borderColor,
                                                             float borderRadiusSize, float cornerRadiusSize) {
        // A borderRadiusSize of 0 or less still draws a 1 dp border whenever borderColor is
        // non-empty.
        return createDrawable(context, color, borderColor, borderRadiusSize, cornerRadiusSize, 0, 0, 0);
    }


    /**
     * 圆形图片
     *
     * @param context          上下文
     * @param color            颜色值
     * @param cornerRadiusSize 圆角大小 单位dp
     * @return GradientDrawable
     */
    public static GradientDrawable createCycleRectangleShape(Context context, String color, float cornerRadiusSize) {
        return createDrawable(context, color, "", 0, cornerRadiusSize, 0, 0, 0);
    }


    /**
     * 创建圆形的 GradientDrawable
     *
     * @param context          上下文
     * @param color            颜色
     * @param cornerRadiusSize 圆角大小 单位dp
     * @return GradientDrawable
     */
    public static GradientDrawable createCycleShapeDrawable(Context context, String color, float cornerRadiusSize) {
        // Both sides are twice the corner radius, so the rounded rectangle closes into a circle; a
        // radius of 8 dp gives a 16 by 16 dp drawable.
        return createDrawable(context, color, "", 0, cornerRadiusSize,
                cornerRadiusSize * 2, cornerRadiusSize * 2, 0);
    }

    /**
     * 创建带描边的GradientDrawable
     *
     * @param context          上下文
     * @param backColor        背景颜色
     * @param strokeColor      描边颜色
     * @param borderRadiusSize 描边大小 单位dp
     * @return GradientDrawable
     */
    public static GradientDrawable createDrawable(Context context, String backColor, String strokeColor,
                                                  float borderRadiusSize, float cornerRadiusSize, float widthRadiusSize, float heightRadiusSize, int gradientType) {
        GradientDrawable gradientDrawable = new GradientDrawable();

        try {
            gradientDrawable.setCornerRadius(dipToPx(context, cornerRadiusSize));

            // An empty backColor leaves the fill unset. A non-empty but invalid one falls back to
            // opaque black.
            if (!TextUtils.isEmpty(backColor)) {
                gradientDrawable.setColor(getColor(backColor, "#000000"));
            }

            if (!TextUtils.isEmpty(strokeColor)) {
                // 描边颜色
                int color = getColor(strokeColor, "#000000");
                // 描边大小
                float stroke = (borderRadiusSize <= 0) ? 1 : borderRadiusSize;
                // border：描边大小 ＋ cornerRadius ：描边的角度
                gradientDrawable.setStroke(dipToPx(context, stroke), color);
            }

            // Size is set only when both dimensions are positive; otherwise the drawable has no
            // intrinsic size and stretches to the bounds it is given.
            if (widthRadiusSize > 0 && heightRadiusSize > 0) {
                gradientDrawable.setSize(dipToPx(context, widthRadiusSize), dipToPx(context, heightRadiusSize));
            }

            // The last parameter is passed to setShape, not setGradientType, so 0 yields a
            // rectangle.
            gradientDrawable.setShape(gradientType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gradientDrawable;
    }


    /**
     * drawable转stateListDrawable
     *
     * @param normalDrawable  正常图片
     * @param pressedDrawable 按下图片
     */
    public static StateListDrawable createImgDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        // StateListDrawable uses the first entry that matches, so the pressed and selected entries
        // must come before the enabled and empty ones. A pressed, enabled view matches the first
        // entry and shows pressedDrawable.
        StateListDrawable imgDrawable = new StateListDrawable();

        imgDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        imgDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        imgDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        imgDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        // The empty state set matches any state, so it catches views that are not enabled and
        // shows normalDrawable for them.
        imgDrawable.addState(new int[]{}, normalDrawable);

        return imgDrawable;
    }


    /**
     * 创建状态图片（resId）
     *
     * @param context    上下文
     * @param normalId   正常图片
     * @param pressedId  按下图片
     */
    public static StateListDrawable createImgDrawable(Context context, @DrawableRes int normalId, @DrawableRes int pressedId) {
        StateListDrawable imgDrawable = new StateListDrawable();

        // Resources.getDrawable throws Resources.NotFoundException for an unknown id, and nothing
        // here catches it.
        Drawable normalDrawable = context.getResources().getDrawable(normalId);
        Drawable pressedDrawable = context.getResources().getDrawable(pressedId);

        imgDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        imgDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        imgDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        imgDrawable.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        imgDrawable.addState(new int[]{}, normalDrawable);
        return imgDrawable;
    }

    /**
     * dip 转换px
     *
     * @param context    上下文
     * @param dipValue   值
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 before truncating: 10.3 dp at density 2.0 gives 20.6 + 0.5 = 21.1,
        // so 21 px.
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 解析颜色值 #RRGGBB / #AARRGGBB
     *
     * @param color 字符串颜色值
     */
    public static int getColor(String color) {
        // An empty or invalid string yields 0, which is fully transparent.
        return getColor(color, 0);
    }

    /**
     * 解析颜色值 #RRGGBB / #AARRGGBB
     *
     * @param color        字符串颜色值
     * @param defaultColor 默认颜色值
     */
    public static int getColor(String color, String defaultColor) {
        // The fallback string is parsed as well; if it is also invalid, parseColor returns 0.
        String colorValue = isColor(color) ? color.trim() : defaultColor;

        return parseColor(colorValue);
    }

    /**
     * 解析颜色值 #RRGGBB / #AARRGGBB
     *
     * @param color        字符串颜色值
     * @param defaultColor 默认颜色值
     */
    public static int getColor(String color, int defaultColor) {
        // Unlike the String overload, this one returns the fallback int as given, without parsing
        // it.
        return isColor(color) ? parseColor(color.trim()) : defaultColor;
    }

    /**
     * 解析带透明度后缀的颜色值（如 #000000_0.5）
     *
     * @param color        颜色值
     * @param defaultColor 默认颜色值
     */
    public static int getColorWithAlpha(String color, String defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return parseColor(defaultColor);
        } else if (isColor(color)) {
            return parseColor(color.trim());
        }

        float alpha = 0;

        if (color.contains("_")) {
            String[] colors = color.split("_");

            // With nothing after the underscore, split drops the trailing empty piece. color then
            // keeps its underscore, fails the length-7 check, and the default is parsed.
            if (colors.length > 1) {
                alpha = stringToFloat(colors[1]);

                color = colors[0];
            }

            if (color.startsWith("#") && color.length() == 7) {
                // Worked case: "#000000_0.5" splits into "#000000" and 0.5. Alpha becomes
                // (int)(0.5 * 255 + 0.5) = 128, which is hex "80", so the string parsed is
                // "#80000000". Alpha above 1 is capped to 1, giving "ff".
                return parseColor(color.replace("#", ("#" + String.format("%02x", (int) ((Math.min(alpha, 1) * 255) + 0.5F)))));
            }
        }

        // Any other form, such as a 9-character base followed by a suffix, ends in the default
        // color.
        return parseColor(defaultColor);
    }

    /**
     * 解析透明度颜色值
     *
     * @param color        颜色值（#000000 66）
     * @param defaultColor 默认颜色值
     * @param alpha 透明度
     */
    public static int getColorWithAlpha(String color, String defaultColor, float alpha) {
        // Alpha is applied only when it lies in [0, 1). A value of 1.0 or more, or a negative
        // value, parses the color as given and keeps any alpha it already has.
        if (TextUtils.isEmpty(color) || !isColor(color)) {
            return parseColor(defaultColor);
        } else if (alpha < 1.0f && alpha >= 0) {
            color = color.trim();

            // For example, alpha 0.4 gives (int)(0.4 * 255 + 0.5) = 102, which is hex "66", so
            // "#123456" becomes "#66123456".
            String alphaStr = String.format("%02x", (int) ((alpha * 255) + 0.5F));

            if (color.length() == 7) {
                color = color.replaceFirst("#", ("#" + alphaStr));
            } else if (color.length() == 9) {
                // For a 9-character color, the first three characters (the '#' and the old alpha
                // pair) are replaced by the new pair, so "#80123456" with alpha 0.4 becomes
                // "#66123456".
                color = color.replace(color.substring(0, 3), ("#" + alphaStr));
            }

            return parseColor(color);
        } else {
            return parseColor(color);
        }
    }

    public static int parseColor(String color) {
        int result = 0;
        try {
            // Color.parseColor throws IllegalArgumentException on unknown input. The exception is
            // swallowed and 0 is returned, so callers never see a parse failure.
            result = Color.parseColor(color);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 验证是否是颜色值
     *
     * @param color 颜色值
     */
    public static boolean isColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }

        String colorStr = color.trim();

        if (colorStr.startsWith("#") &&
                (colorStr.length() == 7 || colorStr.length() == 9)) {
            // The length check above means the regex runs only on 7- or 9-character candidates.
            // The regex then rejects non-hex digits, so "#12345G" fails.
            Pattern p = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$");

            return p.matcher(colorStr).matches();
        }

        return false;
    }

    /**
     * 字符串转浮点型
     *
     * @param str 值
     */
    public static float stringToFloat(String str) {
        // Null, empty and unparseable text all give 0, so a bad alpha suffix in getColorWithAlpha
        // yields a fully transparent color.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        String numStr = str;

        if (numStr.contains(" ")) {
            numStr = numStr.trim();
        }

        float num = 0;
        try {
            num = Float.parseFloat(numStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }


    /**
     * 设置状态背景图片
     *
     * @param view       视图
     * @param normal     正常图片
     * @param pressed    按下图片
     */
    public static void setBackgroundDrawable(View view, int normal, int pressed) {
        // A null view is ignored. The context comes from the view, so an unknown drawable id
        // throws from inside createImgDrawable.
        if (view != null) {
            view.setBackgroundDrawable(createImgDrawable(view.getContext(), normal, pressed));
        }
    }

}
