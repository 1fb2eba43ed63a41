/*
 * Declares the app's HTTP API as a Retrofit service interface, with one abstract method per
 * backend endpoint. The endpoints cover login, order task pool and order details, photo uploads,
 * wallet and bank cards, withdrawals and app updates. Each method's annotations fix the HTTP verb,
 * the path and how arguments are encoded: form fields, multipart parts, URL query parameters or a
 * full URL. Most methods return an RxJava Observable of BaseModel carrying a typed payload, and
 * the request is only issued when a caller subscribes. Callers build a plain HashMap of string
 * fields per call, and no state is shared between methods.
 */
package com.example.junchizhilianproject.api;

import com.example.junchizhilianproject.activity.bin.AddBankInfoBean;
import com.example.junchizhilianproject.activity.bin.DrawingRecordBean;
import com.example.junchizhilianproject.activity.bin.MainBean;
import com.example.junchizhilianproject.activity.bin.NearlyNinetyDaysOrderBean;
import com.example.junchizhilianproject.activity.bin.OrderProcessBean;
import com.example.junchizhilianproject.activity.bin.OrderTakingBean;
import com.example.junchizhilianproject.activity.bin.QueryCustBankBean;
import com.example.junchizhilianproject.activity.bin.TodayOrderBean;
import com.example.junchizhilianproject.activity.bin.UserInfo;
import com.example.junchizhilianproject.activity.bin.VersionBean;
import com.example.junchizhilianproject.activity.entity.BankListBean;
import com.example.junchizhilianproject.activity.entity.BudgetDetailsBean;
import com.example.junchizhilianproject.activity.entity.OrderInfoBean;
import com.example.junchizhilianproject.activity.entity.ReplenishmentOrderInfoBean;
import com.example.junchizhilianproject.activity.entity.RevenueBean;
import com.example.junchizhilianproject.activity.entity.UserRewardBean;
import com.example.junchizhilianproject.activity.entity.UserWalletInfoBean;
import com.example.junchizhilianproject.base.BaseModel;
import com.example.junchizhilianproject.bean.TextBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime, so every method here needs a complete set of
 * annotations. Paths starting with a slash resolve against the host root and drop any path on the
 * base URL, while paths without one are appended to the base URL's path. Three methods post to the
 * same queryTaskOrderByhwlib path but parse the reply into different bean types, so the caller's
 * choice of method decides how the same response is read.
 */
public interface ApiServer {

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/artificer/WxLogin")
    Observable<BaseModel<UserInfo>> wxLogin(@FieldMap HashMap<String, String> hashMap);

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/artificer/login")
    Observable<BaseModel<UserInfo>> phoneLogin(@FieldMap HashMap<String, String> hashMap);

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/artificer/SmsLogin")
    Observable<BaseModel<UserInfo>> smsCodeLogin(@FieldMap HashMap<String, String> hashMap);

    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/artificer/WxBinding")
    Observable<BaseModel<UserInfo>> wxBind(@FieldMap HashMap<String, String> hashMap);

    /**
     * 短信接口
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custSmsInfo/sendSmsInfo")
    Observable<BaseModel> getSmsCode(@FieldMap HashMap<String, String> hashMap);

    /**
     * 今日订单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/getHistroyOrder")
    Observable<BaseModel<TodayOrderBean>> getTodayOrderData(@FieldMap HashMap<String, String> hashMap);

    /**
     * 近三个月订单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/getHistoryOrderTrimester")
    Observable<BaseModel<TodayOrderBean>> getHistoryOrderTrimester(@FieldMap HashMap<String, String> hashMap);

    /**
     * 近90天订单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/getHistroyOrderNearlyNinetyDays")
    Observable<BaseModel<NearlyNinetyDaysOrderBean>> getHistroyOrderNearlyNinetyDays(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单进行中
     */
    @FormUrlEncoded
    @POST("/jcPlat/jcjs/busi/busiTaskPool/queryTaskOrderByhwlib")
    Observable<BaseModel<OrderProcessBean>> getOrderProcessData(@FieldMap HashMap<String, String> hashMap);

    /**
     * 服务中订单
     */
    @FormUrlEncoded
    @POST("/jcPlat/jcjs/busi/busiTaskPool/queryTaskOrderByhwlib")
    Observable<BaseModel<OrderTakingBean>> getOrderTakingData(@FieldMap HashMap<String, String> hashMap);

    /**
     * 查询任务订单
     */
    @FormUrlEncoded
    @POST("/jcPlat/jcjs/busi/busiTaskPool/queryTaskOrderByhwlib")
    Observable<BaseModel<OrderProcessBean>> queryTaskOrder(@FieldMap HashMap<String, String> hashMap);


    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/order/orderInfo/queryOrderDetails")
    Observable<BaseModel<OrderInfoBean>> getOrderInfo(@FieldMap HashMap<String, String> hashMap);

