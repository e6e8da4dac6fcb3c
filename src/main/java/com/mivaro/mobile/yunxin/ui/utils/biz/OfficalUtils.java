package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;

/**
 * 从PushCategoryInfoEntity去构建公众号、订阅号
 */

public class OfficalUtils {

    /**
     * Copies the category fields one to one; info must not be null. The feed type stays a string
     * here.
     */
    public static OfficalBlockEntity createOfficalByPushCategoryInfo(PushCategoryInfoEntity info) {
        OfficalBlockEntity offical = new OfficalBlockEntity();
        offical.setOfficalType(info.getFeedType());
        offical.setOfficalImage(info.getHeadImage());
        offical.setOfficalName(info.getName());
        offical.setOfficalFeedId(info.getCategoryCode());
        offical.setOfficalDesc(info.getDescription());
        offical.setOfficalShowNum(info.getShowNum());
        offical.setBgImage(info.getBgImage());
        offical.setShopId(info.getShopId());
        offical.setThirdPartyId(info.getThirdPartyId());
        return offical;
    }

    /**
     * The category code goes through PushUtils.prefixPushChannelId. The feed type is parsed only
     * when non-empty, and a non-numeric value throws NumberFormatException.
     */
    public static SubscriptionEntity createSubscriptionByPushCategoryInfo(PushCategoryInfoEntity info) {
        SubscriptionEntity subscription = new SubscriptionEntity();
        subscription.setSubscriptionDesc(info.getDescription());
        subscription.setSubscriptionCode(PushUtils.prefixPushChannelId(info.getCategoryCode()));
        subscription.setSubscriptionLogo(info.getHeadImage());
        if (!TextUtils.isEmpty(info.getFeedType())) {
            subscription.setSubscriptionType(Integer.valueOf(info.getFeedType()));
        }
        subscription.setBgImage(info.getBgImage());
        subscription.setThirdPartId(info.getThirdPartyId());
        subscription.setShopCode(info.getShopId());
        subscription.setSubscriptionName(info.getName());
        return subscription;
    }

    /**
     * Same mapping as createSubscriptionByPushCategoryInfo, except background image, third-party
     * id and shop code are not set.
     */
    public static SubscriptionEntity createSubEntity(PushCategoryInfoEntity info) {
        SubscriptionEntity entity = new SubscriptionEntity();
        entity.setSubscriptionDesc(info.getDescription());
        entity.setSubscriptionCode(PushUtils.prefixPushChannelId(info.getCategoryCode()));
        entity.setSubscriptionLogo(info.getHeadImage());
        if (!TextUtils.isEmpty(info.getFeedType())) {
            entity.setSubscriptionType(Integer.valueOf(info.getFeedType()));
        }
        entity.setSubscriptionName(info.getName());
        return entity;
    }

    public static SubscriptionEntity createSubscriptionByOfficalInfo(OfficalBlockEntity info) {
        SubscriptionEntity subscription = new SubscriptionEntity();
        subscription.setSubscriptionDesc(info.getOfficalDesc());
        subscription.setSubscriptionCode(PushUtils.prefixPushChannelId(info.getOfficalFeedId()));
        subscription.setSubscriptionLogo(info.getOfficalImage());
        // Unlike the PushCategoryInfo variants, officalType is parsed with no emptiness check. It
        // must be a numeric string, otherwise NumberFormatException is thrown.
        subscription.setSubscriptionType(Integer.valueOf(info.getOfficalType()));
        subscription.setSubscriptionName(info.getOfficalName());
        subscription.setBgImage(info.getBgImage());
        subscription.setThirdPartId(info.getThirdPartyId());
        subscription.setShopCode(info.getShopId());
        return subscription;
    }
}
