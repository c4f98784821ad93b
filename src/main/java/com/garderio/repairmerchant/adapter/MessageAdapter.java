/*
 * Binds each notice row: the title line shows the notice text and the content line shows its add
 * time. All other row handling is left to BaseRecyclerAdapter.
 */
package com.garderio.repairmerchant.adapter;

import android.content.Context;

import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.MainInfoBean;

/**
 * Notices: the text and when it was sent.
 */
public class MessageAdapter extends BaseRecyclerAdapter<MainInfoBean.Notice> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindRow(RowHolder holder, MainInfoBean.Notice item) {
        holder.title.setText(item.getNotice());
        holder.content.setText(item.getAdd_time());
    }
}