    /**
     * 补货订单详情
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/order/orderInfo/queryReplenishmentOrderDetails")
    Observable<BaseModel<ReplenishmentOrderInfoBean>> getReplenishmentOrderInfo(@FieldMap HashMap<String, String> hashMap);

    /**
     * 查询订单任务状态
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/order/orderInfo/queryOrderTaskStatus")
    Observable<BaseModel> queryOrderTaskStatus(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单状态更新
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/order/orderInfo/updateOrderStatus")
    Observable<BaseModel> updateOrderStatus(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单安装
     */
    @Multipart
    @POST("jcPlat/jcjs/order/orderInfo/uploadOrderImages")
    Observable<BaseModel<Object>> installFinish(@PartMap Map<String, RequestBody> hashMap, @Part List<MultipartBody.Part> parts);

    /**
     * 订单补货
     */
    @Multipart
    @POST("jcPlat/jcjs/order/orderInfo/uploadOrderImagesReplenishment")
    Observable<BaseModel<Object>> replenishmentFinish(@PartMap Map<String, RequestBody> hashMap, @Part List<MultipartBody.Part> parts);

    /**
     * 订单拣货
     */
    @Multipart
    @POST("jcPlat/jcjs/order/orderInfo/otherGoodsUploadOrderImages")
    Observable<BaseModel<Object>> pickFinish(@PartMap Map<String, RequestBody> hashMap, @Part List<MultipartBody.Part> parts);

    /**
     * 预算详情
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/fin/finCustWalletFlow/queryFinCustWalletFlowByUserId")
    Observable<BaseModel<BudgetDetailsBean>> getBudgetDetails(@FieldMap HashMap<String, String> hashMap);

    /**
     * 查看用户提现密码
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custInfo/queryUserConPassword")
    Observable<BaseModel<Object>> getCheckPassword(@FieldMap HashMap<String, String> hashMap);

    /**
     * 修改用户手机号
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custInfo/updateUserMobile")
    Observable<BaseModel> updateUserMobile(@FieldMap HashMap<String, String> hashMap);

    /**
     * 邀请码
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custInfo/getInvitationCode")
    Observable<BaseModel> getInvitationCode(@FieldMap HashMap<String, String> hashMap);

    /**
     * 会务中心电话
     */
    @FormUrlEncoded
    @POST("/jcPlat/jcjs/hwcentre/hwCentre/queryUserMobile")
    Observable<BaseModel> getHwCenterPhone(@FieldMap HashMap<String, String> hashMap);

    /**
     * 等级邀请
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custInfo/getLevelInvitationCount")
    Observable<BaseModel<UserRewardBean>> getUserReward(@FieldMap HashMap<String, String> hashMap);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/artificer/loginOut")
    Observable<BaseModel> exit(@FieldMap HashMap<String, String> hashMap);

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custInfo/updateUserPassword")
    Observable<BaseModel> updateUserPassword(@FieldMap HashMap<String, String> hashMap);

    /**
     * 修改交易密码
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/cust/custInfo/updateTransactionPassword")
    Observable<BaseModel> updateTransactionPassword(@FieldMap HashMap<String, String> hashMap);

    /**
     * 保存绑定银行卡信息
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/custbank/custBankInfo/bindBankInfo")
    Observable<BaseModel<AddBankInfoBean>> getBindBankInfo(@FieldMap HashMap<String, String> hashMap);

    /**
     *  绑定卡确认信息
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/custbank/custBankInfo/bindCardConfirm")
    Observable<BaseModel<QueryCustBankBean>> getQueryCustBank(@FieldMap HashMap<String, String> hashMap);

    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/custbank/custBankInfo/queryCustBankList")
    Observable<BaseModel<BankListBean>> getBankList(@FieldMap HashMap<String, String> hashMap);

    /**
     * 解绑用户银行卡
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/custbank/custBankInfo/cancleBindBankCard")
    Observable<BaseModel> unBindBankCard(@FieldMap HashMap<String, String> hashMap);

    /**
     * 校验银行卡信息
     */
    @GET("/validateAndCacheCardInfo.json?")
    Observable<BaseModel> getBankCardInformation(@Query("cardNo") String cardNo, @Query("cardBinCheck") String cardBinCheck);

    /**
     * 提现申请
     */
    @GET("jcPlat/jcjs/order/orderCashAdvance/txApply?")
    Observable<BaseModel<BudgetDetailsBean>> getBinkCardDrawingPassword(@Query("custInfoId") String custInfoId, @Query("custBankId") String custBankId, @Query("amt") String amt);

    /**
     * 提现记录
     */
    @GET("jcPlat/jcjs/order/orderCashAdvance/queryOrderCashAdvanceList?")
    Observable<BaseModel<List<DrawingRecordBean>>> getDrawingRecord(@Query("custInoId") String custInoId);

