/*
 * Declares the seller app's HTTP endpoints as a Retrofit interface whose calls come back as RxJava
 * Observables. Retrofit builds the implementation: each method turns its annotation's verb and
 * path into one request, copies the caller's token into the Authorization header where declared,
 * and either encodes query values or sends a prebuilt okhttp RequestBody unchanged. Responses are
 * parsed into SingleBaseResponse or BaseResponse, or handed back as a raw String that the caller
 * parses. Multi-step flows such as registration, payment password, password change and order
 * cancellation are separate calls, and the interface does not enforce their order.
 */
package com.velmera.seller.app.model.api;

import com.velmera.seller.app.model.bean.CancelOrderStepBean;
import com.velmera.seller.app.model.bean.CertifyingBean;
import com.velmera.seller.app.model.bean.CustomerCountBean;
import com.velmera.seller.app.model.bean.CustomerDetailBean;
import com.velmera.seller.app.model.bean.CustomerGroupListBean;
import com.velmera.seller.app.model.bean.GoodsClassifyBean;
import com.velmera.seller.app.model.bean.LogisticInfoBean;
import com.velmera.seller.app.model.bean.LogisticsCompanyBean;
import com.velmera.seller.app.model.bean.OpenServiceBean;
import com.velmera.seller.app.model.bean.OrderDetailBean;
import com.velmera.seller.app.model.bean.ProductBean;
import com.velmera.seller.app.model.bean.ProductListBean;
import com.velmera.seller.app.model.bean.PushProductSelectBean;
import com.velmera.seller.app.model.bean.QRCodeBean;
import com.velmera.seller.app.model.bean.SellerProductCountBean;
import com.velmera.seller.app.model.bean.SellerUserInfo;
import com.velmera.seller.app.model.bean.StaffListBean;
import com.velmera.seller.app.model.bean.StatisticsDetailOrderBean;
import com.velmera.seller.app.model.bean.StatisticsDetailRefundBean;
import com.velmera.seller.app.model.bean.StatisticsDetailVisitorBean;
import com.velmera.seller.app.model.bean.StatisticsSalesBean;
import com.velmera.seller.app.model.bean.WalletBean;
import com.velmera.seller.app.model.bean.WalletDetailListBean;
import com.velmera.seller.app.model.bean.WalletDetailReceiveBean;
import com.velmera.seller.app.model.bean.WalletDetailRefundBean;
import com.velmera.seller.app.model.bean.WalletDetailWithdrawBean;
import com.velmera.seller.base.BaseResponse;
import com.velmera.seller.base.SingleBaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 网络请求服务接口
 */

public interface APIService {
    /**
     * Second registration call; it takes no Authorization header, so it works without a token, and
     * the raw SingleBaseResponse declares no typed payload.
     */
    @PUT("/auth/registeredStep2")
    Observable<SingleBaseResponse> registeredStep2(@Body RequestBody body);

    /**
     * First registration call, also tokenless; nothing here ties it to step 2, so callers must run
     * the steps in order themselves.
     */
    @POST("/auth/registeredStep1")
    Observable<SingleBaseResponse> registeredStep1(@Body RequestBody body);

    @GET("/product/getSellerProductCount")
    Observable<SingleBaseResponse<SellerProductCountBean>> getSellerProductCount(
            @Header("Authorization") String token,
            @Query("keyword") String keyword,
            @Query("categoryId") Integer categoryId);

    /**
     * The caller builds the RequestBody, including its media type; Retrofit sends it as is without
     * running a converter.
     */
    @PUT("/product/addProductCategory")
    Observable<SingleBaseResponse> addProductCategory(
            @Header("Authorization") String token,
            @Body RequestBody requestBody
            );

    /**
     * Same shape as addProductCategory: token header plus a prebuilt body, answered by an untyped
     * SingleBaseResponse.
     */
    @PUT("/product/addSecondCategory")
    Observable<SingleBaseResponse> addSecondCategory(@Header("Authorization") String token,
                                                     @Body RequestBody body);

    /**
     * The token is copied into the header verbatim; no prefix is added here, so any scheme the
     * server expects must already be in the string.
     */
    @PUT("/app/suggest")
    Observable<SingleBaseResponse> suggest(@Header("Authorization") String token,
                                           @Body RequestBody body);

