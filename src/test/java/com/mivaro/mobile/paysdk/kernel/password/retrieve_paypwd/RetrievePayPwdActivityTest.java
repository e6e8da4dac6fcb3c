package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.paySwitch.FindPayPwdCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay password find as the cashier's "forgot password" opens it: the server's rule says the
 * code was sent by SMS to a card-less account, so the SMS step opens and names the number; a
 * refused rule shows the server's word instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePayPwdActivityTest {

    @Test
    public void sentCodeOpensTheSmsStepWithTheNumber() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new FindPayPwdCallback(cashier, false, "P4001", null).onUpdate(new FindPayPwdMethodBean(
                new JSONObject("{\"responseCode\":\"5001\",\"responseMsg\":\"订单已失效\"}")));
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast());

        new FindPayPwdCallback(cashier, false, "P4001", null).onUpdate(new FindPayPwdMethodBean(new JSONObject(
                "{\"responseCode\":\"0000\",\"responseData\":{\"isQuickCard\":false,\"isSendSMS\":true,"
                        + "\"hidePhone\":\"138****0004\",\"smsValidateType\":\"1\"}}")));
        ShadowActivity.IntentForResult find = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(RetrievePayPwdActivity.class.getName(), find.intent.getComponent().getClassName());
        assertEquals(11, find.requestCode);

        RetrievePayPwdActivity activity = Robolectric.buildActivity(RetrievePayPwdActivity.class, find.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已向138****0004发送短信，验证码10分钟内有效。",
                ((TextView) activity.findViewById(R.id.paysdk2_sms_pwd_find)).getText().toString());
    }
    @Test
    public void checkedCodeOpensTheNewPasswordStepWithItsKeyboard() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new FindPayPwdCallback(cashier, false, "P4002", null).onUpdate(new FindPayPwdMethodBean(new JSONObject(
                "{\"responseCode\":\"0000\",\"responseData\":{\"isQuickCard\":false,\"isSendSMS\":true,"
                        + "\"hidePhone\":\"138****0004\",\"smsValidateType\":\"1\"}}")));
        RetrievePayPwdActivity activity = Robolectric.buildActivity(RetrievePayPwdActivity.class,
                shadowOf(cashier).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RetrievePwdSmsFragment sms = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RetrievePwdSmsFragment) sms = (RetrievePwdSmsFragment) f;
        }
        // the server's reply to the checked code
        sms.new FindPwdResultListener().onUpdate(new FindPayPwdMethodBean(new JSONObject("{\"responseCode\":\"0000\"}")));
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().findFragmentByTag(SetPayPwdFragment.TAG).getView();
        assertEquals("请设置6位数字支付密码", ((TextView) page.findViewById(R.id.paysdk_pwd_set_tv)).getText().toString());
        assertNotNull(page.findViewById(R.id.paysdk_keyboard_setpassword).findViewById(R.id.ll_key_area));
    }

    @Test
    public void switchableCodeCanBeTakenByVoice() throws Exception {
        FragmentActivity cashier = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new FindPayPwdCallback(cashier, false, "P4003", null).onUpdate(new FindPayPwdMethodBean(new JSONObject(
                "{\"responseCode\":\"0000\",\"responseData\":{\"isQuickCard\":false,\"isSendSMS\":true,"
                        + "\"hidePhone\":\"138****0004\",\"smsValidateType\":\"3\"}}")));
        RetrievePayPwdActivity activity = Robolectric.buildActivity(RetrievePayPwdActivity.class,
                shadowOf(cashier).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView switchText = activity.findViewById(R.id.paysdk2_sms_get_switch);
        switchText.performClick();
        // the code to check goes out as a voice code, and the switch offers SMS again
        assertEquals(View.VISIBLE, switchText.getVisibility());
        assertEquals("使用短信验证码", switchText.getText().toString());
        switchText.performClick();
        assertEquals("使用语音验证码", switchText.getText().toString());
    }
}
