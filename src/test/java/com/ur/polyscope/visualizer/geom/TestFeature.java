/*
 * Test feature whose transform and camera are both a translation to x on the x axis. Its counters
 * record resetView and recalculateViewTransform calls, and tests set undefined to drive
 * isUndefined.
 */
package com.ur.polyscope.visualizer.geom;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3d;

/** A feature at x on the x axis that counts its view resets and recalculations. */
class TestFeature
  extends ViewableGeomFeature
{
  double x;
  boolean undefined;
  int resets;
  int viewRecalculations;

  /**
   * Identity plus translation (x, 0, 0); tests also use it as the expected transform.
   */
  static Transform3D at( double x )
  {
    Transform3D transform = new Transform3D();
    transform.setTranslation( new Vector3d( x, 0, 0 ) );
    return transform;
  }

  public void moveView( double az, double el, double ps )
  {
  }

  public double[] getView()
  {
    return null;
  }

  public void resetView()
  {
    resets++;
  }

  public void recalculateViewTransform()
  {
    viewRecalculations++;
    setNewCameraTransform( at( x ) );
  }

  public void appendSpeedJogScriptCode( StringBuffer result, Vector3d speed, Vector3d goalAcceleration )
  {
  }

  public boolean isUndefined()
  {
    return undefined;
  }

  public void recalculateTransform()
  {
    setTransform( at( x ) );
  }
}
