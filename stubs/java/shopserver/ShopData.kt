// Stand-in for the shop's server-side data (the shop's HTTP API cannot be had here): the state that
// ShopServer keeps in memory, loaded from shop-seed.json on the class path.
package shopserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode

class Industry(val id: Long, val name: String)

class Breed(val id: Long, val industryId: Long, val name: String)

class Brand(val id: Long, val breedId: Long, val name: String)

class Seller(val memberId: Long, val name: String)

class Goods(
    val id: Long,
    val brandId: Long,
    val sellerId: Long,
    val spec: String,
    val material: String,
    val factory: String,
    var price: BigDecimal,
    val unitWeight: BigDecimal,
    var availableNum: Int,
    var finishNum: Int,
    val deliveryAddress: String,
    val warehouse: String,
    val image: String,
    val fastBuy: Boolean,
    val addedTime: Long
)

class Article(
    val id: Long,
    val type: Int,
    val title: String,
    val author: String,
    val summary: String,
    val content: String,
    val images: List<String>,
    val showTime: Long,
    val topStatus: Int
)

class MemberType(val typeBit: Int, val typeName: String)

class FinancingProduct(
    val financingProductId: Long,
    val productName: String,
    val ratio: BigDecimal,
    val repayType: Int,
    val repayTypeDesc: String
)

/** The newest app version; tests may change it (versionCode 1 = the app's own, so no dialog). */
class AppVersion(
    var versionCode: Int,
    var version: String,
    var isForce: Boolean,
    var message: String,
    var apk: String
)

class Address(
    val id: Long,
    val address: String,
    val contactName: String,
    val contactPhone: String,
    var isDefault: Int,
    val regionCode: String,
    val regionName: String
)

/**
 * certificationStatus / entryStatus: 1 not applied, 2 under review, 3 passed (MineFragment,
 * LargeImgActivity and the cart check read them so).
 */
class Account(
    val id: Long,
    val phone: String,
    var password: String,
    var userName: String,
    val memberId: Long,
    var memberName: String,
    var certificationStatus: Int,
    var entryStatus: Int,
    val memberTypes: MutableList<Int>,
    var creditAmount: BigDecimal?,
    var usedAmount: BigDecimal,
    val registerTime: Long
) {
    val addresses = mutableListOf<Address>()

    /** The last memberCertification body, as sent. */
    var certification: JsonObject? = null

    /** The last memberEntry body, as sent. */
    var entry: JsonObject? = null
}

class CartLine(val id: Long, val accountId: Long, val goodsId: Long, var buyNum: Int, var isSelect: Int)

class OrderLine(val goodsId: Long, val sellerId: Long, val num: Int, val price: BigDecimal, val unitWeight: BigDecimal) {
    val weight: BigDecimal get() = unitWeight.multiply(BigDecimal(num))
    val amount: BigDecimal get() = price.multiply(weight)
}

/** status: 0 to pay, 1 to confirm, 2 rejected, 3 trading, 4 done, 9 cancelled. */
class Order(
    val id: Long,
    val orderCode: String,
    val accountId: Long,
    val lines: List<OrderLine>,
    val receive: Address,
    val createTime: Long
) {
    var status = 0
    var payType = 0
    var payTypeDesc = ""
    var financingProductId = 0L
    var note = ""
    var confirmTime = 0L
    var completeTime = 0L
    val amount: BigDecimal get() = lines.fold(BigDecimal.ZERO) { s, l -> s.add(l.amount) }
}

class FinancingApply(val id: Long, val accountId: Long, val body: JsonObject, val createTime: Long)

/** The whole in-memory state, read from the seed file. */
class ShopData(seed: JsonObject) {
    val latestVersion: AppVersion
    val pages = LinkedHashMap<String, Pair<String, String>>()
    val industries = mutableListOf<Industry>()
    val breeds = mutableListOf<Breed>()
    val brands = mutableListOf<Brand>()
    val sellers = mutableListOf<Seller>()
    val goods = mutableListOf<Goods>()
    val articles = mutableListOf<Article>()
    val memberTypes = mutableListOf<MemberType>()
    val financingProducts = mutableListOf<FinancingProduct>()
    val earnestRatio: BigDecimal
    val serviceRatio: BigDecimal
    val cosBucket: String
    val cosRegion: String
    val cosPathPrefix: String
    val accounts = mutableListOf<Account>()
    val cartLines = mutableListOf<CartLine>()
    val orders = mutableListOf<Order>()
    val financingApplies = mutableListOf<FinancingApply>()

