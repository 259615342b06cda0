package com.ur.polyscope.visualizer.geom;

/**
 * Told when a {@link GeomFeature} changes.
 */
public interface GeomFeatureChangedListener
{
  void geomFeatureChanged( GeomFeature feature );
}
