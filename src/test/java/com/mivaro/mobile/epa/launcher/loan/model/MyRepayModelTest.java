package com.mivaro.mobile.epa.launcher.loan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the loan tab hands the repay page: the loan products by key, through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyRepayModelTest {

    @Test
    public void productsSurviveTheParcelAndEmptyKeysAreDropped() throws Exception {
        CommonLoanInfoModel loan = new CommonLoanInfoModel();
        loan.loadFromJson(new JSONObject("{\"name\":\"Cash\",\"loanNeedPayAmt\":\"120.50\",\"isOverdue\":\"01\","
                + "\"quotaFlag\":\"02\",\"overdueUrl\":\"https://overdue\",\"buttonName\":\"Repay\",\"obuttonName\":\"Borrow\"}"));
        MyRepayModel model = new MyRepayModel();
        model.putModel("cash", loan);
        model.putModel("", new CommonLoanInfoModel());

        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MyRepayModel copy = MyRepayModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1, copy.getModels().size());
        CommonLoanInfoModel read = copy.getModel("cash");
        assertEquals("Cash", read.name);
        assertEquals("120.50", read.needPayAmount);
        assertTrue(read.overdue);
        assertFalse(read.quotaFlag);
        assertEquals("https://overdue", read.overdueUrl);
        assertEquals("Repay", read.buttonName);
        assertEquals("Borrow", read.originalButtonName);
        assertNull(copy.getModel(""));
    }
}