    init {
        val v = seed.getAsJsonObject("version")
        latestVersion = AppVersion(v.int("versionCode"), v.str("version"), v.bool("isForce"), v.str("message"), v.str("apk"))
        seed.getAsJsonObject("pages").entrySet().forEach { (name, p) ->
            pages[name] = p.asJsonObject.str("title") to p.asJsonObject.str("body")
        }
        seed.objects("industries").forEach { industries.add(Industry(it.long("id"), it.str("name"))) }
        seed.objects("breeds").forEach { breeds.add(Breed(it.long("id"), it.long("industryId"), it.str("name"))) }
        seed.objects("brands").forEach { brands.add(Brand(it.long("id"), it.long("breedId"), it.str("name"))) }
        seed.objects("sellers").forEach { sellers.add(Seller(it.long("memberId"), it.str("name"))) }
        seed.objects("goods").forEach {
            goods.add(
                Goods(
                    it.long("id"), it.long("brandId"), it.long("sellerId"), it.str("spec"), it.str("material"),
                    it.str("factory"), it.dec("price"), it.dec("unitWeight"), it.int("availableNum"),
                    it.int("finishNum"), it.str("deliveryAddress"), it.str("warehouse"), it.str("image"),
                    it.bool("fastBuy"), it.long("addedTime")
                )
            )
        }
        seed.objects("articles").forEach {
            articles.add(
                Article(
                    it.long("id"), it.int("type"), it.str("title"), it.str("author"), it.str("summary"),
                    it.str("content"), it.getAsJsonArray("images").map { i -> i.asString }, it.long("showTime"),
                    it.int("topStatus")
                )
            )
        }
        seed.objects("memberTypes").forEach { memberTypes.add(MemberType(it.int("typeBit"), it.str("typeName"))) }
        seed.objects("financingProducts").forEach {
            financingProducts.add(
                FinancingProduct(it.long("financingProductId"), it.str("productName"), it.dec("ratio"), it.int("repayType"), it.str("repayTypeDesc"))
            )
        }
        val rules = seed.getAsJsonObject("payRules")
        earnestRatio = rules.dec("earnestRatio")
        serviceRatio = rules.dec("serviceRatio")
        val cos = seed.getAsJsonObject("cos")
        cosBucket = cos.str("bucket")
        cosRegion = cos.str("region")
        cosPathPrefix = cos.str("pathPrefix")
        seed.objects("accounts").forEach {
            val credit = it.getAsJsonObject("credit")
            val account = Account(
                it.long("id"), it.str("phone"), it.str("password"), it.str("userName"), it.long("memberId"),
                it.str("memberName"), it.int("certificationStatus"), it.int("entryStatus"),
                it.getAsJsonArray("memberTypes").map { t -> t.asInt }.toMutableList(),
                credit?.dec("creditAmount"), credit?.dec("usedAmount") ?: BigDecimal.ZERO, it.long("registerTime")
            )
            it.objects("addresses").forEach { a ->
                account.addresses.add(
                    Address(a.long("id"), a.str("address"), a.str("contactName"), a.str("contactPhone"), a.int("isDefault"), a.str("regionCode"), a.str("regionName"))
                )
            }
            accounts.add(account)
        }
        seed.objects("orders").forEach {
            val buyer = accounts.first { a -> a.phone == it.str("buyer") }
            val lines = it.objects("lines").map { l ->
                val g = goods.first { g -> g.id == l.long("goodsId") }
                OrderLine(g.id, g.sellerId, l.int("num"), g.price, g.unitWeight)
            }
            val order = Order(it.long("id"), orderCode(it.long("id"), it.long("createTime")), buyer.id, lines, buyer.addresses.first(), it.long("createTime"))
            order.status = it.int("status")
            if (it.has("payType")) {
                order.payType = it.int("payType")
                order.payTypeDesc = payTypeDesc(order.payType, null)
            }
            if (it.has("note")) order.note = it.str("note")
            if (it.has("confirmTime")) order.confirmTime = it.long("confirmTime")
            if (it.has("completeTime")) order.completeTime = it.long("completeTime")
            orders.add(order)
        }
    }

    fun account(phone: String): Account? = accounts.firstOrNull { it.phone == phone }

    fun goods(id: Long): Goods? = goods.firstOrNull { it.id == id }

    fun brand(id: Long): Brand = brands.first { it.id == id }

    fun breed(id: Long): Breed = breeds.first { it.id == id }

    fun industry(id: Long): Industry = industries.first { it.id == id }

    /** A shop's name: a seeded seller, or a registered member that sells. */
    fun sellerName(memberId: Long): String =
        sellers.firstOrNull { it.memberId == memberId }?.name ?: accounts.firstOrNull { it.memberId == memberId }?.memberName ?: ""

    fun payTypeDesc(payType: Int, product: FinancingProduct?): String = when (payType) {
        1 -> "余额支付"
        2 -> product?.productName ?: "订单服务"
        4 -> "现金支付"
        else -> "在线支付"
    }

    companion object {
        fun load(): ShopData {
            val text = ShopServer::class.java.getResource("/shop-seed.json")!!.readText(Charsets.UTF_8)
            return ShopData(JsonParser.parseString(text).asJsonObject)
        }

        fun orderCode(id: Long, createTime: Long): String =
            "DD" + java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date(createTime)) + String.format("%06d", id)

        fun statusDesc(status: Int): String = when (status) {
            0 -> "待支付"
            1 -> "待确认"
            2 -> "已驳回"
            3 -> "交易中"
            4 -> "已完成"
            9 -> "已取消"
            else -> "未知状态"
        }
    }
}

// ---- small JSON helpers ----

internal fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
internal fun JsonObject.int(name: String): Int = dec(name).toInt()
internal fun JsonObject.long(name: String): Long = dec(name).toLong()
internal fun JsonObject.dec(name: String): BigDecimal = get(name)?.takeIf { !it.isJsonNull }?.asString?.toBigDecimalOrNull() ?: BigDecimal.ZERO
internal fun JsonObject.bool(name: String): Boolean = get(name)?.takeIf { !it.isJsonNull }?.asBoolean ?: false
internal fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

/** A money or weight value as a plain JSON number with at most two decimals, e.g. 7300 or 12.5. */
internal fun num(value: BigDecimal): BigDecimal =
    BigDecimal(value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString())

internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is BigDecimal -> JsonPrimitive(num(value))
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().also { a -> value.forEach { a.add(toJson(it)) } }
    else -> JsonPrimitive(value.toString())
}

internal fun obj(vararg fields: Pair<String, Any?>): JsonObject =
    JsonObject().also { o -> fields.forEach { (k, v) -> o.add(k, toJson(v)) } }
