/*
 * Hands out builders on demand: each call forces the holder's lazy client to be built if it isn't
 * yet, then derives a fresh builder from it, so no two callers share one.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * Gives a builder for clients that share the holder's client's connection pool and dispatcher.
 */
public final class LazyBuilderFactory implements Function0<OkHttpClient.Builder> {
  private final LazyHolder holder;

  public LazyBuilderFactory(LazyHolder holder) {
    this.holder = holder;
  }

  @Override
  public OkHttpClient.Builder invoke() {
    return holder.client.getValue().newBuilder();
  }
}
