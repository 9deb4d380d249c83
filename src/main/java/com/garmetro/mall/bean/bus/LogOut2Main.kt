package com.garmetro.mall.bean.bus

/**
 * 退出登录，通知主页清空购物车和我的页面
 */
class LogOut2Main
