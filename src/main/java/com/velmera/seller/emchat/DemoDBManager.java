package com.velmera.seller.emchat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat messages the signed-in seller has sent, per buyer. They belong to one sign-in:
 * closeDB drops them at sign-out and before another account signs in.
 */
public class DemoDBManager {
    private static final DemoDBManager instance = new DemoDBManager();
    private final Map<String, List<String>> messages = new HashMap<>();

    public static DemoDBManager getInstance() {
        return instance;
    }

    /** The live list of messages sent to userId. */
    public synchronized List<String> getMessages(String userId) {
        List<String> list = messages.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(userId, list);
        }
        return list;
    }

    public synchronized void closeDB() {
        messages.clear();
    }
}
