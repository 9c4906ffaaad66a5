/*
 * Counts down a whole-second total on a KeyValueView, showing the formatted time left each second
 * through the view's Handler and calling OrderTimer.endRefreshData at zero; stopCountdownTimer
 * cancels it.
 */
package com.ellafen.demo.utils;

import android.os.SystemClock;

import com.ellafen.demo.widget.KeyValueView;

public class OrderCountdownTimer {
	private int mills;							//剩余的秒数
	private KeyValueView kvStatus;

	private OrderTimer orderTimer;

	public OrderCountdownTimer(int mills, KeyValueView kvStatus) {
		this.mills = mills;
		this.kvStatus = kvStatus;
		// Ticking starts only when the view is attached and has a Handler.
		if (kvStatus != null && kvStatus.getHandler() != null) {
			kvStatus.getHandler().post(mTicker);
		}
	}

	public void setCountdownTimer(OrderTimer orderTimer) {
		this.orderTimer = orderTimer;
	}

	public void stopCountdownTimer() {
		if (kvStatus != null && kvStatus.getHandler() != null) {
			kvStatus.getHandler().removeCallbacks(mTicker);
			kvStatus.setValueText("");
		}
	}

	private final Runnable mTicker = new Runnable() {
		public void run() {
			// At zero the text is cleared and the listener notified, with no reschedule, so the
			// loop ends.
			if (mills <= 0) {
				kvStatus.setValueText("");
				if (orderTimer != null) {
					orderTimer.endRefreshData();
				}
				return;
			}
			if (kvStatus == null || kvStatus.getHandler() == null)
				return;
			//计数器开始 减1
			mills--;
			//跟新UI的操作
			kvStatus.setValueText(DateUtils.getFormatTime(mills));
			// 对齐到下一个整秒
			long next = SystemClock.uptimeMillis() + 1000;
			// Rounds down to a whole second of uptime, e.g. now 12345 gives 13345 then 13000, so
			// ticks stay on second boundaries.
			next = next - (next % 1000);
			kvStatus.getHandler().postAtTime(mTicker, next);
		}
	};

	public interface OrderTimer {
		void endRefreshData();
	}
}
