/*
 * Shows the review of one exercise: its question, the correct answer, the user's answer and, for
 * option questions, the analysis text. The item and its options are read from static lists on
 * AnalysisActivity at the index stored in the arguments, so those lists must be filled before
 * onCreate runs. onCreateView inflates the layout, finds the list, binds the rest and fills them.
 * A non-empty test item selects the option layout, with an HTML description, an options list and
 * an analysis. Any other item renders the question and the correct answer in WebViews and hides
 * the bottom section.
 */
package com.quaberio.kjjl.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.session.AppSession;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ListTabAdapter;
import com.quaberio.kjjl.bean.request.ExerciseItemBean;
import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.view.activity.AnalysisActivity;

@SuppressLint("ValidFragment")
public class AnalysisFragment extends Fragment {
    @BindView(R.id.analysis_type)
    TextView analysis_type;
    @BindView(R.id.analysis_sequence)
    TextView analysis_sequence;
    @BindView(R.id.question_wv)
    WebView question_wv;
    @BindView(R.id.analysis_description)
    TextView analysis_description;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.your_answer)
    TextView your_answer;
    @BindView(R.id.answer_wv)
    WebView answer_wv;
    @BindView(R.id.analysis_correct_answer)
    TextView analysis_correct_answer;
    @BindView(R.id.analysis_my_answer)
    TextView analysis_my_answer;
    @BindView(R.id.fragment_analysis)
    TextView fragment_analysis;
    @BindView(R.id.answer_layout)
    LinearLayout answer_layout;
    /**
     * Not bound by ButterKnife; it is looked up by id in onCreateView before initView uses it.
     */
    private ListView listView;
    ExerciseItemBean exerciseItem;
    String[] answerOptions;
    private ListTabAdapter adapter;

    /**
     * Used when the system re-creates the fragment; the index then comes from the restored
     * arguments.
     */
    public AnalysisFragment() {
    }

    /**
     * The index is kept in the arguments, so a fragment that the system re-creates after a
     * rotation reads the same item again.
     */
    public AnalysisFragment(int i) {
        Bundle args = new Bundle();
        args.putInt("position", i);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same index selects from both static lists, so the item and option lists must stay
        // aligned by position.
        int i = getArguments().getInt("position");
        this.exerciseItem = AnalysisActivity.exerciseItems.get(i);
        this.answerOptions = AnalysisActivity.itemOptions.get(i);
    }

    private void initView() {
        analysis_type.setText("[" + exerciseItem.getTest_type() + "]");
        // Shows the item's test id over the total count of stored exercises; for example, id 3
        // with 20 stored exercises gives "3/20".
        analysis_sequence.setText(exerciseItem.getTest_id() + "/" + ExerciseDbManager.getInstance(getActivity()).getExercises().size());
        // A non-empty test item means an option question; otherwise the question is treated as
        // HTML for the WebViews.
        if (exerciseItem.getTest_item().length() > 0) {
            answer_layout.setVisibility(View.GONE);
            analysis_description.setText(Html.fromHtml(exerciseItem.getTest_question()));
            adapter = new ListTabAdapter(getActivity(), answerOptions, listView);
            listView.setAdapter(adapter);
            analysis_correct_answer.setText(exerciseItem.getCorrect_answer());
            // A null answer means the user did not answer, and the red text marks it.
            if (exerciseItem.getTest_answer() == null) {
                analysis_my_answer.setText("未作答");
                analysis_my_answer.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            } else {
                analysis_my_answer.setText(exerciseItem.getTest_answer());
            }
            fragment_analysis.setText(Html.fromHtml(exerciseItem.getAnalysis()));
        } else {
            bottom_layout.setVisibility(View.GONE);
            analysis_description.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            // The charset is given inside the MIME type string, and the encoding argument is left
            // null.
            question_wv.loadData(exerciseItem.getTest_question(),"text/html;charset=UTF-8", null);
            if (exerciseItem.getTest_answer() == null) {
                your_answer.setText("未作答");
                your_answer.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            } else {
                your_answer.setText(exerciseItem.getTest_answer());
            }
            answer_wv.loadData(exerciseItem.getCorrect_answer(), "text/html;charset=UTF-8", null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analysis, container, false);
        // Looked up before binding and before initView, which needs it in both branches.
        this.listView = view.findViewById(R.id.lv);
        ButterKnife.bind(this, view);
        AppSession.init(getActivity());
        initView();
        return view;
    }
}