    /**
     * 文件下载接口
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * 获取App更新版本号
     */
    @GET("jcPlat/jcjs/AppUpdate/queryAppUpdateVersion")
    Observable<BaseModel<VersionBean>> getVersion();

    /**
     * 用户钱包信息
     */
    @GET("jcPlat/jcjs/order/orderCashAdvance/jsMonyPage?")
    Observable<BaseModel<UserWalletInfoBean>> getUserWalletInfo(@Query("custInfoId") String custInfoId);

    /**
     * 收益信息
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPoolAdvance/jsIncomeAdvance")
    Observable<BaseModel<List<RevenueBean>>> getRevenueInfo(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单抢单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/robTaskPoolByUserId")
    Observable<BaseModel> getRobData(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单接单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/acceptTaskPool")
    Observable<BaseModel> getAcceptData(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单补货接单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/acceptTaskPoolReplenishment")
    Observable<BaseModel> getAcceptReplenishmentData(@FieldMap HashMap<String, String> hashMap);

    /**
     * 订单拒单
     */
    @FormUrlEncoded
    @POST("jcPlat/jcjs/busi/busiTaskPool/refuseTaskPool")
    Observable<BaseModel> getRefuseData(@FieldMap HashMap<String, String> hashMap);



    /**
     * getCeShi sends each map entry as a url-encoded form field. The leading slash ties it to the
     * host root rather than the base path. The payload is typed only as Object, so callers get no
     * typed fields and must inspect the data themselves.
     */
    @FormUrlEncoded
    @POST("/api/public/banners")
    Observable<BaseModel<Object>> getCeShi(@FieldMap HashMap<String, String> hashMap);

    /**
     * The trailing slash in the path is kept exactly as written, and the leading slash again
     * resolves from the host root. The form body comes entirely from the map, so an empty map
     * posts an empty form.
     */
    @FormUrlEncoded
    @POST("/api/table_list/")
    Observable<BaseModel<Object>> getTableList(@FieldMap HashMap<String, String> hashMap);

    /**
     * Same shape as getTableList: a form post to a root-relative path with an untyped Object
     * payload. Whatever keys the caller puts in the map become the only request fields.
     */
    @FormUrlEncoded
    @POST("/restrictions/")
    Observable<BaseModel<Object>> getRestrictions(@FieldMap HashMap<String, String> hashMap);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. The trailing
     * question mark adds an empty query string, and all fields travel in the form body. This is
     * the only method in this group whose payload is parsed into a bean, TextBean.
     */
    @FormUrlEncoded
    @POST("index?")
    Observable<BaseModel<TextBean>> getText(@FieldMap HashMap<String, String> hashMap);

    /**
     * Each map entry becomes a multipart part named by its key, with the RequestBody supplying
     * content and type. The single MultipartBody.Part must already carry its own form-data name
     * and filename, because the Part annotation gives it none.
     */
    @Multipart
    @POST("/wxapp/public/upload")
    Observable<BaseModel<Object>> getUpload(@PartMap Map<String, RequestBody> hashMap, @Part MultipartBody.Part part);

    /**
     * Sends one prebuilt multipart part and no text fields. Any other values the server needs must
     * be encoded into that part or the request.
     */
    @Multipart
    @POST("api/Company/register")
    Observable<BaseModel<Object>> upLoadImg(@Part MultipartBody.Part part);

    /**
     * Every part in the list is added to the multipart body in list order. The file parts and any
     * text parts all have to be built by the caller, since no PartMap is offered.
     */
    @Multipart
    @POST("api/user_info/update_headimg")
    Observable<BaseModel<Object>> upHeadImg(@Part List<MultipartBody.Part> parts);

    /**
     * Combines named text parts from the map with a list of prebuilt file parts, the same shape as
     * installFinish and the other order image uploads above. That lets text fields and several
     * files go up in one request.
     */
    @Multipart
    @POST("api/Express/add")
    Observable<BaseModel<Object>> expressAdd(@PartMap Map<String, RequestBody> hashMap, @Part List<MultipartBody.Part> parts);

    /**
     * Without FormUrlEncoded or a body parameter, the time argument is sent as a URL query
     * parameter on a POST. The reply's data is read as a list of MainBean.
     */
    @POST("api/Activity/get_activities?")
    Observable<BaseModel<List<MainBean>>> getMain(@Query("time") String time);

    /**
     * Posts to the same endpoint as getMain, but time goes in a url-encoded form body instead of
     * the query string. Which one the server reads decides which variant works.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseModel<List<MainBean>>> getMain2(@Field("time") String time);

    /**
     * A third variant of the same endpoint that takes arbitrary form fields from the map. Its
     * payload is declared as a string-to-string HashMap rather than a MainBean list, so the same
     * response is read very differently than by getMain and getMain2.
     */
    @FormUrlEncoded
    @POST("api/Activity/get_activities?")
    Observable<BaseModel<HashMap<String, String>>> getMain3(@FieldMap HashMap<String, String> hashMap);
}
