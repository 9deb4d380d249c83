package com.garmetro.mall.bean.order

/**
 * One log entry of an order (ListData.orderLogRespVoList); nothing reads its fields.
 */
class OrderLogRespVo
