/*
 * Turns a reply of the form code, msg, data into the requested type. It throws HttpError for any
 * code other than 200, for a data value that is JSON null, and for data that cannot be mapped. A
 * 474 code also posts a sticky TokenInvalid event before the error is thrown, so subscribers that
 * register later still receive it.
 */
package com.garmetro.mall.net.retrofit.converter

import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.bus.TokenInvalid
import com.garmetro.mall.net.ServerResponse
import com.garmetro.mall.net.retrofit.Tip
import com.google.gson.Gson
import com.google.gson.internal.`$Gson$Types`
import com.obnovia.retrofit.HttpError
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import java.io.IOException
import java.lang.reflect.Type

class GsonResponseBodyConverter<T>(
    //Gson对象
    private val gson: Gson,
    //泛型类型
    private val type: Type
) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        // string() reads the whole body and closes it, so the body can be read only once.
        val json = value.string()
        try {
            val jsonObject = JSONObject(json)
            val code = jsonObject.getInt("code")
            val message = jsonObject.getString("msg")
            val tip = Tip(code, message)
            if (474 == code) EventBus.getDefault().postSticky(TokenInvalid(message))
            //非法的请求
            if (ServerResponse.STATUS_OK != code) {
                throw HttpError(message, tip)
            }
            val rawType = `$Gson$Types`.getRawType(type)
            // A caller asking for Tip gets the code and msg back without data ever being read.
            if (Tip::class.java == rawType) return tip as T
            val data: Any? = try {
                jsonObject["data"]
            } catch (e: Exception) {
                // A missing data key makes the lookup throw, so the caller gets a BaseModel
                // holding the code and message, whatever type was requested.
                return BaseModel(code,0,message) as T
            }
            if (data === JSONObject.NULL) throw HttpError("暂无数据", tip)
            if (String::class.java == rawType) return data.toString() as T
            if (Boolean::class.javaPrimitiveType == rawType && data is Boolean) return data as T
            // The direct return happens only when the JSON value is already of the matching Java
            // type; any other value goes on to Gson, which parses the text of data.
            if (Int::class.javaPrimitiveType == rawType && data is Int) return data as T
            if (Long::class.javaPrimitiveType == rawType && data is Long) return data as T
            val result: T? = try {
                gson.fromJson(data.toString(), type)
            } catch (e: Exception) {
                // Only a caller that expects a BaseModel takes one in place of data it cannot map.
                if (BaseModel::class.java != rawType) throw HttpError("数据异常", tip)
                return BaseModel(code,0,message) as T
            }
            if (result == null) throw HttpError("数据异常", tip)
            return result
        } catch (e: JSONException) {
            // This catch is reached when the body is not JSON or lacks a numeric code or a msg;
            // the error is built from the raw text.
            throw HttpError("解析异常", json)
        }
    }

}
