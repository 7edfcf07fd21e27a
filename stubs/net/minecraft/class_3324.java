// Stand-in for Minecraft 1.20.1's PlayerManager (Minecraft is not served here): the online players.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        players.forEach(player -> player.messages.add(message.getString()));
        System.out.println("[all] " + message.getString());
    }
}
