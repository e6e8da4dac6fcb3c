package com.zalravel.android.simple.app;

import theme.ThemeState;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import com.zalravel.android.simple.base.BoundsRect;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.DialogInfo;
import com.zalravel.android.simple.base.PageListener;
import com.zalravel.android.simple.base.Request;
import com.zalravel.android.simple.layout.page.FullScreenPage;
import com.zalravel.android.simple.layout.stock.StockParams;
import com.zalravel.android.simple.tool.Log2;
import com.zalravel.android.simple.tool.Painter;
import com.zalravel.android.simple.ui.HeaderBar;
import com.zalravel.android.simple.ui.StatusBar;
import com.zalravel.android.simple.ui.ToolBar;

import java.util.Random;
import java.util.Vector;

public class FormBase extends View implements PageListener {
	public BoundsRect viewBounds;
	protected HeaderBar titleBar;
	protected ToolBar toolBar;
	private int rowHeight;
	public static String stockCode = "1A0001";
	public static String stockName = "上证指数";
	public static int stockType;
	public final int cellScale = 5;
	public PageInfo pageInfo = new PageInfo();
	public boolean reloadPage;
	public boolean isBusy;
	public DialogInfo dialog;
	public Painter painter = new Painter();
	public RefreshTask refreshTask;
	public boolean ready;
	public boolean visible;
	public int scrollMode = 0;
	public long touchDownTime;
	public int touchDownX;
	public int touchDownY;
	public boolean isDragging = false;
	public int deltaX;
	public int deltaY;
	private int rightMargin = 0;
	public BoundsRect contentBounds;
	public BoundsRect visibleBounds;
	private int rowsPerPage;
	public AppContext manager = AppContext.create();
	public final int padding = manager.dp(2);
	public int pendingKey = 0;
	public int targetPage;
	public String pendingText;
	public Request pendingRequest;
	public boolean sending;
	public Scroller scroller;
	public View parentView;
	public FormBase selfRef;
	public String[][] tableData;
	private static int fontSize;
	protected boolean initialized = false;
	protected int initState = 0;
	private Handler handler = new MessageHandler(this);

	public FormBase(Activity activity, View parent, BoundsRect viewBounds,
			int dwPageID, boolean isPhone) {
		super(activity);
		pageInfo.i_nPageID = dwPageID;
		parentView = parent;
		scroller = new Scroller(getContext());
		selfRef = this;
		if (AppContext.config.isPhone) {
			this.viewBounds = new BoundsRect(viewBounds);
		} else {
			this.viewBounds = viewBounds;
		}

		ready = false;
		visible = true;
		setBackgroundColor(AppParams.bgColor);
		initBounds();
		initLayout();
	}

	public FormBase(Context context, AttributeSet attr) {
		super(context,attr);
	}
	
	public FormBase(Context context, View parent, BoundsRect viewBounds,
			boolean isPhone) {
		super(context);
		setWillNotDraw(false);

		parentView = parent;
		scroller = new Scroller(getContext());
		selfRef = this;

		if (AppContext.config.isPhone) {
			this.viewBounds = new BoundsRect(viewBounds);
		} else {
			this.viewBounds = viewBounds;
		}

		ready = false;
		visible = true;
		setBackgroundColor(AppParams.bgColor);
		initBounds();
		initLayout();
	}

	public static void setStockInfo(String code, String name, int type) {
		// code is trimmed before the null check, so a null code throws. A new code with no name
		// clears the old name so a stale name is not shown.
		if (!AppParams.isEmpty(code.trim())) {
			stockCode = code.trim();
			if (AppParams.isEmpty(name)) {
				stockName = "";
			}
		}

		if (!AppParams.isEmpty(name)) {
			stockName = name.trim();
		}

		stockType = type;
	}

	public static int measureFontSize() {
		return Painter.fontHeight();
	}

	public static int getFontSize() {
		return fontSize;
	}

	public void refreshData() {
		try {
			initData();
		} catch (Exception e) {
			Log2.write("error", Log2.trace(e));
		}
		sending = false;
		repaint();
	}

