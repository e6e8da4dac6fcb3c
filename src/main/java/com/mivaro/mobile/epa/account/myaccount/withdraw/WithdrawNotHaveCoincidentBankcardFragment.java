package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * Offers one action: starting the bank card binding flow with the "withdraw" value.
 */
public class WithdrawNotHaveCoincidentBankcardFragment extends AccountBaseFragment implements View.OnClickListener{

    public static final String TAG = "WithdrawNotHaveCoincidentBankcardFragment" ;
    private Button btnWithdrawAddBankcard ;


    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_not_have_coincident_bankcard_fragment ;
    }

    @Override
    protected void initView(View view) {
        setHeadTitle(R.string.my_balance_withdraw) ;


        btnWithdrawAddBankcard = (Button) view.findViewById(R.id.btn_withdraw_add_bankcard) ;
        btnWithdrawAddBankcard.setOnClickListener(this);
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.btn_withdraw_add_bankcard){//绑卡
            BankCardProxy.goBankCard(getActivity() , true, "withdraw" , new GoBankcardProxy.ProxyCallback() {
                @Override
                public void jumpFunction(GoBankcardProxy.JumpType jumpFlag, String function) {
                    // Compares by position in JumpType's declaration order, so reordering that
                    // enum changes which jump type routes to a page.
                    if (jumpFlag.ordinal() == 1) {
                        // Functions that match no router rule are dropped without any feedback.
                        if (PageRouterProxy.isMatchPageRouterRule(function)) {
                            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), function, true);
                        }
                    }
                }

                @Override
                public void callBack(GoBankcardProxy.ResultCode2 resultCode, String authFlag) {

                }
            });
        }

    }
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
