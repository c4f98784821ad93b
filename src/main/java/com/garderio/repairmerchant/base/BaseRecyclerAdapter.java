/*
 * Base list adapter that owns the items and has subclasses fill only a row, through onBindRow.
 * Every row, the footer included, is inflated from item_row and held by a RowHolder. The footer is
 * told apart only by its position after the last item, and its text follows the footer state.
 * Callers add pages with addAll, empty the list with clear and set the footer with setState.
 */
package com.garderio.repairmerchant.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.repairmerchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items in rows of item_row, and a footer row that shows the loading state.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.RowHolder> {

    /**
     * Footer states for setState.
     */
    public static final int STATE_LOADING = 0, STATE_NO_MORE = 1, STATE_HIDE = 3;
    /**
     * View type of the footer row; item rows use 0.
     */
    private static final int TYPE_FOOTER = 1;

    protected final Context mContext;
    private final List<T> mItems = new ArrayList<>();
    /**
     * Starts hidden, so a new adapter shows no footer until setState is called.
     */
    private int mState = STATE_HIDE;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(int position, long id);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title, content;
        public final Button action;

        RowHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            content = view.findViewById(R.id.tv_content);
            action = view.findViewById(R.id.btn_action);
        }
    }

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract void onBindRow(RowHolder holder, T item);

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * A missing list, such as a reply without data, adds nothing.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * With isUpdate false the state is stored without a redraw and shows on the next notify, such
     * as a following addAll.
     */
    public void setState(int state, boolean isUpdate) {
        mState = state;
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer unless it is hidden: 10 items with STATE_LOADING give 11
        // rows, and with STATE_HIDE give 10.
        return mItems.size() + (mState == STATE_HIDE ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the item count are the footer; with 10 items, position 10 is the
        // footer.
        return position < mItems.size() ? 0 : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Any state but STATE_LOADING, such as STATE_NO_MORE, shows the no-more text; footer
            // rows get no click listener.
            holder.title.setText(mState == STATE_LOADING ? "加载中..." : "没有更多了");
            return;
        }
        onBindRow(holder, mItems.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the position at click time rather than the bound one, so it stays correct
                // after items move; getItemId is RecyclerView's default, NO_ID, unless a subclass
                // overrides it.
                mListener.onItemClick(holder.getAdapterPosition(), getItemId(holder.getAdapterPosition()));
            }
        });
    }
}
