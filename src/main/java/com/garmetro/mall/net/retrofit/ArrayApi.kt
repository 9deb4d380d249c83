/*
 * Declares HTTP endpoints for member, financing, cart and order actions. POST calls send a
 * RequestBody that the caller builds itself, and PATCH calls change an order's status using the
 * order id placed in the path. The shopCart/saveOrder reply is a Long order id, which is the kind
 * of id that orderPay puts in its own path. The reject and cancel calls pass an optional note as a
 * query parameter, and Retrofit leaves that parameter out when the note is null.
 */
package com.garmetro.mall.net.retrofit

import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.cart.ShopCarCheckModel
import com.garmetro.mall.bean.cart.ShopCartConfirmOrderModel
import com.obnovia.retrofit.Call
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The type argument of each returned call names what the reply is converted into, for example Long
 * for a saved order id or BaseModel for a plain acknowledgement.
 */
interface ArrayApi {

    /**
     * These member calls each post a raw body and expect only a BaseModel in reply.
     */
    @POST("memberReceiveInfo")
    fun memberReceiveInfo(@Body body: RequestBody): Call<BaseModel>

    @POST("memberEntry")
    fun memberEntry(@Body body: RequestBody): Call<BaseModel>

    @POST("memberCertification")
    fun memberCertification(@Body body: RequestBody): Call<BaseModel>

    /**
     * 添加金融申请
     */
    @POST("financingApply")
    fun financingApply(@Body body: RequestBody): Call<BaseModel>

    /**
     * 购物车勾选
     */
    @POST("shopCart/check")
    fun shopCartCheck(@Body body: RequestBody): Call<ShopCarCheckModel>

    /**
     * 立即购买
     * 确认购物车商品生成订单
     */
    @POST("shopCart/confirmOrder/cart")
    fun shopCartConfirmOrderCart(@Body body: RequestBody): Call<ShopCartConfirmOrderModel>

    /**
     * 立即购买
     * 保存订单返回订单id
     */
    @POST("shopCart/saveOrder")
    fun shopCartSaveOrder(@Body body: RequestBody): Call<Long>

    /**
     * 订单支付
     */
    @POST("orderPay/{orderId}")
    fun orderPay(@Body body: RequestBody, @Path("orderId") orderId: Long): Call<BaseModel>

    /**
     * 更改对公订单状态 客户确认
     * params:orderBasicId
     */
    @PATCH("order/verify/{id}")
    fun orderVerify(@Path("id") orderBasicId: Long): Call<BaseModel>

    /**
     * 更改对公订单状态 客户拒绝
     * params:orderBasicId
     */
    @PATCH("order/reject/{id}")
    fun orderReject(@Path("id") orderBasicId: Long, @Query("note") note: String?): Call<BaseModel>

    /**
     * 更改对公订单状态 客户取消
     * params:orderBasicId
     */
    @PATCH("order/cancel/{id}")
    fun orderCancel(@Path("id") orderBasicId: Long, @Query("note") note: String?): Call<BaseModel>

    /**
     * 更改对公订单状态
     * 完结订单
     * params:orderBasicId
     */
    @PATCH("order/complete/{id}")
    fun orderComplete(@Path("id") orderBasicId: Long): Call<BaseModel>
}
