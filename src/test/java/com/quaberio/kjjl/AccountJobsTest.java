/*
 * Runs the app's account screens under Robolectric against a stub server, the way a user would:
 * tap a view, follow the screen it starts, type, submit. Server replies arrive off the main
 * thread, so outcomes that depend on them are awaited with AppScreens.waitFor, while checks the
 * screen makes itself are asserted straight after the tap. Results are read from toasts, from
 * values stored through SpUtils, from dialogs collected by ShadowDialog and from the intents a
 * screen started. Helpers chain into longer jobs: register makes a fresh account, logIn signs it
 * in, and mineTab and follow reach the screen under test.
 */
package com.quaberio.kjjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaberio.kjjl.receiver.JpushReceiver;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.ChangePassWordActivity;
import com.quaberio.kjjl.view.activity.ChangePhoneActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.ReceivePwdActivity;
import com.quaberio.kjjl.view.activity.RegisterActivity;
import com.quaberio.kjjl.view.activity.SettingActivity;
import com.quaberio.kjjl.view.activity.SupplyActivity;
import com.quaberio.kjjl.view.activity.UserInfoActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/** The account jobs as a user does them: register, log in, passwords, phone, profile, settings, updates. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Counter mixed into newPhone so phones made in the same millisecond still differ; being
     * static, it keeps counting across all tests of one run.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger();

    /**
     * Robolectric's application for the running test; it is the Context for every SpUtils read and
     * write and for the permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        // The stub server starts once for the whole class, before any screen opens, since every
        // login, registration and code request goes to it.
        AppScreens.startServer();
    }

    @Before
    public void grant() {
        // Both permissions are granted before each test so the screens reach their network and
        // download code instead of stopping at a permission request.
        shadowOf(app).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every test starts with this stored old version: the settings test expects the version
        // row to show it, and sessionTheServerEndsLogsTheUserOut empties it before opening the
        // main screen.
        SpUtils.put(app, "app_old_version", "2.3.1");
    }

    @After
    public void closeScreens() throws Exception {
        // Waits for running requests, then destroys every screen opened or followed in the test,
        // so none of them reacts to the next test.
        AppScreens.closeScreens();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void registerFromTheMineTab() throws Exception {
        // Registration is reached as a user would: Mine tab, its login button, then the link to
        // registration, each follow checking that the expected screen was started.
        MainActivity main = mineTab();
        AppScreens.tap(mine(main, R.id.mine_login));
        LoginActivity login = AppScreens.follow(main, LoginActivity.class);
        AppScreens.tap(login.findViewById(R.id.login_to_register));
        RegisterActivity register = AppScreens.follow(login, RegisterActivity.class);

        fillRegistration(register, newPhone(), "abc123");
        // waitFor gives up after 10 seconds and returns false, failing this assert; true means the
        // register screen finished after the server accepted the account.
        assertTrue(AppScreens.waitFor(register::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A finished registration leaves the isRegister mark stored as "1".
        assertEquals("1", SpUtils.get(app, "isRegister"));
    }

    @Test
    public void logInFromTheMineTabStoresTheUser() throws Exception {
        MainActivity main = mineTab();
        AppScreens.tap(mine(main, R.id.mine_login));
        LoginActivity login = AppScreens.follow(main, LoginActivity.class);
        type(login, R.id.login_user_name, "13800000001");
        type(login, R.id.login_user_pwd, "123456");
        AppScreens.tap(login.findViewById(R.id.login));

        assertTrue(AppScreens.waitFor(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Login stores the id and nickname from the stub server's reply and sets the login flag;
        // the flag is read with a default of false, so an absent key also fails.
        assertEquals("1001", SpUtils.get(app, "userId"));
        assertEquals("学员小明", SpUtils.get(app, "nickName"));
        assertEquals(true, SpUtils.get(app, "sp_key_islogin", false));
        // getNextStartedActivity takes the intent off the login screen's queue; it must be the
        // main screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The Mine tab behind shows the user.
        assertTrue(AppScreens.visibleTexts(main.findViewById(R.id.mine_info_fl)).contains("学员小明"));
    }

    @Test
    public void startSignsTheStoredUserInAgain() throws Exception {
        // Only id, account and password are stored, not the login flag, so opening the main screen
        // has to sign in again with them and then store the flag and the login data.
        SpUtils.put(app, "userId", "1001");
        SpUtils.put(app, "sp_key_account", "13800000001");
        SpUtils.put(app, "sp_key_password", "123456");
        AppScreens.open(MainActivity.class);

        // The flag is stored as a Boolean, so the cast holds; polling continues until the
        // automatic login reply has been handled.
        assertTrue(AppScreens.waitFor(() -> (Boolean) SpUtils.get(app, "sp_key_islogin", false)));
        assertTrue(SpUtils.get(app, "sp_key_login_data").contains("13800000001"));
    }

    @Test
    public void offlineNoticeLogsTheUserOut() throws Exception {
        // A second stub account, so the header shows its own nickname and the logout below is told
        // apart from a state never signed in.
        logIn("13800000002", "654321");
        MainActivity main = mineTab();
        assertTrue(AppScreens.visibleTexts(main.findViewById(R.id.mine_info_fl)).contains("学员小红"));

        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE,
                "{\"Title\":\"离线通知\",\"Contents\":\"您的账号已在其他设备登录\",\"MsgId\":1}");
        // The receiver is called directly with a message intent as the push library would deliver
        // it; the JSON carries a title, contents and a message id.
        new JpushReceiver().onReceive(app,
                new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtras(extras));
        // Runs what the receiver posted to the main thread, so the logout and header change are
        // done before the asserts.
        ShadowLooper.idleMainLooper();

        // Logout resets the stored userId to "0" rather than removing it.
        assertEquals("0", SpUtils.get(app, "userId"));
        // With no user the header shows the login button and hides the nickname; both are looked
        // up inside the Mine header only.
        assertTrue(mine(main, R.id.mine_login).isShown());
        assertFalse(mine(main, R.id.nick_name).isShown());
    }

    @Test
    public void sessionTheServerEndsLogsTheUserOut() throws Exception {
        // Signed in as an account the server does not know: the install report (82) answers 3.
        SpUtils.put(app, "app_old_version", "");
        // A login flag and login data are stored as if signed in, with an account the stub server
        // does not know, instead of going through the login screen.
        SpUtils.put(app, "sp_key_islogin", true);
        SpUtils.put(app, "sp_key_login_data", "{\"result\":1,\"data\":\"4040\",\"userName\":\"13800000009\"}");
        AppScreens.open(MainActivity.class);

        // Waits until the app clears the login flag after the server's reply; the toast and the
        // start of the login screen come from the same handling.
        assertTrue(AppScreens.waitFor(() -> !(Boolean) SpUtils.get(app, "sp_key_islogin", false)));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserCompletesTheProfileAfterFirstLoginAndIsOfferedCoupons() throws Exception {
        // A fresh account is needed because only its first login leads to the profile screen; a
        // stub account such as the one in logInFromTheMineTabStoresTheUser returns to the main
        // screen instead.
        String phone = register();
        MainActivity main = mineTab();
        AppScreens.tap(mine(main, R.id.mine_login));
        LoginActivity login = AppScreens.follow(main, LoginActivity.class);
        type(login, R.id.login_user_name, phone);
        type(login, R.id.login_user_pwd, "abc123");
        AppScreens.tap(login.findViewById(R.id.login));
        assertTrue(AppScreens.waitFor(login::isFinishing));
        // After a new account's first login, the login screen starts the profile completion screen
        // rather than the main one.
        SupplyActivity supply = AppScreens.follow(login, SupplyActivity.class);

        AppScreens.tap(supply.findViewById(R.id.supply_avatar_tv));
        // The avatar tap starts a gallery pick; pickAndCropAvatar answers it and the crop screen,
        // after which the picture is uploaded.
        pickAndCropAvatar(supply);
        // The stored icon is awaited, since it changes to the uploaded path only once the upload
        // reply arrives.
        assertTrue(AppScreens.waitFor(() -> SpUtils.get(app, "icon").contains("/upload/usericon_")));
        type(supply, R.id.supply_user_name, "会计新手李雷");
        type(supply, R.id.supply_qq, "12345");
        // Drains the supply screen's queue of started intents (the pick and crop, already
        // answered) so the check after submit sees only what the submit starts; the loop ends when
        // getNextStartedActivity returns null.
        while (shadowOf(supply).getNextStartedActivity() != null) {
            // the picker and the crop screen, already handled above
        }
        AppScreens.tap(supply.findViewById(R.id.submit_supply));

        // peek leaves the intent queued so that follow below can take it.
        assertTrue(AppScreens.waitFor(() -> shadowOf(supply).peekNextStartedActivity() != null));
        assertEquals("会计新手李雷", SpUtils.get(app, "nickName"));
        // The main screen comes back rebuilt: the Mine tab shows the name, the new-user coupons are offered.
        MainActivity rebuilt = AppScreens.follow(supply, MainActivity.class);
        assertEquals("会计新手李雷", ((TextView) mine(rebuilt, R.id.nick_name)).getText().toString());
        // The coupon offer is searched among every dialog shown so far, not only the latest, and
        // must be showing with both texts visible.
        assertTrue(AppScreens.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppScreens.visibleTexts(d.getWindow().getDecorView()).containsAll(Arrays.asList("优惠券", "领取")))));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = register();
        // Opened directly, since resetting a password needs no signed-in user.
        LoginActivity login = AppScreens.open(LoginActivity.class);
        AppScreens.tap(login.findViewById(R.id.login_forget_pwd));
        ReceivePwdActivity reset = AppScreens.follow(login, ReceivePwdActivity.class);

        type(reset, R.id.received_user_name, phone);
        AppScreens.tap(reset.findViewById(R.id.next_step));
        assertTrue(AppScreens.waitFor(() -> reset.findViewById(R.id.received_phone).isShown()));
        // The second step shows the phone with digits 4 to 7 masked: for 13943210007 it reads
        // 139****0007.
        assertEquals("手机号：" + phone.substring(0, 3) + "****" + phone.substring(7),
                text(reset, R.id.received_phone));
        AppScreens.tap(reset.findViewById(R.id.received_pwd_obtain_code));
        // serverVerifyCode is set once the code request's reply arrives; only then does
        // StubServer.smsCode know the code to type.
        assertTrue(AppScreens.waitFor(() -> ReflectionHelpers.getField(reset, "serverVerifyCode") != null));
        type(reset, R.id.received_pwd_verify, StubServer.smsCode(phone));
        type(reset, R.id.received_pwd, "newpw1");
        AppScreens.tap(reset.findViewById(R.id.submit_pwd_info));

        // Success is shown in an alert dialog, not a toast, so the wait checks its type and that
        // it is still showing.
        assertTrue(AppScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(AppScreens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("修改密码成功"));
        // logIn asserts the login screen finishes, so signing in with the new password proves the
        // reset reached the server.
        logIn(phone, "newpw1");
    }

    @Test
    public void passwordIsChangedFromSettings() throws Exception {
        String phone = register();
        logIn(phone, "abc123");
        MainActivity main = mineTab();
        AppScreens.tap(main.findViewById(R.id.mine_setting));
        SettingActivity setting = AppScreens.follow(main, SettingActivity.class);
        AppScreens.tap(setting.findViewById(R.id.change_pwd));
        ChangePassWordActivity change = AppScreens.follow(setting, ChangePassWordActivity.class);

        type(change, R.id.old_pw, "abc123");
        type(change, R.id.new_pw, "xyz789");
        type(change, R.id.checkNewPw, "xyz789");
        AppScreens.tap(change.findViewById(R.id.sumbit_new_pw));

        // The change screen finishes only after the server accepts the old password.
        assertTrue(AppScreens.waitFor(change::isFinishing));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Signing in with the new password proves the change was stored.
        logIn(phone, "xyz789");
    }

    @Test
    public void phoneIsChangedFromTheProfile() throws Exception {
        String phone = register();
        logIn(phone, "abc123");
        UserInfoActivity info = openProfile();
        AppScreens.tap(info.findViewById(R.id.user_info_change_phone));
        ChangePhoneActivity change = AppScreens.follow(info, ChangePhoneActivity.class);
        // The change screen opens showing the current phone.
        assertEquals(phone, text(change, R.id.change_phone));

        AppScreens.tap(change.findViewById(R.id.change_phone_obtain_code));
        // verifyCode is set by the code request's reply.
        assertTrue(AppScreens.waitFor(() -> ReflectionHelpers.getField(change, "verifyCode") != null));
        String newPhone = newPhone();
        // The code is the one sent to the current phone, since the request was made for it; the
        // new phone goes only in the confirm field.
        type(change, R.id.change_phone_verify, StubServer.smsCode(phone));
        type(change, R.id.change_phone_confirm, newPhone);
        AppScreens.tap(change.findViewById(R.id.change_phone_submit));

        assertTrue(AppScreens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // The profile screen behind updates its phone row without being reopened.
        assertEquals(newPhone, text(info, R.id.user_info_phone));
        // Login works with the new phone and the unchanged password.
        logIn(newPhone, "abc123");
    }

    @Test
    public void avatarAndNicknameAreChangedFromTheProfile() throws Exception {
        String phone = register();
        logIn(phone, "abc123");
        MainActivity main = mineTab();
        AppScreens.tap(main.findViewById(R.id.mine_info_fl));
        UserInfoActivity info = AppScreens.follow(main, UserInfoActivity.class);

        AppScreens.tap(info.findViewById(R.id.user_info_change_name));
        // The rename prompt is the newest dialog; its input is found by walking the dialog's
        // views.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("改名学员");
        AppScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The profile screen shows the new nickname once the server replies, and the main screen's
        // header shows it too without being reopened.
        assertTrue(AppScreens.waitFor(() -> "改名学员".equals(text(info, R.id.nick_name))));
        assertEquals("改名学员", ((TextView) mine(main, R.id.nick_name)).getText().toString());

        AppScreens.tap(info.findViewById(R.id.user_info_change_icon));
        // The same pick and crop path as on the supply screen, this time from the profile.
        pickAndCropAvatar(info);
        assertTrue(AppScreens.waitFor(() -> SpUtils.get(app, "icon").contains("/upload/usericon_")));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutFromSettingsClearsTheUser() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = mineTab();
        AppScreens.tap(main.findViewById(R.id.mine_setting));
        SettingActivity setting = AppScreens.follow(main, SettingActivity.class);
        AppScreens.tap(setting.findViewById(R.id.quit_btn));
        AppScreens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // Logout is asserted straight after the tap, with no waitFor, so it has to finish on the
        // main thread without a server reply.
        assertTrue(setting.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Same stored state and header as after the offline notice.
        assertEquals("0", SpUtils.get(app, "userId"));
        assertEquals(false, SpUtils.get(app, "sp_key_islogin", false));
        assertTrue(mine(main, R.id.mine_login).isShown());
    }

    @Test
    public void settingsClearTheCacheAndBindAnInvitationCode() throws Exception {
        String phone = register();
        logIn(phone, "abc123");
        MainActivity main = mineTab();
        AppScreens.tap(main.findViewById(R.id.mine_setting));
        SettingActivity setting = AppScreens.follow(main, SettingActivity.class);
        // Only the prefix is checked, as the size depends on what earlier steps left on disk.
        assertTrue(text(setting, R.id.cache_size).startsWith("缓存大小:"));
        // Built from the app_old_version seeded in grant.
        assertEquals("当前v2.3.1", text(setting, R.id.version_code));

        AppScreens.tap(setting.findViewById(R.id.clear_cache));
        // No wait: clearing the cache ends with its toast on the main thread.
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());

        AppScreens.tap(setting.findViewById(R.id.edit_code));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The stub accepts this code; invitationCodeMustBeLongEnoughAndValid shows one it rejects.
        findEditText(dialog.getWindow().getDecorView()).setText("INV1001");
        AppScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppScreens.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void versionCheckFindsNothingNewForUsers() throws Exception {
        MainActivity main = mineTab();
        // Not signed in, the check reaches the server and is told there is no newer version.
        AppScreens.tap(main.findViewById(R.id.mine_version));
        assertTrue(AppScreens.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void testerIsOfferedTheNewVersionAndInstallsIt() throws Exception {
        // This stub account is offered a new version, both by the check the main screen makes on
        // start and by the Mine tab's version row.
        logIn("13800000003", "111111");
        MainActivity main = mineTab();
        // The start's own check offers the update in a dialog; the Mine tab marks its row.
        assertTrue(AppScreens.waitFor(() -> "发现新版本".equals(text(main, R.id.new_version_info))));
        AlertDialog offer = null;
        // The last shown dialog that is still showing with the offer text is kept; the header
        // check above only proves the reply arrived.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppScreens.visibleTexts(d.getWindow().getDecorView()).contains("发现新版本")) {
                offer = (AlertDialog) d;
            }
        }
        assertTrue(offer != null);
        // Its 更新 with the storage not mounted says so, on the main thread.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // The positive button starts the update; with storage unmounted it stops at a toast
        // instead of downloading.
        AppScreens.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AppScreens.waitFor(() -> "SDCARD不可用".equals(ShadowToast.getTextOfLatestToast())));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted again and every dialog closed before the manual check, so the latest
        // dialog below is the new offer.
        dismissAll();

        AppScreens.tap(main.findViewById(R.id.mine_version));
        assertTrue(AppScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && AppScreens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("1.优化视频播放\n2.修复已知问题")));
        // Accepts the offer; a follow-up confirmation about mobile data may appear, and it is
        // answered only when it does.
        AppScreens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog latest = ShadowDialog.getLatestDialog();
        if (AppScreens.visibleTexts(latest.getWindow().getDecorView()).contains("当前正在使用移动流量，是否继续下载？")) {
            AppScreens.tap(((AlertDialog) latest).getButton(DialogInterface.BUTTON_POSITIVE));
        }

        // The install intent arrives only after the download, so it is awaited; it shows up as an
        // ACTION_VIEW started from the main screen.
        assertTrue(AppScreens.waitFor(() -> {
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }));
        Intent install = shadowOf(main).getNextStartedActivity();
        // Type and authority match the FileProvider branch of ApkInstaller.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.quaberio.kjjl.fileProvider", install.getData().getAuthority());
        // The update is kept in the app's own files folder, not in the shared storage root.
        assertEquals("/external_files/kjjl.apk", install.getData().getPath());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void loginRejectsEmptyFieldsAndWrongPasswords() throws Exception {
        LoginActivity login = AppScreens.open(LoginActivity.class);
        // Each empty field is rejected on the tap itself, before any request, so the toast is
        // checked at once.
        AppScreens.tap(login.findViewById(R.id.login));
        assertEquals("账号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_user_name, "13800000001");
        AppScreens.tap(login.findViewById(R.id.login));
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_user_pwd, "wrong1");
        AppScreens.tap(login.findViewById(R.id.login));
        // The wrong password reaches the server; its rejection is shown in a dialog and the login
        // screen stays open.
        assertTrue(AppScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppScreens.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("用户名或密码错误")));
        assertFalse(login.isFinishing());
        // The failed request goes to the crash reports (CommonUtils.reportCrash).
        assertTrue(ShadowLog.getLogsForTag("UMCrash").get(0).msg.startsWith("UmengException: 接口请求失败:"));
    }

    @Test
    public void startWithAStalePasswordAsksToLogInAgain() throws Exception {
        SpUtils.put(app, "userId", "1001");
        SpUtils.put(app, "sp_key_account", "13800000001");
        SpUtils.put(app, "sp_key_password", "stale1");
        // Stored credentials whose password the stub rejects, so the automatic login on start
        // fails.
        MainActivity main = AppScreens.open(MainActivity.class);

        assertTrue(AppScreens.waitFor(() -> "请重新登录.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationChecksCaptchaCodeAndPasswords() throws Exception {
        RegisterActivity register = AppScreens.open(RegisterActivity.class);
        // Seven digits is not a phone number, so no captcha is requested.
        type(register, R.id.register_user_name, "1380000");
        AppScreens.tap(register.findViewById(R.id.register_obtain_code));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        type(register, R.id.register_user_name, phone);
        AppScreens.tap(register.findViewById(R.id.register_obtain_code));
        // imageCode is set when the captcha picture arrives, and is read from the screen's field
        // rather than off the picture.
        assertTrue(AppScreens.waitFor(() -> ReflectionHelpers.getField(register, "imageCode") != null));
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.alert_image_input)).setText("????");
        // A wrong captcha is rejected on the tap; the dialog stays, so the right code goes into
        // the same input.
        AppScreens.tap(captcha.findViewById(R.id.alert_confirm));
        assertEquals("图形验证码不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) captcha.findViewById(R.id.alert_image_input))
                .setText((String) ReflectionHelpers.getField(register, "imageCode"));
        AppScreens.tap(captcha.findViewById(R.id.alert_confirm));
        assertTrue(AppScreens.waitFor(() -> ReflectionHelpers.getField(register, "serverVerifyCode") != null));

        // Picks a code sure to differ from the real one: "111111" when the real code is "000000",
        // otherwise "000000".
        type(register, R.id.register_verify, "000000".equals(StubServer.smsCode(phone)) ? "111111" : "000000");
        AppScreens.tap(register.findViewById(R.id.submit_register));
        // The code is compared on the screen before any request, so the toast follows the tap
        // directly.
        assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_verify, StubServer.smsCode(phone));
        type(register, R.id.register_user_pwd, "abc123");
        // The passwords differ by one character and are rejected before submission.
        type(register, R.id.verify_user_pwd, "abc124");
        AppScreens.tap(register.findViewById(R.id.submit_register));
        assertEquals("两次输入密码不一致，请检查后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void passwordChangeChecksLengthConfirmationAndTheOldPassword() throws Exception {
        logIn("13800000001", "123456");
        ChangePassWordActivity change = AppScreens.open(ChangePassWordActivity.class);
        type(change, R.id.old_pw, "123456");
        // Five characters, one under the 6 to 20 range, so the length check fires first.
        type(change, R.id.new_pw, "12345");
        type(change, R.id.checkNewPw, "12345");
        AppScreens.tap(change.findViewById(R.id.sumbit_new_pw));
        assertEquals("密码长度在6~20位之间", ShadowToast.getTextOfLatestToast());
        // The new password is now long enough but the confirmation still holds 12345, so the
        // mismatch check fires.
        type(change, R.id.new_pw, "1234567");
        AppScreens.tap(change.findViewById(R.id.sumbit_new_pw));
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());

        // Both new fields now agree at 1234567, so only the server can reject, on the wrong old
        // password.
        type(change, R.id.old_pw, "000000");
        type(change, R.id.checkNewPw, "1234567");
        AppScreens.tap(change.findViewById(R.id.sumbit_new_pw));
        assertTrue(AppScreens.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(change.isFinishing());
    }

    @Test
    public void resetAndProfileRejectUnknownAccountsAndShortNames() throws Exception {
        ReceivePwdActivity reset = AppScreens.open(ReceivePwdActivity.class);
        AppScreens.tap(reset.findViewById(R.id.next_step));
        // The empty user name is reported in the screen's error line, not a toast.
        assertEquals("用户名不能为空！", text(reset, R.id.received_pwd_error_info));
        type(reset, R.id.received_user_name, "19900000000");
        AppScreens.tap(reset.findViewById(R.id.next_step));
        // An unknown phone is rejected by the server, and the second step stays hidden.
        assertTrue(AppScreens.waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(reset.findViewById(R.id.received_second_step_layout).isShown());

        SupplyActivity supply = AppScreens.open(SupplyActivity.class);
        // Submitting without an avatar is stopped on the screen before any other field is checked.
        AppScreens.tap(supply.findViewById(R.id.submit_supply));
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationCodeMustBeLongEnoughAndValid() throws Exception {
        logIn("13800000001", "123456");
        SettingActivity setting = AppScreens.open(SettingActivity.class);
        AppScreens.tap(setting.findViewById(R.id.edit_code));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("ab");
        AppScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Two characters are refused on the tap, without a request.
        assertEquals("邀请码长度不能小于3", ShadowToast.getTextOfLatestToast());

        // The prompt closes after each confirm, so it is opened again for the second code.
        AppScreens.tap(setting.findViewById(R.id.edit_code));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("NOPE9");
        AppScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Five characters pass the length check and go to the server, which rejects the code.
        assertTrue(AppScreens.waitFor(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast())));
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity mineTab() {
        // Opens a fresh main screen, kept for closeScreens, and switches it to the Mine tab.
        MainActivity main = AppScreens.open(MainActivity.class);
        AppScreens.tap(main.findViewById(R.id.mine_rb));
        return main;
    }

    /** A view of the Mine tab's header (other tabs reuse some ids). */
    private static View mine(MainActivity main, int id) {
        // Searching inside mine_info_fl keeps views of other tabs that share an id from being
        // found.
        return main.findViewById(R.id.mine_info_fl).findViewById(id);
    }

    private UserInfoActivity openProfile() {
        MainActivity main = mineTab();
        AppScreens.tap(main.findViewById(R.id.mine_info_fl));
        return AppScreens.follow(main, UserInfoActivity.class);
    }

    private static String newPhone() {
        // Eleven digits: 139, the last four digits of the clock, then the counter mod 10000; at
        // 1700000004321 ms with counter 7 this gives 13943210007.
        return String.format("139%04d%04d", System.currentTimeMillis() % 10000, SERIAL.incrementAndGet() % 10000);
    }

    /** Registers a fresh account with password abc123 on the register screen; returns its phone. */
    private String register() throws Exception {
        String phone = newPhone();
        // Opened directly rather than from the Mine tab; fillRegistration does the rest.
        RegisterActivity register = AppScreens.open(RegisterActivity.class);
        fillRegistration(register, phone, "abc123");
        // Only a finished register screen shows the server took the account.
        assertTrue(AppScreens.waitFor(register::isFinishing));
        return phone;
    }

    /** Captcha (read off the picture), SMS code (from the server's log), passwords, submit. */
    private static void fillRegistration(RegisterActivity register, String phone, String password) throws Exception {
        type(register, R.id.register_user_name, phone);
        AppScreens.tap(register.findViewById(R.id.register_obtain_code));
        // The captcha dialog can show before its picture arrives; waiting for imageCode too makes
        // sure the code to type is already known.
        assertTrue(AppScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ReflectionHelpers.getField(register, "imageCode") != null));
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.alert_image_input))
                .setText((String) ReflectionHelpers.getField(register, "imageCode"));
        AppScreens.tap(captcha.findViewById(R.id.alert_confirm));
        // serverVerifyCode is set once the SMS request's reply arrives, after which
        // StubServer.smsCode gives the code sent.
        assertTrue(AppScreens.waitFor(() -> ReflectionHelpers.getField(register, "serverVerifyCode") != null));
        type(register, R.id.register_verify, StubServer.smsCode(phone));
        type(register, R.id.register_user_pwd, password);
        type(register, R.id.verify_user_pwd, password);
        // The submit is not awaited here; callers wait for the screen to finish.
        AppScreens.tap(register.findViewById(R.id.submit_register));
    }

    /** Logs in on the login screen and waits for what it stores. */
    private void logIn(String user, String password) throws Exception {
        LoginActivity login = AppScreens.open(LoginActivity.class);
        type(login, R.id.login_user_name, user);
        type(login, R.id.login_user_pwd, password);
        AppScreens.tap(login.findViewById(R.id.login));
        // The login screen finishes only on a successful reply; a rejected password fails this
        // assert after the 10 second wait.
        assertTrue(AppScreens.waitFor(login::isFinishing));
        // Drops the isRegister mark a registration stores, so the state after logIn carries no
        // such mark.
        SpUtils.remove(app, "isRegister");
    }

    /** Answers the gallery pick with a picture, lets the crop screen run and hands its result back. */
    private void pickAndCropAvatar(Activity screen) throws Exception {
        // The pick has to be the first intent the screen started for a result, and the crop the
        // next.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(app.getFilesDir(), "picked.png");
        // A small 64 by 64 bitmap is enough for the crop screen to load and hand back a result.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick as a gallery would, with the picture's file URI as data; the screen
        // then starts the crop.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent cropRequest = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), cropRequest.getComponent().getClassName());
        // The crop screen is really built and set up with the screen's own intent, so its result
        // is whatever it sets itself.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropRequest).setup().get();
        // Its result code and intent go back to the screen, which then uploads the cropped
        // picture.
        shadowOf(screen).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static void dismissAll() {
        // Every dialog shown during the test is dismissed, including those already closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        // Runs the dismissal callbacks posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first in child order: returns the first EditText at or below the view, or null when
     * there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads a TextView's current text; a view of another kind makes the cast throw.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
