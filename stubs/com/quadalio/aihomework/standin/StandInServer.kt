// Stands in for the app's backend, which can't be had: a small HTTP server on this machine
// (127.0.0.1, a free port) that answers the app's endpoints in the shapes its response classes
// parse, keeps what it is sent and streams chat answers as Server-Sent Events.
package com.quadalio.aihomework.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The stand-in server. [start] binds it to 127.0.0.1 on a free port and [baseUrl] is what the
 * app's host setting must point at. Everything it is sent is kept in memory while it runs:
 * users and sessions, chat sessions and messages, praises and reports, settings, uploaded files.
 * There is no model behind it: a chat answer is a plain reply built from the question.
 */
class StandInServer {
    /** One request as received: method, path, and its fields from query, form, JSON or multipart. */
    data class Received(val method: String, val path: String, val fields: Map<String, String>)

    /** A stored chat message; reply messages carry the id of the ask they answer. */
    data class ChatMessage(
        val msgId: String,
        val askId: String,
        val sessionId: String,
        val sceneId: Int,
        val text: String,
        var praise: Int = 0,
    )

    class Upload(val name: String, val contentType: String, val bytes: ByteArray)

    private val gson = Gson()
    private var server: HttpServer? = null
    private val ids = AtomicInteger(1000)

    /** Every request in the order it came in. */
    val received: MutableList<Received> = CopyOnWriteArrayList()

    /** Chat messages by session id. */
    val chats = ConcurrentHashMap<String, MutableList<ChatMessage>>()

    /** Settings the user set (grade, keys and values). */
    val settings = ConcurrentHashMap<String, String>()

    /** The reading books by id, in the shape of the app's ReadingBookInfoResponse; the first is the one the home page features. */
    val books: MutableMap<Int, Map<String, Any>> = Collections.synchronizedMap(LinkedHashMap<Int, Map<String, Any>>().apply {
        val titles = mapOf(101 to "Pride and Prejudice", 102 to "Walden", 103 to "Moby-Dick")
        fun add(id: Int, author: String, pubDate: String, dirs: List<String>) {
            put(id, mapOf("id" to id, "name" to titles.getValue(id), "author" to author, "pubDate" to pubDate, "coverImg" to "",
                "isbn" to "978000000%04d".format(id),
                "dirs" to dirs.mapIndexed { i, dir -> mapOf("id" to id * 100 + i + 1, "name" to dir, "level" to 1) },
                "populars" to titles.filterKeys { it != id }.map { (bookId, name) -> mapOf("bookId" to bookId, "name" to name) }))
        }
        add(101, "Jane Austen", "1813", listOf("Chapter 1", "Chapter 2", "Chapter 3"))
        add(102, "Henry David Thoreau", "1854", listOf("Economy", "Reading", "Solitude"))
        add(103, "Herman Melville", "1851", listOf("Loomings", "The Carpet-Bag"))
    })

    /** The guide messages a new user's chat opens with, in the shape of GetGuideMessageResponse; none unless set. */
    val guideMessages: MutableList<Map<String, Any>> = Collections.synchronizedList(ArrayList())

    /** The activities of each resource position (by its placement id), in the shape of ResPosConfigResponse; none unless set. */
    val resPosActivities = ConcurrentHashMap<Int, List<Map<String, Any>>>()

    /** Uploaded files by id; their url is baseUrl + "/files/" + id. */
    val uploads = ConcurrentHashMap<String, Upload>()

    /** The front-end module offered as a hot update: its sha and the id of its zip in uploads; none unless set. */
    @Volatile
    var feModule: Pair<String, String>? = null

    /** Start configuration entries answered besides the server's own (the ad settings ...); none unless set. */
    val initConfig = ConcurrentHashMap<String, Any>()

    /** Whether /mathai/user/hasguide answers a new user (1), whom the launch shows the guide and starts no ads for, or a returning one (0). */
    @Volatile
    var isNewUser = 1

