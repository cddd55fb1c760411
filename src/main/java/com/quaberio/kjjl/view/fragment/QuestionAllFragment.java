/*
 * Shows one tab of questions (all, the user's own, or followed) in a paged RecyclerView with
 * pull-to-refresh and load-more. bindViews wires up the list and its listeners, and initData
 * requests the first page. Responses arrive in onSuccess and onFail. pageId is shared state:
 * refresh resets it to 1, load-more raises it, and onSuccess uses it to decide whether to replace
 * or append. The tabs other than all require a login; without one, the loading layout offers a
 * login button.
 */
package com.quaberio.kjjl.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.QuestionAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.GetAllQuestionHttpParam;
import com.quaberio.kjjl.bean.resp.QuestionData;
import com.quaberio.kjjl.event.QuestionIdEvent2;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.QaActivity;
import com.quaberio.kjjl.widget.DividerItemDecoration;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "ValidFragment"})
public class QuestionAllFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

    @BindView(2131297455)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    // Holds the last request that was built. onSuccess compares its command with the incoming one
    // so that responses to other commands are skipped.
    private GetAllQuestionHttpParam queryParam;

    private QuestionAdapter questionAdapter;


    // Shared with questionAdapter, so the list is changed in place and then followed by
    // notifyDataSetChanged.
    private List<QuestionData.QuestionListBean> questions = new ArrayList<>();
    // A one-based page counter: it is 1 after a refresh, then 2, 3 and so on with each load-more.
    private int pageId = 1;
    // Set equal to the tab's find type and read only to choose the empty-state text.
    private int currentFindType = 0; // 默认查询所有问题

    private QuestionData questionData;

    private int tabPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question_qa;
    }


    @Override
    protected void bindViews(View view) {

        // Requires a "position" int in the fragment arguments.
        tabPosition = getArguments().getInt("position");
        super.bindViews(view);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadmoreListener(this);
        // onFail uses the same Error status, so the reload button opens the login screen after a
        // network failure too.
        mLoadingLayout.setOnReloadListener(v -> startActivity(new Intent(getActivity(),LoginActivity.class)));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                1, R.drawable.divider_recycler, 0);
        rlv.addItemDecoration(dividerItemDecoration);
        questionAdapter = new QuestionAdapter(questions,getActivity());
        rlv.setAdapter(questionAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        // Positions 0, 1 and 2 map directly onto find types. Any other position sends no request.
        if (tabPosition==0){
            loadQuestions(0);
            currentFindType = 0;
        }else if (tabPosition==1){
            loadQuestions(1);
            currentFindType = 1;
        }else if (tabPosition==2){
            loadQuestions(2);
            currentFindType = 2;
        }

    }

    @Override
    public void onFail(int command, String url) {
        super.onFail(command, url);
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void onSuccess(int command, String response) {
        super.onSuccess(command, response);
        if (command == queryParam.getCommand()) {
            questionData = JSON.parseObject(response, QuestionData.class);
            if (questionData.getResult() ==1){
                if (questionData.getQuestionList().size()>0){
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    // Page 1 replaces the list and later pages append to it. For example, after
                    // two load-mores pageId is 3 and the new items go after the existing ones.
                    if (pageId==1){
                        questions.clear();
                    }
                    questions.addAll(questionData.getQuestionList());
                    questionAdapter.notifyDataSetChanged();
                    //设置点击监听
                    questionAdapter.setListener(new QuestionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // A sticky post keeps the event for subscribers that register later,
                            // so QaActivity can read the question id after it starts.
                            EventBus.getDefault().postSticky(new QuestionIdEvent2(questions.get(position).getQuestionId()));
                            startActivity(new Intent(getActivity(), QaActivity.class));
                        }
                    });
                }else {
                    // An empty later page is ignored so the existing items stay on screen. For
                    // find type 0 no text is set, so the layout's current empty text is shown.
                    if (pageId==1){
                        if (currentFindType==1){
                            mLoadingLayout.setEmptyText("暂无提问");
                        }else if (currentFindType==2){
                            mLoadingLayout.setEmptyText("暂无关注问题");
                        }
                        mLoadingLayout.setStatus(LoadingLayout.Empty);
                    }
                }
            }
        }
    }

    /**
     * 查询问题列表 0 全部 1我的 2 关注
     */
    private void loadQuestions(int findType) {
        // Find type 0 is sent without a login check. Types 1 and 2 need LoginUtil to report a
        // login first.
        if (findType == 0||LoginUtil.isLoggedIn(activity)){
            // 登录了或所有问题无需登录
            queryParam = new GetAllQuestionHttpParam();
            // The page number comes from the shared pageId, so callers must set pageId before
            // calling this method.
            queryParam.pageId = pageId;
            queryParam.findType = findType;
            queryParam.sortType = 1;
            httpHelper.doPostHttp(queryParam);
        }else {
            // 提示去登录
            mLoadingLayout.setErrorText("请登录后查看");
            mLoadingLayout.setReloadButtonText("点我登录");
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageId = 1;
        // Hides any empty or error view left from the previous result before the new request is
        // sent.
        mLoadingLayout.setStatus(LoadingLayout.Success);
        if (tabPosition==0){
            loadQuestions(0);
        }else if (tabPosition==1){
            loadQuestions(1);
        }else if (tabPosition==2){
            loadQuestions(2);
        }
        // The refresh indicator closes as soon as the request is sent. The list itself updates
        // later, in onSuccess.
        refresh.finishRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, pageId goes from 1 to 2, and the next non-empty response is appended rather
        // than replacing the list.
        pageId = pageId + 1;
        mLoadingLayout.setStatus(LoadingLayout.Success);
        if (tabPosition==0){
            loadQuestions(0);
        }else if (tabPosition==1){
            loadQuestions(1);
        }else if (tabPosition==2){
            loadQuestions(2);
        }
        refresh.finishLoadmore();
    }

}
