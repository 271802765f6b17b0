/*
 * Adjusts the status bar across Android versions: its color, whether its icons are dark, and
 * whether content draws behind it. On API 23+ the platform light-status-bar flag is used; on API
 * 21–22 the ROM type picks one of two reflection-based vendor routes, each catching and printing
 * any failure. setStatusBarColor fakes a colored bar by adding a bar-height view to the decor view
 * and padding the content, and setWindowTranslucent uses that path on KitKat.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telrotec.idphoto.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the dimension is missing or the lookup throws, so callers then get no
        // padding and a zero-height view.
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 for a name it cannot find, hence the positive check.
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 设置StatusBar的背景颜色
     *
     * @param translate 状态栏是否被包裹在布局中
     */
    public static void setStatusBarColor(Window window, int color, boolean translate) {
        Context context = window.getContext();
        // A translucent status bar lets the content start under it; navigation translucency is
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ViewGroup decorView = (ViewGroup) window.getDecorView();

        View contentView = decorView.findViewById(android.R.id.content);
        if (null != contentView) {
            // translate true leaves content under the bar; false pads it down by the bar height.
            // Left, right and bottom padding are set to 0 either way.
            int statusBarHeight = translate ? 0 : getStatusBarHeight(context);
            contentView.setPadding(0, statusBarHeight, 0, 0);
        }

        // Reusing the view by id keeps repeated calls from stacking views; only GONE is undone,
        // INVISIBLE stays.
        View fakeView = decorView.findViewById(R.id.fake_status_bar_view);
        if (fakeView != null) {
            fakeView.setBackgroundColor(color);
            if (fakeView.getVisibility() == View.GONE) {
                fakeView.setVisibility(View.VISIBLE);
            }
        } else {
            fakeView = new View(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(context));
            fakeView.setLayoutParams(params);
            fakeView.setBackgroundColor(color);
            fakeView.setId(R.id.fake_status_bar_view);
            decorView.addView(fakeView);
        }
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     *
     * @param window    需要设置的窗口
     * @param dark      是否把状态栏文字及图标颜色设置为深色
     */
    public static void setMeizuDarkIcon(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up reflectively; where they don't exist the exception is
                // caught and the window is left unchanged.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so no instance is passed.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only this bit is set or cleared; other bits in the value keep their state.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The change sits in the copied attributes until they are written back here.
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置状态栏深色浅色切换（MIUI）
     * @param window    需要设置的窗口
     * @param dark      是否把状态栏文字及图标颜色设置为深色
     */
    public static void setMiuiDarkMode(Window window, boolean dark) {
        try {
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the same flag for both modes; only the first varies, flag for
            // dark and 0 for light.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setContextDarkStatusBar(Context context, boolean dark) {
        // Contexts that are not an Activity are ignored.
        if (context instanceof Activity) {
            setWindowDarkStatusBar(((Activity) context).getWindow(), dark);
        }
    }

    /**
     * 设置状态栏深色浅色切换
     *
     * @param window    需要设置的窗口
     * @param dark      是否把状态栏文字及图标颜色设置为深色
     */
    public static void setWindowDarkStatusBar(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int ui = decorView.getSystemUiVisibility();
            if (dark) {
                // dark true sets the light-status-bar flag, which gives dark icons; other
                // visibility bits keep their state.
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(ui);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Android 6.0以下，只处理小米和魅族
            switch (RomUtils.getRomType()) {
                case MIUI:
                    setMiuiDarkMode(window, dark);
                    break;
                case Flyme:
                    setMeizuDarkIcon(window, dark);
                    break;
                default:
                    // do nothing
            }
        }
    }

    public static void setContextTranslucent(Context context) {
        if (context instanceof Activity) {
            setWindowTranslucent(((Activity) context).getWindow());
        }
    }

    public static void setWindowTranslucent(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for the transparent color set below to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decor = window.getDecorView();
            // This replaces the whole visibility value, clearing a light-status-bar flag set
            // earlier by setWindowDarkStatusBar; call this first and set dark icons after.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // translate is true, so the content gets no top padding and stays under the bar.
            StatusBarUtils.setStatusBarColor(window, Integer.MIN_VALUE, true);
        }
    }
}
