/*
 * Robolectric tests that drive the app's screens the way a user would. They download course videos
 * and a live replay through the Aria library, then browse, play, pause, resume and delete them.
 * Each test starts as a signed-in member on Wi-Fi with 8 GiB free, and some tests switch the
 * network type or free space partway through to reach the warning dialogs. Helpers walk from the
 * main screen to a download list, tap a video and poll Aria's completed tasks until its file path
 * appears. Results are checked on disk: a finished video counts as scrambled once its MP4 header
 * stops reading "ftyp", and a deleted download must be gone from disk, the lists and the parent
 * table.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.quaberio.kjjl.bean.DownLoadVideo;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.db.ParentDao;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.FileVideoActivity;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.view.activity.LearnDownloadActivity;
import com.quaberio.kjjl.view.activity.LiveActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.MyVideoActivity;
import com.quaberio.kjjl.view.activity.VideoPlayActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Downloading course videos, managing the downloads and watching them offline. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    /** Where the ended session's replay is saved. */
    private static final String REPLAY_FILE = "/Download/1002/.初级会计考前直播/第一讲 会计要素.mp4";

    /**
     * Application context, fetched again before every test; the preference writes and the network
     * shadow go through it.
     */
    private Context app;

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any @Before method.
        AppScreens.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        // Runs after every test, whether it passed or failed, so screens left open by one test do
        // not carry into the next.
        AppScreens.closeScreens();
    }

    /** The VIP seed user is signed in (as LoginActivity stores it), on Wi-Fi with 8 GiB free. */
    @Before
    public void vipOnWifi() {
        app = RuntimeEnvironment.getApplication();
        // Level "3" is the member value; onlyMembersOpenDownloadsAndLongPressDeletesACourse lowers
        // it to "1" to take access away.
        SpUtils.putString(app, "userId", "1002");
        SpUtils.putString(app, "level", "3");
        SpUtils.putObject(app, "sp_key_islogin", true);
        SpUtils.putObject(app, "sp_key_account", "13800000002");
        SpUtils.putObject(app, "sp_key_password", "654321");
        SpUtils.put(app, "app_old_version", "2.3.1");
        // Two tests override the network or free space later, inside the test body.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // 8L << 30 is 8 × 2^30 = 8,589,934,592 bytes, which setFreeBytes turns into 2,097,152 free
        // blocks of 4,096 bytes.
        setFreeBytes(8L << 30);
    }

    @Test
    public void downloadCourseVideoIntoUserFolderAndSeeIt() throws Exception {
        MainActivity main = logInFromTheMineTab();
        LearnDownloadActivity download = openCourseDownload(main);
        String path = tapFirstVideo(download);

        assertEquals("已加入下载，可在我的下载查看", ShadowToast.getTextOfLatestToast());
        // The file goes under the user id folder, inside a course folder whose name starts with a
        // dot.
        assertTrue(path, path.contains("/Download/1002/."));
        DownloadEntity done = waitForDownloaded(path);
        // MainActivity's callback scrambles the finished file once and marks its record.
        assertTrue(AppScreens.waitFor(() -> !isPlainVideo(path)));
        // The extend field holds DownLoadVideo as JSON, and its encrypt value must read 1 once
        // scrambling is done.
        assertEquals(1, JSON.parseObject(done.getExtendField(), DownLoadVideo.class).getEncrypt());
        // At least one course row must have been written to the parent table.
        assertFalse(ParentDao.getInstance(app).queryParents().isEmpty());
        assertTrue(AppScreens.visibleTexts(download.getWindow().getDecorView()).contains("已下载"));

        // Tapping the see-downloads button must start MyVideoActivity from this screen.
        download.findViewById(R.id.download_see).performClick();
        AppScreens.follow(download, MyVideoActivity.class);
    }

    @Test
    public void watchDownloadedVideoOfflineFromMyDownloads() throws Exception {
        MainActivity main = logInFromTheMineTab();
        String path = downloadFirstVideo(main);
        // Waits until the file is scrambled, so the player below has to unscramble it.
        assertTrue(AppScreens.waitFor(() -> !isPlainVideo(path)));

        MyVideoActivity myVideo = openMyDownloads(main);
        ListView courses = openDownloadedTab(myVideo);
        // Finds the row by course folder name; see rowOf.
        int row = rowOf(courses, path);
        courses.performItemClick(courses.getAdapter().getView(row, null, courses), row, 0);
        FileVideoActivity files = AppScreens.follow(myVideo, FileVideoActivity.class);
        ListView list = files.findViewById(R.id.download_file_list);
        // Only one video of this course was downloaded, so its file list has exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        VideoPlayActivity player = AppScreens.follow(files, VideoPlayActivity.class);

        // Unscrambled for playing, titled with the file's name, scrambled again on leaving.
        String name = new File(path).getName();
        assertTrue(AppScreens.waitFor(() -> isPlainVideo(path)
                && AppScreens.visibleTexts(player.getWindow().getDecorView()).contains(name)));
        player.onBackPressed();
        // This is checked right after onBackPressed, with no wait, so the file must be scrambled
        // again by the time that call returns.
        assertFalse(isPlainVideo(path));
    }

    @Test
    public void twoDownloadedFoldersOpenOneAfterTheOther() throws Exception {
        // No login flow here: the sign-in values stored by @Before are used as they are.
        MainActivity main = AppScreens.open(MainActivity.class);
        String course = downloadFirstVideo(main);
        downloadReplay(main);

        MyVideoActivity myVideo = openMyDownloads(main);
        ListView folders = openDownloadedTab(myVideo);
        // Opens the course folder first, then the replay folder. Each pass checks the first file's
        // path and then backs out. Finished screens are closed before the next row is clicked.
        for (String path : new String[] {course, REPLAY_FILE}) {
            int row = rowOf(folders, path);
            folders.performItemClick(folders.getAdapter().getView(row, null, folders), row, 0);
            FileVideoActivity files = AppScreens.follow(myVideo, FileVideoActivity.class);
            ListView list = files.findViewById(R.id.download_file_list);
            assertTrue(((DownloadEntity) list.getAdapter().getItem(0)).getFilePath().endsWith(path));
            files.findViewById(R.id.file_video_back).performClick();
            AppScreens.closeFinishedScreens();
        }
    }

    @Test
    public void mobileDataAsksFirstAndTooLittleSpaceRefuses() throws Exception {
        MainActivity main = AppScreens.open(MainActivity.class);
        LearnDownloadActivity download = openCourseDownload(main);
        // These are set after the download screen is already open, so only the tap sees mobile
        // data and 50 MiB (12,800 free blocks).
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        setFreeBytes(50L << 20);
        // Nothing gets queued here, so tapFirstVideo returns the video URL instead of a file path,
        // which explains the variable name.
        String url = tapFirstVideo(download);

        assertTrue(AppScreens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("当前使用流量下载,产生的流量费用由运营商收取,是否继续下载?"));
        // Confirming the mobile-data warning leads straight to the low-space refusal.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(AppScreens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("手机存储空间不足,请清理后下载"));
        // After both dialogs, Aria holds no record under that URL.
        assertNull(Aria.download(this).getFirstDownloadEntity(url));
    }

    @Test
    public void onlyMembersOpenDownloadsAndLongPressDeletesACourse() throws Exception {
        MainActivity main = AppScreens.open(MainActivity.class);
        String path = downloadFirstVideo(main);

        // Lowered after the download, so the course still shows up in the list but clicking it
        // must start no activity.
        SpUtils.putString(app, "level", "1");
        MyVideoActivity myVideo = openMyDownloads(main);
        ListView courses = openDownloadedTab(myVideo);
        int row = rowOf(courses, path);
        // The count is taken before deleting, so the list and the parent table must each end up
        // exactly one row shorter.
        int before = courses.getAdapter().getCount();
        courses.performItemClick(courses.getAdapter().getView(row, null, courses), row, 0);
        assertNull(shadowOf(myVideo).getNextStartedActivity());

        // Calls the listener directly with a null view; the AlertDialog's positive button confirms
        // the delete.
        courses.getOnItemLongClickListener().onItemLongClick(courses, null, row, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the deletion and the list refresh before the checks below.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(new File(path).exists());
        assertEquals(before - 1, courses.getAdapter().getCount());
        assertEquals(before - 1, ParentDao.getInstance(app).queryParents().size());
    }

    @Test
    public void downloadLiveReplayFromTheRoomAndSeeItInMyDownloads() throws Exception {
        // downloadReplay leaves the room and its popup open; the popup's download button must lead
        // to MyVideoActivity.
        LiveActivity room = downloadReplay(AppScreens.open(MainActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.live_download_btn).performClick();
        MyVideoActivity myVideo = AppScreens.follow(room, MyVideoActivity.class);
        // rowOf fails unless the replay's course folder is listed.
        rowOf(openDownloadedTab(myVideo), REPLAY_FILE);
    }

    @Test
    public void pauseResumeAndDeleteRunningDownloads() throws Exception {
        // The stand-in server sends files under /video/slow/ a piece a second, so these keep running;
        // two run at once, the third waits.
        String url = "http://files.example/video/slow/running.mp4";
        String path = slowDownload(url, "正在下载的视频");
        slowDownload("http://files.example/video/slow/second.mp4", "第二个视频");
        slowDownload("http://files.example/video/slow/queued.mp4", "排队的视频");
        // Waits until Aria reports state 4 for the first task before the list is opened.
        assertTrue(AppScreens.waitFor(() -> Aria.download(this).getFirstDownloadEntity(url).getState() == 4));

        MainActivity main = AppScreens.open(MainActivity.class);
        MyVideoActivity myVideo = openMyDownloads(main);
        androidx.recyclerview.widget.RecyclerView tasks = myVideo.findViewById(R.id.downloading_lv);
        // The status button reads "暂停" while the task is downloading.
        assertTrue(waitForRow(tasks, "正在下载的视频", "暂停"::equals));
        // Progress: the share already received, shown while the task runs.
        assertTrue(waitForRow(tasks, "正在下载的视频", t -> t.matches("[1-9][0-9]?%")));
        // Deleting the second task starts the queued one, whose row, moved up, keeps updating.
        row(tasks, "第二个视频").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(waitForRow(tasks, "排队的视频", "暂停"::equals));

        // Tapping tv_status2 on a downloading row pauses it: the button changes to "继续" and the
        // Aria state to 2.
        row(tasks, "正在下载的视频").findViewById(R.id.tv_status2).performClick();
        assertTrue(waitForRow(tasks, "正在下载的视频", "继续"::equals));
        assertEquals(2, Aria.download(this).getFirstDownloadEntity(url).getState());
        // With 500 MB free it asks before it goes on.
        setFreeBytes(500L << 20);
        // 500 MiB (128,000 blocks) is enough to go on but triggers the warning, unlike the 50 MiB
        // refusal.
        row(tasks, "正在下载的视频").findViewById(R.id.tv_status2).performClick();
        assertTrue(AppScreens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("手机存储空间不足,继续下载可能会影响正常使用"));
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(waitForRow(tasks, "正在下载的视频", "暂停"::equals));

        // Long press plus confirm must remove the Aria record, the partial file and finally the
        // row.
        row(tasks, "正在下载的视频").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(AppScreens.waitFor(() -> Aria.download(this).getFirstDownloadEntity(url) == null
                && !new File(path).exists()));
        assertTrue(AppScreens.waitFor(() -> rowOrNull(tasks, "正在下载的视频") == null));
    }

    // ---- the screens a user goes through ----

    /** Home page, first recommended course, its "下载" button. */
    private LearnDownloadActivity openCourseDownload(MainActivity main) throws Exception {
        GridView courses = main.findViewById(R.id.new_course);
        // The recommended course grid fills asynchronously, so this waits for at least one item.
        assertTrue(AppScreens.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0));
        courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
        LearnActivity learn = AppScreens.follow(main, LearnActivity.class);
        View downloadButton = learn.findViewById(R.id.learn_download);
        ExpandableListView catalogue = learn.findViewById(R.id.learn_chapter);
        // Download is tapped only once the chapter list has an adapter.
        assertTrue(AppScreens.waitFor(() -> catalogue.getExpandableListAdapter() != null));
        downloadButton.performClick();
        return AppScreens.follow(learn, LearnDownloadActivity.class);
    }

    /** The first course's first video, downloaded from its download screen, which is left; returns the file. */
    private String downloadFirstVideo(MainActivity main) throws Exception {
        LearnDownloadActivity download = openCourseDownload(main);
        String path = tapFirstVideo(download);
        waitForDownloaded(path);
        // Closes the download screen so later navigation starts from the main screen.
        download.finish();
        return path;
    }

    /** Learn tab → 直播课程 → the ended session's room → 下载 → its replay, waited for; returns the room. */
    private LiveActivity downloadReplay(MainActivity main) throws Exception {
        // Also stored by LoginActivity; the live rooms read them.
        SpUtils.putString(app, "rongStatus", "success");
        SpUtils.putString(app, "nickName", "会员");
        SpUtils.putString(app, "icon", "http://files.example/img/avatar1002.png");
        ((RadioButton) main.findViewById(R.id.learn_rb)).performClick();
        ((RadioButton) main.findViewById(R.id.learn_right_rb)).performClick();
        // This is the list of ended live sessions, filled asynchronously.
        ListView ended = main.findViewById(R.id.learn_end_live);
        assertTrue(AppScreens.waitFor(() -> ended.getAdapter() != null && ended.getAdapter().getCount() > 0));
        int session = AppScreens.rowOf(ended, "第一讲 会计要素");
        ended.performItemClick(ended.getAdapter().getView(session, null, ended), session, session);
        LiveActivity room = AppScreens.follow(main, LiveActivity.class);
        View download = room.findViewById(R.id.live_download);
        // The download view stays hidden until the room has loaded, so this polls for visibility.
        assertTrue(AppScreens.waitFor(() -> download.getVisibility() == View.VISIBLE));

        AppScreens.tap(download);
        // The section list sits in the popup window most recently shown for the application.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView sections = popup.findViewById(R.id.live_download_lv);
        int replay = AppScreens.rowOf(sections, "第一讲 会计要素");
        sections.performItemClick(sections.getAdapter().getView(replay, null, sections), replay, replay);
        // The section's playback URL is Aria's key for the task; its saved path must end with
        // REPLAY_FILE.
        String url = ((SectionLiveData.DataBean) sections.getAdapter().getItem(replay)).getPlayback();
        String path = Aria.download(this).getFirstDownloadEntity(url).getFilePath();
        assertTrue(path, path.endsWith(REPLAY_FILE));
        waitForDownloaded(path);
        // The section row shows "已完成" once the replay is complete.
        assertTrue(AppScreens.waitFor(() -> AppScreens.rowTexts(sections, replay).contains("已完成")));
        return room;
    }

    /** Taps the first video row of the chapter list; returns the file it is saved to. */
    private String tapFirstVideo(LearnDownloadActivity download) {
        ExpandableListView chapters = download.findViewById(R.id.download_elv);
        assertNotNull(chapters.getExpandableListAdapter());
        // Picks the first group that is expanded and has at least one child; collapsed or empty
        // groups are skipped.
        for (int g = 0; g < chapters.getExpandableListAdapter().getGroupCount(); g++) {
            if (chapters.isGroupExpanded(g) && chapters.getExpandableListAdapter().getChildrenCount(g) > 0) {
                // Uses the flat list position of child 0, which is the position the list itself
                // would report for a click on that row.
                int flat = chapters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0));
                // Builds a fresh child view from the adapter rather than using the one on screen.
                View row = chapters.getExpandableListAdapter().getChildView(g, 0, false, null, chapters);
                chapters.performItemClick(row, flat, 0);
                String url = ((com.quaberio.kjjl.bean.resp.LearnData.ChapterListBean)
                        chapters.getExpandableListAdapter().getGroup(g)).getVideoList().get(0).getUrl();
                DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
                // Falls back to the URL when the tap queued no task, for example when a dialog
                // stopped it.
                return entity != null ? entity.getFilePath() : url;
            }
        }
        // Reached when no expanded group has any video.
        throw new AssertionError("no video row shown in the download list");
    }

    /** Creates a download of the slow file as Aria's caller does; returns where it is saved. */
    private String slowDownload(String url, String title) {
        // Gives the path Downloads dir/1002/.慢速课程/<title>.mp4, so all three slow tasks share one
        // course folder.
        String path = new File(com.quaberio.kjjl.util.FileUtils.getStorageDir(app, Environment.DIRECTORY_DOWNLOADS),
                "1002/.慢速课程/" + title + ".mp4").getPath();
        // ignoreFilePathOccupy lets Aria create the task even if the path is already registered to
        // an earlier one.
        Aria.download(this).load(url).setFilePath(path).ignoreFilePathOccupy().create();
        return path;
    }

    /** A new user on the Mine tab logs in as the VIP; the login brings back the open main screen, rebuilt. */
    private MainActivity logInFromTheMineTab() throws Exception {
        // Wipes the sign-in stored by @Before so the main screen opens signed out; only
        // app_old_version is put back.
        SpUtils.clear(app);
        SpUtils.put(app, "app_old_version", "2.3.1");
        MainActivity main = AppScreens.open(MainActivity.class);
        AppScreens.tap(main.findViewById(R.id.mine_rb));
        AppScreens.tap(main.findViewById(R.id.mine_info_fl).findViewById(R.id.mine_login));
        LoginActivity login = AppScreens.follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_name)).setText("13800000002");
        ((EditText) login.findViewById(R.id.login_user_pwd)).setText("654321");
        AppScreens.tap(login.findViewById(R.id.login));
        // The login screen finishes itself after a successful sign-in, and the rebuilt
        // MainActivity is then followed from it.
        assertTrue(AppScreens.waitFor(login::isFinishing));
        return AppScreens.follow(login, MainActivity.class);
    }

    private DownloadEntity waitForDownloaded(String path) throws Exception {
        // Polls Aria's completed tasks, requires the file to exist on disk, then looks the record
        // up again to return it.
        assertTrue(AppScreens.waitFor(() -> completed(path) != null));
        assertTrue(new File(path).isFile());
        return completed(path);
    }

    private MyVideoActivity openMyDownloads(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.mine_rb)).performClick();
        main.findViewById(R.id.mine_download).performClick();
        return AppScreens.follow(main, MyVideoActivity.class);
    }

    private ListView openDownloadedTab(MyVideoActivity myVideo) {
        ViewPager pages = myVideo.findViewById(R.id.my_video_vp);
        // Page 1 is the downloaded tab; idling the looper lets its fragment build its view.
        pages.setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ListView courses = null;
        // If several fragments hold R.id.listview, the last one found wins; if none does, the
        // assertion fails.
        for (androidx.fragment.app.Fragment f : myVideo.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.listview) != null) {
                courses = f.getView().findViewById(R.id.listview);
            }
        }
        assertNotNull(courses);
        return courses;
    }

    /** The row of the downloaded course whose folder holds path. */
    private static int rowOf(ListView courses, String path) {
        // Drops the leading dot of the course folder, e.g. ".初级会计考前直播" becomes "初级会计考前直播", then
        // compares it with each row's tv_chapter text.
        String course = new File(path).getParentFile().getName().substring(1);
        for (int i = 0; i < courses.getAdapter().getCount(); i++) {
            View view = courses.getAdapter().getView(i, null, courses);
            if (course.contentEquals(((android.widget.TextView) view.findViewById(R.id.tv_chapter)).getText())) {
                return i;
            }
        }
        throw new AssertionError(course + " not listed");
    }

    // ---- helpers ----

    /** Lets a moment pass (the list redraws, the download reports progress) until the row shows text. */
    private static boolean waitForRow(androidx.recyclerview.widget.RecyclerView tasks, String title,
            java.util.function.Predicate<String> text) throws Exception {
        return AppScreens.waitFor(() -> {
            // Each poll advances the main looper by 100 ms so that progress callbacks and redraws
            // get through.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            View row = rowOrNull(tasks, title);
            return row != null && AppScreens.visibleTexts(row).stream().anyMatch(text);
        });
    }

    private static View row(androidx.recyclerview.widget.RecyclerView tasks, String title) {
        View row = rowOrNull(tasks, title);
        assertNotNull(title, row);
        return row;
    }

    private static View rowOrNull(androidx.recyclerview.widget.RecyclerView tasks, String title) {
        // Scans only the views currently attached to the RecyclerView, so rows scrolled off screen
        // are not found; the first match is returned.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (AppScreens.visibleTexts(tasks.getChildAt(i)).contains(title)) {
                return tasks.getChildAt(i);
            }
        }
        return null;
    }

    private static DownloadEntity completed(String path) {
        // Uses a throwaway receiver object and exact string equality, so the caller must pass the
        // same path string Aria stored.
        for (DownloadEntity e : Aria.download(new Object()).getAllCompleteTask()) {
            if (e.getFilePath().equals(path)) {
                return e;
            }
        }
        return null;
    }

    /** An unscrambled video has its "ftyp" box name at bytes 4..7. */
    private static boolean isPlainVideo(String path) throws IOException {
        // A missing file throws FileNotFoundException, and a file shorter than 8 bytes makes
        // readFully throw EOFException.
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] head = new byte[8];
            f.readFully(head);
            // Scrambling that changes any of bytes 4 to 7 makes this return false.
            return new String(head, 4, 4, "US-ASCII").equals("ftyp");
        }
    }

    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected network of the given type with subtype 0 and sets it as the active
        // network.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private static void setFreeBytes(long bytes) {
        // Counts 4,096-byte blocks, with the total one block above the free count. For example, 50
        // MiB gives 12,800 free blocks out of 12,801. Because of the int casts, bytes must stay
        // below 2^31 × 4,096, which is 8 TiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (bytes / 4096) + 1,
                (int) (bytes / 4096), (int) (bytes / 4096));
    }
}
