/*
 * Holds the endpoint URLs the app calls, each built by string templates from baseDomain, from
 * appDomain (its mall/app/ subpath) or from baseUrl. Callers such as MallFragment pass these
 * strings unchanged as the url argument of HttpApi. Most members are const and so are fixed at
 * compile time; queryOneOrderPay and queryOneOrderReceiveInfo are the only ones computed at
 * runtime, from Util.getUserType().
 */
package com.garmetro.mall.net

import com.garmetro.mall.utils.Util

/**
 * A const member is inlined where it is read and does not initialise this object; only reading one
 * of the two non-const vals runs the initialiser and calls Util.getUserType().
 */
object ApiConstants {
    /**
     * API root; appDomain and the user, account, version and storage endpoints are all built under
     * it.
     */
    private const val baseDomain = "https://www.shop.example/api/"
    /**
     * Site root without the api/ segment, used only by the policy and agreement page URLs.
     */
    private const val baseUrl = "https://www.shop.example/"

    const val URL_POLICY = "${baseUrl}PrivacyPolicy"
    const val URL_AGREEMENT = "${baseUrl}Agreement"

    /**
     * 图形验证码
     */
    const val genCaptcha = "${baseDomain}user/genCaptcha"


    // 行业分类
    const val breedBrands = "${baseDomain}mall/app/basicdata/1/breedbrands"

    // 品类品牌商品
    const val breedGoods = "${baseDomain}mall/app/home"

    /**
     * app domain
     */
    const val appDomain = "${baseDomain}mall/app/"

    /**
     * 登录
     */
    const val login = "${baseDomain}user/login"

    const val register = "${appDomain}register"

    const val registerSend = "${appDomain}register/send"

    const val registerVerify = "${appDomain}register/verify"

    /**
     * 忘记密码
     */
    const val forgetPwdSend = "${appDomain}forgetPwd/send"

    const val forgetPwdVerify = "${appDomain}forgetPwd/verify"

    const val forgetPwdReset = "${appDomain}forgetPwd/reset"

    /**
     * 文章列表
     */
    const val cmsArticle = "${appDomain}cms/article/page"

    /**
     * 文章详情
     */
    const val cmsArticleDetail = "${appDomain}cms/article/"

    /**
     * 购物车
     */
    const val shopCartAdd = "${appDomain}shopCart/add"

    const val shopCartCheck = "${appDomain}shopCart/check"

    const val shopCart = "${appDomain}shopCart"

    /**
     * This is the same string as shopCart; the two constants differ only in name.
     */
    const val shopCarDelete = "${appDomain}shopCart"

    const val shopCartModifyNum = "${appDomain}shopCart/modifyNum"

    const val shopCartModifySelect = "${appDomain}shopCart/modifySelect"

    /**
     * 通用商品分页查询
     */
    const val mallGoodsPage = "${appDomain}mallGoods/page"

    /**
     * 收货地址（默认）
     */
    const val memberReceiveInfoDefault = "${appDomain}memberReceiveInfo/default"

    //##------帐户------##
    // 帐户详情
    const val accountDetail = "${baseDomain}mall/account/detail"

    /**
     * 获取用户交易模式
     */
    const val getAllMemberType = "${appDomain}getAllMemberType"

    /**
     * 版本信息
     */
    const val checkVersion = "${baseDomain}mall/version/check/1"

    // 我的订单
    const val pageOrderForApp = "${appDomain}buyerCenter/pageMyOrderForApp"

    // 订单详情
    val queryOneOrderPay = "${appDomain}${Util.getUserType()}/queryOneOrderPay/"

    // 订单详情
    const val queryOneOrderForApp = "${appDomain}buyerCenter/queryOneOrderForApp/"

    /**
     * Like queryOneOrderPay, this is a val rather than const because it reads Util.getUserType().
     * Its value is fixed when ApiConstants is first initialised, so a later change of the user type
     * is not reflected here.
     */
    val queryOneOrderReceiveInfo = "${appDomain}${Util.getUserType()}/queryOneOrderReceiveInfo/"

    /**
     * 卖家订单查询 sellerCenter
     */
    const val sellerPageOrderForApp = "${appDomain}sellerCenter/pageMyOrder"

    /**
     * 卖家查询一笔订单
     */
    const val sellerQueryOneOrder = "${appDomain}sellerCenter/queryOneOrder/"

    /**
     * 极速购
     */
    const val fastBuyArea = "${appDomain}home/fastBuyArea"


    /**
     * 订单支付
     */
    const val orderPay = "${appDomain}orderPay/"

    /**
     * 腾讯云对象存储
     */
    const val txyCos = "${baseDomain}mall/base/cos/policy"

}
