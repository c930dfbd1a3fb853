/*
 * When run, it logs and has ResultScreen show the owner's infoText through showMessageFrom.
 */
package unnamed;

/**
 * Task run on success.
 */
final class SuccessCallback implements Core.Task {

    SuccessCallback(ResultScreen screen) {
        owner = screen;
    }

    public final void run() {
        System.out.println("Success");
        ResultScreen.showMessageFrom(owner, owner.infoText);
    }

    private final ResultScreen owner;

}
