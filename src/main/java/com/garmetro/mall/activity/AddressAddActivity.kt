/*
 * Lets the user enter a delivery contact, pick a province, city and district, and save the address
 * to the server. parseJson reads the region tree from the assets into three index-aligned lists,
 * and each tap on the location row opens a three-level picker built on them. The picker's choice
 * sets regionName and regionCode, and saveLocationInfo checks that every field is filled in before
 * posting the address as JSON. On success the activity closes.
 */
package com.garmetro.mall.activity

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.garmetro.mall.R
import com.garmetro.mall.base.BaseBindingActivity
import com.garmetro.mall.bean.BaseModel
import com.garmetro.mall.bean.address.ProvinceData
import com.garmetro.mall.bean.address.ProvinceItem
import com.garmetro.mall.bean.address.SaveLocation
import com.garmetro.mall.constants.KeyConstants
import com.garmetro.mall.databinding.ActivityAddressAddBinding
import com.garmetro.mall.net.retrofit.ArrayApi
import com.garmetro.mall.utils.ToastUtil
import com.google.gson.Gson
import com.obnovia.retrofit.AndroidLifecycle
import com.obnovia.retrofit.Call
import com.obnovia.retrofit.DefaultCallback
import com.obnovia.retrofit.HttpError
import com.obnovia.retrofit.RetrofitFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AddressAddActivity(private val layoutId: Int = R.layout.activity_address_add) : BaseBindingActivity<ActivityAddressAddBinding>() {
    /**
     * The picker lists are kept in step: proviceList[i] has its cities in cityList[i], and the
     * districts of city j are in areaList[i][j].
     */
    val proviceList : MutableList<ProvinceData> = mutableListOf()
    val cityList : MutableList<MutableList<ProvinceData>> = mutableListOf()
    val areaList : MutableList<MutableList<MutableList<ProvinceData>>> = mutableListOf()
    /**
     * Both stay empty until a picker choice is made, and saveLocationInfo refuses to submit while
     * either one is empty.
     */
    var regionCode :String= ""
    var regionName :String= ""

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun loadData() {
    }
    override fun initView() {
        binding.titleBar.tvTitlebar.text = "配送信息"
        binding.titleBar.rlBack.setOnClickListener {
            finish()
        }
        //保存信息
        binding.tvSave.setOnClickListener {
            saveLocationInfo()
        }
        //地址选择
        binding.rlLocation.setOnClickListener {
            // A new picker is built on each tap, so it always uses the lists as parseJson left
            // them.
            val pvOptions = OptionsPickerBuilder(this,object : OnOptionsSelectListener{
                override fun onOptionsSelect(
                    options1: Int,
                    options2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // The picker gives one index per level; a missing city or district level
                    // becomes an empty label.
                    val province = if(proviceList.size > 0) proviceList[options1].label else ""
                    val city = if(cityList.size>0 && cityList[options1].isNotEmpty())cityList[options1][options2].label else ""
                    val area = if(cityList.size>0 && areaList[options1].isNotEmpty() && areaList[options1][options2].isNotEmpty()) areaList[options1][options2][options3].label else ""

                    regionName = "$province,$city,$area"
                    // The code comes from the deepest level that has data. Example: a province P
                    // with city C2 that has no districts gives regionName "P,C2," and C2's value
                    // as regionCode.
                    regionCode = if(cityList.size>0 && areaList[options1].isNotEmpty() && areaList[options1][options2].isNotEmpty()) {
                        areaList[options1][options2][options3].value
                    }else{
                        if(cityList.size>0 && areaList[options1].isNotEmpty()){
                            cityList[options1][options2].value
                        }else{
                            proviceList[options1].value
                        }
                    }
                    binding.etProvince.setText(regionName)
                }
            }).setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build<ProvinceData>()

            // Passes all three lists so the city and district columns follow the province and city
            // chosen above them.
            pvOptions.setPicker(proviceList, cityList,areaList)//三级联动效果
            pvOptions.show()

        }
        // Runs at the end of initView, so the lists are already filled before the user can open
        // the picker.
        parseJson()
    }

    /*
    保存信息
    --------------------------------------------------------------------------------------------
    * */
    private fun saveLocationInfo(){
        // Reads the raw text of each field; a field holding only spaces still counts as filled in.
        val name = binding.etContactName.text.toString()
        val phone = binding.etContactPhone.text.toString()
        val address = binding.etAddress.text.toString()
        // The default-address flag is sent as 1 when the box is checked and 0 otherwise.
        val default = if(binding.cbDefault.isChecked) 1 else 0
        // The check stops the request and shows a dialog if any of the five values is an empty
        // string.
        if(name == "" || phone == "" || address == "" || regionCode == "" || regionName == ""){
            showMsgDialog("请填写完整信息再提交")
            return
        }
        val data =
            SaveLocation(address, name, phone, default, regionCode, regionName)
        val jsonData = GsonUtils.toJson(data);
        //对传送的内容进行处理
        val requestBody = jsonData.toRequestBody(KeyConstants.MEDIA_TYPE.toMediaType())
        // Sends the address JSON as the request body through the memberReceiveInfo endpoint of
        // ArrayApi.
        val call = RetrofitFactory.create(ArrayApi::class.java)
            .memberReceiveInfo(body = requestBody)
        // The call is bound to this activity's ON_DESTROY event through the lifecycle provider.
        call.bindToLifecycle(AndroidLifecycle.createLifecycleProvider(this), Lifecycle.Event.ON_DESTROY)
            .enqueue(object : DefaultCallback<BaseModel>() {
                override fun onStart(call: Call<BaseModel>) {
                    showProgressDialog()
                }
                override fun onError(call: Call<BaseModel>, error: HttpError?) {
                    hideProgressDialog()
                    ToastUtil.showErrorMsg(msg = error?.message)
                }

                override fun onSuccess(call: Call<BaseModel>, t: BaseModel?) {
                    hideProgressDialog()
                    ToastUtil.showToast("新增成功")
                    finish()
                }

                // The progress dialog is hidden here as well as in onError and onSuccess, so it is
                // closed whichever way the call ends.
                override fun onCompleted(call: Call<BaseModel>, t: Throwable?) {
                    super.onCompleted(call, t)
                    hideProgressDialog()
                }
            })
    }

    /*
    解析三级的json地址列表
    --------------------------------------------------------------------------------------------
    * */
    fun parseJson(){
        // region.json is read from the assets and parsed into a ProvinceItem, whose entries are
        // handled as ProvinceData.
        val json =  ResourceUtils.readAssets2String("region.json")
        val provinces = Gson().fromJson(json, ProvinceItem::class.java)


        // A province with a null or empty child list is skipped entirely, so every entry in
        // cityList has at least one city.
        provinces.forEach { provinceItem: ProvinceData ->

            if(!(provinceItem.children.isNullOrEmpty())){
                this.proviceList.add(provinceItem)

                val cities = arrayListOf<ProvinceData>()
                val areas = arrayListOf<MutableList<ProvinceData>>()
                provinceItem.children?.forEach {
                    cities.add(it)
                    val area = arrayListOf<ProvinceData>()
                    // A city without districts still adds an empty list, which keeps areaList
                    // aligned index for index with cityList.
                    if(it.children != null && it.children!!.isNotEmpty()){
                        it.children?.forEach {districts ->
                            area.add(districts)
                        }
                    }
                    areas.add(area)
                }
                // Each province's cities and district lists are added only after the province
                // itself, so all three lists grow together.
                this.cityList.add(cities)
                this.areaList.add(areas)
            }
        }
    }

    override fun requestData() {
    }
}
