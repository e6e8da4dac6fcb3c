package com.obrinor.jsykt.http.base;

import com.obrinor.jsykt.http.business.ApiService;
import com.obrinor.jsykt.http.business.IApiService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口代理帮助类
 */
public class HttpFactory {

    private static final Map<Class<?>, Object> _SERVICE_MAP = new HashMap<>();

    static {
        _SERVICE_MAP.put(IApiService.class, new ApiService());
    }

    public static HttpFactory getInstance() {
        return new HttpFactory();
    }

    /**
     * 创建与服务接口对应的代理对象
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public <T> T create(Class<T> clazz) {
        final Object service = _SERVICE_MAP.get(clazz);
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), service.getClass().getInterfaces(),
                new ApiInvocationHandler(service));
    }

    /**
     * 代理设置
     *
     * @param clazz
     * @param service
     */
    public void putService(Class<?> clazz, Object service) {
        _SERVICE_MAP.put(clazz, service);
    }

    private class ApiInvocationHandler implements InvocationHandler {
        Object service;

        public ApiInvocationHandler(Object service) {
            this.service = service;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return method.invoke(service, args);
        }
    }
}