    /** Signed-in sessions: session token to user id. */
    val sessions = ConcurrentHashMap<String, Long>()

    /** Users who subscribed. A new user is not a subscriber. */
    val subscribers: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** Redeem codes not yet used, each with the days of membership it gives; none unless issued. */
    val redeemCodes = ConcurrentHashMap<String, Int>()

    /** Feedback, message reports and other posts kept as they came. */
    val reports: MutableList<Received> = Collections.synchronizedList(ArrayList())

    /** Subscription orders by id: the user who ordered and the product. */
    val orders = ConcurrentHashMap<String, Pair<Long, String>>()

    private val emailCodes = ConcurrentHashMap<String, String>()
    private val usersByAccount = ConcurrentHashMap<String, Long>()

    val port: Int get() = server?.address?.port ?: -1

    val baseUrl: String get() = "http://127.0.0.1:$port"

    @Synchronized
    fun start(port: Int = 0): StandInServer {
        if (server != null) return this
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        s.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (t: Throwable) {
                runCatching { sendJson(exchange, envelope(500, t.toString(), JsonObject())) }
            } finally {
                exchange.close()
            }
        }
        s.start()
        server = s
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun nextId(prefix: String) = prefix + ids.incrementAndGet()

    // ---- request reading

    private class Parsed(val fields: MutableMap<String, String>, val files: MutableMap<String, Upload>, val json: JsonObject?)

    private fun read(exchange: HttpExchange): Parsed {
        val fields = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, Upload>()
        exchange.requestURI.rawQuery?.let { fields.putAll(decodeForm(it)) }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        var json: JsonObject? = null
        when {
            body.isEmpty() -> Unit
            type.startsWith("application/x-www-form-urlencoded") -> fields.putAll(decodeForm(String(body)))
            type.startsWith("multipart/") -> readMultipart(body, type.substringAfter("boundary=").trim('"'), fields, files)
            type.contains("json") || body.first() == '{'.code.toByte() -> {
                json = runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrNull()
                json?.entrySet()?.forEach { (k, v) ->
                    fields[k] = if (v.isJsonPrimitive) v.asString else v.toString()
                }
            }
        }
        return Parsed(fields, files, json)
    }

    private fun decodeForm(s: String): Map<String, String> = s.split("&").filter { it.isNotEmpty() }.associate {
        val k = it.substringBefore("=")
        val v = it.substringAfter("=", "")
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun readMultipart(body: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            if (part.isBlank() || part.startsWith("--")) continue
            val head = part.substringBefore("\r\n\r\n")
            var content = part.substringAfter("\r\n\r\n", "")
            if (content.endsWith("\r\n")) content = content.dropLast(2)
            val disposition = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: continue
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val contentType = head.lines().firstOrNull { it.startsWith("Content-Type", true) }
                ?.substringAfter(":")?.trim() ?: "text/plain"
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (fileName != null || !contentType.startsWith("text")) {
                files[name] = Upload(fileName ?: name, contentType, bytes)
            } else {
                // Text parts come as plain text: the app's signing interceptor sends them decoded.
                fields[name] = String(bytes, Charsets.UTF_8)
            }
        }
    }

    private fun userOf(exchange: HttpExchange): Long? {
        val cookie = exchange.requestHeaders.getFirst("Cookie") ?: return null
        val session = Regex("ZJUSS=([^;]*)").find(cookie)?.groupValues?.get(1) ?: return null
        return sessions[session]
    }

    // ---- answering

    private fun envelope(errNo: Int, errMsg: String, data: Any?): JsonObject = JsonObject().apply {
        addProperty("errNo", errNo)
        addProperty("errMsg", errMsg)
        add("data", gson.toJsonTree(data ?: JsonObject()))
    }

    private fun ok(data: Any?) = envelope(0, "", data)

