package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.utils.BitmapUtil2;
import com.mivaro.mobile.epa.utils.PbeCipherUtil;

import java.util.ArrayList;
import java.util.List;


/**
 * 手势密码自定义 view
 */
public class GesturePasswordView extends View {
    /**
     * 手指是否正在进行一次手势输入
     */
    private boolean touching = false;
    /**
     * 手势密码元素组
     */
    private OffsetPoint[][] cells = new OffsetPoint[3][3];
    /**
     * 每个元素的半径
     */
    private float cellRadius = 0;
    /**
     * 手势密码暂存设定数据列表
     */
    private List<OffsetPoint> selectedCells;
    /**
     * 九宫格区域的宽度
     */
    private float cellSize = 0;
    /**
     * 九宫格区域的高度
     */
    private float viewHeight = 0;
    /**
     * 选中点时用于震动
     */
    private Vibrator vibrator;
    /**
     * Off after init; only setVibrateEnabled(true) turns on the 25 ms vibration for each newly
     * selected cell.
     */
    private boolean vibrateEnabled;
    /**
     * Cell positions and bitmaps are computed once, on the first onDraw, from the size at that
     * moment; later size changes do not recompute them.
     */
    private boolean layoutDone = false;
    /**
     * 手势密码验证回调
     */
    private OnCompleteListener listener;
    /**
     * 是否为验证模式
     */
    private boolean verifyMode = false;
    /**
     * 是否启用输入
     */
    private boolean enabled = false;
    /**
     * 默认密码连接线透明度
     */
    private int lineAlpha = 100;
    /**
     * 用于在绘制九宫格线到点的时候，对线进行矩阵变换
     */
    private Matrix matrix = new Matrix();
    /**
     * 是否绘制从最后一个选中点到手指位置的连线
     */
    private boolean drawingTemp = false;
    /**
     * 移动手指时手指点的坐标
     */
    private float touchX, touchY;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 上一次选中点
     */
    private OffsetPoint lastCell;
    private Bitmap normalBitmap;// 正常九宫格点
    private Bitmap clickBitmap;// 选中状态九宫格点
    private Bitmap errorClickBitmap;// 错误状态九宫格点
    private Bitmap lineBitmap;// 正常直线
    private Bitmap errorLineBitmap;// 错误直线
    /**
     * Grid row and column of lastCell (hit) and of the cell just reached (pending), used to find a
     * skipped middle cell; kept between move events.
     */
    private int hitRow, hitCol, pendingRow, pendingCol;
    /**
     * When false, selected cells are drawn like unselected ones and no connecting lines are drawn;
     * only the error state is visible.
     */
    private boolean legacyStyle;

    public interface OnCompleteListener {
        /**
         * Receives the cell indices of the path joined into one string (see getPassword).
         */
        void onComplete(String password);
    }

    public GesturePasswordView(Context context) {
        super(context);
        init();
    }

