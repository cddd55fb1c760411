/*
 * Main screen: a ViewPager with five pages kept in step with a bottom radio bar, plus start-up
 * work that runs once the screen is built. initView registers the Aria downloader and calls
 * initData2, which sets up the pages and the bar and sends the coupon (only when logged in),
 * customer-service and version requests through httpHelper. Their answers come back to onSuccess,
 * which tells them apart by comparing the command with the param object each request method
 * stored. initData resumes or offers unfinished downloads, moves an old download folder, reports
 * the installed version and refreshes the guide images, then signs in again from saved
 * credentials. Registrations made in initEvent and initView are undone in onDestroy.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.FragmentPageAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.DownLoadVideo;
import com.quaberio.kjjl.bean.GuideData;
import com.quaberio.kjjl.bean.param.CheckVersionHttpParam;
import com.quaberio.kjjl.bean.param.GetConsultHttpParam;
import com.quaberio.kjjl.bean.param.GetCouponHttpParam;
import com.quaberio.kjjl.bean.param.PullCouponHttpParam;
import com.quaberio.kjjl.bean.request.MyQuestionBean;
import com.quaberio.kjjl.bean.request.PullCouponBean;
import com.quaberio.kjjl.bean.resp.ConsultData;
import com.quaberio.kjjl.bean.resp.GetCouponData;
import com.quaberio.kjjl.bean.resp.NewVersionData;
import com.quaberio.kjjl.bean.resp.UserData;
import com.quaberio.kjjl.util2.CryptoHelper;
import com.quaberio.kjjl.util2.FileScrambler;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.LogUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.http.ApiCallback;
import com.quaberio.kjjl.http.ApiResponse;
import com.quaberio.kjjl.http.ApiService;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.view.fragment.ExerciseFragment;
import com.quaberio.kjjl.view.fragment.HomeFragment;
import com.quaberio.kjjl.view.fragment.LearnFragment;
import com.quaberio.kjjl.view.fragment.MineFragment;
import com.quaberio.kjjl.view.fragment.QuestionFragment;
import com.quaberio.kjjl.widget.CouponDialog;

import io.reactivex.Flowable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<ViewDataBinding, ApiService> {
    /**
     * Views injected by ButterKnife from act_home; the five radio buttons pair by position with
     * pages 0 to 4 of home_page, both in initNavigation and in onPageSelected.
     */
    @BindView(R.id.button_nav)
    RadioGroup button_nav;
    @BindView(R.id.home_rb)
    RadioButton home_rb;
    @BindView(R.id.learn_rb)
    RadioButton learn_rb;
    @BindView(R.id.question_rb)
    RadioButton question_rb;
    @BindView(R.id.exercise_rb)
    RadioButton exercise_rb;
    @BindView(R.id.mine_rb)
    RadioButton mine_rb;
    /**
     * Holds the five fragments built in initPages, in the order home, learn, question, exercise,
     * mine.
     */
    @BindView(R.id.home_page)
    ViewPager home_page;
    /**
     * Optional callback that receives home_page; bindHomePage does nothing while it is null.
     */
    private HomePageListener homePageListener;
    /**
     * Root layout, whose background turns blue when the mine page is selected.
     */
    @BindView(R.id.activity_home)
    LinearLayout activity_home;
    /**
     * Kept in a field so that the receive and close listeners can dismiss the same dialog they
     * were attached to.
     */
    private CouponDialog couponDialog;
    /**
     * Parsed answer to the version check, kept for the update dialog.
     */
    private NewVersionData newVersionData;
    /**
     * Last coupon list, filled in onSuccess and read again by pullCoupons to build the id string,
     * so it must be set before that call.
     */
    private GetCouponData couponData;

    @Override
    public int getLayoutId() {
        return R.layout.act_home;
    }

    @Override
    protected void initStatusBar() {
        // Makes the status bar translucent over the content; no view is passed to offset.
        StatusBarUtil.setTranslucentForImageView(this, null);
    }

    /**
     * Hands the pager to whatever listener was set through setHomePageListener; it is safe to call
     * before one is set.
     */
    public void bindHomePage() {
        if (homePageListener != null) {
            homePageListener.bindPager(home_page);
        }
    }

    /**
     * Callback for a component that needs direct access to the main pager.
     */
    public interface HomePageListener {
        void bindPager(ViewPager viewPager);
    }

    public void setHomePageListener(HomePageListener homePageListener) {
        this.homePageListener = homePageListener;
    }

    /** Brought back by a login, a finished profile or a logout: built afresh, as a new main screen. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before recreate so that getIntent returns it once the activity
        // is rebuilt.
        setIntent(intent);
        recreate();
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration from initEvent and the Aria registration from initView,
        // and cancels OkGo requests tagged with this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getLoginEvent(String loginEvent) {
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Must come after the activity exists and is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Set from the version response and read by the update button's click handler when the user
     * confirms.
     */
    private String apkUrl = null;

    /**
     * Post-processing for a finished Aria download task, split by the file extension in the task
     * key.
     */
    public void taskComplete(DownloadTask task) {
        // Case-insensitive test, so "A.JPG" and "b.png" both count as images.
        boolean operateByTaskKey = task.getKey().toLowerCase().endsWith(".png") || task.getKey().toLowerCase().endsWith(".jpg") || task.getKey().toLowerCase().endsWith(".jpeg");
        if (operateByTaskKey) {
            // Image downloads only have their Aria record removed; the file itself stays.
            Aria.download(activity).load(task.getEntity().getId()).removeRecord();
        } else {
            File file = new File(task.getFilePath());
            String exData = task.getExtendField();
            DownLoadVideo extendMp4 = null;
            // An empty extend field starts from a fresh DownLoadVideo; otherwise the stored JSON
            // is parsed so its other values are kept.
            if (TextUtils.isEmpty(exData)) {
                extendMp4 = new DownLoadVideo();
            } else {
                extendMp4 = JSON.parseObject(exData, DownLoadVideo.class);
            }

            // The record is marked as encrypted and saved before the scramble below runs, since
            // the scramble happens later on a background thread.
            extendMp4.setEncrypt(1);
            Aria.download(activity).load(task.getEntity().getId()).setExtendField(JSON.toJSONString(extendMp4)).save();

            // Scrambles only a file that exists and is not already marked as encrypted by
            // CryptoHelper, so a second completion does not apply the XOR twice.
            if (file.exists() && !CryptoHelper.getInstance().isEncrypted(task.getFilePath())) {
                // The header XOR runs on the io scheduler, and the result is observed on the main
                // thread.
                Flowable.just(task.getFilePath())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(data -> {
                            //加密
                            new FileScrambler().xorHeader(data);
                            LogUtils.log("en_decrypt", "异域加密");
                            return true;
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((io.reactivex.functions.Consumer<Boolean>) aBoolean -> {
                            if (!aBoolean) {
                                CommonUtils.reportCrash(getApplicationContext(), "encrypted error:" + task.getKey());
                            }
                        });
            }
        }

    }

    /**
     * Each field stays null until its request method sends it; onSuccess and onFail compare
     * incoming commands against these objects, which is why they check for null first.
     */
    GetCouponHttpParam couponParam;
    PullCouponHttpParam pullCouponParam;
    GetConsultHttpParam consultParam;
    CheckVersionHttpParam checkVersionParam;


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(int command, String response) {
        super.onSuccess(command, response);
        // Coupon list answer: a dialog appears only when result is 1 and the list is not empty,
        // which also guarantees pullCoupons finds at least one id.
        if (couponParam != null && command == couponParam.getCommand()) {
            couponData = JSON.parseObject(response, GetCouponData.class);
            if (couponData.getResult() == 1 && couponData.getData().size() > 0) {
                couponDialog = new CouponDialog(MainActivity.this, couponData.getData());
                // Both receiving and closing the dialog claim the coupons, so dismissing it still
                // sends the pull request.
                couponDialog.setOnReceiveListener(new CouponDialog.OnReceiveListener() {
                    @Override
                    public void onReceive() {
                        pullCoupons();
                        couponDialog.dismiss();
                    }
                });
                couponDialog.setOnCloseListener(new CouponDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        pullCoupons();
                        couponDialog.dismiss();
                    }
                });
                couponDialog.show();


            }
        } else if (pullCouponParam != null && command == pullCouponParam.getCommand()) {
            //领取优惠券
            BaseResult baseBean = JSON.parseObject(response, BaseResult.class);
            // The pull answer shows a success toast when result is 1, otherwise the server's error
            // message.
            if (baseBean.getResult() == 1) {
                showToast("领取成功");
            } else {
                showToast(baseBean.getErrorMsg());
            }
        } else if (consultParam != null && command == consultParam.getCommand()) {
            //获取客服信息
            ConsultData consultData = JSON.parseObject(response, ConsultData.class);
            // Only the first phone number and the first assistant are stored, so with result 1
            // both lists must hold at least one entry or get(0) throws.
            if (consultData.getResult() == 1) {
                SpUtils.putString(MainActivity.this, "consultPhone", consultData.getTelephoneNumberList().get(0).getTelephoneNumber());
                SpUtils.putString(MainActivity.this, "consultName", consultData.getAssistantList().get(0).getAssistantName());
                SpUtils.putString(MainActivity.this, "consultQQ", consultData.getAssistantList().get(0).getAssistantQQ());
                SpUtils.putString(MainActivity.this, "consultIcon", consultData.getAssistantList().get(0).getAssistantIconUrl());
            }
        } else if (checkVersionParam != null && checkVersionParam.getCommand() == command) {
            //判断版本信息
            newVersionData = JSON.parseObject(response, NewVersionData.class);
            // The update dialog is considered only when the response error message is empty.
            if (newVersionData.getErrorMsg().equals("")) {
                // Versions are compared as integers with the dots removed: "2.4.0" becomes 240 and
                // the built-in "2.3.1" becomes 231, so 240 > 231 passes the first test.
                int newVersionNum = Integer.parseInt(newVersionData.getData().getVersionCode().replace(".", ""));
                int curVersionNum = Integer.parseInt("2.3.1".replace(".", ""));
                // The dialog also needs isCheck equal to 1 in the response.
                if (newVersionNum > curVersionNum && newVersionData.getIsCheck() == 1) {
                    apkUrl = newVersionData.getData().getApkUrl();
                    View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_update_app, null);
                    TextView description = view.findViewById(R.id.model_desc_tv);
                    // Turns literal backslash-n sequences in the description into real line
                    // breaks.
                    String desc = newVersionData.getData().getVersionDesc().replace("\\n", "\n");
                    description.setText(desc);
                    AlertDialog.Builder mMaterialDialog = new AlertDialog.Builder(MainActivity.this);
                    mMaterialDialog.setTitle("发现新版本");
                    mMaterialDialog.setView(view);
                    // The dialog cannot be dismissed by tapping outside or pressing back; the user
                    // must press one of the two buttons.
                    mMaterialDialog.setCancelable(false);
                    mMaterialDialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Reads the apkUrl field that was set just before the dialog was
                            // built.
                            downloadApk(apkUrl);
                        }
                    });
                    mMaterialDialog.setNegativeButton("暂不更新", null);
                    mMaterialDialog.create();
                    mMaterialDialog.show();
                }
            } else {
                newVersionData.getErrorMsg();
            }
        }


    }

    @Override
    public void onFail(int command, String errorMsg) {
        // coupon request failures are not reported
        if (couponParam == null || command != couponParam.getCommand()) {
            // Failures of every other command go to the base handling.
            super.onFail(command, errorMsg);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Aria must be registered before any task callbacks can reach this activity; onDestroy
        // unregisters it.
        Aria.download(this).register();
        // Builds the pages and navigation and sends the start-up requests.
        initData2();
    }

    private void checkVersion() {
        MyQuestionBean bean = new MyQuestionBean(4);
        bean.setType(1);
        checkVersionParam = new CheckVersionHttpParam();
        checkVersionParam.type = 1;
        // The stored param lets onSuccess recognise the version answer; this request uses
        // doPost2Http, while the others use doPostHttp.
        httpHelper.doPost2Http(checkVersionParam);
    }

    private void requestConsult() {
        consultParam = new GetConsultHttpParam();
        httpHelper.doPostHttp(consultParam);
    }

    private void loadGuideImages() {
        JSONObject params = new JSONObject();
        // Guide list request; imgFlag carries the create time of the set already downloaded, or an
        // empty string before the first download.
        params.put("command", 83);
        String guireFlag = SpUtils.get(activity, "guide_update_flag", "").toString();
        params.put("imgFlag", guireFlag);
        canceller.getApi().fetchGuideList(params.toJSONString()).enqueue(new ApiCallback<ArrayList<GuideData>>(activity) {
            @Override
            protected void onSuccess(ApiResponse<ArrayList<GuideData>> data) {
                if (data.getData() != null && data.getData().size() > 0) {
                    // The server list is treated as unchanged when its first entry's create time
                    // equals the stored flag, and then nothing is downloaded.
                    if (data.getData().get(0).getCreateTime().equals(guireFlag)) {
                        return;
                    } else {
                        // The appguide folder is emptied, or created if it is missing, before new
                        // images are written.
                        File appFile = FileUtils.getExternalDir(activity);
                        File file = new File(appFile.getPath(), "appguide");
                        if (file.exists() && file.isDirectory()) {
                            for (File item : file.listFiles()) {
                                item.delete();
                            }
                        } else {
                            file.mkdirs();
                        }

                        // Zero marks the guide images as being downloaded; the completion step
                        // sets it back to 1.
                        SpUtils.put(MainActivity.this.activity, "dowload_hanner", 0);
                        // 图片下载
                        Flowable<okhttp3.ResponseBody>[] images = new Flowable[data.getData().size()];

                        // Builds one request per image URL, one for each entry in the list.
                        for (int i = 0; i < data.getData().size(); i++) {
                            String imgUrl = data.getData().get(i).getImgUrl();
                            images[i] = canceller.getApi().getHtml("http://image.cdn.example/" + imgUrl);
                        }

                        // concatArray subscribes to the requests one after another, so images are
                        // fetched and written in list order on the io scheduler.
                        Flowable.concatArray(images).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(response -> {
                                    byte[] bytes = response.bytes();
                                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    // Each image is decoded and saved again as a PNG named after
                                    // the current time in milliseconds.
                                    String filt = file + File.separator + System.currentTimeMillis() + ".png";
                                    File f = new File(filt);
                                    if (!f.exists()) {
                                        f.createNewFile();
                                    }
                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                                    bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                    bos.flush();
                                    bos.close();
                                }, throwable -> throwable.printStackTrace(), () -> {
                                    SpUtils.put(MainActivity.this.activity, "guide_update_flag", data.getData().get(0).getCreateTime());
                                    SpUtils.put(MainActivity.this.activity, "show_hanner", 0);
                                    SpUtils.put(MainActivity.this.activity, "dowload_hanner", 1);
                                });
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Order matters: the pager and the bar are set up before any response can arrive; the coupon
     * request is sent only for a logged-in user, while the consult and version requests are always
     * sent.
     */
    private void initData2() {
        initPages();
        initNavigation();

        if (LoginUtil.isLoggedIn(activity)) {
            requestCoupon();
        }
        requestConsult();
        checkVersion();
    }

    private void requestCoupon() {
        couponParam = new GetCouponHttpParam();
        httpHelper.doPostHttp(couponParam);
    }

    private void initNavigation() {
        // Maps each radio id to a page index with no scroll animation; other ids are ignored.
        button_nav.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.home_rb:
                        home_page.setCurrentItem(0, false);
                        break;
                    case R.id.learn_rb:
                        home_page.setCurrentItem(1, false);
                        break;
                    case R.id.question_rb:
                        home_page.setCurrentItem(2, false);
                        break;
                    case R.id.exercise_rb:
                        home_page.setCurrentItem(3, false);
                        break;
                    case R.id.mine_rb:
                        home_page.setCurrentItem(4, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The order of the list fixes the page indexes used by both switches: home 0, learn 1,
     * question 2, exercise 3, mine 4.
     */
    private void initPages() {
        HomeFragment homeFragment = new HomeFragment();
        LearnFragment learnFragment = new LearnFragment();
        QuestionFragment questionFragment = new QuestionFragment();
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        MineFragment mineFragment = new MineFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(learnFragment);
        fragments.add(questionFragment);
        fragments.add(exerciseFragment);
        fragments.add(mineFragment);
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        home_page.setAdapter(fragmentPageAdapter);
        home_page.setCurrentItem(0);
        // Swipes update the bar; a click on the bar calls setCurrentItem, which comes back here,
        // but RadioGroup.check on the id that is already checked does nothing, so the two
        // listeners do not loop.
        home_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        button_nav.check(R.id.home_rb);
                        break;
                    case 1:
                        button_nav.check(R.id.learn_rb);
                        break;
                    case 2:
                        button_nav.check(R.id.question_rb);
                        break;
                    case 3:
                        button_nav.check(R.id.exercise_rb);
                        break;
                    case 4:
                        // Only the mine page changes the background; the other cases leave
                        // whatever color was set last.
                        activity_home.setBackgroundColor(Color.parseColor("#2A78F8"));
                        button_nav.check(R.id.mine_rb);
                        break;
                }
            }

            //滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Claims every coupon in couponData by sending their ids as one comma-separated string on page
     * 1.
     */
    private void pullCoupons() {
        PullCouponBean pullCouponBean = new PullCouponBean(64);
        pullCouponBean.setPage(1);
        StringBuilder sb = new StringBuilder("");
        // Ids 5 and 7 give "5,7,", and the substring below cuts at the last comma to leave "5,7";
        // an empty list would make lastIndexOf return -1 and substring throw, which the non-empty
        // check in onSuccess prevents.
        for (int i = 0; i < couponData.getData().size(); i++) {
            sb.append(couponData.getData().get(i).getCouponId() + ",");
        }
        String couponStr = sb.toString().substring(0, sb.toString().lastIndexOf(","));
        pullCouponBean.setCouponIdStr(couponStr);
        pullCouponParam = new PullCouponHttpParam();
        pullCouponParam.page = 1;
        pullCouponParam.couponIdStr = couponStr;
        httpHelper.doPostHttp(pullCouponParam);
    }

    private void downloadApk(String downLoadUrl) {//下载的路径
        // A fresh OkHttpClient fetches the APK; the callbacks run on OkHttp's background threads,
        // not the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Request request = new Request.Builder()
                .url(downLoadUrl)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String text = "下载失败" + e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String fileName;
                InputStream inputStream = response.body().byteStream();
                // If external storage is not mounted, the download stops and a toast is posted to
                // the UI thread.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    runOnUiThread(() -> Toast.makeText(MainActivity.this, "SDCARD不可用", Toast.LENGTH_LONG).show());
                    return;
                }
                // The name keeps the URL's last path segment, slash included, so ".../files" plus
                // "/app.apk" gives ".../files/app.apk".
                fileName = getExternalFilesDir(null).getPath() + downLoadUrl.substring(downLoadUrl.lastIndexOf("/"));
                apkFile = new File(fileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                // Copies the body to the file in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int ch = 0;
                while ((ch = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                }
                fos.close();
                if (inputStream != null) {
                    inputStream.close();
                }
                //下载完成安装
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri fileUri = null;
                // From Android N on, file URIs cannot be handed to other apps, so a FileProvider
                // content URI with read and write grants is used; older versions use the plain
                // file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(MainActivity.this, "com.quaberio.kjjl.fileProvider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(apkFile);
                }
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                // NEW_TASK lets the installer start from this background callback.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * The last downloaded APK, written in downloadApk and passed to the installer intent.
     */
    File apkFile;


    private void autoLogin() {
        // Credentials are read from the sp_key_ keys first, with user_name and password as
        // fallbacks for each one.
        String name = (String) SpUtils.get(activity, "sp_key_account", "");
        String password = (String) SpUtils.get(activity, "sp_key_password", "");
        if (TextUtils.isEmpty(name)) {
            name = SpUtils.getString(MainActivity.this, "user_name");
        }
        if (TextUtils.isEmpty(password)) {
            password = SpUtils.getString(MainActivity.this, "password");
        }
        // Without both a name and a password no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            return;
        }
        JSONObject postParam = new JSONObject();
        postParam.put("userName", name);
        postParam.put("password", password);
        postParam.put("command", 1);
        // Sends the login as command 1, parses UserData on the io scheduler and handles the result
        // on the main thread.
        canceller.getApi().postForHtml(postParam.toJSONString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(body -> JSON.parseObject(body.string(), UserData.class))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    // A result of 1 stores the login flag and the user data; anything else sends
                    // the user to LoginActivity with a toast. Network errors are only printed.
                    if (data != null && data.getResult() == 1) {
                        SpUtils.put(MainActivity.this.activity, "sp_key_islogin", true);
                        SpUtils.put(MainActivity.this.activity, "sp_key_login_data", JSON.toJSONString(data));
                        SpUtils.put(MainActivity.this.activity, "rongStatus", "success");

                    } else {
                        showToast( "请重新登录.");
                        navigateTo(LoginActivity.class);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void initData() {
        super.initData();
        // Sets isDBUpdate to true the first time; later launches skip the write.
        if (!SpUtils.getBoolean("isDBUpdate", false)) {
            SpUtils.put("isDBUpdate", true);
        }
        // Unfinished Aria tasks are handled only when a network is connected: on Wi-Fi they resume
        // at once, on any other connection the user is asked first.
        if (Aria.download(this).getAllNotCompleteTask(1, 2) != null && Aria.download(this).getAllNotCompleteTask(1, 2).size() > 0) {
            ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connMgr.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    Aria.download(activity).resumeAllTask();
                } else {
                    // Confirming opens MyVideoActivity instead of resuming the tasks here.
                    SweetAlertDialog dialog = DialogUtils.createConfirmDialog(this, 3);
                    dialog.setContentText("当前有未完成的下载任务,是否前去下载?");
                    dialog.setCancelText("取消");
                    dialog.setConfirmText("查看");
                    dialog.setConfirmClickListener(dialog1 -> {
                        dialog1.dismiss();
                        navigateTo(MyVideoActivity.class);
                    });
                    dialog.show();
                }
            }
        }
        // Renames Downloads/kjjl to Downloads/<userId> when that folder exists and a user id is
        // known.
        File downloadDir = FileUtils.getExternalDir(activity, Environment.DIRECTORY_DOWNLOADS);
        File originFile = new File(downloadDir.getPath() + File.separator + "kjjl");
        if (originFile.exists() && downloadDir.isDirectory() && !TextUtils.isEmpty(UserSpUtils.getUserId())) {
            File targetFile = new File(downloadDir.getPath() + File.separator + UserSpUtils.getUserId());
            originFile.renameTo(targetFile);
        }

        boolean isLogin = LoginUtil.isLoggedIn(activity);
        String hasGuideVersionCode = SpUtils.get(MainActivity.this.activity, "app_old_version", "").toString();
        // Sends command 82 with user and device details when logged in and the stored version
        // differs from "2.3.1"; it is repeated on each launch until a success stores the version.
        if (isLogin && !"2.3.1".equals(hasGuideVersionCode)) {
            JSONObject params = new JSONObject();
            // Each field comes from the logged-in user object when there is one, otherwise from
            // the stored user preferences.
            params.put("userId", LoginUtil.getLoginUser(activity) != null ? LoginUtil.getLoginUser(activity).getData() : UserSpUtils.getUserId());
            params.put("command", 82);
            params.put("userName", LoginUtil.getLoginUser(activity) != null ? LoginUtil.getLoginUser(activity).getUserName() : UserSpUtils.getUserName());
            params.put("phone", LoginUtil.getLoginUser(activity) != null ? LoginUtil.getLoginUser(activity).getTelephone() : SpUtils.getString(activity, "telephone"));
            params.put("currentVersion", "2.3.1");
            params.put("installTime", "202009110844");
            params.put("equipmentManufacturer", Build.BRAND);
            params.put("equipmentModel", Build.MODEL);
            params.put("systemVersion", Build.VERSION.SDK_INT);
            canceller.getApi().postForResponse(params.toJSONString()).enqueue(new ApiCallback(activity) {
                @Override
                protected void onSuccess(ApiResponse data) {
                    // Only a successful answer records the version; failures are only printed.
                    SpUtils.put(MainActivity.this.activity, "app_old_version", "2.3.1");
                }

                @Override
                public void onFailure(Throwable e) {
                    e.printStackTrace();
                }
            });

        }

        // Runs on every launch; the stored flag check inside decides whether anything is
        // downloaded.
        loadGuideImages();

        String userId = SpUtils.getString(this, "userId");
        // Signs in again when a login is recorded or a stored userId is present and is not "0".
        if (LoginUtil.isLoggedIn(activity) || (!TextUtils.isEmpty(userId) && !userId.equals("0"))) {
            autoLogin();
        }

    }

}