    private fun sendJson(exchange: HttpExchange, json: JsonObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        if (method == "HEAD") {
            received.add(Received(method, path, emptyMap()))
            exchange.sendResponseHeaders(200, -1)
            return
        }
        if (method == "GET" && path.startsWith("/tts/")) {
            received.add(Received(method, path, emptyMap()))
            val seconds = clips[path]
            if (seconds == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                val wav = silence(seconds)
                exchange.responseHeaders.set("Content-Type", "audio/wav")
                exchange.sendResponseHeaders(200, wav.size.toLong())
                exchange.responseBody.write(wav)
            }
            return
        }
        if (method == "GET" && path.startsWith("/files/")) {
            received.add(Received(method, path, emptyMap()))
            val upload = uploads[path.removePrefix("/files/")]
            if (upload == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                exchange.responseHeaders.set("Content-Type", upload.contentType)
                exchange.sendResponseHeaders(200, upload.bytes.size.toLong())
                exchange.responseBody.write(upload.bytes)
            }
            return
        }
        val req = read(exchange)
        received.add(Received(method, path, req.fields.toMap()))
        if (path.startsWith("/mathai/chat/tutorialvideo")) {
            videoStream(exchange, req)
            return
        }
        if (path.endsWith("stream") || path.endsWith("streamcompleted")) {
            stream(exchange, path, req)
            return
        }
        sendJson(exchange, answer(exchange, path, req))
    }

    private fun saveUpload(upload: Upload): String {
        val id = UUID.randomUUID().toString().replace("-", "")
        uploads[id] = upload
        return "$baseUrl/files/$id"
    }

    private fun firstUpload(req: Parsed): Upload? = req.files.values.firstOrNull()

