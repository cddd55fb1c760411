/*
 * Drives the app's Q&A screens in Robolectric as a user would: browsing, asking with a picture,
 * reading, following up, topic replies and the Mine tab's question lists. Most tests first mark a
 * seed user as signed in by writing preferences through login. They then open MainActivity on the
 * Q&A tab and reach rows through page, row and scrollTo. Results that come from a request are
 * awaited through AppScreens.waitFor, usually with settled() in the condition so that each poll
 * also lets the main thread run for 50 ms. Gallery stands in for the phone's media store, so a
 * picked picture has a real file path behind it.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.event.QuestionIdEvent2;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.AddQuestionActivity;
import com.quaberio.kjjl.view.activity.ImgXQActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.MyQuestionActivity;
import com.quaberio.kjjl.view.activity.QaActivity;
import com.quaberio.kjjl.view.activity.TopicDetailActivity;
import com.quaberio.kjjl.view.fragment.QuestionAllFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The Q&A jobs as a user does them: browse, ask, read and follow, topic replies, my questions. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {

    /**
     * Seed question shown in user 1001's own list, with one picture and one answer.
     */
    private static final String OWN_WITH_PICTURE = "固定资产当月增加当月计提折旧吗？";
    /**
     * Seed question asked by someone else, with one teacher's answer.
     */
    private static final String OTHERS_QUESTION = "借贷记账法的记账规则是什么？";

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any test opens a screen.
        AppScreens.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        // Runs after every test, pass or fail, so the next test starts again from AppScreens.open.
        AppScreens.closeScreens();
    }

    @Test
    public void browseQuestionsWithRefreshAndLoadMore() throws Exception {
        MainActivity main = openQaTab();
        RecyclerView list = page(main, 0).findViewById(R.id.rlv);
        // The first page of the all-questions list holds ten questions.
        assertTrue(AppScreens.waitFor(() -> settled() && list.getAdapter().getItemCount() == 10));
        assertNotNull(scrollTo(list, OTHERS_QUESTION));

        SmartRefreshLayout refresh = page(main, 0).findViewById(R.id.refresh);
        // Scrolls to the tenth row, the last of the first page, so the upward drag reaches the
        // list's end and loads more.
        list.scrollToPosition(9);
        settled();
        // dy < 0 pulls up; more than ten rows means a second page was appended.
        drag(refresh, -400);
        assertTrue(AppScreens.waitFor(() -> settled() && list.getAdapter().getItemCount() > 10));

        // A full second of main-thread time passes before the list is scrolled back to the top and
        // pulled the other way.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.scrollToPosition(0);
        settled();
        drag(refresh, 400);
        // Pulling down refreshes, so the list goes back to exactly the first page's ten rows.
        assertTrue(AppScreens.waitFor(() -> settled() && list.getAdapter().getItemCount() == 10));
    }

    @Test
    public void askQuestionWithPictureThenSeeItInTheListAndOnTheRefreshedHomePage() throws Exception {
        login("1001");
        MainActivity main = openQaTab();
        TabLayout homeTabs = main.findViewById(R.id.home_course_tab);
        ListView homeQuestions = main.findViewById(R.id.home_question_list);
        // The home page must have its three course tabs and its question list before the test
        // leaves for the ask screen.
        assertTrue(AppScreens.waitFor(() -> homeTabs.getTabCount() == 3 && homeQuestions.getAdapter() != null));
        main.findViewById(R.id.add_question_btn).performClick();
        // The controller is kept, not just the screen, so the test can pause and resume the screen
        // around the picture result.
        ActivityController<AddQuestionActivity> ask = AppScreens.followController(main, AddQuestionActivity.class);
        AddQuestionActivity screen = ask.get();
        // nanoTime makes the title unique, so the row found later belongs to this test's question
        // and not to one asked before on the same server.
        String title = "提问" + System.nanoTime();
        ((EditText) screen.findViewById(R.id.title_edit)).setText(title);
        ((EditText) screen.findViewById(R.id.content_edit)).setText(title + "的内容是什么？");
        ((RadioButton) screen.findViewById(R.id.kme_button)).performClick();

        Robolectric.buildContentProvider(Gallery.class).create("media");
        AdapterView<?> grid = screen.findViewById(R.id.image_gridView);
        settled();
        // Clicking the grid's first cell starts a pick; the intent is taken to check that it is
        // ACTION_PICK.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result is delivered between pause and resume, as it is when a picker returns to a
        // screen.
        ask.pause();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ask.resume();
        settled();
        // After one picture is added, the grid's adapter reports two cells.
        assertEquals(2, grid.getAdapter().getCount());

        screen.findViewById(R.id.sumbit_question).performClick();
        assertTrue(AppScreens.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful submit closes the ask screen.
        assertTrue(screen.isFinishing());

        RecyclerView list = page(main, 0).findViewById(R.id.rlv);
        list.scrollToPosition(0);
        settled();
        drag(page(main, 0).findViewById(R.id.refresh), 400);
        // The new question shows up in the all-questions list only after a pull-down refresh; the
        // row is found by its content text.
        assertTrue(AppScreens.waitFor(() -> settled() && row(list, title + "的内容是什么？") != null));
        row(list, title + "的内容是什么？").performClick();
        QaActivity qa = AppScreens.follow(main, QaActivity.class);
        RecyclerView pictures = qa.findViewById(R.id.rv1);
        // The question page lists exactly one picture, the one picked from Gallery.
        assertTrue(AppScreens.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1));

        ((RadioButton) main.findViewById(R.id.home_rb)).performClick();
        settled();
        View pull = main.findViewById(R.id.srLayout);
        // Pulling the home page down so that its question list reloads.
        drag(pull, 400);
        // Robolectric draws no frames, so the end of the pull's animation, which starts the refresh, is called here.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(pull, "mCircleView"), "onAnimationEnd");
        // Row 0 of the home list must be the new question, so the refreshed list shows the newest
        // question first.
        assertTrue(AppScreens.waitFor(() -> AppScreens.rowTexts(homeQuestions, 0).contains(title + "的内容是什么？")));
        // No request may still be under way when the tab count is checked, so the refresh cannot
        // change the count afterwards.
        repliesIn();
        assertEquals(3, homeTabs.getTabCount());
    }

    @Test
    public void readOwnQuestionSeePictureAndAskFollowUp() throws Exception {
        login("1001");
        MainActivity main = openQaTab();
        QaActivity qa = openQuestion(main, OWN_WITH_PICTURE);
        View root = qa.findViewById(R.id.activity_qa);
        // The teacher's answer to the seed question must be on screen, matched as one whole text.
        assertTrue(AppScreens.waitFor(() -> settled()
                && AppScreens.visibleTexts(root).contains("请参考教材相关章节：固定资产折旧的规定。")));

        RecyclerView pictures = qa.findViewById(R.id.rv1);
        pictures.getChildAt(0).performClick();
        ImgXQActivity big = AppScreens.follow(qa, ImgXQActivity.class);
        // Tapping the first picture opens the large-image screen with the picture's URL as the url
        // extra.
        assertEquals("http://files.example/img/qa_303_1.jpg", big.getIntent().getStringExtra("url"));

        qa.findViewById(R.id.ll_reply).performClick();
        // The follow-up box is a popup, so it is taken from the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String text = "追问" + System.nanoTime();
        ((EditText) popup.getContentView().findViewById(R.id.popup_content_edt)).setText(text);
        popup.getContentView().findViewById(R.id.popup_to_coach_btn_send).performClick();
        assertTrue(AppScreens.waitFor(() -> "追问成功".equals(ShadowToast.getTextOfLatestToast())));
        // The texts are joined before matching, so the follow-up is found even when a view shows
        // it inside a longer text. visibleTexts(...).contains needs an exact match.
        assertTrue(AppScreens.waitFor(() -> settled() && joined(AppScreens.visibleTexts(root)).contains(text)));
    }

    @Test
    public void topicDetailReplyLikeAndAnswerAReply() throws Exception {
        login("1001");
        // Nothing in the app starts TopicDetailActivity; it is opened as QaActivity is, by the
        // sticky question id, here for the user's own question 302.
        EventBus.getDefault().postSticky(new QuestionIdEvent2(302));
        // Opens the topic screen for question 302 through the sticky event just posted.
        TopicDetailActivity topic = AppScreens.open(TopicDetailActivity.class);
        View root = topic.findViewById(R.id.activity_topic_detail);
        assertTrue(AppScreens.waitFor(() -> settled()
                && AppScreens.visibleTexts(root).contains("劳动合同期限一年，试用期最长多久？")));

        topic.findViewById(R.id.topic_detail_reply).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String reply = "回复" + System.nanoTime();
        ((EditText) popup.getContentView().findViewById(R.id.reply_content_input)).setText(reply);
        popup.getContentView().findViewById(R.id.send_reply).performClick();
        // The reply counts as sent once the popup has closed and the reply appears on the screen.
        assertTrue(AppScreens.waitFor(() -> settled() && !popup.isShowing()
                && AppScreens.visibleTexts(root).contains(reply)));

        View row = groupRow(topic.findViewById(R.id.reply_list), reply);
        // The first tap likes the reply.
        row.findViewById(R.id.likeIcon).performClick();
        // Each poll finds the row again before tapping, since a row view found earlier may no
        // longer be in the list. The poll ends when a tap is refused with the toast saying the
        // reply is already liked.
        assertTrue(AppScreens.waitFor(() -> {
            settled();
            groupRow(topic.findViewById(R.id.reply_list), reply).findViewById(R.id.likeIcon).performClick();
            return "已经点赞了哟".equals(ShadowToast.getTextOfLatestToast());
        }));

        // The row is found again here for the same reason, then its reply button opens a second
        // input popup.
        groupRow(topic.findViewById(R.id.reply_list), reply).findViewById(R.id.replyButton).performClick();
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String again = "再问" + System.nanoTime();
        ((EditText) input.getContentView().findViewById(R.id.dialog_comment_et)).setText(again);
        input.getContentView().findViewById(R.id.send_btn).performClick();
        assertTrue(AppScreens.waitFor(() -> settled() && joined(AppScreens.visibleTexts(root)).contains(again)));
    }

    @Test
    public void myQuestionsFromMineTabOpenTheQuestion() throws Exception {
        login("1001");
        // Opens the Mine tab instead of the Q&A tab.
        MainActivity main = openTab(R.id.mine_rb);
        AdapterView<?> options = main.findViewById(R.id.me_option_list);
        settled();
        // Position 2 of the Mine tab's option list opens the user's questions. The child view
        // passed has been laid out by settled() on the line before.
        options.performItemClick(options.getChildAt(2), 2, 2);
        MyQuestionActivity mine = AppScreens.follow(main, MyQuestionActivity.class);
        ViewPager pages = mine.findViewById(R.id.my_question_vp);
        ListView unanswered = mine.findViewById(R.id.my_question_no_reply_lv);
        // Waits for laid-out children, not just adapter items, because the first child view is
        // clicked and read below.
        assertTrue(AppScreens.waitFor(() -> settled() && unanswered.getChildCount() > 0));
        View first = unanswered.getChildAt(0);
        unanswered.performItemClick(first, 0, 0);
        QaActivity qa = AppScreens.follow(mine, QaActivity.class);
        View root = qa.findViewById(R.id.activity_qa);
        // The question's text is read from the tapped row so the question page can be checked
        // against it, whatever the seed order.
        String asked = ((TextView) first.findViewById(R.id.id_question_content_tv)).getText().toString();
        assertTrue(AppScreens.waitFor(() -> settled() && AppScreens.visibleTexts(root).contains(asked)));

        // The second pager page holds answered questions; the seed question with the picture has
        // an answer.
        pages.setCurrentItem(1);
        ListView answered = mine.findViewById(R.id.my_question_reply_lv);
        assertTrue(AppScreens.waitFor(() -> settled() && AppScreens.visibleTexts(answered).contains(OWN_WITH_PICTURE)));
    }

    @Test
    public void myQuestionsAndFollowedTabsAskSignedOutUsersToLogIn() throws Exception {
        MainActivity main = openQaTab();
        // Page 1 of the Q&A pager is the user's own questions, which asks a signed-out user to log
        // in.
        View mineTab = page(main, 1);
        assertTrue(AppScreens.waitFor(() -> settled() && AppScreens.visibleTexts(mineTab).contains("请登录后查看")));
        assertTrue(AppScreens.visibleTexts(mineTab).contains("点我登录"));
        // clickText clicks every text view in the page whose whole text is the login link text.
        clickText(mineTab, "点我登录");
        AppScreens.follow(main, LoginActivity.class);
    }

    @Test
    public void signedOutReaderSeesOnlyHowManyTeachersAnsweredAndLogsInBackToTheQuestion() throws Exception {
        MainActivity main = openQaTab();
        QaActivity qa = openQuestion(main, OTHERS_QUESTION);
        View root = qa.findViewById(R.id.activity_qa);
        // A signed-out reader sees how many teachers answered, but not the answer itself, checked
        // on the next line.
        assertTrue(AppScreens.waitFor(() -> settled() && AppScreens.visibleTexts(root).contains("已有1位老师回答")));
        assertFalse(AppScreens.visibleTexts(root).contains("有借必有贷，借贷必相等。"));
        qa.findViewById(R.id.qa_login).performClick();
        LoginActivity login = AppScreens.follow(qa, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_user_pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // Logging in from the question page just closes the login screen and starts nothing, which
        // returns the user to the question.
        assertTrue(AppScreens.waitFor(login::isFinishing));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void othersQuestionCanBeFollowedTwiceButOnlyTheAskerMayAskAgain() throws Exception {
        login("1001");
        MainActivity main = openQaTab();
        QaActivity qa = openQuestion(main, OTHERS_QUESTION);
        View root = qa.findViewById(R.id.activity_qa);
        assertTrue(AppScreens.waitFor(() -> settled() && AppScreens.visibleTexts(root).contains("有借必有贷，借贷必相等。")));

        qa.findViewById(R.id.ll_reply).performClick();
        // The asker check happens on the phone: the toast is there right after the click, with no
        // wait.
        assertEquals("只有提问者才能追问哦", ShadowToast.getTextOfLatestToast());

        // visibleTexts(...).get(0) takes the first text inside the follow button, which reads 关注
        // before any tap.
        assertEquals("关注", AppScreens.visibleTexts(qa.findViewById(R.id.qa_isFocus)).get(0));
        qa.findViewById(R.id.qa_isFocus).performClick();
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(qa.findViewById(R.id.qa_isFocus)).contains("已关注")));
        qa.findViewById(R.id.qa_isFocus).performClick();
        // Waits for both follow requests to finish before the followed page is opened.
        repliesIn();
        ((ViewPager) main.findViewById(R.id.qa_vp)).setCurrentItem(2);
        // Page 2 is the followed questions, and after both taps it still lists the other user's
        // question.
        assertTrue(AppScreens.waitFor(() -> settled() && row(page(main, 2).findViewById(R.id.rlv), OTHERS_QUESTION) != null));
    }

    @Test
    public void emptyQuestionOrNoSubjectIsRefusedOnThePhone() throws Exception {
        login("1001");
        MainActivity main = openQaTab();
        main.findViewById(R.id.add_question_btn).performClick();
        AddQuestionActivity ask = AppScreens.follow(main, AddQuestionActivity.class);
        ask.findViewById(R.id.sumbit_question).performClick();
        // Empty title and content are refused before the subject is checked.
        assertEquals("标题或问题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.title_edit)).setText("标题");
        ((EditText) ask.findViewById(R.id.content_edit)).setText("内容");
        settled();
        ask.findViewById(R.id.sumbit_question).performClick();
        // With text filled in but no subject radio button chosen, the subject check refuses it
        // next, and the screen stays open.
        assertEquals("未选择分类", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }

    @Test
    public void emptyFollowUpIsRefused() throws Exception {
        login("1001");
        MainActivity main = openQaTab();
        QaActivity qa = openQuestion(main, OWN_WITH_PICTURE);
        // The follow-up button is looked up inside the wait, so the check passes only once the
        // question page shows it.
        assertTrue(AppScreens.waitFor(() -> settled() && qa.findViewById(R.id.ll_reply) != null));
        qa.findViewById(R.id.ll_reply).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popup_to_coach_btn_send).performClick();
        // The empty follow-up is refused with a toast at once, with no wait.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    /** What LoginActivity stores for a signed-in seed user. */
    private static void login(String userId) {
        // The same keys are written as on sign-in. userId must have at least four characters,
        // since character 3 is used below.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userId", userId);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "nickName", "学员");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "level", "1");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "levelDetail", "");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "icon", "");
        // The phone number is built from the id's fourth character: for example, "1001" gives '1'
        // and so 13800000001, the account LiveJobsTest signs in with.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userName", "1380000000" + userId.charAt(3));
        // The signed-in flag is stored as an object, not as a string like the keys above.
        SpUtils.putObject(RuntimeEnvironment.getApplication(), "sp_key_islogin", true);
    }

    private static MainActivity openQaTab() {
        return openTab(R.id.question_rb);
    }

    private static MainActivity openTab(int tab) {
        // Both permissions are granted before MainActivity opens, so the screen finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppScreens.open(MainActivity.class);
        ((RadioButton) main.findViewById(tab)).performClick();
        // One idle step lets the chosen tab lay out its views before callers look them up.
        settled();
        return main;
    }

    /** The view of a Q&A tab page (0 all, 1 mine, 2 followed). */
    private static View page(MainActivity main, int position) {
        // Only a QuestionAllFragment whose view hangs directly in this pager and whose "position"
        // argument matches counts; the last such fragment found is returned.
        ViewPager pager = main.findViewById(R.id.qa_vp);
        Fragment qa = null;
        for (Fragment f : all(main.getSupportFragmentManager())) {
            if (f instanceof QuestionAllFragment && f.getView() != null
                    && f.getArguments().getInt("position") == position && f.getView().getParent() == pager) {
                qa = f;
            }
        }
        // getView() is called on the result, so a position with no matching fragment in the pager
        // throws here.
        return qa.getView();
    }

    /**
     * Lists every fragment in the manager, each one followed by all of its nested child fragments,
     * depth first.
     */
    private static List<Fragment> all(FragmentManager fm) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            found.add(f);
            found.addAll(all(f.getChildFragmentManager()));
        }
        return found;
    }

    private static QaActivity openQuestion(MainActivity main, String text) throws Exception {
        RecyclerView list = page(main, 0).findViewById(R.id.rlv);
        // The list must have at least one item before scrollTo starts walking it.
        assertTrue(AppScreens.waitFor(() -> settled() && list.getAdapter().getItemCount() > 0));
        scrollTo(list, text).performClick();
        return AppScreens.follow(main, QaActivity.class);
    }

    /**
     * Looks only at row views now laid out, not at adapter items; returns the first child whose
     * texts include the text exactly, or null.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppScreens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Scrolls the list row by row until the row showing the text is on screen. */
    private static View scrollTo(RecyclerView list, String text) {
        // Stops as soon as the row is on screen or every position has been tried. Each step
        // scrolls one position further and lets the list lay out, so a row of a list with n items
        // is found within n steps.
        for (int i = 0; i < list.getAdapter().getItemCount() && row(list, text) == null; i++) {
            list.scrollToPosition(i);
            settled();
        }
        // Returns null if the text is not in any row, even after every position has been tried.
        return row(list, text);
    }

    private static View groupRow(ViewGroup list, String text) {
        // Like row, but a missing row fails the test at once.
        View row = row(list, text);
        assertNotNull(row);
        return row;
    }

    private static void clickText(View root, String text) {
        // Compares the whole text, not a part, and keeps walking after a match, so every view with
        // that text is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private static String joined(List<String> texts) {
        // Joins the texts with newlines so that a substring check can be made over everything on
        // screen.
        return String.join("\n", texts);
    }

    /** Waits until no request is under way, then lets the main thread take the replies. */
    private static void repliesIn() throws Exception {
        // Waits until AppScreens reports that no request is under way, then lets the main thread
        // run the replies' callbacks.
        assertTrue(AppScreens.waitFor(AppScreens::requestsDone));
        settled();
    }

    /** Lets a frame pass so that lists lay out their rows; always true. */
    private static boolean settled() {
        // 50 ms of main-thread time passes. The method returns true so it can sit inside waitFor
        // conditions joined with &&.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return true;
    }

    /** A finger pulls the list down (dy > 0, refresh) or up (dy < 0, load more) and lets go. */
    private static void drag(View layout, int dy) {
        // Every event shares the same down time t, 10 ms apart, which makes them one gesture.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger first moves a quarter of the way, then all of it, and lifts there. For dy =
        // 400 it goes 100 then 400 px below the centre; for dy = -400 it goes above.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 4f, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The phone's gallery: one picture, found by its file path as MediaStore gives it. */
    public static class Gallery extends ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each query writes a fresh 40×30 JPEG to photo.jpg in the cache directory and
            // overwrites any earlier one.
            File file = new File(getContext().getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (java.io.IOException e) {
                // A failed write fails the query at once instead of handing back a path with no
                // file behind it.
                throw new IllegalStateException(e);
            }
            // Returns one row whose only column, MediaStore DATA, holds the file's path. The URI,
            // projection, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {file.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; the screen only reads from this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
