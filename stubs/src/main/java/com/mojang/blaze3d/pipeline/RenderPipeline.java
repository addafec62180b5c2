// Stand-in for blaze3d's RenderPipeline: how something would be drawn; nothing is kept.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline() {
}
