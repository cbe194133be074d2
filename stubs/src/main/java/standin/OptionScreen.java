// Stand-in for a config screen of the game's client: a titled list of options that takes edits and saves them.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class OptionScreen {
    public final String title;
    public final OptionScreen parent;
    public final List<Option<?>> options = new ArrayList<>();
    public Runnable savingRunnable = () -> {};

    public OptionScreen(String title, OptionScreen parent) {
        this.title = title;
        this.parent = parent;
    }

    public List<String> list() {
        List<String> lines = new ArrayList<>();
        lines.add("[" + title + "]");
        options.forEach(option -> lines.add(option.name + " = " + option.value));
        return lines;
    }

    public void set(String name, String text) {
        options.stream().filter(option -> option.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no option named " + name)).edit(text);
    }

    /** Hands each option's value to its save consumer, then runs the saving runnable. */
    public void save() {
        options.forEach(Option::save);
        savingRunnable.run();
    }

    public static class Option<T extends Comparable<T>> {
        public final String name;
        private final Function<String, T> parser;
        private final Consumer<T> saveConsumer;
        public T value;
        public T min;
        public T max;

        public Option(String name, T value, Function<String, T> parser, Consumer<T> saveConsumer) {
            this.name = name;
            this.value = value;
            this.parser = parser;
            this.saveConsumer = saveConsumer;
        }

        void edit(String text) {
            T edited = parser.apply(text);
            if ((min != null && edited.compareTo(min) < 0) || (max != null && edited.compareTo(max) > 0)) {
                throw new IllegalArgumentException(text + " is outside " + min + ".." + max);
            }
            value = edited;
        }

        void save() {
            if (saveConsumer != null) saveConsumer.accept(value);
        }
    }

    public static boolean parseBoolean(String text) {
        if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text + " is not true or false");
        return text.equals("true");
    }
}
