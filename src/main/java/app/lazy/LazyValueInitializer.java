/*
 * Supplies the OkHttpClient, with default settings, behind LazyHolder's lazy client. The class has
 * no state, so the one static instance is reused.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * Builds the shared client on LazyHolder's first access to client.
 */
public final class LazyValueInitializer implements Function0<OkHttpClient> {
  public static final LazyValueInitializer initializer = new LazyValueInitializer();

  @Override
  public OkHttpClient invoke() {
    return new OkHttpClient();
  }
}
