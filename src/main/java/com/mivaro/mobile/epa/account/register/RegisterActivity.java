package com.mivaro.mobile.epa.account.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.invitefriends.presenter.InviteFriendsPresenter;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;

public class RegisterActivity extends BaseAuthenticatedActivity {

    private InviteFriendsPresenter inviteFriendsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with BackKeyHandler so the registration flow can be handled together on Back.
        BackKeyHandler.getInstance().addActivity(this);
        inviteFriendsPresenter = new InviteFriendsPresenter();
        inviteFriendsPresenter.setListener(new InviteFriendsListener(this));
        // The invite-friends data is requested as soon as the screen is created; results go to
        // InviteFriendsListener.
        inviteFriendsPresenter.load();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
