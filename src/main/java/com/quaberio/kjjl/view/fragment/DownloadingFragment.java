/*
 * Lists the user's unfinished download tasks, lets the user start, pause or delete each one, and
 * redraws a row whenever an event for its task arrives. onCreateView builds the per-user download
 * folder, collects the .mp4 files in it and loads every incomplete task into the adapter. Each
 * bind reloads the task's entity, sets the title, percent, speed and status text, and records the
 * row's position in taskPositions. Clicks go either to stop or to startDownloadWithCheck, which
 * checks the network and free space before resuming. The event methods use taskPositions to find a
 * row, so they only work after onCreateView has created the adapter and the row has been bound.
 */
package com.quaberio.kjjl.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.FileBean;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadingFragment extends Fragment {
    private View rootView;
    @BindView(R.id.downloading_lv)
    RecyclerView downloading_lv;
    private BaseQuickAdapter<DownloadEntity, BaseViewHolder> adapter;
    /**
     * Built in onCreateView as the downloads storage folder plus the user id plus a trailing
     * separator. For user id 42 it ends in ".../42/".
     */
    private String downloadDir = null;
    /**
     * Filled by scanDownloadFiles with one entry per .mp4 file under downloadDir.
     */
    List<FileBean> fileList;
    /**
     * Maps task id to adapter position. Rows are added here only when bound, so a task that has
     * never been drawn gets no redraw from the event methods.
     */
    private Map<Long, Integer> taskPositions = new ConcurrentHashMap<>();

    private Activity activity;

    public DownloadingFragment() {
        fileList = new ArrayList<FileBean>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that dialogs, the storage lookup and the network check have a context.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_downloading, container, false);
        ButterKnife.bind(this, rootView);
        // Pairs with unRegister in onDestroy. While registered, task events for this fragment
        // arrive through DownloadingFragment$$DownloadListenerProxy.
        Aria.download(this).register();
        this.downloadDir = FileUtils.getStorageDir(activity, Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + UserSpUtils.getUserId() + File.separator;
        // listFiles returns null when the folder does not exist, and scanDownloadFiles then adds
        // nothing.
        scanDownloadFiles(new File(downloadDir).listFiles());

        downloading_lv.setLayoutManager(new LinearLayoutManager(getActivity()));
        downloading_lv.addItemDecoration(new com.fenterex.app.librarycore.utils.divider.DividerDecoration.Builder(activity).sizeResId(R.dimen.divide_line).colorResId(R.color.grey_300).build());
        List<DownloadEntity> downloadEntities = new ArrayList<>();
        // If the library returns null or an empty list, the adapter keeps the empty list made
        // above, so it never receives null.
        if (Aria.download(this).getAllNotCompleteTask() != null && Aria.download(this).getAllNotCompleteTask().size() > 0) {
            downloadEntities = Aria.download(this).getAllNotCompleteTask();
        }

        adapter = new BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.item_downloading, downloadEntities) {
            @Override
            protected void convert(BaseViewHolder holder, DownloadEntity entity) {

                // The list item may hold a stale snapshot. Reloading by id gives the current
                // state, speed and percent each time a row is redrawn.
                entity = Aria.download(this).load(entity.getId()).getEntity();
                String speed = entity.getConvertSpeed();
                String name=entity.getFileName();
                // The extension is cut at the last dot, so "clip.part1.mp4" shows as "clip.part1".
                // A name with no dot makes lastIndexOf return -1, and substring then throws.
                name=name.substring(0,entity.getFileName().lastIndexOf("."));
                holder.setText(R.id.tv_title, name);
                holder.setText(R.id.percent, entity.getPercent() + "%");
                String state;
                // Green is kept for states 1 and 3 and for unknown states. The other cases
                // override it.
                int textColor = android.R.color.holo_green_light;
                //按任务状态设置按钮文字和颜色
                switch (entity.getState()) {
                    case -1:
                        state = "处理中";
                        textColor = android.R.color.black;
                        break;

                    case 0:
                        state = "重新下载";
                        textColor = android.R.color.holo_red_light;
                        break;
                    case 1:
                        state = "已完成";
                        break;
                    case 2:
                        state = "继续";
                        textColor = android.R.color.holo_blue_light;
                        break;
                    case 3:
                        state = "开始";
                        break;
                    case 4:
                        state = "暂停";
                        textColor = android.R.color.holo_orange_light;
                        break;
                    case 5:
                    case 6:
                        state = "准备中";
                        textColor = android.R.color.holo_blue_light;
                        break;
                    case 7:
                        state = "已取消";
                        textColor = android.R.color.black;
                        break;
                    default:
                        state = "";
                        break;
                }

                // Percent and speed are shown only in state 4, the same state in which a click on
                // the status button stops the task.
                holder.setVisible(R.id.percent, entity.getState() == 4);

                holder.setVisible(R.id.tv_speed, entity.getState() == 4);


                holder.setText(R.id.tv_status2, state);
                holder.setTextColor(R.id.tv_status2, getResources().getColor(textColor));
                holder.setText(R.id.tv_speed, speed);
                holder.addOnClickListener(2131296622);
                holder.addOnClickListener(R.id.tv_status2);
                // Records the position on every bind so callbacks can find the row; rows after a
                // removal are rebound.
                taskPositions.put(entity.getId(), holder.getAdapterPosition());
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reloaded for the same reason as in convert: the click branch must use the task's
                // current state.
                DownloadEntity entity = adapter.getItem(i);
                entity = Aria.download(this).load(entity.getId()).getEntity();

                switch (view.getId()) {
                    case R.id.tv_status2:
                        // States 1, 5 and 6 ignore the click, state 4 stops the task, and every
                        // other state goes through the network and space checks before resuming.
                        switch (entity.getState()) {
                            case 1:

                                break;

                            case 4:
                                Aria.download(this).load(entity.getId()).stop();
                                break;
                            case 5:
                            case 6:

                                break;
                            default:
                                //开始下载

                                startDownloadWithCheck(entity, i);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(getActivity(), 3);
            promptDialog.setContentText("确认删除该下载任务么?");
            promptDialog.setCancelText("取消");
            promptDialog.setConfirmText("删除");
            promptDialog.setConfirmClickListener(x -> {
                x.dismiss();
                DownloadEntity entity = adapter.getItem(i);
                // The mapping is removed before cancel. The cancel event then finds no key in
                // refreshTaskCancel and does not redraw a position that now belongs to another
                // row.
                taskPositions.remove(entity.getId());
                adapter.getData().remove(i);
                adapter.notifyItemRemoved(i);
                // This rebinds every row from i to the end, so their new positions are written
                // back into taskPositions. Removing row 2 of 5 gives the range (2, 2), and the
                // former rows 3 and 4 rebind at 2 and 3.
                adapter.notifyItemRangeChanged(i, adapter.getData().size() - i);
                Aria.download(this).load(entity.getId()).cancel(true);

            });

            promptDialog.show();

            // Returning true consumes the long press.
            return true;
        });
        // Progress events call notifyItemChanged many times. Without an item animator, each call
        // redraws the row without a change animation.
        downloading_lv.setItemAnimator(null);
        downloading_lv.setAdapter(adapter);
        return rootView;


    }

    @Override
    public void onDestroy() {
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reports the failure with the task key, then redraws the row so it shows the failed state.
     * Tasks with no recorded row are ignored.
     */
    public void showTaskFailure(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            CommonUtils.reportCrash(getActivity().getApplicationContext(), "下载任务失败:" + task.getKey());

            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }


    //开始下载
    private void startDownloadWithCheck(DownloadEntity entity, int i) {
        // Per the branch comments, 1 is Wi-Fi and 2 is mobile data; any other value is treated as
        // no network.
        int net = NetworkUtils.getNetworkType(activity);
        if (net == 1) {
            //wifi
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // The available bytes minus this size is computed as a long and only then divided as a
            // float. A file larger than the free space therefore gives a negative result and falls
            // into the clean-up branch.
            long fileSize = entity.getFileSize();
            // Space left after the file is measured on the data partition, not on the download
            // folder's storage. Example: 3 GiB free and a 1.5 GiB file leaves 1.5 GiB, so it
            // resumes at once. Above 1 GiB left it resumes; between 100 MiB and 1 GiB it asks and
            // can still resume; under 100 MiB it only tells the user to clean up.
            if (((stat.getAvailableBytes() - fileSize)/1024.0f/1024.0f/1024.0f) > 1.0f) {
                //剩余可用磁盘空间大于1G
                Aria.download(this).load(entity.getId()).resume();
            } else if (((stat.getAvailableBytes() - fileSize)/1024.0f/1024.0f) >= 100) {
                //剩余可用磁盘空间在100MB-1G之间提示继续下载
                SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3);
                promptDialog.setContentText("手机存储空间不足,继续下载可能会影响正常使用");
                promptDialog.setCancelText("暂不下载");
                promptDialog.setConfirmText("继续");
                // The task resumes only if the user confirms; cancelling leaves it as it was.
                promptDialog.setConfirmClickListener(x -> {
                    x.dismiss();
                    Aria.download(this).load(entity.getId()).resume();
                });
                promptDialog.show();
            } else {
                //剩余可用磁盘空间小于100MB提示清理下载
                SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 1);
                promptDialog.setContentText("手机存储空间不足,请清理后下载");
                promptDialog.show();
            }

        } else if (net == 2) {
            //当前为流量
            //提示继续下载流量费用由运营商收取
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3);
            promptDialog.setContentText("当前使用流量下载,产生的流量费用由运营商收取,是否继续下载?");
            promptDialog.setCancelText("取消");
            promptDialog.setConfirmText("继续");
            // On mobile data the user must confirm twice when space is between 100 MiB and 1 GiB:
            // once for the data charge and once for the space check.
            promptDialog.setConfirmClickListener(x -> {
                x.dismiss();
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                long fileSize = entity.getFileSize();
                if (((stat.getAvailableBytes() - fileSize)/1024.0f/1024.0f/1024.0f) > 1.0f) {
                    //剩余可用磁盘空间大于1G
                    Aria.download(this).load(entity.getId()).resume();
                } else if (((stat.getAvailableBytes() - fileSize)/1024.0f/1024.0f) >= 100) {
                    //剩余可用磁盘空间在100MB-1G之间提示继续下载
                    SweetAlertDialog promptDialog1 = DialogUtils.createConfirmDialog(activity, 3);
                    promptDialog1.setContentText("手机存储空间不足,继续下载可能会影响正常使用");
                    promptDialog1.setCancelText("暂不下载");
                    promptDialog1.setConfirmText("继续");
                    promptDialog1.setConfirmClickListener(z -> {
                        z.dismiss();
                        Aria.download(this).load(entity.getId()).resume();
                    });
                    promptDialog1.show();
                } else {
                    //剩余可用磁盘空间小于100MB提示清理下载
                    SweetAlertDialog promptDialog2 = DialogUtils.createConfirmDialog(activity, 1);
                    promptDialog2.setContentText("手机存储空间不足,请清理后下载");
                    promptDialog2.show();
                }

            });
            promptDialog.show();
        } else {
            //无网络
            //提示无可用网络
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3);
            promptDialog.setContentText("占无可用网络,请稍后重试");
            promptDialog.show();
        }
        // This runs right after any dialog is shown, before the user answers. The row is redrawn
        // with its current state, and a later resume updates it through the task events.
        adapter.notifyItemChanged(i);

    }

    //刷新任务进度
    public void refreshTaskPre(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshTaskResume(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshTaskRunning(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            // Logs the speed on every running event before the row is redrawn.
            com.fenterex.app.librarycore.utils.LogUtils.log("Aria", task.getConvertSpeed());

            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshTaskStart(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshTaskStop(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }


    }

    public void refreshTaskWait(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }


    public void refreshTaskCancel(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }

    public void refreshTaskComplete(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (taskPositions.containsKey(task.getEntity().getId())) {
            int position = taskPositions.get(task.getEntity().getId());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The map is cleared before removeAllTask, so any events that removal triggers find no rows to
     * redraw in the emptied list.
     */
    public void clearAll() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        taskPositions.clear();
        Aria.download(this).removeAllTask(false);
    }
    //扫描获取下载文件
    private void scanDownloadFiles(File[] files) {
        // Recurses into subdirectories. Only names ending in lowercase ".mp4" are kept, so
        // "a/b/clip.mp4" is added with the name "clip" and its full path.
        if (files != null) {//先判断目录是否为空，否则会报空指针
            for (File file : files) {
                if (file.isDirectory()) {
                    scanDownloadFiles(file.listFiles());
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp4")) {
                        FileBean fileBean = new FileBean();
                        fileName.substring(0, fileName.lastIndexOf(".")).toString();
                        fileBean.setName(fileName.substring(0, fileName.lastIndexOf(".")));
                        fileBean.setPath(file.getPath());
                        fileList.add(fileBean);
                    }
                }
            }
        }
    }
}
