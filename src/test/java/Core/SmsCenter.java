/*
 * Handles sms: connections for tests inside MicroEmulator: open registers the one instance with
 * ImplFactory, and close unregisters it and empties sent. Each connection's send adds the number
 * and the payload text to the shared sent Vector. Every stream open throws IOException, so only
 * messages go through. A test that opens it must close it afterwards, as GameOverTest does in its
 * @After, or the handler and the list carry into the next test.
 */
package Core;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorDelegate;

/** A test's own SMS connection for MicroEmulator: while open, every send goes through and is kept. */
public final class SmsCenter implements ConnectorDelegate {

    /**
     * A single instance, so close unregisters the same object that open registered.
     */
    private static final SmsCenter INSTANCE = new SmsCenter();

    /** "number text" of each SMS sent. */
    public static final Vector sent = new Vector();

    public static void open() {
        ImplFactory.registerGCF("sms", INSTANCE);
    }

    /** Closes the connection and forgets what was sent. */
    public static void close() {
        ImplFactory.unregistedGCF("sms", INSTANCE);
        sent.removeAllElements();
    }

    public Connection open(final String name) {
        return new MessageConnection() {
            public Message newMessage(String type) {
                return new TextMessage() {
                    String text;

                    public void setPayloadText(String text) {
                        this.text = text;
                    }

                    public String toString() {
                        return text;
                    }
                };
            }

            public void send(Message message) {
                sent.addElement(name.substring("sms://".length()) + " " + message);
            }

            public void close() {
            }
        };
    }

    /**
     * The mode and the timeouts flag make no difference; each call gives a new recording
     * connection.
     */
    public Connection open(String name, int mode) {
        return open(name);
    }

    public Connection open(String name, int mode, boolean timeouts) {
        return open(name);
    }

    public DataInputStream openDataInputStream(String name) throws IOException {
        throw new IOException();
    }

    public DataOutputStream openDataOutputStream(String name) throws IOException {
        throw new IOException();
    }

    public InputStream openInputStream(String name) throws IOException {
        throw new IOException();
    }

    public OutputStream openOutputStream(String name) throws IOException {
        throw new IOException();
    }
}