    public GesturePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor enables touch; the other two leave input off until enableTouch is
        // called.
        init();
        enableTouch();
    }

    public GesturePasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    private float angleOf(float dx, float dy) {
        double radians = Math.atan2(dx, dy);
        return (float) Math.toDegrees(radians);
    }

    private void init() {
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrateEnabled = false;
        selectedCells = new ArrayList<OffsetPoint>();
        legacyStyle = GestureManager.getInstance().isContrailOn();
    }

    /**
     * Returns the selected cells to state 0 and turns input back on. This is the only internal way
     * input resumes after disableTouch.
     */
    private void reset() {
        for (OffsetPoint tmpPoint : selectedCells) {
            tmpPoint.intY = 0;
        }
        selectedCells.clear();
        enableTouch();
    }

    /**
     * 将输入数据结转化
     */
    private String getPassword() {
        // Each cell adds its single-digit index 0-8, so top-left, center, bottom-right,
        // right-middle gives "0485". Fewer than four cells give "".
        if (selectedCells.size() >= 4) {
            StringBuffer sb = new StringBuffer();
            for (OffsetPoint screenPoint : selectedCells) {
                sb.append(screenPoint.intX);
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * 设置禁用
     */
    public void disableTouch() {
        enabled = false;
    }

    /**
     * 设置启用
     */
    public void enableTouch() {
        enabled = true;
    }

    /**
     * 获得手势密码点位矩阵
     */
    public OffsetPoint[][] getCells() {
        return cells;
    }

    /**
     * 配置验证模式
     */
    public void enableVerifyMode() {
        verifyMode = true;
    }

    /**
     * 计算矩形坐标点
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!layoutDone) {
            float offsetX, offsetY;
            cellSize = getWidth();
            viewHeight = getHeight();
            // A centered square is used. For 1080x900, offsetX = 90 and the square is 900.
            if (cellSize > viewHeight) {// 宽大于高时,调整x轴开始位置
                offsetX = (cellSize - viewHeight) / 2;
                cellSize = viewHeight;
                offsetY = 0;
            } else {
                offsetY = (viewHeight - cellSize) / 2;
                viewHeight = cellSize;
                offsetX = 0;
            }
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_original_new);
            clickBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_click_new);
            errorClickBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_error_click_new);
            lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_line_new);
            errorLineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_error_line_new);
            float length = cellSize > viewHeight ? viewHeight : cellSize;
            // For a 900 square: margin 112.5, cell size 225, and bw 112.5, so the outer cell
            // centers sit 112.5 in from each edge.
            float margin = length / 8;// 每边边缘偏移量
            length = margin * 2; // 每个点的尺寸
            float bw = length / 2;// 每个图片一半的宽度
            float scale = Float.valueOf(normalBitmap.getWidth());
            // A 300-wide bitmap against 225 scales by 0.75. bw then becomes half the width before
            // scaling (150).
            if (scale > length) {// 如果图片比分割后的尺寸大则进行如下操作
                float cs = length * 1f / scale;
                normalBitmap = BitmapUtil2.scaleBitmap(normalBitmap, cs);
                clickBitmap = BitmapUtil2.scaleBitmap(clickBitmap, cs);
                errorClickBitmap = BitmapUtil2.scaleBitmap(errorClickBitmap, cs);
                lineBitmap = BitmapUtil2.scaleBitmap(lineBitmap, cs);
                errorLineBitmap = BitmapUtil2.scaleBitmap(errorLineBitmap, cs);
                bw = scale / 2;
            }
            //调整各个矩阵点的位置
            cells[0][0] = new OffsetPoint(offsetX + 0 + bw, offsetY + 0 + bw);
            cells[0][1] = new OffsetPoint(offsetX + cellSize / 2, offsetY + 0 + bw);
            cells[0][2] = new OffsetPoint(offsetX + cellSize - bw, offsetY + 0 + bw);
            cells[1][0] = new OffsetPoint(offsetX + 0 + bw, offsetY + viewHeight / 2);
            cells[1][1] = new OffsetPoint(offsetX + cellSize / 2, offsetY + viewHeight / 2);
            cells[1][2] = new OffsetPoint(offsetX + cellSize - bw, offsetY + viewHeight / 2);
            cells[2][0] = new OffsetPoint(offsetX + 0 + bw, offsetY + viewHeight - bw);
            cells[2][1] = new OffsetPoint(offsetX + cellSize / 2, offsetY + viewHeight - bw);
            cells[2][2] = new OffsetPoint(offsetX + cellSize - bw, offsetY + viewHeight - bw);
            //给各点编号
            int k = 0;
            // Row-major numbering, cells[r][c].intX = 3*r + c; getPassword depends on this order.
            for (OffsetPoint[] cellArr : cells) {
                for (OffsetPoint cell : cellArr) {
                    cell.intX = k;
                    k += 1;
                }
            }
            // Half the scaled bitmap height. It is used both as the drawing offset and as the
            // hit-test radius.
            cellRadius = Float.valueOf(normalBitmap.getHeight()) / 2;// 设定点的半径
            layoutDone = true;
        }
        //开始九宫格绘制
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                OffsetPoint currentPoint = cells[i][j];
                // Cell state in intY: 0 normal, 1 selected, 2 error.
                if (legacyStyle) {
                    if (currentPoint.intY == 1) {//如果是选中的点则使用选中的图片
                        canvas.drawBitmap(clickBitmap, currentPoint.floatX - this.cellRadius, currentPoint.floatY - this.cellRadius, this.paint);
                    } else if (currentPoint.intY == 2) {
                        canvas.drawBitmap(errorClickBitmap, currentPoint.floatX - this.cellRadius, currentPoint.floatY - this.cellRadius, this.paint);
                    } else {
                        canvas.drawBitmap(normalBitmap, currentPoint.floatX - this.cellRadius, currentPoint.floatY - this.cellRadius, this.paint);
                    }
                } else {
                    if (currentPoint.intY == 1) {
                        canvas.drawBitmap(normalBitmap, currentPoint.floatX - this.cellRadius, currentPoint.floatY - this.cellRadius, this.paint);
                    } else if (currentPoint.intY == 2) {
                        canvas.drawBitmap(errorClickBitmap, currentPoint.floatX - this.cellRadius, currentPoint.floatY - this.cellRadius, this.paint);
                    } else {
                        canvas.drawBitmap(normalBitmap, currentPoint.floatX - this.cellRadius, currentPoint.floatY - this.cellRadius, this.paint);
                    }
                }
            }
        }
        // 绘制选中点之间的连线
        if (this.selectedCells.size() > 0) {
            // Lines use lineAlpha; the paint's own alpha is restored afterwards so the next
            // frame's cells are unaffected.
            int alpha = paint.getAlpha();
            paint.setAlpha(lineAlpha);
            OffsetPoint tpPoint = this.selectedCells.get(0);
            for (int i = 1; i < this.selectedCells.size(); i++) {
                OffsetPoint nextPoint = this.selectedCells.get(i);
                this.drawLine(canvas, tpPoint, nextPoint);
                tpPoint = nextPoint;
            }
            // Trailing segment from the last selected cell to the finger; set only by the current
            // touch event.
            if (this.drawingTemp) {
                // 绘制刚选择的点到当前手指这个位置的线段
                this.drawLine(canvas, tpPoint, new OffsetPoint((int) this.touchX, (int) this.touchY));
            }
            paint.setAlpha(alpha);
            lineAlpha = paint.getAlpha();
        }
    }

    /**
     * Returns the first cell whose circle contains the point. Returns null if none matches, or
     * before the first layout, when cells are still null.
     */
    private OffsetPoint getCellAt(float x, float y) {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                OffsetPoint tpPoint = cells[i][j];
                if (tpPoint != null && CommonUtils2.isWithinRadius(tpPoint.floatX, tpPoint.floatY, this.cellRadius, (int) x, (int) y)) {
                    return tpPoint;
                }
            }
        }
        return null;
    }

    private void drawLine(Canvas canvas, OffsetPoint aPoint, OffsetPoint bPoint) {
        double dx = (double) aPoint.floatX - (double) bPoint.floatX;
        double dy = (double) aPoint.floatY - (double) bPoint.floatY;
        // Segment length, e.g. (0,0) to (300,400) gives 500.
        float lineLength = (float) Math.sqrt(Math.abs(dx) * Math.abs(dx) + Math.abs(dy) * Math.abs(dy));
        float lineRotate = getAngle(aPoint, bPoint);
        canvas.rotate(lineRotate, aPoint.floatX, aPoint.floatY);
        // A segment starting at a cell in state 2 uses the error line. Either kind is drawn only
        // in legacy style.
        if (aPoint.intY == 2) {
            if (!legacyStyle) {
                return;
            }
            // Stretches the bitmap horizontally to the segment length and centers it vertically on
            // the start point; the rotated canvas points it at the end cell.
            matrix.setScale(lineLength / errorLineBitmap.getWidth(), 1);
            matrix.postTranslate(aPoint.floatX, aPoint.floatY - errorLineBitmap.getHeight() / 2f);
            canvas.drawBitmap(errorLineBitmap, matrix, paint);
        } else {
            if (!legacyStyle) {
                return;
            }
            matrix.setScale(lineLength / lineBitmap.getWidth(), 1);
            matrix.postTranslate(aPoint.floatX, aPoint.floatY - lineBitmap.getHeight() / 2f);
            canvas.drawBitmap(lineBitmap, matrix, paint);
        }
        canvas.rotate(-lineRotate, aPoint.floatX, aPoint.floatY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            // Returning false leaves the gesture unconsumed while input is disabled.
            return false;
        }
        OffsetPoint tpPoint = null;
        boolean isFinish = false;
        // Cleared on every event so the trailing line shows only when this event sets it again.
        this.drawingTemp = false;
        float tpX = event.getX();
        float tpY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always clears the previous path. It is tracked only if the down
                // event lands on a cell.
                reset();
                tpPoint = getCellAt(tpX, tpY);
                if (tpPoint != null) {
                    this.touching = true;
                    this.lastCell = tpPoint;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touching) {
                    tpPoint = getCellAt(tpX, tpY);
                    /**
                     * 不是矩阵的点
                     */
                    if (tpPoint == null) {
                        this.drawingTemp = true;
                        touchX = tpX;
                        touchY = tpY;
                    } else {
                        boolean lock = false;
                        if (this.lastCell != null) {
                            /**
                             * 如果发现起始点划过其他的点，则自动添加进去
                             */
                            for (int i = 0; i < cells.length; i++) {
                                for (int j = 0; j < cells[i].length; j++) {
                                    OffsetPoint p = cells[i][j];
                                    if (CommonUtils2.isWithinRadius(p.floatX, p.floatY, this.cellRadius,
                                            this.lastCell.floatX, this.lastCell.floatY)) {
                                        hitRow = i;
                                        hitCol = j;
                                    }
                                }
                            }
                            for (int i = 0; i < cells.length; i++) {
                                for (int j = 0; j < cells[i].length; j++) {
                                    OffsetPoint p = cells[i][j];
                                    if (CommonUtils2.isWithinRadius(p.floatX, p.floatY, this.cellRadius, tpPoint.floatX,
                                            tpPoint.floatY)) {
                                        pendingRow = i;
                                        pendingCol = j;
                                    }
                                }
                            }
                            // Cells exactly two apart in a row, column or diagonal pull in the
                            // middle one, e.g. (0,0) to (2,2) adds (1,1), index 4. Knight-like
                            // jumps add nothing. The middle cell is added before the reached cell.
                            if ((Math.abs(hitRow - pendingRow) == 0 && Math.abs(hitCol - pendingCol) == 2)
                                    || (Math.abs(hitRow - pendingRow) == 2 && Math.abs(hitCol - pendingCol) == 0)
                                    || (Math.abs(hitRow - pendingRow) == 2 && Math.abs(hitCol - pendingCol) == 2)) {
                                /**
                                 * 选中两点中间的点
                                 */
                                OffsetPoint middleCell = cells[(hitRow + pendingRow) >> 1][(hitCol + pendingCol) >> 1];
                                middleCell.intY = 1;
                                /**
                                 * 修改锁的点
                                 */
                                this.lastCell = cells[pendingRow][pendingCol];
                                if (!this.selectedCells.contains(middleCell)) this.selectedCells.add(middleCell);
                                lock = true;
                            }
                        }
                        /**
                         * 未补中间点时,以当前点作为上一次选中点
                         */
                        if (!lock) {
                            this.lastCell = tpPoint;
                        }
                        this.drawingTemp = false;
                    }
                }
                break;
            // Ends the gesture. touching becomes false, so the add block below is skipped and no
            // redraw is scheduled.
            case MotionEvent.ACTION_UP:
                if (this.touching) {
                    tpPoint = getCellAt(tpX, tpY);
                    this.touching = false;
                    isFinish = true;
                }
                break;
            default:
                break;
        }
        // A cell is added at most once per gesture, even when the finger returns to it.
        if (!isFinish && this.touching && tpPoint != null) {
            // 0: 未选过, 1: 已选过, 2: 已选过且不是最后一个选中点
            int existState = 0;
            /**
             * 如果已经选择过就不在选中了
             */
            if (this.selectedCells.contains(tpPoint)) {
                // State 2 is possible only when more than two cells are selected. Then just the
                // trailing line is drawn.
                if (this.selectedCells.size() > 2 && ((OffsetPoint) text.CommonUtils2.getFromEnd(this.selectedCells, 1)).intX != tpPoint.intX) {
                    existState = 2;
                } else {
                    existState = 1;
                }
            }
            if (existState == 2) {
                /**
                 * 绘制到手指位置的连线
                 */
                this.drawingTemp = true;
                this.touchX = tpX;
                this.touchY = tpY;
            } else if (existState == 0) {
                tpPoint.intY = 1;
                if (vibrateEnabled) {
                    this.vibrator.vibrate(25L);
                }
                this.selectedCells.add(tpPoint);
            }
        }
        if (isFinish) {
            if (verifyMode) {
                // Verify mode reports any non-empty path, so a path of 1-3 cells is reported as
                // "".
                if (this.selectedCells.size() > 0 && listener != null) {
                    // Input stays off until enableTouch, clearDelayed or markErrorDelayed turns it
                    // back on.
                    disableTouch();
                    listener.onComplete(getPassword());
                }
            } else {
                // Setup mode: a path of 1-3 cells turns red and is cleared after 100 ms. An empty
                // path reports nothing.
                if (this.selectedCells.size() < 4 && this.selectedCells.size() > 0) {
                    for (OffsetPoint cell : selectedCells) {
                        cell.intY = 2;
                    }
                    clearWithDelay();
                    ToastUtil.showMessage("至少连接四个点,请重新输入!");
                } else if (listener != null && this.selectedCells.size() >= 4) {
                    disableTouch();
                    listener.onComplete(getPassword());
                }

            }

        }
        /**
         * 重新绘制
         */
        if (this.touching) getHandler().postDelayed(invalidateRunnable, 200);

        return true;
    }

    public void clearDelayed(long delayedMillis) {
        // Runs on the view's handler. reset re-enables touch and postInvalidate redraws.
        getHandler().postDelayed(clearRunnable, delayedMillis);
    }

    private Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
            postInvalidate();
        }

    };

    public void clearWithDelay() {
        clearDelayed(100);
    }

    /**
     * Clockwise screen angle in degrees from a to b, in 0-360. From (0,0): (100,100) gives 45,
     * (100,-100) gives 315, (-100,100) gives 135. Equal points give 0.
     */
    public float getAngle(OffsetPoint a, OffsetPoint b) {
        float left = a.floatX;
        float top = a.floatY;
        float left1 = b.floatX;
        float top1 = b.floatY;
        if (left1 == left) {
            if (top1 > top) {
                return 90;
            }
            if (top1 < top) {
                return 270;
            }
        } else if (top1 == top) {
            if (left1 > left) {
                return 0;
            }
            if (left1 < left) {
                return 180;
            }

        } else {
            float result = 0;
            if (left1 > left && top1 > top) {
                // angleOf(p, q) is atan2(p, q), so passing |dy| then |dx| gives the angle measured
                // from the x axis.
                float jiaodu = angleOf(Math.abs(top1 - top), Math.abs(left1 - left));
                float temp = 0;
                result = temp + jiaodu;
            }
            if (left1 > left && top1 < top) {
                float jiaodu = angleOf(Math.abs(top1 - top), Math.abs(left1 - left));
                float temp = 360;
                result = temp - jiaodu;
            }
            if (left1 < left && top1 > top) {
                float jiaodu = angleOf(Math.abs(left1 - left), Math.abs(top1 - top));
                float temp = 90;
                result = temp + jiaodu;
            }
            if (left1 < left && top1 < top) {
                float jiaodu = angleOf(Math.abs(left1 - left), Math.abs(top1 - top));
                float temp = 270;
                result = temp - jiaodu;
            }
            return result;
        }
        return 0;
    }

    private Runnable invalidateRunnable = new Runnable() {

        @Override
        public void run() {
            postInvalidate();
        }

    };

    public void setLegacyStyle(boolean b) {
        legacyStyle = b;
    }

    /**
     * 将选中的点全部标为错误状态，延时后清除
     */
    public void markErrorDelayed(long delayedMillis) {
        for (OffsetPoint cell : selectedCells) {
            cell.intY = 2;
        }
        clearDelayed(delayedMillis);
    }

    /**
     * 验证密码是否正确
     */
    public boolean verifyPassword(String password) {
        try {
            // Returns false for an empty password and for any exception, including one thrown
            // while fetching the logon token.
            if (!TextUtils.isEmpty(password)) {
                String token = PbeCipherUtil.encrypt(LogonUserInfoUtil.getUserLogonInfo().getToken());
                return GestureManager.getInstance().verifyGesture(token, password);
            }
        } catch (Exception e) {
            /* NOTHING TO DO */
        }
        return false;
    }

    public void setVibrateEnabled(boolean b) {
        vibrateEnabled = b;
    }

    public void disableVerifyMode() {
        verifyMode = false;
    }

    public long loadLong(String phoneNumber) {
        try {
            String token = PbeCipherUtil.encrypt(LogonUserInfoUtil.getUserLogonInfo().getToken());
            return GestureManager.getInstance().saveGesture(token, phoneNumber, "0");
        } catch (Exception e) {
            /* NOTHING TO DO */
        }
        // -1 signals that an exception was swallowed.
        return -1;
    }

}
