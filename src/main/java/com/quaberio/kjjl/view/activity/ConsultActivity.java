/*
 * Runs the consult screen: it loads FAQ categories and contact details, lets the user call or
 * message support, and sends written feedback. initData posts two requests through httpManager,
 * and onSuccess tells the replies apart by comparing the incoming command with each stored param's
 * command. The FAQ reply fills the static faqList and builds the tab pager, one tab per category.
 * The contact reply saves the first phone number and the first assistant's details with SpUtils,
 * and setViewClick reads them back later. A successful feedback reply closes the screen.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ConsultPagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.FeedbackRequestBean;
import com.quaberio.kjjl.bean.param.GetConsultInfoHttpParam;
import com.quaberio.kjjl.bean.param.GetFAQHttpParam;
import com.quaberio.kjjl.bean.param.SubmitFeedBackHttpParam;
import com.quaberio.kjjl.bean.resp.ConsultData;
import com.quaberio.kjjl.bean.resp.FAQData;
import com.quaberio.kjjl.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsultActivity extends BaseActivity {
    @BindView(R.id.consult_back)
    ImageView consult_back;
    @BindView(R.id.feedback_et)
    EditText feedback_et;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.consult_vp)
    ViewPager consult_vp;
    @BindView(R.id.contact_line)
    View contact_line;
    @BindView(R.id.consult_contact_ll)
    LinearLayout consult_contact_ll;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.service)
    LinearLayout service;


    /**
     * Static, so it outlives this activity instance; each successful FAQ reply clears it and
     * refills it with the new entries.
     */
    public static List<FAQData.DataBean> faqList = new ArrayList<>();
    /**
     * Tab titles, appended in the same order as faqList so tab i matches entry i.
     */
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Assigned only just before the chat intent is launched.
     */
    private String consultQq;


    /**
     * The three params are kept as fields so onSuccess can match a reply's command to the request
     * that produced it; each stays null until its request is sent.
     */
    private GetFAQHttpParam faqParam;
    private GetConsultInfoHttpParam consultInfoParam;
    private SubmitFeedBackHttpParam feedbackParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talk_client;
    }


    /**
     * 拨打电话过程
     */
    private void dialPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断某应用是否安装
     */
    public boolean isAppInstalled(Context context, String packagename) {
        // A null or empty package name returns false without asking PackageManager.
        if (packagename == null || "".equals(packagename))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package;
            // GET_UNINSTALLED_PACKAGES also counts apps removed with their data kept.
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void initData() {
        super.initData();
        // Both requests go out back to back, and their replies may arrive in either order.
        requestConsultInfo();
        requestFaqList();
    }

    private void requestFaqList() {
        faqParam = new GetFAQHttpParam();
        httpManager.doPostHttp(faqParam);
    }

    private void requestConsultInfo() {
        consultInfoParam = new GetConsultInfoHttpParam();
        httpManager.doPostHttp(consultInfoParam);
    }


    /**
     * 提交意见
     */
    private void submitFeedback() {
        // This spinner is hidden only in the feedback branch of onSuccess.
        showLoading("正在提交...");
        new FeedbackRequestBean(57).setOpinion(feedback_et.getText().toString());

        feedbackParam = new SubmitFeedBackHttpParam();
        // The text is read from the field again at send time.
        feedbackParam.opinion = feedback_et.getText().toString();
        httpManager.doPostHttp(feedbackParam);
    }

    @Override
    public void onSuccess(int command, String response) {
        super.onSuccess(command, response);
        // Each branch checks that its param is non-null first, because a request that has not been
        // sent leaves its param null.
        if (faqParam != null && command == faqParam.getCommand()) {
            FAQData faqData = JSON.parseObject(response, FAQData.class);
            // Only result 1 is acted on; any other result leaves the tabs as they were.
            if (faqData.getResult() == 1) {
                faqList.clear();
                faqList.addAll(faqData.getData());
                // For example, data with categories "A" and "B" appends "A" and "B" as tab titles.
                for (int i = 0; i < faqData.getData().size(); i++) {
                    categoryNames.add(faqData.getData().get(i).getProblemCategoryName());
                }

                // setupWithViewPager builds the tabs from the pager adapter, so the adapter must
                // be set on consult_vp first.
                ConsultPagerAdapter pagerAdapter = new ConsultPagerAdapter(getSupportFragmentManager(), categoryNames);
                consult_vp.setAdapter(pagerAdapter);
                tab.setupWithViewPager(consult_vp);
            }
        } else if (consultInfoParam != null && command == consultInfoParam.getCommand()) {
            ConsultData consultData = JSON.parseObject(response, ConsultData.class);
            if (consultData.getResult() == 1) {
                // An empty phone or assistant list is stored as empty strings. The values are
                // persisted so the click handlers can read them later, even from another instance.
                boolean hasAssistant = !consultData.getAssistantList().isEmpty();
                // Only the first number is stored; a list [a, b] stores a.
                SpUtils.putString(ConsultActivity.this, "consultPhone", consultData.getTelephoneNumberList().isEmpty() ? "" : consultData.getTelephoneNumberList().get(0).getTelephoneNumber());
                SpUtils.putString(ConsultActivity.this, "consultName", hasAssistant ? consultData.getAssistantList().get(0).getAssistantName() : "");
                SpUtils.putString(ConsultActivity.this, "consultQQ", hasAssistant ? consultData.getAssistantList().get(0).getAssistantQQ() : "");
                SpUtils.putString(ConsultActivity.this, "consultIcon", hasAssistant ? consultData.getAssistantList().get(0).getAssistantIconUrl() : "");
            }
        } else if (feedbackParam != null && command == feedbackParam.getCommand()) {
            // The spinner is hidden before parsing, whatever the result turns out to be.
            hideLoading();
            BaseResult saveResult = JSON.parseObject(response, BaseResult.class);
            if (saveResult.getResult() == 1) {
                showToast("提交成功");
                // The screen closes only on success; on failure the error message is shown and the
                // typed text stays for another try.
                finish();
            } else {
                showToast(saveResult.getErrorMsg());
            }
        }

    }

    @OnClick({R.id.phone, R.id.service, R.id.consult_back, R.id.submit})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
                // A null value and an empty string get separate toasts; an empty string is what
                // onSuccess stores when the server listed no phone.
                if (SpUtils.getString(this, "consultPhone") != null) {
                    if (!SpUtils.getString(this, "consultPhone").equals("")) {
                        dialPhone(SpUtils.getString(this, "consultPhone"));
                    } else {
                        showToast("未获取客服电话");
                    }
                } else {
                    showToast("未获取到客服电话");
                }
                break;
            case R.id.service:
                if (SpUtils.getString(this, "consultQQ") != null) {
                    if (!SpUtils.getString(this, "consultQQ").equals("")) {
                        // Chat opens only when that package is installed; otherwise a toast is
                        // shown.
                        if (isAppInstalled(this, "com.tencent.mobileqq")) {
                            consultQq = SpUtils.getString(this, "consultQQ");
                            // The stored id is concatenated into the URI without encoding.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + consultQq + "&version=1")));
                        } else {
                            showToast("未安装QQ");
                        }

                    } else {
                        showToast("未获取到客服QQ");
                    }
                } else {
                    showToast("未获取到客服QQ");
                }

                break;
            case R.id.consult_back:
                finish();
                break;
            case R.id.submit:
                // Only a completely empty field is rejected; whitespace-only text is submitted.
                if (feedback_et.getText().toString().equals("")) {
                    showToast("未输入任何内容");
                } else {
                    submitFeedback();
                }
                break;
        }
    }
}
