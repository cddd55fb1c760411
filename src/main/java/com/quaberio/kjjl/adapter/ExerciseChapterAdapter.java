/*
 * Shows exercise chapters as expandable groups whose children are the chapter's subjects, each
 * with a progress count and bar. Progress is read from ExerciseDbManager at bind time, keyed by
 * the subject id turned into a string, so a redraw picks up any record saved since. Groups show
 * only a name and an arrow that follows the expanded state.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.ExerciseChapterlistData;
import com.quaberio.kjjl.db.ExerciseDbManager;

import java.util.List;

public class ExerciseChapterAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Chapter list supplied by the caller; each entry's getSubject list provides the child count
     * and the child rows.
     */
    private List<ExerciseChapterlistData.DataBean> chapters;

    public ExerciseChapterAdapter(Context context, List<ExerciseChapterlistData.DataBean> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getSubject().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ExerciseChildHolder holder;
        if (view == null) {
            holder = new ExerciseChildHolder();
            // The holder caches the name, count, bar and divider views once per inflated row;
            // recycled rows take them from the tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_exercise_child, null);
            holder.nameText = view.findViewById(R.id.item_exercise_child_name_tv);
            holder.progressText = view.findViewById(R.id.item_exercise_child_num_tv);
            holder.progressBar = view.findViewById(R.id.item_exercise_child_pb);
            holder.divider = view.findViewById(R.id.item_exercise_child_divider);
            view.setTag(holder);
        } else {
            holder = (ExerciseChildHolder) view.getTag();
        }
        int progress;
        // The stored value is the number (counted from 1) of the last answered question; 0 (no
        // row) counts as no progress.
        if (ExerciseDbManager.getInstance(context).getRecordPn(chapters.get(groupPosition).getSubject().get(childPosition).getId() + "") == 0) {
            progress = 0;
        } else {
            progress = ExerciseDbManager.getInstance(context).getRecordPn(chapters.get(groupPosition).getSubject().get(childPosition).getId() + "");
        }
        holder.nameText.setText(chapters.get(groupPosition).getSubject().get(childPosition).getName());
        // More than 500 questions: show a fixed total of 101
        if (chapters.get(groupPosition).getSubject().get(childPosition).getQuestionCount() > 500) {
            holder.progressText.setText(progress + "/" + 101);
        } else {
            holder.progressText.setText(progress + "/" + chapters.get(groupPosition).getSubject().get(childPosition).getQuestionCount());
        }

        // Percentage by integer division, e.g. 7 answered of 20 gives 7 * 100 / 20 = 35; a count
        // of 0 skips the division and leaves the bar empty.
        if (chapters.get(groupPosition).getSubject().get(childPosition).getQuestionCount() > 0) {
            holder.progressBar.setProgress(progress * 100 / chapters.get(groupPosition).getSubject().get(childPosition).getQuestionCount());
        } else {
            holder.progressBar.setProgress(0);
        }


        // The last subject of a chapter hides its divider; INVISIBLE keeps that row the same
        // height as the others.
        if (childPosition == chapters.get(groupPosition).getSubject().size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every chapter needs a non-null subject list, because this count is read for each group
        // the list shows.
        return chapters.get(groupPosition).getSubject().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        ExerciseGroupHolder holder;
        if (view == null) {
            // The group holder caches only the arrow and name views.
            holder = new ExerciseGroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_exercise_group, null);
            holder.arrowIcon = view.findViewById(R.id.item_exercise_group_arrow_iv);
            holder.nameText = view.findViewById(R.id.item_exercise_group_name_tv);
            view.setTag(holder);
        } else {
            holder = (ExerciseGroupHolder) view.getTag();
        }

        if (ExerciseDbManager.getInstance(context).getRecordPn(chapters.get(groupPosition).getId() + "") != 0) {
            int pn = ExerciseDbManager.getInstance(context).getRecordPn(chapters.get(groupPosition).getId() + "");
        }
        holder.nameText.setText(chapters.get(groupPosition).getName());
        // b is the expanded flag passed by the list view: a down arrow while open, the plain arrow
        // while closed.
        if (b) {
            holder.arrowIcon.setImageResource(R.drawable.ic_arrow_down);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.ic_arrow);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list view passes child clicks on to its click
        // listener.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    class ExerciseGroupHolder {
        ImageView arrowIcon;
        TextView nameText;
    }

    class ExerciseChildHolder {
        TextView nameText, progressText;
        ProgressBar progressBar;
        View divider;
    }
}
