/*
 * Keeps, per world, how many times each player UUID has been fed, saved as a list of uuid/count
 * compounds under feedCounts. get loads or creates this state under KEY through the world's
 * persistent state manager. It uses fromNbt when saved data exists and the no-arg constructor
 * otherwise. addFeed and setFeed mark the state dirty so the manager writes it back through
 * method_75.
 */
package th.valvitra.letyourfriendeating.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class FeedFriendState extends class_18 {
    public static final String KEY = "feedfriend_counts";
    private final Map<UUID, Integer> feedCounts = new HashMap<>();

    /**
     * Entries are read in list order, so a repeated UUID keeps the last count. A missing list
     * yields an empty state.
     */
    public static FeedFriendState fromNbt(class_2487 tag) {
        FeedFriendState state = new FeedFriendState();
        class_2499 list = tag.method_10554("feedCounts", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID uuid = entry.method_25926("uuid");
            int count = entry.method_10550("count");
            state.feedCounts.put(uuid, count);
        }
        return state;
    }

    public class_2487 method_75(class_2487 tag) {
        class_2499 list = new class_2499();
        for (var entry : feedCounts.entrySet()) {
            class_2487 e = new class_2487();
            e.method_25927("uuid", entry.getKey());
            e.method_10569("count", entry.getValue());
            list.add(e);
        }
        tag.method_10566("feedCounts", list);
        return tag;
    }

    public int getFeedCount(UUID uuid) {
        return feedCounts.getOrDefault(uuid, 0);
    }

    /**
     * An unknown UUID starts from 0, so its first feed stores 1.
     */
    public void addFeed(UUID uuid) {
        feedCounts.put(uuid, getFeedCount(uuid) + 1);
        method_80();
    }

    public void setFeed(UUID uuid, int count) {
        feedCounts.put(uuid, count);
        method_80();
    }

    public static FeedFriendState get(class_3218 world) {
        return world.method_17983().method_17924(FeedFriendState::fromNbt, FeedFriendState::new, KEY);
    }
}
