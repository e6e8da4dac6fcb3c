package com.mivaro.plugin.res;

/**
 * Static lookup of emoticon drawable ids. There is no state beyond the fixed arrays built when the
 * class loads.
 */
public class YXResIdUtils {

    /**
     * Drawable id of the delete entry. It is kept out of all three arrays, so their lengths and
     * indices count faces only.
     */
    public static int getEelEmotionResId(){
        return R.drawable.yx_emotion_del_normal;
    }

    /**
     * Static frame for each of the 60 faces, in the order shared with photoResSmileGif.
     */
    private static final int[] photoResSmile = new int[]{
            R.drawable.yx_s_daxiao_sn, R.drawable.yx_s_weixiao_sn, R.drawable.yx_s_feiwen_sn,
            R.drawable.yx_s_koushui_sn, R.drawable.yx_s_daku_sn, R.drawable.yx_s_nanguo_sn,
            R.drawable.yx_s_zaijian_sn, R.drawable.yx_s_guzhang_sn, R.drawable.yx_s_fennu_sn,
            R.drawable.yx_s_aixin_sn, R.drawable.yx_s_shangxin_sn, R.drawable.yx_s_huizhang_sn,
            R.drawable.yx_s_shengbing_sn, R.drawable.yx_s_xiaoku_sn, R.drawable.yx_s_shuaiku_sn,
            R.drawable.yx_s_shengqi_sn, R.drawable.yx_s_xuanyun_sn, R.drawable.yx_s_yiwen_sn,
            R.drawable.yx_s_guilian_sn, R.drawable.yx_s_shuijiao_sn, R.drawable.yx_s_huimie_sn,
            R.drawable.yx_s_taiyang_sn, R.drawable.yx_s_liwu_sn, R.drawable.yx_s_lazhu_sn,
            R.drawable.yx_s_fendou_sn, R.drawable.yx_s_shiluo_sn, R.drawable.yx_s_zhuanye_sn,
            R.drawable.yx_s_maohan_sn, R.drawable.yx_s_mimang_sn, R.drawable.yx_s_haixiu_sn,
            R.drawable.yx_s_outu_sn, R.drawable.yx_s_bizui_sn, R.drawable.yx_s_emo_sn,
            R.drawable.yx_s_hongbao_sn, R.drawable.yx_s_dangao_sn, R.drawable.yx_s_xianhua_sn,
            R.drawable.yx_s_kongju_sn, R.drawable.yx_s_heixian_sn, R.drawable.yx_s_wuzui_sn,
            R.drawable.yx_s_hanxiao_sn, R.drawable.yx_s_zhaocai_sn, R.drawable.yx_s_fankun_sn,
            R.drawable.yx_s_meiwei_sn, R.drawable.yx_s_daji_sn, R.drawable.yx_s_shihua_sn,
            R.drawable.yx_s_gouwuche_sn, R.drawable.yx_s_qingzhu_sn, R.drawable.yx_s_ganbei_sn,
            R.drawable.yx_s_huishou_sn, R.drawable.yx_s_jizhang_sn, R.drawable.yx_s_woquan_sn,
            R.drawable.yx_s_ok_sn, R.drawable.yx_s_chengzan_sn, R.drawable.yx_s_bishi_sn,
            R.drawable.yx_s_woshou_sn, R.drawable.yx_s_zhishang_sn, R.drawable.yx_s_zhiyou_sn,
            R.drawable.yx_s_ye_sn, R.drawable.yx_s_goushou_sn, R.drawable.yx_s_baituo_sn
    };

