package Core;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends an SMS in the background (the phone asks the player's leave), then runs what
 * follows a send or a failure. One send at a time; active while it sends.
 */
public final class DialogManager implements Runnable {

    static final String SENDING = "Sending...";

    public static boolean active;

    private final String text;

    private final String number;

    private final Task onSuccess;

    private final Task onFailure;

    private DialogManager(String text, String number, Task onSuccess, Task onFailure) {
        this.text = text;
        this.number = number;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    /**
     * Returns at once, and the outcome comes only through the tasks; a call while active drops its
     * text.
     */
    public static void send(String text, String number, Task onSuccess, Task onFailure) {
        if (active) {
            return;
        }
        active = true;
        new Thread(new DialogManager(text, number, onSuccess, onFailure)).start();
    }

    public void run() {
        boolean sent = false;
        try {
            // Any exception, a refused permission included, leaves sent false, so onFailure runs.
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
            try {
                TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
                message.setPayloadText(text);
                connection.send(message);
                sent = true;
            } finally {
                connection.close();
            }
        } catch (Exception e) {
            System.out.println("SMS to " + number + " not sent: " + e);
        }
        // Locking the canvas makes the task wait until any frame, paint or input hook in progress
        // ends, since those all synchronize on the same object.
        synchronized (GameCanvas.navigator) {
            active = false;
            (sent ? onSuccess : onFailure).run();
        }
    }
}
