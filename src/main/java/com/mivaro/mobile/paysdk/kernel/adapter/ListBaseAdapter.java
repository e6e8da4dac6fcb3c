package com.mivaro.mobile.paysdk.kernel.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base adapter backed by a list that subclasses must supply; item ids are simply positions.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
   protected List<T> items;

   public void addItems(List<T> list) {
      this.items.addAll(list);
   }

   @Override
   public int getCount() {
      return this.items.size() > 0 ? this.items.size() : 0;
   }

   @Override
   public T getItem(int position) {
      // Returns null instead of indexing into an empty list.
      return this.items != null && this.items.size() > 0 ? this.items.get(position) : null;
   }

   public void clearItems() {
      if (this.items != null && this.items.size() > 0) {
         this.items.clear();
      }

   }

   @Override
   public long getItemId(int position) {
      return (long) position;
   }
}
