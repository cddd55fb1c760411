/*
 * Shows the signed-in user's profile from values kept in SpUtils and lets the user change the
 * avatar or nickname, or open the phone and password screens. An avatar change runs pickImage,
 * onActivityResult, startCrop, onActivityResult again, handleCropResult, the avatarCallback and
 * uploadAvatar, whose reply feeds submitIcon. A nickname change runs from showNickNameDialog to
 * submitNickName. Both submissions send a SupplyUserInfoHttpParam through httpManager, and
 * onSuccess picks the change to apply from the shared pendingAction value, 1 for the avatar and 2
 * for the nickname. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.quaberio.kjjl.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.SupplyUserInfoHttpParam;
import com.quaberio.kjjl.bean.resp.SupplyUserInfoData;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.CircleImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.user_info_back)
    ImageView user_info_back;
    @BindView(R.id.user_info_icon)
    CircleImageView user_info_icon;
    @BindView(R.id.user_info_name)
    TextView user_info_name;
    @BindView(R.id.user_info_id)
    TextView user_info_id;
    @BindView(R.id.user_info_level)
    TextView user_info_level;
    @BindView(R.id.nick_name)
    TextView nick_name;
    @BindView(R.id.user_info_phone)
    TextView user_info_phone;
    /**
     * Crop destination, the file user_icon.jpeg in the cache dir; uploadAvatar reads the same file
     * back, so both paths must stay in step.
     */
    private Uri cropUri;
    /**
     * Set in initView; handleCropResult reports failure instead of uploading while this is null.
     */
    private AvatarCallback avatarCallback;
    @BindView(R.id.user_info_change_icon)
    LinearLayout user_info_change_icon;
    @BindView(R.id.user_info_change_name)
    LinearLayout user_info_change_name;
    @BindView(R.id.user_info_change_phone)
    LinearLayout user_info_change_phone;
    @BindView(R.id.user_info_change_pwd)
    LinearLayout user_info_change_pwd;

    /**
     * Last request sent; onSuccess compares its command with the reply's commandId, so a reply
     * cannot be matched before the first submission.
     */
    private SupplyUserInfoHttpParam requestParam;
    /**
     * Held between the upload reply and onSuccess so the new URL is stored and shown only after
     * the server accepts the change.
     */
    private String iconUrl;
    /**
     * Created anew by each showNickNameDialog call; submitNickName and onSuccess read the text
     * from it.
     */
    private EditText nickNameInput;
    private AlertDialog nickNameDialog;
    /**
     * Tells onSuccess which change the reply confirms: -1 none yet, 1 avatar, 2 nickname.
     */
    private int pendingAction = -1;

    /**
     * Shows default_icon while loading and caches both source and resized images, so a repeated
     * URL can load from disk.
     */
    private void loadIcon(String url) {
        RequestBuilder<Drawable> drawableGlideRequest = Glide.with(this)
                .load(url)
                .placeholder(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        drawableGlideRequest.into(user_info_icon);
    }

    /**
     * Sends only the avatar value; the other profile fields go as empty strings.
     */
    private void submitIcon(String iconStr) {
        requestParam = new SupplyUserInfoHttpParam();
        requestParam.nickName = "";
        requestParam.phoneNumber = "";
        requestParam.iconStr = iconStr;
        requestParam.qqAccount = "";
        httpManager.doPostHttp(requestParam);
    }

    private void submitNickName() {
        // Set before validation, so it stays 2 even when the input is rejected and no request is
        // sent.
        pendingAction = 2;
        if (nickNameInput.getText().toString().equals("")) {
            Toast.makeText(this, "请输入新的昵称", Toast.LENGTH_LONG).show();
        } else if (nickNameInput.getText().toString().length() < 3) {
            Toast.makeText(this, "昵称不能少于2个字符", Toast.LENGTH_LONG).show();
        } else {
            requestParam = new SupplyUserInfoHttpParam();
            requestParam.nickName = nickNameInput.getText().toString();
            requestParam.phoneNumber = "";
            requestParam.iconStr = "";
            requestParam.qqAccount = "";
            httpManager.doPostHttp(requestParam);
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        // Request code 0 is what onActivityResult uses to send the picked image on to cropping.
        startActivityForResult(intent, 0);
    }

    private void showNickNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("修改昵称");
        nickNameInput = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 20);
        nickNameInput.setLayoutParams(params);
        builder.setView(nickNameInput);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitNickName();
            }
        });
        builder.setNegativeButton("取消", null);
        // Kept so onSuccess can close the dialog once the nickname change is confirmed.
        nickNameDialog = builder.show();
    }

    /**
     * Uploads the cropped file as the "file" part, with the stored userId in the query string; the
     * request is tagged with this activity.
     */
    private void uploadAvatar() {
        ((PostRequest) ((PostRequest) OkGo.post(
                "http://upload.example/UploadImg.ashx?type=usericon&id=" + SpUtils.getString(this, "userId"))
                .tag(this))
                .params("file", new File(this.getCacheDir(), "user_icon.jpeg")))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(UserInfoActivity.this, "更换头像失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body holds the icon URL and the value to submit, separated by a comma
                        if (response.body().indexOf(",") < 0) {
                            Toast.makeText(UserInfoActivity.this, "更换头像失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Splits at the first comma: a body "a,b,c" gives iconUrl "a" and the
                        // submitted value "b,c".
                        iconUrl = response.body().substring(0, response.body().indexOf(","));
                        String iconStr = response.body().substring(response.body().indexOf(",") + 1);
                        submitIcon(iconStr);
                        // Set after submitIcon has been called; onSuccess reads it to take the
                        // avatar branch.
                        pendingAction = 1;
                    }
                });
    }

    /**
     * Calls CommonUtil.getAppPath once and then sleeps for 360000 ms (6 × 60 × 1000) before
     * ending; an interrupt only prints the stack trace.
     */
    class KeepAliveThread extends Thread {
        @Override
        public void run() {
            try {
                CommonUtil.getAppPath(UserInfoActivity.this);
                Thread.sleep(6 * 60 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new thread starts on every onCreate, including each recreation of the activity.
        new KeepAliveThread().start();
    }

    /**
     * Maps the stored level: "1" and "2" give fixed names; "3" adds levelDetail in brackets when
     * it is set, e.g. detail "X" gives "正式会员(X)". Any other value returns null.
     */
    private String getLevelName() {
        if (SpUtils.getString(this, "level").equals("1")) {
            return "免费会员";
        } else if (SpUtils.getString(this, "level").equals("2")) {
            return "试用会员";
        } else if (SpUtils.getString(this, "level").equals("3")) {
            if (SpUtils.getString(this, "levelDetail") != null && !SpUtils.getString(this, "levelDetail").equals("")) {
                return "正式会员(" + SpUtils.getString(this, "levelDetail") + ")";
            } else {
                return "正式会员";
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int commandId, String data) {
        super.onSuccess(commandId, data);
        // Replies for other commands go only to the base class.
        if (commandId == requestParam.getCommand()) {
            SupplyUserInfoData jsonBean = JSON.parseObject(data, SupplyUserInfoData.class);
            if (jsonBean.getResult() == 1) {
                // Only a reply with result 1 updates storage and views; any other result shows a
                // failure toast and changes nothing.
                if (pendingAction == 1) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    SpUtils.putString(this, "icon", iconUrl);
                    // Sticky, so screens that register later still receive the notice.
                    EventBus.getDefault().postSticky("更换头像");
                    loadIcon(iconUrl);
                } else if (pendingAction == 2) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    // Reads the dialog's current text, which is the value that was submitted.
                    SpUtils.putString(this, "nickName", nickNameInput.getText().toString());
                    nick_name.setText(nickNameInput.getText().toString());
                    nickNameDialog.dismiss();
                    EventBus.getDefault().postSticky("修改昵称");
                }
            } else {
                Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives every String event on the main thread, including this screen's own sticky notices;
     * those are not 11 characters long, so they never change the phone text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangPhone(String string) {
        if (string.length() == 11) {
            user_info_phone.setText(string);
        }
    }

    @OnClick({R.id.user_info_back, R.id.user_info_change_icon, R.id.user_info_change_name,
            R.id.user_info_change_phone, R.id.user_info_change_pwd})
    public void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.user_info_back:
                finish();
                break;
            case R.id.user_info_change_icon:
                pickImage();
                break;
            case R.id.user_info_change_name:
                showNickNameDialog();
                break;
            case R.id.user_info_change_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.user_info_change_pwd:
                startActivity(new Intent(this, ChangePassWordActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick or crop does nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR:
                    showCropError(data);
                    break;
                // Result of pickImage; the picked image's Uri goes to the cropper.
                case 0:
                    Uri uri = data.getData();
                    startCrop(uri);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the crop output and hands it to avatarCallback.
     */
    private void handleCropResult(Intent result) {
        final Uri cropUri = UCrop.getOutput(result);
        if (cropUri != null && avatarCallback != null) {
            Bitmap bitmap = null;
            try {
                // If reading fails, bitmap stays null and the callback still runs.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cropUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The current callback ignores both arguments and uploads the file at cropUri.
            avatarCallback.onCropped(cropUri, bitmap);
        } else {
            Toast.makeText(UserInfoActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        EventBus.getDefault().register(this);
        // Must be set before any crop starts, since startCrop writes to this Uri.
        cropUri = Uri.fromFile(new File(this.getCacheDir(), "user_icon.jpeg"));
        loadIcon(SpUtils.getString(this, "icon"));
        nick_name.setText(SpUtils.getString(this, "nickName"));
        user_info_name.setText(SpUtils.getString(this, "userName"));
        user_info_id.setText(SpUtils.getString(this, "userId"));
        user_info_phone.setText(SpUtils.getString(this, "telephone"));
        user_info_level.setText(getLevelName());

        // Without this callback, handleCropResult would show the crop failure toast instead of
        // uploading.
        setAvatarCallback(new UserInfoActivity.AvatarCallback() {
            @Override
            public void onCropped(Uri resultUri, Bitmap bitmap) {
                uploadAvatar();
            }
        });
    }

    /**
     * Crops to a square of at most 256×256 pixels under a circular dimmed layer, with no grid or
     * frame, and returns through onActivityResult with UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);

        UCrop.of(uri, cropUri)
                .withOptions(options)
                .withAspectRatio(1.0f, 1.0f)
                .withMaxResultSize(256, 256)
                .start(this);
    }

    private void showCropError(Intent result) {
        Throwable e = UCrop.getError(result);
        if (e != null) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(UserInfoActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    public void setAvatarCallback(AvatarCallback avatarCallback) {
        this.avatarCallback = avatarCallback;
    }

    /**
     * Called by handleCropResult with the crop output Uri and the decoded bitmap, which may be
     * null.
     */
    public interface AvatarCallback {
        void onCropped(Uri resultUri, Bitmap bitmap);
    }
}
