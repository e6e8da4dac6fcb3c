package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * Vertical layout that inserts a pull-down header as child 0 and expects the list at child 1. It
 * handles the list's touches to move the header through PULL, RELEASE, REFRESHING and FINISHED.
 */
public class RefreshView extends LinearLayout implements View.OnTouchListener {
    /**
     * 用于存储上次刷新时间的SharedPreferences的参数名
     */
    private static final String UPDATED_AT = "updated_at";

    /**
     * PULL means the header is dragged but its top margin is not yet above 0. RELEASE means it is
     * past 0, so lifting the finger starts a refresh.
     */
    private static final int PULL = 0;
    private static final int RELEASE = 1;
    private static final int REFRESHING = 2;
    private static final int FINISHED = 3;

    /**
     * 刷新状态
     */
    private int state = FINISHED;

    /**
     * 上一次刷新状态
     */
    private int lastState = state;

    /**
     * 手指按下时的屏幕纵坐标
     */
    private float downY;

    /**
     * 列表的要求滑动的最小距离
     */
    private int touchSlop;

    /**
     * Only ever set to true, when a touch finds a REFRESHING header already fully hidden.
     */
    private boolean autoRefresh = false;

    /**
     * 下拉头的View
     */
    private View headerView;

    /**
     * 下拉头中的进度条
     */
    private ProgressBar progressBar;

    /**
     * 下拉头中的箭头图标
     */
    private ImageView arrowView;

    /**
     * 下拉头中的提示文本，一般分为：下拉刷新，松开立即刷新，正在刷新。
     */
    private TextView descriptionView;

    /**
     * 下拉头中的上一次更新时间文本
     */
    private TextView updatedAtView;

    /**
     * 刷新回调接口
     */
    private RefreshListener listener;

    /**
     * 下拉头的布局参数
     */
    private ViewGroup.MarginLayoutParams headerParams;

    /**
     * 下拉头的最高边界值
     */
    private int headerHiddenMargin;

    /**
     * 标记此View的唯一标识
     */
    private int refreshId = -1;

    /**
     * 上一次更新时间的毫秒值
     */
    private long lastUpdateTime;

    /**
     * 列表是否已滑动到顶部，可以下拉
     */
    private boolean pulling;

    /**
     * Makes the header hide and list hookup in onLayout run once, on the first changed layout.
     */
    private boolean headerLaidOut;

    /**
     * 下拉头下方的列表
     */
    private PullupListView listView;
    /**
     * Holds the last refresh time under "updated_at" plus refreshId, for example "updated_at-1"
     * while refreshId stays -1.
     */
    private SharedPreferences prefs;

    /**
     * 刷新回调接口
     */
    public interface RefreshListener {
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Inflated without a parent so it can be added as child 0 below. This pushes the list
        // declared in XML to index 1.
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);
        descriptionView = (TextView) headerView.findViewById(R.id.description);
        updatedAtView = (TextView) headerView.findViewById(R.id.updated_at);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        updateTimeText();

