package com.obrinor.jsykt.http.base;

/**
 * 代理入口
 */
public class JustGoHttp {

    /**
     * http入口
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T http(Class<T> clazz) {
        return HttpFactory.getInstance().create(clazz);
    }

}
