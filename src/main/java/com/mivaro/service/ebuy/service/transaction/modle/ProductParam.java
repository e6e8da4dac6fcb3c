package com.mivaro.service.ebuy.service.transaction.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A product line sent through a Parcel. Its three lists hold further ProductParam entries, so one
 * parcel can carry a tree of them.
 */
public class ProductParam implements Parcelable {
    public String source;// 0：自营；1：普惠
    public String itemNo;

    public String activityType; // activity type
    public String subActivityType; // activity sub type
    public String activityId; // activity id

    public String cmmdtyCode;//商品编码
    public String cmmdtyName; //商品名称
    public String cmmdtyQty; //选购的商品数量
    public String salesPrice; //商品销售价
    public String shopCode; //总店编码
    public String shopAddCode;//选定的门店编码
    public String shopName; //门店名称
    public String overSeasFlag; //海外购标示
    public String accessoryRelationID; //配件关联码
    //家电要求
    public String serveCode; //服务编码（默认传”0000000000”）
    public String supplierCode;
    //手机要求--手机方面
    public String isCollocation; //0——不是配件商品，1——是配件商品
    //可选分期期数
    public String payPeriods;
    //服务到厅需要
    public String payType;
    public String interest;
    //服务到厅和通信相关，wap加购物车，普惠加购物车，都需要此参数，自营购物车添加都不需要 02是自营，03是普惠
    public String twoSource;
    //服务到厅相关，普惠加购物车需要传此参数，自营购物车添加要传(0)，wap加购物车不需要传
    public String talentUnion;

    public String serviceStoreCode;//选定的门店编码
    public String serviceStoreName; //门店名称
    //商品类型[必传]：[分期厅:FQT-01]  [0:大家电,1:手机,2:通信,3:互联网金融,4:小家电,5:SNPC,6:帮买,7:商品超市,10:高燃气热]
    public String commodityType;
    public String dareType;
    public String verfifyCode;
    //互联网金融:服务抢购时商品编号，乐家商品编号也通过商品编号传递过去（原：customerId 用户id）
    public String uuid;
    public String sceneId;
    //商品的扩展信息
    public List<ProductParam> extendInfoList;
    //商品子活动信息
    public List<ProductParam> subInfoList;
    //商品服务信息
    public List<ProductParam> serveCodeItemsInfoList;
    //新签买赠
    //bonusId
    public String bonusId;
    //礼品商品码
    public String giftProductType;
    //业务id 航旅业务是-3902238
    public String businessFlag;
    //机加保活动的gameId-8a66724a32ad76300132ad7f55f3035b 签约活动的gameId-8a66724a32ad76300132ad7f55f3035b
    public String gameId;
    //手机合约机合约商品 contractDealType=5（合约机），4（闪急购），3（团圆机），8（即靓机）
    public String contractDealType;
    //选择的活动id，未选择不传
    public String selectedNum;
    //合约计划档次
    public String mealId;
    //月资费计划
    public String monthlyFeeId;
    //商品名称
    public String name;
    //卡号
    public String cardNum;
    //电话号码
    public String phoneNum;


    public ProductParam() {
    }

    /**
     * Write order differs from declaration order: shopCode, shopAddCode and shopName come before
     * cmmdtyQty and salesPrice. ProductParam(Parcel) must read in exactly this sequence. Adding a
     * field means inserting it at the same position in both, or every later value lands in the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.itemNo);
        dest.writeString(this.activityType);
        dest.writeString(this.subActivityType);
        dest.writeString(this.activityId);
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.cmmdtyName);
        dest.writeString(this.shopCode);
        dest.writeString(this.shopAddCode);
        dest.writeString(this.shopName);
        dest.writeString(this.cmmdtyQty);
        dest.writeString(this.salesPrice);
        dest.writeString(this.overSeasFlag);
        dest.writeString(this.accessoryRelationID);
        dest.writeString(this.serveCode);
        dest.writeString(this.supplierCode);
        dest.writeString(this.isCollocation);
        dest.writeString(this.payPeriods);
        dest.writeString(this.payType);
        dest.writeString(this.interest);
        dest.writeString(this.twoSource);
        dest.writeString(this.talentUnion);
        dest.writeString(this.serviceStoreCode);
        dest.writeString(this.serviceStoreName);
        dest.writeString(this.commodityType);
        dest.writeString(this.dareType);
        dest.writeString(this.verfifyCode);
        dest.writeString(this.uuid);
        dest.writeString(this.sceneId);
        // writeTypedList writes -1 for a null list, and createTypedArrayList returns null for it.
        // So a null list stays null and an empty list stays empty after the round trip. Each
        // element is written by its own writeToParcel, so nested entries follow the same field
        // order.
        dest.writeTypedList(extendInfoList);
        dest.writeTypedList(subInfoList);
        dest.writeTypedList(serveCodeItemsInfoList);
        dest.writeString(this.bonusId);
        dest.writeString(this.giftProductType);
        dest.writeString(this.businessFlag);
        dest.writeString(this.gameId);
        dest.writeString(this.contractDealType);
        dest.writeString(this.selectedNum);
        dest.writeString(this.mealId);
        dest.writeString(this.monthlyFeeId);
        dest.writeString(this.name);
        dest.writeString(this.cardNum);
        dest.writeString(this.phoneNum);
    }

    /**
     * Must mirror writeToParcel step by step. One extra or missing read shifts every value after
     * it.
     */
    protected ProductParam(Parcel in) {
        this.source = in.readString();
        this.itemNo = in.readString();
        this.activityType = in.readString();
        this.subActivityType = in.readString();
        this.activityId = in.readString();
        this.cmmdtyCode = in.readString();
        this.cmmdtyName = in.readString();
        this.shopCode = in.readString();
        this.shopAddCode = in.readString();
        this.shopName = in.readString();
        this.cmmdtyQty = in.readString();
        this.salesPrice = in.readString();
        this.overSeasFlag = in.readString();
        this.accessoryRelationID = in.readString();
        this.serveCode = in.readString();
        this.supplierCode = in.readString();
        this.isCollocation = in.readString();
        this.payPeriods = in.readString();
        this.payType = in.readString();
        this.interest = in.readString();
        this.twoSource = in.readString();
        this.talentUnion = in.readString();
        this.serviceStoreCode = in.readString();
        this.serviceStoreName = in.readString();
        this.commodityType = in.readString();
        this.dareType = in.readString();
        this.verfifyCode = in.readString();
        this.uuid = in.readString();
        this.sceneId = in.readString();
        // Nested entries are rebuilt with this same CREATOR, so a child's own lists are read
        // recursively to whatever depth was written.
        this.extendInfoList = in.createTypedArrayList(CREATOR);
        this.subInfoList = in.createTypedArrayList(CREATOR);
        this.serveCodeItemsInfoList = in.createTypedArrayList(CREATOR);
        this.bonusId = in.readString();
        this.giftProductType = in.readString();
        this.businessFlag = in.readString();
        this.gameId = in.readString();
        this.contractDealType = in.readString();
        this.selectedNum = in.readString();
        this.mealId = in.readString();
        this.monthlyFeeId = in.readString();
        this.name = in.readString();
        this.cardNum = in.readString();
        this.phoneNum = in.readString();
    }

    public static final Creator<ProductParam> CREATOR = new Creator<ProductParam>() {
        @Override
        public ProductParam createFromParcel(Parcel source) {
            return new ProductParam(source);
        }

        @Override
        public ProductParam[] newArray(int size) {
            // The array's slots start null. The system fills them.
            return new ProductParam[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings and typed lists are written, with no file descriptors.
        return 0;
    }
}
