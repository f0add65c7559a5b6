/*
 * Declares one Retrofit GET to urunler-json.php, parsed into a list of Product.
 */
package com.mivizo.modu.interfaces;

import com.mivizo.modu.models.Product;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProductApiService {
    @GET("urunler-json.php")
    Call<List<Product>> getProducts();
}