    private fun answer(exchange: HttpExchange, path: String, req: Parsed): JsonObject {
        val f = req.fields
        val user = userOf(exchange)
        return when (path) {
            "/mathai/app/initconfig" -> ok(initConfig + mapOf("hasVip" to (user != null && user in subscribers), "countryCode" to "US"))
            "/pluto/app/reqctrl" -> ok(mapOf("cfg" to emptyList<Any>()))
            "/mathai/fe/hotupdate" -> feModule?.let { (sha, id) -> ok(mapOf("Sha" to sha, "OSSFileURL" to "$baseUrl/files/$id")) } ?: ok(null)
            "/pluto/app/antispam" -> ok(mapOf("data" to "", "expireTime" to 0))

            // sign-in: an email gets a code, the code signs in; oauth accounts sign in at once
            "/session/submit/sendemailcode" -> {
                val code = (100000 + (f["email"] ?: "").hashCode().and(0x7ffff) % 900000).toString()
                emailCodes[f["email"] ?: ""] = code
                ok(mapOf("code" to code))
            }
            "/session/submit/emaillogin" -> {
                val email = f["email"] ?: ""
                if (emailCodes[email] != null && emailCodes[email] != f["code"]) envelope(1105, "wrong code", null)
                else signIn("email:$email")
            }
            "/session/submit/oauthlogin" -> signIn("oauth:${f["oauthType"] ?: f["oauthPlatform"]}:${f["code"] ?: f["oauthToken"]}")
            "/session/submit/logoff", "/session/submit/userlogout" -> {
                f["session"]?.let { sessions.remove(it) }
                ok(null)
            }

            "/mathai/user/info" -> {
                if (user == null) envelope(3, "not signed in", null)
                else ok(mapOf("uid" to user, "uname" to "user$user", "vipStatus" to if (user in subscribers) 1 else 0,
                    "grade" to (settings["grade"]?.toIntOrNull() ?: 0)))
            }
            "/mathai/vip/info" -> {
                if (user == null) envelope(3, "not signed in", null)
                else ok(mapOf("vipStatus" to if (user in subscribers) 1 else 0, "expireTime" to 0))
            }
            "/mathai/user/hasguide" -> ok(mapOf("isNewUser" to isNewUser, "guideSwitch" to 1))
            "/mathai/user/notice" -> ok(mapOf("feedback" to mapOf("unreadNum" to 0)))
            "/mathai/chat/remaincount" -> ok(mapOf("remainCount" to 5))
            "/mathai/user/setgrade" -> {
                settings["grade"] = f["gradeCode"] ?: "0"
                ok(null)
            }
            "/mathai/user/grade" -> ok(mapOf("grade" to (settings["grade"]?.toIntOrNull() ?: 0)))
            "/mathai/user/setting" -> {
                f["key"]?.let { settings[it] = f["value"] ?: "" }
                ok(settings.toMap())
            }

            // subscription: an order, then the store's receipt for it, which alone makes the user a subscriber
            "/mathai/pay/createorder" -> {
                if (user == null) envelope(3, "not signed in", null)
                else nextId("order").let { id ->
                    orders[id] = user to (f["goodsId"] ?: "")
                    ok(mapOf("orderId" to id, "productId" to (f["goodsId"] ?: "")))
                }
            }
            "/mathai/pay/userpay" -> {
                val order = orders[f["orderId"]]
                val receipt = runCatching { JsonParser.parseString(f["payReceipt"] ?: "").asJsonObject }.getOrNull()
                if (order == null || receipt?.get("productId")?.asString != order.second ||
                    receipt.get("purchaseToken")?.asString.isNullOrBlank()) envelope(2002, "receipt not verified", null)
                else {
                    subscribers.add(order.first)
                    ok(mapOf("vipStatus" to 1))
                }
            }
            "/mathai/pay/report" -> {
                reports.add(Received("POST", path, f.toMap()))
                ok(null)
            }
            "/mathai/invite/fillcode" -> ok(mapOf("currentScore" to 0))
            "/mathai/redeem/fillcode" -> {
                val days = if (user == null) null else redeemCodes.remove(f["redeemCode"]?.trim())
                if (days == null) envelope(2001, "invalid code", null) else {
                    subscribers += user!!
                    ok(mapOf("jumpTo" to 0, "msgStart" to "You got", "msgMiddle" to "$days days", "msgEnd" to "of membership"))
                }
            }
            "/mathai/inland/servicetoken" -> ok(mapOf("inlandServiceToken" to "local"))
            "/mathai/activity/respos" -> ok(resPosActivities[f["adPlacementId"]?.toIntOrNull()] ?: emptyList<Any>())
            "/mathai/chat/shortcutlist" -> ok(mapOf("list" to emptyList<Any>(), "adPlacementList" to emptyList<Any>()))
            "/mathai/chat/guidemessage" -> ok(guideMessages.toList())
            "/mathai/chat/similar" -> {
                // a plain stand-in built from the question that the message answered
                val all = chats.values.flatten()
                val askId = all.firstOrNull { it.msgId == f["msgSvrId"] }?.let { it.askId.ifEmpty { it.msgId } }
                val question = all.firstOrNull { it.msgId == askId }?.text
                ok(mapOf("list" to listOfNotNull(question?.let { mapOf("text" to "A question like: $it") })))
            }

            // chat history kept from the streams
            "/mathai/chat/sessions" -> ok(mapOf("list" to chats.map { (id, list) ->
                mapOf("sessionId" to id, "title" to (list.firstOrNull()?.text ?: ""), "count" to list.size)
            }))
            "/mathai/chat/praise" -> {
                chats.values.flatten().filter { it.msgId == f["chatId"] }.forEach { it.praise = f["praise"]?.toIntOrNull() ?: 0 }
                ok(null)
            }
            "/mathai/chat/deletehistory" -> {
                val scene = f["sceneId"]?.toIntOrNull()
                chats.values.forEach { list -> list.removeAll { scene == null || it.sceneId == scene } }
                ok(null)
            }
            "/mathai/chat/msgreport", "/mathai/report/af", "/mathai/report/event", "/mathai/report/common" -> {
                reports.add(Received("POST", path, f.toMap()))
                ok(null)
            }
            "/mathai/feedback/submit" -> {
                reports.add(Received("POST", path, f.toMap()))
                ok(mapOf("feedbackId" to reports.size.toLong()))
            }
            // an essay's document: the reply's text, as a file to download
            "/mathai/essay/export" -> chats.values.flatten().firstOrNull { it.msgId == f["replyMsgId"] }?.let {
                ok(mapOf("fileUrl" to saveUpload(Upload("essay", "application/msword", it.text.toByteArray()))))
            } ?: envelope(1, "no such essay", null)
            "/mathai/share/link" -> ok(mapOf("shareLink" to "$baseUrl/share/${f["shareId"] ?: ""}"))

            // uploads and OCR
            "/mathai/file/upload", "/mathai/feedback/upload", "/mathai/summarize/uploadimg" -> {
                val upload = firstUpload(req) ?: f["imgBase64"]?.let {
                    Upload("image", "image/jpeg", runCatching { java.util.Base64.getDecoder().decode(it) }.getOrDefault(ByteArray(0)))
                }
                ok(mapOf("url" to (upload?.let { saveUpload(it) } ?: "")))
            }
            "/mathai/chat/ocr" -> {
                val upload = firstUpload(req)
                val url = upload?.let { saveUpload(it) } ?: ""
                val text = upload?.let { ocr(it.bytes) } ?: ""
                ok(mapOf("text" to text, "htmlContent" to text, "ocrId" to nextId("ocr"), "imgUrl" to url))
            }
            "/inland/chat/ocr", "/inland/chat/ocrProxy" -> {
                val start = System.currentTimeMillis()
                val text = firstUpload(req)?.let { ocr(it.bytes) } ?: ""
                ok(mapOf("transOcrRes" to text, "startTime" to start, "endTime" to System.currentTimeMillis()))
            }
            "/mathai/summarize/uploadpdf" -> ok(mapOf("docId" to nextId("doc"), "url" to (firstUpload(req)?.let { saveUpload(it) } ?: "")))
            "/mathai/chat/addinfo" -> ok(mapOf("filePath" to (firstUpload(req)?.let { saveUpload(it) } ?: ""), "questionType" to 0))
            // each question of the page is a band of ink between blank rows; its label is the band's text
            "/mathai/chat/pageOcr" -> {
                val page = firstUpload(req)?.let { javax.imageio.ImageIO.read(it.bytes.inputStream()) }
                val regions = (page?.let { inkBands(it) } ?: emptyList()).map { (top, bottom) ->
                    val band = java.io.ByteArrayOutputStream().also {
                        javax.imageio.ImageIO.write(page!!.getSubimage(0, top, page.width, bottom - top), "png", it)
                    }
                    mapOf("label" to ocr(band.toByteArray()), "sessionId" to nextId("s"),
                        "pos_rectangle" to mapOf("x" to 0, "y" to top, "w" to page!!.width, "h" to bottom - top))
                }
                ok(mapOf("pageOcrId" to nextId("page"), "pageOcrInfo" to mapOf("question_region" to regions, "direction" to 0)))
            }
            "/mathai/chat/pageOcrAck" -> ok(mapOf("askMsgId" to nextId("m"), "pageMessage" to "{}",
                "pageOcrInfo" to (req.json?.get("questionRegion")?.let { mapOf("question_region" to it) } ?: mapOf<String, Any>())))
            "/mathai/summarize/status" -> ok(mapOf("status" to 2, "progress" to 100,
                "docInfo" to mapOf("docId" to (f["taskId"] ?: ""), "summary" to "Summary of ${f["taskId"] ?: "the document"}.", "suggestions" to emptyList<String>())))
            // bookId 0 asks for the book the home page features
            "/mathai/book/reading" -> {
                val id = f["bookId"]?.toIntOrNull() ?: 0
                (if (id == 0) books.values.firstOrNull() else books[id])?.let { ok(it) } ?: envelope(1, "no such book", null)
            }
            // a textbook's barcode: the book with that ISBN, or none
            "/mathai/book/scanisbn" -> books.values.firstOrNull { it["isbn"] == f["isbn"] }?.let { book ->
                ok(mapOf("book" to mapOf("bookId" to book["id"].toString(), "name" to book["name"], "authors" to listOf(book["author"]),
                    "isbn" to book["isbn"], "coverUrl" to "", "isCollected" to false, "version" to ""), "directory" to emptyList<Any>()))
            } ?: envelope(1, "no such book", null)
            "/mathai/summarize/webverify" -> ok(mapOf("docId" to nextId("doc"), "title" to (f["url"] ?: ""), "icon" to ""))
            else -> ok(null)
        }
    }

