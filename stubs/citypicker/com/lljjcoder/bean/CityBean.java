// Stand-in for the city picker library's CityBean (no registry serves that library): a city and its districts, read from citys.json.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    private String id;
    private String name;
    private List<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
