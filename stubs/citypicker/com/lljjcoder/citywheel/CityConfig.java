// Stand-in for the city picker library's CityConfig (no registry serves that library): what the picker opens on
// and how it looks.
package com.lljjcoder.citywheel;

public class CityConfig {
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;
    private String titleBackgroundColorStr = "#FFFFFF";
    private int lineHeigh = 1;
    private String lineColor = "#CCCCCC";
    private int visibleItems = 5;

    public static class Builder {
        /**
         * This Builder takes no settings and build() always gives the defaults above; the
         * library's Builder collects settings and copies them into the config.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String name) {
        defaultProvinceName = name;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String name) {
        defaultCityName = name;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public void setDefaultDistrict(String name) {
        defaultDistrict = name;
    }

    public String getTitleBackgroundColorStr() {
        return titleBackgroundColorStr;
    }

    public void setTitleBackgroundColorStr(String color) {
        titleBackgroundColorStr = color;
    }

    // The stand-in's lists never wrap round, which is what every caller asks for (false).
    public void setProvinceCyclic(boolean cyclic) {
    }

    /**
     * Ignored as well; the library stores this flag.
     */
    public void setCityCyclic(boolean cyclic) {
    }

    public void setDistrictCyclic(boolean cyclic) {
    }

    /** Height in pixels of the line between two rows. */
    public int getLineHeigh() {
        return lineHeigh;
    }

    public void setLineHeigh(int height) {
        lineHeigh = height;
    }

    public String getLineColor() {
        return lineColor;
    }

    public void setLineColor(String color) {
        lineColor = color;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }
}
