package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.text.TextUtils;

import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsUrlUtil {

    /**
     * Marks a goods URL. getGoodsUrl removes every occurrence of this prefix, not only the leading
     * one.
     */
    public static final String URL_PREFIX = "url#####";

    private static final String TAG = "GoodsUrlUtil";

    public static Boolean checkIsGoodsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith(URL_PREFIX);
    }

    public static String getGoodsUrl(String url) {
        if (!TextUtils.isEmpty(url) && checkIsGoodsUrl(url)) {
            return url.replace(URL_PREFIX, "");
        }
        return url;
    }

    /**
     * Takes a scheme-less url and returns the path between the first matching product prefix for
     * SuningUrl.ENVIRONMENT and ".html". For example, "m.shop.example/product/12/34.html" gives
     * "12/34". It returns "" when no prefix matches. A matching url must contain ".html".
     */
    private static String getFitUrl(String url) {

        String[] fit_url_split = new String[3];
        fit_url_split[0] = "product.shop.example/";
        fit_url_split[1] = "m.shop.example/product/";
        fit_url_split[2] = "product.m.shop.example/product/";

        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            fit_url_split[0] = "productpre.shoptest.example/";
            fit_url_split[1] = "mpre.shoptest.example/product/";
            fit_url_split[2] = "product.mpre.shoptest.example/product/";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            fit_url_split[0] = "productsit.shoptest.example/";
            fit_url_split[1] = "msit.shoptest.example/product/";
            fit_url_split[2] = "product.msit.shoptest.example/product/";
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            fit_url_split[0] = "productxgpre.shoptest.example/";
            fit_url_split[1] = "mxgpre.shoptest.example/product/";
            fit_url_split[2] = "product.mxgpre.shoptest.example/product/";
        }

        for (String aFit_url_split : fit_url_split) {
            if (url.startsWith(aFit_url_split)) {
                int substringLen = url.indexOf(".html");
                return url.substring(aFit_url_split.length(), substringLen);
            }
        }
        return "";
    }

    /**
     * With the first prefix the whole path is returned, so ".../mp/a/b.html" gives "a/b". With the
     * second prefix only one segment comes back: "a.html" gives "a", "a/b.html" gives "b", and
     * three or more segments give "".
     */
    private static String getMpUrl(String url) {
        String[] mp_url_split = new String[2];

        mp_url_split[0] = "m.shop.example/mp/";
        mp_url_split[1] = "product.shop.example/mp/";

        if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            mp_url_split[0] = "mpre.shoptest.example/mp/";
            mp_url_split[1] = "productpre.shoptest.example/mp/";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            mp_url_split[0] = "msit.shoptest.example/mp/";
            mp_url_split[1] = "productsit.shoptest.example/mp/";
        } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
            mp_url_split[0] = "mxgpre.shoptest.example/mp/";
            mp_url_split[1] = "productxgpre.shoptest.example/mp/";
        }

        if (url.startsWith(mp_url_split[0])) {
            int substringLen = url.indexOf(".html");
            return url.substring(mp_url_split[0].length(), substringLen);
        } else if (url.startsWith(mp_url_split[1])) {
            int substringLen = url.indexOf(".html");
            String[] urlFilter = url.substring(mp_url_split[1].length(), substringLen).split("/");
            if (urlFilter.length == 1) {
                return urlFilter[0];
            } else if (urlFilter.length == 2) {
                return urlFilter[1];
            }
        }
        return "";
    }

    /**
     * Result: a type marker ("1" for detail and product pages, "2" for mp pages), then one or two
     * ids. The list is empty when the input has no ".html" or matches no known form.
     */
    public static ArrayList<String> pcOrWapDetailUrl(String cutUrl) {
        //{ "1","000000000122514745" }
        //{ "1","000000000122514745","0000000008" }
        //{ "2","10288" }
        //{ "2","","755524500" }
        String urlPrefix = "";
        ArrayList<String> goodsInfo = new ArrayList<String>();
        if (!TextUtils.isEmpty(cutUrl) && cutUrl.contains(".html")) {
            // Removing every "//" also joins the path segments around it.
            cutUrl = cutUrl.replace("https://", "").replace("http://", "").replace("//", "");
            String detailTag = "product.shop.example/detail_";
            if ("sit".equals(SuningUrl.ENVIRONMENT)) {
                detailTag = "productsit.shoptest.example/detail_";
            } else if ("pre".equals(SuningUrl.ENVIRONMENT)) {
                detailTag = "productpre.shoptest.example/detail_";
            } else if ("prexg".equals(SuningUrl.ENVIRONMENT)) {
                detailTag = "productxgpre.shoptest.example/detail_";
            }
            if (cutUrl.startsWith(detailTag)) {
                urlPrefix = cutUrl.substring(detailTag.length());
                String[] urlfilter = urlPrefix.split("_");
                // Three or more "_" parts produce no entry.
                if (urlfilter.length == 1) {
                    urlfilter[0] = urlfilter[0].substring(0, urlfilter[0].indexOf(".html"));
                    goodsInfo.add("1");
                    goodsInfo.add(urlfilter[0]);
                } else if (urlfilter.length == 2) {
                    urlfilter[1] = urlfilter[1].substring(0, urlfilter[1].indexOf(".html"));
                    goodsInfo.add("1");
                    goodsInfo.add(urlfilter[0]);
                    goodsInfo.add(urlfilter[1]);
                }
            } else if (!TextUtils.isEmpty(getMpUrl(cutUrl))) {
                urlPrefix = getMpUrl(cutUrl);
                String[] urlfilter = urlPrefix.split("/");
                if (urlfilter.length == 1) {
                    goodsInfo.add("2");
                    goodsInfo.add(urlfilter[0]);
                } else {
                    goodsInfo.add("2");
                    goodsInfo.add(urlfilter[0]);
                    goodsInfo.add(urlfilter[1]);
                }

            } else if (!TextUtils.isEmpty(getFitUrl(cutUrl))) {
                urlPrefix = getFitUrl(cutUrl);
                String[] urlfilter = urlPrefix.split("/");
                if (urlfilter.length == 2) {
                    goodsInfo.add("1");
                    goodsInfo.add(urlfilter[0]);
                    goodsInfo.add(urlfilter[1]);
                } else if (urlfilter.length == 1) {
                    goodsInfo.add("1");
                    goodsInfo.add(urlfilter[0]);
                }
            }
        }
        return goodsInfo;
    }

    public static ArrayList<String> clipGoodsInfoFromUrl(String urlCutstr) {
        String healUrl = urlCutstr;
        // The regex matches http(s) URLs. A match that starts at index 0 causes no cut, so input
        // that already begins with the URL keeps any trailing text.
        String regex = "((?i)(http://|https://)){1}([a-zA-Z0-9\\\\.\\-~!@#$%^&*+?:_/=<>]*)+";
        Pattern patt = Pattern.compile(regex);
        Matcher matcher = patt.matcher(urlCutstr);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (start > 0 && end <= healUrl.length()) {
                healUrl = healUrl.substring(start, end);
            }
        }
        healUrl = getGoodsUrl(healUrl);
        return pcOrWapDetailUrl(healUrl);
    }
}