    /**
     * Entries follow the same order as photoResSmile, 60 each, so index i here is the animated
     * drawable for index i there. Add, remove or reorder both arrays together.
     */
    private static final int[] photoResSmileGif = new int[]{
            R.drawable.yx_g_daxiao_sn, R.drawable.yx_g_weixiao_sn, R.drawable.yx_g_feiwen_sn,
            R.drawable.yx_g_koushui_sn, R.drawable.yx_g_daku_sn, R.drawable.yx_g_nanguo_sn,
            R.drawable.yx_g_zaijian_sn, R.drawable.yx_g_guzhang_sn, R.drawable.yx_g_fennu_sn,
            R.drawable.yx_g_aixin_sn, R.drawable.yx_g_shangxin_sn, R.drawable.yx_g_huizhang_sn,
            R.drawable.yx_g_shengbing_sn, R.drawable.yx_g_xiaoku_sn, R.drawable.yx_g_shuaiku_sn,
            R.drawable.yx_g_shengqi_sn, R.drawable.yx_g_xuanyun_sn, R.drawable.yx_g_yiwen_sn,
            R.drawable.yx_g_guilian_sn, R.drawable.yx_g_shuijiao_sn, R.drawable.yx_g_huimie_sn,
            R.drawable.yx_g_taiyang_sn, R.drawable.yx_g_liwu_sn, R.drawable.yx_g_lazhu_sn,
            R.drawable.yx_g_fendou_sn, R.drawable.yx_g_shiluo_sn, R.drawable.yx_g_zhuanye_sn,
            R.drawable.yx_g_maohan_sn, R.drawable.yx_g_mimang_sn, R.drawable.yx_g_haixiu_sn,
            R.drawable.yx_g_outu_sn, R.drawable.yx_g_bizui_sn, R.drawable.yx_g_emo_sn,
            R.drawable.yx_g_hongbao_sn, R.drawable.yx_g_dangao_sn, R.drawable.yx_g_xianhua_sn,
            R.drawable.yx_g_kongju_sn, R.drawable.yx_g_heixian_sn, R.drawable.yx_g_wuzui_sn,
            R.drawable.yx_g_hanxiao_sn, R.drawable.yx_g_zhaocai_sn, R.drawable.yx_g_fankun_sn,
            R.drawable.yx_g_meiwei_sn, R.drawable.yx_g_daji_sn, R.drawable.yx_g_shihua_sn,
            R.drawable.yx_g_gouwuche_sn, R.drawable.yx_g_qingzhu_sn, R.drawable.yx_g_ganbei_sn,
            R.drawable.yx_g_huishou_sn, R.drawable.yx_g_jizhang_sn, R.drawable.yx_g_woquan_sn,
            R.drawable.yx_g_ok_sn, R.drawable.yx_g_chengzan_sn, R.drawable.yx_g_bishi_sn,
            R.drawable.yx_g_woshou_sn, R.drawable.yx_g_zhishang_sn, R.drawable.yx_g_zhiyou_sn,
            R.drawable.yx_g_ye_sn, R.drawable.yx_g_goushou_sn, R.drawable.yx_g_baituo_sn,
    };

    /**
     * A separate set of 40 faces. Its order and names do not match the two arrays above, so its
     * indices are not interchangeable with theirs.
     */
    private static final int[] photoRes = new int[]{
            R.drawable.yx_weixiao_sn, R.drawable.yx_piezui_sn, R.drawable.yx_se_sn,
            R.drawable.yx_fadai_sn, R.drawable.yx_deyi_sn, R.drawable.yx_haixiu_sn,
            R.drawable.yx_liulei_sn, R.drawable.yx_bizui_sn, R.drawable.yx_shuijiao_sn,
            R.drawable.yx_daku_sn, R.drawable.yx_jiong_sn, R.drawable.yx_fanu_sn,
            R.drawable.yx_tiaopi_sn, R.drawable.yx_ciya_sn, R.drawable.yx_jingya_sn,
            R.drawable.yx_nanguo_sn, R.drawable.yx_ku_sn, R.drawable.yx_lenghan_sn,
            R.drawable.yx_zhuakuang_sn, R.drawable.yx_touxiao_sn, R.drawable.yx_keai_sn,
            R.drawable.yx_jiongkong_sn, R.drawable.yx_liuhan_sn, R.drawable.yx_hanxiao_sn,
            R.drawable.yx_fendou_sn, R.drawable.yx_yiwen_sn, R.drawable.yx_xu_sn,
            R.drawable.yx_yun_sn, R.drawable.yx_zaijian_sn, R.drawable.yx_guzhang_sn,
            R.drawable.yx_huaixiao_sn, R.drawable.yx_zuohengheng_sn, R.drawable.yx_youhengheng_sn,
            R.drawable.yx_weiqu_sn, R.drawable.yx_qinqin_sn, R.drawable.yx_woshou_sn,
            R.drawable.yx_shengli_sn, R.drawable.yx_baoquan_sn, R.drawable.yx_qiang_sn,
            R.drawable.yx_ok_sn
    };

    /**
     * Returns the shared array itself, not a copy, so a caller that writes into it changes what
     * every later caller gets.
     */
    public static int[] getPhotoResSmile(){
        return photoResSmile;
    }

    /**
     * Returns the shared array itself, so writes by a caller affect all other users.
     */
    public static int[] getPhotoResSmileGif(){
        return photoResSmileGif;
    }

    /**
     * Returns the shared array itself, so writes by a caller affect all other users.
     */
    public static int[] getPhotoRes(){
        return photoRes;
    }
}
