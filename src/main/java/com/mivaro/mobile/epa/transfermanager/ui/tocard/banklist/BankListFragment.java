package com.mivaro.mobile.epa.transfermanager.ui.tocard.banklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.network.TransferService;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardFillInfoFragment;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行列表
 */
public class BankListFragment extends BaseFragment {
    
    private BankLetterView letterView;

    private TransferService bankRepository = TransferService.getInstance();

    private LinkedList<BankItem> banks;
    
    private HashMap<String, Integer> letterIndex;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        
        // The dialog cannot be dismissed by the user. It is closed in parseBankList or, if no
        // usable response arrives, in onDestroy.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity(), R.string.loading);
        ProgressViewDialog.getInstance().setCannotDissmis();
        
        try {
            // A failure to start the request is only logged. The spinner then stays up until
            // onDestroy.
            bankRepository.loadBankList(new BankListCallback());
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both collections are rebuilt on every view creation. A recreated view starts empty until
        // a new response is parsed.
        banks = new LinkedList<BankItem>();
        
        letterIndex = new HashMap<String, Integer>();
        
        letterView = new BankLetterView(getActivity());
        
        letterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long ids) {

                BankCardInfo2 info = new BankCardInfo2();
                
                // The index is an adapter position, so it maps one-to-one onto banks, including
                // letter header rows.
                BankItem item = banks.get(index);

                // Header rows never set prdId or bankCode, so both are null and clicks on them are
                // ignored.
                if (!TextUtils.isEmpty(item.prdId) || !TextUtils.isEmpty(item.bankCode)) {

                    info.bankName = item.name;
                    info.prdId = item.prdId;
                    info.iconUrl = item.iconUrl;
                    
                    // This expects the fill-in fragment that opened this list to still be
                    // registered under this exact tag.
                    TransferToCardFillInfoFragment fragment = (TransferToCardFillInfoFragment) getFragmentManager()
                            .findFragmentByTag("FillInInfoFragment");
                    fragment.mergeBankInfo(info);
                    
                    getFragmentManager().popBackStack();
                }
            }
        });
        View view = letterView.createView();
        
        interceptViewClickListener(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressViewDialog.getInstance().dismissProgressDialog();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_tocard_confirm_information));
        super.onResume();
    }

    class BankListCallback implements NetDataListener {

        @Override
        public void onUpdate(Object bean) {

            EPABean epaBean = (EPABean) bean;

            LogUtils.d(epaBean.toString());
            
            // The response may arrive after the screen is gone. Parsing would then touch a dead
            // view, so it is skipped.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            try {
                parseBankList(epaBean.getJSONObjectData());
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }
    
    private void parseBankList(JSONObject object) throws JSONException {

        // This is dismissed before any parsing, so the spinner also closes on a failure reply or a
        // JSONException below.
        ProgressViewDialog.getInstance().dismissProgressDialog();

        // getString throws if a key is missing. The exception is caught and logged in onUpdate.
        if ("F".equals(object.getString("is_success"))) {
            LogUtils.d(object.getString("desc"));
            ToastUtil.showMessage("银行列表没刷出来，等下再试试呢");
            return;
        }

        JSONArray array = object.getJSONArray("response");

        for (int i = 0; i < array.length(); i++) {

            JSONObject bankObj = array.getJSONObject(i).getJSONObject("bank");

            String letter = bankObj.optString("firstLetter");

            // This records the position the header row is about to take. Example: "A" with 3 banks
            // maps to 0, those banks take 1–3, and the next letter maps to 4. A repeated letter
            // overwrites the earlier entry.
            letterIndex.put(letter, banks.size());
            
            // Only the first entry of letterBanks is read.
            JSONArray letterArray = bankObj.getJSONArray("letterBanks").getJSONObject(0).getJSONArray("letterBank");

            BankItem item = new BankItem();

            // A header row carries only the letter as its name. Its firstLetter stays null, which
            // the adapter uses to hide the logo.
            item.name = letter;

            banks.add(item);
            
            for (int j = 0; j < letterArray.length(); j++) {

                BankItem bank = new BankItem();

                JSONObject obj = letterArray.getJSONObject(j);
                
                bank.bankCode = obj.optString("bankCode");
                bank.iconUrl = obj.optString("iconUrl");
                
                bank.name = obj.optString("bankName");
                bank.prdId = obj.optString("prdId");
                
                bank.firstLetter = letter;
                
                banks.add(bank);
            }
        }
        
        // The same list and map objects are handed over, not copies. refresh must follow for the
        // list to redraw.
        letterView.setData(banks, letterIndex);
        letterView.refresh();
    }

    public static class BankItem {
        public String name;// bank's name
        public String bankCode;// bank's code
        public String prdId;// bank's product id
        public String iconUrl;// link of bank's icon
        public String firstLetter;// bank name's first letter name

        @Override
        public String toString() {

            StringBuilder builder = new StringBuilder("bankName=");

            builder.append(name).append("|").append("bankCode=").append(bankCode).append("|").append("prdId=").append(prdId);

            return builder.toString();
        }
    }
}