        setOrientation(LinearLayout.VERTICAL);
        addView(headerView, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header height is known only after layout. The flag keeps later layouts from hiding
        // the header again in the middle of a drag.
        if (changed && !headerLaidOut) {
            //默认下拉头隐藏的位置，等于负的下拉头高度
            headerHiddenMargin = -headerView.getHeight();
            //获得这个下拉头的layoutParams
            headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            //隐藏下拉头
            headerParams.topMargin = headerHiddenMargin;
            //重新设置这个传值过去
            headerView.setLayoutParams(headerParams);
            //获取到列表，这里是Listview
            listView = (PullupListView) getChildAt(1);
            //设置列表的触摸事件
            listView.setOnTouchListener(this);
            //布局完成标志
            headerLaidOut = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //获取ListView的第一个子View
        View firstChildView = listView.getChildAt(0);
        // With an empty list there is nothing to scroll, so a drag may always pull the header.
        if (firstChildView != null) {
            // The header may move only when the first item sits exactly at the top. Otherwise it
            // snaps back hidden and the list scrolls normally.
            if (listView.getFirstVisiblePosition() == 0
                    && firstChildView.getTop() == 0) {
                //列表滑动到顶部了
                if (!pulling) {
                    // Measure the drag from where the list reached the top, so the header does not
                    // jump by the distance already scrolled.
                    downY = event.getRawY();
                }
                pulling = true;
            } else {
                if (headerParams.topMargin != headerHiddenMargin) {
                    headerParams.topMargin = (headerHiddenMargin);
                    headerView.setLayoutParams(headerParams);
                }
                pulling = false;
            }
        } else {
            pulling = true;
        }
        //如果开始下拉了
        if (pulling) {
            // A refresh whose header has been pushed back to hidden counts as finished, so a new
            // pull can start.
            if (state == REFRESHING && headerParams.topMargin <= headerHiddenMargin) {
                autoRefresh = true;
                state = FINISHED;
                updateHeaderState();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen Y is used because moving the header shifts the list, which would
                    // change view-relative coordinates.
                    int moveHeight = (int) (event.getRawY() - downY);
                    //如果向上滑动且下拉头已完全隐藏，那么取消事件
                    if (moveHeight <= 0 && headerParams.topMargin <= headerHiddenMargin) {
                        return false;
                    }
                    //还没超过最小距离也取消事件
                    if (moveHeight < touchSlop) {
                        return false;
                    }
                    //如果刷新状态还没变为正在更新
                    if (state != REFRESHING) {
                        if (headerParams.topMargin > 0) {
                            state = RELEASE;
                        } else {
                            state = PULL;
                        }
                        // The header follows at half the finger distance. With a 150px header
                        // (hidden margin -150), a 200px drag gives -50. The state is chosen before
                        // the margin changes, so RELEASE shows one move after the margin passes 0.
                        headerParams.topMargin = (headerHiddenMargin + moveHeight / 2);
                        headerView.setLayoutParams(headerParams);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // UP, CANCEL and any other action end the drag. RELEASE animates to the refresh
                // position and PULL collapses.
                default:
                    if (state == RELEASE) {
                        new AnimateToTopTask().execute();
                    } else if (state == PULL) {
                        new AnimateCollapseTask().execute();
                    }
                    break;
            }
            // Consuming the event keeps the list from scrolling or showing a pressed item while
            // the header is dragged.
            if (state == PULL || state == RELEASE) {
                updateHeaderState();
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                lastState = state;
                return true;
            }
        }
        return false;
    }

    /**
     * 更新下拉头中的箭头方向
     */
    private void updateArrow() {
        // Rotates about the arrow's centre. PULL turns 180 to 360 and RELEASE turns 0 to 180.
        // Fill-after keeps the final angle.
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (state == PULL) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (state == RELEASE) {
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 更新下拉头中的信息
     */
    private void updateHeaderState() {
        // Text and icons change only on a state change. FINISHED changes neither and just
        // refreshes the time text.
        if (lastState != state) {
            if (state == PULL) {
                descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateArrow();
            } else if (state == RELEASE) {
                descriptionView.setText(getResources().getString(R.string.release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                updateArrow();
            } else if (state == REFRESHING) {
                descriptionView.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
            updateTimeText();
        }
    }

    /**
     * 更新刷新时间文本
     */
    private void updateTimeText() {
        // The default of -1 marks "never refreshed".
        lastUpdateTime = prefs.getLong(new StringBuilder(UPDATED_AT).append(refreshId).toString(), -1);
        long currentTime = System.currentTimeMillis();
        long timePassed = currentTime - lastUpdateTime;
        long timeIntoFormat;
        String updateAtValue;
        if (lastUpdateTime == -1) {
            updateAtValue = getResources().getString(R.string.not_updated_yet);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.time_error);
        } else if (timePassed < 60 * 1000) {
            updateAtValue = getResources().getString(R.string.updated_just_now);
        } else if (timePassed < 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 1000 / 60;
            String value = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < 24 * 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 1000 / 60 / 60;
            String value = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < 30L * 24 * 60 * 60 * 1000) {
            timeIntoFormat = timePassed / 1000 / 60 / 60 / 24;
            String value = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < 12L * 30 * 24 * 60 * 60 * 1000) {
            // Months count as 30 days and years as 360. For example, 400 days shows 1 year.
            timeIntoFormat = timePassed / 1000 / 60 / 60 / 24 / 30;
            String value = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else {
            timeIntoFormat = timePassed / 1000 / 60 / 60 / 24 / 30 / 12;
            String value = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        }
        updatedAtView.setText(updateAtValue);
    }

    /**
     * Raises the header 20px every 10ms until it is hidden, then sets FINISHED on the UI thread.
     */
    class AnimateCollapseTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            return animateCollapse();
        }

        protected Integer animateCollapse() {
            int currentMargin = headerParams.topMargin;
            while (true) {
                // The check comes before publishing, so the exact hidden margin is applied only in
                // onPostExecute. For example, from -50 with hidden -150 the steps are -70 to -130,
                // then -150.
                currentMargin -= 20;
                if (currentMargin <= headerHiddenMargin) {
                    break;
                }
                publishProgress(currentMargin);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return headerHiddenMargin;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

        @Override
        protected void onPostExecute(Integer topMargin) {
            headerParams.topMargin = topMargin;
            headerView.setLayoutParams(headerParams);
            state = FINISHED;
        }
    }

    /**
     * Moves an over-pulled header down to margin 0 in 20px steps. It sets REFRESHING on the worker
     * thread before the final publish.
     */
    class AnimateToTopTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            animateToTop();
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... topMargin) {
            // The header text is updated here on the UI thread, because state is changed on the
            // worker. The last update, at margin 0, shows the refreshing text.
            updateHeaderState();
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

        protected Void animateToTop() {
            int currentMargin = headerParams.topMargin;
            while (true) {
                currentMargin -= 20;
                if (currentMargin <= 0) {
                    state = REFRESHING;
                    publishProgress(0);
                    break;
                }
                publishProgress(currentMargin);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

    }
}
