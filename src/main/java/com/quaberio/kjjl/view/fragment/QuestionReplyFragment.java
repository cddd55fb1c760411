/*
 * Lists the questions fetched with request type 1, the replied set according to its empty-state
 * text, and opens QaActivity for a tapped row. initData sends the request through loadData, and
 * bindViews attaches the retry listener and the row click handler. onSuccess parses the reply into
 * questionResponse and chooses the list, empty or error state. A tapped row posts its question id
 * as a sticky event and then starts the activity.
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
 * 已回复问题界面
 */
public class QuestionReplyFragment extends BaseFragment {

    /**
     * The literal id here must match the one the binding class looks up for this field.
     */
    @BindView(2131297764)
    LoadingLayout mLoadingLayout;
    /**
     * Rebuilt by each loadData; onSuccess matches replies against its command.
     */
    private GetMyReplyQuestionHttpParam request;
    private QuestionResonseResult<List<QuestionData.QuestionListBean>> questionResponse;//问题列表返回响应数据
    @BindView(R.id.my_question_reply_lv)
    ListView my_question_reply_lv;

    @Override
    protected int getLayoutId() {
        return R.layout.my_question_reply_fragment;
    }

    @Override
    protected void initData() {
        // Loading starts from initData; mLoadingLayout must already be bound, since loadData sets
        // its status first.
        loadData();
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        mLoadingLayout.setOnReloadListener(retryListener);
        my_question_reply_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter was built from in onSuccess, so
                // row 0 is element 0.
                int questionId = questionResponse.getQuestionList().get(position).getQuestionId();
                // Posted sticky, so a subscriber that registers after this line still receives the
                // id.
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
        // Type 1 selects this list; QuestionNoReplyFragment sends type 0 with the same param
        // class.
        request.type=1;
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
        // Cancels OkGo requests tagged with this fragment, so late callbacks do not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // Only the reply to this fragment's request changes the layout; other commands are left to
        // the base class.
        if(command == request.getCommand()) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
            questionResponse = JSON.parseObject(result, new TypeReference<QuestionResonseResult<List<QuestionData.QuestionListBean>>>() {
            });//解析数据
            // An empty error message marks success; non-empty text switches to Error without
            // showing the text.
            if (questionResponse.getErrorMsg().equals("")) {
                // A successful reply with no rows shows the Empty state with its own text instead
                // of an empty list.
                if (questionResponse.getQuestionList().size() > 0) {//设置列表
                    QuestionListAdapter adapter = new QuestionListAdapter(getActivity(), questionResponse.getQuestionList());
                    my_question_reply_lv.setAdapter(adapter);
                } else {
                    mLoadingLayout.setEmptyText("暂无已回复问题");
                    mLoadingLayout.setStatus(LoadingLayout.Empty);
                }
            } else {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }


}
