/*
 * When run, it puts the owning AgreementScreen into state 2 with a fixed package-failure message.
 */
package unnamed;

/** Task fired when package activation fails. */
final class PackageFailCallback implements Core.Task {

    PackageFailCallback(AgreementScreen screen) {
        owner = screen;
    }

    public final void run() {
        owner.setMessage("The package failed to activate");
    }

    private final AgreementScreen owner;

}
