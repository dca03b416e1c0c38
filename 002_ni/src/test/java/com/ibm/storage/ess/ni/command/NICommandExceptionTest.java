/*
 * Checks that a server exception stored in a command is thrown by checkException exactly once, and
 * that the parameter-invalid exception's message still reports a null argument.
 */
package com.ibm.storage.ess.ni.command;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.command.query.NIESSDomainQuery;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownServerException;

import org.junit.Test;

/**
 * A server exception stored in a command is raised on the client once, and describes itself.
 */
public class NICommandExceptionTest
{
   @Test
   public void storedExceptionIsThrownOnce() throws Exception
   {
      NICommand command = new NIESSDomainQuery();
      // With nothing stored yet, this call must return without throwing.
      command.checkException();
      NIServerException stored = new NIUnknownServerException(0);
      command.setException(stored);
      try
      {
         command.checkException();
         fail("stored exception not thrown");
      }
      catch (NIServerException e)
      {
         // The stored instance itself is rethrown, not a wrapper or copy.
         assertSame(stored, e);
      }
      // This call must not throw, so throwing the stored exception also clears it.
      command.checkException();
   }

   @Test
   public void parameterExceptionDescribesANullParameter()
   {
      // The second argument is null, and the message must still be built and contain
      // parameterClass = null.
      String message = new NIParameterInvalidServerException(2, null, "no storage server given").getMessage();
      assertTrue(message, message.contains("parameterClass = null"));
   }
}
