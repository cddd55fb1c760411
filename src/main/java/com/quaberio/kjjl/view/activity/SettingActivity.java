/*
 * Settings screen that routes its clickable rows through one setView switch: password change or
 * login, cache clearing, the invite-code dialog and logout. The invite-code dialog keeps its
 * EditText in a field that requestBindCode reads when sending a signed POST; a result of 1 closes
 * the dialog. Logout deletes the user's download folder, both local databases, the preferences and
 * the cache, then writes back a few flags before starting MainActivity and posting a logout event.
 * initView sets the visibility of the code row and logout button and shows the current cache size.
 */
package com.quaberio.kjjl.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.request.BindCodeBean;
import com.quaberio.kjjl.db.ExerciseDbManager;
import com.quaberio.kjjl.db.ParentDao;
import com.quaberio.kjjl.util.CacheUtils;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.net.UserSpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.setting_back)
    ImageView setting_back;
    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.change_pwd)
    LinearLayout change_pwd;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.clear_cache)
    LinearLayout clear_cache;
    @BindView(R.id.now_version)
    LinearLayout now_version;
    @BindView(R.id.cache_size)
    TextView cache_size;
    @BindView(R.id.edit_code)
    LinearLayout edit_code;
    @BindView(R.id.quit_btn)
    Button quit_btn;

    /**
     * Only used inside the clear-cache branch of setView.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by showBindCodeDialog; dismissed after a successful bind.
     */
    private AlertDialog bindCodeDialog;
    /**
     * Replaced by each showBindCodeDialog call; requestBindCode reads the current one.
     */
    private EditText bindCodeEdit;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void requestBindCode(){
        BindCodeBean bindCodeBean=new BindCodeBean(44);
        // Sends the text as typed, untrimmed. The dialog has already rejected empty text and text
        // shorter than 3 characters.
        bindCodeBean.setRegCode(bindCodeEdit.getText().toString());

        OkGo.<String>post("http://interface.example/data.ashx?md5="+ SignUtils.sign(bindCodeBean))
                .tag(this)
                .upJson(JSON.toJSONString(bindCodeBean))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only an HTTP-successful reply is parsed. Result 1 toasts success and
                        // dismisses the dialog; anything else shows the server's errorMsg as a
                        // toast.
                        if (response.isSuccessful()){
                            BaseResult baseResult = JSON.parseObject(response.body(), BaseResult.class);
                            if (baseResult.getResult()==1){
                                Toast.makeText(SettingActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                                bindCodeDialog.dismiss();
                            }else {
                                Toast.makeText(SettingActivity.this,baseResult.getErrorMsg(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure gets the same fixed retry-later toast.
                        Toast.makeText(SettingActivity.this,"网络错误，请稍后重试",Toast.LENGTH_SHORT).show();

                    }
                });

    }

    private void updateCodeVisibility(){
        // The code row shows only when "isCode" is stored and is not "0". A missing key or "0"
        // hides it; for example, "1" shows it.
        if (SpUtils.get(this,"isCode") !=null){
            if (SpUtils.get(this,"isCode").equals("0")){
                edit_code.setVisibility(View.GONE);
            }else {
                edit_code.setVisibility(View.VISIBLE);
            }
        }else {
            edit_code.setVisibility(View.GONE);
        }
    }

    private void showBindCodeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("绑定邀请码");
        // A fresh EditText per dialog, stored so requestBindCode sends the text of the dialog just
        // confirmed.
        bindCodeEdit = new EditText(this);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these margins are 20 px on every side regardless of screen
        // density.
        layoutParams.setMargins(20,20,20,20);
        bindCodeEdit.setLayoutParams(layoutParams);
        builder.setView(bindCodeEdit);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //填写不为空
                if (bindCodeEdit.getText().toString().equals("")){
                    Toast.makeText(SettingActivity.this,"请输入邀请码",Toast.LENGTH_LONG).show();
                }else if (bindCodeEdit.getText().toString().length()<3){
                    Toast.makeText(SettingActivity.this,"邀请码长度不能小于3",Toast.LENGTH_LONG).show();
                }else {
                    requestBindCode();
                }

            }
        });
        builder.setNegativeButton("取消",null);
        // show() returns the dialog, which is kept so a successful bind can dismiss it.
        bindCodeDialog=builder.show();

    }


    /**
     * now_version is bound here but has no case in the switch, so clicking it does nothing.
     */
    @OnClick({R.id.setting_back, R.id.change_pwd, R.id.now_version,R.id.clear_cache,R.id.edit_code,R.id.quit_btn})
    public void setView(View view){
        switch (view.getId()){
            case R.id.setting_back:
                finish();
                break;
            case R.id.change_pwd:
                // Password change is only reachable when logged in; otherwise the user is sent to
                // login.
                if (LoginUtil.isLoggedIn(activity)){
                    navigateTo(ChangePassWordActivity.class);
                }else {
                    navigateTo(LoginActivity.class);
                }

                break;
            case R.id.clear_cache:
                // The progress dialog is shown and dismissed within this same main-thread call,
                // around the synchronous clearing of the video player cache and the app cache.
                progressDialog = ProgressDialog.show(SettingActivity.this, null, "正在清理...", true, false);
                GSYVideoManager.instance().clearAllDefaultCache(activity);
                CacheUtils.clearCache(this);
                try {
                    // Failing to measure the new size is only logged; the completion toast still
                    // appears.
                    cache_size.setText("缓存大小:"+CacheUtils.getCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                Toast.makeText(this,"清理完成",Toast.LENGTH_SHORT).show();
                break;
            case R.id.edit_code:
                showBindCodeDialog();
                break;

            case R.id.quit_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("退出后将清除个人数据,确定退出?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除下载文件夹下用户ID的文件夹
                                File downloadedFile=FileUtils.getPublicDir(activity, Environment.DIRECTORY_DOWNLOADS);
                                // The folder is named after the user id, which is read here before
                                // the preferences are cleared below.
                                File downloadedDir=new File(downloadedFile.getPath()+File.separator+UserSpUtils.getUserId());
                                deleteRecursively(downloadedDir);
                                // Both local databases are emptied so no data of the departing
                                // user remains.
                                ParentDao.getInstance(SettingActivity.this).deleteAll();
                                ExerciseDbManager.getInstance(SettingActivity.this).deleteAll();
                                //清空SP
                                SpUtils.clear(SettingActivity.this);
                                //清空cache
                                CacheUtils.clearCache(activity);
                                //主动退出标识
                                SpUtils.put(SettingActivity.this, "userId", "0");
                                // These flags are written after SpUtils.clear, which would
                                // otherwise erase them. Per the comment above, userId "0" marks an
                                // explicit logout.
                                SpUtils.put(SettingActivity.this,"isCheckUpdate", "1");
                                SpUtils.put(SettingActivity.this,"isJumpToMain","1");
                                //清空密码和账户
                                SpUtils.put(SettingActivity.this,"user_name", "*");
                                // Stored credentials are overwritten with "*" placeholders instead
                                // of being left absent.
                                SpUtils.put(SettingActivity.this,"password", "*");
                                // This screen closes and MainActivity starts; subscribers to
                                // String events then receive the logout message.
                                finish();
                                startActivity(new Intent(SettingActivity.this,MainActivity.class));
                                //发送退出登录事件
                                EventBus.getDefault().post("退出登录");
                                CommonUtils.recordUserSignOff();

                            }
                        });
                builder.setNegativeButton("取消",null);
                builder.show();
                break;
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        updateCodeVisibility();
        version_code.setText("当前v2.3.1");
        refreshCacheSize();
        // Guests have no session to end, so the logout button is hidden.
        if (!LoginUtil.isLoggedIn(activity)){
            quit_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Public so other code can refresh the displayed size; a failure to compute it is logged and
     * leaves the old text.
     */
    public void refreshCacheSize() {

        try {
            String cacheSize = CacheUtils.getCacheSize(this);
            cache_size.setText("缓存大小:"+cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a bind request still pending for this activity.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Depth-first delete: children go first because File.delete cannot remove a non-empty
     * directory. Null or missing paths are skipped. For example, for userDir/a/b.mp4 the file is
     * removed first, then a, then userDir.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] children = fileOrDirectory.listFiles();
                for (int i = 0; i < children.length; i++) {
                    deleteRecursively(children[i]);
                }
            }

            fileOrDirectory.delete();
        }
    }
}
