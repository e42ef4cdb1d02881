package com.velmera.seller.server;

/** The server replacement's endpoints of A5 store home, A17 settings, A18 chat. */
class SettingRoutes {
    static void install(ShopServer s) {
    }
}
