/*
 * Runs one exercise session, either a fresh question list or a saved record, shown one question
 * per page. A sticky ChapterEvent starts it: non-record types first submit a test record, and only
 * when that succeeds is the question list requested. Record types load the saved questions
 * directly. Each HTTP response comes back through onSuccess, matched by the command of the param
 * that sent it. Questions and their split options go into shared static lists, and fresh questions
 * also go into ExerciseDbManager. setupPager then builds the pages, offers to resume, and starts
 * the per-second timer for "newsimus". Local broadcasts move between pages, and bus strings close
 * the screen or restart it.
 */
package com.quaberio.kjjl.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.TestPagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.GetAllExerciseRecordHttpParam;
import com.quaberio.kjjl.bean.param.GetAllTestHttpParam;
import com.quaberio.kjjl.bean.param.TestRecordHttpParam;
import com.quaberio.kjjl.bean.resp.ExerciseRecordData;
import com.quaberio.kjjl.bean.resp.ExerciseRecordQuestionData;
import com.quaberio.kjjl.bean.resp.TestData;
import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.event.ClassTypeEvent;
import com.quaberio.kjjl.event.TestStartEvent;
import com.quaberio.kjjl.util.SpUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the question and option lists in public static fields, so other classes can read them
 * without being handed them; each response clears and refills them.
 */
