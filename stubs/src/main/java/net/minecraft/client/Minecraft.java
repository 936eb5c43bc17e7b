// Stand-in for Minecraft and NeoForge (stubs/): not the game's code.
package net.minecraft.client;

/**
 * The client; the stand-in keeps only who plays. Made by the loader in the client dist.
 */
public class Minecraft {
    private static Minecraft instance;

    private final User user;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }
}
