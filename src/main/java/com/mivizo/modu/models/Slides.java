/*
 * Wraps the slider_items array; getSliderItems returns null, not an empty list, when the key is
 * missing.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Slides {
    @SerializedName("slider_items")
    @Expose
    private List<SliderItem> sliderItems;

    public List<SliderItem> getSliderItems() {
        return sliderItems;
    }
}
