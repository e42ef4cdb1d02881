package com.velmera.seller.server;

/** The server replacement's endpoints of A3 store profile, A4 paid service. */
class StoreRoutes {
    static void install(ShopServer s) {
    }
}
