// Stand-in for Minecraft's AnimationState: whether an animation runs and the tick it started.
package net.minecraft.world.entity;

public class AnimationState {
    private int startTick = -1;

    public void start(int tickCount) {
        this.startTick = tickCount;
    }

    public void stop() {
        this.startTick = -1;
    }

    public void animateWhen(boolean condition, int tickCount) {
        if (!condition) {
            stop();
        } else if (!isStarted()) {
            start(tickCount);
        }
    }

    public boolean isStarted() {
        return startTick >= 0;
    }
}
