// Stand-in for Minecraft's Direction: the six block faces with their unit steps.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", 0, -1, 0, -1),
    UP("up", 0, 1, 0, -1),
    NORTH("north", 0, 0, -1, 2),
    SOUTH("south", 0, 0, 1, 0),
    WEST("west", -1, 0, 0, 1),
    EAST("east", 1, 0, 0, 3);

    private final String name;
    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final int data2d;

    Direction(String name, int stepX, int stepY, int stepZ, int data2d) {
        this.name = name;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
    }

    public Direction getOpposite() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Yaw in degrees: SOUTH 0, WEST 90, NORTH 180, EAST 270. */
    public float toYRot() {
        return (data2d & 3) * 90;
    }

    public static Direction from2DDataValue(int value) {
        // Negative values wrap with floorMod here, so -1 gives EAST, while Minecraft takes the
        // absolute value of value % 4, so -1 gives WEST.
        return switch (Math.floorMod(value, 4)) {
            case 0 -> SOUTH;
            case 1 -> WEST;
            case 2 -> NORTH;
            default -> EAST;
        };
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5));
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    public String getSerializedName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
