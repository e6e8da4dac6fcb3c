package com.mivaro.mobile.epa.exchangerandomnum.info;

public interface RandomPassListener {

}
