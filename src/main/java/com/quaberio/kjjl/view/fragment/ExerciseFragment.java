/*
 * Shows the exercise home screen: the chosen subject name and the stored correct and wrong counts
 * are read from SpUtils preferences, and taps on the subject bar or the exercise tiles are routed
 * from here. Subject categories are fetched with httpHelper.doPost2Http, and the reply comes back
 * through onSuccess or onFail, matched by the command of the latest cateParam. A parsed reply with
 * result 0 lets the subject bar open an expandable popup. Tiles pass the stored exercise_id to the
 * next activity as a sticky CourseIdEvent, and String events from EventBus make the header re-read
 * its preferences.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.fenterex.app.librarycore.utils.LogUtils;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.SubjectExpandAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.GetQuestionCateHttpParam;
import com.quaberio.kjjl.bean.resp.AllQuestionCateData;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.EverydayExerciseActivity;
import com.quaberio.kjjl.view.activity.ExerciseActivity;
import com.quaberio.kjjl.view.activity.ExerciseRecordActivity;
import com.quaberio.kjjl.view.activity.ExerciseTestActivity;
import com.quaberio.kjjl.view.activity.FavoriteActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.WrongBookActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class ExerciseFragment extends BaseFragment {
    @BindView(R.id.choose_pro)
    LinearLayout choose_pro;

    @BindView(R.id.exercise_pro_name)
    TextView exercise_pro_name;
    @BindView(R.id.exercise_pro_drop)
    ImageView exercise_pro_drop;

    @BindView(R.id.exercise_chapter)
    LinearLayout exercise_chapter;
    @BindView(R.id.exercise_simulate)
    LinearLayout exercise_simulate;
    @BindView(R.id.exercise_favorite)
    LinearLayout exercise_favorite;
    @BindView(R.id.exercise_wrongbook)
    LinearLayout exercise_wrongbook;
    @BindView(R.id.exercise_record)
    LinearLayout exercise_record;

    @BindView(R.id.expression)
    ImageView expression;

    @BindView(R.id.exercise_correct_count)
    TextView exercise_correct_count;
    @BindView(R.id.exercise_wrong_count)
    TextView exercise_wrong_count;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_exercise_framgent;
    }



    /**
     * Categories are fetched as soon as data loading starts; until onSuccess stores a reply, a tap
     * on the subject bar only sends the request again.
     */
    @Override
    protected void initData() {
        requestCateList();
    }



    /**
     * EventBus hands every posted String to both String subscribers in this class, and each
     * filters by value; this one only re-reads the header when the literal below arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTitle(String event){
        if(event.equals("退出登录")){
            refreshSubjectInfo();
        }
    }
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Registered before the first refresh and unregistered only in onDestroy, so both String
        // subscribers stay live for the whole time between these two callbacks.
        EventBus.getDefault().register(this);
        refreshSubjectInfo();

    }

    /**
     * The header text comes only from preferences, so it is right only after whoever saves the
     * subject and counts has stored them. Both counts must be present to be shown; for example, if
     * only correctCount is stored, both labels read 0.
     */
    private void refreshSubjectInfo() {
        if(SpUtils.getString(getActivity(),"exercise_subject")==null){
            exercise_pro_name.setText("选择科目");

        }else{
            exercise_pro_name.setText(SpUtils.getString(getActivity(),"exercise_subject"));
        }
        // Counts fall back to "0" when correctCount or wrongCount is missing.
        if(SpUtils.getString(getActivity(),"correctCount")==null||
                SpUtils.getString(getActivity(),"wrongCount")==null){
            exercise_correct_count.setText("0");
            exercise_wrong_count.setText("0");
        }else{
            String correctCount = SpUtils.getString(getActivity(), "correctCount");
            String wrongCount = SpUtils.getString(getActivity(), "wrongCount");
            exercise_correct_count.setText(correctCount);
            exercise_wrong_count.setText(wrongCount);
            // the parsed values are not used further
            Integer.parseInt(correctCount);
            int halfWrongCount = Integer.parseInt(wrongCount)/2;
        }
    }

    /**
     * Last parsed category reply; it stays null until the first successful response, and each
     * later success replaces it.
     */
    private AllQuestionCateData cateData;
    private List<String> groupArray = new ArrayList<>();
    private List<List<Object>> childArray = new ArrayList<>();
    /**
     * Holds the most recent request so onSuccess and onFail can tell its reply from others by
     * comparing commands.
     */
    private GetQuestionCateHttpParam cateParam;

    /**
     * Shares String delivery with changeTitle; on its own value it refreshes the header and closes
     * the popup, which expects showSubjectPopup to have assigned popupWindow first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeTitleEvent(String event){
        if(event.equals("changeTitle")){
            refreshSubjectInfo();
            popupWindow.dismiss();
        }
    }


    /**
     * Each call builds a fresh param object and replaces cateParam before posting, so the
     * callbacks compare against the newest request.
     */
    private void requestCateList() {
        cateParam = new GetQuestionCateHttpParam();
        httpHelper.doPost2Http(cateParam);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Assigned only in showSubjectPopup; each opening creates a new window, and
     * getChangeTitleEvent dismisses the latest one.
     */
    PopupWindow popupWindow;
    @OnClick(R.id.choose_pro)
    public void setChoose_subject(View view) {
        if (view.getId() == R.id.choose_pro) {
            // A stored reply with result 0 is the only case that opens the popup; a null cateData
            // or any other result sends a new request instead, and the user must tap again once it
            // succeeds.
            if(cateData!=null && cateData.getResult() == 0){
                showSubjectPopup();
            }else{
                //如果获取失败则重新获取一次
                requestCateList();
            }
        }
    }

    /**
     * Flips the arrow icon up, shows the category list under choose_pro_view, and the dismiss
     * listener restores the arrow however the window closes.
     */
    private void showSubjectPopup() {
        exercise_pro_drop.setImageResource(R.drawable.top_drop);
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.popup_expandablelistview, null);
        popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The anchor is looked up among the host activity's views, not in this fragment's layout.
        popupWindow.showAsDropDown(getActivity().findViewById(R.id.choose_pro_view), 0, 0);
        ExpandableListView eplv = (ExpandableListView) popview.findViewById(R.id.expandableListView);
        eplv.setAdapter(new SubjectExpandAdapter(cateData, getActivity()));
        // Every group is opened, for example indexes 0, 1 and 2 for three categories, and the
        // group listener below returns true to consume group clicks so no group can collapse.
        for(int i =0 ;i<cateData.getData().size();i++){
            eplv.expandGroup(i);
        }
        eplv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                exercise_pro_drop.setImageResource(R.drawable.down_drop);
            }
        });
    }

    /**
     * Every tile first needs a stored subject name, then both lid and exercise_id; a missing name
     * and a missing id each get their own prompt, and no activity starts.
     */
    @OnClick({R.id.exercise_chapter, R.id.exercise_simulate, R.id.exercise_favorite, R.id.exercise_wrongbook, R.id.everyday_exercise,R.id.exercise_record})
    public void setExercise(LinearLayout exercise) {
        if (SpUtils.getString(getActivity(),"exercise_subject")==null) {
            SweetAlertDialog dialog = DialogUtils.createConfirmDialog(getActivity(), 3);
            dialog.setTitleText("请选择科目");
            dialog.show();
        }else{
            if (SpUtils.getString(getActivity(),"lid")==null || SpUtils.getString(getActivity(),"exercise_id")==null) {
                SweetAlertDialog dialog = DialogUtils.createConfirmDialog(getActivity(), 3);
                dialog.setTitleText("请重新选择科目");
                dialog.show();
            }else{//正常请求
                // Favorites, wrong book and record send logged-out users to LoginActivity instead;
                // daily exercise is the only tile that posts no CourseIdEvent.
                switch (exercise.getId()) {
                    case R.id.exercise_chapter:
                        // The event is posted sticky before startActivity, so the new activity
                        // still receives it when it registers later.
                        EventBus.getDefault().postSticky(new CourseIdEvent(SpUtils.getString(getActivity(),"exercise_id")));
                        startActivity(new Intent(getActivity(), ExerciseActivity.class));
                        break;
                    case R.id.exercise_simulate:
                        EventBus.getDefault().postSticky(new CourseIdEvent(SpUtils.getString(getActivity(),"exercise_id")));
                        startActivity(new Intent(getActivity(), ExerciseTestActivity.class));
                        break;
                    case R.id.exercise_favorite:
                        if (LoginUtil.isLoggedIn(activity)) {
                            EventBus.getDefault().postSticky(new CourseIdEvent(SpUtils.getString(getActivity(),"exercise_id")));
                            startActivity(new Intent(getActivity(), FavoriteActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case R.id.exercise_wrongbook:
                        if (LoginUtil.isLoggedIn(activity)) {
                            EventBus.getDefault().postSticky(new CourseIdEvent(SpUtils.getString(getActivity(),"exercise_id")));
                            startActivity(new Intent(getActivity(), WrongBookActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                    case R.id.everyday_exercise:
                        startActivity(new Intent(getActivity(), EverydayExerciseActivity.class));
                        break;
                    case R.id.exercise_record:
                        if (LoginUtil.isLoggedIn(activity)) {
                            EventBus.getDefault().postSticky(new CourseIdEvent(SpUtils.getString(getActivity(),"exercise_id")));
                            startActivity(new Intent(getActivity(), ExerciseRecordActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onSuccess(int command, String responseString) {
        System.out.println("=========="+responseString);
        super.onSuccess(command, responseString);
        // Only the category command is parsed here; replies to other commands go only to the base
        // handler.
        if (command == cateParam.getCommand()) {
            cateData = JSON.parseObject(responseString, AllQuestionCateData.class);
        }
    }

    @Override
    public void onFail(int command, String responseString) {
        // A failed category request shows a dialog whose retry button dismisses it and calls
        // requestCateList again; cateData keeps its previous value.
        if (command == cateParam.getCommand()) {
            LogUtils.warn(responseString);
            SweetAlertDialog dialog = DialogUtils.createConfirmDialog(activity, 1);
            dialog.setContentText("获取科目失败.请重试");
            dialog.setCancelText("取消");
            dialog.setConfirmText("重试");
            dialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                requestCateList();
            });
            dialog.show();
        }
    }
}
