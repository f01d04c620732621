/*
 * Stand-in for the app's content server (not part of the app): an HTTP server on the JDK's
 * com.sun.net.httpserver that answers every call of retrofit.ApiInterface from the catalogue in
 * stubs/server/data, and serves the placeholder images, template zips and layout zips it names, all
 * on its own address. It records feedback and counts template downloads in memory. Start it as
 * README says, or from a test: ContentServer().start(0) gives the port; point the app at it with
 * System.setProperty("collage.server", "http://127.0.0.1:$port/"); stop() ends it.
 */
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Constant
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.AlphaComposite
import java.awt.Color
import java.awt.Graphics2D
import java.awt.Polygon
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ContentServer(dataDir: File = File(System.getProperty("collage.data", "stubs/server/data"))) {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val tpl = read(dataDir, "templates.json")
    private val lay = read(dataDir, "layouts.json")
    private val cat = read(dataDir, "content.json")
    private val packageName = cat["app"].obj.str("packageName")

    /** Requests from another package, or from an app version below this one, get status 2. */
    @Volatile var minAppVersion = cat["app"].obj.str("minAppVersion")
    /** Feedback received: email, message, package_name, app_version. */
    val feedback = CopyOnWriteArrayList<Map<String, String>>()
    /** Downloads counted by templateDownloaded, by template id; added to the catalogue's count. */
    val downloads = ConcurrentHashMap<String, Int>()

    private val files = ConcurrentHashMap<String, () -> ByteArray>()
    private var http: HttpServer? = null

    /** The dispatcher's lists, by action; each takes the base URL and the request's fields. */
    private val lists: Map<String, (String, Map<String, String>) -> Any> = mapOf(
        "getCategories" to { _, _ -> tpl["categories"] },
        "getSticker" to { b, _ -> mapOf("category" to cat["stickers"].objs.map { c ->
            val id = c.str("categoryId")
            mapOf("categoryId" to id, "categoryName" to c.str("categoryName"),
                "catThumb" to image(b, "sticker_${id}_thumb", 120, 120, "rect"),
                "stickersList" to c["items"].asJsonArray.mapIndexed { k, s ->
                    mapOf("imageId" to "$id${k + 1}", "image" to image(b, "sticker_${id}_${k + 1}", 256, 256, s.asString))
                })
        }) },
        "getCollageFeaturedLayout" to { b, _ ->
            lay["featured"].asJsonArray.map { id -> layout(b, grids.first { it.int("id") == id.asInt }) }
        },
        "getCollageLayout" to { b, _ -> grids.groupBy { it["cells"].asJsonArray.size() }.toSortedMap().map { (n, g) ->
            mapOf("noOfLayouts" to n, "layouts" to g.map { layout(b, it) })
        } },
        "getFreeStyleLayout" to { b, _ -> lay["freeStyle"].asJsonArray.map { it.asInt }.map { n ->
            val cols = ceil(sqrt(n.toDouble())).toInt()
            val rows = (n + cols - 1) / cols
            // n cells spread over a cols x rows grid of the canvas, each inset by a tenth of its tile
            val cells = (0 until n).map { i -> listOf((i % cols + 0.1) / cols, (i / cols + 0.1) / rows, 0.8 / cols, 0.8 / rows) }
            mapOf("noOfLayouts" to n, "layouts" to listOf(layout(b, 100 + n, cells, null, JsonObject())))
        } },
        "getBackgrounds" to { b, _ -> mapOf("category" to cat["backgrounds"].objs.associate { c ->
            c.str("name") to c["items"].objs.map { bg ->
                val id = bg.str("id")
                mapOf("thumb" to image(b, "bg_${id}_thumb", 120, 120, "rect"),
                    "image" to image(b, "bg_$id", 720, 720, "rect"), "is_premium" to bg["is_premium"])
            }
        }) },
        "getPatterns" to { b, _ -> cat["patterns"].objs.map { p ->
            val id = p.str("id")
            mapOf("thumb" to image(b, "pattern_${id}_thumb", 120, 120, p.str("shape")),
                "imagePath" to image(b, "pattern_$id", 64, 64, p.str("shape")))
        } },
        "getElements" to { b, _ -> cat["elements"].objs.map { c ->
            val id = c.str("categoryId")
            mapOf("categoryId" to id, "categoryName" to c.str("categoryName"), "backColor" to c.str("backColor"),
                "thumbImage" to image(b, "element_${id}_thumb", 120, 120, "rect"),
                "subElements" to c["items"].objs.map { e ->
                    val eid = e.str("elementId")
                    mapOf("elementId" to eid, "imageUrl" to image(b, "element_$eid", 256, 256, e.str("shape")),
                        "is_premium" to e.str("is_premium"), "isEditable" to e.str("isEditable"))
                })
        } },
        "getFrames" to { b, _ -> cat["frames"].objs.map { f ->
            val id = f.str("frameId")
            val box = f["box"].asJsonArray.map { it.asInt }
            val front = if (f["front"].asBoolean) url(b, "frame_${id}_front.png") {
                png(500, 500, "frame_${id}_front") { g ->
                    g.fillRect(0, 0, 500, 500)
                    g.composite = AlphaComposite.Clear
                    g.fillRect(box[0], box[1], box[2], box[3])
                }
            } else ""
            mapOf("frameId" to id, "is_premium" to f["is_premium"], "isEditable" to f["isEditable"],
                "thumbImage" to image(b, "frame_${id}_thumb", 120, 120, "rect"),
                "baseImage" to image(b, "frame_${id}_base", 500, 500, f["shape"]?.asString ?: "rect"), "frontImage" to front,
                "objectX" to box[0].toDouble(), "objectY" to box[1].toDouble(),
                "objectWidth" to box[2].toDouble(), "objectHeight" to box[3].toDouble())
        } },
        "getRegularTemplates" to { b, p -> tpl["templates"].objs
            .filter { p["is_debug"] == "1" || !(it["debug"]?.asBoolean ?: false) }.map { t -> template(b, t) } },
    )

    private val grids get() = lay["grids"].objs

    fun start(port: Int): Int {
        lists.values.forEach { it("", mapOf("is_debug" to "1")) } // names every file, so each is served from the start
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
        http = server
        return server.address.port
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${http!!.address.port}") + "/"
        val (type, body) = when (path) {
            pathOf(Constant.BASE_URL) + Constant.apiMethod -> "application/json" to gson.toJson(dispatch(base, fields(ex))).toByteArray()
            pathOf(Constant.BASE_URL) + Constant.apiMethodAds -> "application/json" to gson.toJson(mapOf("status" to "1", "message" to "ok",
                "photoNativeAds" to cat["ads"].objs.map { a ->
                    mapOf("native" to image(base, "ad_${a.str("id")}", 600, 314, "rect"), "appUrl" to a.str("appUrl"))
                })).toByteArray()
            pathOf(Constant.apiCollageLayoutPreview) -> "application/zip" to layoutZip("collageLayoutPreview") { preview(it) }
            pathOf(Constant.apiCollageLayoutShape) -> "application/zip" to layoutZip("collageLayoutShape") { shapes(it) }
            else -> files[path.removePrefix("/files/")]?.let {
                (if (path.endsWith(".zip")) "application/zip" else "image/png") to it()
            } ?: ("text/plain" to "not found".toByteArray())
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(if (type == "text/plain") 404 else 200, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun dispatch(base: String, p: Map<String, String>): Map<String, Any?> {
        if (p["package_name"] != packageName || older(p["app_version"] ?: "", minAppVersion))
            return mapOf("status" to 2, "message" to "This app is not supported, please update it")
        val method = p["method"]
        return when (method) {
            "sendFeedback" -> if (p["email"].isNullOrBlank() || p["message"].isNullOrBlank()) status(0, "email and message required")
                else {
                    feedback += listOf("email", "message", "package_name", "app_version").associateWith { p[it] ?: "" }
                    println("feedback: ${feedback.last()}")
                    status(1, "Feedback received")
                }
            "templateDownloaded" -> if (tpl["templates"].objs.none { it.str("templateId") == p["template_id"] }) status(0, "no such template")
                else status(1, "Download counted, now ${downloads.merge(p["template_id"]!!, 1, Int::plus)}")
            else -> lists[method]?.let { status(1, "ok") + ("data" to it(base, p)) } ?: status(0, "unknown method $method")
        }
    }

    private fun status(s: Int, message: String) = mapOf("status" to s, "message" to message)

    private fun template(b: String, t: JsonObject): Map<String, Any?> {
        val id = t.str("templateId")
        val w = t.int("imageWidth")
        val h = t.int("imageHeight")
        val names = mutableListOf("template_$id.png")
        val preview = image(b, "template_$id", w / 4, h / 4, "rect")
        val objects = t["objects"].objs.mapIndexed { k, o ->
            val img = o["image"]?.let {
                names += "template_${id}_${k + 1}.png"
                image(b, "template_${id}_${k + 1}", o.int("subObjectWidth") / 2, o.int("subObjectHeight") / 2, it.asString)
            } ?: ""
            subObjectDefaults + o.entrySet().filter { it.key != "image" }.associate { it.key to it.value } +
                mapOf("subObjectId" to k + 1, "subObjectUrl" to img)
        }
        val zip = url(b, "template_$id.zip") { zip(names.associateWith { files[it]!!() }) }
        return t.entrySet().filter { it.key !in setOf("objects", "debug") }.associate { it.key to it.value } + mapOf(
            "previewUrl" to preview, "templateUrl" to zip, "subObjects" to objects,
            "downloadCount" to (t.int("downloadCount") + (downloads[id] ?: 0)).toString(),
            "templateGrid" to "", "templateTag" to "", "appStoreProductId" to "", "playStoreProductId" to "")
    }

    private val subObjectDefaults = mapOf("subObjectRotation" to 0.0, "subObjectText" to "", "subObjectColor" to "#000000",
        "fontName" to "", "textAlignment" to 0, "letterSpacing" to 0, "linSpacing" to 0, "textCaseStyle" to 0, "textAlpha" to 255,
        "flipHorizontal" to 0, "flipVertical" to 0, "textSize" to 0, "shadowRadius" to 0, "shadowColor" to "#000000",
        "shadowX" to 0, "shadowY" to 0)

    private fun layout(b: String, g: JsonObject) = g.int("id").let { id ->
        layout(b, id, cellsOf(g), g["shape"]?.asString ?: "rect", g)
    }

    /** One LayoutData; shape null for free style, whose cells have no mask. */
    private fun layout(b: String, id: Int, cells: List<List<Double>>, shape: String?, g: JsonObject): Map<String, Any?> = mapOf(
        "id" to id, "previewThumb" to url(b, "layout_$id.png") { preview(id, cells) },
        "editable" to (g["editable"]?.asBoolean ?: false), "is_cross" to (g["is_cross"]?.asBoolean ?: false),
        "is_premium" to (g["is_premium"]?.asInt ?: 0),
        "subData" to cells.map { c -> c.map { r(it) } }.mapIndexed { k, (x, y, w, h) ->
            mapOf("x" to x, "y" to y, "width" to w, "height" to h, "leftX" to x, "leftY" to y, "rightX" to r(x + w), "rightY" to y,
                "leftBottomX" to x, "leftBottomY" to r(y + h), "rightBottomX" to r(x + w), "rightBottomY" to r(y + h),
                "shape" to if (shape == null) "" else image(b, "shape_${id}_${k + 1}", (400 * w).toInt(), (400 * h).toInt(), shape))
        })

    private fun cellsOf(g: JsonObject) = g["cells"].asJsonArray.map { c -> c.asJsonArray.map { it.asDouble } }

    private fun preview(id: Int, cells: List<List<Double>>) = png(200, 200, "layout_$id") { g ->
        cells.forEach { (x, y, w, h) -> g.fillRect((200 * x).toInt() + 3, (200 * y).toInt() + 3, (200 * w).toInt() - 6, (200 * h).toInt() - 6) }
    }

    private fun preview(g: JsonObject) = mapOf("layout_${g.int("id")}.png" to preview(g.int("id"), cellsOf(g)))

    private fun shapes(g: JsonObject) = cellsOf(g).mapIndexed { k, (_, _, w, h) ->
        val name = "shape_${g.int("id")}_${k + 1}"
        "$name.png" to shape(name, (400 * w).toInt(), (400 * h).toInt(), g["shape"]?.asString ?: "rect")
    }.toMap()

    /** The layout zips: every grid's files under folder/, named as the replies name them. */
    private fun layoutZip(folder: String, entries: (JsonObject) -> Map<String, ByteArray>) =
        zip(grids.flatMap { entries(it).entries }.associate { "$folder/${it.key}" to it.value })

    private fun image(b: String, name: String, w: Int, h: Int, shape: String) = url(b, "$name.png") { shape(name, w, h, shape) }

    private fun url(b: String, file: String, make: () -> ByteArray): String {
        files[file] = make
        return b + "files/" + file
    }

    companion object {
        private fun read(dir: File, name: String) = Gson().fromJson(File(dir, name).readText(), JsonObject::class.java)

        private val JsonElement.obj get() = asJsonObject
        private val JsonElement.objs get() = (this as JsonArray).map { it.asJsonObject }
        private fun JsonObject.str(key: String): String = this[key].asString
        private fun JsonObject.int(key: String): Int = this[key].asInt

        private fun r(v: Double) = Math.round(v * 1e4) / 1e4

        private fun pathOf(url: String) = URI(url).path.removePrefix("/").let { "/$it" }

        /** True when version a is below b, comparing the numbers of their dotted parts. */
        fun older(a: String, b: String): Boolean {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                if (d != 0) return d < 0
            }
            return false
        }

        private fun fields(ex: HttpExchange): Map<String, String> =
            listOf(ex.requestURI.rawQuery ?: "", String(ex.requestBody.readBytes())).flatMap { it.split('&') }
                .filter { '=' in it }.associate { kv ->
                    kv.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] }
                }

        /** A placeholder: one solid shape in a colour of its own, on a transparent canvas. */
        private fun shape(name: String, w: Int, h: Int, shape: String) = png(w, h, name) { g ->
            when (shape) {
                "circle" -> g.fillOval(0, 0, w, h)
                "triangle" -> g.fillPolygon(intArrayOf(w / 2, w, 0), intArrayOf(0, h, h), 3)
                "diamond" -> g.fillPolygon(intArrayOf(w / 2, w, w / 2, 0), intArrayOf(0, h / 2, h, h / 2), 4)
                "star" -> g.fillPolygon(Polygon().apply {
                    for (i in 0 until 10) {
                        val r = if (i % 2 == 0) 0.5 else 0.2
                        val a = Math.PI * i / 5 - Math.PI / 2
                        addPoint((w * (0.5 + r * cos(a))).toInt(), (h * (0.5 + r * sin(a))).toInt())
                    }
                })
                "heart" -> {
                    g.fillOval(0, 0, w / 2 + 1, h / 2)
                    g.fillOval(w / 2 - 1, 0, w / 2 + 1, h / 2)
                    g.fillPolygon(intArrayOf(0, w, w / 2), intArrayOf(h / 4 + h / 16, h / 4 + h / 16, h), 3)
                }
                else -> g.fillRect(0, 0, w, h)
            }
        }

        private fun png(w: Int, h: Int, name: String, draw: (Graphics2D) -> Unit): ByteArray {
            val img = BufferedImage(maxOf(w, 1), maxOf(h, 1), BufferedImage.TYPE_INT_ARGB)
            val g = img.createGraphics()
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            // the name picks the hue, so each file has a colour of its own
            g.color = Color.getHSBColor(((name.hashCode().toLong() and 0xffffffffL) * 0.618034 % 1).toFloat(), 0.6f, 0.9f)
            draw(g)
            g.dispose()
            return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
        }

        private fun zip(entries: Map<String, ByteArray>) = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z -> entries.forEach { (name, bytes) -> z.putNextEntry(ZipEntry(name)); z.write(bytes) } }
        }.toByteArray()
    }
}

/** Runs the server on the port given (8080 if none) until the process ends. */
fun main(args: Array<String>) {
    val port = ContentServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Content server on http://127.0.0.1:$port/ (run the app with -Dcollage.server=http://127.0.0.1:$port/)")
}
