/*
 * Lists the current user's visitors from the server, lets the user pick one to hand back to the
 * rest of the app, and offers an edit mode with edit and delete icons on each row. Each onResume
 * reloads page one through getList and getVisitorList. That callback replaces or extends mDatas,
 * then switches between the list and the empty-state layout. The edit flag is shared by the
 * title-bar buttons, the row binder and the row tap handler, and each toggle calls
 * notifyDataSetChanged so the bound rows redraw their icons. Deleting a visitor goes through a
 * full-screen confirmation popup, then a delete request, then a fresh list fetch.
 */
package com.ixviro.app.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.DeleteRequest;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.AddVisitorBean;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.bean.RefreshAll;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.request.DeleteVisitorRequest;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuestActivity extends QLBaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Built in findViews before any data has loaded; getVisitorList later gives it the loaded list
     * through setmDatas.
     */
    private CoolCommonRecycleviewAdapter<GetVisitorListBean.DataBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The rows currently shown. Page 1 replaces this with the response list and later pages append
     * to it. An empty page 1 sets it to null so the empty layout shows.
     */
    private List<GetVisitorListBean.DataBean> mDatas;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;


    /**
     * Kept in a field so that opening a new popup dismisses the earlier one, and so the button
     * listeners can close it.
     */
    public PopupWindow pop;
    /**
     * True while edit mode is on. It decides icon visibility in onBindView, what the left and
     * right buttons do, and that a row tap selects nobody.
     */
    private boolean edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_guest);
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View v) {
        super.onClickLeft(v);
        if (edit) {
            edit = false;
            setTvRight("\u7ba1\u7406");
            tv_right.setTextColor(Color.BLACK);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // The assignment flips edit and the if tests the new value, so the first tap enters edit
        // mode and the next tap leaves it.
        if (edit = !edit) {
            setTvRight("\u5b8c\u6210");
            tv_right.setTextColor(getColor(R.color.common_color));
        } else {
            setTvRight("\u7ba1\u7406");
            tv_right.setTextColor(Color.BLACK);
        }
        // Rebinding every row applies the new edit flag to each row's icons.
        adapter.notifyDataSetChanged();
    }

    private void findViews() {
        setmTopTitle("\u8bbf\u5ba2");
        setTvRight("\u7ba1\u7406");
        setmTvRightVisible(1);
        tv_right.setTextColor(Color.BLACK);

        layoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(layoutManager);
        adapter = new CoolCommonRecycleviewAdapter<GetVisitorListBean.DataBean>(this, mDatas, R.layout.item_guest) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvEight = holder.getView(R.id.tv_eight);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView imgEdit = holder.getView(R.id.img_edit);
                ImageView imgDelete = holder.getView(R.id.img_delete);

                CoolCircleImageView imgHead = holder.getView(R.id.img_head);
                if (edit) {
                    imgEdit.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgEdit.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                }
                tvName.setText(mDatas.get(position).getNickname());
                // A weight of 0 shows a fixed no-data text instead of a number; a weight of 65
                // shows the prefix, then 65, then "kg".
                if (mDatas.get(position).getWeight() == 0) {
                    tvEight.setText("\u4f53\u91cd:\u6682\u65e0\u6d4b\u91cf\u6570\u636e");
                } else {
                    tvEight.setText("\u4f53\u91cd:" + mDatas.get(position).getWeight() + "kg");
                }
                // Shows only the first ten characters of the creation time; substring needs the
                // string to be at least ten characters long.
                tvTime.setText(mDatas.get(position).getCreateTime().substring(0, 10));
                // A missing or empty head image falls back to the bundled default avatar; any
                // other value is loaded through CoolGlideUtil.
                if (TextUtils.isEmpty(mDatas.get(position).getHeadImg())) {
                    imgHead.setImageResource(R.mipmap.icon_default_head);
                } else {
                    CoolGlideUtil.urlInto(GuestActivity.this, mDatas.get(position).getHeadImg(), imgHead);
                }
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The row's bean is passed under the key "bean"; the cast needs DataBean
                        // to be Serializable for putSerializable.
                        bundle.putSerializable("bean", (Serializable) mDatas.get(position));
                        startActivity(AddGuestActivity.class, bundle);
                    }
                });
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the visitor id rather than the position, so the popup always
                        // deletes the visitor it was opened for.
                        initDeleteVisitorPop(mDatas.get(position).getId());
                    }
                });
            }
        };
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In edit mode a row only offers its edit and delete icons.
                if (edit) {
                    return;
                }
                // The picked visitor is stored as JSON under the key "vistor" through CoolSPUtil.
                // A RefreshAll event then lets subscribers reload before this screen closes.
                CoolSPUtil.insertDataToLoacl(GuestActivity.this, "vistor", new Gson().toJson(mDatas.get(position)));
                EventBus.getDefault().post(new RefreshAll(true));
                finish();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume resets to page 1, so a visitor added or changed in
        // AddGuestActivity shows up on return.
        getList(true);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Opens AddGuestActivity without a bundle, unlike the edit icon, which passes the row's
        // bean.
        startActivity(AddGuestActivity.class);
    }

    public void getList(boolean load) {//true下拉刷新，false上拉刷新
        if (load) {
            page = 1;
        } else {
            page++;
        }
        getVisitorList();
    }

    /**
     * Dismisses any popup still showing so that only one confirmation is on screen at a time.
     */
    public void initDeleteVisitorPop(int id) {
        if (pop != null) {
            pop.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.pop_delete_guest, null);
        LinearLayout parent = view.findViewById(R.id.parent);//最外布局
        TextView delete = view.findViewById(R.id.tv_delete);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        // A tap on the full-screen root closes the popup without deleting anything.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, so it does not stay on screen
                // while the delete runs.
                pop.dismiss();
                DeleteVisitor(id);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Full-window size lets the root layout cover the whole screen; focusable lets the popup
        // take input ahead of the activity below it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(rcv, Gravity.CENTER, 0, 0);
    }

    public void getVisitorList() {
        // Asks for page number page, with up to 100 visitors per page, for the logged-in user's
        // id.
        CoolHttp.BASE(new GetRequest(ConstsUrl.getVisitorList)
                .addParam("userId", "" + getUserInfo().getId())
                .addParam("pageSize", "100")
                .addParam("pageNum", "" + page)).request(new ACallback<GetVisitorListBean>() {
            @Override
            public void onSuccess(GetVisitorListBean bean) {
                CoolLogTrace.i("request onSuccess!");
                // Hides the progress dialog on every callback, before the response is checked.
                CoolPublicMethod.hideProgressDialog();
                if (bean == null) {
                    return;
                }
                if (bean.getCode() == ResponseCode.HTTP_SUCCESS) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (page == 1) {
                            mDatas = bean.getData();

                        } else {

                            for (int i = 0; i < bean.getData().size(); i++) {
                                mDatas.add(bean.getData().get(i));
                            }
                        }
                    } else if (page == 1) {
                        // 第一页为空时清掉旧数据
                        mDatas = null;
                    }
                    // What is shown follows mDatas after the merge: a non-empty list goes to the
                    // adapter and replaces the empty layout, while null or empty shows the empty
                    // layout.
                    if (mDatas != null && mDatas.size() > 0) {
                        adapter.setmDatas(mDatas);
                        adapter.notifyDataSetChanged();
                        linearNoData.setVisibility(View.GONE);
                        rcv.setVisibility(View.VISIBLE);
                    } else {
                        linearNoData.setVisibility(View.VISIBLE);
                        rcv.setVisibility(View.GONE);

                    }
                } else {
                    // Any non-success code goes to the base class's resultCode with the server's
                    // message.
                    resultCode(GuestActivity.this, bean.getCode(), bean.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                // Transport failures take the same resultCode path as server error codes.
                resultCode(GuestActivity.this, errCode, errorMsg);
            }
        });
    }

    public void DeleteVisitor(int id) {
        DeleteVisitorRequest request = new DeleteVisitorRequest();
        request.setId(id);
        // Sends the visitor id as a string through setString on a DeleteRequest to the
        // DeleteVisitor endpoint.
        CoolHttp.BASE(new DeleteRequest(ConstsUrl.DeleteVisitor).setString(id + "", 0)).request(new ACallback<BaseResulty<AddVisitorBean>>() {
            @Override
            public void onSuccess(BaseResulty<AddVisitorBean> addVisitorBean) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (addVisitorBean == null) {
                    return;
                }
                if (addVisitorBean.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // Reloads without changing page; on page 1 this replaces the list with the
                    // server's current list.
                    getVisitorList();
                } else {
                    resultCode(GuestActivity.this, addVisitorBean.getCode(), addVisitorBean.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errorMsg);
                resultCode(GuestActivity.this, errCode, errorMsg);
            }
        });
    }
}
