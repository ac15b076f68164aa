/*
 * Builder for KeyMessage that starts from the shared default instance and adds no setters of its
 * own.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class KeyMessageBuilder
    extends GeneratedMessageLite.Builder<KeyMessage, KeyMessageBuilder> implements MessageLiteOrBuilder {
  public KeyMessageBuilder() {
    super(KeyMessage.getDefaultInstance());
  }
}
