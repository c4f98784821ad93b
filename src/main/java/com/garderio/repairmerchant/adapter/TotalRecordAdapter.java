/*
 * Fills each row of the shared list with one ExchangeRecord: the money and score as the title, the
 * add time as the content.
 */
package com.garderio.repairmerchant.adapter;

import android.content.Context;

import com.garderio.repairmerchant.base.BaseRecyclerAdapter;
import com.garderio.repairmerchant.bean.ExchangeRecord;
import com.garderio.repairmerchant.utils.StringUtils;

/**
 * Exchange records: the money got, the score spent and when.
 */
public class TotalRecordAdapter extends BaseRecyclerAdapter<ExchangeRecord> {

    public TotalRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindRow(RowHolder holder, ExchangeRecord item) {
        // formatZero drops trailing zeros, so money 50.0 and score 500.0 read "50元 / 500积分".
        holder.title.setText(StringUtils.formatZero(item.getMoney()) + "元 / " + StringUtils.formatZero(item.getScore()) + "积分");
        holder.content.setText(item.getAdd_time());
    }
}
