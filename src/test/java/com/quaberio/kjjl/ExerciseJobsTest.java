/*
 * Drives the Exercise tab's jobs through real screens under Robolectric, one JUnit test per job,
 * against a local server that AppScreens starts once for the class. Each test stores its sign-in
 * and subject through SpUtils, opens MainActivity on the exercise tab, taps into the next screen
 * with AppScreens.follow, and polls with AppScreens.waitFor until replies fill the adapters.
 * Question pages are reached as the fragments a ViewPager fragment adapter tags. Answers are
 * checked both on screen and in ExerciseDbManager. That database outlives single tests, so some
 * tests reset a unit's progress or accept a bookmark left by an earlier run;
 * AppScreens.closeScreens ends every screen after each test.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.event.TestStartEvent;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.AnalysisActivity;
import com.quaberio.kjjl.view.activity.EasyWrongActivity;
import com.quaberio.kjjl.view.activity.EverydayExerciseActivity;
import com.quaberio.kjjl.view.activity.ExerciseActivity;
import com.quaberio.kjjl.view.activity.ExerciseRecordActivity;
import com.quaberio.kjjl.view.activity.ExerciseTestActivity;
import com.quaberio.kjjl.view.activity.FavoriteActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.TestActivity;
import com.quaberio.kjjl.view.activity.TestReportActivity;
import com.quaberio.kjjl.view.activity.WrongBookActivity;

import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The exercise jobs from the Exercise tab, against the stand-in server, as seed user
 * 13800000001 (id 1001) who has chosen the subject 初级会计实务 (id 25).
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {

    /**
     * Application context that SpUtils reads and writes the app's preferences through, and the one
     * the tests' permission grants apply to.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test, since every screen below loads its lists over the network.
     */
    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    /**
     * Granted before each test because Robolectric gives each test a fresh application, which does
     * not carry grants over.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Finishes every screen a test opened, so no activity or pending reply leaks into the next
     * test.
     */
    @After
    public void closeScreens() throws Exception {
        AppScreens.closeScreens();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void choosingTheSubjectShowsItAndKeepsItsIds() throws Exception {
        MainActivity main = exerciseTab();
        TextView title = main.findViewById(R.id.exercise_pro_name);
        assertEquals("选择科目", title.getText().toString());

        View choose = main.findViewById(R.id.choose_pro);
        // The tap is repeated inside waitFor until Robolectric has recorded a popup window, since
        // a single tap need not show the picker at once.
        assertTrue(AppScreens.waitFor(() -> {
            tap(choose);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        }));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ExpandableListView categories = popup.getContentView().findViewById(R.id.expandableListView);
        assertEquals("初级会计职称", ((TextView) categories.getExpandableListAdapter()
                .getGroupView(0, true, null, categories).findViewById(R.id.tv_subject)).getText().toString());
        // Child 0 of group 0 holds the whole grid of that category's subjects; clicking position 1
        // picks the second one, expected to store lid 1 and exercise_id 26.
        AdapterView<?> subjects = categories.getExpandableListAdapter().getChildView(0, 0, true, null, categories)
                .findViewById(R.id.grid_subject);
        subjects.performItemClick(null, 1, 1);

        // The pick has to update the title and both stored ids, and it must also dismiss the
        // popup.
        assertEquals("经济法基础", title.getText().toString());
        assertEquals("1", SpUtils.getString(app, "lid"));
        assertEquals("26", SpUtils.getString(app, "exercise_id"));
        assertFalse(popup.isShowing());
    }

    @Test
    public void chapterPracticeListsUnitsAndOpensTheirQuestions() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.exercise_chapter));
        ExerciseActivity chapters = AppScreens.follow(main, ExerciseActivity.class);
        ExpandableListView list = chapters.findViewById(R.id.exercise_chapter_expand_list);
        assertTrue(AppScreens.waitFor(() -> list.getExpandableListAdapter() != null));
        // Groups load collapsed, so group 0 is expanded before its unit rows are laid out and
        // their texts become visible.
        list.expandGroup(0);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(list).containsAll(
                Arrays.asList("第一章 会计概述", "第一节 会计概念", "第二节 会计要素"))));

        // In an expanded list flat position 0 is the group row, so position 1 is the first unit of
        // the first chapter.
        list.performItemClick(null, 1, 1);
        TestActivity test = AppScreens.follow(chapters, TestActivity.class);
        waitForPages(test, 2);
        assertEquals("章节练习", text(test, R.id.test_title));
        // "1/2" is the pager's counter: question 1 of the unit's two.
        assertTrue(AppScreens.visibleTexts(page(test, 0)).containsAll(
                Arrays.asList("[单选题]", "1/2", "会计的基本职能是（ ）。", "核算与监督")));
    }

    @Test
    public void mockExamOpensATimedPaper() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        TestActivity test = openMockPaper(main);
        assertEquals("模拟测试", text(test, R.id.test_title));
        View first = page(test, 0);
        assertTrue(first.findViewById(R.id.exercise_time).isShown());
        assertFalse(first.findViewById(R.id.exercise_analysis).isShown());
        // Advances two seconds of main-looper time so the count-up timer posts its ticks; the
        // regex accepts any second from 1 to 9.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The timer counts up while the paper is open (by seconds; the exact second depends on when it started).
        assertTrue(((TextView) first.findViewById(R.id.tv_time)).getText().toString().matches("00:0[1-9]"));
    }

    @Test
    public void theMockPaperListIsAskedForAgainAfterAFailure() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.exercise_simulate));
        ExerciseTestActivity papers = AppScreens.follow(main, ExerciseTestActivity.class);
        AdapterView<?> grid = papers.findViewById(R.id.exercise_test_gv);
        assertTrue(AppScreens.waitFor(() -> grid.getAdapter() != null));
        Adapter first = grid.getAdapter();
        // A failed request shows the error page, as ErrorHelper sets it; its 刷新 asks again.
        LoadingLayout loading = papers.findViewById(R.id.exercise_test_loading);
        // Puts the loading layout into its error state directly, as a failed request would, so its
        // refresh button is shown.
        loading.setStatus(LoadingLayout.Error);
        AppScreens.tapText(loading, "刷新");
        // The grid only gets a new adapter object when the list is requested and delivered again;
        // the same adapter would mean no second request.
        assertTrue(AppScreens.waitFor(() -> grid.getAdapter() != first));
    }

    @Test
    public void dailyExerciseListsTodaysSetsAndStartsOne() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.everyday_exercise));
        EverydayExerciseActivity daily = AppScreens.follow(main, EverydayExerciseActivity.class);
        ListView today = daily.findViewById(R.id.today_lv);
        assertTrue(AppScreens.waitFor(() -> today.getAdapter() != null));
        // Row 0 is built straight from the adapter, so the check needs no layout pass of the
        // ListView.
        View row = today.getAdapter().getView(0, null, today);
        assertEquals("每日一练·会计要素", text(row, R.id.nameText));
        assertEquals("今日128人参与练习", text(row, R.id.peopleCountText));

        tap(row.findViewById(R.id.practiceButton));
        TestActivity test = AppScreens.follow(daily, TestActivity.class);
        waitForPages(test, 2);
        assertEquals("每日一练", text(test, R.id.test_title));
    }

    @Test
    public void dailyTabsShowAReplyThatCameBeforeTheirPages() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.everyday_exercise));
        // A quick server: the reply is in before the screen's first frame lays out the two tabs.
        ActivityController<EverydayExerciseActivity> screen = AppScreens.keep(Robolectric.buildActivity(
                EverydayExerciseActivity.class, shadowOf(main).getNextStartedActivity()).create());
        assertTrue(AppScreens.waitFor(AppScreens::requestsDone));
        EverydayExerciseActivity daily = screen.start().resume().visible().get();
        // Both the today list and the record tab's loading view must show content, proving the
        // early reply reached pages made after it.
        assertTrue(AppScreens.waitFor(() -> daily.findViewById(R.id.today_lv).isShown()
                && !AppScreens.visibleTexts(daily.findViewById(R.id.record_loading)).isEmpty()));
    }

    @Test
    public void answeringShowsTheAnswerAndKeepsIt() throws Exception {
        signInWithSubject();
        TestActivity test = practiseFirstUnit(exerciseTab());
        View first = page(test, 0);
        // Option index 1 is B, while the unit's first question has A as its answer, so the page
        // must show a wrong answer.
        choose(first, 1);
        tap(first.findViewById(R.id.submit_answer));
        assertEquals("B", text(first, R.id.your_answer));
        assertEquals("A", text(first, R.id.correct_answer));
        assertTrue(first.findViewById(R.id.bottom_layout).isShown());
        // Row 0 of the exercise database is the first question, and its stored answer must match
        // the one submitted.
        assertEquals("B", ExerciseDbManager.getInstance(test).getExercises().get(0).getTest_answer());
    }

    @Test
    public void aUnitLeftHalfDoneShowsItsProgressAndOffersToGoOn() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        TestActivity test = practiseFirstUnit(main);
        // Option 0 is A, the right answer, which leaves the unit at one of two questions answered.
        choose(page(test, 0), 0);
        tap(page(test, 0).findViewById(R.id.submit_answer));
        tap(test.findViewById(R.id.test_back));

        tap(main.findViewById(R.id.exercise_chapter));
        ExerciseActivity chapters = AppScreens.follow(main, ExerciseActivity.class);
        ExpandableListView list = chapters.findViewById(R.id.exercise_chapter_expand_list);
        assertTrue(AppScreens.waitFor(() -> list.getExpandableListAdapter() != null));
        list.expandGroup(0);
        // The chapter list reloads on return and shows the unit's progress as answered over total.
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(list).contains("1/2")));

        // The second question answered and the unit left, it offers to go on there.
        list.performItemClick(null, 1, 1);
        TestActivity second = AppScreens.follow(chapters, TestActivity.class);
        waitForPages(second, 2);
        ((ViewPager) second.findViewById(R.id.test_vp)).setCurrentItem(1);
        choose(page(second, 1), 0);
        tap(page(second, 1).findViewById(R.id.submit_answer));
        tap(second.findViewById(R.id.test_back));
        list.expandGroup(0);
        list.performItemClick(null, 1, 1);
        TestActivity third = AppScreens.follow(chapters, TestActivity.class);
        waitForPages(third, 2);
        // Reopening a unit with saved progress raises this offer; the positive button must resume
        // at the saved page, index 1.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否继续上次做题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, ((ViewPager) third.findViewById(R.id.test_vp)).getCurrentItem());

        // Handed in and redone, the unit starts at question 1 with no offer.
        TestReportActivity report = handIn(third, 1);
        tap(report.findViewById(R.id.restart));
        assertTrue(AppScreens.waitFor(() -> page(third, 0) != null && page(third, 0).isShown()));
        assertEquals(0, ((ViewPager) third.findViewById(R.id.test_vp)).getCurrentItem());
        // The latest dialog Robolectric knows must not be showing, so no continue offer is open
        // after the redo.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void handingInAMockShowsTheReportItsAnalysisAndRedo() throws Exception {
        signInWithSubject();
        TestActivity test = openMockPaper(exerciseTab());
        View first = page(test, 0);
        choose(first, 0);
        tap(first.findViewById(R.id.submit_answer));
        // Submitting an answer moves the pager on by itself, here from index 0 to 1.
        assertEquals(1, ((ViewPager) test.findViewById(R.id.test_vp)).getCurrentItem());

        // Handed in from the answer card of the page shown, the second (not the one answered right).
        TestReportActivity report = handIn(test, 1);
        // Of three questions one was answered right; the two left unanswered count as wrong,
        // giving 1/3 and 2/3.
        assertEquals("1/3", text(report, R.id.report_correct_count));
        assertEquals("2/3", text(report, R.id.report_wrong_count));
        // Each type of the paper has its grid, the single choice answered right included.
        for (int grid : new int[] {R.id.ll_single, R.id.ll_mutile, R.id.ll_judge}) {
            assertTrue(report.findViewById(grid).isShown());
        }
        // Opens the exercise tab again so its totals can be checked after the hand-in.
        MainActivity tab = exerciseTab();
        assertEquals("1", text(tab, R.id.exercise_correct_count));
        assertEquals("2", text(tab, R.id.exercise_wrong_count));

        tap(report.findViewById(R.id.report_see_wrong_anaysis));
        ActivityController<AnalysisActivity> analysis = AppScreens.followController(report, AnalysisActivity.class);
        assertEquals("错题解析", text(analysis.get(), R.id.analysis_title));
        // The wrong-answer analysis holds one page per wrong question, two here.
        assertEquals(2, ((ViewPager) analysis.get().findViewById(R.id.analysis_vp)).getAdapter().getCount());
        // Turned, the screen is built again with its pages.
        assertEquals(2, ((ViewPager) analysis.recreate().get().findViewById(R.id.analysis_vp)).getAdapter().getCount());

        tap(report.findViewById(R.id.restart));
        assertTrue(report.isFinishing());
        // Redo finishes the report and clears the stored answers, so row 0 no longer has one.
        assertNull(ExerciseDbManager.getInstance(test).getExercises().get(0).getTest_answer());
        // The redone paper shows its first question again, unanswered; an answer moves one question on.
        assertTrue(AppScreens.waitFor(() -> page(test, 0).isShown()));
        assertEquals(0, ((ViewPager) test.findViewById(R.id.test_vp)).getCurrentItem());
        choose(page(test, 0), 0);
        tap(page(test, 0).findViewById(R.id.submit_answer));
        assertEquals(1, ((ViewPager) test.findViewById(R.id.test_vp)).getCurrentItem());
    }

    @Test
    public void wrongAnswersAppearInTheWrongBook() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        TestActivity test = practiseFirstUnit(main);
        View first = page(test, 0);
        // Option 2 is C, a wrong answer to a question whose answer is A, so the unit must appear
        // in the wrong book.
        choose(first, 2);
        tap(first.findViewById(R.id.submit_answer));
        tap(test.findViewById(R.id.test_back));

        tap(main.findViewById(R.id.exercise_wrongbook));
        WrongBookActivity book = AppScreens.follow(main, WrongBookActivity.class);
        ExpandableListView chapters = book.findViewById(R.id.wb_elv);
        assertTrue(AppScreens.waitFor(() -> chapters.getExpandableListAdapter() != null));
        chapters.expandGroup(0);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(chapters).contains("第一节 会计概念")));
        chapters.performItemClick(null, 1, 1);
        TestActivity redo = AppScreens.follow(book, TestActivity.class);
        assertTrue(AppScreens.waitFor(() -> pageCount(redo) > 0));
        assertEquals("错题本", text(redo, R.id.test_title));
    }

    @Test
    public void aWrongBookWithoutChapterQuestionsSaysSo() throws Exception {
        signInWithSubject();
        // Overrides the subject id stored by signInWithSubject with 26, a subject with no wrong
        // answers.
        SpUtils.put(app, "exercise_id", "26");  // 经济法基础, where nothing was answered wrong
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.exercise_wrongbook));
        WrongBookActivity book = AppScreens.follow(main, WrongBookActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(
                book.findViewById(R.id.fragment_wb_chapter_loading)).contains("暂无错题")));
    }

    @Test
    public void errorProneQuestionsOpenAsATest() throws Exception {
        signInWithSubject();
        // Nothing in the app opens this screen; it is opened as its siblings are, after the subject id.
        EventBus.getDefault().postSticky(new CourseIdEvent("25"));
        EasyWrongActivity easy = AppScreens.open(EasyWrongActivity.class);
        ExpandableListView list = easy.findViewById(R.id.easy_wrong_lv);
        assertTrue(AppScreens.waitFor(() -> list.getExpandableListAdapter() != null));
        list.expandGroup(0);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(list).contains("第一节 会计概念")));
        list.performItemClick(null, 1, 1);
        TestActivity test = AppScreens.follow(easy, TestActivity.class);
        assertTrue(AppScreens.waitFor(() -> pageCount(test) > 0));
        assertEquals("易错题", text(test, R.id.test_title));
    }

    @Test
    public void bookmarkedQuestionsAreListedAndOpen() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        TestActivity test = practiseFirstUnit(main);
        TextView collect = page(test, 0).findViewById(R.id.collect_name);
        // Tapped only while the label still shows the unbookmarked state, so the test holds
        // whether or not an earlier run left the question bookmarked.
        if ("收藏".equals(collect.getText().toString())) {
            tap(page(test, 0).findViewById(R.id.exercise_collect));
            assertTrue(AppScreens.waitFor(() -> "已收藏".equals(collect.getText().toString())));
        }
        tap(test.findViewById(R.id.test_back));

        tap(main.findViewById(R.id.exercise_favorite));
        FavoriteActivity favorites = AppScreens.follow(main, FavoriteActivity.class);
        ExpandableListView list = favorites.findViewById(R.id.favorite_elv);
        assertTrue(AppScreens.waitFor(() -> list.getExpandableListAdapter() != null));
        list.expandGroup(0);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(list).contains("第一节 会计概念")));
        list.performItemClick(null, 1, 1);
        TestActivity again = AppScreens.follow(favorites, TestActivity.class);
        assertTrue(AppScreens.waitFor(() -> pageCount(again) > 0));
        assertEquals("我的收藏", text(again, R.id.test_title));
        assertTrue(AppScreens.visibleTexts(page(again, 0)).contains("已收藏"));
    }

    @Test
    public void historyListsAnsweredLogsAndReviewsOne() throws Exception {
        signInWithSubject();
        MainActivity main = exerciseTab();
        TestActivity test = practiseFirstUnit(main);
        View first = page(test, 0);
        choose(first, 3);
        tap(first.findViewById(R.id.submit_answer));
        // Runs main-thread work due within one second of the answer before the screen is left.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(test.findViewById(R.id.test_back));

        tap(main.findViewById(R.id.exercise_record));
        ExerciseRecordActivity history = AppScreens.follow(main, ExerciseRecordActivity.class);
        ListView records = history.findViewById(R.id.record_lv);
        assertTrue(AppScreens.waitFor(() -> records.getAdapter() != null));
        View newest = records.getAdapter().getView(0, null, records);
        assertEquals("第一节 会计概念", text(newest, R.id.title));
        // One of two questions was answered and D is wrong, so the log reads one done and zero
        // right.
        assertEquals("完成1/2道题,对0道题", text(newest, R.id.summary));

        tap(newest.findViewById(R.id.practice_button));
        TestActivity review = AppScreens.follow(history, TestActivity.class);
        assertTrue(AppScreens.waitFor(() -> pageCount(review) == 2));
        assertEquals("做题记录", text(review, R.id.test_title));
        assertEquals("D", text(page(review, 0), R.id.your_answer));
        // The unanswered second question is shown in review as not answered.
        assertEquals("未作答", text(page(review, 1), R.id.your_answer));
    }

    // ------------------------------------------------------------------ rules and mistakes

    @Test
    public void practiceNeedsASubjectFirstAndTheBooksNeedALogin() {
        // No subject is stored in this test, so the tap only raises the subject dialog and starts
        // no screen.
        MainActivity main = exerciseTab();
        tap(main.findViewById(R.id.exercise_chapter));
        assertEquals("请选择科目", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Now a subject is stored but no login, so the wrong book must send the user to
        // LoginActivity.
        chooseSubject();
        // Runs pending main-thread work before the next tap, as the tap helper requires between
        // taps.
        ShadowLooper.idleMainLooper();
        tap(main.findViewById(R.id.exercise_wrongbook));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submittingWithoutAChoiceKeepsNothing() throws Exception {
        signInWithSubject();
        TestActivity test = practiseFirstUnit(exerciseTab());
        // The unit as one not begun (the database outlives the tests of this class).
        int unit = EventBus.getDefault().getStickyEvent(TestStartEvent.class).getCategoryId();
        ExerciseDbManager.getInstance(test).saveRecordPn(unit + "", 0);
        View first = page(test, 0);
        // Submitted with no option chosen: a toast must appear, with no stored answer, no answer
        // panel and no progress.
        tap(first.findViewById(R.id.submit_answer));
        assertEquals("未选择任何一项", ShadowToast.getTextOfLatestToast());
        assertNull(ExerciseDbManager.getInstance(test).getExercises().get(0).getTest_answer());
        assertFalse(first.findViewById(R.id.bottom_layout).isShown());
        // Nor is the unit's progress moved on.
        assertEquals(0, ExerciseDbManager.getInstance(test).getRecordPn(unit + ""));
    }

    // ------------------------------------------------------------------ steps

    /** Signed in as LoginActivity leaves it, with the subject stored as the subject picker does. */
    private void signInWithSubject() {
        // The four keys are the signed-in state the screens read: user id, user name, level and
        // the login flag.
        SpUtils.putString(app, "userId", "1001");
        SpUtils.putString(app, "userName", "13800000001");
        SpUtils.putString(app, "level", "1");
        SpUtils.putObject(app, "sp_key_islogin", true);
        chooseSubject();
    }

    private void chooseSubject() {
        // Subject name and its two ids, the values the picker stores for the first accounting
        // subject, id 25.
        SpUtils.put(app, "exercise_subject", "初级会计实务");
        SpUtils.put(app, "lid", "1");
        SpUtils.put(app, "exercise_id", "25");
    }

    private MainActivity exerciseTab() {
        // Clicking the radio button switches MainActivity to the exercise tab; idling lets the
        // fragment change run.
        MainActivity main = AppScreens.open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.exercise_rb)).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** 章节练习 → first chapter → its first unit (questions 7001 single choice A, 7002). */
    private TestActivity practiseFirstUnit(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.exercise_chapter));
        ExerciseActivity chapters = AppScreens.follow(main, ExerciseActivity.class);
        ExpandableListView list = chapters.findViewById(R.id.exercise_chapter_expand_list);
        assertTrue(AppScreens.waitFor(() -> list.getExpandableListAdapter() != null));
        list.expandGroup(0);
        // Flat position 1 is the first unit under the expanded first chapter.
        list.performItemClick(null, 1, 1);
        TestActivity test = AppScreens.follow(chapters, TestActivity.class);
        waitForPages(test, 2);
        return test;
    }

    /** 模拟测试 → the first paper (three questions, the first single choice A). */
    private TestActivity openMockPaper(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.exercise_simulate));
        ExerciseTestActivity papers = AppScreens.follow(main, ExerciseTestActivity.class);
        AdapterView<?> grid = papers.findViewById(R.id.exercise_test_gv);
        assertTrue(AppScreens.waitFor(() -> grid.getAdapter() != null));
        // The first paper's card is built from adapter position 0 and must carry the first mock
        // paper's name.
        View paper = grid.getAdapter().getView(0, null, grid);
        assertEquals("初级会计实务模拟卷一", text(paper, R.id.tv_name));
        tap(paper.findViewById(R.id.btn_start));
        TestActivity test = AppScreens.follow(papers, TestActivity.class);
        waitForPages(test, 3);
        return test;
    }

    /** The answer card of the page shown → 交卷 → 确定; returns the report. */
    private TestReportActivity handIn(TestActivity test, int shown) {
        // The answer card button of the shown page opens a popup; its submit item raises a confirm
        // dialog whose positive button hands in.
        tap(page(test, shown).findViewById(R.id.exercise_scantron));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.submit_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return AppScreens.follow(test, TestReportActivity.class);
    }

    /** A tap, then the main thread runs (ButterKnife takes the next tap only after that). */
    private void tap(View view) {
        // performClick returns true only when a click listener ran, so a tap on a view without one
        // fails the test; finished screens are dropped after the looper runs.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
        AppScreens.closeFinishedScreens();
    }

    private void choose(View page, int option) {
        ListView options = page.findViewById(R.id.list);
        // Passes the option's own row view with its index as both position and id, as a real tap
        // on that row would.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
    }

    private void waitForPages(TestActivity test, int count) throws Exception {
        // A count alone is not enough: page 0's fragment must also have its view before a test can
        // read it.
        assertTrue(AppScreens.waitFor(() -> pageCount(test) == count && page(test, 0) != null));
    }

    private static int pageCount(TestActivity test) {
        ViewPager pages = test.findViewById(R.id.test_vp);
        // Zero while the pager's adapter is not yet set, which happens before the questions
        // arrive.
        return pages.getAdapter() == null ? 0 : pages.getAdapter().getCount();
    }

    private static View page(TestActivity test, int position) {
        // Fragment pager adapters tag each page as the switcher prefix, pager id and position;
        // pages not yet created give null.
        androidx.fragment.app.Fragment f = test.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.test_vp + ":" + position);
        return f == null ? null : f.getView();
    }

    /**
     * Reads the text of a TextView on a screen; a view of another type fails with a
     * ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
