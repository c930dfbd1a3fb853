/*
 * When run, it puts the owning AgreementScreen into its success state: it sets a fixed message
 * wrapped to width 100, state 1 and a 50-tick countdown that AgreementScreen.update runs down.
 */
package unnamed;

/** Callback executed when activation completes. */
final class ActivationSuccessCallback implements Core.Task {

    ActivationSuccessCallback(AgreementScreen screen) {
        owner = screen;
    }

    public final void run() {
        System.out.println("successful activation");
        AgreementScreen target = owner;
        target.message = "You've successfully activated!";
        target.messageLines = new String[2];
        target.messageLines = Core.GameCanvas.navigator.layout.wrap(target.message, 100);
        target.countdown = 50;
        target.state = 1;
    }

    private final AgreementScreen owner;

}
