/*
 * Builds a results screen from the exercise list held by ExerciseDbManager. initView counts the
 * answers marked correct, finds which question types occur by matching the leading characters of
 * each test type, and shows a grid of question ids for each type it finds. Tapping a grid cell, or
 * the see-all or see-wrong buttons, posts sticky AnalysisEvent objects to the default EventBus
 * before opening AnalysisActivity, so that screen can read them once it subscribes; a cell also
 * posts a QuestionIdEvent. The restart and back buttons close this screen and post plain string
 * events. All figures are recomputed from the manager inside initView.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.TagGridAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.event.AnalysisEvent;
import com.quaberio.kjjl.event.QuestionIdEvent;
import com.quaberio.kjjl.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestReportActivity extends BaseActivity {
    @BindView(R.id.report_face)
    ImageView report_face;
    @BindView(R.id.report_correct_count)
    TextView report_correct_count;
    @BindView(R.id.report_wrong_count)
    TextView report_wrong_count;
    @BindView(R.id.ll_judge)
    LinearLayout ll_judge;
    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.ll_mutile)
    LinearLayout ll_mutile;
    @BindView(R.id.ll_indefinite)
    LinearLayout ll_indefinite;
    @BindView(R.id.ll_shorter)
    LinearLayout ll_shorter;
    @BindView(R.id.ll_general)
    LinearLayout ll_general;
    @BindView(R.id.ll_calculate)
    LinearLayout ll_calculate;
    @BindView(R.id.report_judge_gv)
    MyGridView report_judge_gv;
    @BindView(R.id.report_single_gv)
    MyGridView report_single_gv;
    @BindView(R.id.report_multi_gv)
    MyGridView report_multi_gv;
    @BindView(R.id.report_indefinite_gv)
    MyGridView report_indefinite_gv;
    @BindView(R.id.report_shorter_gv)
    MyGridView report_shorter_gv;
    @BindView(R.id.report_general_gv)
    MyGridView report_general_gv;
    @BindView(R.id.report_calculate_gv)
    MyGridView report_calculate_gv;

    @BindView(R.id.report_see_all_andysis)
    TextView report_see_all_andysis;
    @BindView(R.id.report_see_wrong_anaysis)
    TextView report_see_wrong_anaysis;
    @BindView(R.id.restart)
    TextView restart;
    @BindView(R.id.test_report_back)
    LinearLayout test_report_back;
    /**
     * Number of exercises whose getIsCurrent() equals "1". It starts at 0 and is never reset, so a
     * second initView call on the same instance would add to the earlier total.
     */
    int correctCount = 0;
    // Placeholder values until a question of the matching type is found
    private String judgeType = "1";
    int judgeCount = 0;
    private String singleType = "2";
    int singleCount = 0;
    private String multiType = "3";
    int multiCount = 0;
    private String indefiniteType = "4";
    int indefiniteCount = 0;
    private String shortAnswerType = "5";
    private String calculateType = "7";
    private String generalType = "6";

    @Override
    public int getLayoutId() {
        return 2131492950;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Correct answers are counted, and every question's type is detected
        for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

            // An exercise counts as correct only when getIsCurrent() returns exactly "1". Any
            // other value counts as wrong, and a null value would throw here.
            if (ExerciseDbManager.getInstance(this).getExercises().get(i).getIsCurrent().equals("1")) {
                correctCount++;
            }
            // Types are checked in this order, and only the first matching prefix counts. Every
            // check uses the first two characters except the three-character indefinite check, so
            // every test type must be at least two characters long, and one that reaches the
            // indefinite check must be at least three, or substring throws
            // StringIndexOutOfBoundsException. A type matching none of the seven prefixes still
            // counts in the totals but appears in no grid.
            if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("判断")) {
                judgeType = "判断";
                judgeCount++;
            } else if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("单选")) {
                singleType = "单选";
                singleCount++;
            } else if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("多选")) {
                multiType = "多选";
                multiCount++;
            } else if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 3).equals("不定项")) {
                indefiniteType = "不定项";
                indefiniteCount++;
            } else if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("简答")) {
                // Short-answer and general questions only set their type flag; no per-type count
                // is kept for them.
                shortAnswerType = "简答";
            } else if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("综合")) {
                generalType = "综合";
            } else if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("计算")) {
                // The flag is set to a longer label than the two-character prefix that matched.
                // The visibility check below compares against this label, while the id loop inside
                // it matches the two-character prefix again.
                calculateType = "计算分析";
            }
        }
        // Integer division sets the threshold. With 10 exercises, 10 / 2 = 5, so 6 correct pick
        // the first image; with 7 exercises, 7 / 2 = 3, so 4 suffice. An empty list gives 0 > 0,
        // which is false, so the second image is shown.
        if (correctCount > ExerciseDbManager.getInstance(this).getExercises().size() / 2) {
            report_face.setImageResource(2131623993);
        } else {
            report_face.setImageResource(2131623992);
        }
        // Shown as correct/total, e.g. "6/10" for 6 of 10.
        report_correct_count.setText(correctCount + "/" + ExerciseDbManager.getInstance(this).getExercises().size());
        // The subtraction is done on ints before the string is joined, because evaluation runs
        // left to right, so 10 - 6 gives "4/10".
        report_wrong_count.setText(ExerciseDbManager.getInstance(this).getExercises().size() - correctCount + "/" + ExerciseDbManager.getInstance(this).getExercises().size());

        // Each type section below follows the same pattern: show the container, collect that
        // type's ids in list order, hand them to a TagGridAdapter, and open the analysis screen
        // for the tapped id. The prefix test in each section must stay identical to the one in the
        // detection loop, or the flag and the grid contents will disagree.
        if (judgeType.equals("判断")) {
            ll_judge.setVisibility(View.VISIBLE);

            // This list takes every question of the type, correct ones included.
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("判断")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_judge_gv.setAdapter(adapter);

            // ids is captured by the listener, so position is used directly as an index into the
            // list the adapter was built from.
            report_judge_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both events are posted sticky before navigating, so EventBus still holds
                    // them when AnalysisActivity registers. The cell sends the same event as the
                    // see-all button, plus the tapped question's id. A later sticky post of the
                    // same event class replaces the one held.
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
        if (singleType.equals("单选")) {
            ll_single.setVisibility(View.VISIBLE);


            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("单选")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_single_gv.setAdapter(adapter);
            report_single_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
        if (multiType.equals("多选")) {
            ll_mutile.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("多选")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_multi_gv.setAdapter(adapter);
            report_multi_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
        if (indefiniteType.equals("不定项")) {
            ll_indefinite.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                // Like its detection branch, this section matches three leading characters, where
                // every other section matches two.
                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 3).equals("不定项")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_indefinite_gv.setAdapter(adapter);
            report_indefinite_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
        if (shortAnswerType.equals("简答")) {
            ll_shorter.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("简答")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_shorter_gv.setAdapter(adapter);
            report_shorter_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
        if (generalType.equals("综合")) {
            ll_general.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("综合")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_general_gv.setAdapter(adapter);
            report_general_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
        if (calculateType.equals("计算分析")) {
            ll_calculate.setVisibility(View.VISIBLE);

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < ExerciseDbManager.getInstance(this).getExercises().size(); i++) {

                // Matches the two-character prefix, not the longer label stored in calculateType.
                if (ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_type().substring(0, 2).equals("计算")) {
                    ids.add(ExerciseDbManager.getInstance(this).getExercises().get(i).getTest_id());
                }
            }
            TagGridAdapter adapter = new TagGridAdapter(this, ids);
            report_calculate_gv.setAdapter(adapter);
            report_calculate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                    EventBus.getDefault().postSticky(new QuestionIdEvent(ids.get(position)));
                    navigateTo(AnalysisActivity.class);
                }
            });
        }
    }


    /**
     * Only delegates to the superclass; no EventBus registration or other cleanup takes place in
     * this class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A single handler for the four clickable views, chosen by the clicked view's id; the binding
     * class routes clicks on all four ids here.
     */
    @OnClick({R.id.report_see_all_andysis, R.id.report_see_wrong_anaysis, R.id.restart, R.id.test_report_back})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.restart:
                // The restart request is posted sticky as a plain String, so a String subscriber
                // can still receive it after this screen has finished.
                EventBus.getDefault().postSticky("重做一遍");
                finish();
                break;
            case R.id.report_see_all_andysis:
                // The integer in AnalysisEvent selects the mode: 1 for the see-all button and 2
                // for the see-wrong button. Both open AnalysisActivity with startActivity, while
                // grid cells use navigateTo.
                EventBus.getDefault().postSticky(new AnalysisEvent("查看全部解析", 1));
                startActivity(new Intent(this, AnalysisActivity.class));
                break;
            case R.id.report_see_wrong_anaysis:
                EventBus.getDefault().postSticky(new AnalysisEvent("查看错题解析", 2));
                startActivity(new Intent(this, AnalysisActivity.class));
                break;
            case R.id.test_report_back:
                // finish() only schedules this activity's destruction, so the post below still
                // runs. That post is not sticky, so only subscribers registered at this moment
                // receive it.
                finish();
                EventBus.getDefault().post("finishTest");
                break;
            default:
                break;
        }
    }

}
