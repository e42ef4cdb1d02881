/*
 * Declares the seller app's HTTP endpoints for Retrofit, which generates the implementation. Each
 * method returns an RxJava Observable that sends its request only when subscribed, and sends it
 * again on every new subscription. Most methods take the caller's token and put it in the
 * Authorization header, so the interface itself keeps no session state. The login, SMS code,
 * password step and region lookup calls are sent without that header. Replies are parsed into a
 * SingleBaseResponse or BaseResponse wrapper around a bean, or straight into a bean for a few
 * endpoints.
 */
package com.velmera.seller.app.model.api;

import com.velmera.seller.app.model.bean.AboutUsBean;
import com.velmera.seller.app.model.bean.ApplyForWithdrawBean;
import com.velmera.seller.app.model.bean.AreaBean;
import com.velmera.seller.app.model.bean.BankMatchBean;
import com.velmera.seller.app.model.bean.CertificationMoneyBean;
import com.velmera.seller.app.model.bean.CheckUpdateBean;
import com.velmera.seller.app.model.bean.CityInfo;
import com.velmera.seller.app.model.bean.CustomerListBean;
import com.velmera.seller.app.model.bean.InfoBean;
import com.velmera.seller.app.model.bean.LoginBean;
import com.velmera.seller.app.model.bean.OrderBean;
import com.velmera.seller.app.model.bean.OrderCountBean;
import com.velmera.seller.app.model.bean.PayAccountListBean;
import com.velmera.seller.app.model.bean.QuitPlatformStatusBean;
import com.velmera.seller.app.model.bean.QuitReasonBean;
import com.velmera.seller.app.model.bean.SellerCertifyingBean;
import com.velmera.seller.app.model.bean.SellerInfoBean;
import com.velmera.seller.app.model.bean.SellerQuitBean;
import com.velmera.seller.app.model.bean.SellerShopAllBean;
import com.velmera.seller.app.model.bean.SellerShopHomeBean;
import com.velmera.seller.app.model.bean.SellerWalletBean;
import com.velmera.seller.app.model.bean.ServiceDetailsBean;
import com.velmera.seller.app.model.bean.ServiceListBean;
import com.velmera.seller.app.model.bean.SingleImageBean;
import com.velmera.seller.app.model.bean.StoreTypeBean;
import com.velmera.seller.app.model.bean.VerificaCodeBean;
import com.velmera.seller.app.model.body.AgreeApplyBody;
import com.velmera.seller.app.model.body.BankMatchBody;
import com.velmera.seller.app.model.body.CustomerRemoveBody;
import com.velmera.seller.app.model.body.PaymentAccountBody;
import com.velmera.seller.app.model.body.RefuseApplyBody;
import com.velmera.seller.app.model.body.SellerCertifyingBody;
import com.velmera.seller.app.model.body.UploadTransBody;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit omits a header or query parameter whose argument is null. A null token therefore sends
 * the request with no Authorization header, and a null Integer or String query argument drops that
 * key from the URL.
 */
public interface SellerShopApi {

    /**
     * The prepared RequestBody is sent unchanged with its own content type, and the reply is
     * parsed into a LoginBean; no Authorization header is sent on this call.
     */
    @POST("/auth/loginByPassword")
    Observable<SingleBaseResponse<LoginBean>> loginByPassword(@Body RequestBody body);


    @POST("/auth/loginByVerificationCode")
    Observable<SingleBaseResponse<LoginBean>> loginByVerificationCode(@Body RequestBody body);

    @GET("/product/recommendProductList")
    Observable<BaseResponse<SellerShopHomeBean>> getHomeProductList(@Header("Authorization") String token);

    @GET("/common/getAboutMeInfo")
    Observable<SingleBaseResponse<AboutUsBean>> getAboutUsInfo(@Header("Authorization") String token);

    /**
     * Paths without a leading slash, like this one, resolve against the base URL's own path, while
     * paths starting with a slash replace that path. This interface uses both forms, so this call
     * and getSellerShopHot reach the same address only when the base URL has no path.
     */
    @GET("product/getHotProduct")
    Observable<BaseResponse<SellerShopHomeBean>>getHotProduct(@Header("Authorization") String token);

    /**
     * Returns the raw SingleBaseResponse type, so its payload is untyped and the caller can rely
     * only on the wrapper's own fields. The AgreeApplyBody is serialized by whatever converter the
     * Retrofit instance registers.
     */
    @POST("order/agreeAfterSaleApply")
    Observable<SingleBaseResponse> getAgreeApply(@Header("Authorization") String token,@Body AgreeApplyBody body);

