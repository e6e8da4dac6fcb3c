package com.mivaro.mobile.paysdk.kernel.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The pay SDK's web pages as PayWapRouter opens them for its callers (the identity photo check,
 * the new-account freeze, fund unfreeze, the pay password page, the real-name page): each loads the
 * address it was given, with the success address as backUrl; a page reaching that address ends as
 * SUCCESS, and closing the real-name page ends as ABORT.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkWapActivityTest {

    private final List<KernelConfig.PayResult> results = new ArrayList<>();
    private final PayWapRouter.PayPageCallback callback = new PayWapRouter.PayPageCallback() {
        @Override
        public void onPayResult(KernelConfig.PayResult result) {
            results.add(result);
        }
    };

    @After
    public void reset() {
        PayWapRouter.getInstance().reset();
    }

    private static <T extends PaySdkWapActivity> T open(Class<T> page, Consumer<Activity> route) {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        route.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(intent.getStringExtra("url"), shadowOf(web(activity)).getLastLoadedUrl());
        return activity;
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.wapview);
    }

    /** The page navigates to the success address. */
    private static void reachesSuccess(Activity activity) {
        WebView web = web(activity);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlConfig.getInstance().h5SuccessUrl + "?r=1");
    }

    @Test
    public void identityPhotoCheckEndsAsSuccessAtTheSuccessAddress() {
        PayAmlWapActivity page = open(PayAmlWapActivity.class,
                a -> PayWapRouter.getInstance().openAml(a, "https://id.example/photo", callback));
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("https://id.example/photo?source=08"));
        reachesSuccess(page);
        assertEquals(KernelConfig.PayResult.SUCCESS, results.get(0));
    }

    @Test
    public void newAccountFreezePageEndsAsSuccess() {
        PayNewAccountFreezeWapActivity page = open(PayNewAccountFreezeWapActivity.class,
                a -> PayWapRouter.getInstance().openNewAccountFreeze(a, "https://id.example/freeze", callback));
        reachesSuccess(page);
        assertEquals(KernelConfig.PayResult.SUCCESS, results.get(0));
    }

    @Test
    public void fundUnfreezePageEndsAsSuccess() {
        PayFundUnfreezeWapActivity page = open(PayFundUnfreezeWapActivity.class,
                a -> PayWapRouter.getInstance().openFundUnfreeze(a, "https://id.example/unfreeze", callback));
        reachesSuccess(page);
        assertEquals(KernelConfig.PayResult.SUCCESS, results.get(0));
    }

    @Test
    public void payPasswordPageEndsAsSuccess() {
        PayPwdWapActivity page = open(PayPwdWapActivity.class,
                a -> PayWapRouter.getInstance().openPwdWap(a, "https://id.example/pwd", callback));
        reachesSuccess(page);
        assertEquals(KernelConfig.PayResult.SUCCESS, results.get(0));
    }

    @Test
    public void realNamePageClosedEndsAsAbort() {
        SimpleH5WapActivity page = open(SimpleH5WapActivity.class,
                a -> PayWapRouter.getInstance().openSimpleH5(a, "https://id.example/realname", callback));
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("https://id.example/realname?source=1208&backUrl="));
        page.findViewById(R.id.imageView_close).performClick();
        assertEquals(KernelConfig.PayResult.ABORT, results.get(0));
    }

    @Test
    public void checkJsApiWithoutListAnswersAnEmptyCheck() {
        PayPwdWapActivity page = open(PayPwdWapActivity.class,
                a -> PayWapRouter.getInstance().openPwdWap(a, "https://id.example/pwd", callback));
        WebView web = web(page);
        boolean[] done = new boolean[1];
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://id.example/pwd",
                "{\"methodName\":\"checkJsApi\",\"jsonValue\":{\"cbFunc\":\"cb\"}}", "",
                new JsPromptResult(r -> done[0] = true));
        assertTrue(done[0]);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:cb('{\"checkResult\":{}"));
    }
}
