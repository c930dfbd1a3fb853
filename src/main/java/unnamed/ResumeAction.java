package unnamed;

/**
 * Task that leaves the result screen and reloads the menu.
 */
final class ResumeAction implements Core.Task {

    ResumeAction(ResultScreen screen) {
        owner = screen;
    }

    public final void run() {
        ResultScreen.leaveToMenu(owner, (short)1);
        ((MenuScreen)Core.GameCanvas.navigator.screen).loadMenu();
        MenuScreen.screenState = 2;
    }

    private final ResultScreen owner;

}
