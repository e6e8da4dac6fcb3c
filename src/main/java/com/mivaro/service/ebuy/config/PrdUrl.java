package com.mivaro.service.ebuy.config;

/**
 * Sets every host field of SuningUrl from one place. The class is package-private, so only code in
 * this package can call it.
 */
class PrdUrl {

    /**
     * Each call overwrites all of these static fields, replacing any values assigned before it.
     * Every value except mDetectUrl is a base address ending in a slash, so a relative path
     * appended to it lands under that base.
     */
    public static void initPrdUrl() {
        SuningUrl.HX_SUNING_COM = "https://hx.shop.example/";
        SuningUrl.SERVE_M_SUNING_COM = "https://serve.m.shop.example/";
        SuningUrl.PAYPASSPORT_SUNING_COM = "https://paypassport.shop.example/";
        SuningUrl.PASSPORT_SUNING_COM = "https://passport.shop.example/";
        SuningUrl.AQ_SUNING_COM = "https://aq.shop.example/";
        SuningUrl.API_M_SUNING_COM = "https://api.m.shop.example/";
        SuningUrl.VCS_SUNING_COM = "https://vcs.shop.example/";
        SuningUrl.PRODUCT_M_SUNING_COM = "https://product.m.shop.example/";
        // This uses the same host as PRODUCT_M_SUNING_COM, not the one assigned to
        // PRODUCT_SUNING_COM further down.
        SuningUrl.PRODUCT_SUNING_COM_RXG = "https://product.m.shop.example/";
        SuningUrl.YUSHOU_SUNING_COM = "https://yushou.shop.example/";
        SuningUrl.TUIJIAN_SUNING_COM = "https://tuijian.shop.example/";
        SuningUrl.WWW_SUNING_COM = "https://www.shop.example/";
        SuningUrl.SNCFC_SUNING_COM = "https://sncfc.shop.example/";
        SuningUrl.CDOSS_SUNING_COM = "https://cdoss.shop.example/";
        SuningUrl.REVIEW_SUNING_COM = "https://review.shop.example/";
        SuningUrl.M_SUNING_COM = "https://m.shop.example/";
        SuningUrl.MOIS_SUNING_COM = "https://mois.shop.example/";
        // The base includes an app/ path segment, so relative paths resolve inside that directory
        // rather than at the host root.
        SuningUrl.SHOP_M_SUNING_COM = "https://shop.m.shop.example/app/";
        SuningUrl.FAVORITE_SUNING_COM = "https://favorite.shop.example/";
        SuningUrl.SMA_SUNING_COM = "https://sma.shop.example/";
        SuningUrl.SEARCH_SUNING_COM = "https://search.shop.example/";
        SuningUrl.DS_SUNING_CN = "https://ds.shopcdn.example/";
        SuningUrl.TH_SUNING_COM = "https://th.shop.example/";
        SuningUrl.SALE_M_SUNING_COM = "https://sale.m.shop.example/";
        // This points at the same host as LIB_SUNING_COM, so changing one without the other makes
        // them diverge.
        SuningUrl.CMS_API_SUNING_COM = "https://lib.shop.example/";
        SuningUrl.LIB_SUNING_COM = "https://lib.shop.example/";
        SuningUrl.SHOPPING_SUNING_COM = "https://shopping.shop.example/";
        SuningUrl.RES_M_SUNING_COM = "https://res.m.shop.example/";
        SuningUrl.ASSSS_SUNING_COM = "https://assss.shop.example/";
        SuningUrl.M_PAI_SUNING_COM = "https://m.pai.shop.example/";
        SuningUrl.SHP_SUNING_COM = "https://2.shop.example/";
        SuningUrl.SHOW_M_SUNING_COM = "https://show.m.shop.example/";
        SuningUrl.ICPS_SUNING_COM = "https://icps.shop.example/";
        SuningUrl.JU_M_SUNING_COM = "https://ju.m.shop.example/";
        SuningUrl.MPAY_SUNING_COM = "https://mpay.shop.example/";
        SuningUrl.VIP_SUNING_COM = "https://vip.shop.example/";
        SuningUrl.IMAGE_SUNING_CN = "https://image.shopcdn.example/";
        SuningUrl.TRACE_SUNING_COM = "https://trace.shop.example/";
        SuningUrl.SNBOOK_SUNING_COM = "https://snbook.shop.example/";
        // Same value as IMAGE_SUNING_CN, kept as a separate field so either can be changed
        // independently.
        SuningUrl.IMAGE_SUNING_CN_EVA = "https://image.shopcdn.example/";
        SuningUrl.REG_SUNING_COM = "https://reg.shop.example/";
        SuningUrl.T_SUNING_CN = "https://t.shopcdn.example/";
        SuningUrl.QUAN_SUNING_COM = "https://quan.shop.example/";
        SuningUrl.REVIEW_LOADIMAGE_SUNING_COM = "https://reviewimage.shop.example/";
        // Both HTTPS variants hold the same value as MPAY_SUNING_COM.
        SuningUrl.MPAY_SUNING_COM_HTTPS = "https://mpay.shop.example/";
        SuningUrl.MPAY_SUNING_COM_PRD_HTTPS = "https://mpay.shop.example/";
        SuningUrl.S_SUNING_COM = "https://s.shop.example/";
        SuningUrl.MFS_SUNING_COM = "https://mfs.shop.example/";
        SuningUrl.RXF_SUNING_COM = "https://rxf.shop.example/";
        SuningUrl.REC_SUNING_COM = "https://rec.shop.example/";
        SuningUrl.CPSS_SUNING_COM = "https://cpss.shop.example/";
        SuningUrl.MY_SUNING_COM = "https://my.shop.example/";
        SuningUrl.MY_API_SUNING_COM = "https://myapi.shop.example/";
        // Unlike the other fields, this names a full resource rather than a base address, so
        // nothing should be appended to it.
        SuningUrl.mDetectUrl = "https://dt.shop.example/detect/dt/mobileToken.json";
        SuningUrl.MESSAGE_SUNING_COM = "https://message.shop.example/";
        SuningUrl.F_M_SUNING_COM = "https://f.m.shop.example/";
        SuningUrl.PAS_SUNING_COM = "https://pas.shop.example/";
        SuningUrl.IPSERVICE_SUNING_COM = "https://ipservice.shop.example/";
        SuningUrl.VFAST_SUNING_COM = "https://vfast.shop.example/";
        // Despite the field name, this value uses https and equals VFAST_SUNING_COM.
        SuningUrl.HTTP_VFAST_SUNING_COM = "https://vfast.shop.example/";
        SuningUrl.ORDER_SUNING_COM = "https://order.shop.example/";
        SuningUrl.PCSS_LABELSUNING_CN = "https://pcsslabel.shopcdn.example/";
        SuningUrl.LUCKY_SUNING_COM = "https://lucky.shop.example/";
        SuningUrl.C_M_SUNING_COM = "https://c.m.shop.example/";
        SuningUrl.PRODUCT_SUNING_COM = "https://product.shop.example/";
        SuningUrl.FCT_SUNING_COM = "https://fct.shop.example/";
        SuningUrl.ACT_SUNING_COM = "https://act.shop.example/";
        SuningUrl.M_ZC_SUNING_COM = "https://m.zc.shop.example/";
        SuningUrl.SHOPSEARCH_SUNING_COM = "https://shopsearch.shop.example/";
        SuningUrl.MPCS_SUNING_COM = "https://mpcs.shop.example/";
        SuningUrl.NMQS_SUNING_COM = "https://nmqs.shop.example/";
        SuningUrl.JUA_SUNING_COM = "https://jua.shop.example/";
        SuningUrl.ZC_M_SUNING_COM = "https://zc.m.shop.example/";
        SuningUrl.CONTACTS_SUNING_COM = "https://contacts.shop.example/";
        SuningUrl.HBH5_SUNING_COM = "https://hbh5.shop.example/";
        SuningUrl.FIAPP_SUNING_COM = "https://fiapp.shop.example/";
        // Same value as PIN_M_SUNING_COM, which is assigned separately further down.
        SuningUrl.PIN_BUY_URL = "https://pin.m.shop.example/";
        SuningUrl.AIS_SUNING_COM = "https://ais.shop.example/";
        SuningUrl.SIGN_SUNING_COM = "https://sign.shop.example/";
        SuningUrl.PAI_SUNING_COM = "https://pai.shop.example/";
        SuningUrl.HQ_SUNING_COM = "https://hq.shop.example/";
        SuningUrl.APPAPI_SUNING_COM = "https://appapi.shop.example/";
        SuningUrl.MRS_SUNING_COM = "https://mrs.shop.example/";
        SuningUrl.SALE_SUNING_COM = "https://sale.shop.example/";
        SuningUrl.RES_SUNING_CN = "https://res.shopcdn.example/";
        SuningUrl.PIC_SUNING_COM = "https://pic.shop.example/";
        SuningUrl.JU_SUNING_COM = "https://ju.shop.example/";
        SuningUrl.PIN_M_SUNING_COM = "https://pin.m.shop.example/";
        SuningUrl.TEMAI_M_SUNING_COM = "https://temai.m.shop.example/";
        SuningUrl.YZDH_SUNING_COM = "https://yzdh.shop.example/";
        SuningUrl.FAST_SUNING_COM = "https://fast.shop.example/";
        SuningUrl.SOLP_SUNING_COM = "https://solp.shop.example/";
        SuningUrl.TSS_SUNING_COM = "https://tss.shop.example/";
        SuningUrl.SLV_SUNING_COM = "https://slv.shop.example/";
        SuningUrl.EBUY_SUNING_COM = "https://ebuy.shop.example/";
        SuningUrl.GWSMEM_SUNING_COM = "https://gwsmem.shop.example/";
        SuningUrl.KA_M_SUNING_COM = "https://ka.m.shop.example/";
        SuningUrl.CUXIAO_SUNING_COM = "https://cuxiao.shop.example/";
        SuningUrl.GUANG_SUNING_COM = "https://guang.shop.example/";
        SuningUrl.SLDES_SUNING_COM = "https://sldes.shop.example/";
        SuningUrl.SNTM_SUNING_COM = "https://sntm.shop.example/";
        SuningUrl.SNTM_M_SUNING_COM = "https://sntm.m.shop.example/";
        // The base includes a device/ path segment, so relative paths resolve inside that
        // directory rather than at the host root.
        SuningUrl.YXGATHER_SUNING_COM = "https://yxgather.shop.example/device/";
        SuningUrl.UNION_SUNING_COM = "https://union.shop.example/";
        SuningUrl.MZFS_SUNING_COM = "https://mzfs.shop.example/";
        SuningUrl.SNXD_SUNING_COM = "https://snxd.shop.example/";
        SuningUrl.ISSM_SUNING_COM = "https://issm.shop.example/";
        SuningUrl.VR_SUNING_COM = "https://vr.shop.example/";
        SuningUrl.LSSNXD_SUNING_COM = "https://ls-snxd.shop.example/";
        SuningUrl.TRY_M_SUNING_COM = "https://try.m.shop.example/";
        SuningUrl.NEWMEM_SUNING_COM = "https://newmem.shop.example/";
        SuningUrl.AUTO_SUNING_COM = "https://auto.shop.example/";
        SuningUrl.PGUA_SUNING_COM = "https://pgua.shop.example/";
        SuningUrl.SUGS_SUNING_COM = "https://sugs.shop.example/";
        SuningUrl.PRESSLRES_SUNING_COM = "https://presslres.shop.example/";
        SuningUrl.LVC_SUNING_COM = "https://lvc.shop.example/";
        SuningUrl.VIDEO_SUNING_COM = "https://video.shop.example/";
        SuningUrl.CCFSSIT_CNSUNING_COM = "https://ccfs.shop.example/";
        SuningUrl.SHOPPING_SNXD_SUNING_COM = "https://shopping-snxd.shop.example/";
        SuningUrl.CMSPRE_API_CNSUNING_COM = "https://cms.api.shop.example/";
        SuningUrl.LSMMAPI_SUNING_COM = "https://lsmmapi.shop.example/";
        SuningUrl.SUMFS_SUNING_COM = "https://sumfs.shop.example/";
        SuningUrl.LV_SUNING_COM = "https://lv.shop.example/";
        SuningUrl.M1_SUNING_COM = "https://1.m.shop.example/";
        SuningUrl.SNMP_SUNING_COM = "https://snmp.shop.example/";
        SuningUrl.PTH_SUNING_COM = "https://pth.shop.example/";
        SuningUrl.NHWG_SUNING_COM = "https://nhwg.shop.example/";
        SuningUrl.SUPERVIP_SUNING_COM = "https://supervip.shop.example/";
        SuningUrl.FCIISS_SUNING_COM = "https://fciiss.shop.example/";
        SuningUrl.SNTK_SUNING_COM = "https://sntk.shop.example/";
        SuningUrl.MSINODE_SUNING_COM = "https://msinode.shop.example/";
        SuningUrl.MVS_CNSUNING_COM = "https://mvs.shop.example/";
        SuningUrl.MPQS_SUNING_COM = "https://mpqs.shop.example/";
        SuningUrl.MADS_SUNING_COM = "https://mads.shop.example/";
        SuningUrl.PLPORTAL_SUNING_COM = "https://plportal.shop.example/";
        SuningUrl.ARFRP_SUNING_COM = "https://arfrp.shop.example/";
        SuningUrl.SNTMLUA_SUNING_COM = "https://sntmlua.shop.example/";
        SuningUrl.SNAUTO_SUNING_COM = "https://snauto.shop.example/";
        SuningUrl.PLMSLABEL_SUNING_CN = "https://plmslabel.shopcdn.example/";
        SuningUrl.RESPAY_SUNING_COM = "https://respay.shop.example/";
        // SUPERVIP_SUNING_COM is also assigned earlier in this method. This later assignment is
        // the value that remains.
        SuningUrl.SUPERVIP_SUNING_COM = "https://supervip.shop.example/";
        SuningUrl.NMPS_SUNING_COM = "https://nmps.shop.example/";
        // This copies whatever T_SUNING_CN holds at this moment. It must stay after T_SUNING_CN is
        // assigned above, or it would pick up the earlier value of that field.
        SuningUrl.T_SUNING_CN2 = SuningUrl.T_SUNING_CN;
        SuningUrl.SNHOUSE_SUNING_COM = "https://snhouse.shop.example/";
    }

}
