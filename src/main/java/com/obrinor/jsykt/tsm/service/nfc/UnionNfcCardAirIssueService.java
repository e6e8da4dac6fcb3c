package com.obrinor.jsykt.tsm.service.nfc;

import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.tsm.service.cu.JsyktAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.TsmOperateService;

public class UnionNfcCardAirIssueService extends JsyktAirIssueService {


    private UnionNfcCardTsmOperateService jsyktCmccWalletTsmOperateService;

    @Override
    protected AbsNfcBinder getNfcBinder(TsmOperateService tsmOperateService) {
        return new UnionNfcCardAirIssueBinder(tsmOperateService, this);
    }

    /**
     * Created lazily and then reused, so the binder and the service share one instance.
     */
    @Override
    protected TsmOperateService getTsmOperateService() {
        if (jsyktCmccWalletTsmOperateService == null) {
            jsyktCmccWalletTsmOperateService = new UnionNfcCardTsmOperateService();
        }
        return jsyktCmccWalletTsmOperateService;
    }


    /**
     * Returns null until getTsmOperateService has run once.
     */
    public UnionNfcCardTsmOperateService getUnionNfcCardTsmOperateService() {
        return jsyktCmccWalletTsmOperateService;
    }
}
