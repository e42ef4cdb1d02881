package com.velmera.seller.server;

/** The server replacement's endpoints of A7 after-sales, A12 customers, A13 staff. */
class CustomerRoutes {
    static void install(ShopServer s) {
    }
}
