/*
 * Reads login state and user type from SharedPreferences through SPStaticUtils. It also maps
 * Chinese form labels to numeric codes, and order status codes back to labels.
 */
package com.garmetro.mall.utils

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.SPStaticUtils
import com.garmetro.mall.activity.LoginActivity
import com.garmetro.mall.constants.KeyConstants

object Util {

    fun isUserType():Boolean{
        // An unset USER_TYPE defaults to "buyerCenter", so users with no stored type count as
        // true.
        return getUserType()=="buyerCenter"
    }

    fun getUserType():String{
        return SPStaticUtils.getString(KeyConstants.USER_TYPE,"buyerCenter")
    }

    /**
     * Logged in means a non-empty stored token; with needLogin it also opens LoginActivity but
     * still returns false.
     */
    fun islogin(context: Context, needLogin:Boolean=false):Boolean{
        val islogin = !(SPStaticUtils.getString(KeyConstants.USER_TOKEN,"").isNullOrEmpty())
        if(!islogin && needLogin){
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
        return islogin
    }

    fun clearToken(){
        // Stores an empty string rather than removing the key, which islogin treats as logged out.
        SPStaticUtils.put(KeyConstants.USER_TOKEN,"")
    }

    /**
     * These mappers need an exact label match and return 0 for any label not listed.
     */
    fun getCompanyType(name:String):Int{
        return when (name) {
            "生产企业" -> 1
            "贸易企业" -> 2
            else ->{
                0
            }
        }
    }

    fun getDeliveryType(name:String):Int{
        return when (name) {
            "供应方送货" -> 1
            "采购商自提" -> 2
            "指定运输单位" -> 3
            else ->{
                0
            }
        }
    }

    fun getTransportType(name:String):Int{
        return when (name) {
            "汽运" -> 1
            "船运" -> 2
            "火车" -> 3
            else ->{
                0
            }
        }
    }

    /**
     * Codes 5 to 8 and any other unlisted value show the unknown-status label.
     */
    fun getOrderDesc(orderStatus:Int):String{
        return when (orderStatus) {
            0 -> "待支付"
            1 -> "待确认"
            2 -> "已驳回"
            3 -> "交易中"
            4 -> "已完成"
            9 -> "已取消"
            else -> {
                "未知状态"
            }
        }
    }

}
