package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Absolute URL, so the Retrofit base URL is not used for this call.
 */
public interface NewsApiService {
    @GET("https://app.tipsbackend.example/api/news-json.php")
    Call<List<News>> getNews();
}
