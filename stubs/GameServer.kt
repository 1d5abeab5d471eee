// Stand-in for the game's server: answers each POST with code "1", a user, a new session and order.
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

fun main() {
    var count = 0
    HttpServer.create(InetSocketAddress("127.0.0.1", 8090), 0).apply {
        createContext("/") {
            val answer = """{"code":"1","userId":"user1","sessionId":"s${++count}","order":"o$count"}""".toByteArray()
            it.sendResponseHeaders(200, answer.size.toLong())
            it.responseBody.use { out -> out.write(answer) }
        }
        start()
    }
}
