// Stand-in for the game's ItemStack (intermediary names): an item and a count.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        // A null item stands for empty here, whereas the game tests for air.
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return item == null ? null : (T) item.components.get(type);
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item.name + " x" + count;
    }
}
