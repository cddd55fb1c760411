package com.quaberio.kjjl.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
    }

    /**
     * 在5.0到6.0之间的系统上使用新的Configuration创建Context
     */
    public static Context wrapContext(Context context) {
        // Only API 21 and 22 get a context built from a new empty Configuration. Every other
        // version uses the given context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
    	// The WebView handles the gesture through super, and its result is returned, so
    	// the event is reported as consumed when the WebView handled it.
        return super.onTouchEvent(event);  
    }  
    
    public MyWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public MyWebView (Context context) {
        super(wrapContext(context));
    }
}
