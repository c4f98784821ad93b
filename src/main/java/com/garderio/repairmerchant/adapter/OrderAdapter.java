/*
 * Binds each order row: the title line shows the type name and the content line shows the order
 * number after a label. This adapter does not set the row's action view.
 */
package com.garderio.repairmerchant.adapter;

import android.content.Context;

import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.OrderReceive;

/**
 * Orders to take: number and type name.
 */
public class OrderAdapter extends BaseRecyclerAdapter<OrderReceive> {

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindRow(RowHolder holder, OrderReceive item) {
        holder.title.setText(item.getType_name());
        holder.content.setText("订单号：" + item.getOrder_no());
    }
}
