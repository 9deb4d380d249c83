// Stand-in for the shop's HTTP API (https://www.shop.example/api/..., https://www.mall.example/api/...),
// which cannot be had here: a small working replacement on the JDK's HTTP server, answering only the
// endpoints that the app calls, from state kept in memory (ShopData, seeded from shop-seed.json).
// The app reaches it through the `mall.server` system property (ServerAddressInterceptor).
package shopserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class ShopServer private constructor(private val server: HttpServer, private val executor: ExecutorService) {

    val baseUrl: String = "http://127.0.0.1:${server.address.port}"

    /** The whole state; the properties below are the parts that tests read. */
    val data: ShopData = ShopData.load()
    val latestVersion: AppVersion get() = data.latestVersion
    val accounts: List<Account> get() = data.accounts
    val goods: List<Goods> get() = data.goods
    val cartLines: List<CartLine> get() = data.cartLines
    val orders: List<Order> get() = data.orders
    val financingApplies: List<FinancingApply> get() = data.financingApplies

    /** Bytes PUT by the COS stand-in, keyed by path ("/cos/<bucket>/<key>"). */
    val uploads: MutableMap<String, ByteArray> = LinkedHashMap()

    private val smsCodes = HashMap<String, String>()
    private val tokens = HashMap<String, Long>()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    fun smsCode(phone: String): String? = synchronized(this) { smsCodes[phone] }

    /** Forgets every token handed out, as an expired session: the next user request gets 474. */
    fun expireTokens() = synchronized(this) { tokens.clear() }

    fun account(phone: String): Account? = data.account(phone)

    fun cart(phone: String): List<CartLine> = cartLines.filter { it.accountId == account(phone)?.id }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    // ------------------------------------------------------------------ transport

    private class Req(val method: String, val path: String, query: String?, val body: String, contentType: String, val token: String) {
        val json: JsonElement? = body.trim().let { t ->
            if (contentType.contains("json") || t.startsWith("{") || t.startsWith("[")) {
                try {
                    JsonParser.parseString(t)
                } catch (e: Exception) {
                    null
                }
            } else null
        }
        val params = HashMap<String, String>().apply {
            putAll(form(query))
            val j = json
            if (j is JsonObject) {
                j.entrySet().forEach { (k, v) -> if (!v.isJsonNull) put(k, if (v.isJsonPrimitive) v.asString else v.toString()) }
            } else if (j == null) {
                putAll(form(body))
            }
        }

        fun str(name: String): String? = params[name]
        fun long(name: String): Long? = params[name]?.trim()?.toBigDecimalOrNull()?.toLong()
        fun int(name: String): Int? = long(name)?.toInt()
        fun obj(): JsonObject = json as? JsonObject ?: JsonObject()

        private fun form(text: String?): Map<String, String> =
            text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
            }

        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
    }

    private sealed class Reply
    private class Envelope(val code: Int, val msg: String, val data: Any?, val hasData: Boolean) : Reply()
    private class Raw(val status: Int, val type: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap()) : Reply()

    private class ApiError(val code: Int, msg: String) : RuntimeException(msg)

    private fun ok(data: Any?, msg: String = "操作成功") = Envelope(200, msg, data, true)

    /** For the callers that expect a BaseModel: no data key. */
    private fun done(msg: String = "操作成功") = Envelope(200, msg, null, false)

    private fun fail(msg: String): Nothing = throw ApiError(500, msg)

    private fun handle(ex: HttpExchange) {
        val reply: Reply = try {
            val body = ex.requestBody.readBytes()
            val isCos = ex.requestURI.path.startsWith("/cos/")
            val req = Req(
                ex.requestMethod.uppercase(), ex.requestURI.path, ex.requestURI.rawQuery,
                if (isCos) "" else String(body, Charsets.UTF_8),
                ex.requestHeaders.getFirst("Content-Type").orEmpty(),
                ex.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
            )
            synchronized(this) {
                if (isCos) cos(req, body) else route(req)
            }
        } catch (e: ApiError) {
            Envelope(e.code, e.message ?: "", null, false)
        } catch (e: Exception) {
            e.printStackTrace()
            Envelope(500, "服务器异常：" + e, null, false)
        }
        val (status, type, bytes) = when (reply) {
            is Envelope -> {
                val o = JsonObject()
                o.addProperty("code", reply.code)
                o.addProperty("msg", reply.msg)
                if (reply.hasData) o.add("data", toJson(reply.data))
                Triple(if (reply.code == 404) 404 else 200, "application/json; charset=utf-8", gson.toJson(o).toByteArray(Charsets.UTF_8))
            }
            is Raw -> {
                reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                Triple(reply.status, reply.type, reply.bytes)
            }
        }
        println("[shop-server] ${ex.requestMethod} ${ex.requestURI.path} -> ${if (reply is Envelope) reply.code else status}")
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    // ------------------------------------------------------------------ routes

    private fun route(r: Req): Reply {
        val m = r.method
        val p = r.path
        if (m == "GET" && p.startsWith("/files/")) return file(p.removePrefix("/files/"))
        if (m == "GET" && data.pages.containsKey(p.removePrefix("/"))) return htmlPage(p.removePrefix("/"))
        val a = p.removePrefix("/api/")
        // Public endpoints
        when {
            m == "GET" && a.startsWith("mall/version/check/") -> return version(r)
            m == "POST" && a == "user/genCaptcha" -> return genCaptcha(r)
            m == "POST" && a == "user/login" -> return login(r)
            m == "POST" && a == "mall/app/register/send" -> return registerSend(r)
            m == "POST" && a == "mall/app/register/verify" -> return registerVerify(r)
            m == "POST" && a == "mall/app/register" -> return register(r)
            m == "POST" && a == "mall/app/forgetPwd/send" -> return forgetPwdSend(r)
            m == "POST" && a == "mall/app/forgetPwd/verify" -> return forgetPwdVerify(r)
            m == "POST" && a == "mall/app/forgetPwd/reset" -> return forgetPwdReset(r)
            m == "GET" && a == "mall/app/home" -> return home()
            m == "GET" && a.matches(Regex("mall/app/basicdata/\\d+/breedbrands")) -> return breedBrands(a.split("/")[3].toLong())
            m == "POST" && a == "mall/app/mallGoods/page" -> return goodsPage(r)
            m == "GET" && a == "mall/app/cms/article/page" -> return articlePage(r)
            m == "GET" && a.matches(Regex("mall/app/cms/article/\\d+")) -> return article(a.substringAfterLast("/").toLong())
            m == "GET" && a == "mall/app/getAllMemberType" -> return ok(data.memberTypes.map { memberTypeJson(it) })
        }
        if (!knownUserPath(m, a)) return Envelope(404, "接口不存在", null, false)
        val u = data.accounts.firstOrNull { it.id == tokens[r.token] } ?: throw ApiError(474, "登录已过期，请重新登录")
        val id = a.substringAfterLast("/").toLongOrNull() ?: 0L
        return when {
            m == "GET" && a == "mall/account/detail" ->
                ok(obj("id" to u.id, "memberId" to u.memberId, "memberName" to u.memberName, "name" to u.userName, "phone" to u.phone))
            m == "GET" && a == "mall/app/shopCart" -> ok(cartJson(u))
            m == "DELETE" && a == "mall/app/shopCart" -> cartDelete(u, r)
            m == "POST" && a == "mall/app/shopCart/add" -> cartAdd(u, r)
            m == "POST" && a == "mall/app/shopCart/modifyNum" -> cartModifyNum(u, r)
            m == "POST" && a == "mall/app/shopCart/modifySelect" -> cartModifySelect(u, r)
            m == "POST" && a == "mall/app/shopCart/check" -> cartCheck(u, r)
            m == "POST" && a == "mall/app/shopCart/confirmOrder/cart" -> confirmOrder(u, r)
            m == "POST" && a == "mall/app/shopCart/saveOrder" -> saveOrder(u, r)
            m == "POST" && a == "mall/app/memberReceiveInfo" -> addAddress(u, r)
            m == "GET" && a == "mall/app/memberReceiveInfo/default" ->
                ok(u.addresses.firstOrNull { it.isDefault == 1 }?.let { addressJson(it) })
            m == "GET" && a.startsWith("mall/app/orderPay/") -> ok(payJson(buyerOrder(u, id)))
            m == "POST" && a.startsWith("mall/app/orderPay/") -> pay(u, buyerOrder(u, id), r)
            m == "GET" && a == "mall/app/buyerCenter/pageMyOrderForApp" ->
                ok(page(roleOrders(u, false).filter { statusIn(it, r.str("orderStatus")) }.map { orderJson(it, null) }, r.int("pageNum")))
            m == "GET" && a == "mall/app/sellerCenter/pageMyOrder" ->
                ok(page(roleOrders(u, true).filter { statusIn(it, r.str("orderStatus")) }.map { orderJson(it, u.memberId) }, r.int("pageNum")))
            m == "GET" && a.startsWith("mall/app/buyerCenter/queryOneOrderForApp/") -> ok(orderJson(anyOrder(u, id), null))
            m == "GET" && a.startsWith("mall/app/sellerCenter/queryOneOrder/") -> ok(orderJson(sellerOrder(u, id), u.memberId))
            m == "GET" && a.matches(Regex("mall/app/(buyerCenter|sellerCenter)/queryOneOrderReceiveInfo/\\d+")) ->
                ok(addressJson(anyOrder(u, id).receive))
            m == "GET" && a.matches(Regex("mall/app/(buyerCenter|sellerCenter)/queryOneOrderPay/\\d+")) -> ok(payJson(anyOrder(u, id)))
            m == "PATCH" && a.startsWith("mall/app/order/") -> orderAction(u, a.split("/")[3], anyOrder(u, id), r.str("note"))
            m == "GET" && (a == "mall/app/buyerCenter" || a == "mall/app/sellerCenter") -> ok(centerJson(u))
            m == "GET" && a == "mall/app/buyerCenter/countMyOrder" -> ok(countJson(roleOrders(u, false)))
            m == "GET" && a == "mall/app/sellerCenter/countMyOrder" -> ok(countJson(roleOrders(u, true)))
            m == "POST" && a == "mall/app/memberCertification" -> apply(u, r, true)
            m == "POST" && a == "mall/app/memberEntry" -> apply(u, r, false)
            m == "POST" && a == "mall/app/financingApply" -> {
                data.financingApplies.add(FinancingApply((data.financingApplies.maxOfOrNull { it.id } ?: 0) + 1, u.id, r.obj(), System.currentTimeMillis()))
                done("申请已提交")
            }
            m == "GET" && a == "mall/base/cos/policy" -> ok(cosPolicy(u))
            else -> Envelope(404, "接口不存在", null, false)
        }
    }

    private fun knownUserPath(m: String, a: String): Boolean = when {
        a == "mall/account/detail" || a == "mall/base/cos/policy" -> m == "GET"
        a == "mall/app/shopCart" -> m == "GET" || m == "DELETE"
        a.startsWith("mall/app/shopCart/") || a.startsWith("mall/app/memberReceiveInfo") || a.startsWith("mall/app/orderPay/") -> true
        a.startsWith("mall/app/buyerCenter") || a.startsWith("mall/app/sellerCenter") || a.startsWith("mall/app/order/") -> true
        a == "mall/app/memberCertification" || a == "mall/app/memberEntry" || a == "mall/app/financingApply" -> m == "POST"
        else -> false
    }

    // ------------------------------------------------------------------ account

    private fun version(r: Req): Reply {
        val v = data.latestVersion
        val client = r.int("version") ?: 0
        return ok(obj("isForce" to v.isForce, "message" to v.message, "newest" to (client >= v.versionCode), "url" to baseUrl + v.apk, "version" to v.version))
    }

    private fun sendSms(phone: String): Reply {
        val code = String.format("%06d", (0..999999).random())
        smsCodes[phone] = code
        println("[shop-server] SMS to $phone: $code")
        return ok("短信已发送", "短信已发送")
    }

    private fun checkCode(phone: String, code: String?) {
        val sent = smsCodes[phone] ?: fail("请先获取验证码")
        if (sent != code?.trim()) fail("验证码错误")
    }

    private fun need(r: Req, name: String, msg: String): String = r.str(name)?.trim()?.takeIf { it.isNotEmpty() } ?: fail(msg)

    private fun genCaptcha(r: Req): Reply {
        val phone = need(r, "account", "请输入手机号码")
        data.account(phone) ?: fail("该手机号未注册，请先注册")
        return sendSms(phone)
    }

    private fun login(r: Req): Reply {
        val phone = need(r, "account", "请输入手机号码")
        val secret = need(r, "password", "请输入密码")
        val account: Account
        if (r.str("captchaType") == "msg") {
            account = data.account(phone) ?: fail("该手机号未注册，请先注册")
            checkCode(phone, secret)
            smsCodes.remove(phone)
        } else {
            account = data.account(phone)?.takeIf { it.password == secret } ?: fail("账号或密码错误")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = account.id
        return ok(token, "登录成功")
    }

    private fun registerSend(r: Req): Reply {
        val phone = need(r, "mobile", "请输入手机号码")
        if (data.account(phone) != null) fail("该手机号已注册")
        return sendSms(phone)
    }

    private fun registerVerify(r: Req): Reply {
        val phone = need(r, "mobile", "请输入手机号码")
        if (data.account(phone) != null) fail("该手机号已注册")
        checkCode(phone, r.str("code"))
        return ok("验证通过")
    }

    private fun register(r: Req): Reply {
        val phone = need(r, "mobile", "请输入手机号码")
        if (data.account(phone) != null) fail("该手机号已注册")
        checkCode(phone, r.str("code"))
        val password = need(r, "password", "请输入密码")
        val userName = need(r, "userName", "请输入昵称")
        val memberId = maxOf(data.accounts.maxOf { it.memberId }, data.sellers.maxOf { it.memberId }) + 1
        data.accounts.add(
            Account(
                data.accounts.maxOf { it.id } + 1, phone, password, userName, memberId, "", 1, 1,
                mutableListOf(), null, BigDecimal.ZERO, System.currentTimeMillis()
            )
        )
        smsCodes.remove(phone)
        return ok(true, "注册成功")
    }

    private fun forgetPwdSend(r: Req): Reply {
        val phone = need(r, "mobile", "请输入手机号码")
        data.account(phone) ?: fail("该手机号未注册")
        return sendSms(phone)
    }

    private fun forgetPwdVerify(r: Req): Reply {
        val phone = need(r, "mobile", "请输入手机号码")
        data.account(phone) ?: fail("该手机号未注册")
        checkCode(phone, r.str("code"))
        return ok("验证通过")
    }

    private fun forgetPwdReset(r: Req): Reply {
        val phone = need(r, "mobile", "请输入手机号码")
        val account = data.account(phone) ?: fail("该手机号未注册")
        checkCode(phone, r.str("code"))
        account.password = need(r, "password", "请输入密码")
        smsCodes.remove(phone)
        return ok(true, "密码已修改")
    }

    // ------------------------------------------------------------------ goods and articles

    private fun url(path: String) = if (path.isEmpty() || path.startsWith("http")) path else baseUrl + path

    private fun goodsOfBreed(breedId: Long) = data.goods.filter { data.brand(it.brandId).breedId == breedId }

    private fun goodsJson(g: Goods, line: CartLine? = null, buyNum: Int = 0): JsonObject {
        val brand = data.brand(g.brandId)
        val breed = data.breed(brand.breedId)
        val industry = data.industry(breed.industryId)
        return obj(
            "addedTime" to g.addedTime, "availableNum" to g.availableNum, "brandId" to brand.id, "brandName" to brand.name,
            "breedId" to breed.id, "breedName" to breed.name, "buyNum" to (line?.buyNum ?: buyNum),
            "deliveryAddress" to g.deliveryAddress, "factory" to g.factory, "finishNum" to g.finishNum, "goodsId" to g.id,
            "goodsUrl" to url(g.image), "ico" to url(g.image), "id" to (line?.id ?: g.id), "industryId" to industry.id,
            "industryName" to industry.name, "isSelect" to (line?.isSelect ?: 0), "material" to g.material,
            "memberId" to g.sellerId, "memberName" to data.sellerName(g.sellerId), "price" to g.price, "spec" to g.spec,
            "status" to 1, "statusDesc" to "在售", "unitWeight" to g.unitWeight, "warehouse" to g.warehouse
        )
    }

    private fun brandJson(b: Brand) = obj("breedId" to b.breedId, "id" to b.id, "industryId" to data.breed(b.breedId).industryId, "name" to b.name)

    private fun home(): Reply {
        val breedGoods = data.breeds.map { b ->
            obj(
                "brandList" to data.brands.filter { it.breedId == b.id }.map { brandJson(it) },
                "goods" to goodsOfBreed(b.id).take(4).map { goodsJson(it) },
                "id" to b.id, "industryId" to b.industryId, "name" to b.name
            )
        }
        return ok(obj("fastBuyAreaGoods" to data.goods.filter { it.fastBuy }.map { goodsJson(it) }, "breedGoods" to breedGoods))
    }

    private fun breedBrands(industryId: Long): Reply = ok(data.breeds.filter { it.industryId == industryId }.map { b ->
        obj("brandList" to data.brands.filter { it.breedId == b.id }.map { brandJson(it) }, "id" to b.id, "industryId" to b.industryId, "name" to b.name)
    })

    private fun goodsPage(r: Req): Reply {
        val breedId = r.long("breedId") ?: fail("请选择品类")
        val brandId = r.long("brandId") ?: 0L
        val list = goodsOfBreed(breedId).filter { brandId == 0L || it.brandId == brandId }
        return ok(page(list.map { goodsJson(it) }, r.int("pageNum")))
    }

    private fun articleJson(a: Article) = obj(
        "author" to a.author, "content" to a.content, "id" to a.id, "images" to a.images.map { url(it) }, "platformType" to 1,
        "showTime" to a.showTime, "summary" to a.summary, "title" to a.title, "topStatus" to a.topStatus, "type" to a.type
    )

    private fun articlePage(r: Req): Reply {
        val type = r.int("type")
        val list = data.articles.filter { type == null || it.type == type }
            .sortedWith(compareByDescending<Article> { it.topStatus }.thenByDescending { it.showTime })
        return ok(page(list.map { articleJson(it) }, r.int("pageNum")))
    }

    private fun article(id: Long): Reply = ok(articleJson(data.articles.firstOrNull { it.id == id } ?: fail("文章不存在")))

    /** One page in the PageInfo shape that ArticleModel, IndustryShopModel and BuyerOrderListModel read. */
    private fun page(all: List<JsonElement>, pageNumParam: Int?, pageSize: Int = PAGE_SIZE): JsonObject {
        val pageNum = maxOf(pageNumParam ?: 1, 1)
        val total = all.size
        val pages = (total + pageSize - 1) / pageSize
        val from = minOf((pageNum - 1) * pageSize, total)
        val list = all.subList(from, minOf(from + pageSize, total))
        // navigatepageNums lists every page from 1 to pages, while PageHelper's PageInfo keeps at
        // most navigatePages (8) numbers around the current page and sets navigateFirstPage and
        // navigateLastPage to that window's ends.
        return obj(
            "pageNum" to pageNum, "pageSize" to pageSize, "size" to list.size,
            "startRow" to (if (list.isEmpty()) 0 else from + 1), "endRow" to (if (list.isEmpty()) 0 else from + list.size),
            "total" to total, "pages" to pages, "list" to list,
            "prePage" to (if (pageNum > 1) pageNum - 1 else 0), "nextPage" to (if (pageNum < pages) pageNum + 1 else 0),
            "isFirstPage" to (pageNum == 1), "isLastPage" to (pageNum >= pages),
            "hasPreviousPage" to (pageNum > 1), "hasNextPage" to (pageNum < pages),
            "navigatePages" to 8, "navigatepageNums" to (1..pages).toList(),
            "navigateFirstPage" to (if (pages > 0) 1 else 0), "navigateLastPage" to pages
        )
    }

    // ------------------------------------------------------------------ cart

    private fun lineAmount(g: Goods, num: Int): BigDecimal = g.price.multiply(g.unitWeight).multiply(BigDecimal(num))

    private fun lineWeight(g: Goods, num: Int): BigDecimal = g.unitWeight.multiply(BigDecimal(num))

    private fun shopsJson(items: List<Triple<Goods, Int, CartLine?>>): List<JsonObject> =
        items.groupBy { it.first.sellerId }.map { (sellerId, group) ->
            obj("goods" to group.map { goodsJson(it.first, it.third, it.second) }, "sellerId" to sellerId, "sellerName" to data.sellerName(sellerId))
        }

    private fun cartJson(u: Account): JsonObject {
        val lines = data.cartLines.filter { it.accountId == u.id }
        val items = lines.map { Triple(data.goods(it.goodsId)!!, it.buyNum, it) }
        val selected = items.filter { it.third.isSelect == 1 }
        return obj(
            "goodsNum" to selected.size,
            "needPay" to selected.fold(BigDecimal.ZERO) { s, it -> s.add(lineAmount(it.first, it.second)) },
            "shops" to shopsJson(items),
            "totalWeight" to selected.fold(BigDecimal.ZERO) { s, it -> s.add(lineWeight(it.first, it.second)) }
        )
    }

    private fun cartAdd(u: Account, r: Req): Reply {
        val g = data.goods(r.long("goodsId") ?: 0) ?: fail("商品不存在")
        val buyNum = r.int("buyNum") ?: 0
        if (buyNum < 1) fail("最少购买一件")
        val line = data.cartLines.firstOrNull { it.accountId == u.id && it.goodsId == g.id }
        if ((line?.buyNum ?: 0) + buyNum > g.availableNum) fail("库存不足，加入购物车失败")
        if (line != null) {
            line.buyNum += buyNum
        } else {
            data.cartLines.add(CartLine((data.cartLines.maxOfOrNull { it.id } ?: 0) + 1, u.id, g.id, buyNum, 1))
        }
        return ok("已加入购物车")
    }

    private fun cartModifyNum(u: Account, r: Req): Reply {
        val goodsId = r.long("goodsId") ?: 0
        val line = data.cartLines.firstOrNull { it.accountId == u.id && it.goodsId == goodsId } ?: fail("购物车中没有该商品")
        val g = data.goods(goodsId)!!
        val buyNum = r.int("buyNum") ?: 0
        if (buyNum < 1) fail("最少购买一件哦！")
        if (buyNum > g.availableNum) fail("最多购买" + g.availableNum + "件哦！")
        line.buyNum = buyNum
        return ok("修改成功")
    }

    private fun idsOf(text: String?): Set<Long> = text.orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.toSet()

    private fun cartModifySelect(u: Account, r: Req): Reply {
        val ids = idsOf(r.str("ids"))
        data.cartLines.filter { it.accountId == u.id }.forEach { it.isSelect = if (it.id in ids) 1 else 0 }
        return ok("操作成功")
    }

    private fun cartDelete(u: Account, r: Req): Reply {
        val ids = idsOf(r.str("ids"))
        if (!data.cartLines.removeAll { it.accountId == u.id && it.id in ids }) fail("购物车中没有该商品")
        return ok("删除成功")
    }

    /** The [{buyNum, goodsId}] list that check, confirmOrder and saveOrder receive, checked against stock. */
    private fun chosenGoods(array: JsonElement?): List<Pair<Goods, Int>> {
        val items = (array as? JsonArray ?: fail("请先选购商品~")).map { it.asJsonObject }.map {
            val g = data.goods(it.long("goodsId")) ?: fail("商品不存在")
            val n = it.int("buyNum")
            if (n < 1) fail("最少购买一件")
            g to n
        }
        if (items.isEmpty()) fail("请先选购商品~")
        items.firstOrNull { it.second > it.first.availableNum }?.let { fail(it.first.spec + " 库存不足") }
        return items
    }

    private fun certDesc(status: Int) = when (status) {
        1 -> "未认证"
        2 -> "认证审核中"
        3 -> "已认证"
        else -> "未知状态"
    }

    private fun cartCheck(u: Account, r: Req): Reply {
        chosenGoods(r.json)
        val notice = when (u.certificationStatus) {
            3 -> ""
            1 -> "当前账户未进行企业认证，是否前往认证"
            else -> "当前账户企业认证审核中，请稍后再来"
        }
        return ok(obj("certificationNotice" to notice, "certificationStatus" to u.certificationStatus, "hasInventory" to true))
    }

    private fun confirmOrder(u: Account, r: Req): Reply {
        val items = chosenGoods(r.json)
        return ok(
            obj(
                "bankName" to (u.certification?.str("bankName") ?: ""),
                "certificationStatus" to u.certificationStatus, "certificationStatusDesc" to certDesc(u.certificationStatus),
                "goodsNum" to items.size, "memberName" to u.memberName.ifEmpty { u.userName },
                "needPay" to items.fold(BigDecimal.ZERO) { s, it -> s.add(lineAmount(it.first, it.second)) },
                "shops" to shopsJson(items.map { Triple(it.first, it.second, null) }),
                "totalWeight" to items.fold(BigDecimal.ZERO) { s, it -> s.add(lineWeight(it.first, it.second)) }
            )
        )
    }

    private fun saveOrder(u: Account, r: Req): Reply {
        if (u.certificationStatus != 3) fail("请先完成企业认证")
        val body = r.obj()
        val items = chosenGoods(body.get("goodsNums"))
        val receiveId = body.getAsJsonObject("receive")?.long("id") ?: 0
        val address = u.addresses.firstOrNull { it.id == receiveId } ?: fail("请先选择一个地址")
        val id = (data.orders.maxOfOrNull { it.id } ?: 1000) + 1
        val now = System.currentTimeMillis()
        val order = Order(
            id, ShopData.orderCode(id, now), u.id,
            items.map { OrderLine(it.first.id, it.first.sellerId, it.second, it.first.price, it.first.unitWeight) },
            Address(address.id, address.address, address.contactName, address.contactPhone, address.isDefault, address.regionCode, address.regionName),
            now
        )
        items.forEach { it.first.availableNum -= it.second }
        data.cartLines.removeAll { line -> line.accountId == u.id && line.isSelect == 1 && items.any { it.first.id == line.goodsId } }
        data.orders.add(order)
        return ok(id, "下单成功")
    }

    // ------------------------------------------------------------------ address

    private fun addressJson(a: Address) = obj(
        "address" to a.address, "contactName" to a.contactName, "contactPhone" to a.contactPhone, "id" to a.id,
        "isDefault" to a.isDefault, "regionCode" to a.regionCode, "regionName" to a.regionName
    )

    private fun addAddress(u: Account, r: Req): Reply {
        val b = r.obj()
        if (listOf("address", "contactName", "contactPhone", "regionCode", "regionName").any { b.str(it).isBlank() }) fail("请填写完整信息再提交")
        val isDefault = if (b.int("isDefault") == 1) 1 else 0
        if (isDefault == 1) u.addresses.forEach { it.isDefault = 0 }
        val id = (data.accounts.flatMap { it.addresses }.maxOfOrNull { it.id } ?: 0) + 1
        u.addresses.add(Address(id, b.str("address"), b.str("contactName"), b.str("contactPhone"), isDefault, b.str("regionCode"), b.str("regionName")))
        return done("新增成功")
    }

    // ------------------------------------------------------------------ orders and pay

    private fun roleOrders(u: Account, seller: Boolean): List<Order> =
        data.orders.filter { o -> if (seller) o.lines.any { it.sellerId == u.memberId } else o.accountId == u.id }
            .sortedWith(compareByDescending<Order> { it.createTime }.thenByDescending { it.id })

    private fun statusIn(o: Order, statuses: String?): Boolean {
        val wanted = statuses.orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
        return wanted.isEmpty() || o.status in wanted
    }

    private fun buyerOrder(u: Account, id: Long): Order = data.orders.firstOrNull { it.id == id && it.accountId == u.id } ?: fail("订单不存在")

    private fun sellerOrder(u: Account, id: Long): Order =
        data.orders.firstOrNull { o -> o.id == id && o.lines.any { it.sellerId == u.memberId } } ?: fail("订单不存在")

    /** An order that the user bought or sells goods in. */
    private fun anyOrder(u: Account, id: Long): Order =
        data.orders.firstOrNull { o -> o.id == id && (o.accountId == u.id || o.lines.any { it.sellerId == u.memberId }) } ?: fail("订单不存在")

    private fun orderGoodsJson(o: Order, l: OrderLine): JsonObject {
        val g = goodsJson(data.goods(l.goodsId)!!)
        return obj(
            "amount" to l.amount, "brandId" to g["brandId"], "brandName" to g["brandName"], "breedId" to g["breedId"],
            "breedName" to g["breedName"], "deliveryAddress" to g["deliveryAddress"], "factory" to g["factory"],
            "goodsId" to l.goodsId, "goodsUrl" to g["goodsUrl"], "industryId" to g["industryId"], "industryName" to g["industryName"],
            "material" to g["material"], "num" to l.num, "orderId" to o.id, "price" to l.price, "sellerId" to l.sellerId,
            "sellerName" to data.sellerName(l.sellerId), "shopCartId" to 0, "spec" to g["spec"], "unitWeight" to l.unitWeight,
            "warehouse" to g["warehouse"], "weight" to l.weight
        )
    }

    /**
     * One order as OrderNo reads it. [sellerId] limits the goods to one shop (the seller's view).
     * auditFlag 1 = can be approved or rejected (to confirm); opFlag 1 = can be completed or cancelled (trading).
     */
    private fun orderJson(o: Order, sellerId: Long?): JsonObject {
        val lines = o.lines.filter { sellerId == null || it.sellerId == sellerId }
        val buyer = data.accounts.first { it.id == o.accountId }
        return obj(
            "accountId" to o.accountId, "amount" to lines.fold(BigDecimal.ZERO) { s, l -> s.add(l.amount) },
            "auditFlag" to (if (o.status == 1) 1 else 0), "completeTime" to o.completeTime, "confirmTime" to o.confirmTime,
            "createTime" to o.createTime, "memberId" to buyer.memberId, "memberName" to buyer.memberName.ifEmpty { buyer.userName },
            "note" to o.note, "num" to lines.sumOf { it.num }, "opFlag" to (if (o.status == 3) 1 else 0),
            "orderCode" to o.orderCode, "orderId" to o.id,
            "orderGoodsRespVoList" to lines.map { orderGoodsJson(o, it) },
            "orderSellerRespVoList" to lines.groupBy { it.sellerId }.map { (sid, ls) ->
                obj("orderGoodsRespVoList" to ls.map { orderGoodsJson(o, it) }, "sellerId" to sid, "sellerName" to data.sellerName(sid))
            },
            "orderStatus" to o.status, "orderStatusDesc" to ShopData.statusDesc(o.status), "payType" to o.payType,
            "payTypeDesc" to o.payTypeDesc, "sellerId" to (sellerId ?: lines.first().sellerId), "source" to 1
        )
    }

    private fun earnest(o: Order) = o.amount.multiply(data.earnestRatio).setScale(2, RoundingMode.HALF_UP)

    private fun service(o: Order) = o.amount.multiply(data.serviceRatio).setScale(2, RoundingMode.HALF_UP)

    private fun available(a: Account): BigDecimal? = a.creditAmount?.subtract(a.usedAmount)

    private fun payJson(o: Order): JsonObject {
        val buyer = data.accounts.first { it.id == o.accountId }
        val finance = o.amount.subtract(earnest(o))
        return obj(
            "cashAmount" to o.amount,
            "creditInfoVo" to available(buyer)?.let { obj("availableAmount" to it, "memberName" to buyer.memberName, "isValid" to (it.signum() > 0)) },
            "earnestAmount" to earnest(o), "financeAmount" to finance, "orderAmount" to o.amount, "orderCode" to o.orderCode,
            "orderId" to o.id, "payType" to o.payType, "payTypeDesc" to o.payTypeDesc,
            "products" to data.financingProducts.map {
                obj(
                    "amount" to (if (it.financingProductId == 0L) service(o) else finance), "financingProductId" to it.financingProductId,
                    "productName" to it.productName, "ratio" to it.ratio, "repayType" to it.repayType, "repayTypeDesc" to it.repayTypeDesc
                )
            },
            "serviceAmount" to service(o)
        )
    }

    private fun pay(u: Account, o: Order, r: Req): Reply {
        if (o.status != 0) fail("订单状态已变更，无法支付")
        val payType = r.int("payType") ?: 0
        val productId = r.long("financingProductId") ?: 0
        var product: FinancingProduct? = null
        when (payType) {
            1 -> {
                val need = service(o).add(earnest(o))
                val available = available(u) ?: fail("未开通额度")
                if (available < need) fail("余额不足")
                u.usedAmount = u.usedAmount.add(need)
            }
            2 -> product = data.financingProducts.firstOrNull { it.financingProductId == productId } ?: fail("融资产品不存在")
        }
        o.status = 1
        o.payType = payType
        o.payTypeDesc = data.payTypeDesc(payType, product)
        o.financingProductId = productId
        return done("支付成功")
    }

    private fun orderAction(u: Account, action: String, o: Order, note: String?): Reply {
        val now = System.currentTimeMillis()
        when (action) {
            "verify" -> {
                if (o.status != 1) fail("订单状态已变更，无法审核")
                o.status = 3
                o.confirmTime = now
            }
            "reject" -> {
                if (o.status != 1) fail("订单状态已变更，无法驳回")
                o.status = 2
                o.note = note.orEmpty()
                restock(o)
            }
            "cancel" -> {
                if (o.status !in listOf(0, 1, 3)) fail("订单状态已变更，无法取消")
                o.status = 9
                o.note = note.orEmpty()
                restock(o)
            }
            "complete" -> {
                if (o.status != 3) fail("订单状态已变更，无法完成")
                o.status = 4
                o.completeTime = now
                o.lines.forEach { l -> data.goods(l.goodsId)?.let { it.finishNum += l.num } }
            }
            else -> return Envelope(404, "接口不存在", null, false)
        }
        return done("操作成功")
    }

    private fun restock(o: Order) = o.lines.forEach { l -> data.goods(l.goodsId)?.let { it.availableNum += l.num } }

    private fun countJson(orders: List<Order>) = obj(
        "rejectedNum" to orders.count { it.status == 2 }, "tradeingNum" to orders.count { it.status == 3 },
        "waitConfirmNum" to orders.count { it.status == 1 }
    )

    // ------------------------------------------------------------------ member centre

    private fun memberTypeJson(t: MemberType) = obj("typeBit" to t.typeBit, "typeName" to t.typeName)

    private fun centerJson(u: Account): JsonObject {
        val types = data.memberTypes.filter { it.typeBit in u.memberTypes }
        val info = obj(
            "attachmentVo" to obj(*ATTACHMENTS.map { it to "" }.toTypedArray()), "bankName" to "", "bankNo" to "",
            "closingTime" to 0, "companyAddress" to "", "contactName" to u.userName, "contactPhone" to u.phone, "createDate" to "",
            "legalName" to "", "memberId" to u.memberId, "memberTypeArr" to u.memberTypes, "openingTime" to 0, "regionCode" to "",
            "regionName" to "", "registeredCapital" to "", "taxNumber" to ""
        )
        (u.certification ?: u.entry)?.entrySet()?.forEach { (k, v) ->
            when {
                k == "attachmentVo" && v.isJsonObject -> v.asJsonObject.entrySet().forEach { (n, url) -> info.getAsJsonObject(k).add(n, url) }
                info.has(k) && k != "memberId" -> info.add(k, v)
            }
        }
        val applied = data.financingApplies.any { it.accountId == u.id }
        return obj(
            "certificationStatus" to u.certificationStatus, "certificationStatusDesc" to certDesc(u.certificationStatus),
            "creditApplyStatus" to (if (applied) 1 else 0), "creditApplyStatusDesc" to (if (applied) "审核中" else "未申请"),
            "creditStatus" to (if (u.creditAmount != null) 1 else 0), "creditStatusDesc" to (if (u.creditAmount != null) "已开通" else "未开通"),
            "entryStatus" to u.entryStatus,
            "entryStatusDesc" to when (u.entryStatus) { 1 -> "未入驻"; 2 -> "入驻审核中"; 3 -> "已入驻"; else -> "未知状态" },
            "memberCreditInfoRespVo" to u.creditAmount?.let {
                obj("availableAmount" to it.subtract(u.usedAmount), "creditAmount" to it, "memberId" to u.memberId, "usedAmount" to u.usedAmount)
            },
            "memberInfoVo" to info, "memberName" to u.memberName, "memberType" to types.fold(0) { s, t -> s or t.typeBit },
            "memberTypeDesc" to types.joinToString("、") { it.typeName }, "memberTypeVoList" to types.map { memberTypeJson(it) },
            "mobile" to u.phone, "registerSource" to 1, "registerTime" to u.registerTime, "userName" to u.userName
        )
    }

    /** memberCertification (company certification) or memberEntry (seller entry): status 1/… -> 2 (under review). */
    private fun apply(u: Account, r: Req, certification: Boolean): Reply {
        if (certification && u.certificationStatus == 3) fail("企业已认证，无需重复提交")
        if (!certification && u.entryStatus == 3) fail("已入驻，无需重复提交")
        val body = r.obj()
        if ((body.getAsJsonArray("memberTypeArr")?.size() ?: 0) == 0) fail("请选择公司类型")
        if (body.str("memberName").isBlank()) fail("请输入公司名称")
        if (certification) {
            u.certification = body
            u.certificationStatus = 2
        } else {
            u.entry = body
            u.entryStatus = 2
        }
        return done("提交成功")
    }

    // ------------------------------------------------------------------ cloud storage and files

    private fun cosPolicy(u: Account): JsonObject {
        val start = System.currentTimeMillis() / 1000
        val expired = start + 1800
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // The credentials are random strings that no request is ever checked against, unlike COS
        // temporary keys, which the service verifies on each signed request.
        return obj(
            "bucketName" to data.cosBucket,
            "credentials" to obj(
                "sessionToken" to UUID.randomUUID().toString().replace("-", ""),
                "tmpSecretId" to "AKID" + UUID.randomUUID().toString().replace("-", ""),
                "tmpSecretKey" to UUID.randomUUID().toString().replace("-", "")
            ),
            "expiration" to iso.format(java.util.Date(expired * 1000)), "expiredTime" to expired,
            "orgUrl" to "$baseUrl/cos/${data.cosBucket}", "path" to "${data.cosPathPrefix}${u.id}/",
            "regionName" to data.cosRegion, "requestId" to UUID.randomUUID().toString(), "startTime" to start
        )
    }

    /**
     * Only PUT and GET are served, with no signature check; COS also answers DELETE, HEAD and
     * other object requests and rejects unsigned ones on a private bucket.
     */
    private fun cos(r: Req, body: ByteArray): Reply = when (r.method) {
        "PUT" -> {
            // The request's Content-Type is not kept: a GET answers with a type guessed from the
            // path's extension, while COS returns the type stored at upload.
            uploads[r.path] = body
            val md5 = java.security.MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
            Raw(200, "text/plain", ByteArray(0), mapOf("ETag" to "\"$md5\""))
        }
        "GET" -> uploads[r.path]?.let { Raw(200, contentType(r.path), it) } ?: Raw(404, "text/plain", "not found".toByteArray())
        else -> Raw(405, "text/plain", ByteArray(0))
    }

    private fun contentType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "apk" -> "application/vnd.android.package-archive"
        else -> "application/octet-stream"
    }

    /** Images: an 8x8 PNG of one colour taken from the name; an .apk: a small zip naming the newest version. */
    private fun file(name: String): Reply {
        val out = ByteArrayOutputStream()
        if (name.endsWith(".apk")) {
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("version.txt"))
                zip.write("${data.latestVersion.version} (${data.latestVersion.versionCode})".toByteArray())
                zip.closeEntry()
            }
        } else {
            val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
            val rgb = (name.hashCode() and 0xFFFFFF) or 0x404040
            for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, rgb)
            ImageIO.write(image, "png", out)
        }
        return Raw(200, contentType(name), out.toByteArray())
    }

    private fun htmlPage(name: String): Reply {
        val (title, body) = data.pages.getValue(name)
        val html = "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$body</p></body></html>"
        return Raw(200, "text/html; charset=utf-8", html.toByteArray(Charsets.UTF_8))
    }

    companion object {
        const val PAGE_SIZE = 10

        private val ATTACHMENTS = listOf(
            "businessLicense", "certificateOfLegalRepresentative", "idCardFront", "idCardHandHeld", "idCardObverse",
            "legalIdCardFront", "legalIdCardHandHeld", "legalIdCardObverse", "powerOfAttorney"
        )

        /** Starts a server on 127.0.0.1; port 0 picks a free port. */
        fun start(port: Int = 0): ShopServer {
            System.setProperty("java.awt.headless", "true")
            val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "shop-server").apply { isDaemon = true } }
            http.executor = executor
            val shop = ShopServer(http, executor)
            http.createContext("/") { shop.handle(it) }
            http.start()
            return shop
        }

        /** Start command: `shopserver.ShopServer [port]` (default 8765); runs until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val shop = start(args.firstOrNull()?.toInt() ?: 8765)
            println("[shop-server] listening on ${shop.baseUrl}")
            CountDownLatch(1).await()
        }
    }
}
