package com.velmera.seller.server;

/** The server replacement's endpoints of A6 orders, A16 statistics. */
class OrderRoutes {
    static void install(ShopServer s) {
    }
}
