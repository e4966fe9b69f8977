package com.dramero.lzccommon.recycleview.recyclerview;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LRecyclerViewTest {
    private LRecyclerView rcv;
    private LRecyclerViewAdapter wrapper;
    private int rows = 3;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rcv = new LRecyclerView(activity);
        rcv.setLayoutManager(new LinearLayoutManager(activity));
        wrapper = new LRecyclerViewAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        rcv.setAdapter(wrapper);
        activity.setContentView(rcv);
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 480, 800);
    }

    @Test
    public void itemClickGivesPositionWithoutHeader() {
        final int[] clicked = {-1};
        wrapper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicked[0] = position;
            }
        });
        layout();
        View secondRow = rcv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("row 1", ((TextView) secondRow).getText().toString());
        secondRow.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void refreshThenLoadMoreUntilAShortPage() {
        final int[] calls = {0, 0};
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }
        });
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        rcv.refresh();
        assertEquals(1, calls[0]);
        rcv.refreshComplete(3);          // a full page of 3: there may be more
        layout();
        rcv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // at rest with the end on screen
        assertEquals(1, calls[1]);
        rcv.refreshComplete(3);          // the load brought nothing new
        layout();
        rcv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls[1]);
    }
}
