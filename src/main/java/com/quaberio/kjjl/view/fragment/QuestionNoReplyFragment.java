/*
 * Lists the questions fetched with request type 0, the unanswered set according to its empty-state
 * text, and opens QaActivity for a tapped row. bindViews attaches the retry listener, sends the
 * first request and sets the row click handler. loadData shows Loading and posts a new
 * GetMyReplyQuestionHttpParam through the inherited httpPresenter. onSuccess parses the reply into
 * questionResponse and picks the list, empty or error state, while onFail shows the error state. A
 * row click posts the question id as a sticky event before starting the activity.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.QuestionListAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.GetMyReplyQuestionHttpParam;
import com.quaberio.kjjl.bean.resp.QuestionData;
import com.quaberio.kjjl.bean.resp.QuestionResonseResult;
import com.quaberio.kjjl.view.activity.QaActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 未回复问题界面
 */
public class QuestionNoReplyFragment extends BaseFragment {

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Rebuilt by each loadData; onSuccess compares incoming commands against it, so it must be set
     * before a reply is handled.
     */
    private GetMyReplyQuestionHttpParam request;
    /**
     * The rows are indexed by position in this object's question list, which relies on the adapter
     * being built from the same list.
     */
    private QuestionResonseResult<List<QuestionData.QuestionListBean>> questionResponse;//问题列表返回响应数据
    @BindView(R.id.my_question_no_reply_lv)
    ListView my_question_no_reply_lv;

    @Override
    protected int getLayoutId() {
        return R.layout.my_question_no_reply_fragment;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Retry is hooked up before the first request, so an Error state from that request can
        // already be retried.
        mLoadingLayout.setOnReloadListener(retryListener);
        loadData();

        my_question_no_reply_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the list index, because the adapter was built from
                // getQuestionList() in onSuccess; for example, tapping the third row reads element
                // 2.
                int questionId = questionResponse.getQuestionList().get(position).getQuestionId();
                // Sticky, so the id stays on the bus for a subscriber that registers after this
                // post, as one in the activity started next can.
                EventBus.getDefault().postSticky(new com.quaberio.kjjl.event.QuestionIdEvent2(questionId));
                startActivity(new Intent(getActivity(), QaActivity.class));
            }
        });

    }

    /**
     * 数据请求
     */
    private void loadData(){
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        request = new GetMyReplyQuestionHttpParam();
        // Type 0 selects this list; QuestionReplyFragment sends type 1 with the same param class.
        request.type=0;
        httpPresenter.doPostHttp(request);
    }


    /**
     * 重试
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {

        @Override
        public void onReload(View v) {
            loadData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this fragment, so their callbacks do not update a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onFail(int command, String errormsg) {
        super.onFail(command, errormsg);
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // Replies to other commands pass through the base class only and leave this screen
        // unchanged.
        if(command == request.getCommand()) {
            // Success is set before parsing; the branches below may still switch it to Empty or
            // Error.
            mLoadingLayout.setStatus(LoadingLayout.Success);
            questionResponse = JSON.parseObject(result, new TypeReference<QuestionResonseResult<List<QuestionData.QuestionListBean>>>() {
            });//解析数据
            // An empty error message marks success; any other text shows the Error state without
            // showing the message.
            if (questionResponse.getErrorMsg().equals("")) {
                if (questionResponse.getQuestionList().size() > 0) {//设置列表
                    QuestionListAdapter adapter = new QuestionListAdapter(getActivity(), questionResponse.getQuestionList());
                    my_question_no_reply_lv.setAdapter(adapter);

                } else {
                    mLoadingLayout.setEmptyText("暂无未回复问题");
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }

        }
    }


}