    /**
     * Whatever items the batch covers travel inside the body; this interface puts no limit on its
     * size.
     */
    @POST("/product/batchDeleteProduct")
    Observable<SingleBaseResponse> batchDeleteProduct(@Header("Authorization") String token,
                                                      @Body RequestBody body);

    /**
     * Nothing is sent until the returned Observable is subscribed, and with Retrofit's RxJava
     * adapter each new subscription repeats the POST.
     */
    @POST("/product/deleteProductCategory")
    Observable<SingleBaseResponse> deleteProductCategory(@Header("Authorization") String token,
                                                         @Body RequestBody body);

    /**
     * Because each subscription repeats the request, a retry operator on this Observable sends the
     * body again.
     */
    @POST("/product/recommendProduct")
    Observable<SingleBaseResponse> recommendProduct(@Header("Authorization") String token,
                                                    @Body RequestBody body);

    /**
     * POST with a caller-built body; the result declares no payload type beyond the base response.
     */
    @POST("/product/batchRemoveRecommend")
    Observable<SingleBaseResponse> batchRemoveRecommend(@Header("Authorization") String token,
                                                        @Body RequestBody body);

    /**
     * With a body-typed Observable, a non-2xx status reaches the subscriber as an HttpException in
     * onError, and network failures arrive there as IOExceptions.
     */
    @POST("/product/onSale")
    Observable<SingleBaseResponse> onSale(@Header("Authorization") String token,
                                          @Body RequestBody body);

    /**
     * Batch POST with a prebuilt body; the response parses into SingleBaseResponse with no generic
     * payload.
     */
    @POST("/product/batchUnderCarriage")
    Observable<SingleBaseResponse> batchUnderCarriage(@Header("Authorization") String token,
                                                      @Body RequestBody body);

    /**
     * Although the name reads like a lookup, it is declared as a POST with a body and returns only
     * the untyped base response.
     */
    @POST("/product/countProductCategory")
    Observable<SingleBaseResponse> countProductCategory(@Header("Authorization") String token,
                                                        @Body RequestBody body);

    @POST("/product/updateProductCategoryName")
    Observable<SingleBaseResponse> updateProductCategoryName(@Header("Authorization") String token,
                                                             @Body RequestBody body);

    /**
     * Callers use addProduct, but the request goes to /product/saveOrUpdateProduct; the path in
     * the annotation, not the method name, picks the endpoint.
     */
    @POST("/product/saveOrUpdateProduct")
    Observable<SingleBaseResponse> addProduct(@Header("Authorization") String token,
                                                             @Body RequestBody body);

    /**
     * productId is a boxed Integer; passing null drops the query parameter, leaving a bare
     * /product/getProduct request.
     */
    @GET("/product/getProduct")
    public Observable<SingleBaseResponse<ProductBean>> getProduct(@Header("Authorization") String token,
                                                                  @Query("productId") Integer productId);

    /**
     * Authenticated GET with no parameters, parsed into BaseResponse of CustomerGroupListBean
     * rather than the single-value wrapper.
     */
    @GET("/message/getGroupList")
    public Observable<BaseResponse<CustomerGroupListBean>> getGroupList(@Header("Authorization") String token);

    /**
     * Overloaded with the two-argument orderCount further down: this form hits /order/orderCount
     * and yields the raw body as a String, while the other hits /data/orderCount and is parsed
     * into a typed response.
     */
    @GET("/order/orderCount")
    public Observable<String> orderCount(@Header("Authorization") String token);

    /**
     * The body comes back as a String for the caller to parse, so a change in the server's format
     * surfaces there, not here.
     */
    @GET("/message/getAllCustomer")
    public Observable<String> getAllCustomer(@Header("Authorization") String token);

    /**
     * The query key is spelled grouppingId exactly as written; changing the annotation value
     * changes the request. A null id omits the parameter.
     */
    @GET("/message/customerList")
    public Observable<String> customerList(@Header("Authorization") String token, @Query("grouppingId") Integer grouppingId);

    /**
     * One POST per subscription; subscribing twice sends the reminder request twice.
     */
    @POST("/order/remindPay4Order")
    Observable<SingleBaseResponse> remindPay4Order(
            @Header("Authorization") String token,
            @Body RequestBody requestBody
    );

    /**
     * One endpoint both saves and updates; whatever separates the two cases lives in the body the
     * caller builds.
     */
    @POST("/message/saveOrUpdateSystemGroupping")
    Observable<SingleBaseResponse> saveOrUpdateSystemGroupping(
            @Header("Authorization") String token,
            @Body RequestBody requestBody
    );

