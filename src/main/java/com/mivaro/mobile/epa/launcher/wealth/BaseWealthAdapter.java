package com.mivaro.mobile.epa.launcher.wealth;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.wealth.model.HeaderViewHolder;
import com.mivaro.mobile.epa.launcher.wealth.model.LoaderViewHolder;

/**
 * Feed adapter with a header slot at position 0 and a loader footer at the last position; the
 * rows in between are made and bound by the subclass.
 */
public abstract class BaseWealthAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   static final int TYPE_HEADER = 200000;
   static final int TYPE_FOOTER = 200001;
   static final int TYPE_ITEM = 0;

   protected Context context;
   protected Activity activity;
   /**
    * More pages can be loaded; the footer shows the end-of-list tip when false.
    */
   boolean hasMore = false;
   /**
    * A page is being loaded; the footer hides its tip meanwhile.
    */
   boolean loading = false;
   /**
    * The host shows the no-focus prompt instead of the list.
    */
   boolean noFocusShown = false;
   protected String categoryId = "";

   public BaseWealthAdapter(Context context, Activity activity) {
      this.context = context;
      this.activity = activity;
   }

   public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

   public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

   @Override // android.support.v7.widget.RecyclerView.Adapter
   public int getItemViewType(int position) {
      if (position == 0) {
         return TYPE_HEADER;
      }
      if (position == getItemCount() - 1) {
         return TYPE_FOOTER;
      }
      return TYPE_ITEM;
   }

   @Override // android.support.v7.widget.RecyclerView.Adapter
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType == TYPE_HEADER) {
         return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_wealth_header_item, parent, false));
      }
      if (viewType == TYPE_FOOTER) {
         return new LoaderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_wealth_loader_item, parent, false));
      }
      return onCreateItemViewHolder(parent, viewType);
   }

   @Override // android.support.v7.widget.RecyclerView.Adapter
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof HeaderViewHolder) {
         return;
      }
      if (holder instanceof LoaderViewHolder) {
         LoaderViewHolder loader = (LoaderViewHolder) holder;
         loader.setLoadingVisible(loading);
         loader.setTipText(hasMore || noFocusShown ? "" : context.getString(R.string.wealth_no_more));
         return;
      }
      onBindItemViewHolder(holder, position);
   }

   public void setLoading(boolean loading) {
      this.loading = loading;
   }

   public void setCategoryId(String categoryId) {
      this.categoryId = categoryId;
   }
}
