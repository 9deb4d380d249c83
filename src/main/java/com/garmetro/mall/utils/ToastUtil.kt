/*
 * Shows short toasts, and turns server error codes into readable messages, first posting a sticky
 * TokenInvalid event when the code marks an expired login.
 */
package com.garmetro.mall.utils

import com.blankj.utilcode.util.ToastUtils
import com.garmetro.mall.bean.bus.TokenInvalid
import org.greenrobot.eventbus.EventBus

object ToastUtil {

    fun showToast(msg:String){
        ToastUtils.showShort(msg)
    }

    fun showErrorMsg(errorCode:Int=-1000,msg:String?) {
        // After posting the event, code 474 still falls through and shows its toast.
        if(errorCode==474){ //登录失效

            EventBus.getDefault().postSticky(TokenInvalid(msg))

        }
        // -1000 means no server code was given; a null or empty msg then shows the generic
        // unknown-error text.
        var toastMsg = if(errorCode==-1000){
            if(msg.isNullOrEmpty()) "未知异常" else "$msg"
        }else{
            "服务器异常：$errorCode\n${msg}"
        }

        showToast(toastMsg)
    }

}