    private fun signIn(account: String): JsonObject {
        var isNew = false
        val uid = usersByAccount.getOrPut(account) { isNew = true; ids.incrementAndGet().toLong() }
        val session = UUID.randomUUID().toString().replace("-", "")
        sessions[session] = uid
        return ok(mapOf("session" to session, "isNewUser" to isNew))
    }

    /** Text of an image through Debian's tesseract (package tesseract-ocr, which README's steps install); empty where it is missing. */
    fun ocr(image: ByteArray): String {
        val file = File.createTempFile("ocr", ".img")
        return try {
            file.writeBytes(image)
            val process = ProcessBuilder("tesseract", file.path, "stdout").redirectErrorStream(false).start()
            val out = process.inputStream.readBytes()
            if (process.waitFor(30, TimeUnit.SECONDS) && process.exitValue() == 0) String(out).trim() else ""
        } catch (e: Exception) {
            ""
        } finally {
            file.delete()
        }
    }

    /** The rows [top, bottom) of each band of dark pixels, bands closer than a 40th of the height joined. */
    fun inkBands(page: java.awt.image.BufferedImage): List<Pair<Int, Int>> {
        val gap = maxOf(4, page.height / 40)
        val bands = mutableListOf<Pair<Int, Int>>()
        for (y in 0 until page.height) {
            val ink = (0 until page.width).any { x ->
                val rgb = page.getRGB(x, y)
                ((rgb shr 16 and 255) + (rgb shr 8 and 255) + (rgb and 255)) / 3 < 128
            }
            if (!ink) continue
            val last = bands.lastOrNull()
            if (last != null && y - last.second <= gap) bands[bands.size - 1] = last.first to y + 1 else bands += y to y + 1
        }
        return bands
    }

