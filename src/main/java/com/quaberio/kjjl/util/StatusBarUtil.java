/*
 * Colors the Android status bar and switches its icons between dark and light, choosing a
 * technique by API level. On 5.0 and above the window's own status bar color is set. On 4.4 the
 * bar is made translucent and a status-bar-height View is painted behind it in the decor view. Two
 * color rules coexist: blendColor darkens a color toward black by an integer 0–255 amount, while
 * withAlpha scales the alpha channel by a float. MIUI and Flyme icon modes are reached through
 * reflection and return false when unavailable.
 */
package com.quaberio.kjjl.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtil {
    /**
     * 设置状态栏底色颜色
     *
     * @param activity 需要设置的 activity
     * @param color    状态栏底色颜色值
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        // Alpha 0 makes blendColor return color untouched, so the bar gets exactly the given
        // color.
        if (activity == null) return;
        applyStatusBarColor(activity, color, 0);
    }

    /**
     * 设置状态栏颜色, 并按透明度混合
     *
     * @param activity 需要设置的 activity
     * @param color    状态栏颜色值
     * @param statusBarAlpha 状态栏透明度
     */
    public static void applyStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, hence both flag changes come first.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(blendColor(color, statusBarAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4到5.0
            activity.getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // This is the same id that createStatusBarView assigns, so repeated calls recolor (and
            // if needed re-show) one view instead of stacking new ones.
            int statusBarViewId = 2131297893;
            View statusBarView = decorView.findViewById(statusBarViewId);
            if (statusBarView != null) {
                if (statusBarView.getVisibility() == View.GONE) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                statusBarView.setBackgroundColor(blendColor(color, statusBarAlpha));
            } else {
                decorView.addView(createStatusBarView(activity, color, statusBarAlpha));
            }
            // Because the bar is translucent here, content children are made to fit system windows
            // so they are padded to sit below it.
            adjustContentPadding(activity);
        }

    }

    /**
     * 设置MIUI状态栏黑色字体
     */
    public static boolean setMiuiStatusBarDarkIcon(Window window, boolean dark) {
        // setExtraFlags takes a value and a mask. Passing the MIUI flag as the mask changes only
        // that bit, which is set when dark and cleared otherwise. Any reflection failure, as on
        // systems without that class, returns false.
        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 创建一个状态栏高度的色块视图
     */
    private static View createStatusBarView(Activity activity, int color, int alpha) {
        // 绘制一个状态栏高度的矩形
        View statusBarView = new View(activity);
        // Height comes from the system status_bar_height dimension, so the block matches the bar's
        // size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color, alpha));
        statusBarView.setId(2131297893);
        return statusBarView;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Resolved by name in the android package and converted to whole pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result  = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 按 alpha 将颜色与黑色混合, 结果不透明
     */
    private static int blendColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // a is the fraction of each channel kept. For example, red 200, green 100 and blue 50 with
        // alpha 51 give a = 0.8 and channels 160, 80 and 40, rounded by adding 0.5. The input
        // alpha byte is ignored and the result is opaque.
        float a = 1 - alpha / 255f;
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Read by applyDefaultStatusBar; left at 0, they give withAlpha(0, 0), a fully transparent
     * color.
     */
    public static float statusBarAlpha;
    public static int statusBarColor;

    public static void applyDefaultStatusBar(Activity activity) {
        // Uses the float-alpha rule through setWindowStatusBarColor.
        StatusBarUtil.setStatusBarColorWithAlpha(activity, statusBarColor, statusBarAlpha);
    }

    /**
     * 调整 根布局父容器
     */
    private static void adjustContentPadding(Activity activity) {
        ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only direct children that are ViewGroups are changed; the content frame itself keeps its
        // settings.
        int childCount = mContentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mContentView.getChildAt(i);
            //注意不是设置 ContentView 的 FitsSystemWindows  而是内部的 ViewGroup
            if (childAt instanceof ViewGroup) {
                childAt.setFitsSystemWindows(true);
                ((ViewGroup) childAt).setClipToPadding(true);
            }
        }
    }

    /**
     * 按透明度设置 activity 的状态栏颜色
     *
     * @param activity 需要设置的 activity
     * @param statusColor 状态栏颜色
     * @param alpha 状态栏颜色的透明度
     */
    public static void setStatusBarColorWithAlpha(Activity activity, int statusColor, float alpha) {
        setWindowStatusBarColor(activity.getWindow(), statusColor, alpha);
    }

    /**
     * 状态栏文字颜色 是否是黑色
     *
     * @param lightColor true 黑色 false 白色
     */
    private static void setLightStatusBarFlag(Window window, boolean lightColor) {
        View decorView = window.getDecorView();
        // The other visibility bits are kept. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark
        // icons, exists from API 23, and setStatusBarDarkIcon checks for that before calling.
        int vis = decorView.getSystemUiVisibility();
        if (lightColor) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * 读取系统属性, 判断版本号是否不低于 6
     */
    public static boolean isMiuiV6(){
        // Reads a system property through reflection on the hidden SystemProperties class and
        // parses it as an integer; any failure, including a non-numeric value, yields false.
        boolean version= false;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            String value = (String) method.invoke(null, "");
            String temp = value.replaceAll("", "");
            int MIUIVersion = Integer.parseInt(temp);
            if(MIUIVersion >= 6) {
                version=true;
            }
        } catch (final Exception e) {
        }
        return version;
    }

    /**
     * 设置状态栏图标颜色
     * @param activity 要修改状态栏图标颜色的 activity
     * @param colorOn true 则为黑色图标, false 就是白色
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean colorOn) {
        // From API 23 the standard light-status-bar flag is used unless the MIUI condition
        // matches. Below 23 Flyme is tried, then MIUI, and on other systems nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (Build.MODEL.equals("") && isMiuiV6()) {
                setMiuiStatusBarDarkIcon(activity.getWindow(), colorOn);
            } else {
                setLightStatusBarFlag(activity.getWindow(), colorOn);
            }

        }else if (isFlymeOs()) {
            setMeizuStatusBarDarkIcon(activity.getWindow(), colorOn );
        } else if (isMiuiV6()) {
            setMiuiStatusBarDarkIcon(activity.getWindow(), colorOn);
        }
    }

    /**
     * 设置Flyme状态栏字体颜色是否为黑色
     *
     * @param window    需要设置的窗口
     * @param dark      是否把状态栏字体及图标颜色设置为黑色
     * @return boolean  成功执行返回true
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        // Reads the static dark-icon bit and sets or clears it in a flags field of this window's
        // attributes, then applies them with setAttributes. Exceptions are swallowed, leaving
        // result false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field flagsField = WindowManager.LayoutParams.class
                        .getDeclaredField("");
                darkFlag.setAccessible(true);
                flagsField.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = flagsField.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                flagsField.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 是否是 Flyme 4 或 5 系统
     */
    public static boolean isFlymeOs() {
        boolean isFlyme=false;
        // Matches Flyme 4 markers in the build fingerprint or incremental version, or a
        // case-insensitive Flyme OS 4 or 5 text in the display id.
        if (Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find())
        {
           isFlyme=true;

        }
        return isFlyme;
    }

    /**
     * 给兼容版的 StatusBar 添加颜色
     * @param container 要把状态栏颜色添加到哪个父容器
     * @param statusColor 状态栏颜色, 可以带透明度  如: 0xffffffff
     * @param alpha 状态栏颜色的透明度
     */
    public static void setCompatStatusBarView(ViewGroup container, int statusColor, float alpha) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // An existing view is found by android.R.id.custom. A new one is added only when the
            // computed color is not fully transparent, but an existing one is always recolored,
            // even to transparent.
            int statusColorAlpha = withAlpha(statusColor, alpha);
            View statusBarView = container.findViewById(android.R.id.custom);
            if (statusBarView == null && statusColorAlpha != 0) {
                statusBarView = new View(container.getContext());
                statusBarView.setId(android.R.id.custom);
                container.addView(statusBarView,
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                getStatusBarHeight(container.getContext())));
            }
            if (statusBarView != null) {
                statusBarView.setBackgroundColor(statusColorAlpha);
            }
        }

    }

    /**
     * 根据透明度 计算颜色值, 颜色本身无透明度时按不透明计算
     */
    public static int withAlpha(int baseColor, float alpha) {
        // A zero alpha byte counts as opaque before alpha scales it. For example, 0x00FF0000 with
        // 0.5 gives 255*0.5 = 127.5, truncated to 127, so 0x7FFF0000; 0x80112233 with 1.0 keeps
        // 128.
        int a = Color.alpha(baseColor) == 0 ? 255 : Color.alpha(baseColor);
        int r = Color.red(baseColor);
        int g = Color.green(baseColor);
        int b = Color.blue(baseColor);
        return Color.argb((int) (a * alpha), r, g, b);
    }
    /**
     * 按透明度设置窗口的状态栏颜色
     *
     * @param window 需要设置的窗口
     * @param statusColor 状态栏颜色, 可以带透明度  如: 0xffffffff
     * @param alpha 状态栏颜色的透明度
     */
    public static void setWindowStatusBarColor(Window window, int statusColor, float alpha) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Unlike applyStatusBarColor, this path adds LAYOUT_FULLSCREEN and LAYOUT_STABLE, so
            // content is laid out behind the status bar and the colored bar overlays it.
            window.setStatusBarColor(withAlpha(statusColor, alpha));
            int visibility = window.getDecorView().getSystemUiVisibility();

            visibility = visibility
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(visibility);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4到5.0
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup root = (ViewGroup) window.getDecorView();
            // The 4.4 fallback paints a view inside the decor view rather than changing the window
            // color.
            setCompatStatusBarView(root, statusColor, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            window.getDecorView()
                    .setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

}
