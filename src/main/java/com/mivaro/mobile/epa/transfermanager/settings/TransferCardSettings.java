package com.mivaro.mobile.epa.transfermanager.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

/**
 * 转账到银行卡本地设置
 */
public class TransferCardSettings {

    /**
     * Kept only so it can be handed back unchanged; every read and write goes through preferences.
     */
    private Context context;
    private SharedPreferences preferences;

    public TransferCardSettings(Context context) {
        this.context = context;
        // Both the agreement flags and the version share the private "service_agreement" file.
        this.preferences = context.getSharedPreferences("service_agreement",
                Context.MODE_PRIVATE);
    }

    /**
     * 查询用户是否同意到卡协议
     * @return <code>true</code>;同意
     * <code>false</code>;不同意
     */
    public boolean isTransToCard(){
        // The key is the account number plus "transToCard", so each account keeps its own flag. A
        // missing key reads as false.
        String accountNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();
        return preferences.getBoolean(accountNo+"transToCard",false);
    }
    /**
     * 获取到卡协议版本号，默认为"1"
     */
    public String getTransferToCardVersion() {
        // This key has no account prefix, so all accounts on the device share one version.
        return preferences.getString("TransferToCardVersion", "1");
    }

    public void setTransToCard(boolean flag){
        SharedPreferences.Editor editor = preferences.edit();
        String accountNo = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo();

        editor.putBoolean(accountNo + "transToCard", flag);
        // apply() writes to disk asynchronously. A read right after still sees the new value in
        // memory.
        editor.apply();
    }

    /**
     * 设置到卡协议版本号
     */
    public void setTransferToCardVersion(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("TransferToCardVersion", value);
        editor.apply();
    }
}
