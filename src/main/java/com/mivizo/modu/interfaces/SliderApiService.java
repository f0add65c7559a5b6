package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.Slides;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Absolute URL that returns the slide list, with no parameters.
 */
public interface SliderApiService {
    @GET("https://app.tipsbackend.example/api/slider-duyuru-json.php")
    Call<List<Slides>> getSlides();
}
