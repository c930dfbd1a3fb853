/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no package registry serves:
 * only the members the game calls. Connector.open("sms://number") gives one where the
 * phone has SMS.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/** A connection that sends messages. */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message message) throws IOException;
}
