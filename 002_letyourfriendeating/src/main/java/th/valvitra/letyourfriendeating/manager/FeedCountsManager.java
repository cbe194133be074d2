/*
 * Keeps a running feed count per player UUID as level saved data. get returns the stored instance,
 * built by load, or a new empty one under NAME. incrementFeedCount calls m_77762_ after each
 * change. m_7176_ writes every entry as a compound with uuid and count into a feedCounts list, and
 * load reads that list back in the same shape.
 */
package th.valvitra.letyourfriendeating.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class FeedCountsManager extends SavedData {
    private static final String NAME = "letyourfriendeating_feedcounts";
    private final Map<UUID, Integer> feedCounts = new HashMap<>();

    public static FeedCountsManager get(ServerLevel level) {
        return level.m_8895_().m_164861_(FeedCountsManager::load, FeedCountsManager::new, NAME);
    }

    public int getFeedCount(UUID playerId) {
        // A null id or an unknown player both read as 0.
        return playerId == null ? 0 : feedCounts.getOrDefault(playerId, 0);
    }

    public void incrementFeedCount(UUID playerId) {
        if (playerId == null) return;
        feedCounts.put(playerId, feedCounts.getOrDefault(playerId, 0) + 1);
        m_77762_();
    }

    public Map<UUID, Integer> getFeedCountsView() {
        // Map.copyOf gives an unmodifiable snapshot, so later increments do not appear in it.
        return Map.copyOf(feedCounts);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Integer> entry : feedCounts.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128362_("uuid", entry.getKey());
            entryTag.m_128405_("count", entry.getValue());
            list.add(entryTag);
        }
        tag.m_128365_("feedCounts", list);
        return tag;
    }

    public static FeedCountsManager load(CompoundTag tag) {
        FeedCountsManager data = new FeedCountsManager();
        ListTag list = tag.m_128437_("feedCounts", 10);
        for (Tag entry : list) {
            CompoundTag entryTag = (CompoundTag) entry;
            UUID uuid = entryTag.m_128342_("uuid");
            int count = entryTag.m_128451_("count");
            // If a uuid appears twice in the list, the last count read wins.
            data.feedCounts.put(uuid, count);
        }
        return data;
    }
}