public class TestActivity extends BaseActivity {
    @BindView(R.id.test_top_bar)
    LinearLayout test_top_bar;
    @BindView(R.id.test_back)
    LinearLayout test_back;
    @BindView(R.id.test_title)
    TextView test_title;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.test_vp)
    ViewPager test_vp;


    /**
     * Id sent with the question list request: sid for "newsimus" and "dailyPractice", cid for
     * "wrongbook", uid for other types; it stays unset for "record".
     */
    private int chapterId;
    private String testType;
    private int category;

    private ChapterEvent chapterEvent;
    private TestData testData;
    /**
     * Questions of a fresh run in server order; capped at 101 when more than 400 arrive, and
     * emptied when a record is loaded.
     */
    public static List<TestData.DataBean> questionList = new ArrayList<>();
    /**
     * One option array per question, in the same order as whichever list was loaded last.
     */
    public static List<String[]> optionsList = new ArrayList<>();
    /**
     * Questions of a saved record; emptied when a fresh question list is loaded.
     */
    public static List<ExerciseRecordQuestionData.DataBean> recordQuestions = new ArrayList<>();
    public ExerciseRecordQuestionData recordQuestionData;

    TestPagerAdapter pagerAdapter;
    TestRecordHttpParam testRecordParam;
    private GetAllTestHttpParam allTestParam;
    private GetAllExerciseRecordHttpParam allRecordParam;

    /**
     * Seconds counted since the timer started; a redo sets it back to 0.
     */
    int elapsedSeconds = 0;

    int seconds = 0, minutes = 0;
    /**
     * Digits shown as "mm:ss", minutes first; for example 754 seconds gives minutes 12 and seconds
     * 34, so {1,2,3,4} and "12:34".
     */
    int timeDigits[] = new int[]{0, 0, 0, 0};
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. Each
     * message 1 adds a second, rebuilds the digits, schedules the next tick and posts the time
     * string on the default bus.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                elapsedSeconds++;
                // 秒数
                seconds = elapsedSeconds % 60;
                // 分钟数
                minutes = elapsedSeconds / 60;

                // At 6000 seconds minutes becomes 100, which two digits can't hold, so the tick
                // returns without rescheduling; the timer stops and no further time is posted.
                if (minutes > 99) {
                    return;
                } else {
                    // Each value under 10 gets a leading 0 digit; for example 65 seconds gives
                    // minutes 1 and seconds 5, so {0,1,0,5} and "01:05".
                    if (seconds < 10 && minutes < 10) {
                        timeDigits[0] = 0;
                        timeDigits[1] = minutes;
                        timeDigits[2] = 0;
                        timeDigits[3] = seconds;
                    } else if (seconds >= 10 && minutes < 10) {
                        timeDigits[0] = 0;
                        timeDigits[1] = minutes;
                        // Subtracting '0' turns a digit character into its value; 47 gives '4' -
                        // '0' = 4 and '7' - '0' = 7.
                        timeDigits[2] = (seconds + "").charAt(0) - '0';
                        timeDigits[3] = (seconds + "").charAt(1) - '0';
                    } else if (seconds < 10 && minutes >= 10) {
                        timeDigits[0] = (minutes + "").charAt(0) - '0';
                        timeDigits[1] = (minutes + "").charAt(1) - '0';
                        timeDigits[2] = 0;
                        timeDigits[3] = seconds;
                    } else if (seconds >= 10 && minutes >= 10) {
                        timeDigits[0] = (minutes + "").charAt(0) - '0';
                        timeDigits[1] = (minutes + "").charAt(1) - '0';
                        timeDigits[2] = (seconds + "").charAt(0) - '0';
                        timeDigits[3] = (seconds + "").charAt(1) - '0';
                    }
                }
                // Scheduling the next tick here, rather than once in startTimer, keeps the timer
                // running until stopTimer removes the pending message.
                timerHandler.sendEmptyMessageDelayed(1, 1000);

                //发送当前计时
                EventBus.getDefault().post(timeDigits[0] + "" + timeDigits[1] + ":" + timeDigits[2] + "" + timeDigits[3]);

            }
        }
    };

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering enables every subscriber below; a sticky ChapterEvent posted earlier is
        // delivered at this point.
        EventBus.getDefault().register(this);
    }

    /**
     * Every String posted on the default bus reaches this method, including the time strings each
     * second; only "finishTest" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFinishInfo(String s) {
        if (s.equals("finishTest")) {
            finish();
        }
    }

    /**
     * Being sticky, a redo request posted before registration still arrives; removing it
     * afterwards keeps it from firing again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getRestartEvent(String s) {
        if (s.equals("重做一遍")) {
            EventBus.getDefault().removeStickyEvent(s);
            // With no question list loaded there is nothing to reset, except in "record" mode,
            // which never sets testData.
            if (testData == null && !"record".equals(testType)) {
                return;
            }
            // Stored question numbers start at "1", matching how onSuccess adds them, so the
            // stored answer and both flags are cleared on every row.
            for (int i = 1; i <= questionList.size(); i++) {
                ExerciseDbManager.getInstance(this).updateAnswers(i + "", null, "0", "0");
            }
            elapsedSeconds = 0;
            timeDigits[0] = 0;
            timeDigits[1] = 0;
            timeDigits[2] = 0;
            timeDigits[3] = 0;

            // Posts "00:00" so the shown time clears at once, before the timer is stopped.
            EventBus.getDefault().post(timeDigits[0] + "" + timeDigits[1] + ":" + timeDigits[2] + "" + timeDigits[3]);

            // Drops any pending tick; setupPager starts a new timer when the type is "newsimus".
            stopTimer();
            // A redo starts at question 1, without the offer to go on with the earlier log.
            if (testData != null) {
                testData.setLastLogId(0);
            }
            lastIndex = 0;
            // Removes the old pages, so the new adapter of setupPager makes fresh fragments instead
            // of finding the old ones (and their dropped views) by tag.
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
            }
            setupPager(testType);
        }
    }

    /**
     * Receives the chapter chosen before this screen opened. Posts sticky ClassTypeEvent 102 for
     * "record" and 103 for every other type.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void getTest(ChapterEvent chapterEvent) {
        this.chapterEvent = chapterEvent;
        if (chapterEvent.getType().equals("record")) {
            EventBus.getDefault().postSticky(new ClassTypeEvent(102));
        } else {
            EventBus.getDefault().postSticky(new ClassTypeEvent(103));
        }

        // 开始做题时间
        String beginTime = new SimpleDateFormat("yyyy/MM/dd   HH:mm:ss").format(new Date(System.currentTimeMillis()));
        // The start time is stored as text, with three spaces between date and time.
        SpUtils.put(this, "beginTime", beginTime);

        test_title.setText(chapterEvent.getTitle());
        if (chapterEvent.getType().equals("newsimus") || chapterEvent.getType().equals("dailyPractice")) {
            chapterId = chapterEvent.getSid();
        } else if (chapterEvent.getType().equals("wrongbook")) {
            chapterId = chapterEvent.getCid();
        } else if (chapterEvent.getType().equals("record")) {
            // For "record" the sid is used as the log id of the saved record, and no test record
            // is submitted.
            loadExerciseRecord(chapterEvent.getSid());
        } else {
            chapterId = chapterEvent.getUid();
        }
        testType = chapterEvent.getType();
        category = chapterEvent.getCategory();

        // The question list is not requested here; onSuccess requests it once the test record
        // response returns a nonzero result.
        if (!chapterEvent.getType().equals("record")) {
            requestTestRecord(Integer.parseInt(SpUtils.get(this, "lid")),
                    Integer.parseInt(SpUtils.get(this, "exercise_id")),
                    chapterEvent.getSid(), chapterEvent.getCid(), chapterEvent.getUid(), chapterEvent.getLogName());// 提交做题记录
        }
    }

    /**
     * ViewPager clamps an index past the last page, so on the last question this stays put.
     */
    public void jumpToNext() {
        int index = test_vp.getCurrentItem();
        test_vp.setCurrentItem(index + 1);
    }

    public void startTimer() {
        timerHandler.sendEmptyMessageDelayed(1, 1000);

    }

    public void stopTimer() {
        // A null token removes every pending message and callback on this handler, so no tick
        // survives.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick loop, cancels the OkGo requests tagged with this activity, and drops both
        // the local receiver and the bus registration.
        stopTimer();
        OkGo.getInstance().cancelTag(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jumpReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFail(int command, String msg) {
        super.onFail(command, msg);
        // Only the two list-loading requests switch the layout to its error state, which offers
        // reload; a failed test record submit gets only the base handling.
        if ((allRecordParam != null && command == allRecordParam.getCommand())
                || (allTestParam != null && command == allTestParam.getCommand())) {
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void onSuccess(int command, String data) {
        super.onSuccess(command, data);


        if (allTestParam != null && command == allTestParam.getCommand()) {
            testData = JSON.parseObject(data, TestData.class);
            // An empty question list closes the screen with a toast instead of showing empty
            // pages.
            if (testData.getData().size() == 0) {
                finish();
                Toast.makeText(this, "暂无题目！", Toast.LENGTH_SHORT).show();
                return;
            } else {
                questionList.clear();
                recordQuestions.clear();

                // 如果题库数大于400，只获取前101题
                if (testData.getData().size() > 400) {
                    // For example 450 questions keep only the first 101, while exactly 400 keep
                    // all 400.
                    questionList.addAll(testData.getData().subList(0, 101));
                } else {
                    questionList.addAll(testData.getData());
                }

                // Stored questions are replaced: rows are numbered from "1", with a null answer,
                // two "0" flags, and the collect flag as text.
                if (ExerciseDbManager.getInstance(this).getExercises().size() > 0) {
                    ExerciseDbManager.getInstance(this).deleteAll();
                }

                for (int i = 1; i <= questionList.size(); i++) {
                    ExerciseDbManager.getInstance(this).addExercise(questionList.get(i - 1).getAnalysis(),
                            questionList.get(i - 1).getAnswer(), questionList.get(i - 1).getItems(),
                            questionList.get(i - 1).getQuestion(), questionList.get(i - 1).getQuestionType(), "" + i,
                            null, "0", "0", questionList.get(i - 1).getIsCollect() + "");
                }

                mLoadingLayout.setStatus(LoadingLayout.Success);
                optionsList.clear();
                for (int i = 0; i < questionList.size(); i++) {
                    // Options are cut from one string: "&nbsp;" is removed, the "[|]" class splits
                    // on a literal pipe, and pieces shorter than 3 characters are dropped. For
                    // example "A.cat|B|C.dog" gives ["A.cat", "C.dog"].
                    String qeditionS = questionList.get(i).getItems().replaceAll("&nbsp;", "");
                    String[] option = qeditionS.split("[|]");

                    // 去除list中length小于3的选项
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < option.length; j++) {
                        list.add(option[j]);
                    }
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        String str = it.next();
                        if (str.length() < 3) {
                            it.remove();
                        }
                    }
                    // list转换为数组
                    option = list.toArray(new String[list.size()]);

                    optionsList.add(option);
                }

                setupPager(testType);
            }
        } else if (allRecordParam != null && command == allRecordParam.getCommand()) {
            recordQuestionData = JSON.parseObject(data, ExerciseRecordQuestionData.class);
            // Only result 0 builds pages; questionList is emptied, so setupPager's resume search
            // finds nothing in this mode.
            if (recordQuestionData.getResult() == 0) {
                mLoadingLayout.setStatus(LoadingLayout.Success);
                recordQuestions.clear();
                questionList.clear();
                recordQuestions.addAll(recordQuestionData.getData());

                optionsList.clear();
                for (int i = 0; i < recordQuestions.size(); i++) {
                    String qeditionS = recordQuestions.get(i).getItems().replaceAll("&nbsp;", "");
                    String[] option = qeditionS.split("[|]");

                    // 去除list中length小于3的选项
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < option.length; j++) {
                        list.add(option[j]);
                    }
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        String str = it.next();
                        if (str.length() < 3) {
                            it.remove();
                        }
                    }
                    // list转换为数组
                    option = list.toArray(new String[list.size()]);

                    optionsList.add(option);
                }

                setupPager("record");
            }
        } else if (testRecordParam != null && command == testRecordParam.getCommand()) {
            // Result 0 with a non-empty error message closes the screen and shows the message, and
            // result 0 with an empty message does nothing. Any other result stores the returned
            // logId and requests the question list for non-record types.
            ExerciseRecordData exerciseRecordData = JSON.parseObject(data, ExerciseRecordData.class);
            if (exerciseRecordData == null) {
                return;
            } else {
                if (exerciseRecordData.getResult() == 0) {
                    if (!exerciseRecordData.getErrorMsg().equals("")) {
                        finish();
                        showToast(exerciseRecordData.getErrorMsg());
                    }
                } else {
                    SpUtils.put(this, "logId", exerciseRecordData.getLogId() + "");
                    if (!testType.equals("record")) {
                        requestTestList(chapterId, testType, category);
                    }
                }
            }
        }
    }

    @OnClick(R.id.test_back)
    public void setTest_back() {
        // Leaving by the back button removes the stored questions before closing.
        if (ExerciseDbManager.getInstance(this).getExercises().size() > 0) {
            ExerciseDbManager.getInstance(this).deleteAll();
        }
        finish();
    }

    private void loadExerciseRecord(int logId) {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        allRecordParam = new GetAllExerciseRecordHttpParam();
        allRecordParam.logId = logId;
        httpManager.doPost2Http(allRecordParam);
    }

    /**
     * "com.kjjl.jumptonext" moves one page forward; "com.kjjl.jumptopage" goes to the "index"
     * extra, or page 0 when it is absent.
     */
    private BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.kjjl.jumptonext")) {
                jumpToNext();
            } else if (intent.getAction().equals("com.kjjl.jumptopage")) {
                int index = intent.getIntExtra("index", 0);
                jumpToPage(index);
            }
        }
    };

    /**
     * Page to resume at; it persists across pager setups until a redo or the "否" answer sets it to
     * 0.
     */
    int lastIndex = 0;

    /**
     * Builds a new adapter each time, mode 1 for tests and 2 for saved records; a redo removes the
     * old fragments first, so it starts from fresh ones.
     */
    private void setupPager(String testType) {
        if (!testType.equals("record")) {
            pagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), 1);
        } else {
            pagerAdapter = new TestPagerAdapter(getSupportFragmentManager(), 2);
        }
        // 查找上次做到的题目位置
        for (int i = 0; i < questionList.size(); i++) {
            // Reads testData's last answered question, set by the question list response and
            // cleared by a redo; questions are matched by id to the last answered one.
            if (testData.getLastLogId() == questionList.get(i).getId()) {
                // A later match overwrites an earlier one. A last answered first question leaves
                // index 0, so no resume dialog is shown.
                lastIndex = i;
            }
        }
        test_vp.setAdapter(pagerAdapter);

        // "否" shows the first page and clears lastIndex; "是" moves to the resumed page.
        if (lastIndex != 0) {
            AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
            alterDialog.setMessage("是否继续上次做题");
            alterDialog.setNegativeButton("否",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            // 从第一题开始
                            lastIndex = 0;
                            test_vp.setCurrentItem(lastIndex);
                        }
                    });
            alterDialog.setPositiveButton("是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            // 继续上一次的题目
                            test_vp.setCurrentItem(lastIndex);
                        }
                    });
            AlertDialog dialog = alterDialog.create();
            alterDialog.show();
        }

        // Only "newsimus" runs the timer; the first tick comes one second after setup.
        if (testType.equals("newsimus")) {
            startTimer();
        }

        test_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted sticky so subscribers that register later, such as page fragments, still receive
        // the type and chapterId.
        EventBus.getDefault().postSticky(new TestStartEvent(this.testType, chapterId));
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.kjjl.jumptonext");
        intentFilter.addAction("com.kjjl.jumptopage");
        // Registered on every pager setup, so a redo first drops the earlier registration; onDestroy
        // unregisters it.
        broadcastManager.unregisterReceiver(jumpReceiver);
        broadcastManager.registerReceiver(jumpReceiver, intentFilter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The reload button on the error state reruns the loading request that failed.
        mLoadingLayout.setOnReloadListener(retryListener);
    }

    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            // Retry only repeats the list request and does not resubmit the test record; the
            // stored logId from the earlier submit stays in place.
            if (testType.equals("record")) {
                loadExerciseRecord(chapterEvent.getSid());
            } else {
                requestTestList(chapterId, testType, category);
            }
        }
    };

    public void jumpToPage(int index) {
        test_vp.setCurrentItem(index);
    }

    private void requestTestList(int preId, String testType, int category) {
        // Shows the loading state until onSuccess or onFail changes it; the id is sent as text.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        allTestParam = new GetAllTestHttpParam();
        allTestParam.id = preId + "";
        allTestParam.type = testType;
        allTestParam.category = category;

        httpManager.doPost2Http(allTestParam);
    }

    /**
     * Its response, matched in onSuccess, is what triggers the question list request.
     */
    private void requestTestRecord(int lid, int kid, int sid, int cid, int uid, String logName) {
        testRecordParam = new TestRecordHttpParam();
        testRecordParam.lid = lid;
        testRecordParam.kid = kid;
        testRecordParam.sid = sid;
        testRecordParam.cid = cid;
        testRecordParam.uid = uid;
        testRecordParam.logName = logName;

        httpManager.doPost2Http(testRecordParam);
    }
}
