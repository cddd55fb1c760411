/*
 * Shows one question of a practice set or exam and records the learner's answer. bindViews picks
 * the question from TestActivity's shared static lists by the "position" argument and registers on
 * EventBus. The sticky ClassTypeEvent then sets mode, and the sticky TestStartEvent sets the
 * category and calls showQuestion, which fills the views for either a live question (mode 103) or
 * a stored record (mode 102). Submitting builds an answer string, stores it through
 * ExerciseDbManager, posts it through saveExerciseRecord and may change a wrong-book entry through
 * collectQuestion. Page changes are requested by local broadcasts through navigator, and the
 * answer-card popup lists every question number.
 */
package com.quaberio.kjjl.view.fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ChapterTagAdapter;
import com.quaberio.kjjl.adapter.ListTabAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.ExerciseRecordHttpParam;
import com.quaberio.kjjl.bean.request.CollectQuestionBean;
import com.quaberio.kjjl.bean.request.ExerciseItemBean;
import com.quaberio.kjjl.bean.resp.ExerciseRecordQuestionData;
import com.quaberio.kjjl.bean.resp.TestData;
import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.event.ClassTypeEvent;
import com.quaberio.kjjl.event.TestStartEvent;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.TestActivity;
import com.quaberio.kjjl.view.activity.TestReportActivity;
import com.quaberio.kjjl.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Page for a single question; its data comes from static lists on TestActivity, so those lists
 * must be filled before this page binds its views.
 */
