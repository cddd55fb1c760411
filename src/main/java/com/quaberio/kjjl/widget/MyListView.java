/*
 * A ListView for use inside a scrolling parent that measures to its full content height and takes
 * over a gesture only when the finger moves more vertically than horizontally. The start point and
 * interceptState are set on DOWN and read by the later MOVE and UP events of the same gesture.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {

	private float downX;
	private float downY;

	private int interceptState = 0;


	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Every event seen here is also fed to onTouchEvent, so the list's own scroll tracking
		// follows the gesture even before it intercepts.
		onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			interceptState = 0;
			return false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float curX = event.getX();
			float curY = event.getY();
			float deltaX = curX - downX;
			float deltaY = curY - downY;
			// Example: a move of dx 5 and dy 12 from the DOWN point intercepts, while equal
			// distances do not.
			if (Math.abs(deltaX) < Math.abs(deltaY)) { // 判断y方向的移动大于x方向的移动，进行事件拦截
				// 处理事件，return是true，事件将被拦截，如果return的是false，事件不会被拦截，会传递给子view的ontouch()方法。
				// 如果return true，系统会执行本类中的onTouchEvent，本类中的onTouchEvent必须return true。
				// 一般当return
				// true时，会在onTouchEvent中进行事件处理。滑动本listview后，再滑动父scrollview是不能滑动的，只能滚动本ListView
				interceptState = 1;
				return true;
			} else {
				// 将事件传递给子view去处理
				return false;
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// interceptState is reset on each ACTION_DOWN, so ACTION_UP is intercepted only after a
			// vertical drag in the same gesture.
			return interceptState == 1;
		}
		// Other actions, such as CANCEL, follow the default ListView logic.
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same near-unbounded AT_MOST height as MyGridView, so every row is measured and laid out.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
