/*
 * Drives the home screen: it shows the latest weighing figures and a weight trend line chart,
 * either for the signed-in user or for a chosen visitor, and lets the user switch between them.
 * onResume and RefreshAll events start two HTTP requests, GetChartData and GetWeighingRecordList.
 * Their callbacks fill the chart through setUpChartView and setData, and fill the figure labels.
 * The field type is set by the three period radio buttons; it is sent with each chart request and
 * read again when axis labels are drawn. The visitor picker opens after getVisitorList returns; it
 * stores the chosen visitor locally and posts RefreshAll so the screen reloads for that person.
 */
package com.ixviro.app.activity;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.ICDeviceManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.dramero.lzccommon.adapter.CoolCommonRecycleviewAdapter;
import com.dramero.lzccommon.adapter.CoolOnItemClickListener;
import com.dramero.lzccommon.adapter.CoolRecycleViewHolder;
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolGlideUtil;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.utils.CoolSPUtil;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetChartDataBean;
import com.ixviro.app.bean.GetVisitorListBean;
import com.ixviro.app.bean.GetWeighingRecordListBean;
import com.ixviro.app.bean.RefreshAll;
import com.ixviro.app.bean.RefreshUserInfoEvent;
import com.ixviro.app.bean.RegisterBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends QLBaseActivity {
    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.img_head)
    CoolCircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rdbt_month)
    RadioButton rdbtMonth;
    @BindView(R.id.rdbt_half_month)
    RadioButton rdbtHalfMonth;
    @BindView(R.id.rdbt_week)
    RadioButton rdbtWeek;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_tizhilv)
    TextView tvTizhilv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_more_data)
    ImageView imgMoreData;
    @BindView(R.id.linear_more_data)
    LinearLayout linearMoreData;
    @BindView(R.id.tv_check_now)
    TextView tvCheckNow;
    @BindView(R.id.tv_check_records)
    TextView tvCheckRecords;
    @BindView(R.id.tv_no_permission)
    TextView tvNoPermission;
    @BindView(R.id.img_month)
    ImageView imgMonth;
    @BindView(R.id.img_week)
    ImageView imgWeek;
    @BindView(R.id.img_day)
    ImageView imgDay;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_manager_account)
    TextView tvManagerAccount;

    /**
     * Chart period sent as the "type" request parameter: "1" week (the default), "2" month, "3"
     * half month. It also picks the x-axis label form in setUpChartView: "1" uses week-day names
     * and the other codes use part of the date.
     */
    String type = "1";/** 1:周  2:月  3:半月**/
    /**
     * Kept as a field so that a newer picker, a click inside the picker and onDestroy can all
     * dismiss the one currently shown.
     */
    public PopupWindow pop;  //创建窗口变量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and come before findViews, because findViews
        // attaches listeners to the bound fields.
        setContentView(R.layout.activity_home);
        //绑定黄油刀ButterKnife
        ButterKnife.bind(this);
        //初始化Views
        findViews();

    }

    private void findViews() {
        // Each listener acts only when its button becomes checked, so unchecking the previous
        // button sends no second request. The three handlers differ only in the type code they set
        // and in which of imgMonth, imgWeek and imgDay stays visible; half month shows imgDay.
        rdbtMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type = "2";
                    GetChartData();
                    imgMonth.setVisibility(View.VISIBLE);
                    imgWeek.setVisibility(View.INVISIBLE);
                    imgDay.setVisibility(View.INVISIBLE);
                }
            }
        });
        rdbtHalfMonth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type = "3";
                    GetChartData();
                    imgMonth.setVisibility(View.INVISIBLE);
                    imgWeek.setVisibility(View.INVISIBLE);
                    imgDay.setVisibility(View.VISIBLE);
                }
            }
        });
        rdbtWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type = "1";
                    GetChartData();
                    imgMonth.setVisibility(View.INVISIBLE);
                    imgWeek.setVisibility(View.VISIBLE);
                    imgDay.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The font is loaded from the app assets each time findViews runs and is shared by the
        // figure labels.
        Typeface tfMedium = Typeface.createFromAsset(getAssets(), "MEDIUM.TTF"); //设置字体样式为MEDIUM.TTF
        tvWeight.setTypeface(tfMedium);//设置样式
        tvBmi.setTypeface(tfMedium);//设置样式
        tvWeight.setTypeface(tfMedium);//设置样式
        tvTizhilv.setTypeface(tfMedium);//设置样式
    }


    /**
     * Reapplies every chart setting on each chart response, then loads the records through setData
     * and installs a new label formatter bound to this list.
     */
    private void setUpChartView(List<GetChartDataBean.TendencyChartRecordListBean> mDatasChart) {

        chart1.setBackgroundColor(Color.WHITE);
        // no description text
        chart1.getDescription().setEnabled(false);
        chart1.setTouchEnabled(true);
        chart1.setDrawGridBackground(false);
        MyMarkerView view = new MyMarkerView(this, R.layout.custom_marker_view);
        view.setChartView(chart1); // For bounds control
        chart1.setMarker(view);

        // Touch stays on so the marker can appear, but drag, scale and pinch zoom are off, so
        // touches only highlight points.
        chart1.setDragEnabled(false);
        chart1.setScaleEnabled(false);
        chart1.setPinchZoom(false);

        XAxis xAxis = chart1.getXAxis();
        Legend l = chart1.getLegend();
        l.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = chart1.getAxisLeft();
        YAxis rightAxis = chart1.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The y-axis range is fixed at 0 to 100 whatever weights arrive, and the fill formatter in
        // setData fills down to this minimum.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        // setData runs before the label formatter is replaced, and the formatter closes over this
        // same list, so labels index the records that produced the current entries.
        setData(mDatasChart);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Entry x values are record indexes, so the float is truncated and clamped to
                // 0..size-1 before lookup; with 5 records, a value of 7.0 reads index 4 and -1.0
                // reads index 0.
                String label = "";
                // With no records there is no label.
                if (mDatasChart == null || mDatasChart.isEmpty()) {
                    return label;
                }
                // type is read when a label is drawn, not when the data arrived. If the chart
                // redraws after a period switch but before the new response, the old records are
                // labelled in the new style.
                if (type.equals("1")){
                    label = label + mDatasChart.get(Math.min(Math.max((int)value,0),mDatasChart.size()-1)).getWeekDay();
                }else {
                    String date = mDatasChart.get(Math.min(Math.max((int)value,0),mDatasChart.size()-1)).getDate();
                    // Takes characters 5 through 9 of the date string, so every date must be at
                    // least 10 characters long or substring throws.
                    label = label + date.substring(5, 10);
                }
                return label;
            }
        });
        chart1.animateX(0);
        Legend l1 = chart1.getLegend();
        l1.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Turns the records into one line-chart dataset, with the record index as x and its weight as
     * y. It shows tvNoPermission when no record has a positive weight.
     */
    private void setData(List<GetChartDataBean.TendencyChartRecordListBean> list) {
        ArrayList<Entry> values1 = new ArrayList<>();
        // Starts true and turns false at the first entry with a positive weight. An empty or null
        // list, or one holding only zero weights, therefore shows tvNoPermission.
        boolean isNoPermission1 = true;
        // The null check sits in the loop condition, so a null list runs no iterations and is
        // handled like an empty one.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getWeight() > 0) {
                isNoPermission1 = false;
            }
            // Each entry carries the launcher icon, but the dataset has icon drawing turned off.
            values1.add(new Entry(i, (float) list.get(i).getWeight(), getResources()
                    .getDrawable(R.mipmap.ic_launcher)));
        }
        if (isNoPermission1) {
            tvNoPermission.setVisibility(View.VISIBLE);
        } else {
            tvNoPermission.setVisibility(View.GONE);
        }
        LineDataSet set1;
        // The first response creates and styles the dataset. Later responses only swap its values
        // and notify the chart, so the styling in the else branch is applied once per chart.
        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set1.notifyDataSetChanged();
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values1, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#FF52AAD8"));
            set1.setCircleColor(Color.parseColor("#FF52AAD8"));
            set1.setCircleHoleColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // Cubic Bezier mode draws a smoothed curve through the points instead of straight
            // segments.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets
            // With filling on and the fill formatter returning the left axis minimum, the area
            // under the curve is filled with fade_red down to 0.
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });

            set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            chart1.setData(data);
        }
    }


    /**
     * 更新 头像昵称
     */
    @Subscribe
    public void onEventMainThread(RefreshUserInfoEvent event) {
        // A visitor counts as selected only when getVisotor returns non-null with a positive id.
        // Otherwise the signed-in user is parsed from the locally stored "user" JSON, which must
        // be present and parse to a RegisterBean, since its getters are called directly.
        if (getVisotor() != null && getVisotor().getId() > 0) {
            tvName.setText(getVisotor().getNickname() + "，欢迎加入");
            CoolGlideUtil.urlInto(HomeActivity.this, getVisotor().getHeadImg(), imgHead);
            // tvTag opens GuestActivity; it is hidden while a visitor is shown and visible for the
            // signed-in user.
            tvTag.setVisibility(View.INVISIBLE);
        } else {
            RegisterBean user = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this, "user"), RegisterBean.class);
            tvName.setText(user.getNickname() + "，欢迎加入");
            CoolGlideUtil.urlInto(HomeActivity.this, user.getHeadImg(), imgHead);
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通知中心刷新
     */
    @Subscribe
    public void onEventMainThread(RefreshAll event) {
        // Updates the header the same way as the RefreshUserInfoEvent handler, then reloads both
        // the chart and the latest record, so one posted RefreshAll refreshes the whole screen for
        // the person now selected.
        if (getVisotor() != null && getVisotor().getId() > 0) {
            tvTag.setVisibility(View.INVISIBLE);
            tvName.setText(getVisotor().getNickname() + "，欢迎加入");
            CoolGlideUtil.urlInto(HomeActivity.this, getVisotor().getHeadImg(), imgHead);
            tvTag.setVisibility(View.INVISIBLE);

        } else {
            tvTag.setVisibility(View.VISIBLE);
            RegisterBean user = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this, "user"),RegisterBean.class);
            tvName.setText(user.getNickname() + "，欢迎加入");
            CoolGlideUtil.urlInto(HomeActivity.this, user.getHeadImg(), imgHead);

        }
        GetChartData();
        GetWeighingRecordList();

    }

    @Override
    protected void onDestroy() {
        // An open switcher window goes with the screen.
        if (pop != null) {
            pop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests start on every resume, so returning from any other screen reloads the
        // data; their callbacks may finish after the rest of this method has run.
        GetChartData();
        GetWeighingRecordList();
        if (getVisotor() != null && getVisotor().getId() > 0) {
            tvName.setText(getVisotor().getNickname() + "，欢迎加入");
            CoolGlideUtil.urlInto(HomeActivity.this, getVisotor().getHeadImg(), imgHead);
            tvTag.setVisibility(View.INVISIBLE);
        } else {
            RegisterBean user = new Gson().fromJson(CoolSPUtil.getDataFromLoacl(this, "user"), RegisterBean.class);
            tvName.setText(user.getNickname() + "，欢迎加入");
            CoolGlideUtil.urlInto(HomeActivity.this, user.getHeadImg(), imgHead);
            tvTag.setVisibility(View.VISIBLE);
            // 资料不完整时先去补全
            if (TextUtils.isEmpty(user.getNickname())
                            || user.getHeight() == 0
                            || user.getWeight() == 0
                            || TextUtils.isEmpty(user.getBirthdayTime())
                            || user.getOccupationId() == 0
                            || TextUtils.isEmpty(user.getAddressInfo())) {
                // Runs on every resume while any profile field is empty or zero, so the user is
                // sent to AddMyInfoOneActivity each time the home screen returns until the stored
                // profile is complete. A selected visitor skips this check.
                startActivity(AddMyInfoOneActivity.class);

            }
        }


        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Permission is requested when either the BLE permission is missing or the adapter is
        // switched off or absent. In both branches the chart stays visible; only the notice label
        // changes.
        if (!ICDeviceManager.checkBlePermission(getBaseContext()) || bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            // The request, notice and toast repeat on every resume while the condition holds.
            // setData also sets tvNoPermission, so whichever of this branch and a chart response
            // runs last decides the label.
            ICDeviceManager.requestBlePermission(HomeActivity.this);
            tvNoPermission.setVisibility(View.VISIBLE);
            chart1.setVisibility(View.VISIBLE);
            CoolPublicMethod.Toast(this, "蓝牙功能未开启或缺少蓝牙权限");
        } else {
            tvNoPermission.setVisibility(View.GONE);
            chart1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves all the clickable views: head and name both open the visitor picker, and
     * the two "more data" views share one guard.
     */
    @OnClick({R.id.img_head, R.id.tv_name,R.id.img_more_data, R.id.linear_more_data, R.id.tv_check_now, R.id.tv_check_records, R.id.tv_manager_account, R.id.tv_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
            case R.id.tv_name:
                getVisitorList();
                break;
            case R.id.img_more_data:
            case R.id.linear_more_data:
                // GetWeighingRecordList sets this exact placeholder when it finds no record or
                // gets an error code, so the text serves as the "no records" flag. Changing the
                // placeholder there means changing it here and in the records case below.
                if (TextUtils.equals("暂无上秤时间",tvTime.getText().toString())) {
                    CoolPublicMethod.Toast(this,"暂无上秤记录");
                    return;
                }
                startActivity(HealthDataActivity.class);
                break;
            case R.id.tv_check_now://有设备才能跳
                // A non-empty "device" entry in local storage counts as a bound device. Otherwise
                // the user is asked to bind one and sent to MyDevicesActivity.
                String device = CoolSPUtil.getDataFromLoacl(this, "device");
                if (!TextUtils.isEmpty(device)) {
                    startActivity(WeightCheckNowActivity.class);
                } else {
                    CoolPublicMethod.Toast(this,"请先绑定设备");
                    startActivity(MyDevicesActivity.class);
                }

                break;
            case R.id.tv_check_records:
                if (TextUtils.equals("暂无上秤时间",tvTime.getText().toString())) {
                    CoolPublicMethod.Toast(this,"暂无上秤记录");
                    return;
                }
                startActivity(WeightCheckRecordsActivity.class);
                break;
            case R.id.tv_manager_account:
                startActivity(DeviceManagerActivity.class);
                break;
            case R.id.tv_tag:
                startActivity(GuestActivity.class);
                break;
        }
    }

    //自定义弹窗
    public void initChangeGuestPop(List<GetVisitorListBean.DataBean> mDatas) {
        // Only one picker is kept: an open one is dismissed before the new one replaces it in pop.
        if (pop != null) {
            pop.dismiss();
        }
        // 布局资源
        View popView = getLayoutInflater().inflate(R.layout.pop_change_guest, null);
        // These locals shadow the imgHead and tvName fields, so in this method they refer to the
        // picker's own "me" row, not the home screen header.
        CoolCircleImageView imgHead = popView.findViewById(R.id.img_me_head);
        TextView tvName = popView.findViewById(R.id.tv_me_name);
        TextView tvStatus = popView.findViewById(R.id.tv_me_status);
        ImageView imgClose = popView.findViewById(R.id.img_close);
        ImageView imgChange = popView.findViewById(R.id.img_me_change);
        LinearLayout linearMe = popView.findViewById(R.id.linear_me);
        RecyclerView rcv = popView.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound from mDatas; each shows the visitor's nickname and head image, or the
        // default icon when no image is stored.
        CoolCommonRecycleviewAdapter<GetVisitorListBean.DataBean> adapter = new CoolCommonRecycleviewAdapter<GetVisitorListBean.DataBean>(this, mDatas, R.layout.item_change_guest) {
            @Override
            protected void onBindView(CoolRecycleViewHolder holder, final int position) {
                CoolCircleImageView img_head = holder.getView(R.id.img_head);
                ImageView img_change = holder.getView(R.id.img_change);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_name.setText(mDatas.get(position).getNickname());
                if(TextUtils.isEmpty(mDatas.get(position).getHeadImg())){
                    img_head.setImageResource(R.mipmap.icon_default_head);
                }else{
                    CoolGlideUtil.urlInto(HomeActivity.this, mDatas.get(position).getHeadImg(), img_head);
                }

                // Every row bind also sets tvStatus and imgChange in the picker's own row. With no
                // visitor selected, the own row shows its status label and every visitor row shows
                // its switch icon. Otherwise the own row shows a switch icon, and only the row
                // whose id equals the selected visitor's shows the status label.
                if (getVisotor() == null ||getVisotor().getId() <= 0) {
                    tvStatus.setVisibility(View.VISIBLE);
                    imgChange.setVisibility(View.GONE);
                    tv_status.setVisibility(View.GONE);
                    img_change.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setVisibility(View.GONE);
                    imgChange.setVisibility(View.VISIBLE);
                    if (mDatas.get(position).getId() == getVisotor().getId()) {
                        tv_status.setVisibility(View.VISIBLE);
                        img_change.setVisibility(View.GONE);
                    } else {
                        tv_status.setVisibility(View.GONE);
                        img_change.setVisibility(View.VISIBLE);
                    }


                }
            }
        };
        rcv.setAdapter(adapter);
        // The own row shows the signed-in user from getUserInfo, whichever visitor is selected.
        CoolGlideUtil.urlInto(this, getUserInfo().getHeadImg(), imgHead);
        tvName.setText(getUserInfo().getNickname());
        adapter.setOnItemClickListener(new CoolOnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                pop.dismiss();
                // Selecting a visitor stores its JSON under the "vistor" key and posts RefreshAll
                // so subscribers reload for that visitor. It then calls GetCurrentUserInfo with
                // the signed-in user's id, not the visitor's.
                CoolSPUtil.insertDataToLoacl(HomeActivity.this, "vistor", new Gson().toJson(mDatas.get(pos)));
                EventBus.getDefault().post(new RefreshAll(true));
                GetCurrentUserInfo(getUserInfo().getId() + "");

            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
        //切回本人
        linearMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                // Switching back writes an empty string in place of the stored visitor JSON before
                // posting RefreshAll and reloading the signed-in user's info.
                CoolSPUtil.insertDataToLoacl(HomeActivity.this, "vistor", "");
                EventBus.getDefault().post(new RefreshAll(true));
                GetCurrentUserInfo(getUserInfo().getId() + "");

            }
        });
        //关闭弹窗
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        // The window fills the screen and is not focusable. It is closed by its close icon, a row
        // click, the own row, a newer picker or onDestroy.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(false);
        pop.setBackgroundDrawable(null);
        //居中弹出
        pop.showAtLocation(rcv, Gravity.CENTER, 0, 0);
    }

    /**
     * Requests trend records for the current type: a selected visitor is queried by visitorId,
     * otherwise the signed-in user by userId.
     */
    public void GetChartData() {
        GetRequest getRequest = new GetRequest(ConstsUrl.GetChartData);
        if (getVisotor() != null && getVisotor().getId() > 0) {
            getRequest.addParam("type", type).addParam("visitorId", getVisotor().getId() + "");
        } else {
            getRequest.addParam("userId", getUserInfo().getId() + "").addParam("type", type);
        }
        CoolHttp.BASE(getRequest).request(new ACallback<BaseResulty<GetChartDataBean>>() {
            @Override
            public void onSuccess(BaseResulty<GetChartDataBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                // A null result ends here once the progress dialog is hidden. An error code goes
                // to resultCode and leaves the chart as it was.
                if (result == null) {
                    return;
                }
                if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // Expects getData to be non-null on success. The list itself may be null or
                    // empty; setData turns that into a chart without points and shows the notice
                    // label.
                    setUpChartView(result.getData().getTendencyChartRecordList());
                } else {
                    resultCode(HomeActivity.this,result.getCode(),result.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                resultCode(HomeActivity.this,errorCode,errorMsg);
            }
        });
    }

    /**
     * Fetches the first page of up to 5 weighing groups and shows the first record of the first
     * group, with that group's date in tvTime.
     */
    public void GetWeighingRecordList() {
        GetRequest getRequest = new GetRequest(ConstsUrl.GetWeighingRecordList);
        // Uses the same visitor-or-user choice as GetChartData, with fixed paging of pageSize 5
        // and pageNumber 0.
        if (getVisotor() != null && getVisotor().getId() > 0) {
            getRequest.addParam("pageSize", "5").addParam("pageNumber", "0").addParam("visitorId", getVisotor().getId() + "");
        } else {
            getRequest.addParam("userId", getUserInfo().getId() + "").addParam("pageSize", "5").addParam("pageNumber", "0");

        }
        CoolHttp.BASE(getRequest).request(new ACallback<BaseResulty<GetWeighingRecordListBean>>() {
            @Override
            public void onSuccess(BaseResulty<GetWeighingRecordListBean> result) {
                CoolLogTrace.i("request onSuccess!");
                CoolPublicMethod.hideProgressDialog();
                if (result == null) {
                    return;
                }
                if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                    // Each miss, whether no groups or a first group without records, resets the
                    // labels to zeros and the "暂无上秤时间" placeholder that onViewClicked checks
                    // before opening record screens.
                    if (result.getData().getContent() != null && result.getData().getContent().size() > 0) {
                        if (result.getData().getContent().get(0).getRecordList() != null && result.getData().getContent().get(0).getRecordList().size() > 0) {
                            tvBmi.setText(CoolPublicMethod.getOnePoint(result.getData().getContent().get(0).getRecordList().get(0).getBmi()) + "");
                            tvTizhilv.setText(CoolPublicMethod.getOnePoint(result.getData().getContent().get(0).getRecordList().get(0).getBodyFatPercentage()) + "%");
                            tvTime.setText(result.getData().getContent().get(0).getDate());
                            tvWeight.setText(CoolPublicMethod.getOnePoint(result.getData().getContent().get(0).getRecordList().get(0).getWeight()) + "");
                        }else {
                            tvBmi.setText(0 + "");
                            tvTizhilv.setText(0 + "%");
                            tvTime.setText("暂无上秤时间");
                            tvWeight.setText("00.00");
                        }

                    }else {
                        tvBmi.setText(0 + "");
                        tvTizhilv.setText(0 + "%");
                        tvTime.setText("暂无上秤时间");
                        tvWeight.setText("00.00");
                    }
                } else {
                    // An error code also resets the labels before resultCode handles it, whereas
                    // onFail below leaves the last shown figures in place.
                    tvBmi.setText(0 + "");
                    tvTizhilv.setText(0 + "%");
                    tvTime.setText("暂无上秤时间");
                    tvWeight.setText("00.00");
                    resultCode(HomeActivity.this,result.getCode(),result.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                resultCode(HomeActivity.this,errorCode,errorMsg);
            }
        });
    }

    /**
     * 访客列表
     */
    public void getVisitorList() {
        // Fetches up to 100 visitors of the signed-in user, with pageNum taken from the inherited
        // page field. The response is parsed as a GetVisitorListBean directly rather than wrapped
        // in BaseResulty.
        CoolHttp.BASE(new GetRequest(ConstsUrl.getVisitorList)
                .addParam("userId", getUserInfo().getId() + "")
                .addParam("pageSize", "100")
                .addParam("pageNum", page + ""))
                .request(new ACallback<GetVisitorListBean>() {
                    @Override
                    public void onSuccess(GetVisitorListBean result) {
                        CoolLogTrace.i("request onSuccess!");
                        CoolPublicMethod.hideProgressDialog();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() == ResponseCode.HTTP_SUCCESS) {
                            // The picker opens only when at least one visitor exists; an empty
                            // list leaves the screen unchanged and shows no message.
                            if (result.getData() != null && result.getData().size() > 0) {
                                initChangeGuestPop(result.getData());
                            }
                        } else {
                            resultCode(HomeActivity.this,result.getCode(),result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        CoolPublicMethod.hideProgressDialog();
                        CoolLogTrace.e("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        resultCode(HomeActivity.this,errorCode,errorMsg);
                    }
                });
    }

}
