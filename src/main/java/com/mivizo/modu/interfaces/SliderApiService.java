package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.Slides;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Returns the slide list, with no parameters.
 */
public interface SliderApiService {
    @GET("slider-duyuru-json.php")
    Call<List<Slides>> getSlides();
}
