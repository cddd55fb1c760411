/*
 * Fetches the welfare list from the server and shows it, with a loading layout that reports the
 * loading, success, empty and error states. onCreateView binds the views, subscribes to EventBus
 * and starts the first request. A later activation message on the bus repeats that request, and
 * onDestroy unsubscribes.
 */
package com.quaberio.kjjl.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.WelfareListAdapter;
import com.quaberio.kjjl.bean.request.RequestBean;
import com.quaberio.kjjl.bean.resp.WelFareListData;
import com.quaberio.kjjl.util.SignUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWelfareFragment extends Fragment {
    @BindView(R.id.my_welfare_lv)
    ListView my_welfare_lv;
    @BindView(2131297244)
    LoadingLayout mLoadingLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welfare, container, false);

        ButterKnife.bind(this,rootView);
        // The check avoids EventBus's duplicate-registration exception. onCreateView can run again
        // while the fragment is still registered, because it only unregisters in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadWelfare();

        return rootView;
    }

    private void loadWelfare() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // The body is this bean as JSON, and the md5 query value is computed from the same bean,
        // so both describe one request.
        RequestBean requestBean = new RequestBean(61);
        PostRequest<String> postRequest = OkGo.<String>post("http://interface.example/data.ashx?md5="+ SignUtils.getMd5(requestBean))
                .tag(this)
                .upJson(JSON.toJSONString(requestBean));
        postRequest.execute(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    WelFareListData welFareListData = JSON.parseObject(response.body(), WelFareListData.class);
                    // Success is set before the result code is checked. The branches without data
                    // then override it with Empty or Error.
                    mLoadingLayout.setStatus(LoadingLayout.Success);
                    if (welFareListData.getResult() == 1) {
                        if (welFareListData.getData().size()>0){
                            my_welfare_lv.setAdapter(new WelfareListAdapter(getActivity(),welFareListData.getData()));
                        }else {
                            mLoadingLayout.setEmptyText("暂无福利");
                            mLoadingLayout.setStatus(LoadingLayout.Empty);
                        }

                    }else {
                        // A failed result with no message shows the generic error view. Otherwise
                        // the server's message is displayed through the empty view.
                        if (welFareListData.getErrorMsg().equals("")){
                            mLoadingLayout.setStatus(LoadingLayout.Error);
                        }else {
                            mLoadingLayout.setEmptyText(welFareListData.getErrorMsg());
                            mLoadingLayout.setStatus(LoadingLayout.Empty);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failures end here, and the list adapter is left untouched.
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
        });
    }
    //监听到有EventBus传递过来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getActEvent(String accountEvent) {
        // The handler is delivered on the main thread, so it can update views directly. Only this
        // exact string triggers a reload; any other string is ignored.
        if (accountEvent.equals("激活成功")){
            loadWelfare();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
