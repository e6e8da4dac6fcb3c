package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.informationcard.bean;

import com.mivaro.mobile.yunxin.groupchat.bean.CardMessageEntity;

public class MaterialMuchPicBean {

    private CardMessageEntity.Advertorial advertorial;

    public CardMessageEntity.Advertorial getAdvertorial() {
        return advertorial;
    }

    public void setAdvertorial(CardMessageEntity.Advertorial advertorial) {
        this.advertorial = advertorial;
    }
}