    // ---- streams

    /** The stand-in reply to a question: no model is behind it, so it restates the question. */
    fun replyTo(question: String): String {
        val q = question.trim().ifEmpty { "your question" }
        return "Here is a worked answer to: $q\n\n1. Read the question and note what is given.\n" +
            "2. Write down what is asked.\n3. Work it out step by step and check the result."
    }

    /** When not 0, a chat stream answers with this error (errNo) in place of a reply. */
    @Volatile
    var streamError = 0

    /** When true, a chat stream ends after its verification, with no piece of the reply. */
    @Volatile
    var streamStops = false

    /** Writes one Server-Sent Event and sends it at once. */
    private fun OutputStream.event(type: String, data: Any) {
        write("event: $type\ndata: ${gson.toJson(data)}\n\n".toByteArray())
        flush()
    }

    /** The clips of the video answers streamed so far: their path under /tts/ and their length in seconds. */
    private val clips = ConcurrentHashMap<String, Float>()

    /**
     * A clip of [seconds] as a WAV file (8 kHz, 16-bit mono). No speech is made here: the clip is
     * silent, as long as its step would take to say (0.4 s a word, at least 1 s).
     */
    private fun silence(seconds: Float): ByteArray {
        val data = (seconds * 8000).toInt() * 2
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        return header.array() + ByteArray(data)
    }

