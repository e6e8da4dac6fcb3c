package com.obrinor.jsykt.tsm;

public interface TsmCallback<T> {
    void onTsmOperateSuccess(T data);

    void onTsmOperateFail(String code, String msg);
}
