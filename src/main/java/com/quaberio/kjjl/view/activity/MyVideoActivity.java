/*
 * Downloads screen with two tabs. initView makes the back image finish the activity, fills
 * matching title and fragment lists, and passes them to a CyclicTitlePagerAdapter that the
 * TabLayout is linked to.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CyclicTitlePagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.view.fragment.DownloadedChapterFragment;
import com.quaberio.kjjl.view.fragment.DownloadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载: two tabs, the running download tasks and the finished downloads grouped by course.
 */
public class MyVideoActivity extends BaseActivity {

    /**
     * Aligned with titles by index; each index is one tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView my_video_back = findViewById(R.id.my_video_back);
        TabLayout my_video_tab = findViewById(R.id.my_video_tab);
        ViewPager my_video_vp = findViewById(R.id.my_video_vp);
        my_video_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pairing is by list position: 正在下载 goes with DownloadingFragment and 已下载 with
        // DownloadedChapterFragment.
        titles.add("正在下载");
        titles.add("已下载");
        fragments.add(new DownloadingFragment());
        fragments.add(new DownloadedChapterFragment());
        my_video_vp.setAdapter(new CyclicTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Linked after setAdapter, so the tab labels come from the adapter's titles.
        my_video_tab.setupWithViewPager(my_video_vp);
    }
}
