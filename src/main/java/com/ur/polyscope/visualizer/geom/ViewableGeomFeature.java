package com.ur.polyscope.visualizer.geom;

import com.ur.polyscope.visualizer.MaterialDB;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.util.logging.Log;

import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;
import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

public abstract class ViewableGeomFeature
  extends GeomFeature
{
  /**
   * Lock contract must be fair in order to avoid possible starvation in
   * case of very busy scheduler.
   */
  private final static boolean LOCK_MUST_BE_FAIR = true;

  /**
   * The {@link ProgramVisualization} in which <code>this</code> is used.
   */
  protected transient ProgramVisualization programVisualization = null;

  private transient Transform3D cameraTransform;
  
  private transient RobotCanvas3D robotCanvas3dViewSubscriber = null;

  // Transient, so it may be missing after deserialization; getLock()
  // recreates it on demand.
  private transient ReentrantLock cameraTransformLock;
  
  private transient boolean hasBeenReset = false;

  @Inject
  protected ViewableGeomFeature()
  {
    this.cameraTransform = new Transform3D();
    this.cameraTransformLock = new ReentrantLock( LOCK_MUST_BE_FAIR );
  }

  /**
   * Moves the view.
   * 
   * @param az Azimuth in degrees.
   * @param el Elevation in degrees.
   * @param ps Spin in degrees.
   */
  public abstract void moveView( double az, double el, double ps );

  
  /**
   * @return The double[] view.
   */
  abstract public double[] getView();
  
  protected void setNewCameraTransform( Transform3D newCameraTransform )
  {
    this.getLock().lock();
    try
    {
      // Store a copy so that later changes to the caller's transform do not move this view.
      // Readers then see either the old or the new object, never a half-updated one.
      this.cameraTransform = new Transform3D( newCameraTransform );
    } finally
    {
      this.getLock().unlock();
    }
  }
  

  /**
   * Transient fields are null after deserialization, so the lock is created here on first use
   * rather than only in the constructor. Synchronized, so threads that race here share one lock.
   */
  private synchronized ReentrantLock getLock()
  {
    // In case this object is created by serialization, instantiate the
    // cameraTransformLock.
    if( this.cameraTransformLock == null )
      this.cameraTransformLock = new ReentrantLock( LOCK_MUST_BE_FAIR );
    return this.cameraTransformLock;
  }

  public Transform3D getCameraTransform()
  {
   return getCameraTransform(new Transform3D());
  }


  public Transform3D getCameraTransform(Transform3D resultCameraTransform)
  {
	// The view is reset once, on the first camera request. The flag is transient, so a
	// deserialized object resets again on its first request.
	if (!hasBeenReset) {
		hasBeenReset = true;
		resetView();
	}
	
    // Read the field once so the null check and the copy below use the same object, even if
    // setNewCameraTransform swaps it meanwhile.
    Transform3D oldCameraTransform = this.cameraTransform;
    if( oldCameraTransform == null )
    {
      // Try to construct the cameraTransform field again in case it has
      // not yet been calculated
      this.getLock().lock();
      try
      {
        // Check again under the lock, since another thread may have filled the field after the
        // unlocked check.
        if( this.cameraTransform == null )
        {
          recalculateViewTransform();
        }
        oldCameraTransform = this.cameraTransform;
      } finally
      {
        this.getLock().unlock();
      }
    }
    // The result is copied into the caller's object, so callers can reuse one Transform3D and
    // never share the internal one.
    resultCameraTransform.set( oldCameraTransform );
    return resultCameraTransform;
  }

  abstract public void resetView();
  
  public abstract void recalculateViewTransform();

  /** Communicate changes in this view to any {@link RobotCanvas3D} that may
   * be displaying this view.
   */
  protected void publishViewChanges()
  {
    // Capture the subscriber now, so the queued task still has a target if the field is cleared
    // before it runs. A null subscriber means nothing is displaying this view.
    final RobotCanvas3D rc3dFinal = robotCanvas3dViewSubscriber;
    if (rc3dFinal == null) return;
    rc3dFinal.addQueue ( new Runnable() {
      @Override
      public void run()
      {
        rc3dFinal.updateCamera( ViewableGeomFeature.this );
      }
    });
  }

  /** Handle view changes either from the view subscriber or from this
   * object. Keep these all in sync.
   * @param viewSubscriber the new observer (subscriber) of this view.
   */
  public void setViewSubscriber ( RobotCanvas3D viewSubscriber )
  {
    // Rebinding the same canvas does not queue another camera update.
    if ( this.robotCanvas3dViewSubscriber == viewSubscriber)
      return; // no-op: they're already bound.
    this.robotCanvas3dViewSubscriber = viewSubscriber;
    publishViewChanges();
  }

  /**
   * Not implemented here; logs an error naming the concrete class.
   * Subclasses that need the program visualization override this.
   *
   * @param programVisualisation the program visualization to use
   */
  public void setProgramVisualization(final ProgramVisualization programVisualisation)
  {
    Log.error("ViewableGeomFeature.setProgramVisualization() Error: Method not implemented in class = " + this.getClass());
  }


  public void removeThisReferenceToBeUpdated(){
    this.robotCanvas3dViewSubscriber = null;
  }

  @Override
  public void removeAllSubscribers(){
    super.removeAllSubscribers();
    this.robotCanvas3dViewSubscriber = null;
  }

  public void applyShowAxesChoice( ProgramVisualization programVisualization )
  {
    if( this.getShowAxes() && !isUndefined())
    {
      // Recalculate first so the axes shown match the current transform.
      recalculateTransform();
      programVisualization.showTransformCoordinateSystemForFeature( this );
      addGeomFeatureChangedListener( programVisualization );
    } else {
      // This hides every coordinate system, not only this feature's.
      programVisualization.setCoordinateSystemsVisibleState( false );
      removeGeomFeatureChangedListener( programVisualization );
    }
  }
  
  public void showTransformAxes( ProgramVisualization programVisualization )
  {
    if( this.getShowAxes() && !isUndefined()) {
      recalculateTransform();
      programVisualization.showTransformCoordinateSystemForFeature( this );
        addGeomFeatureChangedListener( programVisualization );
    }
  }

  protected Appearance getGeomFeatureAppearance() {
    Appearance app = new Appearance();
    
    final LineAttributes lineAttributes = new LineAttributes();
    lineAttributes.setLineWidth(2);
    app.setLineAttributes(lineAttributes);
    
    
    final Material material = MaterialDB.get(MaterialDB.MaterialID.GREEN_PLASTIC);
    app.setMaterial(material);

    final Color3f ambientColor = new Color3f();
    material.getDiffuseColor(ambientColor);
    
    final ColoringAttributes coloringAttr = new ColoringAttributes(ambientColor, ColoringAttributes.FASTEST);
    app.setColoringAttributes(coloringAttr);
    // 0.4 blended means 40% transparent.
    app.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, 0.4f));
    return app;
  }
  
  /**
   * @param result : Resulting script code
   * @param speed : For speedJog speed
   * @param goalAcceleration
   */
  public abstract void appendSpeedJogScriptCode(StringBuffer result, Vector3d speed, Vector3d goalAcceleration);

  public void setOnline(boolean isOnline)
  {
    
  }
}
