/*
 * Protobuf enum of log severities numbered 0 to 3, plus UNRECOGNIZED, which has no usable number.
 */
package app.proto;

import com.google.protobuf.Internal;

public enum LogLevel implements Internal.EnumLite {
  LEVEL_DEBUG(0),
  LEVEL_INFO(1),
  LEVEL_WARN(2),
  LEVEL_ERROR(3),
  UNRECOGNIZED(-1);

  public final int number;

  LogLevel(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    // UNRECOGNIZED's stored -1 is never returned; asking for it throws instead.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return number;
  }
}
