package com.mivaro.mobile.epa.bankcard.view.card;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.model.DialogInfo;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.BCBaseFragment;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankCardDetailsActivity;
import com.mivaro.mobile.epa.bankcard.view.c.DeleteReasonAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteReasonFragment extends BCBaseFragment{

    ListView reasonList;

    private String statPageName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bc_fragment_delete_details, container, false);
        final Activity activity = getActivity();
        if(activity instanceof BCBaseActivity){
            ((BCBaseActivity)activity).setTitleText("");
        }
        reasonList = (ListView) view.findViewById(R.id.bc_deleteReasons);

        statPageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.bc_sa_del_detial_pageId),
                getString(R.string.bc_sa_del_detial_pagetitle), null);

        RelativeLayout footLayout = (RelativeLayout)view.findViewById(R.id.bc_del_foot);
        TextView largeTip = (TextView)footLayout.findViewById(R.id.bc_del_reasontitle);
        largeTip.setText("");
        TextView tipText = (TextView)footLayout.findViewById(R.id.bc_del_reasontip);
        tipText.setVisibility(View.GONE);
        TextView largeText = (TextView)footLayout.findViewById(R.id.bc_del_linktip);
        largeText.setText("");
        footLayout.setOnClickListener(new DetailsDeleteClickListener(this));

        String cardTitle = ((BCBankCardDetailsActivity)getActivity()).getCardTitle();
        if(!TextUtils.isEmpty(cardTitle)){
            List<DialogInfo> dialogInfoList = new LinkedList<>();
            try {
                JSONArray jsonArray = new JSONArray(cardTitle);
                for(int i = 0; i < jsonArray.length(); i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    dialogInfoList.add(new DialogInfo(object));
                }
            } catch (JSONException e) {
                getActivity().finish();
                return view;
            }
            DeleteReasonAdapter adapter = new DeleteReasonAdapter(getActivity(), dialogInfoList);
            reasonList.setAdapter(adapter);
        }else{
            getActivity().finish();
        }
        return view;
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPauseForSA(getActivity(),"","",statPageName,"");
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResumeForSA(getActivity(),"",statPageName,null);
        super.onResume();
    }
}
