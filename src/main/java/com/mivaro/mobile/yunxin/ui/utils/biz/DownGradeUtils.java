package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.content.Context;

import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

/**
 * 系统降级相关更新类
 */

public class DownGradeUtils {

    /**
     * 客户端传递系统降级信息过来，查看是否降级中
     */
    public static boolean isNeedDownGrade(Context context) {
        long downgradeStartTime = YunxinPreferenceUtil.getDowngradeStartTime(context);
        long downgradeEndTime = YunxinPreferenceUtil.getDowngradeEndTime(context);
        long step = DataUtils.getStepMessageTime();
        // Downgrade is active only strictly inside the window (start, end). An inverted or empty
        // window, where end <= start, never counts.
        if (downgradeEndTime > downgradeStartTime && downgradeEndTime > step && downgradeStartTime < step) {
            return true;
        }
        return false;
    }
}
