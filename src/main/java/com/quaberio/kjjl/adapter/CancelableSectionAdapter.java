/*
 * Shows a ListView of reserved sections, each with cover, name, teacher, time and a cancel
 * control, and removes a row once the server confirms its cancellation. getView binds the row and
 * wires the cancel view to cancelOrder. cancelOrder builds a CancelOrderBean from the section's
 * course and section ids, posts it as JSON with an md5 signature from SignUtils in the query, and
 * parses the reply as BaseResult. The sections list is shared state: a confirmed cancel removes
 * the entry from it and refreshes the whole list.
 */
package com.quaberio.kjjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.request.CancelOrderBean;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.util.SignUtils;

import java.util.List;

public class CancelableSectionAdapter extends BaseAdapter {

    private Context context;
    private List<SectionLiveData.DataBean> sections;

    public CancelableSectionAdapter(Context context, List<SectionLiveData.DataBean> sections) {
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The ViewHolder caches the row's views in the row's tag, so a recycled convertView skips
        // the findViewById lookups.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lecture, null);
            holder.coverView = convertView.findViewById(R.id.id_lecture_icon_iv);
            holder.nameView = convertView.findViewById(R.id.id_lecturer_name_tv);
            holder.teacherView = convertView.findViewById(R.id.id_lecturer_teacher_name_tv);
            holder.timeView = convertView.findViewById(R.id.id_lecturer_time_tv);
            holder.cancelView = convertView.findViewById(R.id.id_reserve_cancel_tv);
            convertView.setTag(holder);
        } else {
            holder =(ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(sections.get(position).getCover())
                .into(holder.coverView);
        holder.nameView.setText(sections.get(position).getName());
        holder.teacherView.setText(sections.get(position).getTeacherName());
        holder.timeView.setText(sections.get(position).getTime());
        // The listener is set again on each bind, so a recycled row cancels the section at its
        // current position, not the one it showed before.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(holder, position);
            }
        });
        return convertView;
    }

    private void cancelOrder(final ViewHolder holder, final int position) {
        // The section object is captured before the request, so the reply removes that exact entry
        // by identity even if the list changed in the meantime.
        final SectionLiveData.DataBean section = sections.get(position);
        // The bean is built with 43. The same bean is both serialised as the body and signed for
        // the md5 query parameter, so the two must stay in step.
        CancelOrderBean cancelOrderBean = new CancelOrderBean(43);
        cancelOrderBean.setCourseId(sections.get(position).getId());
        cancelOrderBean.setSectionId(sections.get(position).getSectionId());
        final String json = JSON.toJSONString(cancelOrderBean);
        final String path = "http://interface.service.example/data.ashx?md5="
                + SignUtils.md5Sign(cancelOrderBean);
        // The request is tagged with the context, which lets OkGo cancel requests by that tag.
        OkGo.<String>post(path).tag(context).upJson(json)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "取消失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply whose HTTP status is not successful does nothing here, and no
                        // toast is shown.
                        if (response.isSuccessful()) {
                            BaseResult baseResult
                                    = JSON.parseObject(response.body(), BaseResult.class);
                            // Only an empty error message together with result 1 counts as a
                            // cancel. Every other reply shows the same failure toast as a network
                            // error.
                            if (baseResult.getErrorMsg().equals("")) {
                                if (baseResult.getResult() == 1) {
                                    Toast.makeText(context, "取消成功！", Toast.LENGTH_SHORT).show();
                                    // Removing the section shifts the later rows up one place, so
                                    // notifyDataSetChanged rebinds them with their new positions.
                                    sections.remove(section);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "取消失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, "取消失败,请稍后重试！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    class ViewHolder {
        ImageView coverView;
        TextView nameView;
        TextView teacherView;
        TextView timeView;
        TextView cancelView;
    }
}
