package net.folivo.trixnity.clientserverapi.client

// Passes its argument through unchanged.
class AuthenticationApiClientImpl31 : suspend (Any?) -> Any? {

  /**
   * Identity step: the decoded value is returned without any conversion.
   */
  override suspend operator fun invoke(p1: Any?): Any? = p1
}
