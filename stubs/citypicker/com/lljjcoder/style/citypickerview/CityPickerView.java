// Stand-in for the city picker library's CityPickerView (no registry serves that library): a dialog with three
// lists (ids citypicker_province, citypicker_city, citypicker_district; the picked row ticked) from
// com/lljjcoder/citys.json, opening on the config's defaults; confirm hands the three picks to the listener,
// cancel (button or back) calls onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the default names, the visible item count, the title background colour and the line colour
 * and height are read from the config here, and every other setting of the config has no effect in
 * this stub, so it always shows all three lists.
 */
public class CityPickerView {
    private static List<ProvinceBean> provinces;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private ListView provinceList, cityList, districtList;
    private int province, city, district;

    /** context must be an activity: the dialog is shown in its window. */
    public void init(Context context) {
        this.context = context;
        if (provinces == null) {
            provinces = load();
        }
    }

    private static List<ProvinceBean> load() {
        try (InputStream in = CityPickerView.class.getResourceAsStream("/com/lljjcoder/citys.json")) {
            if (in == null) {
                throw new IllegalStateException("com/lljjcoder/citys.json is missing");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        float density = context.getResources().getDisplayMetrics().density;
        province = indexOf(provinces, config.getDefaultProvinceName());
        city = indexOf(cities(), config.getDefaultCityName());
        district = indexOf(districts(), config.getDefaultDistrict());

        TextView title = new TextView(context);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        title.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColorStr()));

        LinearLayout lists = new LinearLayout(context);
        int height = (int) (config.getVisibleItems() * 44 * density);
        provinceList = newList(lists, height, "citypicker_province");
        cityList = newList(lists, height, "citypicker_city");
        districtList = newList(lists, height, "citypicker_district");
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                city = 0;
                district = 0;
                fill(cityList, cities(), city);
                fill(districtList, districts(), district);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = position;
                district = 0;
                fill(districtList, districts(), district);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = position;
            }
        });
        fill(provinceList, provinces, province);
        fill(cityList, cities(), city);
        fill(districtList, districts(), district);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(lists)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            List<CityBean> c = cities();
                            List<DistrictBean> ds = districts();
                            listener.onSelected(provinces.get(province), c.isEmpty() ? null : c.get(city),
                                    ds.isEmpty() ? null : ds.get(district));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private ListView newList(LinearLayout parent, int height, String idName) {
        ListView list = new ListView(context);
        list.setId(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setDivider(new ColorDrawable(Color.parseColor(config.getLineColor())));
        list.setDividerHeight(config.getLineHeigh());
        parent.addView(list, new LinearLayout.LayoutParams(0, height, 1f));
        return list;
    }

    private <T> void fill(ListView list, List<T> items, int checked) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        if (!items.isEmpty()) {
            list.setItemChecked(checked, true);
            list.setSelection(checked);
        }
    }

    private List<CityBean> cities() {
        List<CityBean> list = provinces.get(province).getCityList();
        return list == null ? new ArrayList<CityBean>() : list;
    }

    private List<DistrictBean> districts() {
        List<CityBean> c = cities();
        List<DistrictBean> list = c.isEmpty() ? null : c.get(city).getCityList();
        return list == null ? new ArrayList<DistrictBean>() : list;
    }

    /** Position of the item named name, or 0 when there is none. */
    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
