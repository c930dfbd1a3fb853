/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no package registry serves:
 * only the members the game calls. A phone brings the real one; MicroEmulator has none and
 * no "sms" connection, so every send the game makes there fails.
 */
package javax.wireless.messaging;

/** A message of a MessageConnection. */
public interface Message {
}
