/*
 * Lists downloaded videos from one folder and lets the user play or delete them. A sticky
 * FileVideoEvent supplies the folder name; getPath then keeps only Aria's completed download tasks
 * whose file path contains that folder as a dot-prefixed segment, and shows them through a
 * DownloadListAdapter. Edit mode turns on row selection in the adapter, with a bottom bar offering
 * select all or none and delete. Deleting cancels the selected tasks with their files, then a
 * delayed Handler message reloads the filtered list. folderName and adapter are shared by getPath,
 * the click handler and the Handler, so a FileVideoEvent must arrive before any of them run.
 */
package com.quaberio.kjjl.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.DownloadListAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.event.FileVideoEvent;
import com.quaberio.kjjl.util.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileVideoActivity extends BaseActivity {

    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.choose_file)
    TextView choose_file;
    @BindView(R.id.file_bottom_layout)
    LinearLayout file_bottom_layout;
    @BindView(R.id.delete_file)
    TextView delete_file;
    @BindView(R.id.file_video_back)
    ImageView file_video_back;
    @BindView(R.id.ll_file_video_data)
    LinearLayout ll_file_video_data;
    @BindView(R.id.tv_file_video_nodata)
    TextView tv_file_video_nodata;

    /**
     * Created in getPath; every click path and onRestart use it, so they expect that event to have
     * been delivered first.
     */
    private DownloadListAdapter adapter;
    /**
     * Folder filter reused by the Handler when it reloads the list after a deletion.
     */
    private String folderName;
    private ListView listView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_file_video;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky delivery lets the caller post the folder before starting this activity; the event
     * arrives on the main thread right after register in initEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getPath(FileVideoEvent event) {
        // The list is looked up by hand here, because it is not one of the bound fields.
        listView = (ListView) findViewById(R.id.download_file_list);
        folderName = event.getFolderName();
        event.clear();

        final List<DownloadEntity> entities = new ArrayList<>();
        List<DownloadEntity> datas = Aria.download(this)
                .getAllCompleteTask();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                DownloadEntity entity = datas.get(i);
                // Matches a path segment made of a dot plus the folder name: for folderName "ch1",
                // ".../.ch1/a.mp4" is kept but ".../ch1/a.mp4" and ".../.ch10/a.mp4" are not.
                if (entity.getFilePath().contains(File.separator + "." + folderName + File.separator)) {
                    entities.add(entity);
                }
            }
        }
        adapter = new DownloadListAdapter(this, entities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Playback runs only when the stored "level" equals "3" (default "0"); for any
                // other value the tap does nothing.
                if (SpUtils.get("level", "0").equals("3")) {
                    String path = adapter.getItem(position)
                            .getFilePath();//文件路径
                    File sourceFile = new File(path);
                    // The task may still be listed after its file was removed from storage, so the
                    // file is checked before playback.
                    if (sourceFile.exists() && sourceFile.isFile()) {
                        String name = adapter.getItem(position)
                                .getFileName();//文件名字
                        Intent it = new Intent(FileVideoActivity.this, VideoPlayActivity.class);
                        Bundle bundle = new Bundle();
                        // The task id is passed along with the path, name and chapter name for
                        // VideoPlayActivity.
                        bundle.putLong("taskId", adapter.getItem(position).getId());
                        bundle.putString("path", path);
                        bundle.putString("videoName", name);
                        bundle.putString("chapterName", event.getFolderName());
                        it.putExtras(bundle);
                        startActivity(it);
                    } else {
                        showToast("视频文件不存在,请重新下载");
                    }
                }
            }
        });
        // With no matching files, the data area is hidden and the no-data text is shown instead;
        // the Handler's later reloads do not switch them back.
        if (entities.size() <= 0) {
            ll_file_video_data.setVisibility(View.GONE);
            tv_file_video_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips selection mode, sets the edit label and shows or hides the bottom bar. clearSelection
     * runs after the flip, so it resets the selection only when entering edit mode.
     */
    private void toggleEditMode() {
        adapter.selectionMode = !adapter.selectionMode;
        if (adapter.selectionMode) {
            edit.setText("取消");
            clearSelection();
            file_bottom_layout.setVisibility(View.VISIBLE);
        } else {
            edit.setText("编辑");
            clearSelection();
            file_bottom_layout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every item selected, keyed by task id with its list position as value; for items with
     * ids 7 and 9 the map is {7=0, 9=1}. It is ignored outside selection mode.
     */
    private void selectAll() {
        if (adapter.selectionMode) {
            HashMap<Long, Integer> selects = new HashMap<>();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                selects.put(adapter.getItems().get(i).getId(), i);
            }
            adapter.setSelectedPositions(selects);
            adapter.notifyDataSetChanged();
            choose_file.setText("全不选");
        }
    }


    /**
     * Replaces the selection with an empty map and resets the toggle label to "select all"; it
     * does nothing outside selection mode.
     */
    private void clearSelection() {
        if (adapter.selectionMode) {
            adapter.setSelectedPositions(new HashMap<Long, Integer>());
            adapter.notifyDataSetChanged();
            choose_file.setText("全选");
        }
    }

    /**
     * Reloads the filtered list after deletion: the delete confirmation sends message 1 with a
     * delay, and the message's what value is not checked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips the refresh if the activity is already finishing when the delayed message
            // arrives.
            if (!isFinishing()) {
                hideLoading();
                List<DownloadEntity> entities = new ArrayList<>();
                List<DownloadEntity> datas = Aria.download(this)
                        .getAllCompleteTask();
                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        DownloadEntity entity = datas.get(i);
                        if (entity.getFilePath().contains(File.separator + "." + folderName + File.separator)) {
                            entities.add(entity);
                        }
                    }
                }
                // The adapter instance is kept and only its items are replaced, so its selection
                // mode and selected map stay as they were.
                adapter.setItems(entities);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * One handler serves four views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.file_video_back, R.id.edit, R.id.choose_file, R.id.delete_file})
    public void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.file_video_back:
                finish();
                break;
            case R.id.edit:
                // Edit mode can be entered only when the list has items.
                if (adapter.getItems().size() > 0) {
                    toggleEditMode();
                }
                break;
            case R.id.choose_file:
                // The button's own label is the select-all state: selectAll sets it to "select
                // none" and clearSelection to "select all".
                String strStatue = choose_file.getText().toString();
                if (strStatue.equals("全选")) {
                    selectAll();
                } else if (strStatue.equals("全不选")) {
                    clearSelection();
                }
                break;
            case R.id.delete_file:
                // The map is final because the dialog's callback reads it later; deletion is
                // offered only when at least one item is selected.
                final HashMap<Long, Integer> selected = adapter.getSelectedPositions();
                if (selected.size() > 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("确定删除?");
                    alertDialog.setTitle("提示");
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoading("请稍后...");
                            // cancel(true) stops each task and also removes its file, so the
                            // reload afterwards drops those entries.
                            for (Long id : selected.keySet()) {
                                //取消任务，同时将任务对应的文件删除
                                Aria.download(activity)
                                        .load(id)
                                        .cancel(true);
                            }
                            // Waits 2600 ms before refreshing, presumably to give the
                            // cancellations time to finish, and the loading indicator stays up
                            // until the Handler hides it.
                            handler.sendEmptyMessageDelayed(1, 2600);
                        }
                    });
                    alertDialog.setNegativeButton("取消", null);
                    alertDialog.create().show();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows on return so a download that was removed elsewhere is shown again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
