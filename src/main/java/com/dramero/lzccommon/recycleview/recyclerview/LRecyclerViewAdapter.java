/*
 * Shows the inner adapter's rows shifted down by one, with the header view at position 0 and the
 * footer at the last position, so the count is the inner count + 2. A data observer maps the inner
 * adapter's change notices onto outer positions by adding one. getItemViewType, onCreateViewHolder
 * and onBindViewHolder send the two extra positions to fixed holders and every other position to
 * the inner adapter, minus one.
 */
package com.dramero.lzccommon.recycleview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;

/**
 * Wraps an adapter between the refresh header (position 0) and the load-more footer (last
 * position) of an {@link LRecyclerView}. Item clicks report the inner adapter's position.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types for the two extra rows; an inner adapter that used these same values would be
     * taken for them.
     */
    private static final int TYPE_REFRESH_HEADER = 10000001;
    private static final int TYPE_FOOTER = 10000002;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mHeader, mFooter;
    private OnItemClickListener mOnItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Forwards every inner change with positions shifted by one for the header, so an insert
        // at inner 0 becomes an insert at outer 1.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move of a range is passed on as a full change, because it cannot be sent on as
                // a single item move.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void setHeaderAndFooter(View header, View footer) {
        mHeader = header;
        mFooter = footer;
    }

    int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // The header and footer are always counted, even at height 0, so an empty inner adapter
        // gives 2.
        return mInnerAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        // Checked after position 0, so with an empty inner adapter position 1 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Inner view types pass through unchanged, so inner holders are pooled and reused as
        // usual.
        return mInnerAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
            // One view each: its holder is dropped rather than pooled, so a new holder never
            // meets the view still attached to an old one.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(viewType == TYPE_FOOTER ? mFooter : mHeader) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header and footer need no binding, because LRecyclerView drives their content.
        if (position == 0 || position == getItemCount() - 1) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - 1);
        if (mOnItemClickListener != null) {
            // Each bind replaces the row's earlier listener, and the position is read at click
            // time, so a row that moved after binding still reports its current inner position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAbsoluteAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(v, pos - 1);
                    }
                }
            });
        }
    }
}
