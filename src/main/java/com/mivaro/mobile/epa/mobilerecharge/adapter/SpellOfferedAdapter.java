package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.common.SpannableTextBuilder;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.countdown.CountdownView;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.ebuy.snsdk.util.AmountFormatUtils;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the open group offers list. It keeps its own list: replaceItems copies entries into
 * it and never swaps the reference, so the caller's list can change freely afterwards.
 */
public class SpellOfferedAdapter extends RecyclerView.Adapter {

    private List<GroupProductDetail> items = new ArrayList<>();
    private Context context;
    OfferedItemListener offeredListener;


    public SpellOfferedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferedViewHolder offeredViewHolder = (OfferedViewHolder) holder;
        // A null entry binds nothing, so the recycled holder keeps whatever it showed last.
        final GroupProductDetail item = items.get(position);
        if (item != null) {
            // validityTime is a string of seconds. For example "90" gives a 90,000 ms countdown.
            Long validityTime = ChargeHelper.parseLongSafely(item.validityTime);
            // The countdown restarts on every bind, so a recycled holder does not keep running the
            // previous item's timer.
            offeredViewHolder.countdown.start(ChargeHelper.secondsToMillis(validityTime));
            // New listeners are made on every bind so that their callbacks carry this item, not
            // the one the holder showed before.
            offeredViewHolder.countdown.setOnFinishListener(new CountdownClickListener(this, offeredViewHolder, item));
            offeredViewHolder.buyButton.setOnClickListener(new ImmediateClickListener(this, offeredViewHolder, item));
            if (!TextUtils.isEmpty(item.imageUrl)) ImageLoadHelper.a(offeredViewHolder.groupImage, item.imageUrl);
            offeredViewHolder.orderNumberText.setText(String.format(context.getResources().getString(R.string.mobile_charge_group_count), item.personNum));

            offeredViewHolder.originalPriceText.setText(String.format(context.getResources()
                    .getString(R.string.mobile_charge_original_price_two), AmountFormatUtils.formatAmountFen(item.labelPrice)));

            // Segments are added in order "剩", remainder, "人团". The color call sits between the
            // remainder and "人团", so keep this call order when editing.
            SpannableTextBuilder textBuilder = new SpannableTextBuilder();
            textBuilder.setText("剩");
            textBuilder.setText(item.remainder);
            textBuilder.setForegroundColor(context.getResources().getColor(R.color.mobile_charge_c_3399FF));
            textBuilder.setText("人团");
            offeredViewHolder.countText.setText(textBuilder.build());

            TextView tvPrice = offeredViewHolder.priceText;
            SpannableTextBuilder textBuilderCP = new SpannableTextBuilder();
            textBuilderCP.setText(context.getResources().getString(R.string.mobile_charge_collage_price));
            textBuilderCP.setText(AmountFormatUtils.formatAmountFen(item.salePrice));
            int color1 = context.getResources().getColor(R.color.mobile_charge_c_ff5a00);
            textBuilderCP.setForegroundColor(color1);
            textBuilderCP.setText(context.getResources().getString(R.string.mobile_charge_yuan));
            tvPrice.setText(textBuilderCP.build());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.mobile_charge_spell_offered_item, parent, false);
        OfferedViewHolder viewHolder = new OfferedViewHolder(view);
        return viewHolder;

    }


    public static class OfferedViewHolder extends RecyclerView.ViewHolder {
        private ImageView groupImage;
        private TextView orderNumberText;
        private TextView priceText;
        private TextView originalPriceText;
        private TextView countText;
        private TextView buyButton;
        private CountdownView countdown;

        OfferedViewHolder(View view) {
            super(view);
            groupImage = (ImageView) view.findViewById(R.id.iv_spell_group_imgage);
            priceText = (TextView) view.findViewById(R.id.tv_spell_offered_price);
            originalPriceText = (TextView) view.findViewById(R.id.tv_offered_original_price);
            // Strike-through is set once here because every bind reuses the same view and paint.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            countText = (TextView) view.findViewById(R.id.tv_offered_number);
            countdown = (CountdownView) view.findViewById(R.id.tv_spell_offered_time);
            buyButton = (TextView) view.findViewById(R.id.tv_immediately_offered);
            view.findViewById(R.id.spell_offered_line);
            orderNumberText = (TextView) view.findViewById(R.id.tv_offered_order_number);
        }


    }

    @SuppressWarnings("unchecked")
    public void replaceItems(List<GroupProductDetail> list) {
        // A null list empties the adapter. Nothing is notified here; the caller must call
        // notifyDataSetChanged.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    //移除集合中的订单
    public void removeItem(GroupProductDetail item) {
        // Entries match on groupOrderNo, so item and every stored groupOrderNo must be non-null.
        // Only the first match is removed, and the adapter notifies itself.
        if (items != null && items.size() > 0) {
            Iterator<GroupProductDetail> yourListIterator = items.iterator();
            while (yourListIterator.hasNext()) {
                GroupProductDetail yourClass = yourListIterator.next();
                if (yourClass.groupOrderNo.equals(item.groupOrderNo)) {
                    yourListIterator.remove();
                    //当你删除掉它的时候，直接return，这样可以避免下次循环的ConcurrentModificationException。
                    this.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public int getSize() {

        // items is set once at construction and never reassigned, so this always equals
        // getItemCount.
        if (items != null) return items.size();
        else return 0;
    }

    public interface OfferedItemListener {
        void onItemClick(View caller, int position, GroupProductDetail item);
        void onButtonClick(View caller, int position, GroupProductDetail item);
    }

    /**
     * Passing null clears the listener.
     */
    public void setOfferedListener(OfferedItemListener listener) {
        offeredListener = listener;
    }

}
