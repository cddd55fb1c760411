/*
 * Lets the user complete a profile. Tapping the avatar text opens the gallery, and the picked
 * image is cropped to a square and saved to a cache file. That file is uploaded, the reply
 * supplies the avatar URL and data, and submit then sends the nickname, QQ account and avatar
 * data. The steps are chained through onActivityResult, a crop callback set in initView, and OkGo
 * callbacks, which share iconUrl, iconData and the cache file path. Submitting is blocked until an
 * upload has succeeded, and a successful save stores the nickname and opens MainActivity.
 */
package com.quaberio.kjjl.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

public class SupplyActivity extends BaseActivity {
    /**
     * Set in initView; if it is absent, onCropResult shows a failure toast instead of uploading.
     */
    private CropCallback cropCallback;
    /**
     * The cache file UCrop writes the crop into; uploadIcon reads the same path later.
     */
    private Uri cropOutputUri;
    public interface CropCallback {
        void onCropped(Uri dstUri, Bitmap bit);
    }
    @Override
    public int getLayoutId() {
        return 2131492948;
    }
    @BindView(R.id.supply_avatar)
    CircleImageView supply_avatar;
    @BindView(R.id.supply_avatar_tv)
    TextView supply_avatar_tv;
    @BindView(R.id.supply_user_name)
    EditText supply_user_name;
    @BindView(R.id.supply_qq)
    EditText supply_qq;
    @BindView(R.id.submit_supply)
    TextView submit_supply;
    /**
     * iconUrl is set from the upload reply and gates submission; iconData is the rest of that
     * reply and is sent as iconStr.
     */
    private String iconUrl = null;
    private String iconData = null;
    /**
     * Kept so onSuccess can match a response's command to this request; it stays null until the
     * first submit.
     */
    private SupplyUserInfoHttpParam userInfoParam;
    /**
     * Submitting needs an uploaded avatar and a nickname longer than two characters, so "ab" is
     * rejected and "abc" passes. The QQ field is not checked.
     */
    @OnClick({R.id.supply_avatar_tv, R.id.submit_supply})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_supply://完善资料
                if (iconUrl == null) {
                    Toast.makeText(this, "请设置头像", Toast.LENGTH_SHORT).show();
                } else if (supply_user_name.getText().toString().length() <= 2) {
                    Toast.makeText(this, "昵称不能小于两个字符", Toast.LENGTH_SHORT).show();
                } else {
                    submitUserInfo();
                }
                break;
            case R.id.supply_avatar_tv:
                openGalleryPicker();
                break;
        }
    }

    @Override
    public void onSuccess(int command, String msg) {
        // Only the response whose command equals the current userInfoParam is handled. Result 1
        // means the profile was saved; any other result shows the server's message.
        super.onSuccess(command, msg);
        if (userInfoParam != null && command == userInfoParam.getCommand()) {
            SupplyUserInfoData supplyUserInfoData = JSON.parseObject(msg, SupplyUserInfoData.class);
            if (supplyUserInfoData.getResult() == 1) {
                SpUtils.put(this, "nickName", supply_user_name.getText().toString());
                startActivity(new Intent(this, MainActivity.class));
            } else {
                Toast.makeText(SupplyActivity.this, supplyUserInfoData.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void submitUserInfo() {
        // A new param object is built on each submit, so onSuccess compares against the latest
        // request.
        userInfoParam = new SupplyUserInfoHttpParam();
        userInfoParam.phoneNumber = "";
        userInfoParam.qqAccount = supply_qq.getText().toString();
        userInfoParam.iconStr = iconData;
        userInfoParam.nickName = supply_user_name.getText().toString();
        httpManager.doPostHttp(userInfoParam);
    }

    /**
     * onActivityResult uses request code 0 to pass the picked image URI on to startCrop.
     */
    private void openGalleryPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Because the file name is fixed, each crop overwrites the previous one.
        cropOutputUri = Uri.fromFile(new File(getCacheDir(), "user_icon.jpeg"));
        // The callback ignores its URI and bitmap and uploads whatever is in the cache file, so a
        // failed bitmap decode does not stop the upload.
        setCropCallback(new CropCallback() {
            @Override
            public void onCropped(Uri dstUri, Bitmap bit) {
                uploadIcon();
            }
        });
    }

    private void uploadIcon() {
        // Tagged with the activity so onDestroy can cancel the upload; the user id from
        // preferences is appended to the query.
        PostRequest postRequest = OkGo.post("http://files.example/UploadImg.ashx?type=usericon&id="
                + SpUtils.getString(this, "userId")).tag(this);
        postRequest.params("file",
                new File(getCacheDir(), "user_icon.jpeg")).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                Toast.makeText(SupplyActivity.this, "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is split at its first comma: "a,b,c" gives iconUrl "a" and iconData
                // "b,c". Without a comma, the upload is treated as failed and iconUrl stays unset.
                int comma = response.body().indexOf(",");
                if (comma < 0) {
                    Toast.makeText(SupplyActivity.this, "上传失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                iconUrl = response.body().substring(0, comma);
                iconData = response.body().substring(comma +1);
                SpUtils.put(SupplyActivity.this, "icon", iconUrl);

                // Shows the uploaded image from its URL with a placeholder until it loads, caching
                // both original and transformed data on disk.
                RequestBuilder<Drawable> builder = Glide.with(SupplyActivity.this).load(iconUrl).placeholder(2131230880);
                builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                builder.into(supply_avatar);


            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled pick or crop does nothing here. A
        // picked image (code 0) goes to cropping, and a finished crop (UCrop.REQUEST_CROP) goes to
        // onCropResult.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    onCropResult(data);
                    break;
                case 0:
                    // 裁剪图片
                    startCrop(data.getData());
                    break;
                case UCrop.RESULT_ERROR:
                    showCropError(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the cropped file for the callback. A decode exception is printed and the callback
     * still runs with a null bitmap. A missing callback or output URI shows a failure toast
     * instead.
     */
    private void onCropResult(Intent data) {
        Uri dstUri = UCrop.getOutput(data);
        if (cropCallback != null && dstUri != null) {
            Bitmap bit = null;
            try {
                bit = MediaStore.Images.Media.getBitmap(getContentResolver(), dstUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            cropCallback.onCropped(dstUri, bit);
        } else {
            Toast.makeText(SupplyActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始裁剪
     */
    public void startCrop(Uri uri) {
        // The circular dim layer and the hidden grid and frame match the round CircleImageView
        // that displays the result. The 1:1 ratio and the 256×256 cap keep the saved file a small
        // square.
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        options.setShowCropFrame(false);
        //uri 源文件  cropOutputUri 输出文件
        UCrop.of(uri, cropOutputUri)
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(256, 256)
                .start(SupplyActivity.this);
    }

    /**
     * Shows the crop library's error message when the intent carries one, otherwise a generic
     * failure toast.
     */
    private void showCropError(Intent data) {
        final Throwable cropError = UCrop.getError(data);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(SupplyActivity.this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    public void setCropCallback(CropCallback cropCallback) {
        this.cropCallback = cropCallback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tagged upload so its callbacks do not update views after the activity is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
