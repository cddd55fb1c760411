/*
 * Reads the grouped data straight from the AllPackageData it was given, so group counts, titles
 * and grids follow that object's current list. Each group row shows the category name. The single
 * child row builds a fresh grid with its own PackageListAdapter and a click listener bound to that
 * category's package list.
 */
package com.quaberio.kjjl.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.AllPackageData;
import com.quaberio.kjjl.event.GoodsIdEvent;
import com.quaberio.kjjl.view.activity.GoodsActivity;
import com.quaberio.kjjl.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Course packages grouped by category: each group is a category name and has exactly one child,
 * a grid of the category's packages (rows of {@link PackageListAdapter}). Tapping a package posts
 * its id as a sticky {@link GoodsIdEvent} and opens {@link GoodsActivity}.
 */
public class PackageListAdapter2 extends BaseExpandableListAdapter {

    private Activity activity;
    private AllPackageData packageData;

    public PackageListAdapter2(Activity activity, AllPackageData packageData) {
        this.activity = activity;
        this.packageData = packageData;
    }

    @Override
    public int getGroupCount() {
        // The group count is the number of categories in the response data.
        return packageData.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has one child, so childPosition is always 0 and getChild returns the group's
        // whole package list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return packageData.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return packageData.getData().get(groupPosition).getPackageList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // convertView is not used, so a new row is inflated on every call.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_course_group_item, null);
        TextView titleView = view.findViewById(R.id.tv_course_group_title);
        titleView.setText(packageData.getData().get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final List<AllPackageData.DataBean.PackageListBean> packages =
                packageData.getData().get(groupPosition).getPackageList();
        View view = LayoutInflater.from(activity).inflate(R.layout.grid_home_course2, null);
        MyGridView gridView = view.findViewById(R.id.gv_course_grid);
        // The grid layout's "more" link is hidden in these rows.
        view.findViewById(R.id.tv_more).setVisibility(View.GONE);
        gridView.setAdapter(new PackageListAdapter(activity, packages));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                // The grid position indexes the same packages list the grid adapter was built
                // from. Posting sticky keeps the event after delivery, so GoodsActivity can still
                // receive the id when it registers after starting; a plain post would reach only
                // subscribers already registered.
                EventBus.getDefault().postSticky(new GoodsIdEvent(packages.get(position).getPackageId()));
                activity.startActivity(new Intent(activity, GoodsActivity.class));
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
