// Stand-in for the game's humanoid render state: adds the arm poses.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.model.HumanoidModel;

public class HumanoidRenderState extends LivingEntityRenderState {
    public HumanoidModel.ArmPose rightArmPose = HumanoidModel.ArmPose.EMPTY;
    public HumanoidModel.ArmPose leftArmPose = HumanoidModel.ArmPose.EMPTY;
}
