package com.mivaro.plugin.res;

/**
 * Codes of the common empty-page pictures. Group 10 gives the full-size picture and group 20 the
 * smaller one; the last four digits count the pictures in the order declared here.
 */
public class ComResIdUtils implements IObtainResId {

    private static final int[] emptyRes = new int[]{
            R.drawable.com_res_empty_404, R.drawable.com_res_empty_all,
            R.drawable.com_res_empty_favorites, R.drawable.com_res_empty_happy,
            R.drawable.com_res_empty_history, R.drawable.com_res_empty_information,
            R.drawable.com_res_empty_network, R.drawable.com_res_empty_order,
            R.drawable.com_res_empty_position, R.drawable.com_res_empty_search,
            R.drawable.com_res_empty_sensitivewords, R.drawable.com_res_empty_shoppingcart
    };

    /**
     * Same order as emptyRes.
     */
    private static final int[] emptyResSmall = new int[]{
            R.drawable.com_res_empty_404_m, R.drawable.com_res_empty_all_m,
            R.drawable.com_res_empty_favorites_m, R.drawable.com_res_empty_happy_m,
            R.drawable.com_res_empty_history_m, R.drawable.com_res_empty_information_m,
            R.drawable.com_res_empty_network_m, R.drawable.com_res_empty_order_m,
            R.drawable.com_res_empty_position_m, R.drawable.com_res_empty_search_m,
            R.drawable.com_res_empty_sensitivewords_m, R.drawable.com_res_empty_shoppingcart_m
    };

    @Override
    public int getResId(int code) {
        int group = code / 10000;
        int index = code % 10000;
        int[] res = group == 20 ? emptyResSmall : group == 10 ? emptyRes : null;
        if (res == null || index >= res.length) {
            return -1;
        }
        return res[index];
    }
}
