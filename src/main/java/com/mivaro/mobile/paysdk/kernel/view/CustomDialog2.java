package com.mivaro.mobile.paysdk.kernel.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.kernel.view.progress.dots.IndicatorConfig;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.util.ArrayList;

/**
 *通用弹框
 *  1.大标题
 *  2.内容
 *  3.左右2个按钮
 */
public class CustomDialog2 extends DialogFragment {
    /**
     * Holds the most recently created dialog. showDialog, dismissDialog, isRightBtnDisabled and
     * the paying-state methods all act on it, so only one dialog at a time can be reached.
     */
    private static CustomDialog2 instance;
    /**
     * Both listeners are static and are used by the next onCreateView, which clears them after
     * wiring. Set them before showDialog; each applies to one view creation only.
     */
    private static View.OnClickListener rightClickListener;
    private static View.OnClickListener leftClickListener;
    /**
     * Static and never cleared here, so a view set once is added to every later dialog that
     * creates its view.
     */
    private static View contentView;
    private LinearLayout contentLayout;
    /**
     * Static so dismissDialog can reach it without an instance. Each onCreateView replaces it with
     * the new layout's WebView.
     */
    private static WebView webView;
    ProgressBar progressBar;
 
    public static void putTitle(Bundle bundle, int res){
        bundle.putString("title", VoiceUtils.getKernelString(res));
    }

    public static void putTitleText(Bundle bundle, String title){
        bundle.putString("title", title);
    }

    public static void putTitleColor(Bundle bundle, int res){
        bundle.putInt("titleColor", VoiceUtils.getKernelColor(res));
    }

    public static void putContent(Bundle bundle, int res){
        bundle.putString("content", VoiceUtils.getKernelString(res));
    }

    public static void putContent(Bundle bundle, String content){
        bundle.putString("content", content);
    }

    public static CustomDialog2 getInstance(){
        return instance;
    }

    public static void setRightClickListener(View.OnClickListener listener){
        rightClickListener = listener;
    }

    public static void setLeftClickListener(View.OnClickListener listener){
        leftClickListener = listener;
    }

    public static void putLeftBtnText(Bundle bundle, String txt){
        bundle.putString("leftBtnTxt", txt);
    }

    public static void putLeftBtnTxt(Bundle bundle, int res){
        bundle.putString("leftBtnTxt", VoiceUtils.getKernelString(res));
    }

    public static void putLeftBtnColor(Bundle bundle, int res){
        bundle.putInt("leftBtnColor", VoiceUtils.getKernelColor(res));
    }

    public static void putRightBtnTxt(Bundle bundle, int res){
        bundle.putString("rightBtnTxt", VoiceUtils.getKernelString(res));
    }

    public static void putIsWarning(Bundle bundle, boolean isWarning){
        bundle.putBoolean("isWarning", isWarning);
    }

    public static void setContentView(View view){
        contentView = view;
    }



