package app.lazy

/**
 * The key that one handshake returned, shared by every entry of the batch it signs.
 */
class LogPayload(val key: String)
