/*
 * Invite-friends screen that shows the user's invite code, opens the rules page in WebActivity and
 * offers a share sheet for an invite message. onCreate sets the layout, binds the views and then
 * sends an InviteFriendsPresenter request whose results go to InviteInfoListener; onDestroy
 * cancels the pending requests of that presenter. The share sheet is a full-screen PopupWindow
 * with a grid of six channels, built on first use and shown again on later clicks.
 */
package com.mivaro.mobile.epa.invitefriends;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.UrlConfig;
import com.mivaro.mobile.epa.invitefriends.presenter.InviteFriendsPresenter;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.common.WebActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;
import com.mivaro.mobile.epa.utils.ResourceUtils;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener {
    private TextView myCodeView;
    private TextView shareCodeView;
    private TextView ruleView;
    TextView commissionView ;
    /**
     * Set in loadData, which onCreate calls; onDestroy uses it without a null check.
     */
    private InviteFriendsPresenter inviteRequest;
    /**
     * Stays null until the share sheet is first built; after that the same window is shown again
     * rather than rebuilt.
     */
    PopupWindow popupWindow ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        initViews();
        loadData();
    }

    private void loadData() {
        // Registers this activity with the BackKeyHandler singleton before the request is sent.
        BackKeyHandler.getInstance().register(this);
        inviteRequest = new InviteFriendsPresenter();
        inviteRequest.setListener(new InviteInfoListener(this));
        inviteRequest.request();

    }

    private void initViews() {
        myCodeView = (TextView) findViewById(R.id.textview_invite_friends_my_code) ;
        shareCodeView = (TextView) findViewById(R.id.textview_invite_friends_share_code) ;
        ruleView = (TextView) findViewById(R.id.textview_invite_friends_activity_rule) ;
        commissionView = (TextView) findViewById(R.id.textview_invite_friends_commission);

        shareCodeView.setOnClickListener(this);
        ruleView.setOnClickListener(this);

        // The code is shown only when user info exists and its inviteCode is non-empty; otherwise
        // the view keeps the text it has from the layout.
        if (EPApp.getInstance().getUserInfo() != null && !TextUtils.isEmpty(EPApp.getInstance().getUserInfo().inviteCode)) {
            myCodeView.setText(EPApp.getInstance().getUserInfo().inviteCode);
        }

    }

    private void showSharePopup() {

        // Building is skipped once popupWindow exists, so the share message keeps the invite code
        // read when the sheet was first built.
        if (popupWindow == null) {
            // With no user info, nothing is built or shown; popupWindow stays null, so a later
            // click tries again.
            if (EPApp.getInstance().getUserInfo() == null) {
                return;
            }
            // The message puts the user's invite code between fixed text and is handed to
            // ShareItemClickListener for whichever channel is picked.
            final String msgCotent = "注册示例钱包输我的暗号" + EPApp.getInstance().getUserInfo().inviteCode + "，助我领取2元现金红包！";
            View contentView = LayoutInflater.from(this).inflate(R.layout.transfer_qrcode_popwindow, null);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            //apapter初始化

            GridView gridview = (GridView) contentView.findViewById(R.id.share_choice);
            // channelnames and channelids are parallel arrays: index i gives both the label and
            // the icon of the i-th grid item, so the two must keep the same order and length, six
            // each.
            String[] channelnames = {
                    getString(R.string.account_weixin_friend),
                    getString(R.string.account_weixin_friend_circle),
                    getString(R.string.account_sina_weibo),
                    getString(R.string.account_sms),
                    getString(R.string.account_copy_url),
                    getString(R.string.account_scancode_share)
            };

            int[] channelids = {
                    R.drawable.weixin_friend,
                    R.drawable.weixin_friend_circle,
                    R.drawable.sina_weibo,
                    R.drawable.sms_share,
                    R.drawable.url_share,
                    R.drawable.scancode_share
            };

            ShareChannelAdapter adapter = new ShareChannelAdapter(channelids, channelnames, this);
            gridview.setAdapter(adapter);

            gridview.setOnItemClickListener(new ShareItemClickListener(this, msgCotent));

            contentView.setOnKeyListener(new SharePopupKeyListener(this));

            contentView.setOnClickListener(new SharePopupClickListener(this));

            View cancelTv = contentView.findViewById(R.id.cancel);
            cancelTv.setOnClickListener(new ShareCancelClickListener(this));

            popupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            // A focusable popup receives key events, and the focusable content view passes them to
            // the key listener set above.
            popupWindow.setFocusable(true);
        }
        //设置菜单显示的位置
        popupWindow.showAtLocation(shareCodeView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_invite_friends_share_code:
                showSharePopup();
                break;
            // The rules page opens in WebActivity with a localized title and the fixed invite-rule
            // URL from UrlConfig.
            case R.id.textview_invite_friends_activity_rule: {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", ResourceUtils.getString(R.string.activity_rule));
                intent.putExtra("url", UrlConfig.INVITE_RULE_URL);
                startActivity(intent);
            }
            break;
            case R.id.textview_invite_friends_commission:
                startActivity(new Intent(this, CommissionDetailsActivity.class));
                break;

            default:

                break;
        }
    }

    @Override
    protected void onDestroy() {
        inviteRequest.cancelPendingRequests();
        super.onDestroy();
    }
}
