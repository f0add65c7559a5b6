/*
 * Declares one Retrofit GET to news-json.php, parsed into a list of News.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.News;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NewsApiService {
    @GET("news-json.php")
    Call<List<News>> getNews();
}
