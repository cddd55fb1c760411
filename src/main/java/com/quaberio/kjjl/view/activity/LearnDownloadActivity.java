/*
 * Shows a course's chapters and videos in an expandable list and queues a video download when a
 * child row is tapped. Sticky EventBus posts supply the chapter tree (LearnData) and the course
 * identifiers (CourseInfoEvent). initView computes the per-user download directory, which child
 * clicks join with the course name and a numbered video name. startDownload picks a path by
 * network type and free space, and after each queued task it records the course through ParentDao.
 * The Aria callbacks for running and completed tasks only redraw the adapter.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ChapterAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.resp.LearnData;
import com.quaberio.kjjl.db.ParentDao;
import com.quaberio.kjjl.event.CourseInfoEvent;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.NetworkUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnDownloadActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.download_elv)
    ExpandableListView download_elv;
    @BindView(R.id.download_see)
    TextView download_see;
    private ChapterAdapter adapter;
    private List<String> chapterList = new ArrayList<>();
    /**
     * Filled in getLearnDownEvent with each chapter URL that is not empty.
     */
    private List<String> chapterUrls = new ArrayList<>();
    /**
     * Ends with a separator. Set in initView, then extended with "." + courseName + "/" +
     * videoName + ".mp4", so the course folder name starts with a dot, for example
     * ".../42/.Math/1-2Intro.mp4".
     */
    private String userDownloadDir = null;
    /**
     * These three come from the sticky CourseInfoEvent and are passed to ParentDao.saveParent on
     * every queued download. They stay null if that event never arrived.
     */
    private String parentId = null;
    private String subjectId = null;
    private String courseName = null;

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers for the sticky LearnData and CourseInfoEvent posts and for the task callbacks;
        // both unregistered in onDestroy, before super.
        EventBus.getDefault().register(this);
        Aria.download(this).register();
    }

    /**
     * Runs on the main thread with the sticky LearnData. Chapters with an empty URL act as groups
     * whose video lists are shown; chapters with a URL are only collected into chapterUrls.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLearnDownEvent(LearnData learnData) {
        // getUrl() must not return null for any chapter, since equals is called on it here and in
        // the expand loop below.
        for (int i = 0; i < learnData.getChapterList().size(); i++) {
            if (!learnData.getChapterList().get(i).getUrl().equals("")) {
                chapterUrls.add(learnData.getChapterList().get(i).getUrl());
            }
        }
        // Returning true consumes every group click, so tapping a group never collapses or expands
        // it.
        download_elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter = new ChapterAdapter(learnData.getChapterList(), this);
        download_elv.setAdapter(adapter);
        // Only chapters whose URL is empty are expanded, so their videos show at once.
        for (int i = 0; i < learnData.getChapterList().size(); i++) {
            if (learnData.getChapterList().get(i).getUrl().equals("")) {
                download_elv.expandGroup(i);
            }
        }
        download_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String videoUrl = learnData.getChapterList().get(groupPosition)
                        .getVideoList().get(childPosition).getUrl();
                // The file name gets a 1-based "group-child" prefix. For example, "Intro" at group
                // 0, child 1 becomes "1-2Intro". Names longer than four characters whose third
                // character is '节' lose their first four characters, so "第1节 基础" at group 1, child
                // 0 becomes "2-1基础". Names of four characters or fewer are kept whole, which also
                // keeps charAt(2) from running past a short name.
                String videoName;
                if (learnData.getChapterList().get(groupPosition)
                        .getVideoList().get(childPosition).getName().length() <= 4) {
                    videoName = (groupPosition + 1) + "-" + (childPosition + 1)
                            + learnData.getChapterList().get(groupPosition)
                            .getVideoList().get(childPosition).getName();
                } else {
                    if (learnData.getChapterList().get(groupPosition)
                            .getVideoList().get(childPosition).getName().charAt(2) != '节') {
                        videoName = (groupPosition + 1) + "-" + (childPosition + 1)
                                + learnData.getChapterList().get(groupPosition)
                                .getVideoList().get(childPosition).getName();
                    } else {
                        // 去掉名称前的“第X节”
                        videoName = (groupPosition + 1) + "-" + (childPosition + 1)
                                + learnData.getChapterList().get(groupPosition)
                                .getVideoList().get(childPosition).getName().substring(4);
                    }
                }
                // The task is looked up by its URL. If a task already exists, the user sees a
                // toast and no second task is made.
                if (!Aria.download(this).taskExists(videoUrl)) {
                    startDownload(learnData.getChapterList().get(groupPosition)
                                    .getVideoList().get(childPosition).getUrl(),
                            userDownloadDir + "." + courseName + "/" + videoName + ".mp4");
                } else {
                    showToast("该下载任务已存在");
                }
                // The tapped row is marked as checked and the list redrawn whether or not a
                // download was started.
                adapter.setCheckedChild(groupPosition, childPosition);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    /**
     * Only stores the fields. Nothing reads them until a download is queued.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentId(CourseInfoEvent courseInfoEvent) {
        parentId = courseInfoEvent.getParentId();
        subjectId = courseInfoEvent.getSubjectId();
        courseName = courseInfoEvent.getCourseName();
    }

    /**
     * Both registrations are removed here so that no sticky post or task callback touches this
     * activity's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    /**
     * One handler serves both bound views. The view id chooses between opening MyVideoActivity and
     * closing this screen.
     */
    @OnClick({R.id.download_see, R.id.back})
    public void setDownload_see(View view) {
        switch (view.getId()) {
            case R.id.download_see:
                navigateTo(MyVideoActivity.class);
                break;
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Produces <external Downloads dir>/<user id>/ with a trailing separator, so the save path
        // in onChildClick is appended to it directly.
        userDownloadDir = FileUtils.getExternalDir(activity
                , Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + UserSpUtils.getUserId() + File.separator;
    }

    /**
     * 下载
     */
    private void startDownload(String filePath, String savePathDir) {
        // A netType of 1 checks space and queues at once. A netType of 2 first asks the user to
        // accept data charges. Any other value shows a no-network dialog and queues nothing. The
        // target is configured up front, but only a call to create() actually queues it.
        int netType = NetworkUtils.getNetworkType(this);
        HttpBuilderTarget target = Aria.download(this)
                .load(filePath)
                .setFilePath(savePathDir)
                .ignoreFilePathOccupy();
        if (netType == 1) {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long fileSize = target.getEntity().getFileSize();
            // The space left after the file is compared in GiB and then in MiB. More than 1 GiB
            // queues directly; more than 100 MiB asks for confirmation; anything less refuses. For
            // example, 3 GiB free minus a 500 MiB file leaves about 2.5 GiB, so the task is
            // queued. 600 MiB free minus a 400 MiB file leaves 200 MiB, so the warning dialog
            // appears.
            if ((stat.getAvailableBytes() - fileSize) / 1024f / 1024f / 1024f > 1.0f) {
                target.create();
                showToast("已加入下载，可在我的下载查看");
                // The course is saved after every create(), using whatever ids the CourseInfoEvent
                // supplied.
                ParentDao.getInstance(this).saveParent(parentId, subjectId, courseName);
            } else if ((stat.getAvailableBytes() - fileSize) / 1024f / 1024f > 100.0f) {
                SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3);
                promptDialog.setContentText("手机存储空间不足,继续下载可能会影响正常使用");
                promptDialog.setCancelText("暂不下载");
                promptDialog.setConfirmText("继续");
                // Only this confirm listener calls create(). If the dialog is dismissed in any
                // other way, nothing is queued or saved.
                promptDialog.setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    target.create();
                    showToast("已加入下载，可在我的下载查看");
                    ParentDao.getInstance(this).saveParent(parentId, subjectId, courseName);
                });
                promptDialog.show();
            } else {
                SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 1);
                promptDialog.setContentText("手机存储空间不足,请清理后下载");
                promptDialog.show();
            }
        } else if (netType == 2) {
            // 使用流量时先让用户确认
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3);
            promptDialog.setContentText("当前使用流量下载,产生的流量费用由运营商收取,是否继续下载?");
            promptDialog.setCancelText("取消");
            promptDialog.setConfirmText("继续");
            // The space check runs only after the user accepts data charges, with the same
            // thresholds as above, so a low-space warning can follow as a second dialog.
            promptDialog.setConfirmClickListener(dialog -> {
                dialog.dismiss();
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long fileSize = target.getEntity().getFileSize();
                if ((stat.getAvailableBytes() - fileSize) / 1024f / 1024f / 1024f > 1.0f) {
                    target.create();
                    showToast("已加入下载，可在我的下载查看");
                    ParentDao.getInstance(this).saveParent(parentId, subjectId, courseName);
                } else if ((stat.getAvailableBytes() - fileSize) / 1024f / 1024f > 100.0f) {
                    SweetAlertDialog promptDialog2 = DialogUtils.createConfirmDialog(activity, 3);
                    promptDialog2.setContentText("手机存储空间不足,继续下载可能会影响正常使用");
                    promptDialog2.setCancelText("暂不下载");
                    promptDialog2.setConfirmText("继续");
                    promptDialog2.setConfirmClickListener(dialog1 -> {
                        dialog1.dismiss();
                        target.create();
                        showToast("已加入下载，可在我的下载查看");
                        ParentDao.getInstance(this).saveParent(parentId, subjectId, courseName);
                    });
                    promptDialog2.show();
                } else {
                    SweetAlertDialog promptDialog2 = DialogUtils.createConfirmDialog(activity, 1);
                    promptDialog2.setContentText("手机存储空间不足,请清理后下载");
                    promptDialog2.show();
                }
            });
            promptDialog.show();
        } else {
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3);
            promptDialog.setContentText("占无可用网络,请稍后重试");
            promptDialog.show();
        }
    }

    /**
     * 刷新下载中的Item
     *
     * @param task 普通任务实体类
     */
    @Download.onTaskRunning
    public void refreshOnRunning(DownloadTask task) {
        // Every progress callback redraws the whole list. The task argument is not read.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新完成的下载Item
     *
     * @param task 普通任务实体类
     */
    @Download.onTaskComplete
    public void refreshOnComplete(DownloadTask task) {
        // Redraws once more when a task finishes, so rows can show the completed state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_download;
    }
}
