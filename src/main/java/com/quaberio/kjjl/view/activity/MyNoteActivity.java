/*
 * Shows the user's notes in a list behind a loading layout, fetches them with a post request at
 * start-up and on retry, and deletes a note after a long press and a confirmation dialog. Both
 * requests go through the inherited httpManager. Their answers come back to onSuccess or onFail,
 * which tell them apart by comparing cmdId with the command of the param object sent last. The
 * long-press handler records the chosen row and note id. deleteNote and the delete branch of
 * onSuccess read these later, so they always refer to the most recent long press.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.NoteListAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.param.DeleteNoteHttParam;
import com.quaberio.kjjl.bean.param.GetMyNoteHttpParam;
import com.quaberio.kjjl.bean.resp.HttpResponseResult;
import com.quaberio.kjjl.bean.resp.MyNoteData;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记页
 */
public class MyNoteActivity extends BaseActivity {

    @BindView(R.id.my_note_back)
    ImageView my_note_back;

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.my_note_lv)
    ListView my_note_lv;

    private NoteListAdapter noteAdapter;

    /**
     * Backing list handed to the adapter; it is changed in place so a removal shows up after
     * notifyDataSetChanged.
     */
    private List<MyNoteData> notes = new ArrayList<>();

    private HttpResponseResult<List<MyNoteData>> noteResponse;

    /**
     * Row index of the last long press; the delete branch of onSuccess removes this index from
     * notes.
     */
    private int selectedPosition;

    /**
     * Server id of the note at selectedPosition, captured at long-press time for deleteNote.
     */
    private int selectedNoteId;

    @OnClick({R.id.my_note_back})
    public void setMy_note_back() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Tapping the error state reloads through retryListener.
        mLoadingLayout.setOnReloadListener(retryListener);
        // 加载中
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        // Assigned before sending so onSuccess and onFail can match the reply's cmdId against it.
        getNoteParam = new GetMyNoteHttpParam();
        httpManager.doPostHttp(getNoteParam);

        my_note_lv.setOnItemLongClickListener((parent, view, position, id) -> {

            selectedPosition = position;
            // Row positions equal indexes in notes because the adapter is built directly from that
            // list.
            selectedNoteId = notes.get(position).getId();
            //创建对话框
            AlertDialog.Builder build = new AlertDialog.Builder(MyNoteActivity.this);
            //设置对话框的内容
            build.setMessage("确定删除笔记?");
            //设置对话框标题
            build.setTitle("提示");
            // The confirm listener receives this activity; the id it needs is already stored in
            // selectedNoteId above.
            build.setPositiveButton("确定", new MyNoteConfirmListener(this));
            //取消按钮
            build.setNegativeButton("取消", null);
            //显示对话框
            build.create().show();
            // Returning false reports the long press as not consumed.
            return false;
        });

    }

    /**
     * Repeats the initial load with a fresh param object, so the command comparison matches the
     * retried request.
     */
    LoadingLayout.OnReloadListener retryListener = view -> {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        getNoteParam = new GetMyNoteHttpParam();
        httpManager.doPostHttp(this.getNoteParam);
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests registered under this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_note;
    }

    GetMyNoteHttpParam getNoteParam;

    @Override
    public void onFail(int cmdId, String errorResult) {
        // Only a failed fetch switches the layout to Error; failures of any other command, such as
        // a delete, fall through to the base handling.
        if (getNoteParam != null && cmdId == getNoteParam.getCommand()) {
            // 加载失败
            mLoadingLayout.setStatus(LoadingLayout.Error);
        } else {
            super.onFail(cmdId, errorResult);
        }
    }

    DeleteNoteHttParam deleteNoteParam;

    @Override
    public void onSuccess(int cmdId, String result) {
        // The base class sees every reply before the command is matched here.
        super.onSuccess(cmdId, result);
        if (getNoteParam != null && cmdId == getNoteParam.getCommand()) {
            // 加载成功
            mLoadingLayout.setStatus(LoadingLayout.Success);
            noteResponse = JSON.parseObject(result, new TypeReference<HttpResponseResult<List<MyNoteData>>>() {
            });
            // An empty list shows the Empty state with a hint instead of an adapter, e.g. zero
            // notes leaves the previous adapter untouched.
            if (noteResponse.getData().size() > 0) {
                // Clear then addAll replaces earlier contents, so a reload does not duplicate
                // rows.
                notes.clear();
                notes.addAll(noteResponse.getData());
                noteAdapter = new NoteListAdapter(MyNoteActivity.this, notes);
                my_note_lv.setAdapter(noteAdapter);
            } else {
                mLoadingLayout.setEmptyText("暂无笔记，快去记笔记吧");
                // 无数据
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }

        } else if (deleteNoteParam != null && cmdId == deleteNoteParam.getCommand()) {
            // Result 1 counts as success; e.g. long press on row 2 sets selectedPosition 2, and a
            // result of 1 removes notes[2] and refreshes the list.
            BaseResult deleteResult = JSON.parseObject(result, BaseResult.class);
            if (deleteResult.getResult() == 1) {
                notes.remove(selectedPosition);
                noteAdapter.notifyDataSetChanged();
            }
        }
    }

    final void deleteNote() {
        // A new param object per delete so the delete branch of onSuccess compares against the
        // latest request.
        deleteNoteParam = new DeleteNoteHttParam();
        deleteNoteParam.id = selectedNoteId;
        httpManager.doPostHttp(deleteNoteParam);
    }
}