@SuppressLint("ValidFragment")
public class QuestionItemFragment extends BaseFragment {
    /**
     * Zero-based index of this question in TestActivity's lists, read from the "position"
     * argument; shown to the user as position + 1.
     */
    int position;
    /**
     * Set by the sticky ClassTypeEvent. showQuestion handles 103 (question from the test list) and
     * 102 (question from the exercise record list). With any other value, including the default 0,
     * it fills none of the question views.
     */
    int mode;
    /// 选项
    private MyListView optionList;
    /**
     * Recreated each time showQuestion runs for a choice question, and refreshed from the item
     * click listener in setupOptions.
     */
    private ListTabAdapter optionAdapter;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.exercise_analysis)
    LinearLayout exercise_analysis;
    @BindView(R.id.exercise_answer_wv)
    WebView exercise_answer_wv;
    @BindView(R.id.exercise_answer)
    LinearLayout exercise_answer;
    @BindView(R.id.exercise_collect)
    LinearLayout exercise_collect;
    @BindView(R.id.exercise_scantron)
    LinearLayout exercise_scantron;
    @BindView(R.id.tv_time)
    TextView tv_time;  // 模拟考试 用时
    @BindView(R.id.exercise_time)
    LinearLayout exercise_time;  // 用时布局
    @BindView(R.id.exercise_shorter_answer_layout)
    LinearLayout exercise_shorter_answer_layout;
    @BindView(R.id.collect_name)
    TextView collect_name;
    @BindView(R.id.exercise_description)
    TextView exercise_description; // 材料分析题分析
    @BindView(R.id.answer_title)
    TextView answer_title;
    @BindView(R.id.exercise_bottom_layout)
    LinearLayout exercise_bottom_layout;
    @BindView(R.id.exercise_your_answer)
    TextView exercise_your_answer;
    @BindView(R.id.exercise_your_answer_name)
    TextView exercise_your_answer_name;  // 你的答案名称
    @BindView(R.id.exercise_stem)
    TextView exercise_stem;   // 题干
    @BindView(R.id.your_answer)
    TextView your_answer;
    @BindView(R.id.bottom_analysis)
    LinearLayout bottom_analysis;

    @BindView(R.id.exercise_wv)
    WebView exercise_wv;
    @BindView(R.id.exercise_collect_img)
    ImageView exercise_collect_img;
    @BindView(R.id.exercise_count)
    TextView exercise_count;
    @BindView(R.id.exercise_type)
    TextView exercise_type;

    @BindView(R.id.correct_answer)
    TextView correct_answer;  // 正确答案
    @BindView(R.id.analysis)
    TextView analysis;  // 解析
    @BindView(R.id.submit_answer)
    Button submit_answer;    // 提交答案
    /**
     * Local broadcast sender for the "com.kjjl.jumptopage" and "com.kjjl.jumptonext" intents; it
     * is set in bindViews, so the click handlers rely on bindViews having run.
     */
    LocalBroadcastManager navigator;
    /**
     * Set only when TestActivity.questionList had items at bind time. The submit and collect paths
     * read it directly, so they belong to mode 103.
     */
    TestData.DataBean testData;

    /**
     * Filled instead of testData when questionList is empty and recordQuestions has items.
     */
    ExerciseRecordQuestionData.DataBean recordData;
    @BindView(R.id.shorter_answer)
    EditText shorter_answer;
    @BindView(R.id.shorter_title)
    TextView shorter_title;

    /**
     * Option texts for this position; null or empty marks a material-analysis question, which is
     * answered in free text rather than by picking options.
     */
    String[] options;
    // 答题卡
    GridView numberGrid;
    TextView popupSubmitView;
    LinearLayout popupCloseLayout;


    // 每一题pop布局
    private View popupView;
    /**
     * Rebuilt on every answer-card open, so each open gets a fresh window and grid.
     */
    private PopupWindow popupWindow;
    private String category;
    private int categoryId;

    String questionTypeName;
    /**
     * Type of the latest collect request. The network callback reads this field rather than its
     * own argument, so the label update follows whatever type was set last when the response
     * arrives.
     */
    private String collectType;
    // 请求对象
    ExerciseRecordHttpParam recordParam;
    /**
     * Count of correct submissions on this page; the confirm dialog in the answer card resets it
     * and recounts from the database.
     */
    int correctCount = 0;
    /**
     * Labels "1" to n for the answer-card grid, built by initNumbers from questionList.
     */
    private List<String> numbers = new ArrayList<>();
    /**
     * Question type id sent with each record; it stays -1 when there is no testData.
     */
    int questionTypeId = -1;
    /**
     * Created in showQuestion for mode 103 and cleared after each choice submission, so letters
     * from one submit don't carry into the next.
     */
    private StringBuffer answerBuffer;

    /**
     * Sticky, so a ClassTypeEvent posted before this page registered is still delivered on
     * register; showQuestion depends on this having set mode first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getClassType(ClassTypeEvent event) {
        mode = event.getType();

    }

    /**
     * Takes any String posted on the default bus, so every String event updates the exam timer
     * text on this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTime(String time) {
        tv_time.setText(time);
    }

    /**
     * Sticky like getClassType, so each newly created page receives the last TestStartEvent on
     * register and renders itself at once. categoryId later forms the key for the resume position.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTypeEvent(TestStartEvent event) {
        category = event.getCategory();  // 类型

        categoryId = event.getCategoryId();  // id

        showQuestion(category);

    }


    /**
     * initNumbers runs here so the answer-card labels exist before the popup is first opened.
     */
    @Override
    protected void initData() {
        super.initData();
        initNumbers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in bindViews; without it the bus would keep delivering events
        // to a destroyed page.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Reacts only to the response for the most recent saveExerciseRecord call, matched through
     * recordParam's command. Other commands, and any response before a record is saved, fall
     * through.
     */
    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        if (recordParam != null) {
            if (command == recordParam.getCommand()) {
                BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
                if (baseResult != null) {
                    /// 储存成功
                    if (baseResult.getResult() == 1) {

                    } else {

                    }
                }
                /// 提交成功
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_layout;
    }


    /**
     * Reveals the answer for the current question and hides the submit button. Choice questions
     * show bottom_layout with the correct answer and analysis set in showQuestion. Material
     * questions show the answer layout and load the reference answer into the web view, which
     * needs testData, so this fits mode 103.
     */
    @OnClick(R.id.exercise_analysis)
    public void setExercise_analysis() {
            submit_answer.setVisibility(View.GONE);
            if (options != null && options.length > 0) {
        bottom_layout.setVisibility(View.VISIBLE);
        }
            else {
                // 材料分析题
                exercise_shorter_answer_layout.setVisibility(View.VISIBLE);
                exercise_your_answer_name.setVisibility(View.GONE);
                exercise_your_answer.setVisibility(View.GONE);
                exercise_answer_wv.loadData(testData.getAnswer(), "text/html;charset=UTF-8", null);

            }

    }

    /**
     * Inflates the main layout only to find the anchor view that showNumberPopup attaches the
     * popup to.
     */
    @OnClick(R.id.exercise_scantron)
    public void setScantron_tv() {

        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_one, null);
        showNumberPopup(mainView);

    }

    /**
     * Chooses the request from the label the page currently shows: "收藏" sends code 12 to add a
     * bookmark, "已收藏" sends code 11 to remove it, and any other label text does nothing. The label
     * flips only after the server answers with result 1.
     */
    @OnClick(R.id.exercise_collect)
    public void setTest_collect() {
        switch (collect_name.getText().toString()) {
            case "收藏":
                collectQuestion(12, "bookmarks");
                break;
            case "已收藏":
                collectQuestion(11, "bookmarks");
                break;
        }

    }


    /**
     * Full-screen answer card with one grid cell per question number. Picking a cell closes the
     * popup and broadcasts the zero-based cell index so the host can jump there. The submit-paper
     * entry is shown only in the "newsimus" category, and the close layout just dismisses the
     * popup.
     */
    private void showNumberPopup(View mainView) {

        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_num_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // 自定义动画
        popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The anchor only supplies a window token; with NO_GRAVITY and offsets 0,0 the popup
        // covers the screen from the top-left.
        popupWindow.showAtLocation((View) mainView.findViewById(R.id.tab_main_body), Gravity.NO_GRAVITY, 0, 0);
        // 管理题目的栅格布局
        numberGrid = popupView.findViewById(R.id.animal_grid_view);
        // 提交试卷按钮
        popupSubmitView = popupView.findViewById(R.id.submit_tv);
        // 关闭按钮
        popupCloseLayout = popupView.findViewById(R.id.test_answer_card_close);


        ChapterTagAdapter checkTagAdapter = new ChapterTagAdapter(getActivity(), numbers);
        numberGrid.setAdapter(checkTagAdapter);

        // 当前页面是模拟考试 则设置  底部显示文字
        if (category.equals("newsimus")) {
            popupSubmitView.setVisibility(View.VISIBLE);
        } else {
            popupSubmitView.setVisibility(View.GONE);
        }
        /**
         * 栅格点击事件
         */

        numberGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                popupWindow.dismiss();
                Intent intent = new Intent("com.kjjl.jumptopage");
                // The grid's position parameter shadows the field; this is the tapped cell's
                // zero-based index, so cell "5" sends 4.
                intent.putExtra("index", position);
                navigator.sendBroadcast(intent);

            }
        });
        popupCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        // Submitting asks for confirmation first; the negative button passes a null listener, so
        // cancelling only closes the dialog.
        popupSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {


                AlertDialog.Builder normalDialog1 = new AlertDialog.Builder(getActivity());

                normalDialog1.setMessage("确定提交？");
                normalDialog1.setPositiveButton("确定"

                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The test's right answers, counted as TestReportActivity does, not this page's.
                        correctCount = 0;
                        // Worked example: with 50 questions in questionList and 42 stored rows
                        // whose isCurrent is "1", this saves "42" as correctCount and "8" as
                        // wrongCount, both as strings, before opening the report screen. The wrong
                        // count comes from questionList's size, not from the number of database
                        // rows.
                        for (ExerciseItemBean item : ExerciseDbManager.getInstance(getActivity()).getExercises()) {
                            if (item.getIsCurrent().equals("1")) {
                                correctCount++;
                            }
                        }
                        SpUtils.putString(getActivity(), "correctCount", correctCount + "");
                        SpUtils.putString(getActivity(), "wrongCount", (TestActivity.questionList.size() - correctCount) + "");
                        dialog.dismiss();
                        popupWindow.dismiss();
                        startActivity(new Intent(getActivity(), TestReportActivity.class));
                    }
                });
                normalDialog1.setNegativeButton("取消"

                        , null);
                normalDialog1.create();

                normalDialog1.show();

            }
        });

    }

    /**
     * The item click only refreshes the adapter so rows redraw after the list's own checked state
     * changes. The chosen options are read from the list at submit time and are not stored here.
     * The method then installs the submit listener for the current category.
     */
    private void setupOptions() {
        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                optionAdapter.notifyDataSetChanged();


            }
        });

        setSubmitListener(category);
    }

    /**
     * Reads the question data before views are touched. testData wins when questionList is
     * non-empty; otherwise recordData is taken. options is read at the same position either way,
     * so optionsList must have at least position + 1 entries.
     */
    @Override
    protected void bindViews(View view) {
        position = getArguments().getInt("position");
        if (TestActivity.questionList.size() > 0) {
            testData = TestActivity.questionList.get(position);
        } else if (TestActivity.recordQuestions.size() > 0) {
            recordData = TestActivity.recordQuestions.get(position);
        }

        options = TestActivity.optionsList.get(position);


        super.bindViews(view);
        optionList = view.findViewById(R.id.list);
        LinearLayout scantron = view.findViewById(R.id.exercise_scantron);
        // Registering delivers the sticky events at once, and getTypeEvent then calls
        // showQuestion, which uses the bound views and optionList. Registration therefore has to
        // come after super.bindViews and the findViewById above.
        EventBus.getDefault().register(this);
        navigator = LocalBroadcastManager.getInstance(getActivity());

    }

    /**
     * Fills the page for the current mode and category. In mode 103 the question can still be
     * answered: options get a ListTabAdapter and a choice mode taken from the type name, and
     * material questions get the free-text box. In mode 102 the stored answer is shown read-only.
     * At the end, the category decides between the analysis button and the exam timer.
     */
    private void showQuestion(String cateGory) {
        // 试题列表中的题目
        if (mode == 103) {
            exercise_type.setText("[" + testData.getQuestionType() + "]");
            // questionList.size() 指的是 题的总量
            exercise_count.setText((position + 1) + "/" + TestActivity.questionList.size());  // position  题号  需要加一

            // 考题的要求
            if (testData.getCaseInfo() == null) {
                exercise_description.setVisibility(View.GONE);
            } else {
                exercise_description.setVisibility(View.VISIBLE);
                exercise_description.setText(testData.getCaseInfo());
            }
            // 标题
            // 判断 选择题
            if (options != null && options.length > 0) {
                exercise_wv.setVisibility(View.GONE);
                exercise_stem.setText(Html.fromHtml(testData.getQuestion()));
            } else {
                // 判断 问答题

                exercise_wv.loadData(testData.getQuestion(), "text/html;charset=UTF-8", null);
            }

            // Both answer areas start hidden until the user submits or taps the analysis button.
            bottom_layout.setVisibility(View.GONE);
            exercise_shorter_answer_layout.setVisibility(View.GONE);
            if (options != null && options.length > 0) {
                // 选择题布局
                optionList.setVisibility(View.VISIBLE);
                exercise_answer.setVisibility(View.VISIBLE);
                shorter_title.setVisibility(View.GONE);
                shorter_answer.setVisibility(View.GONE);
                optionAdapter = new ListTabAdapter(getActivity(), options, optionList);
                optionList.setAdapter(optionAdapter);
                correct_answer.setText(testData.getAnswer());
                analysis.setText(Html.fromHtml(testData.getAnalysis()));
            } else {

                // 材料分析题
                optionList.setVisibility(View.GONE);
                exercise_answer.setVisibility(View.GONE);
                shorter_title.setVisibility(View.VISIBLE);
                shorter_answer.setVisibility(View.VISIBLE);
                // Material questions skip setupOptions, so the submit listener is installed here
                // directly.
                setSubmitListener(category);
            }
            // 收藏布局
            if ("1".equals(testData.getIsCollect() + "")) {
                exercise_collect_img.setImageResource(2131230902);
                collect_name.setText("已收藏");
            } else {
                exercise_collect_img.setImageResource(2131230901);
                collect_name.setText("收藏");
            }
            // 当前题型
            questionTypeName = testData.getQuestionType();
            answerBuffer = new StringBuffer();
            // Chooses the list's choice mode from the leading characters of the type name:
            // true/false and single choice allow one option, while multiple and indefinite choice
            // allow several. The name must be at least two characters long (three for the last
            // test) or substring throws. A name matching none of the four keeps the list's current
            // mode and installs no submit listener.
            if (questionTypeName.substring(0, 2).equals("判断")) {
                optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                setupOptions();
            } else if (questionTypeName.substring(0, 2).equals("单选")) {

                optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

                setupOptions();

            } else if (questionTypeName.substring(0, 2).equals("多选")) {
                optionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                setupOptions();

            } else if (questionTypeName.substring(0, 3).equals("不定项")) {
                optionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE); ///设置点击为多选
                setupOptions();
            }
        }
        // 做题记录中的题目
        else if (mode == 102) {
            exercise_type.setText("[" + recordData.getQuestionType() + "]");
            exercise_count.setText((position + 1) + "/" + TestActivity.recordQuestions.size());  // position  题号  需要加一

            // 考题的要求
            if (recordData.getCaseInfo() == null) {
                exercise_description.setVisibility(View.GONE);
            } else {
                exercise_description.setVisibility(View.VISIBLE);
                exercise_description.setText(recordData.getCaseInfo());
            }
            // 标题
            // 判断 选择题
            if (options != null && options.length > 0) {
                exercise_wv.setVisibility(View.GONE);
                exercise_stem.setText(Html.fromHtml(recordData.getQuestion()));
            } else {
                // 判断 问答题

                exercise_wv.loadData(recordData.getQuestion(), "text/html;charset=UTF-8", null);
            }

            exercise_bottom_layout.setVisibility(View.GONE);
            submit_answer.setVisibility(View.GONE);
            if (options != null && options.length > 0) {
                // 选择题布局
                exercise_shorter_answer_layout.setVisibility(View.GONE);
                optionList.setVisibility(View.VISIBLE);
                exercise_answer.setVisibility(View.VISIBLE);
                shorter_title.setVisibility(View.GONE);
                shorter_answer.setVisibility(View.GONE);
                bottom_analysis.setVisibility(View.GONE);
                analysis.setVisibility(View.GONE);
                optionAdapter = new ListTabAdapter(getActivity(), options, optionList);
                optionList.setAdapter(optionAdapter);
                correct_answer.setText(recordData.getAnswer());
                // An empty stored answer shows the not-answered label in a separate color; this
                // comparison needs getMyAnswer to be non-null.
                if (recordData.getMyAnswer().equals("")) {
                    your_answer.setText("未作答");
                    your_answer.setTextColor(getResources().getColor(2131099911));
                } else {
                    your_answer.setText(recordData.getMyAnswer());
                }
                questionTypeName = recordData.getQuestionType();
                // 禁止选择
                optionList.setEnabled(false);
                submit_answer.setVisibility(View.GONE);
                bottom_layout.setVisibility(View.VISIBLE);
            } else {
                // 材料分析题
                bottom_layout.setVisibility(View.GONE);
                exercise_shorter_answer_layout.setVisibility(View.VISIBLE);
                optionList.setVisibility(View.GONE);
                exercise_answer.setVisibility(View.VISIBLE);
                shorter_title.setVisibility(View.GONE);
                shorter_answer.setVisibility(View.GONE);
                answer_title.setVisibility(View.GONE);
                exercise_answer_wv.setVisibility(View.GONE);

                if (recordData.getMyAnswer().equals("")) {
                    exercise_your_answer.setText("未作答");
                    exercise_your_answer.setTextColor(getResources().getColor(2131099911));
                } else {
                    exercise_your_answer.setText(recordData.getMyAnswer());
                }
            }
        }
        // Only test questions carry a type id; record pages keep the earlier value, which is -1
        // unless it was set before.
        questionTypeId = testData != null ? testData.getQuestionTypeId() : questionTypeId;

        // The exam category "newsimus" hides the analysis button and shows the elapsed-time row
        // that getTime updates; every other category does the reverse.
        if (cateGory.equals("newsimus")) {
            exercise_analysis.setVisibility(View.GONE);
            exercise_time.setVisibility(View.VISIBLE);
        } else {
            exercise_analysis.setVisibility(View.VISIBLE);
            exercise_time.setVisibility(View.GONE);
        }

    }

    /**
     * Sets what the submit button does for this page. The listener captures cateGory, so the
     * category in force at install time decides every later submit.
     */
    private void setSubmitListener(String cateGory) {

        submit_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //选择题
                String isCorrectTemp = "0";
                if (options != null && options.length > 0) {
                    // Each checked id from 0 to 4 becomes a letter from A to E, in the order
                    // returned, so ids 0 and 2 give "AC". Any id above 4 adds nothing. The result
                    // is compared as a whole string with testData's answer, so "AC" only matches a
                    // stored "AC".
                    long index[] = optionList.getCheckedItemIds();
                    for (int i = 0; i < index.length; i++) {
                        switch ((int) index[i]) {
                            case 0:

                                answerBuffer.append("A");
                                break;
                            case 1:
                                answerBuffer.append("B");
                                break;
                            case 2:
                                answerBuffer.append("C");
                                break;
                            case 3:
                                answerBuffer.append("D");
                                break;
                            case 4:
                                answerBuffer.append("E");
                                break;
                        }
                    }
                    // With nothing checked, the page shows a toast and returns before saving,
                    // counting or moving on.
                    if (answerBuffer.length() == 0) {
                        optionList.setEnabled(true);
                        Toast.makeText(getActivity(), "未选择任何一项", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (cateGory.equals("newsimus")) {
                        // 比较答案
                        if (answerBuffer.toString().equals(testData.getAnswer())) {
                            correctCount++;
                            isCorrectTemp = "1";
                        } else {
                            isCorrectTemp = "0";
                        }
                        // In the exam the page moves straight to the next question without
                        // revealing the answer.
                        Intent intent = new Intent("com.kjjl.jumptonext");
                        navigator.sendBroadcast(intent);

                    } else {

                        // Practice categories instead reveal the chosen letters and the answer
                        // area on this page.
                        your_answer.setText(answerBuffer.toString());
                        submit_answer.setVisibility(View.GONE);
                        bottom_layout.setVisibility(View.VISIBLE);
                        // 比较答案
                        if (answerBuffer.toString().equals(testData.getAnswer())) {
                            correctCount++;
                            isCorrectTemp = "1";
                        } else {
                            isCorrectTemp = "0";
                        }
                    }

                    if (answerBuffer.length() != 0) {
                        if (cateGory.equals("newsimus")) {

                            // The database row key is the one-based question number as text, and
                            // isCorrectTemp is stored as the correctness flag that the answer-card
                            // submit later counts. The server record carries the simulation id
                            // with zero chapter and unit ids.
                            ExerciseDbManager.getInstance(getActivity()).updateAnswers((position + 1) + "", answerBuffer.toString(), isCorrectTemp, "1");
                            saveExerciseRecord(testData.getSimulationId(), 0, 0, testData.getId(), testData.getAnswer(), answerBuffer.toString(), questionTypeId, testData.getIsEasyWrong());
                        } else {

                            ExerciseDbManager.getInstance(getActivity()).updateAnswers((position + 1) + "", answerBuffer.toString(), "1", "1");
                            // Practice records carry the chapter and unit ids with a zero
                            // simulation id.
                            saveExerciseRecord(0, testData.getChapterId(), testData.getUnitId(), testData.getId(), testData.getAnswer(), answerBuffer.toString(), questionTypeId, testData.getIsEasyWrong());
                        }
                    }


                    // A wrong answer adds the question to the wrong book (code 12). A right answer
                    // removes it (code 11) only when practising from the wrong book itself.
                    if (isCorrectTemp.equals("0")) {
                        collectQuestion(12, "wrongbook");
                    } else if (isCorrectTemp.equals("1")) {
                        if (cateGory.equals("wrongbook")) {
                            collectQuestion(11, "wrongbook");
                        }
                    }
                    answerBuffer.setLength(0);
                } else {
                    // Material questions move to the next page as soon as they are submitted,
                    // whatever the text, and are stored with "1" in the correctness slot.
                    Intent intent = new Intent("com.kjjl.jumptonext");
                    navigator.sendBroadcast(intent);
                    // 材料分析题
                    // 材料分析题 没有收藏这一功能
                    if (cateGory.equals("newsimus")) {
                        ExerciseDbManager.getInstance(getActivity()).updateAnswers((position + 1) + "", shorter_answer.getText().toString(), "1", "1");
                        saveExerciseRecord(testData.getSimulationId(), 0, 0, testData.getId(), testData.getAnswer(), shorter_answer.getText().toString(), questionTypeId, testData.getIsEasyWrong());

                    } else {

                        submit_answer.setVisibility(View.GONE);
                        exercise_shorter_answer_layout.setVisibility(View.VISIBLE);
                        exercise_your_answer_name.setVisibility(View.GONE);
                        exercise_your_answer.setVisibility(View.GONE);
                        exercise_answer_wv.loadData(testData.getAnswer(), "text/html;charset=UTF-8", null);
                        ExerciseDbManager.getInstance(getActivity()).updateAnswers((position + 1) + "", shorter_answer.getText().toString(), "1", "1");
                        saveExerciseRecord(0, testData.getChapterId(), testData.getUnitId(), testData.getId(), testData.getAnswer(), shorter_answer.getText().toString(), questionTypeId, testData.getIsEasyWrong());


                    }
                }
                // This is only a notice. It compares against questionList's size and does not stop
                // the broadcasts sent above.
                if (position + 1 == TestActivity.questionList.size()) {

                    Toast.makeText(getActivity(), "已经是最后一题了", Toast.LENGTH_SHORT).show();
                }

                // Saves the one-based resume position per category, with a suffix keeping
                // categories apart. For categoryId 7 the key is "7" for chapters, "7a" for
                // easywrong, "7b" for bookmarks and "7c" for wrongbook, each with the value
                // position + 1. The exam category saves none.
                if (cateGory.equals("chapters")) {
                    ExerciseDbManager.getInstance(getActivity()).saveRecordPn(categoryId + "", position + 1);
                } else if (cateGory.equals("easywrong")) {
                    ExerciseDbManager.getInstance(getActivity()).saveRecordPn(categoryId + "a", position + 1);
                } else if (cateGory.equals("bookmarks")) {

                    ExerciseDbManager.getInstance(getActivity()).saveRecordPn(categoryId + "b", position + 1);
                } else if (cateGory.equals("wrongbook")) {
                    ExerciseDbManager.getInstance(getActivity()).saveRecordPn(categoryId + "c", position + 1);
                }

            }
        });
    }

    /**
     * Appends to the existing list, so it yields exactly "1".."n" only if numbers is empty when it
     * runs.
     */
    private void initNumbers() {
        for (int i = 0; i < TestActivity.questionList.size(); i++) {
            numbers.add((i + 1) + "");
        }

    }


    /**
     * 创建 收藏/取消收藏的http对象
     */

    private void collectQuestion(final int code, String type) {


        // Sends an add (12) or remove (11) request for the current question in the list named by
        // type ("bookmarks" or "wrongbook"). It needs testData, so only test questions can call
        // it.
        final CollectQuestionBean collectBean = new CollectQuestionBean(code);
        int[] collectId = new int[]{testData.getId()};
        collectType = type;
        collectBean.setId(collectId);
        collectBean.setContents("1");
        collectBean.setType(type);

        // The same JSON is serialized twice: once encrypted with EncryptUtil into the md5 query
        // parameter, and once sent plain as the request body.
        String textToencoding = JSON.toJSONString(collectBean);
        textToencoding = EncryptUtil.encrypt(textToencoding, "YOUR_SIGN_KEY");
        String url = "http://api.example/getdata.ashx?md5=" + textToencoding;
        String jsonString = JSON.toJSONString(collectBean);


        OkGo.<String>post(url).
                upJson(jsonString)
                .execute(new StringCallback() {

                    // Only bookmark responses with result 1 change the page: code 11 turns the
                    // label back to "收藏" and code 12 turns it to "已收藏". Wrong-book results and
                    // failures leave the view as it is.
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResult baseResult = JSON.parseObject(response.body(), BaseResult.class);
                        if (code == 11) {

                            if (baseResult != null) {
                                if (baseResult.getResult() == 1) {

                                    if (collectType.equals("bookmarks")) {

                                        // 取消收藏, 换成 收藏按钮
                                        exercise_collect_img.setImageResource(2131230901);
                                        collect_name.setText("收藏");

                                    }
                                }
                            }
                        } else if (code == 12) {

                            if (baseResult != null) {
                                /// 收藏
                                if (baseResult.getResult() == 1) {
                                    if (collectType.equals("bookmarks")) {
                                        // 收藏题目, 换成 已收藏按钮
                                        exercise_collect_img.setImageResource(2131230902);
                                        collect_name.setText("已收藏");


                                    }

                                }
                            }
                        }

                    }

                    // Errors get only the default handling, so the label keeps its old text and
                    // the user can tap again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    /**
     * Builds the record request from three saved preferences and the given ids, then posts it
     * through httpHelper. Keeping it in recordParam lets onSuccess match the reply by command.
     * "lid", "exercise_id" and "logId" must hold integer text, or parseInt throws
     * NumberFormatException before anything is sent.
     */
    private void saveExerciseRecord(int sid, int cid, int uid, int paperId, String answer, String logAnswer, int topicId, int iseasywrong) {

        recordParam = new ExerciseRecordHttpParam();
        recordParam.lid = Integer.parseInt(SpUtils.getString(getActivity(), "lid"));
        recordParam.kid = Integer.parseInt(SpUtils.getString(getActivity(), "exercise_id"));
        recordParam.sid = sid;
        recordParam.cid = cid;
        recordParam.uid = uid;
        recordParam.paperId = paperId;
        recordParam.logId = Integer.parseInt(SpUtils.getString(getActivity(), "logId"));

        recordParam.logAnswer = logAnswer;
        recordParam.answer = answer;
        recordParam.topicId = topicId;
        recordParam.iseasywrong = iseasywrong;
        httpHelper.doPost2Http(recordParam);

    }

}
