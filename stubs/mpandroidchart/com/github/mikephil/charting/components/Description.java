// Stand-in for MPAndroidChart's Description (no registry serves that library): the chart's description text,
// which the callers only switch off (the stand-in has no text to draw).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
