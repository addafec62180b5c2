// Stand-in for blaze3d's RenderPipeline: only a name that says how something would be drawn.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline() {
}