    /**
     * Replaces any dialog tagged "custom_dialog" with a new one built from bundle. On an exception
     * the error is reported and instance is returned as it stands. That may be the earlier dialog,
     * or a new one that was never added.
     */
    public static CustomDialog2 showDialog(FragmentManager fragmentManager, Bundle bundle) {
        try {
            // Flushes queued transactions so findFragmentByTag also sees a dialog whose add has
            // not run yet. Without this, two dialogs could share the tag.
            fragmentManager.executePendingTransactions();
            CustomDialog2 possibleDialog =
                (CustomDialog2) fragmentManager.findFragmentByTag("custom_dialog");
            FragmentTransaction fragmentTransaction = null;
            if (possibleDialog != null) {
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            if (fragmentTransaction != null) {
                // The removal is only queued. Allowing state loss keeps it from throwing after the
                // host has saved its state.
                fragmentTransaction.remove(possibleDialog).commitAllowingStateLoss();
            }
            CustomDialog2 dialog = new CustomDialog2();
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            instance = dialog;
            // The dialog cannot be cancelled unless the bundle sets "isCancelable" to true.
            boolean cancelable = bundle.getBoolean("isCancelable", false);
            instance.setCancelable(cancelable);
            instance.setArguments(bundle);
            instance.show(fragmentManager, "custom_dialog");
        } catch (IllegalStateException e){
            KernelConfig.isDebugEnabled();
            DeviceStatisticsUtil.reportErrorDetail("CustomDialog", "CustomDialog初始化失败IllegalStateException：" + e.toString());
        } catch (Exception e){
            KernelConfig.isDebugEnabled();
            DeviceStatisticsUtil.reportErrorDetail("CustomDialog", "CustomDialog初始化失败Exception：" + e.toString());
        }
        return instance;
    }

    /**
     * Tears down the shared WebView before dismissing. An exception in either step is only
     * printed, and one thrown in the WebView steps skips the dismiss.
     */
    public static void dismissDialog(){
        if (null != instance){
            try {
                if (null != webView){
                    webView.setVisibility(View.GONE);
                    webView.clearHistory();
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    webView.destroy();
                }
                instance.dismissAllowingStateLoss();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
        View rootView = inflater.inflate(R.layout.pay_kernel_dialog_coustom, container, false);
        contentLayout = (LinearLayout)rootView.findViewById(R.id.sdk2_h5_content_lay);
        webView = (WebView) rootView.findViewById(R.id.sdk_wv_pop_sdk);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
        // Drops the bridge object that older Android versions register on every WebView, and stops
        // the WebView from offering to store form passwords.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        progressBar = (ProgressBar)rootView.findViewById(R.id.sdk_pb_pop_loading);
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
        int titleColor = -1;
        int contentColor = -1;
        String h5Content = null;
        int imgContent = 0;
        int rightBtnColor = -1;
        /**
         * 自定义列表
         */
        ArrayList listContent = null;
        String listType = null;
        int listViewHeight = -1;
        int backgroundResouse = -1;
        String title = null;
        String content = null;
        String leftBtnTxt = null;
        String rightBtnTxt = null;
        //是否显示警告图标
        boolean isWarning = false;
        boolean isTitleBold = false;
        int leftBtnColor = -1;
        int contentGravity = Gravity.CENTER;
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.containsKey("title") ? bundle.getString("title") : null;
            content = bundle.containsKey("content") ? bundle.getString("content") : null;
            h5Content = bundle.containsKey("h5Content") ? bundle.getString("h5Content") : null;
            imgContent = bundle.containsKey("imgContent") ? bundle.getInt("imgContent") : 0;
            listContent = bundle.containsKey("listContent") ? bundle.getStringArrayList("listContent") : null;
            listType = bundle.containsKey("listType") ? bundle.getString("listType") : null;
            leftBtnTxt = bundle.containsKey("leftBtnTxt") ? bundle.getString("leftBtnTxt") : null;
            rightBtnTxt = bundle.containsKey("rightBtnTxt") ? bundle.getString("rightBtnTxt") : null;
            // The key is spelled "listViewHight" and callers must match it. The value is used as a
            // height in pixels.
            listViewHeight = bundle.containsKey("listViewHight") ? bundle.getInt("listViewHight") : -1;
            isWarning = bundle.containsKey("isWarning") ? bundle.getBoolean("isWarning", false) : false;
            isTitleBold= bundle.containsKey("isTitleBold") ? bundle.getBoolean("isTitleBold", false) : false;
            leftBtnColor = bundle.containsKey("leftBtnColor") ? bundle.getInt("leftBtnColor") : -1;
            rightBtnColor = bundle.containsKey("rightBtnColor") ? bundle.getInt("rightBtnColor") : -1;
            titleColor = bundle.containsKey("titleColor") ? bundle.getInt("titleColor") : -1;
            contentColor = bundle.containsKey("contentColor") ? bundle.getInt("contentColor") : -1;
            backgroundResouse = bundle.containsKey("backgroundResouse") ? bundle.getInt("backgroundResouse") : -1;
            contentGravity = bundle.containsKey("contentGravity") ? bundle.getInt("contentGravity") : Gravity.CENTER;
        }
        // The list is built before the title is handled, so an empty title still hides the title
        // view below. listType "DIALOG_LIST_PROMOTION" selects the promotion item layout; any
        // other value, or null, selects the default item layout.
        if(listContent != null){
            View rootBackground = rootView.findViewById(R.id.custon_dialog_content_layout);
            rootBackground.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.paysdk_bg_buttongray_normal));
            LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.dialog_content_layout);
            ll.setVisibility(View.VISIBLE);
            TextView dialogTitleView = (TextView) rootView.findViewById(R.id.dialog_title);
            dialogTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
            ArrayAdapter<String> listAdapter;
            if(!"DIALOG_LIST_PROMOTION".equals(listType)){
                listAdapter = new ArrayAdapter<String>(ll.getContext(),R.layout.pay_kernel_dialog_coustom_item, R.id.dialog_content_list_item, listContent);
            }else{
                listAdapter = new ArrayAdapter<String>(ll.getContext(),R.layout.pay_kernel_dialog_coustom_promotion_item, R.id.dialog_content_list_item, listContent);
            }
            ListView listView = new ListView(ll.getContext());
            listView.setSelector(R.color.paysdk_transparent);
            // With no height given, the ListView gets default layout params from addView.
            if(listViewHeight != -1){
                AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,listViewHeight);
                listView.setLayoutParams(listParams);
            }
            listView.setAdapter(listAdapter);
            listView.setDividerHeight(0);
            ll.addView(listView);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) rootView.findViewById(R.id.dialog_title);
            if (titleColor != -1) {
                titleView.setTextColor(titleColor);
            }
            if(isTitleBold){
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if(isWarning){
                Drawable drawable = getResources().getDrawable(R.drawable.pay_kernel_warning_icon);
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            titleView.setText(title);
        } else {
            rootView.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            rootView.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            TextView contentView = (TextView) rootView.findViewById(R.id.dialog_content);
            contentView.setText(content);
            if (contentColor != -1) {
                contentView.setTextColor(contentColor);
            }
            contentView.setVisibility(View.VISIBLE);
            // Gravity.CENTER is the default. Only a different value overrides the gravity from the
            // layout file, so passing CENTER explicitly leaves the XML gravity in place.
            if (contentGravity != Gravity.CENTER){
                contentView.setGravity(contentGravity);
            }
        } else {
            rootView.findViewById(R.id.dialog_content).setVisibility(View.GONE);
        }
        // h5Content is loaded as a URL. When it is absent or empty, the web area is hidden. While
        // a page loads, WebChromeClientImpl drives progressBar.
        if (!TextUtils.isEmpty(h5Content)){
            contentLayout.setVisibility(View.VISIBLE);
            SNInstrumentation.loadUrl(webView, h5Content);
        }else{
            contentLayout.setVisibility(View.GONE);
        }
        if (imgContent != 0){
            rootView.findViewById(R.id.sdk2_img_content).setVisibility(View.VISIBLE);
            ((ImageView)rootView.findViewById(R.id.sdk2_img_content)).setImageResource(imgContent);
        }else{
            rootView.findViewById(R.id.sdk2_img_content).setVisibility(View.GONE);
        }
        // This is the static field; the local TextView above is out of scope here. The view goes
        // into dialog_content_layout, the same container the list uses. addView throws if the view
        // still has a parent, for example from an earlier dialog, and that failure is only logged.
        if (contentView != null){
            LinearLayout contentContainer = (LinearLayout)rootView.findViewById(R.id.dialog_content_layout);
            contentContainer.setVisibility(View.VISIBLE);
            for (int i = 1; i <= contentContainer.getChildCount(); i++) {
                contentContainer.removeView(contentContainer.getChildAt(i));
            }
            try{
                contentContainer.addView(contentView);
            }catch (Exception e) {
                LogUtils2.logInfo("EPA_", "--------addView崩溃--------");
            }
        }

        Button leftBtn = (Button) rootView.findViewById(R.id.dd_left);
        Button rightBtn = (Button) rootView.findViewById(R.id.dd_right);
        if (leftBtnColor != -1) {
            leftBtn.setTextColor(leftBtnColor);
        }
        if (rightBtnColor != -1){
            rightBtn.setTextColor(rightBtnColor);
        }
        if (backgroundResouse != -1) {
            rootView.findViewById(R.id.custon_dialog_content_layout).setBackgroundDrawable(getActivity().getResources().getDrawable(backgroundResouse));
        }
        // When one button is hidden, the other gets the paysdk_dialog_btn background.
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftBtn.setText(leftBtnTxt);
        } else {
            leftBtn.setVisibility(View.GONE);
            rightBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }

        // With no left listener, the left button is hidden even if leftBtnTxt is set. The right
        // button instead stays visible and dismisses by default.
        if (leftClickListener != null){
            leftBtn.setOnClickListener(leftClickListener);
        } else {
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            leftBtn.setVisibility(View.GONE);
        }
        // Cleared so it does not carry over to the next dialog. A second onCreateView of the same
        // dialog finds it null and hides the left button.
        leftClickListener = null;

        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightBtn.setText(rightBtnTxt);
        } else {
            rightBtn.setVisibility(View.GONE);
            leftBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }

        if (rightClickListener != null){
            rightBtn.setOnClickListener(rightClickListener);
        } else {
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        rightClickListener = null;
        return rootView;
    }

    /**
     * Checks the static instance, not this object. Returns true only while that dialog has a view,
     * is not hidden, and has its right button disabled, as showPayingState leaves it.
     */
    public boolean isRightBtnDisabled(){
        if (instance == null || instance.isHidden() || instance.getView() == null || instance.getView().findViewById(R.id.dd_right) == null){
            return false;
        } else if (!instance.getView().findViewById(R.id.dd_right).isEnabled()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing after the host has saved its state does not
        // throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Reverses showPayingState. instance must exist and have a created view, otherwise getView()
     * is null and the lookups throw.
     */
    public void resetPayingState(){
        ViewGroup rootView = (ViewGroup)instance.getView();
        Button leftBtn = (Button) rootView.findViewById(R.id.dd_left);
        leftBtn.setVisibility(View.VISIBLE);
        LinearLayout llPaying = (LinearLayout) rootView.findViewById(R.id.ll_paying);
        llPaying.setVisibility(View.GONE);
        Button rightBtn = (Button) rootView.findViewById(R.id.dd_right);
        rightBtn.setEnabled(true);
        rightBtn.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_blue));
    }

    public void showPayingState(){
        ViewGroup rootView = (ViewGroup)instance.getView();
        LoadingIndicatorView mLoadingIndicatorView = (LoadingIndicatorView) rootView.findViewById(R.id.sheet_transpay_init_pb);
        IndicatorConfig config = new IndicatorConfig();
        // 8.5 dp converted to pixels for this screen. For example, at density 2.0 this gives 17
        // px.
        config.setSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.5f, getResources().getDisplayMetrics()));
        config.setDuration(1500);

        ArrayList<ValueAnimator>  mAnimList =new ArrayList<ValueAnimator>();
        // One animator per dot, each stepping through three values. The first stays at 255, the
        // second reaches 255 by its midpoint, and the third reaches it only at the end.
        ValueAnimator vat1 = ValueAnimator.ofInt(255, 255, 255);
        mAnimList.add(vat1);
        ValueAnimator vat2 =ValueAnimator.ofInt(0, 255, 255);
        mAnimList.add(vat2);
        ValueAnimator vat3 =ValueAnimator.ofInt(0, 0, 255);
        mAnimList.add(vat3);

        config.setAnimators(mAnimList);
        int color = VoiceUtils.getKernelColor(R.color.paysdk_color_little_black);
        config.setColor(color);
        mLoadingIndicatorView.setIndicator(config);
        Button leftBtn = (Button) rootView.findViewById(R.id.dd_left);
        leftBtn.setVisibility(View.GONE);
        LinearLayout llPaying = (LinearLayout) rootView.findViewById(R.id.ll_paying);
        llPaying.setVisibility(View.VISIBLE);
        Button rightBtn = (Button) rootView.findViewById(R.id.dd_right);
        // A disabled right button is exactly what isRightBtnDisabled reports.
        rightBtn.setEnabled(false);
        rightBtn.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_hint));
    }
}
