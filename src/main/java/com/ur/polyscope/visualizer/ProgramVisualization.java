package com.ur.polyscope.visualizer;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.geom.GeomFeatureChangedListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.media.j3d.Transform3D;

/**
 * The 3D visualization of a program, kept as plain data in place of a Java3D scene graph (which
 * needs a native library): the coordinate system shown for each feature, and whether they are
 * visible.
 */
public class ProgramVisualization
  implements GeomFeatureChangedListener
{
  private final Map<GeomFeature, Transform3D> coordinateSystems =
    new LinkedHashMap<GeomFeature, Transform3D>();

  private boolean coordinateSystemsVisible = true;

  /**
   * Shows the feature's coordinate system at its current transform.
   */
  public void showTransformCoordinateSystemForFeature( GeomFeature feature )
  {
    this.coordinateSystems.put( feature, feature.getTransform() );
    this.coordinateSystemsVisible = true;
  }

  /**
   * Shows or hides every coordinate system.
   */
  public void setCoordinateSystemsVisibleState( boolean visible )
  {
    this.coordinateSystemsVisible = visible;
  }

  /**
   * Moves a shown feature's coordinate system to its new transform.
   */
  @Override
  public void geomFeatureChanged( GeomFeature feature )
  {
    if( this.coordinateSystems.containsKey( feature ) )
      this.coordinateSystems.put( feature, feature.getTransform() );
  }

  /**
   * @return the coordinate systems shown, by feature; none while hidden
   */
  public Map<GeomFeature, Transform3D> getShownCoordinateSystems()
  {
    if( !this.coordinateSystemsVisible )
      return Collections.emptyMap();
    return new LinkedHashMap<GeomFeature, Transform3D>( this.coordinateSystems );
  }
}
