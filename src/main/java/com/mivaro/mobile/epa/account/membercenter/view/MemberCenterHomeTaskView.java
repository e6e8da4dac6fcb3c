package com.mivaro.mobile.epa.account.membercenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.membercenter.adapter.TaskAdapter;
import com.mivaro.mobile.epa.account.membercenter3.Task;
import com.mivaro.mobile.epa.account.membercenter3.TaskInfo;

import java.util.ArrayList;

/**
 * @function: 任务管理
 */

public class MemberCenterHomeTaskView extends LinearLayout {

	private Context context;
	private MemberCenterHomeTaskListView listView;
	private View emptyView;
	private TaskAdapter taskAdapter;

	private ArrayList<Task> tasks;
	public boolean loading;

	public MemberCenterHomeTaskView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MemberCenterHomeTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MemberCenterHomeTaskView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		View rootView = LinearLayout.inflate(context, R.layout.membercenter_home_task_view, this);
		this.listView = (MemberCenterHomeTaskListView) rootView.findViewById(R.id.mc_home_task_list);
		this.emptyView = rootView.findViewById(R.id.mc_home_task_none);

		rootView.findViewById(R.id.mc_home_task_title_more).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onMoreClick();
				}
			}
		});

		this.listView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.VISIBLE);

		tasks = new ArrayList<Task>();
		taskAdapter = new TaskAdapter(context);
		taskAdapter.setListener(new TaskAdapter.OnTaskClickListener() {
			@Override
			public void onTaskClick(String taskCode, int position) {
				if (null != listener) {
					listener.onTaskClick(taskCode, position);
				}
			}
		});
		this.listView.setAdapter(taskAdapter);
		this.listView.refresh();
	}

	public interface OnTaskActionListener {
		void onMoreClick();

		void onTaskClick(String taskCode, int position);
	}

	public void setData(TaskInfo info) {
		loading = false;
		if (info == null) {
			return;
		}
		if (info.getTasks() != null && info.getTasks().size() > 0) {
			tasks.clear();
			tasks.addAll(info.getTasks());
			taskAdapter.setTasks(info.getTasks());
			this.listView.refresh();
			this.listView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
		} else {
			this.listView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	public void setListener(OnTaskActionListener listener) {
		this.listener = listener;
	}

	public MemberCenterHomeTaskListView getListView() {
		return listView;
	}

	private OnTaskActionListener listener;
}