    /**
     * POST with a prebuilt body and untyped result, like the other group calls here.
     */
    @POST("/message/deleteSystemGroupping")
    Observable<SingleBaseResponse> deleteSystemGroupping(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * For buyer id 42 the request is /message/customerDetails?buyerUserId=42.
     */
    @GET("/message/customerDetails")
    public Observable<SingleBaseResponse<CustomerDetailBean>> customerDetails(@Header("Authorization") String token,
                                                                              @Query("buyerUserId") Integer buyerUserId);

    /**
     * Declared as PUT; as with saveOrUpdateSystemGroupping, one call covers both saving and
     * updating, steered by the body.
     */
    @PUT("/seller/saveOrUpdateSellerStaff")
    Observable<SingleBaseResponse> saveOrUpdateSellerStaff(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * Parameterless authenticated GET parsed into BaseResponse of StaffListBean.
     */
    @GET("/seller/getSellerStaffList")
    public Observable<BaseResponse<StaffListBean>> getSellerStaffList(@Header("Authorization") String token);

    /**
     * Deletion input travels in the POST body, not the URL.
     */
    @POST("/seller/deleteSellerStaff")
    Observable<SingleBaseResponse> deleteSellerStaff(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * Token-bearing SMS request; its register counterpart below sends no Authorization header.
     */
    @PUT("/sms/sendSellerUserVerification")
    Observable<SingleBaseResponse> sendSellerUserVerification(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * No token parameter, so this SMS request works without one; the body carries all its input.
     */
    @PUT("sms/sendSellerRegisterVerification")
    Observable<SingleBaseResponse> sendSellerRegisterVerification(
            @Body RequestBody requestBody);

    /**
     * Here the check goes in a POST body with the token, unlike setPaymentPasswordStep1, which
     * puts its code in query values.
     */
    @POST("/sms/verifyCellphone")
    public Observable<SingleBaseResponse> verifyCellphone(@Header("Authorization") String token,
                                                          @Body RequestBody requestBody);

    /**
     * Raw String response; callers do their own parsing.
     */
    @GET("/seller/sellerStaffRoleList")
    public Observable<String> sellerStaffRoleList(@Header("Authorization") String token);

    /**
     * date accepts null: with null the request is a bare /seller/dataAnalysis, with 7 it is
     * /seller/dataAnalysis?date=7.
     */
    @GET("/seller/dataAnalysis")
    public Observable<String> dataAnalysis(@Header("Authorization") String token,
                                           @Query("date") Integer date);

    /**
     * Unlike dataAnalysis, inputs ride in a POST body rather than the query string, and the
     * response stays a raw String.
     */
    @POST("/seller/dataAnalysisOrder")
    public Observable<String> dataAnalysisOrder(@Header("Authorization") String token,
                                                @Body RequestBody requestBody);

    /**
     * Order action posted with a caller-built body; the declared outcome is only the base
     * response.
     */
    @POST("/order/confirmReceipt")
    Observable<SingleBaseResponse> confirmReceipt(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * The method is getDeleteOrder but it POSTs to /order/deleteOrder, so subscribing performs the
     * deletion rather than fetching anything.
     */
    @POST("/order/deleteOrder")
    Observable<SingleBaseResponse> getDeleteOrder(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * The three bill lookups share this shape: one sellerWalletInfoId query value, each parsed
     * into its own bean type.
     */
    @GET("/seller/getWithdrawBill")
    public Observable<SingleBaseResponse<WalletDetailWithdrawBean>> getWithdrawBill(
            @Header("Authorization") String token,
            @Query("sellerWalletInfoId") Integer sellerWalletInfoId);

    /**
     * Same id key as getWithdrawBill, different path and payload type; a null id drops the query
     * entirely.
     */
    @GET("/seller/getRefundBill")
    public Observable<SingleBaseResponse<WalletDetailRefundBean>> getRefundBill(@Header("Authorization") String token,
                                                                                @Query("sellerWalletInfoId") Integer sellerWalletInfoId);

    /**
     * Third of the trio: /seller/getOrderBill?sellerWalletInfoId=<id>, parsed into
     * WalletDetailReceiveBean.
     */
    @GET("/seller/getOrderBill")
    public Observable<SingleBaseResponse<WalletDetailReceiveBean>> getOrderBill(
            @Header("Authorization") String token,
            @Query("sellerWalletInfoId") Integer sellerWalletInfoId);

    /**
     * The account list comes back as a raw String for the caller to parse.
     */
    @GET("/seller/getPaymentAccountList")
    public Observable<String> getPaymentAccountList(@Header("Authorization") String token);

    /**
     * POST with a prebuilt body, answered as a raw String rather than a wrapper.
     */
    @POST("/seller/addPaymentAccount")
    public Observable<String> addPaymentAccount(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * GET with the password as a query value, URL-encoded by Retrofit, and the token in the
     * header; no body is sent.
     */
    @GET("/seller/confirmPayment")
    public Observable<SingleBaseResponse> confirmPayment(@Header("Authorization") String token,
                                                         @Query("password") String password);

    /**
     * Input travels as a POST body; the answer is a raw String that the caller interprets.
     */
    @POST("/seller/bankMatch")
    public Observable<String> bankMatch(@Header("Authorization") String token,
                                        @Body RequestBody requestBody);

    /**
     * Like the other payment-account calls, posts a prebuilt body and returns a raw String.
     */
    @POST("/seller/delPaymentAccount")
    public Observable<String> delPaymentAccount(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);

    /**
     * Reject and agree are separate endpoints with identical signatures; the caller chooses the
     * path by which method it calls.
     */
    @POST("/order/rejectZhangqiApply")
    Observable<SingleBaseResponse> rejectZhangqiApply(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);
    /**
     * Mirror of rejectZhangqiApply on /order/agreeZhangqiApply.
     */
    @POST("/order/agreeZhangqiApply")
    Observable<SingleBaseResponse> agreeZhangqiApply(
            @Header("Authorization") String token,
            @Body RequestBody requestBody);


    /**
     * All four query values accept null and null ones are omitted, so (t, null, 9, 20, 1) requests
     * ?productCategoryId=9&size=20&page=1, keys in parameter order.
     */
    @GET("/product/getCanPushProductList")
    Observable<SingleBaseResponse<PushProductSelectBean>> getCanPushProductList(
            @Header("Authorization") String token,
            @Query("orderType") String orderType,
            @Query("productCategoryId") Integer productCategoryId,
            @Query("size") Integer size,
            @Query("page") Integer page);

    /**
     * PUT with a prebuilt body; nothing here links it to getCanPushProductList, so callers pass
     * whatever selection they built.
     */
    @PUT("/product/pushProduct")
    Observable<SingleBaseResponse> pushProduct(@Header("Authorization") String token,
                                               @Body RequestBody requestBody);

    /**
     * For order 5 the request is /order/orderDetails?orderId=5.
     */
    @GET("/order/orderDetails")
    Observable<SingleBaseResponse<OrderDetailBean>> orderDetails(
            @Header("Authorization") String token,
            @Query("orderId") Integer orderId);

    /**
     * orderNumber is a String query value and is URL-encoded; the raw String response is left to
     * the caller.
     */
    @GET("/pay/payOrder")
    Observable<String> payOrder(@Header("Authorization") String token,
                                @Query("orderNumber") String orderNumber);

    /**
     * Raw String response, unlike modifyOrderPrice below, which returns the base wrapper.
     */
    @POST("/order/modifyOrder")
    Observable<String> modifyOrder(@Header("Authorization") String token,
                                   @Body RequestBody requestBody);

    /**
     * Price data goes in the body; only the untyped base response is declared back.
     */
    @POST("/order/modifyOrderPrice")
    Observable<SingleBaseResponse> modifyOrderPrice(@Header("Authorization") String token,
                                                    @Body RequestBody requestBody);//卖家调整订单价格

    /**
     * Authenticated list lookup with no parameters, parsed into BaseResponse of
     * LogisticsCompanyBean.
     */
    @GET("/common/getSystemLogisticsCode")//物流公司
    Observable<BaseResponse<LogisticsCompanyBean>> getSystemLogisticsCode(@Header("Authorization") String token);

    /**
     * PUT with a caller-built body; the result declares no payload.
     */
    @PUT("/order/uploadLogistics")//卖家发货
    Observable<SingleBaseResponse> uploadLogistics(@Header("Authorization") String token,
                                                   @Body RequestBody requestBody);


    /**
     * Per-order lookup keyed by orderId in the query, parsed into LogisticInfoBean.
     */
    @GET("/order/logisticsInfo")//物流信息
    Observable<SingleBaseResponse<LogisticInfoBean>> logisticsInfo(@Header("Authorization") String token,
                                                                   @Query("orderId") Integer orderId);
    /**
     * Body-only POST; the SMS-sending endpoints below are separate calls, and nothing here
     * requires one before the other.
     */
    @POST("/seller/updateCellphoneNumber")
    Observable<SingleBaseResponse> updateCellphoneNumber(@Header("Authorization") String token,
                                                         @Body RequestBody requestBody);


    /**
     * Step 1 is a GET whose cellphoneNumber and verificationCode both go into the URL query, in
     * that order.
     */
    @GET("/seller/setPaymentPasswordStep1")
    Observable<SingleBaseResponse> setPaymentPasswordStep1(@Header("Authorization") String token,
                                                           @Query("cellphoneNumber") String cellphoneNumber,
                                                           @Query("verificationCode") String verificationCode);

    /**
     * Step 2 switches to PUT with a body; the server, not this interface, ties it to a finished
     * step 1.
     */
    @PUT("/seller/setPaymentPasswordStep2")
    Observable<SingleBaseResponse> setPaymentPasswordStep2(@Header("Authorization") String token,
                                                           @Body RequestBody requestBody);


    /**
     * date is optional: null omits it. Same payload type as the two-argument orderCount below.
     */
    @GET("/data/customerCount")
    Observable<SingleBaseResponse<CustomerCountBean>> customerCount(@Header("Authorization") String token,
                                                                    @Query("date") Integer date);

    /**
     * Two-argument overload of orderCount: /data/orderCount parsed into CustomerCountBean, unlike
     * the one-argument String form above.
     */
    @GET("/data/orderCount")
    Observable<SingleBaseResponse<CustomerCountBean>> orderCount(@Header("Authorization") String token,
                                                                 @Query("date") Integer date);

    /**
     * Same date query pattern as the other /data lookups, parsed into StatisticsSalesBean.
     */
    @GET("/data/sellerSales")
    Observable<SingleBaseResponse<StatisticsSalesBean>> sellerSales(@Header("Authorization") String token,
                                                                    @Query("date") Integer date);

    /**
     * Same date pattern, parsed into StatisticsDetailRefundBean.
     */
    @GET("/data/refundOrder")
    Observable<SingleBaseResponse<StatisticsDetailRefundBean>> refundOrder(@Header("Authorization") String token,
                                                                           @Query("date") Integer date);

    /**
     * Same date pattern, parsed into StatisticsDetailVisitorBean.
     */
    @GET("/data/visitorCount")
    Observable<SingleBaseResponse<StatisticsDetailVisitorBean>> visitorCount(@Header("Authorization") String token,
                                                                             @Query("date") Integer date);

    /**
     * Unlike the date-query lookups above, input goes in a POST body and the result uses the
     * BaseResponse wrapper.
     */
    @POST("/data/getBuyerOrder")
    Observable<BaseResponse<StatisticsDetailOrderBean>> getBuyerOrder(@Header("Authorization") String token,
                                                                      @Body RequestBody body);

    /**
     * paymentType is a String query value; null drops it, leaving a bare /seller/getNeedPayMoney
     * request.
     */
    @GET("/seller/getNeedPayMoney")
    Observable<SingleBaseResponse<OpenServiceBean>> getNeedPayMoney(@Header("Authorization") String token,
                                                                    @Query("paymentType") String paymentType);


    /**
     * Body-carrying POST parsed into CertifyingBean, the same payload type as sellerCertifying.
     */
    @POST("/seller/openPlatformService")
    Observable<SingleBaseResponse<CertifyingBean>> openPlatformService(@Header("Authorization") String token,
                                                                       @Body RequestBody body);

    /**
     * Token-bearing SMS send; of this group, only sendUpdatePasswordVerification below goes
     * without a token.
     */
    @PUT("/sms/sendPaymentPasswordVerification")
    Observable<SingleBaseResponse> sendPaymentPasswordVerification(@Header("Authorization") String token,
                                                                   @Body RequestBody requestBody);/*设置支付密码短信验证码*/

    /**
     * Same shape as sendPaymentPasswordVerification, on its own path.
     */
    @PUT("/sms/sendUpdateCellphoneNumberVerification")
    Observable<SingleBaseResponse> sendUpdateCellphoneNumberVerification(@Header("Authorization") String token,
                                                                         @Body RequestBody requestBody);//修改手机号短信验证码
    /**
     * No Authorization header here, so this code can be requested without a token.
     */
    @PUT("/sms/sendUpdatePasswordVerification")
    Observable<SingleBaseResponse>  sendUpdatePasswordVerification(@Body RequestBody requestBody);//修改密码短信验证码

    /**
     * Token-bearing PUT with a prebuilt body, like sendUpdateCellphoneNumberVerification above.
     */
    @PUT("/sms/sendConfirmCellphoneVerification")
     Observable<SingleBaseResponse>  sendConfirmCellphoneVerification(@Header("Authorization") String token,
                                                                      @Body RequestBody requestBody);//修改手机号原来手机号



    /**
     * Every value but the token is a query value and nulls are dropped, so (t, "shoe", null, null,
     * null, 10, 1) yields /product/getProductList?keyword=shoe&size=10&page=1.
     */
    @GET("/product/getProductList")
    Observable<SingleBaseResponse<ProductListBean>> getProductList(@Header("Authorization") String token,
                                                                   @Query("keyword") String keyword,
                                                                   @Query("filterType") String filterType,
                                                                   @Query("orderType") String orderType,
                                                                   @Query("categoryId") Integer categoryId,
                                                                   @Query("size") Integer size,
                                                                   @Query("page") Integer page);

    @PUT("/seller/sellerCertifying")
    Observable<SingleBaseResponse<CertifyingBean>> sellerCertifying(@Header("Authorization") String token,
                                                                    @Body RequestBody requestBody);/*上传认证*/


    /**
     * Tokenless POST; all input rides in the body.
     */
    @POST("/seller/updatePasswordStep1")
    Observable<SingleBaseResponse> updatePasswordStep1(@Body RequestBody requestBody);

    /**
     * Also tokenless; nothing passes between the two steps here, so the server relates them.
     */
    @POST("/auth/updatePasswordStep2")
    Observable<SingleBaseResponse> updatePasswordStep2(@Body RequestBody requestBody);


    /**
     * Authenticated GET with no parameters, parsed into QRCodeBean.
     */
    @GET("/seller/encodeQRCode")
    Observable<SingleBaseResponse<QRCodeBean>> encodeQRCode(@Header("Authorization") String token);


    /*票据*/

    @GET("/seller/walletDetails")
    Observable<BaseResponse<WalletDetailListBean>> walletDetails(@Header("Authorization") String token,
                                                                        @Query("type") Integer type,
                                                                        @Query("minMoney") Double minMoney,
                                                                        @Query("maxMoney") Double maxMoney,
                                                                        @Query("date") String date);
    //获取商家账户信息
    @GET("/seller/getSellerUserInfo")
    Observable<SingleBaseResponse<SellerUserInfo>> getSellerUserInfo(@Header("Authorization") String token);
    //买家地区
    @GET("/data/getBuyerRegion")
    Observable<String> getBuyerRegion(@Header("Authorization") String token,@Body List<Integer> ids);

    //卖家钱包总览
    @GET("/seller/sellerWallet")
    Observable<SingleBaseResponse<WalletBean>> sellerWallet(@Header("Authorization") String token);
    //卖家登录记录
    @PUT("/seller/loginRecord")
    Observable<SingleBaseResponse> loginRecord(@Header("Authorization") String token);

    //商品分类
    @GET("/product/getProductCategory")
    public Observable<SingleBaseResponse<GoodsClassifyBean>> getProductCategory(@Header("Authorization") String token);


    //全部二级分类列表
    @GET("/product/getAllSecondCategory")
    public Observable<BaseResponse<GoodsClassifyBean.ParentCategoryVOListBean.SecondCategoryVOListBean>> getAllSecondCategory(@Header("Authorization") String token);

    //取消订单1
    @POST("/order/cancelOrderStep1")
    public Observable<SingleBaseResponse<CancelOrderStepBean>> cancelOrderStep1(
                                                                                @Header("Authorization") String token,
                                                                        @Body RequestBody requestBody);

    //取消订单2
    @POST("/order/cancelOrderStep2")
    public Observable<SingleBaseResponse> cancelOrderStep2(@Header("Authorization") String token,
                                                           @Body RequestBody requestBody);

}
