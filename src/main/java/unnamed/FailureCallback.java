/*
 * When run, it logs and has ResultScreen show the owner's emptyNameMessage through
 * showMessageFrom.
 */
package unnamed;

/**
 * Task run on failure.
 */
final class FailureCallback implements Core.Task {

    FailureCallback(ResultScreen screen) {
        owner = screen;
    }

    public final void run() {
        System.out.println("Fail");
        ResultScreen.showMessageFrom(owner, owner.emptyNameMessage);
    }

    private final ResultScreen owner;

}