    /**
     * A video answer's stream: its verification (the free viewing time and the question), then one
     * page a step of the stand-in reply to the question with one spoken clip each, served under
     * /tts/, then page -1 for the end.
     */
    private fun videoStream(exchange: HttpExchange, req: Parsed) {
        val f = req.fields
        val replyId = f["replyMsgId"].orEmpty()
        val question = chats.values.flatten().firstOrNull { it.msgId == f["askMsgId"] }?.text.orEmpty()
        exchange.responseHeaders.set("Content-Type", "text/event-stream; charset=utf-8")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        out.event("verification", mapOf("errNo" to streamError, "freeDuration" to 30, "viewText" to question, "pvalLabel" to 0, "isRegenerate" to false))
        if (streamError != 0) return
        replyTo(question).lines().filter { it.isNotBlank() }.forEachIndexed { page, text ->
            val clip = "/tts/$replyId/$page.wav"
            val seconds = maxOf(1f, text.split(" ").size * 0.4f)
            clips[clip] = seconds
            out.event("notification", mapOf("errNo" to 0, "segment" to page, "page" to page, "titleText" to "", "text" to text,
                "audioList" to listOf(mapOf("url" to "$baseUrl$clip", "duration" to seconds, "ttsText" to text))))
        }
        out.event("notification", mapOf("errNo" to 0, "segment" to -1, "page" to -1, "text" to "", "audioList" to emptyList<Any>()))
        out.event("finish", mapOf("id" to replyId, "errNo" to 0))
    }

    private fun stream(exchange: HttpExchange, path: String, req: Parsed) {
        val f = req.fields
        val sessionId = f["sessionId"]?.takeIf { it.isNotEmpty() && it != "null" } ?: nextId("session")
        val sceneId = f["sceneId"]?.toIntOrNull() ?: 0
        val question = f["content"]?.takeIf { it.isNotEmpty() } ?: f["transOcrRes"]?.takeIf { it.isNotEmpty() }
            ?: firstUpload(req)?.let { ocr(it.bytes) } ?: f["docId"] ?: ""
        val askId = nextId("m")
        val replyId = nextId("m")
        val localMsgId = f["localMsgId"] ?: ""
        val reply = replyTo(question)
        val list = chats.getOrPut(sessionId) { Collections.synchronizedList(ArrayList()) }
        list.add(ChatMessage(askId, "", sessionId, sceneId, question))

        exchange.responseHeaders.set("Content-Type", "text/event-stream; charset=utf-8")
        exchange.responseHeaders.set("Cache-Control", "no-cache")
        exchange.sendResponseHeaders(200, 0)
        val out = exchange.responseBody
        out.event("verification", ok(mapOf("msgId" to askId, "feed" to 1, "chatLimitStatus" to 0, "sessionId" to sessionId)))
        if (streamStops) return
        if (streamError != 0) {
            out.event(if (path.contains("summarize")) "summary" else "notification", mapOf("id" to replyId, "askId" to askId, "localMsgId" to localMsgId, "errNo" to streamError,
                "sceneId" to sceneId, "segment" to 0, "text" to "", "type" to 1, "category" to 0, "page" to 0))
            return
        }
        val words = reply.split(" ")
        words.chunked(4).forEachIndexed { i, chunk ->
            val text = chunk.joinToString(" ") + if ((i + 1) * 4 < words.size) " " else ""
            out.event(if (path.contains("summarize")) "summary" else "notification", mapOf(
                "id" to replyId, "askId" to askId, "localMsgId" to localMsgId, "isException" to false,
                "errNo" to 0, "sceneId" to sceneId, "segment" to i, "text" to text, "type" to 1,
                "category" to 0, "language" to "en", "showAnswerSource" to false, "quality" to 0, "textType" to 1,
                "page" to 0, "audioList" to emptyList<Any>(),
            ))
        }
        list.add(ChatMessage(replyId, askId, sessionId, sceneId, reply))
        out.event("finish", mapOf("id" to replyId, "askId" to askId, "localMsgId" to localMsgId, "sessionId" to sessionId, "errNo" to 0))
    }

    companion object {
        /** Runs the server until the process ends: `StandInServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = StandInServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("stand-in server on ${s.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
