/*
 * Shows a list of courses in a grid and opens the one tapped. newInstance stores the caller's
 * bundle as the arguments. onCreateView parses the JSON string under "key_data" into
 * CourseListBean items and feeds them to a CourseListAdapter. On a tap it posts a sticky
 * CourseEvent for that course, then starts LearnActivity. Grid positions follow the order of the
 * parsed list, which is how a tap finds its course.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CourseListAdapter;
import com.quaberio.kjjl.bean.request.CourseListBean;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.widget.MyGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A category tab of the home page: the category's courses, given as a JSON list under
 * "key_data", in a grid; a tap opens the course in LearnActivity.
 */
public class CourseFragmentFactory extends Fragment {

    /**
     * The bundle must hold a JSON array string under "key_data"; onCreateView reads it with no
     * fallback.
     */
    public static Fragment newInstance(Bundle bundle) {
        CourseFragmentFactory fragment = new CourseFragmentFactory();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_grid, container, false);
        // Parsed again each time the view is created; declared final so the click listener can use
        // it.
        final List<CourseListBean> courses = JSON.parseArray(getArguments().getString("key_data"), CourseListBean.class);
        MyGridView gv_course_grid = rootView.findViewById(R.id.gv_course_grid);
        gv_course_grid.setAdapter(new CourseListAdapter(getActivity(), courses));
        gv_course_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was given, so it maps straight to the
                // tapped course.
                CourseListBean course = courses.get(position);
                // Built from the course's id, cover and name; the last constructor argument is
                // passed as null.
                CourseEvent event = new CourseEvent(course.getId(), course.getCover(), course.getCourseName(), null);
                event.setFromHome(true);
                // Sticky, so LearnActivity finds it when it registers.
                EventBus.getDefault().postSticky(event);
                startActivity(new Intent(getActivity(), LearnActivity.class));
            }
        });
        return rootView;
    }
}
