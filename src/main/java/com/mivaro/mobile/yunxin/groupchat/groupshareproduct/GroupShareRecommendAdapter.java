package com.mivaro.mobile.yunxin.groupchat.groupshareproduct;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network.UserShareGroupEntity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * Shows recommended group catalogs, each with a join action. Only the join text reacts to clicks.
 */
public class GroupShareRecommendAdapter extends RecyclerView.Adapter<GroupShareRecommendAdapter.ViewHolder
    > {

  private Context mContext;
  private LayoutInflater mInflater;
  private List<UserShareGroupEntity.GroupCatalog> mList;
  private OnJoinGroupClickListener mListener;


  /**
   * Keeps the caller's list as given. No method replaces it later, so the rows are fixed when the
   * adapter is built.
   */
  public GroupShareRecommendAdapter(Context context, List<UserShareGroupEntity.GroupCatalog> list) {
    mContext = context;
    mList = list;
    mInflater = LayoutInflater.from(mContext);
  }

  /**
   * Caps the rows at 3. For example, 5 catalogs show the first 3, 2 catalogs show both, and a null
   * list shows none.
   */
  @Override
  public int getItemCount() {
    // 最多显示3条
    return null == mList  ? 0 : mList.size() > 3 ? 3 : mList.size();
  }

  public void setOnJoinGroupClickListener(OnJoinGroupClickListener listener) {
    mListener = listener;
  }

  public static interface OnJoinGroupClickListener {
    public void onJoinGroupClicked(int position, UserShareGroupEntity.GroupCatalog entity);
  }

  @Override public void onBindViewHolder(ViewHolder holder, final int position) {

    final UserShareGroupEntity.GroupCatalog entity = mList.get(position);
    holder.groupName.setText(entity.getCatalogName());
    holder.groupDesc.setText(entity.getCatalogIntro());
    YXImageUtils.loadImageWithDefault(mContext, holder.avatar, entity.getCatalogImage(),
        R.drawable.default_background_small);
    // Only the join text gets a listener; tapping elsewhere in the row does nothing. The listener
    // is reset on every bind so recycled views report the current row.
    holder.groupJoin.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // With no listener registered, the tap is ignored.
        if (null != mListener) {
          mListener.onJoinGroupClicked(position, entity);
        }
      }
    });
  }


  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.item_group_share_recommend, parent, false);
    return new ViewHolder(view);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {



    /**
     * 群组头像
     */
    ImageView avatar;
    /**
     * 群组名称
     */
    TextView groupName;
    /**
     * 群组简介
     */
    TextView groupDesc;
    /**
     * 一键加入文本
     */
    TextView groupJoin;

    public ViewHolder(View view) {
      super(view);
      avatar = (ImageView) view.findViewById(R.id.group_avatar);
      groupName = (TextView) view.findViewById(R.id.group_name);
      groupDesc = (TextView) view.findViewById(R.id.group_desc);
      groupJoin = (TextView) view.findViewById(R.id.group_join);
    }
  }


}
