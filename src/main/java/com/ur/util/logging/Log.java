package com.ur.util.logging;

import java.util.logging.Logger;

/**
 * The program's log, handed on to <code>java.util.logging</code>.
 */
public final class Log
{
  private static final Logger LOGGER = Logger.getLogger( Log.class.getName() );

  public static void error( String message )
  {
    LOGGER.severe( message );
  }
}
