/*
 * Stand-in for the ViewPager of the shrunk Android support library. It shows the adapter's fragment
 * for the current page inside itself, tells its listener the page selected when the page changes,
 * and moves one page on a horizontal swipe.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.t;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	private t adapter;
	private bv listener;
	private Fragment shown;
	private int current;
	private float downX;
	private final int touchSlop;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(t adapter) {
		this.adapter = adapter;
		current = 0;
		shown = adapter.show(this, current, shown);
	}

	public void setOnPageChangeListener(bv listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		item = Math.max(0, Math.min(item, adapter.b() - 1));
		if (item == current)
			return;
		current = item;
		shown = adapter.show(this, current, shown);
		if (listener != null)
			listener.a(current);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		return event.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		else if (event.getActionMasked() == MotionEvent.ACTION_UP
				&& Math.abs(event.getX() - downX) > touchSlop)
			setCurrentItem(current + (event.getX() < downX ? 1 : -1));
		return true;
	}
}
