/*
 * Exercises the course screens under Robolectric against the server AppScreens starts, using fixed
 * accounts written straight into preferences rather than a login. Each test opens MainActivity on
 * a faked Wi-Fi connection and enters a course through the home grid. From there it drives the
 * catalogue, the player, favourites, notes and My courses. The main looper's clock is advanced to
 * let videos play and trial periods run out. Videos are picked by turning a chapter and item into
 * the flat position an ExpandableListView expects, and checks read visible texts, toasts, the
 * latest dialog or popup, and the player's state.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaberio.kjjl.bean.param.GetMyColectHttpParam;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.view.activity.LearnedActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.MyCourseActivity;
import com.quaberio.kjjl.view.activity.MyNoteActivity;
import com.quaberio.kjjl.view.activity.PurchaseActivity;
import com.quaberio.kjjl.view.fragment.MyCollectFragment;
import com.quaberio.kjjl.widget.SampleControlVideo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The course jobs: a course's page and videos, favourites, notes and my courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /**
     * Started once for all tests of the class.
     */
    @BeforeClass
    public static void startServer() {
        AppScreens.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        AppScreens.closeScreens();
    }

    /** What LoginActivity stores for a signed-in user (MainActivity signs in again with it). */
    private static void signedIn(String userId, String phone, String password, String level) {
        // Writes the same keys LoginActivity stores, without a saved login reply. The tests pass
        // user 1001 with level 1 and user 1002 with level 3.
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "userId", userId);
        SpUtils.putString(app, "userName", phone);
        SpUtils.putString(app, "nickName", "学员");
        SpUtils.putString(app, "level", level);
        SpUtils.putString(app, "user_name", phone);
        SpUtils.putString(app, "password", password);
        SpUtils.putObject(app, "sp_key_islogin", true);
        SpUtils.putObject(app, "sp_key_account", phone);
        SpUtils.putObject(app, "sp_key_password", password);
    }

    /** Starts the app's main screen on Wi-Fi (on mobile data the player asks first). */
    private MainActivity main() {
        Context app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is created, so they are already in place
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A connected Wi-Fi network is installed as the active network before the screen opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        return AppScreens.open(MainActivity.class);
    }

    /** Taps a recommended course on the home page (101, 102, 103 in the seed) and waits for its catalogue. */
    private LearnActivity openCourse(MainActivity main, int position) throws Exception {
        AdapterView<?> grid = main.findViewById(R.id.new_course);
        // Waits until the adapter has an item at the requested position before tapping it; the
        // child at that index is taken to be that item.
        assertTrue(AppScreens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > position));
        grid.performItemClick(grid.getChildAt(position), position, position);
        LearnActivity learn = AppScreens.follow(main, LearnActivity.class);
        ExpandableListView chapters = learn.findViewById(R.id.learn_chapter);
        // The catalogue counts as ready once the chapter list has its adapter.
        assertTrue(AppScreens.waitFor(() -> chapters.getExpandableListAdapter() != null));
        return learn;
    }

    private static void tapVideo(LearnActivity learn, int group, int child) {
        ExpandableListView chapters = learn.findViewById(R.id.learn_chapter);
        // performItemClick on an ExpandableListView takes flat positions, which count group
        // headers too. With group 0 expanded, child 1 of group 0 is flat position 2.
        int flat = chapters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        chapters.performItemClick(null, flat, 0);
    }

    private static boolean playing(LearnActivity learn, String video) {
        SampleControlVideo player = learn.findViewById(R.id.paly_view);
        // True only when the player reports playing and its title shows the given video.
        return player.getGSYVideoManager().isPlaying() && video.equals(player.getTitleTextView().getText().toString());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog has been shown, so callers' contains checks return
        // false instead of failing on null.
        return dialog == null ? Collections.<String>emptyList()
                : AppScreens.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Opens "Mine" and taps an entry of its list (0 课程, 3 笔记). */
    private <T extends Activity> T mine(MainActivity main, int entry, Class<T> screen) {
        ((RadioButton) main.findViewById(R.id.mine_rb)).performClick();
        // Idles the looper so the Mine page and its option list are laid out before a child is
        // fetched.
        ShadowLooper.idleMainLooper();
        AdapterView<?> options = main.findViewById(R.id.me_option_list);
        options.performItemClick(options.getChildAt(entry), entry, entry);
        return AppScreens.follow(main, screen);
    }

    /**
     * The first video must end within 11 seconds of clock and the next must start by itself. After
     * 3 more seconds the course is closed and reopened. Playback must then resume on 1.2 at 3000
     * ms or later, with the 继续上次播放 toast.
     */
    @Test
    public void courseCatalogueVideosAutoAdvanceAndContinueWhereLeft() throws Exception {
        signedIn("1002", "13800000002", "654321", "3");
        MainActivity main = main();
        LearnActivity learn = openCourse(main, 1);
        assertTrue(AppScreens.texts(learn).containsAll(Arrays.asList("第一章 总论", "1.1 法律基础", "第二章 劳动合同")));
        assertTrue(AppScreens.waitFor(() -> playing(learn, "1.1 法律基础")));

        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(AppScreens.waitFor(() -> playing(learn, "1.2 法律关系")));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The consult popup is opened only after consultQQ is stored, so that its contents are
        // present.
        assertTrue(AppScreens.waitFor(() -> !TextUtils.isEmpty(SpUtils.get(learn, "consultQQ"))));
        learn.findViewById(R.id.learn_consult).performClick();
        PopupWindow consult = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppScreens.visibleTexts(consult.getContentView()).contains("小林老师"));
        consult.dismiss();
        AppScreens.close(learn);

        LearnActivity again = openCourse(main, 1);
        assertTrue(AppScreens.waitFor(() -> playing(again, "1.2 法律关系")));
        assertTrue(((SampleControlVideo) again.findViewById(R.id.paly_view)).getGSYVideoManager().getCurrentPosition() >= 3000);
        assertTrue(ShadowToast.showedToast("继续上次播放"));
    }

    /**
     * User 1001 has level 1. The locked item shows the no-permission text, and the trial item
     * stops after 2 seconds with a dialog and a stopped player. The no-permission button then
     * leads to the purchase screen with the course's name and price.
     */
    @Test
    public void paidCourseStopsAtTheTrialAndOffersPurchase() throws Exception {
        signedIn("1001", "13800000001", "123456", "1");
        LearnActivity learn = openCourse(main(), 1);
        assertTrue(learn.findViewById(R.id.learn_buy_option).isShown());

        tapVideo(learn, 0, 1);
        assertTrue(AppScreens.texts(learn).contains("暂无观看权限，请购买后观看"));

        tapVideo(learn, 0, 0);
        assertTrue(AppScreens.waitFor(() -> playing(learn, "1.1 法律基础")));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(dialogTexts().contains("试看已结束，请购买后观看"));
        assertFalse(((SampleControlVideo) learn.findViewById(R.id.paly_view)).getGSYVideoManager().isPlaying());

        learn.findViewById(R.id.learn_no_auth_operate).performClick();
        PurchaseActivity purchase = AppScreens.follow(learn, PurchaseActivity.class);
        assertEquals("经济法基础通关班", ((TextView) purchase.findViewById(R.id.purchase_course_name)).getText().toString());
        assertEquals("¥ 299", ((TextView) purchase.findViewById(R.id.purchase_now_price)).getText().toString());
    }

    /**
     * No signedIn call here. Tapping a video shows the login prompt and leaves the player stopped,
     * and both collecting and the no-permission button lead to LoginActivity.
     */
    @Test
    public void signedOutUserIsAskedToLogInToWatchOrCollect() throws Exception {
        LearnActivity learn = openCourse(main(), 1);
        tapVideo(learn, 0, 0);
        assertTrue(AppScreens.texts(learn).contains("暂未登录，登录之后可观看课程"));
        assertFalse(((SampleControlVideo) learn.findViewById(R.id.paly_view)).getGSYVideoManager().isPlaying());

        learn.findViewById(R.id.add_collect).performClick();
        AppScreens.follow(learn, LoginActivity.class);
        learn.findViewById(R.id.learn_no_auth_operate).performClick();
        AppScreens.follow(learn, LoginActivity.class);
    }

    @Test
    public void collectACourseThenRemoveItFromMyFavourites() throws Exception {
        signedIn("1001", "13800000001", "123456", "1");
        MainActivity main = main();
        LearnActivity learn = openCourse(main, 0);
        TextView collect = learn.findViewById(R.id.add_collect_name);
        // Favourites live on the server and outlast a single test, so the course is first brought
        // back to not collected; the test then works whichever state it starts in.
        if ("已收藏".equals(collect.getText().toString())) {
            learn.findViewById(R.id.add_collect).performClick();
            assertTrue(AppScreens.waitFor(() -> "收藏".equals(collect.getText().toString())));
        }
        learn.findViewById(R.id.add_collect).performClick();
        assertTrue(AppScreens.waitFor(() -> "已收藏".equals(collect.getText().toString())));

        MyCourseActivity courses = mine(main, 0, MyCourseActivity.class);
        ((ViewPager) courses.findViewById(R.id.my_course_vp)).setCurrentItem(2);
        // Page 2 of My courses is the favourites list; idling lets it be built before it is read.
        ShadowLooper.idleMainLooper();
        ListView list = courses.findViewById(R.id.my_collect_lv);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(list).contains("初级会计实务精讲")));

        // Tapping the icon on the first row removes that favourite.
        list.getChildAt(0).findViewById(R.id.collectIcon).performClick();
        assertTrue(AppScreens.waitFor(() -> !AppScreens.visibleTexts(list).contains("初级会计实务精讲")));

        // A failed list request offers 刷新, which asks again.
        for (Fragment page : courses.getSupportFragmentManager().getFragments()) {
            // A failure is delivered directly to each MyCollectFragment with the favourites
            // request's command, as if the request had failed, so the loading layout offers 刷新.
            if (page instanceof MyCollectFragment) {
                ((MyCollectFragment) page).onFail(new GetMyColectHttpParam().getCommand(), "数据获取失败");
            }
        }
        AppScreens.tapText(courses.findViewById(R.id.collect_loading_layout), "刷新");
        // After the refresh the list is empty again, so the empty-list message shows.
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(courses).contains("暂无收藏课程")));
    }

    /**
     * Saves a note from the player's popup, first checking that an empty note is refused. It then
     * finds the note in My notes, long-presses it and confirms the delete.
     */
    @Test
    public void writeANoteWhileWatchingThenDeleteItFromMyNotes() throws Exception {
        signedIn("1001", "13800000001", "123456", "1");
        MainActivity main = main();
        LearnActivity learn = openCourse(main, 0);
        View noteButton = learn.findViewById(R.id.add_note);
        assertTrue(AppScreens.waitFor(noteButton::isShown));
        noteButton.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        popup.findViewById(R.id.save_tv).performClick();
        assertEquals("笔记不能为空！", ShadowToast.getTextOfLatestToast());

        // nanoTime makes the text unique, so notes left by earlier runs cannot match.
        String note = "借贷必相等 " + System.nanoTime();
        ((EditText) popup.findViewById(R.id.add_note)).setText(note);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        popup.findViewById(R.id.save_tv).performClick();
        assertTrue(AppScreens.waitFor(() -> dialogTexts().contains("保存成功")));

        MyNoteActivity notes = mine(main, 3, MyNoteActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(notes).contains("笔记：" + note)));
        ListView list = notes.findViewById(R.id.my_note_lv);
        int row = 0;
        // Scans laid-out rows for the note; the row index found is also passed as the position in
        // the long click.
        while (!AppScreens.visibleTexts(list.getChildAt(row)).contains("笔记：" + note)) {
            row++;
        }
        // The long-click listener is called directly with the row and its position; the confirm
        // dialog's positive button then deletes the note.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppScreens.waitFor(() -> !AppScreens.texts(notes).contains("笔记：" + note)));
    }

    /**
     * User 1002 plays the first item of the third course for a second. The course must then show
     * as 已学完 on page 1 of My courses, and the study log must list the item and reopen the course
     * from it.
     */
    @Test
    public void finishedCourseIsListedInMyCoursesAndTheStudyLog() throws Exception {
        signedIn("1002", "13800000002", "654321", "3");
        MainActivity main = main();
        LearnActivity learn = openCourse(main, 2);
        assertTrue(AppScreens.waitFor(() -> playing(learn, "1.1 存货的确认")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        MyCourseActivity courses = mine(main, 0, MyCourseActivity.class);
        ((ViewPager) courses.findViewById(R.id.my_course_vp)).setCurrentItem(1);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(courses).contains("中级会计实务提高班")
                && AppScreens.texts(courses).contains("已学完")));

        LearnedActivity log = AppScreens.open(LearnedActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(log).contains("1.1 存货的确认")));
        ExpandableListView days = log.findViewById(R.id.learned_elv);
        // Flat position 1 is the first entry under the first day header, provided that day is
        // expanded.
        days.performItemClick(null, 1, 0);
        LearnActivity reopened = AppScreens.follow(log, LearnActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(reopened).contains("第一章 存货")));
    }
}
