/*
 * Binds each section's name and a status label that Aria looks up by the section's playback URL,
 * so the label reflects the download task at the time the row is drawn. When external storage is
 * mounted, the constructor also walks the app's external download directory and records every .mp4
 * file found there as a FileBean. setSelectedPosition chooses which row gets the light-blue
 * background.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.FileBean;
import com.quaberio.kjjl.bean.resp.SectionLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Section list of the live-room download pop-up: each row shows the section name and its Aria
 * download state; the last tapped row is highlighted.
 */
public class SectionDownloadAdapter extends BaseAdapter {

    private Context context;
    private List<SectionLiveData.DataBean> sections;
    private File downloadDir;
    /**
     * Holds one FileBean per .mp4 file found, with the name without its extension and the full
     * path; only the constructor's scan fills it.
     */
    List<FileBean> downloadedFiles = new ArrayList<FileBean>();
    /**
     * -1 highlights no row; a new value shows once the list redraws, for example after
     * notifyDataSetChanged.
     */
    private int selectedPosition = -1;

    public SectionDownloadAdapter(Context context, List<SectionLiveData.DataBean> beans) {
        this.context = context;
        this.sections = beans;
        downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String sdStatus = Environment.getExternalStorageState();
        // 检测sd是否可用
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            downloadedFiles.clear();
            scanDownloadedFiles(downloadDir.listFiles());
        }
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int i) {
        return sections.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DownloadHolder downloadHolder;
        if (view == null) {
            downloadHolder = new DownloadHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_download, null);
            downloadHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            downloadHolder.statusView = (TextView) view.findViewById(R.id.tv_status);
            view.setTag(downloadHolder);
        } else {
            downloadHolder = (DownloadHolder) view.getTag();
        }
        // Both branches set a colour because a recycled row keeps whatever background its previous
        // position had.
        if (selectedPosition == i) {
            view.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        downloadHolder.titleView.setText(sections.get(i).getCourseName());

        Aria.download(context).taskExists(sections.get(i).getPlayback());
        // 判断下载状态
        if (Aria.download(context).taskExists(sections.get(i).getPlayback())) {
            // The state code of the first entity for the URL picks the label; a code outside 0 to
            // 4 falls to the default label.
            switch (Aria.download(context).getFirstDownloadEntity(sections.get(i).getPlayback()).getState()) {
                case 0:
                    downloadHolder.statusView.setText("下载失败");
                    break;
                case 1:
                    downloadHolder.statusView.setText("已完成");
                    break;
                case 2:
                    downloadHolder.statusView.setText("暂停下载");
                    break;
                case 3:
                    downloadHolder.statusView.setText("等待中");
                    break;
                case 4:
                    downloadHolder.statusView.setText("下载中");
                    break;
                default:
                    downloadHolder.statusView.setText("准备中");
                    break;
            }
        } else {
            downloadHolder.statusView.setText("未下载");
        }

        return view;
    }

    public void onItemChanged(final int position) {
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Walks the tree depth-first, scanning each directory's listing recursively; a null listing,
     * which listFiles gives for a non-directory or a read error, ends that branch.
     */
    private void scanDownloadedFiles(File[] files) {
        MediaPlayer mp = new MediaPlayer();
        if (null == files) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDownloadedFiles(file.listFiles());
            } else {

                String fileName = file.getName();
                // Only names ending in .mp4 are kept; the stored name drops everything from the
                // last dot on, so "a.b.mp4" gives "a.b".
                if (fileName.endsWith(".mp4")) {
                    FileBean fb = new FileBean();
                    String name = fileName.substring(0, fileName.lastIndexOf(".")).toString();

                    fb.setName(fileName.substring(0, fileName.lastIndexOf(".")));
                    fb.setPath(file.getPath());
                    downloadedFiles.add(fb);
                }

            }
        }

    }

    /**
     * Row views kept in the row's tag, so recycled rows skip findViewById.
     */
    class DownloadHolder {
        TextView titleView;
        TextView statusView;
    }
}
