/*
 * Shows a weighing history list that loads from the server on pull-to-refresh and load-more, and
 * lets rows be ticked and deleted. getList sets the page counter and calls GetWeighingRecordList,
 * whose callback fills mDatas and hands it to the wrapped adapter, or shows the empty view when
 * nothing came back. The right title button toggles the edit flag, and onBindView reads that flag
 * to show or hide checkboxes. Leaving edit mode through the right button sends the ticked ids to
 * deleteweighingRecord, which reloads page one on success. A row tap either returns the record to
 * the caller or opens its detail screen, depending on the from extra.
 */
package com.ixviro.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.DeleteRequest;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.recycleview.interfaces.OnItemClickListener;
import com.dramero.lzccommon.recycleview.interfaces.OnLoadMoreListener;
import com.dramero.lzccommon.recycleview.interfaces.OnRefreshListener;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerViewAdapter;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.AddVisitorBean;
import com.ixviro.app.bean.GetWeighingRecordListBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.DeleteweighingRecordRequest;

import java.util.ArrayList;
import java.util.List;

public class WeightCheckHistoryActivity extends QLBaseActivity {
    @BindView(R.id.rcv)
    LRecyclerView rcv;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_no_data_info)
    TextView tvNoDataInfo;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private CoolCommonRecycleviewAdapter<GetWeighingRecordListBean.ContentBean.RecordListBean> adapter;
    /**
     * Null until the first successful load; each row carries its own selected flag (1 ticked, 0
     * not), which is what deleteweighingRecord reads.
     */
    private List<GetWeighingRecordListBean.ContentBean.RecordListBean> mDatas;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * True while checkboxes are shown; row taps do nothing in this mode.
     */
    private boolean edit;
    /**
     * Read from the from extra, 0 when absent; 1 makes a row tap return the record to the calling
     * screen instead of opening its details.
     */
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_weight_check_history);
        ButterKnife.bind(this);
        from = getIntent().getIntExtra("from",0);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // Back while editing only leaves edit mode and redraws the rows without checkboxes; it
        // sends no delete, and the selected flags stay on the rows.
        if(edit){
            edit = false;
            setTvRight("管理");
            tv_right.setTextColor(Color.BLACK);
            adapter.notifyDataSetChanged();
            mLRecyclerViewAdapter.notifyDataSetChanged();
        }else {
            finish();
        }
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // Assigns and tests in one step: the flag flips and its new value picks the branch.
        // Turning it on shows checkboxes; turning it off sends the ticked rows for deletion.
        if(edit = !edit){
            setTvRight("删除");
            tv_right.setTextColor(Color.RED);
        }else {
            setTvRight("管理");
            tv_right.setTextColor(Color.BLACK);
            //执行删除接口
            deleteweighingRecord();
        }
        // Both adapters are notified so every bound row reruns onBindView and picks up the new
        // checkbox visibility.
        adapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void findViews() {
        setmTopTitle("历史记录");
        setTvRight("管理");
        setmTvRightVisible(1);
        tv_right.setTextColor(Color.BLACK);
        //初始化定义的布局管理器
        layoutManager = new LinearLayoutManager(this);
        //给RecyclerView 设置定义好的布局管理器
        rcv.setLayoutManager(layoutManager);
        // Built over mDatas, which is still null here; rows appear only after the load callback
        // calls setmDatas.
        adapter = new CoolCommonRecycleviewAdapter<GetWeighingRecordListBean.ContentBean.RecordListBean>(this, mDatas, R.layout.item_check_history) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tv_date = holder.getView(R.id.tv_date);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_weight = holder.getView(R.id.tv_weight);
                TextView tv_tizhilv = holder.getView(R.id.tv_tizhilv);
                TextView tv_bmi = holder.getView(R.id.tv_bmi);
                CheckBox cb_select = holder.getView(R.id.cb_select);
                if(edit){
                    cb_select.setVisibility(View.VISIBLE);
                }else {
                    cb_select.setVisibility(View.GONE);
                }
                // A date header shows on the first row and wherever the first ten characters of
                // createTime differ from the previous row's, so rows of one day sit under a single
                // header. createTime must hold at least sixteen characters for the substrings here
                // and below.
                if(position==0
                        ||(!mDatas.get(position).getCreateTime().substring(0, 10).equals(mDatas.get(position-1).getCreateTime().substring(0, 10)))){
                    tv_date.setVisibility(View.VISIBLE);
                }else {
                    tv_date.setVisibility(View.GONE);
                }
                // 复用的视图可能还带着其他位置的监听，先移除再设置选中状态
                cb_select.setOnCheckedChangeListener(null);
                if(mDatas.get(position).getSelected()==1){
                    cb_select.setChecked(true);
                }else {
                    cb_select.setChecked(false);
                }
                // Writes the tick back to the row so it survives scrolling and is seen by
                // deleteweighingRecord; position is the one captured at bind time.
                cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        mDatas.get(position).setSelected(isChecked?1:0);
                    }
                });
                tv_date.setText(mDatas.get(position).getCreateTime().substring(0, 10));
                // Characters 10 to 16 of createTime are shown as the time, following the date part
                // taken above.
                tv_time.setText(mDatas.get(position).getCreateTime().substring(10, 16));
                tv_weight.setText(CoolPublicMethod.getOnePoint(mDatas.get(position).getWeight()) + "kg");
                tv_tizhilv.setText(CoolPublicMethod.getOnePoint(mDatas.get(position).getBodyFatPercentage()) + "%");
                tv_bmi.setText(CoolPublicMethod.getOnePoint(mDatas.get(position).getBmi()) + "");
            }
        };
        // Wraps the inner adapter; the item click listener is registered on this wrapper, and both
        // adapters are notified whenever the data changes.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        rcv.setAdapter(mLRecyclerViewAdapter);
        //设置下拉刷新Progress的样式
        rcv.setRefreshProgressStyle(23);
        //设置下拉刷新箭头
        rcv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置上拉加载更多Progress的样式
        rcv.setLoadingMoreProgressStyle(22);
        //设置下拉刷新监听
        rcv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(true);
            }
        });
        rcv.setLoadMoreEnabled(true);
        rcv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList(false);
            }
        });
        rcv.setHeaderViewColor(R.color.color_999999, R.color.color_999999, R.color.bg_background);
        rcv.setFooterViewColor(R.color.color_999999,R.color.color_999999, R.color.bg_background);
        rcv.setFooterViewHint("加载中...", "无更多数据", "再试一次");
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored in edit mode, so ticking a row cannot also navigate away.
                if(!edit) {
                    // Return path: hands the record's id and weight back as the result and closes
                    // this screen.
                    if(from==1){
                        Intent intData = new Intent();
                        intData.putExtra("lastid",mDatas.get(position).getId());
                        intData.putExtra("weight",mDatas.get(position).getWeight());
                        setResult(RESULT_OK, intData);
                        finish();
                    }else {
                        Intent intent = new Intent(WeightCheckHistoryActivity.this, HealthDataActivity.class);
                        intent.putExtra("cid", mDatas.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        // Called after the listeners are set, so the refresh listener registered above is in place
        // when the first refresh runs.
        rcv.refresh();
    }

    /**
     * True restarts at page 1; false bumps the page counter before the request. After a refresh,
     * the first load-more asks for page 2 and the next for page 3.
     */
    public void getList(boolean freshType) {
        if (freshType) {
            page = 1;
        } else {
            page++;
        }
        GetWeighingRecordList();
    }

    /**
     * Tapping the empty view retries from page 1.
     */
    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        getList(true);
    }

    public void GetWeighingRecordList() {
        // refreshComplete receives the page size sent: 150 for the user's single page, 5 for a
        // visitor's pages.
        pageSize = 150;
        GetRequest getRequest = new GetRequest(ConstsUrl.GetWeighingRecordList);
        // 有访客时按访客分页查询，否则按用户查询
        if(getVisotor()!=null && getVisotor().getId()>0){
            // Visitor branch: pages of five records at pageNumber page. For example, the second
            // load-more after a refresh sends pageNumber 3.
            pageSize = 5;
            getRequest.addParam("pageSize","5").addParam("pageNumber",page+"");
            getRequest.addParam("visitorId",getVisotor().getId()+"");
        }else {
            // User branch always sends pageNumber 0 with pageSize 150, so the history comes in one
            // request. A load-more re-sends the same request, and with no visitor set its result
            // replaces the list.
            getRequest.addParam("userId",getUserInfo().getId()+"").addParam("pageSize",pageSize+"").addParam("pageNumber",0+"");
        }
        CoolHttp.BASE(getRequest).
                request(new ACallback<BaseResulty<GetWeighingRecordListBean>>() {

                    @Override
                    public void onSuccess(BaseResulty<GetWeighingRecordListBean> result) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        // Runs before the null and code checks, so the refresh or load-more
                        // indicator stops even when the result is unusable.
                        rcv.refreshComplete(pageSize);
                        // A null result leaves the list and the empty view as they were.
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != ResponseCode.HTTP_SUCCESS) {
                            resultCode(WeightCheckHistoryActivity.this, result.getCode(), result.getMessage());
                        } else {
                            // Flattens every content group's recordList into one list in server
                            // order, skipping groups whose list is null or empty. The date-label
                            // check then compares neighbours across groups. A visitor's next
                            // page goes below the rows shown; the user's single page replaces them.
                            if (page == 1 || getVisotor() == null) {
                                mDatas = new ArrayList<>();
                            }
                            if(result.getData().getContent() != null && result.getData().getContent().size()>0){
                                for(int i=0 ; i<result.getData().getContent().size() ; i++){
                                    if(result.getData().getContent().get(i).getRecordList()!=null
                                            && result.getData().getContent().get(i).getRecordList().size()>0){
                                        for(int j=0; j<result.getData().getContent().get(i).getRecordList().size() ; j++){
                                            mDatas.add(result.getData().getContent().get(i).getRecordList().get(j));
                                        }
                                    }
                                }
                            }
                            // Only empty after merging when nothing is held at all; a visitor
                            // load-more that returns no records keeps the earlier rows shown.
                            // Otherwise this hides the list and shows the empty view, whose tap
                            // retries.
                            if (mDatas.size() > 0) {
                                rcv.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                adapter.setmDatas(mDatas);
                                adapter.notifyDataSetChanged();
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                rcv.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        // Stops the indicator on failure too; the list keeps its previous rows.
                        rcv.refreshComplete(pageSize);
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(WeightCheckHistoryActivity.this, errCode, errMsg);
                    }
                });
    }
    public void deleteweighingRecord(){
        // Null before the first successful load, when there is nothing to delete.
        if(mDatas == null){
            return;
        }
        StringBuffer str = new StringBuffer();
        // Builds the ids of ticked rows as a comma-separated string with a trailing comma; ticked
        // ids 7 and 9 give "7,9,".
        for(int j = 0 ;j<mDatas.size() ;j++){
            if(mDatas.get(j).getSelected()==1){
                str.append(mDatas.get(j).getId());
                str.append(",");
            }
        }
        // With nothing ticked no request is sent; the caller has already left edit mode.
        if(TextUtils.isEmpty(str.toString())){
            return;
        }
        DeleteweighingRecordRequest params = new DeleteweighingRecordRequest();
        params.setIds(str.toString());
        DeleteRequest deleteRequest = new DeleteRequest(ConstsUrl.deleteweighingRecord);
        deleteRequest.setString(str.toString(),1);

        CoolHttp.BASE(deleteRequest).
                request(new ACallback<BaseResulty<AddVisitorBean>>() {

                    @Override
                    public void onSuccess(BaseResulty<AddVisitorBean> result) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() != ResponseCode.HTTP_SUCCESS) {
                            resultCode(WeightCheckHistoryActivity.this, result.getCode(), result.getMessage());
                        } else {
                            // After a successful delete the list reloads from page 1, so the
                            // deleted rows drop out.
                            getList(true);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        resultCode(WeightCheckHistoryActivity.this, errCode, errMsg);
                    }
                });
    }
}
