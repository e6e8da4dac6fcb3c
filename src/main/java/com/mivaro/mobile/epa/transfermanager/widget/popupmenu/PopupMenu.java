package com.mivaro.mobile.epa.transfermanager.widget.popupmenu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角悬浮弹窗
 * 
 *
 */
public class PopupMenu {

	private Context context;
	private LayoutInflater inflater;
	private PopupWindow popupWindow;
	private ListView listView;
	private int widthDp = 150;

	private List<PopupMenuItem> items;
	private OnMenuItemClickListener listener;
	private float density;
	private WindowManager windowManager;

	public PopupMenu(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		density = dm.scaledDensity;
		items = new ArrayList<PopupMenuItem>();
		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		View view = inflater.inflate(R.layout.transfer_manager_popup_menu,null);
		listView = (ListView) view.findViewById(R.id.items);
		popupWindow.setContentView(view);
	}

	public void addItems(List<PopupMenuItem> items){
		if(items != null){
			for(int i = 0;i<items.size();i++){
				PopupMenuItem item = new PopupMenuItem();
				item.setIndex(i);
				item.setTitle(items.get(i).getTitle());
				item.setIconRes(items.get(i).getIconRes());
				this.items.add(item);
			}
		}
	}

	public void show(View anchor) {
		if(items.size() == 0){
			throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
		}
		int width = (int) (widthDp * density);
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transfer_manager_bg_title_blue));
		MenuAdapter adapter = new MenuAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(listener != null){
					listener.onMenuItemClick(items.get(position));
				}
				popupWindow.dismiss();
			}
		});
		if (anchor == null) {
			View contentRoot =((Activity) context).getWindow().getDecorView();
			popupWindow.showAtLocation(contentRoot, Gravity.RIGHT|Gravity.TOP, 0, 0);
		} else {
			popupWindow.showAsDropDown(anchor);
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	private class MenuAdapter extends ArrayAdapter<PopupMenuItem> {
		public MenuAdapter(Context context, List<PopupMenuItem> objects) {
			super(context, 0, objects);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.transfer_manager_menu_list_item, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			PopupMenuItem item = getItem(position);

			if(item.getUrl()!= null && (item.getUrl().startsWith("http://") || item.getUrl().startsWith("https://"))){
				holder.icon.setBackgroundDrawable(null);
				TransferUiHelper.loadImage(context, holder.icon,item.getUrl());
				holder.icon.setVisibility(View.VISIBLE);
			}else if(item.getUrl()!=null && "102".equals(item.getUrl())){
				holder.icon.setBackgroundResource(R.drawable.transfer_manager_refresh);
				holder.icon.setVisibility(View.VISIBLE);
			}else{
				if(item.getIconRes() != -1){
					holder.icon.setBackgroundResource(item.getIconRes());
				}else{
					holder.icon.setVisibility(View.GONE);
				}
			}
			holder.title.setText(item.getTitle());
			return convertView;
		}
	}
	static class ViewHolder {
		ImageView icon;
		TextView title;
	}

	public interface OnMenuItemClickListener {
		public void onMenuItemClick(PopupMenuItem item);
	}
}
