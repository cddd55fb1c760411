/*
 * Builds a course browser with a category list on one side and, on the other, either a panel of
 * recommended packages or a tree of courses. initData sends two independent POST requests, and
 * each is signed with an md5 that travels as a query parameter. The first request fills the
 * package tree and the banner. The second fills the category names, with a fixed "热门" row at index
 * 0, and drives the loading layout's status. Tapping a category switches the right side and maps
 * row n to category n-1. Both requests are tagged with the fragment so onDestroy can cancel them.
 */
package com.quaberio.kjjl.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CategoryAdapter;
import com.quaberio.kjjl.adapter.CourseExpandableAdapter;
import com.quaberio.kjjl.adapter.PackageListAdapter2;
import com.quaberio.kjjl.bean.request.RequestBean;
import com.quaberio.kjjl.bean.resp.AllPackageData;
import com.quaberio.kjjl.bean.resp.CategyIdData;
import com.quaberio.kjjl.error.ErrorHelper;
import com.quaberio.kjjl.event.GoodsIdEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.view.activity.GoodsActivity;
import com.quaberio.kjjl.widget.CustomExpandableListView;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 视频课程
 */

public class LearnVideoFragment extends Fragment{

    /**
     * Its status is set only by the category request, and its reload button re-runs initData.
     */
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    /**
     * Row 0 is the fixed "热门" entry, and row n stands for categoryData.getData().get(n - 1).
     */
    @BindView(R.id.learn_video_lv)
    ListView learn_video_lv;
    /**
     * Shown only while row 0 is selected.
     */
    @BindView(R.id.learn_goods_scroll)
    ScrollView learn_goods_scroll;
    /**
     * Shows the first recommended package's cover, and tapping it opens that package through
     * packageId.
     */
    @BindView(R.id.learn_video_bar)
    ImageView learn_video_bar;
    @BindView(R.id.learn_goods_elv)
    CustomExpandableListView learn_goods_elv;
    /**
     * Shows the courses of the selected category, and is visible for rows 1 and above.
     */
    @BindView(R.id.learn_video_elv)
    ExpandableListView learn_video_elv;

    private Activity activity;
    private CategoryAdapter categoryAdapter;
    private CourseExpandableAdapter videoAdapter;
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Kept as a field because the item click listener reads getData() on every later tap.
     */
    private CategyIdData categoryData;
    List<CategyIdData.DataBean> categoryList = new ArrayList<>();
    private List<AllPackageData.DataBean.PackageListBean> packageList = new ArrayList<>();
    /**
     * Once true, later packages can neither replace the banner nor hide it.
     */
    private boolean coverLoaded = false;
    private String packageId;