	public void openStock() {
		if (AppContext.config.isPhone) {
			AppParams.put("PARAM_STOCKCODE", stockCode);
			AppParams.put("PARAM_STOCKTYPE", stockType + "");
			AppParams.put("PARAM_STOCKNAME", stockName);
			if (manager.isIndex(stockType))
				ChangePage(1601, true);
			else
				ChangePage(1600, true);
		} else {
			manager.openStockPage(stockType, manager.getGroup(parentView));
		}
	}

	@Override
	public void BackPage() {
		// When the history cannot pop or the view is locked, the refresh timer stops and message 4
		// lets the handler deal with leaving the page.
		if (manager.isLocked(parentView)
				|| !manager.getGroup(parentView).history.canPop()) {
			CancelRefreshTimer();
			handler.sendMessage(Message.obtain(handler, 4));
		} else {
			manager.getGroup(parentView).history.pop();
		}
	}

	public void initBounds() {
		contentBounds = viewBounds;
		visibleBounds = viewBounds;
		postRefresh();
	}

	@Override
	public void CancelRefreshTimer() {
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
			manager.getGroup(parentView).timer.purge();
		}
	}

	@Override
	public void ChangePage(int dwPageID, boolean bPush) {
		// Page 1602 owns a refresh timer that must stop before navigation; other pages keep
		// theirs.
		if (AppContext.config.currentPage == 1602) {
			CancelRefreshTimer();
		}
		targetPage = dwPageID;
		reloadPage = bPush;
		// Navigation runs through the handler, so targetPage and reloadPage must be set before the
		// message is sent.
		handler.sendMessage(Message.obtain(handler, 9));
	}

	@Override
	public void DealDialogAction(int dwOK, int dlgId, String url) {
		// stub
	}

	@Override
	public void OpenMarket(int market) {
		// stub
	}

	@Override
	public void ResizePage(BoundsRect size, String title) {
		// stub
	}
	
	public void onLoadView() {
		// stub
	}
	
	@Override
	public void SetReqErrorMsg(String errMsg, int errorCode, Request request) {
		// A pending send is ended first so the busy state is cleared even when no error is shown.
		if (sending) {
			sendData(false, true, 100);
		}

		// Error code -1, an empty message or a silent request shows nothing.
		if (errorCode == -1 || AppParams.isEmpty(errMsg) || request.silent)
			return;

		if (request.errorCode < 0) {
			startDialog(pageInfo.i_nPageID, "", errMsg, 3);
		} else {
			sendPageMessage(errMsg, errorCode);
		}
	}

	public float measureTextWidth(String text) {
		return text == null ? 0 : painter.measureText(text, manager.getTextSize());
	}

	public int makeColor(int rgRed, int rgGreen, int rgBlue) {
		return Color.rgb(rgRed, rgGreen, rgBlue);
	}

	public String lookupName(int code, String defaultValue) {
		String result = defaultValue;

		if (AppContext.config.isPhone) {
			String rawData = AppContext.getCache().lookup(
					AppContext.getCache().index(code), 2);

			if (!AppParams.isEmpty(rawData)) {
				// The first four characters of the cached entry are skipped before parsing; column
				// 1 holds the code and column 0 the name.
				String[][] rows = AppParams.parseRows(rawData.substring(4));

				if (rows.length > 0) {
					for (int i = 0; i < rows.length; i++) {
						if (rows[i][1].equals(code + "")) {
							result = rows[i][0];
							return result;
						}
					}
				}
			}
		} else {
			PadViewGroup group = (PadViewGroup) manager.getGroup(parentView);

			if (group.content instanceof FullScreenPage) {
				for (int i = 0; i < ((FullScreenPage) group.content).body.rows.length; i++) {
					// On the pad layout the name is looked up by this page's ID in column 3 of the
					// full-screen page rows, not by code.
					if (((FullScreenPage) group.content).body.rows[i][3]
							.equals(pageInfo.i_nPageID + "")) {
						return ((FullScreenPage) group.content).body.rows[i][2];
					}
				}
			}
		}

		return result;
	}

	// ==================== 消息处理 ====================
	public void postRefresh() {
		handler.sendMessage(Message.obtain(handler, 5));
	}

	public void startScroll(int curX, int curY, int desX, int desY, int time) {
		scroller.startScroll(curX, curY, desX, desY, time);
	}

	// ==================== 数据请求 ====================
	public void loadPage(int dwPageID, String url, boolean b) {
		sending = true;
		CancelRefreshTimer();
		onBeforeLoad();
		manager.loadPage(this, parentView, pageInfo, viewBounds, dwPageID, url,
				b, !(dwPageID == 1004 && manager.isIndex(stockType)));
	}

	public void fillLayout(LinearLayout layout, String[][] tableData) {
		// The same permission check is repeated after the state checks.
		if (!manager.isAllowed(pageInfo.i_nPageID, null))
			return;
		if (AppContext.config.busy || AppContext.config.isOnline()
				|| !AppContext.config.isPhone)
			return;
		if (parentView == null)
			return;
		if (!manager.isAllowed(pageInfo.i_nPageID, null))
			return;

		FormBase parentPage = null;
		// The owning form is found through the parent container, and the call is passed up to it
		// with this form's table data.
		if (parentView instanceof MyScrollView) {
			parentPage = (FormBase) ((MyScrollView) parentView).pageView.owner;
		} else if (parentView instanceof PhoneViewGroup) {
			parentPage = (FormBase) ((PhoneViewGroup) parentView).owner;
		} else {
			parentPage = (FormBase) parentView;
		}
		if (parentPage != null)
			parentPage.fillLayout(layout, this.tableData);
	}

	public void setRequest(Request request) {
		pendingRequest = request;
		handler.sendMessage(Message.obtain(handler, 10));
	}

	// ==================== 定时器管理 ====================
	public void scheduleRefresh(PageListener listener, int intervalSec) {
		// Only one refresh task is kept per form; the old one is cancelled before a new one is
		// scheduled.
		if (refreshTask != null) {
			CancelRefreshTimer();
		}
		if (manager.getGroup(parentView) != null) {
			if (manager.getGroup(parentView).timer == null)
				manager.getGroup(parentView).initTimer();
			else
				manager.getGroup(parentView).timer.purge();
			// The task is created only when a view group exists; otherwise refreshTask stays null
			// and nothing is scheduled.
			refreshTask = new RefreshTask(listener, 0, 0);

			// intervalSec*1000 is computed in int before widening to long, so it overflows above
			// about 2147483 seconds.
			long delay = intervalSec * 1000;
			Random rand = new Random();
			// Adds a random offset in [-4000, 3999] ms to the first run only, so pages sharing a
			// timer do not all fire together; e.g. intervalSec=5 gives a first run between 1000
			// and 8999 ms, then every 5000 ms.
			int nValue = rand.nextInt(8000) - 4000;
			try {
				manager.getGroup(parentView).timer.schedule(refreshTask,
						Math.max(0, delay + nValue), delay);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ==================== 绘图辅助 ====================
	public void drawFrame(Painter g, int y, int yOffset) {
		int adjustedY = y;
		g.setColor(AppContext.config.isPhone ? 0xff2b2b2b : AppParams.lineColor);
		g.drawRect(adjustedY, yOffset + 1, viewBounds.width() - adjustedY,
				contentBounds.bottom - 1 - yOffset);
	}
	
	public void drawHorizontalLine(Painter g, int lineY, int lineStartX,
			int lineEndX) {
		g.setColor(AppParams.lineColor);
		clearPaint();
		g.setLineWidth(2f);
		g.drawLine(lineStartX, lineY, lineEndX, lineY);
		resetPaint();
	}

	public void drawHighlight(Painter g, int x, int y, int width, int height,
			int color) {
		if (AppContext.config.currentPage == 1602) {
			clearPaint();
			g.setColor(color);
			g.fillRect(x, y - 1, width, height);
			resetPaint();
		}
	}

	public void drawImage(Painter g, BoundsRect rect, int color1, int color2) {
		clearPaint();
		g.setColor(color1);
		g.drawImage(rect, 0xff);
		g.setColor(color2);
		g.applyBounds(rect);
	}

	public void sendPageMessage(String message, int msgId) {
		pendingText = message;
		handler.sendMessage(Message.obtain(handler, msgId));
	}

	public void showMessage(String message, String message1, String message2) {
		if (parentView == null)
			return;

		if (!manager.isAllowed(pageInfo.i_nPageID, null))
			return;

		// On page 2800, codes are converted for pages 2101 and above except 4020, and only while a
		// session exists.
		if (AppContext.config.currentPage == 2800
				&& pageInfo.i_nPageID >= 2101 && pageInfo.i_nPageID != 4020
				&& AppContext.session != null) {
			message = manager.convertCode(message);
		}

		manager.showMessage(parentView, message, message1, message2, this);
	}

	public void sendRefreshFlag(boolean data) {
		// Message 6 marks sending started and 7 marks it stopped; the flag is set before the
		// message is posted.
		int queueValue = data ? 6 : 7;
		sending = data;
		handler.sendMessage(Message.obtain(handler, queueValue));
	}

	// Expands packed 3-3-2 bit colour values to full RGB.
	public void setColorScheme(int[] colors) {
		if (colors != null) {
			// A null array leaves the previous colorScheme untouched; an empty array replaces it
			// with an empty scheme.
			pageInfo.colorScheme = new int[colors.length];
			for (int i = 0; i < colors.length; i++) {
				int n = colors[i];
				// Expands the 3-bit red field (bits 5-7) by repeating it, (v<<3)+v, then *4 to
				// reach 0-252; e.g. n=0xE0 gives v=7, (56+7)*4=252.
				int r = ((((n >> 5) % 8) << 3) + ((n >> 5) % 8)) * 4;
				// The green field is bits 2-4, widened the same way as red, so v=7 also gives 252.
				int g = ((((n >> 2) % 8) << 3) + ((n >> 2) % 8)) * 4;
				// Blue has only 2 bits (0-3), so it is repeated three times, (v<<4)+(v<<2)+v, then
				// *4; v=3 gives (48+12+3)*4=252.
				int b = (((n % 4) << 4) + ((n % 4) << 2) + n % 4) * 4;
				pageInfo.colorScheme[i] = makeColor(r, g, b);
			}
		}
	}

	public boolean isKeyHandled(int code) {
		return true;
	}

	public byte[] buildRequest(Request request, String url) {
		request.clear();
		request.put("ContactID", url);
		return null;
	}

	public float measureTextWidthAt(String text, int length) {
		return text == null ? 0 : painter.measureText(text, length);
	}

	public void clearDialog() {
		dialog = null;
	}

	public void onDialogAction(int dlgId, String url) {
		// stub
	}

	public void onDataLoaded(Request request) {
		try {
			initData();
		} catch (Exception e) {
			Log2.write("error", Log2.trace(e));
		}
		repaint();
	}

	public void drawHighlightIfReady(Painter g, int x, int y, int width,
			int height, int color) {
		if (AppContext.config.currentPage == 1602 || AppContext.hasOverlay()) {
			clearPaint();
			g.setColor(color);
			g.fillRect(x, y - 1, width, height);
			resetPaint();
		}
	}

	public void onScrollMessage(String url) {
		// stub
	}

	public void onToggle(boolean enabled) {
		// stub
	}

	public final Vector<String> splitLines(String source, int maxDelta) {
		Vector<String> lines = new Vector<String>();
		if (source != null) {
			char[] chars = new char[1];
			int charCount = 0;
			int lineStart = 0;
			float lineWidth = 0;

			// Splits text into lines no wider than maxDelta pixels; '\r' is skipped and '\n'
			// forces a break.
			for (int i = 0; i < source.length(); i++) {
				chars[0] = source.charAt(i);
				if (chars[0] == '\r')
					continue;

				if (chars[0] == '\n') {
					lines.addElement(source.substring(lineStart,
							charCount + lineStart));
					// charCount counts only characters since lineStart, so the substring end is
					// lineStart+charCount.
					charCount = 0;
					lineStart = i + 1;
					lineWidth = 0;
					continue;
				}

				float charWidth = measureTextWidth(chars[0] + "");
				lineWidth += charWidth;
				// The character that overflows the width starts the next line, so its width seeds
				// the new line; a single character wider than maxDelta still yields an empty line
				// before it.
				if (lineWidth > maxDelta) {
					lines.addElement(source.substring(lineStart, charCount
							+ lineStart));
					charCount = 0;
					lineStart = i;
					lineWidth = charWidth;
				}
				charCount++;
			}

			// The trailing text without a newline is kept; a trailing '\n' adds no empty line.
			if (charCount > 0) {
				lines.addElement(source.substring(lineStart, lineStart
						+ charCount));
			}
		}
		return lines;
	}

	public void onScrollUpdate() {
		// stub
	}

	public void onRequestDone(Request request) {
		// stub
	}

	public int getViewHeight() {
		return viewBounds.height();
	}

	public void drawBackground(boolean isFullScreen) {
		int y = 0;

		if (parentView instanceof MyScrollView) {
			y = ((MyScrollView) parentView).getScrollY();
		}

		if (isFullScreen) {
			if (AppContext.config.isDarkPage(pageInfo.i_nPageID)) {
				painter.setColor(AppParams.bgColor);
			} else {
				if (pageInfo.i_nPageID == 1627) {
					painter.setColor(0xff161616);
				} else {
					painter.setColor(AppParams.bgColor);
				}
			}
		} else {
			if (AppContext.config.isPhone) {
				if (pageInfo.i_nPageID == 1627) {
					painter.setColor(0xff161616);
				} else {
					painter.setColor(ThemeState.getTheme() == 0 ? AppParams.bgColor
							: AppParams.altBgColor);
				}
			} else {
				if (viewBounds.width() == manager.getGroup(parentView).contentWidth) {
					painter.setColor(0xff1c1c1c);
				} else {
					painter.setColor(0xff000000);
				}
			}
		}

		// The fill reaches one view width left of the origin and cellScale times beyond, so it
		// covers scrolled-in content too.
		painter.fillRect(viewBounds.left - viewBounds.width(), y,
				contentBounds.top + viewBounds.width() * cellScale,
				getViewHeight() * cellScale + y);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			onScrollUpdate();
			super.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			repaint();
		}
	}

	@Override
	public void createBackReq(boolean isActive) {
		setTitle();
		onCreateBack();
	}

	@Override
	public void createReq(boolean isActive) {
		// stub
	}

	public int getScrollOffset() {
		if (parentView instanceof MyScrollView) {
			return (int) ((MyScrollView) parentView).scrollOffset;
		} else {
			return 0;
		}
	}

	public void setRequestAndRefresh(Request request) {
		pendingRequest = request;
		handler.sendMessage(Message.obtain(handler, 16));
	}

	public void saveParams(boolean append) {
		boolean isStored = manager.isStored();
		StockParams request = new StockParams(stockName, stockCode, stockType);
		manager.store(isStored, request);
	}

	// ==================== 滚动速度检测 ====================
	public synchronized int updateScroll() {
		if (scrollMode != 1
				&& scrollMode != 2
				|| contentBounds == null || visibleBounds == null) {
			return 0;
		}
		long nTimeValue = 200;
		boolean bNotJustMoving = true;
		// A release within 200 ms of touch-down counts as a fling and gets extra velocity; a
		// slower drag scrolls only by the finger delta.
		if (System.currentTimeMillis() - touchDownTime < nTimeValue) {
			bNotJustMoving = false;
		} else {
			bNotJustMoving = true;
		}

		// scrollMode=1, scroll vertically
		if (scrollMode == 1) {
			float fltHoldVel = 0;
			// Calculate current scroll position
			int curY = getScrollY();
			// Calculate the scrollable holding area
			int nHoleCanDelta = contentBounds.bottom - visibleBounds.bottom;

			// At an exact edge, pushing further turns into a page key (1100 up, 1101 down) instead
			// of a scroll.
			if (curY == 0) {
				if (deltaY < 0) {
					onKeyUp(1100);
					return 0;
				}
			} else if (curY == nHoleCanDelta) {
				if (deltaY > 0) {
					onKeyUp(1101);
					return 0;
				}
			}

			// Past either edge the view snaps back to the edge with a 1 ms scroll.
			if (curY <= 0) {
				if (deltaY < 0) {
					onKeyUp(1100);
				}
				startScroll(scroller.getCurrX(), curY, 0, -curY, 1);
			} else if (curY >= nHoleCanDelta) {
				if (deltaY > 0) {
					onKeyUp(1101);
				}
				startScroll(scroller.getCurrX(), 0, 0, nHoleCanDelta, 1);
			} else {// Calculate the scrolling velocity
				if (bNotJustMoving) {
					fltHoldVel = 0;
				} else {
					// Speed is |delta|/elapsed ms divided by 0.2, times delta to keep the sign;
					// e.g. deltaY=40 in 100 ms gives 2*40=80 px extra.
					fltHoldVel = Math.abs((float) deltaY
							/ (System.currentTimeMillis() - touchDownTime)
							/ 0.2f)
							* deltaY;
				}
				int startX = scroller.getCurrX();
				int nScrollStartY = scroller.getCurrY() + deltaY;
				if (nScrollStartY < 0) {
					nScrollStartY = 0;
				}
				if (deltaY < 0) {// scroll up
					// Caps a fling that would run past the top so it ends at offset zero, and
					// raises the page-up key.
					if (curY + fltHoldVel <= 0) {
						onKeyUp(1100);
						fltHoldVel = -nScrollStartY;
					}
				} else if (deltaY > 0) {// scroll down
					// Same for the bottom, capping the travel so it ends at the lowest offset.
					if (curY > nHoleCanDelta - fltHoldVel) {
						onKeyUp(1101);
						fltHoldVel = nHoleCanDelta - nScrollStartY;
					}
				}
				Log2.write("goToScroll", "nScrollStartY=" + nScrollStartY
						+ ";getScrollY=" + curY + ";nHoleCanDelta="
						+ nHoleCanDelta + ";nScrollToY=" + fltHoldVel);
				if (deltaY != 0) {
					startScroll(startX, nScrollStartY, 0, (int) fltHoldVel,
							200);
				}
			}
		} else if (scrollMode == 2) {
			int curX = getScrollX();
			int nHoleCanDelta = contentBounds.width() - visibleBounds.width();
			if (curX <= 0) {
				startScroll(0, scroller.getCurrY(), -curX, 0, 1);
			} else if (curX >= nHoleCanDelta) {
				startScroll(0, scroller.getCurrY(), nHoleCanDelta, 0, 1);
			} else {
				float fltHoldVel = 0;
				if (bNotJustMoving) {
					fltHoldVel = 0;
				} else {
					fltHoldVel = Math.abs((float) deltaX
							/ (System.currentTimeMillis() - touchDownTime)
							/ 0.2f)
							* deltaX;
				}
				int nScrollStartX = scroller.getCurrX() + deltaX;
				// A negative start is reset to visibleBounds.left, not to 0 as in the vertical
				// case.
				if (nScrollStartX < 0) {
					nScrollStartX = visibleBounds.left;
				}
				if (deltaX < 0) { // scroll left
					if (curX <= 0) {
						fltHoldVel = -nScrollStartX;
					} else if (curX + fltHoldVel <= contentBounds.left) {
						fltHoldVel = -curX;
					}
				} else if (deltaX >= 0) { // scroll right
					if (curX >= nHoleCanDelta) {
						fltHoldVel = nHoleCanDelta - nScrollStartX;
					} else if (curX > nHoleCanDelta - fltHoldVel) {
						fltHoldVel = nHoleCanDelta - nScrollStartX;
					}
				}
				if (deltaX != 0) {
					startScroll(nScrollStartX, scroller.getCurrY(), (int) fltHoldVel, 0,
							200);
				}
			}
		}
		repaint();
		return 0;
	}

	public boolean showGridDialog(Request request) {
		String url = request.params.get("Grid");
		if (url == null || url.length() == 0)
			return false;

		// Expects at least three '|' separators, "x|title|message|..."; title is the second field
		// and message the third. Fewer separators throw from substring.
		String subUrl = url.substring(url.indexOf('|') + 1);
		String title = subUrl.substring(0, subUrl.indexOf('|'));
		subUrl = subUrl.substring(subUrl.indexOf('|') + 1);
		String message = subUrl.substring(0, subUrl.indexOf('|'));

		startDialog(pageInfo.i_nPageID, title, message, 3);
		return true;
	}

	public final void initLayout() {
		resetPaint();
		fontSize = measureFontSize();

		if (manager.getGroup(parentView) != null) {
			rowHeight = manager.dp(manager.baseDp + 6);
			// Rows per page is at least 1 even when the view is shorter than one row.
			rowsPerPage = viewBounds.height() / rowHeight;
			if (rowsPerPage == 0) {
				rowsPerPage = 1;
			}

			if (pageInfo.i_nPageID == 1505) {
				if (rowsPerPage == 5) {
				}
			}
		}
	}

	public void resetPaint() {
		painter.setTextSize(manager.getNormalTextSize());
		painter.setLineWidth(Painter.DEFAULT_LINE_WIDTH);
		painter.setAntiAlias(true);
	}

	public void clearPaint() {
		painter.setLineWidth(0);
		painter.setAntiAlias(false);
	}

	public void setPaintBackground() {
		painter.setTextSize(manager.getTextSize());
		painter.setLineWidth(0);
		painter.setAntiAlias(true);
	}

	@Override
	public synchronized void getData(Request request) {
		// stub
	}

	@Override
	public View getM_pView() {
		return parentView;
	}

	@Override
	public int getPageType() {
		return pageInfo.i_nPageID;
	}

	public int getTextHeightPlus() {
		setPaintBackground();
		return measureFontSize() + 3;
	}

	@Override
	public void initData() {
		// stub
	}

	public void onInit() {
		// stub
	}

	public void onCreateBack() {
		// stub
	}

	public void loadTitle() {
		AppParams.put("PARAM_TITLE", true);
		String name = lookupName(pageInfo.i_nPageID, "");
		if (!AppParams.isEmpty(name)) {
			pageInfo.title = name;
		}
	}

	public void onHide() {
		// stub
	}

	public void onBeforeLoad() {
		// stub
	}

	public void openMenu() {
		manager.showMenu();
	}

	// ==================== Activity/View 事件 ====================

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// stub
	}

	@Override
	public void onDraw(Canvas g) {
		painter.draw(g);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		default: {
			isKeyHandled(keyCode);
			break;
		}
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			manager.pageAction(parentView, -1);
			break;
		default: {
			if (manager.isMenuOpen()) {
				manager.closeMenu();
			} else {
				// Any key released while a send is pending cancels the sending indicator first.
				if (sending) {
					sendRefreshFlag(false);
				}
				onKeyUp(keyCode);
			}
			break;
		}
		}
		return true;
	}

	@Override
	public void onResume() {
		// stub
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			touchDownX = (int) event.getX();
			touchDownY = (int) event.getY();
			touchDownTime = System.currentTimeMillis();
			break;

		case MotionEvent.ACTION_UP:
			// Deltas are origin minus current, so a swipe upward or to the left gives positive
			// values.
			deltaX = touchDownX - (int) event.getX();
			deltaY = touchDownY - (int) event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			// 避免出现 touchDownX=0 的情况
			boolean bIsX0andY0 = false;
			if (touchDownX == 0 && touchDownY == 0) {
				bIsX0andY0 = true;
			}
			if (touchDownX == 0) {
				touchDownX = (int) event.getX();
			}
			if (touchDownY == 0) {
				touchDownY = (int) event.getY();
			}
			if (!bIsX0andY0) {
				deltaX = touchDownX - (int) event.getX();
				deltaY = touchDownY - (int) event.getY();
			}
			break;
		}
		return true;
	}

	@Override
	public void onbtnClicked(ButtonEvent btnMsg) {
		manager.onButton(btnMsg.code);
		switch (btnMsg.code) {
		case 1000: {
			CancelRefreshTimer();
			PageNavigator navigator = manager.getGroup(parentView).pageNavigator;
			navigator.open(navigator.getCurrent(), btnMsg.code + "", true);
			break;
		}
		case 1012: {
			AppParams.put("PARAM_TITLE", "");
			ChangePage(btnMsg.code, true);
			break;
		}
		case 1100: {
			onKeyUp(1100);
			break;
		}
		case 1101: {
			onKeyUp(1101);
			break;
		}
		case 1104: {
			onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER);
			break;
		}
		case 1105: {
			onKeyUp(KeyEvent.KEYCODE_BACK);
			break;
		}
		case 1106: {
			openMenu();
			break;
		}
		case 1108: {
			createReq(false);
			break;
		}
		// Page 2800 with page actions enabled handles 1287 itself; otherwise it falls through to
		// default and opens page 1287.
		case 1287:
			if (AppContext.config.currentPage == 2800 && AppContext.pageActionEnabled) {
				manager.pageAction(parentView, 1287);
				break;
			}
			// otherwise handled like any other page
		default: {
			ChangePage(btnMsg.code, true);
			break;
		}
		case 1514: {
			manager.pageAction(parentView, -1);
			break;
		}
		case 2103:
		case 2151: {
			AppContext.saveStock(stockCode);
			ChangePage(btnMsg.code, true);
			break;
		}
		}
	}

	@Override
	public void repaint() {
		handler.sendMessage(Message.obtain(handler, 0));
	}

	public int getRowHeight() {
		return rowHeight;
	}
	
	public int getRowsPerPage() {
		return rowsPerPage;
	}
	
	public int getViewWidth() {
		return viewBounds.width() - rightMargin;
	}

	public int getCenterX() {
		return (getRowHeight() + getFontSize()) / 2 - padding;
	}

	@Override
	public void scrollTo(int x, int y) {
		// Only the scroll mode's axis moves; the other coordinate is pinned to the scroller's
		// current value.
		if (scrollMode == 1) {
			// A negative target is replaced by the scroller position plus the last drag delta,
			// floored at 0.
			if (y < 0) {
				y = scroller.getCurrY() + deltaY;
				if (y < 0) {
					y = 0;
				}
			}
			x = scroller.getCurrX();

			int curY = getScrollY();
			int nHoleCanDelta = contentBounds.bottom - visibleBounds.bottom;
			if (curY < 0) {
				y = 0;
			} else if (curY > nHoleCanDelta) {
				y = nHoleCanDelta;
			}

			// At an exact edge a request that moves further outward is dropped without scrolling.
			if (curY == 0) {
				if (deltaY < 0) {
					return;
				} else if (y > nHoleCanDelta) {
					y = nHoleCanDelta;
				}
			} else if (curY == nHoleCanDelta) {
				if (deltaY > 0) {
					return;
				}
			}
		} else if (scrollMode == 2) {
			if (x < 0) {
				x = scroller.getCurrX() + deltaX;
				if (x < 0) {
					x = 0;
				}
			}
			y = scroller.getCurrY();

			int curX = getScrollX();
			int nHoleCanDelta = contentBounds.width() - visibleBounds.width();
			if (curX < 0) {
				x = 0;
			} else if (curX > nHoleCanDelta) {
				x = nHoleCanDelta;
			}

			if (curX == 0) {
				if (deltaX < 0) {
					return;
				}
			} else if (curX == nHoleCanDelta) {
				if (deltaX > 0) {
					return;
				}
			}
		}
		super.scrollTo(x, y);
	}

	@Override
	public void sendData(boolean bIsResend, boolean bIsOldTCP, int errorType) {
		// Error type 0 starts a send and 100 ends it; any other value leaves the state unchanged.
		if (errorType == 0) {
			sendRefreshFlag(true);
		} else if (errorType == 100) {
			sending = false;
			sendRefreshFlag(false);
		}
	}

	@Override
	public byte[] setData(Request request) {
		// stub
		return null;
	}

	@Override
	public void setM_bHaveSending(boolean bHaveSending) {
		sending = bHaveSending;
	}

	@Override
	public void setScrollMessage(String info) {
		if (!AppContext.config.isPhone) {
			((StatusBar) manager.getGroup(parentView).statusBar)
					.setScrollText(info);
		}
	}

	@Override
	public void setTitle() {
		// stub
	}

	@Override
	public void setValueFormDialog(int dlgId, String url, int group) {
		// stub
	}

	@Override
	public void startDialog(int dlgId, String errorMsg, String text, int flag) {
		// Dialogs with blank text are dropped unless the ID is 929; the message is posted only for
		// positive IDs.
		if (dlgId != 929
				&& (AppParams.isEmpty(text) || AppParams.isEmpty(text
						.trim()))) {
			return;
		}

		dialog = new DialogInfo();
		dialog.i_nPageID = dlgId;
		dialog.m_szTitle = errorMsg;
		dialog.m_szMsg = text;
		dialog.m_cType = flag;
		if (dialog.i_nPageID > 0) {
			handler.sendMessage(Message.obtain(handler, 8));
		}
	}

	public void fireScrollKey() {
		if (scrollMode == 1) {
			onKeyUp(deltaY < 0 ? 1100 : 1101);
		} else if (scrollMode == 2) {
			onKeyUp(deltaX < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
		}
	}

	public boolean isVerticalSwipe() {
		// Moves of 5 px or less count as a tap, not a swipe.
		return Math.abs(deltaY) > 5;
	}

	public boolean isHorizontalSwipe() {
		return Math.abs(deltaX) > 5;
	}
	
}
