// Stand-in for the game's chat Component: plain text.
package net.minecraft.network.chat;

/**
 * Plain text only; the game's Component is a styled interface.
 */
public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component m_237113_(String text) {
        return literal(text);
    }

    public String getString() {
        return text;
    }
}
