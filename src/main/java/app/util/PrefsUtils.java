package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    /**
     * 读取SharedPreferences里面的信息
     *
     * @param context       上下文
     * @param key           key
     * @param defaultObject 默认答案
     */
    public static boolean getPrefBoolean(Context context, String key, boolean defaultObject) {
        // Reads and writes must use the same "idcard" file name, or values will not be seen.
        SharedPreferences pre = context.getSharedPreferences("idcard",
                Context.MODE_PRIVATE);
        return pre.getBoolean(key, defaultObject);
    }

    /**
     * 存入SharedPreferences的信息
     *
     * @param context 上下文
     * @param key     key
     * @param object  值
     */
    public static boolean setPrefBoolean(Context context, String key, boolean object) {
        SharedPreferences pre = context.getSharedPreferences("idcard",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(key, object);
        // commit writes synchronously and returns whether the value was stored.
        return editor.commit();
    }
}
