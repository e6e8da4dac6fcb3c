package base.lib.core.util.common.app;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eldero.android.utilslibrary.AppContext;

/**
 * Whether an app is installed on this device, by its package name.
 */
public class ByteUtil2 {

    /**
     * An empty name is never installed.
     */
    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
