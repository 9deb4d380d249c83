package com.garmetro.mall.bean.bus

/**
 * 认证资料提交成功，关闭认证页面
 */
class SaveAuthClosePage
