package com.ur.polyscope.visualizer.viewfacade;

import java.util.Set;

import javax.vecmath.Point3d;

/**
 * The VisualizerPositionNode interface contains the methods the 3D
 * visualizer uses to get information about a position node.
 */
public interface VisualizerPositionNode {

  /**
   * Check if a position node is defined.
   * @return true if the node is undefined, else false
   */
  boolean isUndefined();

  /**
   * @return <code>true</code> if this node defines a circle,
   * <code>false</code> otherwise
   */
  boolean isCircleDefiningNode();

  /**
   * Method returns the next position nodes
   *
   * @return the next position nodes
   */
  Set<? extends VisualizerPositionNode> getNextPositionNodes();

  /**
   * Method returns the previous position nodes
   *
   * @return the previous position nodes
   */
  Set<? extends VisualizerPositionNode> getPreviousPositionNodes();

  /**
   * Get the enumeration object which indicates the representation type
   *
   * @return the enumeration object which indicates the representation type
   */
  PositionNodeType getType();

  /**
   * Get the tool center point of this node.
   *
   * @return the tool position of this node.
   */
  Point3d getToolPosition();

  /**
   * Get the actual tool center point of the robot.
   *
   * @return the actual tool center position
   */
  Point3d getActualToolPosition();
  
  /**
   * Checks to see if this is a process move node.
   * @return true if this is a process move node, else false.
   */
  boolean isProcessMoveNode();
}
