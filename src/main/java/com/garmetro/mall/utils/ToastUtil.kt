package com.garmetro.mall.utils

import com.blankj.utilcode.util.ToastUtils
import com.garmetro.mall.bean.bus.TokenInvalid
import org.greenrobot.eventbus.EventBus

object ToastUtil {

    fun showToast(msg:String){
        ToastUtils.showShort(msg)
    }

    fun showErrorMsg(errorCode:Int=-1000,msg:String?) {
        val errorStr = msg
        // A sticky post lets subscribers that register later still get the token-invalid event.
        // The toast is shown as well.
        if(errorCode==474){ //登录失效

            EventBus.getDefault().postSticky(TokenInvalid(errorStr))

        }
        // -1000 means no server code was given.
        var msg = if(errorCode==-1000){
            if(errorStr.isNullOrEmpty()) "未知异常" else "$errorStr"
        }else{
            "服务器异常：$errorCode\n${errorStr}"
        }

        showToast(msg)
    }

}
