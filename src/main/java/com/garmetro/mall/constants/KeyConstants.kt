/*
 * Holds app-wide constants: integer codes for list item layouts, a JSON media type string, string
 * keys for user and member values and for bundle entries, a time interval, and three fixed option
 * lists. Each option list pairs a numeric id with a Chinese label in an OrderApplyDialogEntity.
 */
package com.garmetro.mall.constants

import com.garmetro.mall.bean.OrderApplyDialogEntity

/**
 * 常量类
 */
object KeyConstants {

    // multiItem 类型
    object MultiItemType {
        /**
         * The four codes are distinct, so an adapter can map each one to its own item layout;
         * FindFragment.parsaData assigns them from a tab type and an image count.
         */
        const val TEXT = 1
        const val IMG = 2
        const val IMG_TEXT = 3
        const val IMG_IMG = 4
    }

    const val MEDIA_TYPE = "application/json; charset=utf-8"

    const val USER_ID = "user_id" // 用户id

    const val USER_TOKEN = "user_token" // 用户token
    const val USER_TYPE = "user_type" // 用户type
    const val USER_NAME = "user_name"
    const val USER_PHONE = "user_phone" // 用户手机号
    const val USER_LOGIN_NAME = "user_login_name"//用户登录名
    const val MEMBER_ID = "member_id" // 会员id

    const val MEMBER_NAME = "member_name" // 会员名称
    const val IS_AUTH = "is_auth" // 是否认证


    const val INTERVAL_TIME = 60L // 时间间隔
    const val BUNDLE = "bundle" // bundle key
    const val CERTIFICATE = "certificate" // 认证类型 bundle key

    /**
     * In all three option lists, ids start at 1 and rise with list position; the arrayListOf value
     * is exposed only through the read-only List type.
     */
    val companyTypeList: List<OrderApplyDialogEntity> = arrayListOf(
        OrderApplyDialogEntity(1, type = "生产企业"),
        OrderApplyDialogEntity(2, type = "贸易企业")
    )

    val deliveryTypeList: List<OrderApplyDialogEntity> = arrayListOf (
        OrderApplyDialogEntity(1, type = "供应方送货"),
        OrderApplyDialogEntity(2, type = "采购商自提"),
        OrderApplyDialogEntity(3, type = "指定运输单位")
    )

    val transportTypeList: List<OrderApplyDialogEntity> = arrayListOf (
        OrderApplyDialogEntity(1, type = "汽运"),
        OrderApplyDialogEntity(2, type = "船运"),
        OrderApplyDialogEntity(3, type = "火车")
    )

}
