package com.mivaro.service.ebuy.service.transaction.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CartEvent extends SuningEvent {
    public static int ID_CART_NUM = 0x1;// 更新购物车数量
    public static int ID_CART_PRODUCT_LOC = 0x2;// 根据商品id及selstle定位
    public static int ID_CART2_UPDATE_RECEIVER = 0x3;// 切换账号，更新收货地址
    public static int ID_CART_MERGE = 0x4; // 结束合并购物车
    public static int ID_EMPTY_CART = 0x5; // 清空购物车跳转
    public static int ID_LOC_POSITION = 0x6;// 定位到指定商家
    public static int ID_DELETE_ALL = 0x7; // 订单删除保留

    /**
     * hasDelete starts false in every constructor and changes only through setHasDelete.
     */
    private boolean hasDelete; // true表示操作过订单
    private boolean isSuccess;// 失败则不保持购物车状态

    /**
     * Only this constructor starts with isSuccess true. The id constructors leave it false until
     * setIsSuccess is called.
     */
    public CartEvent() {
        isSuccess = true;
    }

    public CartEvent(int id) {
        super(id);
    }

    public boolean isHasDelete() {
        return hasDelete;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    /**
     * 购物车merge的状态
     */
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public CartEvent(int id, Object args) {
        super(id, args);
    }

}
