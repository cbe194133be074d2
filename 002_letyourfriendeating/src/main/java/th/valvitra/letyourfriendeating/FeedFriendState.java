/*
 * Keeps a per-player count, keyed by UUID, that is saved with the world. fromNbt rebuilds the map
 * from a "feedCounts" list of uuid/count entries, and method_75 writes the same list back. get
 * hands both factories and KEY to the world's state manager, which loads or creates the shared
 * instance for that world. Callers read with getFeedCount and change counts through addFeed or
 * setFeed, each of which calls method_80 after writing.
 */
package th.valvitra.letyourfriendeating;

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

 
    public static FeedFriendState fromNbt(class_2487 tag) {
        FeedFriendState state = new FeedFriendState();
        class_2499 list = tag.method_10554("feedCounts", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID uuid = entry.method_25926("uuid");
            int count = entry.method_10550("count");
            // If the saved list holds the same UUID twice, put overwrites, so the later entry's
            // count wins.
            state.feedCounts.put(uuid, count);
        }
        return state;
    }

 
    public class_2487 method_75(class_2487 tag) {
        class_2499 list = new class_2499();
        // HashMap iteration order is unspecified, so entries may be written in a different order
        // each save.
        for (Map.Entry<UUID, Integer> entry : feedCounts.entrySet()) {
            class_2487 entryTag = new class_2487();
            entryTag.method_25927("uuid", entry.getKey());
            entryTag.method_10569("count", entry.getValue());
            list.add(entryTag);
        }
        tag.method_10566("feedCounts", list);
        return tag;
    }


    public int getFeedCount(UUID uuid) {
        // Players never fed read as 0, so a first addFeed stores 0 + 1 = 1.
        return feedCounts.getOrDefault(uuid, 0);
    }

    public void addFeed(UUID uuid) {
        feedCounts.put(uuid, getFeedCount(uuid) + 1);
        this.method_80();
    }

    public void setFeed(UUID uuid, int count) {
        // The count is stored exactly as given, with no range check, so zero or negative values
        // are kept and saved.
        feedCounts.put(uuid, count);
        this.method_80();
    }

   
    public static FeedFriendState get(class_3218 world) {
        // มันค้นหา, สร้าง, และดึงข้อมูลจากไฟล์ data เวิลด์นั้น ๆ อัตโนมัติ
        // KEY คือชื่อไฟล์
        return world.method_17983().method_17924(
            FeedFriendState::fromNbt,
            FeedFriendState::new,
            KEY
        );
    }
}
