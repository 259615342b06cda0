package com.ur.polyscope.visualizer.geom;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.media.j3d.Transform3D;

/**
 * A geometric feature: a coordinate system (its transform) that listeners follow.
 */
public abstract class GeomFeature
  implements Serializable
{
  private boolean showAxes = false;

  // Transient, as Transform3D can't be serialized; getTransform() recreates it when missing.
  private transient Transform3D transform;

  private transient Set<GeomFeatureChangedListener> listeners;

  /**
   * @return true if this feature's axes are to be shown
   */
  public boolean getShowAxes()
  {
    return this.showAxes;
  }

  public void setShowAxes( boolean showAxes )
  {
    this.showAxes = showAxes;
  }

  /**
   * @return true if this feature is undefined, else false
   */
  public abstract boolean isUndefined();

  /**
   * Computes this feature's transform and hands it to {@link #setTransform(Transform3D)}.
   */
  public abstract void recalculateTransform();

  /**
   * @return a copy of this feature's transform
   */
  public Transform3D getTransform()
  {
    if( this.transform == null )
      this.transform = new Transform3D();
    return new Transform3D( this.transform );
  }

  /**
   * Keeps a copy of the new transform and tells the listeners that this feature changed.
   */
  protected void setTransform( Transform3D transform )
  {
    this.transform = new Transform3D( transform );
    for( GeomFeatureChangedListener listener : getListeners() )
      listener.geomFeatureChanged( this );
  }

  private Set<GeomFeatureChangedListener> getListeners()
  {
    if( this.listeners == null )
      this.listeners = new LinkedHashSet<GeomFeatureChangedListener>();
    return this.listeners;
  }

  public void addGeomFeatureChangedListener( GeomFeatureChangedListener listener )
  {
    getListeners().add( listener );
  }

  public void removeGeomFeatureChangedListener( GeomFeatureChangedListener listener )
  {
    getListeners().remove( listener );
  }

  public void removeAllSubscribers()
  {
    getListeners().clear();
  }
}
