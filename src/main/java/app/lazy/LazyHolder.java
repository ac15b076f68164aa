package app.lazy;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Both values are built on first access through Kotlin lazy; the builder factory receives this
 * holder.
 */
public final class LazyHolder {
  public final Lazy lazyValue = LazyKt.lazy(LazyValueInitializer.initializer);
  public final Lazy lazyBuilder = LazyKt.lazy(new LazyBuilderFactory(this));
}
