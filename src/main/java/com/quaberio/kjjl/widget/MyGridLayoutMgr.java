/*
 * Sizes a RecyclerView grid to its content when the parent does not fix its size. onMeasure visits
 * every adapter position and has measureItem fetch that view from the Recycler, measure it against
 * the padding, store its width and height plus margins in the shared itemSize array, and hand the
 * view back. Along the scroll axis it adds the size of the item that starts each span group, one
 * per row or column. Across that axis it takes the size of item 0, and an EXACTLY spec overrides
 * either sum.
 */
package com.quaberio.kjjl.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyGridLayoutMgr extends GridLayoutManager {
	
	/**
	 * Scratch buffer filled by measureItem: index 0 is width plus left and right margins, index 1
	 * is height plus top and bottom margins. It keeps the last values written when a measurement
	 * is skipped or throws.
	 */
	private int[] itemSize = new int[2];
	
    /**
     * 覆写测量函数，这部分需要自己测量GridView内孩子的宽高。
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heihtSpec) {
        // 获得GridView的宽高模式
        int widthSpecModel = View.MeasureSpec.getMode(widthSpec);      
        int heightSpecModel = View.MeasureSpec.getMode(heihtSpec);
        // 获得GridView的宽高数值
        int widthSpecSize = View.MeasureSpec.getSize(widthSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heihtSpec);
        // 摆放孩子的总宽 高
        int sumWidth = 0;
        int sumHeight = 0;
        // 得到item的个数
        int childCount = getItemCount();
        int columnCount = getSpanCount();	  // 当前Grid在横向上的个数

        // 为每个child计算测量
        for (int i = 0; i < childCount; i++) {
            // With UNSPECIFIED as the parent mode, getChildMeasureSpec turns a fixed layout-param
            // size into EXACTLY and leaves a wrap_content child free to take its preferred size.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), itemSize);

            // Orientation 0 is horizontal, so positions fill columns of spanCount: each column
            // start adds a width, while the height comes from item 0.
            if (getOrientation() == 0) {
                if (i % columnCount == 0) sumWidth += itemSize[0];        
                if (i == 0) {                                                                                                  
                    sumHeight = itemSize[1];                                                                                    
                }
            } else {
                // Vertical example: 7 items and 3 spans give row starts at 0, 3 and 6, so
                // sumHeight is the sum of those three row-start heights.
                if (i % columnCount == 0) sumHeight += itemSize[1];
                if (i == 0) {
                    sumWidth = itemSize[0];
                }
            }
        }

        // 记录GridView测量后的宽高
        int widthSize = widthSpecModel == View.MeasureSpec.EXACTLY ? widthSpecSize : sumWidth;
        int heightSize = heightSpecModel == View.MeasureSpec.EXACTLY ? heightSpecSize : sumHeight;
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 测量child的宽高
     */
    private void measureItem(RecyclerView.Recycler recycler, int i, int widthSpecModel, int heightSpecModel, int[] itemSize) {
        // Nothing is measured unless i is below getItemCount(). itemSize then keeps the previous
        // item's numbers.
        if (i < getItemCount()) {
            try {
            	View item = recycler.getViewForPosition(i);
                if (item != null) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
                    // 测量item的宽高
                    item.measure(ViewGroup.getChildMeasureSpec(widthSpecModel, getPaddingLeft() + getPaddingRight(),
                            lp.width),
                            ViewGroup.getChildMeasureSpec(heightSpecModel, getPaddingTop() + getPaddingBottom(),
                                    lp.height));
                    // 获得测量宽高
                    itemSize[0] = item.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    itemSize[1] = item.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
                    // Hands the view back to the Recycler so the following layout pass can reuse
                    // it.
                    recycler.recycleView(item);
                }
            } catch (Exception e) {
                // Any exception is printed and swallowed, so onMeasure carries on with itemSize
                // from the previous item.
                e.printStackTrace();
            }
        }
    }

    protected MyGridLayoutMgr(){
    	// One span with the default vertical orientation, so every position starts a row and
    	// onMeasure adds up every item's height.
    	super(null, 1);
    }
}
