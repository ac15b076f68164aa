/*
 * Process-wide mutable list of LogEntryMapper objects, shared through a static field.
 */
package app.registry;

import java.util.ArrayList;
import log.LogEntryMapper;

public abstract class EntryRegistry {
  public static final ArrayList<LogEntryMapper> entries = new ArrayList<>();
}
