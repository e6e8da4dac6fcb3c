package com.mivaro.mobile.epa.network.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.TimeUtil;
import com.mivaro.mobile.epa.network.R;
import com.mivaro.mobile.epa.network.data.DnsDomains;
import com.mivaro.mobile.epa.network.task.ImageSaver;
import com.mivaro.mobile.epa.network.task.PingTask;
import com.mivaro.mobile.epa.network.task.PublicIpTask;
import com.mivaro.mobile.epa.network.task.ResultAdapter;
import com.mivaro.mobile.epa.network.task.ResultCallback;

import java.util.List;

/**
 * Collects device info, ping output and the DNS list in output. The text view changes only through
 * handler messages: 1 shows output, 2 scrolls to the end, 3 re-enables the check button.
 */
public class NetWorkPingCheckActivity extends Activity implements View.OnClickListener {

    /**
     * 域名下拉框
     */
    PopupWindow domainPopup;
    StringBuilder output;
    Button quickCheckButton;
    String localIp;
    EditText domainEdit;
    TextView contentView;
    ScrollView scrollView;
    ResultAdapter adapter;
    UiHandler handler;
    private ListView domainListView;
    private LinearLayout domainLayout;
    private ImageView domainSelector;

    ResultCallback callback;

    /**
     * 追加DNS地址及本机IP信息
     */
    static void appendDnsResult(NetWorkPingCheckActivity activity) {
        // Writes dns0, dns1… or "dns:*" when none are found, then the end marker. If localIp is
        // set, it adds the IP and the current time. Does nothing when output is null. Expects a
        // non-null list and a live handler.
        List<String> dnsList = ImageSaver.getDnsServers(activity.getBaseContext());
        int size = dnsList.size();
        StringBuilder output = activity.output;
        if (output != null) {
            if (size == 0) {
                output.append("\n\n");
                activity.output.append("dns");
                activity.output.append(":*");
            } else {
                output.append("\n");
                for (int i = 0; i < size; i++) {
                    activity.output.append("\n");
                    activity.output.append("dns");
                    activity.output.append(i);
                    activity.output.append(": ");
                    activity.output.append(dnsList.get(i));
                }
            }
            activity.output.append("\n");
            activity.output.append("--- dns end ---");
            if (!TextUtils.isEmpty(activity.localIp)) {
                activity.output.append("\n\n");
                activity.output.append("本机IP:" + activity.localIp);
                activity.output.append("\n");
                activity.output.append(TimeUtil.formatTime(System.currentTimeMillis()));
            }
            activity.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Ends a run: appends the DNS servers and the local IP and shows the output.
     */
    void flushCurrentTaskInfoOnView() {
        appendDnsResult(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.domain_name_sel) {

            /* 域名下拉框点击事件处理 */
            if (domainPopup == null) {
                // The popup is built on the first click and reused, so its width and height come
                // from the layout at that moment.
                int loc[] = new int[2];
                domainLayout.getLocationOnScreen(loc);
                // Room below the domain row to the screen bottom, less a 50 px margin.
                int maxHeight = DeviceInfoUtil.getScreenHeight(this) - loc[1] - domainLayout.getHeight() - 50;
                int domainLength = DnsDomains.domains.length;
                // If every row fits at 25 dp each, -2 (WRAP_CONTENT) sizes the popup to its
                // content; otherwise it is capped at the room left. E.g. 14 rows at density 3 need
                // 1050 px.
                if (maxHeight > FunctionUtil.dip2px(this, 25) * domainLength) {
                    maxHeight = -2;
                }
                domainPopup = new PopupWindow(domainListView, domainLayout.getWidth(), maxHeight, true);
                // A background is set so touches outside close the popup.
                domainPopup.setBackgroundDrawable(new ColorDrawable(0));
                domainPopup.setOutsideTouchable(true);
                // Resets the arrow icon however the popup closes, including outside touches.
                domainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        domainSelector.setImageResource(R.drawable.logon_select_normal);
                    }
                });
            }
            if (domainPopup != null) {
                try {
                    if (domainPopup.isShowing()) {
                        domainSelector.setImageResource(R.drawable.logon_select_normal);
                        domainPopup.dismiss();
                    } else {
                        if (getBaseContext() != null && domainEdit != null) {
                            ImageSaver.hideKeyboard(getBaseContext(), domainEdit);
                        }
                        domainSelector.setImageResource(R.drawable.logon_select_press);
                        domainPopup.showAsDropDown(domainLayout, 0, 2);

                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        } else if (v.getId() == R.id.quick_check_button) {

            /* ping任务执行 */
            if (getBaseContext() != null && domainEdit != null) {
                ImageSaver.hideKeyboard(getBaseContext(), domainEdit);
            }
            // Stays disabled until message 3 arrives, so a second run cannot start over the first.
            quickCheckButton.setEnabled(false);
            // Clears the previous run's text before the new header.
            output.delete(0, output.length());
            output.append(TimeUtil.currentTime());
            output.append(new StringBuilder("\nMAC:").append(DeviceInfoUtil.getMacAddress(getBaseContext())).toString());
            String address = DeviceInfoUtil.getHostIp();
            // Uses getLocalIpAddress when getHostIp returns empty.
            output.append(new StringBuilder("\nIP:").append((TextUtils.isEmpty(address) ? DeviceInfoUtil.getLocalIpAddress() : address)).append("\n").toString());
            // Shows the header at once, before the ping produces output.
            handler.sendEmptyMessage(1);
            String domain = domainEdit.getText().toString();
            // Sends four packets to the typed text as it is; it is not trimmed or checked.
            new PingTask("PingAsyncTask", 4, domain, callback).execute();
        } else if (v.getId() == R.id.network_check_btn_right_iv) {
            /* 转发分享 */
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            ViewGroup popView = (ViewGroup) inflater.inflate(R.layout.network_detection_sdk_pop_menu, null, true);
            // A new menu is built on every click.
            final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.showAsDropDown(v, 0, -10);
            popView.findViewById(R.id.network_detection_sdk_wxshare_ll).setOnClickListener(new WxShareClickListener(this, popupWindow));
            popView.findViewById(R.id.network_detection_sdk_save_picture_ll).setOnClickListener(new SavePictureClickListener(this, popupWindow));
        } else if (v.getId() == R.id.network_check_btn_left_iv) {
            finish();
        }
    }

    /**
     * ui主线程处理类
     */
    class UiHandler extends Handler {
        UiHandler(PingResultHandler pannel) {
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after finish() are dropped.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (contentView != null && output != null) {
                        contentView.setText(output.toString());
                        // The scroll is queued as a separate message instead of being done here.
                        handler.sendEmptyMessage(2);
                    }
                    break;
                case 2:
                    if (contentView != null && scrollView != null) {
                        int max = contentView.getMeasuredHeight() - scrollView.getMeasuredHeight();
                        // Content shorter than the view would give a negative offset, so clamp to
                        // 0.
                        if (max < 0) {
                            max = 0;
                        }
                        scrollView.scrollTo(0, max);
                    }
                    break;
                case 3:
                    if (quickCheckButton != null) {
                        quickCheckButton.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * output, handler and callback must exist before any task starts. The public IP lookup starts
     * as soon as the screen is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_detection_sdk_ping_home);
        domainLayout = (LinearLayout) findViewById(R.id.domain_name_layout);
        domainEdit = (EditText) findViewById(R.id.domain_name_text);
        domainSelector = (ImageView) findViewById(R.id.domain_name_sel);
        quickCheckButton = (Button) findViewById(R.id.quick_check_button);
        scrollView = (ScrollView) findViewById(R.id.network_check_scroll);
        contentView = (TextView) findViewById(R.id.network_check_content);
        adapter = new ResultAdapter(this);
        output = new StringBuilder();
        // Created on the main thread, so its messages are handled there.
        handler = new UiHandler(null);
        domainListView = new ListView(NetWorkPingCheckActivity.this);
        domainListView.setBackgroundResource(R.color.network_detection_sdk_color_white);
        domainListView.setAdapter(adapter);
        domainListView.setDividerHeight(0);
        domainListView.setOnItemClickListener(new ChannelItemClickListener(NetWorkPingCheckActivity.this));
        findViewById(R.id.network_check_btn_left_iv).setOnClickListener(this);
        findViewById(R.id.network_check_btn_right_iv).setOnClickListener(this);
        domainSelector.setOnClickListener(this);
        quickCheckButton.setOnClickListener(this);

        callback = new PingResultHandler(this);

        new PublicIpTask("NetworkIpTask", callback).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the screen is left.
        if (getBaseContext() != null && domainEdit != null) {
            ImageSaver.hideKeyboard(getBaseContext(), domainEdit);
        }
        super.onPause();
    }

}
