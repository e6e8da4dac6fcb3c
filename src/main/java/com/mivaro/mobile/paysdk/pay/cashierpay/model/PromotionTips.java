package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Promotions of a quick-pay SMS step: the list of promotions, the random-discount label and the discount line, filled from the cashier's JSON.
 */
public class PromotionTips implements Parcelable {
    private ArrayList<PromotionTipsDetail> promotionDetails;
    private PromotionName promotionName;
    private DiscountTips discountTips;

    public PromotionTips() {
    }

    protected PromotionTips(Parcel in) {
        promotionDetails = in.createTypedArrayList(PromotionTipsDetail.CREATOR);
        promotionName = in.readParcelable(PromotionName.class.getClassLoader());
        discountTips = in.readParcelable(DiscountTips.class.getClassLoader());
    }

    public ArrayList<PromotionTipsDetail> getPromotionDetails() {
        return promotionDetails;
    }

    public void setPromotionDetails(ArrayList<PromotionTipsDetail> promotionDetails) {
        this.promotionDetails = promotionDetails;
    }

    public PromotionName getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(PromotionName promotionName) {
        this.promotionName = promotionName;
    }

    public DiscountTips getDiscountTips() {
        return discountTips;
    }

    public void setDiscountTips(DiscountTips discountTips) {
        this.discountTips = discountTips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(promotionDetails);
        dest.writeParcelable(promotionName, flags);
        dest.writeParcelable(discountTips, flags);
    }

    public static final Creator<PromotionTips> CREATOR = new Creator<PromotionTips>() {
        @Override
        public PromotionTips createFromParcel(Parcel in) {
            return new PromotionTips(in);
        }

        @Override
        public PromotionTips[] newArray(int size) {
            return new PromotionTips[size];
        }
    };
}
