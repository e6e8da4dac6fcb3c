package com.mivaro.mobile.epa.kits.utils;

public class RoundUtil {
    /**
     * 判断是否圆内
     * @param x 点x坐标
     * @param y 点y坐标
     * @param r 圆半径
     * @param o_x 圆心x坐标
     * @param o_y 圆心y坐标
     * @return
     */
    public static boolean checkInRound(float x, float y, float r, float o_x, float o_y) {
        double f = Math.sqrt((x-o_x) * (x-o_x) + (y-o_y) * (y-o_y));
        return f < r;
    }
}
