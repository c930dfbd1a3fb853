/*
 * After a purchase, unless a dialog is active, marks the owning shop screen's buy pending, posts a
 * message and sets its tutorial flag.
 */
package unnamed;

import Core.Task;
import Core.DialogManager;

final class BuySuccessHandler implements Task {

    private final ShopScreen owner;

    BuySuccessHandler(ShopScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!DialogManager.active) {
            ShopScreen.markBuyPending(this.owner, true);
            ShopScreen.postMessage(this.owner, "Buy bar!");

            // Only when the owner's selected index is 1 does the buy also add one to the lives
            // count.
            if (ShopScreen.selectedIndexOf(owner) == 1) {
                LevelScreen.lives += 1;
            }

            this.owner.openTutorial = true;
        }
    }
}
