package com.ur.polyscope.visualizer;

import javax.media.j3d.Material;
import javax.vecmath.Color3f;

/**
 * The materials the visualizer draws with.
 */
public final class MaterialDB
{
  public enum MaterialID
  {
    GREEN_PLASTIC
  }

  /**
   * @return a new material of the given kind: a plastic look, a green diffuse colour with a
   * white highlight.
   */
  public static Material get( MaterialID id )
  {
    return new Material( new Color3f( 0f, 0.2f, 0f ), new Color3f( 0f, 0f, 0f ),
      new Color3f( 0f, 0.8f, 0f ), new Color3f( 1f, 1f, 1f ), 64f );
  }
}
