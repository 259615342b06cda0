/*
 * Builds a feature fixed at the x y z given as the three arguments, then prints what each
 * collaborator takes from it. A ProgramVisualization gets the feature's axes and prints the
 * coordinate system shown for it. A RobotCanvas3D is bound as view subscriber, and a no-op task
 * queued behind any earlier canvas work is awaited before the camera is read. The feature's shared
 * appearance is printed last, before the visualization is handed to the feature.
 */
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;

import java.util.concurrent.FutureTask;

import javax.media.j3d.Appearance;
import javax.media.j3d.Transform3D;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

/**
 * Plays the caller's part: a feature at the position x y z given as arguments.
 */
public class Example
{
  /**
   * Both the object transform and the camera transform are the same pure translation to the given
   * position.
   */
  static class PointFeature
    extends ViewableGeomFeature
  {
    /**
     * The vector is stored as passed, not copied, so later changes to the caller's vector move the
     * feature.
     */
    private final Vector3d position;

    PointFeature( Vector3d position )
    {
      this.position = position;
    }

    public void moveView( double az, double el, double ps )
    {
    }

    public double[] getView()
    {
      // Returns a fresh zero array of length three, whatever view moves were asked for.
      return new double[ 3 ];
    }

    public void resetView()
    {
      // Resetting the view rebuilds the camera from the position, so a reset always puts the
      // camera back at the feature.
      recalculateViewTransform();
    }

    public void recalculateViewTransform()
    {
      setNewCameraTransform( atPosition() );
    }

    public void appendSpeedJogScriptCode( StringBuffer result, Vector3d speed, Vector3d goalAcceleration )
    {
    }

    public boolean isUndefined()
    {
      return false;
    }

    public void recalculateTransform()
    {
      setTransform( atPosition() );
    }

    /**
     * Rotation stays the identity and only the translation is set; arguments 1 2 3 give a
     * translation of (1, 2, 3).
     */
    private Transform3D atPosition()
    {
      Transform3D transform = new Transform3D();
      transform.setTranslation( position );
      return transform;
    }

    Appearance appearance()
    {
      return getGeomFeatureAppearance();
    }
  }

  public static void main( String[] args ) throws Exception
  {
    // Fewer than three arguments throws ArrayIndexOutOfBoundsException, and a non-number throws
    // NumberFormatException.
    PointFeature feature = new PointFeature( new Vector3d( Double.parseDouble( args[ 0 ] ),
      Double.parseDouble( args[ 1 ] ), Double.parseDouble( args[ 2 ] ) ) );

    ProgramVisualization visualization = new ProgramVisualization();
    feature.setShowAxes( true );
    feature.applyShowAxesChoice( visualization );
    System.out.println( "Coordinate system shown:\n" + visualization.getShownCoordinateSystems().get( feature ) );

    RobotCanvas3D canvas = new RobotCanvas3D();
    feature.setViewSubscriber( canvas );
    // The canvas runs its queue in order on one thread, so this task finishes only after all work
    // queued before it.
    FutureTask<Void> queueRun = new FutureTask<Void>( new Runnable() { public void run() { } }, null );
    canvas.addQueue( queueRun );
    queueRun.get();
    System.out.println( "Camera the canvas took:\n" + canvas.getCamera() );

    Appearance appearance = feature.appearance();
    Color3f colour = new Color3f();
    appearance.getColoringAttributes().getColor( colour );
    System.out.println( "Line width " + appearance.getLineAttributes().getLineWidth() + ", colour " + colour
      + ", transparency " + appearance.getTransparencyAttributes().getTransparency() );

    feature.setProgramVisualization( visualization );
  }
}
