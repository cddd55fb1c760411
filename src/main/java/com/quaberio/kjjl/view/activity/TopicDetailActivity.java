/*
 * Shows one question with its replies and lets a logged-in user answer the question, answer a
 * reply, or like a reply. A sticky QuestionIdEvent2, delivered once initEvent registers with
 * EventBus, supplies the question id; initQa then loads the detail and sends a "look" request,
 * which needs httpManager2 from initView already set. Every response comes to onSuccess, which
 * tells requests apart by comparing the command with the param object kept for each request type.
 * Answering the question reloads the whole detail, a reply to a reply is added to the adapter
 * locally, and a like updates the adapter in place.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaeger.library.StatusBarUtil;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ReplyAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.AgainAskHttpParam;
import com.quaberio.kjjl.bean.param.GetTopicDetailHttpParam;
import com.quaberio.kjjl.bean.param.LikeReplyHttpParam;
import com.quaberio.kjjl.bean.param.LookQuestionHttpParam;
import com.quaberio.kjjl.bean.param.ReplyTopicHttpParam;
import com.quaberio.kjjl.bean.resp.QaData;
import com.quaberio.kjjl.bean.resp.ReplyAgainData;
import com.quaberio.kjjl.event.QuestionIdEvent2;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.net.FastJsonUtil;
import com.quaberio.kjjl.net.HttpListener;
import com.quaberio.kjjl.net.HttpManger;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.CommentExpandableListView;
import com.weavey.loading.lib.LoadingLayout;
import com.zyyoona7.popup.EasyPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailActivity extends BaseActivity implements HttpListener {

  /**
   * Holds the latest answer-to-question request; onSuccess matches its command only once one has
   * been sent.
   */
  ReplyTopicHttpParam replyTopicParam;
  private LookQuestionHttpParam lookQuestionParam;
  @BindView(R.id.mLoadingLayout)
  LoadingLayout mLoadingLayout;
  @BindView(R.id.qa_avatar)
  CircleImageView qa_avatar;
  @BindView(R.id.topic_detail_user_id)
  TextView topic_detail_user_id;
  @BindView(R.id.topic_detail_time)
  TextView topic_detail_time;
  @BindView(R.id.topic_detail_msg)
  TextView topic_detail_msg;
  @BindView(R.id.topic_detail_replyNum)
  TextView topic_detail_replyNum;
  @BindView(R.id.topic_detail_reply)
  TextView topic_detail_reply;
  @BindView(R.id.topic_detail_zan)
  ImageView topic_detail_zan;
  @BindView(R.id.topic_detail_zan_tv)
  TextView topic_detail_zan_tv;
  @BindView(R.id.reply_list)
  CommentExpandableListView reply_list;
  @BindView(R.id.topic_detail_back)
  ImageView topic_detail_back;
  /**
   * Rebuilt on every showTopicPopup call, and dismissed by the reply-topic success branch.
   */
  EasyPopup topicPopup;
  PopupWindow replyPopup;
  /**
   * Alias of the inherited httpManager, set in initView; every request in this class is posted
   * through it.
   */
  private HttpManger httpManager2;
  /**
   * Latest parsed detail. The popups and the list listeners read from it, so they only work after
   * a detail load has succeeded.
   */
  private QaData qaData;
  private GetTopicDetailHttpParam topicDetailParam;
  private int questionId;
  private AgainAskHttpParam againAskParam;
  /**
   * Target of the next reply-to-reply request: a reply id from a group click, or a reply-again id
   * from a child click. It is also copied into the locally added item.
   */
  private int replyId;
  /**
   * Text captured when a reply-to-reply is sent, so the success branch can build the local item.
   */
  private String replyContent;
  private ReplyAgainData replyAgainData;
  /**
   * Group index that receives the locally added reply-again item.
   */
  private int groupPosition;
  private ReplyAdapter replyAdapter;
  /**
   * Connected by TopicDetailActivity_ViewBinding through a debouncing listener on the back view
   * and the reply view.
   */
  @OnClick({R.id.topic_detail_back, R.id.topic_detail_reply})
  public void setViewClick(View view) {
    switch (view.getId()){
      case R.id.topic_detail_back:
        finish();
        break;
      case R.id.topic_detail_reply:
        // Users who are not logged in are sent to LoginActivity instead of seeing the popup.
        if (LoginUtil.isLoggedIn(activity)){
          showTopicPopup();
        }else {
          startActivity(new Intent(this,LoginActivity.class));
        }
        break;
      default:
        break;
    }
  }

  /**
   * Builds a full-screen EasyPopup from qaData, then posts a ReplyTopicHttpParam when the user
   * taps send. The popup stays open until the success branch in onSuccess dismisses it.
   */
  private void showTopicPopup() {
    topicPopup= EasyPopup.create()
            .setContentView(TopicDetailActivity.this, R.layout.topic_reply_layout)
            .setAnimationStyle(R.style.popup_window)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .apply();
    topicPopup.showAsDropDown(findViewById(2131297985), 0, 0);

    ImageView topic_close = topicPopup.findViewById(R.id.send_close);
    TextView send_reply = topicPopup.findViewById(R.id.send_reply);
    CircleImageView content_avatar=topicPopup.findViewById(R.id.content_avatar);
    TextView content_name=topicPopup.findViewById(R.id.content_name);
    TextView content_created=topicPopup.findViewById(R.id.content_created);
    TextView content_content=topicPopup.findViewById(R.id.content_content);
    EditText reply_content_input=topicPopup.findViewById(R.id.reply_content_input);
    Glide.with(this).load(qaData.getData().getAvatar()).into(content_avatar);
    // Names are masked to a prefix plus "**". A name of length 5 shows four chars, e.g. "abcdef"
    // becomes "abcd**". Lengths 2 to 4 show two chars, a one-character name shows itself.
    if (qaData.getData().getUserName().length()>4){
      content_name.setText(qaData.getData().getUserName().substring(0,4)+"**");
    }else{
      content_name.setText(qaData.getData().getUserName().substring(0,Math.min(2,qaData.getData().getUserName().length()))+"**");
    }
    content_created.setText(qaData.getData().getQuestionTime());
    content_content.setText(qaData.getData().getQuestionMsg());
    topic_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        topicPopup.dismiss();
      }
    });
    send_reply.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only an exactly empty string is rejected, and a toast says the reply content must not be
        // empty.
        if (reply_content_input.getText().toString().equals("") || reply_content_input.getText().toString() == null) {
          Toast.makeText(TopicDetailActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
          // A fresh param is made on each send, with an empty imgStr, so onSuccess matches the
          // newest request.
          replyTopicParam = new ReplyTopicHttpParam();
          replyTopicParam.questionId = questionId;
          replyTopicParam.content = reply_content_input.getText().toString();
          replyTopicParam.imgStr = "";
          httpManager2.doPostTestHttp(replyTopicParam);
        }
      }
    });
  }
  @SuppressLint("WrongConstant")
  private void showReplyPopup() {
    View view= LayoutInflater.from(this)
            .inflate(R.layout.reply_bottom_input_layout,null);
    EditText reply_content_input= view.findViewById(2131296632);
    Button send_btn= view.findViewById(R.id.send_btn);
    send_btn.setText("回复");
    replyPopup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
    replyPopup.setOutsideTouchable(true);
    replyPopup.setTouchable(true);
    replyPopup.setFocusable(true);
    replyPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    replyPopup.setContentView(view);
    // 解决弹出键盘遮挡问题
    replyPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
    replyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Toggles the soft keyboard so it shows together with the popup.
    inputMethodManager.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
    replyPopup.update();
    replyPopup.showAtLocation((View) findViewById(R.id.activity_topic_detail), Gravity.BOTTOM, 0, 0);
    send_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The popup closes before validation runs, so empty input also closes it and only a toast
        // remains.
        replyPopup.dismiss();
        if (reply_content_input.getText().toString().equals("") || reply_content_input.getText().toString() == null){
          Toast.makeText(TopicDetailActivity.this,"内容不能为空",Toast.LENGTH_SHORT).show();
        }else{
          // Saved here because the success handler builds the local item from this text rather
          // than from the server response.
          replyContent = reply_content_input.getText().toString();
          againAskParam=new AgainAskHttpParam();
          againAskParam.replyId= replyId;
          againAskParam.contents=reply_content_input.getText().toString();
          httpManager2.doPostTestHttp(againAskParam);
        }
      }
    });
  }
  /**
   * Sticky and run on the main thread, so an event posted before this activity registered is still
   * delivered when initEvent registers. It starts the detail load and a look-question request.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void initQa(QuestionIdEvent2 event) {
    this.questionId = event.getQuestionId();
    loadTopicDetail(questionId);
    lookQuestionParam = new LookQuestionHttpParam();
    lookQuestionParam.questionId = questionId;
    httpManager2.doPostTestHttp(lookQuestionParam);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_topic_detail;
  }

  /**
   * The like request, the group it targets, and the recipient name for the next reply-to-reply.
   */
  private LikeReplyHttpParam likeReplyParam;
  private int likedGroupPosition;
  private String toUserName;

  /**
   * Routes each response by matching its command against the param objects. The null checks skip
   * request types that have not been sent yet.
   */
  @Override
  public void onSuccess(int command, String result) {
    if (topicDetailParam != null && command == topicDetailParam.getCommand()) {
      qaData = JSON.parseObject(result, QaData.class);
      // A result of 1 means success; any other value puts the loading layout into its error state,
      // where reload can retry.
      if (qaData.getResult() == 1) {
        mLoadingLayout.setStatus(LoadingLayout.Success);
        bindQaHeader(qaData.getData());
        // A new adapter is built on every load, so a reload after answering the question replaces
        // all locally added items with server data.
        replyAdapter = new ReplyAdapter(qaData.getData(),this);
        reply_list.setAdapter(replyAdapter);

        // Expands every group so replies-again show, and the group click listener returns true so
        // groups cannot be collapsed by tapping.
        for (int i = 0; i < qaData.getData().getReplyList().size(); i++) {
          reply_list.expandGroup(i);
        }
        reply_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
          @Override
          public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
            return true;//不让点击
          }
        });
        replyAdapter.setOnReplyClickListener(new ReplyAdapter.OnReplyClickListener() {
          @Override
          public void onLikeClick(int position) {
            if (!LoginUtil.isLoggedIn(activity)){
              startActivity(new Intent(TopicDetailActivity.this,LoginActivity.class));
            }else{
              likedGroupPosition=position;
              likeReplyParam = new LikeReplyHttpParam();
              // Likes the reply at the clicked group position. The adapter is updated only after
              // the server returns success.
              likeReplyParam.replyId = qaData.getData().getReplyList().get(position).getReplyId();
              httpManager2.doPostTestHttp(likeReplyParam);
            }
          }
          @Override
          public void onReplyClick(int position) {
            if (!LoginUtil.isLoggedIn(activity)) {
              startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
            }else {
              groupPosition=position;
              // A group click replies to the reply itself, so the recipient is that reply's coach
              // name.
              toUserName = qaData.getData().getReplyList().get(position).getCoachName();
              replyId = qaData.getData().getReplyList().get(position).getReplyId();
              showReplyPopup();
            }
          }
        });
        reply_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
          @Override
          public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            if (!LoginUtil.isLoggedIn(activity)) {
              startActivity(new Intent(TopicDetailActivity.this, LoginActivity.class));
            }else {
              TopicDetailActivity.this.groupPosition=groupPosition;
              // For a null child, replyId and toUserName keep their previous values, but the popup
              // still opens.
              if (qaData.getData().getReplyList().get(groupPosition).getReplyAgainList().get(childPosition) != null) {
                replyId = qaData.getData().getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getReplyAgainId();
                toUserName = qaData.getData().getReplyList().get(groupPosition).getReplyAgainList().get(childPosition).getToUserName();
              }
              showReplyPopup();

            }
            return true;//返回true表示已经消费了该点击事件
          }
        });

      } else {
        mLoadingLayout.setStatus(LoadingLayout.Error);
      }

    } else if (lookQuestionParam != null && command == lookQuestionParam.getCommand()) {
      // The look-question response is parsed and its result read, but it has no effect on the UI.
      FastJsonUtil.getObject(result, BaseResult.class).getResult();
    } else if (replyTopicParam != null && command == replyTopicParam.getCommand()) {
      BaseResult baseResult2 = FastJsonUtil.getObject(result, BaseResult.class);
      if (baseResult2.getResult() == 1) {
        // On success the whole detail is reloaded instead of being patched in the adapter.
        topicPopup.dismiss();
        loadTopicDetail(questionId);
      } else {
        Toast.makeText(this, baseResult2.getErrorMsg(), Toast.LENGTH_SHORT).show();
      }

    } else if (againAskParam != null && command == againAskParam.getCommand()) {
      replyAgainData = FastJsonUtil.getObject(result, ReplyAgainData.class);
      if (replyAgainData.getResult() == 1) {
        // Builds the new item on the client from the saved replyId, the stored "userName",
        // replyContent and toUserName. The server reply is only checked for result and errorMsg.
        QaData.DataBean.ReplyListBean.ReplyAgainListBean substitute = new QaData.DataBean.ReplyListBean.ReplyAgainListBean();
        substitute.setReplyAgainId(replyId);
        substitute.setFromUserName(SpUtils.getString(this,"userName"));
        substitute.setReplyCon(replyContent);
        substitute.setToUserName(toUserName);
        // For example, after a child click in group 2 the new item is appended under group 2.
        replyAdapter.addReplyAgain(substitute,groupPosition);
      }else{
        Toast.makeText(this, replyAgainData.getErrorMsg(), Toast.LENGTH_SHORT).show();
      }
    }else if (likeReplyParam !=null && command==likeReplyParam.getCommand()){
      BaseResult baseResult3 = FastJsonUtil.getObject(result, BaseResult.class);
      if (baseResult3.getResult()==1){
        // Applies the like to the group saved in onLikeClick once the server confirms it.
        replyAdapter.updateLike(likedGroupPosition);
      }else{
        Toast.makeText(this, baseResult3.getErrorMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Runs when the user retries from the loading layout's error state, refetching the current
   * questionId.
   */
  LoadingLayout.OnReloadListener reloadListener = new LoadingLayout.OnReloadListener() {
    @Override
    public void onReload(View v) {
      loadTopicDetail(questionId);
    }
  };

  /**
   * Failures are ignored here; only onSuccess changes the screen.
   */
  @Override
  public void onFail(int command, String result) {

  }

  @Override
  public void onLoadingProcess() {

  }

  @Override
  public void onHideProcess() {

  }

  @Override
  protected void onDestroy() {
    // Matches the register call in initEvent, so no further events reach a destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected void initEvent() {
    super.initEvent();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    httpManager2 = httpManager;
    mLoadingLayout.setStatus(LoadingLayout.Loading);
    mLoadingLayout.setOnReloadListener(reloadListener);
    StatusBarUtil.setLightMode(this);
    reply_list.setGroupIndicator(null);
  }

  private void loadTopicDetail(int questionId) {
    // Replaces topicDetailParam so onSuccess matches responses against the newest detail request.
    topicDetailParam = new GetTopicDetailHttpParam();
    topicDetailParam.questionId = questionId;
    httpManager2.doPostTestHttp(topicDetailParam);
  }

  /**
   * Fills the header views from the question data, with a placeholder avatar until the image
   * loads.
   */
  private void bindQaHeader(QaData.DataBean data) {
    RequestBuilder requestBuilder = (RequestBuilder) Glide.with(this)

            .load(data.getAvatar()).placeholder(R.mipmap.moren_touxiang);

    requestBuilder.into(qa_avatar);
    // Names longer than 4 characters keep their first four plus "**" ("abcdefg" becomes "abcd**").
    // Shorter names keep at most two ("abc" becomes "ab**", "a" becomes "a**"), and an empty name
    // gives "**".
    if (data.getUserName().length()>4){
      topic_detail_user_id.setText(data.getUserName().substring(0,4)+"**");
    }else{
      topic_detail_user_id.setText(data.getUserName().substring(0,Math.min(2,data.getUserName().length()))+"**");
    }

    topic_detail_time.setText(data.getQuestionTime());
    topic_detail_msg.setText(data.getQuestionMsg());
    // The count comes from the size of the loaded reply list.
    topic_detail_replyNum.setText(data.getReplyList().size()+"");
  }


}
