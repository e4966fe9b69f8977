/*
 * Shows a weighing history as a line chart plus summary figures, for one of three periods chosen
 * with radio buttons. Checking a period button, or any onResume, stores a period code in type and
 * calls GetChartData, which sends a GET request. On success the record list goes to
 * setUpChartView, which styles the chart and hands the list to setData, while the summary text
 * views get the rounded figures. The shared type field sets both the request parameter and the
 * style of the x axis labels, so it must be assigned before the request is sent. Clicks on the
 * history and share texts reach onViewClicked through the click annotation.
 */
package com.ixviro.app.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dramero.lzccommon.network.http.CoolHttp;
import com.dramero.lzccommon.network.http.callback.ACallback;
import com.dramero.lzccommon.network.http.mode.BaseResulty;
import com.dramero.lzccommon.network.http.request.GetRequest;
import com.dramero.lzccommon.utils.CoolLogTrace;
import com.dramero.lzccommon.utils.CoolPublicMethod;
import com.dramero.lzccommon.vo.ResponseCode;
import com.ixviro.app.R;
import com.ixviro.app.bean.GetChartDataBean;
import com.ixviro.app.common.ConstsUrl;
import com.ixviro.app.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

public class WeightCheckRecordsActivity extends QLBaseActivity {
    @BindView(R.id.tv_time_between)
    TextView tvTimeBetween;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rdbt_week)
    RadioButton rdbtWeek;
    @BindView(R.id.rdbt_month)
    RadioButton rdbtMonth;
    @BindView(R.id.rdbt_half_month)
    RadioButton rdbtHalfMonth;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_tizhi)
    TextView tvTizhi;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.chart1)
    LineChart chart1;
    @BindView(R.id.img_week)
    ImageView imgWeek;
    @BindView(R.id.img_month)
    ImageView imgMonth;
    @BindView(R.id.img_day)
    ImageView imgDay;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_no_permission)
    TextView tvNoPermission;

    /**
     * Period code sent as the type parameter: "1" from the week button, "2" from the month button,
     * "3" from the half-month button. "1" is what the first request from onResume sends.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_weight_check_records);
        // Binding must follow setContentLayout so the annotated fields are found in the inflated
        // layout; findViews then relies on those fields being non-null.
        ButterKnife.bind(this);
        findViews();
    }

    @Override
    protected void onClickLeft(View view) {
        super.onClickLeft(view);
        // After the base class handling, the left title action closes the screen.
        finish();
    }

    private void findViews() {
        setmTopTitle("上秤记录");
        // Each listener acts only when its button becomes checked, so the event for a button being
        // unchecked sends no request. The chosen button's image becomes visible and the other two
        // become invisible, which keeps their space in the layout.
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
        // The font is read from the app assets on each onCreate; if the asset is missing, creating
        // the typeface throws.
        Typeface tf = Typeface.createFromAsset(getAssets(), "MEDIUM.TTF");
        tvWeight.setTypeface(tf);
        tvCount.setTypeface(tf);
        tvBmi.setTypeface(tf);
        tvTizhi.setTypeface(tf);
    }

    /**
     * Runs after every successful response, so the styling below is applied again each time.
     * setData then either builds a new data set or replaces the values of the existing one.
     */
    private void setUpChartView(List<GetChartDataBean.TendencyChartRecordListBean> mDatasChart) {
        chart1.setBackgroundColor(Color.WHITE);
        chart1.getDescription().setEnabled(false);
        chart1.setTouchEnabled(true);
        chart1.setDrawGridBackground(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart1); // For bounds control
        chart1.setMarker(mv); // Set the marker to the chart

        // disable dragging and scaling of the chart
        chart1.setDragEnabled(false);
        chart1.setScaleEnabled(false);
        chart1.setPinchZoom(false);

        // disable the drawing of the legend (this is the one at the bottom)
        Legend legend = chart1.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = chart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yl = chart1.getAxisLeft();
        YAxis yr = chart1.getAxisRight();

        yr.setEnabled(false);
        yl.setDrawGridLines(false);
        // The left axis is fixed to the range 0 to 100, so the vertical scale does not follow the
        // data.
        yl.setAxisMaximum(100f);
        yl.setAxisMinimum(0f);

        // add data
        setData(mDatasChart);
        // week view labels with the weekday, other views with "MM-dd" taken from the date
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The index is clamped to the record range, e.g. x = 7.6 with 5 records gives
                // (int) 7 and then min(7, 4) = 4; with no records there is no label. Non-week
                // labels need a date of at least 10 characters; they show characters 5 to 9.
                if (mDatasChart == null || mDatasChart.isEmpty()) {
                    return "";
                }
                // type is read each time a label is drawn, not when the formatter is created, so
                // the label style always follows the current value of the field.
                return type.equals("1") ? "" + mDatasChart.get(Math.min(Math.max((int) value, 0), mDatasChart.size() - 1)).getWeekDay() : "" + mDatasChart.get(Math.min(Math.max((int) value, 0), mDatasChart.size() - 1)).getDate().substring(5, 10);
            }
        });
        chart1.animateX(0);

        // legend form
        Legend l = chart1.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * One entry per record at x = its index. Records with weight 0 are still plotted at 0.
     * tvNoPermission shows only when no record has a weight above 0, including for an empty or
     * null list.
     */
    private void setData(List<GetChartDataBean.TendencyChartRecordListBean> records) {

        ArrayList<Entry> values1 = new ArrayList<>();
        // Stays true until some record has a weight above 0.
        boolean isNull = true;
        for (int i = 0; records != null && i < records.size(); i++) {
            if (records.get(i).getWeight() > 0) {
                isNull = false;
            }
            // The x value is the list index, which the axis formatter turns back into a record
            // when it builds each label.
            values1.add(new Entry(i, (float) records.get(i).getWeight(), getResources().getDrawable(R.mipmap.ic_launcher)));
        }
        if (isNull) {
            tvNoPermission.setVisibility(View.VISIBLE);
        } else {
            tvNoPermission.setVisibility(View.GONE);
        }

        LineDataSet set1;

        // When the chart already holds a data set from an earlier response, only its values are
        // replaced. The notify calls then refresh the set, the data object and the chart in that
        // order, so the chart recomputes its ranges before it redraws.
        if (chart1.getData() != null &&
                chart1.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart1.getData().getDataSetByIndex(0);
            set1.setValues(values1);
            set1.notifyDataSetChanged();
            chart1.getData().notifyDataChanged();
            chart1.notifyDataSetChanged();

        } else {
            // create a dataset
            set1 = new LineDataSet(values1, "");

            set1.setDrawIcons(false);

            // line and point color
            set1.setColor(Color.parseColor("#FF52AAD8"));
            set1.setCircleColor(Color.parseColor("#FF52AAD8"));
            set1.setCircleHoleColor(Color.WHITE);

            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            // draw points as hollow circles
            set1.setDrawCircleHole(true);

            // set the filled area
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            set1.setValueTextSize(9f);
            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // Draws a smoothed curve through the points rather than straight segments.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which setUpChartView fixes
                    // at 0.
                    return chart1.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_red));

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            chart1.setData(data);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the figures are requested again without
        // recreating the activity.
        GetChartData();
    }

    @OnClick({R.id.tv_history, R.id.tv_share})
    public void onViewClicked(View view) {
        // Both ids share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_history:
                startActivity(WeightCheckHistoryActivity.class);
                break;
            case R.id.tv_share:
                // Passes linearData and nsv to the base class share popup together with the fixed
                // title text.
                initPopShare("", "我的健康报告-轻啦App", "", linearData, nsv);
                break;
        }
    }

    public void GetChartData() {

        GetRequest getRequest = new GetRequest(ConstsUrl.GetChartData);
        // A visitor with a positive id takes precedence, and the request then carries visitorId
        // and no userId; otherwise the id from getUserInfo is sent as userId.
        if (getVisotor() != null && getVisotor().getId() > 0) {
            getRequest.addParam("type", type)
                    .addParam("visitorId", getVisotor().getId() + "");
        } else {
            getRequest.addParam("userId", getUserInfo().getId() + "")
                    .addParam("type", type);
        }
        CoolHttp.BASE(getRequest).request(new ACallback<BaseResulty<GetChartDataBean>>() {

            @Override
            public void onSuccess(BaseResulty<GetChartDataBean> response) {
                CoolLogTrace.i("request onSuccess!");
                // The dialog is hidden before the null check, so it also closes when the response
                // is null.
                CoolPublicMethod.hideProgressDialog();
                if (response == null)
                    return;
                // Only the success code fills the screen; any other code goes to resultCode with
                // the server message.
                if (response.getCode() == ResponseCode.HTTP_SUCCESS) {
                    if (response.getData() != null) {
                        setUpChartView(response.getData().getTendencyChartRecordList());
                        // getOnePoint is applied to the BMI, body fat and weight figures, and the
                        // body fat value gets a percent sign appended.
                        tvBmi.setText("" + CoolPublicMethod.getOnePoint(response.getData().getBmiChange()));
                        tvTizhi.setText(CoolPublicMethod.getOnePoint(response.getData().getBodyFatPercentageChange()) + "%");
                        tvWeight.setText("" + CoolPublicMethod.getOnePoint(response.getData().getLoseWeight()));
                        tvCount.setText(response.getData().getTimes() + "");
                        if (response.getData().getTendencyChartRecordList() != null && response.getData().getTendencyChartRecordList().size() > 0) {
                            // Joins the first and last record dates with "-", so dates A and B
                            // give "A-B"; the order of the list as received decides which date
                            // comes first.
                            tvTimeBetween.setText(response.getData().getTendencyChartRecordList().get(0).getDate() + "-" + response.getData().getTendencyChartRecordList().get(response.getData().getTendencyChartRecordList().size() - 1).getDate());
                        } else {
                            tvTimeBetween.setText("");
                        }

                    } else {
                        // With no data the screen shows a toast, resets the figures to "--" and
                        // then closes itself.
                        CoolPublicMethod.Toast(WeightCheckRecordsActivity.this, "无上秤记录");
                        tvBmi.setText("--");
                        tvTizhi.setText("--");
                        tvWeight.setText("--");
                        tvCount.setText("--");
                        tvTimeBetween.setText("");
                        finish();

                    }
                } else {

                    resultCode(WeightCheckRecordsActivity.this, response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A failed request also hides the dialog and passes the code and message to
                // resultCode, so the figures already on screen stay as they were.
                CoolPublicMethod.hideProgressDialog();
                CoolLogTrace.e("request errorCode:" + errCode + ",errorMsg:" + errMsg);
                resultCode(WeightCheckRecordsActivity.this, errCode, errMsg);
            }
        });
    }

}
