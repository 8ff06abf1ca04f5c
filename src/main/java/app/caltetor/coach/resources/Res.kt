/*
 * Roots resource access for this module. The nested objects act as namespaces, and both readers
 * prefix the given path with one fixed resource directory.
 */
package app.caltetor.coach.resources

import java.net.URISyntaxException

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
object Res {
  object array

  object drawable

  object plurals

  object string

  @OptIn(InternalResourceApi::class)
  internal object font

  /**
   * Callers pass a path relative to that directory, so "files/a.json" becomes
   * "composeResources/app.caltetor.coach.resources/files/a.json".
   */
  suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/app.caltetor.coach.resources/" + path)

  /**
   * Java callers must handle URISyntaxException when the joined path is not a valid URI.
   */
  @Throws(URISyntaxException::class)
  fun getUri(path: String): String = getResourceUri("composeResources/app.caltetor.coach.resources/" + path)
}
