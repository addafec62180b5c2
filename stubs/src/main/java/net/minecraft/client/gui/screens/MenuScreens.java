// Stand-in for the game's menu-screen registry: the screen each menu type opens on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /**
     * Called when the server opens a menu on the client's player: builds the client-side menu from
     * its type, copies the server menu's slot contents into it (the initial sync) and opens the
     * registered screen. Menus without a registered screen open nothing, as in the game.
     */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void open(AbstractContainerMenu serverMenu, Component title) {
        Minecraft minecraft = Minecraft.getInstance();
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) SCREENS.get(serverMenu.getType());
        if (minecraft.player == null || constructor == null) {
            return;
        }
        M menu = (M) serverMenu.getType().create(serverMenu.containerId, minecraft.player.getInventory());
        for (int i = 0; i < menu.slots.size() && i < serverMenu.slots.size(); i++) {
            menu.slots.get(i).set(serverMenu.slots.get(i).getItem().copy());
        }
        minecraft.setScreen(constructor.create(menu, minecraft.player.getInventory(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
