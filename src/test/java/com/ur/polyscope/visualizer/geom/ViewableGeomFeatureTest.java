/*
 * Exercises ViewableGeomFeature through TestFeature and checks that the camera is copied in and
 * out and reset once. It also checks that a serialized copy rebuilds its camera, that a bound
 * canvas gets work queued only when bound, that shown axes follow the feature until unchosen, the
 * shared appearance, and the error log. JUnit makes a new test instance per method, so each test
 * starts from a fresh feature.
 */
package com.ur.polyscope.visualizer.geom;

import static com.ur.polyscope.visualizer.geom.TestFeature.at;
import static org.junit.Assert.*;

import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.util.logging.Log;

import java.io.*;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import javax.media.j3d.Appearance;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import org.junit.Test;

public class ViewableGeomFeatureTest
{
  private final TestFeature feature = new TestFeature();

  @Test
  public void cameraIsResetOnceAndCopied()
  {
    Transform3D mine = new Transform3D();
    Transform3D given = at( 2 );
    feature.setNewCameraTransform( given );
    // Changing the passed transform afterwards checks that the feature stored its own copy.
    given.setTranslation( new Vector3d( 9, 0, 0 ) );
    assertSame( mine, feature.getCameraTransform( mine ) );
    // Changing the filled transform afterwards checks that the caller's object is filled, not the
    // stored camera handed out.
    mine.setTranslation( new Vector3d( 7, 0, 0 ) );
    assertEquals( at( 2 ), feature.getCameraTransform() );
    assertEquals( 1, feature.resets );
  }

  @Test
  public void featureReadBackResetsAndRecalculatesItsCamera() throws Exception
  {
    // resets and viewRecalculations are ordinary serialized fields, so counts made on the original
    // carry into readBack's expected totals.
    feature.getCameraTransform();
    feature.x = 3;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream( bytes ).writeObject( feature );
    TestFeature readBack = (TestFeature) new ObjectInputStream(
      new ByteArrayInputStream( bytes.toByteArray() ) ).readObject();
    assertEquals( at( 3 ), readBack.getCameraTransform() );
    assertEquals( 2, readBack.resets );
    assertEquals( 1, readBack.viewRecalculations );
  }

  @Test
  public void boundCanvasTakesTheCameraOnce() throws Exception
  {
    final AtomicInteger queued = new AtomicInteger();
    // Counts every addQueue call, whether from the feature or from the test.
    RobotCanvas3D canvas = new RobotCanvas3D()
    {
      @Override
      public void addQueue( Runnable work )
      {
        queued.incrementAndGet();
        super.addQueue( work );
      }
    };
    feature.setNewCameraTransform( at( 4 ) );
    feature.setViewSubscriber( canvas );
    // The expected count of 2 is one from binding plus the drain task, so binding the same canvas
    // twice queues once.
    feature.setViewSubscriber( canvas );
    FutureTask<Void> queueRun = new FutureTask<Void>( new Runnable() { public void run() { } }, null );
    canvas.addQueue( queueRun );
    queueRun.get( 5, TimeUnit.SECONDS );
    assertEquals( at( 4 ), canvas.getCamera() );
    assertEquals( 2, queued.get() );

    // From here only the rebinding adds to the count (3): publishing after removing the reference
    // or all subscribers queues nothing.
    feature.removeThisReferenceToBeUpdated();
    feature.publishViewChanges();
    feature.setViewSubscriber( canvas );
    feature.removeAllSubscribers();
    feature.publishViewChanges();
    assertEquals( 3, queued.get() );
  }

  @Test
  public void shownAxesFollowTheFeatureUntilUnchosen()
  {
    ProgramVisualization visualization = new ProgramVisualization();
    feature.setShowAxes( true );
    // An undefined feature shows no axes even when they are chosen.
    feature.undefined = true;
    feature.applyShowAxesChoice( visualization );
    assertTrue( visualization.getShownCoordinateSystems().isEmpty() );

    feature.undefined = false;
    feature.x = 1;
    feature.applyShowAxesChoice( visualization );
    assertEquals( at( 1 ), visualization.getShownCoordinateSystems().get( feature ) );
    feature.x = 2;
    // The expected at(2) needs the visualization to follow the changed transform without another
    // applyShowAxesChoice.
    feature.recalculateTransform();
    assertEquals( at( 2 ), visualization.getShownCoordinateSystems().get( feature ) );

    feature.setShowAxes( false );
    feature.applyShowAxesChoice( visualization );
    assertTrue( visualization.getShownCoordinateSystems().isEmpty() );
    feature.x = 5;
    feature.recalculateTransform();
    // The entry reappears still at 2, showing the recalculation at 5 no longer reached the
    // visualization after unchoosing.
    visualization.setCoordinateSystemsVisibleState( true );
    assertEquals( at( 2 ), visualization.getShownCoordinateSystems().get( feature ) );
  }

  @Test
  public void appearanceIsGreenPlasticLinesFortyPercentTransparent()
  {
    Appearance appearance = feature.getGeomFeatureAppearance();
    Color3f diffuse = new Color3f();
    Color3f colour = new Color3f();
    appearance.getMaterial().getDiffuseColor( diffuse );
    appearance.getColoringAttributes().getColor( colour );
    assertEquals( diffuse, colour );
    // The colouring matches the material's diffuse colour, with green the strongest component.
    assertTrue( colour.y > colour.x && colour.y > colour.z );
    assertEquals( 2f, appearance.getLineAttributes().getLineWidth(), 0f );
    TransparencyAttributes transparency = appearance.getTransparencyAttributes();
    assertEquals( TransparencyAttributes.BLENDED, transparency.getTransparencyMode() );
    assertEquals( 0.4f, transparency.getTransparency(), 0f );
  }

  @Test
  public void missingVisualizationHookUpIsLoggedWithTheClass()
  {
    final StringBuilder logged = new StringBuilder();
    // The filter records the level and message and returns false so the record is not printed;
    // matches needs the whole text to start with SEVERE and end with TestFeature.
    Logger.getLogger( Log.class.getName() ).setFilter( record ->
    {
      logged.append( record.getLevel() ).append( record.getMessage() );
      return false;
    } );
    feature.setProgramVisualization( new ProgramVisualization() );
    assertTrue( logged.toString(), logged.toString().matches( "SEVERE.*TestFeature" ) );
  }
}
