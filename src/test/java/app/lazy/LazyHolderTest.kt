/*
 * Checks LazyHolder's lazy properties: the client is built only when first read and is the same
 * instance on every read, and clients from the builder reuse its connection pool.
 */
package app.lazy

import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class LazyHolderTest {
  @Test
  fun clientIsBuiltOnceOnFirstAccess() {
    val holder = LazyHolder()
    assertFalse(holder.client.isInitialized())
    assertSame(holder.client.value, holder.client.value)
  }

  @Test
  fun builderSharesTheClientsConnectionPool() {
    val holder = LazyHolder()
    val built = holder.clientBuilder.value.build()
    assertSame(holder.client.value.connectionPool, built.connectionPool)
  }
}
