/*
 * Lets the user write a question with a title, a body, one of seven subject categories and up to
 * five gallery images, then posts it as signed JSON. Picking an image spans two callbacks:
 * onActivityResult only stores the chosen path, and onResume decodes it and appends it to
 * imageBitmaps and imagePaths. Those two lists stay index-aligned for display, removal and
 * encoding. submitQuestion validates the input, fills an AddquestionBean, adds an md5 query value
 * from sign() and sends the request with OkGo. A "questionContent" preference is set before
 * sending and cleared in initView and on network error; while it is non-empty, further submits are
 * refused.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ImageGridAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.request.AddquestionBean;
import com.quaberio.kjjl.bean.resp.AddQuestionData;
import com.quaberio.kjjl.util.EncryptUtil;
import com.quaberio.kjjl.util.SpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class AddQuestionActivity extends BaseActivity {
    private EditText titleEdit, contentEdit;
    private RadioGroup classGroup;
    private GridView imageGrid;
    private String imagePath;
    /**
     * 0 means no category is chosen, and submitQuestion rejects it; the radio listener sets 17 to
     * 23.
     */
    private int classId = 0;
    /**
     * Matched in onActivityResult to recognise the gallery pick result.
     */
    private int pickImageRequestCode = 100;
    /**
     * Decoded images shown in the grid; entry i pairs with imagePaths entry i.
     */
    private ArrayList<Bitmap> imageBitmaps;
    private ImageGridAdapter imageAdapter;
    private List<String> imagePaths = new ArrayList<>();

    static {
        MediaType.parse("application/json; charset=utf-8");
    }

    @BindView(R.id.sumbit_question)
    TextView sumbit_question;

    @BindView(R.id.add_question_back)
    ImageView add_question_back;

    @OnClick({R.id.sumbit_question, R.id.add_question_back})
    public void setView(View view) {
        switch (view.getId()) {
            case R.id.sumbit_question:
                // initView stores "" first, so the key always exists here. Any non-empty value
                // blocks resubmission; it is set just before sending and cleared only on a network
                // error or when the screen is built again.
                if (SpUtils.get(AddQuestionActivity.this, "questionContent").equals("")) {
                    submitQuestion();
                } else {
                    showToast("已提交答疑，请勿重复提交");
                }

                break;
            case R.id.add_question_back:
                finish();
                // finish() only schedules destruction, so the window token is still valid here and
                // the soft keyboard can be hidden before the screen goes away.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(AddQuestionActivity.this.getWindow().getDecorView().getWindowToken(), 0);
                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Resets the duplicate-submit guard each time the screen is built.
        SpUtils.put(AddQuestionActivity.this, "questionContent", "");
        titleEdit = (EditText) findViewById(R.id.title_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        classGroup = (RadioGroup) findViewById(R.id.class_group);
        RadioButton keMuYiButton = (RadioButton) findViewById(R.id.kmy_button);
        RadioButton keMuErButton = (RadioButton) findViewById(R.id.kme_button);
        RadioButton keMuSanButton = (RadioButton) findViewById(R.id.kms_button);
        RadioButton keMuSiButton = (RadioButton) findViewById(R.id.kmsi_button);
        RadioButton keMuWuButton = (RadioButton) findViewById(R.id.kmwu_button);
        RadioButton keMuLiuButton = (RadioButton) findViewById(R.id.kmliu_button);
        RadioButton keMuQiButton = (RadioButton) findViewById(R.id.kmqi_button);

        classGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes
                    int checkedId) {
                // Maps the seven subject buttons, in order, to category ids 17 through 23; any
                // other id leaves classId unchanged.
                switch (checkedId) {
                    case R.id.kmy_button:
                        classId = 17;
                        break;
                    case R.id.kme_button:
                        classId = 18;
                        break;
                    case R.id.kms_button:
                        classId = 19;
                        break;
                    case R.id.kmsi_button:
                        classId = 20;
                        break;
                    case R.id.kmwu_button:
                        classId = 21;
                        break;
                    case R.id.kmliu_button:
                        classId = 22;
                        break;
                    case R.id.kmqi_button:
                        classId = 23;
                        break;
                }
            }
        });

        imageGrid = (GridView) findViewById(R.id.image_gridView);
        imageBitmaps = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(AddQuestionActivity.this, imageBitmaps);
        imageGrid.setAdapter(imageAdapter);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last visible child is treated as the add slot. For example, with 4 children
                // and fewer than five images, position 3 opens the gallery and positions 0 to 2
                // offer removal of that image; at five images, the add slot only shows a limit
                // toast.
                if ((position == parent.getChildCount() - 1) && (imageBitmaps.size() < 5)) {
                    Intent photo_intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photo_intent, pickImageRequestCode);
                } else if ((imageBitmaps.size() == 5) && (position == parent.getChildCount() - 1)) {
                    showToast("最多上传5张");
                } else {
                    // The size check keeps a tap on an empty list from reaching the removal
                    // dialog.
                    if (imageBitmaps.size() > 0) {
                        showRemoveImageDialog(position);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the path is recorded here. onResume runs after this callback when returning from
        // the picker, and it does the decoding.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            Uri filePathUri = data.getData();
            // Resolves the picked content Uri to a file path by querying the MediaStore DATA
            // column; a null cursor leaves imagePath untouched.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = AddQuestionActivity.this.getContentResolver().query(filePathUri, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            } else {
                cursor.moveToFirst();
                imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending path is consumed once: it is decoded, appended to both lists at the same
        // index, then nulled so that later resumes do not add it again.
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            imagePaths.add(imagePath);
            imageBitmaps.add(bitmap);

            // A fresh adapter over the same list is attached so the grid redraws with the new
            // image; later removals notify this newest adapter through the field.
            imageAdapter = new ImageGridAdapter(AddQuestionActivity.this, imageBitmaps);
            imageGrid.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            imagePath = null;

        }
    }

    /**
     * Asks for confirmation before removing the image at the grid position captured in the click
     * listener.
     */
    protected void showRemoveImageDialog(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddQuestionActivity.this);
        alertDialogBuilder.setMessage("确认移除已添加图片吗？");
        alertDialogBuilder.setTitle("提示");
        alertDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Removing the same index from both lists keeps each bitmap paired with its own
                // path for encodeImage.
                imageBitmaps.remove(position);
                imagePaths.remove(position);
                imageAdapter.notifyDataSetChanged();

            }
        });
        alertDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Compresses to PNG when the path ends in .png and to JPEG otherwise, then returns Base64
     * text. Quality 40 only affects JPEG, since PNG is lossless and ignores it, and Base64.DEFAULT
     * wraps its output with line breaks.
     */
    public String encodeImage(Bitmap bm, String path) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (path.endsWith(".png")) {
            bm.compress(Bitmap.CompressFormat.PNG, 40, baos);
        } else {
            bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        }
        byte[] b = baos.toByteArray();
        String temp = Base64.encodeToString(b, Base64.DEFAULT);
        return temp;
    }

    private void submitQuestion() {
        String title = titleEdit.getText().toString();
        String contents = contentEdit.getText().toString();
        String sign;

        // Validation order is an empty title or body first, then a missing category; nothing is
        // stored or sent unless both checks pass.
        if (title.equals("") || contents.equals("")) {
            showToast("标题或问题不能为空");
        } else if (classId == 0) {
            showToast("未选择分类");
        } else {
            // The guard is set before the request so that a second tap during upload is refused.
            SpUtils.put(AddQuestionActivity.this, "questionContent", contents);
            sign = title + contents;

            final AddquestionBean addquestionBean = new AddquestionBean();
            addquestionBean.setUserId(SpUtils.get(AddQuestionActivity.this, "userId"));
            addquestionBean.setTitle(title);
            addquestionBean.setContents(contents);


            // Each image becomes "data:image/jpeg;base64," plus its encoding, followed by '|'.
            // Base64 never contains '|', so lastIndexOf finds the trailing separator; two images
            // end up as A|B.
            if (imageBitmaps.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < imageBitmaps.size(); i++) {
                    builder.append("data:image/jpeg;base64," + encodeImage(imageBitmaps.get(i), imagePaths.get(i)) + "|");
                }
                String bitmap_string = builder.toString();
                addquestionBean.setImgStr(bitmap_string.substring(0, bitmap_string.lastIndexOf("|")));
            } else {
                addquestionBean.setImgStr("");
            }

            // Command 13 selects the server operation. sign() serialises the bean as it stands
            // when called, so every field must be set before the request line below.
            addquestionBean.setCommand(13);
            addquestionBean.setClassId(classId);
            addquestionBean.setUserId(SpUtils.get(AddQuestionActivity.this, "userId"));
            addquestionBean.setTitle(title);
            addquestionBean.setContents(contents);

            showLoading("正在提交中...");


            // The md5 query value is sign() of the same bean JSON that is sent as the body, so
            // both serialisations must produce identical text.
            OkGo.<String>post("https://api.example/data.ashx?md5=" + sign(addquestionBean))
                    .tag(this)
                    .upJson(JSON.toJSONString(addquestionBean))
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network error clears the guard so the user can submit again.
                            showToast("网络错误,请稍后重试");
                            SpUtils.put(AddQuestionActivity.this, "questionContent", "");
                            hideLoading();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String s = null;
                            // Only an HTTP success is parsed. Result 1 shows a toast, posts the
                            // success string on EventBus and closes the screen; any other result
                            // shows the server's errorMsg and leaves the guard set.
                            if (response.isSuccessful()) {
                                s = response.body();
                                final AddQuestionData addQuestionData;
                                addQuestionData = JSON.parseObject(s, AddQuestionData.class);
                                hideLoading();

                                if (addQuestionData.getResult() == 1) {
                                    showToast("提交成功");
                                    EventBus.getDefault().post("提交成功");
                                    finish();
                                } else {
                                    showToast(addQuestionData.getErrorMsg());
                                }
                            }


                        }
                    });

        }
    }

    /**
     * Passes the bean's JSON and a key to EncryptUtil.encrypt; the returned string becomes the md5
     * query value in submitQuestion.
     */
    public String sign(AddquestionBean bean) {
        String KDJLMD5KEY = "YOUR_SIGN_KEY";
        String jsonString = JSON.toJSONString(bean);
        String signString = EncryptUtil.encrypt(jsonString, KDJLMD5KEY);
        return signString;
    }
}
