// Stand-in for the app's HTTP/JSON backend, which can't be had here. A small server on loopback
// (the JDK's com.sun.net.httpserver) that keeps accounts, VPN lines, prices, plans, reminders,
// the app version and each account's purchases and usage records in memory and computes every
// reply from that state and the request. Tests and
// the start harness run it and point the app at it through PrefsStore.GlobalPrefs.domain.
// It writes its JSON itself (plain maps and lists), not through the app's models or adapters.
package standin

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The default lines' servers are 127.0.0.1 on [udpPort] and [tcpPort] (the VPN server's). */
class BackendStandIn(udpPort: Int = 0, tcpPort: Int = 0) {

    /** An account; its plan runs out at the start of [expiresOn] or when [dataLeft] (bytes) is 0. */
    class Member(val id: Int, var token: String, var password: String, var level: Int,
                 var expiresOn: LocalDate, var dataLeft: Long) {
        val handledReminders: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    class Server(val ip: String, val udpPort: Int, val tcpPort: Int, val protocols: String? = "udp,tcp")
    class Line(val id: Int, val name: String, val nameEN: String, val image: String?, val servers: List<Server>)

    /** A day plan ([days] > 0) or a data pack; [discount] is a percent. */
    class Plan(val id: Int, val name: String, val nameEN: String, val value: Float, val discount: Float?,
               val days: Int, val data: Long, val desc: String, val descEN: String)

    /**
     * Type "0": the app marks it handled once shown; "2": the user may mark it ("don't remind");
     * others: shown every time. "{site}" in the texts and the url becomes this server's address.
     */
    class Reminder(val id: String, val type: String, val title: String, val titleEN: String,
                   val text: String, val textEN: String, val url: String? = null)

    class Version(var number: String, var description: String?, var descriptionEN: String?,
                  var downloadUrl: String?, var forced: Boolean, var adInterval: Int?)

    val members = ConcurrentHashMap<Int, Member>()
    val lines = CopyOnWriteArrayList(listOf(
        Line(1, "日本", "Japan", "jp", listOf(Server("127.0.0.1", udpPort, tcpPort))),
        Line(2, "美國", "USA", "us", listOf(Server("127.0.0.1", udpPort, tcpPort, "tcp,udp")))
    ))
    var currency = "USD"
    val dayPlans = CopyOnWriteArrayList(listOf(
        Plan(101, "月付", "Monthly", 6.99f, null, 30, 100 * GB, "30天 100 GB", "30 days, 100 GB"),
        Plan(102, "季付", "Quarterly", 17.99f, null, 90, 300 * GB, "90天 300 GB", "90 days, 300 GB"),
        Plan(103, "年付", "Yearly", 59.99f, 20f, 365, 1200 * GB, "365天 1200 GB", "365 days, 1200 GB")
    ))
    val dataPlans = CopyOnWriteArrayList(listOf(
        Plan(201, "10 GB", "10 GB", 1.99f, null, 0, 10 * GB, "流量包", "Data pack"),
        Plan(202, "50 GB", "50 GB", 7.99f, null, 0, 50 * GB, "流量包", "Data pack"),
        Plan(203, "200 GB", "200 GB", 24.99f, 10f, 0, 200 * GB, "流量包", "Data pack")
    ))
    val reminders = CopyOnWriteArrayList(listOf(
        Reminder("1", "0", "歡迎", "Welcome", "感謝使用。", "Thank you for using the app."),
        Reminder("2", "2", "線路維護", "Line maintenance",
            "美國線路今晚維護，<a href=\"{site}/notice/2\">詳情</a>。",
            "The USA line is serviced tonight, <a href=\"{site}/notice/2\">details</a>."),
        Reminder("3", "1", "公告", "Notice", "新線路即將上線。", "New lines are coming soon.", "{site}/notice/3")
    ))
    var version = Version("1.7", "修正問題", "Bug fixes", "/download/app-1.7.apk", false, null)
    var trialDays = 3
    var trialData = 2 * GB
    var timeout = 1000
    var tryTimes = 3
    var serverPriority = 0

    /** When set, the next request of a known path is answered with Status 0 and this message. */
    @Volatile
    var failNext: String? = null

    // App update: the offered version's APK file, kept in memory and served at its DownloadUrl.
    var apk = ByteArray(32 * 1024) { (it * 31 + 7).toByte() }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var http: HttpServer? = null
    private var nextId = 10_000_001

    // Account security: the email bound to each account id, and the last code mailed to each address.
    val emails = ConcurrentHashMap<Int, String>()
    val mailedCodes = ConcurrentHashMap<String, String>()
    private val random = java.security.SecureRandom()

    // Buy history and usage records: each account's purchases and its usage, one record a day.
    class Purchase(val id: String, val time: String, val name: String, val nameEN: String, val price: String,
                   val currency: String, val payStatus: String, val remark: String, val remarkEN: String)
    class Usage(val day: LocalDate, val seconds: Long, val bytes: Long)
    val purchases = ConcurrentHashMap<Int, CopyOnWriteArrayList<Purchase>>()
    val usage = ConcurrentHashMap<Int, CopyOnWriteArrayList<Usage>>()
    private var nextPurchaseId = 1

    /** Adds a purchase of [plan] to the account's history, made at [time] ("yyyy-MM-dd HH:mm"). */
    fun addPurchase(account: Int, plan: Plan, time: String, payStatus: String = "Paid") =
        Purchase("${nextPurchaseId++}", time, plan.name, plan.nameEN, String.format(Locale.US, "%.2f", plan.value),
            currency, payStatus, "訂單 $time", "Order of $time").also { purchases.getOrPut(account) { CopyOnWriteArrayList() } += it }

    /** The page the request asks for (PageIndex from 1, PageSize) of [all], with the count of all. */
    private fun <T> page(r: Request, all: List<T>, json: (T) -> Map<String, Any?>): Map<String, Any?> {
        val index = r.params["PageIndex"]?.toIntOrNull() ?: 0
        val size = r.params["PageSize"]?.toIntOrNull() ?: 0
        if (index < 1 || size < 1) return reply(0, null, "Bad page")
        return ok(mapOf("Total" to all.size, "List" to all.drop((index - 1) * size).take(size).map(json)))
    }

    private fun purchaseJson(p: Purchase) = mapOf("MemberBuyRecordId" to p.id, "BuyTime" to p.time,
        "BuyName" to p.name, "BuyNameEN" to p.nameEN, "BuyPrice" to p.price, "BuyCurrency" to p.currency,
        "PayStatus" to p.payStatus, "Remark" to p.remark, "RemarkEN" to p.remarkEN)

    private fun usageJson(u: Usage) = mapOf("WhichDay" to u.day.toString(),
        "UsedTime" to String.format(Locale.US, "%d:%02d:%02d", u.seconds / 3600, u.seconds / 60 % 60, u.seconds % 60),
        "UsedData" to String.format(Locale.US, "%.2f MB", u.bytes.toDouble() / (1 shl 20)))

    // Contact service: the accounts' messages (newest last) with their pictures, and the service's replies
    class Message(val id: Int, val account: Int, val text: String, val time: String, var picture: ByteArray?) {
        var reply = ""
        var replyTime = ""
        var replyUser = ""
    }
    val messages = CopyOnWriteArrayList<Message>()
    private var nextMessageId = 1

    /** The service user [user] answers message [id] with [text]. */
    fun answer(id: Int, text: String, user: String = "1") = messages.first { it.id == id }.run {
        reply = text
        replyTime = LocalDateTime.now().format(TIME)
        replyUser = user
    }

    private fun messageOf(m: Member, r: Request) = messages.find { it.account == m.id && it.id.toString() == r.params["MessageId"] }

    private fun messageJson(m: Message) = mapOf("MessageId" to "${m.id}", "Account" to "${m.account}",
        "MessageText" to m.text, "MessageTime" to m.time, "MessageFileLength" to "${m.picture?.size ?: 0}",
        "ReplyText" to m.reply, "ReplyTime" to m.replyTime, "ReplySystemUserId" to m.replyUser)

    /** Starts on an ephemeral loopback port; returns the base URL. */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        return "http://127.0.0.1:${server.address.port}"
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private class Request(val params: Map<String, String>, val site: String, val remoteIp: String)

    private val routes: Map<String, (Request) -> Map<String, Any?>> = mapOf(
        "POST /api/account/register" to { _ -> register() },
        "POST /api/account/login" to { r ->
            val member = r.params["Account"]?.toIntOrNull()?.let { members[it] }
            if (member == null || member.password.isEmpty() || member.password != r.params["Password"])
                reply(0, null, "Wrong account or password")
            else ok(mapOf("Account" to member.id, "Token" to member.token))
        },
        "POST /api/account/password" to { r -> withMember(r) { m ->
            val password = r.params["Password"].orEmpty()
            if (password.isEmpty()) reply(0, null, "Password is empty")
            else ok(mapOf("Account" to m.id, "Token" to m.token)).also { m.password = password }
        } },
        "GET /api/lines" to { _ -> ok(lines.map(::lineJson)) },
        "GET /api/price" to { _ -> ok(priceJson()) },
        "GET /api/account/plan" to { r -> withMember(r) { planJson(it, r.params["Lang"]) } },
        "GET /api/reminders" to { r -> withMember(r) { m ->
            ok(reminders.filter { it.id !in m.handledReminders }.map { reminderJson(it, r.site) })
        } },
        "POST /api/reminders/handled" to { r -> withMember(r) { m ->
            val id = r.params["ReminderId"]
            if (id == null || reminders.none { it.id == id }) reply(0, null, "No such reminder")
            else ok(null).also { m.handledReminders += id }
        } },
        "GET /api/version" to { _ -> ok(versionJson()) },
        "GET /api/account/available" to { r -> withMember(r) { availableJson(it, r) } },
        // Account security
        "GET /api/account/email" to { r -> withMember(r) { ok(emails[it.id].orEmpty()) } },
        "POST /api/account/code" to { r -> withMember(r) { m -> mailCode(m, r.params["Email"].orEmpty(), r.params["Purpose"]) } },
        "POST /api/account/bind" to { r -> withMember(r) { m -> withCode(r) { email ->
            if (boundTo(email).let { it != null && it != m.id }) reply(0, null, "This email is bound to another account")
            else ok(email).also { emails[m.id] = email }
        } } },
        "POST /api/account/recovery" to { r -> withMember(r) { _ -> withCode(r) { email ->
            val member = boundTo(email)?.let { members[it] }
            if (member == null) reply(0, null, "No account is bound to this email")
            else ok(mapOf("Account" to member.id, "Token" to member.token))
        } } },
        "POST /api/account/delete" to { r -> withMember(r) { m ->
            ok(null).also { members.remove(m.id); emails.remove(m.id) }
        } },
        // Buy history and usage records: newest first, paged; a purchase is deleted by its id.
        "GET /api/account/buy-records" to { r -> withMember(r) { m ->
            page(r, purchases[m.id].orEmpty().sortedByDescending { it.time }, ::purchaseJson)
        } },
        "POST /api/account/buy-records/delete" to { r -> withMember(r) { m ->
            val removed = purchases[m.id]?.removeIf { it.id == r.params["RecordId"] } == true
            if (removed) ok(null) else reply(0, null, "No such record")
        } },
        "GET /api/account/usage-records" to { r -> withMember(r) { m ->
            page(r, usage[m.id].orEmpty().sortedByDescending { it.day }, ::usageJson)
        } },
        // Contact service
        "POST /api/messages" to { r -> withMember(r) { m ->
            val text = r.params["MessageText"].orEmpty()
            val picture = r.params["MessageFile"].orEmpty().takeIf { it.isNotEmpty() }?.let { Base64.getDecoder().decode(it) }
            if (text.isBlank()) reply(0, null, "The message is empty")
            else ok(null).also { messages += Message(nextMessageId++, m.id, text, LocalDateTime.now().format(TIME), picture) }
        } },
        "GET /api/messages" to { r -> withMember(r) { m ->
            val start = r.params["Start"]?.toIntOrNull() ?: 0
            val count = r.params["Count"]?.toIntOrNull() ?: 0
            ok(messages.filter { it.account == m.id }.reversed().drop(start).take(count).map(::messageJson))
        } },
        "POST /api/messages/delete" to { r -> withMember(r) { m ->
            val message = messageOf(m, r)
            if (message == null) reply(0, null, "No such message") else ok(null).also { messages.remove(message) }
        } },
        "GET /api/messages/file" to { r -> withMember(r) { m ->
            val picture = messageOf(m, r)?.picture
            if (picture == null) reply(0, null, "No such picture") else ok(Base64.getEncoder().encodeToString(picture))
        } }
    )

    private fun handle(exchange: HttpExchange) = synchronized(this) {
        try {
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = Request(parse(exchange.requestURI.rawQuery) + parse(body),
                "http://" + exchange.requestHeaders.getFirst("Host"),
                exchange.remoteAddress.address.hostAddress)
            val route = routes["${exchange.requestMethod} ${exchange.requestURI.path}"]
            if (exchange.requestMethod == "GET" && exchange.requestURI.path == version.downloadUrl) {
                exchange.responseHeaders.set("Content-Type", "application/vnd.android.package-archive")
                exchange.sendResponseHeaders(200, apk.size.toLong())
                exchange.responseBody.write(apk)
            } else if (route == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                val reply = failNext?.let { reply(0, null, it).also { failNext = null } } ?: route(request)
                val bytes = json.toJson(reply).toByteArray()
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    private fun parse(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun reply(status: Int, data: Any?, msg: String = "") = mapOf("Status" to status, "Data" to data, "Msg" to msg)
    private fun ok(data: Any?) = reply(1, data)

    /** An unknown account or a token other than its own is told with Status 2 (token invalid). */
    private fun withMember(r: Request, body: (Member) -> Map<String, Any?>): Map<String, Any?> {
        val member = r.params["Account"]?.toIntOrNull()?.let { members[it] }
        return if (member == null || member.token != r.params["Token"]) reply(STATUS_TOKEN_INVALID, null, "Please log in again")
        else body(member)
    }

    private fun register(): Map<String, Any?> {
        val member = Member(nextId++, UUID.randomUUID().toString().replace("-", ""), "", 0,
            LocalDate.now().plusDays(trialDays.toLong()), trialData)
        members[member.id] = member
        return reply(1, mapOf("Account" to member.id, "Token" to member.token),
            "Account ${member.id} is ready: $trialDays days to try")
    }

    private fun boundTo(email: String) = emails.entries.find { it.value.equals(email, ignoreCase = true) }?.key

    /** "Mails" a new 4-digit code to a well-formed address: to bind it to a free one, to recover an account from a bound one. */
    private fun mailCode(m: Member, email: String, purpose: String?): Map<String, Any?> {
        val owner = boundTo(email)
        return when {
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> reply(0, null, "Not a valid email address")
            purpose == "bind" && owner != null && owner != m.id -> reply(0, null, "This email is bound to another account")
            purpose == "recovery" && owner == null -> reply(0, null, "No account is bound to this email")
            purpose != "bind" && purpose != "recovery" -> reply(0, null, "Unknown purpose")
            else -> {
                val code = String.format(Locale.US, "%04d", random.nextInt(10_000))
                mailedCodes[email.lowercase()] = code
                println("BackendStandIn: mail to $email: code $code ($purpose)")
                ok(null)
            }
        }
    }

    /** Runs [body] with the address when the code is the one last mailed to it; the code is used up. */
    private fun withCode(r: Request, body: (String) -> Map<String, Any?>): Map<String, Any?> {
        val email = r.params["Email"].orEmpty()
        return if (mailedCodes[email.lowercase()].let { it == null || it != r.params["Code"] }) reply(0, null, "Wrong verification code")
        else body(email).also { mailedCodes.remove(email.lowercase()) }
    }

    private fun daysLeft(m: Member) = ChronoUnit.DAYS.between(LocalDate.now(), m.expiresOn)

    private fun planJson(m: Member, lang: String?): Map<String, Any?> {
        val en = lang == "en"
        val days = daysLeft(m)
        val dayText = when {
            days <= 0 -> if (en) "Expired" else "已到期"
            en -> if (days == 1L) "1 day" else "$days days"
            else -> "${days}天"
        }
        val dataText = if (m.dataLeft <= 0) (if (en) "Used up" else "已用完")
        else String.format(Locale.US, "%.2f GB", m.dataLeft.toDouble() / GB)
        return ok(mapOf("LeftDayStr" to dayText, "LeftDataStr" to dataText))
    }

    /** Code 1: the account may connect, 0: its plan ran out. Value: the account's level. */
    private fun availableJson(m: Member, r: Request): Map<String, Any?> {
        val line = lines.find { it.id.toString() == r.params["LineId"] } ?: return reply(0, null, "No such line")
        return ok(mapOf(
            "Code" to if (daysLeft(m) > 0 && m.dataLeft > 0) 1 else 0, "Value" to m.level,
            "MemberIP" to r.remoteIp, "Servers" to line.servers.map(::serverJson),
            "Timeout" to timeout, "TryTimes" to tryTimes, "ServerPriority" to serverPriority
        ))
    }

    private fun serverJson(s: Server) =
        mapOf("ServerIP" to s.ip, "UdpPort" to s.udpPort, "TcpPort" to s.tcpPort, "ProtocolPriority" to s.protocols)

    private fun lineJson(l: Line) = mapOf("LineId" to l.id, "LineName" to l.name, "LineNameEN" to l.nameEN,
        "LineImage" to l.image, "Servers" to l.servers.map(::serverJson))

    private fun priceJson(): Map<String, Any?> {
        val price = mutableMapOf<String, Any?>("Currency" to currency)
        dayPlans.take(3).forEachIndexed { i, p ->
            val k = "Price${i + 1}"
            price += mapOf("${k}Id" to p.id, "${k}Name" to p.name, "${k}NameEN" to p.nameEN, "${k}Value" to p.value,
                "${k}Discount" to p.discount, "${k}Days" to p.days, "${k}Desc" to p.desc, "${k}DescEN" to p.descEN,
                "${k}AvailableData" to p.data)
        }
        dataPlans.take(3).forEachIndexed { i, p ->
            val k = "PriceData${i + 1}"
            price += mapOf("${k}Id" to p.id, "${k}Name" to p.name, "${k}NameEN" to p.nameEN, "${k}Value" to p.value,
                "${k}Discount" to p.discount, "${k}Data" to p.data, "${k}Desc" to p.desc, "${k}DescEN" to p.descEN)
        }
        return price
    }

    private fun reminderJson(n: Reminder, site: String) = mapOf("ReminderId" to n.id, "ReminderType" to n.type,
        "ReminderTitle" to n.title, "ReminderTitleEN" to n.titleEN, "ReminderText" to n.text.replace("{site}", site),
        "ReminderTextEN" to n.textEN.replace("{site}", site), "ReminderUrl" to n.url?.replace("{site}", site))

    private fun versionJson() = with(version) {
        mapOf("VersionNo" to number, "Description" to description, "DescriptionEN" to descriptionEN,
            "DownloadUrl" to downloadUrl, "Forced" to if (forced) 1 else 0, "AdInterval" to adInterval)
    }

    companion object {
        const val GB = 1L shl 30
        const val STATUS_TOKEN_INVALID = 2
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
