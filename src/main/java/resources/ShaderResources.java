/*
 * Copies the particle shader resource ids held by TextureIds into static fields.
 */
package resources;

import app.scene.TextureIds;

/**
 * Raw resource ids of the particle shaders.
 */
public abstract class ShaderResources {
  public static int particleVertexShaderId = TextureIds.particleVertexShaderId;
  public static int particleFragmentShaderId = TextureIds.particleFragmentShaderId;
}
