/*
 * Binds a user's notes to rows showing the course name, a chapter-and-video label and the note
 * text, each behind a fixed Chinese prefix.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.resp.MyNoteData;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {

    private Context context;
    private List<MyNoteData> notes;

    public NoteListAdapter(Context context, List<MyNoteData> notes) {
        this.context = context;
        this.notes = notes;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int i) {
        return notes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NoteItemHolder holder;
        // The three text views are looked up once per inflated row and taken from the tag
        // afterwards.
        if (view == null) {
            holder = new NoteItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_note_item, null);
            holder.courseText = view.findViewById(R.id.item_note_item_course_name_tv);
            holder.chapterText = view.findViewById(R.id.item_note_item_chapter_name_tv);
            holder.contentText = view.findViewById(R.id.item_note_item_note_content_tv);
            view.setTag(holder);
        } else {
            holder = (NoteItemHolder) view.getTag();
        }
        holder.courseText.setText("课程:" + notes.get(position).getCourseName());
        // Chapter names longer than two characters that start with '第' and have '章' as their third
        // character are cut to those three characters, e.g. "第一章 总论" becomes "第一章", then "-" and
        // the video name; any other name is used whole.
        if (notes.get(position).getChapterName().length() > 2) {
            if (notes.get(position).getChapterName().charAt(2) == '章' && notes.get(position).getChapterName().charAt(0) == '第') {
                holder.chapterText.setText("章节:" + notes.get(position).getChapterName().substring(0, 3) + "-" + notes.get(position).getVideoName());
            } else {
                holder.chapterText.setText("章节:" + notes.get(position).getChapterName() + "-" + notes.get(position).getVideoName());
            }
        } else {
            // Names of two characters or fewer skip the check, since charAt(2) would throw on
            // them.
            holder.chapterText.setText("章节:" + notes.get(position).getChapterName() + "-" + notes.get(position).getVideoName());
        }


        holder.contentText.setText("笔记：" + notes.get(position).getContents());
        return view;
    }

    class NoteItemHolder {
        TextView courseText, chapterText, contentText;
    }
}
