package app.util;

import android.os.Build;

/**
 * Tells which vendor system the phone runs, for its own status bar calls.
 */
public class RomUtils {
    public enum RomType {
        MIUI, Flyme, Other
    }

    public static RomType getRomType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return RomType.MIUI;
        }
        if (manufacturer.contains("meizu")) {
            return RomType.Flyme;
        }
        return RomType.Other;
    }
}
