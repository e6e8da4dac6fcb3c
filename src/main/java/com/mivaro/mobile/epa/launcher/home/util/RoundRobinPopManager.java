package com.mivaro.mobile.epa.launcher.home.util;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.dialog.SalePromotionManager;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.launcher.home.model.HomePopIndexMsgModel;
import com.mivaro.mobile.epa.launcher.home.model.SaleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询弹窗管理
 */

public class RoundRobinPopManager {

    //弹窗数据
    private volatile List<SaleInfo> mRoundRobinPopList = new ArrayList<>();
    //单例实例
    private static RoundRobinPopManager instance;
    //添加位置索引
    private volatile int mAddIndex = 0;
    //显示位置索引
    private volatile int mShowIndex = 0;
    //数据对应的帐号
    private String mAccountNo;

    //单例模式
    private RoundRobinPopManager() {
    }

    /**
     * Built lazily on first call; the class lock makes sure only one thread creates the instance.
     */
    public static RoundRobinPopManager getInstance() {
        if (instance == null) {
            synchronized (RoundRobinPopManager.class) {
                if (instance == null) {
                    instance = new RoundRobinPopManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否有数据可供弹窗展示:
     *
     * @return 0:没数据 1:有数据并且可以添加 2: 有数据但是当前显示弹窗的数据不能再次显示
     */
    public int checkHasRoundPopData() {
        // Nothing was synced, or it was cleared. Return 0 before any account lookup.
        int size = mRoundRobinPopList.size();
        if (size == 0) {
            return 0;
        }

        // With no current account, cached pops are dropped so they cannot be shown later in
        // another session.
        RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        if (randomPassInfo == null || StringUtil.isEmptyOrNull(((ExchangeRmdNumBean) randomPassInfo).getAccountNo())) {
            clear();
            return 0;
        }
        //帐号不同
        if (!((ExchangeRmdNumBean) randomPassInfo).getAccountNo().equals(mAccountNo)) {
            clear();
            return 0;
        }

        // mAddIndex moves on when a pop is shown, and mShowIndex catches up only in
        // snycPopShowIndex. Until then the next pop stays blocked.
        if (mShowIndex < mAddIndex) {
            return 2; //当前显示弹窗的数据不能再次显示
        }
        // Example: 3 items, all shown and confirmed, so mAddIndex = 3 = size. The round ends, the
        // data is cleared and a new syncData is needed.
        if (mAddIndex < size) {
            return 1; //可以展示下一个弹窗数据
        }
        clear();
        return 0;
    }

    /**
     * 清除数据
     */
    public void clear() {
        // The indices return to 0 and the account to "", so later checks report no data until
        // syncData runs again.
        if (mRoundRobinPopList != null && !mRoundRobinPopList.isEmpty()) {
            synchronized (mRoundRobinPopList) {
                mRoundRobinPopList.clear();
            }
        }
        mAddIndex = 0;
        mShowIndex = 0;
        mAccountNo = "";
    }

    /**
     * 弹窗
     *
     * @param activity          Activity
     * @param saleLinkClickListener 弹窗回调
     */
    public void showRoundRobinPop(Activity activity, SalePromotionManager.SaleLinkClickListener saleLinkClickListener) {
        // Only state 1 may show. States 0 and 2 both return here.
        if (checkHasRoundPopData() != 1) {
            return;
        }
        SalePromotionManager salePromotionManager = SalePromotionManager.getInstance(activity);
        //直接返回，防止弹窗时连续调用方法添加数据
        if (salePromotionManager.isShowing()) {
            return;
        }
        salePromotionManager.dismissAll();
        salePromotionManager.setLinkListener(saleLinkClickListener);
        List<SaleInfo> saleInfoList = new ArrayList<>();
        // The check above returned 1, so mAddIndex < size holds here.
        saleInfoList.add(mRoundRobinPopList.get(mAddIndex));
        salePromotionManager.showSales(saleInfoList, activity);
        // Advanced only after showSales. The manager reports 2 until snycPopShowIndex confirms
        // this pop.
        mAddIndex++;
    }

    /**
     * 同步本次添加所有显示的数据成功
     */
    public void snycPopShowIndex() {
        // Call once the shown pop is confirmed. This releases the next item.
        mShowIndex = mAddIndex;
    }

    /**
     * 同步数据
     */
    public void syncData(List<HomePopIndexMsgModel> popList, String accountNo) {
        // Null or empty input keeps the existing data and indices untouched.
        if (popList == null || popList.isEmpty()) {
            return;
        }
        //同步数据必须先清除原有数据
        clear();

        for (HomePopIndexMsgModel model : popList) {
            if (model == null) {
                continue;
            }
            SaleInfo saleInfo = new SaleInfo();
            saleInfo.setId(model.id);
            // The alt id takes the accountNo argument. mAccountNo comes from the current session
            // below.
            saleInfo.setAltId(accountNo);
            saleInfo.setContentId(model.contentId);
            saleInfo.setOpttype(model.opttype);
            saleInfo.setOptcontent(model.optcontent);
            saleInfo.setStarttime(model.starttime);
            saleInfo.setEndtime(model.endtime);
            saleInfo.setPic(model.pic);
            saleInfo.setPictxt(model.pictxt);
            saleInfo.setTitle(model.title);
            saleInfo.setEverynum(model.everynum);
            saleInfo.setWeight(model.weight);
            saleInfo.setContent(model.content);
            saleInfo.setCustomerIds(model.customerIds);
            saleInfo.setTargeturl(model.targeturl);
            saleInfo.setCouponkey(model.activityCode);
            saleInfo.setCycle(true);
            mRoundRobinPopList.add(saleInfo);
        }
        // mAccountNo is set only when a current account exists. Otherwise it stays "" and the next
        // check clears the list.
        if (!mRoundRobinPopList.isEmpty()) {
            RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
            if (randomPassInfo != null
                    && !TextUtils.isEmpty(((ExchangeRmdNumBean) randomPassInfo).getAccountNo())) {
                mAccountNo = ((ExchangeRmdNumBean) randomPassInfo).getAccountNo();
            }
        }
    }
}
