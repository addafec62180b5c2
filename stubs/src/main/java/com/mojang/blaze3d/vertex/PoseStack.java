// Stand-in for blaze3d's PoseStack: a stack of joml matrices that transforms are applied to; nothing is drawn.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Transformation;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionfc;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    /**
     * Gives the bare matrix here; blaze3d's last() returns a PoseStack.Pose holding this matrix
     * together with a normal matrix.
     */
    public Matrix4f last() {
        return poses.peek();
    }

    public void translate(double x, double y, double z) {
        poses.peek().translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        poses.peek().scale(x, y, z);
    }

    public void mulPose(Quaternionfc rotation) {
        poses.peek().rotate(rotation);
    }

    public void mulPose(Transformation transformation) {
        poses.peek().mul(transformation.getMatrix());
    }
}
