/*
 * Shows one question's detail page. A sticky QuestionIdEvent2 supplies the question id, which
 * sends a detail request and a view-record request through httpManager. Every reply arrives in
 * onSuccess, which tells the requests apart by comparing the reply's command with the param object
 * last stored for each kind, so each send must set its field first. The detail reply fills the
 * header through fillQaData. It then shows either the expandable answer list (logged in) or a
 * summary with up to three coach avatars and a login button. Follow and follow-up posts reuse the
 * stored qaData and the replyIndex picked in the answer list.
 */
package com.quaberio.kjjl.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.util.Log;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.QaExpandableAdapter;
import com.quaberio.kjjl.adapter.AvatarListAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.AgainAskHttpParam;
import com.quaberio.kjjl.bean.param.CollectQuestionHttpParam;
import com.quaberio.kjjl.bean.param.GetQuestionDetailHttpParam;
import com.quaberio.kjjl.bean.param.LookQuestionHttpParam;
import com.quaberio.kjjl.bean.resp.QaData;
import com.quaberio.kjjl.event.TabEvent;
import com.quaberio.kjjl.event.QuestionIdEvent2;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.net.FastJsonUtil;
import com.quaberio.kjjl.net.HttpListener;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.CommentExpandableListView;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题详情页
 */

public class QaActivity extends BaseActivity implements HttpListener {




    @BindView(R.id.activity_qa)
    LinearLayout activityQa;
    private List<String> imgList = new ArrayList<>();
    /**
     * Avatar URLs of every reply's coach, rebuilt on each logged-out detail reply; the avatar row
     * shows at most the first three.
     */
    private List<String> coachImgList = new ArrayList<>();

