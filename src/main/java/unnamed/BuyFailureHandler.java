/*
 * Task that, when run, posts a buying-failure message on the shop screen passed to its
 * constructor.
 */
package unnamed;

import Core.Task;

final class BuyFailureHandler implements Task {

    private final ShopScreen owner;

    BuyFailureHandler(ShopScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        ShopScreen.postMessage(this.owner, "Buying failure!");
    }
}
