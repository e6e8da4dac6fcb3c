package com.mivaro.mobile.epa.lifepaycost.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CompanyBean;

public class CompanyChooseAdapter extends BaseChooseAdapter<CompanyBean> {

    private String selectedCompany = "";
    Context context;

    public CompanyChooseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setSelectedCompany(String selectedCompany) {
        this.selectedCompany = selectedCompany;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompanyViewHolder holder;

        if (convertView == null) {
            holder = new CompanyViewHolder();
            convertView = inflater.inflate(R.layout.lifepaycost_list_item_paymentcompany_choose, null);
            holder.companyText = (TextView) convertView.findViewById(R.id.choose_payment_company);
            convertView.setTag(holder);
        } else {
            holder = (CompanyViewHolder) convertView.getTag();
        }

        convertView.setBackgroundResource(R.drawable.lifepaycost_bg_company_item_center);
        holder.companyText.setText(items.get(position).getCompanyName());
        holder.companyText.setTextColor(selectedCompany.equals(items.get(position).getCompanyName()) ?
                ResUtil.getColor(context,R.color.cp_selected_company):
                ResUtil.getColor(context,R.color.cp_unselected_company));

        return convertView;
    }

    static class CompanyViewHolder {
        TextView companyText;
    }
}
