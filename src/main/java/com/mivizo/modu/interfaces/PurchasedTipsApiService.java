/*
 * Declares one Retrofit GET to user_content_access.php returning PurchasedTips records, with the
 * email argument sent as the email query parameter.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.PurchasedTips;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PurchasedTipsApiService {
    @GET("user_content_access.php?email=")
    Call<List<PurchasedTips>> getPurchasedTips(@Query("email") String email);
}
