// Stand-in for the game's client and server loop, shared by the Fabric and NeoForge host stand-ins:
// it takes one action a line and prints what changed.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Host<P> {
    public final Map<String, P> players = new LinkedHashMap<>();
    /** What commands sent back to the server console. */
    public final List<String> console = new ArrayList<>();
    public OptionScreen screen;
    /** The game's ops list: the names with the operator rights that the console has. */
    public final Set<String> ops = new HashSet<>();

    protected abstract P join(String name);

    /** The player's food, saturation, hands and effects in one line. */
    protected abstract String describe(P player);

    protected abstract List<String> chat(P player);

    /** The sounds and particles of the world so far. */
    protected abstract List<String> events();

    protected abstract void give(P player, String item, int count);

    /** A stack with a display name: only the hosts whose stacks take names take one. */
    protected void give(P player, String item, int count, String name) {
        if (name != null) throw new IllegalArgumentException("no names for stacks here");
        give(player, item, count);
    }

    protected abstract void hunger(P player, int level);

    protected abstract void creative(P player);

    protected abstract Object use(P feeder, P target, boolean offHand);

    /** level: the sender's permission level, 4 for the console and an op, else 0. */
    protected abstract void command(P sender, String command, int level) throws Exception;

    protected void openConfigScreen() {
    }

    protected void key(String name) {
        throw new IllegalArgumentException("no key mappings here");
    }

    protected void setScreen(OptionScreen screen) {
        this.screen = screen;
    }

    public abstract void stop();

    public P player(String name) {
        return players.computeIfAbsent(name, this::join);
    }

    public List<String> act(String line) {
        Map<String, String> before = new HashMap<>();
        Map<String, Integer> read = new HashMap<>();
        players.forEach((name, p) -> {
            before.put(name, describe(p));
            read.put(name, chat(p).size());
        });
        int events = events().size();
        int replies = console.size();
        OptionScreen shown = screen;
        List<String> out = new ArrayList<>();
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "give" -> give(player(w[1]), w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1,
                        w.length > 4 ? String.join(" ", Arrays.copyOfRange(w, 4, w.length)) : null);
                case "hunger" -> hunger(player(w[1]), Integer.parseInt(w[2]));
                case "creative" -> creative(player(w[1]));
                case "use" -> out.add("result: " + use(player(w[1]), player(w[2]), w.length > 3 && w[3].equals("offhand")));
                case "op" -> out.add(ops.add(w[1]) ? "Made " + w[1] + " a server operator" : "Nothing changed");
                case "wait" -> Thread.sleep(Long.parseLong(w[1]));
                case "key" -> key(w[1]);
                case "screen" -> {
                    openConfigScreen();
                    out.addAll(screen == null ? List.of("no screen is open") : screen.list());
                }
                case "set" -> screen.set(String.join(" ", Arrays.copyOfRange(w, 1, w.length - 1)), w[w.length - 1]);
                case "save" -> {
                    screen.save();
                    setScreen(screen.parent);
                }
                default -> command(w[0].startsWith("/") ? null : player(w[0]), line.substring(line.indexOf('/') + 1),
                        w[0].startsWith("/") || ops.contains(w[0]) ? 4 : 0);
            }
        } catch (Exception e) {
            out.add("error: " + (e.getMessage() != null ? e.getMessage() : e));
        }
        players.forEach((name, p) -> {
            String now = describe(p);
            if (!now.equals(before.get(name))) out.add(name + ": " + now);
            chat(p).stream().skip(read.getOrDefault(name, 0)).forEach(m -> out.add(name + " reads: " + m));
        });
        events().stream().skip(events).forEach(out::add);
        console.stream().skip(replies).forEach(m -> out.add("console: " + m));
        if (screen != shown) out.add("screen: " + (screen == null ? "closed" : screen.title));
        return out;
    }

    /** Takes actions from standard input until it ends, then stops. */
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) act(line).forEach(System.out::println);
        }
        stop();
    }
}
