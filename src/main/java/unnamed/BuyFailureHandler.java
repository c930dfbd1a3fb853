package unnamed;

import Core.Callback;

final class BuyFailureHandler implements Callback {

    private final ShopScreen owner;

    BuyFailureHandler(ShopScreen owner) {
        this.owner = owner;
    }

    public final void invoke() {
        ShopScreen.showMessageOf(this.owner, "Buying failure!");
    }
}
