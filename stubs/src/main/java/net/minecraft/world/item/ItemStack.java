// Stand-in for the game's ItemStack: a count of one item, and the display name given to it, if any.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public final Item item;
    public int count;
    public String name;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean m_41619_() {
        return isEmpty();
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_150930_(Item other) {
        return !isEmpty() && item.equals(other);
    }

    /** The name given to the stack, else the item's. */
    public Component m_41786_() {
        return Component.literal(name != null ? name : item.name());
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return isEmpty() ? null : (T) item.components().get(type);
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public void m_41774_(int amount) {
        shrink(amount);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : item.name() + " x" + count;
    }
}
