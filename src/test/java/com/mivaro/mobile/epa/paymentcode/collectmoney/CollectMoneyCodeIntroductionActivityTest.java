package com.mivaro.mobile.epa.paymentcode.collectmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.paymentcode.PaymentCodeManager;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.ui.common.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The collect-money code's explanation as its "more" menu opens it (after the payment code was
 * opened, which registers the app's web router): it lists what the code offers, and its help opens
 * the explanation page on the web.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectMoneyCodeIntroductionActivityTest {

    @Test
    public void listsTheFeaturesAndHelpOpensTheWebPage() {
        PaymentCodeManager.CallbackExecutor.open(Robolectric.buildActivity(Activity.class).setup().get());
        CollectMoneyCodeIntroductionActivity intro = Robolectric.buildActivity(CollectMoneyCodeIntroductionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(intro.getString(R.string.collect_money_introduction_title),
                ((TextView) intro.findViewById(R.id.title)).getText().toString());
        List<String> titles = new ArrayList<>();
        collect(intro.findViewById(R.id.collect_money_code_introduction_recyclerView), titles);
        assertTrue(titles.toString(), titles.contains(intro.getString(R.string.collect_money_introduction_receive)));
        assertTrue(titles.toString(), titles.contains(intro.getString(R.string.collect_money_introduction_statistic)));

        intro.findViewById(R.id.collect_money_code_introduction_help).performClick();
        Intent web = shadowOf(intro).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("skm"));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == R.id.collect_money_code_introduction_item_title) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