    /**
     * A plain RequestBody goes out exactly as built, unlike the typed body classes, which pass
     * through the converter.
     */
    @POST("/seller/applyForWithdraw")
    Observable<SingleBaseResponse<ApplyForWithdrawBean>> getApplyForWithdraw(@Header("Authorization") String token, @Body RequestBody params);

    @POST("/seller/applyQuitPlatform")
    Observable<SingleBaseResponse<SellerQuitBean>> getApplyQuitPlatform(@Header("Authorization") String token, @Body RequestBody params);

    @POST("/seller/bankMatch")
    Observable<SingleBaseResponse<BankMatchBean>> getBankMatch(@Header("Authorization") String token, @Body BankMatchBody params);

    @POST("/seller/revokeQuitPlatform")
    Observable<SingleBaseResponse> getCancelQuitPlatform(@Header("Authorization") String token);

    @GET("seller/getCertificationMoney")
    Observable<SingleBaseResponse<CertificationMoneyBean>> getCertificationMoney(@Header("Authorization") String token);

    /**
     * Returns CheckUpdateBean directly, so the converter maps the whole response body onto that
     * bean instead of onto a wrapper. The quitInfo call and the getSellerShopAll and
     * getSellerShopHot pair work the same way.
     */
    @POST("/app/checkUpdate")
    Observable<CheckUpdateBean> getCheckUpdate(@Header("Authorization") String token, @Body RequestBody params);

    @GET("common/city")
    Observable<BaseResponse<CityInfo>> getCityInfo(@Header("Authorization") String token, @Query("keyword") String keyword);

    @GET("seller/confirmPayment")
    Observable<SingleBaseResponse> getConfirmPayment(@Header("Authorization") String token, @Query("password") String password);


    @POST("/seller/saveOrUpdateSellerUserInfo")
    Observable<SingleBaseResponse> getSaveOrUpdateSellerUserInfo(@Header("Authorization") String token, @Body RequestBody params);

    @POST("/seller/getDefiniteSystemCategory")
    Observable<BaseResponse<StoreTypeBean>> getDefiniteSystemCategory(@Header("Authorization") String token, @Body RequestBody params);

    @POST("order/rejectAfterSaleApply")
    Observable<SingleBaseResponse> getRefuseApply(@Header("Authorization") String token,@Body RefuseApplyBody body);

    @GET("/seller/info")
    Observable<SingleBaseResponse<InfoBean>> getMyInfo(@Header("Authorization") String token);

    @GET("/order/orderCount")
    Observable<BaseResponse<OrderCountBean>> getOrderCount(@Header("Authorization") String token);

    /**
     * page and size are boxed Integers, so null leaves them out of the URL. Keys appear in
     * parameter order: page 1, size 10 and null orderStatus and keyword give
     * /order/orderList?page=1&size=10.
     */
    @GET("/order/orderList")
    Observable<SingleBaseResponse<OrderBean>> getOrderList(@Header("Authorization") String token,
                                                           @Query("page") Integer page,
                                                           @Query("size") Integer size,
                                                           @Query("orderStatus") String orderStatus,
                                                           @Query("keyword") String keyword);

    @GET("/seller/getParentSystemCategory")
    Observable<BaseResponse<StoreTypeBean>> getParentSystemCategory(@Header("Authorization") String token);
    
    @POST("/seller/addPaymentAccount")
    Observable<SingleBaseResponse> getPaymentAccount(@Header("Authorization") String token, @Body PaymentAccountBody body);

    @GET("/seller/getPaymentAccountList")
    Observable<BaseResponse<PayAccountListBean>> getPaymentAccountList(@Header("Authorization") String token);

    /**
     * Unlike the other seller calls, this one takes no token. Any of the three ids may be null,
     * which drops that key from the query.
     */
    @GET("/common/getProvinceCityArea")
    Observable<BaseResponse<AreaBean>> getProvinceCityArea(@Query("provinceId") String provinceId, @Query("cityId") String cityId, @Query("areaId") String areaId);

    @GET("/seller/quitInfo")
    Observable<QuitPlatformStatusBean> getQuitPlatformStatus(@Header("Authorization") String token);

    @GET("/seller/getQuitReason")
    Observable<BaseResponse<QuitReasonBean>> getQuitReason(@Header("Authorization") String token);

    /**
     * Sent as PUT with a typed SellerCertifyingBody serialized by the converter.
     */
    @PUT("/seller/sellerCertifying")
    Observable<SingleBaseResponse<SellerCertifyingBean>> getSellerCertifying(@Header("Authorization") String token, @Body SellerCertifyingBody certifyingBody);

    @GET("/seller/getSellerBaseInfo")
    Observable<SingleBaseResponse<SellerInfoBean>> getSellerBaseInfo(@Header("Authorization") String token);

    @GET("/seller/sellerWallet")
    Observable<SingleBaseResponse<SellerWalletBean>> getSellerWallet(@Header("Authorization") String token);

