/*
 * Drives the app's live-lesson screens in Robolectric as a user would, and checks what each screen
 * shows or starts. Each test builds on the helpers in a fixed order: logIn when the job needs a
 * signed-in user, then openLiveList, then enterRoom. Only then does it tap rows, buttons or tabs.
 * Screens are opened and followed through AppScreens. Conditions that depend on a reply are passed
 * to AppScreens.waitFor, whose boolean is asserted. Checks that follow a tap directly are asserted
 * at once. The tests share the app's preferences (SpUtils) and EventBus's default bus with the
 * screens they open.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;


import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.CustomerServiceActivity;
import com.quaberio.kjjl.view.activity.LiveActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.MyLiveActivity;
import com.quaberio.kjjl.view.activity.PlaybackActivity;
import com.quaberio.kjjl.view.activity.SectionLiveActivity;
import com.quaberio.kjjl.widget.CustomVideoPlayer;
import com.quaberio.kjjl.widget.SampleControlVideo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The live jobs as a user takes them: the live list, the live room, reservations and the chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the whole class, before any test opens a screen.
        AppScreens.startServer();
    }

    @After
    public void closeScreens() throws Exception {
        // Runs after every test, pass or fail, so each test starts again from AppScreens.open.
        AppScreens.closeScreens();
    }

    /** Logs in through the login screen. */
    private static void logIn(String phone, String password) throws Exception {
        // Signs in through the real login screen, unlike QaJobsTest.login, which writes the
        // preferences directly.
        LoginActivity login = AppScreens.open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_user_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        // The login reply comes later, so the check goes to waitFor; an assertion made right after
        // the click could run before the reply arrives.
        assertTrue(AppScreens.waitFor(() -> LoginUtil.isLoggedIn(login)));
    }

    /** Main screen, Learn tab, live page, until the month's sessions are listed. */
    private static MainActivity openLiveList() throws Exception {
        // The Learn tab radio button is clicked first, then the right-hand radio button inside it,
        // which shows the live page.
        MainActivity main = AppScreens.open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.learn_rb)).performClick();
        ((RadioButton) main.findViewById(R.id.learn_right_rb)).performClick();
        ListView ongoing = main.findViewById(R.id.learn_new_live_lv);
        // The list counts as ready only once an adapter is set and it has at least one row; until
        // then getAdapter() is null.
        assertTrue(AppScreens.waitFor(() -> ongoing.getAdapter() != null && ongoing.getAdapter().getCount() > 0));
        return main;
    }

    /** Taps the ongoing session with the given name and opens the live room it starts. */
    private static LiveActivity enterRoom(MainActivity main, String sessionName) throws Exception {
        ListView lives = main.findViewById(R.id.learn_new_live_lv);
        // The position is found by the session's text and passed as both position and id to
        // performItemClick.
        int position = AppScreens.rowOf(lives, sessionName);
        // performItemClick needs a row view, so a fresh one is built from the adapter for that
        // position.
        lives.performItemClick(lives.getAdapter().getView(position, null, lives), position, position);
        // follow is given the screen that did the tap and the class of the screen expected to
        // start from it.
        LiveActivity room = AppScreens.follow(main, LiveActivity.class);
        // The room counts as entered once its catalog list exists, has an adapter and lists at
        // least one session.
        assertTrue(AppScreens.waitFor(() -> room.findViewById(R.id.catalog_lv) != null
                && ((ListView) room.findViewById(R.id.catalog_lv)).getAdapter() != null
                && ((ListView) room.findViewById(R.id.catalog_lv)).getAdapter().getCount() > 0));
        return room;
    }

    /**
     * Returns the URL given to the room's player, read by reflection from its field mUrl; callers
     * check for null before using endsWith.
     */
    private static String playerUrl(Activity room) {
        SampleControlVideo player = room.findViewById(R.id.player_view);
        return ReflectionHelpers.getField(player, "mUrl");
    }

    @Test
    public void learnTabListsThisMonthsLivesAndOpensTheRoom() throws Exception {
        MainActivity main = openLiveList();
        // The returned positions are not used; these calls only look up one session in the ongoing
        // list and another in the ended list.
        AppScreens.rowOf(main.findViewById(R.id.learn_new_live_lv), "第二讲 资产专题");
        AppScreens.rowOf(main.findViewById(R.id.learn_end_live), "第一讲 会计要素");

        LiveActivity room = enterRoom(main, "第二讲 资产专题");
        // Nobody is signed in in this test, so the room ends up in the state whose text asks the
        // user to log in.
        assertTrue(AppScreens.waitFor(() -> "暂无权限观看，请登录".equals(
                ((TextView) room.findViewById(R.id.live_state)).getText().toString())));
        // A signed-out room has two tabs; the signed-in tests below wait for three.
        assertEquals(2, ((TabLayout) room.findViewById(R.id.live_tab_layout)).getTabCount());
    }

    @Test
    public void liveRoomPlaysTheStreamCountsDownAndPlaysAReplay() throws Exception {
        logIn("13800000002", "654321");
        LiveActivity room = enterRoom(openLiveList(), "第二讲 资产专题");
        TabLayout tabs = room.findViewById(R.id.live_tab_layout);
        assertTrue(AppScreens.waitFor(() -> tabs.getTabCount() == 3));
        // The URL must end with the live session's stream path, so a URL still left from another
        // session would not pass.
        assertTrue(AppScreens.waitFor(() -> playerUrl(room) != null && playerUrl(room).endsWith("/video/live2012/index.m3u8")));

        ListView catalog = room.findViewById(R.id.catalog_lv);
        int coming = AppScreens.rowOf(catalog, "第三讲 负债专题");
        // Picking an upcoming session is done with a null row view; the state text is read right
        // after the click with no wait.
        catalog.performItemClick(null, coming, coming);
        String countdown = ((TextView) room.findViewById(R.id.live_state)).getText().toString();
        // The countdown shows two digits each for days, hours and minutes; for example, the text
        // followed by 05天03小时09分 matches. The failure message is the actual text.
        assertTrue(countdown, countdown.matches("距离开课还有：\\d\\d天\\d\\d小时\\d\\d分"));

        // The ended session is found by the text of its replay button.
        int ended = AppScreens.rowOf(catalog, "回放");
        ((ViewGroup) catalog.getAdapter().getView(ended, null, catalog)).findViewById(R.id.btn_item_action).performClick();
        // Pressing replay switches the same player to the replay's stream path.
        assertTrue(AppScreens.waitFor(() -> playerUrl(room) != null && playerUrl(room).endsWith("/video/9/index.m3u8")));
    }

    @Test
    public void reserveASessionThenCancelItFromMyLives() throws Exception {
        // This account is used for the reservation; the other tests sign in with the second seed
        // account.
        logIn("13800000001", "123456");
        LiveActivity room = enterRoom(openLiveList(), "第一讲 总论");
        ListView catalog = room.findViewById(R.id.catalog_lv);
        int row = AppScreens.rowOf(catalog, "预约");
        Button reserve = catalog.getAdapter().getView(row, null, catalog).findViewById(R.id.btn_item_action);
        reserve.performClick();
        // The row is read again from the adapter until its text shows it as reserved.
        assertTrue(AppScreens.waitFor(() -> AppScreens.rowTexts(catalog, row).contains("已预约")));

        MainActivity main = AppScreens.open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.mine_rb)).performClick();
        android.widget.AdapterView<?> options = main.findViewById(R.id.me_option_list);
        // Position 1 of the Mine tab's option list opens the user's reserved lives.
        options.performItemClick(null, 1, 1);
        MyLiveActivity mine = AppScreens.follow(main, MyLiveActivity.class);
        ListView booked = mine.findViewById(R.id.my_order_lv);
        // Exactly one reservation is expected, the one just made.
        assertTrue(AppScreens.waitFor(() -> booked.getAdapter() != null && booked.getAdapter().getCount() == 1));
        assertTrue(AppScreens.rowTexts(booked, 0).contains("经济法直播精讲"));
        booked.getAdapter().getView(0, null, booked).findViewById(R.id.id_reserve_cancel_tv).performClick();
        // Cancelling from the list must remove the row; the toast is checked once the list is
        // empty.
        assertTrue(AppScreens.waitFor(() -> booked.getAdapter().getCount() == 0));
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chatRoomSendsAndShowsAMessageOnce() throws Exception {
        logIn("13800000002", "654321");
        LiveActivity room = enterRoom(openLiveList(), "第二讲 资产专题");
        TabLayout tabs = room.findViewById(R.id.live_tab_layout);
        assertTrue(AppScreens.waitFor(() -> tabs.getTabCount() == 3));
        // The third tab (index 2) is the chat; it exists only for a signed-in user, hence the wait
        // for three tabs first.
        tabs.getTabAt(2).select();
        ViewGroup input = room.findViewById(R.id.input_panel);
        assertTrue(AppScreens.waitFor(() -> input.getVisibility() == View.VISIBLE));
        ListView chat = room.findViewById(R.id.chat_listview);
        // The count is taken before sending, so the test does not depend on how many messages the
        // room already holds.
        int before = chat.getAdapter().getCount();

        ((EditText) input.getChildAt(0)).setText("老师好，请问资产怎么确认");
        // The panel's children are used by position: child 0 is the text field and child 1 is the
        // send button.
        input.getChildAt(1).performClick();
        assertTrue(AppScreens.waitFor(() -> chat.getAdapter().getCount() == before + 1));
        // Runs what is still queued on the main thread; the count must stay at before + 1, so the
        // sent message is not listed a second time.
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, chat.getAdapter().getCount());
        // The row puts zero-width spaces between the characters so that lines may break anywhere.
        assertTrue(AppScreens.rowTexts(chat, before).toString().replace("\u200B", "").contains("老师好，请问资产怎么确认"));
    }

    @Test
    public void sessionListPlaysAReplayAndOpensThePrivateChat() throws Exception {
        logIn("13800000002", "654321");
        // A session with only its id set (201), posted sticky before the screen opens, is what
        // SectionLiveActivity is given to load.
        LearnLiveData.DataBean live = new LearnLiveData.DataBean();
        live.setId(201);
        EventBus.getDefault().postSticky(live);
        SectionLiveActivity sections = AppScreens.open(SectionLiveActivity.class);
        ListView list = sections.findViewById(R.id.section_lv);
        // The session list for 201 is expected to hold three sessions.
        assertTrue(AppScreens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        int row = AppScreens.rowOf(list, "回放");
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_action).performClick();

        PlaybackActivity playback = AppScreens.follow(sections, PlaybackActivity.class);
        CustomVideoPlayer player = playback.findViewById(R.id.play_back_videoView);
        // The playback screen plays the replay's mp4 file, not the m3u8 stream used in the live
        // room.
        assertEquals("http://files.example/video/9.mp4", ReflectionHelpers.getField(player, "mUrl"));

        // The row still playing has the same action button; in this list it leads to a chat.
        row = AppScreens.rowOf(list, "播放中");
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_action).performClick();

        // The chat is not a screen the test can follow. Its intent is taken from the section
        // screen, and its data carries the chat partner as the query parameter targetId.
        Intent chat = shadowOf(sections).getNextStartedActivity();
        assertEquals("assistant1", chat.getData().getQueryParameter("targetId"));
        // The conversation screen is built by hand from that intent and set up, then checked to
        // hold a fragment in its conversation container.
        CustomerServiceActivity conversation = Robolectric.buildActivity(CustomerServiceActivity.class, chat).setup().get();
        assertTrue(conversation.getSupportFragmentManager().findFragmentById(R.id.conversation) != null);
    }

    @Test
    public void mutedUserCannotSpeakAndAnEmptyMessageIsRefused() throws Exception {
        logIn("13800000002", "654321");
        LiveActivity room = enterRoom(openLiveList(), "第二讲 资产专题");
        TabLayout tabs = room.findViewById(R.id.live_tab_layout);
        assertTrue(AppScreens.waitFor(() -> tabs.getTabCount() == 3));
        tabs.getTabAt(2).select();
        ViewGroup input = room.findViewById(R.id.input_panel);
        assertTrue(AppScreens.waitFor(() -> input.getVisibility() == View.VISIBLE));

        // Send is pressed while the text field is still empty; the refusal toast is asserted at
        // once.
        input.getChildAt(1).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // The mute flag is written after the room is already open, and the send is still refused.
        // The room therefore reads the flag when sending.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "speak", "0");
        ((EditText) input.getChildAt(0)).setText("大家好");
        input.getChildAt(1).performClick();
        assertEquals("您已被禁言，不能发送消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserIsSentToLoginWhenReserving() throws Exception {
        LiveActivity room = enterRoom(openLiveList(), "第一讲 总论");
        ListView catalog = room.findViewById(R.id.catalog_lv);
        int row = AppScreens.rowOf(catalog, "预约");
        catalog.getAdapter().getView(row, null, catalog).findViewById(R.id.btn_item_action).performClick();
        // The login screen is looked for among activities started on the application, not on the
        // room.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
