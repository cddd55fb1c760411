/*
 * Drives the app's browsing screens as a user would, against the server started once for the
 * class, using AppScreens to open and follow screens, wait for replies and read the shown text.
 * Each test checks both what appears and what a tap hands on: the started Intent's target and the
 * sticky EventBus event the next screen reads, such as a course id or a package id. Screens kept
 * during a test are torn down after it. Sticky events that a test posts itself are removed right
 * after the screen has read them.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.event.CategoryEvent;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.event.GoodsIdEvent;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.ActivityGuide;
import com.quaberio.kjjl.view.activity.CategyCourseActivity;
import com.quaberio.kjjl.view.activity.GoodsActivity;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.view.activity.LiveActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.SearchActivity;
import com.quaberio.kjjl.view.activity.SearchListActivity;
import com.quaberio.kjjl.view.activity.SplashActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The browsing jobs: home page, learn tab (video side), search, one category's courses, guide pictures. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once per class, before any test, so every screen's requests get answers.
        AppScreens.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        // Runs after every test, including failed ones.
        AppScreens.closeScreens();
    }

    private static MainActivity main() {
        // Granted before the screen is created, so MainActivity starts with both permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppScreens.open(MainActivity.class);
    }

    /** The screen the tap started, which must be the expected one (it is not opened). */
    private static Intent started(Activity from, Class<?> expected) {
        // One second of main-thread time lets delayed or posted starts run. getNextStartedActivity
        // then takes the Intent off the queue, so each started Intent is checked only once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(AdapterView<?> list, int position) {
        // getChildAt counts from the first row shown, so this matches the adapter position only
        // while the list is scrolled to its top. The position is also passed as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Types a keyword on the search screen and taps "搜索". */
    private static SearchListActivity search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_frame)).setText(keyword);
        AppScreens.tap(search.findViewById(R.id.search_btn));
        return AppScreens.follow(search, SearchListActivity.class);
    }

    @Test
    public void homeCategoryTabsOpenCoursesAndMoreLeadsToTheLearnTab() throws Exception {
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.home_course_tab);
        // The tabs come from a server reply, so the test waits for all three instead of reading
        // them at once.
        assertTrue(AppScreens.waitFor(() -> tabs.getTabCount() == 3));
        assertEquals("中级", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        ViewPager pages = main.findViewById(R.id.home_course_vp);
        // The page's fragment is reached through the pager adapter at position 1, which is the tab
        // just selected.
        AdapterView<?> grid = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView()
                .findViewById(R.id.gv_course_grid);
        assertTrue(AppScreens.visibleTexts(grid).contains("中级会计实务提高班"));
        tap(grid, 0);
        started(main, LearnActivity.class);
        // The tapped course is handed on as a sticky CourseEvent carrying its id, 103.
        assertEquals(103, EventBus.getDefault().getStickyEvent(CourseEvent.class).getCourseId());

        View change = main.findViewById(R.id.course_change);
        AppScreens.tap(change);
        assertFalse(change.isShown());

        AppScreens.tap(main.findViewById(R.id.home_course_more));
        // The more link moves the main pager to page 1 and selects the video side of the learn
        // tab.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.home_page)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.learn_left_rb)).isChecked());
    }

    @Test
    public void homeQqButtonWithoutQqInstalledSaysSo() throws Exception {
        MainActivity main = main();
        // The contact button needs the value saved from the server reply, so the test waits for
        // it. The sandbox has no such app installed, which produces the toast.
        assertTrue(AppScreens.waitFor(() -> !TextUtils.isEmpty(SpUtils.getString(main, "consultQQ"))));
        AppScreens.tap(main.findViewById(R.id.kefu));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void learnTabShowsCategoryCoursesAndTheRecommendedPackage() throws Exception {
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.learn_rb)).performClick();
        AdapterView<?> categories = main.findViewById(R.id.learn_video_lv);
        // The learn tab loads its four categories from the server, and the first category's
        // courses show without a tap.
        assertTrue(AppScreens.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 4));
        ExpandableListView courses = main.findViewById(R.id.learn_video_elv);
        assertTrue(AppScreens.waitFor(() -> AppScreens.visibleTexts(courses).containsAll(
                Arrays.asList("初级会计实务", "初级会计实务精讲", "经济法基础", "经济法基础通关班"))));

        // Row 2 switches the course list to that category's groups; idling lets the new data reach
        // the list.
        tap(categories, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(AppScreens.visibleTexts(courses).containsAll(Arrays.asList("中级会计实务", "中级会计实务提高班")));
        // Child 1 of the expandable list is a course grid. Its first course carries the same id,
        // 103, as on the home tab.
        tap((AdapterView<?>) courses.getChildAt(1).findViewById(R.id.gv_course_grid), 0);
        started(main, LearnActivity.class);
        assertEquals(103, EventBus.getDefault().getStickyEvent(CourseEvent.class).getCourseId());

        // Back on category 0, the package bar and the package list are shown. Tapping the bar
        // hands the package id on as a string, not a number.
        tap(categories, 0);
        ShadowLooper.idleMainLooper();
        View packageBar = main.findViewById(R.id.learn_video_bar);
        assertTrue(packageBar.isShown());
        assertTrue(AppScreens.visibleTexts(main.findViewById(R.id.learn_goods_elv)).containsAll(
                Arrays.asList("初级会计全科套餐", "中级会计提高套餐")));
        AppScreens.tap(packageBar);
        started(main, GoodsActivity.class);
        assertEquals("501", EventBus.getDefault().getStickyEvent(GoodsIdEvent.class).getPackageId());
    }

    @Test
    public void searchFromHomeFindsCoursesAndOpensOne() throws Exception {
        MainActivity main = main();
        AppScreens.tap(main.findViewById(R.id.home_search));
        SearchActivity search = AppScreens.follow(main, SearchActivity.class);
        AdapterView<?> hot = search.findViewById(R.id.search_hot);
        // Hot keywords arrive from the server, and three are expected before searching.
        assertTrue(AppScreens.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3));

        SearchListActivity results = search(search, "会计");
        // The search screen stays open under the results and already lists the keyword in its
        // history.
        assertTrue(AppScreens.visibleTexts(search.findViewById(R.id.search_records)).contains("会计"));
        AdapterView<?> list = results.findViewById(R.id.search_list);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(results).containsAll(
                Arrays.asList("初级会计实务精讲", "中级会计实务提高班"))));
        // Exactly two rows, which are the two courses checked above.
        assertEquals(2, list.getAdapter().getCount());
        tap(list, 0);
        started(results, LearnActivity.class);
        assertEquals("初级会计实务精讲", EventBus.getDefault().getStickyEvent(CourseEvent.class).getCourseName());
    }

    @Test
    public void liveSearchResultOpensTheLiveRoom() throws Exception {
        SearchActivity search = AppScreens.open(SearchActivity.class);
        AppScreens.tap(search.findViewById(R.id.search_second_title));
        SearchListActivity results = search(search, "经济法");
        // After switching to the second title tab, the search passes liveStream as the class
        // extra.
        assertEquals("liveStream", results.getIntent().getStringExtra("class"));
        AdapterView<?> list = results.findViewById(R.id.search_list);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(results).contains("经济法直播精讲")));
        tap(list, 0);
        // The live room opens only after a further reply, so the test waits for the start instead
        // of relying on the one-second idle in started.
        assertTrue(AppScreens.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null));
        started(results, LiveActivity.class);
        assertEquals("刷新", EventBus.getDefault().getStickyEvent(String.class));
    }

    @Test
    public void searchNeedsAKeywordAndItsHistoryCanBeCleared() throws Exception {
        SearchActivity search = AppScreens.open(SearchActivity.class);
        AppScreens.tap(search.findViewById(R.id.search_btn));
        // An empty keyword shows a warning dialog and starts no screen.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(AppScreens.visibleTexts(warning.getWindow().getDecorView()).contains("请输入搜索内容"));
        assertNull(shadowOf(search).getNextStartedActivity());

        search(search, "税法");
        View history = search.findViewById(R.id.search_records);
        assertTrue(AppScreens.visibleTexts(history).contains("税法"));
        // Clearing hides the history and removes the saved list, so SpUtils.getList returns null
        // rather than an empty list.
        AppScreens.tap(search.findViewById(R.id.clear_search));
        assertFalse(history.isShown());
        assertNull(SpUtils.getList(search, "searchlist"));
    }

    @Test
    public void hotKeywordOpensItsVideoCourseAndTheHistoryKeepsEachKeywordOnce() throws Exception {
        SearchActivity search = AppScreens.open(SearchActivity.class);
        search(search, "会计");
        AdapterView<?> hot = search.findViewById(R.id.search_hot);
        assertTrue(AppScreens.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3));
        // Tapping a hot keyword starts a search for it directly, without typing.
        tap(hot, 0);
        SearchListActivity results = AppScreens.follow(search, SearchListActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(results).contains("初级会计实务精讲")));
        tap((AdapterView<?>) results.findViewById(R.id.search_list), 0);
        started(results, LearnActivity.class);
        assertEquals(101, EventBus.getDefault().getStickyEvent(CourseEvent.class).getCourseId());

        // On the 直播 tab a hot keyword still searches the video courses.
        AppScreens.tap(search.findViewById(R.id.search_second_title));
        tap(hot, 1);
        SearchListActivity onLiveTab = AppScreens.follow(search, SearchListActivity.class);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(onLiveTab).contains("经济法基础通关班")));
        tap((AdapterView<?>) onLiveTab.findViewById(R.id.search_list), 0);
        started(onLiveTab, LearnActivity.class);

        search(search, "会计");
        // The second search for 会计 is not added again and keeps its first place. The two tapped
        // hot keywords follow it, in the order they were tapped.
        assertEquals(Arrays.asList("会计", "初级会计实务精讲", "经济法基础通关班"),
                AppScreens.visibleTexts(search.findViewById(R.id.search_records)));
    }

    @Test
    public void searchWithoutMatchesShowsNoData() throws Exception {
        SearchActivity search = AppScreens.open(SearchActivity.class);
        SearchListActivity results = search(search, "没有这门课");
        // A keyword with no match shows the no-data text instead of an empty list.
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(results).contains("抱歉，暂无数据")));
    }

    @Test
    public void categoryScreenListsOneCategorysCourses() throws Exception {
        // Marks the user as logged in, which decides whether a course tap opens LearnActivity or
        // LoginActivity, as the next test shows.
        SpUtils.putObject(RuntimeEnvironment.getApplication(), "sp_key_islogin", true);
        // Posted as sticky before the screen opens, since the screen reads its category from it
        // when it starts. It is removed right after, so later screens do not see category 1.
        EventBus.getDefault().postSticky(new CategoryEvent(1));
        CategyCourseActivity category = AppScreens.open(CategyCourseActivity.class);
        EventBus.getDefault().removeStickyEvent(CategoryEvent.class);
        ExpandableListView groups = category.findViewById(R.id.categy_course_elv);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(category).containsAll(
                Arrays.asList("初级会计实务", "初级会计实务精讲", "经济法基础", "经济法基础通关班"))));
        // Child 1 of the expanded list is the course grid under the first group.
        tap((AdapterView<?>) groups.getChildAt(1), 0);
        started(category, LearnActivity.class);
        assertEquals(101, EventBus.getDefault().getStickyEvent(CourseEvent.class).getCourseId());
    }

    @Test
    public void categoryCourseSendsGuestsToLogin() throws Exception {
        // No login flag is set here, so the same tap leads to the login screen instead.
        EventBus.getDefault().postSticky(new CategoryEvent(2));
        CategyCourseActivity category = AppScreens.open(CategyCourseActivity.class);
        EventBus.getDefault().removeStickyEvent(CategoryEvent.class);
        ExpandableListView groups = category.findViewById(R.id.categy_course_elv);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(category).contains("中级会计实务提高班")));
        tap((AdapterView<?>) groups.getChildAt(1), 0);
        started(category, LoginActivity.class);
    }

    @Test
    public void guidePicturesFromTheServerShowOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main();
        // Opening the main screen also fetches guide pictures. The preference becomes 1 once they
        // are saved, and the stored update stamp matches the server's.
        assertTrue(AppScreens.waitFor(() -> ((Integer) SpUtils.get(app, "dowload_hanner", 0)) == 1));
        assertEquals("2024-03-01 08:00:00", SpUtils.get(app, "guide_update_flag", ""));
        // The pictures land in the appguide folder of the app directory, and at least one must
        // exist.
        File[] pictures = new File(FileUtils.getAppDir(app), "appguide").listFiles();
        assertTrue(pictures.length > 0);

        SplashActivity splash = AppScreens.open(SplashActivity.class);
        // The next start goes from the splash screen to the guide, whose banner shows the
        // downloaded files, one page per file.
        ActivityGuide guide = AppScreens.follow(splash, ActivityGuide.class);
        Banner banner = guide.findViewById(R.id.banner);
        assertEquals(pictures.length, banner.getRealCount());
        assertTrue(banner.getAdapter().getRealData(0) instanceof File);
    }
}
