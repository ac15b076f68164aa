/*
 * Holds two lazily created values: an OkHttpClient, and a builder whose factory receives this
 * holder.
 */
package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;

public final class LazyHolder {
  public final Lazy<OkHttpClient> client = LazyKt.lazy(LazyValueInitializer.initializer);
  public final Lazy<OkHttpClient.Builder> clientBuilder = LazyKt.lazy(new LazyBuilderFactory(this));
}
