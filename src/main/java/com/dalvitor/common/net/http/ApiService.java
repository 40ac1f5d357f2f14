/*
 * Retrofit turns each method into a GET. The arguments become the named query parameters, and the
 * body is parsed into the bean. With the RxJava2 adapter, nothing is sent until the Observable is
 * subscribed.
 */
package com.dalvitor.common.net.http;

import com.dalvitor.common.bean.PPtTemplateBean;
import com.dalvitor.common.data.PptHomeListBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Services built by HttpFactory. The paths are relative, so they go after the base URL.
 */
public interface ApiService {
    @GET("api/article/list")
    Observable<PPtTemplateBean> getArticleList(@Query("keyword") String keyword, @Query("cid") String cid,
                                               @Query("page") int page, @Query("size") int size);

    /**
     * Unlike getArticleList, this method sends its paging values as strings; a null argument
     * leaves its parameter out of the URL.
     */
    @GET("api/home/list")
    Observable<PptHomeListBean> getApp_home_list(@Query("page") String page, @Query("limit") String limit,
                                                 @Query("category_id") String categoryId);
}
