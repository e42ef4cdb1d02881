package com.velmera.seller.server;

/** The server replacement's endpoints of A14 wallet, A15 pay password. */
class WalletRoutes {
    static void install(ShopServer s) {
    }
}
