/*
 * Holds raw resource ids for sky and ground textures and for shader sources. SceneRenderer passes
 * the texture ids to TextureLoader and the shader ids to LitShaderProgram, choosing among the
 * three sky textures by the texture preference.
 */
package app.scene;

public abstract class TextureIds {
  public static int skyTexture0Id = 2131623936;
  public static int groundColorTextureId = 2131623937;
  public static int skyTexture2Id = 2131623938;
  public static int groundFragmentShaderId = 2131623939;
  public static int groundVertexShaderId = 2131623940;
  public static int groundNormalTextureId = 2131623941;
  public static int skyTexture1Id = 2131623942;
  public static int groundOcclusionTextureId = 2131623943;
  public static int particleFragmentShaderId = 2131623944;
  public static int particleVertexShaderId = 2131623945;
  public static int skyFragmentShaderId = 2131623946;
  public static int skyVertexShaderId = 2131623947;
}
