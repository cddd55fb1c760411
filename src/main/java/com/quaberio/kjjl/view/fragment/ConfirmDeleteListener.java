/*
 * Deletes a downloaded chapter when the dialog is confirmed. It removes the chapter's hidden
 * folder, its database rows if the folder was deleted, its list entry, and any download tasks
 * stored under that folder.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.DialogInterface;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.quaberio.kjjl.db.ParentDao;
import com.quaberio.kjjl.util.FileUtils;

import java.io.File;
import java.util.List;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final DownloadedChapterFragment fragment;
    /**
     * Row index captured when the dialog was built; it must still match parentList when the button
     * is clicked.
     */
    final int position;
    ConfirmDeleteListener(DownloadedChapterFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String sub_name = fragment.parentList.get(position).getChapterName();
        String parentId = fragment.parentList.get(position).getParentId();
        // The folder is downloadPath plus "/." plus the chapter name, so "Ch1" gives ".../.Ch1".
        // Rows are deleted only if the folder delete reports success, while the list entry below
        // is removed either way.
        if (FileUtils.deleteDir(new File(fragment.downloadPath) + "/." + sub_name))
        {
            ParentDao.getInstance(fragment.getActivity()).deleteByParentId(parentId);
        }
        fragment.parentList.remove(position);
        fragment.adapter.notifyDataSetChanged();
        List<DownloadEntity> downloadEntities = Aria.download(fragment).getTaskList();
        if(downloadEntities==null){
            return;
        }
        // cancel every download task stored under the deleted chapter's folder
        for(DownloadEntity entity:downloadEntities){
            if(entity.getFilePath().contains(File.separator+"."+sub_name+File.separator)){
                Aria.download(fragment).load(entity.getId()).cancel(true);
            }
        }
    }
}
