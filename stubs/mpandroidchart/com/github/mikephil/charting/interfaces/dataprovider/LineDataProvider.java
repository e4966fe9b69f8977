// Stand-in for MPAndroidChart's LineDataProvider (no registry serves that library): the chart as handed to a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
