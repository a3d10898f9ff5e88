// Stand-in for the label server that the app asks whether a label is genuine (GET
// public-app.aspx, answered in XML). It runs on this machine's loopback and looks the label number
// up in a data file of labels (labels.csv beside this file: label,status,brand owner,market).
package labelserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.io.InputStream
import java.io.Reader
import java.net.HttpURLConnection
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class LabelServer(private val labels: Map<String, Label> = loadLabels(null)) {

    class Label(val status: String, val brandOwner: String, val market: String)

    private var server: HttpServer? = null

    /**
     * Binds the loopback address (port 0 picks a free one) and returns the base URL, ending in
     * "/", to hand to the app.
     */
    @JvmOverloads
    fun start(port: Int = 0): String {
        val loopback = InetAddress.getLoopbackAddress()
        val httpServer = HttpServer.create(InetSocketAddress(loopback, port), 0)
        httpServer.createContext("/$PATH") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        httpServer.start()
        server = httpServer
        val host = if (loopback is Inet6Address) "[${loopback.hostAddress}]" else loopback.hostAddress
        return "http://$host:${httpServer.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange) {
        val query = parseQuery(exchange.requestURI.rawQuery)
        // An unknown or missing label number is Invalid, with nothing known about it.
        val label = labels[query["label_number"].orEmpty().trim()] ?: Label(INVALID, "", "")
        val body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<Serialcode>" +
                "<Status>${escape(label.status)}</Status>" +
                "<Brandowner>${escape(label.brandOwner)}</Brandowner>" +
                "<Market>${escape(label.market)}</Market>" +
                "</Serialcode>").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {

        const val PATH = "public-app.aspx"
        const val DATA_RESOURCE = "labels.csv"

        private const val INVALID = "Invalid"
        private val STATUSES = setOf("Active", "Suspicious", INVALID)

        /**
         * Reads the given file, or with none the labels.csv resource beside this class.
         */
        @JvmStatic
        fun loadLabels(path: String?): Map<String, Label> {
            val input: InputStream = if (path != null) File(path).inputStream()
            else LabelServer::class.java.getResourceAsStream(DATA_RESOURCE)
                    ?: throw IllegalStateException("$DATA_RESOURCE is not on the class path; pass the data file's path")
            return input.reader(Charsets.UTF_8).use { parseLabels(it) }
        }

        private fun parseLabels(reader: Reader): Map<String, Label> {
            val labels = LinkedHashMap<String, Label>()
            reader.readLines().forEachIndexed { index, line ->
                if (line.isBlank() || line.trimStart().startsWith("#")) return@forEachIndexed
                val fields = line.split(",", limit = 4).map { it.trim() }
                require(fields.size == 4 && fields[1] in STATUSES) {
                    "Line ${index + 1} of the labels must be label,status,brand owner,market with status one of $STATUSES: $line"
                }
                labels[fields[0]] = Label(fields[1], fields[2], fields[3])
            }
            return labels
        }

        private fun parseQuery(rawQuery: String?): Map<String, String> =
                rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                    val name = it.substringBefore("=")
                    val value = it.substringAfter("=", "")
                    URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
                }

        private fun escape(text: String): String = text
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
    }
}

/**
 * Arguments: [port] [labels file]. Runs until the process is stopped.
 */
fun main(args: Array<String>) {
    val server = LabelServer(LabelServer.loadLabels(args.getOrNull(1)))
    val baseUrl = server.start(args.getOrNull(0)?.toInt() ?: 0)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println("Label server at $baseUrl (run the app with -Dlabel.server.url=$baseUrl)")
}
