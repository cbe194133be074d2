/*
 * Keeps a per-player counter in the world's saved data so that it persists with the level. get
 * fetches the stored instance from the level's data storage, or creates it. incrementFeedCount
 * bumps a player's count and marks the data dirty so that save writes it. load rebuilds the map
 * from the saved list.
 */
package th.valvitra.letyourfriendeating;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class FeedCountsManager extends SavedData {
    private static final String NAME = "letyourfriendeating_feedcounts";
    private final Map<UUID, Integer> feedCounts = new HashMap<>();

    /**
     * Creates an empty instance when nothing is stored yet, and uses load when saved data exists.
     */
    public static final SavedData.Factory<FeedCountsManager> FACTORY =
        new SavedData.Factory<>(FeedCountsManager::new, FeedCountsManager::load, null);

    public static FeedCountsManager get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, NAME);
    }

    public int getFeedCount(UUID playerId) {
        if (playerId == null) return 0;
        return feedCounts.getOrDefault(playerId, 0);
    }

    public void incrementFeedCount(UUID playerId) {
        if (playerId == null) return;
        feedCounts.put(playerId, feedCounts.getOrDefault(playerId, 0) + 1);
        // Without this flag the change would not be written on the next save.
        setDirty();
    }

    public Map<UUID, Integer> getFeedCountsView() {
        // Returns an unmodifiable snapshot, so callers cannot change the live counts.
        return Map.copyOf(feedCounts);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Integer> entry : feedCounts.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.putUUID("uuid", entry.getKey());
            entryTag.putInt("count", entry.getValue());
            list.add(entryTag);
        }
        tag.put("feedCounts", list);
        return tag;
    }

    public static FeedCountsManager load(CompoundTag tag, HolderLookup.Provider provider) {
        FeedCountsManager data = new FeedCountsManager();
        // 10 is the NBT type id of compound tags
        ListTag list = tag.getList("feedCounts", 10);
        for (Tag entry : list) {
            CompoundTag entryTag = (CompoundTag) entry;
            UUID uuid = entryTag.getUUID("uuid");
            int count = entryTag.getInt("count");
            // If a UUID appears twice in the list, the last count read wins.
            data.feedCounts.put(uuid, count);
        }
        return data;
    }
}