    @BindView(R.id.qa_avatar)
    CircleImageView qa_avatar;
    @BindView(R.id.qa_user_id)
    TextView qa_user_id;
    @BindView(R.id.qa_time)
    TextView qa_time;
    @BindView(R.id.qa_msg)
    TextView qa_msg;
    @BindView(R.id.qa_seeNum)
    TextView qa_seeNum;
    @BindView(R.id.qa_isFocus)
    LinearLayout qa_isFocus;
    @BindView(R.id.qa_isFocus_iv)
    ImageView qa_isFocus_iv;
    @BindView(R.id.qa_isFocus_tv)
    TextView qa_isFocus_tv;
    @BindView(R.id.qa_count)
    TextView qa_count;
    @BindView(R.id.answer_list)
    CommentExpandableListView answer_list;
    @BindView(R.id.qa_back)
    ImageView qa_back;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.qa_not_login_ll)
    LinearLayout qa_not_login_ll;
    @BindView(R.id.qa_reply_info)
    TextView qa_reply_info;
    @BindView(R.id.qa_rlv)
    RecyclerView qa_rlv;
    @BindView(R.id.qa_login)
    Button qa_login;
    @BindView(R.id.rv1)
    RecyclerView rv1;

    /**
     * Set by initQa and reused by the follow button and the reload listener; it stays 0 until
     * initQa runs.
     */
    private int questionId;

    /**
     * Left empty; the detail request calls showLoading itself, and onSuccess and onFail call
     * hideLoading.
     */
    @Override
    public void onLoadingProcess() {

    }

    @Override
    public void onHideProcess() {

    }

    /**
     * Holds the latest follow-up popup so its send listener can dismiss it; each new popup
     * replaces it.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Because initQa is a sticky subscriber, a QuestionIdEvent2 posted earlier is delivered on
        // this registration; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initLogin(String event) {
        // Receives any String event; only the exact text for a successful login swaps the login
        // prompt for the answer list. setupAnswerList reads qaData, so this path expects a detail
        // reply to have been parsed already.
        if (event.equals("登录成功")) {
            qa_not_login_ll.setVisibility(View.GONE);
            answer_list.setVisibility(View.VISIBLE);
            //登录后展示回答列表
            setupAnswerList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void initQa(QuestionIdEvent2 questionIdEvent) {
        // Sticky delivery means an id posted before this page opened still arrives here. Two
        // requests go out: the detail load and a view record, whose reply changes nothing on
        // screen.
        questionId = questionIdEvent.getQuestionId();
        //请求问题详情数据
        loadQuestionDetail(questionId);
        QaActivity.this.lookParam = new LookQuestionHttpParam();
        QaActivity.this.lookParam.questionId = questionId;
        QaActivity.this.httpManager.doPostTestHttp(QaActivity.this.lookParam);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelTag(this) stops the OkGo requests whose tag is this activity.
        EventBus.getDefault().unregister(this);
        //取消本页面的网络请求
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Each field keeps the last request of its kind; onSuccess matches a reply against these, and
     * a null field means that kind was never sent.
     */
    private GetQuestionDetailHttpParam detailParam;
    private LookQuestionHttpParam lookParam;
    private AgainAskHttpParam againAskParam;
    private CollectQuestionHttpParam collectParam;

    /**
     * Last parsed detail reply; setupAnswerList, the reply click listener and the follow-up
     * success branch all read it.
     */
    private QaData qaData;

    /**
     * Created in setupAnswerList; the follow-up success branch appends entries to it.
     */
    private QaExpandableAdapter answerAdapter;


    //请求数据

    @Override
    public void onFail(int command, String error) {
        // Any failed request, whatever its command, hides loading and is only logged; this method
        // does not change mLoadingLayout's status.
        super.onFail(command, error);
        hideLoading();
        Log.d("QaActivity", "???????????" + error);
    }

    @Override
    public void onSuccess(int command, String response) {
        // Replies are checked as detail, view record, follow, then follow-up; a command matching
        // none is ignored, but hideLoading still runs for every reply.
        Log.d("QaActivity", "???????????????" + response);
        hideLoading();
        if (null != detailParam && command == detailParam.getCommand()) {
            //处理问题详情返回信息
            qaData = JSON.parseObject(response, QaData.class);
            // Result 1 means success; any other value shows the Error view, whose reload goes
            // through retryListener to loadQuestionDetail.
            if (qaData.getResult() == 1) {

                //加载成功
                mLoadingLayout.setStatus(LoadingLayout.Success);
                fillQaData(qaData.getData());
                // Logged-out users see only a count and avatars; the list stays hidden until
                // initLogin shows it. With zero replies the prompt panel is left unchanged.
                if (!LoginUtil.isLoggedIn(activity)) {
                    //没有登录 隐藏回复列表
                    answer_list.setVisibility(View.GONE);
                    if (qaData.getData().getReplyList().size() > 0) {
                        qa_not_login_ll.setVisibility(View.VISIBLE);
                        // For 5 replies this reads "已有5位老师回答" (5 teachers have answered).
                        qa_reply_info.setText("已有" + qaData.getData().getReplyList().size() + "位老师回答");
                        //截取前三个头像
                        coachImgList.clear();
                        for (int i = 0; i < qaData.getData().getReplyList().size(); i++) {
                            coachImgList.add(qaData.getData().getReplyList().get(i).getCoachImg());
                        }
                        // With 5 avatars only indices 0 to 2 go to the adapter as a subList view;
                        // with 3 or fewer the whole list is used.
                        if (coachImgList.size() > 3) {
                            qa_rlv.setAdapter(new AvatarListAdapter(coachImgList.subList(0, 3), this));
                        } else {
                            qa_rlv.setAdapter(new AvatarListAdapter(coachImgList, this));

                        }
                    }
                } else {
                    setupAnswerList();
                }

            } else {
                //访问接口失败 加载失败 点击重新加载
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
        } else if (null != lookParam && command == lookParam.getCommand()) {
            // Only the common result fields are parsed; a successful view record needs no screen
            // change.
            BaseResult baseResult = FastJsonUtil.getObject(response, BaseResult.class);
            if (baseResult.getResult() == 1) {
                //浏览记录已经留下
            }
        } else if (null != collectParam && command == collectParam.getCommand()) {
            BaseResult baseResult = FastJsonUtil.getObject(response, BaseResult.class);
            if (baseResult.getResult() == 1) {
                //关注成功
                qa_isFocus_iv.setImageResource(R.mipmap.new_add_collect);
                qa_isFocus_tv.setText("已关注");
            } else {
                Toast.makeText(this, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (null != againAskParam && command == againAskParam.getCommand()) {
            //追问返回
            BaseResult baseResult = FastJsonUtil.getObject(response, BaseResult.class);
            if (baseResult.getResult() == 1) {
                //成功
                QaData.DataBean.ReplyListBean.ReplyAgainListBean replyAgainListBean = new QaData.DataBean.ReplyListBean.ReplyAgainListBean();
                replyAgainListBean.setFromUserName(qaData.getData().getUserName());
                replyAgainListBean.setReplyCon(replyContent);
                replyAgainListBean.setToUserName(qaData.getData().getReplyList().get(replyIndex).getCoachName());
                answerAdapter.addReply(replyAgainListBean, replyIndex);
                Toast.makeText(QaActivity.this, "追问成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saved when a follow-up is sent so the success branch can rebuild the entry; replyIndex is
     * the group position from the adapter's click callback.
     */
    private String replyContent;
    private int replyIndex;

    @OnClick({R.id.qa_back, R.id.qa_isFocus, R.id.qa_login})
    public void setViewClick(View view) {
        // Each tap on qa_isFocus sends a new follow request for questionId. The login path posts a
        // sticky TabEvent("问答") before starting LoginActivity, so a subscriber that registers
        // later still receives it.
        switch (view.getId()) {
            case R.id.qa_isFocus:
                //点击关注按钮
                QaActivity.this.collectParam = new CollectQuestionHttpParam();
                QaActivity.this.collectParam.questionId = questionId;
                QaActivity.this.httpManager.doPostTestHttp(QaActivity.this.collectParam);
                break;
            case R.id.qa_back:
                finish();
                break;
            case R.id.qa_login:
                //去登录
                EventBus.getDefault().postSticky(new TabEvent("问答"));
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void showAgainAskPopup(final int bindReplyId) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_to_coach, null);
        final EditText contentEdit = popupView.findViewById(R.id.popup_content_edt);
        Button sendBtn = popupView.findViewById(R.id.popup_to_coach_btn_send);
        sendBtn.setText("追问");
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setContentView(popupView);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //软键盘不会挡着popupwindow
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
        popupWindow.update();
        // Anchored to the page root at the bottom edge with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.activity_qa), Gravity.BOTTOM, 0, 0);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the text is checked, so an empty entry leaves only the
                // toast.
                popupWindow.dismiss();
                //发送追问到后台
                if (contentEdit.getText().toString().equals("") || contentEdit.getText().toString() == null) {
                    Toast.makeText(QaActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //追问
                    replyContent = contentEdit.getText().toString();
                    QaActivity.this.againAskParam = new AgainAskHttpParam();
                    QaActivity.this.againAskParam.replyId = bindReplyId;
                    QaActivity.this.againAskParam.contents = contentEdit.getText().toString();
                    QaActivity.this.httpManager.doPostTestHttp(QaActivity.this.againAskParam);
                }
            }
        });
    }

    /**
     * Makes a new adapter from qaData on each call and expands every group so all replies and
     * follow-ups show. Returning true from the group click listener consumes the click, so groups
     * cannot collapse.
     */
    private void setupAnswerList() {
        answerAdapter = new QaExpandableAdapter(this, qaData.getData());
        answer_list.setAdapter(answerAdapter);
        for (int i = 0; i < qaData.getData().getReplyList().size(); i++) {
            answer_list.expandGroup(i);
        }
        //屏蔽默认点击效果
        answer_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        answerAdapter.setOnReplyClickListener(new QaExpandableAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(View view, int tagPosition) {
                // The author check compares the question's userId with the stored userId, read as
                // a string with default "0". With nothing stored it parses 0, so it only matches a
                // question whose userId is 0. On a match, the tapped group's replyId goes to the
                // popup.
                replyIndex = tagPosition;
                //点击追问
                if (qaData.getData().getUserId() == Integer.parseInt(SpUtils.getString("userId", "0"))) {
                    //只有自己才能追问
                    showAgainAskPopup(qaData.getData().getReplyList().get(tagPosition).getReplyId());
                } else {
                    Toast.makeText(QaActivity.this, "只有提问者才能追问哦", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The loading state shows until the first detail response sets Success or Error.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //显示加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        mLoadingLayout.setOnReloadListener(retryListener);
        StatusBarUtil.setLightMode(this);
        // Passing null removes the default expand arrow from each group.
        answer_list.setGroupIndicator(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal so the logged-out coach avatars sit in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qa_rlv.setLayoutManager(layoutManager);
    }

    /**
     * Reloads with the current questionId, which is 0 if initQa has not run yet.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            //重新获取问题详情数据
            loadQuestionDetail(questionId);
        }
    };

    //加载问题详情数据
    private void loadQuestionDetail(int questionId) {
        // Replaces detailParam so onSuccess can recognise the detail reply.
        QaActivity.this.detailParam = new GetQuestionDetailHttpParam();
        QaActivity.this.detailParam.questionId = questionId;
        Log.d("QaActivity", questionId + "");
        showLoading("加载中");
        QaActivity.this.httpManager.doPostTestHttp(QaActivity.this.detailParam);
    }

    /**
     * Fills the header from one detail record. The follow button is INVISIBLE, not GONE, on the
     * user's own question, so its space stays in the layout.
     */
    private void fillQaData(QaData.DataBean dataBean) {
        //填充数据和展示图片
        //设置头像
        Glide.with(this).load(dataBean.getAvatar()).placeholder(R.mipmap.earth).into(qa_avatar);
        //设置昵称
        if (dataBean.getUserName().length() > 4) {
            // Names longer than 4 keep their first 4 characters, others keep at most 2, then "**"
            // is added. For example, "abcdef" gives "abcd**", "abc" gives "ab**", and "a" gives
            // "a**".
            qa_user_id.setText(dataBean.getUserName().substring(0, 4) + "**");
        } else {
            qa_user_id.setText(dataBean.getUserName().substring(0, Math.min(2, dataBean.getUserName().length())) + "**");
        }
        //设置发表时间
        qa_time.setText(dataBean.getQuestionTime());
        //设置问题详情
        qa_msg.setText(dataBean.getQuestionMsg());
        //设置配图
        imgList = (List<String>) dataBean.getImgStr();
        // The image list comes from imgStr by a cast; when it is null a toast suggests uploading
        // pictures and no grid is built.
        if (imgList != null) {
            // Five thumbnails per row.
            rv1.setLayoutManager(new GridLayoutManager(this, 5));
            BaseQuickAdapter<String, BaseViewHolder> stringQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_rv, imgList) {

                @Override
                protected void convert(BaseViewHolder baseViewHolder, String layoutResId) {
                    // The String parameter is the item itself, an image URL loaded by Glide.
                    Glide.with(QaActivity.this).load(layoutResId).into((ImageView) baseViewHolder.getView(R.id.item_rv_img));
                }
            };
            stringQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                //添加item的点击事件
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(QaActivity.this, ImgXQActivity.class);
                    // The tapped item's URL goes to ImgXQActivity in the "url" extra.
                    intent.putExtra("url", adapter.getItem(position).toString());
                    startActivity(intent);
                }
            });
            rv1.setAdapter(stringQuickAdapter);

        } else {
            Toast.makeText(QaActivity.this, "没有上传图片么？上传图片让老师更了解你的问题哦", Toast.LENGTH_SHORT).show();
        }
        //设置浏览次数
        qa_seeNum.setText(dataBean.getSeeNum() + "");
        //设置是否关注
        if (dataBean.getUserId() == Integer.parseInt(SpUtils.getString("userId", "0"))) {
            //是自己的问题 关注按钮不显示
            qa_isFocus.setVisibility(View.INVISIBLE);
        } else {
            //不是自己的问题 直接显示按钮
            qa_isFocus.setVisibility(View.VISIBLE);
        }
        // isCollect 0 means not followed; any other value shows the followed icon and text.
        if (dataBean.getIsCollect() == 0) {
            //未关注
            qa_isFocus_iv.setImageResource(R.mipmap.new_add_collect1);
            qa_isFocus_tv.setText("关注");
        } else {
            //已关注
            qa_isFocus_iv.setImageResource(R.mipmap.new_add_collect);
            qa_isFocus_tv.setText("已关注");
        }
        //回答人数
        qa_count.setText("共" + dataBean.getReplyList().size() + "人回答");
    }

}
