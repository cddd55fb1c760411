/*
 * Shows answer explanations for exercises from the local exercise database, one ViewPager page
 * each, for either all exercises or only those whose getIsCurrent value is "0". The type arrives
 * as a sticky AnalysisEvent. loadAnalysis fills the static exerciseItems and itemOptions lists at
 * matching indices, attaches AnalysisPagerAdapter and registers a local broadcast receiver. A
 * sticky QuestionIdEvent moves to the page with a matching test id, and the receiver handles
 * next-page and go-to-index jumps. onDestroy unregisters both EventBus and the receiver.
 */
package com.quaberio.kjjl.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.AnalysisPagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.QuestionOptionBean;
import com.quaberio.kjjl.bean.request.ExerciseItemBean;
import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.event.AnalysisEvent;
import com.quaberio.kjjl.event.QuestionIdEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalysisActivity extends BaseActivity {
    private List<QuestionOptionBean> optionBeans = new ArrayList<>();
    /**
     * Static and shared: each loadAnalysis clears and refills it, so readers see the latest load,
     * and entry i matches itemOptions entry i.
     */
    public static List<ExerciseItemBean> exerciseItems = new ArrayList<>();
    public static List<String[]> itemOptions = new ArrayList<>();
    private String testId;
    /**
     * Written from onPageScrolled, so it follows the position reported while scrolling rather than
     * only after selection.
     */
    public static int currentPage = 0;
    @BindView(R.id.analysis_vp)
    ViewPager analysis_vp;

    @BindView(R.id.analysis_title)
    TextView analysis_title;

    @BindView(R.id.analysis_back)
    ImageView analysis_back;

    @OnClick({R.id.analysis_back})
    public void setAnalysis_back() {
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis;
    }

    private void loadAnalysis(String type) {
        exerciseItems.clear();
        itemOptions.clear();

        // The type strings are compared exactly; any other value leaves both lists empty, and the
        // pager is still attached.
        if (type.equals("查看全部解析")) {
            exerciseItems.addAll(ExerciseDbManager.getInstance(AnalysisActivity.this).getExercises());
            analysis_title.setText("全部解析");
        } else if (type.equals("查看错题解析")) {
            analysis_title.setText("错题解析");
            // The i-th exercise is checked with the string i + 1, so the third is looked up with
            // "3"; only entries that return "0" are kept.
            for (int i = 0; i < ExerciseDbManager.getInstance(AnalysisActivity.this).getExercises().size(); i++) {
                if (ExerciseDbManager.getInstance(AnalysisActivity.this).getIsCurrent(i + 1 + "").equals("0")) {
                    exerciseItems.add(ExerciseDbManager.getInstance(AnalysisActivity.this).getExercises().get(i));
                }
            }
        }

        for (int i = 0; i < exerciseItems.size(); i++) {
            String itemString = exerciseItems.get(i).getTest_item();
            // Options are one '|'-separated string with &nbsp; entities stripped first. split
            // takes a regex, so [|] is used to mean a literal bar.
            itemString = itemString.replaceAll("&nbsp;", "");
            String[] itemStrings = itemString.split("[|]");
            List<String> optionList = new ArrayList<>();
            for (int j = 0; j < itemStrings.length; j++) {
                optionList.add(itemStrings[j]);
            }

            // Drop fragments too short to be a real option
            for (Iterator<String> iterator = optionList.iterator(); iterator.hasNext(); ) {
                String str = iterator.next();
                // For example, "A.|B. yes" splits into "A." and "B. yes", and "A." is dropped for
                // having fewer than three characters.
                if (str.length() < 3) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling the list's remove inside the loop would throw.
                    iterator.remove();
                }
            }
            String[] itemStringsTemp = optionList.toArray(new String[optionList.size()]);

            // Appended in exerciseItems order, which keeps both lists index-aligned.
            itemOptions.add(itemStringsTemp);
        }

        analysis_vp.setCurrentItem(0);

        AnalysisPagerAdapter analysisPagerAdapter = new AnalysisPagerAdapter(getSupportFragmentManager());
        analysis_vp.setAdapter(analysisPagerAdapter);
        // The listener and receiver are added on every loadAnalysis call, so each further
        // AnalysisEvent delivered to this activity registers them again.
        analysis_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The anonymous IntentFilter subclass adds both jump actions in its initializer.
        LocalBroadcastManager.getInstance(AnalysisActivity.this).registerReceiver(jumpReceiver, new IntentFilter() {
            {
                addAction("com.kjjl.jumptonext");
                addAction("com.kjjl.jumptopage");
            }
        });

    }


    private BroadcastReceiver jumpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.kjjl.jumptonext")) {
                showNextPage();
            } else if (intent.getAction().equals("com.kjjl.jumptopage")) {
                // Defaults to 0 when the extra is absent, so such a broadcast jumps to the first
                // page.
                int index = intent.getIntExtra("index", 0);
                jumpToPage(index);
            }
        }
    };

    public void jumpToPage(int index) {
        analysis_vp.setCurrentItem(index);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering delivers any stored sticky AnalysisEvent and QuestionIdEvent immediately, so
        // analysis_vp must already be bound when initEvent runs.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING delivers on the posting thread, and loadAnalysis touches views, so this event has to
     * be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void getAnalysisType(AnalysisEvent event) {
        String analysisType = event.getType();
        loadAnalysis(analysisType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getTestid(QuestionIdEvent event) {
        testId = event.getTestId();

        // The loop never breaks, so if several items share the test id the last match wins; if
        // none match, the page stays where it is.
        for (int i = 0; i < exerciseItems.size(); i++) {
            if (exerciseItems.get(i).getTest_id().equals(testId)) {
                analysis_vp.setCurrentItem(i);
            }
        }
    }

    public void showNextPage() {
        int oldPage = analysis_vp.getCurrentItem();
        // On the last page ViewPager clamps the out-of-range index, so the page does not change.
        analysis_vp.setCurrentItem(oldPage + 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(AnalysisActivity.this).unregisterReceiver(jumpReceiver);
    }


}
