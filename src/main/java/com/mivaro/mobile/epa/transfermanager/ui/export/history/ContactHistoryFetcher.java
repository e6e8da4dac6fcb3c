package com.mivaro.mobile.epa.transfermanager.ui.export.history;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardDetail;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.model2.TransferTarget;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for the history-contact response and turns a successful reply into a list of
 * TransferTarget for the HistoryCallback.
 */
public class ContactHistoryFetcher implements NetDataListener {

    /**
     * Held through a SoftReference so the fetcher does not keep the context reachable;
     * getContext() can therefore return null at any time.
     */
    private SoftReference<Context> contextRef;

    public ContactHistoryFetcher(Context context) {
        contextRef = new SoftReference<>(context);
    }

    private Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    private HistoryCallback callback;

    @Override
    public void onUpdate(Object bean) {
        EPABean epaBean = ((EPABean) bean);
        // Nothing is handled once the context is gone or its activity is finishing.
        boolean result = getContext() == null || (getContext() instanceof Activity && ((Activity) getContext()).isFinishing());
        if (!result) {
            if (ResponseValidator.interceptResponse(epaBean, getContext())) {
                notifyFailed();
                result = true;
            } else {
                // Only the exact value "T" counts as success. Any other value shows the server's
                // message, or a default busy message if that is empty, and then reports failure.
                if (!"T".equals(epaBean.getIsSuccess())) {
                    if (TextUtils.isEmpty(epaBean.getErrorMessage()))
                        ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
                    else
                        ToastUtil.showMessage(epaBean.getErrorMessage());
                    notifyFailed();
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        // Parsing runs only when the context is still live and the reply is marked successful. A
        // gone or finishing context reports nothing to the callback.
        if (!result) {
            try {
                parseHistory(epaBean.getJSONObjectData());
            } catch (JSONException e) {
                // A malformed payload is only logged, so neither onSuccess nor onFailed is called.
                e.printStackTrace();
            }
        }
    }

    private void notifyFailed() {
        HistoryCallback callback = this.callback;
        if (callback != null) {
            callback.onFailed();
        }
    }

    private void parseHistory(JSONObject jsonData) throws JSONException {
        JSONObject jsonResponse = jsonData.getJSONObject("response");
        List<TransferTarget> highHistory = new LinkedList<>();
        JSONArray jsonArray = jsonResponse.getJSONArray("historyContact");
        // For each entry the first key found wins, checked in the order account, card, contact.
        // Entries with none of these are skipped, so the list passed on may be empty.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonItem = jsonArray.getJSONObject(i);
            TransferTarget item = new TransferTarget();
            if (jsonItem.has("transferToAccount")) {
                item.title = "toEfb";
                item.contact = new ContactInfo(jsonItem.getJSONObject("transferToAccount"));
            } else if (jsonItem.has("transferToCard")) {
                item.title = "toCard";
                item.bankCard = new BankCardInfo2(jsonItem.getJSONObject("transferToCard"));
            } else if (jsonItem.has("transferToContact")) {
                item.title = "toContact";
                item.bankDetail = new BankCardDetail(jsonItem.getJSONObject("transferToContact"));
            } else {
                continue;
            }
            highHistory.add(item);
        }
        HistoryCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(highHistory);
        }
    }

    public void setListener(HistoryCallback callback) {
        this.callback = callback;
    }

    public interface HistoryCallback {
        void onSuccess(List<TransferTarget> targets);
        void onFailed();
    }
}
