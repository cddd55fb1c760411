/*
 * Stops a GridView from scrolling itself so it can sit inside a scrolling parent: drag moves are
 * swallowed at dispatch, and the height is measured with a near-unbounded AT_MOST spec so every
 * row is laid out.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
	
	 public MyGridView(Context context) {  
	        super(context);  
	   }  
	   
	   public MyGridView(Context context, AttributeSet attrs, int defStyle) {  
	      super(context, attrs, defStyle);  
	   }  
	   
	   public MyGridView(Context context, AttributeSet attrs) {  
	      super(context, attrs);  
	   }  
	   
	   @Override  
	   
	   public boolean dispatchTouchEvent(MotionEvent ev) {  
	      // A MOVE returns true before super runs, so neither the grid nor its items see drags.
	      // DOWN and UP still pass through, which keeps item clicks working.
	      if (ev.getAction() == MotionEvent.ACTION_MOVE) {  
	    	  //gridview已经处于不能滚动的状态，作为子控件，自己跟随父布局移动  
	         return true;                  
	      }  
	      //否则作为父控件自己滚动  
	      return super.dispatchTouchEvent(ev);   
	}
	   
	   
	   /** 
	    * Integer.MAX_VALUE>>2 
	在2可以变化成任何大小，只需在使用的地方用MeasureSpec下即可，例如 
	int heightSpec = MeasureSpec.makeMeasureSpec(2147483647 >> 4, MeasureSpec.AT_MOST); 
	     * */  
	   @Override  
	   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	   // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
	   // bits hold the mode.
	   int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
	   MeasureSpec.AT_MOST);  
	   super.onMeasure(widthMeasureSpec, expandSpec );  
	   }  
}
