package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.loan.model.IconListModel;
import com.mivaro.mobile.epa.launcher.loan.model.LinkItem;
import com.mivaro.mobile.epa.utils.DisplayUtils;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

import java.util.List;

/**
 * A row of icon entries built from an IconListModel. A click reports the entry's url to the
 * OnLinkClickListener.
 */
public class IconLinearLayout extends LinearLayout {

  private Context context;
  private OnLinkClickListener listener;

  public IconLinearLayout(Context context) {
    this(context, null);
  }

  public IconLinearLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public IconLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }


  public void bindIcons(IconListModel data){
    List<LinkItem> list = data.getIconList();
    // A null or empty list returns before removeAllViews, so icons from an earlier bind stay on
    // screen.
    if(list == null || list.size() == 0) {
      return;
    }
    int size = list.size();
    removeAllViews();
    // Five icons or fewer fit the row and share its width. Six or more use fixed spacing instead.
    if (size <= 5) {
      // Few icons: share the row width evenly
      for (int i = 0; i < size; i++) {
        View customerView = inflate(context, R.layout.icontextview, null);
        TextView textView = (TextView)customerView.findViewById(R.id.tv_icon_text);
        textView.setText(list.get(i).getName());
        ImageView imageView = (ImageView)customerView.findViewById(R.id.im_icon);
        ImageLoaderUtils.loadImageWithTransition(context, list.get(i).getImgUrl(), imageView);

        LinkItem item = list.get(i);
        HomeCardClickHolder tag = new HomeCardClickHolder();
        tag.link = item.getUrl();
        tag.trackpoint = item.getName();
        tag.eleid = getEleId(i);
        // The holder is stored under the home_blank key, and the click listener reads it back
        // under that same key.
        customerView.setTag(R.id.home_blank, tag);
        customerView.setOnClickListener(clickListener);

        LayoutParams params =   new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With weight 1 on every icon, the leftover row width is split equally among them.
        params.weight = 1;
        addView(customerView, params);

      }
    } else {
      // Many icons: fixed margins, row is wider than the screen
      for (int i = 0; i < size; i++) {
        View customerView = inflate(context, R.layout.icontextview, null);
        TextView textView = (TextView)customerView.findViewById(R.id.tv_icon_text);
        textView.setText(list.get(i).getName());
        ImageView imageView = (ImageView)customerView.findViewById(R.id.im_icon);
        ImageLoaderUtils.loadImageWithTransition(context, list.get(i).getImgUrl(), imageView);

        LinkItem item = list.get(i);
        HomeCardClickHolder tag = new HomeCardClickHolder();
        tag.link = item.getUrl();
        tag.trackpoint = item.getName();
        tag.eleid = getEleId(i);
        customerView.setTag(R.id.home_blank, tag);
        customerView.setOnClickListener(clickListener);

        LayoutParams params =   new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The outer edges get 21dp and each gap between icons gets 40dp. For six icons the margins
        // total 21 + 5 × 40 + 21 = 242dp, plus the icon widths.
        if (i == 0) {
          params.leftMargin = DisplayUtils.dpToPx(context, 21.0F);
        } else if (i == size - 1) {
          params.rightMargin = DisplayUtils.dpToPx(context, 21.0F);
          params.leftMargin = DisplayUtils.dpToPx(context, 40.0F);
        } else {
          params.leftMargin = DisplayUtils.dpToPx(context, 40.0F);
        }
        addView(customerView, params);

      }
    }
  }

  private OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // Views without a HomeCardClickHolder under home_blank are ignored, so no tracking is sent
      // and no link is reported.
      if (v == null || v.getTag(R.id.home_blank) == null ||
          !(v.getTag(R.id.home_blank) instanceof HomeCardClickHolder)) {
        return;
      }
      HomeCardClickHolder tag = (HomeCardClickHolder)v.getTag(R.id.home_blank);
      // The click is tracked before the link is handed on, and it is tracked even when no listener
      // is set.
      CommonUtils2.trackCommonClick("rQB", "div20200508174228475",
          tag.eleid, null, tag.trackpoint, null, null);
      String link = tag.link;
      if (listener != null) {
        listener.onLinkClick(link);
      }
    }
  };

  public void setListener(OnLinkClickListener listener){
    this.listener = listener;
  }

  public interface OnLinkClickListener{
    void onLinkClick(String url);
  }

  /**
   * Indexes 0 to 7 have fixed element ids. Any other index gets an empty string, so clicks on the
   * ninth icon onward are tracked with an empty element id.
   */
  private String getEleId(int i) {
    String result;
    switch (i) {
      case 0:
        result = "pit20200508174309947";
        break;
      case 1:
        result = "pit20200508174454482";
        break;
      case 2:
        result = "pit20200508174507785";
        break;
      case 3:
        result = "pit20200508174520467";
        break;
      case 4:
        result = "pit20200508174530018";
        break;
      case 5:
        result = "pit20200508174541329";
        break;
      case 6:
        result = "pit20200508174550536";
        break;
      case 7:
        result = "pit20200508174600134";
        break;
      default:
        result = "";
    }
    return result;
  }
}
