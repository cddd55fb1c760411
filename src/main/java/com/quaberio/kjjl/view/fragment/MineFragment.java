/*
 * Shows the account ("mine") tab: a login-dependent header, a grid of personal sections,
 * navigation rows, and an in-app update flow. Login and profile changes arrive as sticky EventBus
 * String events and are painted from values read through SpUtils. bindViews registers with
 * EventBus, builds the grid, paints the header and starts a silent version check. The check's
 * response comes back through onSuccess. If a newer build exists, it either marks the version row
 * or, after a manual check, opens the update dialog. From there the permission request leads to
 * downloadApk, which shows progress and launches the system package installer on the saved file.
 */
package com.quaberio.kjjl.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.CheckVersionHttpParam;
import com.quaberio.kjjl.bean.resp.NewVersionData;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.NetworkUtils;
import com.quaberio.kjjl.util.PermissionUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.ConsultActivity;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.MyCourseActivity;
import com.quaberio.kjjl.view.activity.MyLiveActivity;
import com.quaberio.kjjl.view.activity.MyNoteActivity;
import com.quaberio.kjjl.view.activity.MyOrderActivity;
import com.quaberio.kjjl.view.activity.MyQuestionActivity;
import com.quaberio.kjjl.view.activity.MyTicketActivity;
import com.quaberio.kjjl.view.activity.MyVideoActivity;
import com.quaberio.kjjl.view.activity.OpenMemberActivity;
import com.quaberio.kjjl.view.activity.SettingActivity;
import com.quaberio.kjjl.view.activity.UserInfoActivity;
import com.quaberio.kjjl.view.activity.WelfareActivity;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.MyGridView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import download.http.core.DownloadCallback;
import download.http.core.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseFragment for the layout id, view binding through bindViews, the httpHelper used
 * for posts, and the onSuccess callback that delivers responses.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.me_option_list)
    MyGridView me_option_list;
    @BindView(R.id.mine_card)
    RelativeLayout mine_card;
    @BindView(R.id.mine_info_fl)
    FrameLayout mine_info_fl;
    @BindView(R.id.mine_info_more)
    ImageView mine_info_more;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.mine_order)
    RelativeLayout mine_order;
    @BindView(R.id.mine_welfare)
    RelativeLayout mine_welfare;
    @BindView(R.id.mine_consult)
    RelativeLayout mine_consult;
    @BindView(R.id.mine_setting)
    TextView mine_setting;
    @BindView(R.id.mine_download)
    RelativeLayout mine_download;
    @BindView(R.id.mine_version)
    RelativeLayout mine_version;
    @BindView(R.id.newVersionInfo)
    TextView newVersionInfo;
    @BindView(R.id.mine_login)
    TextView mine_login;
    @BindView(R.id.user_level)
    TextView user_level;
    @BindView(R.id.upgrade_rl)
    RelativeLayout upgrade_rl;
    @BindView(R.id.upgrade_member)
    TextView upgrade_member;

    /**
     * Parallel arrays: index i gives both the label and the icon of grid cell i. The grid's click
     * handler maps positions 0 to 3 onto the same order, so reordering one array means reordering
     * the other and the switch cases.
     */
    private String[] optionLabels = {"课程", "直播", "答疑", "笔记"};
    private int[] optionIcons = {R.drawable.icon_course_me, R.drawable.icon_live_me, R.drawable.icon_doubt_me, R.drawable.icon_note_me};

    private RelativeLayout downloadLayout;
    private ProgressBar downloadProgress;
    private TextView downloadPercent;
    private AlertDialog.Builder progressDialogBuilder;

    CheckVersionHttpParam checkVersionParam;
    /**
     * Last parsed version-check response. showUpdateDialog reads its description, so it must be
     * set by onSuccess before that dialog opens.
     */
    private NewVersionData newVersion;

    /**
     * The progress dialog returned by show() in downloadApk. The download callbacks dismiss it on
     * error or finish.
     */
    Dialog downloadDialog;

    /**
     * Set only in onSuccess when a newer version is reported. Until then it is null, and both the
     * update dialog and the permission result pass it to downloadApk.
     */
    private String apkUrl = null;

    /**
     * Decides how onSuccess reports the result. While false, as for the check started in
     * bindViews, a newer version only changes the version row text. Once a version-row click sets
     * it to true, the dialog or the "already latest" toast is shown instead.
     */
    private boolean manualCheck = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Logged out: hides the name and level views, shows the login entry and resets the membership
     * texts. Logged in: all header painting is handed to initView.
     */
    private void updateLoginState() {
        if (!LoginUtil.isLoggedIn(getActivity())) {
            nick_name.setVisibility(View.GONE);
            level.setVisibility(View.GONE);
            mine_login.setVisibility(View.VISIBLE);
            user_level.setText("还不是会员哦");
            upgrade_member.setText("开通会员");
        }else {
            initView();
        }
    }

    /**
     * Builds the "new version" dialog from newVersion. The positive button leads to a
     * storage-permission request whose grant callback downloads apkUrl.
     */
    private void showUpdateDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_version_desc, null);
        TextView versionDesc = (TextView) view.findViewById(R.id.versionDesc);
        // The description may contain a backslash followed by n, which becomes a real line break.
        // For example, text with a backslash-n between "a" and "b" is shown on two lines.
        String desc = newVersion.getData().getVersionDesc().replace("\\n", "\n");
        versionDesc.setText(desc);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("发现新版本");
        builder.setView(view);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                // When getNetworkType returns 2, a second yes/no dialog must be confirmed before
                // the permission request. Any other value requests the permission at once.
                if (NetworkUtils.getNetworkType(getActivity()) == 2) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("当前正在使用移动流量，是否继续下载？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code 2 comes back to onRequestPermissionsResult if the
                            // system asks the user. The onGranted callback covers the case where
                            // the permission is already held.
                            PermissionUtils.request(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    downloadApk(apkUrl);
                                }
                            });
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("否", null);
                    builder.create();
                    builder.show();
                } else {
                    PermissionUtils.request(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            downloadApk(apkUrl);
                        }
                    });
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("暂不更新", null);
        builder.create();
        builder.show();
    }

    /**
     * Maps the stored "level" string "1", "2" or "3" to a membership name. Any other value,
     * including a missing one, yields null. The stored value is read again for each comparison.
     */
    private String getLevelName() {
        if (SpUtils.getString(getActivity(), "level").equals("1")) {
            return "免费会员";
        } else if (SpUtils.getString(getActivity(), "level").equals("2")) {
            return "试用会员";
        } else if (SpUtils.getString(getActivity(), "level").equals("3")) {
            return "正式会员";
        }
        return null;
    }

    /**
     * Sticky main-thread subscriber, so the most recent sticky String posted before registration
     * is delivered as soon as bindViews registers. Only the avatar-change event is removed after
     * handling. The others stay sticky and replay on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLoginEvent(String GongGaoInfo) {
        if (GongGaoInfo.equals("登录成功")) {
            initView();
        } else if (GongGaoInfo.equals("退出登录")) {
            // Logout clears all stored preferences, then rewrites the three keys below. After
            // that, the header is reset by hand instead of through updateLoginState.
            SpUtils.clear(getActivity());
            SpUtils.putString(getActivity(), "userId", "0");
            SpUtils.putString(getActivity(), "isCheckUpdate", "1");
            SpUtils.putString(getActivity(), "isJumpToMain", "1");
            avatar.setImageResource(R.drawable.icon_default);
            nick_name.setVisibility(View.GONE);
            level.setVisibility(View.GONE);
            mine_info_more.setVisibility(View.GONE);
            mine_login.setVisibility(View.VISIBLE);
            upgrade_member.setVisibility(View.VISIBLE);
            user_level.setText("还不是会员哦");
            upgrade_member.setText("开通会员");
        } else if (GongGaoInfo.equals("更换头像")) {
            initView();
            // Removing the event keeps a later registration from reloading the avatar again for
            // the same change.
            EventBus.getDefault().removeStickyEvent(GongGaoInfo);
        } else if (GongGaoInfo.equals("修改昵称")) {
            nick_name.setText(SpUtils.getString(getActivity(), "nickName"));
        } else if (GongGaoInfo.equals("开通成功")) {
            initView();
        }
    }

    /**
     * Paints the logged-in header entirely from SpUtils values. It is public and is also reached
     * from the login, avatar and membership events, so it must be safe to call repeatedly.
     */
    public void initView() {
        mine_login.setVisibility(View.GONE);
        avatar.setVisibility(View.VISIBLE);
        nick_name.setVisibility(View.VISIBLE);
        if (SpUtils.getString(getActivity(), "levelDetail") != null) {
            upgrade_member.setText("升级会员");
        }
        level.setVisibility(View.VISIBLE);
        mine_info_more.setVisibility(View.VISIBLE);
        // With levelDetail "X" and level "2", the label becomes "试用会员(X)". An empty or null detail
        // shows just the level name.
        if (SpUtils.getString(getActivity(), "levelDetail") != null) {
            if (SpUtils.getString(getActivity(), "levelDetail").equals("")) {
                user_level.setText(getLevelName());
            } else {
                user_level.setText(getLevelName() + "(" + SpUtils.getString(getActivity(), "levelDetail") + ")");
            }
        } else {
            user_level.setText(getLevelName());
        }
        String iconUrl = SpUtils.getString(getActivity(), "icon");
        // The stored icon value is loaded with full disk caching. The default icon shows until it
        // arrives.
        Glide.with(this.getActivity())
                .load(iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default)
                .into(avatar);
        nick_name.setText(SpUtils.getString(getActivity(), "nickName"));
        level.setText(SpUtils.getString(getActivity(), "userName"));
        // Resets the version row to the same hard-coded version string that onSuccess compares
        // against, clearing any "new version" marker.
        newVersionInfo.setText("2.3.1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews. The subscriber stays registered until the
        // fragment itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The requestCode is not checked. If every requested permission is granted, apkUrl is
     * downloaded; otherwise a toast asks for storage access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.allGranted(grantResults)) {
            downloadApk(apkUrl);
        } else {
            Toast.makeText(getActivity(), "请允许读取手机存储空间后再进行下载", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(int requestType, String responseInfo) {
        super.onSuccess(requestType, responseInfo);
        // Responses with request type 4 are handled as version-check results. Other types go only
        // to the base class.
        if (requestType == 4) {
            newVersion = JSON.parseObject(responseInfo, NewVersionData.class);
            if (newVersion.getErrorMsg().equals("")) {
                // Versions are compared by removing the dots and parsing the rest as an integer.
                // For example, a server "2.4.0" gives 240, against 231 for the local "2.3.1", so
                // it counts as newer. A version that is not numeric after removing the dots makes
                // parseInt throw.
                int newVersionCode = Integer.parseInt(newVersion.getData().getVersionCode().replace(".", ""));
                int versionCode = Integer.parseInt("2.3.1".replace(".", ""));
                // A newer version is reported only when the response's isCheck flag equals 1.
                // Otherwise the result is treated like "already latest".
                if (newVersionCode > versionCode && newVersion.getIsCheck() == 1) {
                    // The URL is stored before either branch, so a later tap on the update dialog
                    // or a permission result always downloads this response's package.
                    apkUrl = newVersion.getData().getApkUrl();
                    //展示更新弹窗
                    if (!(manualCheck)) {
                        newVersionInfo.setText("发现新版本");
                        newVersionInfo.setTextColor(getResources().getColor(R.color.theme_main_color));
                    } else {
                        showUpdateDialog();
                    }
                } else {
                    if (manualCheck) {
                        Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A non-empty error message shows an error dialog pointing to the website, whether
                // or not the check was manual.
                final SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                promptDialog.setContentText("最新版本获取失败,请在官网下载最新版本!");
                promptDialog.show();
                String errorMsg = newVersion.getErrorMsg();
            }
        }
    }

    /**
     * One handler for all header and row clicks, chosen by view id. The order, upgrade, ticket,
     * download and profile targets open the login screen first when no user is logged in.
     * Settings, welfare and consult open directly.
     */
    @OnClick({R.id.mine_login, R.id.mine_setting, R.id.upgrade_rl, R.id.mine_welfare, R.id.mine_order, R.id.mine_download, R.id.mine_card, R.id.mine_version, R.id.mine_consult, R.id.upgrade_member, R.id.mine_info_fl})
    public void setMine_login(View v) {
        switch (v.getId()) {
            case R.id.mine_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.mine_info_fl:
                if (!LoginUtil.isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            case R.id.mine_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.upgrade_rl:
                if (!LoginUtil.isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), OpenMemberActivity.class));
                break;
            case R.id.upgrade_member:
                if (!LoginUtil.isLoggedIn(activity)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), OpenMemberActivity.class));
                break;
            case R.id.mine_welfare:
                //福利页面
                startActivity(new Intent(getActivity(), WelfareActivity.class));
                break;
            case R.id.mine_order:
                //订单列表
                if (!LoginUtil.isLoggedIn(activity)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.mine_download:
                if (LoginUtil.isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyVideoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.mine_card:
                if (LoginUtil.isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), MyTicketActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
             case R.id.mine_version:
                 // Must be set before the request, because onSuccess reads it when the response
                 // arrives.
                 manualCheck = true;
                 checkVersion();
                break;
            case R.id.mine_consult:
                startActivity(new Intent(getActivity(), ConsultActivity.class));
                break;
        }
    }

    /**
     * Posts a type-1 check request. The reply arrives asynchronously in onSuccess as request type
     * 4.
     */
    private void checkVersion() {
        checkVersionParam = new CheckVersionHttpParam();
        checkVersionParam.type = 1;
        httpHelper.doPost2Http(checkVersionParam);
    }


    /**
     * Each map's "img" and "action" keys are bound by SimpleAdapter to the item's image and text
     * views, in the order given by the from/to arrays.
     */
    private void initOptionList() {
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < optionLabels.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", optionLabels[i]);
            map.put("img", optionIcons[i]);
            lists.add(map);
        }

        me_option_list.setAdapter(new SimpleAdapter(getActivity(), lists, R.layout.activity_me_item,
                new String[]{"img", "action"}, new int[]{R.id.iv_Image, R.id.tv_Text}));

        me_option_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every grid cell requires login. A logged-out tap opens the login screen and
                // skips the switch.
                if (!LoginUtil.isLoggedIn(activity)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                switch (position) {
                    case 0:
                        //我的课程
                        startActivity(new Intent(getActivity(), MyCourseActivity.class));
                        break;
                    case 1:
                        //我的直播
                        startActivity(new Intent(getActivity(), MyLiveActivity.class));
                        break;
                    case 2:
                        //我的答疑
                        startActivity(new Intent(getActivity(), MyQuestionActivity.class));
                        break;
                    case 3:
                        //我的笔记
                        startActivity(new Intent(getActivity(), MyNoteActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Registration must come before updateLoginState so that the sticky login event is delivered.
     * checkVersion runs with manualCheck still false on the first bind, so an update only changes
     * the version row here.
     */
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        EventBus.getDefault().register(this);
        initOptionList();
        updateLoginState();
        checkVersion();
    }

    /**
     * Shows a modal progress dialog, then streams the package to a fixed file in the app's
     * external files directory. The progress views are fields because the callbacks below update
     * them.
     */
    private void downloadApk(String downUrl) {
        downloadLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.download_progress, null);
        downloadProgress = (ProgressBar) downloadLayout.findViewById(R.id.download_progress);
        downloadPercent = (TextView) downloadLayout.findViewById(R.id.download_percent);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(downloadLayout);
        // Not cancelable and with empty button labels, so the dialog can only be closed by the
        // download's error or finish callback.
        builder.setCancelable(false);
        builder.setPositiveButton("", null);
        builder.setNegativeButton("", null);
        progressDialogBuilder = builder;
        downloadDialog = progressDialogBuilder.show();

        // Each download overwrites the same kjjl.apk path, and onFinish rebuilds this same path to
        // install it.
        DownloadManager.download(downUrl,
                new File(getActivity().getExternalFilesDir(null).getPath() + "/kjjl.apk"),//保存路径
                new DownloadCallback() {

                    @Override
                    public void onProgress(int progress, long downloadedBytes) {
                        super.onProgress(progress, downloadedBytes);
                        // The progress value is shown directly as a percentage, for example 42
                        // becomes "42%".
                        downloadProgress.setProgress(progress);
                        downloadPercent.setText(progress + "%");
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        // On failure the dialog is dismissed so the user is not left with a
                        // non-cancelable dialog.
                        downloadDialog.dismiss();
                        Toast.makeText(getActivity(), "下载错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri data;
                        File file = new File(getActivity().getExternalFilesDir(null).getPath() + "/kjjl.apk");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            data = FileProvider.getUriForFile(getActivity(), "com.quaberio.kjjl.fileProvider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            data = Uri.fromFile(file);
                        }
                        // NEW_TASK and the package-archive MIME type hand the file to the system
                        // installer. The progress dialog is dismissed only after the install
                        // screen has been started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                        startActivity(intent);
                        downloadDialog.dismiss();
                    }
                }
        );
    }
}
