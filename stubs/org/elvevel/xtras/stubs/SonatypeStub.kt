// Stand-in for the Sonatype server: keeps PUT bodies in folder, serves them to GET, and answers
// 401 without the right credentials.
package org.elvevel.xtras.stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.Base64

class SonatypeStub(username: String?, password: String?, folder: File) {
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val authorization = "Basic " + Base64.getEncoder().encodeToString("$username:$password".toByteArray())
  val url = "http://127.0.0.1:${server.address.port}"

  init {
    server.createContext("/") { exchange ->
      val file = File(folder, exchange.requestURI.path)
      when {
        exchange.requestHeaders.getFirst("Authorization") != authorization -> {
          exchange.responseHeaders.add("WWW-Authenticate", "Basic realm=\"Sonatype\"")
          exchange.sendResponseHeaders(401, -1)
        }
        exchange.requestMethod == "PUT" -> {
          file.parentFile.mkdirs()
          exchange.requestBody.use { file.writeBytes(it.readBytes()) }
          exchange.sendResponseHeaders(201, -1)
        }
        // Any method other than PUT, DELETE included, gets the stored file or a 404 here, whereas
        // a real repository server does not answer a DELETE as a read.
        file.isFile -> {
          exchange.sendResponseHeaders(200, file.length())
          exchange.responseBody.use { it.write(file.readBytes()) }
        }
        else -> exchange.sendResponseHeaders(404, -1)
      }
      exchange.close()
    }
    server.start()
  }
}
