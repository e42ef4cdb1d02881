package com.velmera.seller.server;

/** The server replacement's endpoints of A9 recommendations, A10 shop preview, A11 circle. */
class CircleRoutes {
    static void install(ShopServer s) {
    }
}
