package com.obrinor.jsykt.tsm.service.cu;

import static org.junit.Assert.assertEquals;

import com.obrinor.jsykt.tsm.TsmCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Bluetooth card's SEID, as the page asks for it (readSEIDNow): with no card linked the SE
 * channel does not open, and the caller hears the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class JsyktCuccWalletTsmOperateServiceTest {

    @Test
    public void seidWithoutALinkedCardFails() {
        final String[] heard = new String[1];
        new JsyktCuccWalletTsmOperateService().getSEID(new TsmCallback<String>() {
            @Override
            public void onTsmOperateSuccess(String seid) {
                heard[0] = seid;
            }

            @Override
            public void onTsmOperateFail(String code, String msg) {
                heard[0] = code;
            }
        });
        assertEquals("-9", heard[0]);
    }
}
