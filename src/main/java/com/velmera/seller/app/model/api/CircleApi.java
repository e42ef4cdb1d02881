/*
 * Retrofit interface for paged lookups at /message/friend and getCommentList, plus like and
 * comment POSTs, each returning an RxJava Observable of SingleBaseResponse with a typed payload
 * and the token sent in the Authorization header.
 */
package com.velmera.seller.app.model.api;

import com.velmera.seller.app.model.bean.CircleBean;
import com.velmera.seller.app.model.bean.CircleComentBean;
import com.velmera.seller.app.model.bean.CircleFavortBean;
import com.velmera.seller.app.model.bean.CommentListBean;
import com.velmera.seller.app.model.body.CircleComentBody;
import com.velmera.seller.app.model.body.CircleComentIdBody;
import com.velmera.seller.app.model.body.CircleFavortBody;
import com.velmera.seller.base.SingleBaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CircleApi {

    /**
     * page and size are primitive ints, so both are always sent; there is no null to omit them.
     */
    @GET("/message/friend")
    Observable<SingleBaseResponse<CircleBean>> getPublishZone(@Header("Authorization") String token,
                                                              @Query("page") int page,
                                                              @Query("size") int size);

    @GET("message/getCommentList ")
    Observable<SingleBaseResponse<CommentListBean>> getCommentList(@Header("Authorization") String token,
                                                                   @Query("page") int page,
                                                                   @Query("size") int size);

    /**
     * The body is a plain object, not a RequestBody, so the configured Retrofit converter
     * serialises it.
     */
    @POST("message/like")
    Observable<SingleBaseResponse<CircleFavortBean>> getCircleFavort(@Header("Authorization") String token,
                                                                     @Body CircleFavortBody circleFavortBody);

    @POST("message/comment")
    Observable<SingleBaseResponse<CircleComentBean>> getCircleComent(@Header("Authorization") String token,
                                                                     @Body CircleComentBody circleComentBody);

    /**
     * Overload of getCircleComent on the same path; Java picks it by body type, and the converter
     * serialises whichever body object is passed.
     */
    @POST("message/comment")
    Observable<SingleBaseResponse<CircleComentBean>> getCircleComent(@Header("Authorization") String token,
                                                                     @Body CircleComentIdBody circleComentIdBody);


}
