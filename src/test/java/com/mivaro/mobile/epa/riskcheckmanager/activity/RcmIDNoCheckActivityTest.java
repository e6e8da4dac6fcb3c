package com.mivaro.mobile.epa.riskcheckmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPCheckMethodsActivity;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.view.CommEdit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import localserver.LocalServer;

/**
 * The ID number check as the log-on password reset opens it: it names the masked holder, and an
 * ill-formed number or one not the holder's is refused on the page (a right one goes out
 * encrypted, where the job stops).
 */
@RunWith(RobolectricTestRunner.class)
public class RcmIDNoCheckActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @After
    public void clear() {
        LogonPwdState.clear();
    }

    @Test
    public void resetPasswordByIdNumberRefusesAWrongNumberOnThePage() throws Exception {
        // the reset's user query stores the holder's details before the methods open
        LogonPwdState.parseUserInfo(new JSONObject().put("userName", "张三").put("idNo", "11010519491231002X")
                .put("idType", "131000000010").put("bindMobile", "13800138000"));
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0001000").put("msg", "id number")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        Intent opened = shadowOf(reset).getNextStartedActivity();
        assertEquals(RcmIDNoCheckActivity.class.getName(), opened.getComponent().getClassName());

        RcmIDNoCheckActivity check = Robolectric.buildActivity(RcmIDNoCheckActivity.class, opened).setup().get();
        assertEquals("*三", ((TextView) check.findViewById(R.id.user_name)).getText().toString());
        TextView number = ((CommEdit) check.findViewById(R.id.find_IDCard_no)).getInputEdit();
        number.setText("11010519491231002Y");
        check.findViewById(R.id.next_btn).performClick();
        assertTrue(ShadowToast.showedToast(check.getString(R.string.rcm_sdk_error_input_id_card)));

        number.setText("110105194912310021");
        check.findViewById(R.id.next_btn).performClick();
        assertTrue(ShadowToast.showedToast("身份证号码验证不通过"));
    }

    @Test
    public void otherIdTypeTappingNextBeforeTypingAsksForANumber() throws Exception {
        LogonPwdState.parseUserInfo(new JSONObject().put("userName", "张三").put("idNo", "E12345678")
                .put("idType", "131000000100").put("bindMobile", "13800138000"));
        LogonPwdManager.getInstance().setAccountInfo("1", "rlp-token");
        ArrayList<SupportTypeItem> methods = new ArrayList<>();
        methods.add(new SupportTypeItem(new JSONObject().put("code", "0001000").put("msg", "id number")));
        RLPCheckMethodsActivity reset = Robolectric.buildActivity(RLPCheckMethodsActivity.class,
                new Intent().putParcelableArrayListExtra("methods", methods)).setup().get();
        RcmIDNoCheckActivity check = Robolectric.buildActivity(RcmIDNoCheckActivity.class,
                shadowOf(reset).getNextStartedActivity()).setup().get();
        check.findViewById(R.id.next_btn).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的证件号"));
    }
}
