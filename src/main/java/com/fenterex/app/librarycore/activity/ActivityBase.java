/*
 * Base activity whose subclasses share common screen setup. In onCreate it pushes itself onto
 * ActivityStack, caches its class name and the application's request canceller, and builds a
 * cancellable loading dialog whose cancel passes that class name to the canceller. Lifecycle
 * callbacks push matching events into a BehaviorSubject, and onDestroy clears Glide's memory
 * cache. showLoading and dismissLoading depend on onCreate having built the dialog and on the
 * window having attached.
 */
package com.fenterex.app.librarycore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.fenterex.app.librarycore.BaseApplication;
import com.fenterex.app.librarycore.R;
import com.fenterex.app.librarycore.http.RequestCanceller;
import com.fenterex.app.librarycore.utils.ActivityStack;
import com.fenterex.app.librarycore.utils.DialogUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import java.util.Calendar;

public abstract class ActivityBase extends AppCompatActivity {
    public Activity activity;
    public RequestCanceller canceller;
    public String className;
    /**
     * Set in onAttachedToWindow and never reset, so showLoading and dismissLoading do nothing
     * until the window exists.
     */
    boolean attached=false;
    public ViewDataBinding binding;
    public Fragment fragment;
    public SweetAlertDialog loadingDialog;
    /**
     * A BehaviorSubject keeps the latest lifecycle event, so a late subscriber still receives the
     * current state first.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    // Renders the whole window in grayscale on April 4th.
    public void applyGrayscale() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1: April gives 3 + 1 = 4.
        int mounth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (mounth == 4 && day == 4){
        /*创建一个Paint,它指定图像绘制过程中的样式和颜色信息*/
            Paint grayPaint = new Paint();
            /*使用ColorMatrix调整图片饱和度，颜色阵*/
            ColorMatrix colorMatrix = new ColorMatrix();
            /*参数为0表示去色*/
            colorMatrix.setSaturation(0f);
            /*设置画笔的ColorMatrix*/
            grayPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            /*用grayPaint填充图层*/
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
            /*设置此View及其子View使用一个图层进行绘制*/
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint);
        }
    }

    public void dismissLoading() {
        // Requires onCreate to have run, since loadingDialog is null before then. The attached and
        // isFinishing checks avoid touching a dialog while no usable window exists.
        if (attached&&!isFinishing())
            loadingDialog.dismiss();
    }

    public String getClassName() {
        return getClass().getSimpleName();
    }

    public void showLoading() {
        if (attached&&!isFinishing())
            loadingDialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyGrayscale();
        super.onCreate(savedInstanceState);
        activity = this;
        // Start-side events are emitted after the super call and teardown events (PAUSE, STOP,
        // DESTROY) before it. Observers therefore see CREATE, START and RESUME only once the
        // activity is set up, and see teardown while it is still intact.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.CREATE);
        ActivityStack.getInstance().push(this);
        className = getClassName();
        // Must come before the cancel listener below, which calls cancel on this reference with
        // className. With BaseApplication's own getRequestCanceller this reference is null.
        canceller = ((BaseApplication) getApplication()).getRequestCanceller();
        loadingDialog = DialogUtils.createConfirmDialog(activity, 5);
        loadingDialog.setTitleText(getString(R.string.LOADING));
        // Either a back press or a touch outside cancels the dialog, and either one fires the
        // listener that passes className to canceller.cancel.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setOnCancelListener(dialog -> canceller.cancel(className));
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);
        Glide.get((Context) activity).clearMemory();
        Flowable.create((FlowableOnSubscribe<Object>) ignore -> {
            Glide.get((Context) activity).clearDiskCache();
            ignore.onNext("");
            ignore.onComplete();
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.STOP);
        super.onStop();
    }


    public void showWarning(String message) {
        // Builds a new dialog on each call, unlike the loading dialog, which is created once in
        // onCreate and reused.
        SweetAlertDialog mWarnDialog = DialogUtils.createConfirmDialog(activity, 3);
        mWarnDialog.setContentText(message);
        mWarnDialog.show();
    }
}
