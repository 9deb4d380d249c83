package com.garmetro.mall.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 商品信息
 */
data class Good(
        val addedTime: Number = 0,
        val availableNum: Number = 0,
        val brandId: Number = 0,
        val brandName: String = "",
        val breedId: Number = 0,
        val breedName: String = "",
        val buyNum: Number = 0,//购买数量
        val deliveryAddress: String = "",
        val factory: String = "",
        val finishNum: Number = 0,
        val goodsId: Number = 0,
        val goodsUrl: String = "",
        val ico: String = "",
        val id: Number = 0,
        val industryId: Number = 0,
        val industryName: String = "",
        val isSelect: Number = 0,
        val material: String = "",
        val memberId: Number = 0,
        var memberName: String? = "",
        val price: Number = 0,
        val spec: String = "",
        val status: Number = 0,
        val statusDesc: String = "",
        val unitWeight: Number = 0,
        val warehouse: String = "",
        override var isHeader: Boolean=false,
        override var itemType: Int =0
) :SectionEntity ,MultiItemEntity
