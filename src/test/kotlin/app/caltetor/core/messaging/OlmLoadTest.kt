package app.caltetor.core.messaging

import kotlinx.coroutines.runBlocking
import net.folivo.trixnity.olm.OlmAccount
import org.junit.Assert.assertTrue
import org.junit.Test

/** libolm (through JNA) loads on this machine's architecture, x86 or Arm. */
class OlmLoadTest {
    @Test
    fun olmAccountIsCreated() = runBlocking {
        val account = OlmAccount.create()
        try {
            assertTrue(account.identityKeys.curve25519.isNotEmpty())
        } finally {
            account.free()
        }
    }
}
