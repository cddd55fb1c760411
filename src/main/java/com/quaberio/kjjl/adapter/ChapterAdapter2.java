/*
 * Drives an expandable chapter list in which each group is a chapter from LearnData and each child
 * is one of its videos. The constructor flattens the playable urls into an ordered list once, and
 * both view methods compare a row's url with the first entry of that list to decide which item
 * stays open when canWatch is not 1 and the price is not 0. setSelectedPosition and
 * setHighlightedGroup only store positions, which the view methods read on the next redraw.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.FileBean;
import com.quaberio.kjjl.bean.resp.LearnData;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter2 extends BaseExpandableListAdapter {

    private Context context;
    private LearnData learnData;
    /**
     * Last selected child index and its group; -1 means nothing has been selected yet.
     */
    int selectedChild = -1;
    int selectedGroup = -1;
    /**
     * Highlight flags keyed by child position only, so the group has to be checked separately
     * against selectedGroup.
     */
    SparseBooleanArray checkedChildren;

    /**
     * Playable urls in list order: a chapter's own url, or, when that is empty, the urls of all
     * its videos.
     */
    private List<String> urls;

    /**
     * Group whose title is drawn in the accent colour; -1 matches no group.
     */
    private int highlightedGroup = -1;

    public ChapterAdapter2(LearnData learnData, Context context, String price, String name, String status, List<FileBean> fileBeans) {
        this.learnData = learnData;
        this.context = context;
        checkedChildren = new SparseBooleanArray();
        urls = new ArrayList<>();
        String path = FileUtils.getStorageDir(context, Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + UserSpUtils.getUserId() + File.separator;
        // Example: chapter 0 with an empty url and videos a and b, then chapter 1 with url c,
        // gives urls [a, b, c], so only video a matches the first entry.
        for (int i = 0; i < learnData.getChapterList().size(); i++) {
            if (!learnData.getChapterList().get(i).getUrl().equals("")) {
                urls.add(learnData.getChapterList().get(i).getUrl());
            } else {
                if (learnData.getChapterList().get(i).getVideoList() != null && learnData.getChapterList().get(i).getVideoList().size() > 0) {
                    for (int j = 0; j < learnData.getChapterList().get(i).getVideoList().size(); j++) {
                        urls.add(learnData.getChapterList().get(i).getVideoList().get(j).getUrl());
                    }
                }
            }
        }
    }


    public void setHighlightedGroup(int groupPosition) {
        this.highlightedGroup = groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChapterChildHolder holder;
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.item_chapter_child, null);
            holder = new ChapterChildHolder();
            holder.title = view.findViewById(R.id.item_chapter_child_title_tv);
            holder.lockIcon = view.findViewById(R.id.item_chapter_lock_iv);
            holder.statusText = view.findViewById(R.id.item_chapter_status_tv);
            view.setTag(holder);
        } else {
            holder = (ChapterChildHolder) view.getTag();
        }

        holder.title.setText(learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName());
        // Both the child flag and the group must match; otherwise the same child index in every
        // other group would light up too.
        if (checkedChildren.get(childPosition) && selectedGroup == groupPosition) {
            holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.colorText));
        }
        String lessonName;
        // For names longer than four characters whose third character is '节', the first four
        // characters are dropped; otherwise the whole name follows a group-child prefix, e.g.
        // group 1, child 2 gives "2-3".
        if (learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName().length() > 4) {
            if (learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName().charAt(2) == '节') {
                lessonName = groupPosition + 1 + "-" + (childPosition + 1) + learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName().substring(4);
            } else {
                lessonName = groupPosition + 1 + "-" + (childPosition + 1) + learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName();
            }
        } else {
            lessonName = groupPosition + 1 + "-" + (childPosition + 1) + learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName();
        }
        // Not watchable and not free: only the first url stays unlocked
        if (learnData.getCanWatch() != 1 && learnData.getPrice() != 0) {
            // The video whose url equals the first entry of urls shows the status text instead of
            // the gray lock.
            if (urls.get(0).equals(learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getUrl())) {
                holder.lockIcon.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
            } else {
                holder.statusText.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                holder.lockIcon.setImageResource(R.drawable.ic_lock_gray);
            }
        }
        return view;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Chapters without a video list report no children, so the list never reads into a null
        // list.
        if (learnData.getChapterList().get(groupPosition).getVideoList() == null) {
            return 0;
        } else {
            return learnData.getChapterList().get(groupPosition).getVideoList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return learnData.getChapterList().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return learnData.getChapterList().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChapterGroupHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chapter_group, null);
            holder = new ChapterGroupHolder();
            holder.title = view.findViewById(R.id.item_chapter_group_title_tv);
            holder.lockIcon = view.findViewById(R.id.item_chapter_group_lock_iv);
            holder.statusText = view.findViewById(R.id.item_chapter_group_status_tv);
            view.setTag(holder);
        } else {
            holder = (ChapterGroupHolder) view.getTag();
        }

        // A chapter with no video list is drawn on white; one with videos uses the divider colour.
        if (learnData.getChapterList().get(groupPosition).getVideoList() == null) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.colorDivider));
        }

        // Status text defaults to visible for a locked course; the url check below may hide it
        // again for this chapter.
        if (learnData.getCanWatch() != 1 && learnData.getPrice() != 0) {
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }
        String chapterName;
        chapterName = learnData.getChapterList().get(groupPosition).getName();
        holder.title.setText(chapterName);
        if (highlightedGroup == groupPosition) {
            holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // Same trimming as the child names but with '章' and a fixed "-1" after the group number,
        // e.g. group index 1 gives a "2-1" prefix.
        if (chapterName.length() > 4) {
            if (learnData.getChapterList().get(groupPosition).getName().charAt(2) == '章') {
                chapterName = groupPosition + 1 + "-1" + learnData.getChapterList().get(groupPosition).getName().substring(4);
            } else {
                chapterName = groupPosition + 1 + "-1" + learnData.getChapterList().get(groupPosition).getName();
            }
        } else {
            chapterName = groupPosition + 1 + "-1" + learnData.getChapterList().get(groupPosition).getName();
        }


        // The urls.size() > 0 check protects urls.get(0) when no chapter or video supplied any
        // url.
        if (learnData.getCanWatch() != 1 && learnData.getPrice() != 0 && urls.size() > 0) {
            if (urls.get(0).equals(learnData.getChapterList().get(groupPosition).getUrl())) {
                holder.lockIcon.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
            } else {
                // A chapter with its own url is locked; a chapter with an empty url, whose videos
                // carry the urls, shows neither lock nor status and leaves that to its children.
                if (!learnData.getChapterList().get(groupPosition).getUrl().equals("")) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.lockIcon.setImageResource(R.drawable.ic_lock_gray);
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    class ChapterChildHolder {
        TextView title, statusText;
        ImageView lockIcon;
    }

    class ChapterGroupHolder {
        TextView title, statusText;
        ImageView lockIcon;
    }

    /**
     * Moves the single child highlight: clears the previous child's flag, sets the new one and
     * records its group. Example: selecting (1, 2) then (0, 3) clears flag 2, sets flag 3 and
     * makes selectedGroup 0, so only child 3 of group 0 is drawn in the accent colour.
     */
    public void setSelectedPosition(int groupPosition, int childPosition) {
        selectedGroup = groupPosition;
        if (selectedChild != -1) {
            checkedChildren.put(selectedChild, false);
        }
        checkedChildren.put(childPosition, true);
        selectedChild = childPosition;
    }
}
