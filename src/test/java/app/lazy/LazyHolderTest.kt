package app.lazy

import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test

class LazyHolderTest {
  @Test
  fun valueIsBuiltOnceOnFirstAccess() {
    val holder = LazyHolder()
    assertFalse(holder.lazyValue.isInitialized())
    assertSame(holder.lazyValue.value, holder.lazyValue.value)
  }

  @Test
  fun builderSharesTheValuesConnectionPool() {
    val holder = LazyHolder()
    val built = (holder.lazyBuilder.value as OkHttpClient.Builder).build()
    assertSame((holder.lazyValue.value as OkHttpClient).connectionPool, built.connectionPool)
  }
}