    @GET("/message/getAllCustomer")
    Observable<BaseResponse<CustomerListBean>> getAllCustomer(@Header("Authorization") String token);

    /**
     * A null grouppingId produces /message/customerList with no query string.
     */
    @GET("/message/customerList")
    Observable<BaseResponse<CustomerListBean>> getCustomerList(@Header("Authorization") String token, @Query("grouppingId") Integer grouppingId);

    /**
     * Uses the same path as getSellerShopAll, but wraps the result in SingleBaseResponse and takes
     * boxed page and size, which may be left out. The other method parses the body straight into
     * SellerShopAllBean and always sends its primitive ints.
     */
    @GET("/product/getProductList")
    Observable<SingleBaseResponse<SellerShopAllBean>> getAllProductList(@Header("Authorization") String token, @Query("orderType") String orderType, @Query("filterType") String filterType, @Query("size") Integer size, @Query("page") Integer page);


    @POST("/message/removeCustomer")
    Observable<SingleBaseResponse> getRemoveCustomer(@Header("Authorization") String token, @Body CustomerRemoveBody body);


    /**
     * Query keys follow parameter order, so this call writes page, size, orderType, filterType,
     * while getAllProductList puts orderType first.
     */
    @GET("/product/getProductList")
    Observable<SellerShopAllBean> getSellerShopAll(@Header("Authorization") String token, @Query("page") int page, @Query("size") int size, @Query("orderType") String orderType, @Query("filterType") String filterType);

    @GET("/product/getHotProduct")
    Observable<SellerShopHomeBean> getSellerShopHot(@Header("Authorization") String token);




    @POST("order/confirmReturn")
    Observable<SingleBaseResponse> getMakeSureShouHuo(@Header("Authorization") String token,@Body RefuseApplyBody body);

    /**
     * The primitive ids and the double refundFee are always sent. With Retrofit's default string
     * conversion, a refund of 25.5 is written as refundFee=25.5.
     */
    @GET("order/afterSaleRefund")
    Observable<SingleBaseResponse> getRetrunMoney(@Header("Authorization") String token, @Query("afterSaleId")int afterSaleId, @Query("afterSaleRefProductId")int afterSaleRefProductId, @Query("refundFee") double refundFee);

    /**
     * page and size are primitive ints, so both always appear in the query.
     */
    @GET("/order/afterSaleList")
    Observable<SingleBaseResponse<ServiceListBean>> getServiceList(@Header("Authorization") String token, @Query("page") int page, @Query("size") int size);
    
    @GET("order/afterSaleDetails")
    Observable<SingleBaseResponse<ServiceDetailsBean>> getServiceDetails(@Header("Authorization") String token,@Query("afterSaleId") int afterSaleId);

    @POST("order/uploadAfterSaleLogistics")
    Observable<SingleBaseResponse> getUploadTrans(@Header("Authorization") String token,@Body UploadTransBody body);

    /**
     * Each MultipartBody.Part in files is added as given, so each part must carry its own name and
     * headers; uploadType and recordType travel in the URL, not the body. An empty list makes
     * OkHttp refuse to build the multipart body, and the Observable then signals an error.
     */
    @Multipart
    @POST("/seller/uploadPic")
    Observable<SingleBaseResponse<SingleImageBean>> getUploadPic(@Header("Authorization") String token, @Query("uploadType") String uploadType, @Query("recordType") String recordType, @Part List<MultipartBody.Part> files);

    /**
     * Sent without an Authorization header, like the two SMS code calls below.
     */
    @POST("/auth/updatePasswordStep1")
    Observable<SingleBaseResponse> updatePasswordStep1( @Body RequestBody params);

    /**
     * Which account is removed is decided entirely by the contents of the RequestBody.
     */
    @POST("/seller/delPaymentAccount")
    Observable<SingleBaseResponse> delPaymentAccount(@Header("Authorization") String token, @Body RequestBody params);

    @POST("/seller/updateSellerInfo")
    Observable<SingleBaseResponse> getUpdateSellerInfo(@Header("Authorization") String token, @Body RequestBody params);


    /**
     * A PUT with no token that parses the reply into a VerificaCodeBean.
     */
    @PUT("/sms/sendUpdatePasswordVerification")
    Observable<SingleBaseResponse<VerificaCodeBean>> getVerificaCode(@Body RequestBody params);


    @PUT("/sms/sendSellerLoginVerification")
    Observable<SingleBaseResponse<VerificaCodeBean>> sendSellerLoginVerification(@Body RequestBody params);

    @POST("/seller/updateShopLogo")
    Observable<SingleBaseResponse> getUpdateShopLogo(@Header("Authorization") String token, @Body RequestBody params);

}