    /**
     * Retry repeats both requests from the start.
     */
    LoadingLayout.OnReloadListener retryListener = new LoadingLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
            initData();
        }
    };

    /**
     * The two requests run asynchronously and in parallel, so their callbacks may arrive in either
     * order; each one only touches its own views.
     */
    private void initData(){
        // 4 = 加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        //课程包等数据
        RequestBean requestBean = new RequestBean(65);
        String requestJson = JSON.toJSONString(requestBean);
        // The signature is passed in the URL while the JSON body is uploaded separately.
        String md5 = SignUtils.md5(requestBean);
        OkGo.<String>post("https://api.example/data.ashx?md5="+md5)
                .tag(this)
                .upJson(requestJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.isSuccessful()){
                            AllPackageData allPackageData = JSON.parseObject(response.body(), AllPackageData.class);
                            if (allPackageData.getResult() == 1){
                                // Flattens the packages of every group into one list to search for
                                // a recommended one.
                                for (int i = 0; i < allPackageData.getData().size(); i++) {
                                    packageList.addAll(allPackageData.getData().get(i).getPackageList());
                                }
                                // Example: with isRecommend values [0, 1, 1], i=0 hides the
                                // banner, i=1 sets the cover and packageId and shows the banner,
                                // and i=2 is skipped. If nothing is recommended the banner ends
                                // GONE; if the list is empty its visibility is left unchanged.
                                for (int i = 0; i < packageList.size(); i++) {
                                    if (packageList.get(i).getIsRecommend()==1 && !coverLoaded){
                                        packageId = packageList.get(i).getPackageId();
                                        Glide.with(getActivity()).load(packageList.get(i).getPackageCover()).into(learn_video_bar);
                                        learn_video_bar.setVisibility(View.VISIBLE);
                                        coverLoaded = true;
                                    }else if (!coverLoaded){
                                        learn_video_bar.setVisibility(View.GONE);
                                    }
                                }
                                // The adapter takes the whole response, with one group per data
                                // entry, so every group index up to getData().size() is expanded.
                                PackageListAdapter2 packageAdapter = new PackageListAdapter2(activity, allPackageData);
                                learn_goods_elv.setAdapter(packageAdapter);
                                for (int i = 0; i < allPackageData.getData().size(); i++) {
                                    learn_goods_elv.expandGroup(i);
                                }
                            }
                        }
                    }

                    // A failure here leaves the loading layout unchanged, because only the
                    // category request reports errors.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

        // This body is built as a raw JSONObject, and userId is included only when a user is
        // logged in.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("command",9);
        if (LoginUtil.isLoggedIn(activity)){
            jsonObject.put("userId", UserSpUtils.getUserId());
        }
        jsonObject.put("isShowForApp",1);
        String md5Str = SignUtils.md5(jsonObject.toJSONString());
        OkGo.<String>post("https://api.example/data.ashx?md5="+md5Str)
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Passes the exception and the loading layout to ErrorHelper, which shows
                        // the failure on that layout.
                        ErrorHelper.showError(response.getException(), mLoadingLayout);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.isSuccessful()){
                            categoryData = JSON.parseObject(response.body(), CategyIdData.class);
                            categoryList.addAll(categoryData.getData());

                            // Result 1 shows the lists; any other result shows the server's
                            // errorMsg as the empty-state text.
                            if (categoryData.getResult() == 1) {
                                // 0 = 加载成功
                                mLoadingLayout.setStatus(LoadingLayout.Success);
                                // Clearing first keeps a reload from duplicating names; the hot
                                // entry is prepended, so the list has one more row than the data.
                                categoryNames.clear();
                                categoryNames.add("热门");
                                for (int i = 0; i < categoryData.getData().size(); i++) {
                                    categoryNames.add(categoryData.getData().get(i).getName());
                                }
                                categoryAdapter = new CategoryAdapter(getActivity(), categoryNames);
                                learn_video_lv.setAdapter(categoryAdapter);
                                // Starts on the first real category, which is row 1 because of the
                                // hot entry at row 0.
                                showCourses(categoryData.getData().get(0));
                                categoryAdapter.setSelectedPosition(1);
                                learn_video_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        categoryAdapter.setSelectedPosition(position);
                                        categoryAdapter.notifyDataSetChanged();
                                        // Example: tapping row 3 hides the hot panel and shows
                                        // courses for getData().get(2).
                                        if (position == 0){
                                            //选中热门
                                            learn_goods_scroll.setVisibility(View.VISIBLE);
                                            learn_video_elv.setVisibility(View.GONE);
                                        }else{
                                            learn_goods_scroll.setVisibility(View.GONE);
                                            learn_video_elv.setVisibility(View.VISIBLE);
                                            showCourses(categoryData.getData().get(position - 1));
                                        }

                                    }
                                });
                            } else {
                                mLoadingLayout.setEmptyText(categoryData.getErrorMsg());
                                // 1 = 无数据
                                mLoadingLayout.setStatus(LoadingLayout.Empty);
                            }
                        }
                    }

                });
    }


    @Override
    public void onAttach(Context activity){
        super.onAttach(activity);
        // The context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException; the stored activity is passed to the adapters.
        this.activity = (Activity) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_learn_video1, container, false);
        // Binding has to come before initData because the request callbacks write to the bound
        // views.
        ButterKnife.bind(this, view);
        initData();
        mLoadingLayout.setOnReloadListener(retryListener);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels requests still in flight under this tag, so their callbacks do not touch views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick(R.id.learn_video_bar)
    public void setLearn_video_bar() {
        // Posted as sticky so GoodsActivity can still receive the id after it starts and
        // registers; that is why it is posted before startActivity.
        EventBus.getDefault().postSticky(new GoodsIdEvent(packageId));
        startActivity(new Intent(getActivity(), GoodsActivity.class));
    }


    /**
     * Reused across calls and cleared each time; the current adapter holds this same list.
     */
    private List<CategyIdData.DataBean.CateListBean> cateList = new ArrayList<>();

    /**
     * Groups a category's courses for the course tree. A category without subcategories is wrapped
     * as one synthetic group that carries its own courses, id, cover and name, so the adapter
     * always gets at least one group.
     */
    private void showCourses(CategyIdData.DataBean data) {

        cateList.clear();
        if (data.getCateList().size() == 0) {
            List<CategyIdData.DataBean.CateListBean> list = new ArrayList<>();
            CategyIdData.DataBean.CateListBean cate = new CategyIdData.DataBean.CateListBean();
            cate.setCateList(null);
            cate.setCourseList(data.getCourseList());
            cate.setId(data.getId());
            cate.setCover(data.getCover());
            cate.setName(data.getName());
            list.add(cate);
            cateList.addAll(list);
        } else {
            cateList.addAll(data.getCateList());
        }

        // A new adapter is created for each selection rather than updating the old one.
        videoAdapter = new CourseExpandableAdapter(activity,cateList);
        learn_video_elv.setAdapter(videoAdapter);

        for (int i = 0; i <cateList.size() ; i++) {
            learn_video_elv.expandGroup(i);
        }

        // Returning true consumes the click, so the fully expanded groups can never collapse.
        learn_video_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//拦截分组点击，分组保持展开
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

    }



}
