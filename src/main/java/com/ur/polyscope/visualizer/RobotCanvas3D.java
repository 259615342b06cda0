package com.ur.polyscope.visualizer;

import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.media.j3d.Transform3D;

/**
 * The canvas that displays a view. Only its camera is kept, as plain data: a Java3D Canvas3D
 * needs a display and a native library.
 */
public class RobotCanvas3D
{
  private final Transform3D camera = new Transform3D();

  private final ExecutorService queue = Executors.newSingleThreadExecutor( work ->
  {
    Thread thread = new Thread( work, "RobotCanvas3D queue" );
    // The queue doesn't keep the program alive.
    thread.setDaemon( true );
    return thread;
  } );

  /**
   * Queues work that this canvas runs later, in order, on its own thread.
   */
  public void addQueue( Runnable work )
  {
    this.queue.execute( work );
  }

  /**
   * Makes this canvas's camera the feature's, copied into the canvas's own transform.
   */
  public void updateCamera( ViewableGeomFeature feature )
  {
    synchronized( this.camera )
    {
      feature.getCameraTransform( this.camera );
    }
  }

  /**
   * @return a copy of this canvas's camera
   */
  public Transform3D getCamera()
  {
    synchronized( this.camera )
    {
      return new Transform3D( this.camera );
    }
  }
}
