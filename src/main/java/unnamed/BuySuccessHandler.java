package unnamed;

import Core.Callback;
import Core.DialogManager;

final class BuySuccessHandler implements Callback {

    private final ShopScreen owner;

    BuySuccessHandler(ShopScreen owner) {
        this.owner = owner;
    }

    public final void invoke() {
        if (!DialogManager.visible) {
            ShopScreen.setBuyPending(this.owner, true);
            ShopScreen.showMessageOf(this.owner, "Buy bar!");

            if (ShopScreen.getSelectedIndex(owner) == 1) {
                GameMain.bars += 1;
            }

            this.owner.openTutorial = true;
        }
    }
}
