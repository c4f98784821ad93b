/*
 * Declares the backend endpoints as Retrofit calls. Each call posts its parameters
 * form-URL-encoded to a merchant/ path relative to the base URL, and Gson parses the reply into a
 * BaseBean wrapping that call's data type. Most calls send the session token and a user id, and
 * the list calls also take a page number.
 */
package com.garderio.repairmerchant.api;

import com.garderio.repairmerchant.account.UserInfo;
import com.garderio.repairmerchant.base.BaseBean;
import com.garderio.repairmerchant.bean.ExchangeRecord;
import com.garderio.repairmerchant.bean.MainInfoBean;
import com.garderio.repairmerchant.bean.MoneyInfo;
import com.garderio.repairmerchant.bean.OrderReceive;
import com.garderio.repairmerchant.bean.VersionInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's calls. Each one posts a form and gets a BaseBean back.
 */
public interface APIService {

    /**
     * Logs in with phone and password plus device and app details; the reply's data is the
     * UserInfo.
     */
    @FormUrlEncoded
    @POST("merchant/userLoginAndroid")
    Call<BaseBean<UserInfo>> userLoginAndroid(@Field("phone") String phone, @Field("type") String type,
                                              @Field("password") String password, @Field("deviceId") String deviceId,
                                              @Field("versionName") String versionName, @Field("brand") String brand,
                                              @Field("regId") String regId, @Field("model") String model,
                                              @Field("androidClientId") String androidClientId, @Field("clientId") String clientId);

    /**
     * The newest version info for the given type.
     */
    @FormUrlEncoded
    @POST("merchant/getVersionInfo")
    Call<BaseBean<VersionInfo>> getVersionInfo(@Field("type") int type);

    /**
     * The dashboard for this user: score, balance, pending count and the newest notices.
     */
    @FormUrlEncoded
    @POST("merchant/getMainInfo")
    Call<BaseBean<MainInfoBean>> getMainInfo(@Field("token") String token, @Field("userId") int userId);

    /**
     * One page of orders open for taking, chosen by pagenum; userId goes as a String here.
     */
    @FormUrlEncoded
    @POST("merchant/getOrderReceive")
    Call<BaseBean<List<OrderReceive>>> getOrderReceive(@Field("token") String token, @Field("userId") String userId,
                                                       @Field("pagenum") int pagenum);

    /**
     * Takes the order with the given order_no for this user; the reply's data is plain text.
     */
    @FormUrlEncoded
    @POST("merchant/takeOrder")
    Call<BaseBean<String>> takeOrder(@Field("token") String token, @Field("userId") int userId,
                                     @Field("order_no") String orderNo);

    /**
     * Reports the merchant's position, sending longitude and latitude as doubles.
     */
    @FormUrlEncoded
    @POST("merchant/modifyLocation")
    Call<BaseBean<String>> modifyLocation(@Field("token") String token, @Field("userId") int userId,
                                          @Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * The money tickets that score can be exchanged for, filtered by type.
     */
    @FormUrlEncoded
    @POST("merchant/getMoneyInfo")
    Call<BaseBean<MoneyInfo>> getMoneyInfo(@Field("token") String token, @Field("type") String type);

    /**
     * Exchanges score for the one money ticket named by ticketId.
     */
    @FormUrlEncoded
    @POST("merchant/exchangeMoney")
    Call<BaseBean<String>> exchangeMoney(@Field("token") String token, @Field("ticketId") int ticketId);

    /**
     * One page, currPage, of exchange records of the given type.
     */
    @FormUrlEncoded
    @POST("merchant/getExchangeRecord")
    Call<BaseBean<List<ExchangeRecord>>> getExchangeRecord(@Field("token") String token, @Field("userId") int userId,
                                                           @Field("currPage") int currPage, @Field("type") String type);

    /**
     * One page of notices of one type, in the same Notice shape the dashboard uses.
     */
    @FormUrlEncoded
    @POST("merchant/getMessageList")
    Call<BaseBean<List<MainInfoBean.Notice>>> getMessageList(@Field("token") String token, @Field("userId") int userId,
                                                             @Field("type") String type, @Field("currPage") int currPage);
}
