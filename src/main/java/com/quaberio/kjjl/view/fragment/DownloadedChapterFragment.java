/*
 * Lists the user's downloaded chapters from the local database and lets the user open or delete
 * them. The download root is the app's external Downloads directory plus the user id. When
 * external storage is mounted, that root is scanned recursively for .jpg files, which are
 * collected into fileList. A tap opens the video screen for users whose stored level is "3". A
 * long press shows a confirm dialog whose handlers read and change this fragment's package-private
 * list, adapter and path.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.arialyy.aria.core.Aria;
import com.google.android.exoplayer2.util.Log;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ChapterListAdapter;
import com.quaberio.kjjl.bean.FileBean;
import com.quaberio.kjjl.bean.ParentBean;
import com.quaberio.kjjl.db.ParentDao;
import com.quaberio.kjjl.event.FileVideoEvent;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.FileVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadedChapterFragment extends Fragment {
    ListView listView;
    ChapterListAdapter adapter;
    /**
     * Set in onCreateView and read by ConfirmDeleteListener to locate chapter folders.
     */
    String downloadPath = null;
    List<FileBean> fileList = new ArrayList<>();
    /**
     * Replaced by the database query in initViews; ConfirmDeleteListener removes rows from it by
     * position.
     */
    List<ParentBean> parentList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded,container,false);
        String path = FileUtils.getExternalDir(getActivity(), Environment.DIRECTORY_DOWNLOADS).getPath()+ File.separator+ UserSpUtils.getUserId();
        downloadPath = path;
        File file = new File(downloadPath);
        // Scanning happens only when external storage is mounted. listFiles returns null if the
        // folder does not exist, and scanFiles tolerates that.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            scanFiles(file.listFiles());
        }
        initViews(view);
        Log.d("ASDASDASDASD","ASD"+downloadPath);
        return view;
    }

    private void initViews(View view) {

        listView = view.findViewById(R.id.listview);
        parentList =  ParentDao.getInstance(getActivity()).queryParents();
        // With no chapters stored, every Aria download task is removed as well.
        if(parentList==null||parentList.size()<1)
        {
            Aria.download(this).removeAllTask(true);
        }
        adapter = new ChapterListAdapter(getActivity(),parentList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Other levels, including the default "0", ignore the tap.
            if(SpUtils.getString("level", "0").equals("3")) {
                String sub_name = parentList.get(position).getChapterName();
                String parentId = parentList.get(position).getParentId();
                // Posted sticky so FileVideoActivity can read the chapter after it starts.
                EventBus.getDefault().postSticky(new FileVideoEvent(sub_name, parentId));
                startActivity(new Intent(getActivity(), FileVideoActivity.class));
            }
        });
        listView.setOnItemLongClickListener((parent, view12, position, id) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确定删除?");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new ConfirmDeleteListener(this, position)).setNegativeButton("取消", new CancelDeleteListener(this));
            builder.create().show();
            // Returning true consumes the long press, so no item click follows.
            return true;
        });
    }

    private void scanFiles(File[] files) {
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanFiles(file.listFiles());
                } else {
                    String filename = file.getName();
                    if (filename.endsWith(".jpg")){
                        FileBean fileBean = new FileBean();
                        String name = filename.substring(0,filename.lastIndexOf("."))
                                .toString();
                        // Strips the last extension: in "a.b.jpg" the last dot is at index 3,
                        // giving "a.b". The second substring uses the same index, which equals
                        // name's length, so it keeps all of name.
                        fileBean.setName(name.substring(0, filename.lastIndexOf(".")));
                        fileBean.setPath(file.getPath());
                        fileList.add(fileBean);
                    }
                }
            }
        }
    }
}
