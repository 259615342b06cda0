/*
 * Checks that a caller can implement VisualizerPositionNode.
 */
package com.ur.polyscope.visualizer.viewfacade;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class VisualizerPositionNodeTest
{
  @Test
  public void callerImplementsANode()
  {
    // The proxy answers every call with CIRCLE.
    VisualizerPositionNode node = (VisualizerPositionNode) Proxy.newProxyInstance( getClass().getClassLoader(),
      new Class<?>[] { VisualizerPositionNode.class }, ( proxy, method, args ) -> PositionNodeType.CIRCLE );
    assertEquals( PositionNodeType.CIRCLE, node.getType() );
  }
}
