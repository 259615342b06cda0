package com.ur.polyscope.visualizer.viewfacade;

/**
 * The representation type of a {@link VisualizerPositionNode}.
 */
public enum PositionNodeType
{
  POSITION,
  CIRCLE,
  PROCESS_MOVE
}
