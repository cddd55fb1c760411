package com.quaberio.kjjl.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.FaqAdapter;
import com.quaberio.kjjl.bean.resp.FAQData;
import com.quaberio.kjjl.view.activity.ConsultActivity;
import com.quaberio.kjjl.view.activity.FAQActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 常见问题Fragment
 */

@SuppressLint("ValidFragment")
public class ConsultFragment extends Fragment {
    @BindView(R.id.faq_lv)
    ListView faq_lv;
    FAQData.DataBean faqData;

    public ConsultFragment() {
    }

    /**
     * The index is kept in the arguments, so a fragment that the system re-creates after a
     * rotation reads the same group again.
     */
    public ConsultFragment(int i) {
        Bundle args = new Bundle();
        args.putInt("position", i);
        setArguments(args);
    }

    /**
     * The FAQ group comes from a static list on ConsultActivity by index, so that list must be
     * filled before this fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.faqData = ConsultActivity.faqList.get(getArguments().getInt("position"));
    }

    private void initView() {
        faq_lv.setAdapter(new FaqAdapter(getActivity(), faqData.getProblem()));
    }

    @OnItemClick(R.id.faq_lv)
    public void setFaq_lv(int i) {
        // Posting sticky lets FAQActivity receive the question after it starts and registers.
        EventBus.getDefault().postSticky(faqData.getProblem().get(i));
        startActivity(new Intent(getActivity(), FAQActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
}
