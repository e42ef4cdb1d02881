package com.velmera.seller.server;

/** The server replacement's endpoints of A8 products and categories. */
class ProductRoutes {
    static void install(ShopServer s) {
    }
}
