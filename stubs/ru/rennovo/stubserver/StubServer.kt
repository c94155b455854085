/*
 * Stand-in for the app's back-end server, which can't be had here (not the real service). One
 * JDK HttpServer on 127.0.0.1 serves both APIs the app talks to, with in-memory state seeded from
 * StubSeed.kt:
 *  - Api (JSON, kotlinx-serialization) under /api2/client/v1/ (the MOCKOON serverUrl),
 *  - ObedApi (PostData bodies, Gson) under / : api/index.php/?action=..., OpenApi/<Name>/,
 *  - the geocode suggestions under /micron/geocode-suggest, addresses with coordinates under /micron/geocode
 *    and /micron/geocode-reverse, and a bank page under /bank/.
 * Login checks the password and issues a token that later calls carry as "Bearer"; orders are
 * priced from the menu, checked against the minimum sum and the balance, lower the balance and
 * show in the orders and operations; cancelling restores them. Errors come back as
 * {"error", "errorMessage"}, which the app's ErrorInterceptor turns into failures.
 * Run alone: StubServer.main([port]) prints its base URL.
 */
package ru.rennovo.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class StubServer {

    /** [field] names the form field that the message is about; it comes back in "errors". */
    private class ApiError(val status: Int, val code: String, message: String, val field: String? = null) : RuntimeException(message)

    private class Call(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject, val token: String?, val basic: String?) {
        // ObedApi sends its fields in request.params; Api sends them at the top level
        val params: JsonObject get() = body.o("request")?.o("params") ?: body
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val seed: JsonObject = JsonParser.parseString(STUB_SEED).asJsonObject
    private val users: JsonArray = seed.a("users")!!
    private val restaurants: JsonArray = seed.a("restaurants")!!
    private val suppliers: JsonArray = seed.a("suppliers")!!
    private val tokens = HashMap<String, Int>()
    private val orders = JsonArray()
    private val operations = JsonArray()
    private val transactions = HashMap<String, JsonObject>()
    private val groupOrders = JsonArray()
    private val otlCodes = HashMap<String, Int>()
    private val terminals = HashMap<String, JsonObject>()

    /** Messages the server "sent" (SMS, e-mail, push, feedback), newest last. */
    val outbox: MutableList<String> = ArrayList()

    private var server: HttpServer? = null
    private var nextId = 1000

    init {
        seed.o("otl_codes")!!.entrySet().forEach { (code, user) -> otlCodes[code] = user.asInt }
        seed.a("terminals")!!.forEach { terminals[it.asJsonObject.s("tag")] = it.asJsonObject }
        // the past orders were paid from the account on their delivery day
        seed.a("orders")!!.map { it.asJsonObject }.forEach {
            addOperation(userById(it.i("user")), "charge", "Оплата заказа №${it.i("id")}", it.s("place_name"), it.bd("total").negate(), it)
            operations.last().asJsonObject.addProperty("date", it.l("delivery_date"))
        }
        users.forEach { user -> addOperation(user.asJsonObject, "topup", "Пополнение счёта", "Начальный баланс", user.asJsonObject.bd("balance"), null) }
        orders.addAll(seed.a("orders"))
    }

    val port: Int get() = server!!.address.port

    /** Base of ObedApi (the MOCKOON serverUrlOld), e.g. http://127.0.0.1:port/ */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Base of Api (the MOCKOON serverUrl) */
    val apiUrl: String get() = baseUrl + "api2/client/v1/"

    /** Starts on [port] (0 = a free one) and returns [baseUrl]. */
    @JvmOverloads
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var type = "application/json; charset=utf-8"
        var location: String? = null
        val body: String = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val auth = exchange.requestHeaders.getFirst("Authorization").orEmpty()
            val call = Call(
                exchange.requestMethod,
                exchange.requestURI.path,
                parseQuery(exchange.requestURI.rawQuery),
                if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { add("body", it) } },
                auth.removePrefix("Bearer ").takeIf { auth.startsWith("Bearer ") },
                auth.removePrefix("Basic ").takeIf { auth.startsWith("Basic ") },
            )
            synchronized(this) {
                when {
                    call.path.startsWith("/bank/") -> {
                        type = "text/html; charset=utf-8"
                        bank(call).let { (code, to) -> status = code; location = to }
                        bankPage(call)
                    }
                    // the shop's page that the bank sends the app back to after binding a card
                    call.path.startsWith("/bind-card-callback/") -> gson.toJson(success())
                    call.path.startsWith("/api2/client/v1/") -> gson.toJson(api(call, call.path.removePrefix("/api2/client/v1/").trim('/')))
                    call.path.startsWith("/api/index.php") -> gson.toJson(obed(call, call.query["action"] ?: call.body.o("request")?.s("action").orEmpty()))
                    call.path.startsWith("/OpenApi/") -> gson.toJson(obed(call, call.path.removePrefix("/OpenApi/").trim('/')))
                    call.path.startsWith("/micron/geocode-suggest") -> gson.toJson(geocode(call.query["q"].orEmpty()))
                    call.path == "/micron/geocode" -> gson.toJson(geocodePlaces(call.query["q"].orEmpty()))
                    call.path == "/micron/geocode-reverse" -> gson.toJson(reverseGeocode(call.query["lat"].orEmpty().toDouble(), call.query["lon"].orEmpty().toDouble()))
                    else -> throw ApiError(404, "not_found", "Нет такого адреса: ${call.path}")
                }
            }
        } catch (e: ApiError) {
            status = e.status
            gson.toJson(obj("error" to e.code, "errorMessage" to e.message, "message" to e.message).apply { e.field?.let { add("errors", obj(it to listOf(e.message))) } })
        } catch (e: Exception) {
            status = 400
            gson.toJson(obj("error" to "bad_request", "errorMessage" to e.toString(), "message" to e.toString()))
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", type)
        location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // ---------------------------------------------------------------- Api (api2/client/v1/)

    private fun api(call: Call, path: String): JsonElement {
        val parts = path.split('/')
        return when ("${call.method} ${parts[0]}") {
            "POST auth" -> login(call)
            "DELETE auth" -> { tokens.remove(call.token); success() }
            "POST auth-otl" -> {
                val code = call.body.s("code")
                val userId = otlCodes.remove(code) ?: throw ApiError(400, "wrong_code", "Код недействителен или уже использован")
                issueToken(userById(userId))
            }
            "POST registration" -> register(call.body.s("name"), digits(call.body.s("phone")))
            "DELETE registration" -> {
                val user = requireUser(call)
                users.remove(user)
                tokens.values.removeIf { it == user.i("id") }
                outbox.add("Удалён аккаунт ${user.s("login")}: ${call.body.s("reason")}")
                success()
            }
            "GET profile" -> userResponse(requireUser(call))
            "POST profile" -> {
                val user = requireUser(call)
                for ((key, alias) in listOf("fname" to "firstName", "lname" to "lastName", "email" to "email", "phone" to "phone",
                    "gender" to "gender", "birth_day" to "birthDay", "birth_month" to "birthMonth", "birth_year" to "birthYear")) {
                    val value = call.body.get(key) ?: call.body.get(alias)
                    // the gender code is kept as the string the profile answers with
                    if (value != null && !value.isJsonNull) user.add(key, if (key == "gender") JsonPrimitive(value.asString) else value)
                }
                success()
            }
            "GET feedback" -> {
                obj("comments" to (seed.o("reviews")!!.a("${parts.getOrElse(1) { "" }}-${call.query["id"]}") ?: JsonArray()))
            }
            "POST feedback" -> {
                if (call.body.s("comment").isBlank()) throw ApiError(400, "empty_comment", "Напишите сообщение")
                outbox.add("Обратная связь от ${call.body.s("email")} ${call.body.s("phone")}: ${call.body.s("comment")} " +
                    "(вложений: ${call.body.a("files")?.size() ?: 0})")
                obj("message" to "Спасибо! Мы ответим в ближайшее время")
            }
            "POST favorite", "DELETE favorite" -> {
                val user = requireUser(call)
                val id = parts.last().toInt()
                restaurant(id)
                val favorites = user.a("favorites") ?: JsonArray().also { user.add("favorites", it) }
                favorites.remove(JsonPrimitive(id))
                if (call.method == "POST") favorites.add(id)
                success()
            }
            "GET operation-list" -> {
                val user = requireUser(call)
                val from = call.query["dateFrom"]?.toLong() ?: 0
                val all = operations.map { it.asJsonObject }.filter { it.i("user") == user.i("id") && it.l("date") >= from }.reversed()
                val size = call.query["pageSize"]?.toInt() ?: 20
                val page = call.query["currentPage"]?.toInt() ?: 0
                val list = all.drop(page * size).take(size)
                obj("operationList" to list, "paging" to obj("itemCount" to all.size, "currentPage" to page))
            }
            "POST post-payment", "DELETE post-payment" -> {
                val user = requireUser(call)
                val id = call.body.get("id")?.asLong
                if (id != null && user.a("cards")!!.none { it.asJsonObject.l("id") == id }) throw ApiError(400, "card_not_found", "Карта не найдена")
                user.a("cards")!!.forEach { it.asJsonObject.addProperty("post_payment", call.method == "POST" && it.asJsonObject.l("id") == id) }
                obj("data" to user.a("cards"))
            }
            "GET popup-estimate" -> {
                val user = requireUser(call)
                val show = orders.any { it.asJsonObject.i("user") == user.i("id") && !it.asJsonObject.b("estimate_shown") }
                orders.forEach { if (it.asJsonObject.i("user") == user.i("id")) it.asJsonObject.addProperty("estimate_shown", true) }
                obj("show" to show)
            }
            "GET invite-url" -> obj("url" to "https://lunch-app.example/invite/${requireUser(call).s("obed_card").takeLast(6)}")
            "POST staff-payment" -> {
                val tx = newTransaction(requireUser(call), "bind", BigDecimal.ONE, null)
                obj("payment_url" to tx.s("payment_url"), "transaction" to tx.s("id"))
            }
            "GET check-transaction" -> {
                val tx = transactions[parts[1]] ?: throw ApiError(404, "transaction_not_found", "Транзакция не найдена")
                obj("status" to tx.s("status"), "transaction" to tx.s("id"), "amount" to money(tx.bd("sum")))
            }
            "GET addresses" -> { requireUser(call); obj("data" to seed.a("addresses")) }
            "GET cuisines" -> {
                val list = seed.a("cuisines")!!.map { it.asJsonObject }
                    .filter { (call.query["takeaway"] != "0" || !it.b("takeaway")) && (call.query["favorites"] != "0" || !it.b("favorites")) }
                    .map { obj("id" to it.i("id"), "name" to it.s("name"), "image" to "", "isSupplier" to it.b("is_supplier"), "sortOrder" to it.i("sort")) }
                obj("data" to list)
            }
            "GET staff-list" -> {
                val me = requireUser(call)
                obj("data" to users.map { it.asJsonObject }.map { staff(it, it.i("id") == me.i("id"), BigDecimal.ZERO, false) })
            }
            "GET order" -> {
                val me = requireUser(call)
                if (parts[1] == "by-hash") {
                    val group = groupOrders.map { it.asJsonObject }.firstOrNull { it.s("hash") == call.query["hash"] && it.s("status") == "open" }
                        ?: throw ApiError(404, "group_order_not_found", "Групповой заказ не найден или уже оформлен")
                    if (group.i("owner") != me.i("id") && group.a("members")!!.none { it.asInt == me.i("id") }) group.a("members")!!.add(me.i("id"))
                    obj("orderId" to group.i("id"), "restaurantId" to group.i("restaurant"))
                } else {
                    val group = groupOrder(parts[1].toInt(), me)
                    val ids = listOf(group.i("owner")) + group.a("members")!!.map { it.asInt }
                    obj("data" to ids.map { userById(it) }.map {
                        val basket = group.o("baskets")!!.a(it.s("id"))
                        staff(it, it.i("id") == group.i("owner"), basket?.let { b -> sum(b) } ?: BigDecimal.ZERO, basket != null)
                    })
                }
            }
            "GET obed-delivery-list" -> {
                val supplier = supplier(parts[1].toInt())
                val slots = supplier.a("delivery_slots")!!.map { it.asJsonArray }.map { obj("from" to it[0].asInt, "to" to it[1].asInt, "text" to "С ${hhmm(it[0].asInt)} до ${hhmm(it[1].asInt)}") }
                obj("data" to slots, "default" to slots.firstOrNull())
            }
            "GET info-banner" -> {
                val user = call.token?.let { tokens[it] }?.let { userById(it) }
                obj("banner" to user?.o("banner")?.takeUnless { user.b("banner_hidden") })
            }
            "POST info-banner" -> { requireUser(call).addProperty("banner_hidden", true); success() }
            "POST generate-card-qr" -> {
                val user = requireUser(call)
                if (!user.b("can_use_qrcode_payment")) throw ApiError(403, "qr_not_allowed", "Оплата по QR-коду недоступна")
                val code = "${user.s("obed_card")}:${System.currentTimeMillis() / 1000}:${UUID.randomUUID().toString().take(8)}"
                obj("data" to code)
            }
            "GET card" -> {
                val lat = call.query["latitude"]!!.toDouble()
                val lon = call.query["longitude"]!!.toDouble()
                val list = restaurants.map { it.asJsonObject }.sortedBy { distance(lat, lon, it.d("latitude"), it.d("longitude")) }.map {
                    // "cash" is the flag the app reads as QR payment: the restaurant has a POS terminal to pay at
                    val methods = it.a("payment_methods")!!.map { m -> m.asString }
                    obj("restaurantId" to it.i("id_restaurant"), "name" to it.s("name"), "address" to it.o("address")!!.s("full"),
                        "distance" to distance(lat, lon, it.d("latitude"), it.d("longitude")).toInt(), "imageUrl" to "", "latitude" to it.d("latitude"),
                        "longitude" to it.d("longitude"), "cuisine" to cuisineNames(it), "workTime" to it.s("workTime"),
                        "paymentTypes" to obj("cash" to terminals.values.any { t -> t.i("restaurant") == it.i("id_restaurant") }, "card" to ("credit_card" in methods), "online" to ("personal_account" in methods)))
                }
                obj("nearRestaurants" to list)
            }
            "POST push-token" -> {
                val user = requireUser(call)
                if (call.body.s("push").isBlank()) throw ApiError(400, "empty_token", "Пустой токен")
                user.addProperty("push_token", call.body.s("push"))
                success()
            }
            "POST push-test" -> {
                val user = requireUser(call)
                outbox.add("Push на ${user.s("push_token")}: ${call.body}")
                success()
            }
            "POST bind-pos" -> {
                val user = requireUser(call)
                val tag = call.body.s("terminalTag")
                val terminal = terminals[tag] ?: throw ApiError(404, "terminal_not_found", "Терминал не найден")
                if (terminal.has("user") && terminal.i("user") != user.i("id")) throw ApiError(409, "terminal_busy", "Терминал занят другим гостем")
                terminal.addProperty("user", user.i("id"))
                obj("restaurantName" to restaurant(terminal.i("restaurant")).s("name"), "terminalNumber" to tag.substringBefore(':'))
            }
            "DELETE bind-pos" -> {
                val user = requireUser(call)
                val terminal = terminals[call.query["terminalTag"]]
                if (terminal == null || !terminal.has("user") || terminal.i("user") != user.i("id")) throw ApiError(400, "terminal_not_bound", "Терминал не привязан")
                terminal.remove("user")
                obj("success" to true, "message" to "Терминал отвязан")
            }
            else -> throw ApiError(404, "not_found", "Нет такого метода: ${call.method} $path")
        }
    }

    private fun login(call: Call): JsonElement {
        val pair = String(Base64.getDecoder().decode(call.basic ?: throw ApiError(401, "wrong_password", "Неверный логин или пароль")), Charsets.UTF_8)
        val login = pair.substringBefore(':')
        val user = users.map { it.asJsonObject }.firstOrNull { it.s("login").equals(login, true) || (digits(login).isNotEmpty() && it.s("phone") == digits(login)) }
        if (user == null || user.s("password") != pair.substringAfter(':')) throw ApiError(401, "wrong_password", "Неверный логин или пароль")
        return issueToken(user)
    }

    private fun register(name: String, phone: String): JsonObject {
        if (name.isBlank()) throw ApiError(400, "invalid_data", "Укажите имя", "name")
        if (phone.length < 11) throw ApiError(400, "invalid_data", "Укажите номер телефона", "phone")
        if (users.any { it.asJsonObject.s("phone") == phone }) throw ApiError(409, "user_exists", "Пользователь с таким телефоном уже зарегистрирован", "phone")
        val password = (100000..999999).random().toString()
        val user = obj("id" to users.maxOf { it.asJsonObject.i("id") } + 1, "login" to phone, "password" to password, "fname" to name, "phone" to phone,
            "obed_card" to "70000000" + phone.takeLast(8), "balance" to 0, "can_use_payment_system" to true, "cards" to JsonArray())
        users.add(user)
        outbox.add("SMS $phone: ваш пароль $password")
        return issueToken(user)
    }

    private fun issueToken(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.i("id")
        return obj("accessToken" to token, "login" to user.s("login"))
    }

    private fun userResponse(user: JsonObject): JsonObject {
        val reserved = orders.map { it.asJsonObject }
            .filter { it.i("user") == user.i("id") && it.s("payment_method") == "personal_account" && it.i("status") in listOf(1, 2, 3, 4, 9) }
            .fold(BigDecimal.ZERO) { acc, o -> acc + o.bd("total") }
        val available = user.bd("balance")
        val out = obj("balance" to obj("total" to money(available + reserved), "reserved" to money(reserved), "available" to money(available), "min_check" to false, "min" to 0),
            "staff_count" to users.size())
        for ((key, value) in user.entrySet()) {
            if (key in listOf("id", "fname", "lname", "gender", "birth_day", "birth_month", "birth_year", "email", "phone", "obed_card", "is_beznal",
                    "cards", "client_address", "can_use_payment_system", "can_use_post_payment", "can_invite", "can_use_qrcode_payment", "can_individual_obed_order")) out.add(key, value)
        }
        return out
    }

    private fun staff(user: JsonObject, owner: Boolean, sum: BigDecimal, done: Boolean) =
        obj("id" to user.i("id"), "first_name" to user.s("fname"), "last_name" to user.s("lname"), "is_owner" to owner, "sum" to money(sum), "done" to done)

    // ---------------------------------------------------------------- ObedApi (api/index.php, OpenApi)

    private fun obed(call: Call, action: String): JsonElement {
        val p = call.params
        return when (action) {
            "GetCuisinesList" -> obj("data" to seed.a("cuisines")!!.map { it.asJsonObject }.filter { it.i("id") in 1..9999 }
                .map { obj("id" to it.i("id"), "name" to it.s("name")) })
            "GetRestaurantList" -> restaurantList(call, p)
            "GetRestaurantsMenu" -> {
                val groupId = p.i("id_order")
                val rest = restaurant(if (p.i("id_restaurant") == 0 && groupId > 0) groupOrder(groupId, requireUser(call)).i("restaurant") else p.i("id_restaurant"))
                val out = restaurantOut(rest, currentUser(call))
                out.add("menus", obj("menu" to rest.a("menu_list")))
                out.addProperty("result", 0)
                out
            }
            "GetSupplierMenu" -> {
                val supplier = supplier(p.i("id_supplier"))
                val date = LocalDate.parse(p.s("date_menu").ifEmpty { LocalDate.now().toString() })
                obj("result" to 0, "date_menu" to date.toString(), "id_supplier" to supplier.i("id_restaurant"), "name" to supplier.s("name"), "image" to "",
                    "min_sum" to supplier.i("min_sum"), "delivery_price" to supplier.bd("delivery_price"), "delivery_avg_time" to supplier.i("delivery_avg_time"),
                    "menus" to obj("menu" to supplierMenu(supplier, date)))
            }
            "getOrders" -> {
                val user = requireUser(call)
                val filter = p.o("filter") ?: JsonObject()
                val all = orders.map { it.asJsonObject }.filter { it.i("user") == user.i("id") && (filter.get(it.s("type"))?.asBoolean ?: true) }.reversed()
                val size = p.i("pageSize").takeIf { it > 0 } ?: 30
                val page = maxOf(p.i("currentPage"), 1)
                obj("result" to 0, "paging" to obj("total" to all.size, "currentPage" to page), "history_orders" to all.drop((page - 1) * size).take(size).map {
                    obj("order_type" to it.s("type"), "id" to it.i("id"), "status" to obj("statusCode" to it.i("status"), "statusMessage" to statusText(it)),
                        "sum_order" to money(it.bd("total")), "delivery_date" to it.l("delivery_date"), "restaurant_name" to it.s("place_name"),
                        "is_group" to if (it.b("is_group")) "1" else "0", "is_rating" to "0", "menu_id" to it.i("id_menu").toString())
                })
            }
            "GetOrderInfo" -> orderInfo(requireUser(call), p.i("id"))
            "forgotPassword" -> {
                val user = users.map { it.asJsonObject }.firstOrNull {
                    (p.s("email").isNotEmpty() && it.s("email").equals(p.s("email"), true)) || (p.s("phone").isNotEmpty() && it.s("phone").takeLast(10) == digits(p.s("code") + p.s("phone")))
                } ?: throw ApiError(404, "user_not_found", "Пользователь не найден")
                val password = (100000..999999).random().toString()
                user.addProperty("password", password)
                outbox.add("Восстановление пароля для ${user.s("login")}: новый пароль $password")
                obj("result" to 0)
            }
            "checkOrder" -> checkOrder(call, p)
            "addOrder" -> addRestaurantOrder(call, p)
            "addObedOrder" -> addSupplierOrder(requireUser(call), p)
            "CheckObedBalance" -> {
                val user = requireUser(call)
                val menuId = intOf(p, "id_menu", "menuId", "menu_id")
                val current = activeSupplierOrder(user, menuId)
                obj("result" to 0, "amount" to user.bd("balance") + (current?.bd("total") ?: BigDecimal.ZERO))
            }
            "getMyObedOrders" -> {
                val user = requireUser(call)
                val from = p.s("date_start").ifEmpty { LocalDate.now().toString() }
                val list = orders.map { it.asJsonObject }.filter { it.i("user") == user.i("id") && it.s("type") == "supplier" && it.i("status") != 5 && it.s("date_menu") >= from }
                obj("result" to 0, "orders" to list.groupBy { it.s("date_menu") }.toSortedMap().map { (date, dayOrders) ->
                    obj("id" to dayOrders.first().i("id"), "date_menu" to date, "total_sum" to dayOrders.fold(BigDecimal.ZERO) { acc, o -> acc + o.bd("total") },
                        "suppliers" to dayOrders.map {
                            obj("date_menu" to date, "id_menu" to it.i("id_menu"), "supplier" to restaurantOut(supplier(it.i("place")), user), "id_order" to it.i("id"),
                                "dishes" to it.a("items")!!.map { d -> d.asJsonObject }.map { d -> obj("name" to d.s("name"), "id_dish" to d.i("id_dish"), "price" to d.bd("price")) },
                                "sum" to it.bd("total"), "is_editable" to if (supplierOpen(supplier(it.i("place")), LocalDate.parse(date))) 1 else 0)
                        })
                })
            }
            "createPayment" -> {
                val user = requireUser(call)
                val orderId = p.get("order_id")?.takeUnless { it.isJsonNull }?.asInt
                val order = orderId?.let { id -> orders.map { it.asJsonObject }.firstOrNull { it.i("id") == id && it.i("user") == user.i("id") } ?: throw ApiError(404, "order_not_found", "Заказ не найден") }
                val sum = order?.bd("total") ?: p.bd("payment_sum")
                if (sum.signum() <= 0) throw ApiError(400, "wrong_sum", "Укажите сумму")
                val bindingId = p.get("binding_id")?.takeUnless { it.isJsonNull }?.asLong
                if (bindingId != null && user.a("cards")!!.none { it.asJsonObject.l("id") == bindingId }) throw ApiError(400, "card_not_found", "Карта не найдена")
                val tx = newTransaction(user, if (order != null) "order" else "topup", sum, orderId)
                // a bound card is charged at once, a new one goes through the bank page
                if (bindingId != null || p.s("google_pay").isNotEmpty()) {
                    // A bound card or Google Pay is approved here at once, with no bank in
                    // between, so these payments are never declined, unlike real card payments.
                    tx.addProperty("card", bindingId?.let { id -> user.a("cards")!!.map { it.asJsonObject }.first { it.l("id") == id }.s("pan") } ?: "Google Pay")
                    finishTransaction(tx, true)
                }
                obj("result" to 0, "payment_url" to if (tx.s("status") == "PROCESSING") tx.s("payment_url") else "", "transaction" to tx.s("id"))
            }
            "CheckPayment" -> {
                val tx = transactions[p.s("id")] ?: throw ApiError(404, "transaction_not_found", "Платёж не найден")
                if (tx.s("status") == "DECLINE") throw ApiError(402, "payment_declined", "Банк отклонил платёж")
                obj("result" to if (tx.s("status") == "APPROVE") 0 else 1, "amount" to tx.bd("sum"))
            }
            "removeBindedCard" -> {
                val user = requireUser(call)
                val cards = user.a("cards")!!
                val card = cards.firstOrNull { it.asJsonObject.s("id") == p.s("staffBindedCardId") } ?: throw ApiError(404, "card_not_found", "Карта не найдена")
                cards.remove(card)
                obj("result" to 0)
            }
            "createGroupOrder" -> {
                val user = requireUser(call)
                val rest = restaurant(p.i("id_restaurant"))
                val hash = UUID.randomUUID().toString().replace("-", "").take(12)
                val group = obj("id" to ++nextId, "hash" to hash, "owner" to user.i("id"), "restaurant" to rest.i("id_restaurant"), "status" to "open",
                    "created" to LocalDateTime.now().withNano(0).toString().replace('T', ' '), "members" to JsonArray(), "baskets" to JsonObject())
                groupOrders.add(group)
                obj("id_order" to group.i("id"), "url" to "https://lunch-app.example/group?hash=$hash")
            }
            "getGroupOrderList" -> {
                val user = requireUser(call)
                val open = groupOrders.map { it.asJsonObject }.filter { it.s("status") == "open" }
                val own = open.filter { it.i("owner") == user.i("id") }
                val other = open.filter { g -> g.a("members")!!.any { it.asInt == user.i("id") } }
                obj("result" to 0, "restaurants" to obj("count_group_orders" to other.size, "count_staff_orders" to own.size,
                    "other_group_orders" to other.map { groupItem(it) }, "staff_group_orders" to own.map { groupItem(it) }))
            }
            "createGroupOrderStaffBasket" -> {
                val user = requireUser(call)
                val group = groupOrder(p.i("id_order"), user)
                val items = priceRestaurantItems(restaurant(group.i("restaurant")), p.a("orders") ?: JsonArray())
                if (items.size() == 0) throw ApiError(400, "empty_basket", "Корзина пуста")
                group.o("baskets")!!.add(user.s("id"), items)
                obj("result" to 0)
            }
            "submitGroupOrder" -> {
                val user = requireUser(call)
                val group = groupOrder(p.i("orderId"), user)
                if (group.i("owner") != user.i("id")) throw ApiError(403, "not_owner", "Оформить заказ может только его создатель")
                val baskets = group.o("baskets")!!.entrySet()
                if (baskets.isEmpty()) throw ApiError(400, "empty_basket", "Корзина пуста")
                val rest = restaurant(group.i("restaurant"))
                val items = JsonArray().apply { baskets.forEach { addAll(it.value.asJsonArray) } }
                val order = placeOrder(user, rest, items, p.s("paymentMethod"), p)
                order.addProperty("is_group", true)
                order.addProperty("status", 9)
                order.add("members", JsonArray().apply {
                    baskets.forEach { (id, basket) -> val member = userById(id.toInt()); add(obj("name" to "${member.s("fname")} ${member.s("lname")}", "total" to sum(basket.asJsonArray), "items" to basket)) }
                })
                group.addProperty("status", "submitted")
                group.addProperty("order", order.i("id"))
                obj("result" to 0, "id_order" to order.i("id"))
            }
            "doGroupOrderInvite" -> {
                val user = requireUser(call)
                val group = groupOrder(p.i("id_order"), user)
                p.a("staffIds")?.forEach { id ->
                    val invited = userById(id.asInt)
                    if (invited.i("id") != group.i("owner") && group.a("members")!!.none { it.asInt == invited.i("id") }) {
                        group.a("members")!!.add(invited.i("id"))
                        outbox.add("Push ${invited.s("login")}: ${user.s("fname")} приглашает вас в групповой заказ https://lunch-app.example/group?hash=${group.s("hash")}")
                    }
                }
                obj("result" to 0)
            }
            "doRemoveGroupInvite" -> {
                val user = requireUser(call)
                val group = groupOrder(p.i("id_order"), user)
                if (group.i("owner") != user.i("id")) throw ApiError(403, "not_owner", "Удалить участника может только создатель заказа")
                leave(group, p.i("id_staff"))
                obj("result" to 0)
            }
            "DeclineGroupInvite" -> { val user = requireUser(call); leave(groupOrder(p.i("id"), user), user.i("id")); obj("result" to 0) }
            "GroupOrderCancel" -> {
                val user = requireUser(call)
                val group = groupOrder(p.i("id"), user)
                if (group.i("owner") != user.i("id")) throw ApiError(403, "not_owner", "Отменить заказ может только его создатель")
                group.addProperty("status", "canceled")
                obj("result" to 0)
            }
            else -> throw ApiError(404, "unknown_action", "Неизвестное действие: $action")
        }
    }

    private fun restaurantList(call: Call, p: JsonObject): JsonObject {
        val user = currentUser(call)
        val cuisineId = p.i("id_cuisine")
        val filters = p.o("filters") ?: JsonObject()
        val date = LocalDate.parse(filters.s("date_menu").ifEmpty { p.s("date_menu") }.ifEmpty { LocalDate.now().toString() })
        val isSupplier = seed.a("cuisines")!!.any { it.asJsonObject.i("id") == cuisineId && it.asJsonObject.b("is_supplier") }
        var list = if (isSupplier) {
            suppliers.map { it.asJsonObject }.filter { supplierMenu(it, date).size() > 0 }.map { supplierOut(it, date, user) }
        } else {
            restaurants.map { it.asJsonObject }.filter { r ->
                when (cuisineId) {
                    0 -> true
                    10100 -> user?.a("favorites")?.any { it.asInt == r.i("id_restaurant") } == true
                    10002 -> r.b("takeaway")
                    else -> r.a("cuisine_ids")!!.any { it.asInt == cuisineId }
                }
            }.map { restaurantOut(it, user) }
        }
        val search = p.s("search").trim()
        if (search.isNotEmpty()) list = list.filter { r ->
            r.s("name").contains(search, true) || r.a("cuisines")!!.any { it.asJsonObject.s("name").contains(search, true) } ||
                dishes(if (isSupplier) supplier(r.i("id_restaurant")) else restaurant(r.i("id_restaurant"))).any { it.s("name").contains(search, true) }
        }
        val methods = listOf("onlineCard" to "credit_card", "card" to "credit_card", "obed" to "personal_account", "payment_cash" to "cash")
        list = list.filter { r ->
            (!filters.b("freedelivery") || r.bd("delivery_price").signum() == 0) &&
                (!filters.b("twentyfour") || r.s("workTime") == "00:00 - 24:00") &&
                (!filters.b("open_now") || r.i("is_closed") == 0) &&
                (filters.i("time_item") <= 0 || r.i("delivery_avg_time") <= filters.i("time_item")) &&
                methods.all { (flag, method) -> !filters.b(flag) || r.a("payment_methods")!!.any { it.asString == method } } &&
                (filters.a("cuisines")?.takeIf { it.size() > 0 }?.let { ids -> r.a("cuisines")!!.any { c -> ids.contains(c.asJsonObject.get("id")) } } ?: true)
        }
        // the sort ids the app's filter sends: 4 high rating, 7 new, 3 lowest minimum sum
        list = when (p.i("sort")) {
            4 -> list.sortedByDescending { it.d("rating") }
            7 -> list.sortedByDescending { it.i("id_restaurant") }
            3 -> list.sortedBy { it.bd("min_sum") }
            else -> list
        }
        return obj("result" to 0, "restaurants" to list)
    }

    private fun restaurantOut(rest: JsonObject, user: JsonObject?): JsonObject {
        val out = JsonObject()
        for ((key, value) in rest.entrySet()) if (key !in listOf("menu_list", "gift_list", "cuisine_ids", "week_menus", "delivery_slots", "takeaway")) out.add(key, value)
        out.add("cuisines", JsonArray().apply {
            rest.a("cuisine_ids")!!.forEach { id -> seed.a("cuisines")!!.firstOrNull { it.asJsonObject.i("id") == id.asInt }?.let { add(obj("id" to id.asInt, "name" to it.asJsonObject.s("name"))) } }
        })
        out.addProperty("actions", rest.a("gift_list")?.size() ?: 0)
        out.addProperty("is_closed", if (isOpen(rest, LocalDateTime.now())) 0 else 1)
        out.addProperty("favorite", user?.a("favorites")?.any { it.asInt == rest.i("id_restaurant") } == true)
        return out
    }

    private fun supplierOut(supplier: JsonObject, date: LocalDate, user: JsonObject?): JsonObject {
        val out = restaurantOut(supplier, user)
        val menuId = supplierMenuId(supplier, date)
        out.addProperty("id_menu", menuId)
        out.addProperty("date_menu", date.toString())
        out.addProperty("is_closed", if (supplierOpen(supplier, date)) 0 else 1)
        // the hour of the day up to which orders are taken: the app compares it with the current hour
        out.addProperty("last_order_time", LocalTime.parse(supplier.s("order_until")).hour)
        out.addProperty("client_order_sum", user?.let { activeSupplierOrder(it, menuId)?.bd("total") } ?: BigDecimal.ZERO)
        return out
    }

    private fun checkOrder(call: Call, p: JsonObject): JsonObject {
        val rest = restaurant(p.i("id_restaurant"))
        val dishes = p.a("dishes") ?: JsonArray()
        if (dishes.size() == 0) throw ApiError(400, "empty_basket", "Корзина пуста")
        val sum = sum(priceRestaurantItems(rest, JsonArray().apply { dishes.forEach { add(obj("id_dish" to it.asJsonObject.i("id_dish"), "dish_count" to it.asJsonObject.i("dish_count"))) } }))
        val calendar = JsonObject()
        val now = LocalDateTime.now()
        for (day in 0 until 5) {
            val date = LocalDate.now().plusDays(day.toLong())
            val hours = rest.o("schedule")!!.o(date.dayOfWeek.value.toString()) ?: continue
            val slots = JsonObject()
            val open = minutes(hours.s("start_time"))
            val close = minutes(hours.s("end_time"))
            var start = (open + 59) / 60 * 60
            while (start + 60 <= close) {
                if (date.atStartOfDay().plusMinutes(start.toLong()).isAfter(now.plusMinutes(rest.l("delivery_avg_time")))) slots.addProperty(start.toString(), "с ${hhmm(start)} до ${hhmm(start + 60)}")
                start += 60
            }
            if (slots.size() > 0) calendar.add(date.toString(), obj("name" to when (day) { 0 -> "Сегодня"; 1 -> "Завтра"; else -> weekday(date.dayOfWeek) }, "schedule" to slots))
        }
        val gifts = rest.a("gift_list")!!.map { it.asJsonObject }.filter { it.bd("min_sum") <= sum }.map { obj("id" to it.i("id"), "name" to it.s("name"), "description" to it.s("description")) }
        return obj("deliveryCalendar" to calendar, "actions" to gifts, "sum" to sum, "min_sum" to rest.bd("min_sum"))
    }

    private fun addRestaurantOrder(call: Call, p: JsonObject): JsonObject {
        var user = currentUser(call)
        var auth: JsonObject? = null
        val rest = restaurant(p.i("id_restaurant"))
        val items = priceRestaurantItems(rest, p.a("orders") ?: JsonArray())
        if (items.size() == 0) throw ApiError(400, "empty_basket", "Корзина пуста")
        if (user == null) {
            // an order without an account registers its customer by phone and returns the credentials
            val phone = digits(p.s("phone_code") + p.s("phone_number"))
            user = users.map { it.asJsonObject }.firstOrNull { it.s("phone") == phone }
            auth = if (user == null) register(p.s("name"), phone) else issueToken(user)
            user = userById(tokens[auth.s("accessToken")]!!)
        }
        val order = placeOrder(user, rest, items, p.s("payment_method_pro"), p)
        return obj("isSupplier" to false, "date" to order.l("delivery_date"), "id_order" to order.i("id"),
            "login" to (auth?.s("login") ?: ""), "access_token" to (auth?.s("accessToken") ?: ""))
    }

    private fun placeOrder(user: JsonObject, rest: JsonObject, items: JsonArray, payment: String, p: JsonObject): JsonObject {
        val sum = sum(items)
        if (sum < rest.bd("min_sum")) throw ApiError(400, "min_sum", "Минимальная сумма заказа ${money(rest.bd("min_sum"))} ₽")
        if (rest.a("payment_methods")!!.none { it.asString == payment }) throw ApiError(400, "payment_method", "Этот способ оплаты недоступен")
        val delivery = if (p.b("takeaway") || (rest.bd("free_delivery_from").signum() > 0 && sum >= rest.bd("free_delivery_from"))) BigDecimal.ZERO else rest.bd("delivery_price")
        val date = p.s("date_delivery").ifEmpty { LocalDate.now().toString() }.let { if (it.all(Char::isDigit)) LocalDate.now() else LocalDate.parse(it.take(10)) }
        val start = p.i("time_delivery").takeIf { it in 1..1439 } ?: (LocalTime.now().hour * 60 + 60)
        val order = obj("id" to ++nextId, "type" to "restaurant", "user" to user.i("id"), "place" to rest.i("id_restaurant"), "place_name" to rest.s("name"),
            "items" to items, "sum" to sum, "delivery_price" to delivery, "total" to sum + delivery, "payment_method" to payment, "status" to 1,
            "delivery_date" to date.atStartOfDay(ZoneId.systemDefault()).plusMinutes(start.toLong()).toEpochSecond(), "date_delivery" to date.toString(),
            "start_time" to hhmm(start), "end_time" to hhmm(start + 60), "comments" to p.s("comments"), "address" to p)
        charge(user, order)
        orders.add(order)
        return order
    }

    private fun addSupplierOrder(user: JsonObject, p: JsonObject): JsonObject {
        val menuId = p.i("id_menu")
        val supplier = supplier(menuId / 100000)
        val date = LocalDate.ofEpochDay((menuId % 100000).toLong())
        val menu = supplierMenu(supplier, date).flatMap { it.asJsonObject.o("dishes")!!.a("dish")!! }.map { it.asJsonObject }
        if (menu.isEmpty()) throw ApiError(404, "menu_not_found", "Меню не найдено")
        val dishes = p.a("dishes") ?: JsonArray()
        if (dishes.size() == 0) throw ApiError(400, "empty_basket", "Корзина пуста")
        if (!supplierOpen(supplier, date)) throw ApiError(400, "order_closed", "Приём заказов на этот день закрыт")
        // dishes that are not on the day's menu are dropped: a list of only those cancels the day's order
        val items = JsonArray().apply {
            dishes.forEach { d ->
                menu.firstOrNull { it.i("id_dish") == d.asJsonObject.i("id_dish") }?.let {
                    add(obj("id_dish" to it.i("id_dish"), "name" to it.s("name"), "price" to it.bd("price"), "count" to maxOf(d.asJsonObject.i("quantity"), 1)))
                }
            }
        }
        val previous = activeSupplierOrder(user, menuId)
        if (previous != null) cancel(user, previous, 5)
        if (items.size() == 0) return obj("isSupplier" to true, "date" to 0, "id_order" to (previous?.i("id") ?: 0))
        val total = sum(items)
        if (total < supplier.bd("min_sum")) throw ApiError(400, "min_sum", "Минимальная сумма заказа ${money(supplier.bd("min_sum"))} ₽")
        val from = p.i("time_interval_from").takeIf { it > 0 } ?: supplier.a("delivery_slots")!![0].asJsonArray[0].asInt
        val order = obj("id" to ++nextId, "type" to "supplier", "user" to user.i("id"), "place" to supplier.i("id_restaurant"), "place_name" to supplier.s("name"),
            "id_menu" to menuId, "date_menu" to date.toString(), "items" to items, "sum" to total, "delivery_price" to 0, "total" to total,
            "payment_method" to "personal_account", "status" to 1, "delivery_date" to date.atStartOfDay(ZoneId.systemDefault()).plusMinutes(from.toLong()).toEpochSecond(),
            "date_delivery" to date.toString(), "start_time" to hhmm(from), "end_time" to hhmm(p.i("time_interval_to").takeIf { it > 0 } ?: (from + 60)),
            "comments" to p.s("comments"), "address" to p)
        try {
            charge(user, order)
        } catch (e: ApiError) {
            previous?.let { restore(user, it) }
            throw e
        }
        orders.add(order)
        return obj("isSupplier" to true, "date" to order.l("delivery_date"), "id_order" to order.i("id"))
    }

    /** Personal-account orders lower the balance at once; card orders wait for their payment. */
    private fun charge(user: JsonObject, order: JsonObject) {
        if (order.s("payment_method") != "personal_account") return
        if (user.bd("balance") < order.bd("total")) throw ApiError(402, "not_enough_balance", "Недостаточно средств на счёте: доступно ${money(user.bd("balance"))} ₽")
        user.addProperty("balance", user.bd("balance") - order.bd("total"))
        order.addProperty("paid", true)
        addOperation(user, "charge", "Оплата заказа №${order.i("id")}", order.s("place_name"), order.bd("total").negate(), order)
    }

    private fun cancel(user: JsonObject, order: JsonObject, status: Int) {
        order.addProperty("status", status)
        if (order.b("paid")) {
            user.addProperty("balance", user.bd("balance") + order.bd("total"))
            order.addProperty("paid", false)
            addOperation(user, "refund", "Возврат по заказу №${order.i("id")}", order.s("place_name"), order.bd("total"), order)
        }
    }

    // a supplier order that was replaced is put back when its replacement can't be paid
    private fun restore(user: JsonObject, order: JsonObject) {
        order.addProperty("status", 1)
        charge(user, order)
    }

    private fun orderInfo(user: JsonObject, id: Int): JsonObject {
        val order = orders.map { it.asJsonObject }.firstOrNull { it.i("id") == id && it.i("user") == user.i("id") } ?: throw ApiError(404, "order_not_found", "Заказ не найден")
        val address = order.o("address")!!
        fun dishes(items: JsonArray) = items.map { it.asJsonObject }.map {
            obj("id_dish" to it.i("id_dish"), "dish_count" to it.i("count"), "name" to it.s("name"), "price" to it.bd("price"), "complex" to JsonArray(),
                "variants" to (it.a("variants") ?: JsonArray()), "ingredients" to (it.a("ingredients") ?: JsonArray()))
        }
        val place = if (order.s("type") == "supplier") supplier(order.i("place")) else restaurant(order.i("place"))
        return obj("id_order" to order.i("id"), "status" to obj("statusCode" to order.i("status").toString(), "statusMessage" to statusText(order)),
            "id_restaurant" to order.i("place"), "restaurant_name" to order.s("place_name"), "image" to place.s("image"), "sum" to order.bd("total"),
            "delivery_price" to order.bd("delivery_price"), "orders" to dishes(order.a("items")!!), "date_delivery" to order.s("date_delivery"),
            "start_time_delivery" to order.s("start_time"), "end_time_delivery" to order.s("end_time"), "name" to address.s("name"),
            "phone_code" to address.s("phone_code"), "phone_number" to address.s("phone_number"), "email" to user.s("email"), "id_town" to address.i("id_town"),
            "street" to address.s("street").ifEmpty { address.o("location")?.s("street").orEmpty() }, "building" to address.s("building").ifEmpty { address.o("location")?.s("building").orEmpty() },
            "apt" to address.s("apt"), "entrance" to address.s("entrance"), "doorcode" to address.s("doorcode"), "floor" to address.s("floor"), "comments" to order.s("comments"),
            "number_persons" to "1", "payment_method" to order.s("payment_method"),
            "coworkers_order_dishes" to (order.a("members")?.map { it.asJsonObject }?.map { obj("name" to it.s("name"), "total" to it.bd("total"), "dishes" to dishes(it.a("items")!!)) } ?: JsonArray()),
            "is_editable" to (order.s("type") == "supplier" && order.i("status") == 1 && supplierOpen(place, LocalDate.parse(order.s("date_menu")))),
            "menu_id" to order.i("id_menu"))
    }

    private fun priceRestaurantItems(rest: JsonObject, orders: JsonArray): JsonArray {
        val menu = dishes(rest)
        return JsonArray().apply {
            orders.map { it.asJsonObject }.filter { it.i("dish_count") > 0 }.forEach { line ->
                val dish = menu.firstOrNull { it.i("id_dish") == line.i("id_dish") } ?: throw ApiError(400, "dish_not_found", "Блюдо ${line.i("id_dish")} нет в меню")
                var price = dish.bd("price")
                val variants = JsonArray()
                (dish.a("variants") ?: JsonArray()).map { it.asJsonObject }.forEach { group ->
                    val chosen = line.a("variants")?.map { it.asJsonObject }?.firstOrNull { it.i("id_group") == group.i("id") }
                    val item = group.a("items")!!.map { it.asJsonObject }.firstOrNull { if (chosen != null) it.i("id") == chosen.i("id") else it.b("is_default") }
                        ?: if (chosen != null || group.b("required")) throw ApiError(400, "variant_not_found", "Выберите «${group.s("title")}»") else return@forEach
                    price += item.bd("price")
                    variants.add(obj("name" to item.s("name"), "group_name" to group.s("title"), "price" to item.bd("price")))
                }
                val ingredients = JsonArray()
                line.a("ingredients")?.map { it.asJsonObject }?.forEach { chosen ->
                    val ingredient = dish.a("ingredients")?.map { it.asJsonObject }?.firstOrNull { it.i("id") == chosen.i("id") } ?: throw ApiError(400, "ingredient_not_found", "Нет такой добавки")
                    val quantity = chosen.i("quantity").coerceIn(ingredient.i("min_quantity"), ingredient.i("max_quantity"))
                    price += ingredient.bd("price") * BigDecimal(quantity)
                    if (quantity > 0) ingredients.add(obj("name" to ingredient.s("name"), "quantity" to quantity, "price" to ingredient.bd("price")))
                }
                add(obj("id_dish" to dish.i("id_dish"), "name" to dish.s("name"), "price" to price, "count" to line.i("dish_count"), "variants" to variants,
                    "ingredients" to ingredients, "id_variants" to line.a("variants"), "id_ingredients" to line.a("ingredients")))
            }
        }
    }

    private fun sum(items: JsonArray): BigDecimal = items.map { it.asJsonObject }.fold(BigDecimal.ZERO) { acc, it -> acc + it.bd("price") * BigDecimal(it.i("count")) }

    private fun groupItem(group: JsonObject): JsonObject {
        val owner = userById(group.i("owner"))
        val rest = restaurant(group.i("restaurant"))
        return obj("staff_fname" to owner.s("fname"), "staff_lname" to owner.s("lname"), "id_staff" to owner.i("id").toString(), "id_order" to group.i("id"),
            "order_date_create" to group.s("created"), "id_restaurant" to rest.i("id_restaurant"), "restaurant_name" to rest.s("name"),
            "restaurant_altername" to rest.s("name"), "restaurant_url" to "https://lunch-app.example/group?hash=${group.s("hash")}", "restaurant_logo" to "", "is_group" to "1")
    }

    private fun groupOrder(id: Int, user: JsonObject): JsonObject {
        val group = groupOrders.map { it.asJsonObject }.firstOrNull { it.i("id") == id } ?: throw ApiError(404, "group_order_not_found", "Групповой заказ не найден")
        if (group.i("owner") != user.i("id") && group.a("members")!!.none { it.asInt == user.i("id") }) throw ApiError(403, "not_member", "Вы не участник этого заказа")
        if (group.s("status") != "open") throw ApiError(400, "group_order_closed", "Групповой заказ уже оформлен или отменён")
        return group
    }

    private fun leave(group: JsonObject, userId: Int) {
        if (userId == group.i("owner")) throw ApiError(400, "owner_cannot_leave", "Создатель не может покинуть заказ, его можно только отменить")
        group.a("members")!!.remove(JsonPrimitive(userId))
        group.o("baskets")!!.remove(userId.toString())
    }

    // ---------------------------------------------------------------- payments and the bank page

    private fun newTransaction(user: JsonObject, kind: String, sum: BigDecimal, orderId: Int?): JsonObject {
        val id = UUID.randomUUID().toString()
        // The payment link opens this server's own /bank/ page rather than a bank's, and the
        // transaction stays PROCESSING until that page settles it.
        val tx = obj("id" to id, "user" to user.i("id"), "kind" to kind, "sum" to sum, "order" to orderId, "status" to "PROCESSING", "payment_url" to "${baseUrl}bank/$id")
        transactions[id] = tx
        return tx
    }

    private fun finishTransaction(tx: JsonObject, approve: Boolean) {
        if (tx.s("status") != "PROCESSING") return
        tx.addProperty("status", if (approve) "APPROVE" else "DECLINE")
        if (!approve) return
        val user = userById(tx.i("user"))
        when (tx.s("kind")) {
            "bind" -> user.a("cards")!!.add(obj("id" to ++nextId, "pan" to "555555******${(1000..9999).random()}", "type" to "MASTERCARD", "post_payment" to false))
            "topup" -> {
                user.addProperty("balance", user.bd("balance") + tx.bd("sum"))
                addOperation(user, "topup", "Пополнение счёта", tx.s("card").ifEmpty { "Банковская карта" }, tx.bd("sum"), null)
            }
            "order" -> orders.map { it.asJsonObject }.firstOrNull { it.i("id") == tx.i("order") }?.let {
                it.addProperty("status", 2)
                addOperation(user, "card", "Оплата заказа №${it.i("id")}", it.s("place_name"), it.bd("total").negate(), it)
            }
        }
    }

    /** GET bank/{id} shows the page; bank/{id}/approve or /decline settles it and goes back to the shop. */
    private fun bank(call: Call): Pair<Int, String?> {
        val parts = call.path.removePrefix("/bank/").split('/')
        val tx = transactions[parts[0]] ?: throw ApiError(404, "transaction_not_found", "Платёж не найден")
        if (parts.size < 2) return 200 to null
        // Following the approve or decline link is all it takes: no card data is asked for or
        // checked, unlike a real bank's payment page; a second visit changes nothing, since
        // finishTransaction leaves a settled transaction alone.
        finishTransaction(tx, parts[1] == "approve")
        val back = if (tx.s("kind") == "bind") "https://shop.example/bind-card-callback/" else "https://shop.example/"
        return 302 to back + (if (tx.s("status") == "APPROVE") "success_payment" else "fail_payment") + "?orderId=${tx.get("order")?.takeUnless { it.isJsonNull } ?: tx.s("id")}"
    }

    private fun bankPage(call: Call): String {
        val id = call.path.removePrefix("/bank/").substringBefore('/')
        val tx = transactions[id]!!
        return "<html><body><h3>Оплата ${money(tx.bd("sum"))} ₽</h3><p>Статус: ${tx.s("status")}</p>" +
            "<a href=\"/bank/$id/approve\">Оплатить</a> <a href=\"/bank/$id/decline\">Отказаться</a></body></html>"
    }

    // ---------------------------------------------------------------- helpers

    private fun geocode(query: String): JsonObject {
        val words = query.lowercase().split(' ', ',').filter { it.isNotBlank() }
        // Suggestions come only from the seed's saved addresses, restaurants and suppliers, where
        // each query word must occur in the full address; a real geocoder answers for any address.
        val known = (seed.a("addresses")!! + restaurants + suppliers).map { (it.asJsonObject.o("address") ?: it.asJsonObject).s("full") }.distinct()
        return obj("request" to query, "response" to known.filter { full -> words.all { full.lowercase().contains(it) } })
    }

    // the known addresses that have coordinates: the saved addresses and the restaurants
    private fun places(): List<JsonObject> = (seed.a("addresses")!! + restaurants).map { it.asJsonObject }.filter { it.has("latitude") }.map {
        val address = it.o("address") ?: it
        obj("full" to address.s("full"), "town" to address.s("town"), "street" to address.s("street"), "building" to address.s("building"),
            "latitude" to it.d("latitude"), "longitude" to it.d("longitude"))
    }

    private fun geocodePlaces(query: String): JsonObject {
        val words = query.lowercase().split(' ', ',').filter { it.isNotBlank() }
        // Like geocode(), this searches only the seed's addresses and restaurants that have
        // coordinates, not a real geocoder, and every query word must occur in the full address.
        return obj("request" to query, "response" to places().filter { place -> words.all { place.s("full").lowercase().contains(it) } })
    }

    // the known address nearest to the point
    private fun reverseGeocode(latitude: Double, longitude: Double): JsonObject =
        obj("response" to places().minByOrNull { (it.d("latitude") - latitude).let { d -> d * d } + (it.d("longitude") - longitude).let { d -> d * d } })

    // operation types: 1 order paid from the account, 3 refund, 4 top-up, 7 order paid by card
    private fun addOperation(user: JsonObject, type: String, text: String, description: String, price: BigDecimal, order: JsonObject?) {
        operations.add(obj("id" to ++nextId, "user" to user.i("id"), "date" to System.currentTimeMillis() / 1000, "text" to text, "description" to description,
            "price" to money(price), "type" to mapOf("charge" to 1, "refund" to 3, "topup" to 4, "card" to 7)[type], "card" to if (type == "card") "Банковская карта" else null,
            "order" to order?.let { obj("id" to it.i("id"), "type" to it.s("type"), "place" to it.s("place_name")) }))
    }

    private fun dishes(place: JsonObject): List<JsonObject> = ((place.a("menu_list") ?: JsonArray()) + (place.o("week_menus")?.entrySet()?.flatMap { it.value.asJsonArray } ?: emptyList()))
        .flatMap { it.asJsonObject.o("dishes")!!.a("dish")!! }.map { it.asJsonObject }

    private fun supplierMenu(supplier: JsonObject, date: LocalDate): JsonArray {
        val menus = supplier.o("week_menus")!!.a(date.dayOfWeek.value.toString()) ?: return JsonArray()
        return JsonArray().apply { menus.forEach { add(it.deepCopy().asJsonObject.apply { addProperty("id_menu", supplierMenuId(supplier, date)) }) } }
    }

    // a supplier's menu id carries the supplier and the day: supplier * 100000 + epoch day
    private fun supplierMenuId(supplier: JsonObject, date: LocalDate) = supplier.i("id_restaurant") * 100000 + date.toEpochDay().toInt()

    private fun supplierOpen(supplier: JsonObject, date: LocalDate) = LocalDateTime.now().isBefore(date.atTime(LocalTime.parse(supplier.s("order_until"))))

    private fun activeSupplierOrder(user: JsonObject, menuId: Int) =
        orders.map { it.asJsonObject }.firstOrNull { it.i("user") == user.i("id") && it.i("id_menu") == menuId && it.i("status") == 1 }

    private fun isOpen(rest: JsonObject, time: LocalDateTime): Boolean {
        val hours = rest.o("schedule")?.o(time.dayOfWeek.value.toString()) ?: return false
        val now = time.hour * 60 + time.minute
        return now >= minutes(hours.s("start_time")) && now < minutes(hours.s("end_time"))
    }

    private fun statusText(order: JsonObject) = when (order.i("status")) {
        1 -> if (order.s("payment_method") == "credit_card") "Ожидает оплаты" else "Новый"
        2 -> "Принят"
        5 -> if (order.s("type") == "supplier") "Отменён" else "Выполнен"
        6 -> "Отменён"
        9 -> "Групповой заказ оформлен"
        else -> "В работе"
    }

    private fun cuisineNames(rest: JsonObject) = rest.a("cuisine_ids")!!.mapNotNull { id -> seed.a("cuisines")!!.firstOrNull { it.asJsonObject.i("id") == id.asInt }?.asJsonObject?.s("name") }.joinToString()

    private fun restaurant(id: Int) = restaurants.map { it.asJsonObject }.firstOrNull { it.i("id_restaurant") == id } ?: throw ApiError(404, "restaurant_not_found", "Ресторан не найден")

    private fun supplier(id: Int) = suppliers.map { it.asJsonObject }.firstOrNull { it.i("id_restaurant") == id } ?: throw ApiError(404, "supplier_not_found", "Поставщик не найден")

    private fun userById(id: Int) = users.map { it.asJsonObject }.firstOrNull { it.i("id") == id } ?: throw ApiError(404, "user_not_found", "Пользователь не найден")

    private fun currentUser(call: Call): JsonObject? = call.token?.let { tokens[it] }?.let { userById(it) }

    private fun requireUser(call: Call): JsonObject = currentUser(call) ?: throw ApiError(401, "unauthorized", "Требуется авторизация")

    private fun success() = obj("success" to true)

    private fun money(value: BigDecimal) = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun digits(text: String) = text.filter(Char::isDigit)

    private fun minutes(time: String) = time.substringBefore(':').toInt() * 60 + time.substringAfter(':').toInt()

    private fun hhmm(minutes: Int) = "%02d:%02d".format(minutes / 60, minutes % 60)

    private fun weekday(day: DayOfWeek) = listOf("Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье")[day.value - 1]

    private fun intOf(p: JsonObject, vararg keys: String) = keys.firstNotNullOfOrNull { key -> p.get(key)?.takeUnless { it.isJsonNull }?.asInt } ?: 0

    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 6371000 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    companion object {
        /** Runs the server alone: `StubServer [port]`; 0 or nothing picks a free port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer()
            println("Stub server: ${server.start(args.firstOrNull()?.toInt() ?: 0)} (Api: ${server.apiUrl})")
            Thread.currentThread().join()
        }
    }
}

private fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
private fun JsonObject.a(key: String): JsonArray? = get(key)?.takeIf { it.isJsonArray }?.asJsonArray
private fun JsonObject.s(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
private fun JsonObject.i(key: String): Int = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toBigDecimalOrNull()?.toInt() ?: 0
private fun JsonObject.l(key: String): Long = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toBigDecimalOrNull()?.toLong() ?: 0
private fun JsonObject.d(key: String): Double = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull() ?: 0.0
private fun JsonObject.bd(key: String): BigDecimal = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toBigDecimalOrNull() ?: BigDecimal.ZERO
private fun JsonObject.b(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asString.let { it == "true" || it == "1" }

private fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> error("Not JSON: $value")
}

private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (key, value) -> add(key, json(value)) } }
