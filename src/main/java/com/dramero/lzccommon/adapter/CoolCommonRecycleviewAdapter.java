/*
 * A RecyclerView adapter that inflates the same layout for every row and leaves filling each row
 * to onBindView. Click and long-click listeners are attached once per created holder, not per
 * bind. The row count follows whichever list was last given through the constructor or setmDatas.
 * setmDatas only swaps the reference, so the caller must call a notify method afterwards for the
 * RecyclerView to redraw.
 */
package com.dramero.lzccommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** One layout per row; subclasses fill a row in onBindView. The list may be null (no rows). */
public abstract class CoolCommonRecycleviewAdapter<T> extends RecyclerView.Adapter<CoolRecycleViewHolder> {

    private final Context itemContext;
    private final int itemLayoutId;
    private List<T> itemDatas;
    private CoolOnItemClickListener itemClickListener;

    public CoolCommonRecycleviewAdapter(Context context, List<T> datas, int layoutResId) {
        this.itemContext = context;
        this.itemDatas = datas;
        this.itemLayoutId = layoutResId;
    }

    public void setmDatas(List<T> datas) {
        this.itemDatas = datas;
    }

    public void setOnItemClickListener(CoolOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CoolRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CoolRecycleViewHolder holder =
                new CoolRecycleViewHolder(LayoutInflater.from(itemContext).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time, so it stays correct after
                // inserts or moves. NO_POSITION, as while a row is being removed, is ignored.
                if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the system can still handle
                // it when there is no listener or no valid position.
                if (itemClickListener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return false;
                }
                itemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CoolRecycleViewHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemDatas == null ? 0 : itemDatas.size();
    }

    /**
     * position indexes the current list. itemDatas is private and has no getter, so a subclass
     * needs its own reference to the list to fetch the item.
     */
    protected abstract void onBindView(CoolRecycleViewHolder holder, int position);
}
